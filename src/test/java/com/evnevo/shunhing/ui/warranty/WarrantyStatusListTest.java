/*
 * Checks the warranty status list, the renewal list and draft handling for a logged-in member,
 * with warranties placed on the server through registered. Rows are found by their model name: the
 * tests wait until that text is found, take its row, and read what the row shows as texts. The
 * first test reads every status row and books service from the approved one, then reads the
 * renewal offers. The second test discards one draft through its dialog, then continues the other
 * through the three registration screens and their saved values to submission. Afterwards the
 * server holds only that warranty, with its sub-model, photo and new status type.
 */
package com.evnevo.shunhing.ui.warranty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evnevo.shunhing.MainActivity;
import com.evnevo.shunhing.R;
import com.evnevo.shunhing.WarrantyTestCase;
import com.evnevo.shunhing.activity.ServiceAppointmentPersonalActivity;
import com.evnevo.shunhing.activity.WarrantyRegistrationActivity;
import com.evnevo.shunhing.activity.WarrantyRegistrationProductActivity;
import com.evnevo.shunhing.activity.WarrantyRegistrationPurchaseActivity;
import com.evnevo.shunhing.activity.WarrantyRegistrationsCompleteActivity;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The warranty status and renewal lists, resume or discard a draft. */
@Config(qualifiers = "h1600dp")
public class WarrantyStatusListTest extends WarrantyTestCase {

    @Test
    public void listsEachStatusTypeAsTheAdapterMapsItAndTheRenewalOffers() throws Exception {
        ActivityController<MainActivity> main = logIn();
        // registered returns the warranty's id. approved is compared with the warrantyId extra of
        // the booking intent below.
        int approved = registered(101, false, "1");
        registered(102, false, "2");
        registered(103, false, "3");
        registered(201, true, "");
        registered(301, false, "5");
        registered(202, false, "6");
        click(main.get(), R.id.tv_warranty_status_list);
        // The wait ends once a row with the AR-AC09 model appears, and the list is fetched again
        // before it is read.
        waitFor("the status list", () -> find(warrantyList(main.get()), "AR-AC09") != null);
        View list = warrantyList(main.get());
        List<String> ok = texts(row(list, "AR-AC09"));
        assertTrue(ok.containsAll(List.of("✓", "Approved", "Book service")));
        List<String> invalid = texts(row(list, "AR-AC12"));
        // The invalid row shows a cross, its status and the reason text twice, and it offers no
        // booking.
        assertTrue(invalid.containsAll(List.of("✕", "Invalid", "Invoice unreadable\nInvoice unreadable")));
        assertFalse(invalid.contains("Book service"));
        assertTrue(texts(row(list, "AR-RF300")).containsAll(List.of("⌛", "Pending")));
        assertTrue(texts(row(list, "BL-WM700")).containsAll(List.of("✎", string(R.string.warranty_status_item_status))));
        assertTrue(texts(row(list, "CV-WH15")).contains("Approved"));

        // Booking from the approved warranty first shows the expire notice dialog. Confirming it
        // leads, after a server check, to the appointment screen carrying that warranty's id.
        tap(row(list, "AR-AC09"), "Book service");
        assertEquals(string(R.string.my_asset_expire_notice), ((TextView) latestDialog().findViewById(R.id.tvTitle)).getText().toString());
        click(latestDialog().findViewById(R.id.tvConfirm));
        waitFor("the service check", () -> shadowOf(main.get()).peekNextStartedActivity() != null);
        Intent booking = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(ServiceAppointmentPersonalActivity.class.getName(), booking.getComponent().getClassName());
        assertEquals(approved, booking.getIntExtra("warrantyId", 0));

        click(main.get(), R.id.tv_warranty_renewal);
        waitFor("the renewal list", () -> find(warrantyList(main.get()), "CV-WH15") != null);
        list = warrantyList(main.get());
        // The renewal list has two rows, one per offer. Each row is checked for its label, price,
        // term and either the payment method or the period.
        assertEquals(2, ((ViewGroup) list).getChildCount());
        assertTrue(texts(row(list, "CV-WH15")).containsAll(List.of("Renew now", "1200", "1 Year", "Credit Card")));
        assertTrue(texts(row(list, "BL-RC10")).containsAll(List.of("Early bird", "2000", "2 Years", "2024-01-15 - 2025-01-14")));
    }

    @Test
    public void discardsOneDraftAndResumesAnotherToSubmission() throws Exception {
        ActivityController<MainActivity> main = logIn();
        // There are two drafts. The taps below discard the AR-AC12 draft and resume the AR-AC09
        // one, which the server checks tie to these ids.
        int discarded = registered(102, true, "");
        int resumed = registered(101, true, "");
        click(main.get(), R.id.tv_warranty_status_list);
        waitFor("the drafts", () -> find(warrantyList(main.get()), "AR-AC12") != null);
        tap(warrantyList(main.get()), "AR-AC12");
        // The draft dialog's cancel button discards the draft. The test waits for the row to
        // vanish before checking that the server entry is gone.
        click(latestDialog().findViewById(R.id.tv_cancel));
        waitFor("the discard", () -> find(warrantyList(main.get()), "AR-AC12") == null);
        assertNull(server.warranties.get(discarded));

        tap(warrantyList(main.get()), "AR-AC09");
        click(latestDialog().findViewById(R.id.tv_continue));
        WarrantyRegistrationActivity one = next(main.get());
        // The wait ends once the region field is filled from the loaded mailing address.
        waitFor("the mailing address", () -> text(one, R.id.tvRegion).length() > 0);
        pause();
        click(one, R.id.tv_checked_icon2);
        click(one, R.id.tv_next_submit);
        WarrantyRegistrationProductActivity two = next(one);
        // The product screen restores the draft's sub-model, product category and model number.
        waitFor("the saved product", () -> find(two, "AR-OD09 outdoor unit") != null);
        assertEquals("Air Conditioner", text(two, R.id.tvProduct));
        assertEquals("AR-AC09", text(two, R.id.et_product_model_no));
        click(two, R.id.tv_next_submit);
        WarrantyRegistrationPurchaseActivity three = next(two);
        // The purchase screen restores the saved dealer and invoice number. Three photos are added
        // before the submit tap.
        waitFor("the saved dealer", () -> text(three, R.id.tvDealer).equals("Harbour Electrical"));
        assertEquals("INV-9", text(three, R.id.et_invoice_no));
        addPhoto(three, R.id.tvAddInvoicePic, "invoice.jpg");
        addPhoto(three, R.id.tvAddCardPic, "card.jpg");
        addPhoto(three, R.id.tvAddProductPic, "product.jpg");
        click(three, R.id.tv_purchase_submit);
        waitFor("the submission", () -> shadowOf(three).peekNextStartedActivity() != null);
        assertEquals(WarrantyRegistrationsCompleteActivity.class.getName(),
                shadowOf(three).getNextStartedActivity().getComponent().getClassName());

        // One warranty is left, the resumed one. It now has status type 3, its saved sub-model
        // serial, and a product photo id above zero.
        assertEquals(1, server.warranties.size());
        JsonObject w = server.warranties.get(resumed);
        assertEquals("3", w.get("statusType").getAsString());
        assertEquals("SUB-9", w.getAsJsonArray("subModelNoList").get(0).getAsJsonObject().get("serialNo").getAsString());
        assertTrue(w.get("productPhotoId").getAsInt() > 0);
    }
}
