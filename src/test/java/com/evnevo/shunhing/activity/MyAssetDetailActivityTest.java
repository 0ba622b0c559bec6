/*
 * Robolectric tests drive the asset list, the asset detail screen and its edit screens through
 * their views, then check both the screen text and the records held by the test server. Each test
 * seeds assets, logs in to the asset list and opens a row with openDetail, which waits for the row
 * to appear, taps it and waits until the detail shows a brand name. Launched screens are read from
 * the Robolectric shadow through started. Server records are compared as one slash-joined string
 * of the listed fields, as address does for the four address fields.
 */
package com.evnevo.shunhing.activity;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.test.platform.app.InstrumentationRegistry;

import com.evnevo.shunhing.AppConstants;
import com.evnevo.shunhing.MainActivity;
import com.evnevo.shunhing.R;
import com.evnevo.shunhing.model.MyAssetDetailBean;
import com.evnevo.shunhing.ui.myasset.MyAssetTestCase;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Test;

/** View an asset, edit it (details of a non-warranty asset, the address of a warranty one). */
public class MyAssetDetailActivityTest extends MyAssetTestCase {

    static MyAssetDetailActivity openDetail(MainActivity main, String brandLine) {
        // The row may not exist yet when the list opens, so each check first settles and then
        // searches the RecyclerView for a view with exactly that text.
        waitFor("row " + brandLine, () -> {
            settle();
            return withText(main.findViewById(R.id.rvContent), brandLine) != null;
        });
        tap(main.findViewById(R.id.rvContent), brandLine);
        MyAssetDetailActivity detail = next(main);
        // The detail counts as ready only once its brand name text is non-empty, which is how the
        // tests know its data has arrived.
        waitFor("detail", () -> text(detail, R.id.tvBrandName).length() > 0);
        return detail;
    }

