/*
 * Collects the customer's title, name, mobile number and email as the first step of a service
 * appointment booking, then hands them to ServiceAppointmentProductActivity. onCreate reads the
 * optional QR-code product, warranty id and asset from the intent, adds starred labels and input
 * watchers, and then either prefills the form from AppConstants.currentUser or makes the title
 * buttons selectable. The text watchers keep the emailValid and mobileValid flags current, and
 * submit() checks those flags. If a warranty id arrives, its status is fetched asynchronously into
 * warrantyStatus, and submit forwards it only once it has arrived.
 */
package com.evnevo.shunhing.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evnevo.shunhing.AppConstants;
import com.evnevo.shunhing.R;
import com.evnevo.shunhing.api.ApiManager;
import com.evnevo.shunhing.api.ResponseCallback;
import com.evnevo.shunhing.base.BaseActivity;
import com.evnevo.shunhing.model.BaseResponse;
import com.evnevo.shunhing.model.MyAssetDetailBean;
import com.evnevo.shunhing.model.ProductInfoFromQRCode;
import com.evnevo.shunhing.model.ServiceDataCache;
import com.evnevo.shunhing.model.WarrantyStatusListInvalid;
import com.evnevo.shunhing.ui.widgets.ExpandLayout;
import com.evnevo.shunhing.ui.widgets.SEditText;
import com.evnevo.shunhing.ui.widgets.STextView;
import com.evnevo.shunhing.ui.widgets.StepView;
import com.evnevo.shunhing.util.ActivityUtils;
import com.evnevo.shunhing.util.CommonUtils;
import com.evnevo.shunhing.util.ScreenUtils;

public class ServiceAppointmentPersonalActivity extends BaseActivity {

    @BindView(R.id.status_bar_view)
    View statusBarView;


    @BindView(R.id.tv_next_submit)
    TextView tvNextSubmit;


    @BindView(R.id.step_view)
    StepView stepView;

    @BindView(R.id.tv_fields)
    TextView tvFields;

    @BindView(R.id.rl_personal)
    RelativeLayout rlPersonal;
    @BindView(R.id.tv_personal_information)
    TextView tvPersonalInformation;
    @BindView(R.id.tv_personal_information_icon)
    STextView tvPersonalInformationIcon;
    @BindView(R.id.expand_layout_personal)
    ExpandLayout expandLayoutPersonal;
    @BindView(R.id.tv_personal_title_txt)
    TextView tvPersonalTitleTxt;
    @BindView(R.id.tv_miss_txt)
    TextView tvMissTxt;
    @BindView(R.id.tv_mr_txt)
    TextView tvMrTxt;
    @BindView(R.id.tv_mrs_txt)
    TextView tvMrsTxt;
    @BindView(R.id.tv_ms_txt)
    TextView tvMsTxt;
    @BindView(R.id.tv_personal_f_name)
    TextView tvPersonalFName;
    @BindView(R.id.et_register_f_name)
    SEditText etRegisterFName;
    @BindView(R.id.tv_personal_l_name)
    TextView tvPersonalLName;
    @BindView(R.id.et_register_l_name)
    SEditText etRegisterLName;
    @BindView(R.id.tv_mobile_no)
    TextView tvMobileNo;
    @BindView(R.id.tv_mobile_area)
    TextView tvMobileArea;
    @BindView(R.id.et_mobile_no)
    SEditText etMobileNo;
    @BindView(R.id.tv_register_email)
    TextView tvRegisterEmail;
    @BindView(R.id.et_register_email)
    SEditText etRegisterEmail;
    @BindView(R.id.tv_mailing_address)
    TextView tvMailingAddress;
    @BindView(R.id.rl_mailing)
    RelativeLayout rlMailing;


