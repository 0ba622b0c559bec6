/*
 * Binds the registration SMS screen's views into the target activity's fields by looking each one
 * up by resource id in the source view and casting it to the field's type. It also sends clicks on
 * the submit and back views to the activity's onClick, passing the clicked view. The constructor
 * must run before the activity reads those fields. unbind reverses the binding exactly once: it
 * nulls the fields and detaches both listeners, and a second call throws.
 */
package com.evnevo.shunhing.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnevo.shunhing.R;
import com.evnevo.shunhing.ui.widgets.RingProgressBar;
import com.evnevo.shunhing.ui.widgets.SEditText;

public class RegistrationSmsVerActivity_ViewBinding implements Unbinder {
  private RegistrationSmsVerActivity target;

  /**
   * Kept so unbind can detach the listener; the back icon has no activity field, so this and
   * viewBackIcon are the only references to the clicked views.
   */
  private View viewSmsOkSubmit;

  private View viewBackIcon;

  public RegistrationSmsVerActivity_ViewBinding(final RegistrationSmsVerActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvSmsMobileNo = Utils.findRequiredViewAsType(source, R.id.tv_sms_mobile_no, "field 'tvSmsMobileNo'", TextView.class);
    target.tvSmsCode = Utils.findRequiredViewAsType(source, R.id.tv_sms_code, "field 'tvSmsCode'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", RingProgressBar.class);
    // The submit view is both a field and a click source, so it is found once here and cast
    // separately on the next line; the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.tv_sms_ok_submit, "field 'tvSmsOkSubmit' and method 'onClick'");
    target.tvSmsOkSubmit = Utils.castView(view, R.id.tv_sms_ok_submit, "field 'tvSmsOkSubmit'", TextView.class);
    viewSmsOkSubmit = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap
    // reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.etSmsMobileNo = Utils.findRequiredViewAsType(source, R.id.et_sms_mobile_no, "field 'etSmsMobileNo'", SEditText.class);
    target.etSmsCode = Utils.findRequiredViewAsType(source, R.id.et_sms_code, "field 'etSmsCode'", SEditText.class);
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.mTvTimeout = Utils.findRequiredViewAsType(source, R.id.tvTimeout, "field 'mTvTimeout'", TextView.class);
    // The back icon is bound only for clicks, so it is found as a plain View with no cast.
    view = Utils.findRequiredView(source, R.id.tv_back_icon, "method 'onClick'");
    viewBackIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    RegistrationSmsVerActivity target = this.target;
    // A repeat call finds target already null and fails here instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSmsMobileNo = null;
    target.tvSmsCode = null;
    target.progressBar = null;
    target.tvSmsOkSubmit = null;
    target.etSmsMobileNo = null;
    target.etSmsCode = null;
    target.statusBarView = null;
    target.mTvTimeout = null;

    // Removing the listeners drops the anonymous classes' captured reference to the activity.
    viewSmsOkSubmit.setOnClickListener(null);
    viewSmsOkSubmit = null;
    viewBackIcon.setOnClickListener(null);
    viewBackIcon = null;
  }
}
