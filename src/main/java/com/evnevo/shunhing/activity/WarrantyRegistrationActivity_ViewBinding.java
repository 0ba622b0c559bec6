/*
 * Wires the views of the warranty registration screen into the fields of
 * WarrantyRegistrationActivity and sends their clicks to its handler methods. The constructor
 * looks up each view under the given source view by resource id and stores it in the matching
 * activity field. It gives nine of those views a debounced click listener and also keeps them in
 * private fields of this class. Seven of the nine call onClick(View), while the region and
 * district views call onMTvRegionClicked and onMTvDistrictClicked. The activity can rely on its
 * fields only after the constructor has run, and unbind may run once afterwards to clear both the
 * fields and the listeners.
 */
package com.evnevo.shunhing.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnevo.shunhing.R;
import com.evnevo.shunhing.ui.widgets.ExpandLayout;
import com.evnevo.shunhing.ui.widgets.SEditText;
import com.evnevo.shunhing.ui.widgets.STextView;
import com.evnevo.shunhing.ui.widgets.StepView;

public class WarrantyRegistrationActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats a null value here as proof of an
   * earlier call.
   */
  private WarrantyRegistrationActivity target;

  /**
   * Each of these View fields holds a view that got a click listener in the constructor, so unbind
   * can reset that listener without looking the view up again.
   */
  private View tvCheckedIcon2View;

  private View tvCheckedDesTxt2View;

  private View tvSaveView;

  private View tvRegionView;

  private View tvDistrictView;

  /**
   * The back icon, the two section rows and the submit view have no field in the activity, so this
   * field and the three after it are the only references through which their listeners are
   * removed.
   */
  private View tvBackIconView;

  private View rlPersonalView;

  private View rlMailingView;

  private View tvNextSubmitView;

  /**
   * Every id used here must exist under source: Utils.findRequiredView throws
   * IllegalStateException for a missing id, and the cast helpers throw when a found view is not of
   * the stated class, with the quoted text naming the field or method in the message. A failure
   * partway leaves the activity fields assigned before it already set.
   */
  public WarrantyRegistrationActivity_ViewBinding(final WarrantyRegistrationActivity target,
      View source) {
    this.target = target;

    // Reused for each clickable view, so one instance is cast into the activity field, saved here
    // and given the listener.
    View view;
    // Bound as a plain View with no type check, so any widget class under this id is accepted.
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.stepView = Utils.findRequiredViewAsType(source, R.id.step_view, "field 'stepView'", StepView.class);
    target.tvFields = Utils.findRequiredViewAsType(source, R.id.tv_fields, "field 'tvFields'", TextView.class);
    target.tvPersonalInformationIcon = Utils.findRequiredViewAsType(source, R.id.tv_personal_information_icon, "field 'tvPersonalInformationIcon'", STextView.class);
    target.expandLayoutPersonal = Utils.findRequiredViewAsType(source, R.id.expandLayout_personal, "field 'expandLayoutPersonal'", ExpandLayout.class);
    target.tvPersonalTitleTxt = Utils.findRequiredViewAsType(source, R.id.tv_personal_title_txt, "field 'tvPersonalTitleTxt'", TextView.class);
    target.tvPersonalFName = Utils.findRequiredViewAsType(source, R.id.tv_personal_f_name, "field 'tvPersonalFName'", TextView.class);
    target.tvPersonalLName = Utils.findRequiredViewAsType(source, R.id.tv_personal_l_name, "field 'tvPersonalLName'", TextView.class);
    target.tvMobileNo = Utils.findRequiredViewAsType(source, R.id.tv_mobile_no, "field 'tvMobileNo'", TextView.class);
    target.tvPersonalInformation = Utils.findRequiredViewAsType(source, R.id.tv_personal_information, "field 'tvPersonalInformation'", TextView.class);
    target.tvMailingAddress = Utils.findRequiredViewAsType(source, R.id.tv_mailing_address, "field 'tvMailingAddress'", TextView.class);
    target.tvCheckedDesTxt = Utils.findRequiredViewAsType(source, R.id.tv_checked_des_txt, "field 'tvCheckedDesTxt'", TextView.class);
    // The description names both the field and the click method, so a missing id reports both
    // bindings that depend on it.
    view = Utils.findRequiredView(source, R.id.tv_checked_icon2, "field 'tvCheckedIcon2' and method 'onClick'");
    target.tvCheckedIcon2 = Utils.castView(view, R.id.tv_checked_icon2, "field 'tvCheckedIcon2'", STextView.class);
    tvCheckedIcon2View = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances and turns it back
    // on through a task posted to the clicked view. Until that task runs, any further click on any
    // debounced view is ignored, so a quick double tap here reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Seven different views feed this same onClick(View), and the forwarded view is the only
        // thing that tells them apart.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_checked_des_txt2, "field 'tvCheckedDesTxt2' and method 'onClick'");
    target.tvCheckedDesTxt2 = Utils.castView(view, R.id.tv_checked_des_txt2, "field 'tvCheckedDesTxt2'", TextView.class);
    tvCheckedDesTxt2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvCheckedDesTxt3 = Utils.findRequiredViewAsType(source, R.id.tv_checked_des_txt3, "field 'tvCheckedDesTxt3'", TextView.class);
    target.tvMailingIcon = Utils.findRequiredViewAsType(source, R.id.tv_mailing_icon, "field 'tvMailingIcon'", STextView.class);
    target.expandLayoutMailing = Utils.findRequiredViewAsType(source, R.id.expandLayout_mailing, "field 'expandLayoutMailing'", ExpandLayout.class);
    target.tvPersonalTitleVal = Utils.findRequiredViewAsType(source, R.id.tv_personal_title_val, "field 'tvPersonalTitleVal'", TextView.class);
    target.tvPersonalFNameVal = Utils.findRequiredViewAsType(source, R.id.tv_personal_f_name_val, "field 'tvPersonalFNameVal'", TextView.class);
    target.tvPersonalLNameVal = Utils.findRequiredViewAsType(source, R.id.tv_personal_l_name_val, "field 'tvPersonalLNameVal'", TextView.class);
    target.tvMobileMobileNoVal = Utils.findRequiredViewAsType(source, R.id.tv_mobile_mobile_no_val, "field 'tvMobileMobileNoVal'", TextView.class);
    target.etMailingRoom = Utils.findRequiredViewAsType(source, R.id.et_mailing_room, "field 'etMailingRoom'", SEditText.class);
    target.etMailingFloor = Utils.findRequiredViewAsType(source, R.id.et_mailing_floor, "field 'etMailingFloor'", SEditText.class);
    target.etMailingBlock = Utils.findRequiredViewAsType(source, R.id.et_mailing_block, "field 'etMailingBlock'", SEditText.class);
    target.etNameEstate = Utils.findRequiredViewAsType(source, R.id.et_name_estate, "field 'etNameEstate'", SEditText.class);
    target.etNameBuilding = Utils.findRequiredViewAsType(source, R.id.et_name_building, "field 'etNameBuilding'", SEditText.class);
    target.etStreetNo = Utils.findRequiredViewAsType(source, R.id.et_street_no, "field 'etStreetNo'", SEditText.class);
    target.etStreetName = Utils.findRequiredViewAsType(source, R.id.et_street_name, "field 'etStreetName'", SEditText.class);
    target.etMailingExtraAddress = Utils.findRequiredViewAsType(source, R.id.et_mailing_extra_address, "field 'etMailingExtraAddress'", SEditText.class);
    target.tvWarrantyDetailsTitle = Utils.findRequiredViewAsType(source, R.id.tv_warranty_details_title, "field 'tvWarrantyDetailsTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvCheckedIcon = Utils.findRequiredViewAsType(source, R.id.tv_checked_icon, "field 'tvCheckedIcon'", STextView.class);
    // The region and district handlers take no parameter, so the clicked view is not passed on for
    // them.
    view = Utils.findRequiredView(source, R.id.tvRegion, "field 'mTvRegion' and method 'onMTvRegionClicked'");
    target.mTvRegion = Utils.castView(view, R.id.tvRegion, "field 'mTvRegion'", TextView.class);
    tvRegionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMTvRegionClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDistrict, "field 'mTvDistrict' and method 'onMTvDistrictClicked'");
    target.mTvDistrict = Utils.castView(view, R.id.tvDistrict, "field 'mTvDistrict'", TextView.class);
    tvDistrictView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMTvDistrictClicked();
      }
    });
    target.mTvCheckedDesTxt4 = Utils.findRequiredViewAsType(source, R.id.tv_checked_des_txt4, "field 'mTvCheckedDesTxt4'", TextView.class);
    // Only a listener is bound here: the description names just the method, and no activity field
    // receives this view.
    view = Utils.findRequiredView(source, R.id.tv_back_icon, "method 'onClick'");
    tvBackIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_personal, "method 'onClick'");
    rlPersonalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mailing, "method 'onClick'");
    rlMailingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next_submit, "method 'onClick'");
    tvNextSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Copies target to a local and nulls the field before any clearing, so a second call throws
   * IllegalStateException instead of clearing again.
   */
  @Override
  public void unbind() {
    WarrantyRegistrationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity's view fields read null, so activity code that runs
    // after unbind must not dereference them.
    target.statusBarView = null;
    target.stepView = null;
    target.tvFields = null;
    target.tvPersonalInformationIcon = null;
    target.expandLayoutPersonal = null;
    target.tvPersonalTitleTxt = null;
    target.tvPersonalFName = null;
    target.tvPersonalLName = null;
    target.tvMobileNo = null;
    target.tvPersonalInformation = null;
    target.tvMailingAddress = null;
    target.tvCheckedDesTxt = null;
    target.tvCheckedIcon2 = null;
    target.tvCheckedDesTxt2 = null;
    target.tvCheckedDesTxt3 = null;
    target.tvMailingIcon = null;
    target.expandLayoutMailing = null;
    target.tvPersonalTitleVal = null;
    target.tvPersonalFNameVal = null;
    target.tvPersonalLNameVal = null;
    target.tvMobileMobileNoVal = null;
    target.etMailingRoom = null;
    target.etMailingFloor = null;
    target.etMailingBlock = null;
    target.etNameEstate = null;
    target.etNameBuilding = null;
    target.etStreetNo = null;
    target.etStreetName = null;
    target.etMailingExtraAddress = null;
    target.tvWarrantyDetailsTitle = null;
    target.tvSave = null;
    target.tvCheckedIcon = null;
    target.mTvRegion = null;
    target.mTvDistrict = null;
    target.mTvCheckedDesTxt4 = null;

    // Each anonymous listener captures the final target parameter, so removing it stops the view
    // from keeping the activity reachable; the saved reference is then dropped too.
    tvCheckedIcon2View.setOnClickListener(null);
    tvCheckedIcon2View = null;
    tvCheckedDesTxt2View.setOnClickListener(null);
    tvCheckedDesTxt2View = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    tvRegionView.setOnClickListener(null);
    tvRegionView = null;
    tvDistrictView.setOnClickListener(null);
    tvDistrictView = null;
    tvBackIconView.setOnClickListener(null);
    tvBackIconView = null;
    rlPersonalView.setOnClickListener(null);
    rlPersonalView = null;
    rlMailingView.setOnClickListener(null);
    rlMailingView = null;
    tvNextSubmitView.setOnClickListener(null);
    tvNextSubmitView = null;
  }
}
