/*
 * Binds ServiceAppointmentProductActivity to an inflated layout through ButterKnife's Unbinder
 * contract. The constructor assigns 44 of the activity's view fields by id and attaches debounced
 * click listeners to 12 views. Seven of those clicks reach the activity's shared onClick(View),
 * which is given the tapped view; five go to separate no-argument handlers for the brand, product,
 * region and district texts and for the scan layout. Bound fields must not be used before the
 * constructor returns. unbind() may run only once; it nulls all 44 fields, then removes all 12
 * listeners.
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

public class ServiceAppointmentProductActivity_ViewBinding implements Unbinder {
  /**
   * Assigned in the constructor and nulled first in unbind(); a null value means the bindings are
   * already gone, and a further unbind() throws.
   */
  private ServiceAppointmentProductActivity target;

  /**
   * There is one view* field for each of the 12 listener views, so unbind() can detach every
   * listener even though the activity's matching fields are nulled first.
   */
  private View viewRlProduct;

  private View viewEtProductModelNo;

  private View viewEtPurchaseDate;

  private View viewRlWarranty;

  private View viewRlService;

  private View viewTvNextSubmit;

  private View viewTvBrand;

  private View viewTvProduct;

  private View viewTvRegion;

  private View viewTvDistrict;

  private View viewLayoutScan;

  /**
   * Only this binding holds the back icon, since the activity has no field for tv_back_icon; it is
   * the sole way unbind() can reach that listener.
   */
  private View viewTvBackIcon;

  /**
   * Every lookup is under source, and the findRequired* calls throw IllegalStateException when an
   * id is missing, naming the field or method from the quoted text. All 45 ids must be in the
   * layout; a failure partway leaves the fields assigned before it set.
   */
  public ServiceAppointmentProductActivity_ViewBinding(final ServiceAppointmentProductActivity target,
      View source) {
    this.target = target;

    // Temporary holder for each view that needs both a field and a listener. The same instance is
    // cast into the field, saved in its view* field and given the listener.
    View view;
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.stepView = Utils.findRequiredViewAsType(source, R.id.step_view, "field 'stepView'", StepView.class);
    target.tvFields = Utils.findRequiredViewAsType(source, R.id.tv_fields, "field 'tvFields'", TextView.class);
    target.tvProductInformation = Utils.findRequiredViewAsType(source, R.id.tv_product_information, "field 'tvProductInformation'", TextView.class);
    target.tvProductInformationIcon = Utils.findRequiredViewAsType(source, R.id.tv_product_information_icon, "field 'tvProductInformationIcon'", STextView.class);
    view = Utils.findRequiredView(source, R.id.rl_product, "field 'rlProduct' and method 'onClick'");
    // castView throws if the rl_product view is not a RelativeLayout, so a type change in the
    // layout fails at bind time rather than at first use.
    target.rlProduct = Utils.castView(view, R.id.rl_product, "field 'rlProduct'", RelativeLayout.class);
    viewRlProduct = view;
    // Clicks pass through only while the flag shared by every DebouncingOnClickListener is
    // enabled; it is re-enabled by a post to the main thread. A quick double tap, even across two
    // different views here, therefore fires once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The view is forwarded so the one onClick shared by rl_product, et_product_model_no,
        // et_purchase_date, rl_warranty, rl_service, tv_next_submit and tv_back_icon can tell them
        // apart.
        target.onClick(v);
      }
    });
    target.tvScannerIcon = Utils.findRequiredViewAsType(source, R.id.tv_scanner_icon, "field 'tvScannerIcon'", STextView.class);
    target.tvBrandName = Utils.findRequiredViewAsType(source, R.id.tv_brand_name, "field 'tvBrandName'", TextView.class);
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tvCategory'", TextView.class);
    target.tvProductModelNo = Utils.findRequiredViewAsType(source, R.id.tv_product_model_no, "field 'tvProductModelNo'", TextView.class);
    // et_product_model_no is cast to TextView, not SEditText as etSerialNo is, and its taps go
    // through onClick. Any TextView subclass in the layout passes this cast.
    view = Utils.findRequiredView(source, R.id.et_product_model_no, "field 'etProductModelNo' and method 'onClick'");
    target.etProductModelNo = Utils.castView(view, R.id.et_product_model_no, "field 'etProductModelNo'", TextView.class);
    viewEtProductModelNo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvSerialNo = Utils.findRequiredViewAsType(source, R.id.tv_serial_no, "field 'tvSerialNo'", TextView.class);
    target.etSerialNo = Utils.findRequiredViewAsType(source, R.id.et_serial_no, "field 'etSerialNo'", SEditText.class);
    target.tvPurchaseDate = Utils.findRequiredViewAsType(source, R.id.tv_purchase_date, "field 'tvPurchaseDate'", TextView.class);
    // et_purchase_date is likewise bound as a TextView with a click listener rather than as an
    // SEditText.
    view = Utils.findRequiredView(source, R.id.et_purchase_date, "field 'etPurchaseDate' and method 'onClick'");
    target.etPurchaseDate = Utils.castView(view, R.id.et_purchase_date, "field 'etPurchaseDate'", TextView.class);
    viewEtPurchaseDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.expandLayoutProduct = Utils.findRequiredViewAsType(source, R.id.expandLayout_product, "field 'expandLayoutProduct'", ExpandLayout.class);
    target.tvWarrantyInformation = Utils.findRequiredViewAsType(source, R.id.tv_warranty_information, "field 'tvWarrantyInformation'", TextView.class);
    target.tvWarrantyInformationIcon = Utils.findRequiredViewAsType(source, R.id.tv_warranty_information_icon, "field 'tvWarrantyInformationIcon'", STextView.class);
    // rl_warranty sends its taps to onClick like rl_product and rl_service; the expand layouts
    // bound near these rows get no listener here.
    view = Utils.findRequiredView(source, R.id.rl_warranty, "field 'rlWarranty' and method 'onClick'");
    target.rlWarranty = Utils.castView(view, R.id.rl_warranty, "field 'rlWarranty'", RelativeLayout.class);
    viewRlWarranty = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvWarrantyType = Utils.findRequiredViewAsType(source, R.id.tv_warranty_type, "field 'tvWarrantyType'", TextView.class);
    target.tvWarrantyPeriod = Utils.findRequiredViewAsType(source, R.id.tv_warranty_period, "field 'tvWarrantyPeriod'", TextView.class);
    target.etWarrantyPeriodFromVal = Utils.findRequiredViewAsType(source, R.id.et_warranty_period_from_val, "field 'etWarrantyPeriodFromVal'", TextView.class);
    target.expandLayoutWarranty = Utils.findRequiredViewAsType(source, R.id.expandLayout_warranty, "field 'expandLayoutWarranty'", ExpandLayout.class);
    target.tvServiceAddress = Utils.findRequiredViewAsType(source, R.id.tv_service_address, "field 'tvServiceAddress'", TextView.class);
    target.tvServiceIcon = Utils.findRequiredViewAsType(source, R.id.tv_service_icon, "field 'tvServiceIcon'", STextView.class);
    view = Utils.findRequiredView(source, R.id.rl_service, "field 'rlService' and method 'onClick'");
    target.rlService = Utils.castView(view, R.id.rl_service, "field 'rlService'", RelativeLayout.class);
    viewRlService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvServiceDes = Utils.findRequiredViewAsType(source, R.id.tv_service_des, "field 'tvServiceDes'", TextView.class);
    target.etServiceRoom = Utils.findRequiredViewAsType(source, R.id.et_service_room, "field 'etServiceRoom'", SEditText.class);
    target.etServiceFloor = Utils.findRequiredViewAsType(source, R.id.et_service_floor, "field 'etServiceFloor'", SEditText.class);
    target.etServiceBlock = Utils.findRequiredViewAsType(source, R.id.et_service_block, "field 'etServiceBlock'", SEditText.class);
    // These four building and street fields use ids without the service prefix, unlike the room,
    // floor and block ids just above them.
    target.etNameEstate = Utils.findRequiredViewAsType(source, R.id.et_name_estate, "field 'etNameEstate'", SEditText.class);
    target.etNameBuilding = Utils.findRequiredViewAsType(source, R.id.et_name_building, "field 'etNameBuilding'", SEditText.class);
    target.etStreetNo = Utils.findRequiredViewAsType(source, R.id.et_street_no, "field 'etStreetNo'", SEditText.class);
    target.etStreetName = Utils.findRequiredViewAsType(source, R.id.et_street_name, "field 'etStreetName'", SEditText.class);
    target.etServiceExtraAddress = Utils.findRequiredViewAsType(source, R.id.et_service_extra_address, "field 'etServiceExtraAddress'", SEditText.class);
    target.expandLayoutService = Utils.findRequiredViewAsType(source, R.id.expandLayout_service, "field 'expandLayoutService'", ExpandLayout.class);
    // The submit button shares onClick with the other six views listed at rl_product, so that
    // method must tell tv_next_submit apart from them by the view it receives.
    view = Utils.findRequiredView(source, R.id.tv_next_submit, "field 'tvNextSubmit' and method 'onClick'");
    target.tvNextSubmit = Utils.castView(view, R.id.tv_next_submit, "field 'tvNextSubmit'", TextView.class);
    viewTvNextSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvWarrantyTypeVal = Utils.findRequiredViewAsType(source, R.id.tv_warranty_type_val, "field 'tvWarrantyTypeVal'", TextView.class);
    target.llWarrantyInformation = Utils.findRequiredViewAsType(source, R.id.ll_warranty_information, "field 'llWarrantyInformation'", LinearLayout.class);
    // Brand, product, region, district and the scan layout each call a dedicated handler that
    // takes no view, so no check of which view fired is needed there.
    view = Utils.findRequiredView(source, R.id.tvBrand, "field 'mTvBrand' and method 'onMTvBrandClicked'");
    target.mTvBrand = Utils.castView(view, R.id.tvBrand, "field 'mTvBrand'", TextView.class);
    viewTvBrand = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMTvBrandClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvProduct, "field 'mTvProduct' and method 'onMTvProductClicked'");
    target.mTvProduct = Utils.castView(view, R.id.tvProduct, "field 'mTvProduct'", TextView.class);
    viewTvProduct = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMTvProductClicked();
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
    view = Utils.findRequiredView(source, R.id.tvDistrict, "field 'mTvDistrict' and method 'onMTvDistrictClicked'");
    target.mTvDistrict = Utils.castView(view, R.id.tvDistrict, "field 'mTvDistrict'", TextView.class);
    viewTvDistrict = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMTvDistrictClicked();
      }
    });
    // layoutScan must be a RelativeLayout for castView to pass; its taps go only to
    // onMLayoutScanClicked.
    view = Utils.findRequiredView(source, R.id.layoutScan, "field 'mLayoutScan' and method 'onMLayoutScanClicked'");
    target.mLayoutScan = Utils.castView(view, R.id.layoutScan, "field 'mLayoutScan'", RelativeLayout.class);
    viewLayoutScan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMLayoutScanClicked();
      }
    });
    // Bound for its click only, with no activity field, but the id is still required, so a layout
    // lacking tv_back_icon throws here.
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
   * The local copy keeps the activity reachable for the clearing below after this.target is
   * nulled; a second call sees null and throws IllegalStateException.
   */
  @Override
  public void unbind() {
    ServiceAppointmentProductActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 44 fields assigned in the constructor are nulled, so activity code that runs after
    // unbind() gets null from any of them.
    target.statusBarView = null;
    target.stepView = null;
    target.tvFields = null;
    target.tvProductInformation = null;
    target.tvProductInformationIcon = null;
    target.rlProduct = null;
    target.tvScannerIcon = null;
    target.tvBrandName = null;
    target.tvCategory = null;
    target.tvProductModelNo = null;
    target.etProductModelNo = null;
    target.tvSerialNo = null;
    target.etSerialNo = null;
    target.tvPurchaseDate = null;
    target.etPurchaseDate = null;
    target.expandLayoutProduct = null;
    target.tvWarrantyInformation = null;
    target.tvWarrantyInformationIcon = null;
    target.rlWarranty = null;
    target.tvWarrantyType = null;
    target.tvWarrantyPeriod = null;
    target.etWarrantyPeriodFromVal = null;
    target.expandLayoutWarranty = null;
    target.tvServiceAddress = null;
    target.tvServiceIcon = null;
    target.rlService = null;
    target.tvServiceDes = null;
    target.etServiceRoom = null;
    target.etServiceFloor = null;
    target.etServiceBlock = null;
    target.etNameEstate = null;
    target.etNameBuilding = null;
    target.etStreetNo = null;
    target.etStreetName = null;
    target.etServiceExtraAddress = null;
    target.expandLayoutService = null;
    target.tvNextSubmit = null;
    target.tvWarrantyTypeVal = null;
    target.llWarrantyInformation = null;
    target.mTvBrand = null;
    target.mTvProduct = null;
    target.mTvRegion = null;
    target.mTvDistrict = null;
    target.mLayoutScan = null;

    // Listeners are removed only after the fields are cleared, through the view* references. Each
    // listener captures target, so detaching them stops the views from keeping the activity
    // reachable.
    this.viewRlProduct.setOnClickListener(null);
    this.viewRlProduct = null;
    this.viewEtProductModelNo.setOnClickListener(null);
    this.viewEtProductModelNo = null;
    this.viewEtPurchaseDate.setOnClickListener(null);
    this.viewEtPurchaseDate = null;
    this.viewRlWarranty.setOnClickListener(null);
    this.viewRlWarranty = null;
    this.viewRlService.setOnClickListener(null);
    this.viewRlService = null;
    this.viewTvNextSubmit.setOnClickListener(null);
    this.viewTvNextSubmit = null;
    this.viewTvBrand.setOnClickListener(null);
    this.viewTvBrand = null;
    this.viewTvProduct.setOnClickListener(null);
    this.viewTvProduct = null;
    this.viewTvRegion.setOnClickListener(null);
    this.viewTvRegion = null;
    this.viewTvDistrict.setOnClickListener(null);
    this.viewTvDistrict = null;
    this.viewLayoutScan.setOnClickListener(null);
    this.viewLayoutScan = null;
    this.viewTvBackIcon.setOnClickListener(null);
    this.viewTvBackIcon = null;
  }
}
