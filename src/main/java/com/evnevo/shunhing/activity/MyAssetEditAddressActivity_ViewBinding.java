/*
 * Wires MyAssetEditAddressActivity to its layout: the constructor looks up each bound view by id,
 * stores it in the matching activity field, and attaches a debounced click listener to the back,
 * region, district and send views that calls the corresponding handler method. unbind clears all
 * those fields and listeners. The constructor must run after the activity's content view is set,
 * as onCreate does through ButterKnife.bind.
 */
package com.evnevo.shunhing.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnevo.shunhing.R;
import com.evnevo.shunhing.ui.widgets.ExpandLayout;
import com.evnevo.shunhing.ui.widgets.SEditText;
import com.evnevo.shunhing.ui.widgets.STextView;

public class MyAssetEditAddressActivity_ViewBinding implements Unbinder {
  private MyAssetEditAddressActivity target;

  /**
   * The four clickable views are kept here so unbind can detach their listeners even after the
   * activity's fields are nulled.
   */
  private View viewBtnSend;

  private View viewTvBack;

  private View viewTvRegion;

  private View viewTvDistrict;

  public MyAssetEditAddressActivity_ViewBinding(final MyAssetEditAddressActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the description string names
    // the field in that error.
    target.mStatusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'mStatusBarView'");
    view = Utils.findRequiredView(source, R.id.tvBack, "field 'mTvBack' and method 'onMTvBackClicked'");
    target.mTvBack = Utils.castView(view, R.id.tvBack, "field 'mTvBack'", STextView.class);
    viewTvBack = view;
    // DebouncingOnClickListener drops a click that arrives while a previous debounced click is
    // still being handled, limiting rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMTvBackClicked();
      }
    });
    // findRequiredViewAsType also checks that the found view is of the declared class before
    // assigning it.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mTvSave = Utils.findRequiredViewAsType(source, R.id.tvSave, "field 'mTvSave'", TextView.class);
    target.mRlTopBar = Utils.findRequiredViewAsType(source, R.id.rl_top_bar, "field 'mRlTopBar'", RelativeLayout.class);
    target.mTvAssetAddress = Utils.findRequiredViewAsType(source, R.id.tv_asset_address, "field 'mTvAssetAddress'", TextView.class);
    target.mTvAssetIcon = Utils.findRequiredViewAsType(source, R.id.tv_asset_icon, "field 'mTvAssetIcon'", STextView.class);
    target.mRlAsset = Utils.findRequiredViewAsType(source, R.id.rl_asset, "field 'mRlAsset'", RelativeLayout.class);
    target.mTvMailingDes = Utils.findRequiredViewAsType(source, R.id.tv_mailing_des, "field 'mTvMailingDes'", TextView.class);
    target.mEtMailingRoom = Utils.findRequiredViewAsType(source, R.id.et_mailing_room, "field 'mEtMailingRoom'", SEditText.class);
    target.mEtMailingFloor = Utils.findRequiredViewAsType(source, R.id.et_mailing_floor, "field 'mEtMailingFloor'", SEditText.class);
    target.mEtMailingBlock = Utils.findRequiredViewAsType(source, R.id.et_mailing_block, "field 'mEtMailingBlock'", SEditText.class);
    target.mEtNameBuilding = Utils.findRequiredViewAsType(source, R.id.et_name_building, "field 'mEtNameBuilding'", SEditText.class);
    target.mEtNameEstate = Utils.findRequiredViewAsType(source, R.id.et_name_estate, "field 'mEtNameEstate'", SEditText.class);
    target.mEtStreetNo = Utils.findRequiredViewAsType(source, R.id.et_street_no, "field 'mEtStreetNo'", SEditText.class);
    target.mEtStreetName = Utils.findRequiredViewAsType(source, R.id.et_street_name, "field 'mEtStreetName'", SEditText.class);
    target.mEtMailingExtraAddress = Utils.findRequiredViewAsType(source, R.id.et_mailing_extra_address, "field 'mEtMailingExtraAddress'", SEditText.class);
    view = Utils.findRequiredView(source, R.id.tvRegion, "field 'mTvRegion' and method 'onMTvRegionClicked'");
    // The click view is looked up once and reused for both the field cast and the listener, so
    // both refer to the same view.
    target.mTvRegion = Utils.castView(view, R.id.tvRegion, "field 'mTvRegion'", TextView.class);
    viewTvRegion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMTvRegionClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDistrict, "field 'mTvDistrict' and method 'onMTvDistrictClicked'");
    target.mTvDistrict = Utils.castView(view, R.id.tvDistrict, "field 'mTvDistrict'", TextView.class);
    viewTvDistrict = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMTvDistrictClicked();
      }
    });
    target.mExpandLayoutAsset = Utils.findRequiredViewAsType(source, R.id.expandLayout_asset, "field 'mExpandLayoutAsset'", ExpandLayout.class);
    view = Utils.findRequiredView(source, R.id.btnSend, "field 'mBtnSend' and method 'onMBtnSendClicked'");
    target.mBtnSend = Utils.castView(view, R.id.btnSend, "field 'mBtnSend'", Button.class);
    viewBtnSend = view;
    // The send handler disables the button itself, so debouncing only covers taps within the same
    // moment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMBtnSendClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MyAssetEditAddressActivity target = this.target;
    // A second unbind call fails here because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first so the binding no longer references the activity.
    this.target = null;

    // Clearing each field drops the activity's references to views after unbinding.
    target.mStatusBarView = null;
    target.mTvBack = null;
    target.mTvTitle = null;
    target.mTvSave = null;
    target.mRlTopBar = null;
    target.mTvAssetAddress = null;
    target.mTvAssetIcon = null;
    target.mRlAsset = null;
    target.mTvMailingDes = null;
    target.mEtMailingRoom = null;
    target.mEtMailingFloor = null;
    target.mEtMailingBlock = null;
    target.mEtNameBuilding = null;
    target.mEtNameEstate = null;
    target.mEtStreetNo = null;
    target.mEtStreetName = null;
    target.mEtMailingExtraAddress = null;
    target.mTvRegion = null;
    target.mTvDistrict = null;
    target.mExpandLayoutAsset = null;
    target.mBtnSend = null;

    // Removing the listeners stops the views from holding handlers that call back into the
    // activity.
    viewTvBack.setOnClickListener(null);
    viewTvBack = null;
    viewTvRegion.setOnClickListener(null);
    viewTvRegion = null;
    viewTvDistrict.setOnClickListener(null);
    viewTvDistrict = null;
    viewBtnSend.setOnClickListener(null);
    viewBtnSend = null;
  }
}
