/*
 * Hosts the app's main screen: a content frame whose fragments are swapped through a
 * NavigationManager, and a drawer holding the login line, a notification badge and menu entries
 * that either swap fragments or start other activities. On creation it restores a saved login when
 * AppConstants has no user, loads the stored push token and device id, registers the device with
 * the server and counts unread notifications for the badge. State is shared with other screens
 * through static AppConstants fields, chiefly currentUser, pendingAction (the "Bearer" string),
 * deviceId and isAppInForeground. The backToHome flag is set by menu taps, intent routing and
 * LeaveHomeEvent, and decides whether Back leaves the app or returns to the home fragment.
 */
package com.evnevo.shunhing;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.badgeview.BGABadgeSTextView;

import com.evnevo.shunhing.activity.LoginActivity;
import com.evnevo.shunhing.activity.MyProfileActivity;
import com.evnevo.shunhing.activity.NotificationsListActivity;
import com.evnevo.shunhing.activity.ServiceAppointmentPersonalActivity;
import com.evnevo.shunhing.activity.WarrantyRegistrationActivity;
import com.evnevo.shunhing.api.ApiConfig;
import com.evnevo.shunhing.api.ApiManager;
import com.evnevo.shunhing.api.ResponseCallback;
import com.evnevo.shunhing.util.ActivityUtils;
import com.evnevo.shunhing.util.CommonUtils;
import com.evnevo.shunhing.util.LanguageManager;
import com.evnevo.shunhing.util.Logger;
import com.evnevo.shunhing.util.SharedPrefs;
import com.evnevo.shunhing.base.BaseActivity;
import com.evnevo.shunhing.eventbus.BooleanEvent;
import com.evnevo.shunhing.eventbus.LeaveHomeEvent;
import com.evnevo.shunhing.model.BaseResponse;
import com.evnevo.shunhing.model.NotificationBean;
import com.evnevo.shunhing.model.ProductInfoFromQRCode;
import com.evnevo.shunhing.model.SuccessBoolean;
import com.evnevo.shunhing.model.User;
import com.evnevo.shunhing.ui.about.AboutThisFragment;
import com.evnevo.shunhing.ui.emanualrecipe.EmanualRecipeFragment;
import com.evnevo.shunhing.ui.enquiry.EnquiryFragment;
import com.evnevo.shunhing.ui.guests.GuestsFragment;
import com.evnevo.shunhing.ui.home.HomeFragment;
import com.evnevo.shunhing.ui.myasset.MyAssetFragment;
import com.evnevo.shunhing.ui.navigationmanager.NavigationManager;
import com.evnevo.shunhing.ui.newspromotions.NewsPromotionsFragment;
import com.evnevo.shunhing.ui.ourcentre.OurCentreFragment;
import com.evnevo.shunhing.ui.serviceappointment.ServiceAppointmentRecodeListFragment;
import com.evnevo.shunhing.ui.setting.SettingFragment;
import com.evnevo.shunhing.ui.warranty.WarrantyStatusListFragment;
import com.evnevo.shunhing.ui.widgets.STextView;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.yanzhenjie.permission.AndPermission;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Uses helpers it does not define here, such as className, showProgress, hideProgress,
 * showMessageRes, registerActivity, exitApp, showNotificationDialog and markNotificationRead, and
 * overrides the getNavigationManager and onMenuClick hooks of BaseActivity.
 */
public class MainActivity extends BaseActivity {

    @BindView(R.id.drawerLayout) DrawerLayout drawerLayout;
    @BindView(R.id.contentFrame) FrameLayout contentFrame;

    @BindView(R.id.llBottom) LinearLayout llBottom;
    @BindView(R.id.llMenu) LinearLayout llMenu;

    @BindView(R.id.tv_home_icon) STextView tvHomeIcon;
    @BindView(R.id.tv_scanner_icon) STextView tvScannerIcon;
    @BindView(R.id.tv_menu_icon) STextView tvMenuIcon;

    @BindView(R.id.tv_login_status) TextView tvLoginStatus;
    @BindView(R.id.tv_logout) TextView tvLogout;

    @BindView(R.id.tv_news_promotions_icon) STextView tvNewsPromotionsIcon;
    @BindView(R.id.tv_news_promotions) TextView tvNewsPromotions;

    @BindView(R.id.rl_service) RelativeLayout rlService;
    @BindView(R.id.tv_service_icon) STextView tvServiceIcon;

    @BindView(R.id.tv_warranty_renewal) TextView tvWarrantyRenewal;
    @BindView(R.id.tv_warranty_status_list) TextView tvWarrantyStatusList;
    @BindView(R.id.tv_warranty_registration) TextView tvWarrantyRegistration;

    @BindView(R.id.tv_warranty_icon_right) STextView tvWarrantyIconRight;
    @BindView(R.id.tv_services_icon_right) STextView tvServicesIconRight;

    @BindView(R.id.tv_services_appointment) TextView tvServicesAppointment;
    @BindView(R.id.tv_service_recode) TextView tvServiceRecode;
    @BindView(R.id.tv_services) TextView tvServices;

    @BindView(R.id.rl_warranty) RelativeLayout rlWarranty;
    @BindView(R.id.tv_warranty_icon) STextView tvWarrantyIcon;
    @BindView(R.id.tv_warranty) TextView tvWarranty;

    @BindView(R.id.tv_asset_list_icon) STextView tvAssetListIcon;
    @BindView(R.id.tv_my_asset) TextView tvMyAsset;

    @BindView(R.id.tv_e_manual_icon) STextView tvEManualIcon;
    @BindView(R.id.tv_e_manual) TextView tvEManual;

    @BindView(R.id.tv_cooking_icon) STextView tvCookingIcon;
    @BindView(R.id.tv_cooking) TextView tvCooking;

    @BindView(R.id.tv_our_centre_icon) STextView tvOurCentreIcon;
    @BindView(R.id.tv_our_centre) TextView tvOurCentre;

    @BindView(R.id.tv_enquiry_icon) STextView tvEnquiryIcon;
    @BindView(R.id.tv_enquiry) TextView tvEnquiry;

    @BindView(R.id.tv_about_this) TextView tvAboutThis;

    @BindView(R.id.tv_settings_icon) STextView tvSettingsIcon;

    @BindView(R.id.layout_warranty) LinearLayout mLayoutWarranty;
    @BindView(R.id.layout_service) LinearLayout mLayoutService;
    @BindView(R.id.rl_my_profile) RelativeLayout mRlMyProfile;

