/*
 * Shows one notification fetched by the id passed in the intent extras, and opens a related screen
 * when the user taps the detail button. onCreate sizes the status bar spacer and starts
 * loadNotification. That request fills the title, time and content, decides whether the button row
 * is shown, and marks an unread notification as read. The loaded notification is kept in a field
 * because the detail tap reads its code and business id to choose the target screen in
 * navigateByNotificationCode.
 */
package com.evnevo.shunhing.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evnevo.shunhing.AppConstants;
import com.evnevo.shunhing.R;
import com.evnevo.shunhing.SHApplication;
import com.evnevo.shunhing.api.ApiManager;
import com.evnevo.shunhing.api.ResponseCallback;
import com.evnevo.shunhing.base.BaseActivity;
import com.evnevo.shunhing.model.BaseResponse;
import com.evnevo.shunhing.model.NotificationBean;
import com.evnevo.shunhing.ui.widgets.STextView;
import com.evnevo.shunhing.util.ActivityUtils;
import com.evnevo.shunhing.util.CommonUtils;
import com.evnevo.shunhing.util.ScreenUtils;

public class NotificationDetailActivity extends BaseActivity {

    @BindView(R.id.rl_top_bar)
    RelativeLayout mRlTopBar;

    @BindView(R.id.status_bar_view)
    View mStatusBarView;

    @BindView(R.id.tvBack)
    STextView mTvBack;

    @BindView(R.id.tvMsgTitle)
    TextView mTvMsgTitle;
    @BindView(R.id.tvTime)
    TextView mTvTime;
    @BindView(R.id.tvContent)
    TextView mTvContent;
    @BindView(R.id.tvDetail)
    TextView mTvDetail;
    @BindView(R.id.layoutBtn)
    LinearLayout mLayoutBtn;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;