    @BindView(R.id.et_name_estate)
    SEditText etNameEstate;
    @BindView(R.id.et_street_no)
    SEditText etStreetNo;
    @BindView(R.id.et_street_name)
    SEditText etStreetName;
    @BindView(R.id.et_name_building)
    SEditText etNameBuilding;
    @BindView(R.id.et_mailing_floor)
    SEditText etMailingFloor;
    @BindView(R.id.et_mailing_room)
    SEditText etMailingRoom;
    @BindView(R.id.et_mailing_block)
    SEditText etMailingBlock;
    @BindView(R.id.et_mailing_extra_address)
    SEditText etMailingExtraAddress;
    @BindView(R.id.tv_mrs_error)
    TextView mTvMobileNoError;
    @BindView(R.id.tv_mr_error)
    TextView mTvDistrict;
    @BindView(R.id.tv_ms_error)
    TextView mTvRegion;
    @BindView(R.id.expand_layout_mailing)
    ExpandLayout expandLayoutMailing;
    @BindView(R.id.tv_mailing_icon)
    STextView tvMailingIcon;
    @BindView(R.id.tv_mailing_des)
    TextView tvMailingDes;

    @BindView(R.id.ll_email_error)
    LinearLayout llEmailError;
    @BindView(R.id.ll_phone_error)
    LinearLayout llPhoneError;

    /**
     * Tracks the arrow state of the personal section. It starts false even though setStarredLabels
     * opens the section, so the first tap on rl_personal sets it to true and shows the down arrow.
     */
    private boolean personalExpanded = false;
    /**
     * Stays empty until updateTitleSelection maps a known view id to a title; submit rejects the
     * form while it is empty.
     */
    private String title = "";
    /**
     * -1 means no title button is chosen; otherwise it holds one of the four title view ids.
     */
    private int selectedTitleId = -1;
    private View.OnClickListener titleClickListener;
    /**
     * Written only by the text watchers, so they become true only after text has been set in the
     * email and mobile fields.
     */
    private boolean emailValid = false, mobileValid = false;

    /**
     * -1 is the value used when the intent has no "warrantyId", and in that case no warranty
     * status is requested.
     */
    private int warrantyId = -1;
    /**
     * Filled by the asynchronous warranty query and null until that call succeeds.
     */
    private WarrantyStatusListInvalid warrantyStatus;

