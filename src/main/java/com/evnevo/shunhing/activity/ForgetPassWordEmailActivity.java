/*
 * Drives the email step of a password reset: the user enters an email address and the text shown
 * in a captcha image, and the server checks that code before it is asked to send a reset code to
 * the email. onCreate binds the views, sizes the status bar spacer, marks the required labels with
 * a red star, installs the email watcher and fetches the first captcha. The watcher keeps the
 * emailValid flag and the submit button's look and clickability in step with the input. submitForm
 * then calls either loadVerCode or verifyVCode, and a successful verification chains into
 * sendResetEmail. That call's result opens ForgetPassWordCodeActivity with a VerCodeModel extra.
 */
package com.evnevo.shunhing.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.evnevo.shunhing.AppConstants;
import com.evnevo.shunhing.R;
import com.evnevo.shunhing.api.ApiConfig;
import com.evnevo.shunhing.api.ApiManager;
import com.evnevo.shunhing.api.ResponseCallback;
import com.evnevo.shunhing.base.BaseActivity;
import com.evnevo.shunhing.model.BaseResponse;
import com.evnevo.shunhing.model.EnquiryFromUrl;
import com.evnevo.shunhing.model.SuccessBoolean;
import com.evnevo.shunhing.model.VerCodeModel;
import com.evnevo.shunhing.ui.widgets.SEditText;
import com.evnevo.shunhing.ui.widgets.STextView;
import com.evnevo.shunhing.util.ActivityUtils;
import com.evnevo.shunhing.util.CommonUtils;
import com.evnevo.shunhing.util.ScreenUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetPassWordEmailActivity extends BaseActivity {

    @BindView(R.id.status_bar_view) View statusBarView;
    @BindView(R.id.tv_reset_pwd_email) TextView tvResetPwdEmail;
    @BindView(R.id.et_reset_pwd_email) SEditText etResetPwdEmail;
    @BindView(R.id.tv_sms_ok_submit) TextView tvSmsOkSubmit;
    @BindView(R.id.tv_cancel) TextView tvCancel;
    @BindView(R.id.rl_top_bar) RelativeLayout rlTopBar;
    @BindView(R.id.v_css) View vCss;
    @BindView(R.id.tv_reset_pwd_email_txt) TextView tvResetPwdEmailTxt;
    @BindView(R.id.tv_sms_des_txt) TextView tvSmsDesTxt;
    @BindView(R.id.tv_email_error_icon) STextView tvEmailErrorIcon;
    @BindView(R.id.ll_email_error) LinearLayout llEmailError;
    @BindView(R.id.ll_top) LinearLayout llTop;
    @BindView(R.id.tv_error_icon) STextView tvErrorIcon;
    @BindView(R.id.rl_email_error) RelativeLayout rlEmailError;
    @BindView(R.id.tv_v_code) TextView tvVCode;
    @BindView(R.id.et_v_code) SEditText etVCode;
    @BindView(R.id.iv_v_code) ImageView ivVCode;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password_email);
        ButterKnife.bind(this);
        registerActivity(this);

        // The spacer's height is set to the status bar height so the content starts below it; the
        // params are set back on the view so the new height takes effect.
        ViewGroup.LayoutParams layoutParams = statusBarView.getLayoutParams();
        layoutParams.height = ScreenUtils.getStatusBarHeight(this);
        statusBarView.setLayoutParams(layoutParams);
        setStarredLabels();

        addEmailWatcher();

        loadVerCode();
    }

    /**
     * Appends a red asterisk, as an HTML font tag, to the email and captcha labels. Html.fromHtml
     * turns the markup into styled text, so any HTML characters inside the label strings would be
     * parsed as markup too.
     */
    private void setStarredLabels() {

        String s1 = getResources().getString(R.string.register_email_txt);
        String email = s1 + "<font color='#FF0000'>*</font>";
        tvResetPwdEmail.setText(Html.fromHtml(email));

        String str2 = getResources().getString(R.string.register_v_code);
        String text = str2 + "<font color='#FF0000'>*</font>";
        tvVCode.setText(Html.fromHtml(text));

    }

    private void addEmailWatcher() {
        // 禁用按钮，等待输入正确再开启
        tvSmsOkSubmit.setClickable(false);
        etResetPwdEmail.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Re-reads and trims the field and picks one of three states. Non-empty but invalid
            // shows the error row and disables submit; valid hides the row and enables submit.
            // Empty disables submit but hides the row, so a blank field is not flagged. Example: "
            // " trims to "" and takes the empty branch.
            @Override public void afterTextChanged(Editable s) {
                String email = etResetPwdEmail.getText().toString().trim();
                if (!TextUtils.isEmpty(email)) {
                    if (!CommonUtils.isValidEmail(email)) {
                        tvSmsOkSubmit.setBackground(getResources().getDrawable(R.drawable.btn_disable_bg));
                        tvSmsOkSubmit.setClickable(false);
                        emailValid = false;
                        llEmailError.setVisibility(View.VISIBLE);
                    } else {
                        tvSmsOkSubmit.setBackground(getResources().getDrawable(R.drawable.login_btn_bg));
                        tvSmsOkSubmit.setClickable(true);
                        llEmailError.setVisibility(View.GONE);
                        emailValid = true;
                    }
                } else {
                    // Inside this branch the outer test already found the trimmed text empty, so
                    // this check always holds.
                    if (TextUtils.isEmpty(etResetPwdEmail.getText().toString().trim())) {
                        tvSmsOkSubmit.setClickable(false);
                        emailValid = false;
                        tvSmsOkSubmit.setBackground(getResources().getDrawable(R.drawable.btn_disable_bg));
                        llEmailError.setVisibility(View.GONE);
                    }
                }
            }
        });


    }

    /**
     * tv_back_icon has no field in this class; the binding class hooks it to this method by id
     * alone. Tapping the captcha image replaces enquiry with a newly fetched record.
     */
    @OnClick({ R.id.tv_back_icon, R.id.tv_sms_ok_submit, R.id.tv_cancel, R.id.iv_v_code }) public
    void onClick(View view) {
        switch (view.getId()) {

            // 返回
            case R.id.tv_back_icon:
                finish();
                break;

            // 下一步
            case R.id.tv_sms_ok_submit:
                submitForm();
                break;

            // 取消
            case R.id.tv_cancel:
                finish();
                break;

            // 点击换验证码
            case R.id.iv_v_code:
                loadVerCode();
                break;

        }
    }

    /**
     * Written only by the email watcher; submitForm stops at its first check while this is false.
     */
    private boolean emailValid = false;
    /**
     * Sent with the reset email request, then overwritten with the id returned in that request's
     * response.
     */
    private int securityCodeId = 0;
    /**
     * Captcha record from the last fetch. Its id builds the image URL and is also sent with the
     * typed code, so the code is checked against whichever image was loaded last. It is null
     * before the first fetch succeeds, or when a fetch returns no data.
     */
    private EnquiryFromUrl enquiry;
    /**
     * 开始提交form表单
     */
    private void submitForm() {
        // An invalid or empty email ends here with the generic missing-field dialog;
        // AppConstants.sessionExpiredCode is passed as the dialog's code argument.
        if(!emailValid){
            CommonUtils.showErrorDialog(ForgetPassWordEmailActivity.this, AppConstants.sessionExpiredCode,
                    getResources().getString(R.string.change_request_error_title),
                    getResources().getString(R.string.register_null),
                    getResources().getString(R.string.splash_dialog_ok));
            return;
        }

        // The email conditions repeat the guard above, so in practice this branch catches an empty
        // captcha entry.
        if (TextUtils.isEmpty(etResetPwdEmail.getText().toString().trim())
                || TextUtils.isEmpty(etVCode.getText().toString().trim()) || !emailValid) {
            CommonUtils.showErrorDialog(ForgetPassWordEmailActivity.this, AppConstants.sessionExpiredCode,
                    getResources().getString(R.string.change_request_error_title),
                    getResources().getString(R.string.register_null),
                    getResources().getString(R.string.splash_dialog_ok));
        } else {
            // Without a captcha record there is no id to verify against. A new image is fetched
            // instead, and the user must submit again.
            if (null != enquiry) {
                verifyVCode();
            } else {
                // 重新获取验证码
                loadVerCode();
            }
        }
    }

    /**
     * 下载验证码图片
     */
    private void loadVerCode() {
        // With no network, only a toast is shown and no progress indicator is started, so there is
        // nothing to hide.
        if (!CommonUtils.isNetworkAvailable(this)) {
            CommonUtils.showToast(this, getResources().getString(R.string.network_error));
            return;
        }

        showProgress();
        try {
            ApiManager.getInstance().fetchEnquiryFromLink(new ResponseCallback<BaseResponse<EnquiryFromUrl>>() {
                @Override
                public void onSuccess(BaseResponse<EnquiryFromUrl> response) {
                    hideProgress();
                    // enquiry is overwritten even when data is null, which makes the next submit
                    // reload the captcha instead of verifying it.
                    enquiry = response.data;
                    if (null != enquiry) {
                        // The image URL joins the base URL, the ShowSecurityCode path and the
                        // enquiry id; for example, id 42 gives "...ShowSecurityCode?Id=42".
                        Glide.with(ForgetPassWordEmailActivity.this)
                                .load(ApiConfig.baseUrl
                                        + "mobile_api/mobileSecurityCodeService/ShowSecurityCode?Id="
                                        + enquiry.getId())
                                .apply(CommonUtils.getDefaultRequestOptions())
                                .into(ivVCode);
                    }
                }

                @Override public void onError(String message, int code) {
                    hideProgress();
                    CommonUtils.showErrorDialog(ForgetPassWordEmailActivity.this, code,
                            ForgetPassWordEmailActivity.this.getResources().getString(R.string.change_request_error_title), message,
                            ForgetPassWordEmailActivity.this.getResources().getString(R.string.splash_dialog_ok));
                }
            });
        } catch (Exception e) {
            // Hides the progress shown above when issuing the request throws.
            hideProgress();
            e.printStackTrace();
        }
    }

    /**
     * 验证验证码
     */
    private void verifyVCode() {
        // The same network guard as loadVerCode: a toast is shown, and no progress indicator or
        // request follows.
        if (!CommonUtils.isNetworkAvailable(this)) {
            CommonUtils.showToast(this, getResources().getString(R.string.network_error));
            return;
        }

        showProgress();
        try {
            // The body pairs the current captcha id with the trimmed typed code. It is posted as
            // JSON with ApiConfig.jsonContentType through ApiManager.resetPassword.
            JSONObject json = new JSONObject();
            json.put("securityCodeId", enquiry.getId());
            json.put("codeValue", etVCode.getText().toString().trim());
            RequestBody requestBody = RequestBody.create(MediaType.parse(ApiConfig.jsonContentType), json.toString());
            ApiManager.getInstance().resetPassword(new ResponseCallback<BaseResponse<SuccessBoolean>>() {

                @Override
                public void onSuccess(BaseResponse<SuccessBoolean> response) {
                    // The submit button is re-enabled on both outcomes. Only a response whose data
                    // reports success moves on to sendResetEmail; a false result leaves the screen
                    // unchanged with no message.
                    tvSmsOkSubmit.setEnabled(true);
                    tvSmsOkSubmit.setClickable(true);
                    hideProgress();
                    if(response.data.isSuccess()){
                        sendResetEmail();
                    }
                }

                @Override public void onError(String message, int code) {
                    tvSmsOkSubmit.setEnabled(true);
                    tvSmsOkSubmit.setClickable(true);
                    hideProgress();
                    CommonUtils.showErrorDialog(ForgetPassWordEmailActivity.this, code,
                            ForgetPassWordEmailActivity.this.getResources().getString(R.string.change_request_error_title), message,
                            ForgetPassWordEmailActivity.this.getResources().getString(R.string.splash_dialog_ok));
                }
            }, requestBody);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 发送重置密码邮件
     */
    private void sendResetEmail() {
        if (!CommonUtils.isNetworkAvailable(this)) {
            CommonUtils.showToast(this, getResources().getString(R.string.network_error));
            return;
        }

        // Submit is disabled and made unclickable while the request runs, so another tap cannot
        // send a second email. Both callbacks turn it back on.
        tvSmsOkSubmit.setEnabled(false);
        tvSmsOkSubmit.setClickable(false);
        showProgress();
        try {
            JSONObject json = new JSONObject();
            // The request carries the trimmed email and the current securityCodeId field.
            json.put("email", etResetPwdEmail.getText().toString().trim());
            json.put("securityCodeId", securityCodeId);
            RequestBody requestBody = RequestBody.create(MediaType.parse(ApiConfig.jsonContentType), json.toString());
            ApiManager.getInstance().requestPasswordCode(new ResponseCallback<BaseResponse<VerCodeModel>>() {

                @Override
                public void onSuccess(BaseResponse<VerCodeModel> response) {
                    tvSmsOkSubmit.setEnabled(true);
                    tvSmsOkSubmit.setClickable(true);
                    hideProgress();
                    VerCodeModel data = response.data;
                    // The trimmed email is copied into the returned model before it is handed on.
                    // The model goes to ForgetPassWordCodeActivity as a Serializable extra under
                    // "verCodeModel". Null data keeps the user on this screen with no message.
                    if(null != data){
                        data.setEmail(etResetPwdEmail.getText().toString().trim());
                        securityCodeId = data.getSecurityCodeId();
                        Bundle b = new Bundle();
                        b.putSerializable("verCodeModel", data);
                        ActivityUtils.startActivityWithExtras(ForgetPassWordEmailActivity.this, b, ForgetPassWordCodeActivity.class);
                    }
                }

                @Override public void onError(String message, int code) {
                    tvSmsOkSubmit.setEnabled(true);
                    tvSmsOkSubmit.setClickable(true);
                    hideProgress();
                    CommonUtils.showErrorDialog(ForgetPassWordEmailActivity.this, code,
                            ForgetPassWordEmailActivity.this.getResources().getString(R.string.change_request_error_title), message,
                            ForgetPassWordEmailActivity.this.getResources().getString(R.string.splash_dialog_ok));
                }
            }, requestBody);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * These lifecycle overrides only call through to BaseActivity.
     */
    @Override protected void onResume() {
        super.onResume();

    }

    @Override protected void onPause() {
        super.onPause();

    }



    @Override protected void onDestroy() {
        super.onDestroy();

    }



}