    /**
     * Stays 0 when the extras carry no "notificationId" value.
     */
    int notificationId = 0;
    /**
     * Null until the detail request succeeds with data; it supplies the code and business id used
     * for navigation.
     */
    private NotificationBean notification;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_detail);
        ButterKnife.bind(this);
        registerActivity(this);

        ViewGroup.LayoutParams lp = mStatusBarView.getLayoutParams();
        lp.height = ScreenUtils.getStatusBarHeight(this);
        mStatusBarView.setLayoutParams(lp);

        // Without extras no request is made, so the title and content views keep their layout
        // contents.
        if (getIntent().getExtras() != null) {
            notificationId = getIntent().getExtras().getInt("notificationId", 0);
            loadNotification(notificationId);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The detail button is disabled just before navigating so a second tap cannot open the
        // target twice. Enabling it here makes it usable again when the user returns to this
        // screen.
        mTvDetail.setEnabled(true);
    }

    @OnClick(R.id.tvBack)
    public void onMTvBackClicked() {
        finish();
    }

    @OnClick(R.id.tvDetail)
    public void onMTvDetailClicked() {
        // A business id of 0 means there is no related record to open, so the tap does nothing.
        if (notification.getBusinessId() != 0) {
            mTvDetail.setEnabled(false);
            navigateByNotificationCode(notification.getCode(), notification.getBusinessId());
        }
    }

    /**
     * With no network it shows a message and makes no request, so the notification field stays
     * null.
     */
    private void loadNotification(Integer notificationId) {
        if (!CommonUtils.isNetworkAvailable(this)) {
            showMessageRes(R.string.network_error);
            return;
        }
        showProgress();
        ApiManager.getInstance().fetchNotificationDetail(new ResponseCallback<BaseResponse<NotificationBean>>() {
            @Override
            public void onSuccess(BaseResponse result) {
                hideProgress();
                notification = (NotificationBean) result.data;
                if (notification != null) {
                    // The button row is shown when the detail is not hidden, but the business-id
                    // check below can still hide it. For example, hideDetail false with businessId
                    // 0 ends as GONE.
                    if (!notification.isHideDetail()) {
                        mLayoutBtn.setVisibility(View.VISIBLE);
                    } else {
                        mLayoutBtn.setVisibility(View.GONE);
                    }
                    mTvMsgTitle.setText(notification.getTitle());
                    mTvTime.setText(notification.getSentOn());
                    mTvContent.setText(notification.getContent());
                    if (notification.getBusinessId() == 0) {
                        mLayoutBtn.setVisibility(View.GONE);
                    }
                    // The read mark is sent only for an unread notification with a non-zero id, so
                    // an already-read one triggers no extra request.
                    if (!notification.isIsRead() && notification.getId() != 0) {
                        markNotificationRead(notification.getId());
                    }
                } else {
                    CommonUtils.showErrorDialog(NotificationDetailActivity.this, AppConstants.sessionExpiredCode,
                            getResources().getString(R.string.change_request_error_title),
                            getString(R.string.http_system_error),
                            getResources().getString(R.string.splash_dialog_ok));
                }
            }

            @Override
            public void onError(String errMsg, int errCode) {
                hideProgress();
                // A failed load leaves the notification field null and the text views unchanged.
                CommonUtils.showErrorDialog(NotificationDetailActivity.this, errCode,
                        getResources().getString(R.string.change_request_error_title),
                        errMsg, getResources().getString(R.string.splash_dialog_ok));
            }
        }, AppConstants.pendingAction, notificationId);
    }

    /**
     * Maps the notification code to a screen and passes businessId as the extra that screen reads.
     * N001 and N002 open the profile without extras. N003 and N004 pass it as "warrantyId". N005
     * and N006 also pass "type" 1 or 2. N007 and N008 pass it as "serviceId". Any other code opens
     * nothing.
     */
    private void navigateByNotificationCode(String code, int businessId) {
        // The code must be non-null, because equals is called on it directly.
        if (code.equals("N001")) {
            ActivityUtils.startActivity(this, MyProfileActivity.class);
        } else if (code.equals("N002")) {
            ActivityUtils.startActivity(this, MyProfileActivity.class);
        } else if (code.equals("N003")) {
            Bundle bundle = new Bundle();
            bundle.putInt("warrantyId", businessId);
            ActivityUtils.startActivityWithExtras(this, bundle, ApplicationDetailsActivity.class);
            // Only the warranty branches add this activity to the application's activities list;
            // the service appointment branches do not.
            SHApplication.getInstance().activities.add(this);
        } else if (code.equals("N004")) {
            Bundle bundle = new Bundle();
            bundle.putInt("warrantyId", businessId);
            ActivityUtils.startActivityWithExtras(this, bundle, ApplicationDetailsActivity.class);
            SHApplication.getInstance().activities.add(this);
        } else if (code.equals("N005")) {
            Bundle bundle = new Bundle();
            bundle.putInt("type", 1);
            bundle.putInt("warrantyId", businessId);
            ActivityUtils.startActivityWithExtras(this, bundle, WarrantyRenewalExtensionActivity.class);
            SHApplication.getInstance().activities.add(this);
        } else if (code.equals("N006")) {
            Bundle bundle = new Bundle();
            bundle.putInt("type", 2);
            bundle.putInt("warrantyId", businessId);
            ActivityUtils.startActivityWithExtras(this, bundle, WarrantyRenewalExtensionActivity.class);
            SHApplication.getInstance().activities.add(this);
        } else if (code.equals("N007")) {
            // N007 and N008 differ only in their target screen: the successful or the unsuccessful
            // appointment details.
            Bundle bundle = new Bundle();
            bundle.putInt("serviceId", businessId);
            ActivityUtils.startActivityWithExtras(this, bundle, ServiceAppointmentSuccessfulDetailsActivity.class);
        } else if (code.equals("N008")) {
            Bundle bundle = new Bundle();
            bundle.putInt("serviceId", businessId);
            ActivityUtils.startActivityWithExtras(this, bundle, ServiceAppointmentUnSuccessfulDetailsActivity.class);
        }
    }
}
