/*
 * Binds nine fields of ChangeMobileNoActivity. It sends debounced clicks on three views, the
 * password toggle, the back icon and the submit view, to the activity's single onClick, which
 * tells them apart by view id. Each clickable view is kept in its own field so unbind can detach
 * its listener. unbind also nulls the activity's fields and may run only once.
 */
package com.evnevo.shunhing.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnevo.shunhing.R;
import com.evnevo.shunhing.ui.widgets.SEditText;

public class ChangeMobileNoActivity_ViewBinding implements Unbinder {
  private ChangeMobileNoActivity target;

  private View tvPwdShowView;

  private View tvBackIconView;

  private View tvChangeSubmitView;

  public ChangeMobileNoActivity_ViewBinding(final ChangeMobileNoActivity target, View source) {
    this.target = target;

    View view;
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", SEditText.class);
    target.etChangeMobileNo = Utils.findRequiredViewAsType(source, R.id.et_change_mobile_no, "field 'etChangeMobileNo'", SEditText.class);
    // tv_pwd_show is both a field and a click target, so the view found here is cast for the field
    // and also kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_pwd_show, "field 'tvPwdShow' and method 'onClick'");
    target.tvPwdShow = Utils.castView(view, R.id.tv_pwd_show, "field 'tvPwdShow'", TextView.class);
    tvPwdShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed on so onClick can pick its branch from the view id.
        target.onClick(v);
      }
    });
    target.tvPwd = Utils.findRequiredViewAsType(source, R.id.tv_pwd, "field 'tvPwd'", TextView.class);
    target.tvChangeMobileNo = Utils.findRequiredViewAsType(source, R.id.tv_change_mobile_no, "field 'tvChangeMobileNo'", TextView.class);
    target.llPwdError = Utils.findRequiredViewAsType(source, R.id.ll_pwd_error, "field 'llPwdError'", LinearLayout.class);
    target.llPhoneError = Utils.findRequiredViewAsType(source, R.id.ll_phone_error, "field 'llPhoneError'", LinearLayout.class);
    target.mTvMobileNoError = Utils.findRequiredViewAsType(source, R.id.tvMobileNoError, "field 'mTvMobileNoError'", TextView.class);
    // The back icon and submit views have no field on the activity; the fields kept here are the
    // only references used to release their listeners.
    view = Utils.findRequiredView(source, R.id.tv_back_icon, "method 'onClick'");
    tvBackIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_submit, "method 'onClick'");
    tvChangeSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ChangeMobileNoActivity target = this.target;
    // A second unbind throws, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBarView = null;
    target.etPwd = null;
    target.etChangeMobileNo = null;
    target.tvPwdShow = null;
    target.tvPwd = null;
    target.tvChangeMobileNo = null;
    target.llPwdError = null;
    target.llPhoneError = null;
    target.mTvMobileNoError = null;

    // Clearing each listener drops the anonymous listener, which holds the captured target, so the
    // views no longer keep the activity reachable.
    tvPwdShowView.setOnClickListener(null);
    tvPwdShowView = null;
    tvBackIconView.setOnClickListener(null);
    tvBackIconView = null;
    tvChangeSubmitView.setOnClickListener(null);
    tvChangeSubmitView = null;
  }
}
