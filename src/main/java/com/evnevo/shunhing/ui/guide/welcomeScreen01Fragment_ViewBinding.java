/*
 * Connects welcomeScreen01Fragment to its layout. It stores the image view and gives each of the
 * six clickable views its own debouncing listener. Every listener calls target.onClick(v) with the
 * tapped view, so the fragment's switch can tell which one was tapped. unbind clears the image
 * field, removes all six listeners and can be called only once.
 */
package com.evnevo.shunhing.ui.guide;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnevo.shunhing.R;

public class welcomeScreen01Fragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind. It doubles as the marker that the binding has already been undone.
   */
  private welcomeScreen01Fragment target;

  /**
   * Each clickable view is kept so unbind can remove its listener. Without these fields the views
   * would still hold references to the fragment.
   */
  private View viewSkip;

  private View viewManage;

  private View viewWarranty;

  private View viewManual;

  private View viewNews;

  private View viewCooking;

  public welcomeScreen01Fragment_ViewBinding(final welcomeScreen01Fragment target, View source) {
    this.target = target;

    View view;
    // Fails at bind time if iv_welcome_one is missing or is not an ImageView.
    target.ivWelcomeOne = Utils.findRequiredViewAsType(source, R.id.iv_welcome_one, "field 'ivWelcomeOne'", ImageView.class);
    // The same pattern repeats for each id: look it up, keep it, attach a listener. The order of
    // the six blocks does not change behaviour.
    view = Utils.findRequiredView(source, R.id.tv_skip, "method 'onClick'");
    viewSkip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The view is passed on so onClick can switch on its id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_manage, "method 'onClick'");
    viewManage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_warranty, "method 'onClick'");
    viewWarranty = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_manual, "method 'onClick'");
    viewManual = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_news, "method 'onClick'");
    viewNews = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_cooking, "method 'onClick'");
    viewCooking = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    welcomeScreen01Fragment target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the field means the fragment no longer points at a view from a layout that is gone.
    target.ivWelcomeOne = null;

    // Every listener set in the constructor is removed here. A view added above also needs a
    // matching line here.
    viewSkip.setOnClickListener(null);
    viewSkip = null;
    viewManage.setOnClickListener(null);
    viewManage = null;
    viewWarranty.setOnClickListener(null);
    viewWarranty = null;
    viewManual.setOnClickListener(null);
    viewManual = null;
    viewNews.setOnClickListener(null);
    viewNews = null;
    viewCooking.setOnClickListener(null);
    viewCooking = null;
  }
}
