/*
 * Shows the signed-in member's asset list with pull-to-refresh, filtering and deletion, and sends
 * guests to a guest screen instead. On activity creation loadAssets posts the current filter
 * fields and member id to fetchMyAssets. The success callback either rebuilds the RecyclerView
 * over the returned list or shows an empty view whose texts depend on searchMode. The filter
 * fields are shared state: onRightButtonClick passes them to FilterActivity with request code 512,
 * onActivityResult reads them back, sets searchMode and reloads, and the submit button can clear
 * them. Tapped buttons stay disabled until resume, re-show or a finished request enables them.
 */
package com.evnevo.shunhing.ui.myasset;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evnevo.shunhing.R;
import com.evnevo.shunhing.AppConstants;
import com.evnevo.shunhing.api.ApiConfig;
import com.evnevo.shunhing.api.ApiManager;
import com.evnevo.shunhing.api.ResponseCallback;
import com.evnevo.shunhing.activity.FilterActivity;
import com.evnevo.shunhing.activity.MyAssetDetailActivity;
import com.evnevo.shunhing.activity.MyAssetProductDetailsActivity;
import com.evnevo.shunhing.adapter.MyAssetAdapter;
import com.evnevo.shunhing.base.BaseFragment;
import com.evnevo.shunhing.eventbus.EmptyEvent;
import com.evnevo.shunhing.util.ActivityUtils;
import com.evnevo.shunhing.util.CommonUtils;
import com.evnevo.shunhing.model.BaseResponse;
import com.evnevo.shunhing.model.MyAssetListVo;
import com.evnevo.shunhing.model.SuccessBoolean;
import com.evnevo.shunhing.ui.callback.ItemClickListener;
import com.evnevo.shunhing.ui.callback.PositionCallback;
import com.evnevo.shunhing.ui.guests.GuestsFragment;
import com.evnevo.shunhing.ui.widgets.STextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Implements PositionCallback for the adapter's delete action (onSelected) and ItemClickListener
 * for row taps (onItemClick); both receive adapter positions that index assetList.
 */
public class MyAssetFragment extends BaseFragment implements PositionCallback, ItemClickListener {

