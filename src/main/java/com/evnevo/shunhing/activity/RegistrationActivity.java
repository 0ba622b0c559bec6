/*
 * Registration screen that reads a "registerType" extra ("0" or "1") to pick its layout: "1" shows
 * a company field and a contact-number label, "0" hides the company field and uses a mobile-number
 * label. Text watchers check the fields as they are typed and store the results in validity flags.
 * validateAndSubmit later reads those flags. Each onResume fetches a security-code record into
 * securityCodeInfo and shows its image; submitting needs that record. On submit, validateAndSubmit
 * checks required fields and flags, then submitRegistration posts JSON and, on success, opens the
 * email-verification screen with the email and mobile number.
 */
package com.evnevo.shunhing.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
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
import com.evnevo.shunhing.SHApplication;
import com.evnevo.shunhing.api.ApiConfig;
import com.evnevo.shunhing.api.ApiManager;
import com.evnevo.shunhing.api.ResponseCallback;
import com.evnevo.shunhing.util.ActivityUtils;
import com.evnevo.shunhing.util.CommonUtils;
import com.evnevo.shunhing.util.Logger;
import com.evnevo.shunhing.util.ScreenUtils;
import com.evnevo.shunhing.base.BaseActivity;
import com.evnevo.shunhing.model.BaseResponse;
import com.evnevo.shunhing.model.EnquiryFromUrl;
import com.evnevo.shunhing.model.SuccessBoolean;
import com.evnevo.shunhing.model.VerCodeModel;
import com.evnevo.shunhing.ui.widgets.SEditText;
import com.evnevo.shunhing.ui.widgets.STextView;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class RegistrationActivity extends BaseActivity {

    @BindView(R.id.tv_checked_icon)
    STextView tvCheckedIcon;
    @BindView(R.id.tv_cpwd_show)
    TextView tvCpwdShow;
    @BindView(R.id.tv_pwd_show)
    TextView tvPwdShow;
    @BindView(R.id.tv_checked_des_txt)
    TextView tvCheckedDesTxt;
    @BindView(R.id.tv_register_email)
    TextView tvRegisterEmail;
    @BindView(R.id.tv_register_company)
    TextView tvRegisterCompany;
    @BindView(R.id.ll_company)
    LinearLayout llCompany;
    @BindView(R.id.tv_register_contact_no)
    TextView tvRegisterContactNo;
    @BindView(R.id.tv_register_pwd)
    TextView tvRegisterPwd;
    @BindView(R.id.tv_register_cpwd)
    TextView tvRegisterCpwd;
    @BindView(R.id.tv_v_code)
    TextView tvVCode;
    @BindView(R.id.iv_v_code)
    ImageView ivVCode;
    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.tv_checked_des_txt1)
    TextView tvCheckedDesTxt1;
    @BindView(R.id.tv_register_desTxt)
    TextView tvRegisterDesTxt;
    @BindView(R.id.tv_register_title_txt)
    TextView tvRegisterTitleTxt;
    @BindView(R.id.tv_miss_txt)
    TextView tvMissTxt;
    @BindView(R.id.tv_mr_txt)
    TextView tvMrTxt;
    @BindView(R.id.tv_mrs_txt)
    TextView tvMrsTxt;
    @BindView(R.id.tv_ms_txt)
    TextView tvMsTxt;
    @BindView(R.id.tv_register_f_name)
    TextView tvRegisterFName;
    @BindView(R.id.tv_register_l_name)
    TextView tvRegisterLName;
    @BindView(R.id.et_register_f_name)
    SEditText etRegisterFName;
    @BindView(R.id.et_register_l_name)
    SEditText etRegisterLName;
    @BindView(R.id.et_register_email)
    SEditText etRegisterEmail;
    @BindView(R.id.et_register_ccemail)
    SEditText etRegisterCcemail;
    @BindView(R.id.tv_email_error_icon)
    STextView tvEmailErrorIcon;
    @BindView(R.id.rl_email_error)
    RelativeLayout rlEmailError;
    @BindView(R.id.ll_email_error)
    LinearLayout llEmailError;
    @BindView(R.id.et_register_company)
    SEditText etRegisterCompany;
    @BindView(R.id.tv_register_area)
    TextView tvRegisterArea;
    @BindView(R.id.et_register_contact_no)
    SEditText etRegisterContactNo;
    @BindView(R.id.tv_phone_error_icon)
    STextView tvPhoneErrorIcon;
    @BindView(R.id.ll_phone_error)
    LinearLayout llPhoneError;
    @BindView(R.id.et_register_pwd)
    SEditText etRegisterPwd;
    @BindView(R.id.ll_pwd_error)
    LinearLayout llPwdError;
    @BindView(R.id.et_register_cpwd)
    SEditText etRegisterCpwd;
    @BindView(R.id.ll_cpwd_error)
    LinearLayout llCpwdError;
    @BindView(R.id.et_v_code)
    SEditText etVCode;
    @BindView(R.id.tv_unchecked_icon)
    STextView tvUncheckedIcon;
    @BindView(R.id.ll_ccemail_error)
    LinearLayout llCcemailError;
    @BindView(R.id.tv_phone_error)
    TextView mTvMobileNoError;


    /**
     * Toggled by tapping tv_checked_icon; validateAndSubmit refuses to submit until it is true.
     */
    private boolean isClauseChecked = false;
    /**
     * Toggled by tapping rl_checked2; optional, and only forwarded to the server as
     * isAgreeWarrantyClause.
     */
    private boolean isWarrantyAgreed = false;
    private boolean isPwdVisible = false;
    private boolean isCpwdVisible = false;
    /**
     * Raw "registerType" extra; initLabels maps "0" and "1" to registerTypeCode and ignores any
     * other value.
     */
    private String registerType = "-1";
    /**
     * Stays -1 for any registerType other than "0" or "1"; validateAndSubmit then takes its
     * non-company branch, the same one used for 0.
     */
    private int registerTypeCode = -1;
    /**
     * Set only inside validateAndSubmit after the required-field check, so it reflects the latest
     * submit attempt.
     */
    private boolean isFieldsValid = false;
    /**
     * Written by the email watcher; false until the email field has been edited at least once.
     */
    private boolean isEmailValid = false;
    /**
     * Written by the password watcher against AppConstants.passwordPattern; false until the field
     * is edited.
     */
    private boolean isPwdValid = false;
    /**
     * Written by both password watchers when the confirmation is compared with the password.
     */
    private boolean isCpwdValid = false;
    /**
     * Written by the contact-number watcher against AppConstants.phoneNumberPattern; false until
     * the field is edited.
     */
    private boolean isPhoneValid = false;
    /**
     * Title text sent to the server; updateTitleSelection sets it, and initTitleSelection makes
     * "Miss" the default before the user taps anything.
     */
    private String title = "";
    /**
     * View id of the selected title chip; -1 means none chosen yet, which initTitleSelection
     * replaces with the Miss chip.
     */
    private int selectedTitleId = -1;
    private View.OnClickListener titleClickListener;
    /**
     * Security-code record from the latest successful fetch; its id goes into the image URL and
     * into the registration request as securityCodeId.
     */
    private EnquiryFromUrl securityCodeInfo;
    /**
     * Guards the statement links so a quick double tap opens only one statement screen; a link
     * click clears it and onResume sets it again.
     */
    private boolean canOpenStatement = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);
        ButterKnife.bind(this);
        registerActivity(this);
        // Sizes the spacer view to the device status-bar height so the screen content starts below
        // the status bar.
        ViewGroup.LayoutParams layoutParams = statusBarView.getLayoutParams();
        layoutParams.height = ScreenUtils.getStatusBarHeight(this);
        statusBarView.setLayoutParams(layoutParams);
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // Reads the type before initLabels runs, because initLabels uses it to choose the company
        // visibility and the contact label.
        registerType = bundle.getString("registerType", "-1");
        initLabels();
        initTitleSelection();
        initTextWatchers();
        // Both branches make the same storage-permission request with the same denial handling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            requestStoragePermission();
        } else {
            requestStoragePermissionPreN();
        }
    }

    // Requests the storage permissions; if denied, offers to open the app's settings screen.
    private void requestStoragePermissionPreN() {
        AndPermission.with(this).permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).onGranted(new Action() {
            @Override
            public void onAction(List<String> permissions) {

            }
        }).onDenied(new Action() {
            @Override
            public void onAction(List<String> permissions) {

                // 502 is passed through as the dialog's code; the button handler below sends the
                // user to this app's system settings page.
                CommonUtils.showErrorDialog(RegistrationActivity.this, 502, getString(R.string.permission_dialog_title), getString(R.string.permission_denied_file), getString(R.string.splash_dialog_ok), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Disables the button so repeated taps cannot launch the settings screen
                        // more than once.
                        v.setEnabled(false);
                        if (CommonUtils.getErrorDialog() != null) {
                            CommonUtils.getErrorDialog().dismiss();
                        }
                        Uri packageURI = Uri.parse("package:" + RegistrationActivity.this.getPackageName());
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                        // NEW_TASK lets the settings screen start as its own task outside this
                        // activity's stack.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        RegistrationActivity.this.startActivity(intent);
                    }
                });

            }
        }).start();
    }

    // Requests the storage permissions; if denied, offers to open the app's settings screen.
    private void requestStoragePermission() {
        AndPermission.with(this).permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).onGranted(new Action() {
            @Override
            public void onAction(List<String> permissions) {

            }
        }).onDenied(new Action() {
            @Override
            public void onAction(List<String> permissions) {

                // Same denial dialog as the pre-N path: 502 as code, and a button that opens this
                // app's details page in system settings.
                CommonUtils.showErrorDialog(RegistrationActivity.this, 502, getString(R.string.permission_dialog_title), getString(R.string.permission_denied_file), getString(R.string.splash_dialog_ok), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Disables the button so a second tap does nothing while the dialog is
                        // closing.
                        v.setEnabled(false);
                        if (CommonUtils.getErrorDialog() != null) {
                            CommonUtils.getErrorDialog().dismiss();
                        }
                        Uri packageURI = Uri.parse("package:" + RegistrationActivity.this.getPackageName());
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        RegistrationActivity.this.startActivity(intent);
                    }
                });

            }
        }).start();
    }

    /**
     * Sets every field label, adding a red asterisk through Html.fromHtml to mark each one as
     * required. Registration type "0" hides the company row and uses the mobile-number label. Type
     * "1" shows the company row and uses the contact-number label. For any other type neither
     * branch runs, so the company row and the contact label keep their layout defaults.
     */
    private void initLabels() {
        if ("0".equals(registerType)) {
            registerTypeCode = 0;
            llCompany.setVisibility(View.GONE);

            String contact_titleType = getResources().getString(R.string.register_mobile_no_txt) + "<font color='#FF0000'>*</font>";
            tvRegisterContactNo.setText(Html.fromHtml(contact_titleType));
        } else if ("1".equals(registerType)) {
            registerTypeCode = 1;
            llCompany.setVisibility(View.VISIBLE);

            String contact_titleType = getResources().getString(R.string.register_contact_no_txt) + "<font color='#FF0000'>*</font>";
            tvRegisterContactNo.setText(Html.fromHtml(contact_titleType));
        }

        // The description spans two lines joined by <br/>, with a red asterisk between its second
        // and third parts.
        String registerDesTxt = getResources().getString(R.string.register_des_txt) + "<br/>" + getResources().getString(R.string.register_des_txt1) + "<font color='#FF0000'>*</font> " + getResources().getString(R.string.register_des_txt2);
        tvRegisterDesTxt.setText(Html.fromHtml(registerDesTxt));
        String register_title_txt = getResources().getString(R.string.register_title_type) + "<font color='#FF0000'>*</font>";
        tvRegisterTitleTxt.setText(Html.fromHtml(register_title_txt));
        String f_nameType = getResources().getString(R.string.register_first_name_txt) + "<font color='#FF0000'>*</font>";
        tvRegisterFName.setText(Html.fromHtml(f_nameType));
        String l_nameType = getResources().getString(R.string.register_last_name_txt) + "<font color='#FF0000'>*</font>";
        tvRegisterLName.setText(Html.fromHtml(l_nameType));
        String emailType = getResources().getString(R.string.register_email_txt) + "<font color='#FF0000'>*</font>";
        tvRegisterEmail.setText(Html.fromHtml(emailType));
        String company_txt = getResources().getString(R.string.register_company_txt2) + "<font color='#FF0000'>*</font>";
        tvRegisterCompany.setText(Html.fromHtml(company_txt));
        String pwd_txt = getResources().getString(R.string.register_pwd_txt) + "<font color='#FF0000'>*</font>";
        tvRegisterPwd.setText(Html.fromHtml(pwd_txt));
        String cpwd_txt = getResources().getString(R.string.register_cpwd_txt) + "<font color='#FF0000'>*</font>";
        tvRegisterCpwd.setText(Html.fromHtml(cpwd_txt));
        String v_code = getResources().getString(R.string.register_v_code) + "<font color='#FF0000'>*</font>";
        tvVCode.setText(Html.fromHtml(v_code));
        // The agreement text is built last; it appends to tvCheckedDesTxt after setting its first
        // part.
        initCheckedDescription();
    }

    /**
     * Assembles the agreement sentence as plain text, a line break, link S01, " , ", link S03,
     * more text, a line break, and link S02. Each link is a ClickableSpan over its whole string
     * that opens the matching statement through openStatement. Every link passes the
     * canOpenStatement guard first, so only the first tap until the next onResume starts a screen.
     */
    private void initCheckedDescription() {
        tvCheckedDesTxt.setText(getResources().getString(R.string.register_checked_des_txt2));
        SpannableString statement1 = new SpannableString(getResources().getString(R.string.register_checked_des_txt3));
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (canOpenStatement) {
                    canOpenStatement = false;
                    Logger.logDebug("RegistrationActivity", "");
                    openStatement("S01");
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Links are drawn in the dialog-button colour without underline;
                // TextPaint.setTextSize takes pixels, so 40 is a raw pixel size.
                ds.setColor(getResources().getColor(R.color.splash_dialog_btn));
                ds.setUnderlineText(false);
                ds.setTextSize(40);
            }
        };
        // EXCLUSIVE_EXCLUSIVE over 0..length makes the whole statement title clickable and keeps
        // the text appended next from joining the span.
        statement1.setSpan(clickableSpan1, 0, statement1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // append keeps the earlier spans, so the sentence is built piece by piece in display
        // order.
        tvCheckedDesTxt.append("\n");
        tvCheckedDesTxt.append(statement1);
        tvCheckedDesTxt.append(" ");
        tvCheckedDesTxt.append(",");
        tvCheckedDesTxt.append(" ");

        SpannableString statement3 = new SpannableString(getResources().getString(R.string.register_checked_des_txt4));
        ClickableSpan clickableSpan3 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (canOpenStatement) {
                    canOpenStatement = false;
                    Logger.logDebug("RegistrationActivity", "");
                    openStatement("S03");
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.splash_dialog_btn));
                ds.setUnderlineText(false);
                ds.setTextSize(40);
            }
        };
        // Same full-length span for the S03 link, which is followed by plain text and a line
        // break.
        statement3.setSpan(clickableSpan3, 0, statement3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvCheckedDesTxt.append(statement3);
        tvCheckedDesTxt.append(" ");
        tvCheckedDesTxt.append(getResources().getString(R.string.register_checked_des_txt5));
        tvCheckedDesTxt.append("\n");

        SpannableString statement2 = new SpannableString(getResources().getString(R.string.register_checked_des_txt6));
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (canOpenStatement) {
                    canOpenStatement = false;
                    openStatement("S02");
                    Logger.logDebug("RegistrationActivity", "");
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.splash_dialog_btn));
                ds.setUnderlineText(false);
                ds.setTextSize(40);
            }
        };
        // The S02 link is the last piece and sits on its own line.
        statement2.setSpan(clickableSpan2, 0, statement2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvCheckedDesTxt.append(statement2);
        // Without LinkMovementMethod, the TextView would not send taps to the ClickableSpans and
        // no link would open.
        tvCheckedDesTxt.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Opens AboutThisDetailsActivity with the code under "statementCode"; the three links pass
     * S01, S02 or S03.
     */
    private void openStatement(String code) {
        Bundle bundle = new Bundle();
        bundle.putString("statementCode", code);
        ActivityUtils.startActivityWithExtras(this, bundle, AboutThisDetailsActivity.class);
    }

    /**
     * All four title chips share one listener that passes the tapped view id on to
     * onTitleSelected. If nothing is selected yet, Miss is picked, and updateTitleSelection is
     * called right away so the chip state and the title field agree from the start.
     */
    private void initTitleSelection() {
        titleClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTitleSelected(v.getId());
            }
        };
        tvMissTxt.setOnClickListener(titleClickListener);
        tvMrTxt.setOnClickListener(titleClickListener);
        tvMrsTxt.setOnClickListener(titleClickListener);
        tvMsTxt.setOnClickListener(titleClickListener);
        if (selectedTitleId == -1) {
            selectedTitleId = R.id.tv_miss_txt;
        }
        updateTitleSelection(selectedTitleId);
    }

    /**
     * Ignores negative ids and taps on the chip that is already selected, so only a real change
     * reaches updateTitleSelection.
     */
    private void onTitleSelected(int viewId) {
        if (viewId < 0 || selectedTitleId == viewId) {
            return;
        }
        selectedTitleId = viewId;
        updateTitleSelection(selectedTitleId);
    }

    /**
     * Adds afterTextChanged watchers that re-check a field on every edit, toggle its error row,
     * and, for most fields, store the result in the flag validateAndSubmit reads. Only the after
     * callback is used; the before and on-change callbacks are empty.
     */
    private void initTextWatchers() {
        etRegisterEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the trimmed text from the view rather than the Editable argument; both
                // hold the same content here.
                String email = etRegisterEmail.getText().toString().trim();
                // The error row shows whenever CommonUtils.isValidEmail rejects the trimmed text,
                // and isEmailValid follows the same result.
                if (!CommonUtils.isValidEmail(email)) {
                    isEmailValid = false;
                    llEmailError.setVisibility(View.VISIBLE);
                } else {
                    llEmailError.setVisibility(View.GONE);
                    isEmailValid = true;
                }
            }
        });
        etRegisterCcemail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The CC email is optional: an empty field hides the error row, and only non-empty
                // text is checked. No flag records this result, so only the error row shows it.
                String email = etRegisterCcemail.getText().toString().trim();
                boolean matcher = CommonUtils.isValidEmail(email);
                if (!TextUtils.isEmpty(etRegisterCcemail.getText().toString().trim())) {
                    if (!matcher) {
                        llCcemailError.setVisibility(View.VISIBLE);
                    } else {
                        llCcemailError.setVisibility(View.GONE);
                    }
                } else {
                    llCcemailError.setVisibility(View.GONE);
                }
            }
        });
        etRegisterPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String pwd = etRegisterPwd.getText().toString().trim();
                // Checks the whole trimmed password against AppConstants.passwordPattern with
                // String.matches, which must match the full string.
                if (!pwd.matches(AppConstants.passwordPattern)) {
                    isPwdValid = false;
                    llPwdError.setVisibility(View.VISIBLE);
                } else {
                    isPwdValid = true;
                    llPwdError.setVisibility(View.GONE);
                }

                // Editing the password re-checks the confirmation as well, so changing the
                // password after the confirmation was typed updates the mismatch row. When the
                // password is emptied this block is skipped and isCpwdValid keeps its previous
                // value.
                if (etRegisterPwd.getText() != null && !TextUtils.isEmpty(etRegisterPwd.getText().toString().trim())) {
                    String cpwd = etRegisterCpwd.getText().toString();
                    // Compares the trimmed password with the untrimmed confirmation; for example,
                    // password "abc1 " trims to "abc1" and does not equal a confirmation of "abc1
                    // ".
                    if (!etRegisterPwd.getText().toString().trim().equals(cpwd)) {
                        isCpwdValid = false;
                        llCpwdError.setVisibility(View.VISIBLE);
                    } else {
                        isCpwdValid = true;
                        llCpwdError.setVisibility(View.GONE);
                    }
                }
            }
        });
        etRegisterCpwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same comparison as the password watcher: trimmed password against the
                // confirmation exactly as typed.
                String originalPwd = etRegisterPwd.getText().toString().trim();
                String cpwd = etRegisterCpwd.getText().toString();
                if (!originalPwd.equals(cpwd)) {
                    isCpwdValid = false;
                    llCpwdError.setVisibility(View.VISIBLE);
                } else {
                    isCpwdValid = true;
                    llCpwdError.setVisibility(View.GONE);
                }
            }
        });
        etRegisterContactNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String contactNo = etRegisterContactNo.getText().toString().trim();
                // String.matches tests the whole trimmed number against
                // AppConstants.phoneNumberPattern; the message is chosen only when that test
                // fails.
                if (!contactNo.matches(AppConstants.phoneNumberPattern)) {
                    isPhoneValid = false;
                    llPhoneError.setVisibility(View.VISIBLE);
                    // Under 8 trimmed characters shows the needs-8-digits message, otherwise the
                    // generic one. For example, "1234567" (7) gets the length message, while a
                    // rejected 8-character entry gets the generic error.
                    if (etRegisterContactNo.getText().toString().trim().length() < 8) {
                        mTvMobileNoError.setText(R.string.register_mobile_no_need_8_digits);
                    } else {
                        mTvMobileNoError.setText(R.string.register_mobile_no_error);
                    }
                } else {
                    isPhoneValid = true;
                    llPhoneError.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * ButterKnife sends taps on these ids here: back, the two checkboxes, the two show/hide
     * toggles, submit, and the code image, which loads a new code.
     */
    @OnClick({R.id.tv_back_icon, R.id.tv_checked_icon, R.id.rl_checked2, R.id.tv_pwd_show, R.id.tv_cpwd_show, R.id.tv_next_submit, R.id.iv_v_code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back_icon:
                finish();
                break;
            case R.id.tv_checked_icon:
                // Each tap flips the flag, and the icon glyph and colour are set from it so the
                // checkbox always matches isClauseChecked.
                isClauseChecked = !isClauseChecked;
                if (isClauseChecked) {
                    tvCheckedIcon.setText(getResources().getString(R.string.icon_check_box_on));
                    tvCheckedIcon.setTextColor(getResources().getColor(R.color.splash_dialog_btn));
                } else {
                    tvCheckedIcon.setText(getResources().getString(R.string.icon_check_box_off));
                    tvCheckedIcon.setTextColor(getResources().getColor(R.color.white));
                }
                break;
            case R.id.rl_checked2:
                isWarrantyAgreed = !isWarrantyAgreed;
                if (isWarrantyAgreed) {
                    tvUncheckedIcon.setText(getResources().getString(R.string.icon_check_box_on));
                    tvUncheckedIcon.setTextColor(getResources().getColor(R.color.splash_dialog_btn));
                } else {
                    tvUncheckedIcon.setText(getResources().getString(R.string.icon_check_box_off));
                    tvUncheckedIcon.setTextColor(getResources().getColor(R.color.white));
                }
                break;
            case R.id.tv_pwd_show:
                // Switches between the visible-password and masked input types; the toggle label
                // shows the action the next tap will perform.
                isPwdVisible = !isPwdVisible;
                if (isPwdVisible) {
                    tvPwdShow.setText(getResources().getString(R.string.login_pwd_hide));
                    etRegisterPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    tvPwdShow.setText(getResources().getString(R.string.login_pwd_show));
                    etRegisterPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                // Changing the input type can move the cursor, so it is put back at the end of the
                // text.
                if (etRegisterPwd.getText() != null)
                    etRegisterPwd.setSelection(etRegisterPwd.getText().toString().length());
                break;
            case R.id.tv_cpwd_show:
                // Same toggle for the confirmation field; both branches move the cursor back to
                // the end after changing the input type.
                isCpwdVisible = !isCpwdVisible;
                if (isCpwdVisible) {
                    tvCpwdShow.setText(getResources().getString(R.string.login_pwd_hide));
                    etRegisterCpwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    if (etRegisterCpwd.getText() != null)
                        etRegisterCpwd.setSelection(etRegisterCpwd.getText().toString().length());
                } else {
                    tvCpwdShow.setText(getResources().getString(R.string.login_pwd_show));
                    etRegisterCpwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    if (etRegisterCpwd.getText() != null)
                        etRegisterCpwd.setSelection(etRegisterCpwd.getText().toString().length());
                }
                break;
            case R.id.tv_next_submit:
                validateAndSubmit();
                break;
            case R.id.iv_v_code:
                loadVerificationCode();
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Runs on first display and on every return, such as coming back from a statement screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Re-enables the statement links that a previous click disabled.
        canOpenStatement = true;
        // Fetches a new security code on each resume, so the image shown matches the record stored
        // in securityCodeInfo.
        loadVerificationCode();
    }

    /**
     * Fetches a security-code record and loads its image. When offline it only shows a toast and
     * leaves securityCodeInfo unchanged. On success the record is stored and Glide loads
     * ShowSecurityCode with the record id into ivVCode. A response with no data shows a
     * system-error dialog and leaves securityCodeInfo null, which makes the next submit try again.
     */
    private void loadVerificationCode() {
        if (!CommonUtils.isNetworkAvailable(this)) {
            String message = getResources().getString(R.string.network_error);
            CommonUtils.showToast(this, message);
            return;
        }
        try {
            ApiManager.getInstance().fetchEnquiryFromLink(new ResponseCallback<BaseResponse<EnquiryFromUrl>>() {
                @Override
                public void onSuccess(BaseResponse<EnquiryFromUrl> response) {
                    hideProgress();
                    // Replacing the record here keeps the id sent at submit time equal to the
                    // image just shown.
                    securityCodeInfo = response.data;
                    if (securityCodeInfo != null) {
                        Glide.with(RegistrationActivity.this).load(ApiConfig.baseUrl + "mobile_api/mobileSecurityCodeService/ShowSecurityCode?Id=" + securityCodeInfo.getId()).apply(CommonUtils.getBasicRequestOptions()).into(ivVCode);
                    } else {
                        CommonUtils.showErrorDialog(RegistrationActivity.this, AppConstants.sessionExpiredCode, getString(R.string.change_request_error_title), getString(R.string.http_system_error), getString(R.string.splash_dialog_ok));
                    }
                }

                @Override
                public void onError(String errorMessage, int errorCode) {
                    // Shows the server's error message, using its code as the dialog code;
                    // securityCodeInfo stays as it was.
                    CommonUtils.showErrorDialog(RegistrationActivity.this, errorCode, getResources().getString(R.string.change_request_error_title), errorMessage, getResources().getString(R.string.splash_dialog_ok));
                }
            });
        } catch (Exception e) {
            hideProgress();
            e.printStackTrace();
        }
    }

    /**
     * Checks the form in a fixed order and stops at the first failure, showing a dialog for it:
     * security code present, required fields, clause accepted, password equals confirmation, then
     * the watcher flags. Only when every check passes and the network is up is submitRegistration
     * called.
     */
    private void validateAndSubmit() {
        String company = etRegisterCompany.getText().toString().trim();
        String f_name = etRegisterFName.getText().toString().trim();
        String l_name = etRegisterLName.getText().toString().trim();
        String email = etRegisterEmail.getText().toString().trim();
        String ccemail = etRegisterCcemail.getText().toString().trim();
        String contact_no = etRegisterContactNo.getText().toString().trim();
        String pwd = etRegisterPwd.getText().toString().trim();
        String cpwd = etRegisterCpwd.getText().toString().trim();
        String v_code = etVCode.getText().toString().trim();
        // Without a loaded security-code record there is no id to send, so a new code is fetched
        // and the user is asked to enter the code again.
        if (securityCodeInfo == null) {
            loadVerificationCode();
            showMessageRes(R.string.register_checked_reenter_verification);
            return;
        }
        int securityCodeId = securityCodeInfo.getId();

        // Type 1 requires the company and not the verification code. Every other type requires the
        // code and not the company. Title, names, email, number, password and confirmation are
        // required in both branches.
        if (registerTypeCode == 1) {
            if (TextUtils.isEmpty(title) || TextUtils.isEmpty(f_name) || TextUtils.isEmpty(l_name)
                    || TextUtils.isEmpty(email) || TextUtils.isEmpty(contact_no) ||
                    TextUtils.isEmpty(pwd) || TextUtils.isEmpty(cpwd) || TextUtils.isEmpty(company)) {
                isFieldsValid = false;
                CommonUtils.showErrorDialog(this, AppConstants.sessionExpiredCode, getResources().getString(R.string.change_request_error_title), getResources().getString(R.string.register_null), getResources().getString(R.string.splash_dialog_ok));
                return;
            } else {
                isFieldsValid = true;
            }
        } else {
            if (TextUtils.isEmpty(title) || TextUtils.isEmpty(f_name) || TextUtils.isEmpty(l_name)
                    || TextUtils.isEmpty(email) || TextUtils.isEmpty(contact_no) ||
                    TextUtils.isEmpty(pwd) || TextUtils.isEmpty(cpwd) || TextUtils.isEmpty(v_code)) {
                isFieldsValid = false;
                CommonUtils.showErrorDialog(this, AppConstants.sessionExpiredCode, getResources().getString(R.string.change_request_error_title), getResources().getString(R.string.register_null), getResources().getString(R.string.splash_dialog_ok));
                return;
            } else {
                isFieldsValid = true;
            }
        }
        if (!isClauseChecked) {
            CommonUtils.showErrorDialog(this, AppConstants.sessionExpiredCode, getResources().getString(R.string.change_request_error_title), getResources().getString(R.string.register_checked_clause), getResources().getString(R.string.splash_dialog_ok));
            return;
        }
        // Both values are trimmed here, so a trailing space alone never fails this check, unlike
        // the confirmation watcher.
        if (!pwd.equals(cpwd)) {
            CommonUtils.showErrorDialog(this, AppConstants.sessionExpiredCode, getResources().getString(R.string.change_request_error_title), getResources().getString(R.string.change_cpwd_error_txt), getResources().getString(R.string.splash_dialog_ok));
            return;
        }
        // The area text is forwarded as the mobileCode parameter.
        String area = tvRegisterArea.getText().toString().trim();
        // The flags come from the text watchers, so a field that was filled but never edited still
        // leaves its flag false. For example, type 0 with every field filled but an email the
        // watcher rejected ends in the final dialog.
        if (isClauseChecked && isFieldsValid && isEmailValid && isPwdValid && isCpwdValid && isPhoneValid) {
            if (CommonUtils.isNetworkAvailable(this)) {
                submitRegistration(title, company, f_name, l_name, email, ccemail, area, contact_no, pwd, cpwd, isWarrantyAgreed, v_code, securityCodeId);
            } else {
                String message = getResources().getString(R.string.network_error);
                CommonUtils.showToast(this, message);
            }
        } else {
            CommonUtils.showErrorDialog(this, AppConstants.sessionExpiredCode, getResources().getString(R.string.change_request_error_title), getResources().getString(R.string.change_cc_email_invalid), getResources().getString(R.string.splash_dialog_ok));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Posts the registration as a JSON body through ApiManager.register while a progress indicator
     * shows. The body holds the title, names, emails, company, area as mobileCode, number,
     * password, the warranty flag, and the typed code with its security-code id. When the response
     * reports success, the verification screen opens with the email and mobile number.
     */
    private void submitRegistration(String title, String companyName, final String firstName, final String lastName, final String email,
                                    final String ccEmail, final String mobileCode, final String mobileNo, String password, String confirmPassword,
                                    boolean isAgreeWarrantyClause, String codeValue, int securityCodeId) {
        showProgress();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("title", title);
            jsonObject.put("firstName", firstName);
            jsonObject.put("lastName", lastName);
            jsonObject.put("email", email);
            jsonObject.put("ccemail", ccEmail);
            jsonObject.put("companyName", companyName);
            jsonObject.put("mobileCode", mobileCode);
            jsonObject.put("mobileNo", mobileNo);
            jsonObject.put("password", password);
            jsonObject.put("isAgreeWarrantyClause", isAgreeWarrantyClause);
            jsonObject.put("codeValue", codeValue);
            jsonObject.put("securityCodeId", securityCodeId);
            // The JSON text is sent with the media type from ApiConfig.jsonContentType.
            RequestBody requestBody = RequestBody.create(MediaType.parse(ApiConfig.jsonContentType), jsonObject.toString());
            ApiManager.getInstance().register(new ResponseCallback<BaseResponse<SuccessBoolean>>() {
                @Override
                public void onSuccess(BaseResponse<SuccessBoolean> response) {
                    hideProgress();
                    SuccessBoolean success = response.data;
                    Bundle bundle = new Bundle();
                    // The verification screen gets the email and mobile number inside a
                    // serializable VerCodeModel under "verCodeModel".
                    VerCodeModel verCodeModel = new VerCodeModel();
                    verCodeModel.setEmail(email);
                    verCodeModel.setMobileNo(mobileNo);
                    bundle.putSerializable("verCodeModel", verCodeModel);
                    if (success.isSuccess()) {
                        //open registration email verification screen
                        ActivityUtils.startActivityWithExtras(RegistrationActivity.this, bundle, RegistrationEmailVerActivity.class);
                        // Stores this activity as the application's current activity once the
                        // verification screen has been started.
                        SHApplication.getInstance().currentActivity = RegistrationActivity.this;
                    }
                }

                @Override
                public void onError(String errorMessage, int errorCode) {
                    hideProgress();
                    String register_error_msg = "";
                    // Code 500 shows a localized system-error message and 502 shows the server's
                    // own message. Any other code leaves the message empty.
                    if (errorCode == 500) {
                        register_error_msg = getResources().getString(R.string.system_error_registration_msg);
                    } else if (errorCode == 502) {
                        register_error_msg = errorMessage;
                    }
                    CommonUtils.showErrorDialog(RegistrationActivity.this, errorCode, getResources().getString(R.string.change_request_error_title), register_error_msg, getResources().getString(R.string.system_error_btn_one_txt));
                }
            }, requestBody);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Selects the chip whose id matches and deselects the other three, so at most one is selected.
     * It maps that id to the title text Miss, Mr, Mrs or Ms. An id that matches no chip deselects
     * all four and leaves title unchanged.
     */
    private void updateTitleSelection(int viewId) {
        tvMissTxt.setSelected(viewId == R.id.tv_miss_txt);
        tvMrTxt.setSelected(viewId == R.id.tv_mr_txt);
        tvMrsTxt.setSelected(viewId == R.id.tv_mrs_txt);
        tvMsTxt.setSelected(viewId == R.id.tv_ms_txt);
        if (viewId == R.id.tv_miss_txt) {
            this.title = "Miss";
        } else if (viewId == R.id.tv_mr_txt) {
            this.title = "Mr";
        } else if (viewId == R.id.tv_mrs_txt) {
            this.title = "Mrs";
        } else if (viewId == R.id.tv_ms_txt) {
            this.title = "Ms";
        }
    }

}
