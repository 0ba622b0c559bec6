/*
 * Binds the views of ChangeRequestActivity in the usual Butter Knife way, as ButterKnife.bind in
 * onCreate does. The constructor finds each bound view in source, stores it in the activity's
 * fields, and attaches debouncing click listeners. Those listeners pass clicks to onClick,
 * onMTvDistrictClicked or onMTvRegionClicked. unbind reverses this by nulling the fields and
 * removing the listeners. The constructor must run after setContentView so the ids can be found.
 */
package com.evnevo.shunhing.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnevo.shunhing.R;
import com.evnevo.shunhing.ui.widgets.SEditText;

public class ChangeRequestActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the binding as cleared.
   */
  private ChangeRequestActivity target;

  /**
   * Clickable views are kept so unbind can remove their listeners; the back icon and submit views
   * have no field in the activity.
   */
  private View tvPwdShowView;

  private View tvDistrictView;

  private View tvRegionView;

  private View tvBackIconView;

  private View tvSendSubmitView;

  public ChangeRequestActivity_ViewBinding(final ChangeRequestActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source, with a message naming the field it
    // was meant for.
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.tvChangeRequestPwd = Utils.findRequiredViewAsType(source, R.id.tv_change_request_pwd, "field 'tvChangeRequestPwd'", TextView.class);
    target.etChangeRequestPwd = Utils.findRequiredViewAsType(source, R.id.et_change_request_pwd, "field 'etChangeRequestPwd'", SEditText.class);
    // A single lookup serves both the field and the click listener; castView checks that the view
    // is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_pwd_show, "field 'tvPwdShow' and method 'onClick'");
    target.tvPwdShow = Utils.castView(view, R.id.tv_pwd_show, "field 'tvPwdShow'", TextView.class);
    tvPwdShowView = view;
    // DebouncingOnClickListener filters out rapid repeat clicks, so a double tap does not run
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvChangeRequestEmail = Utils.findRequiredViewAsType(source, R.id.tv_change_request_email, "field 'tvChangeRequestEmail'", TextView.class);
    target.etChangeRequestEmail = Utils.findRequiredViewAsType(source, R.id.et_change_request_email, "field 'etChangeRequestEmail'", SEditText.class);
    target.tvMailingAddress = Utils.findRequiredViewAsType(source, R.id.tv_mailing_address, "field 'tvMailingAddress'", TextView.class);
    target.llPwdError = Utils.findRequiredViewAsType(source, R.id.ll_pwd_error, "field 'llPwdError'", LinearLayout.class);
    target.llEmailError = Utils.findRequiredViewAsType(source, R.id.ll_email_error, "field 'llEmailError'", LinearLayout.class);
    target.etChangeRequestRoom = Utils.findRequiredViewAsType(source, R.id.et_change_request_room, "field 'etChangeRequestRoom'", SEditText.class);
    target.etChangeRequestFloor = Utils.findRequiredViewAsType(source, R.id.et_change_request_floor, "field 'etChangeRequestFloor'", SEditText.class);
    target.etChangeRequestBlock = Utils.findRequiredViewAsType(source, R.id.et_change_request_block, "field 'etChangeRequestBlock'", SEditText.class);
    target.etNameEstate = Utils.findRequiredViewAsType(source, R.id.et_name_estate, "field 'etNameEstate'", SEditText.class);
    target.etNameBuilding = Utils.findRequiredViewAsType(source, R.id.et_name_building, "field 'etNameBuilding'", SEditText.class);
    target.etStreetNo = Utils.findRequiredViewAsType(source, R.id.et_street_no, "field 'etStreetNo'", SEditText.class);
    target.etStreetName = Utils.findRequiredViewAsType(source, R.id.et_street_name, "field 'etStreetName'", SEditText.class);
    target.etChangeExtraAddress = Utils.findRequiredViewAsType(source, R.id.et_change_extra_address, "field 'etChangeExtraAddress'", SEditText.class);
    target.tvCustomerNo = Utils.findRequiredViewAsType(source, R.id.tv_customer_no, "field 'tvCustomerNo'", TextView.class);
    target.tvLastSubmitTime = Utils.findRequiredViewAsType(source, R.id.tv_last_submit_time, "field 'tvLastSubmitTime'", TextView.class);
    target.tvLastApproveTime = Utils.findRequiredViewAsType(source, R.id.tv_last_approve_time, "field 'tvLastApproveTime'", TextView.class);
    // The district label is both a bound field and the trigger for the district picker.
    view = Utils.findRequiredView(source, R.id.tvDistrict, "field 'mTvDistrict' and method 'onMTvDistrictClicked'");
    target.mTvDistrict = Utils.castView(view, R.id.tvDistrict, "field 'mTvDistrict'", TextView.class);
    tvDistrictView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMTvDistrictClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRegion, "field 'mTvRegion' and method 'onMTvRegionClicked'");
    target.mTvRegion = Utils.castView(view, R.id.tvRegion, "field 'mTvRegion'", TextView.class);
    tvRegionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMTvRegionClicked();
      }
    });
    // Back and submit have no field; both go to onClick, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.tv_back_icon, "method 'onClick'");
    tvBackIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send_submit, "method 'onClick'");
    tvSendSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ChangeRequestActivity target = this.target;
    // A second unbind throws instead of clearing the bindings again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBarView = null;
    target.tvChangeRequestPwd = null;
    target.etChangeRequestPwd = null;
    target.tvPwdShow = null;
    target.tvChangeRequestEmail = null;
    target.etChangeRequestEmail = null;
    target.tvMailingAddress = null;
    target.llPwdError = null;
    target.llEmailError = null;
    target.etChangeRequestRoom = null;
    target.etChangeRequestFloor = null;
    target.etChangeRequestBlock = null;
    target.etNameEstate = null;
    target.etNameBuilding = null;
    target.etStreetNo = null;
    target.etStreetName = null;
    target.etChangeExtraAddress = null;
    target.tvCustomerNo = null;
    target.tvLastSubmitTime = null;
    target.tvLastApproveTime = null;
    target.mTvDistrict = null;
    target.mTvRegion = null;

    // Removing the listeners drops the anonymous listeners' references to the activity held by
    // these views.
    tvPwdShowView.setOnClickListener(null);
    tvPwdShowView = null;
    tvDistrictView.setOnClickListener(null);
    tvDistrictView = null;
    tvRegionView.setOnClickListener(null);
    tvRegionView = null;
    tvBackIconView.setOnClickListener(null);
    tvBackIconView = null;
    tvSendSubmitView.setOnClickListener(null);
    tvSendSubmitView = null;
  }
}