    static Intent started(Activity from) {
        // peekNextStartedActivity leaves the intent queued while polling, and
        // getNextStartedActivity then takes it off, so a second call to started on the same
        // activity waits for the following launch instead of returning this one again.
        waitFor("next screen", () -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    static String address(JsonObject o) {
        // For the seeded warranty asset this gives 8/Harbour Road/D1/R12, the value the
        // refused-address test expects to stay unchanged.
        return fields(o, "assetStreetNo", "assetStreetName", "assetDistrictId", "assetRegionId");
    }

    @Test
    public void detailShowsTheAssetWithItsRecipesEManualAndServiceEntries() {
        seedAssets();
        MainActivity main = loginToMyAssets();
        MyAssetDetailActivity cooker = openDetail(main, "Brightline Rice Cooker BL-RC10");
        List<String> shown = texts(cooker.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(asList("BL-RC10 RC-1", "Equipment No.:",
                "Asset Type:Non-Warranty Registration", "Online Store", "Maple Court, Kowloon City, Kowloon", "Edit Details")));
        // The non-warranty asset offers recipes but no e-manual, and its edit label is Edit
        // Details.
        assertEquals(View.GONE, cooker.findViewById(R.id.btnEManual).getVisibility());
        click(cooker, R.id.btnRecipe);
        Intent recipes = started(cooker);
        assertEquals(CookingRecipesActivity.class.getName(), recipes.getComponent().getClassName());
        // The recipe screen receives the asset's model id, 202 here, the same modelNoId that
        // editing this asset sends later.
        assertEquals(202, recipes.getIntExtra("modelNoId", 0));

        // Back to the list, which comes to the front again.
        cooker.finish();
        // The list is paused and resumed by hand so that it goes through its resume path again
        // before the second row is opened.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        MyAssetDetailActivity conditioner = openDetail(main, "Aurora Air Conditioner AR-AC09");
        shown = texts(conditioner.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(asList("AR-AC09 AC-7", "Equipment No.:EQ000007",
                "INV-7", "Approved", "8 Harbour Road, Wan Chai, Hong Kong Island", "Change Asset Address")));
        // The warranty asset swaps the buttons: no recipes, an e-manual, and Change Asset Address
        // as the edit label.
        assertEquals(View.GONE, conditioner.findViewById(R.id.btnRecipe).getVisibility());
        click(conditioner, R.id.btnEManual);
        Intent manual = started(conditioner);
        assertEquals(ViewPdfActivity.class.getName(), manual.getComponent().getClassName());
        // The PDF address is the download base URL with the manual's file id appended directly
        // after it.
        assertEquals(AppConstants.fileDownloadUrl + 9001, manual.getStringExtra("pdfUrl"));
        click(conditioner, R.id.btnSvcAppointment);
        Intent service = started(conditioner);
        assertEquals(ServiceAppointmentPersonalActivity.class.getName(), service.getComponent().getClassName());
        // The whole asset bean goes to the appointment screen as a serializable extra; 42 is the
        // myAssetId of the warranty asset.
        assertEquals(42, ((MyAssetDetailBean) service.getSerializableExtra("myAsset")).getMyAssetId());
    }

    @Test
    public void dismissingTheExpiryNoticeLeavesTheAppointmentButtonUsable() {
        seedAssets();
        // An end date in the past makes the appointment button show an expiry notice first instead
        // of launching straight away.
        server.warranties.get(7).addProperty("warrantyEndDate", "2020-01-01");
        MainActivity main = loginToMyAssets();
        MyAssetDetailActivity detail = openDetail(main, "Aurora Air Conditioner AR-AC09");
        click(detail, R.id.btnSvcAppointment);
        // Dismissing the notice must leave the button enabled; the second tap shows the notice
        // again, and confirming it goes on to the appointment screen.
        click(latestDialog().findViewById(R.id.tvDismiss));
        assertTrue(detail.findViewById(R.id.btnSvcAppointment).isEnabled());
        click(detail, R.id.btnSvcAppointment);
        click(latestDialog().findViewById(R.id.tvConfirm));
        assertEquals(ServiceAppointmentPersonalActivity.class.getName(), started(detail).getComponent().getClassName());
    }

    @Test
    public void editingANonWarrantyAssetSendsItsDetailsUnderItsOwnId() {
        seedAssets();
        MainActivity main = loginToMyAssets();
        MyAssetDetailActivity detail = openDetail(main, "Brightline Rice Cooker BL-RC10");
        // For a non-warranty asset this button leads to the full product details form, titled Edit
        // Asset, rather than to the address-only screen.
        click(detail, R.id.btnChangeAddress);
        MyAssetProductDetailsActivity product = next(detail);
        settle();
        assertEquals("Edit Asset", text(product, R.id.tvTitle));
        assertEquals("Online Store", text(product, R.id.tvDealer));
        product.etSerialNo.setText("RC-2");
        click(product, R.id.tv_next_submit);
        // Submitting the details moves to the address step, which is prefilled with the asset's
        // building name.
        MyAssetAddAssetActivity add = next(product);
        assertEquals("Maple Court", text(add, R.id.et_name_building));
        type(add, R.id.et_name_building, "Oak Court");
        click(add, R.id.tv_next_submit);
        waitFor("saved", () -> lastMessage().contains("The asset has been added."));

        // The count stays at two, so the edit updated asset 41 in place rather than adding a new
        // asset.
        assertEquals(2, server.assets.size());
        // warrantyId is 0 for this non-warranty asset; the expected line keeps every seeded value
        // and carries only the new serial RC-2 and the building Oak Court.
        assertEquals("41/0/2/22/202/BL-RC10/RC-2/2021-04-01/W3/420.0/GC-1/Oak Court/D2/R22/9102",
                fields(server.assets.get(41), "myAssetId", "warrantyId", "brandId",
                        "productCategoryId", "modelNoId", "modelNoName", "serialNo", "purchaseDate", "dealerId", "price",
                        "guaranteeRegistrationCardNo", "assetNameOfBuilding", "assetDistrictId", "assetRegionId", "productPhotoId"));
    }

    @Test
    public void changingTheAddressOfAWarrantyAssetReachesAssetAndWarranty() {
        seedAssets();
        MainActivity main = loginToMyAssets();
        MyAssetDetailActivity detail = openDetail(main, "Aurora Air Conditioner AR-AC09");
        click(detail, R.id.btnChangeAddress);
        MyAssetEditAddressActivity edit = next(detail);
        assertEquals("Harbour Road", text(edit, R.id.et_street_name));
        type(edit, R.id.et_street_no, "20");
        type(edit, R.id.et_street_name, "Nathan Road");
        // District and region are chosen from pickers, not typed; Kowloon and Yau Tsim Mong are
        // sent as D2 and R21.
        choose(edit, R.id.tvDistrict, "Kowloon");
        choose(edit, R.id.tvRegion, "Yau Tsim Mong");
        click(edit, R.id.btnSend);
        waitFor("sent", () -> lastMessage().contains("The asset details have been updated."));

        // The same address has to reach both asset 42 and its warranty 7.
        assertEquals("20/Nathan Road/D2/R21", address(server.assets.get(42)));
        assertEquals("20/Nathan Road/D2/R21", address(server.warranties.get(7)));
        click(latestDialog().findViewById(R.id.tv_ok));
        assertEquals(MainActivity.class.getName(), started(edit).getComponent().getClassName());
    }

    @Test
    public void anAddressWithoutNameOrRegionIsNotSent() {
        seedAssets();
        MainActivity main = loginToMyAssets();
        MyAssetDetailActivity detail = openDetail(main, "Aurora Air Conditioner AR-AC09");
        click(detail, R.id.btnChangeAddress);
        MyAssetEditAddressActivity edit = next(detail);
        // A street name of one space counts as missing.
        type(edit, R.id.et_street_name, " ");
        click(edit, R.id.btnSend);
        assertTrue(readMessage().contains("Please fill in all required fields."));
        type(edit, R.id.et_street_name, "Nathan Road");
        // Choosing a district without a region is refused as well, so the region shown before does
        // not carry over.
        choose(edit, R.id.tvDistrict, "Kowloon");
        click(edit, R.id.btnSend);
        assertTrue(readMessage().contains("Please fill in all required fields."));
        // Settling flushes any pending work, so the unchanged seeded address proves that neither
        // attempt was sent.
        settle();
        assertEquals("8/Harbour Road/D1/R12", address(server.assets.get(42)));
    }
}
