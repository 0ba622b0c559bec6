/*
 * Lets the user edit the mailing address of an asset and submit it to the server. The asset
 * arrives as a serialized MyAssetDetailBean under the "myAssetDetail" extra and pre-fills the
 * form. Two picker lists come from fetchDistricts in a fixed chain: the district list loads first,
 * and its success loads the region list using the current districtId as parent. The chosen
 * districtId and regionId are shared state, set by fillAddress or the pickers and read by
 * validation. On send, validateInput fills assetCache through collectInput before submitEdit reads
 * it, and a success dialog then returns to MainActivity.
 */
package com.evnevo.shunhing.activity;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evnevo.shunhing.AppConstants;
import com.evnevo.shunhing.MainActivity;
import com.evnevo.shunhing.R;
import com.evnevo.shunhing.SHApplication;
import com.evnevo.shunhing.adapter.DropDownListAdapter;
import com.evnevo.shunhing.api.ApiConfig;
import com.evnevo.shunhing.api.ApiManager;
import com.evnevo.shunhing.api.ResponseCallback;
import com.evnevo.shunhing.base.BaseActivity;
import com.evnevo.shunhing.model.BaseResponse;
import com.evnevo.shunhing.model.DistrictRegion;
import com.evnevo.shunhing.model.MyAssetDataCache;
import com.evnevo.shunhing.model.MyAssetDetailBean;
import com.evnevo.shunhing.model.SuccessBoolean;
import com.evnevo.shunhing.ui.widgets.ExpandLayout;
import com.evnevo.shunhing.ui.widgets.SEditText;
import com.evnevo.shunhing.ui.widgets.STextView;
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

public class MyAssetEditAddressActivity extends BaseActivity {

