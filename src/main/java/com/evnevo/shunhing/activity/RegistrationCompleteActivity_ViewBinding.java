/*
 * Binds RegistrationCompleteActivity's status bar view and routes debounced clicks on the
 * start-now button to the activity's no-argument onClick. unbind clears the field and the
 * listener, and throws if it runs a second time.
 */
package com.evnevo.shunhing.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnevo.shunhing.R;

public class RegistrationCompleteActivity_ViewBinding implements Unbinder {
  private RegistrationCompleteActivity target;

  private View startNowSubmitView;

  public RegistrationCompleteActivity_ViewBinding(final RegistrationCompleteActivity target,
      View source) {
    this.target = target;

    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    View view;
    view = Utils.findRequiredView(source, R.id.tv_start_now_submit, "method 'onClick'");
    startNowSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // No view is passed, since this is the only view wired to onClick.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    RegistrationCompleteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBarView = null;

    // Removing the listener drops the captured activity reference held by the button.
    startNowSubmitView.setOnClickListener(null);
    startNowSubmitView = null;
  }
}
