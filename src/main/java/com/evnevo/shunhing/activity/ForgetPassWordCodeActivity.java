/*
 * Second step of password recovery: the user enters a verification code, and the screen either
 * checks it with the server or asks for a new one. onCreate reads the VerCodeModel passed under
 * "verCodeModel", which supplies the email and securityCodeId for both requests. A text watcher
 * makes the submit button clickable only while the code field holds non-blank text. verifyCode
 * posts email, securityCodeId and the trimmed code; on success it forwards the same model under
 * "verCodeModels" to ForgetNewPassWordActivity. resendCode posts email and securityCodeId and
 * stores the id from the reply in the model, so a later verify sends that id.
 */
package com.evnevo.shunhing.activity;

import android.os.Bundle;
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
import com.evnevo.shunhing.api.ApiConfig;
import com.evnevo.shunhing.api.ApiManager;
import com.evnevo.shunhing.api.ResponseCallback;
import com.evnevo.shunhing.base.BaseActivity;
import com.evnevo.shunhing.model.BaseResponse;
import com.evnevo.shunhing.model.SuccessBoolean;
import com.evnevo.shunhing.model.VerCodeModel;
import com.evnevo.shunhing.ui.widgets.SEditText;
import com.evnevo.shunhing.util.ActivityUtils;
import com.evnevo.shunhing.util.CommonUtils;
import com.evnevo.shunhing.util.ScreenUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetPassWordCodeActivity extends BaseActivity{
    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.tv_reset_pwd_code)
    TextView tvResetPwdCode;
    @BindView(R.id.et_reset_pwd_code)
    SEditText etResetPwdCode;
    @BindView(R.id.tv_reset_pwd_resend_txt)
    TextView tvResetPwdResendTxt;
    /**
     * Copied from verCodeModel just before each request and sent as securityCodeId; stays 0 when
     * no model was passed.
     */
    private int securityCodeId = 0;
    @BindView(R.id.tv_sms_ok_submit)
    TextView tvSmsOkSubmit;

    /**
     * Shared by both requests; resendCode updates its securityCodeId in place.
     */
    private VerCodeModel verCodeModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_pwd_verification_code);
        ButterKnife.bind(this);
        registerActivity(this);
        // Sizes the placeholder view to the status bar height.
        ViewGroup.LayoutParams params = statusBarView.getLayoutParams();
        params.height = ScreenUtils.getStatusBarHeight(this);
        statusBarView.setLayoutParams(params);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // This key differs from "verCodeModels", the key used when forwarding to the next
            // screen.
            verCodeModel = (VerCodeModel) extras.getSerializable("verCodeModel");
        }

        setupCodeInput();
    }

    private void setupCodeInput() {
        // Starts unclickable because the code field is empty; the watcher below turns it on.
        tvSmsOkSubmit.setClickable(false);
        String spanned = getResources().getString(R.string.register_sms_txt3) + "<font color='#FF0000'>*</font>";
        tvResetPwdCode.setText(Html.fromHtml(spanned));

        // The resend link text is wrapped in a fixed-colour font tag and rendered with
        // Html.fromHtml.
        String spanned2 = "<font color='#f3b82e'>" + getResources().getString(R.string.forget_pwd_txt2) + "</font>";
        tvResetPwdResendTxt.setText(Html.fromHtml(spanned2));

        etResetPwdCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: typing only spaces trims to empty, so the button keeps the disabled
                // background and stays unclickable.
                if (!TextUtils.isEmpty(etResetPwdCode.getText().toString().trim())) {
                    tvSmsOkSubmit.setBackground(getResources().getDrawable(R.drawable.login_btn_bg));
                    tvSmsOkSubmit.setClickable(true);
                } else {
                    tvSmsOkSubmit.setBackground(getResources().getDrawable(R.drawable.btn_disable_bg));
                    tvSmsOkSubmit.setClickable(false);
                }
            }
        });
    }

    @OnClick({R.id.tv_back_icon, R.id.tv_reset_pwd_resend_txt, R.id.tv_sms_ok_submit, R.id.tv_cancel})
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.tv_back_icon) {
            finish();
        } else if (i == R.id.tv_reset_pwd_resend_txt) {
            resendCode();
        } else if (i == R.id.tv_sms_ok_submit) {
            submitCode();
        } else if (i == R.id.tv_cancel) {
            ActivityUtils.startActivity(ForgetPassWordCodeActivity.this, LoginActivity.class);
            finish();
        }
    }

    /**
     * to verify sms code currently
     */
    private void submitCode() {
        // Sends only when the trimmed code is non-empty; otherwise shows the required-field
        // dialog, passing AppConstants.sessionExpiredCode as its code.
        if (!TextUtils.isEmpty(etResetPwdCode.getText().toString().trim())) {
            verifyCode();
        } else {
            CommonUtils.showErrorDialog(ForgetPassWordCodeActivity.this, AppConstants.sessionExpiredCode,
                    getResources().getString(R.string.change_request_error_title),
                    getResources().getString(R.string.register_null),
                    getResources().getString(R.string.splash_dialog_ok));
        }
    }

    /**
     * 重新获取发送验证码
     */
    private void resendCode() {
        // Returns with a toast when offline, before any button state changes.
        if (!CommonUtils.isNetworkAvailable(this)) {
            CommonUtils.showToast(this, getResources().getString(R.string.network_error));
            return;
        }

        // Submit is disabled while the resend request runs so a verify cannot be sent alongside
        // it; both callbacks turn it back on before hiding the progress indicator.
        tvSmsOkSubmit.setEnabled(false);
        tvSmsOkSubmit.setClickable(false);
        showProgress();

        try {
            String email = "";
            if (verCodeModel != null) {
                email = verCodeModel.getEmail();
                securityCodeId = verCodeModel.getSecurityCodeId();
            }

            JSONObject datas = new JSONObject();
            datas.put("email", email);
            // The id sent is the one the model held before this call; the id in the reply replaces
            // it below.
            datas.put("securityCodeId", securityCodeId);
            RequestBody requestBody = RequestBody.create(MediaType.parse(ApiConfig.jsonContentType), datas.toString());
            ApiManager.getInstance().requestPasswordCode(new ResponseCallback<BaseResponse<VerCodeModel>>() {
                @Override
                public void onSuccess(BaseResponse<VerCodeModel> response) {
                    tvSmsOkSubmit.setEnabled(true);
                    tvSmsOkSubmit.setClickable(true);
                    hideProgress();
                    VerCodeModel model = response.data;
                    // A reply with null data leaves the stored id unchanged.
                    if (model != null) {
                        verCodeModel.setSecurityCodeId(model.getSecurityCodeId());
                    }
                }

                @Override
                public void onError(String error, int errCode) {
                    tvSmsOkSubmit.setEnabled(true);
                    tvSmsOkSubmit.setClickable(true);
                    hideProgress();
                    CommonUtils.showErrorDialog(ForgetPassWordCodeActivity.this, errCode,
                            getResources().getString(R.string.change_request_error_title), error,
                            getResources().getString(R.string.splash_dialog_ok));
                }
            }, requestBody);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void verifyCode() {
        // Same offline guard and button handling as resendCode.
        if (!CommonUtils.isNetworkAvailable(this)) {
            CommonUtils.showToast(this, getResources().getString(R.string.network_error));
            return;
        }

        tvSmsOkSubmit.setEnabled(false);
        tvSmsOkSubmit.setClickable(false);
        showProgress();
        try {
            JSONObject datas = new JSONObject();
            String email = "";
            if (verCodeModel != null) {
                email = verCodeModel.getEmail();
                securityCodeId = verCodeModel.getSecurityCodeId();
            }
            datas.put("email", email);
            datas.put("securityCodeId", securityCodeId);
            // The code is trimmed, which matches the non-blank rule the watcher applies.
            datas.put("codeValue", etResetPwdCode.getText().toString().trim());
            RequestBody requestBody = RequestBody.create(MediaType.parse(ApiConfig.jsonContentType), datas.toString());
            ApiManager.getInstance().changePassword(new ResponseCallback<BaseResponse<SuccessBoolean>>() {
                @Override
                public void onSuccess(BaseResponse<SuccessBoolean> response) {
                    tvSmsOkSubmit.setEnabled(true);
                    tvSmsOkSubmit.setClickable(true);
                    hideProgress();
                    SuccessBoolean success = response.data;
                    // When the success flag is false, the button is re-enabled and no message is
                    // shown. This screen is not finished on success, so going back from the next
                    // screen returns here.
                    if (success.isSuccess()) {
                        Bundle bundle = new Bundle();
                        // Forwarded under "verCodeModels", the key that ForgetNewPassWordActivity
                        // reads.
                        bundle.putSerializable("verCodeModels", verCodeModel);
                        ActivityUtils.startActivityWithExtras(ForgetPassWordCodeActivity.this, bundle, ForgetNewPassWordActivity.class);
                    }
                }

                @Override
                public void onError(String error, int errCode) {
                    tvSmsOkSubmit.setEnabled(true);
                    tvSmsOkSubmit.setClickable(true);
                    hideProgress();
                    // The server's message is shown exactly as received, with no rewriting by
                    // error code.
                    CommonUtils.showErrorDialog(ForgetPassWordCodeActivity.this, errCode,
                            getResources().getString(R.string.change_request_error_title), error,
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
    }
}
