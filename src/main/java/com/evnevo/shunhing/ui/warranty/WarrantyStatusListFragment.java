/*
 * Shows the signed-in member's warranties in a pull-to-refresh list, either the warranty status
 * list or the renewal list depending on the listType argument. loadWarrantyList posts the member
 * id and list type as JSON to fetchWarrantyStatuses, replaces warrantyList with the result and
 * hands it to the adapter. The adapter reports taps back through onItemClick and onSelected with
 * positions into warrantyList. These route to the details, registration or renewal/extension
 * screens, to a service appointment, or to a dialog that can remove the warranty. The dialogs
 * share dialog3 and continueTapped, which decide when the adapter's item and action clicks are
 * turned back on.
 */
package com.evnevo.shunhing.ui.warranty;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evnevo.shunhing.AppConstants;
import com.evnevo.shunhing.R;
import com.evnevo.shunhing.activity.ApplicationDetailsActivity;
import com.evnevo.shunhing.activity.ServiceAppointmentPersonalActivity;
import com.evnevo.shunhing.activity.WarrantyRegistrationActivity;
import com.evnevo.shunhing.activity.WarrantyRenewalExtensionActivity;
import com.evnevo.shunhing.adapter.WarrantyStatusAdapter;
import com.evnevo.shunhing.api.ApiConfig;
import com.evnevo.shunhing.api.ApiManager;
import com.evnevo.shunhing.api.ResponseCallback;
import com.evnevo.shunhing.base.BaseFragment;
import com.evnevo.shunhing.model.BaseResponse;
import com.evnevo.shunhing.model.SuccessBoolean;
import com.evnevo.shunhing.model.WarrantyStatusList;
import com.evnevo.shunhing.ui.callback.ItemClickListener;
import com.evnevo.shunhing.ui.callback.PositionCallback;
import com.evnevo.shunhing.ui.widgets.xrecyclerview.XRecyclerView;
import com.evnevo.shunhing.util.ActivityUtils;
import com.evnevo.shunhing.util.CommonUtils;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * listType comes from this instance's arguments, which newInstance sets, so each instance keeps
 * its own list type.
 */
public class WarrantyStatusListFragment extends BaseFragment implements PositionCallback, ItemClickListener {

    /**
     * 0 selects the warranty status title and server list type; any other value selects the
     * renewal list. It is read once in onActivityCreated and reused by pull-to-refresh and
     * onResume reloads.
     */
    private int listType;

    /**
     * Filled by ButterKnife in onCreateView, so it is null until then; every method that touches
     * it must run after the view is bound.
     */
    @BindView(R.id.rv_status_list)
    XRecyclerView rvStatusList;

    /**
     * Holds whichever dialog showExpireDialog or showContinueDialog built last. The click
     * listeners dismiss through this field, so building a new dialog replaces the reference the
     * older one's buttons would use.
     */
    private AlertDialog dialog3 = null;
    private LinearLayoutManager layoutManager;
    /**
     * Built once in initRecyclerView and kept across reloads; callbacks check it for null because
     * a load can finish before the list is set up.
     */
    private WarrantyStatusAdapter adapter = null;
    /**
     * Rows in the order the adapter shows them; positions passed to onItemClick and onSelected
     * index into this list. Each successful load replaces the whole list with the server's.
     */
    private List<WarrantyStatusList> warrantyList = new ArrayList<>();
    /**
     * Turned off after the first onResume, so the load already started in onActivityCreated is not
     * repeated right away.
     */
    private boolean isFirstLoad = true;
    /**
     * True once Continue is tapped in the continue dialog. It stops the dismiss and cancel
     * listeners from turning clicks back on while the registration screen opens, and is reset in
     * onResume and when the fragment is shown again.
     */
    private boolean continueTapped = false;

