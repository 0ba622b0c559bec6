/*
 * A Robolectric test opens a news item from the news list, checks its title and page, then shares
 * it and saves its picture. The web view and the share text both use the download URL for file id
 * 9204, and the saved picture lands under DCIM/Camera as 9106.jpg.
 */
package com.evnevo.shunhing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.webkit.WebView;

import com.evnevo.shunhing.ContentTestCase;
import com.evnevo.shunhing.MainActivity;
import com.evnevo.shunhing.R;

import java.io.File;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** A news item: its page, shared as a link, its picture saved. */
public class NewsPromotionsDetailsActivityTest extends ContentTestCase {

    @Test
    public void newsItemShowsItsPageSharesItsLinkAndSavesItsPicture() {
        // Storage permissions are granted first so that the download can write the picture to
        // external storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity main = start(false);
        tap(open(main, R.id.rl_news_promotions), "Summer air conditioner offer");
        Activity detail = next(main);
        loaded();
        String url = server.baseUrl() + "mobile_api/mobileFileStoreService/DownloadFile?id=9204";
        assertEquals("Summer air conditioner offer", text(detail, R.id.tvPageTitle));
        assertEquals(url, shadowOf((WebView) detail.findViewById(R.id.wvDetail)).getLastLoadedUrl());

        click(detail, R.id.tvShare);
        // Sharing goes through a chooser whose EXTRA_INTENT carries a plain send intent with the
        // page URL as its text.
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals(string(R.string.news_promotions_details_share), chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(url, share.getStringExtra(Intent.EXTRA_TEXT));

        click(detail, R.id.tvDownload);
        loaded();
        assertTrue(texts(latestDialog().getWindow().getDecorView()).contains(string(R.string.news_promotions_download_success)));
        assertTrue(new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/9106.jpg").length() > 0);
    }
}
