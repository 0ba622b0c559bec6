/*
 * Tests the details screen of a warranty that the seeded member registered through registered,
 * opened from the status list on the main screen. One test checks an approved warranty's fields
 * and that its invoice picture opens full-screen at the download address for its file id. Another
 * follows the e-certificate to a PDF cached on external storage and to a saved copy. A third
 * resubmits a rejected warranty through the three registration steps and checks what the server
 * then holds. Each test calls logIn before registered, because registered posts with the token
 * that the login leaves in AppConstants.pendingAction.
 */
package com.evnevo.shunhing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import com.evnevo.shunhing.AppConstants;
import com.evnevo.shunhing.MainActivity;
import com.evnevo.shunhing.R;
import com.evnevo.shunhing.WarrantyTestCase;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Warranty application details, the e-certificate, resubmit a rejected warranty. */
public class ApplicationDetailsActivityTest extends WarrantyTestCase {

    /** The details of the member's one warranty, opened from the status list. */
    static ApplicationDetailsActivity details(ActivityController<MainActivity> main, String status) {
        click(main.get(), R.id.tv_warranty_status_list);
        // The status list loads after the click, so the wait polls until some row shows the status
        // text.
        waitFor("the status list", () -> find(warrantyList(main.get()), status) != null);
        tap(warrantyList(main.get()), status);
        ApplicationDetailsActivity details = next(main.get());
        // INV-9 is the invoice number that registered sends, so its appearance shows that the
        // server's details have filled the screen.
        waitFor("the details", () -> find(details, "INV-9") != null);
        return details;
    }

    @Test
    public void showsTheApprovedApplicationAndItsPictures() throws Exception {
        ActivityController<MainActivity> main = logIn();
        // The warranty is not a draft, and the back office gives it status "1", which the list
        // shows as Approved.
        int id = registered(101, false, "1");
        ApplicationDetailsActivity details = details(main, "Approved");
        List<String> shown = texts(details.getWindow().getDecorView());
        // The %06d format pads the id to six digits, so an id of 7 gives EQ000007; the sub-model's
        // number adds -1 to that, giving EQ000007-1.
        String eq = String.format("EQ%06d", id);
        assertTrue(shown.toString(), shown.containsAll(List.of("Aurora Air Conditioner AR-AC09", "SN-9", "2024-01-15",
                "Harbour Electrical", "1999", "CARD-9", String.format("WC%06d", id), eq, "Standard Warranty", "1 Year",
                "Approved", "AR-OD09 outdoor unit", "SUB-9", eq + "-1", "View E-Cert")));
        // An approved warranty offers no resubmit button.
        assertEquals(View.GONE, details.findViewById(R.id.tv_resubmit).getVisibility());
        click(details, R.id.iv_invoice_img);
        Intent picture = shadowOf(details).getNextStartedActivity();
        assertEquals(BrowsePicturesActivity.class.getName(), picture.getComponent().getClassName());
        // 9101 is the purchaseInvoiceId that registered sends for a non-draft, so the viewer's URL
        // is the download URL followed by that id.
        assertEquals(AppConstants.fileDownloadUrl + 9101, picture.getStringExtra("imageUrl"));
    }

    @Test
    public void showsAndSavesTheECertificate() throws Exception {
        ActivityController<MainActivity> main = logIn();
        int id = registered(101, false, "1");
        ApplicationDetailsActivity details = details(main, "Approved");
        click(details, R.id.tv_view_e_cert_submit);
        waitFor("the e-cert address", () -> shadowOf(details).peekNextStartedActivity() != null);
        // Storage permissions are granted only after the details have asked for the viewer, and
        // just before next creates it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        EcertPdfViewActivity pdf = next(details);
        // The cache name carries the warranty id, so an id of 7 gives pdf_PRO_7.pdf.
        File cached = new File(Environment.getExternalStorageDirectory(), "ShunHing/temp/pdf_PRO_" + id + ".pdf");
        waitFor("the e-cert", cached::exists);
        // ISO-8859-1 maps every byte to one character, so the binary PDF reads as a string and the
        // contract line can be searched in it.
        assertTrue(new String(Files.readAllBytes(cached.toPath()), "ISO-8859-1")
                .contains(String.format("Contract no: WC%06d", id)));
        click(pdf, R.id.tv_pdf_download);
        waitFor("the copy", () -> find(latestDialog().getWindow().getDecorView(), string(R.string.e_cert_download_success)) != null);
        File[] copies = new File(Environment.getExternalStorageDirectory(), "ShunHing/E-cert").listFiles();
        // Exactly one copy must be saved, and its byte length must equal the cached PDF's.
        assertEquals(1, copies.length);
        assertEquals(cached.length(), copies[0].length());
    }

