/*
 * Opens the member's asset of model 202 through myAsset and taps its product photo. It checks that
 * a full-screen viewer opens at the server's download address for file 9103, that the image
 * arrives, and that the back icon finishes the viewer.
 */
package com.evnevo.shunhing.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.ImageView;

import com.evnevo.shunhing.ContentTestCase;
import com.evnevo.shunhing.R;

import org.junit.Test;

/** A picture full-screen. */
public class BrowsePicturesActivityTest extends ContentTestCase {

    @Test
    public void assetPhotoOpensFullScreen() {
        Activity asset = myAsset(start(true), 2, 22, 202, "Brightline Rice Cooker BL-RC10");
        click(asset, R.id.iv_product_photo_img);
        Activity picture = next(asset);
        assertEquals(server.baseUrl() + "mobile_api/mobileFileStoreService/DownloadFile?id=9103",
                picture.getIntent().getStringExtra("imageUrl"));
        ImageView image = picture.findViewById(R.id.iv_image);
        // The image loads from the server asynchronously, so the wait polls until the view holds a
        // drawable.
        waitFor("the picture from the server", () -> image.getDrawable() != null);
        click(picture, R.id.tv_back_icon);
        // The back icon finishes the viewer, which leaves the asset screen below it.
        assertEquals(true, picture.isFinishing());
    }
}
