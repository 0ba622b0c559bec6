/*
 * Attaches a fragment to its inflated layout. The constructor stores the required image view in
 * the fragment and sends debounced taps on the tv_ok view to the fragment's no-argument onClick.
 * unbind undoes both, and after that the fragment must not use those views.
 */
package com.evnevo.shunhing.ui.guide;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnevo.shunhing.R;

public class welcomeScreen06Fragment_ViewBinding implements Unbinder {

  private welcomeScreen06Fragment target;

  private View okView;

  public welcomeScreen06Fragment_ViewBinding(final welcomeScreen06Fragment target, View source) {
    this.target = target;

    View view;
    target.iv_welcome_img = Utils.findRequiredViewAsType(source, R.id.iv_welcome_img, "field 'iv_welcome_img'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onClick'");
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    welcomeScreen06Fragment target = this.target;
    // A second unbind call fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_welcome_img = null;

    okView.setOnClickListener(null);
    okView = null;
  }
}
