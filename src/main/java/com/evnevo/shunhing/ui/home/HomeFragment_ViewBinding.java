/*
 * Connects HomeFragment to its inflated view. The constructor looks up each required view by id,
 * stores it in the matching fragment field, and sends taps on five views to HomeFragment.onClick
 * with the tapped view. If an id is missing or the view has the wrong type, the lookup throws, and
 * the message names the field or method. unbind sets every field to null and removes the
 * listeners, and it may be called only once.
 */
package com.evnevo.shunhing.ui.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnevo.shunhing.R;
import com.evnevo.shunhing.ui.widgets.BannerLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private HomeFragment target;

  /**
   * These five view fields exist only so unbind can remove the listeners attached here.
   */
  private View flServiceView;

  private View mIvAppointmentView;

  private View mIvWarrantyRegistrationView;

  private View ivEManualView;

  private View ivAddAssetView;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.flAppointment = Utils.findRequiredViewAsType(source, R.id.fl_appointment, "field 'flAppointment'", FrameLayout.class);
    target.flEManual = Utils.findRequiredViewAsType(source, R.id.fl_e_manual, "field 'flEManual'", FrameLayout.class);
    target.rlAddAsset = Utils.findRequiredViewAsType(source, R.id.rl_add_asset, "field 'rlAddAsset'", FrameLayout.class);
    // A view that is both a field and a click target is looked up once and then cast, so the
    // description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.fl_service, "field 'flService' and method 'onClick'");
    target.flService = Utils.castView(view, R.id.fl_service, "field 'flService'", FrameLayout.class);
    flServiceView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before they reach the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.flWarranty = Utils.findRequiredViewAsType(source, R.id.fl_warranty, "field 'flWarranty'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_appointment, "field 'mIvAppointment' and method 'onClick'");
    target.mIvAppointment = Utils.castView(view, R.id.iv_appointment, "field 'mIvAppointment'", ImageView.class);
    mIvAppointmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_warranty_registration, "field 'mIvWarrantyRegistration' and method 'onClick'");
    target.mIvWarrantyRegistration = Utils.castView(view, R.id.iv_warranty_registration, "field 'mIvWarrantyRegistration'", ImageView.class);
    mIvWarrantyRegistrationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", BannerLayout.class);
    target.llBanner = Utils.findRequiredViewAsType(source, R.id.ll_banner, "field 'llBanner'", LinearLayout.class);
    target.rlHomeParent = Utils.findRequiredViewAsType(source, R.id.rl_home_parent, "field 'rlHomeParent'", RelativeLayout.class);
    // iv_e_manual and iv_add_asset have no fragment field; only their listeners are kept.
    view = Utils.findRequiredView(source, R.id.iv_e_manual, "method 'onClick'");
    ivEManualView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_asset, "method 'onClick'");
    ivAddAssetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flAppointment = null;
    target.flEManual = null;
    target.rlAddAsset = null;
    target.flService = null;
    target.flWarranty = null;
    target.mIvAppointment = null;
    target.mIvWarrantyRegistration = null;
    target.banner = null;
    target.llBanner = null;
    target.rlHomeParent = null;

    // Listeners are cleared so the detached views no longer call into the fragment.
    flServiceView.setOnClickListener(null);
    flServiceView = null;
    mIvAppointmentView.setOnClickListener(null);
    mIvAppointmentView = null;
    mIvWarrantyRegistrationView.setOnClickListener(null);
    mIvWarrantyRegistrationView = null;
    ivEManualView.setOnClickListener(null);
    ivEManualView = null;
    ivAddAssetView.setOnClickListener(null);
    ivAddAssetView = null;
  }
}