    @BindView(R.id.tv_item_number)
    TextView tvItemNumber;
    @BindView(R.id.rl_news_promotions_parent)
    RelativeLayout mRlNewsPromotionsParent;
    @BindView(R.id.rl_list_view)
    RelativeLayout mRlListView;
    @BindView(R.id.tv_add_icon)
    STextView mTvAddIcon;
    @BindView(R.id.ll_add_my_asset)
    LinearLayout mLlAddMyAsset;
    @BindView(R.id.tv_my_asset_empty)
    TextView mTvMyAssetEmpty;
    @BindView(R.id.tv_my_asset_des)
    TextView mTvMyAssetDes;
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;
    @BindView(R.id.rl_empty_view)
    RelativeLayout mRlEmptyView;
    @BindView(R.id.rvContent)
    RecyclerView mRvContent;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.classHeader)
    ClassicsHeader mClassHeader;

    /**
     * Holds the rows last returned by the server; onSuccess replaces it with response.data, and
     * row clicks and deletes index into it by adapter position, so it must be the same list the
     * adapter shows.
     */
    private List<MyAssetListVo> assetList = new ArrayList<>();
    private MyAssetAdapter assetAdapter = null;
    private String assetTypeName = "";
    private String assetCategoryName = "";
    /**
     * Current filter values sent with every list request; an empty string or 0 means that filter
     * is unset, which is how onActivityResult decides there is no search.
     */
    private String assetTypeId = "";
    private String modelNoName = "";
    private int brandId = 0;
    private int productCategoryId = 0;
    private int modelNoId = 0;
    /**
     * True when at least one filter is set; it picks which empty-list texts show and what the
     * submit button does.
     */
    private boolean searchMode = false;
    /**
     * Kept as a field so the button listener, built before create(), can dismiss the dialog later.
     */
    private AlertDialog deleteDialog;

    public static MyAssetFragment newInstance() {
        return new MyAssetFragment();
    }

    @Override
    protected void onMenuIconClick() {
        super.onMenuIconClick();
    }

    @Override
    protected void onRightButtonClick() {
        // Opens the filter screen prefilled with the current filters; request code 512 is matched
        // in onActivityResult, and the zero-duration transition removes the switch animation.
        Intent myAssetIntent = new Intent(getActivity(), FilterActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("type",0);
        bundle.putString("assetTypeId",assetTypeId);
        bundle.putInt("brandId",brandId);
        bundle.putInt("productCategoryId",productCategoryId);
        bundle.putInt("modelNoId",modelNoId);
        bundle.putString("modelNoName",modelNoName);
        myAssetIntent.putExtras(bundle);
        startActivityForResult(myAssetIntent,512);
        getActivity().overridePendingTransition(0, 0);
    }



    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Sets up the toolbar and then loads the list; this runs after onCreateView has bound the
        // views the load touches.
        setTitleText(context.getString(R.string.my_asset_title));
        showView(toolbarContainer);
        showRightButton();
        loadAssets();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The ClassicsHeader texts are static fields, so these assignments apply to every refresh
        // header in the process, not only this fragment's.
        initHeaderText();
        // Binds the @BindView fields; every field use below needs this to have run.
        ButterKnife.bind(this, view);
        return view;
    }

    private void initHeaderText() {
        ClassicsHeader.REFRESH_HEADER_PULLDOWN = getString(R.string.listview_header_hint_normal);
        ClassicsHeader.REFRESH_HEADER_REFRESHING = getString(R.string.refreshing);
        ClassicsHeader.REFRESH_HEADER_LOADING = getString(R.string.listview_loading);
        ClassicsHeader.REFRESH_HEADER_RELEASE = getString(R.string.listview_header_hint_release);
        ClassicsHeader.REFRESH_HEADER_FINISH = getString(R.string.refresh_done);
        ClassicsHeader.REFRESH_HEADER_FAILED = getString(R.string.refresh_fail);
        ClassicsHeader.REFRESH_HEADER_LASTTIME = getString(R.string.listview_header_last_time);
    }

    private void setupRecyclerView(List<MyAssetListVo> assetList) {
        // Builds a new layout manager and adapter over the given list each time a non-empty result
        // arrives, registering this fragment for both row and delete clicks.
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvContent.setLayoutManager(mLinearLayoutManager);
        assetAdapter = new MyAssetAdapter(assetList);
        assetAdapter.setItemClickListener(this);
        assetAdapter.setDeleteClickListener(this);
        mRvContent.setAdapter(assetAdapter);

        // add animation
        DefaultItemAnimator animator = new DefaultItemAnimator();
        // 600 ms add and remove animations make the row removal in deleteAsset visible.
        animator.setAddDuration(600);
        animator.setRemoveDuration(600);
        mRvContent.setItemAnimator(animator);
        // set up pull-to-refresh
        mRefreshLayout.setEnableRefresh(true);
        // Only pull-down refresh is used; the whole list is fetched in one request, so there is
        // nothing to load more.
        mRefreshLayout.setEnableLoadMore(false);
        mClassHeader.setEnableLastTime(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull re-runs the request with the current filter fields; finishRefresh in
                // either callback stops the spinner.
                requestMyAssetList(assetTypeId,brandId,productCategoryId,modelNoId,modelNoName,AppConstants.currentUser.getMemberId());
            }
        });
    }

    private void loadAssets() {
        // Clears the old rows before reloading; the success callback replaces the list anyway.
        if (assetList != null) {
            assetList.clear();
        }

        if (AppConstants.currentUser != null) {
            // Without a network it only shows a toast and leaves the views as they are, with no
            // request sent.
            if (!CommonUtils.isNetworkAvailable(getActivity())) {
                CommonUtils.showToast(getActivity(), getResources().getString(R.string.network_error));
                return;
            }
            requestMyAssetList(assetTypeId,brandId,productCategoryId,modelNoId,modelNoName,AppConstants.currentUser.getMemberId());

        } else {
            // With no signed-in user it switches to the guest screen instead of requesting
            // anything.
            navigationManager.showFragment(9, GuestsFragment.newInstance("ASSET"), true);
        }
    }

    //get asset list
    private void requestMyAssetList(String assetTypeId,int brandId,int productCategoryId,int modelNoId,String modelNo,int memberId) {
        // Progress is shown before the request and hidden in both callbacks.
        showProgress();
        try {
            // The body carries all six values even when unset; for example with only brandId 3
            // chosen it posts an empty assetTypeId, brandId 3, zeros for the other ids, the model
            // name as stored and the member id.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("assetTypeId", assetTypeId);
            jsonObject.put("brandId", brandId);
            jsonObject.put("productCategoryId", productCategoryId);
            jsonObject.put("modelNoId", modelNoId);
            jsonObject.put("modelNoName", modelNo);
            jsonObject.put("memberId", memberId);

            RequestBody body = RequestBody.create(MediaType.parse(ApiConfig.jsonContentType), jsonObject.toString());
            ApiManager.getInstance().fetchMyAssets(new ResponseCallback<BaseResponse<List<MyAssetListVo>>>() {
                @Override
                public void onSuccess(BaseResponse<List<MyAssetListVo>> response) {
                    mRefreshLayout.finishRefresh();
                    hideProgress();
                    // Replaces the field so later clicks index into the new rows; a null data
                    // field falls to the empty branch.
                    assetList = response.data;
                    // The list and add bar show only when at least one asset came back.
                    if (assetList != null && assetList.size() > 0) {
                        mRlListView.setVisibility(View.VISIBLE);
                        mLlAddMyAsset.setVisibility(View.VISIBLE);
                        mRlEmptyView.setVisibility(View.GONE);
                        setupRecyclerView(assetList);
                        assetAdapter.notifyDataSetChanged();

                    } else {
                        mRlListView.setVisibility(View.GONE);
                        mLlAddMyAsset.setVisibility(View.GONE);
                        mRlEmptyView.setVisibility(View.VISIBLE);

                        // Without filters the empty view invites adding a first asset and hides
                        // the filter button; with filters it keeps the button so the user can
                        // change them, and the submit button then clears them.
                        if (!searchMode) {
                            hideRightButton();
                            mTvMyAssetEmpty.setText(R.string.my_asset_list_empty);
                            mTvMyAssetDes.setText(R.string.my_asset_list_empty_des);
                            mTvSubmit.setText(R.string.my_asset_list_empty_btn_txt);
                        } else {
                            showRightButton();
                            mTvMyAssetEmpty.setText(R.string.my_asset_search_list_empty);
                            mTvMyAssetDes.setText(R.string.my_asset_search_list_empty_des);
                            mTvSubmit.setText(R.string.my_asset_search_list_empty_btn_txt);
                        }
                    }
                    // Re-enables controls that onClick may have disabled, on both the empty and
                    // filled paths.
                    mTvSubmit.setEnabled(true);
                    mTvAddIcon.setEnabled(true);
                    if (assetAdapter != null) {
                        assetAdapter.setItemClickEnabled(true);
                        assetAdapter.setDeleteClickEnabled(true);
                    }
                }

                @Override
                public void onError(final String message, final int errorCode) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.setEnableRefresh(true);
                    mRefreshLayout.setEnableLoadMore(false);
                    // Restores pull-to-refresh after an error so the user can retry by pulling
                    // down; the retry uses the parameter values this call was made with.
                    mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
                        @Override
                        public void onRefresh(RefreshLayout refreshLayout) {
                            requestMyAssetList(assetTypeId,brandId,productCategoryId,modelNoId,modelNo,AppConstants.currentUser.getMemberId());
                        }
                    });
                    hideProgress();
                    // The error dialog and re-enabling run only while the host activity exists and
                    // is not destroyed, as the callback can arrive later.
                    if (getActivity() != null && !getActivity().isDestroyed()) {
                        CommonUtils.showErrorDialog(getActivity(), errorCode,
                                getResources().getString(R.string.change_request_error_title), message,
                                getResources().getString(R.string.splash_dialog_ok));
                        mTvSubmit.setEnabled(true);
                        mTvAddIcon.setEnabled(true);
                        if (assetAdapter != null) {
                            assetAdapter.setItemClickEnabled(true);
                            assetAdapter.setDeleteClickEnabled(true);
                        }
                    }
                }
            }, AppConstants.pendingAction, body);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment becomes visible again, controls disabled by the tap that opened
        // another screen are enabled.
        if (!hidden) {
            mTvSubmit.setEnabled(true);
            mTvAddIcon.setEnabled(true);
            if (assetAdapter != null) {
                assetAdapter.setItemClickEnabled(true);
                assetAdapter.setDeleteClickEnabled(true);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The isRegistered check stops a second registration on repeated resumes; onDestroy
        // unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Returning from the add or detail screen lands here, so the buttons disabled in onClick
        // work again.
        mTvAddIcon.setEnabled(true);
        mTvSubmit.setEnabled(true);
        if (assetAdapter != null) {
            assetAdapter.setItemClickEnabled(true);
            assetAdapter.setDeleteClickEnabled(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMyAssetFilterEvent(EmptyEvent emptyEvent) {
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onItemClick(int position) {
        Bundle bundle = new Bundle();
        // Opens the detail screen for the tapped row, passing only its asset id; the position must
        // index assetList.
        bundle.putInt("myAssetId", assetList.get(position).getMyAssetId());
        ActivityUtils.startActivityWithExtras(getActivity(), bundle, MyAssetDetailActivity.class);
    }


    @OnClick({R.id.tv_add_icon, R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            // Each button is disabled before opening a screen or reloading, so repeated taps do
            // nothing until onResume, onHiddenChanged or a request callback enables it.
            case R.id.tv_add_icon:
                mTvAddIcon.setEnabled(false);
                openAddAsset();
                break;
            case R.id.tv_submit:
                mTvSubmit.setEnabled(false);
                // Outside search mode submit means add an asset; in search mode it resets the
                // filters.
                if (!searchMode) {
                    openAddAsset();
                } else {
                    // Clears every filter field, leaves search mode and reloads.
                    searchMode = false;
                    assetTypeId = "";
                    modelNoName = "";
                    brandId = 0;
                    productCategoryId = 0;
                    modelNoId = 0;
                    requestMyAssetList(assetTypeId,brandId,productCategoryId,modelNoId,modelNoName,AppConstants.currentUser.getMemberId());
                }
                break;
        }
    }


    private void openAddAsset() {
        Bundle bundle = new Bundle();
        // Starts the product details screen with an empty bundle, so it opens with no preset
        // values.
        ActivityUtils.startActivityWithExtras(getActivity(), bundle, MyAssetProductDetailsActivity.class);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the filter screen opened with 512 and confirmed with RESULT_OK change
        // the filters.
        if(resultCode == getActivity().RESULT_OK && requestCode == 512) {
            if (data != null) {
                // Missing string extras come back null and missing ints as 0; TextUtils.isEmpty
                // treats null like empty below.
                assetTypeId = data.getStringExtra("assetTypeId");
                brandId  = data.getIntExtra("brandId",0);
                productCategoryId  = data.getIntExtra("productCategoryId",0);
                modelNoId  = data.getIntExtra("modelNoId",0);
                modelNoName  = data.getStringExtra("modelNoName");
                // Search mode is on when any filter is set: brandId 3 with the rest empty gives
                // true, all empty and 0 gives false, and the list reloads either way.
                if(TextUtils.isEmpty(assetTypeId) && brandId == 0 && productCategoryId == 0 && modelNoId == 0
                        && TextUtils.isEmpty(modelNoName)){
                    searchMode = false;
                }else {
                    searchMode = true;
                }
                requestMyAssetList(assetTypeId,brandId,productCategoryId,modelNoId,modelNoName,AppConstants.currentUser.getMemberId());
            }
        }
    }

    @Override
    public void onSelected(int position, int type) {
        // Type 1 from the adapter opens the delete confirmation; other types are ignored.
        if (type == 1) {
            showDeleteDialog(position);
        }
    }

    /**
     * Builds a non-cancelable confirmation dialog from a custom layout, so only its Confirm or
     * Dismiss buttons close it, and each dismissal re-enables delete clicks in the adapter.
     */
    private void showDeleteDialog(final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = View.inflate(getActivity(), R.layout.dialog_delete_asset, null);
        TextView tvConfirm = view.findViewById(R.id.tvConfirm);
        TextView tvDismiss = view.findViewById(R.id.tvDismiss);
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                switch (v.getId()) {
                    case R.id.tvConfirm:
                        deleteDialog.dismiss();
                        // check asset type
                        if (assetList.get(position).getAssetType().equalsIgnoreCase("Non-Warranty Registration")) {
                            deleteAsset(position);
                        } else {
                            //other asset types cannot be deleted
                            if (getActivity() != null && !getActivity().isDestroyed()) {
                                CommonUtils.showErrorDialog(getActivity(), AppConstants.sessionExpiredCode,
                                        getResources().getString(R.string.change_request_error_title), getResources().getString(R.string.my_asset_cannot_delete),
                                        getResources().getString(R.string.splash_dialog_ok));
                                assetAdapter.notifyDataSetChanged();
                            }

                        }
                        break;
                    case R.id.tvDismiss:
                        if (assetAdapter != null) {
                            // Rebinds only the row whose delete was cancelled.
                            assetAdapter.notifyItemChanged(position);
                        }
                        deleteDialog.dismiss();
                        break;
                }
            }
        };


        tvConfirm.setOnClickListener(onClickListener);
        tvDismiss.setOnClickListener(onClickListener);
        builder.setView(view);
        deleteDialog = builder.create();
        // A transparent window background leaves only the inflated layout's own drawing visible.
        deleteDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        deleteDialog.setCanceledOnTouchOutside(false);
        deleteDialog.setCancelable(false);
        deleteDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                assetAdapter.setDeleteClickEnabled(true);
            }
        });
        deleteDialog.show();
    }

    private void deleteAsset(final int position) {
        // Asks the server to flag the asset by its id; the row is removed locally only on success,
        // at the position captured when the dialog opened.
        showProgress();
        ApiManager.getInstance().setAssetFlag(new ResponseCallback<BaseResponse<SuccessBoolean>>() {
            @Override
            public void onSuccess(BaseResponse<SuccessBoolean> response) {
                // Removes from the same list object handed to the adapter, then notifyItemRemoved
                // plays the 600 ms remove animation.
                assetList.remove(position);
                assetAdapter.notifyItemRemoved(position);
                hideProgress();
            }

            @Override
            public void onError(String message, int code) {
                hideProgress();
                if (getActivity() != null && !getActivity().isDestroyed()) {
                    CommonUtils.showErrorDialog(getActivity(), code,
                            getResources().getString(R.string.change_request_error_title), message,
                            getResources().getString(R.string.splash_dialog_ok));
                }

            }
        }, AppConstants.pendingAction, Integer.valueOf(assetList.get(position).getMyAssetId()));
    }

    @Override
    public String getScreenName() {
        // No screen name is reported for this fragment.
        return null;
    }

    @Override
    public int getLayoutId() {
        // Layout resource holding every view bound above.
        return R.layout.fragment_my_asset;
    }
}
