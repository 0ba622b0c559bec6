/*
 * Shows the signed-in member's notifications in a pull-to-refresh list, from which items can be
 * deleted or opened in a detail screen. loadNotifications posts the member id and device id as
 * JSON. From the reply it counts unread items to set or clear the launcher icon badge, and it
 * rebuilds the adapter from the returned list, which becomes the notifications field that the
 * click handlers index into. The list loads on create, on every resume and on pull-to-refresh. A
 * delete first asks for confirmation, then sends the item's id, and removes the item locally only
 * after the server succeeds.
 */
package com.evnevo.shunhing.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evnevo.shunhing.R;
import com.evnevo.shunhing.SHApplication;
import com.evnevo.shunhing.AppConstants;
import com.evnevo.shunhing.api.ApiConfig;
import com.evnevo.shunhing.api.ApiManager;
import com.evnevo.shunhing.api.ResponseCallback;
import com.evnevo.shunhing.adapter.NotificationsListAdapter;
import com.evnevo.shunhing.util.ScreenUtils;
import com.evnevo.shunhing.util.ActivityUtils;
import com.evnevo.shunhing.util.CommonUtils;
import com.evnevo.shunhing.base.BaseActivity;
import com.evnevo.shunhing.model.BaseResponse;
import com.evnevo.shunhing.model.NotificationBean;
import com.evnevo.shunhing.model.SuccessBoolean;
import com.evnevo.shunhing.ui.callback.ItemClickListener;
import com.evnevo.shunhing.ui.callback.PositionCallback;
import com.evnevo.shunhing.ui.widgets.STextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.List;

