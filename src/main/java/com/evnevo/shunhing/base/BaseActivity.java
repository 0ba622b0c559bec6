/*
 * Provides a base activity that is locked to portrait, draws under a transparent status bar, keeps
 * one loading dialog, and turns "open_notification" broadcasts into an in-app dialog. The
 * broadcast receiver is registered in onResume and unregistered in onPause or onDestroy, so only
 * the resumed activity reacts. On a broadcast, the receiver dismisses any open dialog and shows a
 * new one through showNotificationDialog. It also passes the notification's Id to
 * markNotificationRead, which calls ApiManager.deleteNotification. Tapping OK calls
 * navigateByNotificationCode, which maps the code to a screen and passes the parsed businessId as
 * that screen's extra. Fragments reach the loading dialog, the menu and navigation through the
 * BaseHost interface.
 */
package com.evnevo.shunhing.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.evnevo.shunhing.AppConstants;
import com.evnevo.shunhing.R;
import com.evnevo.shunhing.SHApplication;
import com.evnevo.shunhing.activity.ApplicationDetailsActivity;
import com.evnevo.shunhing.activity.MyProfileActivity;
import com.evnevo.shunhing.activity.ServiceAppointmentSuccessfulDetailsActivity;
import com.evnevo.shunhing.activity.ServiceAppointmentUnSuccessfulDetailsActivity;
import com.evnevo.shunhing.activity.WarrantyRenewalExtensionActivity;
import com.evnevo.shunhing.api.ApiManager;
import com.evnevo.shunhing.api.ResponseCallback;
import com.evnevo.shunhing.model.BaseResponse;
import com.evnevo.shunhing.model.SuccessBoolean;
import com.evnevo.shunhing.ui.navigationmanager.NavigationManager;
import com.evnevo.shunhing.util.ActivityUtils;
import com.evnevo.shunhing.util.CommonUtils;
import com.evnevo.shunhing.util.LanguageManager;
import com.evnevo.shunhing.util.Logger;
import com.evnevo.shunhing.util.ScreenUtils;

public class BaseActivity extends AppCompatActivity implements BaseHost{
    /**
     * Simple class name of the concrete subclass, used as the log tag when a notification arrives.
     */
    protected String className;
    protected android.support.v7.app.AlertDialog alertDialog;
    protected ProgressDialog progressDialog;

    /**
     * Static, so one value is shared by every activity in the process; -1 means not measured yet,
     * so the height is read once and then reused.
     */
    protected static int statusBarHeight=-1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        className = this.getClass().getSimpleName();