    /**
     * Stores page in the arguments under "listType" so the value survives fragment recreation; for
     * example, newInstance(1) gives the renewal list.
     */
    static public WarrantyStatusListFragment newInstance(int page) {
        WarrantyStatusListFragment fragment = new WarrantyStatusListFragment();
        Bundle args = new Bundle();
        args.putInt("listType", page);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onMenuIconClick() {
        super.onMenuIconClick();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState){
        super.onActivityCreated(savedInstanceState);
        // getArguments() is only non-null when the fragment was made through newInstance.
        listType = getArguments().getInt("listType");
        if (listType == 0) {
            setTitleText(context.getString(R.string.warranty_status_list_tile));
        }
        else {
            setTitleText(context.getString(R.string.menu_warranty_renewal));
        }
        showView(toolbarContainer);
        hideRightButton();

        // With no signed-in user nothing is loaded and the recycler view is left unconfigured. A
        // later onResume with a user set loads the list and builds the recycler view because
        // adapter is still null.
        if (AppConstants.currentUser != null) {
            loadWarrantyList(listType);
            initRecyclerView();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates getLayoutId(); binding has to come after inflation so
        // rvStatusList can be found in the view.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Writes static fields of ClassicsHeader, so these texts apply to every refresh header
        // built afterwards, not only this fragment's.
        initHeaderText();

        ButterKnife.bind(this, view);
        return view;
    }

    private void initHeaderText() {
        com.scwang.smartrefresh.layout.header.ClassicsHeader.REFRESH_HEADER_PULLDOWN = getString(R.string.listview_header_hint_normal);
        com.scwang.smartrefresh.layout.header.ClassicsHeader.REFRESH_HEADER_REFRESHING = getString(R.string.refreshing);
        com.scwang.smartrefresh.layout.header.ClassicsHeader.REFRESH_HEADER_LOADING = getString(R.string.listview_loading);
        com.scwang.smartrefresh.layout.header.ClassicsHeader.REFRESH_HEADER_RELEASE = getString(R.string.listview_header_hint_release);
        com.scwang.smartrefresh.layout.header.ClassicsHeader.REFRESH_HEADER_FINISH = getString(R.string.refresh_done);
        com.scwang.smartrefresh.layout.header.ClassicsHeader.REFRESH_HEADER_FAILED = getString(R.string.refresh_fail);
        com.scwang.smartrefresh.layout.header.ClassicsHeader.REFRESH_HEADER_LASTTIME = getString(R.string.listview_header_last_time);
    }

    private void initRecyclerView() {
        // Stays hidden until a load succeeds and makes it visible; a failed first load leaves it
        // hidden.
        rvStatusList.setVisibility(View.GONE);

        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        rvStatusList.setLayoutManager(layoutManager);

        if (adapter == null) {
            adapter = new WarrantyStatusAdapter(getActivity(), this, this);
        }
        rvStatusList.setAdapter(adapter);

        rvStatusList.setPullRefreshEnabled(true);
        // Only pull-to-refresh is on; there is no paging, so onLoadMore does nothing and each
        // refresh fetches the whole list again.
        rvStatusList.setLoadingMoreEnabled(false);
        rvStatusList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                loadWarrantyList(listType);
            }

            @Override
            public void onLoadMore() {

            }
        });
    }

    // listType: 0-warranty status list, otherwise warranty renewal list
    private void loadWarrantyList(int listType) {
        // When offline it shows a toast and ends any running pull-refresh, so the header does not
        // keep spinning; no request is sent.
        if (!CommonUtils.isNetworkAvailable(getActivity())) {
            CommonUtils.showToast((getActivity()), (getActivity()).getResources().getString(R.string.network_error));
            rvStatusList.refreshComplete();
            return;
        }
        showProgress();

        // The body looks like {"memberId": <id>, "warrantyListType": 0} and is sent with
        // ApiConfig.jsonContentType.
        JSONObject params = new JSONObject();

        try {
            params.put("memberId", AppConstants.currentUser.getMemberId());
            params.put("warrantyListType", listType);

            RequestBody body = RequestBody.create(MediaType.parse(ApiConfig.jsonContentType), params.toString());
            ApiManager.getInstance().fetchWarrantyStatuses(new ResponseCallback<BaseResponse<List<WarrantyStatusList>>>() {
                @Override
                public void onSuccess(BaseResponse data) {
                    hideProgress();
                    rvStatusList.refreshComplete();
                    rvStatusList.setVisibility(View.VISIBLE);
                    // The old rows are cleared and the server's list takes their place. A null or
                    // empty result skips setWarrantyStatusList, but notifyDataSetChanged still
                    // runs.
                    if (warrantyList != null)
                        warrantyList.clear();

                    warrantyList = (List<WarrantyStatusList>) data.data;
                    if (warrantyList != null && warrantyList.size() > 0) {
                        adapter.setWarrantyStatusList(warrantyList);
                    }
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onError(String error, int errorCode) {
                    hideProgress();
                    // The reply can arrive after the fragment has left its activity; the check
                    // returns before touching resources or showing a dialog. The progress
                    // indicator is hidden first either way.
                    if (getActivity() == null || getActivity().isDestroyed()) {
                        return;
                    }
                    rvStatusList.refreshComplete();
                    CommonUtils.showErrorDialog(getActivity(), errorCode, getResources().getString(R.string.change_request_error_title), error, getResources().getString(R.string.splash_dialog_ok));
                }
            }, AppConstants.pendingAction, body);
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // status type "4" asks whether to continue the registration or remove the warranty
    @Override
    public void onItemClick(int position) {
        // Status type is compared as a string; "4" opens the continue-or-remove dialog instead of
        // the details screen.
        if (warrantyList.get(position).getStatusType().equals("4")) {
            showContinueDialog(warrantyList.get(position).getWarrantyId(), position);
        }
        else {
            // Any other status opens the details screen with the warranty id and its status type.
            Bundle bundle = new Bundle();
            bundle.putInt("warrantyId", warrantyList.get(position).getWarrantyId());
            bundle.putString("statusType", warrantyList.get(position).getStatusType());
            ActivityUtils.startActivityWithExtras(getActivity(), bundle, ApplicationDetailsActivity.class);
        }
    }

    // action: 1-service appointment; 2 and 3-renewal / extension screen with type 1 and 2
    @Override
    public void onSelected(int position, int action) {
        // For an expired warranty a notice is shown first; its Confirm button still goes on to
        // openServiceAppointment.
        if (action == 1) {
            if (warrantyList.get(position).isExpire()) {
                showExpireDialog(position);
            }
            else
                openServiceAppointment(warrantyList.get(position).getWarrantyId());
        }
        else if (action == 2) {
            // Action 2 opens the renewal/extension screen with type 1 and action 3 opens it with
            // type 2. Any other action value does nothing.
            Bundle bundle = new Bundle();
            bundle.putInt("type", 1);
            bundle.putInt("warrantyId", warrantyList.get(position).getWarrantyId());
            ActivityUtils.startActivityWithExtras(getActivity(), bundle, WarrantyRenewalExtensionActivity.class);
        }
        else if (action == 3) {
            Bundle bundle = new Bundle();
            bundle.putInt("type", 2);
            bundle.putInt("warrantyId", warrantyList.get(position).getWarrantyId());
            ActivityUtils.startActivityWithExtras(getActivity(), bundle, WarrantyRenewalExtensionActivity.class);
        }
    }

    private void openServiceAppointment(int warrantyId) {
        // When offline it only shows a toast; the appointment screen is opened only after the
        // server call succeeds.
        if (!CommonUtils.isNetworkAvailable(getActivity())) {
            CommonUtils.showToast((getActivity()), (getActivity()).getResources().getString(R.string.network_error));
            return;
        }
        showProgress();
        ApiManager.getInstance().addItemQuantity(new ResponseCallback<BaseResponse<SuccessBoolean>>() {
            @Override
            public void onSuccess(BaseResponse data) {
                hideProgress();

                Bundle bundle = new Bundle();
                bundle.putInt("warrantyId", warrantyId);
                // Records that the appointment flow was entered from this list before the next
                // screen starts.
                AppConstants.serviceBookingEntry = "warrantyList";
                ActivityUtils.startActivityWithExtras(getActivity(), bundle, ServiceAppointmentPersonalActivity.class);
            }

            @Override
            public void onError(String error, int errorCode) {
                hideProgress();
                // On failure both item and action clicks are turned back on so the row can be
                // tapped again. This happens before the activity check, so adapter state is
                // restored even when the fragment is detached.
                if (adapter != null) {
                    adapter.setItemClickEnabled(true);
                    adapter.setActionClickEnabled(true);
                }
                if (getActivity() == null || getActivity().isDestroyed()) {
                    return;
                }
                CommonUtils.showErrorDialog(getActivity(), errorCode, getResources().getString(R.string.change_request_error_title), error, getResources().getString(R.string.splash_dialog_ok));
            }
        }, AppConstants.pendingAction, warrantyId, 0);
    }

    // for warranty expire
    private void showExpireDialog(int position) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        View dialogView = View.inflate(getActivity(), R.layout.dialog_asset_expire, null);
        TextView tvTitle = dialogView.findViewById(R.id.tvTitle);
        TextView tvConfirm = dialogView.findViewById(R.id.tvConfirm);
        TextView tvDismiss = dialogView.findViewById(R.id.tvDismiss);

        tvTitle.setText(R.string.my_asset_expire_notice);

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tvConfirm:
                        dialog3.dismiss();
                        // Reads warrantyList at click time using the captured position.
                        openServiceAppointment(warrantyList.get(position).getWarrantyId());
                        break;

                    case R.id.tvDismiss:
                        dialog3.dismiss();
                        break;
                }
            }
        };
        tvConfirm.setOnClickListener(onClickListener);
        tvDismiss.setOnClickListener(onClickListener);

        dialogBuilder.setView(dialogView);
        dialog3 = dialogBuilder.create();
        // Transparent window background so only the custom layout's own drawing shows.
        dialog3.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Back and outside touches are ignored, so the user must pick Confirm or Dismiss. Either
        // way the dismiss listener turns action clicks back on; item clicks are left as they are.
        dialog3.setCanceledOnTouchOutside(false);
        dialog3.setCancelable(false);
        dialog3.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (adapter != null)
                    adapter.setActionClickEnabled(true);
            }
        });
        dialog3.show();
    }

    private void showContinueDialog(int warrantyId, int position) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        View dialogView = View.inflate(getActivity(), R.layout.warranty_status_list_dialog, null);
        TextView continueView = dialogView.findViewById(R.id.tv_continue);
        TextView cancelView = dialogView.findViewById(R.id.tv_cancel);

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_continue:
                        // Set before dismiss() because dismiss fires the dismiss listener, which
                        // must see true and leave clicks off. Disabling the button stops it from
                        // being clicked again, and isRememberMe is set before the registration
                        // screen starts.
                        continueTapped = true;
                        continueView.setEnabled(false);
                        AppConstants.isRememberMe = true;
                        dialog3.dismiss();

                        Bundle bundle = new Bundle();
                        bundle.putInt("warrantyId", warrantyId);
                        ActivityUtils.startActivityWithExtras(getActivity(), bundle, WarrantyRegistrationActivity.class);
                        break;

                    case R.id.tv_cancel:
                        // Dismissing first lets the dismiss listener turn clicks back on
                        // (continueTapped is false), then the warranty is removed on the server.
                        dialog3.dismiss();
                        removeWarranty(warrantyId, position);
                        break;

                    default:
                        break;
                }
            }
        };
        continueView.setOnClickListener(onClickListener);
        cancelView.setOnClickListener(onClickListener);

        dialogBuilder.setView(dialogView);
        dialog3 = dialogBuilder.create();
        dialog3.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // An outside touch cancels the dialog, which runs both the cancel and the dismiss
        // listener; each turns clicks back on unless Continue was tapped.
        dialog3.setCanceledOnTouchOutside(true);
        dialog3.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (adapter != null && !continueTapped) {
                    adapter.setItemClickEnabled(true);
                    adapter.setActionClickEnabled(true);
                }
            }
        });
        dialog3.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (adapter != null && !continueTapped) {
                    adapter.setItemClickEnabled(true);
                    adapter.setActionClickEnabled(true);
                }
            }
        });
        dialog3.show();
    }

    /**
     * position is captured so the same row can be removed locally on success instead of reloading
     * the whole list.
     */
    private void removeWarranty(int warrantyId, final int position) {
        if (!CommonUtils.isNetworkAvailable(getActivity())) {
            CommonUtils.showToast((getActivity()), (getActivity()).getResources().getString(R.string.network_error));
            return;
        }
        showProgress();
        try {
            ApiManager.getInstance().setStatusById(new ResponseCallback<BaseResponse<SuccessBoolean>>() {
                @Override
                public void onSuccess(BaseResponse data) {
                    hideProgress();
                    // The removal is skipped when the list is empty or the adapter is not built.
                    if (adapter != null && warrantyList != null && warrantyList.size() > 0) {
                        warrantyList.remove(position);
                        adapter.setWarrantyStatusList(warrantyList);
                        adapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onError(String error, int errorCode) {
                    hideProgress();
                    if (getActivity() == null || getActivity().isDestroyed()) {
                        return;
                    }
                    CommonUtils.showErrorDialog(getActivity(), errorCode, getResources().getString(R.string.change_request_error_title), error, getResources().getString(R.string.splash_dialog_ok));
                }
            }, AppConstants.pendingAction, warrantyId);
        }
        catch (Exception e) {
            // Any exception while making the request still hides the progress indicator.
            hideProgress();
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every return after the first while a user is set, so the list reflects
        // changes made in the screens opened from it.
        if (!isFirstLoad && AppConstants.currentUser != null) {
            loadWarrantyList(listType);
            if (adapter == null)
                initRecyclerView();
        }

        isFirstLoad = false;
        // Coming back from an opened screen clears continueTapped and turns item and action clicks
        // back on, whether or not a reload ran.
        continueTapped = false;
        if (adapter != null) {
            adapter.setItemClickEnabled(true);
            adapter.setActionClickEnabled(true);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is shown again, click state is reset the same way as in onResume, but
        // no reload happens.
        if (!hidden) {
            continueTapped = false;
            if (adapter != null) {
                adapter.setItemClickEnabled(true);
                adapter.setActionClickEnabled(true);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public String getScreenName() {
        return null;
    }

    @Override
    public int getLayoutId() {
        // Layout that the base class inflates in onCreateView.
        return R.layout.fragment_warranty_status_list;
    }
}
