/*
 * Robolectric tests that drive the three warranty-registration screens the way a member does and
 * then check what the test server stored in `server.warranties`. The helpers build on each other,
 * and each must be called on the screen the one before it returned. `stepOne` takes the main
 * screen to step 2. `chooseProduct` works on that step 2. `stepThree` runs both, uses the mailing
 * address for the asset address and moves on to the purchase step. Each test logs in, moves from
 * screen to screen with `next`, and checks either the stored JSON fields or the dialog or toast
 * that stops a step.
 */
package com.evnevo.shunhing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.view.View;
import android.widget.TextView;

import com.evnevo.shunhing.MainActivity;
import com.evnevo.shunhing.R;
import com.evnevo.shunhing.WarrantyTestCase;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Register a product warranty in three steps, save it as a draft, and the steps' required fields. */
public class WarrantyRegistrationTest extends WarrantyTestCase {

    /** Step 1 as the member finds it: the profile's mailing address, clause ticked, then Next. */
    static WarrantyRegistrationProductActivity stepOne(MainActivity main) {
        click(main, R.id.tv_warranty_registration);
        WarrantyRegistrationActivity one = next(main);
        // The address loads after the screen opens. Next is pressed only once the region shows
        // text, because with a required address field still empty Next opens the `register_null`
        // dialog instead of step 2.
        waitFor("the mailing address", () -> text(one, R.id.tvRegion).length() > 0);
        // The clause must be ticked. Without the tick, Next stops with the
        // `register_checked_clause` dialog, as the required-field test shows.
        click(one, R.id.tv_checked_icon2);
        click(one, R.id.tv_next_submit);
        return next(one);
    }

    /** Brand, category and model on step 2, the model from its list screen. */
    static void chooseProduct(WarrantyRegistrationProductActivity two) {
        choose(two, R.id.tvBrand, "Aurora");
        choose(two, R.id.tvProduct, "Air Conditioner");
        click(two, R.id.et_product_model_no);
        // The model list is launched here straight from step 2's started intent. Its result is
        // handed back by hand below.
        ModelNoListActivity models = next(two);
        // The model rows load after the list opens. Tapping before "AR-AC09" exists would find no
        // row.
        waitFor("the models", () -> find(models, "AR-AC09") != null);
        tap(models.getWindow().getDecorView(), "AR-AC09");
        // Step 2 started the list for a result. Passing the list's result code and intent to that
        // pending request is how step 2 gets the chosen model, which is stored as `modelNoId` 101.
        shadowOf(two).receiveResult(shadowOf(two).getNextStartedActivityForResult().intent,
                shadowOf(models).getResultCode(), shadowOf(models).getResultIntent());
    }

    /** Steps 1 and 2 with the product chosen and the mailing address as the asset's: the purchase step. */
    static WarrantyRegistrationPurchaseActivity stepThree(MainActivity main) {
        WarrantyRegistrationProductActivity two = stepOne(main);
        chooseProduct(two);
        // Ticking this box copies the mailing address into the asset address. The full test then
        // expects the profile's "Garden Estate" and "R12" as the asset fields, while the
        // required-field test, which leaves the box unticked, has to choose district and region
        // and type a building itself.
        click(two, R.id.rl_checked_box);
        click(two, R.id.tv_next_submit);
        return next(two);
    }

