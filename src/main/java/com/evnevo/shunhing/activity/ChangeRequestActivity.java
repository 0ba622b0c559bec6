/*
 * Lets the signed-in customer edit their mailing address, confirm with their password, and send it
 * as a change request. onCreate labels the required fields. It then copies a MailingAddress passed
 * in the intent into the fields and into districtId and regionId, and then loads the district
 * list. Picking a district clears the region and reloads the region list for that district, and
 * picking a region sets regionId. Submitting needs a district and region label, a password
 * matching the pattern, at least one of estate, building or street name, both ids, and a network.
 * The result dialog returns to MainActivity on success.
 */
package com.evnevo.shunhing.activity;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evnevo.shunhing.AppConstants;
import com.evnevo.shunhing.MainActivity;
import com.evnevo.shunhing.R;
import com.evnevo.shunhing.adapter.DropDownListAdapter;
import com.evnevo.shunhing.api.ApiConfig;
import com.evnevo.shunhing.api.ApiManager;
import com.evnevo.shunhing.api.ResponseCallback;
import com.evnevo.shunhing.base.BaseActivity;
import com.evnevo.shunhing.model.BaseResponse;
import com.evnevo.shunhing.model.DistrictRegion;
import com.evnevo.shunhing.model.MailingAddress;
import com.evnevo.shunhing.model.SuccessBoolean;
import com.evnevo.shunhing.ui.widgets.SEditText;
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

