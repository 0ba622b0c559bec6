/*
 * Connects ForgetNewPassWordActivity's bound fields and click handler to its layout;
 * ButterKnife.bind in onCreate builds it with the activity and its root view. The constructor
 * looks up each view, assigns the nine fields, and routes clicks on five views to target.onClick.
 * It keeps a reference to each clicked view so that unbind can later remove the listeners. unbind
 * clears the fields and detaches the listeners, and may run only once.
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

public class ForgetNewPassWordActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value means the bindings were already released.
   */
  private ForgetNewPassWordActivity target;

  /**
   * Kept only so unbind can remove the listener; tv_back_icon, tv_sms_ok_submit and tv_cancel have
   * no matching field in the activity.
   */
  private View viewTvCancel;

  private View viewTvBackIcon;

  private View viewTvCpwdShow;

  private View viewTvPwdShow;

  private View viewTvSmsOkSubmit;

  public ForgetNewPassWordActivity_ViewBinding(final ForgetNewPassWordActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, using the description string
    // in its message; castView then checks the view is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_pwd_show, "field 'tvPwdShow' and method 'onClick'");
    target.tvPwdShow = Utils.castView(view, R.id.tv_pwd_show, "field 'tvPwdShow'", TextView.class);
    viewTvPwdShow = view;
    // DebouncingOnClickListener ignores taps that arrive too quickly after the previous one, then
    // hands the view to the activity's single onClick switch, which branches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cpwd_show, "field 'tvCpwdShow' and method 'onClick'");
    target.tvCpwdShow = Utils.castView(view, R.id.tv_cpwd_show, "field 'tvCpwdShow'", TextView.class);
    viewTvCpwdShow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // statusBarView is declared as a plain View, so it needs no type check; the others are checked
    // against their declared types.
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.tvNewPwd = Utils.findRequiredViewAsType(source, R.id.tv_new_pwd, "field 'tvNewPwd'", TextView.class);
    target.etNewPwd = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'etNewPwd'", SEditText.class);
    target.tvNewCpwd = Utils.findRequiredViewAsType(source, R.id.tv_new_cpwd, "field 'tvNewCpwd'", TextView.class);
    target.etNewCpwd = Utils.findRequiredViewAsType(source, R.id.et_new_cpwd, "field 'etNewCpwd'", SEditText.class);
    target.llPwdError = Utils.findRequiredViewAsType(source, R.id.ll_pwd_error, "field 'llPwdError'", LinearLayout.class);
    target.llCpwdError = Utils.findRequiredViewAsType(source, R.id.ll_cpwd_error, "field 'llCpwdError'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_back_icon, "method 'onClick'");
    viewTvBackIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sms_ok_submit, "method 'onClick'");
    viewTvSmsOkSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    viewTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetNewPassWordActivity target = this.target;
    // A second call fails fast instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields lets the views be freed even while the activity object is still
    // referenced.
    target.tvPwdShow = null;
    target.tvCpwdShow = null;
    target.statusBarView = null;
    target.tvNewPwd = null;
    target.etNewPwd = null;
    target.tvNewCpwd = null;
    target.etNewCpwd = null;
    target.llPwdError = null;
    target.llCpwdError = null;

    // Removing each listener drops the listener's reference to the activity.
    viewTvPwdShow.setOnClickListener(null);
    viewTvPwdShow = null;
    viewTvCpwdShow.setOnClickListener(null);
    viewTvCpwdShow = null;
    viewTvBackIcon.setOnClickListener(null);
    viewTvBackIcon = null;
    viewTvSmsOkSubmit.setOnClickListener(null);
    viewTvSmsOkSubmit = null;
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
  }
}