    @BindView(R.id.status_bar_view)
    View mStatusBarView;
    @BindView(R.id.tvBack)
    STextView mTvBack;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.tvSave)
    TextView mTvSave;
    @BindView(R.id.rl_top_bar)
    RelativeLayout mRlTopBar;
    @BindView(R.id.tv_asset_address)
    TextView mTvAssetAddress;
    @BindView(R.id.tv_asset_icon)
    STextView mTvAssetIcon;
    @BindView(R.id.rl_asset)
    RelativeLayout mRlAsset;
    @BindView(R.id.tv_mailing_des)
    TextView mTvMailingDes;
    @BindView(R.id.et_mailing_room)
    SEditText mEtMailingRoom;
    @BindView(R.id.et_mailing_floor)
    SEditText mEtMailingFloor;
    @BindView(R.id.et_mailing_block)
    SEditText mEtMailingBlock;
    @BindView(R.id.et_name_building)
    SEditText mEtNameBuilding;
    @BindView(R.id.et_name_estate)
    SEditText mEtNameEstate;
    @BindView(R.id.et_street_no)
    SEditText mEtStreetNo;
    @BindView(R.id.et_street_name)
    SEditText mEtStreetName;
    @BindView(R.id.et_mailing_extra_address)
    SEditText mEtMailingExtraAddress;
    @BindView(R.id.tvRegion)
    TextView mTvRegion;
    @BindView(R.id.tvDistrict)
    TextView mTvDistrict;
    @BindView(R.id.expandLayout_asset)
    ExpandLayout mExpandLayoutAsset;
    @BindView(R.id.btnSend)
    Button mBtnSend;

    /**
     * Built fresh by collectInput only after validation passes, so it stays null until the first
     * successful send; submitEdit depends on it.
     */
    private MyAssetDataCache assetCache;
    /**
     * Both lists hold the last server result; regionList is reset to null whenever a new district
     * is picked, which forces a reload before the region picker can open.
     */
    private List<DistrictRegion> regionList;
    private List<DistrictRegion> districtList;
    /**
     * These name lists are rebuilt in the same order as regionList and districtList, so an adapter
     * position indexes both a name and its DistrictRegion.
     */
    private List<String> regionNames = new ArrayList<String>();
    private List<String> districtNames = new ArrayList<String>();
    /**
     * Empty means "not chosen": validateInput rejects the form unless both ids are non-empty
     * (TextUtils.isEmpty also treats null as empty).
     */
    private String districtId = "";
    private String regionId = "";
    private BottomSheetDialog bottomSheetDialog;
    private MyAssetDetailBean assetDetail;
    private DropDownListAdapter regionAdapter;
    private DropDownListAdapter districtAdapter;
    /**
     * Recomputed from scratch on every validateInput call.
     */
    private boolean hasBuildingName =false;
    private boolean hasEstateName =false;
    private boolean hasStreetName =false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_asset_edit_address);
        ButterKnife.bind(this);
        registerActivity(this);
        // Sizes the placeholder view to the system status bar height so the custom top bar sits
        // below it.
        ViewGroup.LayoutParams params = mStatusBarView.getLayoutParams();
        params.height = ScreenUtils.getStatusBarHeight(this);
        mStatusBarView.setLayoutParams(params);

        // Appends a red asterisk, rendered through Html.fromHtml, to mark the asset address as
        // required.
        String assetAddress = getResources().getString(R.string.warranty_product_asset_address) + "<font color='#FF0000'>*</font>";
        mTvAssetAddress.setText(Html.fromHtml(assetAddress));

        if (getIntent() != null && getIntent().getExtras() != null) {
            assetDetail = (MyAssetDetailBean) getIntent().getExtras().getSerializable("myAssetDetail");
            if (assetDetail != null) {
                fillAddress();
            }
        }
        // load the district list first; its result then loads the regions
        loadRegionData(AppConstants.mailingDistrictKey, "", 1);
    }

    /**
     * Text fields are only overwritten when the bean's value is non-empty, so layout defaults
     * survive blank values. Region and district ids and labels are copied unconditionally, so a
     * bean without ids leaves the form failing validation until the user picks them.
     */
    private void fillAddress() {
        if (!TextUtils.isEmpty(assetDetail.getAssetFlat())) {
            mEtMailingRoom.setText(assetDetail.getAssetFlat());
        }
        if (!TextUtils.isEmpty(assetDetail.getAssetFloor())) {
            mEtMailingFloor.setText(assetDetail.getAssetFloor());
        }
        if (!TextUtils.isEmpty(assetDetail.getAssetBlock())) {
            mEtMailingBlock.setText(assetDetail.getAssetBlock());
        }
        if (!TextUtils.isEmpty(assetDetail.getAssetNameOfBuilding())) {
            mEtNameBuilding.setText(assetDetail.getAssetNameOfBuilding());
        }
        if (!TextUtils.isEmpty(assetDetail.getAssetNameOfEstate())) {
            mEtNameEstate.setText(assetDetail.getAssetNameOfEstate());
        }
        if (!TextUtils.isEmpty(assetDetail.getAssetStreetNo())) {
            mEtStreetNo.setText(assetDetail.getAssetStreetNo());
        }
        if (!TextUtils.isEmpty(assetDetail.getAssetStreetName())) {
            mEtStreetName.setText(assetDetail.getAssetStreetName());
        }
        if (!TextUtils.isEmpty(assetDetail.getAssetExtraAddress())) {
            mEtMailingExtraAddress.setText(assetDetail.getAssetExtraAddress());
        }
        this.regionId = assetDetail.getAssetRegionId();
        mTvRegion.setText(assetDetail.getAssetRegion());
        this.districtId = assetDetail.getAssetDistrictId();
        mTvDistrict.setText(assetDetail.getAssetDistrict());
    }


    /**
     * Fetches one picker level. Level 1 stores the district list and immediately chains a level 2
     * request with the current districtId. Level 2 stores the region list. With no network it
     * shows a message and returns before showProgress, so no spinner is left open.
     */
    private void loadRegionData(String type, String parantid, final int level) {
        if (!CommonUtils.isNetworkAvailable(this)) {
            showMessageRes(R.string.network_error);
            return;
        }
        showProgress();
        try {
            JSONObject requestObject = new JSONObject();
            requestObject.put("type", type);
            requestObject.put("parentId", parantid);
            RequestBody body = RequestBody.create(MediaType.parse(ApiConfig.jsonContentType), requestObject.toString());
            ApiManager.getInstance().fetchDistricts(new ResponseCallback<BaseResponse<List<DistrictRegion>>>() {

                @Override
                public void onSuccess(BaseResponse<List<DistrictRegion>> response) {
                    hideProgress();
                    if (level == 1) {
                        MyAssetEditAddressActivity.this.districtList = response.data;
                        // Cleared before refilling so repeated loads (retries, district changes)
                        // do not accumulate duplicate names.
                        districtNames.clear();
                        if (MyAssetEditAddressActivity.this.districtList.size() > 0) {
                            for (DistrictRegion region : MyAssetEditAddressActivity.this.districtList) {
                                districtNames.add(region.getValue());
                            }
                        }
                        // Runs after every district load, even when districtId is still "", in
                        // which case the region request is sent with an empty parentId.
                        loadRegionData(AppConstants.mailingRegionKey, districtId, 2);

                    } else if (level == 2) {
                        MyAssetEditAddressActivity.this.regionList = response.data;
                        regionNames.clear();
                        if (MyAssetEditAddressActivity.this.regionList.size() > 0) {
                            for (DistrictRegion region : MyAssetEditAddressActivity.this.regionList) {
                                regionNames.add(region.getValue());
                            }
                        }
                    }
                }

                // Failure leaves the lists as they were, so tapping a picker with an empty list
                // triggers another load attempt.
                @Override
                public void onError(String message, int code) {
                    hideProgress();
                    CommonUtils.showErrorDialog(MyAssetEditAddressActivity.this, code, getResources().getString(R.string.change_request_error_title), message,
                            getResources().getString(R.string.splash_dialog_ok));
                }

            }, AppConstants.pendingAction, body);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // at least one of building, estate or street name plus region and district are required
    private boolean validateInput() {
        // Reset first so a name entered on an earlier attempt and since erased no longer counts.
        hasBuildingName = false;
        hasEstateName = false;
        hasStreetName = false;

        // Trimming means a field holding only spaces counts as empty.
        if(mEtNameBuilding.getText() != null && !TextUtils.isEmpty( mEtNameBuilding.getText().toString().trim()) ){
            hasBuildingName = true;
        }

        if(mEtNameEstate.getText() != null && !TextUtils.isEmpty( mEtNameEstate.getText().toString().trim()) ){
            hasEstateName = true;
        }

        if(mEtStreetName.getText() != null && !TextUtils.isEmpty( mEtStreetName.getText().toString().trim()) ){
            hasStreetName = true;
        }

        // Only one of the three name fields is needed. Example: street name "Main" with both ids
        // set gives collectInput and true. Building name set but regionId "" shows the error
        // dialog and returns false, as does all three names blank.
        if(hasBuildingName || hasEstateName || hasStreetName) {
            if (!TextUtils.isEmpty(regionId) && !TextUtils.isEmpty(districtId)) {
                collectInput();
                return true;
            }
            CommonUtils.showErrorDialog(this, AppConstants.sessionExpiredCode, getString(R.string.change_request_error_title), getString(R.string.register_null), getString(R.string.splash_dialog_ok));
        }else {
            CommonUtils.showErrorDialog(this, AppConstants.sessionExpiredCode, getString(R.string.change_request_error_title), getString(R.string.register_null), getString(R.string.splash_dialog_ok));

        }

        return false;
    }

    /**
     * Copies the trimmed text of every field, including optional ones, into a new cache. The id
     * checks always pass here, because validateInput only calls this after confirming both ids are
     * non-empty.
     */
    private void collectInput() {
        assetCache = new MyAssetDataCache();

        if (mEtMailingRoom.getText() != null)
            this.assetCache.setAssetFlat(mEtMailingRoom.getText().toString().trim());
        if (mEtMailingFloor.getText() != null)
            this.assetCache.setAssetFloor(mEtMailingFloor.getText().toString().trim());
        if (mEtMailingBlock.getText() != null)
            this.assetCache.setAssetBlock(mEtMailingBlock.getText().toString().trim());
        if (mEtNameBuilding.getText() != null)
            this.assetCache.setAssetNameOfBuilding(mEtNameBuilding.getText().toString().trim());
        if (mEtNameEstate.getText() != null)
            this.assetCache.setAssetNameOfEstate(mEtNameEstate.getText().toString().trim());
        if (mEtStreetNo.getText() != null)
            this.assetCache.setAssetStreetNo(mEtStreetNo.getText().toString().trim());
        if (mEtStreetName.getText() != null)
            this.assetCache.setAssetStreetName(mEtStreetName.getText().toString().trim());
        if (mEtMailingExtraAddress.getText() != null)
            this.assetCache.setAssetExtraAddress(mEtMailingExtraAddress.getText().toString().trim());
        if (!TextUtils.isEmpty(regionId)) {
            this.assetCache.setAssetRegionId(regionId);
        }
        if (!TextUtils.isEmpty(districtId)) {
            this.assetCache.setAssetDistrictId(districtId);
        }
    }

    @OnClick(R.id.tvBack)
    public void onMTvBackClicked() {
        finish();
    }

    @OnClick(R.id.tvRegion)
    public void onMTvRegionClicked() {
        CommonUtils.hideKeyboard(this);

        // With no region list loaded, it reloads only when a district is chosen and then returns
        // without opening the sheet, so the user must tap again once the load finishes.
        if (regionList == null || regionList.size() == 0) {
            if(!TextUtils.isEmpty(districtId))
                loadRegionData(AppConstants.mailingRegionKey, districtId, 2);
            return;
        }
        // The item listeners dismiss whatever bottomSheetDialog currently refers to, so an open
        // sheet is closed before the field is replaced.
        if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
            bottomSheetDialog.dismiss();
        }
        regionAdapter = new DropDownListAdapter(regionNames);
        bottomSheetDialog = DialogUtils.showBottomListDialog(this, regionAdapter, getString(R.string.service_appointment_select_district));
        bottomSheetDialog.show();

        regionAdapter.setItemClickListener(new DropDownListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position comes from the adapter over regionNames, which is parallel to
                // regionList, giving the matching config id.
                regionId = regionList.get(position).getConfigId();
                mTvRegion.setText(regionNames.get(position));
                bottomSheetDialog.dismiss();
            }
        });
    }

    @OnClick(R.id.tvDistrict)
    public void onMTvDistrictClicked() {
        CommonUtils.hideKeyboard(this);

        // An empty district list (the first load failed or returned nothing) is fetched again
        // instead of showing an empty sheet.
        if (districtList == null || districtList.size() == 0) {
            loadRegionData(AppConstants.mailingDistrictKey, "", 1);
            return;
        }
        if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
            bottomSheetDialog.dismiss();
        }
        districtAdapter = new DropDownListAdapter(districtNames);
        // This sheet is capped at one third of the screen height, unlike the region sheet, which
        // uses the helper's shorter overload.
        bottomSheetDialog = DialogUtils.showBottomListDialog(this, districtAdapter, getString(R.string.service_appointment_select_region), ScreenUtils.getScreenHeight(this) / 3, false, 0);
        bottomSheetDialog.show();
        districtAdapter.setItemClickListener(new DropDownListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick (int position){
                districtId = districtList.get(position).getConfigId();
                mTvDistrict.setText(districtNames.get(position));
                // Regions depend on the district, so a new district clears the region id, its
                // label and the cached list, then loads the regions for that district. Example:
                // picking the item at position 2 sets districtId to districtList.get(2)'s config
                // id and sends a region request with that id as parentId.
                regionId = "";
                mTvRegion.setText(regionId);
                regionList = null;
                bottomSheetDialog.dismiss();
                loadRegionData(AppConstants.mailingRegionKey, districtId, 2);
            }
        });
    }

    @OnClick(R.id.btnSend)
    public void onMBtnSendClicked() {
        // Disabled up front against double submission. It is re-enabled on validation failure, on
        // no network, or on a server error. On success it stays disabled, because the result
        // dialog leads away from this screen.
        mBtnSend.setEnabled(false);
        if (validateInput()) {
            submitEdit();
        } else {
            mBtnSend.setEnabled(true);
        }
    }

    /**
     * Requires assetDetail from the intent extras for the asset and warranty ids, and assetCache
     * from a just-completed validateInput. All other address values come from the cache, not
     * directly from the views.
     */
    private void submitEdit() {
        if (!CommonUtils.isNetworkAvailable(this)) {
            showMessageRes(R.string.network_error);
            mBtnSend.setEnabled(true);
            return;
        }
        showProgress();
        JSONObject requestObject = new JSONObject();
        try {
            requestObject.put("myAssetId", assetDetail.getMyAssetId());
            requestObject.put("warrantyId", assetDetail.getWarrantyId());
            requestObject.put("assetFlat", assetCache.getAssetFlat());
            requestObject.put("assetFloor", assetCache.getAssetFloor());
            requestObject.put("assetBlock", assetCache.getAssetBlock());

            requestObject.put("assetNameOfEstate", assetCache.getAssetNameOfEstate());
            requestObject.put("assetNameOfBuilding", assetCache.getAssetNameOfBuilding());

            requestObject.put("assetStreetNo", assetCache.getAssetStreetNo());
            requestObject.put("assetStreetName", assetCache.getAssetStreetName());

            requestObject.put("assetDistrictId", assetCache.getAssetDistrictId());
            requestObject.put("assetRegionId", assetCache.getAssetRegionId());

            requestObject.put("assetExtraAddress", assetCache.getAssetExtraAddress());

            RequestBody body = RequestBody.create(MediaType.parse(ApiConfig.jsonContentType), requestObject.toString());
            ResponseCallback<BaseResponse<SuccessBoolean>> callback = new ResponseCallback<BaseResponse<SuccessBoolean>>() {
                @Override
                public void onSuccess(BaseResponse<SuccessBoolean> response) {
                    hideProgress();
                    // The status code and message are only logged; any response reaching onSuccess
                    // is treated as a successful edit.
                    Logger.logInfo(className, "code:" + response.getStatus().getCode() + " msg:" + response.getStatus().getMessage());
                    showResultDialog(R.layout.change_request_success, 1, getString(R.string.my_asset_detail_edit_success));
                }

                @Override
                public void onError(String message, int code) {
                    hideProgress();

                    //feed error with different messgae
                    if (code == 500) {
                        // A 500 replaces the server message with local text, a 502 keeps the
                        // server's own message, and every other code passes an empty message; the
                        // code itself is still handed to showErrorDialog.
                        message = getResources().getString(R.string.system_error_warranty_msg);
                    } else if (code == 502) {
                        //use request error message, provide by backend.
                    } else {
                        message = "";
                    }

                    // Re-enabled so the user can retry after reading the error.
                    mBtnSend.setEnabled(true);
                    CommonUtils.showErrorDialog(MyAssetEditAddressActivity.this, code, getResources().getString(R.string.change_request_error_title), message,
                            getResources().getString(R.string.system_error_btn_warranty_txt));
                }
            };
            ApiManager.getInstance().modifyAsset(callback, AppConstants.pendingAction, body);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a custom alert from the given layout. Only type 1 sets the message text and recolours
     * the OK button. The dialog is stored in alertDialog so the OK handler can dismiss it.
     */
    private void showResultDialog(int resultLayout, final int type, String message) {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        View view = View.inflate(this, resultLayout, null);
        TextView messageTXV = view.findViewById(R.id.tvMessage);
        TextView okBtn = view.findViewById(R.id.tv_ok);
        if (type == 1) {
            messageTXV.setText(message);
            // Assumes the OK view's background in the inflated layout is a GradientDrawable;
            // another drawable type would fail this cast.
            GradientDrawable okBtnDrawable = (GradientDrawable) okBtn.getBackground();
            okBtnDrawable.setColor(getResources().getColor(R.color.splash_dialog_btn));
        }
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.tv_ok) {
                    MyAssetEditAddressActivity.this.alertDialog.dismiss();
                    if (type == 1) {
                        // After a successful edit, OK clears the notification flag, starts
                        // MainActivity with homepageKey under resultKey, calls
                        // SHApplication.finishActivities and then finishes this activity.
                        AppConstants.isNotificationEnabled = false;
                        Bundle bundle = new Bundle();
                        bundle.putString(AppConstants.resultKey,AppConstants.homepageKey);
                        ActivityUtils.startActivityWithExtras(MyAssetEditAddressActivity.this, bundle, MainActivity.class);
                        SHApplication.getInstance().finishActivities();
                        finish();
                    }
                }
            }
        });
        builder.setView(view);
        alertDialog = builder.create();
        // The transparent window background lets the inflated layout's own shape show instead of
        // the default dialog frame.
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // With outside touches ignored, the OK button is the way the dialog is meant to be left.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }
}