    @Test
    public void registersAProductInThreeStepsAndListsItAsPending() throws Exception {
        ActivityController<MainActivity> main = logIn();
        WarrantyRegistrationProductActivity two = stepOne(main.get());
        chooseProduct(two);
        // The sub-model section only becomes visible once the chosen model's sub-models have
        // loaded. Clicking it earlier would act on a hidden view.
        waitFor("the sub-models", () -> two.findViewById(R.id.tvSubModelTitle).getVisibility() == View.VISIBLE);
        click(two.findViewById(R.id.tvSubModel));
        tap(latestDialog().getWindow().getDecorView(), "AR-OD09 outdoor unit");
        ((TextView) two.findViewById(R.id.recycler_sub_model_No_list).findViewById(R.id.et_serial_no)).setText("OD-77");
        // The main serial number is set through the screen's field directly rather than typed. It
        // is stored as `serialNo`.
        two.etSerialNo.setText("SN-1001");
        click(two, R.id.rl_checked_box);
        click(two, R.id.tv_next_submit);

        WarrantyRegistrationPurchaseActivity three = next(two);
        click(three, R.id.et_purchase_date);
        DatePickerDialog date = (DatePickerDialog) latestDialog();
        // `DatePicker` months are zero-based, so month 0 is January. That is why `purchaseDate` is
        // expected as "2024-01-15".
        date.updateDate(2024, 0, 15);
        click(date.getButton(DatePickerDialog.BUTTON_POSITIVE));
        choose(three, R.id.tvDealer, "Online Store");
        type(three, R.id.et_purchase_price, "1999");
        type(three, R.id.et_invoice_no, "INV-1");
        type(three, R.id.et_purchase_card_no, "CARD-1");
        // All three photos are needed. With only the invoice and card photos, submitting still
        // shows `warranty_image_null`.
        addPhoto(three, R.id.tvAddInvoicePic, "invoice.jpg");
        addPhoto(three, R.id.tvAddCardPic, "card.jpg");
        addPhoto(three, R.id.tvAddProductPic, "product.jpg");
        assertEquals(View.VISIBLE, three.findViewById(R.id.tv_product_photo_delete).getVisibility());
        click(three, R.id.tv_purchase_submit);
        // The submission is asynchronous. The completion screen is taken only once step 3 has
        // started it.
        waitFor("the submission", () -> shadowOf(three).peekNextStartedActivity() != null);

        WarrantyRegistrationsCompleteActivity done = next(three);
        click(done, R.id.tv_go_home_submit);
        // The home button's intent is delivered to the running main screen, which then reloads its
        // warranty list.
        main.newIntent(shadowOf(done).getNextStartedActivity());
        waitFor("the list", () -> warrantyList(main.get()) != null && find(warrantyList(main.get()), "Pending") != null);
        assertTrue(texts(row(warrantyList(main.get()), "Pending")).contains("Aurora Air Conditioner AR-AC09"));

        // A submitted registration is stored with `statusType` "3", while a saved draft is stored
        // with "4".
        assertEquals(1, server.warranties.size());
        JsonObject w = server.warranties.values().iterator().next();
        assertEquals("3", w.get("statusType").getAsString());
        assertEquals(101, w.get("modelNoId").getAsInt());
        assertEquals("SN-1001", w.get("serialNo").getAsString());
        // This is the JSON the sub-model list is stored as. The picked sub-model carries id 501,
        // its label and the typed serial, with an empty equipment number.
        assertEquals("[{\"subModelNoId\":501,\"serialNo\":\"OD-77\",\"subModelNoValue\":\"AR-OD09 outdoor unit\",\"subEquipmentNo\":\"\"}]",
                w.get("subModelNoList").toString());
        assertEquals("Garden Estate", w.get("assetNameOfEstate").getAsString());
        assertEquals("R12", w.get("assetRegionId").getAsString());
        assertEquals("2024-01-15", w.get("purchaseDate").getAsString());
        // "Online Store" picked from the dealer list is stored as the dealer id "W3".
        assertEquals("W3", w.get("dealerId").getAsString());
        // The typed text "1999" is stored as a number, so it is compared as the double 1999.0 with
        // zero tolerance.
        assertEquals(1999.0, w.get("price").getAsDouble(), 0);
        assertEquals("INV-1 CARD-1", w.get("invoiceNo").getAsString() + " " + w.get("guaranteeRegistrationCardNo").getAsString());
        // The invoice photo and the product photo must get different file ids, so each upload is
        // kept apart.
        assertNotEquals(w.get("purchaseInvoiceId"), w.get("productPhotoId"));
    }

    @Test
    public void savesTheProductStepAsADraft() {
        ActivityController<MainActivity> main = logIn();
        WarrantyRegistrationProductActivity two = stepOne(main.get());
        chooseProduct(two);
        // Saving from step 2 stores a draft and leaves the screen. The wait below is for the
        // screen it starts next.
        click(two, R.id.tv_save);
        waitFor("the draft", () -> shadowOf(two).peekNextStartedActivity() != null);
        main.newIntent(shadowOf(two).getNextStartedActivity());
        waitFor("the list", () -> warrantyList(main.get()) != null && find(warrantyList(main.get()), "AR-AC09") != null);
        // A draft row shows the `warranty_status_item_status` label rather than "Pending".
        assertTrue(texts(row(warrantyList(main.get()), "AR-AC09")).contains(string(R.string.warranty_status_item_status)));

        JsonObject w = server.warranties.values().iterator().next();
        assertEquals("4", w.get("statusType").getAsString());
        assertEquals(101, w.get("modelNoId").getAsInt());
        // The draft keeps the profile's mailing address ("Harbour Road") even though step 3 was
        // never reached.
        assertEquals("Harbour Road", w.get("mailingStreetName").getAsString());
        // No invoice was uploaded, so the draft's invoice id is 0.
        assertEquals(0, w.get("purchaseInvoiceId").getAsInt());
    }

