/*
 * Butter Knife binding for the registration complete screen. The constructor fills the status bar
 * spacer and step view fields and wires the home button to the activity's no-argument onClick.
 * Unbind clears both fields and that listener, and it throws if called twice.
 */
package com.evnevo.shunhing.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnevo.shunhing.R;
import com.evnevo.shunhing.ui.widgets.StepView;

public class WarrantyRegistrationsCompleteActivity_ViewBinding implements Unbinder {
  private WarrantyRegistrationsCompleteActivity target;

  /**
   * Held only so unbind can detach the listener; the home button itself has no activity field.
   */
  private View viewTvGoHomeSubmit;

  public WarrantyRegistrationsCompleteActivity_ViewBinding(
      final WarrantyRegistrationsCompleteActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.statusBarView = view;
    target.stepView = Utils.findRequiredViewAsType(source, R.id.step_view, "field 'stepView'", StepView.class);
    view = Utils.findRequiredView(source, R.id.tv_go_home_submit, "method 'onClick'");
    viewTvGoHomeSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onClick takes no view, so the clicked view p0 is dropped.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    WarrantyRegistrationsCompleteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBarView = null;
    target.stepView = null;

    viewTvGoHomeSubmit.setOnClickListener(null);
    viewTvGoHomeSubmit = null;
  }
}