    @Test
    public void opensARejectedWarrantyWithItsDataForResubmission() throws Exception {
        ActivityController<MainActivity> main = logIn();
        // Status "2" with the reason "Invoice unreadable" is what the list shows as Invalid.
        int id = registered(101, false, "2");
        ApplicationDetailsActivity details = details(main, "Invalid");
        assertTrue(texts(details.getWindow().getDecorView()).contains("Invoice unreadable\nInvoice unreadable"));
        click(details, R.id.tv_resubmit);
        WarrantyRegistrationActivity one = next(details);
        // Resubmitting opens step one and finishes the details screen.
        assertTrue(details.isFinishing());
        // The step's data arrive asynchronously, so the wait holds until the region has text
        // before the box is ticked and the step is sent.
        waitFor("the mailing address", () -> text(one, R.id.tvRegion).length() > 0);
        click(one, R.id.tv_checked_icon2);
        click(one, R.id.tv_next_submit);

        WarrantyRegistrationProductActivity two = next(one);
        // Step two is ready only when both the sub-model row and the region are filled; the ids
        // sent as 1, 11, 101, D1 and R12 come back as their names.
        waitFor("the product", () -> find(two, "AR-OD09 outdoor unit") != null && text(two, R.id.tvRegion).length() > 0);
        assertTrue(texts(two.getWindow().getDecorView()).containsAll(List.of("Aurora", "Air Conditioner", "AR-AC09",
                "SUB-9", "SN-9", "Garden Estate", "Hong Kong Island", "Wan Chai")));
        two.etSerialNo.setText("SN-10");
        click(two, R.id.tv_next_submit);

        WarrantyRegistrationPurchaseActivity three = next(two);
        // The dealer id W1 is shown as Harbour Electrical once the dealer list has loaded.
        waitFor("the dealer", () -> text(three, R.id.tvDealer).equals("Harbour Electrical"));
        assertEquals("2024-01-15 INV-9 CARD-9", text(three, R.id.et_purchase_date) + " "
                + text(three, R.id.et_invoice_no) + " " + text(three, R.id.et_purchase_card_no));
        // The delete button is visible because the product photo 9103 is already attached.
        assertEquals(View.VISIBLE, three.findViewById(R.id.tv_product_photo_delete).getVisibility());
        type(three, R.id.et_invoice_no, "INV-10");
        click(three, R.id.tv_purchase_submit);
        waitFor("the resubmission", () -> shadowOf(three).peekNextStartedActivity() != null);
        assertEquals(WarrantyRegistrationsCompleteActivity.class.getName(),
                shadowOf(three).getNextStartedActivity().getComponent().getClassName());

        // The resubmission updates the same warranty rather than adding one: there is still one
        // entry, its status is back to "3", the serial and invoice are changed, and the dealer and
        // photo id are kept.
        assertEquals(1, server.warranties.size());
        JsonObject w = server.warranties.get(id);
        assertEquals("3", w.get("statusType").getAsString());
        assertEquals("SN-10 INV-10 W1", w.get("serialNo").getAsString() + " " + w.get("invoiceNo").getAsString()
                + " " + w.get("dealerId").getAsString());
        assertEquals(9103, w.get("productPhotoId").getAsInt());
        // The resent sub-model arrives under the key subModelNoId, while registered wrote it as
        // SubModelNoId.
        assertEquals(501, w.getAsJsonArray("subModelNoList").get(0).getAsJsonObject().get("subModelNoId").getAsInt());
    }
}
