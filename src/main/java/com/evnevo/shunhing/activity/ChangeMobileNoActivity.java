/*
 * Collects the account password and a new mobile number and checks each one as it is typed against
 * the patterns in AppConstants. On submit it asks the server for a verification code and opens
 * ChangeMobileNoVerCodeActivity with the form values. The text watchers write pwdValid and
 * phoneValid, and submitForm reads them. securityCodeId is sent with each request and replaced by
 * the id the server returns. Before the next screen opens, this activity stores itself in
 * SHApplication.currentActivity.
 */
package com.evnevo.shunhing.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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
import com.evnevo.shunhing.model.VerCodeModel;
import com.evnevo.shunhing.ui.widgets.SEditText;
import com.evnevo.shunhing.util.ActivityUtils;
import com.evnevo.shunhing.util.CommonUtils;
import com.evnevo.shunhing.util.ScreenUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeMobileNoActivity extends BaseActivity {
    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.et_pwd)
    SEditText etPwd;
    @BindView(R.id.et_change_mobile_no)
    SEditText etChangeMobileNo;
    @BindView(R.id.tv_pwd_show)
    TextView tvPwdShow;
    @BindView(R.id.tv_pwd)
    TextView tvPwd;
    @BindView(R.id.tv_change_mobile_no)
    TextView tvChangeMobileNo;
    @BindView(R.id.ll_pwd_error)
    LinearLayout llPwdError;
    @BindView(R.id.ll_phone_error)
    LinearLayout llPhoneError;
    @BindView(R.id.tvMobileNoError)
    TextView mTvMobileNoError;

    /**
     * Flips on each tap of tv_pwd_show; false, the default, means the password is masked.
     */
    private boolean pwdVisible;
    /**
     * The first request sends 0. After a successful response it holds the returned id, so a later
     * request from this screen sends that id instead.
     */
    private int securityCodeId = 0;
    private boolean pwdValid = false;
    private boolean phoneValid = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_change_mobile_no);
        ButterKnife.bind(this);
        registerActivity(this);
        /*set statusBarView height*/
        ViewGroup.LayoutParams statusBarLayoutParams = statusBarView.getLayoutParams();
        // The spacer view takes the height of the system status bar, so the content starts below
        // it.
        statusBarLayoutParams.height = ScreenUtils.getStatusBarHeight(this);
        statusBarView.setLayoutParams(statusBarLayoutParams);
        // setStarredLabels only sets the starred labels, and addInputWatchers attaches the
        // input watchers. Both need the views bound above.
        setStarredLabels();
        addInputWatchers();
    }

    private void setStarredLabels() {
        // Html.fromHtml turns the font tag into a red asterisk after the label to mark a required
        // field.
        String pwd = getResources().getString(R.string.change_mobile_pwd_txt)
                + "<font color='#FF0000'>*</font>";
        tvPwd.setText(Html.fromHtml(pwd));
        String mobileNo = getResources().getString(R.string.change_mobile_new_number)
                + "<font color='#FF0000'>*</font>";
        tvChangeMobileNo.setText(Html.fromHtml(mobileNo));
    }

    private void addInputWatchers() {
        etPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty or whitespace-only password hides the error but stays invalid, so
                // submitForm shows the empty-field dialog.
                if (!TextUtils.isEmpty(etPwd.getText().toString().trim())) {

                    if (!etPwd.getText().toString().trim().matches(AppConstants.passwordPattern)) {
                        pwdValid = false;
                        llPwdError.setVisibility(View.VISIBLE);
                    } else {
                        pwdValid = true;
                        llPwdError.setVisibility(View.GONE);
                    }

                } else {
                    pwdValid = false;
                    llPwdError.setVisibility(View.GONE);
                }
            }
        });

        etChangeMobileNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(etChangeMobileNo.getText().toString().trim())) {

                    if (!etChangeMobileNo.getText().toString().trim().matches(AppConstants.phoneNumberPattern)) {
                        phoneValid = false;
                        llPhoneError.setVisibility(View.VISIBLE);

                        // The message depends on length. "1234567" (7 characters) gets the 8-digit
                        // message, while "1234abcd" (8 characters that fail the pattern) gets the
                        // general error.
                        if (etChangeMobileNo.getText().toString().trim().length() < 8) {
                            mTvMobileNoError.setText(R.string.register_mobile_no_need_8_digits);
                        } else {
                            mTvMobileNoError.setText(R.string.register_mobile_no_error);
                        }
                    } else {
                        phoneValid = true;
                        llPhoneError.setVisibility(View.GONE);
                    }

                } else {
                    phoneValid = false;
                    llPhoneError.setVisibility(View.GONE);
                }
            }
        });
    }


    @OnClick({R.id.tv_pwd_show,R.id.tv_back_icon,R.id.tv_change_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_pwd_show:
                pwdVisible = !pwdVisible;
                if (pwdVisible) {
                    tvPwdShow.setText(getResources().getString(R.string.login_pwd_hide));
                    // Changing the input type can reset the cursor, so the step below moves it
                    // back to the end of the text.
                    etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    tvPwdShow.setText(getResources().getString(R.string.login_pwd_show));
                    etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                if (etPwd.getText() != null) {
                    etPwd.setSelection(etPwd.getText().toString().length());
                }
                break;
            case R.id.tv_change_submit:
                submitForm();
                break;
            case R.id.tv_back_icon:
                finish();
                break;
        }

    }

    private void submitForm() {
        String email = AppConstants.currentUser.getEmail();
        String mobileNo = etChangeMobileNo.getText().toString().trim();
        String password = etPwd.getText().toString().trim();

        // The request is sent only when both fields are filled and both watchers accepted them.
        // For example, a valid password with a 7-digit number fails on phoneValid.
        if (!TextUtils.isEmpty(password) && !TextUtils.isEmpty(mobileNo) && pwdValid && phoneValid) {
            requestChangeMobile(email, mobileNo, password);
        } else {
            // If both fields are filled but one is invalid, the invalid message is shown; if
            // either field is empty, the empty-field message is shown.
            if (!TextUtils.isEmpty(password) && !TextUtils.isEmpty(mobileNo)) {
                CommonUtils.showErrorDialog(this, AppConstants.sessionExpiredCode,
                        getResources().getString(R.string.change_request_error_title),
                        getResources().getString(R.string.change_cc_email_invalid),
                        getResources().getString(R.string.splash_dialog_ok));
            } else {
                CommonUtils.showErrorDialog(this, AppConstants.sessionExpiredCode,
                        getResources().getString(R.string.change_request_error_title),
                        getResources().getString(R.string.register_null),
                        getResources().getString(R.string.splash_dialog_ok));
            }

        }
    }

    private void requestChangeMobile(final String email, final String mobileNo, final String pwd) {
        // Without a network a toast is shown and the method returns before progress is shown or
        // any request is built.
        if (CommonUtils.isNetworkAvailable(this)) {
            showProgress();
        } else {
            CommonUtils.showToast(this, getResources().getString(R.string.network_error));
            return;
        }
        try {

            JSONObject param = new JSONObject();
            param.put("email", email);
            param.put("mobileNo", mobileNo);
            // The key is sent exactly as "passWord", the trimmed password from the form.
            param.put("passWord", pwd);
            param.put("securityCodeId",securityCodeId);

            RequestBody body = RequestBody.create(MediaType.parse(ApiConfig.jsonContentType), param.toString());

            ApiManager.getInstance().requestEmailCode(new ResponseCallback<BaseResponse<VerCodeModel>>() {
                @Override
                public void onSuccess(BaseResponse data) {
                    hideProgress();
                    BaseResponse<VerCodeModel> response = (BaseResponse<VerCodeModel>) data;
                    // If the response carries no data, only the progress is hidden and no screen
                    // opens.
                    VerCodeModel verCodeModel = response.data;
                    if (verCodeModel != null) {
                        // The returned model is filled with the email, number, password and
                        // security code id, so the verification screen gets everything in one
                        // Serializable under "model".
                        securityCodeId = verCodeModel.getSecurityCodeId();
                        verCodeModel.setEmail(email);
                        verCodeModel.setSecurityCodeId(securityCodeId);
                        verCodeModel.setMobileNo(mobileNo);
                        verCodeModel.setPwd(pwd);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("model", verCodeModel);
                        ActivityUtils.startActivityWithExtras(ChangeMobileNoActivity.this, bundle,
                                ChangeMobileNoVerCodeActivity.class);
                        // ChangeCCEmailActivity's result dialog finishes whatever activity is
                        // stored in this field through SHApplication.finishActivity.
                        SHApplication.getInstance().currentActivity = ChangeMobileNoActivity.this;
                    }
                }

                @Override
                public void onError(String message, int code) {
                    hideProgress();
                    CommonUtils.showErrorDialog(ChangeMobileNoActivity.this, code,
                            getResources().getString(R.string.change_request_error_title),
                            message, getResources().getString(R.string.splash_dialog_ok));
                }
            }, body);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * These lifecycle overrides only call super and add no behaviour.
     */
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