    /**
     * Created in onCreate. Every fragment change goes through its showFragment with a screen
     * number, the new fragment and true.
     */
    private NavigationManager navigationManager;
    /**
     * Mirrors the DrawerListener open and close callbacks. The content-frame touch listener and
     * onBackPressed both read it.
     */
    private boolean drawerOpen = false;
    /**
     * Starts false, which matches the one-time collapse in the first onResume. Each rl_service tap
     * flips it and picks the expand or the collapse set.
     */
    private boolean serviceMenuExpanded = false;
    /**
     * Holds the last product returned by the QR lookup, which is passed on under the "QRCODE"
     * extra.
     */
    private ProductInfoFromQRCode scannedProductInfo;
    private List<NotificationBean> notifications;
    private ObjectAnimator serviceSlideInAnimator;
    private ObjectAnimator serviceFadeInAnimator;
    private ObjectAnimator serviceSlideOutAnimator;
    private ObjectAnimator serviceFadeOutAnimator;
    private AnimatorSet serviceExpandAnimSet;
    private AnimatorSet serviceCollapseAnimSet;

    private boolean warrantyMenuExpanded = false;
    private ObjectAnimator warrantySlideInAnimator;
    private ObjectAnimator warrantyFadeInAnimator;
    private ObjectAnimator warrantySlideOutAnimator;
    private ObjectAnimator warrantyFadeOutAnimator;
    private AnimatorSet warrantyExpandAnimSet;
    private AnimatorSet warrantyCollapseAnimSet;

    /**
     * Tags the CaptureActivity launch so that onActivityResult acts only on scanner results.
     */
    private int scanRequestCode = 111;
    /**
     * Guards the collapse of both submenus so it runs only in the first onResume, not on every
     * return to this screen.
     */
    private boolean menuAnimationsStarted = false;
    private int warrantyRequestCode = 121;

    /**
     * Stays "en" until initPushAndDeviceId picks it from LanguageManager. It is sent as the
     * language with each device registration made from this activity.
     */
    String languageCode = "en";

    LinearLayout layoutMsg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        Logger.logWarn(className, "-- onCreate --");

        // The badge and message layout are looked up by hand, outside the ButterKnife bindings.
        // The badge must exist before loadNotificationCount runs at the end of onCreate, because
        // that call shows or hides its count.
        layoutMsg = findViewById(R.id.layoutMsg);
        emailBadge = findViewById(R.id.tv_email_icon);

        // Must run before initDrawer. The animators, the touch listener and the drawer listener
        // all target bound fields, which are null until this call.
        ButterKnife.bind(this);

        // Paired with the unregister call in onDestroy. It is needed for onMessage to receive
        // LeaveHomeEvent.
        EventBus.getDefault().register(this);

        registerActivity(this);

        initNavigationManager();

        initDrawer();

        // Home is shown before the launch extras are handled, so a notification dialog built from
        // those extras opens over the home fragment.
        showHomeFragment();

        handleIntentExtras();

        // With a user already in memory, its member id is used. Otherwise saved credentials are
        // tried. login answers asynchronously, so memberId is still 0 for the count request at the
        // end of onCreate.
        if(AppConstants.currentUser != null){
            memberId = AppConstants.currentUser.getMemberId();
        } else {
            autoLogin();
        }

        // Must come before loadNotificationCount, which reads AppConstants.deviceId. This call
        // loads that id from SharedPrefs first.
        initPushAndDeviceId();

        initClassicsHeaderText();

