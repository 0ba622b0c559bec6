/*
 * Connects ForgetPassWordCodeActivity's five bound fields and its click handler to the layout when
 * ButterKnife.bind runs in onCreate. The constructor fills the fields and routes clicks on four
 * views to target.onClick, keeping those views so that unbind can detach the listeners. unbind
 * reverses both steps and may run only once.
 */
package com.evnevo.shunhing.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnevo.shunhing.R;
import com.evnevo.shunhing.ui.widgets.SEditText;

public class ForgetPassWordCodeActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value means the bindings were already released.
   */
  private ForgetPassWordCodeActivity target;

  private View viewTvResetPwdResendTxt;

  private View viewTvSmsOkSubmit;

  /**
   * Back and cancel have no activity field; these references exist only so unbind can remove their
   * listeners.
   */
  private View viewTvBackIcon;

  private View viewTvCancel;

  public ForgetPassWordCodeActivity_ViewBinding(final ForgetPassWordCodeActivity target,
      View source) {
    this.target = target;

    View view;
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.tvResetPwdCode = Utils.findRequiredViewAsType(source, R.id.tv_reset_pwd_code, "field 'tvResetPwdCode'", TextView.class);
    target.etResetPwdCode = Utils.findRequiredViewAsType(source, R.id.et_reset_pwd_code, "field 'etResetPwdCode'", SEditText.class);
    // The resend text is both a bound field and a click source, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.tv_reset_pwd_resend_txt, "field 'tvResetPwdResendTxt' and method 'onClick'");
    target.tvResetPwdResendTxt = Utils.castView(view, R.id.tv_reset_pwd_resend_txt, "field 'tvResetPwdResendTxt'", TextView.class);
    viewTvResetPwdResendTxt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sms_ok_submit, "field 'tvSmsOkSubmit' and method 'onClick'");
    target.tvSmsOkSubmit = Utils.castView(view, R.id.tv_sms_ok_submit, "field 'tvSmsOkSubmit'", TextView.class);
    viewTvSmsOkSubmit = view;
    // Setting a click listener also makes the view clickable. This is why setupCodeInput turns the submit
    // button back off after binding.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back_icon, "method 'onClick'");
    viewTvBackIcon = view;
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
    ForgetPassWordCodeActivity target = this.target;
    // A second call fails fast instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBarView = null;
    target.tvResetPwdCode = null;
    target.etResetPwdCode = null;
    target.tvResetPwdResendTxt = null;
    target.tvSmsOkSubmit = null;

    // Removing each listener drops the listener's reference to the activity.
    viewTvResetPwdResendTxt.setOnClickListener(null);
    viewTvResetPwdResendTxt = null;
    viewTvSmsOkSubmit.setOnClickListener(null);
    viewTvSmsOkSubmit = null;
    viewTvBackIcon.setOnClickListener(null);
    viewTvBackIcon = null;
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
  }
}
