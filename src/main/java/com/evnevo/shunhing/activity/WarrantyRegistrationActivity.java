/*
 * Runs the first step of warranty registration: it shows the current user's personal details and
 * collects a mailing address, either typed in or loaded from the server. onCreate starts separate
 * requests for the district list, the member's address and, depending on login state, the warranty
 * record. Their callbacks can arrive in any order and share districtId, the picker lists and the
 * progress indicator. Next runs validateInput and passes the address to the product step. Save
 * copies the address and the record's product and purchase fields into a WarrantyDataCache and
 * submits it.
 */
package com.evnevo.shunhing.activity;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evnevo.shunhing.AppConstants;
import com.evnevo.shunhing.R;
import com.evnevo.shunhing.adapter.DropDownListAdapter;
import com.evnevo.shunhing.api.ApiConfig;
import com.evnevo.shunhing.api.ApiManager;
import com.evnevo.shunhing.api.ResponseCallback;
import com.evnevo.shunhing.base.BaseActivity;
import com.evnevo.shunhing.model.BaseResponse;
import com.evnevo.shunhing.model.DistrictRegion;
import com.evnevo.shunhing.model.MailingAddress;
import com.evnevo.shunhing.model.WarrantyDataCache;
import com.evnevo.shunhing.model.WarrantyStatusListInvalid;
import com.evnevo.shunhing.ui.widgets.ExpandLayout;
import com.evnevo.shunhing.ui.widgets.SEditText;
import com.evnevo.shunhing.ui.widgets.STextView;
import com.evnevo.shunhing.ui.widgets.StepView;
import com.evnevo.shunhing.util.ActivityUtils;
import com.evnevo.shunhing.util.CommonUtils;
import com.evnevo.shunhing.util.DialogUtils;
import com.evnevo.shunhing.util.Logger;
import com.evnevo.shunhing.util.ScreenUtils;
import com.rey.material.app.BottomSheetDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class WarrantyRegistrationActivity extends BaseActivity {

    /**
     * Spacer at the top. onCreate sets its height to the status bar height, so the content below
     * it starts under the system bar rather than beneath it.
     */
    @BindView(R.id.status_bar_view)
    View statusBarView;

    @BindView(R.id.tv_save)
    TextView tvSave;

    @BindView(R.id.step_view)
    StepView stepView;

    @BindView(R.id.tv_fields)
    TextView tvFields;

    @BindView(R.id.tv_personal_information)
    TextView tvPersonalInformation;

    @BindView(R.id.tv_personal_information_icon)
    STextView tvPersonalInformationIcon;

    @BindView(R.id.expand_layout_personal)
    ExpandLayout expandLayoutPersonal;

    @BindView(R.id.tv_personal_title_txt)
    TextView tvPersonalTitleTxt;

    @BindView(R.id.tv_personal_title_val)
    TextView tvPersonalTitleVal;

    @BindView(R.id.tv_personal_f_name)
    TextView tvPersonalFName;

    @BindView(R.id.tv_personal_f_name_val)
    TextView tvPersonalFNameVal;

    @BindView(R.id.tv_personal_l_name)
    TextView tvPersonalLName;

    @BindView(R.id.tv_personal_l_name_val)
    TextView tvPersonalLNameVal;

    @BindView(R.id.tv_mobile_no)
    TextView tvMobileNo;

    @BindView(R.id.tv_mobile_mobile_no_val)
    TextView tvMobileMobileNoVal;

    @BindView(R.id.tv_mailing_address)
    TextView tvMailingAddress;

    @BindView(R.id.tv_mailing_icon)
    STextView tvMailingIcon;

    @BindView(R.id.expand_layout_mailing)
    ExpandLayout expandLayoutMailing;

    @BindView(R.id.et_mailing_room)
    SEditText etMailingRoom;

    @BindView(R.id.et_mailing_floor)
    SEditText etMailingFloor;

    @BindView(R.id.et_mailing_block)
    SEditText etMailingBlock;

    @BindView(R.id.et_name_estate)
    SEditText etNameEstate;

    @BindView(R.id.et_name_building)
    SEditText etNameBuilding;

    @BindView(R.id.et_street_no)
    SEditText etStreetNo;

    @BindView(R.id.et_street_name)
    SEditText etStreetName;

    @BindView(R.id.et_mailing_extra_address)
    SEditText etMailingExtraAddress;

    /**
     * District picker label. validateInput checks this text for emptiness, not districtId.
     */
    @BindView(R.id.mTvDistrict)
    TextView mTvDistrict;

    @BindView(R.id.mTvRegion)
    TextView mTvRegion;

    @BindView(R.id.tv_checked_des_txt)
    TextView tvCheckedDesTxt;

    @BindView(R.id.tv_checked_icon)
    STextView tvCheckedIcon;

    /**
     * Clause text. Tapping it toggles clauseChecked exactly as tapping its icon does, and
     * setupListeners makes the links inside it respond to taps.
     */
    @BindView(R.id.tv_checked_des_txt2)
    TextView tvCheckedDesTxt2;

    @BindView(R.id.tv_checked_des_txt3)
    TextView tvCheckedDesTxt3;

    @BindView(R.id.tv_checked_icon2)
    STextView tvCheckedIcon2;

    @BindView(R.id.mTvCheckedDesTxt4)
    TextView mTvCheckedDesTxt4;

    @BindView(R.id.tv_warranty_details_title)
    TextView tvWarrantyDetailsTitle;

    /**
     * Counts taps on the section header instead of reading the layout. It starts false while
     * setupTexts opens both sections, and each tap flips the flag and toggles the layout together,
     * so true goes with the down-arrow icon.
     */
    private boolean personalExpanded = false;
    private boolean mailingExpanded = false;
    /**
     * Whether the clause box is ticked. validateInput refuses to continue while it is false, and
     * it starts unticked each time the screen is created.
     */
    private boolean clauseChecked = false;
    private boolean statementShown = false;

    /**
     * Set from the mailing-address response. fillAddressFields reads it and needs it to be
     * non-null.
     */
    private MailingAddress mailingAddress;

    /**
     * Server lists behind the two pickers. Each is null until its first response arrives, and
     * regions is set back to null whenever a new district is picked.
     */
    private List<DistrictRegion> districts;
    private List<DistrictRegion> regions;
    /**
     * Display labels parallel to districts and regions. Picker position n maps to element n of the
     * matching list, which supplies the config id.
     */
    private List<String> districtNames = new ArrayList<>();
    private List<String> regionNames = new ArrayList<>();

    private DropDownListAdapter regionAdapter;
    private DropDownListAdapter districtAdapter;
    private int selectedDistrictIndex = 0;
    private int selectedRegionIndex = 0;
    /**
     * Config ids sent with the address. District "0" means none chosen yet, and the region tap
     * then fetches nothing. After a district pick, regionId becomes "" until a region is picked.
     */
    private String districtId = "0";
    private String regionId = "0";

    /**
     * Copy of the address's editable flag from the last mailing-address response.
     */
    private boolean canEdit = true;

    /**
     * Warranty record being continued, taken from the launching extras or fetched by id. It is
     * null when neither applies, and Save then sends only the address.
     */
    private WarrantyStatusListInvalid warrantyStatusList;
    private List<WarrantyDataCache> warrantyDataCaches = null;
    private WarrantyDataCache warrantyDataCache = null;

    /**
     * Guards the statement link against repeated taps. It is cleared when the statement opens and
     * set again in onResume.
     */
    private boolean statementEnabled = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_warranty_registration);
        ButterKnife.bind(this);
        registerActivity(this);

        ViewGroup.LayoutParams params = statusBarView.getLayoutParams();
        params.height = ScreenUtils.getStatusBarHeight(this);
        statusBarView.setLayoutParams(params);

        setupTexts();
        setupListeners();

        // Requests the district list with parent id "0". Its success handler then asks for the
        // regions of whatever districtId holds at that moment, which is still "0" unless the
        // mailing address arrived first.
        fetchDistrictRegions(AppConstants.mailingDistrictKey, 0, "0", 1);

        // This request runs alongside the district request, so either callback may land first, and
        // each one calls hideProgress.
        if (AppConstants.currentUser != null) {
            fetchMailingAddress(AppConstants.currentUser.getMemberId());
        }

        loadWarrantyStatus();
    }

    /**
     * Chooses where the warranty record comes from. A logged-in session may receive the whole
     * record as an extra, while a remembered session only fetches it by the "warrantyId" extra.
     * With neither state, nothing is loaded, and an id of -1 (the default when the extra is
     * missing) skips the fetch.
     */
    private void loadWarrantyStatus(){
        if (AppConstants.isLoggedIn) {
            readWarrantyStatusExtra();
        } else if (AppConstants.isRememberMe) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                int id = bundle.getInt("warrantyId", -1);
                if (id != -1) {
                    fetchWarrantyStatus(id);
                }
            }
        }

    }

    /**
     * Prefers the serialized record under "warrantyStatusListInvalid" and fetches by "warrantyId"
     * only when that extra is absent. Any exception while reading the extras, such as a failed
     * cast, is printed and leaves warrantyStatusList as it was.
     */
    private void readWarrantyStatusExtra() {
        try {

            Bundle bundle = getIntent().getExtras();

            if (bundle != null) {
                warrantyStatusList = (WarrantyStatusListInvalid) bundle.getSerializable("warrantyStatusListInvalid");

                if (warrantyStatusList == null) {
                    int id = bundle.getInt("warrantyId", -1);
                    if (id != -1) {
                        fetchWarrantyStatus(id);
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void setupTexts() {
        AppConstants.isNotificationChanged = true;

        // Both sections start open while their expanded flags start false; see personalExpanded
        // for how the icon follows taps.
        expandLayoutPersonal.setExpanded(true);
        expandLayoutMailing.setExpanded(true);

        // Each label is built as HTML so that Html.fromHtml renders the font tag as a red asterisk
        // marking the section as required.
        String fieldsText = getResources().getString(R.string.warranty_registration_personal_fields)
                + "<font color='#FF0000'>*</font> "
                + getResources().getString(R.string.warranty_registration_personal_fields2);
        tvFields.setText(Html.fromHtml(fieldsText));

        String personalText = getResources().getString(R.string.warranty_personal_information) + "<font color='#FF0000'>*</font>";
        tvPersonalInformation.setText(Html.fromHtml(personalText));

        String mailingText = getResources().getString(R.string.warranty_mailing_address) + "<font color='#FF0000'>*</font>";
        tvMailingAddress.setText(Html.fromHtml(mailingText));
    }

    private void setupListeners(){

        mTvCheckedDesTxt4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing statementEnabled before opening means a second tap does nothing until
                // this screen resumes and onResume sets it again.
                if (statementEnabled) {
                    statementEnabled = false;
                    openStatement("S04");
                    Logger.logDebug("RegistrationActivity", "");
                }
            }
        });

        // Without a movement method the link spans in the clause text are drawn but do not react
        // to taps.
        tvCheckedDesTxt2.setMovementMethod(LinkMovementMethod.getInstance());

    }

    /**
     * Launches the statement screen with the given code stored under "statementCode".
     */
    private void openStatement(String key){
        Bundle bundle = new Bundle();
        bundle.putString("statementCode", key);
        ActivityUtils.startActivityWithExtras(this, bundle, AboutThisDetailsActivity.class);
    }


    /**
     * Locks the eight address inputs and both pickers when the server marks the address as not
     * editable. Each view is disabled, made unfocusable and made unclickable, so the loaded values
     * stay as shown.
     */
    private void disableAddressFields(){
        etMailingRoom.setEnabled(false);
        etMailingRoom.setFocusable(false);
        etMailingRoom.setClickable(false);
        etMailingFloor.setEnabled(false);
        etMailingFloor.setFocusable(false);
        etMailingFloor.setClickable(false);
        etMailingBlock.setEnabled(false);
        etMailingBlock.setFocusable(false);
        etMailingBlock.setClickable(false);
        etNameEstate.setEnabled(false);
        etNameEstate.setFocusable(false);
        etNameEstate.setClickable(false);
        etNameBuilding.setEnabled(false);
        etNameBuilding.setFocusable(false);
        etNameBuilding.setClickable(false);
        etStreetNo.setEnabled(false);
        etStreetNo.setFocusable(false);
        etStreetNo.setClickable(false);
        etStreetName.setEnabled(false);
        etStreetName.setFocusable(false);
        etStreetName.setClickable(false);
        etMailingExtraAddress.setEnabled(false);
        etMailingExtraAddress.setFocusable(false);
        etMailingExtraAddress.setClickable(false);
        mTvDistrict.setEnabled(false);
        mTvDistrict.setClickable(false);
        mTvDistrict.setFocusable(false);
        mTvRegion.setEnabled(false);
        mTvRegion.setClickable(false);
        mTvRegion.setFocusable(false);
    }

    /**
     * Copies the loaded address into the form, including the district and region ids that Save and
     * Next send. It then fetches the region list for that district so the region picker has
     * entries. mailingAddress must already be set.
     */
    private void fillAddressFields(){
        etMailingRoom.setText(mailingAddress.getMailingFlat());
        etMailingFloor.setText(mailingAddress.getMailingFloor());
        etMailingBlock.setText(mailingAddress.getMailingBlock());
        etNameEstate.setText(mailingAddress.getMailingNameOfEstate());
        etNameBuilding.setText(mailingAddress.getMailingNameOfBuilding());
        etStreetNo.setText(mailingAddress.getMailingStreetNo());
        etStreetName.setText(mailingAddress.getMailingStreetName());
        etMailingExtraAddress.setText(mailingAddress.getMailingExtraAddress());
        mTvRegion.setText(mailingAddress.getMailingRegion());
        mTvDistrict.setText(mailingAddress.getMailingDistrict());
        // A loaded id replaces the "0" default, so later region taps can fetch regions.
        districtId = mailingAddress.getMailingDistrictId();
        regionId = mailingAddress.getMailingRegionId();
        /*Fetch region*/
        fetchDistrictRegions(AppConstants.mailingRegionKey, 0, districtId, 2);
    }

    /**
     * Routes taps on the bound views. The clause text and its icon share one toggle, so tapping
     * either flips the same flag.
     */
    @OnClick({R.id.tv_back_icon,
            R.id.rl_personal,
            R.id.rl_mailing,
            R.id.tv_next_submit,
            R.id.tv_save,
            R.id.tv_checked_icon2,
            R.id.tv_checked_des_txt2
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back_icon: {
                finish();
            }
            break;
            case R.id.tv_save:{

                // The save flag is app-wide and is set before the request, so further taps on Save
                // are ignored while it stays true. Nothing in this class clears it.
                if (AppConstants.isWarrantyChanged) {
                    return;
                }

                // Progress is shown here and hidden by whatever submitWarranty triggers, not by
                // this method.
                showProgress();

                AppConstants.isWarrantyChanged = true;

                Logger.logInfo(className, "isSaveClicked:" + AppConstants.isWarrantyChanged);

                saveWarrantyCache();
            }
            break;
            case R.id.rl_personal: {
                expandLayoutPersonal.toggle();
                personalExpanded = !personalExpanded;
                if (personalExpanded) {
                    tvPersonalInformationIcon.setText(getResources().getString(R.string.icon_down_arrow));
                } else {
                    tvPersonalInformationIcon.setText(getResources().getString(R.string.icon_up_arrow));
                }
            }
            break;
            case R.id.rl_mailing: {
                expandLayoutMailing.toggle();
                mailingExpanded = !mailingExpanded;
                if (mailingExpanded) {
                    tvMailingIcon.setText(getResources().getString(R.string.icon_down_arrow));
                } else {
                    tvMailingIcon.setText(getResources().getString(R.string.icon_up_arrow));
                }
            }
            break;

            case R.id.tv_checked_des_txt2: {
                // Same toggle as the icon case below. Ticked shows the on glyph in the button
                // color; unticked shows the off glyph in tea.
                clauseChecked = !clauseChecked;
                if (clauseChecked) {
                    tvCheckedIcon2.setText(getResources().getString(R.string.icon_check_box_on));
                    tvCheckedIcon2.setTextColor(getResources().getColor(R.color.splash_dialog_btn));
                }
                else {
                    tvCheckedIcon2.setText(getResources().getString(R.string.icon_check_box_off));
                    tvCheckedIcon2.setTextColor(getResources().getColor(R.color.tea));
                }
            }
            break;

            case R.id.tv_checked_icon2: {
                clauseChecked = !clauseChecked;
                if (clauseChecked) {
                    tvCheckedIcon2.setText(getResources().getString(R.string.icon_check_box_on));
                    tvCheckedIcon2.setTextColor(getResources().getColor(R.color.splash_dialog_btn));
                }
                else {
                    tvCheckedIcon2.setText(getResources().getString(R.string.icon_check_box_off));
                    tvCheckedIcon2.setTextColor(getResources().getColor(R.color.tea));
                }
            }
            break;

            // Last case in the switch, so no break is needed.
            case R.id.tv_next_submit:{
                validateInput();
            }
        }

    }

    /**
     * Fills the read-only personal rows from the current user. It runs from onResume, so the
     * values are refreshed each time the screen returns, and the mobile number gets a prefix, e.g.
     * 12345678 is shown as "+852 12345678".
     */
    private void showPersonalInfo() {
        if (AppConstants.currentUser != null) {
            tvPersonalTitleVal.setText(AppConstants.currentUser.getTitle());
            tvPersonalFNameVal.setText(AppConstants.currentUser.getFirstName());
            tvPersonalLNameVal.setText(AppConstants.currentUser.getLastName());

            tvMobileMobileNoVal.setText("+852 " + AppConstants.currentUser.getMobileNo());
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure. A missing region or district
     * shows an error dialog, then an unticked clause does, then a toast appears unless at least
     * one of estate, building or street name is filled. Values are trimmed first, so input made
     * only of spaces counts as empty.
     */
    private void validateInput() {

        final String region = mTvRegion.getText().toString().trim();
        final String district = mTvDistrict.getText().toString().trim();
        final String estate = etNameEstate.getText().toString().trim();
        final String building = etNameBuilding.getText().toString().trim();
        final String street = etStreetName.getText().toString().trim();

        if (TextUtils.isEmpty(region) || TextUtils.isEmpty(district)) {
            CommonUtils.showErrorDialog(
                    this,
                    AppConstants.sessionExpiredCode,
                    getResources().getString(R.string.change_request_error_title),
                    getResources().getString(R.string.register_null),
                    getResources().getString(R.string.splash_dialog_ok));
            return;
        }

        if (!clauseChecked){
            CommonUtils.showErrorDialog(
                    this,
                    AppConstants.sessionExpiredCode,
                    getResources().getString(R.string.change_request_error_title),
                    getResources().getString(R.string.register_checked_clause),
                    getResources().getString(R.string.splash_dialog_ok));
            return;
        }

        boolean one = CommonUtils.isNotEmpty(estate);
        boolean two = CommonUtils.isNotEmpty(building);
        boolean three = CommonUtils.isNotEmpty(street);

        // For example, estate and building left blank with street "Nathan Road" passes; all three
        // blank only shows the toast and stays on this screen.
        if (!one && !two && !three) {
            CommonUtils.showToast(this, getResources().getString(R.string.address_null_msg));
        }
        else if (clauseChecked
                && !TextUtils.isEmpty(region)
                && !TextUtils.isEmpty(district)) {
            openProductPage();
        }

    }

    /**
     * Builds the draft to save. Mailing fields come from the form, trimmed, along with the picker
     * labels and their ids. Product, asset and purchase fields are copied from warrantyStatusList
     * only when a session exists and a record was loaded, and the draft then goes to
     * CommonUtils.submitWarranty with this activity.
     */
    private void saveWarrantyCache(){

        WarrantyDataCache fromOneData = new WarrantyDataCache();
        fromOneData.setMailingFlat(etMailingRoom.getText().toString().trim());
        fromOneData.setMailingFloor(etMailingFloor.getText().toString().trim());
        fromOneData.setMailingBlock(etMailingBlock.getText().toString().trim());
        fromOneData.setMailingNameOfEstate(etNameEstate.getText().toString().trim());
        fromOneData.setMailingNameOfBuilding(etNameBuilding.getText().toString().trim());
        fromOneData.setMailingStreetNo(etStreetNo.getText().toString().trim());
        fromOneData.setMailingStreetName(etStreetName.getText().toString().trim());
        fromOneData.setMailingExtraAddress(etMailingExtraAddress.getText().toString().trim());
        fromOneData.setMailingDistrict(mTvDistrict.getText().toString().trim());
        fromOneData.setMailingRegion(mTvRegion.getText().toString().trim());
        fromOneData.setMailingDistrictId(districtId);
        fromOneData.setMailingRegionId(regionId);

        if (AppConstants.isLoggedIn || AppConstants.isRememberMe) {
            if (warrantyStatusList != null) {
                fromOneData.setWarrantyId(warrantyStatusList.getWarrantyId());

                fromOneData.setErpBrandId(warrantyStatusList.getBrandId());
                fromOneData.setErpProductCategoryId(warrantyStatusList.getProductCategoryId());
                fromOneData.setModelNoId(warrantyStatusList.getModelNoId());
                fromOneData.setModelNoName(warrantyStatusList.getModelNo());
                fromOneData.setSerialNo(warrantyStatusList.getSerialNo());

                // Both modelNo and modelNoName get the record's model number.
                fromOneData.setModelNo(warrantyStatusList.getModelNo());

                fromOneData.setAssetFlat(warrantyStatusList.getAssetFlat());
                fromOneData.setAssetFloor(warrantyStatusList.getAssetFloor());
                fromOneData.setAssetBlock(warrantyStatusList.getAssetBlock());
                fromOneData.setAssetNameOfEstate(warrantyStatusList.getAssetNameOfEstate());
                fromOneData.setAssetNameOfBuilding(warrantyStatusList.getAssetNameOfBuilding());
                fromOneData.setAssetStreetNo(warrantyStatusList.getAssetStreetNo());
                fromOneData.setAssetStreetName(warrantyStatusList.getAssetStreetName());
                fromOneData.setAssetExtraAddress(warrantyStatusList.getAssetExtraAddress());
                fromOneData.setAssetDistrictId(warrantyStatusList.getAssetDistrictId());
                fromOneData.setAssetRegionId(warrantyStatusList.getAssetRegionId());

                // A null sub-model list is skipped, so the draft keeps the value it was built
                // with.
                if (warrantyStatusList.getSubModelNoList() != null) {
                    fromOneData.setSubModelIdList(warrantyStatusList.getSubModelNoList());
                }

                fromOneData.setPurchaseDate(warrantyStatusList.getPurchaseDate());
                fromOneData.setDealerId(warrantyStatusList.getDealerId());
                fromOneData.setPrice(warrantyStatusList.getPrice());
                fromOneData.setInvoiceNo(warrantyStatusList.getInvoiceNo());
                fromOneData.setCardNo(warrantyStatusList.getGuaranteeRegistrationCardNo());

                fromOneData.setPurchaseInvoiceId(warrantyStatusList.getPurchaseInvoiceId());
                fromOneData.setGuaranteeRegistrationCardId(warrantyStatusList.getGuaranteeRegistrationCardId());
                fromOneData.setProductPhotoId(warrantyStatusList.getProductPhotoId());
            }
        }
        CommonUtils.submitWarranty(fromOneData, this);
    }

    /**
     * Sends the same trimmed mailing fields as saveWarrantyCache to the product step under
     * "fromOneData". With a session, the record is added under the key that
     * readWarrantyStatusExtra reads, even when it is still null.
     */
    private void openProductPage() {

        WarrantyDataCache fromOneData = new WarrantyDataCache();
        fromOneData.setMailingFlat(etMailingRoom.getText().toString().trim());
        fromOneData.setMailingFloor(etMailingFloor.getText().toString().trim());
        fromOneData.setMailingBlock(etMailingBlock.getText().toString().trim());
        fromOneData.setMailingNameOfEstate(etNameEstate.getText().toString().trim());
        fromOneData.setMailingNameOfBuilding(etNameBuilding.getText().toString().trim());
        fromOneData.setMailingStreetNo(etStreetNo.getText().toString().trim());
        fromOneData.setMailingStreetName(etStreetName.getText().toString().trim());
        fromOneData.setMailingExtraAddress(etMailingExtraAddress.getText().toString().trim());
        fromOneData.setMailingDistrict(mTvDistrict.getText().toString().trim());
        fromOneData.setMailingRegion(mTvRegion.getText().toString().trim());
        fromOneData.setMailingDistrictId(districtId);
        fromOneData.setMailingRegionId(regionId);
        Bundle bundle = new Bundle();

        if (AppConstants.isLoggedIn || AppConstants.isRememberMe) {
            bundle.putSerializable("warrantyStatusListInvalid", warrantyStatusList);
        }

        bundle.putSerializable("fromOneData", fromOneData);
        ActivityUtils.startActivityWithExtras(this, bundle, WarrantyRegistrationProductActivity.class);
    }

    /**
     * Requests the warranty record for id with the pending-action code; offline, it shows a toast
     * and sends nothing. A response without data leaves warrantyStatusList unchanged and shows a
     * system-error dialog, while a failed call shows the server's message with its code.
     */
    private void fetchWarrantyStatus(Integer id){
        if (!CommonUtils.isNetworkAvailable(this)) {
            CommonUtils.showToast(this, getResources().getString(R.string.network_error));
            return;
        }
        showProgress();

        ApiManager.getInstance().fetchInvalidWarrantyStatus(new ResponseCallback<BaseResponse<WarrantyStatusListInvalid>>() {
            @Override
            public void onSuccess(BaseResponse response) {
                hideProgress();
                if (response.data != null) {
                    warrantyStatusList = (WarrantyStatusListInvalid) response.data;
                }
                else {
                    CommonUtils.showErrorDialog(
                            WarrantyRegistrationActivity.this,
                            AppConstants.sessionExpiredCode,
                            getResources().getString(R.string.change_request_error_title),
                            getResources().getString(R.string.http_system_error),
                            getResources().getString(R.string.system_error_btn_one_txt));
                }
            }

            @Override
            public void onError(String message, int code) {
                hideProgress();
                CommonUtils.showErrorDialog(
                        WarrantyRegistrationActivity.this,
                        code,
                        getResources().getString(R.string.change_request_error_title),
                        message,
                        getResources().getString(R.string.splash_dialog_ok));
            }
        }, AppConstants.pendingAction, id);
    }

    /**
     * Loads the member's saved mailing address. Both branches fill the form, and a non-editable
     * address is locked first. The fill also starts a region request for that address's district.
     */
    private void fetchMailingAddress(Integer memberId){
        if (!CommonUtils.isNetworkAvailable(this)) {
            CommonUtils.showToast(this, getResources().getString(R.string.network_error));
            return;
        }
        showProgress();
        ApiManager.getInstance().fetchMailingAddress(new ResponseCallback<BaseResponse<MailingAddress>>() {
            @Override
            public void onSuccess(BaseResponse response) {
                hideProgress();
                mailingAddress = (MailingAddress) response.data;
                canEdit = mailingAddress.isCanEdit();
                if (!canEdit) {
                    disableAddressFields();
                    fillAddressFields();
                }
                else {
                    fillAddressFields();
                }
            }

            @Override
            public void onError(String message, int code) {
                hideProgress();
                CommonUtils.showErrorDialog(
                        WarrantyRegistrationActivity.this,
                        code,
                        getResources().getString(R.string.change_request_error_title),
                        message,
                        getResources().getString(R.string.splash_dialog_ok));
            }
        }, AppConstants.pendingAction, memberId);
    }

    /**
     * Fetches either the district or the region list. When offline, it shows a toast and sends no
     * request, so the matching list stays null. Both list names are cleared before being refilled,
     * so an empty response opens no picker and the next tap fetches again.
     */
    private void fetchDistrictRegions(String type, int parentId, String noId, int page) {
        if (!CommonUtils.isNetworkAvailable(this)) {
            CommonUtils.showToast(this, getResources().getString(R.string.network_error));
            return;
        }

        showProgress();

        try {
            // The body carries type and, as parentId, the noId string; e.g. {"type":
            // mailingRegionKey, "parentId": "12"} asks for the regions of district 12.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("type", type);
            jsonObject.put("parentId", noId);
            RequestBody jsonBody = RequestBody.create(MediaType.parse(ApiConfig.jsonContentType), jsonObject.toString());
            ApiManager.getInstance().fetchDistricts(new ResponseCallback<BaseResponse<List<DistrictRegion>>>() {
                @Override
                public void onSuccess(BaseResponse response) {

                    hideProgress();

                    // page chooses which list the response fills: 1 fills districts, 2 fills
                    // regions. Any other value only hides the progress.
                    if (page == 1) {
                        districts = (List<DistrictRegion>) response.data;
                        districtNames.clear();
                        if (districts.size()>0) {
                            // Labels are added in response order, which keeps them aligned with
                            // districts by index.
                            for (DistrictRegion one : districts) {
                                districtNames.add(one.getValue());
                            }
                        }

                        /*Fetch region*/
                        fetchDistrictRegions(AppConstants.mailingRegionKey, 0, districtId, 2);
                    }
                    else if (page==2)  {
                        regions = (List<DistrictRegion>) response.data;
                        regionNames.clear();
                        if (regions.size()>0) {
                            // Same alignment rule as for districts: regionNames[n] is the label of
                            // regions[n].
                            for (DistrictRegion one : regions) {
                                regionNames.add(one.getValue());
                            }
                        }
                        Log.d("ChangeRequestActivity", "");
                    }
                }

                @Override
                public void onError(String message, int code) {
                    hideProgress();
                    CommonUtils.showErrorDialog(
                            WarrantyRegistrationActivity.this,
                            code, getResources().getString(R.string.change_request_error_title),
                            message,
                            getResources().getString(R.string.splash_dialog_ok));
                }
            }, AppConstants.pendingAction, jsonBody);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the personal rows and re-enables the statement link each time the screen comes
        // back to the front, for example after returning from the statement screen.
        showPersonalInfo();
        statementEnabled = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Hides any progress still showing from a request whose callback has not yet run, before
        // the activity is torn down.
        hideProgress();
        super.onDestroy();
    }

    @OnClick(R.id.mTvRegion)
    public void onMTvRegionClicked() {
        // The picker shows only after a non-empty region list has loaded. With no list or an empty
        // one, a fetch starts only when a district id other than "0" is set. Otherwise the tap does
        // nothing.
        if (regions != null && regions.size()>0) {
            // A new adapter is built on every tap from regionNames. A pick stores the region's
            // config id and label, using the picker position as an index into regions.
            regionAdapter = new DropDownListAdapter(regionNames);
            BottomSheetDialog dialog = DialogUtils.showBottomListDialog(this, regionAdapter
                    , getString(R.string.service_appointment_select_district));
            dialog.show();

            regionAdapter.setItemClickListener(new DropDownListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    selectedRegionIndex = position;
                    regionId = regions.get(position).getConfigId();
                    mTvRegion.setText(regionNames.get(position));
                    dialog.dismiss();
                }
            });
        }
        else if (!"0".equals(districtId)) {
            fetchDistrictRegions(AppConstants.mailingRegionKey, 0, districtId, 2);
        }
    }

    @OnClick(R.id.mTvDistrict)
    public void onMTvDistrictClicked() {
        // With no district list loaded, or an empty one, the tap starts a district fetch with an
        // empty parent id and opens no picker. The user must tap again after it returns.
        if (districts != null && districts.size()>0) {
            // The district sheet height is a third of the screen height, e.g. 640 px on a 1920 px
            // screen.
            districtAdapter = new DropDownListAdapter(districtNames);
            BottomSheetDialog dialog = DialogUtils.showBottomListDialog(this, districtAdapter
                    , getString(R.string.service_appointment_select_region)
                    , ScreenUtils.getScreenHeight(this)/3
                    ,false
                    ,0);
            dialog.show();

            districtAdapter.setItemClickListener(new DropDownListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    selectedDistrictIndex = position;
                    // The picked position indexes districts directly, because districtNames was
                    // built from it in the same order.
                    districtId = districts.get(position).getConfigId();
                    mTvDistrict.setText(districtNames.get(position));
                    // Picking a district clears the region label, regionId and regions, so the
                    // region picker cannot offer the previous district's list. Regions for the new
                    // district are then requested, and until they arrive, a region tap triggers
                    // another fetch.
                    mTvRegion.setText("");
                    regionId = "";
                    regions = null;
                    dialog.dismiss();
                    /*Fetch region*/
                    fetchDistrictRegions(AppConstants.mailingRegionKey, 0, districtId, 2);
                }
            });
        }
        else {
            fetchDistrictRegions(AppConstants.mailingDistrictKey, 0, "", 1);
        }
    }
}
