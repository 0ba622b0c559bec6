/*
 * Connects ChangePassWordActivity's views and clicks. The constructor finds each view by id in
 * source, assigns it to the activity's matching field, and for each of the six clickable ids
 * attaches a DebouncingOnClickListener that forwards to the activity's onClick. The clickable
 * views are also kept in private fields, so unbind can detach their listeners after clearing the
 * activity's fields. unbind may succeed only once per instance.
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

public class ChangePassWordActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private ChangePassWordActivity target;

  /**
   * Clickable views kept only so unbind can remove their listeners; the back icon and save views
   * have no matching field on the activity.
   */
  private View viewChangeCpwdShow;

  private View viewBackIcon;

  private View viewChangePwdShow;

  private View viewChangeOldShow;

  private View viewChangeSubmit;

  private View viewSave;

  public ChangePassWordActivity_ViewBinding(final ChangePassWordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception quoting the description string when the id is absent
    // from source, so a layout missing any of these ids stops the binding.
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.tvChangeOldPwd = Utils.findRequiredViewAsType(source, R.id.tv_change_old_pwd, "field 'tvChangeOldPwd'", TextView.class);
    target.etChangeOldPwd = Utils.findRequiredViewAsType(source, R.id.et_change_old_pwd, "field 'etChangeOldPwd'", SEditText.class);
    // Views that are both fields and click targets are found once, type-checked by castView,
    // stored, and then given a listener.
    view = Utils.findRequiredView(source, R.id.tv_change_old_show, "field 'tvChangeOldShow' and method 'onClick'");
    target.tvChangeOldShow = Utils.castView(view, R.id.tv_change_old_show, "field 'tvChangeOldShow'", TextView.class);
    viewChangeOldShow = view;
    // DebouncingOnClickListener drops a click that arrives before the previous click's handling is
    // re-enabled, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvChangeNewPwd = Utils.findRequiredViewAsType(source, R.id.tv_change_new_pwd, "field 'tvChangeNewPwd'", TextView.class);
    target.etChangeNewPwd = Utils.findRequiredViewAsType(source, R.id.et_change_new_pwd, "field 'etChangeNewPwd'", SEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_change_pwd_show, "field 'tvChangePwdShow' and method 'onClick'");
    target.tvChangePwdShow = Utils.castView(view, R.id.tv_change_pwd_show, "field 'tvChangePwdShow'", TextView.class);
    viewChangePwdShow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvChangeNewCpwd = Utils.findRequiredViewAsType(source, R.id.tv_change_new_cpwd, "field 'tvChangeNewCpwd'", TextView.class);
    target.etChangeNewCpwd = Utils.findRequiredViewAsType(source, R.id.et_change_new_cpwd, "field 'etChangeNewCpwd'", SEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_change_cpwd_show, "field 'tvChangeCpwdShow' and method 'onClick'");
    target.tvChangeCpwdShow = Utils.castView(view, R.id.tv_change_cpwd_show, "field 'tvChangeCpwdShow'", TextView.class);
    viewChangeCpwdShow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llConfirmPwdError = Utils.findRequiredViewAsType(source, R.id.ll_confirm_pwd_error, "field 'llConfirmPwdError'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_change_submit, "field 'tvChangeSubmit' and method 'onClick'");
    target.tvChangeSubmit = Utils.castView(view, R.id.tv_change_submit, "field 'tvChangeSubmit'", TextView.class);
    viewChangeSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llPwdError = Utils.findRequiredViewAsType(source, R.id.ll_pwd_error, "field 'llPwdError'", LinearLayout.class);
    // Back and save are bound to onClick only, so they need no type check or field assignment.
    view = Utils.findRequiredView(source, R.id.tv_back_icon, "method 'onClick'");
    viewBackIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClick'");
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ChangePassWordActivity target = this.target;
    // A second call throws here instead of reaching the listener views, which were nulled by the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every view field this binding set on the activity.
    target.statusBarView = null;
    target.tvChangeOldPwd = null;
    target.etChangeOldPwd = null;
    target.tvChangeOldShow = null;
    target.tvChangeNewPwd = null;
    target.etChangeNewPwd = null;
    target.tvChangePwdShow = null;
    target.tvChangeNewCpwd = null;
    target.etChangeNewCpwd = null;
    target.tvChangeCpwdShow = null;
    target.llConfirmPwdError = null;
    target.tvChangeSubmit = null;
    target.llPwdError = null;

    // Removing the forwarding listeners stops these views from holding a reference to the activity
    // through them.
    viewChangeOldShow.setOnClickListener(null);
    viewChangeOldShow = null;
    viewChangePwdShow.setOnClickListener(null);
    viewChangePwdShow = null;
    viewChangeCpwdShow.setOnClickListener(null);
    viewChangeCpwdShow = null;
    viewChangeSubmit.setOnClickListener(null);
    viewChangeSubmit = null;
    viewBackIcon.setOnClickListener(null);
    viewBackIcon = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
  }
}
