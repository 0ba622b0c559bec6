/*
 * Binds a RegistrationActivity to the views in its layout. The constructor finds each required
 * view by id, casts it where the field needs a specific type, and stores it in the activity's
 * fields. For the seven clickable views it attaches a debouncing listener that forwards to the
 * activity's single onClick(View), and keeps each of those views in a field here. unbind reverses
 * this: it nulls the activity's fields and detaches the listeners, and it may run only once per
 * binding, since a second call finds target already null and throws.
 */
package com.evnevo.shunhing.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnevo.shunhing.R;
import com.evnevo.shunhing.ui.widgets.SEditText;
import com.evnevo.shunhing.ui.widgets.STextView;

public class RegistrationActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the activity's fields; unbind sets it to null, which marks this
   * binding as cleared.
   */
  private RegistrationActivity target;

  /**
   * This field and the six View fields after it exist only so unbind can remove their click
   * listeners. For the back icon, next-submit and checked2 views, which get no field on the
   * activity, they are the only references kept.
   */
  private View pwdShowView;

  private View cpwdShowView;

  private View checkedIconView;

  private View vCodeView;

  private View backIconView;

  private View nextSubmitView;

  private View checked2View;

  /**
   * Butter Knife's findRequiredView and findRequiredViewAsType throw IllegalStateException when
   * the id is absent from source, and the string argument names the field or method in that
   * message. Lookups run in order, so a missing view stops binding and leaves the activity only
   * partly bound.
   */
  public RegistrationActivity_ViewBinding(final RegistrationActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, because the same View must be both cast into the activity's
    // field and kept here for unbind.
    View view;
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.tvRegisterDesTxt = Utils.findRequiredViewAsType(source, R.id.tv_register_des_txt, "field 'tvRegisterDesTxt'", TextView.class);
    target.tvCheckedDesTxt = Utils.findRequiredViewAsType(source, R.id.tv_checked_des_txt, "field 'tvCheckedDesTxt'", TextView.class);
    target.tvCheckedDesTxt1 = Utils.findRequiredViewAsType(source, R.id.tv_checked_des_txt1, "field 'tvCheckedDesTxt1'", TextView.class);
    target.tvRegisterTitleTxt = Utils.findRequiredViewAsType(source, R.id.tv_register_title_txt, "field 'tvRegisterTitleTxt'", TextView.class);
    target.tvMissTxt = Utils.findRequiredViewAsType(source, R.id.tv_miss_txt, "field 'tvMissTxt'", TextView.class);
    target.tvMrTxt = Utils.findRequiredViewAsType(source, R.id.tv_mr_txt, "field 'tvMrTxt'", TextView.class);
    target.tvMrsTxt = Utils.findRequiredViewAsType(source, R.id.tv_mrs_txt, "field 'tvMrsTxt'", TextView.class);
    target.tvMsTxt = Utils.findRequiredViewAsType(source, R.id.tv_ms_txt, "field 'tvMsTxt'", TextView.class);
    target.tvRegisterFName = Utils.findRequiredViewAsType(source, R.id.tv_register_f_name, "field 'tvRegisterFName'", TextView.class);
    target.etRegisterFName = Utils.findRequiredViewAsType(source, R.id.et_register_f_name, "field 'etRegisterFName'", SEditText.class);
    target.tvRegisterLName = Utils.findRequiredViewAsType(source, R.id.tv_register_l_name, "field 'tvRegisterLName'", TextView.class);
    target.etRegisterLName = Utils.findRequiredViewAsType(source, R.id.et_register_l_name, "field 'etRegisterLName'", SEditText.class);
    target.tvRegisterEmail = Utils.findRequiredViewAsType(source, R.id.tv_register_email, "field 'tvRegisterEmail'", TextView.class);
    target.etRegisterEmail = Utils.findRequiredViewAsType(source, R.id.et_register_email, "field 'etRegisterEmail'", SEditText.class);
    target.tvRegisterCompany = Utils.findRequiredViewAsType(source, R.id.tv_register_company, "field 'tvRegisterCompany'", TextView.class);
    target.etRegisterCompany = Utils.findRequiredViewAsType(source, R.id.et_register_company, "field 'etRegisterCompany'", SEditText.class);
    target.tvRegisterContactNo = Utils.findRequiredViewAsType(source, R.id.tv_register_contact_no, "field 'tvRegisterContactNo'", TextView.class);
    target.etRegisterContactNo = Utils.findRequiredViewAsType(source, R.id.et_register_contact_no, "field 'etRegisterContactNo'", SEditText.class);
    target.tvRegisterPwd = Utils.findRequiredViewAsType(source, R.id.tv_register_pwd, "field 'tvRegisterPwd'", TextView.class);
    target.etRegisterPwd = Utils.findRequiredViewAsType(source, R.id.et_register_pwd, "field 'etRegisterPwd'", SEditText.class);
    target.tvRegisterCpwd = Utils.findRequiredViewAsType(source, R.id.tv_register_cpwd, "field 'tvRegisterCpwd'", TextView.class);
    target.etRegisterCpwd = Utils.findRequiredViewAsType(source, R.id.et_register_cpwd, "field 'etRegisterCpwd'", SEditText.class);
    // The description names both the field and onClick, so an error for a missing view mentions
    // both uses.
    view = Utils.findRequiredView(source, R.id.tv_pwd_show, "field 'tvPwdShow' and method 'onClick'");
    // castView checks the found view against TextView, so a layout with a different widget type
    // fails here at bind time rather than later when the field is used.
    target.tvPwdShow = Utils.castView(view, R.id.tv_pwd_show, "field 'tvPwdShow'", TextView.class);
    pwdShowView = view;
    // Butter Knife's DebouncingOnClickListener ignores further clicks on debounced views until the
    // main thread runs its pending reset, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Passes the clicked view so the activity's onClick can tell the seven sources apart by
        // view id.
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cpwd_show, "field 'tvCpwdShow' and method 'onClick'");
    target.tvCpwdShow = Utils.castView(view, R.id.tv_cpwd_show, "field 'tvCpwdShow'", TextView.class);
    cpwdShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.llCompany = Utils.findRequiredViewAsType(source, R.id.ll_company, "field 'llCompany'", LinearLayout.class);
    target.rlEmailError = Utils.findRequiredViewAsType(source, R.id.rl_email_error, "field 'rlEmailError'", RelativeLayout.class);
    target.llEmailError = Utils.findRequiredViewAsType(source, R.id.ll_email_error, "field 'llEmailError'", LinearLayout.class);
    target.llPwdError = Utils.findRequiredViewAsType(source, R.id.ll_pwd_error, "field 'llPwdError'", LinearLayout.class);
    target.llCpwdError = Utils.findRequiredViewAsType(source, R.id.ll_cpwd_error, "field 'llCpwdError'", LinearLayout.class);
    target.llPhoneError = Utils.findRequiredViewAsType(source, R.id.ll_phone_error, "field 'llPhoneError'", LinearLayout.class);
    target.tvEmailErrorIcon = Utils.findRequiredViewAsType(source, R.id.tv_email_error_icon, "field 'tvEmailErrorIcon'", STextView.class);
    target.tvRegisterArea = Utils.findRequiredViewAsType(source, R.id.tv_register_area, "field 'tvRegisterArea'", TextView.class);
    target.tvPhoneErrorIcon = Utils.findRequiredViewAsType(source, R.id.tv_phone_error_icon, "field 'tvPhoneErrorIcon'", STextView.class);
    // The checked icon is cast to the custom STextView rather than TextView, matching the type of
    // the activity's field.
    view = Utils.findRequiredView(source, R.id.tv_checked_icon, "field 'tvCheckedIcon' and method 'onClick'");
    target.tvCheckedIcon = Utils.castView(view, R.id.tv_checked_icon, "field 'tvCheckedIcon'", STextView.class);
    checkedIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvUncheckedIcon = Utils.findRequiredViewAsType(source, R.id.tv_unchecked_icon, "field 'tvUncheckedIcon'", STextView.class);
    target.etRegisterCcemail = Utils.findRequiredViewAsType(source, R.id.et_register_ccemail, "field 'etRegisterCcemail'", SEditText.class);
    target.llCcemailError = Utils.findRequiredViewAsType(source, R.id.ll_ccemail_error, "field 'llCcemailError'", LinearLayout.class);
    target.tvVCode = Utils.findRequiredViewAsType(source, R.id.tv_v_code, "field 'tvVCode'", TextView.class);
    target.etVCode = Utils.findRequiredViewAsType(source, R.id.et_v_code, "field 'etVCode'", SEditText.class);
    view = Utils.findRequiredView(source, R.id.iv_v_code, "field 'ivVCode' and method 'onClick'");
    target.ivVCode = Utils.castView(view, R.id.iv_v_code, "field 'ivVCode'", ImageView.class);
    vCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mTvMobileNoError = Utils.findRequiredViewAsType(source, R.id.tvMobileNoError, "field 'mTvMobileNoError'", TextView.class);
    // Bound only for its click; the activity has no field for this view, so the description names
    // just the method.
    view = Utils.findRequiredView(source, R.id.tv_back_icon, "method 'onClick'");
    backIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next_submit, "method 'onClick'");
    nextSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_checked2, "method 'onClick'");
    checked2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the activity's fields can still be cleared after this.target is nulled.
    RegistrationActivity target = this.target;
    // A second unbind finds target null and throws, so each binding is cleared at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBarView = null;
    target.tvRegisterDesTxt = null;
    target.tvCheckedDesTxt = null;
    target.tvCheckedDesTxt1 = null;
    target.tvRegisterTitleTxt = null;
    target.tvMissTxt = null;
    target.tvMrTxt = null;
    target.tvMrsTxt = null;
    target.tvMsTxt = null;
    target.tvRegisterFName = null;
    target.etRegisterFName = null;
    target.tvRegisterLName = null;
    target.etRegisterLName = null;
    target.tvRegisterEmail = null;
    target.etRegisterEmail = null;
    target.tvRegisterCompany = null;
    target.etRegisterCompany = null;
    target.tvRegisterContactNo = null;
    target.etRegisterContactNo = null;
    target.tvRegisterPwd = null;
    target.etRegisterPwd = null;
    target.tvRegisterCpwd = null;
    target.etRegisterCpwd = null;
    target.tvPwdShow = null;
    target.tvCpwdShow = null;
    target.llCompany = null;
    target.rlEmailError = null;
    target.llEmailError = null;
    target.llPwdError = null;
    target.llCpwdError = null;
    target.llPhoneError = null;
    target.tvEmailErrorIcon = null;
    target.tvRegisterArea = null;
    target.tvPhoneErrorIcon = null;
    target.tvCheckedIcon = null;
    target.tvUncheckedIcon = null;
    target.etRegisterCcemail = null;
    target.llCcemailError = null;
    target.tvVCode = null;
    target.etVCode = null;
    target.ivVCode = null;
    target.mTvMobileNoError = null;

    // Removing the listener drops the anonymous class, which captures target, so the view stops
    // holding a reference to the activity.
    pwdShowView.setOnClickListener(null);
    pwdShowView = null;
    cpwdShowView.setOnClickListener(null);
    cpwdShowView = null;
    checkedIconView.setOnClickListener(null);
    checkedIconView = null;
    vCodeView.setOnClickListener(null);
    vCodeView = null;
    backIconView.setOnClickListener(null);
    backIconView = null;
    nextSubmitView.setOnClickListener(null);
    nextSubmitView = null;
    checked2View.setOnClickListener(null);
    checked2View = null;
  }
}
