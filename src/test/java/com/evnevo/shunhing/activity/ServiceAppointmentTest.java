/*
 * Tests booking a service appointment through three screens (personal details, product and
 * address, service details) starting from the drawer, the home screen, the warranty list, an
 * asset's detail screen and the scanner. The helpers fillProduct, toDetails and fillDetails move a
 * booking through those steps. lastService reads back what the server stored, and the test
 * compares it field by field. openRecord and records reach the member's service-record list, where
 * detail screens show attachments, cancel a booking or play audio. Further tests cover the refusal
 * of each required field, which booking dates can be picked, and scanned order numbers the server
 * does not know.
 */
package com.evnevo.shunhing.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.dmcbig.mediapicker.TakePhotoActivity;
import com.evnevo.shunhing.AppConstants;
import com.evnevo.shunhing.MainActivity;
import com.evnevo.shunhing.R;
import com.evnevo.shunhing.ui.serviceappointment.ServiceAppointmentRecodeListFragment;
import com.evnevo.shunhing.ui.widgets.WavePopWindow;
import com.google.gson.JsonObject;
import com.yzq.zxinglibrary.android.CaptureActivity;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Service appointments: booking in three steps from each entry, by a scanned code, details, cancel, audio. */
public class ServiceAppointmentTest extends ServiceAppointmentTestCase {

    /** The member's service records, and the detail screen that the row of that status opens. */
    private static <T extends Activity> T openRecord(MainActivity home, String status) {
        // Opens the record list, taps the row showing the given status and returns the detail
        // screen it started; quiet() is called after each step that waits on the server.
        click(home, R.id.tv_service_recode);
        quiet();
        tap(home.findViewById(R.id.rv_service_list), status);
        quiet();
        return next(home);
    }

    private static JsonObject lastService() {
        // The service with the highest id; Collections.max throws NoSuchElementException if no
        // service is stored, so callers use it only after a booking is sent.
        return server.services.get(Collections.max(server.services.keySet()));
    }

