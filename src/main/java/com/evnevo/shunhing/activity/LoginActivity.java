/*
 * Runs the sign-in screen. On creation it asks for the phone-state permission and, whatever the
 * answer, may post a device record through ApiManager. The record holds member id, device id, push
 * token, platform tag and language. One button handler covers password show/hide, login, guest
 * entry, registration and forgotten password. A successful login stores the bearer token and user
 * in AppConstants and writes the account and split password to the preferences GuideActivity reads
 * at the next start, then opens MainActivity. Navigation buttons are disabled when tapped and
 * enabled again in onResume.
 */
package com.evnevo.shunhing.activity;

import android.Manifest;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evnevo.shunhing.AppConstants;
import com.evnevo.shunhing.MainActivity;
import com.evnevo.shunhing.R;
import com.evnevo.shunhing.SHApplication;
import com.evnevo.shunhing.api.ApiConfig;
import com.evnevo.shunhing.api.ApiManager;
import com.evnevo.shunhing.api.ResponseCallback;
import com.evnevo.shunhing.base.BaseActivity;
import com.evnevo.shunhing.model.BaseResponse;
import com.evnevo.shunhing.model.SuccessBoolean;
import com.evnevo.shunhing.model.User;
import com.evnevo.shunhing.ui.widgets.SEditText;
import com.evnevo.shunhing.util.ActivityUtils;
import com.evnevo.shunhing.util.CommonUtils;
import com.evnevo.shunhing.util.LanguageManager;
import com.evnevo.shunhing.util.SharedPrefs;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.et_login_id)
    SEditText etLoginId;

    @BindView(R.id.et_login_pwd)
    SEditText etLoginPwd;

    @BindView(R.id.tv_show_hide_pwd)
    TextView tvShowHidePwd;

    @BindView(R.id.tv_login_submit)
    TextView tvLoginSubmit;

    @BindView(R.id.tv_login_guest)
    TextView tvLoginGuest;

    @BindView(R.id.tv_login_register)
    TextView mTvLoginRegister;

    @BindView(R.id.tv_login_forgot_pwd)
    TextView mTvLoginForgotPwd;

    /**
     * Tracks the show/hide toggle; false means the password field masks its text.
     */
    private boolean passwordVisible = false;

    /**
     * Language tag sent with the device record, set in requestPhoneStatePermission.
     */
    String language = "en";
    /**
     * Member id sent with the device record; it stays 0 while no user is signed in.
     */
    int memberId = 0;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        registerActivity(this);
        requestPhoneStatePermission();
    }

    private void requestPhoneStatePermission() {
        // 1 maps to "en"; any other current language, not only 2, sends "zh-HK".
        if (LanguageManager.getCurrentLanguage() == 1) {
            language = "en";
        } else {
            language = "zh-HK";
        }
        AndPermission.with(LoginActivity.this).permission(Manifest.permission.READ_PHONE_STATE).onGranted(new Action() {
            @Override
            public void onAction(List<String> permissions) {
                TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
                // Checked again through the platform; if it still reports the permission missing,
                // the stored push token and device id are used, and a random device id is made
                // only when none is stored.
                if (ActivityCompat.checkSelfPermission(LoginActivity.this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                    AppConstants.pushToken = SharedPrefs.getInstance().getString("PUSH_TOKEN", "");
                    AppConstants.deviceId = SharedPrefs.getInstance().getString("DEVICE_ID", "");
                    if (TextUtils.isEmpty(AppConstants.deviceId)) {
                        AppConstants.deviceId = CommonUtils.generateRandomDigits();
                        // Only read here when a new id was generated; with a stored id memberId
                        // keeps its earlier value, 0 by default.
                        if (AppConstants.currentUser != null)
                            memberId = AppConstants.currentUser.getMemberId();
                    }
                    uploadDeviceInfo(memberId, AppConstants.deviceId, AppConstants.pushToken, "AOS", language);
                    // Returns so the hardware-id path below runs only with the permission held.
                    return;
                }
                // The TelephonyManager id goes through CommonUtils.saveDeviceId and its result
                // becomes the device id; the push token is whatever AppConstants already holds.
                AppConstants.deviceId = CommonUtils.saveDeviceId(tm.getDeviceId());
                if (AppConstants.currentUser != null)
                    memberId = AppConstants.currentUser.getMemberId();
                uploadDeviceInfo(memberId, AppConstants.deviceId, AppConstants.pushToken, "AOS", language);
            }
        }).onDenied(new Action() {
            @Override
            public void onAction(List<String> permissions) {
                // Without the permission a random id is used and committed under "DEVICE_ID", the
                // key the granted path's fallback reads.
                AppConstants.deviceId = CommonUtils.generateRandomDigits();
                SharedPrefs.getInstance().putString("DEVICE_ID", AppConstants.deviceId).commit();

                // With no push token yet the upload is skipped, but the new id stays saved.
                if (TextUtils.isEmpty(AppConstants.pushToken))
                    return;
                if (AppConstants.currentUser != null)
                    memberId = AppConstants.currentUser.getMemberId();
                uploadDeviceInfo(memberId, AppConstants.deviceId, AppConstants.pushToken, "AOS", language);
            }



        }).start();
    }
    /**
     * Builds the JSON body and posts it through ApiManager.submitFeedback; success is ignored and
     * an error only logged, so the screen never waits on it. On a JSONException the error is
     * printed and nothing is sent.
     */
    private void uploadDeviceInfo(int memberId, String deviceId, String deviceToken, String deviceFrom, String language) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("memberId", memberId);
            jsonObject.put("deviceId", deviceId);
            jsonObject.put("deviceToken", deviceToken);
            jsonObject.put("deviceFrom", deviceFrom);
            jsonObject.put("language", language);
            RequestBody body = RequestBody.create(MediaType.parse(ApiConfig.jsonContentType),
                    jsonObject.toString());
            ApiManager.getInstance().submitFeedback(new ResponseCallback<BaseResponse<SuccessBoolean>>() {
                @Override
                public void onSuccess(BaseResponse response) {

                }

                @Override
                public void onError(String message, int responseCode) {
                    Log.d("LoginActivity", "message" + message);
                }
            }, body);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.tv_show_hide_pwd, R.id.tv_login_submit, R.id.tv_login_guest, R.id.tv_login_register,R.id.tv_login_forgot_pwd})
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.tv_show_hide_pwd:
                passwordVisible = !passwordVisible;
                if (passwordVisible) {
                    tvShowHidePwd.setText(getResources().getString(R.string.login_pwd_hide));
                    // The visible-password variation shows the text; the other branch masks it
                    // again.
                    etLoginPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    tvShowHidePwd.setText(getResources().getString(R.string.login_pwd_show));
                    etLoginPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                // Puts the cursor back at the end of the text after the input type changes.
                if (etLoginPwd.getText() != null) {
                    etLoginPwd.setSelection(etLoginPwd.getText().toString().length());
                }
                break;

            case R.id.tv_login_submit:
                submitLogin();
                break;

            case R.id.tv_login_guest:
                // Guest entry clears the signed-in user and the token held in pendingAction before
                // opening MainActivity without a login.
                tvLoginGuest.setEnabled(false);
                AppConstants.isAppInForeground = true;
                AppConstants.currentUser = null;
                AppConstants.pendingAction = "";
                ActivityUtils.startActivity(LoginActivity.this, MainActivity.class);
                finish();
                break;

            case R.id.tv_login_register:
                // Disabled on tap and re-enabled in onResume, so a quick second tap cannot open a
                // second registration screen while this activity stays underneath.
                mTvLoginRegister.setEnabled(false);
                Bundle bundle = new Bundle();
                bundle.putString("registerType", "0");
                ActivityUtils.startActivityWithExtras(this, bundle, RegistrationActivity.class);
                break;

            case R.id.tv_login_forgot_pwd:
                mTvLoginForgotPwd.setEnabled(false);
                ActivityUtils.startActivity(LoginActivity.this, ForgetPassWordEmailActivity.class);
                break;
        }
    }

    private void submitLogin() {
        // Both fields are trimmed, so input of only spaces counts as empty and leads to the error
        // dialog below.
        final String accId = etLoginId.getText().toString().trim();
        final String password = etLoginPwd.getText().toString().trim();
        if (!TextUtils.isEmpty(accId) && !TextUtils.isEmpty(password)) {
            if (CommonUtils.isNetworkAvailable(this)) {
                login(accId, password);
            } else {
                CommonUtils.showToast(this, getResources().getString(R.string.network_error));
            }
        } else {
            // Passes sessionExpiredCode as the response code to the shared error dialog.
            CommonUtils.showErrorDialog(this, AppConstants.sessionExpiredCode, getResources().getString(R.string.change_request_error_title), getString(R.string.login_null_msg), getResources().getString(R.string.splash_dialog_ok));
        }
    }

    private void login(final String accId, final String password) {
        // The progress indicator is hidden again in both callbacks.
        showProgress();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("usernameOrEmailAddress", accId);
            jsonObject.put("password", password);
            RequestBody body = RequestBody.create(MediaType.parse(ApiConfig.jsonContentType),
                    jsonObject.toString());
            ApiManager.getInstance().login(new ResponseCallback<BaseResponse<User>>() {
                @Override
                public void onSuccess(BaseResponse response) {
                    User data = (User) response.data;
                    // Stored with the "Bearer " prefix; a token abc becomes "Bearer abc".
                    AppConstants.pendingAction = "Bearer " + data.getToken();
                    AppConstants.isAppInForeground = true;
                    AppConstants.currentUser = data;
                    hideProgress();
                    SharedPreferences sp = getSharedPreferences(AppConstants.saveLoginKey, MODE_PRIVATE);
                    SharedPreferences.Editor ed = sp.edit();
                    // the password is stored in two parts: all but the last four characters, then the last four
                    String mPassword = CommonUtils.wrapWithLengths(accId, password.substring(0, password.length() - 4));
                    // For a password "abcdefgh" the two parts are "abcd" and "efgh", each wrapped
                    // with the account id by CommonUtils.wrapWithLengths.
                    String secondPassword = CommonUtils.wrapWithLengths(accId, password.substring(password.length() - 4, password.length()));
                    // GuideActivity checks these three keys to send a returning user straight to
                    // MainActivity; commit writes them before that activity starts.
                    ed.putString("account", accId);
                    ed.putString("passwordc", mPassword);
                    ed.putString("apwd", secondPassword);
                    ed.commit();
                    ActivityUtils.startActivity(LoginActivity.this, MainActivity.class);
                    finish();
                }

                @Override
                public void onError(String message, int responseCode) {
                    hideProgress();
                    // The server's message and response code go to the shared error dialog, and
                    // the fields keep their text for another try.
                    CommonUtils.showErrorDialog(LoginActivity.this, responseCode, getResources().getString(R.string.change_request_error_title), message, getResources().getString(R.string.splash_dialog_ok));
                }
            }, body);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-enables the buttons that were disabled on tap, once the user comes back to this
        // screen.
        mTvLoginRegister.setEnabled(true);
        mTvLoginForgotPwd.setEnabled(true);
        tvLoginGuest.setEnabled(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Calls the application's closeAllActivities before the default back handling finishes
        // this activity.
        SHApplication.getInstance().closeAllActivities();
        super.onBackPressed();
    }
}