import me.leolin.shortcutbadger.ShortcutBadger;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotificationsListActivity extends BaseActivity implements PositionCallback, ItemClickListener {
  @BindView(R.id.status_bar_view) View mStatusBarView;
  @BindView(R.id.tvBack) STextView mTvBack;
  @BindView(R.id.tvTitle) TextView mTvTitle;
  @BindView(R.id.rvContent) RecyclerView mRvContent;
  @BindView(R.id.refreshLayout) SmartRefreshLayout mRefreshLayout;
  @BindView(R.id.classHeader) ClassicsHeader mClassHeader;
  private NotificationsListAdapter adapter;
  /**
   * Stays 0 when no user is signed in, and that 0 is then sent as memberId.
   */
  private int memberId = 0;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_notifications_list);
    // Must follow setContentView, since ButterKnife looks the annotated views up in the layout
    // just set.
    ButterKnife.bind(this);
    registerActivity(this);
    // Sizes the placeholder view to the status bar height so the top bar content starts below the
    // status bar.
    ViewGroup.LayoutParams lp = mStatusBarView.getLayoutParams();
    lp.height = ScreenUtils.getStatusBarHeight(this);
    mStatusBarView.setLayoutParams(lp);
    if(AppConstants.currentUser != null) {
      memberId = AppConstants.currentUser.getMemberId();
    }
    loadNotifications(memberId, AppConstants.deviceId);
  }

  @OnClick(R.id.tvBack)
  public void onMTvBackClicked() {
    finish();
  }

  /**
   * Called only after a non-empty list has loaded, so pull-to-refresh works only from then on.
   * Load-more stays off and the header hides its last-update time.
   */
  private void setupRefresh() {
    mRefreshLayout.setEnableLoadMore(false);
    mRefreshLayout.setEnableRefresh(true);
    mClassHeader.setEnableLastTime(false);
    mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
          @Override
          public void onRefresh(RefreshLayout refreshLayout) {
            loadNotifications(memberId, AppConstants.deviceId);
          }
        }

    );
  }

  /**
   * Null until the first non-empty reply, then replaced rather than merged by each later one.
   * onItemClick and deleteNotification index into it by adapter position.
   */
  private List<NotificationBean> notifications;

  /**
   * With no network it shows an error and ends any running refresh animation without calling the
   * server.
   */
  private void loadNotifications(final int id, String serialNumber) {
    if(!CommonUtils.isNetworkAvailable(this)) {
      showMessageRes(R.string.network_error);
      mRefreshLayout.finishRefresh();
      return;
    }
    showProgress();
    JSONObject jsonParam = new JSONObject();
    try {
      // An empty stored device id is replaced by random digits and saved globally, so this request
      // and later ones send the same value.
      if(TextUtils.isEmpty(AppConstants.deviceId)) {
        AppConstants.deviceId = CommonUtils.generateRandomDigits();
        serialNumber = AppConstants.deviceId;
      }
      jsonParam.put("memberId", id);
      jsonParam.put("deviceId", serialNumber);
      RequestBody body = RequestBody.create(MediaType.parse(ApiConfig.jsonContentType), jsonParam.toString());
      ApiManager.getInstance().fetchNotifications(new ResponseCallback<BaseResponse<List<NotificationBean>>>() {
        @Override
        public void onSuccess(BaseResponse response) {
          hideProgress();
          mRefreshLayout.finishRefresh();
          // An empty or null list leaves the current list, adapter and badge as they were.
          List<NotificationBean> data = (List<NotificationBean>)response.data;
          if(data != null && data.size() != 0) {
            notifications = data;
            int unreadNumber = 0;
            // Counts the items whose read flag is false. For example, 5 items of which 2 are read
            // give 3, which becomes the badge number where the launcher supports badges.
            for(int i = 0; i < notifications.size(); i++) {
              if(!notifications.get(i).isIsRead()) {
                unreadNumber = unreadNumber + 1;
              }
            }
            if(unreadNumber != 0) {
              AppConstants.unreadNotificationCount = unreadNumber;
              if(ShortcutBadger.isBadgeCounterSupported(NotificationsListActivity.this)) {
                ShortcutBadger.applyCount(NotificationsListActivity.this, AppConstants.unreadNotificationCount);
              }
            } else {
              // With no unread items, the badge is removed instead of being set to 0.
              if(ShortcutBadger.isBadgeCounterSupported(NotificationsListActivity.this)) {
                ShortcutBadger.removeCount(NotificationsListActivity.this);
              }
            }
            // A new adapter is built on every successful load, so both click listeners are
            // attached to it again each time.
            adapter = new NotificationsListAdapter(notifications);
            mRvContent.setAdapter(adapter);
            adapter.setDeleteClickListener(NotificationsListActivity.this);
            adapter.setItemClickListener(NotificationsListActivity.this);
            mRvContent.setLayoutManager(new LinearLayoutManager(NotificationsListActivity.this));
            setupRefresh();
          }
        }

        @Override
        public void onError(String message, int code) {
          hideProgress();
          mRefreshLayout.finishRefresh();
          CommonUtils.showToast(NotificationsListActivity.this, message);
          // Failures are reported twice, as a toast and as an error dialog.
          CommonUtils.showErrorDialog(NotificationsListActivity.this, code, getString(R.string.change_request_error_title), message, getString(R.string.splash_dialog_ok));
        }
      }, AppConstants.pendingAction, body);
    } catch(JSONException e) {
      e.printStackTrace();
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Reloads on every resume, including on return from the detail screen.
    loadNotifications(memberId, AppConstants.deviceId);
    if(!NotificationManagerCompat.from(SHApplication.getInstance().getApplicationContext()).areNotificationsEnabled()) {
      showNotificationSettingsDialog();
    }
    // Turns delete and item clicks back on in the adapter, once a list has loaded.
    if(adapter != null) {
      adapter.setDeleteClickEnabled(true);
      adapter.setItemClickEnabled(true);
    }
  }

  @Override
  protected void onDestroy() {
    // Empties the application's shared activity list, to which onItemClick adds this screen before
    // opening a detail screen.
    if(SHApplication.getInstance().activities.size() != 0) {
      SHApplication.getInstance().activities.clear();
    }
    super.onDestroy();
  }

  // Shows a dialog that leads the user to this app's system settings page
  private void showNotificationSettingsDialog() {
    // A tap outside can't close this dialog. Its button dismisses it and opens this app's details
    // page in system settings; any failure to start that page is only logged.
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    View decorView = View.inflate(this, R.layout.splash_dialog, null);
    TextView ok = decorView.findViewById(R.id.tv_ok);
    ok.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if(view.getId() == R.id.tv_ok) {
          alertDialog.dismiss();
          try {
            Intent intent = new Intent();
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", SHApplication.getInstance().getPackageName(), null));
            startActivity(intent);
          } catch(Exception e) {
            e.printStackTrace();
          }
        }
      }
    });
    builder.setView(decorView);
    alertDialog = builder.create();
    alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    alertDialog.setCanceledOnTouchOutside(false);
    alertDialog.show();
  }

  /**
   * Any other event code is ignored.
   */
  @Override
  public void onSelected(int position, int event) {
    // event 1 asks to delete the item
    if(event == 1) {
      showDeleteDialog(position);
    }
  }

  @Override
  public void onItemClick(int position) {
    // Opens the detail screen only for a position inside the list. For example, with 3 items,
    // position 3 fails the test and the adapter redraws from the current list instead.
    if(position <= notifications.size() - 1) {
      Bundle bundle = new Bundle();
      // The detail screen receives only the notification's id, under "notificationId".
      bundle.putInt("notificationId", notifications.get(position).getId());
      ActivityUtils.startActivityWithExtras(this, bundle, NotificationDetailActivity.class);
      SHApplication.getInstance().activities.add(this);
    } else {
      adapter.notifyDataSetChanged();
    }
  }

  /**
   * Neither an outside tap nor back closes this dialog, so one of its two buttons must.
   */
  private void showDeleteDialog(final int position) {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    View view = View.inflate(this, R.layout.dialog_delete_asset, null);
    TextView tvTitle = view.findViewById(R.id.tvTitle);
    TextView tvConfirm = view.findViewById(R.id.tvConfirm);
    TextView tvDismiss = view.findViewById(R.id.tvDismiss);
    tvTitle.setText(R.string.message_list_delete_title);
    View.OnClickListener onClickListener = new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        switch(v.getId()) {
          case R.id.tvConfirm:
            alertDialog.dismiss();
            deleteNotification(position);
            break;
          case R.id.tvDismiss:
            // Cancelling redraws the row at position and leaves the list unchanged.
            if(adapter != null) {
              adapter.notifyItemChanged(position);
            }
            alertDialog.dismiss();
            break;
          default:
        }
      }
    };
    tvConfirm.setOnClickListener(onClickListener);
    tvDismiss.setOnClickListener(onClickListener);
    builder.setView(view);
    alertDialog = builder.create();
    alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    alertDialog.setCanceledOnTouchOutside(false);
    alertDialog.setCancelable(false);
    // Whichever button closes the dialog, delete clicks are turned back on in the adapter.
    alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
      @Override
      public void onDismiss(DialogInterface dialogInterface) {
        adapter.setDeleteClickEnabled(true);
      }
    });
    alertDialog.show();
  }

  /**
   * Sends the id of the item at position as a one-element "ids" array. The local list changes only
   * when the server reports success.
   */
  private void deleteNotification(final int position) {
    showProgress();
    try {
      JSONArray idArray = new JSONArray();
      idArray.put(notifications.get(position).getId());
      JSONObject jsonParam = new JSONObject();
      jsonParam.put("ids", idArray);
      RequestBody body = RequestBody.create(MediaType.parse(ApiConfig.jsonContentType), jsonParam.toString());
      ApiManager.getInstance().markNotificationsRead(new ResponseCallback<BaseResponse<SuccessBoolean>>() {
        @Override
        public void onSuccess(BaseResponse response) {
          // Removal shifts every later item down by one, so the range call rebinds them with their
          // new positions. For example, deleting position 1 from 5 items leaves 4 and rebinds
          // positions 1 to 3.
          notifications.remove(position);
          if(adapter != null) {
            adapter.notifyItemRemoved(position);
            adapter.notifyItemRangeChanged(position, notifications.size() - position);
          }
          hideProgress();
        }

        @Override
        public void onError(String message, int code) {
          hideProgress();
          CommonUtils.showErrorDialog(NotificationsListActivity.this, code, getResources().getString(R.string.change_request_error_title), message, getResources().getString(R.string.splash_dialog_ok));
          // On failure the row is redrawn in place and stays in the list.
          if(adapter != null) {
            adapter.notifyItemChanged(position);
          }
        }
      }, AppConstants.pendingAction, body);
    } catch(Exception e) {
      hideProgress();
      e.printStackTrace();
    }
  }
}