public class ChangeRequestActivity extends BaseActivity {

    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.tv_change_request_pwd)
    TextView tvChangeRequestPwd;
    @BindView(R.id.et_change_request_pwd)
    SEditText etChangeRequestPwd;
    @BindView(R.id.tv_pwd_show)
    TextView tvPwdShow;

    @BindView(R.id.tv_change_request_email)
    TextView tvChangeRequestEmail;
    @BindView(R.id.et_change_request_email)
    SEditText etChangeRequestEmail;
    @BindView(R.id.tv_mailing_address)
    TextView tvMailingAddress;
    @BindView(R.id.ll_pwd_error)
    LinearLayout llPwdError;
    @BindView(R.id.ll_email_error)
    LinearLayout llEmailError;
    @BindView(R.id.et_change_request_room)
    SEditText etChangeRequestRoom;
    @BindView(R.id.et_change_request_floor)
    SEditText etChangeRequestFloor;
    @BindView(R.id.et_change_request_block)
    SEditText etChangeRequestBlock;
    @BindView(R.id.et_name_estate)
    SEditText etNameEstate;
    @BindView(R.id.et_name_building)
    SEditText etNameBuilding;
    @BindView(R.id.et_street_no)
    SEditText etStreetNo;
    @BindView(R.id.et_street_name)
    SEditText etStreetName;
    @BindView(R.id.et_change_extra_address)
    SEditText etChangeExtraAddress;

    @BindView(R.id.tv_customer_no)
    TextView tvCustomerNo;
    @BindView(R.id.tv_last_submit_time)
    TextView tvLastSubmitTime;
    @BindView(R.id.tv_last_approve_time)
    TextView tvLastApproveTime;

    /**
     * Address from the intent extras; stays null when no extra was passed, and then the fields
     * start empty and both ids stay "".
     */
    private MailingAddress mailingAddress;
    /**
     * Latest result dialog; the OK listener reads this field at click time, so it must be assigned
     * before the dialog is shown.
     */
    private AlertDialog dialog;
    private boolean passwordShown = false;

    /**
     * Set only by the password TextWatcher, so it stays false until the user types a password
     * matching AppConstants.passwordPattern on this screen.
     */
    private boolean pwdValid = false;
    /**
     * Set in submitChange from the district, region and password checks; it is not read anywhere
     * else.
     */
    private boolean addressValid = false;

    /**
     * Null until the first successful load; the region list is set back to null whenever a new
     * district is picked.
     */
    private List<DistrictRegion> regions;
    private List<DistrictRegion> districts;
    /**
     * Kept in the same order as regions and districts, so a bottom-sheet position indexes both the
     * label list and the DistrictRegion list.
     */
    private List<String> regionNames = new ArrayList<>();
    private List<String> districtNames = new ArrayList<>();

    /**
     * Config ids sent to the server; "" means nothing chosen, and submitChange will not send while
     * either id is empty.
     */
    private String districtId = "";
    private String regionId = "";

    @BindView(R.id.tvDistrict)
    TextView mTvDistrict;

    @BindView(R.id.tvRegion)
    TextView mTvRegion;

    /**
     * Rebuilt each time a sheet opens, so it always wraps the current name list.
     */
    private DropDownListAdapter regionAdapter;
    private DropDownListAdapter districtAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_request);
        ButterKnife.bind(this);
        registerActivity(this);
        // Sizes the spacer view to the status bar height so content starts below the status bar.
        ViewGroup.LayoutParams params = statusBarView.getLayoutParams();
        params.height = ScreenUtils.getStatusBarHeight(this);
        statusBarView.setLayoutParams(params);

        setStarredLabels();

        // Must run before loadRegions: the district callback only chains a region load when
        // districtId is already set, which for a prefilled address comes from here.
        readIntentExtras();

        loadRegions(AppConstants.mailingDistrictKey, 0, "", 1);

        // Added after the fields are filled; the address is prefilled but the password is not, so
        // pwdValid stays false until the user types.
        addPasswordWatcher();

    }

    private void readIntentExtras() {
        // Any exception, such as the extra not being a MailingAddress, is only printed, which
        // leaves mailingAddress null and the form empty.
        try {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                mailingAddress = (MailingAddress) bundle.getSerializable("mailingAddress");
                if (mailingAddress != null) {
                    showCustomerInfo();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setStarredLabels() {
        // Html.fromHtml renders the appended font tag, so each label ends in a red asterisk
        // marking a required field.
        String s = getResources().getString(R.string.register_pwd_txt) + "<font color='#FF0000'>*</font>";
        tvChangeRequestPwd.setText(Html.fromHtml(s));
        String email = getResources().getString(R.string.register_email_txt) + "<font color='#FF0000'>*</font>";
        tvChangeRequestEmail.setText(Html.fromHtml(email));
        s = getResources().getString(R.string.change_request_address) + "<font color='#FF0000'>*</font>";
        tvMailingAddress.setText(Html.fromHtml(s));
    }

    private void showCustomerInfo() {
        // Customer number and dates are shown only when a user is signed in, but the address
        // fields are filled either way.
        if (AppConstants.currentUser != null){
            tvCustomerNo.setText("" + AppConstants.currentUser.getCustomerNo());
            tvLastSubmitTime.setText(mailingAddress.getLastSumbitChangeDate());
            tvLastApproveTime.setText(mailingAddress.getLastApproveDate());
        }

        fillAddressFields();
    }

    private void fillAddressFields() {
        etChangeRequestRoom.setText(mailingAddress.getMailingFlat());
        etChangeRequestFloor.setText(mailingAddress.getMailingFloor());
        etChangeRequestBlock.setText(mailingAddress.getMailingBlock());
        etNameEstate.setText(mailingAddress.getMailingNameOfEstate());
        etNameBuilding.setText(mailingAddress.getMailingNameOfBuilding());
        etStreetNo.setText(mailingAddress.getMailingStreetNo());
        etStreetName.setText(mailingAddress.getMailingStreetName());
        etChangeExtraAddress.setText(mailingAddress.getMailingExtraAddress());
        mTvDistrict.setText(mailingAddress.getMailingDistrict());
        mTvRegion.setText(mailingAddress.getMailingRegion());
        // Copying the ids lets an unchanged prefilled address be submitted without reopening
        // either picker.
        districtId = mailingAddress.getMailingDistrictId();
        regionId = mailingAddress.getMailingRegionId();
    }

    @OnClick({R.id.tv_pwd_show, R.id.tv_send_submit, R.id.tv_back_icon})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back_icon:
                finish();
                break;
            case R.id.tv_pwd_show:
                // Each tap flips between visible and masked input. Setting the input type can move
                // the cursor, so the selection is put back at the end of the text.
                passwordShown = !passwordShown;
                if (passwordShown) {
                    tvPwdShow.setText(getResources().getString(R.string.login_pwd_hide));
                    etChangeRequestPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    tvPwdShow.setText(getResources().getString(R.string.login_pwd_show));
                    etChangeRequestPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                Editable etable = etChangeRequestPwd.getText();
                if (etable != null) {
                    etChangeRequestPwd.setSelection(etable.toString().length());
                }
                break;
            case R.id.tv_send_submit:
                submitChange();
                break;
            default:
                break;
        }
    }

    /**
     * Checks run in order and the first failure stops the submit. Reads the email from
     * AppConstants.currentUser rather than from the email field, so a signed-in user is required
     * here.
     */
    private void submitChange() {
        String pwd = etChangeRequestPwd.getText().toString().trim();
        String email = AppConstants.currentUser.getEmail();
        String room = etChangeRequestRoom.getText().toString().trim();
        String floor = etChangeRequestFloor.getText().toString().trim();
        String block = etChangeRequestBlock.getText().toString().trim();
        String nameEstate = etNameEstate.getText().toString().trim();
        String nameBuilding = etNameBuilding.getText().toString().trim();
        String streetNO = etStreetNo.getText().toString().trim();
        String streetName = etStreetName.getText().toString().trim();
        String dis = mTvDistrict.getText().toString().trim();
        String region = mTvRegion.getText().toString().trim();
        String extraAddress = etChangeExtraAddress.getText().toString().trim();

        Logger.logDebug("ChangeRequestActivity", "getTextDistrict====*****" + mTvDistrict.getText());
        Logger.logDebug("ChangeRequestActivity", "getTextRegion====*****" + mTvRegion.getText());

        // Tests the shown labels, not the ids, so a prefilled label passes this check even before
        // any picker is used.
        if (TextUtils.isEmpty(dis) || TextUtils.isEmpty(region) || TextUtils.isEmpty(pwd)) {
            addressValid = false;
            CommonUtils.showErrorDialog(this, AppConstants.sessionExpiredCode, getResources().getString(R.string.change_request_error_title), getResources().getString(R.string.register_null), getResources().getString(R.string.splash_dialog_ok));
            return;
        } else {
            addressValid = true;
        }

        boolean nameEstateVali = CommonUtils.isNotEmpty(nameEstate);
        boolean nameBuildingVali = CommonUtils.isNotEmpty(nameBuilding);
        boolean streetNameVali = CommonUtils.isNotEmpty(streetName);

        // At least one name is needed. For example, only street number "12" and a district filled
        // gives the toast, while adding any estate, building or street name lets it pass.
        if (!nameEstateVali && !nameBuildingVali && !streetNameVali) {

            CommonUtils.showToast(this, getResources().getString(R.string.address_null_msg));
            return;

        }

        // If the password does not match or an id is empty, this returns with no message; the
        // password error row shown by the watcher is the only cue.
        if (addressValid
                && pwdValid
                && !TextUtils.isEmpty(districtId)
                && !TextUtils.isEmpty(regionId)) {
            if (CommonUtils.isNetworkAvailable(this)) {
                // dis and region hold labels here, but the ids are what get sent.
                submitChangeRequest(email, pwd, room, floor, block, nameEstate, nameBuilding, streetNO, streetName, districtId, regionId, extraAddress);
            } else {
                CommonUtils.showToast(this, getResources().getString(R.string.network_error));
                return;
            }
        }

    }

    private void addPasswordWatcher() {
        etChangeRequestPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Checks the whole trimmed field against the pattern after every edit and toggles
                // the error row to match.
                if (!etChangeRequestPwd.getText().toString().trim().matches(AppConstants.passwordPattern)) {
                    pwdValid = false;
                    llPwdError.setVisibility(View.VISIBLE);
                } else {
                    pwdValid = true;
                    llPwdError.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
    }

    /**
     * Posts the list type and parentId as JSON. mode chooses what the callback fills: 1 fills the
     * district list and 2 fills the region list for parentId. With no network it shows a toast and
     * returns before showing progress.
     */
    private void loadRegions(String regionType, int level, String parentId, final int mode) {
        if (!CommonUtils.isNetworkAvailable(this)) {
            CommonUtils.showToast(this, getResources().getString(R.string.network_error));
            return;
        }

        showProgress();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("type", regionType);
            jsonObject.put("parentId", parentId);

            RequestBody body = RequestBody.create(MediaType.parse(ApiConfig.jsonContentType), jsonObject.toString());
            ApiManager.getInstance().fetchDistricts(new ResponseCallback<BaseResponse<List<DistrictRegion>>>() {
                @Override
                public void onSuccess(BaseResponse<List<DistrictRegion>> result) {
                    hideProgress();
                    // Replaces the district list and names. When a district is already known
                    // (prefilled or picked), it chains a region load so the region sheet can open
                    // at once.
                    if (mode == 1) {//  District
                        districts = result.data;
                        districtNames.clear();
                        if (districts.size() > 0) {
                            for (DistrictRegion var : districts) {
                                districtNames.add(var.getValue());
                            }
                        }

                        if (!TextUtils.isEmpty(districtId)) {
                            loadRegions(AppConstants.mailingRegionKey, 0, districtId, 2);
                        }

                    } else if (mode == 2) {//  Region
                        regions = result.data;
                        regionNames.clear();
                        if (regions.size() > 0) {
                            for (DistrictRegion var : regions) {
                                regionNames.add(var.getValue());
                            }
                        }

                        // Keeps the regionId taken from mailingAddress, which matches the region
                        // label; without one it takes the first entry's id. An empty list clears
                        // the id, which blocks submission until another district is picked.
                        if (regions.size() > 0) {
                            if (TextUtils.isEmpty(regionId)) {
                                regionId = regions.get(0).getConfigId();
                            }
                        } else {
                            regionId = "";
                        }
                        Logger.logDebug("ChangeRequestActivity", "");
                    }
                }

                @Override
                public void onError(String errorMessage, int code) {
                    // On failure the old lists are kept, and the server message is shown in an
                    // error dialog.
                    hideProgress();
                    CommonUtils.showErrorDialog(ChangeRequestActivity.this, code, getResources().getString(R.string.change_request_error_title), errorMessage, getResources().getString(R.string.splash_dialog_ok));
                }
            }, AppConstants.pendingAction, body);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a result dialog from the given layout. resultCode 1 means success, and OK then
     * dismisses, sets the foreground flag, opens MainActivity and finishes this screen. -1 and -2
     * show errorMsg and only dismiss, and -2 also swaps in the bell image. The casts assume the OK
     * view's background is a GradientDrawable.
     */
    private void showResultDialog(int dialogLayout, final int resultCode, String errorMsg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = View.inflate(this, dialogLayout, null);
        TextView tvOk = view.findViewById(R.id.tv_ok);
        if (resultCode == -1) {
            TextView tv = view.findViewById(R.id.tv_change_request_msg);
            tv.setText(errorMsg);
            ((GradientDrawable) tvOk.getBackground()).setColor(getResources().getColor(R.color.splash_dialog_btn));
        } else if (resultCode == -2) {
            ImageView ivBg = view.findViewById(R.id.iv_image_bg);
            ivBg.setImageResource(R.mipmap.img_popup_bell);
            TextView tv = view.findViewById(R.id.tv_change_request_msg);
            tv.setText(errorMsg);

        }

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id == R.id.tv_ok) {
                    if (resultCode == 1) {
                        dialog.dismiss();
                        AppConstants.isAppInForeground = true;
                        ActivityUtils.startActivity(ChangeRequestActivity.this, MainActivity.class);
                        finish();
                    } else if (resultCode == -1) {
                        dialog.dismiss();
                    } else if (resultCode == -2) {
                        dialog.dismiss();
                    }
                }
            }
        });

        ((GradientDrawable) tvOk.getBackground()).setColor(getResources().getColor(R.color.splash_dialog_btn));

        builder.setView(view);

        dialog = builder.create();
        // A transparent window background lets the layout's own shaped background show instead of
        // the default dialog frame.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Outside taps are ignored, so the dialog closes only through OK, which runs the success
        // navigation.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * The dis and region parameters carry the district and region config ids, not their labels.
     */
    private void submitChangeRequest(String email, String pwd, String room, String floor, String block, String nameEstate, String nameBuilding, String streetNO, String streetName, String dis, String region, String extraAddress) {
        showProgress();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("email", email);
            jsonObject.put("password", pwd);
            jsonObject.put("mailingFlat", room);
            jsonObject.put("mailingFloor", floor);
            jsonObject.put("mailingBlock", block);
            jsonObject.put("mailingNameOfEstate", nameEstate);
            jsonObject.put("mailingNameOfBuilding", nameBuilding);
            jsonObject.put("mailingStreetNo", streetNO);
            jsonObject.put("mailingStreetName", streetName);
            jsonObject.put("mailingDistrictId", dis);
            jsonObject.put("mailingRegionId", region);
            jsonObject.put("mailingExtraAddress", extraAddress);

            RequestBody body = RequestBody.create(MediaType.parse(ApiConfig.jsonContentType), jsonObject.toString());
            // Sent through ApiManager.deleteItem with AppConstants.pendingAction. Success opens
            // the success layout with code 1, and failure opens the error layout with code -2 and
            // the server's message.
            ApiManager.getInstance().deleteItem(new ResponseCallback<BaseResponse<SuccessBoolean>>() {
                @Override
                public void onSuccess(BaseResponse result) {
                    hideProgress();
                    showResultDialog(R.layout.change_request_success, 1, "");
                }

                @Override
                public void onError(String errorMessage, int code) {
                    hideProgress();
                    showResultDialog(R.layout.change_request_error, -2, errorMessage);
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

    @OnClick(R.id.tvDistrict)
    public void onMTvDistrictClicked() {
        // With no list loaded, the tap only starts a load and returns, so the user must tap again
        // once it arrives.
        if (districts == null || districts.size() == 0) {
            loadRegions(AppConstants.mailingDistrictKey, 0, "", 1);
            return;
        }
        districtAdapter = new DropDownListAdapter(districtNames);

        // The sheet is one third of the screen height.
        final BottomSheetDialog sheet = DialogUtils.showBottomListDialog(this, districtAdapter, getString(R.string.service_appointment_select_region), ScreenUtils.getScreenHeight(this) / 3, false, 0);
        sheet.show();
        districtAdapter.setItemClickListener(new DropDownListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // A new district voids the old region: its label, id and list are cleared before
                // reloading. With regions set to null, a region tap reloads instead of showing the
                // old district's regions.
                districtId = districts.get(position).getConfigId();
                mTvDistrict.setText(districtNames.get(position));
                mTvRegion.setText("");
                regionId = "";
                regions = null;
                sheet.dismiss();
                loadRegions(AppConstants.mailingRegionKey, 0, districtId, 2);
            }
        });
    }

    @OnClick(R.id.tvRegion)
    public void onMTvRegionClicked() {

        // With no region list, a tap reloads only when a district id exists; otherwise it does
        // nothing.
        if (regions == null || regions.size() == 0) {
            if (!TextUtils.isEmpty(districtId)) {
                loadRegions(AppConstants.mailingRegionKey, 0, districtId, 2);
            }
            return;
        }

        regionAdapter = new DropDownListAdapter(regionNames);

        final BottomSheetDialog sheet = DialogUtils.showBottomListDialog(this, regionAdapter, getString(R.string.service_appointment_select_district));
        sheet.show();
        regionAdapter.setItemClickListener(new DropDownListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Changes only the region id and label; the district stays as chosen.
                regionId = regions.get(position).getConfigId();
                mTvRegion.setText(regionNames.get(position));
                sheet.dismiss();
            }
        });
    }
}
