/*
 * Takes the SMS code sent to the registering user's number and confirms it with the server, within
 * a five-minute window drawn as a countdown ring. A Runnable posted on a Handler ticks once a
 * second, and the flags timerRunning and submitAction decide whether the submit button confirms
 * the code or asks for a new one. The VerCodeModel from the previous screen supplies the email,
 * number and security code id, and resendCode updates the id in that same model so verifySms sends
 * the newest one. A confirmed code finishes this screen and the recorded mobile number screen, and
 * opens the completion screen.
 */
package com.evnevo.shunhing.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.evnevo.shunhing.ui.widgets.RingProgressBar;
import com.evnevo.shunhing.ui.widgets.SEditText;
import com.evnevo.shunhing.util.ActivityUtils;
import com.evnevo.shunhing.util.CommonUtils;
import com.evnevo.shunhing.util.Logger;
import com.evnevo.shunhing.util.ScreenUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class RegistrationSmsVerActivity extends BaseActivity {

    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.tv_sms_mobile_no)
    TextView tvSmsMobileNo;
    @BindView(R.id.et_sms_mobile_no)
    SEditText etSmsMobileNo;
    @BindView(R.id.tv_sms_code)
    TextView tvSmsCode;
    @BindView(R.id.et_sms_code)
    SEditText etSmsCode;
    @BindView(R.id.progressBar)
    RingProgressBar progressBar;
    @BindView(R.id.tv_timeout)
    TextView mTvTimeout;
    @BindView(R.id.tv_sms_ok_submit)
    TextView tvSmsOkSubmit;

    /**
     * Seconds left in the current code window, matching the ring's maximum of 300; stopCountdown
     * puts it back to 300.
     */
    private int countdownSeconds = 300;
    private Handler handler = new Handler();
    /**
     * True from the first tick until stopCountdown; onClick uses it to choose between confirm and
     * resend.
     */
    private boolean timerRunning = false;
    /**
     * Holds the id from the last resend response; verifySms reads the id from verCodeModel
     * instead, which resendCode updates alongside this field.
     */
    private int securityCodeId = 0;
    private android.support.v7.app.AlertDialog dialog;
    /**
     * "ok" allows verifySms. The timeout sets "resend", and only a successful resend sets it back,
     * so a tap while a resend is pending does nothing even with a code entered.
     */
    private String submitAction = "ok";
    /**
     * Lets startCountdown run its body only once per instance; later restarts go through the
     * resend branch in onClick instead.
     */
    private boolean timerStarted = false;
    // Ticks once per second; on timeout the submit button switches to resend
    Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            // Trace: starting at 300, the first run is queued at once and shows 299, and each run
            // a second later subtracts one. The ring shows 0 about 299 seconds in, and the timeout
            // is handled on the following run.
            if (countdownSeconds == 0) {
                Logger.logDebug("", "time out");
                progressBar.setProgress(0);
                // Also resets the count, so that the next resend restarts the ring from a full 300.
                stopCountdown();
                submitAction = "resend";
            } else {
                // Set on every tick, so a restart from onClick counts as running only once the
                // posted run actually executes.
                timerRunning = true;
                progressBar.setVisibility(View.VISIBLE);
                mTvTimeout.setVisibility(View.GONE);
                countdownSeconds--;
                progressBar.setProgress(countdownSeconds);
                // Reposts itself; the chain ends through stopCountdown or through onDestroy
                // removing the pending callback.
                handler.postDelayed(this, 1000);
            }
        }
    };
    private VerCodeModel verCodeModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sms_verification);
        ButterKnife.bind(this);
        this.registerActivity(this);

        ViewGroup.LayoutParams params = statusBarView.getLayoutParams();
        params.height = ScreenUtils.getStatusBarHeight(this);
        statusBarView.setLayoutParams(params);

        setupViews();

        // Extras may be absent, leaving verCodeModel null. fillMobileNo then leaves the field
        // empty, and the empty-number check in onClick shows an error instead of sending a
        // request.
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            verCodeModel = (VerCodeModel) bundle.getSerializable("verCodeModel");
        }

        setupProgressListener();
        fillMobileNo();
        // The first tick is queued at once, with no one-second wait before the ring starts moving.
        startCountdown();
    }

    private void fillMobileNo() {
        if (null != verCodeModel) {
            String mobileNumber = verCodeModel.getMobileNo();
            if (!TextUtils.isEmpty(mobileNumber)) {
                etSmsMobileNo.setText(mobileNumber);
                // A passed-in number is locked: the field can no longer take focus, so the number
                // confirmed is the one the code was sent to.
                etSmsMobileNo.setFocusable(false);
                etSmsMobileNo.setFocusableInTouchMode(false);
            }
        }
    }


    private void startCountdown() {

        if (!timerStarted) {
            timerStarted = true;
            progressBar.setVisibility(View.VISIBLE);
            mTvTimeout.setVisibility(View.GONE);
            // The maximum equals the starting count, so the ring starts full and empties as
            // countdownSeconds falls.
            progressBar.setMax(300);
            progressBar.setProgress(countdownSeconds);
            handler.post(countdownRunnable);
        }
    }

    private void setupViews() {
        tvSmsMobileNo.setText(R.string.register_mobile_no_txt);
        // The red asterisk in HTML marks the code as required.
        String smsCode = getResources().getString(R.string.register_sms_txt3) + "<font color='#FF0000'>*</font>";
        tvSmsCode.setText(Html.fromHtml(smsCode));
        etSmsCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void setupProgressListener() {
        progressBar.setOnProgressListener(new RingProgressBar.OnProgressListener() {
            @Override
            public void onProgressComplete() {

            }
        });
    }

    @OnClick({R.id.tv_back_icon, R.id.tv_sms_ok_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back_icon:
                // Only finishes this screen, without opening another.
                this.finish();
                break;
            case R.id.tv_sms_ok_submit:
                // A stopped timer means the code window has expired. Tapping restarts the ticking
                // before resendCode runs; if the resend fails or the device is offline, the ticking
                // stops again.
                if (!timerRunning) {
                    if (!TextUtils.isEmpty(etSmsMobileNo.getText().toString())) {
                        progressBar.setVisibility(View.VISIBLE);
                        mTvTimeout.setVisibility(View.GONE);
                        // countdownSeconds is already back at 300 from stopCountdown, so the ring
                        // refills before the resend request goes out.
                        progressBar.setProgress(countdownSeconds);
                        handler.post(countdownRunnable);
                        tvSmsOkSubmit.setText(getResources().getString(R.string.splash_dialog_ok));
                        resendCode();
                    } else {
                        CommonUtils.showErrorDialog(RegistrationSmsVerActivity.this,
                                AppConstants.sessionExpiredCode,
                                getResources().getString(R.string.change_request_error_title),
                                getResources().getString(R.string.register_null),
                                getResources().getString(R.string.splash_dialog_ok));
                    }

                } else {
                    // Both the number and the code must be non-empty; the code is not checked for
                    // length or format here.
                    if (!TextUtils.isEmpty(etSmsMobileNo.getText().toString()) && !TextUtils.isEmpty(etSmsCode.getText().toString())) {
                        Logger.logDebug("", "call API");
                        if (submitAction.equals("ok")) {
                            verifySms();
                        }
                    } else {
                        CommonUtils.showErrorDialog(RegistrationSmsVerActivity.this,
                                AppConstants.sessionExpiredCode,
                                getResources().getString(R.string.change_request_error_title),
                                getResources().getString(R.string.register_null),
                                getResources().getString(R.string.splash_dialog_ok));
                    }
                }
                break;
        }
    }

    private void verifySms() {
        if (!CommonUtils.isNetworkAvailable(this)) {
            CommonUtils.showToast(this, getResources().getString(R.string.network_error));
            return;
        }
        // Blocks a second submit while the request runs. onError or a rejected code re-enables the
        // button; otherwise this screen finishes.
        tvSmsOkSubmit.setEnabled(false);
        tvSmsOkSubmit.setClickable(false);
        showProgress();

        try {
            JSONObject jsonBody = new JSONObject();
            // Sends the untrimmed number field and the trimmed code, with the security code id
            // taken from the model that resendCode keeps current.
            jsonBody.put("email", verCodeModel.getEmail());
            jsonBody.put("mobileNo", etSmsMobileNo.getText().toString());
            jsonBody.put("securityCodeId", verCodeModel.getSecurityCodeId());
            jsonBody.put("codeValue", etSmsCode.getText().toString().trim());
            RequestBody requestBody = RequestBody.create(MediaType.parse(ApiConfig.jsonContentType), jsonBody.toString());
            ApiManager.getInstance().confirmCode(new ResponseCallback<BaseResponse<SuccessBoolean>>() {
                @Override
                public void onSuccess(BaseResponse response) {
                    hideProgress();
                    SuccessBoolean successBoolean = (SuccessBoolean) response.data;
                    // A false result re-enables the button without a message, so the user can
                    // correct the code and submit again.
                    if (successBoolean.isSuccess()) {
                        // Finishes the activity that the mobile number screen recorded as
                        // currentActivity, then opens the completion screen and finishes this one.
                        SHApplication.getInstance().finishActivity(SHApplication.getInstance().currentActivity);
                        ActivityUtils.startActivity(RegistrationSmsVerActivity.this, RegistrationCompleteActivity.class);
                        RegistrationSmsVerActivity.this.finish();
                    } else {
                        tvSmsOkSubmit.setEnabled(true);
                        tvSmsOkSubmit.setClickable(true);
                    }
                }

                @Override
                public void onError(String errorMessage, int errorCode) {
                    tvSmsOkSubmit.setEnabled(true);
                    tvSmsOkSubmit.setClickable(true);
                    hideProgress();
                    CommonUtils.showErrorDialog(RegistrationSmsVerActivity.this,
                            errorCode,
                            getResources().getString(R.string.change_request_error_title),
                            errorMessage,
                            getResources().getString(R.string.splash_dialog_ok));
                }
            }, requestBody);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void stopCountdown() {
        // Removing the pending tick first means no further run can change the count or the views
        // after this reset.
        handler.removeCallbacks(countdownRunnable);
        timerRunning = false;
        countdownSeconds = 300;
        progressBar.setVisibility(View.GONE);
        mTvTimeout.setVisibility(View.VISIBLE);
        // Relabels the submit button for resending; onClick sets it back to the OK text when a
        // resend starts.
        tvSmsOkSubmit.setText(getResources().getString(R.string.register_sms_txt6));
    }

    private void resendCode() {
        if (!CommonUtils.isNetworkAvailable(this)) {
            CommonUtils.showToast(this, getResources().getString(R.string.network_error));
            // Stops the ticking that onClick just queued and returns to the expired state, so the
            // next tap tries to resend again.
            stopCountdown();
            return;
        }

        showProgress();

        try {
            JSONObject jsonBody = new JSONObject();
            jsonBody.put("email", verCodeModel.getEmail());
            // Resends to the number and id stored in the model, not to the text field.
            jsonBody.put("mobileNo", verCodeModel.getMobileNo());
            jsonBody.put("securityCodeId", verCodeModel.getSecurityCodeId());
            RequestBody requestBody = RequestBody.create(MediaType.parse(ApiConfig.jsonContentType), jsonBody.toString());
            ApiManager.getInstance().resendVerificationCode(new ResponseCallback<BaseResponse<VerCodeModel>>() {
                @Override
                public void onSuccess(BaseResponse response) {
                    hideProgress();
                    VerCodeModel verCodeModel = (VerCodeModel) response.data;
                    if (verCodeModel != null) {
                        securityCodeId = verCodeModel.getSecurityCodeId();
                        // Writes the new id into the shared model, where verifySms reads it.
                        RegistrationSmsVerActivity.this.verCodeModel.setSecurityCodeId(securityCodeId);
                        submitAction = "ok";
                    }
                }

                @Override
                public void onError(String errorMessage, int errorCode) {
                    hideProgress();
                    // A failed resend ends the new window and brings back the resend button before
                    // the error dialog shows.
                    stopCountdown();
                    CommonUtils.showErrorDialog(RegistrationSmsVerActivity.this,
                            errorCode,
                            getResources().getString(R.string.change_request_error_title),
                            errorMessage,
                            getResources().getString(R.string.splash_dialog_ok));
                }
            }, requestBody);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (dialog != null) {
            dialog.dismiss();
        }

        // Removing the callback stops ticks from touching views after the activity is destroyed.
        if (countdownRunnable != null) {
            handler.removeCallbacks(countdownRunnable);
        }
    }
}
