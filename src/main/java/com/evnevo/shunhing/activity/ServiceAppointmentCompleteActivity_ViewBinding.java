/*
 * Binds the completion screen's status bar placeholder, step indicator and home button into the
 * target activity. Debounced clicks on the button go to the activity's no-argument onClick. unbind
 * works only once: it clears target first so that a repeat call throws, then nulls the fields and
 * detaches the listener.
 */
package com.evnevo.shunhing.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnevo.shunhing.R;
import com.evnevo.shunhing.ui.widgets.StepView;

public class ServiceAppointmentCompleteActivity_ViewBinding implements Unbinder {
  private ServiceAppointmentCompleteActivity target;

  /**
   * Kept only so that unbind can remove the click listener from the button.
   */
  private View viewGoHomeSubmit;

  public ServiceAppointmentCompleteActivity_ViewBinding(
      final ServiceAppointmentCompleteActivity target, View source) {
    this.target = target;

    View view;
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.stepView = Utils.findRequiredViewAsType(source, R.id.step_view, "field 'stepView'", StepView.class);
    // A single lookup serves both the field and the click binding; the next line casts the result
    // to TextView.
    view = Utils.findRequiredView(source, R.id.tv_go_home_submit, "field 'mTvGoHomeSubmit' and method 'onClick'");
    target.mTvGoHomeSubmit = Utils.castView(view, R.id.tv_go_home_submit, "field 'mTvGoHomeSubmit'", TextView.class);
    viewGoHomeSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The clicked view is not passed on because the activity's onClick takes no arguments.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    ServiceAppointmentCompleteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBarView = null;
    target.stepView = null;
    target.mTvGoHomeSubmit = null;

    // Detaching the listener drops the anonymous listener's captured reference to the activity.
    viewGoHomeSubmit.setOnClickListener(null);
    viewGoHomeSubmit = null;
  }
}
