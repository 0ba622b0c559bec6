/*
 * Tests adding an asset as a logged-in member from My Assets, in two steps: product and purchase
 * details, then address and photos. fillProduct and pickProductPhoto share the setup. It picks
 * from sheets that may still be loading, a model from its own screen, a sub-model, a date, and a
 * gallery photo handed back and then cropped. One test saves the asset and checks each stored
 * field. Another checks that the regions follow the mailing address's district after ticking and
 * unticking. The last checks that each missing field, and then a missing product photo, stops the
 * save.
 */
package com.evnevo.shunhing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.dmcbig.mediapicker.TakePhotoActivity;
import com.dmcbig.mediapicker.entity.Media;
import com.evnevo.shunhing.MainActivity;
import com.evnevo.shunhing.R;
import com.evnevo.shunhing.ui.myasset.MyAssetTestCase;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import org.junit.Test;

/** Add an asset: product and purchase details, then address and photos (picker, crop). */
public class MyAssetAddAssetActivityTest extends MyAssetTestCase {

    /** Step 1 filled in, but for the warranty card number. */
    static void fillProduct(MyAssetProductDetailsActivity product) {
        // choose keeps tapping until the sheet lists the row, so slow lists do not fail the step.
        choose(product, R.id.tvBrand, "Aurora");
        choose(product, R.id.tvProduct, "Air Conditioner");
        click(product, R.id.et_product_model_no);
        // The model is chosen on a separate screen, and returnTo hands its result back to the
        // product step.
        Activity models = next(product);
        waitFor("models", () -> withText(models.getWindow().getDecorView(), "AR-AC09") != null);
        tap(models.getWindow().getDecorView(), "AR-AC09");
        returnTo(product, models);
        // The sub-model row appears only after the chosen model's sub-models load.
        waitFor("sub-models", () -> product.recyclerSubModelNoList.findViewById(R.id.tvSubModel) != null);
        choose(product.recyclerSubModelNoList.findViewById(R.id.tvSubModel), "AR-OD09 outdoor unit");
        ((TextView) product.recyclerSubModelNoList.findViewById(R.id.et_serial_no)).setText("OD-1");
        product.etSerialNo.setText("SN-1");
        click(product, R.id.et_purchase_date);
        DatePickerDialog date = (DatePickerDialog) latestDialog();
        // DatePickerDialog months start at 0, so month 2 is March and the saved date is
        // 2020-03-05.
        date.updateDate(2020, 2, 5);
        click(date.getButton(DialogInterface.BUTTON_POSITIVE));
        choose(product, R.id.tvDealer, "Online Store");
        type(product, R.id.et_purchase_price, "3999");
    }

    /** A photo picked in the gallery for the product photo slot, then cropped. */
    static void pickProductPhoto(MyAssetAddAssetActivity add) throws Exception {
        File photo = new File(add.getCacheDir(), "photo.png");
        // A real 40×30 PNG is written, so the picked Media carries the file's actual path and
        // length.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", photo);
        click(add, R.id.tvAddProductPic);
        click(latestDialog().findViewById(R.id.txt_item2));
        Intent picker = shadowOf(add).getNextStartedActivityForResult().intent;
        ArrayList<Media> picked = new ArrayList<>();
        picked.add(new Media(photo.getPath(), "photo.png", 1, photo.length(), 1));
        shadowOf(add).receiveResult(picker, 19901026, new Intent().putParcelableArrayListExtra("select_result", picked));
        // The screen that the pick opens is the cropper, and returnTo returns its result to the
        // asset step.
        returnTo(add, next(add));
    }

