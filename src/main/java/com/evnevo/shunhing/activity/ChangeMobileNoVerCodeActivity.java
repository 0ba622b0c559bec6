/*
 * Collects the verification code sent for a mobile number change and submits it to change the
 * account. onCreate reads a VerCodeModel from the intent extras, builds the prompt text and starts
 * a 300-second countdown shown on the ring progress bar. countdownTask reposts itself through the
 * shared handler every second and sets isCounting. When the countdown reaches zero, the submit
 * button becomes a resend button. onClick branches on isCounting: resending goes through
 * requestVerCode, which restarts the countdown and stores the new securityCodeId, while
 * submitVerCode sends the typed code and, on success, updates the current user's number and opens
 * the profile screen.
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

import com.evnevo.shunhing.R;
import com.evnevo.shunhing.SHApplication;
import com.evnevo.shunhing.AppConstants;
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

public class ChangeMobileNoVerCodeActivity extends BaseActivity {

    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.tv_sms_code)
    TextView tvSmsCode;
    @BindView(R.id.et_sms_code)
    SEditText etSmsCode;
    @BindView(R.id.tv_sms_ok_submit)
    TextView tvSmsOkSubmit;
    @BindView(R.id.tv_change_sms_code_prompt)
    TextView tvChangeSmsCodePrompt;
    @BindView(R.id.progress_bar)
    RingProgressBar progressBar;

    /**
     * Sent with a resend request; it is overwritten from verCodeModel when the model is present,
     * otherwise the previous value is reused.
     */
    private int securityCodeId = 0;
    /**
     * Seconds left on the current code. It starts equal to the progress bar's max of 300 and is
     * reset to 300 at expiry, so the next round starts full.
     */
    private int countdownSeconds = 300;
    /**
     * The Handler binds to the looper of the thread that builds the activity, the main thread, so
     * countdownTask may touch views directly.
     */
    private Handler handler = new Handler();
    /**
     * Taken from the "model" extra and null when there are no extras. It supplies the email,
     * mobile number, password and security code id for both requests.
     */
    private VerCodeModel verCodeModel;
    /**
     * True while the countdown runs. onClick uses it to choose between submitting the code and
     * requesting a new one.
     */
    private boolean isCounting = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_mobile_verification);
        ButterKnife.bind(this);
        registerActivity(this);

        // Sizes the spacer view to the status bar height so the layout leaves room for the status
        // bar.
        ViewGroup.LayoutParams layoutParams = statusBarView.getLayoutParams();
        layoutParams.height = ScreenUtils.getStatusBarHeight(this);
        statusBarView.setLayoutParams(layoutParams);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            verCodeModel = (VerCodeModel) bundle.getSerializable("model");
        }

        // The countdown starts at once because a code is expected to have just been sent before
        // this screen opened.
        setupCodeInput();
        initProgressListener();
        startCountdown();
    }

    private void setupCodeInput() {

        // The button stays unclickable until the user types a non-blank code.
        tvSmsOkSubmit.setClickable(false);
        String register_sms_txt3 = getResources().getString(R.string.register_sms_txt3);
        // Appends a red asterisk as a required-field marker, which Html.fromHtml renders as
        // coloured text.
        register_sms_txt3 += "<font color='#FF0000'>*</font>";
        tvSmsCode.setText(Html.fromHtml(register_sms_txt3));
        String register_sms_txt33 = getResources().getString(R.string.change_mobile_ver_code_prompt);
        String register_sms_txt34 = getResources().getString(R.string.change_mobile_ver_code_prompt2);
        // Only the second prompt string is wrapped in a coloured font tag, so it stands out
        // between the other two parts.
        register_sms_txt33 += " <font size=\"18\" color='#f3b82e'>" + register_sms_txt34 + "</font> ";
        String register_sms_txt35 = getResources().getString(R.string.change_mobile_ver_code_prompt3);
        register_sms_txt33 += register_sms_txt35;
        tvChangeSmsCodePrompt.setText(Html.fromHtml(register_sms_txt33));
        etSmsCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // The text is trimmed, so a code made only of spaces counts as empty and keeps the
                // button disabled.
                String code = etSmsCode.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    tvSmsOkSubmit.setClickable(false);
                    tvSmsOkSubmit.setBackground(getResources().getDrawable(R.drawable.btn_disable_bg));
                } else {
                    // Typing also resets the label to OK, which replaces the resend label set when
                    // the countdown expired.
                    tvSmsOkSubmit.setText(getResources().getString(R.string.splash_dialog_ok));
                    tvSmsOkSubmit.setClickable(true);
                    tvSmsOkSubmit.setBackground(getResources().getDrawable(R.drawable.login_btn_bg));
                }
            }


        });
    }

    private void startCountdown() {

        // With max 300, the ring shows the fraction of time left; after 60 ticks, the progress is
        // 240 of 300.
        progressBar.setMax(300);
        progressBar.setProgress(countdownSeconds);
        // The first tick runs immediately and drops the count to 299, then each later tick follows
        // 1000 ms after the one before.
        handler.post(countdownTask);
    }

    private void initProgressListener() {

        // The completion callback does nothing; expiry is handled entirely inside countdownTask.
        progressBar.setOnProgressListener(new RingProgressBar.OnProgressListener() {
            @Override
            public void onComplete() {

            }
        });
    }

    @OnClick({R.id.tv_sms_ok_submit, R.id.tv_back_icon, R.id.tv_cancel})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.tv_back_icon:
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_sms_ok_submit:

                // When the count is not running, the button acts as resend: it clears the input
                // and stays disabled until the request succeeds or fails.
                if (!isCounting) {
                    etSmsCode.setText("");
                    tvSmsOkSubmit.setClickable(false);
                    tvSmsOkSubmit.setBackground(getResources().getDrawable(R.drawable.btn_disable_bg));
                    requestVerCode();
                } else {
                    // During the countdown this checks the untrimmed text. An empty field shows an
                    // error dialog with sessionExpiredCode as its code instead of calling the
                    // server.
                    if (!TextUtils.isEmpty(etSmsCode.getText().toString())) {
                        Logger.logDebug("", "call API");
                        submitVerCode();
                    } else {
                        CommonUtils.showErrorDialog(this,
                                AppConstants.sessionExpiredCode,
                                getResources().getString(R.string.change_request_error_title),
                                getResources().getString(R.string.register_null),
                                getResources().getString(R.string.splash_dialog_ok));
                    }
                }
                break;
        }
    }

    // Ticks once per second until the code expires, then lets the user request a new one
    Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            // At zero it stops the loop, restores the count to 300 for the next request, hides the
            // ring and turns the button into an enabled resend button.
            if (countdownSeconds == 0) {
                Logger.logDebug("", "time out");
                isCounting = false;
                progressBar.setProgress(0);
                handler.removeCallbacks(this);
                countdownSeconds = 300;

                progressBar.setVisibility(View.GONE);
                tvSmsOkSubmit.setText(getResources().getString(R.string.register_sms_txt6));
                tvSmsOkSubmit.setClickable(true);
                tvSmsOkSubmit.setBackground(getResources().getDrawable(R.drawable.login_btn_bg));
            } else {
                isCounting = true;
                progressBar.setVisibility(View.VISIBLE);
                // Each tick lowers the count by one and reposts itself, so a full round of 300
                // ticks lasts about five minutes.
                countdownSeconds -= 1;
                progressBar.setProgress(countdownSeconds);
                handler.postDelayed(this, 1000);
            }
        }
    };

    private void requestVerCode() {

        // onClick disabled the button before calling here, so the offline path enables it again to
        // allow a retry.
        if (!CommonUtils.isNetworkAvailable(this)) {
            CommonUtils.showToast(this, getResources().getString(R.string.network_error));
            tvSmsOkSubmit.setClickable(true);
            tvSmsOkSubmit.setBackground(getResources().getDrawable(R.drawable.login_btn_bg));
            return;
        }
        showProgress();
        try {
            JSONObject jsonObject = new JSONObject();
            // Empty strings are sent when no model was passed. In that case securityCodeId keeps
            // the value it already holds.
            String email = "", mobileNo = "", passWord = "";
            if (verCodeModel != null) {
                email = verCodeModel.getEmail();
                mobileNo = verCodeModel.getMobileNo();
                passWord = verCodeModel.getPwd();
                securityCodeId = verCodeModel.getSecurityCodeId();
            }
            jsonObject.put("email", email);
            jsonObject.put("mobileNo", mobileNo);
            jsonObject.put("passWord", passWord);
            jsonObject.put("securityCodeId", securityCodeId);

            RequestBody body = RequestBody.create(MediaType.parse(ApiConfig.jsonContentType), jsonObject.toString());
            ApiManager.getInstance().requestEmailCode(new ResponseCallback<BaseResponse<VerCodeModel>>() {
                @Override
                public void onSuccess(BaseResponse<VerCodeModel> response) {
                    hideProgress();
                    // countdownSeconds was reset to 300 at expiry, so the ring restarts full and
                    // posting countdownTask restarts the loop.
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(countdownSeconds);
                    handler.post(countdownTask);
                    VerCodeModel responseData = response.data;
                    if (responseData != null) {
                        // The new id is stored on the model so that submitVerCode sends the id
                        // that matches the latest code.
                        verCodeModel.setSecurityCodeId(responseData.getSecurityCodeId());
                    }
                }

                @Override
                public void onError(String errorMsg, int code) {
                    hideProgress();
                    // On failure the button is enabled again so the user can ask for another code.
                    tvSmsOkSubmit.setClickable(true);
                    tvSmsOkSubmit.setBackground(getResources().getDrawable(R.drawable.login_btn_bg));
                    CommonUtils.showErrorDialog(ChangeMobileNoVerCodeActivity.this,
                            code,
                            getResources().getString(R.string.change_request_error_title),
                            errorMsg,
                            getResources().getString(R.string.splash_dialog_ok));
                }
            }, body);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void submitVerCode() {

        if (!CommonUtils.isNetworkAvailable(this)) {
            CommonUtils.showToast(this, getResources().getString(R.string.network_error));
            return;
        }
        // Blocks a second submit while the request is in flight; both callbacks make the button
        // clickable again.
        tvSmsOkSubmit.setClickable(false);
        showProgress();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("email", verCodeModel.getEmail());
            jsonObject.put("mobileNo", verCodeModel.getMobileNo());
            jsonObject.put("securityCodeId", verCodeModel.getSecurityCodeId());
            // The code is sent as typed, without trimming.
            jsonObject.put("codeValue", etSmsCode.getText().toString());

            RequestBody body = RequestBody.create(MediaType.parse(ApiConfig.jsonContentType), jsonObject.toString());
            ApiManager.getInstance().updateAccount(new ResponseCallback<BaseResponse<SuccessBoolean>>() {
                @Override
                public void onSuccess(BaseResponse<SuccessBoolean> response) {
                    tvSmsOkSubmit.setEnabled(true);
                    tvSmsOkSubmit.setClickable(true);
                    hideProgress();
                    // On success it records the new number on the in-memory current user, opens
                    // the profile screen, and finishes both the activity held as currentActivity
                    // and this one. A false result only re-enables the button.
                    if (response.data.isSuccess()) {
                        AppConstants.currentUser.setMobileNo(verCodeModel.getMobileNo());
                        ActivityUtils.startActivity(ChangeMobileNoVerCodeActivity.this, MyProfileActivity.class);
                        SHApplication.getInstance().finishActivity(SHApplication.getInstance().currentActivity);
                        finish();
                    }
                }

                @Override
                public void onError(String errorMsg, int code) {
                    tvSmsOkSubmit.setEnabled(true);
                    tvSmsOkSubmit.setClickable(true);
                    hideProgress();
                    CommonUtils.showErrorDialog(ChangeMobileNoVerCodeActivity.this,
                            code,
                            getResources().getString(R.string.change_request_error_title),
                            errorMsg,
                            getResources().getString(R.string.splash_dialog_ok));
                }
            }, body);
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

        // Removes pending ticks so countdownTask does not touch views after the activity is
        // destroyed.
        handler.removeCallbacks(countdownTask);
        super.onDestroy();
    }
}
