/*
 * Connects an activity's layout views to its fields and sends taps on ten of those views to its
 * handler methods, then undoes both when unbound. The constructor looks up each view by resource
 * id under the given source view, casts it to the field's type and assigns it on the target. For
 * each clickable view it also keeps its own reference and installs a debouncing listener that
 * calls one target method. unbind is meant to follow construction once. It nulls every target
 * field, then uses the kept references to detach each listener.
 */
package com.evnevo.shunhing.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnevo.shunhing.R;
import com.evnevo.shunhing.ui.widgets.STextView;
import com.evnevo.shunhing.ui.widgets.SquareImageView;

/**
 * Holds the activity between construction and unbind, so the binding's lifetime should end no
 * later than the activity's views.
 */
public class MyAssetDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind sets it to null, and a second unbind call then
   * throws.
   */
  private MyAssetDetailActivity target;

  /**
   * The view* fields duplicate the clickable views that the target also stores. unbind nulls the
   * target's fields first and still needs these references afterwards to clear the listeners.
   */
  private View viewTvBack;

  private View viewBtnSvcAppointment;

  private View viewBtnEManual;

  private View viewBtnRecipe;

  private View viewIvInvoiceImg;

  private View viewIvCardImg;

  private View viewIvProductPhotoImg;

  private View viewTvEarlyBird;

  private View viewBtnChangeAddress;

  private View viewLayoutSubmodelTop;

  /**
   * Lookups run in order and each one throws IllegalStateException when its id is missing or has
   * the wrong type, so a layout lacking any id fails here instead of causing a later null
   * dereference. If a lookup fails partway, the fields assigned before it stay set on the target,
   * and no Unbinder is returned to clear them.
   */
  public MyAssetDetailActivity_ViewBinding(final MyAssetDetailActivity target, View source) {
    this.target = target;

    View view;
    // The lookup and the cast are split for clickable views because the untyped view is needed
    // both for the cast and for attaching the listener. The description string names the field and
    // the method, so an error message points at both.
    view = Utils.findRequiredView(source, R.id.tvBack, "field 'mTvBack' and method 'onMTvBackClicked'");
    // castView throws if the view found under tvBack is not an STextView.
    target.mTvBack = Utils.castView(view, R.id.tvBack, "field 'mTvBack'", STextView.class);
    viewTvBack = view;
    // ButterKnife's debouncing listener ignores a click that arrives while a previous click on any
    // debounced view is still blocking, until the main thread re-enables it. Rapid double taps
    // therefore run onMTvBackClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The anonymous listener captures the final target parameter, not the field. The listener
        // keeps a reference to the activity until unbind removes it from the view.
        target.onMTvBackClicked();
      }
    });
    // For views with no handler, findRequiredViewAsType does the lookup and the cast in one call,
    // and nothing extra is kept for unbind.
    target.mTvBrandName = Utils.findRequiredViewAsType(source, R.id.tvBrandName, "field 'mTvBrandName'", TextView.class);
    target.mTvItemNo = Utils.findRequiredViewAsType(source, R.id.tvItemNo, "field 'mTvItemNo'", TextView.class);
    target.mTvEquipmentNo = Utils.findRequiredViewAsType(source, R.id.tvEquipmentNo, "field 'mTvEquipmentNo'", TextView.class);
    target.mTvAssetType = Utils.findRequiredViewAsType(source, R.id.tvAssetType, "field 'mTvAssetType'", TextView.class);
    target.mIvAssetPic = Utils.findRequiredViewAsType(source, R.id.ivAssetPic, "field 'mIvAssetPic'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnSvcAppointment, "field 'mBtnSvcAppointment' and method 'onMBtnSvcAppointmentClicked'");
    target.mBtnSvcAppointment = Utils.castView(view, R.id.btnSvcAppointment, "field 'mBtnSvcAppointment'", Button.class);
    viewBtnSvcAppointment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMBtnSvcAppointmentClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnEManual, "field 'mBtnEManual' and method 'onMBtnEManualClicked'");
    target.mBtnEManual = Utils.castView(view, R.id.btnEManual, "field 'mBtnEManual'", Button.class);
    viewBtnEManual = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMBtnEManualClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRecipe, "field 'mBtnRecipe' and method 'onMBtnRecipeClicked'");
    target.mBtnRecipe = Utils.castView(view, R.id.btnRecipe, "field 'mBtnRecipe'", Button.class);
    viewBtnRecipe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMBtnRecipeClicked();
      }
    });
    target.mTvPurchaseDate = Utils.findRequiredViewAsType(source, R.id.tvPurchaseDate, "field 'mTvPurchaseDate'", TextView.class);
    target.mTvDealer = Utils.findRequiredViewAsType(source, R.id.tvDealer, "field 'mTvDealer'", TextView.class);
    target.mTvInvoiceNo = Utils.findRequiredViewAsType(source, R.id.tvInvoiceNo, "field 'mTvInvoiceNo'", TextView.class);
    target.mTvApprovedDate = Utils.findRequiredViewAsType(source, R.id.tvApprovedDate, "field 'mTvApprovedDate'", TextView.class);
    target.mTvWarrantyType = Utils.findRequiredViewAsType(source, R.id.tvWarrantyType, "field 'mTvWarrantyType'", TextView.class);
    target.mTvWarrantyPeriod = Utils.findRequiredViewAsType(source, R.id.tvWarrantyPeriod, "field 'mTvWarrantyPeriod'", TextView.class);
    target.mTvWarrantyStatus = Utils.findRequiredViewAsType(source, R.id.tvWarrantyStatus, "field 'mTvWarrantyStatus'", TextView.class);
    target.mTvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'mTvRemark'", TextView.class);
    // These image views use underscore ids while their fields use camel case. The id passed must
    // match the layout's name, not the field name.
    view = Utils.findRequiredView(source, R.id.iv_invoice_img, "field 'mIvInvoiceImg' and method 'onMIvInvoiceImgClicked'");
    target.mIvInvoiceImg = Utils.castView(view, R.id.iv_invoice_img, "field 'mIvInvoiceImg'", SquareImageView.class);
    viewIvInvoiceImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMIvInvoiceImgClicked();
      }
    });
    // The enclosing RelativeLayout is bound separately from its clickable SquareImageView, so the
    // activity can show or hide the whole invoice block independently of the image.
    target.mRlInvoice = Utils.findRequiredViewAsType(source, R.id.rl_invoice, "field 'mRlInvoice'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_card_img, "field 'mIvCardImg' and method 'onMIvCardImgClicked'");
    target.mIvCardImg = Utils.castView(view, R.id.iv_card_img, "field 'mIvCardImg'", SquareImageView.class);
    viewIvCardImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMIvCardImgClicked();
      }
    });
    target.mRlCard = Utils.findRequiredViewAsType(source, R.id.rl_card, "field 'mRlCard'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_product_photo_img, "field 'mIvProductPhotoImg' and method 'onMIvProductPhotoImgClicked'");
    target.mIvProductPhotoImg = Utils.castView(view, R.id.iv_product_photo_img, "field 'mIvProductPhotoImg'", SquareImageView.class);
    viewIvProductPhotoImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMIvProductPhotoImgClicked();
      }
    });
    target.mRlProductPhoto = Utils.findRequiredViewAsType(source, R.id.rl_product_photo, "field 'mRlProductPhoto'", RelativeLayout.class);
    target.mTvLocation = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'mTvLocation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnChangeAddress, "field 'mBtnChangeAddress' and method 'onMBtnChangeAddressClicked'");
    target.mBtnChangeAddress = Utils.castView(view, R.id.btnChangeAddress, "field 'mBtnChangeAddress'", Button.class);
    viewBtnChangeAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMBtnChangeAddressClicked();
      }
    });
    // Bound as a plain View with no cast, so any view type in the layout under status_bar_view is
    // accepted.
    target.mStatusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'mStatusBarView'");
    target.mLayoutWarranty = Utils.findRequiredViewAsType(source, R.id.layoutWarranty, "field 'mLayoutWarranty'", LinearLayout.class);
    target.mTvSubModelTop = Utils.findRequiredViewAsType(source, R.id.tvSubModelTop, "field 'mTvSubModelTop'", TextView.class);
    target.mTvSubModelIcon = Utils.findRequiredViewAsType(source, R.id.tvSubModelIcon, "field 'mTvSubModelIcon'", STextView.class);
    // The whole RelativeLayout receives the tap, not just the sub-model text or icon inside it.
    view = Utils.findRequiredView(source, R.id.layoutSubmodelTop, "field 'mLayoutSubmodelTop' and method 'onMLayoutSubmodelTopClicked'");
    target.mLayoutSubmodelTop = Utils.castView(view, R.id.layoutSubmodelTop, "field 'mLayoutSubmodelTop'", RelativeLayout.class);
    viewLayoutSubmodelTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMLayoutSubmodelTopClicked();
      }
    });
    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rvContent, "field 'mRvContent'", RecyclerView.class);
    target.mLayoutSubmodel = Utils.findRequiredViewAsType(source, R.id.layoutSubmodel, "field 'mLayoutSubmodel'", LinearLayout.class);
    target.mTvAddInvoicePic = Utils.findRequiredViewAsType(source, R.id.tvAddInvoicePic, "field 'mTvAddInvoicePic'", STextView.class);
    target.mTvAddCardPic = Utils.findRequiredViewAsType(source, R.id.tvAddCardPic, "field 'mTvAddCardPic'", STextView.class);
    target.mTvAddProductPic = Utils.findRequiredViewAsType(source, R.id.tvAddProductPic, "field 'mTvAddProductPic'", STextView.class);
    // Bound last, so a layout missing tvEarlyBird throws only after every earlier field has
    // already been assigned.
    view = Utils.findRequiredView(source, R.id.tvEarlyBird, "field 'mTvEarlyBird' and method 'onMTvEarlyBirdClicked'");
    target.mTvEarlyBird = Utils.castView(view, R.id.tvEarlyBird, "field 'mTvEarlyBird'", TextView.class);
    viewTvEarlyBird = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMTvEarlyBirdClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MyAssetDetailActivity target = this.target;
    // Copies the field to a local before the check, so the rest of the method works on the
    // activity even after the field is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so that a repeated call hits the guard above instead of
    // dereferencing the view* fields, which are null by then.
    this.target = null;

    // Nulling the activity's fields lets the view hierarchy be collected even if the activity
    // instance lives on. Any code in the activity that touches these fields after unbind will see
    // null.
    target.mTvBack = null;
    target.mTvBrandName = null;
    target.mTvItemNo = null;
    target.mTvEquipmentNo = null;
    target.mTvAssetType = null;
    target.mIvAssetPic = null;
    target.mBtnSvcAppointment = null;
    target.mBtnEManual = null;
    target.mBtnRecipe = null;
    target.mTvPurchaseDate = null;
    target.mTvDealer = null;
    target.mTvInvoiceNo = null;
    target.mTvApprovedDate = null;
    target.mTvWarrantyType = null;
    target.mTvWarrantyPeriod = null;
    target.mTvWarrantyStatus = null;
    target.mTvRemark = null;
    target.mIvInvoiceImg = null;
    target.mRlInvoice = null;
    target.mIvCardImg = null;
    target.mRlCard = null;
    target.mIvProductPhotoImg = null;
    target.mRlProductPhoto = null;
    target.mTvLocation = null;
    target.mBtnChangeAddress = null;
    target.mStatusBarView = null;
    target.mLayoutWarranty = null;
    target.mTvSubModelTop = null;
    target.mTvSubModelIcon = null;
    target.mLayoutSubmodelTop = null;
    target.mRvContent = null;
    target.mLayoutSubmodel = null;
    target.mTvAddInvoicePic = null;
    target.mTvAddCardPic = null;
    target.mTvAddProductPic = null;
    target.mTvEarlyBird = null;

    // Removing each listener breaks the chain from view to listener to activity that the captured
    // target creates. Only the ten clickable views have listeners, so only they are cleared here.
    viewTvBack.setOnClickListener(null);
    // Dropping the binding's own reference keeps this object from holding the view after teardown.
    viewTvBack = null;
    viewBtnSvcAppointment.setOnClickListener(null);
    viewBtnSvcAppointment = null;
    viewBtnEManual.setOnClickListener(null);
    viewBtnEManual = null;
    viewBtnRecipe.setOnClickListener(null);
    viewBtnRecipe = null;
    viewIvInvoiceImg.setOnClickListener(null);
    viewIvInvoiceImg = null;
    viewIvCardImg.setOnClickListener(null);
    viewIvCardImg = null;
    viewIvProductPhotoImg.setOnClickListener(null);
    viewIvProductPhotoImg = null;
    viewBtnChangeAddress.setOnClickListener(null);
    viewBtnChangeAddress = null;
    viewLayoutSubmodelTop.setOnClickListener(null);
    viewLayoutSubmodelTop = null;
    // Cleared last, in the same order the listeners were set apart from the early-bird view, which
    // was bound last in the constructor.
    viewTvEarlyBird.setOnClickListener(null);
    viewTvEarlyBird = null;
  }
}
