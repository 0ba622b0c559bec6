/*
 * Shows the user's service appointment records in a pull-to-refresh list. The records are keyed
 * either by the logged-in member's id or, for a guest, by a device id kept in shared preferences.
 * The same choice of identity is repeated in onActivityCreated, pull refresh, onResume and
 * onHiddenChanged. A logged-in user sends the member id. A guest sends the saved device id. With
 * no saved id, a permission request either reads the phone's device id or, if refused, saves
 * random digits. Tapping a record fetches its details and opens one of three detail screens chosen
 * by status code. firstLoad stops the first onResume from repeating the load that
 * onActivityCreated has already started.
 */
package com.evnevo.shunhing.ui.serviceappointment;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evnevo.shunhing.AppConstants;
import com.evnevo.shunhing.R;
import com.evnevo.shunhing.activity.ServiceAppointmentPendingDetailsActivity;
import com.evnevo.shunhing.activity.ServiceAppointmentSuccessfulDetailsActivity;
import com.evnevo.shunhing.activity.ServiceAppointmentUnSuccessfulDetailsActivity;
import com.evnevo.shunhing.adapter.ServiceAppointmentAdapter;
import com.evnevo.shunhing.api.ApiConfig;
import com.evnevo.shunhing.api.ApiManager;
import com.evnevo.shunhing.api.ResponseCallback;
import com.evnevo.shunhing.base.BaseFragment;
import com.evnevo.shunhing.model.BaseResponse;
import com.evnevo.shunhing.model.ServiceAppointmentRecode;
import com.evnevo.shunhing.model.ServiceDetails;
import com.evnevo.shunhing.ui.callback.ItemClickListener;
import com.evnevo.shunhing.ui.widgets.xrecyclerview.XRecyclerView;
import com.evnevo.shunhing.util.ActivityUtils;
import com.evnevo.shunhing.util.CommonUtils;
import com.evnevo.shunhing.util.SharedPrefs;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ServiceAppointmentRecodeListFragment extends BaseFragment implements ItemClickListener {

    @BindView(R.id.rv_service_list)
    XRecyclerView rvServiceList;
    LinearLayoutManager layoutManager;
    private ServiceAppointmentAdapter adapter = null;
    /**
     * Replaced on each successful load; onItemClick indexes it directly, so it must stay the same
     * list that was handed to the adapter.
     */
    private List<ServiceAppointmentRecode> records = new ArrayList<>();
    private int requestCode = 121;
    private ServiceDetails details;
    /**
     * Chosen from the status code on each detail fetch and set back to null after the launch, so a
     * later unrecognised status does not reuse a class picked earlier.
     */
    private Class detailsClass = null;
    /**
     * Cleared at the end of the first onResume, which makes every later resume reload the list.
     */
    private boolean firstLoad = true;

    public static ServiceAppointmentRecodeListFragment newInstance() {
        return new ServiceAppointmentRecodeListFragment();
    }

    @Override
    protected void onMenuIconClick() {
        super.onMenuIconClick();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitleText(context.getString(R.string.service_appointment_record_title));
        showView(toolbarContainer);
        hideRightButton();
        setupRecyclerView();

        // Reread from preferences on each creation, with an empty default, which makes a guest
        // with no saved id go through requestDeviceId.
        AppConstants.deviceId = SharedPrefs.getInstance().getString("DEVICE_ID", "");
        // A logged-in user sends the member id with an empty device id; a guest sends member id 0
        // with the device id.
        if (AppConstants.currentUser == null) {
            if (!TextUtils.isEmpty(AppConstants.deviceId)) {
                loadRecords(0, AppConstants.deviceId);
            } else {
                requestDeviceId();
            }
        } else {
            loadRecords(AppConstants.currentUser.getMemberId(), "");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // These labels are static fields of ClassicsHeader, so the localized text applies to every
        // instance of that class in the process.
        setRefreshLabels();
        ButterKnife.bind(this, view);
        return view;
    }

    private void setRefreshLabels() {
        ClassicsHeader.REFRESH_HEADER_PULLDOWN = getString(R.string.listview_header_hint_normal);
        ClassicsHeader.REFRESH_HEADER_REFRESHING = getString(R.string.refreshing);
        ClassicsHeader.REFRESH_HEADER_LOADING = getString(R.string.listview_loading);
        ClassicsHeader.REFRESH_HEADER_RELEASE = getString(R.string.listview_header_hint_release);
        ClassicsHeader.REFRESH_HEADER_FINISH = getString(R.string.refresh_done);
        ClassicsHeader.REFRESH_HEADER_FAILED = getString(R.string.refresh_fail);
        ClassicsHeader.REFRESH_HEADER_LASTTIME = getString(R.string.listview_header_last_time);
    }

    private void setupRecyclerView() {

        // Kept hidden until the first successful load makes it visible.
        rvServiceList.setVisibility(View.GONE);

        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvServiceList.setLayoutManager(layoutManager);
        // Reuses an existing adapter, so recreating the view does not discard it.
        if (adapter == null) {
            adapter = new ServiceAppointmentAdapter(getActivity(), this);
        }
        rvServiceList.setAdapter(adapter);
        rvServiceList.setPullRefreshEnabled(true);
        // Load-more is off and onLoadMore does nothing; each fetch returns the full list.
        rvServiceList.setLoadingMoreEnabled(false);
        rvServiceList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                if (AppConstants.currentUser == null) {
                    if (!TextUtils.isEmpty(AppConstants.deviceId)) {
                        loadRecords(0, AppConstants.deviceId);
                    } else {
                        requestDeviceId();
                    }
                } else {
                    loadRecords(AppConstants.currentUser.getMemberId(), "");
                }
            }

            @Override
            public void onLoadMore() {

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_service_recde_list;
    }

    @Override
    public String getScreenName() {
        return null;
    }

    private void loadRecords(int memberId, String deviceId) {

        // When offline, the request is skipped and refreshComplete stops the pull-to-refresh
        // spinner, which would otherwise keep spinning.
        if (!CommonUtils.isNetworkAvailable(getActivity())) {
            CommonUtils.showToast(getActivity(),
                    getActivity().getResources().getString(R.string.network_error));
            rvServiceList.refreshComplete();
            return;
        }

        showProgress();

        JSONObject params = new JSONObject();
        try {
            params.put("memberId", memberId);
            // The server key here is "devicesId", which differs from the "DEVICE_ID" preferences
            // key.
            params.put("devicesId", deviceId);

            RequestBody body = RequestBody.create(
                    MediaType.parse(ApiConfig.jsonContentType), params.toString());

            ApiManager.getInstance().fetchServiceAppointments(
                    new ResponseCallback<BaseResponse<List<ServiceAppointmentRecode>>>() {
                        @Override
                        public void onSuccess(BaseResponse<List<ServiceAppointmentRecode>> response) {
                            hideProgress();
                            rvServiceList.refreshComplete();
                            rvServiceList.setVisibility(View.VISIBLE);
                            // The old list is emptied before the field points at the new data, and
                            // null data becomes an empty list, so the adapter never receives null.
                            if (records != null)
                                records.clear();
                            records = response.data != null
                                    ? response.data : new ArrayList<ServiceAppointmentRecode>();
                            adapter.setRecords(records);
                        }

                        @Override
                        public void onError(String errorMsg, int errorCode) {
                            hideProgress();
                            try {
                                // Both the toast and the dialog run only while the activity is
                                // alive; any exception raised while showing them is caught and
                                // logged.
                                if (getActivity() != null && !getActivity().isDestroyed()) {
                                    rvServiceList.refreshComplete();
                                    CommonUtils.showToast(getActivity(), errorMsg);
                                    CommonUtils.showErrorDialog(getActivity(),
                                            errorCode,
                                            getString(R.string.change_request_error_title),
                                            errorMsg,
                                            getString(R.string.splash_dialog_ok));
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    },
                    AppConstants.pendingAction,
                    body);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(int position) {
        // The position indexes records directly, with no header offset.
        loadServiceDetails(
                Integer.valueOf(records.get(position).getServiceId()));
    }

    private void loadServiceDetails(Integer serviceId) {

        if (!CommonUtils.isNetworkAvailable(getActivity())) {
            CommonUtils.showToast(getActivity(), getResources().getString(R.string.network_error));
            return;
        }

        // An id of -1 returns here without sending a request.
        if (serviceId == -1)
            return;

        showProgress();

        ApiManager.getInstance().fetchServiceDetails(new ResponseCallback<BaseResponse<ServiceDetails>>() {
            @Override
            public void onSuccess(BaseResponse<ServiceDetails> response) {
                hideProgress();
                details = response.data;
                if (details != null) {
                    Bundle bundle = new Bundle();
                    // Status "I" and "CL" open the unsuccessful screen, "V" and "CP" the
                    // successful one, and "P" the pending one; any other code leaves detailsClass
                    // null and nothing opens.
                    if (details.getStatusId().equals("I")) {
                        detailsClass = ServiceAppointmentUnSuccessfulDetailsActivity.class;
                    } else if (details.getStatusId().equals("V")) {
                        detailsClass = ServiceAppointmentSuccessfulDetailsActivity.class;
                    } else if (details.getStatusId().equals("CL")) {
                        detailsClass = ServiceAppointmentUnSuccessfulDetailsActivity.class;
                    } else if (details.getStatusId().equals("CP")) {
                        detailsClass = ServiceAppointmentSuccessfulDetailsActivity.class;
                    } else if (details.getStatusId().equals("P")) {
                        detailsClass = ServiceAppointmentPendingDetailsActivity.class;
                    }

                    bundle.putSerializable("serviceDetails", details);
                    if (detailsClass != null) {
                        ActivityUtils.startActivityWithExtras(getActivity(), bundle, detailsClass);
                        detailsClass = null;
                    }
                }
            }

            @Override
            public void onError(String errorMsg, int errorCode) {
                // Clicks are enabled again on error; after a successful launch, onResume enables
                // them when the user comes back.
                if (adapter != null) {
                    adapter.setClickEnabled(true);
                }

                hideProgress();
                if (getActivity() != null && !getActivity().isDestroyed()) {
                    CommonUtils.showErrorDialog(getActivity(), errorCode, getResources().getString(R.string.change_request_error_title),
                            errorMsg, getResources().getString(R.string.splash_dialog_ok));
                }
            }
        }, serviceId);
    }

    /* Permission request */
    private void requestDeviceId() {
        AndPermission.with(this)
                .permission(Manifest.permission.READ_PHONE_STATE)
                .onGranted(new com.yanzhenjie.permission.Action() {
                    @Override
                    public void onAction(List<String> permissions) {

                        TelephonyManager tMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                        // The permission is checked again before getDeviceId is called; without it
                        // the callback returns without loading anything.
                        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
                                != PackageManager.PERMISSION_GRANTED) {
                            return;
                        }
                        // Saved synchronously, so the next onActivityCreated finds the value and
                        // skips this request.
                        AppConstants.deviceId = CommonUtils.saveDeviceId(tMgr.getDeviceId());

                        loadRecords(0, AppConstants.deviceId);
                    }
                })
                .onDenied(new com.yanzhenjie.permission.Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        // When permission is refused, random digits are saved with commit under
                        // the same "DEVICE_ID" key that onActivityCreated reads, so later visits
                        // find an id and do not ask again.
                        AppConstants.deviceId = CommonUtils.generateRandomDigits();
                        SharedPrefs.getInstance()
                                .putString("DEVICE_ID", AppConstants.deviceId)
                                .commit();
                        loadRecords(0, AppConstants.deviceId);
                    }
                })
                .start();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // the first resume skips reloading; onActivityCreated already loads the list
        if (!firstLoad) {
            if (AppConstants.currentUser == null) {
                if (!TextUtils.isEmpty(AppConstants.deviceId)) {
                    loadRecords(0, AppConstants.deviceId);
                } else {
                    requestDeviceId();
                }
            } else {
                loadRecords(AppConstants.currentUser.getMemberId(), "");
            }
        }

        // Set after the check, so only the first resume skips the reload.
        firstLoad = false;

        if (adapter != null) {
            adapter.setClickEnabled(true);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment is shown again, it reloads with the same member-or-device choice
        // and enables clicks.
        if (!hidden) {
            if (AppConstants.currentUser == null) {
                if (!TextUtils.isEmpty(AppConstants.deviceId)) {
                    loadRecords(0, AppConstants.deviceId);
                } else {
                    requestDeviceId();
                }
            } else {
                loadRecords(AppConstants.currentUser.getMemberId(), "");
            }

            if (adapter != null) {
                adapter.setClickEnabled(true);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