    @Test
    public void aProductPhotoWhoseCropIsCancelledIsNotSavedWithTheDraft() throws Exception {
        ActivityController<MainActivity> main = logIn();
        WarrantyRegistrationPurchaseActivity three = stepThree(main.get());
        // Picking a photo starts a crop screen. Answering it with `RESULT_CANCELED` and no data is
        // the user backing out of the crop.
        pickPhoto(three, R.id.tvAddProductPic, "product.jpg");
        shadowOf(three).receiveResult(shadowOf(three).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        click(three, R.id.tv_save);
        waitFor("the draft", () -> shadowOf(three).peekNextStartedActivity() != null);

        assertEquals(1, server.warranties.size());
        // The cancelled crop must not leave a photo id behind, so the draft's `productPhotoId` is
        // 0.
        assertEquals(0, server.warranties.values().iterator().next().get("productPhotoId").getAsInt());
    }

    @Test
    public void aSaveTriedOfflineCanBeTriedAgainOnceOnline() {
        ActivityController<MainActivity> main = logIn();
        WarrantyRegistrationPurchaseActivity three = stepThree(main.get());
        // While offline, saving shows the `network_error` toast. The second tap after going back
        // online must then store exactly one draft, so the failed attempt leaves the button usable
        // and stores nothing.
        online(false);
        click(three, R.id.tv_save);
        assertEquals(string(R.string.network_error), ShadowToast.getTextOfLatestToast());

        online(true);
        click(three, R.id.tv_save);
        waitFor("the draft", () -> shadowOf(three).peekNextStartedActivity() != null);
        assertEquals(1, server.warranties.size());
    }

    @Test
    public void eachStepRefusesToGoOnWithARequiredFieldEmpty() throws Exception {
        // The member's mailing district is cleared, so the address loaded into step 1 lacks a
        // required field.
        server.members.get(1).addProperty("mailingDistrictId", "");
        ActivityController<MainActivity> main = logIn();
        click(main.get(), R.id.tv_warranty_registration);
        WarrantyRegistrationActivity one = next(main.get());
        // The wait is on the street name, not the region, because the region stays empty once the
        // district is cleared.
        waitFor("the mailing address", () -> text(one, R.id.et_street_name).length() > 0);
        click(one, R.id.tv_next_submit);
        assertEquals(string(R.string.register_null), dialogMessage());
        // Region choices follow the chosen district. The pause lets the district choice take
        // effect before the region is chosen.
        choose(one, R.id.tvDistrict, "Kowloon");
        pause();
        choose(one, R.id.tvRegion, "Kowloon City");
        click(one, R.id.tv_next_submit);
        // The required-field check runs before the clause check. Only with the address complete
        // does the missing tick surface.
        assertEquals(string(R.string.register_checked_clause), dialogMessage());
        click(one, R.id.tv_checked_icon2);
        // Estate, building and street are emptied together. Step 1 then refuses with the
        // `address_null_msg` toast rather than a dialog and starts no screen, yet the street name
        // alone is enough to pass.
        for (int id : new int[] {R.id.et_name_estate, R.id.et_name_building, R.id.et_street_name}) {
            type(one, id, "");
        }
        click(one, R.id.tv_next_submit);
        assertEquals(string(R.string.address_null_msg), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(one).getNextStartedActivity());
        type(one, R.id.et_street_name, "Nathan Road");
        click(one, R.id.tv_next_submit);

        WarrantyRegistrationProductActivity two = next(one);
        click(two, R.id.tv_next_submit);
        // Step 2 with nothing chosen stops at `register_null` before any address check.
        assertEquals(string(R.string.register_null), dialogMessage());
        chooseProduct(two);
        choose(two, R.id.tvDistrict, "Kowloon");
        pause();
        choose(two, R.id.tvRegion, "Yau Tsim Mong");
        click(two, R.id.tv_next_submit);
        // The asset district and region are set but no building is typed. Step 2 reports
        // `address_null_msg` here as a dialog, where step 1 used a toast.
        assertEquals(string(R.string.address_null_msg), dialogMessage());
        assertNull(shadowOf(two).getNextStartedActivity());
        type(two, R.id.et_name_building, "Ocean Tower");
        click(two, R.id.tv_next_submit);

        WarrantyRegistrationPurchaseActivity three = next(two);
        click(three, R.id.tv_purchase_submit);
        // The photo check comes first on step 3. It still fails with two of the three photos
        // added.
        assertEquals(string(R.string.warranty_image_null), dialogMessage());
        addPhoto(three, R.id.tvAddInvoicePic, "invoice.jpg");
        addPhoto(three, R.id.tvAddCardPic, "card.jpg");
        click(three, R.id.tv_purchase_submit);
        assertEquals(string(R.string.warranty_image_null), dialogMessage());
        addPhoto(three, R.id.tvAddProductPic, "product.jpg");
        click(three, R.id.tv_purchase_submit);
        // With all photos in place, the remaining required-field check shows its dialog later than
        // the photo checks. The test waits until that error dialog is showing before reading it.
        waitFor("the check", () -> latestDialog().findViewById(R.id.tv_system_error_msg) != null && latestDialog().isShowing());
        assertEquals(string(R.string.register_null), dialogMessage());
        assertNull(shadowOf(three).getNextStartedActivity());
        // None of the refused steps stored a warranty.
        assertTrue(server.warranties.isEmpty());
    }
}
