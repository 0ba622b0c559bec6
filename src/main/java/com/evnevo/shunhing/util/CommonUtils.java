/*
 * Static helpers shared across screens: a main-thread check, email validation, keyboard and toast
 * handling, cached Glide request options, post-launch routing, network and foreground checks,
 * device id and payment link building, and the warranty submit call. Shared state sits in static
 * fields: four lazily built RequestOptions and one error dialog, which is reused so that a second
 * error is dropped while one is still on screen. submitWarranty ties several helpers together: it
 * checks isNetworkAvailable, turns the cache into a JSON request body, posts it through
 * ApiManager, and reports a failure through showErrorDialog. It clears the global
 * AppConstants.isWarrantyChanged flag on each outcome.
 */
package com.evnevo.shunhing.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.evnevo.shunhing.AppConstants;
import com.evnevo.shunhing.MainActivity;
import com.evnevo.shunhing.R;
import com.evnevo.shunhing.SHApplication;
import com.evnevo.shunhing.activity.LoginActivity;
import com.evnevo.shunhing.api.ApiConfig;
import com.evnevo.shunhing.api.ApiManager;
import com.evnevo.shunhing.api.ResponseCallback;
import com.evnevo.shunhing.base.BaseActivity;
import com.evnevo.shunhing.model.BaseResponse;
import com.evnevo.shunhing.model.SubModelNoList;
import com.evnevo.shunhing.model.SuccessBoolean;
import com.evnevo.shunhing.model.WarrantyDataCache;
import com.evnevo.shunhing.ui.widgets.SystemErrorDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommonUtils {

    /**
     * Built on first use by its getter and then handed to every caller, so a change made to the
     * cached options affects all later image loads.
     */
    private static RequestOptions imageOptions;
    private static RequestOptions roundedImageOptions;
    private static RequestOptions bannerImageOptions;
    private static RequestOptions basicImageOptions;
    /**
     * The one error dialog created by either showErrorDialog overload; while it is showing, both
     * overloads return without building another.
     */
    private static SystemErrorDialog errorDialog;

    /**
     * Throws IllegalStateException when the calling thread's Looper is not the main Looper, so
     * callers fail fast off the UI thread.
     */
    public static void checkMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("This method must be called from the UI thread.");
        }
    }

    public static boolean isValidEmail(String email) {
        if (TextUtils.isEmpty(email)) {
            return false;
        }

        Pattern emailPattern = Pattern.compile("^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$");
        Matcher matcher = emailPattern.matcher(email);
        return matcher.matches();
    }

    public static boolean hideKeyboard(Activity mActivity) {

        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Returns false without trying when the input method manager reports no active input.
        if (imm.isActive()) {
            // Uses the decor view's window token, so the keyboard is hidden whichever view in the
            // window has focus; HIDE_NOT_ALWAYS leaves a keyboard that was forced open showing.
            return imm.hideSoftInputFromWindow(mActivity.getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } else {
            return false;
        }

    }

    public static boolean hideKeyboard(View v, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Unlike the Activity overload, this skips the isActive check and passes no flags; the
        // result is whatever the input method manager reports.
        return imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    public static void showToast(Context context, String text) {

        try {
            Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
            // Centers the short toast on screen instead of the default bottom position.
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();

        } catch (Exception e) {
            // Failures such as showing a toast from a thread with no Looper are only logged, so
            // callers never see an exception.
            e.printStackTrace();
        }

    }

    /**
     * Options for general images: center crop, high priority and the default image on load errors.
     */
    public static RequestOptions getDefaultRequestOptions() {
        if (imageOptions == null) {
            imageOptions = new RequestOptions()
                    .centerCrop()
                    .priority(Priority.HIGH)
                    .error(R.mipmap.img_default);
        }
        return imageOptions;
    }

    public static RequestOptions getRoundedRequestOptions() {
        if (roundedImageOptions == null) {
            roundedImageOptions = new RequestOptions()
                    .centerCrop()
                    .circleCrop();

            // The options returned are rounded corners of radius 45 with no margin on all four
            // corners, high priority and the default error image.
            roundedImageOptions = RequestOptions.bitmapTransform(new RoundedCornersTransformation(45, 0, RoundedCornersTransformation.CornerType.ALL));

            roundedImageOptions = roundedImageOptions.priority(Priority.HIGH)
                    .error(R.mipmap.img_default);
        }
        return roundedImageOptions;
    }

    public static RequestOptions getBannerRequestOptions() {
        // The width is read on every call but only used while the options are first built, so
        // later calls keep the first size.
        int screenWidth = ScreenUtils.getScreenWidth(SHApplication.getInstance().getApplicationContext());
        if (bannerImageOptions == null) {
            // Fixes the target to a 16:9 box at full screen width; integer division rounds the
            // height down, e.g. 1080 wide gives 1080 * 9 / 16 = 607.
            bannerImageOptions = new RequestOptions()
                    .override(screenWidth, screenWidth * 9 / 16);

            bannerImageOptions = bannerImageOptions.transform(new RoundedCornersTransformation(60, 0, RoundedCornersTransformation.CornerType.ALL));

            bannerImageOptions = bannerImageOptions.priority(Priority.HIGH)
                    .error(R.mipmap.img_default);
        }
        return bannerImageOptions;
    }

    public static RequestOptions getBasicRequestOptions() {
        if (basicImageOptions == null) {
            basicImageOptions = new RequestOptions()
                    .priority(Priority.HIGH)
                    .error(R.mipmap.img_default);
        }
        return basicImageOptions;
    }

    public static void openHomeOrLogin(Activity activity) {
        // On the first launch this only clears the flag and finishes the activity without opening
        // anything; each later call routes by whether a current user exists.
        if (AppConstants.isFirstLaunch) {
            AppConstants.isFirstLaunch = false;
        } else {
            if (AppConstants.currentUser != null) {
                ActivityUtils.startActivity(activity, MainActivity.class);
            } else {
                ActivityUtils.startActivity(activity, LoginActivity.class);
            }
        }

        // The calling activity is finished on every path, including the first-launch one.
        activity.finish();
    }

    /**
     * With no network it shows the error toast, hides progress, clears the changed flag and
     * returns before anything is built; AppConstants.currentUser must be set, as its member id
     * goes into the body.
     */
    public static void submitWarranty(WarrantyDataCache cache, final BaseActivity activity) {
        // check network
        if (!isNetworkAvailable(activity)) {
            showToast(activity, activity.getResources().getString(R.string.network_error));
            activity.hideProgress();
            AppConstants.isWarrantyChanged = false;
            return;
        }

        JSONObject body = new JSONObject();
        try {
            // The stored warranty id is sent only when the user is logged in or remembered;
            // otherwise 0 is sent.
            if (AppConstants.isLoggedIn || AppConstants.isRememberMe) {
                body.put("warrantyId", cache.getWarrantyId());
            } else {
                body.put("warrantyId", 0);
            }
            body.put("memberId", AppConstants.currentUser.getMemberId());
            body.put("brandId", cache.getErpBrandId());
            body.put("productCategoryId", cache.getErpProductCategoryId());
            body.put("modelNoId", cache.getModelNoId());
            // Each empty or null text field is written back into the cache as "" before it is put,
            // so the body always carries a string and the cache is left holding those empty
            // strings.
            if (TextUtils.isEmpty(cache.getModelNoName())) {
                cache.setModelNoName("");
            }
            body.put("modelNoName", cache.getModelNoName());
            if (TextUtils.isEmpty(cache.getSerialNo())) {
                cache.setSerialNo("");
            }
            body.put("serialNo", cache.getSerialNo());
            if (TextUtils.isEmpty(cache.getMailingFlat())) {
                cache.setMailingFlat("");
            }
            body.put("mailingFlat", cache.getMailingFlat());
            if (TextUtils.isEmpty(cache.getMailingFloor())) {
                cache.setMailingFloor("");
            }
            body.put("mailingFloor", cache.getMailingFloor());
            if (TextUtils.isEmpty(cache.getMailingBlock())) {
                cache.setMailingBlock("");
            }
            body.put("mailingBlock", cache.getMailingBlock());
            if (TextUtils.isEmpty(cache.getMailingNameOfEstate())) {
                cache.setMailingNameOfEstate("");
            }
            body.put("mailingNameOfEstate", cache.getMailingNameOfEstate());
            if (TextUtils.isEmpty(cache.getMailingNameOfBuilding())) {
                cache.setMailingNameOfBuilding("");
            }
            body.put("mailingNameOfBuilding", cache.getMailingNameOfBuilding());
            if (TextUtils.isEmpty(cache.getMailingStreetNo())) {
                cache.setMailingStreetNo("");
            }
            body.put("mailingStreetNo", cache.getMailingStreetNo());
            if (TextUtils.isEmpty(cache.getMailingStreetName())) {
                cache.setMailingStreetName("");
            }
            body.put("mailingStreetName", cache.getMailingStreetName());
            if (TextUtils.isEmpty(cache.getMailingDistrictId())) {
                cache.setMailingDistrictId("");
            }
            body.put("mailingDistrictId", cache.getMailingDistrictId());
            if (TextUtils.isEmpty(cache.getMailingRegionId())) {
                cache.setMailingRegionId("");
            }
            body.put("mailingRegionId", cache.getMailingRegionId());
            if (TextUtils.isEmpty(cache.getMailingExtraAddress())) {
                cache.setMailingExtraAddress("");
            }
            body.put("mailingExtraAddress", cache.getMailingExtraAddress());
            if (TextUtils.isEmpty(cache.getAssetFlat())) {
                cache.setAssetFlat("");
            }
            body.put("assetFlat", cache.getAssetFlat());
            if (TextUtils.isEmpty(cache.getAssetFloor())) {
                cache.setAssetFloor("");
            }
            body.put("assetFloor", cache.getAssetFloor());
            if (TextUtils.isEmpty(cache.getAssetBlock())) {
                cache.setAssetBlock("");
            }
            body.put("assetBlock", cache.getAssetBlock());
            if (TextUtils.isEmpty(cache.getAssetNameOfEstate())) {
                cache.setAssetNameOfEstate("");
            }
            body.put("assetNameOfEstate", cache.getAssetNameOfEstate());
            if (TextUtils.isEmpty(cache.getAssetNameOfBuilding())) {
                cache.setAssetNameOfBuilding("");
            }
            body.put("assetNameOfBuilding", cache.getAssetNameOfBuilding());
            if (TextUtils.isEmpty(cache.getAssetStreetNo())) {
                cache.setAssetStreetNo("");
            }
            body.put("assetStreetNo", cache.getAssetStreetNo());
            if (TextUtils.isEmpty(cache.getAssetStreetName())) {
                cache.setAssetStreetName("");
            }
            body.put("assetStreetName", cache.getAssetStreetName());
            if (TextUtils.isEmpty(cache.getAssetDistrictId())) {
                cache.setAssetDistrictId("");
            }
            body.put("assetDistrictId", cache.getAssetDistrictId());
            if (TextUtils.isEmpty(cache.getAssetRegionId())) {
                cache.setAssetRegionId("");
            }
            body.put("assetRegionId", cache.getAssetRegionId());
            if (TextUtils.isEmpty(cache.getAssetExtraAddress())) {
                cache.setAssetExtraAddress("");
            }
            body.put("assetExtraAddress", cache.getAssetExtraAddress());
            if (TextUtils.isEmpty(cache.getPurchaseDate())) {
                cache.setPurchaseDate("");
            }
            body.put("purchaseDates", cache.getPurchaseDate());
            if (TextUtils.isEmpty(cache.getDealerId())) {
                cache.setDealerId("");
            }
            body.put("dealerId", cache.getDealerId());
            body.put("price", cache.getPrice());
            if (TextUtils.isEmpty(cache.getInvoiceNo())) {
                cache.setInvoiceNo("");
            }
            body.put("invoiceNo", cache.getInvoiceNo());
            if (TextUtils.isEmpty(cache.getCardNo())) {
                cache.setCardNo("");
            }
            body.put("guaranteeRegistrationCardNo", cache.getCardNo());
            // Ids of zero or below are all sent as 0, so a negative id never reaches the server.
            if (cache.getPurchaseInvoiceId() > 0) {
                body.put("purchaseInvoiceId", cache.getPurchaseInvoiceId());
            } else {
                body.put("purchaseInvoiceId", 0);
            }
            if (cache.getGuaranteeRegistrationCardId() > 0) {
                body.put("guaranteeRegistrationCardId", cache.getGuaranteeRegistrationCardId());
            } else {
                body.put("guaranteeRegistrationCardId", 0);
            }
            if (cache.getProductPhotoId() > 0) {
                body.put("productPhotoId", cache.getProductPhotoId());
            } else {
                body.put("productPhotoId", 0);
            }
            JSONArray jArray = new JSONArray();
            if (cache != null && cache.getSubModelIdList() != null && cache.getSubModelIdList().size() > 0) {
                for (SubModelNoList child : cache.getSubModelIdList()) {
                    JSONObject childParam = new JSONObject();
                    // Sub-model keys start with capital letters, unlike the camel-case keys of the
                    // outer body.
                    childParam.put("SubModelNoId", child.getSubModelNoId());
                    childParam.put("SerialNo", child.getSerialNo());
                    jArray.put(childParam);
                }
                // The list is always present in the body, and is empty when the cache has no sub
                // models.
                body.put("subModelNoList", jArray);
            } else {
                body.put("subModelNoList", jArray);
            }
            // The flag is always true here, so every call made through this method sends a save
            // request.
            body.put("isSave", true);

            // The JSON text is sent with the content type from ApiConfig, and the call takes
            // AppConstants.pendingAction along with it.
            RequestBody params = RequestBody.create(MediaType.parse(ApiConfig.jsonContentType), body.toString());
            ApiManager.getInstance().submitWarranty(new ResponseCallback<BaseResponse<SuccessBoolean>>() {
                @Override
                public void onSuccess(BaseResponse data) {
                    // goto warranty page
                    Bundle b = new Bundle();
                    // Opens MainActivity with the result key set to the warranty list, finishes
                    // this screen, then resets the login, remember-me and changed flags.
                    b.putString(AppConstants.resultKey, AppConstants.openWarrantyListKey);
                    ActivityUtils.startActivityWithExtras(activity, b, MainActivity.class);
                    activity.finish();
                    AppConstants.isLoggedIn = false;
                    AppConstants.isRememberMe = false;
                    AppConstants.isWarrantyChanged = false;
                }

                @Override
                public void onError(String error, int code) {
                    activity.hideProgress();
                    String msg = "";
                    // A 500 uses the localized warranty error text and a 502 shows the server's
                    // own error text; any other code leaves the dialog body empty.
                    if (code == 500) {
                        msg = activity.getResources().getString(R.string.system_error_warranty_msg);

                    } else if (code == 502) {
                        msg = error;
                    }

                    // The code is passed on to the dialog builder along with the title, body and
                    // button text.
                    showErrorDialog(activity, code, activity.getResources().getString(R.string.change_request_error_title),
                            msg, activity.getResources().getString(R.string.system_error_btn_warranty_txt));
                    AppConstants.isWarrantyChanged = false;
                    AppConstants.isLoggedIn = false;
                }
            }, AppConstants.pendingAction, params);
        } catch (JSONException e) {
            AppConstants.isWarrantyChanged = false;
            e.printStackTrace();
        }
    }

    /**
     * Both null and "" count as empty; a string of spaces counts as not empty.
     */
    public static boolean isNotEmpty(String text) {
        if (!TextUtils.isEmpty(text)) {
            return true;
        }
        return false;
    }

    /**
     * Both strings are parsed as yyyy-MM-dd; returns true when the old date is the same day as the
     * new one or later, so equal dates give true.
     */
    public static boolean isDateNotBefore(String oldDate, String newDate) {
        boolean isNotBefore = false;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        Date oldDateObject = null;
        Date newDateObject = null;

        try {
            oldDateObject = sdf.parse(oldDate);
            newDateObject = sdf.parse(newDate);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Compares epoch milliseconds from the parsed dates, each at midnight in the default time
        // zone.
        if (oldDateObject.getTime() >= newDateObject.getTime()) {
            isNotBefore = true;
        } else if (oldDateObject.getTime() < newDateObject.getTime()) {
            isNotBefore = false;
        }

        return isNotBefore;
    }

    public static boolean isNetworkAvailable(Context context) {

        // A missing connectivity service counts as no network.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }

        // No active network, or one not marked available, gives false.
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        return info != null && info.isAvailable();

    }

    public static void showErrorDialog(Activity context, int code, String title, String body, String btnText) {
        try {
            // Returns early while the shared dialog is showing, so the later call's message is not
            // shown.
            if (errorDialog != null && errorDialog.isShowing()) {
                return;
            }

            SystemErrorDialog.ErrorDialogBuilder builder = new SystemErrorDialog.ErrorDialogBuilder(context, code, title, body, btnText);
            errorDialog = builder.create();
            // The dialog is created and stored even when the activity is finishing or destroyed,
            // but it is shown only while the activity is alive.
            if (!context.isDestroyed() && !context.isFinishing()) {
                errorDialog.show();
            }

        } catch (Exception e) {
            // Any failure while building or showing the dialog falls back to a plain toast.
            showToast(context, "Error when show Dialog");
            e.printStackTrace();
        }
    }

    public static void showErrorDialog(Activity context, int code, String title, String body, String btnText, View.OnClickListener listener) {
        try {
            if (errorDialog != null && errorDialog.isShowing()) {
                return;
            }

            SystemErrorDialog.ErrorDialogBuilder builder = new SystemErrorDialog.ErrorDialogBuilder(context, code, title, body, btnText);
            // Same flow as the overload above, with a click handler added for the dialog button;
            // failures here are only logged, with no toast.
            builder.setOnButtonClickListener(listener);
            errorDialog = builder.create();

            if (!context.isDestroyed() && !context.isFinishing()) {
                errorDialog.show();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Null until an error dialog has first been built; afterwards it may refer to a dialog that
     * has already been dismissed.
     */
    public static SystemErrorDialog getErrorDialog() {
        return errorDialog;
    }

    public static boolean isAppInForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(context.ACTIVITY_SERVICE);

        // Looks for this app's own process and checks whether it is in the foreground.
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        // A null process list counts as not in the foreground.
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && context.getPackageName().equals(process.processName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds 16 characters, each from Math.random() * 10 cast down to a digit from 0 to 9, so
     * leading zeros can occur.
     */
    public static String generateRandomDigits() {
        String res = "";
        for (int x = 0; x < 16; x++)
            res += String.valueOf((int)(Math.random() * 10));
        return res;
    }

    /**
     * Saves and returns the device id: the phone's own id, else the one saved before, else new
     * random digits (a phone may give no id).
     */
    public static String saveDeviceId(String phoneId) {
        // An empty or null phone id falls back to the saved value, read with "" as the default so
        // that a missing entry also counts as empty.
        String deviceId = TextUtils.isEmpty(phoneId) ? SharedPrefs.getInstance().getString("DEVICE_ID", "") : phoneId;
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = generateRandomDigits();
        }
        // The id is written back even when unchanged, so the stored value always matches the
        // returned one.
        SharedPrefs.getInstance().putString("DEVICE_ID", deviceId).commit();
        return deviceId;
    }

    public static String getHostedCheckoutUrl(int warrantyId)
    {
        String servicesUrl = "https://api.service.example/api/services/";
        // cut "api/services/" off, keeping the trailing slash
        int lastslashIdx = servicesUrl.length() - 13;
        // The substring end index is exclusive, so the kept base still ends in a slash and the sub
        // path below can be joined directly.
        String baseUrl = servicesUrl.substring(0, lastslashIdx);
        String subUrl = "Payment/ShowHostedCheckout";
        int language = LanguageManager.getCurrentLanguage();
        // Language code 1 selects "en"; every other value selects "zh-HK".
        String lang = language == 1 ? "en" : "zh-HK";
        // For example, warranty 42 in English gives the base followed by
        // Payment/ShowHostedCheckout?language=en&warrantyId=42.
        String result = baseUrl +  subUrl + "?language=" + lang + "&warrantyId=" +warrantyId;
        return result;
    }

    public static String wrapWithLengths(String currency, String value) {
        String result = "";
        // Joins the last digit of the currency length, the value, and the last digit of the value
        // length; e.g. "HKD" and "100" give "31003", while a value 12 long contributes 2.
        result += currency.length()%10 + value + value.length()%10;
        return result;
    }
}
