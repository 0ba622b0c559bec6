/*
 * Connects ServiceAppointmentPersonalActivity to the views of an inflated layout through
 * ButterKnife's Unbinder contract. The constructor fills 40 of the activity's view fields by id
 * and attaches debounced click listeners to five views. Three of those clicks go to the activity's
 * shared onClick(View), which receives the tapped view; the district and region texts call their
 * own no-argument handlers. The constructor must finish before the activity uses any bound field,
 * and unbind() may run only once, clearing those fields and detaching every listener attached
 * here.
 */
package com.evnevo.shunhing.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnevo.shunhing.R;
import com.evnevo.shunhing.ui.widgets.ExpandLayout;
import com.evnevo.shunhing.ui.widgets.SEditText;
import com.evnevo.shunhing.ui.widgets.STextView;
import com.evnevo.shunhing.ui.widgets.StepView;

public class ServiceAppointmentPersonalActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled at the start of unbind(); a null here is how a repeated
   * unbind() call is detected.
   */
  private ServiceAppointmentPersonalActivity target;

  /**
   * Each view* field keeps a view that was given a listener, so unbind() can still remove that
   * listener after the activity's own field for the view has been nulled.
   */
  private View viewRlPersonal;

  private View viewTvNextSubmit;

  private View viewTvDistrict;

  private View viewTvRegion;

  /**
   * The back icon is held only here, because the activity has no field for it; without this
   * reference its listener could not be removed in unbind().
   */
  private View viewTvBackIcon;

  /**
   * source is the root under which every id is searched. findRequiredView and
   * findRequiredViewAsType throw IllegalStateException when an id is absent, and the quoted text
   * names the field or method in that message. The layout must contain all 41 ids, or construction
   * stops partway with the earlier fields already assigned.
   */
  public ServiceAppointmentPersonalActivity_ViewBinding(final ServiceAppointmentPersonalActivity target,
      View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener, so one lookup serves the cast
    // into the field, the view* reference and the listener.
    View view;
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.stepView = Utils.findRequiredViewAsType(source, R.id.step_view, "field 'stepView'", StepView.class);
    target.tvFields = Utils.findRequiredViewAsType(source, R.id.tv_fields, "field 'tvFields'", TextView.class);
    target.tvPersonalInformation = Utils.findRequiredViewAsType(source, R.id.tv_personal_information, "field 'tvPersonalInformation'", TextView.class);
    target.tvPersonalInformationIcon = Utils.findRequiredViewAsType(source, R.id.tv_personal_information_icon, "field 'tvPersonalInformationIcon'", STextView.class);
    view = Utils.findRequiredView(source, R.id.rl_personal, "field 'rlPersonal' and method 'onClick'");
    // castView throws if the view found for rl_personal is not a RelativeLayout, rather than
    // storing a wrongly typed view.
    target.rlPersonal = Utils.castView(view, R.id.rl_personal, "field 'rlPersonal'", RelativeLayout.class);
    viewRlPersonal = view;
    // DebouncingOnClickListener forwards a click to doClick only while a flag shared by all such
    // listeners is enabled, and re-enables it with a post to the main thread. A second tap on any
    // debounced view before that post runs is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The tapped view is passed on so the one onClick used by rl_personal, tv_next_submit and
        // tv_back_icon can tell which of them fired.
        target.onClick(v);
      }
    });
    target.tvPersonalTitleTxt = Utils.findRequiredViewAsType(source, R.id.tv_personal_title_txt, "field 'tvPersonalTitleTxt'", TextView.class);
    target.tvMissTxt = Utils.findRequiredViewAsType(source, R.id.tv_miss_txt, "field 'tvMissTxt'", TextView.class);
    target.tvMrTxt = Utils.findRequiredViewAsType(source, R.id.tv_mr_txt, "field 'tvMrTxt'", TextView.class);
    target.tvMrsTxt = Utils.findRequiredViewAsType(source, R.id.tv_mrs_txt, "field 'tvMrsTxt'", TextView.class);
    target.tvMsTxt = Utils.findRequiredViewAsType(source, R.id.tv_ms_txt, "field 'tvMsTxt'", TextView.class);
    target.tvPersonalFName = Utils.findRequiredViewAsType(source, R.id.tv_personal_f_name, "field 'tvPersonalFName'", TextView.class);
    target.etRegisterFName = Utils.findRequiredViewAsType(source, R.id.et_register_f_name, "field 'etRegisterFName'", SEditText.class);
    target.tvPersonalLName = Utils.findRequiredViewAsType(source, R.id.tv_personal_l_name, "field 'tvPersonalLName'", TextView.class);
    target.etRegisterLName = Utils.findRequiredViewAsType(source, R.id.et_register_l_name, "field 'etRegisterLName'", SEditText.class);
    target.tvMobileNo = Utils.findRequiredViewAsType(source, R.id.tv_mobile_no, "field 'tvMobileNo'", TextView.class);
    target.tvMobileArea = Utils.findRequiredViewAsType(source, R.id.tv_mobile_area, "field 'tvMobileArea'", TextView.class);
    target.etMobileNo = Utils.findRequiredViewAsType(source, R.id.et_mobile_no, "field 'etMobileNo'", SEditText.class);
    target.expandLayoutPersonal = Utils.findRequiredViewAsType(source, R.id.expandLayout_personal, "field 'expandLayoutPersonal'", ExpandLayout.class);
    target.tvMailingAddress = Utils.findRequiredViewAsType(source, R.id.tv_mailing_address, "field 'tvMailingAddress'", TextView.class);
    target.tvMailingIcon = Utils.findRequiredViewAsType(source, R.id.tv_mailing_icon, "field 'tvMailingIcon'", STextView.class);
    target.rlMailing = Utils.findRequiredViewAsType(source, R.id.rl_mailing, "field 'rlMailing'", RelativeLayout.class);
    target.tvMailingDes = Utils.findRequiredViewAsType(source, R.id.tv_mailing_des, "field 'tvMailingDes'", TextView.class);
    target.etMailingRoom = Utils.findRequiredViewAsType(source, R.id.et_mailing_room, "field 'etMailingRoom'", SEditText.class);
    target.etMailingFloor = Utils.findRequiredViewAsType(source, R.id.et_mailing_floor, "field 'etMailingFloor'", SEditText.class);
    target.etMailingBlock = Utils.findRequiredViewAsType(source, R.id.et_mailing_block, "field 'etMailingBlock'", SEditText.class);
    target.etNameEstate = Utils.findRequiredViewAsType(source, R.id.et_name_estate, "field 'etNameEstate'", SEditText.class);
    target.etNameBuilding = Utils.findRequiredViewAsType(source, R.id.et_name_building, "field 'etNameBuilding'", SEditText.class);
    target.etStreetNo = Utils.findRequiredViewAsType(source, R.id.et_street_no, "field 'etStreetNo'", SEditText.class);
    target.etStreetName = Utils.findRequiredViewAsType(source, R.id.et_street_name, "field 'etStreetName'", SEditText.class);
    target.etMailingExtraAddress = Utils.findRequiredViewAsType(source, R.id.et_mailing_extra_address, "field 'etMailingExtraAddress'", SEditText.class);
    target.expandLayoutMailing = Utils.findRequiredViewAsType(source, R.id.expandLayout_mailing, "field 'expandLayoutMailing'", ExpandLayout.class);
    target.tvRegisterEmail = Utils.findRequiredViewAsType(source, R.id.tv_register_email, "field 'tvRegisterEmail'", TextView.class);
    target.etRegisterEmail = Utils.findRequiredViewAsType(source, R.id.et_register_email, "field 'etRegisterEmail'", SEditText.class);
    target.llEmailError = Utils.findRequiredViewAsType(source, R.id.ll_email_error, "field 'llEmailError'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_next_submit, "field 'tvNextSubmit' and method 'onClick'");
    target.tvNextSubmit = Utils.castView(view, R.id.tv_next_submit, "field 'tvNextSubmit'", TextView.class);
    viewTvNextSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llPhoneError = Utils.findRequiredViewAsType(source, R.id.ll_phone_error, "field 'llPhoneError'", LinearLayout.class);
    target.mTvMobileNoError = Utils.findRequiredViewAsType(source, R.id.tvMobileNoError, "field 'mTvMobileNoError'", TextView.class);
    // The district text calls a handler that takes no view, so that handler needs no check of
    // which view was tapped.
    view = Utils.findRequiredView(source, R.id.tvDistrict, "field 'mTvDistrict' and method 'onMTvDistrictClicked'");
    target.mTvDistrict = Utils.castView(view, R.id.tvDistrict, "field 'mTvDistrict'", TextView.class);
    viewTvDistrict = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMTvDistrictClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRegion, "field 'mTvRegion' and method 'onMTvRegionClicked'");
    target.mTvRegion = Utils.castView(view, R.id.tvRegion, "field 'mTvRegion'", TextView.class);
    viewTvRegion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMTvRegionClicked();
      }
    });
    // Bound for its click only: the activity gets no field for tv_back_icon, yet the id is still
    // required, so a layout without it throws here.
    view = Utils.findRequiredView(source, R.id.tv_back_icon, "method 'onClick'");
    viewTvBackIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * target is read into a local and nulled before anything else, so a second call finds null and
   * throws IllegalStateException.
   */
  @Override
  public void unbind() {
    ServiceAppointmentPersonalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these 40 fields are nulled, any activity code that runs after unbind() and reads them
    // gets null.
    target.statusBarView = null;
    target.stepView = null;
    target.tvFields = null;
    target.tvPersonalInformation = null;
    target.tvPersonalInformationIcon = null;
    target.rlPersonal = null;
    target.tvPersonalTitleTxt = null;
    target.tvMissTxt = null;
    target.tvMrTxt = null;
    target.tvMrsTxt = null;
    target.tvMsTxt = null;
    target.tvPersonalFName = null;
    target.etRegisterFName = null;
    target.tvPersonalLName = null;
    target.etRegisterLName = null;
    target.tvMobileNo = null;
    target.tvMobileArea = null;
    target.etMobileNo = null;
    target.expandLayoutPersonal = null;
    target.tvMailingAddress = null;
    target.tvMailingIcon = null;
    target.rlMailing = null;
    target.tvMailingDes = null;
    target.etMailingRoom = null;
    target.etMailingFloor = null;
    target.etMailingBlock = null;
    target.etNameEstate = null;
    target.etNameBuilding = null;
    target.etStreetNo = null;
    target.etStreetName = null;
    target.etMailingExtraAddress = null;
    target.expandLayoutMailing = null;
    target.tvRegisterEmail = null;
    target.etRegisterEmail = null;
    target.llEmailError = null;
    target.tvNextSubmit = null;
    target.llPhoneError = null;
    target.mTvMobileNoError = null;
    target.mTvDistrict = null;
    target.mTvRegion = null;

    // Removing each listener drops the views' references to the anonymous listeners, which reach
    // the activity through the captured target.
    this.viewRlPersonal.setOnClickListener(null);
    this.viewRlPersonal = null;
    this.viewTvNextSubmit.setOnClickListener(null);
    this.viewTvNextSubmit = null;
    this.viewTvDistrict.setOnClickListener(null);
    this.viewTvDistrict = null;
    this.viewTvRegion.setOnClickListener(null);
    this.viewTvRegion = null;
    this.viewTvBackIcon.setOnClickListener(null);
    this.viewTvBackIcon = null;
  }
}
