/*
 * Wires the views of the product step of warranty registration into
 * WarrantyRegistrationProductActivity and sends their clicks to its handlers. The constructor
 * finds each view under source by resource id and stores it in the activity field. It gives
 * thirteen views a debounced click listener and also keeps those thirteen in private fields here.
 * Eight of them call onClick(View), and brand, product, region, district and minus each call their
 * own parameterless handler. The activity may use its fields only after the constructor has run,
 * and unbind clears fields and listeners once; a second unbind throws.
 */
package com.evnevo.shunhing.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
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

public class WarrantyRegistrationProductActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats a null value here as proof of an
   * earlier call.
   */
  private WarrantyRegistrationProductActivity target;

  /**
   * The model-number view is cast to TextView rather than SEditText like the serial and address
   * inputs, and its clicks go to onClick(View).
   */
  private View etProductModelNoView;

  private View rlProductView;

  private View tvAddIconView;

  private View tvSaveView;

  private View tvBrandView;

  private View tvProductView;

  private View tvRegionView;

  private View tvDistrictView;

  private View tvMinusView;

  /**
   * The back icon, asset row, submit view and checkbox row are bound for clicks only, so this
   * field and the three after it are the sole references used to remove their listeners.
   */
  private View tvBackIconView;

  private View rlAssetView;

  private View tvNextSubmitView;

  private View rlCheckedBoxView;

  /**
   * Every id used here must be present under source: a missing id or a view of the wrong class
   * makes the Utils helpers throw IllegalStateException naming the field or method from the quoted
   * text. Fields assigned before such a failure stay set on the activity.
   */
  public WarrantyRegistrationProductActivity_ViewBinding(
      final WarrantyRegistrationProductActivity target, View source) {
    this.target = target;

    // One local per clickable view in turn, so the same instance is cast into the field, saved
    // here and given the listener.
    View view;
    // Taken as a plain View without a cast, so any widget class under this id is accepted.
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.stepView = Utils.findRequiredViewAsType(source, R.id.step_view, "field 'stepView'", StepView.class);
    target.tvFields = Utils.findRequiredViewAsType(source, R.id.tv_fields, "field 'tvFields'", TextView.class);
    target.tvProductInformation = Utils.findRequiredViewAsType(source, R.id.tv_product_information, "field 'tvProductInformation'", TextView.class);
    target.tvProductInformationIcon = Utils.findRequiredViewAsType(source, R.id.tv_product_information_icon, "field 'tvProductInformationIcon'", STextView.class);
    target.tvScannerIcon = Utils.findRequiredViewAsType(source, R.id.tv_scanner_icon, "field 'tvScannerIcon'", STextView.class);
    target.tvBrandName = Utils.findRequiredViewAsType(source, R.id.tv_brand_name, "field 'tvBrandName'", TextView.class);
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tvCategory'", TextView.class);
    target.tvProductModelNo = Utils.findRequiredViewAsType(source, R.id.tv_product_model_no, "field 'tvProductModelNo'", TextView.class);
    // The description lists both the field and the click method, so a missing id reports both
    // bindings that depend on it.
    view = Utils.findRequiredView(source, R.id.et_product_model_no, "field 'etProductModelNo' and method 'onClick'");
    target.etProductModelNo = Utils.castView(view, R.id.et_product_model_no, "field 'etProductModelNo'", TextView.class);
    etProductModelNoView = view;
    // DebouncingOnClickListener shares a single enabled flag among all its instances and turns it
    // back on through a task posted to the clicked view. A second click on any debounced view
    // before that task runs is dropped: tapping the model number and then Save in quick succession
    // runs only the first handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Eight views share this onClick(View), so the forwarded view is what lets the activity
        // tell them apart.
        target.onClick(v);
      }
    });
    target.tv_serial_no = Utils.findRequiredViewAsType(source, R.id.tv_serial_no, "field 'tv_serial_no'", TextView.class);
    target.etSerialNo = Utils.findRequiredViewAsType(source, R.id.et_serial_no, "field 'etSerialNo'", SEditText.class);
    target.expandLayoutProduct = Utils.findRequiredViewAsType(source, R.id.expandLayout_product, "field 'expandLayoutProduct'", ExpandLayout.class);
    target.tvAssetAddress = Utils.findRequiredViewAsType(source, R.id.tv_asset_address, "field 'tvAssetAddress'", TextView.class);
    target.tvAssetIcon = Utils.findRequiredViewAsType(source, R.id.tv_asset_icon, "field 'tvAssetIcon'", STextView.class);
    target.tvCheckedIcon3 = Utils.findRequiredViewAsType(source, R.id.tv_checked_icon3, "field 'tvCheckedIcon3'", STextView.class);
    target.tvCheckedDesTxt3 = Utils.findRequiredViewAsType(source, R.id.tv_checked_des_txt3, "field 'tvCheckedDesTxt3'", TextView.class);
    target.tvMailingDes = Utils.findRequiredViewAsType(source, R.id.tv_mailing_des, "field 'tvMailingDes'", TextView.class);
    target.etMailingRoom = Utils.findRequiredViewAsType(source, R.id.et_mailing_room, "field 'etMailingRoom'", SEditText.class);
    target.etMailingFloor = Utils.findRequiredViewAsType(source, R.id.et_mailing_floor, "field 'etMailingFloor'", SEditText.class);
    target.etMailingBlock = Utils.findRequiredViewAsType(source, R.id.et_mailing_block, "field 'etMailingBlock'", SEditText.class);
    target.etNameEstate = Utils.findRequiredViewAsType(source, R.id.et_name_estate, "field 'etNameEstate'", SEditText.class);
    target.etNameBuilding = Utils.findRequiredViewAsType(source, R.id.et_name_building, "field 'etNameBuilding'", SEditText.class);
    target.etStreetNo = Utils.findRequiredViewAsType(source, R.id.et_street_no, "field 'etStreetNo'", SEditText.class);
    target.etStreetName = Utils.findRequiredViewAsType(source, R.id.et_street_name, "field 'etStreetName'", SEditText.class);
    target.etMailingExtraAddress = Utils.findRequiredViewAsType(source, R.id.et_mailing_extra_address, "field 'etMailingExtraAddress'", SEditText.class);
    target.expandLayoutAsset = Utils.findRequiredViewAsType(source, R.id.expandLayout_asset, "field 'expandLayoutAsset'", ExpandLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_product, "field 'rlProduct' and method 'onClick'");
    target.rlProduct = Utils.castView(view, R.id.rl_product, "field 'rlProduct'", RelativeLayout.class);
    rlProductView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // A support-library RecyclerView; only the widget is bound here, and this class sets no
    // adapter or layout manager on it.
    target.recyclerSubModelNoList = Utils.findRequiredViewAsType(source, R.id.recycler_sub_model_No_list, "field 'recyclerSubModelNoList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_icon, "field 'tvAddIcon' and method 'onClick'");
    target.tvAddIcon = Utils.castView(view, R.id.tv_add_icon, "field 'tvAddIcon'", STextView.class);
    tvAddIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Another plain View bound without a cast, unlike the typed lookups around it.
    target.v_model_no_view = Utils.findRequiredView(source, R.id.v_model_no_view, "field 'v_model_no_view'");
    // Brand, product, region, district and minus have parameterless handlers, so the clicked view
    // is not forwarded for these five.
    view = Utils.findRequiredView(source, R.id.tvBrand, "field 'mTvBrand' and method 'onMTvBrandClicked'");
    target.mTvBrand = Utils.castView(view, R.id.tvBrand, "field 'mTvBrand'", TextView.class);
    tvBrandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMTvBrandClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvProduct, "field 'mTvProduct' and method 'onMTvProductClicked'");
    target.mTvProduct = Utils.castView(view, R.id.tvProduct, "field 'mTvProduct'", TextView.class);
    tvProductView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMTvProductClicked();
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
    view = Utils.findRequiredView(source, R.id.tvDistrict, "field 'mTvDistrict' and method 'onMTvDistrictClicked'");
    target.mTvDistrict = Utils.castView(view, R.id.tvDistrict, "field 'mTvDistrict'", TextView.class);
    tvDistrictView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMTvDistrictClicked();
      }
    });
    // mTvMinus is both an activity field and a click source; its handler is onMTvMinusClicked, not
    // the shared onClick(View).
    view = Utils.findRequiredView(source, R.id.tvMinus, "field 'mTvMinus' and method 'onMTvMinusClicked'");
    target.mTvMinus = Utils.castView(view, R.id.tvMinus, "field 'mTvMinus'", TextView.class);
    tvMinusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMTvMinusClicked();
      }
    });
    target.mTvSubModelTitle = Utils.findRequiredViewAsType(source, R.id.tvSubModelTitle, "field 'mTvSubModelTitle'", TextView.class);
    // Bound for the listener only: the description names just the method, and no activity field
    // receives this view.
    view = Utils.findRequiredView(source, R.id.tv_back_icon, "method 'onClick'");
    tvBackIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_asset, "method 'onClick'");
    rlAssetView = view;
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
    // The last listener-only view; the activity has no field for the checkbox row, so
    // rlCheckedBoxView is its only handle.
    view = Utils.findRequiredView(source, R.id.rl_checked_box, "method 'onClick'");
    rlCheckedBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Copies target to a local and nulls the field first, so any later call throws
   * IllegalStateException instead of clearing twice.
   */
  @Override
  public void unbind() {
    WarrantyRegistrationProductActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All activity view fields are nulled here, so activity code that runs after unbind must not
    // dereference them.
    target.statusBarView = null;
    target.stepView = null;
    target.tvFields = null;
    target.tvProductInformation = null;
    target.tvProductInformationIcon = null;
    target.tvScannerIcon = null;
    target.tvBrandName = null;
    target.tvCategory = null;
    target.tvProductModelNo = null;
    target.etProductModelNo = null;
    target.tv_serial_no = null;
    target.etSerialNo = null;
    target.expandLayoutProduct = null;
    target.tvAssetAddress = null;
    target.tvAssetIcon = null;
    target.tvCheckedIcon3 = null;
    target.tvCheckedDesTxt3 = null;
    target.tvMailingDes = null;
    target.etMailingRoom = null;
    target.etMailingFloor = null;
    target.etMailingBlock = null;
    target.etNameEstate = null;
    target.etNameBuilding = null;
    target.etStreetNo = null;
    target.etStreetName = null;
    target.etMailingExtraAddress = null;
    target.expandLayoutAsset = null;
    target.rlProduct = null;
    target.recyclerSubModelNoList = null;
    target.tvAddIcon = null;
    target.tvSave = null;
    target.v_model_no_view = null;
    target.mTvBrand = null;
    target.mTvProduct = null;
    target.mTvRegion = null;
    target.mTvDistrict = null;
    target.mTvMinus = null;
    target.mTvSubModelTitle = null;

    // Each anonymous listener captures the final target parameter, so clearing it stops these
    // views from keeping the activity reachable; each saved reference is dropped right after.
    etProductModelNoView.setOnClickListener(null);
    etProductModelNoView = null;
    rlProductView.setOnClickListener(null);
    rlProductView = null;
    tvAddIconView.setOnClickListener(null);
    tvAddIconView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    tvBrandView.setOnClickListener(null);
    tvBrandView = null;
    tvProductView.setOnClickListener(null);
    tvProductView = null;
    tvRegionView.setOnClickListener(null);
    tvRegionView = null;
    tvDistrictView.setOnClickListener(null);
    tvDistrictView = null;
    tvMinusView.setOnClickListener(null);
    tvMinusView = null;
    tvBackIconView.setOnClickListener(null);
    tvBackIconView = null;
    rlAssetView.setOnClickListener(null);
    rlAssetView = null;
    tvNextSubmitView.setOnClickListener(null);
    tvNextSubmitView = null;
    rlCheckedBoxView.setOnClickListener(null);
    rlCheckedBoxView = null;
  }
}