    /**
     * Both are read from the intent and passed on unchanged under the same keys when the user
     * submits.
     */
    private ProductInfoFromQRCode qrCodeProduct;
    private MyAssetDetailBean myAssetDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_appointment_personal);
        ButterKnife.bind(this);
        registerActivity(this);
        // Sizes the spacer view to the device status bar height so the content starts below the
        // status bar.
        ViewGroup.LayoutParams layoutParams = statusBarView.getLayoutParams();
        layoutParams.height = ScreenUtils.getStatusBarHeight(this);
        statusBarView.setLayoutParams(layoutParams);

        if (getIntent() != null) {
            qrCodeProduct = (ProductInfoFromQRCode) getIntent().getSerializableExtra("QRCODE");
            warrantyId = getIntent().getIntExtra("warrantyId", -1);
            myAssetDetail = (MyAssetDetailBean) getIntent().getSerializableExtra("myAsset");

        }
        // The watchers must be attached before initTitleSelection, because restoreFromCache fills
        // the fields with setText. That call fires the watchers, which set the validity flags for
        // the prefilled values. Without them the flags would stay false and submit would reject a
        // valid cached profile.
        setStarredLabels();
        addInputWatchers();
        initTitleSelection();
        if (warrantyId != -1) {
            queryWarrantyStatus(warrantyId);
        }
    }

    private void setStarredLabels() {
        // Clears the shared notification-changed flag and opens both collapsible sections before
        // the labels are built.
        AppConstants.isNotificationChanged = false;
        expandLayoutPersonal.setExpanded(true);
        expandLayoutMailing.setExpanded(true);

        // Each label gets a red asterisk as inline HTML, and Html.fromHtml renders the colour.
        String fieldsText = getResources().getString(R.string.warranty_registration_personal_fields) + "<font color='#FF0000'>*</font> " + getResources().getString(R.string.warranty_registration_personal_fields2);
        tvFields.setText(Html.fromHtml(fieldsText));

        String infoText = getResources().getString(R.string.warranty_personal_information) + "<font color='#FF0000'>*</font>";
        tvPersonalInformation.setText(Html.fromHtml(infoText));

        String titleText = getResources().getString(R.string.register_title_type) + "<font color='#FF0000'>*</font>";
        tvPersonalTitleTxt.setText(Html.fromHtml(titleText));

        String firstNameText = getResources().getString(R.string.register_first_name_txt) + "<font color='#FF0000'>*</font>";
        tvPersonalFName.setText(Html.fromHtml(firstNameText));

        String lastNameText = getResources().getString(R.string.register_last_name_txt) + "<font color='#FF0000'>*</font>";
        tvPersonalLName.setText(Html.fromHtml(lastNameText));

        String phoneText = getResources().getString(R.string.register_mobile_no_txt) + "<font color='#FF0000'>*</font>";
        tvMobileNo.setText(Html.fromHtml(phoneText));

        String emailText = getResources().getString(R.string.register_email_txt) + "<font color='#FF0000'>*</font>";
        tvRegisterEmail.setText(Html.fromHtml(emailText));

        String mailingText = getResources().getString(R.string.warranty_mailing_address) + "<font color='#FF0000'>*</font>";
        tvMailingAddress.setText(Html.fromHtml(mailingText));
    }

    private void addInputWatchers() {
        etRegisterEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Checks the trimmed text on every edit and shows or hides the email error row to
                // match the flag.
                if (!CommonUtils.isValidEmail(etRegisterEmail.getText().toString().trim())) {
                    emailValid = false;
                    llEmailError.setVisibility(View.VISIBLE);

                } else {
                    llEmailError.setVisibility(View.GONE);
                    emailValid = true;
                }
            }
        });

        etMobileNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String phone = etMobileNo.getText().toString().trim();
                // When the pattern fails, the message depends on length. A 7-character entry such
                // as "1234567" gets the needs-8-digits text, while a longer entry that still fails
                // gets the general mobile error.
                if (!phone.matches(AppConstants.phoneNumberPattern)) {
                    mobileValid = false;
                    llPhoneError.setVisibility(View.VISIBLE);
                    if(etMobileNo.getText().toString().trim().length() < 8 ){
                        mTvMobileNoError.setText(R.string.register_mobile_no_need_8_digits);
                    }else{
                        mTvMobileNoError.setText(R.string.register_mobile_no_error);

                    }
                } else {
                    mobileValid = true;
                    llPhoneError.setVisibility(View.GONE);

                }
            }
        });
    }

    @OnClick({R.id.tv_back_icon, R.id.rl_personal, R.id.tv_next_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_next_submit: {
                submit();
                break;
            }
            case R.id.tv_back_icon: {
                finish();
                break;
            }
            case R.id.rl_personal: {
                // The layout animates through its own toggle, and the local flag mirrors it to
                // choose the arrow glyph.
                expandLayoutPersonal.toggle();
                personalExpanded = !personalExpanded;
                if (personalExpanded) {
                    tvPersonalInformationIcon.setText(getResources().getString(R.string.icon_down_arrow));
                } else {
                    tvPersonalInformationIcon.setText(getResources().getString(R.string.icon_up_arrow));
                }
                break;
            }
        }
    }

    private void submit() {
        // First stage of validation: the title and all four text fields must be non-empty after
        // trimming. Only the second stage checks the format flags.
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(etRegisterFName.getText().toString().trim())
                || TextUtils.isEmpty(etRegisterLName.getText().toString().trim())
                || TextUtils.isEmpty(etMobileNo.getText().toString().trim())
                || TextUtils.isEmpty(etRegisterEmail.getText().toString().trim())) {
            CommonUtils.showErrorDialog(this, AppConstants.sessionExpiredCode, getResources().getString(R.string.change_request_error_title),
                    getResources().getString(R.string.register_null), getResources().getString(R.string.splash_dialog_ok));
            return;
        }

        // The flags reflect the latest watcher result. A field that was never edited, and was not
        // filled by restoreFromCache, fails here even if it looks correct.
        if (!emailValid || !mobileValid) {
            CommonUtils.showErrorDialog(this, AppConstants.sessionExpiredCode, getResources().getString(R.string.change_request_error_title),
                    getResources().getString(R.string.change_cc_email_invalid), getResources().getString(R.string.register_error_pop_btn_try));
            return;
        }

        // Disables the button so repeated taps do not start the next screen twice; onResume turns
        // it back on when the user returns.
        tvNextSubmit.setEnabled(false);
        ServiceDataCache serviceData = new ServiceDataCache();
        serviceData.setTitle(title);
        serviceData.setFirstName(etRegisterFName.getText().toString().trim());
        serviceData.setLastName(etRegisterLName.getText().toString().trim());
        serviceData.setEmail(etRegisterEmail.getText().toString().trim());
        // The country code is fixed, and only the local digits come from the input.
        serviceData.setMobileCode("+852");
        serviceData.setMobileNo(etMobileNo.getText().toString().trim());

        Bundle extras = new Bundle();
        extras.putSerializable("serviceFromOneData", serviceData);
        if (qrCodeProduct != null) {
            extras.putSerializable("QRCODE", qrCodeProduct);
        }
        // The status is attached only if the asynchronous query has already finished. If the user
        // submits before the response, or after a failed or skipped query, the next screen gets no
        // warranty status.
        if (warrantyId != -1 && warrantyStatus != null) {
            extras.putSerializable("warrantyStatusListInvalid", warrantyStatus);

        }
        if (myAssetDetail != null) {
            extras.putSerializable("myAsset", myAssetDetail);
        }
        ActivityUtils.startActivityWithExtras(this, extras, ServiceAppointmentProductActivity.class);
    }


    private void initTitleSelection() {
        // A signed-in user gets the form prefilled from the profile. Otherwise the title buttons
        // are made selectable, with Miss chosen by default.
        if (AppConstants.currentUser != null) {
            restoreFromCache();
        } else {
            setupTitleClicks();
        }
    }


    private void setupTitleClicks() {
        // One shared listener sends every title tap through onTitleSelected by view id.
        titleClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onTitleSelected(view.getId());
            }
        };
        tvMissTxt.setOnClickListener(titleClickListener);
        tvMrTxt.setOnClickListener(titleClickListener);
        tvMrsTxt.setOnClickListener(titleClickListener);
        tvMsTxt.setOnClickListener(titleClickListener);
        // Miss is the default only when nothing has been chosen yet. A title restored by
        // restoreFromCache is therefore kept when this runs from its else branch.
        if(selectedTitleId == -1) {
            selectedTitleId = R.id.tv_miss_txt;
        }
        updateTitleSelection(selectedTitleId);
    }

    private void onTitleSelected(int id) {
        // Ignores negative ids and taps on the title that is already selected, so the views are
        // not updated again.
        if (id < 0 || selectedTitleId == id) return;
        selectedTitleId = id;
        updateTitleSelection(id);
    }

    private void updateTitleSelection(int id) {
        // Exactly one of the four views gets the selected state when the id matches; the selected
        // state drives the highlight.
        tvMissTxt.setSelected(R.id.tv_miss_txt == id);
        tvMrTxt.setSelected(R.id.tv_mr_txt == id);
        tvMrsTxt.setSelected(R.id.tv_mrs_txt == id);
        tvMsTxt.setSelected(R.id.tv_ms_txt == id);
        // The submitted title string comes from the view id. An id that matches none of the four
        // leaves title unchanged, so it stays empty if it was never set.
        if (R.id.tv_miss_txt == id) {
            title = "Miss";
        } else if (R.id.tv_mr_txt == id) {
            title = "Mr";
        } else if (R.id.tv_mrs_txt == id) {
            title = "Mrs";
        } else if (R.id.tv_ms_txt == id) {
            title = "Ms";
        }
    }

    @OnClick(R.id.tv_mr_error)
    public void onMTvDistrictClicked() {
    }

    @OnClick(R.id.tv_ms_error)
    public void onMTvRegionClicked() {
    }


    private void queryWarrantyStatus(Integer warrantyId) {
        // Without a network the warranty status is never fetched and warrantyStatus stays null, so
        // submit sends no status.
        if (!CommonUtils.isNetworkAvailable(this)) {
            CommonUtils.showToast(this, getResources().getString(R.string.network_error));
            return;
        }
        showProgress();
        // The progress indicator is hidden on both success and error. On success the response
        // payload is stored for submit to forward later.
        ApiManager.getInstance().fetchInvalidWarrantyStatus(new ResponseCallback<BaseResponse<WarrantyStatusListInvalid>>() {
            @Override
            public void onSuccess(BaseResponse<WarrantyStatusListInvalid> data) {
                hideProgress();
                try {
                    warrantyStatus = (WarrantyStatusListInvalid) data.data;
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onError(String reason, int resultCode) {
                hideProgress();
                // The server's reason text and result code go straight to the error dialog.
                CommonUtils.showErrorDialog(ServiceAppointmentPersonalActivity.this, resultCode, getResources().getString(R.string.change_request_error_title),
                        reason, getResources().getString(R.string.splash_dialog_ok));
            }
        }, AppConstants.pendingAction, warrantyId);
    }


    private void restoreFromCache() {
        if (AppConstants.currentUser != null) {
            // Maps the stored title string to its button id. A title other than Miss, Mr, Mrs or
            // Ms leaves selectedTitleId at -1, so no button is highlighted and title stays empty,
            // and submit then asks for the missing fields.
            if (AppConstants.currentUser.getTitle().equals("Miss")) {
                selectedTitleId = R.id.tv_miss_txt;
            } else if (AppConstants.currentUser.getTitle().equals("Mr")) {
                selectedTitleId = R.id.tv_mr_txt;
            } else if (AppConstants.currentUser.getTitle().equals("Mrs")) {
                selectedTitleId = R.id.tv_mrs_txt;
            } else if (AppConstants.currentUser.getTitle().equals("Ms")) {
                selectedTitleId = R.id.tv_ms_txt;
            }

            updateTitleSelection(selectedTitleId);
            // These setText calls trigger the email and mobile watchers attached earlier, which
            // validate the cached values.
            etRegisterFName.setText(AppConstants.currentUser.getFirstName());
            etRegisterLName.setText(AppConstants.currentUser.getLastName());
            etRegisterEmail.setText(AppConstants.currentUser.getEmail());
            etMobileNo.setText(AppConstants.currentUser.getMobileNo());

            // True only when an asset was passed in and it carries a non-zero warranty id.
            boolean isWarranty = (null != myAssetDetail && myAssetDetail.getWarrantyId() != 0) ? true : false;

            // Personal fields are read-only unless started from the menu or for an asset without warranty
            if ((!AppConstants.serviceBookingEntry.equals("menuStartService") && myAssetDetail == null) || isWarranty) {
                // Example: an entry other than "menuStartService" with no asset locks the fields.
                // A menu entry, or an asset whose warranty id is 0, takes the else branch instead.
                // Each locked control is disabled, unfocusable and unclickable, yet its prefilled
                // value is still read and sent by submit.
                tvMissTxt.setEnabled(false);
                tvMissTxt.setFocusable(false);
                tvMissTxt.setClickable(false);

                tvMrTxt.setEnabled(false);
                tvMrTxt.setFocusable(false);
                tvMrTxt.setClickable(false);

                tvMrsTxt.setEnabled(false);
                tvMrsTxt.setFocusable(false);
                tvMrsTxt.setClickable(false);

                tvMsTxt.setEnabled(false);
                tvMsTxt.setFocusable(false);
                tvMsTxt.setClickable(false);

                etRegisterFName.setEnabled(false);
                etRegisterFName.setFocusable(false);
                etRegisterFName.setClickable(false);

                etRegisterLName.setEnabled(false);
                etRegisterLName.setFocusable(false);
                etRegisterLName.setClickable(false);

                etRegisterEmail.setEnabled(false);
                etRegisterEmail.setFocusable(false);
                etRegisterEmail.setClickable(false);

                etMobileNo.setEnabled(false);
                etMobileNo.setFocusable(false);
                etMobileNo.setClickable(false);
            } else {
                // The title buttons become clickable and keep the restored title, because
                // setupTitleClicks defaults to Miss only when selectedTitleId is -1.
                setupTitleClicks();
            }
        }
    }





    @Override
    protected void onResume() {
        super.onResume();
        // Turns the submit button back on after it was disabled for navigation, so the user can
        // submit again after coming back from the next screen.
        tvNextSubmit.setEnabled(true);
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
