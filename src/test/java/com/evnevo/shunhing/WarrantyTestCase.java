package com.evnevo.shunhing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dmcbig.mediapicker.PickerActivity;
import com.dmcbig.mediapicker.entity.Media;
import com.evnevo.shunhing.activity.GuideActivity;
import com.evnevo.shunhing.activity.LoginActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Helpers of the warranty tests: the member's login, warranties the member has registered, taps on lists. */
public abstract class WarrantyTestCase extends AppTestCase {

    /** The main screen after the seeded member logs in on the login screen of a later launch. */
    protected static ActivityController<MainActivity> logIn() {
        RuntimeEnvironment.getApplication().getSharedPreferences(AppConstants.openFirstAppKey, Context.MODE_PRIVATE)
                .edit().putBoolean("FIRST", false).commit();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        LoginActivity login = next(Robolectric.buildActivity(GuideActivity.class).setup().get());
        type(login, R.id.et_login_id, "demo@example.com");
        type(login, R.id.et_login_pwd, "Passw0rd1");
        click(login, R.id.tv_login_submit);
        waitFor("the login", () -> shadowOf(login).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup();
    }

    /**
     * A registration of model modelNoId (brand 1, category 11) sent as the app sends it, with the
     * logged-in member's token: isSave true leaves a draft; otherwise the back office then gives
     * it statusType ("3" leaves it pending). Returns its id.
     */
    protected static int registered(int modelNoId, boolean isSave, String statusType) throws Exception {
        String body = "{\"warrantyId\":0,\"memberId\":1,\"brandId\":1,\"productCategoryId\":11,\"modelNoId\":" + modelNoId
                + ",\"modelNoName\":\"\",\"serialNo\":\"SN-9\",\"assetNameOfEstate\":\"Garden Estate\",\"assetDistrictId\":\"D1\","
                + "\"assetRegionId\":\"R12\",\"purchaseDates\":\"2024-01-15\",\"dealerId\":\"W1\",\"price\":1999,"
                + "\"invoiceNo\":\"INV-9\",\"guaranteeRegistrationCardNo\":\"CARD-9\",\"purchaseInvoiceId\":" + (isSave ? 0 : 9101)
                + ",\"guaranteeRegistrationCardId\":" + (isSave ? 0 : 9102) + ",\"productPhotoId\":" + (isSave ? 0 : 9103)
                + ",\"subModelNoList\":[{\"SubModelNoId\":501,\"SerialNo\":\"SUB-9\"}],\"isSave\":" + isSave + "}";
        new OkHttpClient().newCall(new Request.Builder()
                .url(server.baseUrl() + "mobile_api/mobileWarrantyService/SubmitWarranty")
                .header("Authorization", AppConstants.pendingAction)
                .post(RequestBody.create(MediaType.parse("application/json"), body)).build()).execute().close();
        int id = server.warranties.keySet().stream().mapToInt(Integer::intValue).max().getAsInt();
        if (!isSave && !statusType.equals("3")) {
            server.setWarrantyStatus(id, statusType, "Invoice unreadable");
        }
        return id;
    }

    /**
     * The gallery's answer for the picture slot tapped on the purchase step: a photo the picker
     * hands back, as Android would; a photo that goes on to the cropper comes back cropped.
     */
    protected static void addPhoto(Activity purchase, int addId, String name) throws Exception {
        pickPhoto(purchase, addId, name);
        Intent crop = shadowOf(purchase).getNextStartedActivity();
        if (crop != null) {
            Activity cropper = launch(crop);
            shadowOf(purchase).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        }
    }

    /** The gallery hands back a photo for the picture slot tapped on the purchase step (a product photo then waits for its crop). */
    protected static void pickPhoto(Activity purchase, int addId, String name) throws Exception {
        click(purchase, addId);
        click(latestDialog().findViewById(R.id.txt_item2));
        Intent picker = shadowOf(purchase).getNextStartedActivity();
        assertEquals(PickerActivity.class.getName(), picker.getComponent().getClassName());
        File file = new File(purchase.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ArrayList<Media> picked = new ArrayList<>();
        picked.add(new Media(file.getPath(), name, 1, file.length(), 1));
        shadowOf(purchase).receiveResult(picker, PickerActivity.RESULT_CODE,
                new Intent().putParcelableArrayListExtra(PickerActivity.SELECT_RESULT, picked));
    }

    /** The first text view (itself or under root) whose text contains text, or null. */
    protected static View find(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected static View find(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    /** A touch on the text: the nearest view under the finger that takes taps gets it. */
    protected static void tap(View root, String text) {
        View view = find(root, text);
        assertNotNull("nothing shows " + text, view);
        tap(view);
    }

    /** The row of a list that shows the text. */
    protected static View row(View list, String text) {
        View view = find(list, text);
        assertNotNull("no row shows " + text, view);
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Taps the view until the chooser it opens lists the row (its list may still be loading), then picks the row. */
    protected static void choose(Activity activity, int id, String row) {
        long[] tapped = {0};
        waitFor(row, () -> {
            if (System.currentTimeMillis() - tapped[0] > 300) {
                tapped[0] = System.currentTimeMillis();
                click(activity, id);
                settle();
            }
            Dialog sheet = latestDialog();
            return sheet != null && sheet.isShowing() && find(sheet.getWindow().getDecorView(), row) != null;
        });
        tap(latestDialog().getWindow().getDecorView(), row);
    }

    /** The message of the error dialog shown last, which its button then closes. */
    protected static String dialogMessage() {
        Dialog dialog = latestDialog();
        String message = ((TextView) dialog.findViewById(R.id.tv_system_error_msg)).getText().toString();
        click(dialog.findViewById(R.id.tv_btn_one_txt));
        return message;
    }

    protected static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** Lets answers still on their way arrive, as a user waits for the spinner to go. */
    protected static void pause() {
        long end = System.currentTimeMillis() + 500;
        waitFor("a moment", () -> System.currentTimeMillis() > end);
    }

    /** The warranty list that the main screen shows. */
    protected static View warrantyList(MainActivity main) {
        settle();
        return main.findViewById(R.id.rv_status_list);
    }
}
