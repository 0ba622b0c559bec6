/*
 * Connects welcomeScreen02Fragment to its layout. It stores the image view in iv_welcome_img and
 * sends skip taps to the fragment's no-argument onClick through a debouncing listener. unbind
 * clears the field and the listener, and can be called only once.
 */
package com.evnevo.shunhing.ui.guide;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnevo.shunhing.R;

public class welcomeScreen02Fragment_ViewBinding implements Unbinder {
  private welcomeScreen02Fragment target;

  private View viewSkip;

  public welcomeScreen02Fragment_ViewBinding(final welcomeScreen02Fragment target, View source) {
    this.target = target;

    View view;
    // Fails at bind time if iv_welcome_img is missing or is not an ImageView.
    target.iv_welcome_img = Utils.findRequiredViewAsType(source, R.id.iv_welcome_img, "field 'iv_welcome_img'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_skip, "method 'onClick'");
    viewSkip = view;
    // The debouncing listener ignores repeat taps that come close together, so openHomeOrLogin
    // runs only once for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    welcomeScreen02Fragment target = this.target;
    // target doubles as the bound flag: once it is null, another unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_welcome_img = null;

    // Removing the listener drops its reference to the fragment.
    viewSkip.setOnClickListener(null);
    viewSkip = null;
  }
}