    private static String records(MainActivity main) {
        // Fails unless the record-list fragment fills content_frame, so the joined texts come from
        // that list, with rows separated by "|".
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof ServiceAppointmentRecodeListFragment);
        return String.join("|", texts(main.findViewById(R.id.rv_service_list)));
    }

    @Test
    public void memberBooksFromTheDrawerInThreeStepsWithAPhoto() {
        MainActivity home = loginMember();
        click(home, R.id.tv_services_appointment);
        ServiceAppointmentPersonalActivity personal = next(home);
        // For a logged-in member the first name is prefilled from the account.
        assertEquals("Tai Man", text(personal, R.id.et_register_f_name));
        ServiceAppointmentProductActivity product = toProduct(personal);
        fillProduct(product);
        ServiceAppointmentDetailsActivity details = toDetails(product);
        fillDetails(details);
        type(details, R.id.et_service_symptoms_issue, "No cold air");
        click(details, R.id.tvAddPicOne);
        // txt_item2 in the add-attachment dialog takes a photo; forResult runs the camera screen
        // and delivers its result back to details.
        click(latestDialog().findViewById(R.id.txt_item2));
        forResult(details, (TakePhotoActivity camera) -> click(camera, TakePhotoActivity.SHOOT_ID));
        assertEquals(View.VISIBLE, details.findViewById(R.id.iv_img_one).getVisibility());
        click(details, R.id.tv_next_submit);
        quiet();
        ServiceAppointmentCompleteActivity done = next(details);

        JsonObject booking = lastService();
        assertEquals(1, booking.get("memberId").getAsInt());
        assertEquals(101, booking.get("modelNoId").getAsInt());
        assertEquals("R22", booking.get("serviceRegionId").getAsString());
        assertEquals("No cold air", booking.get("symtoms").getAsString());
        // The first preferred date sent is the one fillDetails picked, enabledDate().
        assertEquals(enabledDate(), booking.getAsJsonArray("preferredBookingDate").get(0).getAsJsonObject().get("preferredBookingDate").getAsString());
        assertEquals(1, booking.getAsJsonArray("fileStores").size());
        assertTrue(texts(done.getWindow().getDecorView()).contains("Thank you!"));
        click(done, R.id.tv_go_home_submit);
        String list = records(backToMain(done));
        // The joined list is the assertion message, so a failure shows what the records actually
        // held.
        assertTrue(list, list.contains("Pending") && list.contains("Aurora Air Conditioner AR-AC09"));
    }

    /** The network drops after the photo went up; the user deletes the photo and sends again. */
    @Test
    public void aPhotoDeletedAfterAFailedSendIsNotSentWithTheRetry() {
        MainActivity home = loginMember();
        click(home, R.id.tv_services_appointment);
        ServiceAppointmentProductActivity product = toProduct(next(home));
        fillProduct(product);
        ServiceAppointmentDetailsActivity details = toDetails(product);
        fillDetails(details);
        click(details, R.id.tvAddPicOne);
        click(latestDialog().findViewById(R.id.txt_item2));
        forResult(details, (TakePhotoActivity camera) -> click(camera, TakePhotoActivity.SHOOT_ID));
        // The photo's upload is under way when the network drops; the booking itself is not sent.
        details.findViewById(R.id.tv_next_submit).performClick();
        online(false);
        quiet();
        assertTrue(server.services.isEmpty());
        // The failed send leaves nothing on the server and the submit button enabled again, so the
        // user can retry.
        assertTrue(details.findViewById(R.id.tv_next_submit).isEnabled());
        online(true);
        click(details, R.id.tv_one_delete);
        click(details, R.id.tv_next_submit);
        quiet();
        // After the photo is deleted the retry sends an empty fileStores, not the photo uploaded
        // before the drop.
        assertEquals(0, lastService().getAsJsonArray("fileStores").size());
    }

    @Test
    public void guestBooksFromTheHomeScreenByDeviceId() {
        MainActivity home = guest();
        click(home, R.id.iv_appointment);
        ServiceAppointmentPersonalActivity personal = next(home);
        click(personal, R.id.tv_mrs_txt);
        type(personal, R.id.et_register_f_name, "Siu Ming");
        type(personal, R.id.et_register_l_name, "Wong");
        type(personal, R.id.et_mobile_no, "61234567");
        type(personal, R.id.et_register_email, "ming@example.com");
        ServiceAppointmentProductActivity product = toProduct(personal);
        fillProduct(product);
        ServiceAppointmentDetailsActivity details = toDetails(product);
        fillDetails(details);
        click(details, R.id.tv_next_submit);
        quiet();
        ServiceAppointmentCompleteActivity done = next(details);

        JsonObject booking = lastService();
        // A guest booking is sent with memberId 0 and is identified by the device id instead.
        assertEquals(0, booking.get("memberId").getAsInt());
        assertEquals("356938035643809", booking.get("devicesId").getAsString());
        assertEquals("Mrs", booking.get("title").getAsString());
        assertEquals("61234567", booking.get("mobileNo").getAsString());
        click(done, R.id.tv_go_home_submit);
        assertTrue(records(backToMain(done)).contains("Pending"));
    }

    /** The warranty list's and the asset detail's "book service" start a booking of that product, locked to it. */
    @Test
    public void warrantyListAndMyAssetBookTheirProduct() {
        MainActivity home = loginMember();
        // One uploaded file id serves as invoice, card and product photo in the warranty posted
        // below.
        int photo = upload("photo.png", new byte[] {1});
        post("mobile_api/mobileWarrantyService/SubmitWarranty", AppConstants.pendingAction, json("{\"warrantyId\":0,\"isSave\":false,"
                + "\"brandId\":2,\"productCategoryId\":21,\"modelNoId\":201,\"serialNo\":\"WM-1\",\"purchaseDate\":\""
                + LocalDate.now().minusDays(30) + "\",\"purchaseInvoiceId\":" + photo + ",\"guaranteeRegistrationCardId\":" + photo
                + ",\"productPhotoId\":" + photo + ",\"assetNameOfEstate\":\"Sea View\",\"assetDistrictId\":\"D3\",\"assetRegionId\":\"R31\"}"));
        // The warranty just posted is taken as the one with the highest id.
        int warrantyId = Collections.max(server.warranties.keySet());
        // Sets the warranty's status to "1" before the warranty list is opened.
        server.setWarrantyStatus(warrantyId, "1", "");

        click(home, R.id.rl_warranty);
        click(home, R.id.tv_warranty_status_list);
        quiet();
        click(home.findViewById(R.id.layoutAppointment));
        quiet();
        ServiceAppointmentPersonalActivity personal = next(home);
        quiet();
        // A booking started from the warranty locks the personal fields, and the next screen locks
        // brand and prefills model and region.
        assertFalse(personal.findViewById(R.id.et_register_f_name).isEnabled());
        ServiceAppointmentProductActivity product = toProduct(personal);
        assertEquals("BL-WM700", text(product, R.id.et_product_model_no));
        assertEquals("Sha Tin", text(product, R.id.tvRegion));
        assertFalse(product.findViewById(R.id.tvBrand).isEnabled());

        click(home, R.id.rl_my_asset);
        quiet();
        // The same warranty is reached again through My Asset; its detail screen's button starts
        // another booking.
        click(home.findViewById(R.id.rl_item));
        MyAssetDetailActivity asset = next(home);
        quiet();
        click(asset, R.id.btnSvcAppointment);
        quiet();
        personal = next(asset);
        product = toProduct(personal);
        assertEquals("WM-1", text(product, R.id.et_serial_no));
        ServiceAppointmentDetailsActivity details = toDetails(product);
        fillDetails(details);
        click(details, R.id.tv_next_submit);
        quiet();
        assertEquals(ServiceAppointmentCompleteActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
        JsonObject booking = lastService();
        // The booking carries both the warranty id and asset id 1, and the estate name from the
        // warranty's asset address.
        assertEquals(warrantyId, booking.get("warrantyId").getAsInt());
        assertEquals(1, booking.get("myAssetId").getAsInt());
        assertEquals("Sea View", booking.get("serviceNameOfEstate").getAsString());
    }

    @Test
    public void scannedServiceOrderFillsTheProductAndIsBooked() {
        MainActivity home = loginMember();
        click(home, R.id.tv_scanner_icon);
        // scan types the code into the capture screen and confirms it; a known service-order
        // number opens the booking at step one with the product filled in.
        scan(home, "SO1000001");
        ServiceAppointmentPersonalActivity personal = next(home);
        ServiceAppointmentProductActivity product = toProduct(personal);
        assertEquals("AR-AC09", text(product, R.id.et_product_model_no));
        assertEquals("AC09-000123", text(product, R.id.et_serial_no));
        // A second code scanned on step 2 replaces the product.
        click(product, R.id.layoutScan);
        // A second scan on the product step replaces the first order's product, so model 201 and
        // its serial are what get sent.
        scan(product, "SO1000002");
        assertEquals("Washing Machine", text(product, R.id.tvProduct));
        fillAddress(product);
        type(product, R.id.et_street_name, "Nathan Road");
        ServiceAppointmentDetailsActivity details = toDetails(product);
        fillDetails(details);
        click(details, R.id.tv_next_submit);
        quiet();
        JsonObject booking = lastService();
        assertEquals(201, booking.get("modelNoId").getAsInt());
        assertEquals("WM700-004567", booking.get("serialNo").getAsString());
    }

    @Test
    public void pendingDetailShowsTheAttachmentsAndPlaysTheAudio() {
        int photo = upload("photo.png", new byte[] {1, 2});
        int audio = upload("record_1.mp3", new byte[] {3, 4});
        // A member booking with a photo and an audio file attached.
        int id = booked("\"memberId\":1", photo, audio);
        MainActivity home = loginMember();
        ServiceAppointmentPendingDetailsActivity detail = openRecord(home, "Pending");
        assertEquals(server.services.get(id).get("serviceOrderNo").getAsString(), text(detail, R.id.tvServiceOrderNo));
        assertEquals("Noisy fan", text(detail, R.id.tv_pending_issue_val));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_audio_iconTwo).getVisibility());
        click(detail, R.id.rl_img_one);
        // The image opens a viewer with imageUrl set to fileDownloadUrl followed by the file id.
        assertEquals(AppConstants.fileDownloadUrl + photo, shadowOf(detail).getNextStartedActivity().getStringExtra("imageUrl"));
        click(detail, R.id.rl_img_two);
        // Audio is handed to ACTION_VIEW with the download URL as data, not played in the app.
        Intent play = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals(AppConstants.fileDownloadUrl + audio, play.getDataString());
    }

    @Test
    public void cancelledAppointmentShowsAsCancelledInTheRecords() {
        int id = booked("\"memberId\":1");
        MainActivity home = loginMember();
        ServiceAppointmentPendingDetailsActivity detail = openRecord(home, "Pending");
        // On a pending booking this button cancels, asking first in a dialog.
        click(detail, R.id.tv_next_submit);
        assertTrue(dialogText().contains(detail.getString(R.string.appointment_successful_cancel_txt)));
        click(latestDialog().findViewById(R.id.tv_ok));
        quiet();
        // Confirming sets the server's statusId to "CL", and the list then shows Cancelled with no
        // Pending row.
        assertEquals("CL", server.services.get(id).get("statusId").getAsString());
        String list = records(backToMain(detail));
        assertTrue(list, list.contains("Cancelled") && !list.contains("Pending"));
    }

    @Test
    public void decliningTheCancelDialogLeavesTheConfirmedAppointmentCancellable() {
        // Status "V" is listed as Confirmed, and the row opens the confirmed-detail screen.
        server.setServiceStatus(booked("\"memberId\":1"), "V", "");
        MainActivity home = loginMember();
        ServiceAppointmentSuccessfulDetailsActivity detail = openRecord(home, "Confirmed");
        click(detail, R.id.tv_next_submit);
        // Cancel in the dialog, and later the back key, must both leave the button enabled for
        // another try.
        click(latestDialog().findViewById(R.id.tv_cancel));
        assertTrue(detail.findViewById(R.id.tv_next_submit).isEnabled());
        click(detail, R.id.tv_next_submit);
        latestDialog().onBackPressed();
        settle();
        assertTrue(detail.findViewById(R.id.tv_next_submit).isEnabled());
    }

    @Test
    public void recordedAudioIsAttachedPlayedAndSent() throws IOException {
        MainActivity home = loginMember();
        click(home, R.id.tv_services_appointment);
        ServiceAppointmentPersonalActivity personal = next(home);
        ServiceAppointmentProductActivity product = toProduct(personal);
        fillProduct(product);
        ServiceAppointmentDetailsActivity details = toDetails(product);
        click(details, R.id.tvAddPicOne);
        // txt_item opens the recorder popup rather than the camera.
        click(latestDialog().findViewById(R.id.txt_item));
        settle();
        PopupWindow recorder = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(recorder.getContentView().findViewById(R.id.record));
        settle();
        click(recorder.getContentView().findViewById(R.id.stop));
        // What the microphone gave: the stand-in recorder takes no sound.
        String path = ((WavePopWindow) recorder).getRecordedFilePath();
        // Writes bytes that begin with an ID3 header into the recorded file, so the upload has
        // known content to compare.
        Files.write(Paths.get(path), new byte[] {'I', 'D', '3', 3, 0});
        click(recorder.getContentView().findViewById(R.id.btnClose));
        assertFalse(recorder.isShowing());
        assertEquals(View.VISIBLE, details.findViewById(R.id.tv_audio_icon).getVisibility());
        // Tapping the first slot shows the audio bar for the recording.
        click(details, R.id.iv_img_one);
        assertEquals(View.VISIBLE, details.findViewById(R.id.ll_audio).getVisibility());
        fillDetails(details);
        click(details, R.id.tv_next_submit);
        quiet();
        int file = lastService().getAsJsonArray("fileStores").get(0).getAsJsonObject().get("id").getAsInt();
        // The file downloaded back from the booking's first fileStores entry must equal, byte for
        // byte, the file that was recorded.
        assertArrayEquals(Files.readAllBytes(Paths.get(path)), downloaded(file));
        assertTrue(path.endsWith(".mp3"));
    }

    /** The message shows in a dialog and the screen does not go on. */
    private static void refused(android.app.Activity step, int message) {
        // The dialog text is the failure message; no screen may have been started, and dismissing
        // here lets the next check see a fresh dialog.
        assertTrue(dialogText(), dialogText().contains(step.getString(message)));
        assertNull(shadowOf(step).peekNextStartedActivity());
        latestDialog().dismiss();
    }

    @Test
    public void eachStepRefusesAnEmptyRequiredFieldOrARefusedPhoneNumber() {
        MainActivity home = guest();
        click(home, R.id.tv_services_appointment);
        ServiceAppointmentPersonalActivity personal = next(home);
        type(personal, R.id.et_register_f_name, "Siu Ming");
        type(personal, R.id.et_register_l_name, "Wong");
        type(personal, R.id.et_register_email, "ming@example.com");
        click(personal, R.id.tv_next_submit);
        // With no phone number the step refuses with register_null.
        refused(personal, R.string.register_null);
        // A leading 3, seven digits and nine digits are each refused with change_cc_email_invalid.
        for (String phone : new String[] {"31234567", "6123456", "612345678"}) {
            type(personal, R.id.et_mobile_no, phone);
            click(personal, R.id.tv_next_submit);
            refused(personal, R.string.change_cc_email_invalid);
        }
        type(personal, R.id.et_mobile_no, "61234567");
        ServiceAppointmentProductActivity product = toProduct(personal);
        click(product, R.id.tv_next_submit);
        refused(product, R.string.register_null);
        fillProduct(product);
        // An estate name of a single space, with no building name, is refused as no address;
        // adding a building name is enough to go on.
        type(product, R.id.et_name_estate, " ");
        click(product, R.id.tv_next_submit);
        refused(product, R.string.address_null_msg);
        type(product, R.id.et_name_building, "Harbour Tower");
        ServiceAppointmentDetailsActivity details = toDetails(product);
        click(details, R.id.tv_next_submit);
        refused(details, R.string.register_null);
        // Each further submit fails on the next missing item: first the service type, then the
        // clause tick, then the date and time.
        click(details, R.id.tvSelectService);
        pick("Repair");
        click(details, R.id.tv_next_submit);
        refused(details, R.string.service_appointment_checked_clause);
        click(details, R.id.tv_checked_icon2);
        click(details, R.id.tvBookingDate);
        pick(enabledDate());
        click(details, R.id.tv_next_submit);
        refused(details, R.string.service_appointment_select_date_time_error);
        // No refused step sent anything to the server.
        assertTrue(server.services.isEmpty());
    }

    @Test
    public void onlyTheBookingDatesTheServerEnablesCanBeChosen() {
        MainActivity home = loginMember();
        click(home, R.id.tv_services_appointment);
        ServiceAppointmentPersonalActivity personal = next(home);
        ServiceAppointmentProductActivity product = toProduct(personal);
        fillProduct(product);
        ServiceAppointmentDetailsActivity details = toDetails(product);
        android.app.Dialog before = latestDialog();
        click(details, R.id.tvBookingDate2);
        click(details, R.id.tvBookingDate3);
        // Tapping the second or third date before the first opens no dialog, so the latest dialog
        // is still the same object.
        assertTrue("a later date before the first", before == latestDialog());
        click(details, R.id.tvBookingDate);
        settle();
        java.util.List<String> shown = texts(latestDialog().getWindow().getDecorView());
        java.util.List<String> enabled = new java.util.ArrayList<>();
        // Expected dates run from today plus 2 to today plus 15, excluding Sundays; those 14 days
        // always hold exactly 2 Sundays, so 12 dates are expected.
        for (LocalDate d = LocalDate.now().plusDays(2); d.isBefore(LocalDate.now().plusDays(16)); d = d.plusDays(1)) {
            if (d.getDayOfWeek() != java.time.DayOfWeek.SUNDAY) {
                enabled.add(d.toString());
            }
        }
        // The first text in the dialog is skipped; the rest must be exactly the expected dates, in
        // order.
        assertEquals(enabled, shown.subList(1, shown.size()));
        // Picks the last date allowed to check that the far end of the range can be chosen and is
        // shown in the field.
        pick(enabled.get(enabled.size() - 1));
        assertEquals(enabled.get(enabled.size() - 1), text(details, R.id.tvBookingDate));
    }

    private static void scan(android.app.Activity from, String code) {
        forResult(from, (CaptureActivity camera) -> {
            type(camera, CaptureActivity.CONTENT_ID, code);
            click(camera, CaptureActivity.CONFIRM_ID);
        });
        quiet();
    }

    @Test
    public void anOrderNumberTheServerDoesNotKnowShowsItsMessage() {
        MainActivity home = loginMember();
        click(home, R.id.tv_scanner_icon);
        scan(home, "SO9999999");
        // An unknown order number shows a Notice dialog with the server's message, and no screen
        // opens.
        assertEquals("Notice|Service order SO9999999 was not found.|OK", dialogText());
        assertNull(shadowOf(home).peekNextStartedActivity());
        latestDialog().dismiss();
        click(home, R.id.tv_services_appointment);
        ServiceAppointmentPersonalActivity personal = next(home);
        ServiceAppointmentProductActivity product = toProduct(personal);
        click(product, R.id.layoutScan);
        scan(product, "SO0000000");
        assertEquals("Notice|Service order SO0000000 was not found.|OK", dialogText());
        // On the product step an unknown scan leaves the brand empty.
        assertEquals("", text(product, R.id.tvBrand));
    }
}
