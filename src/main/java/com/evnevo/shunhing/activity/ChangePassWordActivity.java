/*
 * Lets a user change their password using three fields: the current one, the new one and a
 * confirmation. Each field has a show/hide toggle, and the new and confirm fields are checked as
 * the user types. onCreate lays out the screen and installs text watchers that keep newPwdValid,
 * confirmPwdValid and the two error rows in step with the input. submitForm reads those flags,
 * compares the two new entries directly, and only then calls changePassword. On success it clears
 * the session in AppConstants and the saved login entries, then shows a dialog that sends the user
 * to LoginActivity; on failure an error dialog picks its message from the error code.
 */
package com.evnevo.shunhing.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evnevo.shunhing.R;
import com.evnevo.shunhing.AppConstants;
import com.evnevo.shunhing.api.ApiConfig;
import com.evnevo.shunhing.api.ApiManager;
import com.evnevo.shunhing.api.ResponseCallback;
import com.evnevo.shunhing.base.BaseActivity;
import com.evnevo.shunhing.model.BaseResponse;
import com.evnevo.shunhing.model.SuccessBoolean;
import com.evnevo.shunhing.ui.widgets.SEditText;
import com.evnevo.shunhing.util.ActivityUtils;
import com.evnevo.shunhing.util.CommonUtils;
import com.evnevo.shunhing.util.ScreenUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePassWordActivity extends BaseActivity {
    @BindView(R.id.et_change_new_pwd)
    SEditText etChangeNewPwd;
    @BindView(R.id.tv_change_new_pwd)
    TextView tvChangeNewPwd;
    @BindView(R.id.tv_change_old_show)
    TextView tvChangeOldShow;
    @BindView(R.id.tv_change_pwd_show)
    TextView tvChangePwdShow;
    @BindView(R.id.tv_change_old_pwd)
    TextView tvChangeOldPwd;
    @BindView(R.id.et_change_old_pwd)
    SEditText etChangeOldPwd;

    @BindView(R.id.et_change_new_cpwd)
    SEditText etChangeNewCpwd;
    @BindView(R.id.tv_change_new_cpwd)
    TextView tvChangeNewCpwd;
    @BindView(R.id.tv_change_cpwd_show)
    TextView tvChangeCpwdShow;
    @BindView(R.id.ll_pwd_error)
    LinearLayout llPwdError;
    @BindView(R.id.ll_confirm_pwd_error)
    LinearLayout llConfirmPwdError;
    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.tv_change_submit)
    TextView tvChangeSubmit;

    /**
     * Show/hide state of each password field, flipped by its toggle in onClick; all start false,
     * so the first tap switches that field to visible text.
     */
    private boolean oldPwdVisible = false;
    private boolean newPwdVisible = false;
    private boolean confirmPwdVisible = false;
    /**
     * Set by submitForm once all three fields are non-empty, and cleared again when a submit finds
     * any field empty.
     */
    private boolean submitAttempted = false;
    /**
     * Result of the last new-password watcher run against AppConstants.passwordPattern; stays
     * false until that field is edited.
     */
    private boolean newPwdValid = false;
    /**
     * True when the confirm field last matched the new field; recomputed only when the confirm
     * field itself changes.
     */
    private boolean confirmPwdValid = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        ButterKnife.bind(this);
        registerActivity(this);
        // Sizes the placeholder view to the status bar height so the content below it starts under
        // the status bar.
        ViewGroup.LayoutParams params = statusBarView.getLayoutParams();
        params.height = ScreenUtils.getStatusBarHeight(this);
        statusBarView.setLayoutParams(params);

        // Both setup steps touch bound views, so they must come after ButterKnife.bind.
        setHintsAndLabels();
        addValidationWatchers();
    }

    /**
     * Each hint gets a 14dp AbsoluteSizeSpan (the true flag means dip units) over its full length,
     * so hints draw at that size whatever the field's text size is. One span object is attached to
     * all three strings. Each label gets a red asterisk appended through an HTML font tag that
     * Html.fromHtml renders.
     */
    private void setHintsAndLabels() {
        //old password
        SpannableString ssNewPwd = new SpannableString(getString(R.string.change_pwd_old_hint));
        AbsoluteSizeSpan asPwd = new AbsoluteSizeSpan(14, true);
        ssNewPwd.setSpan(asPwd, 0, ssNewPwd.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // SpannedString makes an immutable copy of the styled text to use as the hint.
        etChangeOldPwd.setHint(new SpannedString(ssNewPwd)); // Hint
        //required mark *
        String changePwdOriginalTxt = getResources().getString(R.string.change_pwd_old_txt)
                + "<font color='#FF0000'>*</font>";
        tvChangeOldPwd.setText(Html.fromHtml(changePwdOriginalTxt));
        //new password
        SpannableString ssOldPwd = new SpannableString(getString(R.string.change_pwd_new_hint));
        ssOldPwd.setSpan(asPwd, 0, ssOldPwd.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        etChangeNewPwd.setHint(new SpannedString(ssOldPwd)); // Hint
        //required mark *
        String changeNewPwdOriginalTxt = getResources().getString(R.string.change_pwd_new_txt)
                + "<font color='#FF0000'>*</font>";
        tvChangeNewPwd.setText(Html.fromHtml(changeNewPwdOriginalTxt));
        //confirm password
        SpannableString ssConfirmPwd = new SpannableString(getString(R.string.change_cpwd_new_hint));
        ssConfirmPwd.setSpan(asPwd, 0, ssConfirmPwd.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        etChangeNewCpwd.setHint(new SpannedString(ssConfirmPwd)); // Hint
        //required mark *
        String changeNewCpwdOriginalTxt = getResources().getString(R.string.change_cpwd_new_txt)
                + "<font color='#FF0000'>*</font>";
        tvChangeNewCpwd.setText(Html.fromHtml(changeNewCpwdOriginalTxt));
    }

    /**
     * Single handler for all bound clickable views. Each toggle case flips its flag, swaps the
     * toggle's label between the hide and show strings, and changes the field's input type between
     * visible-password and password.
     */
    @OnClick({R.id.tv_back_icon, R.id.tv_change_old_show, R.id.tv_change_pwd_show, R.id.tv_change_cpwd_show,
            R.id.tv_change_submit, R.id.tv_save})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back_icon:
                finish();
                break;
            case R.id.tv_change_old_show: {
                oldPwdVisible = !oldPwdVisible;
                if (oldPwdVisible) {
                    tvChangeOldShow.setText(getResources().getString(R.string.login_pwd_hide));
                    // Only the text variation differs between the branches; TYPE_CLASS_TEXT stays
                    // set in both so the field remains a text field.
                    etChangeOldPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    tvChangeOldShow.setText(getResources().getString(R.string.login_pwd_show));
                    etChangeOldPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                // Changing the input type can move the cursor, so it is put back at the end of the
                // current text.
                if (etChangeOldPwd.getText() != null) {
                    etChangeOldPwd.setSelection(etChangeOldPwd.getText().toString().length());
                }
                break;
            }
            case R.id.tv_change_pwd_show: {
                newPwdVisible = !newPwdVisible;
                if (newPwdVisible) {
                    tvChangePwdShow.setText(getResources().getString(R.string.login_pwd_hide));
                    etChangeNewPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    tvChangePwdShow.setText(getResources().getString(R.string.login_pwd_show));
                    etChangeNewPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                if (etChangeNewPwd.getText() != null) {
                    etChangeNewPwd.setSelection(etChangeNewPwd.getText().toString().length());
                }
                break;
            }
            case R.id.tv_change_cpwd_show: {
                confirmPwdVisible = !confirmPwdVisible;
                if (confirmPwdVisible) {
                    tvChangeCpwdShow.setText(getResources().getString(R.string.login_pwd_hide));
                    etChangeNewCpwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    tvChangeCpwdShow.setText(getResources().getString(R.string.login_pwd_show));
                    etChangeNewCpwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                if (etChangeNewCpwd.getText() != null) {
                    etChangeNewCpwd.setSelection(etChangeNewCpwd.getText().toString().length());
                }
                break;
            }
            case R.id.tv_change_submit:
                submitForm();
                break;
        }
    }

    private void submitForm() {
        // Values are trimmed, so a field with only spaces counts as empty, and the passwords sent
        // to the server carry no leading or trailing spaces.
        String oldPwd = etChangeOldPwd.getText().toString().trim();
        String newPwd = etChangeNewPwd.getText().toString().trim();
        String confirmPwd = etChangeNewCpwd.getText().toString().trim();

        if (!TextUtils.isEmpty(oldPwd) && !TextUtils.isEmpty(newPwd) && !TextUtils.isEmpty
                (confirmPwd)) {
            submitAttempted = true;
            // the confirm flag is only refreshed when the confirm field changes, so compare again here
            if (submitAttempted && newPwdValid && confirmPwdValid && newPwd.equals(confirmPwd)) {
                // With no current user, nothing is sent and no message appears; the email in the
                // request comes from that user.
                if (null != AppConstants.currentUser) {
                    // Without a network, the user only gets a toast and no request is made.
                    if (CommonUtils.isNetworkAvailable(this)) {
                        changePassword(AppConstants.currentUser.getEmail(), oldPwd, newPwd);
                    } else {
                        CommonUtils.showToast(this, getResources().getString(R.string.network_error));
                    }
                }
            } else {
                // Failing the pattern flag, the confirm flag or the equality check all lead to
                // this same dialog; sessionExpiredCode is passed as the dialog's code.
                CommonUtils.showErrorDialog(this, AppConstants.sessionExpiredCode,
                        getResources()
                                .getString(R.string.change_request_error_title),
                        getResources().getString(R.string.change_cc_email_invalid),
                        getResources().getString(R.string.splash_dialog_ok));
            }
        } else {
            // Reached when any of the three trimmed fields is empty.
            CommonUtils.showErrorDialog(this, AppConstants.sessionExpiredCode, getResources()
                            .getString(R.string.change_request_error_title),
                    getResources().getString(R.string.register_null),
                    getResources().getString(R.string.splash_dialog_ok));
            submitAttempted = false;
        }
    }

    /**
     * Only afterTextChanged does work in either watcher, and it rereads the field text instead of
     * using the Editable argument. Example: typing "abc" as the new password and "abc" as the
     * confirmation sets confirmPwdValid true. Changing the new field to "abcd" afterwards leaves
     * that flag true and keeps the confirm error row hidden, so only submitForm's equality test
     * catches the mismatch.
     */
    private void addValidationWatchers() {
        etChangeNewPwd.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                //password validation
                String getNewPwd = etChangeNewPwd.getText().toString().trim();
                // matches needs the whole trimmed text to fit passwordPattern. An empty field is
                // checked too and shows the error row if the pattern rejects empty text.
                if (getNewPwd.matches(AppConstants.passwordPattern)) {
                    newPwdValid = true;
                    llPwdError.setVisibility(View.GONE);
                } else {
                    newPwdValid = false;
                    llPwdError.setVisibility(View.VISIBLE);
                }
            }
        });

        etChangeNewCpwd.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                //confirm password validation
                String getNewPwd = etChangeNewPwd.getText().toString().trim();
                String getNewCpwd = etChangeNewCpwd.getText().toString().trim();
                // Both sides are trimmed first, so "abc " and "abc" count as equal.
                if (!getNewPwd.equals(getNewCpwd)) {
                    confirmPwdValid = false;
                    llConfirmPwdError.setVisibility(View.VISIBLE);
                } else {
                    confirmPwdValid = true;
                    llConfirmPwdError.setVisibility(View.GONE);
                }
            }
        });
    }


    /**
     * Shows progress, then sends the user's email, the old password and the new password as one
     * JSON body; the callbacks hide the progress again.
     */
    private void changePassword(String email, String oldPwd, String newPwd) {
        showProgress();
        try {
            JSONObject bodyObj = new JSONObject();
            // The keys "email", "password" (old value) and "newPassWord" (new value) form the
            // request's JSON field names.
            bodyObj.put("email", email);
            bodyObj.put("password", oldPwd);
            bodyObj.put("newPassWord", newPwd);
            RequestBody body = RequestBody.create(okhttp3.MediaType.parse(ApiConfig.jsonContentType), bodyObj
                    .toString());

            // AppConstants.pendingAction is passed as it stands when the request is made, before
            // onSuccess sets it to null.
            ApiManager.getInstance().changeSetting(new ResponseCallback<BaseResponse<SuccessBoolean>>() {
                @Override
                public void onSuccess(final BaseResponse response) {
                    hideProgress();
                    // A successful change ends the session in memory, so the user must log in
                    // again with the new password.
                    AppConstants.currentUser = null;
                    AppConstants.pendingAction = null;
                    SharedPreferences sharedPreferences = getSharedPreferences(AppConstants.saveLoginKey,
                            Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    // The stored login values are overwritten with empty strings rather than
                    // removed; commit writes them synchronously before the dialog appears.
                    editor.putString("account", "");
                    editor.putString("passwordc", "");
                    editor.putString("apwd", "");
                    editor.commit();
                    // Type 1 makes the dialog's OK button open LoginActivity and finish this
                    // screen.
                    showResultDialog(R.layout.change_request_success,
                            1,
                            getString(R.string.change_cpwd_request_success_txt));
                }

                @Override
                public void onError(String errorMessage, int errorCode) {

                    hideProgress();
                    String changeCpwdRequestErrorTxt = getString(R.string.change_cpwd_request_error_txt);
                    // Code 500 replaces the message with the system error text, and code 502 keeps
                    // the message passed in. Any other code, for example 401, shows the generic
                    // change-password error text.
                    switch (errorCode) {
                        case 500: {
                            errorMessage = getResources().getString(R.string.system_error_registration_msg);
                            break;
                        }
                        case 502: {
                            break;
                        }
                        default: {
                            errorMessage = changeCpwdRequestErrorTxt;
                            break;
                        }
                    }
                    // The original errorCode is passed along with the chosen message, even when
                    // the message was replaced.
                    CommonUtils.showErrorDialog(ChangePassWordActivity.this, errorCode, getResources()
                                    .getString(R.string.change_request_error_title),
                            errorMessage,
                            getResources().getString(R.string.system_error_btn_one_txt));
                }
            }, AppConstants.pendingAction, body);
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
    /**
     * Type -1 writes content into tv_change_request_msg; type 1 writes it into tvMessage and tints
     * the OK button. Any other type sets no text. The built dialog is stored in the inherited
     * alertDialog field, which the OK listener reads only when tapped, after it has been assigned
     * below.
     */
    private void showResultDialog(int layout, final int type, String content) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = View.inflate(this, layout, null);
        final TextView tvMessage = view.findViewById(R.id.tvMessage);
        final TextView tvOK = view.findViewById(R.id.tv_ok);

        if (type == -1) {
            TextView okReceived = view.findViewById(R.id.tv_change_request_msg);
            okReceived.setText(content);
        }
        if (type == 1) {
            tvMessage.setText(content);
            // The cast requires the OK button's background to be a GradientDrawable (a shape
            // drawable); any other background throws ClassCastException.
            GradientDrawable drawable = (GradientDrawable) tvOK.getBackground();
            drawable.setColor(getResources().getColor(R.color.splash_dialog_btn));
        }

        tvOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is attached only to tvOK, so tv_ok is the only id that reaches this
                // switch.
                switch (v.getId()) {
                    case R.id.tv_ok:
                        alertDialog.dismiss();
                        if (type == 1) {
                            ActivityUtils.startActivity(ChangePassWordActivity.this, LoginActivity.class);
                            finish();
                        }
                        break;
                }
            }
        });

        builder.setView(view);
        alertDialog = builder.create();
        // A transparent window background leaves only the inflated layout's own background
        // visible.
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Taps outside the dialog do not dismiss it, so the user closes it with the OK button.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }
}
