package com.evnevo.shunhing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.evnevo.shunhing.AppConstants;
import com.evnevo.shunhing.AppTestCase;
import com.evnevo.shunhing.MainActivity;
import com.evnevo.shunhing.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.Collections;
import java.util.function.Consumer;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * What the service-appointment tests share: a member or a guest in the main screen, the three booking steps
 * filled the way a user fills them, and bookings a member or a guest made earlier (through the backend's own
 * paths). The screen is tall, so that every row of a list is laid out.
 */
@Config(qualifiers = "w400dp-h2000dp")
public abstract class ServiceAppointmentTestCase extends AppTestCase {

    /** The main screen; it is launched singleTask, so the screens that start it again reach this one. */
    protected ActivityController<MainActivity> main;

    /** What a user allows when asked, and the phone's device id. */
    @Before
    public void userAllowsPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE))
                .setDeviceId("356938035643809");
    }

    /** The seeded member logs in on the login screen; the main screen. */
    protected MainActivity loginMember() {
        LoginActivity login = loginScreen();
        type(login, R.id.et_login_id, "demo@example.com");
        type(login, R.id.et_login_pwd, "Passw0rd1");
        click(login, R.id.tv_login_submit);
        waitFor("the login", login::isFinishing);
        return startMain(login);
    }

    /** "Continue as guest" on the login screen; the main screen. */
    protected MainActivity guest() {
        LoginActivity login = loginScreen();
        click(login, R.id.tv_login_guest);
        return startMain(login);
    }

    private LoginActivity loginScreen() {
        RuntimeEnvironment.getApplication().getSharedPreferences(AppConstants.openFirstAppKey, Context.MODE_PRIVATE)
                .edit().putBoolean("FIRST", false).commit();
        return next(Robolectric.buildActivity(GuideActivity.class).setup().get());
    }

    private MainActivity startMain(Activity from) {
        main = Robolectric.buildActivity(MainActivity.class, shadowOf(from).getNextStartedActivity()).setup();
        quiet();
        return main.get();
    }

    /** The main screen started again from this screen: being singleTask, the running one gets the intent. */
    protected MainActivity backToMain(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        try {
            assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, from.getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        main.newIntent(intent);
        quiet();
        return main.get();
    }

    /** Taps the row showing this text in the sheet or dialog shown last. */
    protected static void pick(String text) {
        settle();
        tap(latestDialog().getWindow().getDecorView(), text);
    }

    /** The texts of the dialog shown last. */
    protected static String dialogText() {
        return String.join("|", texts(latestDialog().getWindow().getDecorView()));
    }

    /** Starts the screen the parent started for a result, lets the user act on it and hands its result back. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> void forResult(Activity parent, Consumer<T> user) {
        ShadowActivity.IntentForResult request = shadowOf(parent).getNextStartedActivityForResult();
        assertNotNull(parent.getClass().getSimpleName() + " started no screen for a result", request);
        shadowOf(parent).getNextStartedActivity();
        T child = launch(request.intent);
        user.accept(child);
        assertTrue(child.isFinishing());
        shadowOf(parent).receiveResult(request.intent, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Step 2 as a user fills it: brand, category, model from the model list, district, region, estate. */
    protected static void fillProduct(ServiceAppointmentProductActivity product) {
        click(product, R.id.tvBrand);
        pick("Aurora");
        quiet();
        click(product, R.id.tvProduct);
        pick("Air Conditioner");
        click(product, R.id.et_product_model_no);
        forResult(product, (ModelNoListActivity list) -> {
            quiet();
            tap(list.getWindow().getDecorView(), "AR-AC09");
        });
        fillAddress(product);
        type(product, R.id.et_name_estate, "Harbour Court");
    }

    protected static void fillAddress(ServiceAppointmentProductActivity product) {
        click(product, R.id.tvDistrict);
        pick("Kowloon");
        quiet();
        click(product, R.id.tvRegion);
        pick("Kowloon City");
    }

    /** Step 1 done: its next button opens step 2, whose lists are then loaded. */
    protected static ServiceAppointmentProductActivity toProduct(ServiceAppointmentPersonalActivity personal) {
        click(personal, R.id.tv_next_submit);
        ServiceAppointmentProductActivity product = next(personal);
        quiet();
        return product;
    }

    /** Step 2 done: its next button opens step 3, whose lists are then loaded. */
    protected static ServiceAppointmentDetailsActivity toDetails(ServiceAppointmentProductActivity product) {
        click(product, R.id.tv_next_submit);
        ServiceAppointmentDetailsActivity details = next(product);
        quiet();
        return details;
    }

    /** Step 3 as a user fills it: service type, the first enabled date, a time range, the clause. */
    protected static void fillDetails(ServiceAppointmentDetailsActivity details) {
        click(details, R.id.tvSelectService);
        pick("Repair");
        click(details, R.id.tvBookingDate);
        pick(enabledDate());
        click(details, R.id.tvServiceDateTime);
        pick("14:00 - 18:00");
        click(details, R.id.tv_checked_icon2);
    }

    /** A date the backend enables for booking (from the day after tomorrow, Sundays left out). */
    protected static String enabledDate() {
        LocalDate d = LocalDate.now().plusDays(2);
        return (d.getDayOfWeek() == DayOfWeek.SUNDAY ? d.plusDays(1) : d).toString();
    }

    // ------------------------------------------------------------------ earlier bookings, through the backend's paths

    protected static JsonObject post(String path, String authorization, RequestBody body) {
        Request.Builder request = new Request.Builder().url(server.baseUrl() + path).post(body);
        if (authorization != null) {
            request.header("Authorization", authorization);
        }
        try (Response r = new OkHttpClient().newCall(request.build()).execute()) {
            return new JsonParser().parse(r.body().string()).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A file uploaded as the booking screen uploads it; its id. */
    protected static int upload(String name, byte[] bytes) {
        JsonObject r = post("mobile_api/mobileFileStoreService/UploadFileList", null, new MultipartBody.Builder()
                .setType(MultipartBody.FORM).addFormDataPart("fileName0", name, RequestBody.create(null, bytes))
                .addFormDataPart("Directory", "Service").build());
        return r.getAsJsonArray("data").get(0).getAsJsonObject().get("fileId").getAsInt();
    }

    /** The bytes the backend serves for a stored file. */
    protected static byte[] downloaded(int fileId) {
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(AppConstants.fileDownloadUrl + fileId).build()).execute()) {
            return r.body().bytes();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A booking sent as the booking screen sends it, by the owner ("memberId":1 or "devicesId":..); its id. */
    protected static int booked(String owner, int... fileIds) {
        StringBuilder files = new StringBuilder();
        for (int id : fileIds) {
            files.append(files.length() > 0 ? "," : "").append("{\"id\":").append(id).append('}');
        }
        post("mobile_api/mobileServiceAppointment/SubmitService", null, json("{" + owner + ",\"serviceId\":0,"
                + "\"title\":\"Mr\",\"firstName\":\"Tai Man\",\"lastName\":\"Chan\",\"brandId\":1,\"productCategoryId\":11,"
                + "\"modelNoId\":101,\"serviceTypeId\":1,\"symtoms\":\"Noisy fan\",\"serviceNameOfEstate\":\"Harbour Court\","
                + "\"serviceDistrictId\":\"D2\",\"serviceRegionId\":\"R22\",\"preferredBookingDate\":[{\"preferredBookingDate\":\""
                + enabledDate() + "\",\"preferredBookingRange\":\"T1\"}],\"fileStores\":[" + files + "]}"));
        return Collections.max(server.services.keySet());
    }

    protected static RequestBody json(String text) {
        return RequestBody.create(MediaType.parse("application/json"), text);
    }
}
