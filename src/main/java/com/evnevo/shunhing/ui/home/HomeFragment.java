/*
 * Runs the home screen. Once the layout is bound, it sets the toolbar title, requests banner
 * images from the server and sizes five tiles from the screen width. A tap on a tile either pushes
 * another fragment through navigationManager and posts LeaveHomeEvent(false), or starts an
 * activity, and every tap sets AppConstants.isAppInForeground to false. The appointment and
 * warranty images are disabled when tapped and enabled again in onResume or when the fragment is
 * shown again, so a quick second tap cannot launch twice. The fragment takes BooleanEvent only
 * between onResume and onPause, and on each onStart it offers a dialog that opens the app's system
 * settings page when notifications are off.
 */
package com.evnevo.shunhing.ui.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evnevo.shunhing.AppConstants;
import com.evnevo.shunhing.R;
import com.evnevo.shunhing.SHApplication;
import com.evnevo.shunhing.activity.ServiceAppointmentPersonalActivity;
import com.evnevo.shunhing.activity.WarrantyRegistrationActivity;
import com.evnevo.shunhing.api.ApiManager;
import com.evnevo.shunhing.api.ResponseCallback;
import com.evnevo.shunhing.base.BaseFragment;
import com.evnevo.shunhing.eventbus.BooleanEvent;
import com.evnevo.shunhing.eventbus.LeaveHomeEvent;
import com.evnevo.shunhing.model.BaseResponse;
import com.evnevo.shunhing.model.HomePageBanner;
import com.evnevo.shunhing.ui.emanualrecipe.EmanualRecipeFragment;
import com.evnevo.shunhing.ui.guests.GuestsFragment;
import com.evnevo.shunhing.ui.myasset.MyAssetFragment;
import com.evnevo.shunhing.ui.widgets.BannerLayout;
import com.evnevo.shunhing.util.ActivityUtils;
import com.evnevo.shunhing.util.Logger;
import com.evnevo.shunhing.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseFragment {


    @BindView(R.id.fl_appointment)
    FrameLayout flAppointment;
    @BindView(R.id.fl_e_manual)
    FrameLayout flEManual;
    @BindView(R.id.rl_add_asset)
    FrameLayout rlAddAsset;
    @BindView(R.id.fl_service)
    FrameLayout flService;
    @BindView(R.id.fl_warranty)
    FrameLayout flWarranty;
    @BindView(R.id.iv_appointment)
    ImageView mIvAppointment;
    @BindView(R.id.iv_warranty_registration)
    ImageView mIvWarrantyRegistration;
    @BindView(R.id.banner)
    BannerLayout banner;
    @BindView(R.id.ll_banner)
    LinearLayout llBanner;
    @BindView(R.id.rl_home_parent)
    RelativeLayout rlHomeParent;
    /**
     * Reused on every load: setBanners clears it, refills it and then passes it to the banner.
     */
    private ArrayList<String> bannerUrls = new ArrayList<>();
    /**
     * Settings dialog, built again on each showSettingsDialog call and dismissed in onStop if it
     * is still showing.
     */
    private AlertDialog dialog2;

    /**
     * Plain factory that sets no arguments.
     */
    public static HomeFragment initViews() {

        HomeFragment fragment = new HomeFragment();
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public String getScreenName() {
        return null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitleText(context.getString(R.string.home_title));
        showView(toolbarContainer);
        hideRightButton();

        loadBanners();

        adjustAppointmentSize();
        adjustEManualSize();
        adjustAddAssetSize();
        adjustServiceSize();
        adjustWarrantySize();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding must happen on this view before onActivityCreated touches any @BindView field.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Notifications are off: offer to open the app's system settings
        if (isAdded() && !NotificationManagerCompat.from(SHApplication.getInstance().getApplicationContext()).areNotificationsEnabled()) {
            showSettingsDialog();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Dismissing here keeps the dialog from outliving the visible fragment. onStart shows a
        // new one if notifications are still off when the user comes back.
        if (dialog2 != null && dialog2.isShowing()) {
            dialog2.dismiss();
        }
    }

    private void showSettingsDialog() {
        // The dialog uses the splash_dialog layout with tv_ok as its only action. Because the
        // window background is made transparent, the layout's own background is what shows.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View infalte = View.inflate(context, R.layout.splash_dialog, null);
        TextView tvOk = infalte.findViewById(R.id.tv_ok);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_ok:
                        // The dialog is closed before leaving, so it is gone on return. The launch
                        // is skipped if the fragment has been detached meanwhile, and a failure to
                        // start the settings screen is only printed.
                        dialog2.dismiss();
                        try {
                            if (isAdded()) {
                                Intent intent = new Intent();
                                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.fromParts("package", SHApplication.getInstance().getPackageName(), null);
                                intent.setData(uri);
                                startActivity(intent);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        });

        builder.setView(infalte);
        dialog2 = builder.create();
        dialog2.getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);
        // Outside touches do not close it, but the back key still can, because setCancelable is
        // left at its default.
        dialog2.setCanceledOnTouchOutside(false);
        dialog2.show();
    }

    @Override
    protected void initData() {

    }

    private void loadBanners() {
        // Failures are only logged, so no banner URLs are set when the request fails.
        ApiManager.getInstance().fetchHomeBanners(new ResponseCallback<BaseResponse<List<HomePageBanner>>>() {


            @Override
            public void onSuccess(BaseResponse<List<HomePageBanner>> data) {
                // data.data may be null; setBanners treats null the same as an empty list.
                List<HomePageBanner> list = data.data;
                setBanners(list);
            }

            @Override
            public void onError(String message, int code) {
                Logger.logDebug("MainActivity","message" + message);
            }


        });
    }


    private void setBanners(List<HomePageBanner> bannerList) {
        if(bannerUrls != null) {
            bannerUrls.clear();
        }

        // With a null or empty list the banner still gets the cleared list, so old URLs are not
        // kept in it.
        if(bannerList != null && bannerList.size() > 0) {
            for(HomePageBanner item : bannerList) {
                // Each URL is AppConstants.fileDownloadUrl followed directly by the item's image id.
                bannerUrls.add(AppConstants.fileDownloadUrl+item.getImageId());
			}
        }

        banner.setViewUrls(bannerUrls);
    }

    /**
     * Five ids share this one handler; HomeFragment_ViewBinding wires each of them to call it with
     * the tapped view.
     */
    @OnClick({R.id.iv_e_manual, R.id.iv_add_asset, R.id.iv_appointment, R.id.iv_warranty_registration,R.id.fl_service})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_add_asset:
                // A non-null AppConstants.currentUser opens MyAssetFragment; otherwise
                // GuestsFragment opens with "ASSET".
                if (AppConstants.currentUser != null) {
                    navigationManager.showFragment(8, MyAssetFragment.newInstance(), true);
                }
                else {
                    navigationManager.showFragment(9,GuestsFragment.newInstance("ASSET"), true);
                }
                // Posted after each fragment switch in this handler; the branches that start an
                // activity post nothing.
                EventBus.getDefault().post(new LeaveHomeEvent(false));
                AppConstants.isAppInForeground = false;
                break;
            case R.id.iv_appointment:
                // Stays disabled until onResume or onHiddenChanged(false) enables it again, so
                // repeated taps cannot start the activity twice.
                mIvAppointment.setEnabled(false);
                AppConstants.serviceBookingEntry = "menuStartService";
                ActivityUtils.startActivity(getActivity(), ServiceAppointmentPersonalActivity.class);


                AppConstants.isAppInForeground = false;
                break;

            case R.id.iv_e_manual:
                navigationManager.showFragment(11,EmanualRecipeFragment.newInstance("EMANUAL"), true);
                EventBus.getDefault().post(new LeaveHomeEvent(false));
                AppConstants.isAppInForeground = false;
                break;
            case R.id.fl_service:
                navigationManager.showFragment(12,EmanualRecipeFragment.newInstance("RECIPE"), true);
                EventBus.getDefault().post(new LeaveHomeEvent(false));
                AppConstants.isAppInForeground = false;
                break;
            case R.id.iv_warranty_registration:
                // Uses the same re-enable rule as the appointment image, and is disabled even when
                // the guest branch shows a fragment instead of starting an activity.
                mIvWarrantyRegistration.setEnabled(false);
                if (AppConstants.currentUser != null) {
                    ActivityUtils.startActivity(getActivity(), WarrantyRegistrationActivity.class);
                }
                else {
                    navigationManager.showFragment(5,GuestsFragment.newInstance("WARRANTY"), true);
                    EventBus.getDefault().post(new LeaveHomeEvent(false));
                }
                AppConstants.isAppInForeground = false;

                break;

        }
    }

    @Override
    protected void onMenuIconClick() {
        super.onMenuIconClick();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Turns back on the two images that onClick disabled, since coming back from the launched
        // activity resumes this fragment.
        mIvAppointment.setEnabled(true);
        mIvWarrantyRegistration.setEnabled(true);
        // EventBus throws if an already registered subscriber registers again, hence the check.
        // onPause unregisters, so each resume registers afresh.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOpenMenuEvent(BooleanEvent event) {
        if (event.isFlag()) {
            banner.stopAutoPlay();
        } else {
            banner.startAutoPlay();
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {

            mIvAppointment.setEnabled(true);
            mIvWarrantyRegistration.setEnabled(true);
        }
    }

    /**
     * Tiles are sized in thirds of the screen width using integer division. A 1080-pixel-wide
     * screen gives this tile 360 by 360; a 1000-pixel width gives 333, so two-third sides are 666
     * and a row of one third plus two thirds leaves 1 pixel unused. The cast requires the tile's
     * parent to be a RelativeLayout.
     */
    public void adjustAppointmentSize() {
        RelativeLayout.LayoutParams rlParams = (RelativeLayout.LayoutParams) flAppointment.getLayoutParams();
        rlParams.height = ScreenUtils.getScreenWidth(context) / 3;
        rlParams.width = ScreenUtils.getScreenWidth(context) / 3;
        flAppointment.setLayoutParams(rlParams);
    }

    /**
     * A 1080-pixel screen gives 720 wide by 360 high. The division runs before the multiplication,
     * so widths not divisible by 3 round down.
     */
    public void adjustEManualSize() {
        RelativeLayout.LayoutParams rlParams = (RelativeLayout.LayoutParams) flEManual.getLayoutParams();
        rlParams.height = ScreenUtils.getScreenWidth(context) / 3;
        rlParams.width = ScreenUtils.getScreenWidth(context) / 3 * 2;
        flEManual.setLayoutParams(rlParams);
    }

    /**
     * Tall tile, one third wide and two thirds high, for example 360 by 720 on a 1080-pixel-wide
     * screen.
     */
    public void adjustAddAssetSize() {
        RelativeLayout.LayoutParams rlParams = (RelativeLayout.LayoutParams) rlAddAsset.getLayoutParams();
        rlParams.height = ScreenUtils.getScreenWidth(context) / 3 * 2;
        rlParams.width = ScreenUtils.getScreenWidth(context) / 3;
        rlAddAsset.setLayoutParams(rlParams);
    }

    /**
     * Same two-thirds-wide, one-third-high shape as the e-manual tile.
     */
    public void adjustServiceSize() {
        RelativeLayout.LayoutParams rlParams = (RelativeLayout.LayoutParams) flService.getLayoutParams();
        rlParams.height = ScreenUtils.getScreenWidth(context) / 3;
        rlParams.width = ScreenUtils.getScreenWidth(context) / 3 * 2;
        flService.setLayoutParams(rlParams);
    }

    /**
     * Same one-third-wide, two-thirds-high shape as the add-asset tile.
     */
    public void adjustWarrantySize() {
        RelativeLayout.LayoutParams rlParams = (RelativeLayout.LayoutParams) flWarranty.getLayoutParams();
        rlParams.height = ScreenUtils.getScreenWidth(context) / 3 * 2;
        rlParams.width = ScreenUtils.getScreenWidth(context) / 3;
        flWarranty.setLayoutParams(rlParams);
    }
}