        loadNotificationCount(memberId,AppConstants.deviceId);
    }

    private void initNavigationManager() {

        navigationManager = new NavigationManager(this);
    }

    /**
     * Writes static fields of ClassicsHeader, so every pull-to-refresh header in the app uses the
     * localized strings current when this activity was created.
     */
    private void initClassicsHeaderText() {

        ClassicsHeader.REFRESH_HEADER_PULLDOWN = getString(R.string.listview_header_hint_normal);
        ClassicsHeader.REFRESH_HEADER_REFRESHING = getString(R.string.refreshing);
        ClassicsHeader.REFRESH_HEADER_LOADING = getString(R.string.listview_loading);
        ClassicsHeader.REFRESH_HEADER_RELEASE = getString(R.string.listview_header_hint_release);
        ClassicsHeader.REFRESH_HEADER_FINISH = getString(R.string.refresh_done);
        ClassicsHeader.REFRESH_HEADER_FAILED = getString(R.string.refresh_fail);
        ClassicsHeader.REFRESH_HEADER_LASTTIME = getString(R.string.listview_header_last_time);
    }

    /**
     * Builds reusable expand and collapse sets for the two submenus. Expand makes the layout
     * visible, slides translationY from 0 to 10 and fades alpha from 0 to 1. Collapse slides from
     * 0 to -10, fades from 1 to 0, and then sets the layout to GONE so it stops taking space. The
     * service sets run 200 ms and the warranty sets 300 ms.
     */
    private void initMenuAnimations() {

        serviceSlideInAnimator = ObjectAnimator.ofFloat(mLayoutService, "translationY", 0, 10);
        serviceFadeInAnimator = ObjectAnimator.ofFloat(mLayoutService, "alpha", 0, 1);

        serviceSlideOutAnimator = ObjectAnimator.ofFloat(mLayoutService, "translationY", 0, -10);
        serviceFadeOutAnimator = ObjectAnimator.ofFloat(mLayoutService, "alpha", 1, 0);

        serviceExpandAnimSet = new AnimatorSet();
        serviceExpandAnimSet.play(serviceSlideInAnimator).with(serviceFadeInAnimator);
        serviceExpandAnimSet.setDuration(200);

        serviceExpandAnimSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);

                // Visibility is set when the animation starts. Alpha starts at 0 there, so the
                // block fades in instead of appearing at full opacity.
                mLayoutService.setVisibility(View.VISIBLE);

            }
        });

        serviceCollapseAnimSet = new AnimatorSet();
        serviceCollapseAnimSet.play(serviceSlideOutAnimator).with(serviceFadeOutAnimator);
        serviceCollapseAnimSet.setDuration(200);
        serviceCollapseAnimSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                // GONE is set only after the fade ends, so the rows below move up after the
                // animation and not before it.
                mLayoutService.setVisibility(View.GONE);

            }
        });

        warrantySlideInAnimator = ObjectAnimator.ofFloat(mLayoutWarranty, "translationY", 0, 10);
        warrantyFadeInAnimator = ObjectAnimator.ofFloat(mLayoutWarranty, "alpha", 0, 1);

        warrantySlideOutAnimator = ObjectAnimator.ofFloat(mLayoutWarranty, "translationY", 0, -10);
        warrantyFadeOutAnimator = ObjectAnimator.ofFloat(mLayoutWarranty, "alpha", 1, 0);

        warrantyExpandAnimSet = new AnimatorSet();
        warrantyExpandAnimSet.play(warrantySlideInAnimator).with(warrantyFadeInAnimator);
        warrantyExpandAnimSet.setDuration(300);

        warrantyExpandAnimSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);

                mLayoutWarranty.setVisibility(View.VISIBLE);

            }
        });

        warrantyCollapseAnimSet = new AnimatorSet();
        warrantyCollapseAnimSet.play(warrantySlideOutAnimator).with(warrantyFadeOutAnimator);
        warrantyCollapseAnimSet.setDuration(300);

        warrantyCollapseAnimSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                mLayoutWarranty.setVisibility(View.GONE);

            }
        });

    }

    private void initDrawer() {

        initMenuAnimations();

        // 禁止弹出drawerLayout滑动
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // Children of the drawer layout cannot take focus. Together with the lock mode above, the
        // drawer opens only through toggleDrawer.
        drawerLayout.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

        // While the drawer is open, touches on the content frame are sent to llMenu instead.
        // Returning false while it is closed lets the frame's own touch handling go on.
        contentFrame.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (drawerOpen) {
                    return llMenu.dispatchTouchEvent(event);
                }
                return false;
            }
        });

        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

                // The content, child 0, moves with the drawer. translationX is the drawer width
                // times slideOffset, so a 280 px drawer at offset 0.5 shifts it 140 px. The pivot
                // is set at the left edge and half the height, with integer division, so a height
                // of 1001 gives a pivot of 500.
                View mContent = drawerLayout.getChildAt(0);

                com.nineoldandroids.view.ViewHelper.setTranslationX(mContent, drawerView.getMeasuredWidth() * slideOffset);
                com.nineoldandroids.view.ViewHelper.setPivotX(mContent, 0f);
                com.nineoldandroids.view.ViewHelper.setPivotY(mContent, mContent.getMeasuredHeight() / 2);
                mContent.invalidate();
            }

            @Override
            public void onDrawerOpened(View drawerView) {

                drawerOpen = true;
                // Posts BooleanEvent true on open and false on close so that subscribers elsewhere
                // can follow the drawer state.
                EventBus.getDefault().post(new BooleanEvent(true));
            }

            @Override
            public void onDrawerClosed(View drawerView) {

                drawerOpen = false;
                EventBus.getDefault().post(new BooleanEvent(false));
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
    }

    /**
     * True while the home fragment is the current screen. Any menu entry that shows another
     * fragment sets it to false.
     */
    private boolean backToHome = true;

    /**
     * Delivered on the main thread. It lets other code report through LeaveHomeEvent whether the
     * current screen counts as home for the Back handling.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(LeaveHomeEvent event) {

        backToHome = event.isHome();
    }

    /**
     * Resets backToHome, shows screen 1 and closes the drawer. onCreate calls it, and so does
     * onResume when isAppInForeground is set.
     */
    private void showHomeFragment() {

        backToHome = true;
        navigationManager.showFragment(1, HomeFragment.initViews(), true);
        drawerLayout.closeDrawers();
    }

    /**
     * A user gives "lastName, firstName" and shows the logout entry. A guest gets the
     * menu_login_status text and the entry is hidden, so the logout tap can only be reached while
     * currentUser is set.
     */
    private void updateLoginStatus() {

        if(AppConstants.currentUser != null){
            tvLoginStatus.setText(AppConstants.currentUser.getLastName() + ", " + AppConstants.currentUser.getFirstName());
            tvLogout.setVisibility(View.VISIBLE);
        } else {
            tvLoginStatus.setText(getResources().getString(R.string.menu_login_status));
            tvLogout.setVisibility(View.GONE);
        }
    }

    @Override
    public NavigationManager getNavigationManager() {
        return navigationManager;
    }

    @Override
    public void onBackPressed() {

        // Both the layout state and the listener flag are checked. If either reports an open
        // drawer, Back only closes the drawer.
        if (drawerLayout.isDrawerOpen(GravityCompat.START) || drawerOpen) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {

            // On the home screen, Back finishes, calls exitApp and clears the user and the bearer
            // string. The next launch then starts with no user in memory, and autoLogin may
            // restore one from the saved credentials.
            if(backToHome) {

                super.onBackPressed();
                exitApp();
                AppConstants.currentUser = null;
                AppConstants.pendingAction = null;
            } else {
                // On any other screen, Back returns to the home fragment instead of leaving.
                navigationManager.showFragment(1, HomeFragment.initViews(), true);
                backToHome = true;
            }

        }
    }

    /**
     * Closes the drawer when it is open and otherwise opens it. Only opening refreshes the login
     * line and memberId and sends a new notification count request, so each opening keeps the
     * badge current.
     */
    public void toggleDrawer() {

        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            drawerLayout.openDrawer(GravityCompat.START);

            //刷新登录状态
            if(AppConstants.currentUser != null){
                memberId = AppConstants.currentUser.getMemberId();
                tvLoginStatus.setText(AppConstants.currentUser.getLastName() + ", " + AppConstants.currentUser.getFirstName());
                tvLogout.setVisibility(View.VISIBLE);
            } else {
                tvLoginStatus.setText(getResources().getString(R.string.menu_login_status));
                tvLogout.setVisibility(View.GONE);
            }

            loadNotificationCount(memberId,AppConstants.deviceId);
        }
    }

    /**
     * The BaseActivity menu hook, which toggles the drawer.
     */
    @Override
    public void onMenuClick() {

        toggleDrawer();
    }

    @Override
    protected void onResume() {

        // On the first resume both collapse sets run once. They end by setting GONE, so both
        // submenus start hidden, matching the two expanded flags that start false. This depends on
        // initMenuAnimations having run in onCreate.
        if (!menuAnimationsStarted) {
            menuAnimationsStarted = true;
            serviceCollapseAnimSet.start();
            warrantyCollapseAnimSet.start();
        }

        // A successful login in this activity sets isAppInForeground, so the following resume
        // reloads home and clears the flag. Entries that open other screens set it to false, so
        // returning from them keeps the current fragment.
        if(AppConstants.isAppInForeground) {

            showHomeFragment();
            AppConstants.isAppInForeground = false;
        }

        // Runs before super.onResume and reads every label again from resources on each resume, so
        // a language change made on another screen shows on return.
        refreshMenuTexts();
        super.onResume();

        // Reset to 0 before it is read from the user. After a logout elsewhere, the count request
        // is then made as a guest.
        memberId = 0;
        if(AppConstants.currentUser != null){
            memberId = AppConstants.currentUser.getMemberId();
        }

        // These five controls disable themselves when tapped to launch another screen, so a second
        // tap before leaving does nothing. Re-enabling them here makes them usable again after
        // return.
        emailBadge.setEnabled(true);
        tvScannerIcon.setEnabled(true);
        tvWarrantyRegistration.setEnabled(true);
        tvServicesAppointment.setEnabled(true);
        mRlMyProfile.setEnabled(true);

        loadNotificationCount(memberId, AppConstants.deviceId);
    }

    @Override
    protected void onPause() {

        super.onPause();
    }

    @Override
    protected void onDestroy() {

        // Unregisters before super.onDestroy, matching the registration in onCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    /***
     * 自动登陆
     */
    private void autoLogin() {

        // Reads the account and two password parts from the private preferences file
        // AppConstants.saveLoginKey. A missing key reads as "". It tries a login only when all
        // three values are non-empty, and otherwise stays a guest with no message. After a logout
        // all three are "", so this does nothing.
        SharedPreferences userAccount = getSharedPreferences(AppConstants.saveLoginKey, Context.MODE_PRIVATE);
        String account = userAccount.getString("account", "");
        String pwdc = userAccount.getString("passwordc", "");
        String pwda = userAccount.getString("apwd", "");

        if(!TextUtils.isEmpty(account) && !TextUtils.isEmpty(pwdc) && !TextUtils.isEmpty(pwda)){

            // Drops the first and last character of each stored part and joins them, c first and
            // then a. For example, "xabcdx" and "yefgy" give "abcd" + "efg" = "abcdefg".
            String c = pwdc.substring(1, pwdc.length() - 1);
            String a = pwda.substring(1, pwda.length() - 1);

            Logger.logVerbose(className, "auto login with saved credentials");

            String pwd = c + a;

            // Offline with saved credentials, it shows a toast, opens LoginActivity and finishes
            // this activity instead of waiting.
            if(CommonUtils.isNetworkAvailable(this)) {
                login(account, pwd);
            }else{
                CommonUtils.showToast(this,getResources().getString(R.string.network_error));

                ActivityUtils.startActivity(this, LoginActivity.class);
                finish();
            }

        }
    }

    /**
     * Posts a JSON body with usernameOrEmailAddress and password through ApiManager.login. The
     * progress indicator stays up until one of the two callbacks hides it.
     */
    private void login(final String username, final String password) {

        showProgress();

        JSONObject jb=null;
        RequestBody body=null;
        try {

            jb = new JSONObject();
            jb.put("usernameOrEmailAddress", username);
            jb.put("password", password);
            body = RequestBody.create(MediaType.parse(ApiConfig.jsonContentType), jb.toString());

            ApiManager.getInstance().login(new ResponseCallback<BaseResponse<User>>() {

                @Override
                public void onSuccess(BaseResponse response) {

                    // Stores "Bearer " plus the token as pendingAction, which
                    // loadNotificationCount later passes to fetchNotifications. It also sets
                    // isAppInForeground so the next onResume shows home, and publishes the user
                    // globally.
                    User user = (User) response.data;

                    AppConstants.pendingAction = "Bearer " + user.getToken();
                    AppConstants.isAppInForeground = true;
                    AppConstants.currentUser = user;

                    hideProgress();

                    SharedPreferences userAccount = getSharedPreferences(AppConstants.saveLoginKey, Context.MODE_PRIVATE);

                    // Splits the password into everything but the last four characters and the
                    // last four, and passes each with the username to CommonUtils.wrapWithLengths.
                    // "secret1234" is split into "secret" and "1234". The password needs at least
                    // four characters. autoLogin strips one character from each end of each stored
                    // part before joining them.
                    String pwdc = CommonUtils.wrapWithLengths(username, password.substring(0, password.length() - 4));
                    String pwda = CommonUtils.wrapWithLengths(username, password.substring(password.length() - 4, password.length()));

                    //保存登陆信息
                    SharedPreferences.Editor accountEditor = userAccount.edit();
                    accountEditor.putString("account", username);
                    accountEditor.putString("passwordc", pwdc);
                    accountEditor.putString("apwd",  pwda);
                    // commit writes synchronously, so the credentials are on disk before the login
                    // line is refreshed.
                    accountEditor.commit();

                    updateLoginStatus();
                }

                // Any failure, including a rejected saved password, shows the message, opens
                // LoginActivity and finishes this activity.
                @Override
                public void onError(String errorMessage, int errorCode) {

                    hideProgress();

                    CommonUtils.showToast(MainActivity.this, errorMessage);

                    ActivityUtils.startActivity(MainActivity.this, LoginActivity.class);
                    finish();
                }
            }, body);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs updateLoginStatus and then sets every drawer label again from resources. onResume calls
     * it on each return to this screen.
     */
    void refreshMenuTexts() {

        updateLoginStatus();
        tvNewsPromotions.setText(getResources().getString(R.string.menu_news_promotions));
        tvServices.setText(getResources().getString(R.string.menu_services));
        tvServicesAppointment.setText(getResources().getString(R.string.menu_services_appointment));
        tvServiceRecode.setText(getResources().getString(R.string.menu_services_appointment_r));


        tvWarranty.setText(getResources().getString(R.string.menu_warranty));
        tvWarrantyRegistration.setText(getResources().getString(R.string.menu_warranty_registration));
        tvWarrantyRenewal.setText(getResources().getString(R.string.menu_warranty_renewal));
        tvWarrantyStatusList.setText(getResources().getString(R.string.menu_warranty_status_list));
        tvMyAsset.setText(getResources().getString(R.string.menu_asset_list));
        tvEManual.setText(getResources().getString(R.string.menu_e_manual));
        tvCooking.setText(getResources().getString(R.string.menu_cooking));
        tvOurCentre.setText(getResources().getString(R.string.menu_our_centre));
        tvEnquiry.setText(getResources().getString(R.string.menu_enquiry));
        tvAboutThis.setText(getResources().getString(R.string.menu_about));
        tvLogout.setText(getResources().getString(R.string.menu_logout));
    }

    /**
     * One ButterKnife handler for all drawer and bar taps, switched on view id. Entries that swap
     * fragments pass a screen number from 1 to 13 and mostly set backToHome to false and
     * isAppInForeground to false. Entries that start activities disable the tapped view until
     * onResume. Most entries end with toggleDrawer, which flips the drawer state.
     */
    @OnClick({
            R.id.tv_scanner_icon,
            R.id.tv_home_icon,
            R.id.tv_email_icon,
            R.id.tv_logout,
            R.id.rl_news_promotions,
            R.id.rl_service,
            R.id.rl_warranty,
            R.id.rl_my_asset,
            R.id.rl_enquiry,
            R.id.layoutEManual,
            R.id.layoutRecipe,
            R.id.layoutCentre,
            R.id.tv_settings_icon,
            R.id.tv_about_this,
            R.id.tv_warranty_renewal,
            R.id.tv_warranty_status_list,
            R.id.tv_service_recode,
            R.id.tv_services_appointment,
            R.id.tv_warranty_registration,
            R.id.rl_my_profile})
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.tv_scanner_icon:

                tvScannerIcon.setEnabled(false);

                // Asks for CAMERA and READ_EXTERNAL_STORAGE through AndPermission. The request is
                // asynchronous, so the lines after start() run at once, before the user answers.
                AndPermission.with(this).permission(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .onGranted(new com.yanzhenjie.permission.Action() {

                               @Override
                               public void onAction(List<String> aList) {

                                   // Configures the scanner with the bottom layout, flashlight,
                                   // beep and vibration on and the album off, and passes the saved
                                   // language and "from" 0. The result comes back to
                                   // onActivityResult under scanRequestCode.
                                   Intent intent = new Intent(MainActivity.this, CaptureActivity.class);
                                   ZxingConfig config = new ZxingConfig();
                                   config.setShowbottomLayout(true);
                                   config.setShowFlashLight(true);
                                   config.setShowAlbum(false);
                                   config.setPlayBeep(true);
                                   config.setShake(true);

                                   intent.putExtra("zxingConfig", config);
                                   intent.putExtra("language", LanguageManager.getSavedLanguage(MainActivity.this));
                                   intent.putExtra("from", 0);

                                   startActivityForResult(intent, scanRequestCode);

                               }
                           }

                        ).onDenied(new com.yanzhenjie.permission.Action() {

                                @Override
                                public void onAction(List<String> aList) {

                                    // On denial, shows error dialog code 502. Its OK button
                                    // disables itself, dismisses the dialog and opens this
                                    // package's system details page, where the permission can be
                                    // granted.
                                    CommonUtils.showErrorDialog(MainActivity.this,502, getString(R.string.permission_dialog_title),getString(R.string.permission_denied_camera),getString(R.string.splash_dialog_ok),new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {

                                            view.setEnabled(false);
                                            if(CommonUtils.getErrorDialog() != null){
                                                CommonUtils.getErrorDialog().dismiss();

                                            }
                                            Uri packageURI = Uri.parse("package:"+getPackageName());
                                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,packageURI);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            startActivity(intent);

                                        }
                                    });

                                }
                            }
                        ).start();

                toggleDrawer();
                AppConstants.isAppInForeground = false;
                break;

            // 首页
            case R.id.tv_home_icon:
                // Shows screen 1 and marks home as current, so the next Back leaves the app.
                navigationManager.showFragment(1, HomeFragment.initViews(), true);
                toggleDrawer();
                backToHome = true;
                break;

            // 消息
            case R.id.tv_email_icon:
                // Disabled until onResume. The notification list opens as its own activity.
                emailBadge.setEnabled(false);

                ActivityUtils.startActivity(this, NotificationsListActivity.class);
                toggleDrawer();
                AppConstants.isAppInForeground = false;
                break;

            // 注销
            case R.id.tv_logout:
                // Offline, it only shows a toast. Online, it makes a random device id if none
                // exists, registers the device again with an empty push token and the current
                // member id, and then logs out. currentUser is not null here because the logout
                // entry is hidden for guests.
                if(CommonUtils.isNetworkAvailable(this)){

                    if(TextUtils.isEmpty(AppConstants.deviceId)) {
                        AppConstants.deviceId = CommonUtils.generateRandomDigits();
                    }
                    registerDeviceToken(AppConstants.currentUser.getMemberId(),AppConstants.deviceId,"", "AOS",languageCode);
                    logout();
                }else{
                    CommonUtils.showToast(this,getResources().getString(R.string.network_error));
                }
                break;

            // 新闻
            case R.id.rl_news_promotions:
                navigationManager.showFragment(4, NewsPromotionsFragment.newInstance(), true);
                toggleDrawer();
                backToHome = false;
                AppConstants.isAppInForeground = false;
                break;

            // 服务
            case R.id.rl_service:
                // The flag picks which reusable set runs. The arrow icon is switched to match, up
                // while expanded and down while collapsed.
                serviceMenuExpanded = !serviceMenuExpanded;
                if(serviceMenuExpanded){
                    serviceExpandAnimSet.start();
                    tvServicesIconRight.setText(getResources().getString(R.string.icon_up_arrow));
                } else {
                    serviceCollapseAnimSet.start();
                    tvServicesIconRight.setText(getResources().getString(R.string.icon_down_arrow));
                }
                break;

            case R.id.rl_warranty:
                // Same toggle as the service block, applied to the warranty submenu and its arrow.
                warrantyMenuExpanded = !warrantyMenuExpanded;
                if(warrantyMenuExpanded){
                    warrantyExpandAnimSet.start();
                    tvWarrantyIconRight.setText(getResources().getString(R.string.icon_up_arrow));
                } else {
                    warrantyCollapseAnimSet.start();
                    tvWarrantyIconRight.setText(getResources().getString(R.string.icon_down_arrow));
                }
                break;

            // 我的产品
            case R.id.rl_my_asset:

                // A logged-in user gets MyAssetFragment as screen 8. A guest gets GuestsFragment
                // in "ASSET" mode as screen 9.
                if(AppConstants.currentUser != null){
                    navigationManager.showFragment(8, MyAssetFragment.newInstance(), true);
                } else {
                    navigationManager.showFragment(9, GuestsFragment.newInstance("ASSET"), true);
                }
                toggleDrawer();
                backToHome = false;
                AppConstants.isAppInForeground = false;
                break;

            // 电子食谱
            case R.id.layoutRecipe:

                // The recipe and e-manual entries share EmanualRecipeFragment, with the modes
                // "RECIPE" and "EMANUAL" under screen numbers 12 and 11.
                navigationManager.showFragment(12, EmanualRecipeFragment.newInstance("RECIPE"), true);
                toggleDrawer();
                backToHome = false;
                AppConstants.isAppInForeground = false;
                break;

            // 电子说明书
            case R.id.layoutEManual:

                navigationManager.showFragment(11, EmanualRecipeFragment.newInstance("EMANUAL"), true);
                toggleDrawer();
                backToHome = false;
                AppConstants.isAppInForeground = false;
                break;

            // 我们的中心
            case R.id.layoutCentre:

                // Shows OurCentreFragment in "CENTRE" mode as screen 13, following the same
                // pattern as the other fragment entries.
                navigationManager.showFragment(13, OurCentreFragment.newInstance("CENTRE"), true);
                toggleDrawer();
                backToHome = false;
                AppConstants.isAppInForeground = false;
                break;

            // 客户意见
            case R.id.rl_enquiry:

                navigationManager.showFragment(10, EnquiryFragment.initViews(), true);
                toggleDrawer();
                backToHome = false;
                AppConstants.isAppInForeground = false;
                break;

            // 设置
            case R.id.tv_settings_icon:
                navigationManager.showFragment(2, SettingFragment.newInstance(), true);
                toggleDrawer();
                backToHome = false;
                AppConstants.isAppInForeground = false;
                break;

            // 关于
            case R.id.tv_about_this:
                navigationManager.showFragment(3, AboutThisFragment.newInstance(), true);
                toggleDrawer();
                backToHome = false;
                AppConstants.isAppInForeground = false;
                break;

            // 保养续保
            case R.id.tv_warranty_renewal:
                // A logged-in user gets WarrantyStatusListFragment with argument 1 as screen 5. A
                // guest gets the "WARRANTY" guest page, also as screen 5.
                if(AppConstants.currentUser != null){
                    navigationManager.showFragment(5, WarrantyStatusListFragment.newInstance(1), true);
                } else {
                    //跳转至方案访客页
                    navigationManager.showFragment(5, GuestsFragment.newInstance("WARRANTY"), true);
                }
                toggleDrawer();
                backToHome = false;
                AppConstants.isAppInForeground = false;
                break;

            // 保养记录
            case R.id.tv_warranty_status_list:
                // Same as renewal, but a logged-in user gets argument 0 under screen 6. Guests
                // still get the guest page as screen 5.
                if(AppConstants.currentUser != null){
                    navigationManager.showFragment(6, WarrantyStatusListFragment.newInstance(0), true);
                } else {
                    //跳转至方案访客页
                    navigationManager.showFragment(5, GuestsFragment.newInstance("WARRANTY"), true);
                }
                toggleDrawer();
                backToHome = false;
                AppConstants.isAppInForeground = false;
                break;

            // 服务记录
            case R.id.tv_service_recode:
                // Shows the appointment record list as screen 7 for any user, with no login check.
                navigationManager.showFragment(7, ServiceAppointmentRecodeListFragment.newInstance(), true);
                toggleDrawer();
                backToHome = false;
                AppConstants.isAppInForeground = false;
                break;

            // 服务预约
            case R.id.tv_services_appointment:

                // Sets serviceBookingEntry to "menuStartService" and opens
                // ServiceAppointmentPersonalActivity with no product. The QR path in
                // loadServiceProduct sets the same entry and adds a product. This entry leaves
                // isAppInForeground unchanged.
                tvServicesAppointment.setEnabled(false);

                AppConstants.serviceBookingEntry = "menuStartService";
                ActivityUtils.startActivity(this, ServiceAppointmentPersonalActivity.class);
                toggleDrawer();

                break;

            // 方案注册
            case R.id.tv_warranty_registration:
                // Both shared flags are cleared whichever branch follows. A logged-in user gets
                // the registration activity. A guest stays here on the "WARRANTY" guest page, with
                // backToHome cleared.
                tvWarrantyRegistration.setEnabled(false);

                AppConstants.isLoggedIn = false;
                AppConstants.isRememberMe = false;

                if(AppConstants.currentUser != null){

                    ActivityUtils.startActivity(this, WarrantyRegistrationActivity.class);
                } else {
                    //跳转至方案访客页
                    navigationManager.showFragment(5, GuestsFragment.newInstance("WARRANTY"), true);
                    backToHome = false;
                }
                toggleDrawer();
                AppConstants.isAppInForeground = false;
                break;

            // 我的资料
            case R.id.rl_my_profile:

                // A logged-in user gets MyProfileActivity, and only that branch clears
                // isAppInForeground. A guest is sent to LoginActivity.
                mRlMyProfile.setEnabled(false);
                if(AppConstants.currentUser != null) {
                    ActivityUtils.startActivity(this, MyProfileActivity.class);
                    AppConstants.isAppInForeground = false;

                } else {
                    ActivityUtils.startActivity(this, LoginActivity.class);
                }
                break;
        }
    }

    /**
     * Calls ApiManager.logout with no request body. On success it clears the user, bearer string,
     * unread count and launcher badge, and writes "" to the three credential keys so autoLogin
     * skips next time. It then opens LoginActivity and finishes. An error shows the server message
     * in a dialog and keeps the session.
     */
    private void logout() {

        showProgress();

        ApiManager.getInstance().logout(new ResponseCallback<BaseResponse<SuccessBoolean>>() {

            @Override
            public void onSuccess(BaseResponse response) {

                hideProgress();

                AppConstants.currentUser = null;
                AppConstants.pendingAction = null;

                AppConstants.unreadNotificationCount = 0;

                // The launcher count is touched only on launchers that ShortcutBadger reports as
                // supporting counts.
                if(me.leolin.shortcutbadger.ShortcutBadger.isBadgeCounterSupported(MainActivity.this)){
                    me.leolin.shortcutbadger.ShortcutBadger.removeCount(MainActivity.this);
                }

                //清除记住密码
                SharedPreferences userAccount = MainActivity.this.getSharedPreferences(AppConstants.saveLoginKey, Context.MODE_PRIVATE);
                SharedPreferences.Editor accountEditor = userAccount.edit();
                accountEditor.putString("account", "");
                accountEditor.putString("passwordc", "");
                accountEditor.putString("apwd", "");
                accountEditor.commit();

                ActivityUtils.startActivity(MainActivity.this, LoginActivity.class);
                finish();
            }

            @Override
            public void onError(String errorMessage, int errorCode) {

                hideProgress();

                CommonUtils.showErrorDialog(MainActivity.this,errorCode,MainActivity.this.getResources().getString(R.string.change_request_error_title),errorMessage, MainActivity.this.getResources().getString(R.string.splash_dialog_ok));
            }
        });
    }

    /**
     * Found by id in onCreate. loadNotificationCount shows the unread number on it or hides the
     * badge.
     */
    BGABadgeSTextView emailBadge;

    /**
     * 0 stands for a guest. It is sent as memberId with the count request, and is refreshed in
     * onCreate, onResume and when the drawer opens.
     */
    int memberId = 0;

    /**
     * Loads PUSH_TOKEN and DEVICE_ID from SharedPrefs, with "" when absent. Language 1 gives "en"
     * and any other value gives "zh-HK". An empty device id goes through the phone-state
     * permission flow to obtain one. Otherwise the device is registered at once with the user's
     * member id, or 0 for a guest.
     */
    private void initPushAndDeviceId() {

        AppConstants.pushToken = SharedPrefs.getInstance().getString("PUSH_TOKEN", "");
        AppConstants.deviceId = SharedPrefs.getInstance().getString("DEVICE_ID", "");

        if(LanguageManager.getCurrentLanguage() == 1){
            languageCode = "en";
        } else {
            languageCode = "zh-HK";
        }

        if(TextUtils.isEmpty(AppConstants.deviceId)){
            requestPhoneStatePermission();

        } else {
            registerDeviceToken(AppConstants.currentUser != null ? AppConstants.currentUser.getMemberId() : 0,AppConstants.deviceId,AppConstants.pushToken, "AOS",languageCode);
        }
    }


    /**
     * When granted, the telephony device id passes through CommonUtils.saveDeviceId and becomes
     * AppConstants.deviceId, and registration happens only if the result is non-empty. When
     * denied, a random digit string is used instead, saved under DEVICE_ID, and then registered.
     */
    private void requestPhoneStatePermission() {

        AndPermission.with(this).permission(Manifest.permission.READ_PHONE_STATE).onGranted(new com.yanzhenjie.permission.Action() {

                               @Override
                               public void onAction(List<String> aList) {

                                   TelephonyManager telephonyManager = (TelephonyManager) MainActivity.this
                                           .getSystemService(Context.TELEPHONY_SERVICE);
                                   // getDeviceId needs READ_PHONE_STATE. If that is not held at
                                   // this point, the callback returns and leaves deviceId as it
                                   // was.
                                   if (android.support.v4.app.ActivityCompat.checkSelfPermission(MainActivity.this, android.Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                                       return;
                                   }

                                   String serialNumber = CommonUtils.saveDeviceId(telephonyManager.getDeviceId());
                                   AppConstants.deviceId = serialNumber;

                                   if(!TextUtils.isEmpty(serialNumber)) {

                                       int memberId = 0;
                                       if(AppConstants.currentUser != null) {
                                           memberId = AppConstants.currentUser.getMemberId();
                                       }
                                       registerDeviceToken(memberId, serialNumber, AppConstants.pushToken, "AOS", languageCode);
                                   }
                               }
                           }

        ).onDenied(new com.yanzhenjie.permission.Action() {
                @Override
                public void onAction(List<String> aList) {

                    AppConstants.deviceId = CommonUtils.generateRandomDigits();
                    // commit writes the id synchronously, so the next initPushAndDeviceId finds it
                    // and registers directly without asking again.
                    SharedPrefs.getInstance().putString("DEVICE_ID", AppConstants.deviceId).commit();

                    int memberId = 0;
                    if(AppConstants.currentUser != null) {
                        memberId = AppConstants.currentUser.getMemberId();
                    }
                    registerDeviceToken(memberId, AppConstants.deviceId, AppConstants.pushToken, "AOS", languageCode);

                }
            }

        ).start();

    }

    /**
     * Builds a JSON body with memberId, deviceId, deviceToken, deviceFrom and language, and posts
     * it through ApiManager's submitFeedback call. Each caller in this activity passes "AOS" as
     * deviceFrom. Errors are only written to the debug log, so a failed registration has no
     * visible effect.
     */
    private void registerDeviceToken(final int memberId, final String deviceId, final String deviceToken, final String deviceFrom, final String language) {

        JSONObject jb;
        RequestBody body = null;

        try {

            jb = new JSONObject();

            jb.put("memberId", memberId);
            jb.put("deviceId", deviceId);
            jb.put("deviceToken", deviceToken);
            jb.put("deviceFrom", deviceFrom);
            jb.put("language", language);

            body = RequestBody.create(MediaType.parse(ApiConfig.jsonContentType), jb.toString());

            ApiManager.getInstance().submitFeedback(new ResponseCallback<BaseResponse<SuccessBoolean>>() {

                @Override
                public void onSuccess(BaseResponse response) {


                    SuccessBoolean successBoolean = (SuccessBoolean) response.data;
                }

                @Override
                public void onError(String errorMessage, int errorCode) {

                    Log.d("MainActivity", "message" + errorMessage);
                }

            }, body);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Acts only on a scanner result with RESULT_OK and non-null data. codedContent carries the
     * scanned text and intentType chooses the flow. Only "service" starts any work.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        if(requestCode == scanRequestCode && resultCode == Activity.RESULT_OK && data != null){

            String reslutStr = data.getStringExtra("codedContent");
            String fromStr = data.getStringExtra("intentType");

            if("service".equals(fromStr)){

                loadServiceProduct(reslutStr);

            } else if("warranty".equals(fromStr)){

            } else if("asset".equals(fromStr)){

            }

        }

    }

    /**
     * Offline, it only shows a toast. Otherwise it looks up the scanned code with
     * fetchProductByQrCode. A non-null product opens ServiceAppointmentPersonalActivity with the
     * product under "QRCODE" and the entry "menuStartService". Null data does nothing. An error
     * shows a dialog with the server code and message.
     */
    private void loadServiceProduct(final String productCode) {

        if (!CommonUtils.isNetworkAvailable(this)) {
            CommonUtils.showToast(this,getResources().getString(R.string.network_error));

        } else {
            showProgress();

            ApiManager.getInstance().fetchProductByQrCode(new ResponseCallback<BaseResponse<ProductInfoFromQRCode>>() {

                @Override
                public void onSuccess(BaseResponse response) {

                    hideProgress();

                    try {

                        // The cast sits inside the try block, so an exception in this block, such
                        // as a ClassCastException from the cast, shows its message as a toast
                        // instead of ending the app.
                        scannedProductInfo = (ProductInfoFromQRCode) response.data;

                        if(scannedProductInfo != null) {

                            AppConstants.isAppInForeground = false;

                            AppConstants.serviceBookingEntry = "menuStartService";
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("QRCODE", scannedProductInfo);
                            ActivityUtils.startActivityWithExtras(MainActivity.this, bundle, ServiceAppointmentPersonalActivity.class);
                        }

                    } catch (Exception e) {
                        Toast.makeText(MainActivity.this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }

                }

                @Override
                public void onError(String errorMessage, int errorCode) {

                    hideProgress();

                    CommonUtils.showErrorDialog(MainActivity.this,errorCode,MainActivity.this.getResources().getString(R.string.change_request_error_title),errorMessage, MainActivity.this.getResources().getString(R.string.splash_dialog_ok));
                }

            }, productCode);
        }
    }

    // 從通知啟動時直接顯示通知彈窗
    private void handleIntentExtras() {
        // Reads the Type, MessageContent, Code, BusinessId and Id extras as strings. A dialog
        // opens only when MessageContent and BusinessId are both non-empty, and the message is
        // marked read only when Id is not 0. A non-numeric Id makes parseInt throw before the
        // dialog, the catch block takes over, and nothing is shown.
        try{
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {

                int messageId = 0;
                String title = bundle.getString("Type", "");
                String message = bundle.getString("MessageContent", "");
                String codeStr = bundle.getString("Code", "");
                String businessId = bundle.getString("BusinessId", "");
                messageId = Integer.parseInt(bundle.getString("Id", "0"));

                Logger.logInfo(className, "收到信息---title:" + title + " message:" + message + " code:" + codeStr + " businessId:" + businessId + " Id:" + messageId);

                if(!TextUtils.isEmpty(message) && !TextUtils.isEmpty(businessId)) {

                    showNotificationDialog(title,message, codeStr,businessId);
                    if(messageId != 0){
                        markNotificationRead(messageId);
                    }
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }


    }

    /**
     * Offline, it shows network_error and returns. Otherwise it posts memberId and deviceId,
     * passing pendingAction (null for a guest) along with the body. It counts entries whose
     * isIsRead is false: five entries with two unread give badge "2", unreadNotificationCount 2
     * and a launcher count of 2. Zero unread hides the badge and clears the launcher count. Null
     * data changes nothing.
     */
    private void loadNotificationCount(int memberId,String deviceId) {

        if(!CommonUtils.isNetworkAvailable(this)){

            showMessageRes(R.string.network_error);
            return;
        }

        JSONObject jb;
        RequestBody body = null;

        try {
            jb = new JSONObject();

            // The check uses the global id, not the parameter. Only when the global is empty are
            // both replaced by a fresh random id, which is not saved to SharedPrefs here.
            if(TextUtils.isEmpty(AppConstants.deviceId)) {
                AppConstants.deviceId = CommonUtils.generateRandomDigits();
                deviceId = AppConstants.deviceId;
            }

            jb.put("memberId", memberId);
            jb.put("deviceId", deviceId);

            body = RequestBody.create(MediaType.parse(ApiConfig.jsonContentType), jb.toString());

            ApiManager.getInstance().fetchNotifications(new ResponseCallback<BaseResponse<List<NotificationBean>>>() {

                @Override
                public void onSuccess(BaseResponse response) {

                    notifications = (List<NotificationBean>) response.data;

                    if(notifications != null){

                        int unReadCount = 0;
                        for(int i = 0; i < notifications.size(); i++){
                            if(!notifications.get(i).isIsRead()){
                                unReadCount++;
                            }
                        }

                        if (unReadCount != 0) {
                            emailBadge.showTextBadge(unReadCount + "");
                            AppConstants.unreadNotificationCount = unReadCount;

                            if(me.leolin.shortcutbadger.ShortcutBadger.isBadgeCounterSupported(MainActivity.this)){
                                me.leolin.shortcutbadger.ShortcutBadger.applyCount(MainActivity.this, AppConstants.unreadNotificationCount);
                            }

                        } else {
                            emailBadge.hiddenBadge();

                            if(me.leolin.shortcutbadger.ShortcutBadger.isBadgeCounterSupported(MainActivity.this)){
                                me.leolin.shortcutbadger.ShortcutBadger.removeCount(MainActivity.this);
                            }
                        }

                    }
                }

                @Override
                public void onError(String errorMessage, int errorCode) {

                }
            }, AppConstants.pendingAction,body);


        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Handles new intents delivered to this activity. Extras with AppConstants.resultKey route to
     * a screen: warranty list (argument 0), renewal list (argument 1), service records (screen 7)
     * or home. Without that key, the extras are treated as a push notification in the same way as
     * handleIntentExtras. Any exception, including a non-numeric Id, is ignored with nothing
     * shown.
     */
    @Override
    protected void onNewIntent(Intent intent) {

        super.onNewIntent(intent);
        try{
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                String result = bundle.getString(AppConstants.resultKey);
                if (!TextUtils.isEmpty(result)) {
                    // The two warranty routes clear isLoggedIn and isRememberMe, as the menu's
                    // registration entry does. A guest gets the "WARRANTY" guest page. Both routes
                    // use screen number 5.
                    if(result.equals(AppConstants.openWarrantyListKey)) {

                        AppConstants.isLoggedIn = false;
                        AppConstants.isRememberMe = false;

                        if(AppConstants.currentUser != null) {
                            navigationManager.showFragment(5, WarrantyStatusListFragment.newInstance(0), true);
                        } else {
                            //跳转至方案访客页
                            navigationManager.showFragment(5, GuestsFragment.newInstance("WARRANTY"), true);
                        }

                        backToHome = false;

                    } else if(result.equals(AppConstants.openWarrantyRenewalListKey)) {

                        AppConstants.isLoggedIn = false;
                        AppConstants.isRememberMe = false;

                        if(AppConstants.currentUser != null) {
                            navigationManager.showFragment(5, WarrantyStatusListFragment.newInstance(1), true);
                        } else {
                            //跳转至方案访客页
                            navigationManager.showFragment(5, GuestsFragment.newInstance("WARRANTY"), true);
                        }
                        backToHome = false;

                    } else if(result.equals(AppConstants.openServiceListKey)) {

                        navigationManager.showFragment(7, ServiceAppointmentRecodeListFragment.newInstance(), true);
                        backToHome = false;

                    } else if(result.equals(AppConstants.homepageKey)) {

                        navigationManager.showFragment(1, HomeFragment.initViews(), true);
                        backToHome = true;
                    }

                    // onResume follows onNewIntent, and onResume replaces the screen with home
                    // while this flag is true. Clearing it keeps the screen that was just routed
                    // to.
                    AppConstants.isAppInForeground = false;

                } else if (bundle != null) {

                    int messageId = 0;
                    String title = bundle.getString("Type", "");
                    String message = bundle.getString("MessageContent", "");
                    String codeStr = bundle.getString("Code", "");
                    String businessId = bundle.getString("BusinessId", "");
                    messageId = Integer.parseInt(bundle.getString("Id", "0"));

                    Logger.logInfo(className, "收到信息++++ title:" + title + " message:" + message + " code:" + codeStr + " businessId:" + businessId + " Id:" + messageId);

                    if(!TextUtils.isEmpty(message) && !TextUtils.isEmpty(businessId)) {

                        showNotificationDialog(title,message, codeStr,businessId);

                        if(messageId != 0){
                            markNotificationRead(messageId);
                        }
                    }
                }
            }
        }catch(Exception e){


        }

    }

}
