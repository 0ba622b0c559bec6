/*
 * Lets the user pick a district, a region within that district and a centre type, each from a list
 * fetched by loadConfig, and hands the chosen ids back to the calling screen. Each kind of choice
 * keeps three things: a list of SysConfigInfo records, a parallel list of their display values at
 * the same indexes, and a selected id. Ids passed in through the intent are matched against the
 * lists when they arrive, so the labels fill in after loading. Regions depend on districtId: they
 * are fetched only once a district is known, and choosing a new district clears them and fetches
 * again. Done returns the ids and the type label as the activity result.
 */
package com.evnevo.shunhing.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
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
import com.evnevo.shunhing.model.SysConfigInfo;
import com.evnevo.shunhing.util.CommonUtils;
import com.evnevo.shunhing.util.DialogUtils;
import com.evnevo.shunhing.util.ScreenUtils;
import com.rey.material.app.BottomSheetDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class MapFilterActivity extends BaseActivity {

    @BindView(R.id.status_bar_view)
    View mStatusBarView;
    @BindView(R.id.rl_top_bar)
    RelativeLayout mRlTopBar;
    @BindView(R.id.tvRegion)
    TextView mTvRegion;
    @BindView(R.id.tvDistrict)
    TextView mTvDistrict;
    @BindView(R.id.tvType)
    TextView mTvType;

    /**
     * Selected config ids, where empty means nothing is chosen. onCreate overwrites them from the
     * intent, and getStringExtra yields null for a missing key, which TextUtils.isEmpty also
     * treats as empty.
     */
    private String districtId = "";
    private String regionId = "";
    private String typeId = "";

    /**
     * Each config list is paired with a name list built from it in the same order, so a position
     * picked in a drop-down indexes both lists.
     */
    private List<SysConfigInfo> typeList = new ArrayList<>();
    private List<String> typeNames = new ArrayList<>();

    private List<SysConfigInfo> districtList = new ArrayList<>();
    private List<String> districtNames = new ArrayList<>();

    private List<SysConfigInfo> regionList = new ArrayList<>();
    private List<String> regionNames = new ArrayList<>();
    private DropDownListAdapter regionAdapter;
    private DropDownListAdapter districtAdapter;
    private BottomSheetDialog dropDownDialog;
    private DropDownListAdapter typeAdapter;
    /**
     * Display label of the chosen type, returned alongside typeId.
     */
    private String typeStr = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_filter);
        ButterKnife.bind(this);
        registerActivity(this);
        // App Status Bar Margin
        ViewGroup.LayoutParams params = mStatusBarView.getLayoutParams();
        params.height = ScreenUtils.getStatusBarHeight(this);
        mStatusBarView.setLayoutParams(params);

        if (getIntent() != null) {
            districtId = getIntent().getStringExtra("districtId");
            regionId = getIntent().getStringExtra("regionId");
            typeId = getIntent().getStringExtra("typeId");
            typeStr = getIntent().getStringExtra("typeStr");
        }
        // Districts and types are fetched at start. Regions wait until loadConfig(1) matches the
        // incoming districtId, or until the user picks a district.
        loadConfig(1);
        loadConfig(3);
    }

    // configType: 1 = districts, 2 = regions of the selected district, 3 = centre types
    private void loadConfig(final int configType) {
        // 1、check internet
        if (!CommonUtils.isNetworkAvailable(this)) {
            // With no network only a message is shown and no request is sent, so the list stays as
            // it was and the next tap on its field tries again.
            showMessageRes(R.string.network_error);
            return;
        } else {
            // 3、Show loading bar
            showProgress();
        }
        // 2、get request
        try {
            // parameters
            JSONObject json = new JSONObject();
            // The request body carries the config type key and a parentId, and only regions are
            // scoped. For example, loadConfig(2) with districtId "D1" asks for the regions whose
            // parent is "D1", while districts and types send an empty parentId.
            if (configType == 1) {
                json.put("type", AppConstants.mailingDistrictKey);
                json.put("parentId", "");
            } else if (configType == 2) {
                json.put("type", AppConstants.mailingRegionKey);
                json.put("parentId", districtId);
            }else if (configType == 3) {
                json.put("type", "CentreType");
                json.put("parentId", "");
            }

            // The JSON is sent as the raw request body with the app's JSON content type; the
            // callback below runs once the reply or an error comes back.
            final RequestBody body = RequestBody.create(MediaType.parse(ApiConfig.jsonContentType), json.toString());
            ApiManager.getInstance().fetchSysConfig(new ResponseCallback<BaseResponse<List<SysConfigInfo>>>() {
                @Override
                public void onSuccess(BaseResponse response) {
                    hideProgress();
                    // A reply without data is treated as a system error and shown with the
                    // session-expired code, leaving the lists unchanged.
                    if (response.data == null) {
                        CommonUtils.showErrorDialog(
                                MapFilterActivity.this,
                                AppConstants.sessionExpiredCode,
                                getString(R.string.change_request_error_title),
                                getString(R.string.http_system_error),
                                getString(R.string.splash_dialog_ok));
                    } else {
                        if (configType == 1) {
                            // The fetched list replaces the old one and the name list is rebuilt
                            // from scratch, keeping both at the same size and order.
                            districtList = (List<SysConfigInfo>) response.data;
                            districtNames = new ArrayList<>();
                            for (int i=0;i<districtList.size();i++){
                                districtNames.add(districtList.get(i).getValue());
                            }
                            //Restore the selected district and load its regions
                            if (!TextUtils.isEmpty(districtId)) {
                                for (int i = 0; i < districtList.size(); i++) {
                                    // The match is on configId, not on the label. If no entry
                                    // matches, the district text stays blank and regions are not
                                    // fetched, though districtId keeps its value.
                                    if (districtId.equals(districtList.get(i).getConfigId())) {
                                        mTvDistrict.setText(districtList.get(i).getValue());
                                        // Regions are requested only from here or from a district
                                        // pick, since their parentId is districtId.
                                        loadConfig(2);
                                        return;
                                    }
                                }
                            }

                        } else if (configType == 2) {
                            regionList = (List<SysConfigInfo>) response.data;
                            regionNames = new ArrayList<>();
                            for (int i=0; i< regionList.size(); i++) {
                                regionNames.add( regionList.get(i).getValue());
                            }
                            if (!TextUtils.isEmpty(regionId)) {
                                //Restore the selected region
                                for (int i = 0; i < regionList.size(); i++) {
                                    // Restoring a region only sets its label, because regionId
                                    // already holds the value given in the intent.
                                    if (regionId.equals(regionList.get(i).getConfigId())) {
                                        mTvRegion.setText(regionList.get(i).getValue());
                                        return;
                                    }
                                }
                            }

                        } else if (configType == 3) {
                            typeList = (List<SysConfigInfo>) response.data;
                            typeNames = new ArrayList<>();
                            for (int i=0;i<typeList.size(); i++){
                                typeNames.add(typeList.get(i).getValue());
                            }
                            if (!TextUtils.isEmpty(typeId)) {
                                for (int i = 0; i < typeList.size(); i++) {
                                    if (typeId.equals(typeList.get(i).getConfigId())) {
                                        mTvType.setText(typeList.get(i).getValue());
                                        // typeStr is refreshed from the server's label, so a label
                                        // passed in by the caller is replaced by the current one.
                                        typeStr = typeList.get(i).getValue();
                                        return;
                                    }
                                }
                            }

                        }
                    }
                }

                @Override
                public void onError(String errorMsg, int errorCode) {
                    // Progress is hidden on failure too, then the server's code and message go to
                    // the error dialog.
                    hideProgress();
                    // 2、Show error Dialog
                    CommonUtils.showErrorDialog(
                            MapFilterActivity.this,
                            errorCode,
                            getString(R.string.change_request_error_title),
                            errorMsg,
                            getString(R.string.splash_dialog_ok));
                }
            }, AppConstants.pendingAction, body);
        } catch (Exception e) {
            // Any exception thrown while building or sending the request is only printed.
            e.printStackTrace();
        }
    }

    @OnClick(R.id.tvBack)
    public void onMTvBackClicked() {
        // Finishing without setResult gives the caller RESULT_CANCELED.
        finish();
    }

    @OnClick(R.id.tvReset)
    public void onMTvResetClicked() {
        // Reset clears the labels and ids but keeps the fetched lists, so the pickers open again
        // without a new request. The region picker stays closed until a district is chosen,
        // because districtId is now empty.
        mTvDistrict.setText("");
        mTvRegion.setText("");
        mTvType.setText("");
        districtId = "";
        regionId = "";
        typeId = "";
        typeStr = "";
    }

    @OnClick(R.id.tvRegion)
    public void onMTvRegionClicked() {
        // Regions exist only within a district, so the tap is ignored until one is chosen.
        if (TextUtils.isEmpty(districtId)){
            return;
        }
        if (regionList == null || regionList.size() == 0) {
            // An empty list triggers a fetch instead of opening the picker, and the user has to
            // tap again once it arrives.
            loadConfig(2);
        } else {
            if (dropDownDialog != null && dropDownDialog.isShowing()) {
                dropDownDialog.dismiss();
            }
            regionAdapter = new DropDownListAdapter(regionNames);
            BottomSheetDialog dialog = DialogUtils.showBottomListDialog(this, regionAdapter, getString(R.string.service_appointment_select_district));
            dialog.show();
            regionAdapter.setItemClickListener(new DropDownListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(final int position) {
                   mTvRegion.setText(regionNames.get(position));
                   // The position indexes regionList and regionNames alike because they were built
                   // together.
                   regionId = regionList.get(position).getConfigId();
                    dialog.dismiss();
                }
            });
        }
    }

    @OnClick(R.id.tvDistrict)
    public void onMTvDistrictClicked() {
        if (districtList == null || districtList.size() == 0) {
            loadConfig(1);
        } else {
            if (dropDownDialog != null && dropDownDialog.isShowing()) {
                dropDownDialog.dismiss();
            }
            districtAdapter = new DropDownListAdapter(districtNames);
            // The dialog width is derived from the screen, e.g. a 1080 px wide screen gives 1080 /
            // 2.5 = 432.
            dropDownDialog = DialogUtils.showBottomListDialog(this, districtAdapter, getString(R.string.service_appointment_select_region), (int)(ScreenUtils.getScreenWidth(this)/2.5), false, 0);
            dropDownDialog.show();
            districtAdapter.setItemClickListener(new DropDownListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(final int position) {
                    mTvDistrict.setText(districtNames.get(position));
                    districtId = districtList.get(position).getConfigId();

                    //Reset Region
                    mTvRegion.setText("");
                    // A new district makes the old region invalid, so the region id, label and
                    // lists are cleared before regions are fetched for the new districtId. The
                    // emptied regionList also makes a region tap fetch again if this load fails.
                    regionId = "";
                    regionList = new ArrayList<>();
                    regionNames = new ArrayList<>();

                    dropDownDialog.dismiss();
                    // The picker is dismissed before the fetch, which shows its own progress.
                    loadConfig(2);
                }
            });
        }
    }
    @OnClick(R.id.tvType)
    public void onMTvTypeClicked() {
        if (typeList == null || typeList.size() == 0) {
            loadConfig(3);
        } else {
            if (dropDownDialog != null && dropDownDialog.isShowing()) {
                dropDownDialog.dismiss();
            }
            typeAdapter = new DropDownListAdapter(typeNames);
            // Width here is a third of the screen, e.g. 1080 / 3 = 360 px.
            dropDownDialog = DialogUtils.showBottomListDialog(this, typeAdapter, getString(R.string.our_centre_select_type),(int)(ScreenUtils.getScreenWidth(this)/3),false,0);
            dropDownDialog.show();
            typeAdapter.setItemClickListener(new DropDownListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(final int position) {
                    mTvType.setText(typeNames.get(position));
                    typeStr = typeNames.get(position);
                    typeId =  typeList.get(position).getConfigId();
                    dropDownDialog.dismiss();
                }
            });
        }
    }

    @OnClick(R.id.tvDone)
    public void onMTvDoneClicked() {
        // Returns the current ids and type label with RESULT_OK; any of them may be empty after
        // Reset or when never chosen.
        Intent data = new Intent();
        data.putExtra("districtId", districtId);
        data.putExtra("regionId", regionId);
        data.putExtra("typeId", typeId);
        data.putExtra("typeStr", typeStr);
        setResult(RESULT_OK, data);
        finish();
    }
}