        // On KitKat only the translucent flag is available; from Lollipop on, the
        // system-bar-background flag and a transparent status bar color also apply, so content is
        // laid out beneath the status bar, which fragments offset with statusBarHeight.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(android.R.color.transparent));
        }

        if(statusBarHeight==-1){
            statusBarHeight= ScreenUtils.getStatusBarHeight(this);
        }
    }

    /**
     * Creates the loading dialog on first use and reuses that same instance on later calls; any
     * exception is printed and swallowed, so callers never fail here.
     */
    public void showProgress() {
        try{
            if (progressDialog == null) {
                progressDialog = ProgressDialog.show(this, "", getResources().getString(R.string.loading), true);
            }
            progressDialog.show();
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    public void hideProgress() {
        try{
            // Dismisses only while the activity is neither finishing nor destroyed, because
            // dismissing a dialog attached to a dead window can throw.
            if (progressDialog != null && progressDialog.isShowing() && !isFinishing() && !isDestroyed()) {
                progressDialog.dismiss();
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }




    /**
     * Both calls delegate to the SHApplication singleton, which keeps the activities that exitApp
     * acts on.
     */
    public void registerActivity(Activity activity) {
        SHApplication.getInstance().addActivity(activity);
    }

    public void exitApp() {
        SHApplication.getInstance().closeAllActivities();
    }



    @Override
    protected void attachBaseContext(Context newBase) {
        // Every resource lookup in the activity goes through the context that LanguageManager
        // returns instead of the raw base context.
        super.attachBaseContext(LanguageManager.wrapContext(newBase));
    }

    private BroadcastReceiver notificationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String title = intent.getStringExtra("title");
            String message = intent.getStringExtra("message");
            String code = intent.getStringExtra("code");
            String businessId = intent.getStringExtra("businessId");
            // A missing or non-numeric "Id" extra falls back to 0 (parseInt also throws
            // NumberFormatException on null); for example "42" gives 42 and "abc" gives 0, and 0
            // means no read request is sent.
            int Id = 0;
            try {
                Id = Integer.parseInt(intent.getStringExtra("Id"));
            } catch (NumberFormatException e) {
                Id = 0;
            }

            // Closes any dialog already open before showing the new notification, so only one is
            // visible at a time.
            if (alertDialog != null) {
                alertDialog.dismiss();
            }
            Logger.logInfo(className, "收到信息" + "***" + "title:" + title + " message:" + message + " code:" + code + " businessId:" + businessId + " Id:" + Id);
            // A broadcast is only logged unless both message and businessId are non-empty; the
            // read request goes out only after the dialog is shown and only for a non-zero Id.
            if (!TextUtils.isEmpty(message) && !TextUtils.isEmpty(businessId)) {

                showNotificationDialog(title, message, code, businessId);
                if (Id != 0) {
                    markNotificationRead(Id);
                }
            }

        }
    };

    /**
     * Tracks registration because onResume can run many times, and unregisterReceiver throws
     * IllegalArgumentException for a receiver that is not registered.
     */
    private boolean receiverRegistered = false;

    private void registerNotificationReceiver() {
        if (!receiverRegistered) {
            final IntentFilter filter = new IntentFilter();
            filter.addAction("open_notification");
            receiverRegistered = true;
            registerReceiver(notificationReceiver, filter);
        }

    }

    private void unregisterNotificationReceiver() {
        receiverRegistered = false;
        unregisterReceiver(notificationReceiver);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregisters on pause so that a background activity in the back stack never shows
        // notification dialogs.
        if (receiverRegistered) {
            unregisterNotificationReceiver();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerNotificationReceiver();

    }

    @Override
    protected void onDestroy() {
        // Dismisses the loading dialog before the window goes away so that it is not left attached
        // to a destroyed activity.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
        // Normally already cleared by onPause; the flag check avoids a second unregister.
        if (receiverRegistered) {
            unregisterNotificationReceiver();
        }
    }

    protected void showNotificationDialog(final String title, final String message, final String code, String businessId) {
        try {
            if (alertDialog != null && alertDialog.isShowing()) {
                alertDialog.dismiss();
            }
            int notificationId;
            android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
            View localView = View.inflate(this, R.layout.notification_dialog, null);
            // businessId becomes the target id: "15" gives 15, while null or "x" gives 0.
            if (businessId != null) {
                try {
                    notificationId = Integer.parseInt(businessId);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    notificationId = 0;
                }
            } else {
                notificationId = 0;
            }


            TextView title_text = localView.findViewById(R.id.ntf_title);
            TextView message_text = localView.findViewById(R.id.tv_des);
            TextView ok = localView.findViewById(R.id.tv_ok);
            TextView cancel = localView.findViewById(R.id.tv_cancel);
            title_text.setText(title);
            message_text.setText(message);
            // Holds a final copy so the click listener can capture the parsed id.
            final int targetId = notificationId;
            View.OnClickListener l = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.tv_ok:
                            alertDialog.dismiss();
                            navigateByNotificationCode(code, targetId);
                            break;
                        case R.id.tv_cancel:
                            alertDialog.dismiss();
                            break;
                    }
                }
            };
            // With id 0 the OK button is removed, so the dialog offers only Cancel and never
            // navigates without a target.
            if (notificationId == 0) {
                ok.setVisibility(View.GONE);
            } else {
                ok.setOnClickListener(l);
            }
            cancel.setOnClickListener(l);
            builder.setView(localView);
            alertDialog = builder.create();
            Window window = alertDialog.getWindow();
            // A transparent window background lets the custom layout's own shape show instead of
            // the default dialog frame.
            window.setBackgroundDrawableResource(android.R.color.transparent);
            // Touches outside are ignored, so the user must close the dialog with one of its
            // buttons.
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Without a network it shows a toast and sends nothing; a successful response is ignored, and
     * an error is shown as a dialog with the server message and error code.
     */
    public void markNotificationRead(Integer notificationId) {
        if (!CommonUtils.isNetworkAvailable(this)) {
            showMessageRes(R.string.network_error);
            return;
        }
        ApiManager.getInstance().deleteNotification(new ResponseCallback<BaseResponse<SuccessBoolean>>() {
            @Override
            public void onSuccess(BaseResponse<SuccessBoolean> response) {

            }

            @Override
            public void onError(String msg, int errorCode) {
                CommonUtils.showErrorDialog(BaseActivity.this, errorCode, BaseActivity.this.getResources().getString(R.string.change_request_error_title), msg, BaseActivity.this.getResources().getString(R.string.splash_dialog_ok));
            }
        }, AppConstants.pendingAction, notificationId);
    }

    /**
     * Codes N001 and N002 open the profile; N003 and N004 open application details with
     * warrantyId; N005 and N006 open warranty renewal with type 1 or 2; N007 and N008 open the
     * successful or unsuccessful service screen with serviceId. Any other code does nothing.
     */
    private void navigateByNotificationCode(String code, int id) {


        if (code.equals("N001")) {

            ActivityUtils.startActivity(this, MyProfileActivity.class);

        } else if (code.equals("N002")) {


            ActivityUtils.startActivity(this, MyProfileActivity.class);


        } else if (code.equals("N003")) {


            Bundle args = new Bundle();
            args.putInt("warrantyId", id);
            ActivityUtils.startActivityWithExtras(this, args, ApplicationDetailsActivity.class);


        } else if (code.equals("N004")) {


            Bundle args = new Bundle();
            args.putInt("warrantyId", id);
            ActivityUtils.startActivityWithExtras(this, args, ApplicationDetailsActivity.class);


        } else if (code.equals("N005")) {


            Bundle args = new Bundle();
            args.putInt("type", 1);
            args.putInt("warrantyId", id);
            ActivityUtils.startActivityWithExtras(this, args, WarrantyRenewalExtensionActivity.class);


        } else if (code.equals("N006")) {

            Bundle args = new Bundle();
            args.putInt("type", 2);
            args.putInt("warrantyId", id);
            ActivityUtils.startActivityWithExtras(this, args, WarrantyRenewalExtensionActivity.class);


        } else if (code.equals("N007")) {

            Bundle args = new Bundle();
            args.putInt("serviceId", id);
            ActivityUtils.startActivityWithExtras(this, args, ServiceAppointmentSuccessfulDetailsActivity.class);

        } else if (code.equals("N008")) {

            Bundle args = new Bundle();
            args.putInt("serviceId", id);
            ActivityUtils.startActivityWithExtras(this, args, ServiceAppointmentUnSuccessfulDetailsActivity.class);


        }

    }

    /**
     * Both show a toast; the Res variant resolves a string resource first.
     */
    public void showMessage(String message) {
        CommonUtils.showToast(this, message);
    }

    public void showMessageRes(int messageRes) {
        CommonUtils.showToast(this, getString(messageRes));
    }

    /**
     * A no-op by default; activities with a menu override it, and BaseFragment.onMenuIconClick
     * forwards here.
     */
    @Override
    public void onMenuClick() {

    }

    /**
     * Returns null unless a subclass overrides it; BaseFragment reads this value in
     * onActivityCreated.
     */
    @Override
    public NavigationManager getNavigationManager() {
        return null;
    }
}