    @Test
    public void addAnAssetWithProductAndPurchaseDetailsAndPhoto() throws Exception {
        MainActivity main = loginToMyAssets();
        click(main, R.id.tv_submit);
        MyAssetProductDetailsActivity product = next(main);
        fillProduct(product);
        type(product, R.id.et_purchase_card_no, "GC-77");
        click(product, R.id.tv_next_submit);
        MyAssetAddAssetActivity add = next(product);
        // Ticking the box fills the address with the member's mailing address, whose region is Wan
        // Chai.
        click(add, R.id.rl_checked_box);
        waitFor("mailing address", () -> text(add, R.id.tvRegion).equals("Wan Chai"));
        click(add, R.id.tvAddInvoicePic);
        click(latestDialog().findViewById(R.id.txt_item1));
        Activity camera = next(add);
        // The camera's shoot control gives the invoice picture without using the gallery.
        click(camera, TakePhotoActivity.SHOOT_ID);
        returnTo(add, camera);
        pickProductPhoto(add);
        click(add, R.id.tv_next_submit);
        // Both the stored asset and the success message must appear, since the save and its dialog
        // come asynchronously.
        waitFor("saved", () -> !server.assets.isEmpty() && lastMessage().contains("The asset has been added."));

        JsonObject asset = server.assets.values().iterator().next();
        // The fields are joined with slashes. Aurora, Air Conditioner and AR-AC09 are stored as 1,
        // 11 and 101, the dealer Online Store as W3, the price 3999 as 3999.0, and the mailing
        // address as D1 and R12.
        assertEquals("0/A2/1/11/101/AR-AC09/SN-1/2020-03-05/W3/3999.0/GC-77/Maple Court/Harbour Road/D1/R12", fields(asset,
                "warrantyId", "assetTypeId", "brandId", "productCategoryId", "modelNoId", "modelNoName", "serialNo", "purchaseDate",
                "dealerId", "price", "guaranteeRegistrationCardNo", "assetNameOfBuilding", "assetStreetName", "assetDistrictId",
                "assetRegionId"));
        assertEquals("501/OD-1", fields(asset.getAsJsonArray("subModelNoList").get(0).getAsJsonObject(), "subModelNoId", "serialNo"));
        int invoice = asset.get("purchaseInvoiceId").getAsInt();
        int photo = asset.get("productPhotoId").getAsInt();
        // The invoice is uploaded before the product photo, so the photo's id is the higher one;
        // with no card picture, that id stays 0.
        assertTrue(invoice > 0 && photo > invoice && asset.get("guaranteeRegistrationCardId").getAsInt() == 0);

        click(latestDialog().findViewById(R.id.tv_ok));
        MainActivity home = next(add);
        // Returning home through the dialog's OK also finishes the product step behind the asset
        // step.
        assertTrue(product.isFinishing());
        click(home, R.id.rl_my_asset);
        // The new asset must show up as a row in My Assets.
        waitForRows(home, "Aurora Air Conditioner AR-AC09");
    }

    @Test
    public void afterTickingAndUntickingTheMailingAddressTheRegionsAreTheMailingDistricts() {
        MainActivity main = loginToMyAssets();
        click(main, R.id.tv_submit);
        MyAssetProductDetailsActivity product = next(main);
        fillProduct(product);
        type(product, R.id.et_purchase_card_no, "GC-77");
        click(product, R.id.tv_next_submit);
        MyAssetAddAssetActivity add = next(product);
        choose(add, R.id.tvDistrict, "Kowloon");
        choose(add, R.id.tvRegion, "Kowloon City");
        click(add, R.id.rl_checked_box);
        // After ticking, the region becomes the mailing address's Wan Chai, replacing Kowloon
        // City.
        waitFor("mailing address", () -> text(add, R.id.tvRegion).equals("Wan Chai"));
        click(add, R.id.rl_checked_box);
        choose(add, R.id.tvRegion, "Central and Western");
        // Central and Western can be chosen and the district reads Hong Kong Island, so after
        // unticking, the region list follows the mailing district rather than the Kowloon chosen
        // earlier.
        assertEquals("Hong Kong Island", text(add, R.id.tvDistrict));
    }

    @Test
    public void anEmptyRequiredFieldOrNoProductPhotoStopsTheSaveWithItsMessage() throws Exception {
        MainActivity main = loginToMyAssets();
        click(main, R.id.tv_submit);
        MyAssetProductDetailsActivity product = next(main);
        fillProduct(product);
        // Without the warranty card number, step one shows the required-fields message and starts
        // nothing.
        click(product, R.id.tv_next_submit);
        assertTrue(readMessage().contains("Please fill in all required fields."));
        assertNull(shadowOf(product).getNextStartedActivity());

        type(product, R.id.et_purchase_card_no, "GC-77");
        click(product, R.id.tv_next_submit);
        MyAssetAddAssetActivity add = next(product);
        choose(add, R.id.tvDistrict, "Kowloon");
        // The required fields are checked before the photo: district alone, then with the building
        // name, still fails on fields.
        click(add, R.id.tv_next_submit);
        assertTrue(readMessage().contains("Please fill in all required fields."));
        type(add, R.id.et_name_building, "Maple Court");
        click(add, R.id.tv_next_submit);
        assertTrue(readMessage().contains("Please fill in all required fields."));
        choose(add, R.id.tvRegion, "Kowloon City");
        click(add, R.id.tv_next_submit);
        // Once every field is filled, the missing product photo is what stops the save.
        assertTrue(readMessage().contains("Please add a product photo."));
        // A name cleared since the last try no longer counts.
        type(add, R.id.et_name_building, "");
        click(add, R.id.tv_next_submit);
        assertTrue(readMessage().contains("Please fill in all required fields."));
        settle();
        // None of the refused tries reached the server.
        assertTrue(server.assets.isEmpty());
    }
}
