/*
 * Lets the user pick a new password and sends it to the server with the email held in the passed
 * VerCodeModel. onCreate reads that model under the key "verCodeModels". Two text watchers then
 * keep pwdValid and cpwdValid current as the user types: one checks the new password against
 * AppConstants.passwordPattern, and both check that the confirmation equals it. On submit,
 * validateAndSubmit reads those flags, and resetPassword runs only when both fields are non-empty
 * and both flags are true. resetPassword posts the email and trimmed password as JSON; a response
 * whose success flag is true opens ForgetPassWordCompleteActivity and closes this screen, and
 * errors show a dialog.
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

public class ForgetNewPassWordActivity extends BaseActivity {
    @BindView(R.id.tv_pwd_show)
    TextView tvPwdShow;
    @BindView(R.id.tv_cpwd_show)
    TextView tvCpwdShow;
    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.tv_new_pwd)
    TextView tvNewPwd;
    @BindView(R.id.et_new_pwd)
    SEditText etNewPwd;
    @BindView(R.id.tv_new_cpwd)
    TextView tvNewCpwd;
    @BindView(R.id.et_new_cpwd)
    SEditText etNewCpwd;
    private android.support.v7.app.AlertDialog progressDialog2;
    @BindView(R.id.ll_pwd_error)
    LinearLayout llPwdError;
    @BindView(R.id.ll_cpwd_error)
    LinearLayout llCpwdError;
    /**
     * Set by the new-password watcher when the trimmed text matches AppConstants.passwordPattern;
     * it starts false, so submit is refused until the user has typed something valid.
     */
    private boolean pwdValid = false;
    /**
     * True when the trimmed new password equals the untrimmed confirmation; both watchers write
     * it, so editing either field keeps it current.
     */
    private boolean cpwdValid = false;
    /**
     * Whether the new-password field shows plain text; each tap on tv_pwd_show flips it, and
     * showCpwd does the same for the confirmation field.
     */
    private boolean showPwd = false;
    private boolean showCpwd = false;
    /**
     * Supplies the email for the reset request; stays null if the intent carried no extras, in
     * which case an empty email is sent.
     */
    private VerCodeModel verCodeModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password_new);
        ButterKnife.bind(this);
        registerActivity(this);

        // Sizes the placeholder view to the status bar height so the content starts below it.
        ViewGroup.LayoutParams params = statusBarView.getLayoutParams();
        params.height = ScreenUtils.getStatusBarHeight(this);
        statusBarView.setLayoutParams(params);

        // The key must match the one ForgetPassWordCodeActivity uses when it starts this screen.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            verCodeModel = (VerCodeModel) extras.getSerializable("verCodeModels");
        }

        // Both helpers use view fields, so they must run after ButterKnife.bind has filled them.
        setStarredLabels();
        addInputWatchers();
    }

    private void setStarredLabels() {
        // Html.fromHtml renders the label followed by a red asterisk that marks the field as
        // required.
        String spanned = getResources().getString(R.string.forget_pwd_txt7) + "<font color='#FF0000'>*</font>";
        tvNewPwd.setText(Html.fromHtml(spanned));
        String spanned2 = getResources().getString(R.string.forget_pwd_txt8) + "<font color='#FF0000'>*</font>";
        tvNewCpwd.setText(Html.fromHtml(spanned2));
    }

    private void addInputWatchers() {
        etNewPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: if the trimmed text fails the pattern, the error row is shown and
                // pwdValid becomes false; leading and trailing spaces are ignored by this check.
                if (!etNewPwd.getText().toString().trim().matches(AppConstants.passwordPattern)) {
                    pwdValid = false;
                    llPwdError.setVisibility(View.VISIBLE);
                } else {
                    pwdValid = true;
                    llPwdError.setVisibility(View.GONE);
                }
                // Only the flag is updated here; the confirmation error row is toggled by the
                // confirmation field's own watcher.
                cpwdValid = etNewPwd.getText().toString().trim().equals(etNewCpwd.getText().toString());
            }
        });

        etNewCpwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The new password is trimmed but the confirmation is not, so trailing spaces in
                // the confirmation count as a mismatch. cpwdValid is also recomputed when the new
                // password changes.
                if (!etNewPwd.getText().toString().trim().equals(etNewCpwd.getText().toString())) {
                    cpwdValid = false;
                    llCpwdError.setVisibility(View.VISIBLE);
                } else {
                    cpwdValid = true;
                    llCpwdError.setVisibility(View.GONE);
                }
            }
        });
    }

    @OnClick({R.id.tv_back_icon, R.id.tv_pwd_show, R.id.tv_cpwd_show, R.id.tv_sms_ok_submit, R.id.tv_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back_icon:
                finish();
                break;
            // Switches between visible and masked input, then places the cursor after the last
            // character; for example, with 8 characters typed, setSelection(8).
            case R.id.tv_pwd_show:
                showPwd = !showPwd;
                if (showPwd) {
                    tvPwdShow.setText(getResources().getString(R.string.login_pwd_hide));
                    etNewPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    tvPwdShow.setText(getResources().getString(R.string.login_pwd_show));
                    etNewPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                if (etNewPwd.getText() != null) {
                    etNewPwd.setSelection(etNewPwd.getText().toString().length());
                }
                break;
            case R.id.tv_cpwd_show:
                showCpwd = !showCpwd;
                if (showCpwd) {
                    tvCpwdShow.setText(getResources().getString(R.string.login_pwd_hide));
                    etNewCpwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    tvCpwdShow.setText(getResources().getString(R.string.login_pwd_show));
                    etNewCpwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                if (etNewCpwd.getText() != null) {
                    etNewCpwd.setSelection(etNewCpwd.getText().toString().length());
                }
                break;
            case R.id.tv_sms_ok_submit:
                validateAndSubmit();
                break;
            // Cancel opens LoginActivity and closes this screen without sending anything.
            case R.id.tv_cancel:
                ActivityUtils.startActivity(ForgetNewPassWordActivity.this, LoginActivity.class);
                finish();
                break;
        }
    }

    /**
     * The fields are trimmed here only for the emptiness test; validity comes from the watcher
     * flags. Example: both fields hold text but the password fails the pattern, so pwdValid is
     * false and the invalid-input dialog appears; if either field is blank, the required-fields
     * dialog appears instead. Both dialogs pass AppConstants.sessionExpiredCode as their code.
     */
    private void validateAndSubmit() {
        String pwd = etNewPwd.getText().toString().trim();
        String cpwd = etNewCpwd.getText().toString().trim();
        if (!TextUtils.isEmpty(pwd) && !TextUtils.isEmpty(cpwd) && pwdValid && cpwdValid) {
            resetPassword();
        } else if (!TextUtils.isEmpty(pwd) && !TextUtils.isEmpty(cpwd)) {
            CommonUtils.showErrorDialog(ForgetNewPassWordActivity.this, AppConstants.sessionExpiredCode,
                    getResources().getString(R.string.change_request_error_title),
                    getResources().getString(R.string.change_cc_email_invalid),
                    getResources().getString(R.string.splash_dialog_ok));
        } else {
            CommonUtils.showErrorDialog(ForgetNewPassWordActivity.this, AppConstants.sessionExpiredCode,
                    getResources().getString(R.string.change_request_error_title),
                    getResources().getString(R.string.register_null),
                    getResources().getString(R.string.splash_dialog_ok));
        }
    }

    /**
     * Returns with a toast when offline, before the progress indicator is shown.
     */
    private void resetPassword() {
        if (!CommonUtils.isNetworkAvailable(this)) {
            CommonUtils.showToast(this, getResources().getString(R.string.network_error));
            return;
        }

        // Progress is shown before the request and hidden in each callback.
        showProgress();
        try {
            JSONObject request = new JSONObject();
            // Falls back to an empty email when no VerCodeModel arrived, so the request is still
            // sent.
            request.put("email", verCodeModel != null ? verCodeModel.getEmail() : "");
            request.put("newPassWord", etNewPwd.getText().toString().trim());
            // The JSON text becomes the raw request body, with the content type taken from
            // ApiConfig.
            RequestBody body = RequestBody.create(MediaType.parse(ApiConfig.jsonContentType), request.toString());
            ApiManager.getInstance().verifyEmail(new ResponseCallback<BaseResponse<SuccessBoolean>>() {
                @Override
                public void onSuccess(BaseResponse<SuccessBoolean> response) {
                    hideProgress();
                    SuccessBoolean responseData = response.data;
                    // When the success flag is false, only the progress indicator is hidden and
                    // the user stays on this screen.
                    if (responseData.isSuccess()) {
                        ActivityUtils.startActivity(ForgetNewPassWordActivity.this, ForgetPassWordCompleteActivity.class);
                        finish();
                    }
                }

                @Override
                public void onError(String error, int errCode) {
                    hideProgress();
                    // only a 502 keeps the server's own message
                    if (errCode == 500) {
                        error = getResources().getString(R.string.system_error_reset_pwd_msg);
                    } else if (errCode != 502) {
                        error = "";
                    }
                    // With the rules above, errCode 500 shows a fixed reset-specific message, 502
                    // shows the server's text, and any other code, such as 404, shows an empty
                    // message; the button uses the reset label.
                    CommonUtils.showErrorDialog(ForgetNewPassWordActivity.this, errCode,
                            getResources().getString(R.string.change_request_error_title),
                            error,
                            getResources().getString(R.string.system_error_btn_reset_txt));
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
        super.onDestroy();
        if (progressDialog2 != null) {
            progressDialog2.dismiss();
        }
    }
}
