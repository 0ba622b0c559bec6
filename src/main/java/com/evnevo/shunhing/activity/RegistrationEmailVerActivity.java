/*
 * Screen that shows the email a verification was sent to, resends the verification code from a
 * clickable span, and registers the device with the backend once the phone-state permission
 * request settles. The model arrives as the "verCodeModel" extra. On resume, when
 * AppConstants.isServiceChanged is set, it reloads that model from the current intent and submits
 * the email security code id; on success it passes the model on to RegistrationMobileNoVerActivity
 * and finishes. securityCodeId carries the id from one resend response into the next resend, and
 * sending blocks a second resend while one is in flight.
 */
package com.evnevo.shunhing.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evnevo.shunhing.AppConstants;
import com.evnevo.shunhing.R;
import com.evnevo.shunhing.SHApplication;
import com.evnevo.shunhing.api.ApiConfig;
import com.evnevo.shunhing.api.ApiManager;
import com.evnevo.shunhing.api.ResponseCallback;
import com.evnevo.shunhing.base.BaseActivity;
import com.evnevo.shunhing.model.BaseResponse;
import com.evnevo.shunhing.model.SuccessBoolean;
import com.evnevo.shunhing.model.VerCodeModel;
import com.evnevo.shunhing.util.ActivityUtils;
import com.evnevo.shunhing.util.CommonUtils;
import com.evnevo.shunhing.util.ExternalFileWriter;
import com.evnevo.shunhing.util.LanguageManager;
import com.evnevo.shunhing.util.Logger;
import com.evnevo.shunhing.util.ScreenUtils;
import com.evnevo.shunhing.util.SharedPrefs;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class RegistrationEmailVerActivity extends BaseActivity {

    /**
     * Bound by ButterKnife.bind in onCreate; these view fields are null before that call.
     */
    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.tv_bottom_txt3)
    TextView tvBottomTxt3;
    @BindView(R.id.tv_current_email)
    TextView tvCurrentEmail;

    /**
     * Read from the "verCodeModel" extra; it stays null when the intent has no extras, and
     * showCurrentEmail and checkPendingVerification then do nothing.
     */
    private VerCodeModel verCodeModel;
    /**
     * 0 for the first resend. Each successful resend replaces it with the id from the response, so
     * the next resend sends the latest id.
     */
    private int securityCodeId = 0;
    /**
     * True means a resend may start. A tap on the span sets it false, and both resend callbacks
     * set it true again, so taps during a request are ignored.
     */
    private boolean sending = true;
    /**
     * File under "/ShunHing/" that ExternalFileWriter writes "success" to after a successful
     * submit.
     */
    private String logFileName = "verify.log";

    /**
     * Overwritten in requestPhoneStatePermission before any registerDevice call.
     */
    String language = "en";
    /**
     * Stays 0 unless AppConstants.currentUser is set when a permission callback runs.
     */
    int memberId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout and ButterKnife.bind must come before statusBarView is touched below.
        setContentView(R.layout.activity_email_verification);
        ButterKnife.bind(this);

        registerActivity(this);

        // Sizes the spacer view to the real status bar height, so the content lays out below it.
        ViewGroup.LayoutParams statusBarParam = statusBarView.getLayoutParams();
        statusBarParam.height = ScreenUtils.getStatusBarHeight(this);
        statusBarView.setLayoutParams(statusBarParam);

        setupVerificationText();

        // Guards getExtras, which returns null for an intent without extras.
        if (getIntent().getExtras() != null) {
            verCodeModel = (VerCodeModel) getIntent().getExtras().getSerializable("verCodeModel");
        }

        requestPhoneStatePermission();
        showCurrentEmail();
    }

    /**
     * An empty email hides the email line. With no model, the view is left as the layout set it.
     */
    private void showCurrentEmail() {
        if (verCodeModel != null) {
            if (!TextUtils.isEmpty(verCodeModel.getEmail())) {
                tvCurrentEmail.setText(verCodeModel.getEmail());
            } else {
                tvCurrentEmail.setVisibility(View.GONE);
            }
        }
    }

    private void requestPhoneStatePermission() {

        // LanguageManager value 1 maps to "en"; any other value maps to "zh-HK".
        if (LanguageManager.getCurrentLanguage() == 1) {
            language = "en";
        } else {
            language = "zh-HK";
        }

        // Both outcomes of the READ_PHONE_STATE request lead to registerDevice. Only the denied
        // path skips it, and only when pushToken is empty.
        AndPermission.with(this).permission(Manifest.permission.READ_PHONE_STATE)
                .onGranted(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {

                        // Used only in the branch where the explicit check reports the permission
                        // as granted.
                        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

                        // The permission is checked again inside onGranted. If the system still
                        // reports it as not granted, the stored PUSH_TOKEN and DEVICE_ID from
                        // SharedPrefs are used instead, with random digits when no device id is
                        // stored. In that branch memberId is refreshed only when no id was stored;
                        // otherwise it keeps its earlier value, which is 0 on first use.
                        if (android.support.v4.app.ActivityCompat.checkSelfPermission(RegistrationEmailVerActivity.this, Manifest.permission.READ_PHONE_STATE)
                                != PackageManager.PERMISSION_GRANTED){

                            AppConstants.pushToken = SharedPrefs.getInstance().getString("PUSH_TOKEN", "");
                            AppConstants.deviceId = SharedPrefs.getInstance().getString("DEVICE_ID", "");
                            if (TextUtils.isEmpty(AppConstants.deviceId)) {
                                AppConstants.deviceId = CommonUtils.generateRandomDigits();

                                if (AppConstants.currentUser != null) {
                                    memberId = AppConstants.currentUser.getMemberId();
                                }
                            }
                            registerDevice(memberId, AppConstants.deviceId, AppConstants.pushToken, "AOS", language);
                        }else {

                            // The telephony device id goes through CommonUtils.saveDeviceId, and
                            // its result becomes AppConstants.deviceId. pushToken is used as
                            // already held in AppConstants, without reading prefs.
                            AppConstants.deviceId = CommonUtils.saveDeviceId(tm.getDeviceId());
                            if (AppConstants.currentUser != null) {
                                memberId = AppConstants.currentUser.getMemberId();
                            }
                            registerDevice(memberId, AppConstants.deviceId, AppConstants.pushToken, "AOS", language);

                        }
                    }
                }).onDenied(new Action() {
            @Override
            public void onAction(List<String> permissions) {

                // On denial a fresh random id is always generated, and commit writes it to prefs
                // synchronously before any registration.
                AppConstants.deviceId = CommonUtils.generateRandomDigits();
                SharedPrefs.getInstance().putString("DEVICE_ID", AppConstants.deviceId).commit();

                // pushToken is what gets sent as deviceToken. Without it, registration is
                // skipped.
                if (TextUtils.isEmpty(AppConstants.pushToken))
                    return;

                if (AppConstants.currentUser != null) {
                    memberId = AppConstants.currentUser.getMemberId();
                }
                registerDevice(memberId, AppConstants.deviceId, AppConstants.pushToken, "AOS", language);

            }
        }).start();
    }

    /**
     * Builds a JSON body from the five values and posts it through ApiManager.submitFeedback. The
     * success result is ignored and errors are only logged. If building the JSON throws
     * JSONException, the trace is printed and nothing is sent. Every caller here passes "AOS" as
     * deviceFrom.
     */
    private void registerDevice(int memberId, String deviceId, String deviceToken, String deviceFrom, String language) {

        JSONObject params = new JSONObject();

        try {
            params.put("memberId", memberId);
            params.put("deviceId", deviceId);
            params.put("deviceToken", deviceToken);
            params.put("deviceFrom", deviceFrom);
            params.put("language", language);

            RequestBody requestBody = RequestBody.create(MediaType.parse(ApiConfig.jsonContentType), params.toString());

            ApiManager.getInstance().submitFeedback(new ResponseCallback<BaseResponse<SuccessBoolean>>() {


                @Override
                public void onSuccess(BaseResponse<SuccessBoolean> response) {

                }

                @Override
                public void onError(String message, int code) {
                    Log.d("LoginActivity", "message" + message);
                }

            }, requestBody);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void setupVerificationText() {
        // Sets the plain sentence first; the clickable sentence is appended after a space below.
        tvBottomTxt3.setText(getResources().getString(R.string.register_verification_txt3));
        SpannableString ssMsg = new SpannableString(getResources().getString(R.string.register_verification_txt4));
        // The span covers the whole second string, from 0 to its length, so any tap on it triggers
        // a resend.
        ssMsg.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (sending) {
                    sending = false;
                    resendVerificationCode();
                    Logger.logDebug("RegistrationActivity", "");
                }

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.splash_dialog_btn));
                ds.setUnderlineText(false);
                // TextPaint sizes are in pixels, so the link text is not scaled by screen density.
                ds.setTextSize(45.0f);
            }
        }, 0, ssMsg.length(), 33);
        tvBottomTxt3.append(" ");
        tvBottomTxt3.append(ssMsg);
        // Without LinkMovementMethod, taps on the TextView would not be delivered to
        // ClickableSpan.onClick.
        tvBottomTxt3.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * With no network it only shows a toast. Otherwise it posts email, mobileNo and the current
     * securityCodeId to requestVerificationCode. Both callbacks hide the progress indicator and
     * set sending back to true. On success the returned id is stored for the next resend; on error
     * a dialog shows the server message and code.
     */
    private void resendVerificationCode() {

        if (!CommonUtils.isNetworkAvailable(this)) {
            CommonUtils.showToast(this, getResources().getString(R.string.network_error));
            return;
        }

        showProgress();
        try {
            JSONObject params = new JSONObject();
            params.put("email", verCodeModel.getEmail());
            params.put("mobileNo", verCodeModel.getMobileNo());
            params.put("securityCodeId", securityCodeId);

            RequestBody requestBody = RequestBody.create(MediaType.parse(ApiConfig.jsonContentType), params.toString());

            ApiManager.getInstance().requestVerificationCode(
                    new ResponseCallback<BaseResponse<VerCodeModel>>() {
                        @Override
                        public void onSuccess(BaseResponse<VerCodeModel> response) {

                            sending = true;
                            hideProgress();
                            // This local shadows the field; only the returned securityCodeId is
                            // kept, and the field model is not replaced.
                            VerCodeModel verCodeModel = response.data;
                            if (verCodeModel != null) {
                                securityCodeId = verCodeModel.getSecurityCodeId();
                            }
                        }

                        @Override
                        public void onError(String message, int code) {
                            sending = true;
                            hideProgress();
                            CommonUtils.showErrorDialog(RegistrationEmailVerActivity.this, code,
                                    getResources().getString(R.string.change_request_error_title),
                                    message, getResources().getString(R.string.splash_dialog_ok));
                        }
                    },
                    requestBody
            );

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @OnClick({
            R.id.tv_back_icon, R.id.tv_back_submit
    })
    public void onClick(View view) {
        // The back icon checks the application's activity count: at two or fewer it starts
        // LoginActivity before finishing, otherwise it only finishes. The back-submit button
        // reports RESULT_OK to the caller and finishes.
        switch (view.getId()) {

            case R.id.tv_back_icon:
                int actCount = SHApplication.getInstance().getActivityCount();
                Logger.logDebug("RegistrationEmailVerAct", "actCount:" + actCount);
                if (actCount <= 2) {
                    ActivityUtils.startActivity(this, LoginActivity.class);
                    finish();
                } else
                    finish();
                break;
            case R.id.tv_back_submit:
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    private void checkPendingVerification() {
        // Submits only when the model exists and carries a non-empty email security code id.
        if (verCodeModel != null) {
            String emailSecurityCodeId = verCodeModel.getEmailSecurityCodeId();
            if (!TextUtils.isEmpty(emailSecurityCodeId)) {
                // result unused; throws if the id is not numeric
                Integer.parseInt(emailSecurityCodeId);
                submitVerificationCode();
            }

        }
    }

    /**
     * Posts email, emailSecurityCodeId and an empty codeValue to submitForm. On success it writes
     * the log file, forwards the same model to RegistrationMobileNoVerActivity and finishes. When
     * there is no network, or the call reports an error, it resets AppConstants.isServiceChanged
     * to false, so onResume does not submit again.
     */
    private void submitVerificationCode() {

        if (!CommonUtils.isNetworkAvailable(this)) {
            CommonUtils.showToast(this, getResources().getString(R.string.network_error));
            AppConstants.isServiceChanged = false;
            return;
        }
        showProgress();

        try {
            JSONObject params = new JSONObject();
            params.put("email", verCodeModel.getEmail());
            params.put("securityCodeId", verCodeModel.getEmailSecurityCodeId());
            params.put("codeValue", "");

            RequestBody requestBody = RequestBody.create(MediaType.parse(ApiConfig.jsonContentType), params.toString());

            ApiManager.getInstance().submitForm(new ResponseCallback<BaseResponse<SuccessBoolean>>() {


                @Override
                public void onSuccess(BaseResponse<SuccessBoolean> response) {
                    hideProgress();
                    ExternalFileWriter.writeToExternalFile("/ShunHing/", logFileName, "success");

                    Bundle args = new Bundle();
                    args.putSerializable("verCodeModel", verCodeModel);
                    ActivityUtils.startActivityWithExtras(RegistrationEmailVerActivity.this,
                            args, RegistrationMobileNoVerActivity.class);
                    finish();

                    Logger.logDebug("RegistrationEmailVerAct", "checkedVerificationCodeId:" + "onSuccess");
                }

                @Override
                public void onError(String message, int code) {
                    hideProgress();
                    Logger.logWarn(className, "checkedVerificationCodeId:" + "onFailed");
                    CommonUtils.showErrorDialog(RegistrationEmailVerActivity.this, code, getResources().getString(R.string.change_request_error_title),
                            message, getResources().getString(R.string.splash_dialog_ok));
                    AppConstants.isServiceChanged = false;
                }

            }, requestBody);
        } catch (Exception e) {
            // Hides the progress indicator shown above, since no callback will arrive to hide it.
            hideProgress();
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent, so onResume's getIntent reads the extras of the newest
        // launch.
        setIntent(intent);
        Logger.logWarn(className, "setIntent");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs only when the isServiceChanged flag has been set. It reloads the model from the
        // current intent, which onNewIntent may have replaced, then refreshes the email line and
        // submits.
        if (AppConstants.isServiceChanged) {
            verCodeModel = (VerCodeModel) getIntent().getExtras().getSerializable("verCodeModel");
            showCurrentEmail();
            checkPendingVerification();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Unlike the back icon, this always starts LoginActivity before finishing; the activity count
     * is only logged.
     */
    @Override
    public void onBackPressed() {
        int actCount = SHApplication.getInstance().getActivityCount();
        Logger.logDebug(className, "actCount:" + actCount);
        ActivityUtils.startActivity(this, LoginActivity.class);
        finish();
    }
}
