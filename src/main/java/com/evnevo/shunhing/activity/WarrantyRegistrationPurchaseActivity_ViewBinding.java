/*
 * Connects the purchase-information step of warranty registration to its inflated layout. The
 * constructor looks up each view by resource id, stores it in the activity's package-visible
 * fields and attaches click listeners, and unbind reverses all of it. Fifteen of the sixteen
 * clickable views forward to the activity's single onClick(View), which must tell the sources
 * apart by the clicked view; only the dealer text calls its own no-argument handler. Each
 * clickable view is also kept in a private field here so unbind can detach its listener. The
 * binding must be built after the layout exists and unbound at most once, since a second unbind
 * throws.
 */
package com.evnevo.shunhing.activity;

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
import com.evnevo.shunhing.ui.widgets.SquareImageView;
import com.evnevo.shunhing.ui.widgets.StepView;

public class WarrantyRegistrationPurchaseActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. Unbind sets it to null, and that null is how a second
   * unbind is detected.
   */
  private WarrantyRegistrationPurchaseActivity target;

  /**
   * Each private view field below holds a view that received a click listener. It is kept only so
   * unbind can remove that listener, and none of these fields is exposed to the activity.
   */
  private View viewRlPurchase;

  private View viewEtPurchaseDate;

  private View viewRlSupplementaryImage;

  private View viewIvInvoiceImg;

  private View viewIvCardImg;

  private View viewIvProductPhotoImg;

  private View viewTvInvoiceDelete;

  private View viewTvCardDelete;

  private View viewTvProductPhotoDelete;

  private View viewTvSave;

  private View viewTvDealer;

  private View viewTvAddInvoicePic;

  private View viewTvAddCardPic;

  private View viewTvAddProductPic;

  private View viewTvBackIcon;

  private View viewTvPurchaseSubmit;

  /**
   * Runs every lookup in a fixed order. If a required id is missing from source, Butter Knife's
   * Utils throws IllegalStateException naming the field or method from the description string,
   * which leaves the activity only partly bound.
   */
  public WarrantyRegistrationPurchaseActivity_ViewBinding(final WarrantyRegistrationPurchaseActivity target,
      View source) {
    this.target = target;

    View view;
    // The status bar spacer is stored as a plain View, so no cast is needed and findRequiredView
    // is enough.
    view = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.statusBarView = view;
    // findRequiredViewAsType both finds and casts the view, and fails with the description text if
    // the view is absent or of another class.
    target.stepView = Utils.findRequiredViewAsType(source, R.id.step_view, "field 'stepView'", StepView.class);
    target.tvFields = Utils.findRequiredViewAsType(source, R.id.tv_fields, "field 'tvFields'", TextView.class);
    target.tvPurchaseInformation = Utils.findRequiredViewAsType(source, R.id.tv_purchase_information, "field 'tvPurchaseInformation'", TextView.class);
    target.tvPurchaseInformationIcon = Utils.findRequiredViewAsType(source, R.id.tv_purchase_information_icon, "field 'tvPurchaseInformationIcon'", STextView.class);
    // Some views are both a field and a click source. Each is looked up once and cast separately
    // for the typed field, and the uncast reference is saved for unbind.
    view = Utils.findRequiredView(source, R.id.rl_purchase, "field 'rlPurchase' and method 'onClick'");
    target.rlPurchase = Utils.castView(view, R.id.rl_purchase, "field 'rlPurchase'", RelativeLayout.class);
    viewRlPurchase = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before its posted reset runs, so a
    // fast double tap reaches onClick once. The tapped view is passed on so onClick can switch on
    // its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPurchaseDate = Utils.findRequiredViewAsType(source, R.id.tv_purchase_date, "field 'tvPurchaseDate'", TextView.class);
    // The purchase date is bound as a clickable TextView, unlike the price, invoice and card
    // number inputs, which are SEditText fields without listeners.
    view = Utils.findRequiredView(source, R.id.et_purchase_date, "field 'etPurchaseDate' and method 'onClick'");
    target.etPurchaseDate = Utils.castView(view, R.id.et_purchase_date, "field 'etPurchaseDate'", TextView.class);
    viewEtPurchaseDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPurchaseDealer = Utils.findRequiredViewAsType(source, R.id.tv_purchase_dealer, "field 'tvPurchaseDealer'", TextView.class);
    target.tvPurchasePrice = Utils.findRequiredViewAsType(source, R.id.tv_purchase_price, "field 'tvPurchasePrice'", TextView.class);
    target.etPurchasePrice = Utils.findRequiredViewAsType(source, R.id.et_purchase_price, "field 'etPurchasePrice'", SEditText.class);
    target.tvInvoiceNo = Utils.findRequiredViewAsType(source, R.id.tv_invoice_no, "field 'tvInvoiceNo'", TextView.class);
    target.etInvoiceNo = Utils.findRequiredViewAsType(source, R.id.et_invoice_no, "field 'etInvoiceNo'", SEditText.class);
    target.tvPurchaseCardNo = Utils.findRequiredViewAsType(source, R.id.tv_purchase_card_no, "field 'tvPurchaseCardNo'", TextView.class);
    target.etPurchaseCardNo = Utils.findRequiredViewAsType(source, R.id.et_purchase_card_no, "field 'etPurchaseCardNo'", SEditText.class);
    target.expandLayoutPurchase = Utils.findRequiredViewAsType(source, R.id.expandLayout_purchase, "field 'expandLayoutPurchase'", ExpandLayout.class);
    target.tvSupplementaryImage = Utils.findRequiredViewAsType(source, R.id.tv_supplementary_image, "field 'tvSupplementaryImage'", TextView.class);
    target.tvSupplementaryIcon = Utils.findRequiredViewAsType(source, R.id.tv_supplementary_icon, "field 'tvSupplementaryIcon'", STextView.class);
    view = Utils.findRequiredView(source, R.id.rl_supplementary_image, "field 'rlSupplementaryImage' and method 'onClick'");
    target.rlSupplementaryImage = Utils.castView(view, R.id.rl_supplementary_image, "field 'rlSupplementaryImage'", RelativeLayout.class);
    viewRlSupplementaryImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPurchaseDes = Utils.findRequiredViewAsType(source, R.id.tv_purchase_des, "field 'tvPurchaseDes'", TextView.class);
    target.expandLayoutImage = Utils.findRequiredViewAsType(source, R.id.expandLayout_image, "field 'expandLayoutImage'", ExpandLayout.class);
    // The invoice, card and product-photo slots each get an image view, a delete text and an add
    // text. All nine go to the same onClick, so that method has to tell them apart by id.
    view = Utils.findRequiredView(source, R.id.iv_invoice_img, "field 'ivInvoiceImg' and method 'onClick'");
    target.ivInvoiceImg = Utils.castView(view, R.id.iv_invoice_img, "field 'ivInvoiceImg'", SquareImageView.class);
    viewIvInvoiceImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_card_img, "field 'ivCardImg' and method 'onClick'");
    target.ivCardImg = Utils.castView(view, R.id.iv_card_img, "field 'ivCardImg'", SquareImageView.class);
    viewIvCardImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_product_photo_img, "field 'ivProductPhotoImg' and method 'onClick'");
    target.ivProductPhotoImg = Utils.castView(view, R.id.iv_product_photo_img, "field 'ivProductPhotoImg'", SquareImageView.class);
    viewIvProductPhotoImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invoice_delete, "field 'tvInvoiceDelete' and method 'onClick'");
    target.tvInvoiceDelete = Utils.castView(view, R.id.tv_invoice_delete, "field 'tvInvoiceDelete'", STextView.class);
    viewTvInvoiceDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_card_delete, "field 'tvCardDelete' and method 'onClick'");
    target.tvCardDelete = Utils.castView(view, R.id.tv_card_delete, "field 'tvCardDelete'", STextView.class);
    viewTvCardDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_product_photo_delete, "field 'tvProductPhotoDelete' and method 'onClick'");
    target.tvProductPhotoDelete = Utils.castView(view, R.id.tv_product_photo_delete, "field 'tvProductPhotoDelete'", STextView.class);
    viewTvProductPhotoDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    viewTvSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The dealer text is the only view here whose listener calls a dedicated no-argument handler
    // instead of onClick(View). That handler therefore never sees the clicked view.
    view = Utils.findRequiredView(source, R.id.tvDealer, "field 'mTvDealer' and method 'onMTvDealerClicked'");
    target.mTvDealer = Utils.castView(view, R.id.tvDealer, "field 'mTvDealer'", TextView.class);
    viewTvDealer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMTvDealerClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAddInvoicePic, "field 'mTvAddInvoicePic' and method 'onClick'");
    target.mTvAddInvoicePic = Utils.castView(view, R.id.tvAddInvoicePic, "field 'mTvAddInvoicePic'", STextView.class);
    viewTvAddInvoicePic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAddCardPic, "field 'mTvAddCardPic' and method 'onClick'");
    target.mTvAddCardPic = Utils.castView(view, R.id.tvAddCardPic, "field 'mTvAddCardPic'", STextView.class);
    viewTvAddCardPic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAddProductPic, "field 'mTvAddProductPic' and method 'onClick'");
    target.mTvAddProductPic = Utils.castView(view, R.id.tvAddProductPic, "field 'mTvAddProductPic'", STextView.class);
    viewTvAddProductPic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These three layouts are fields only and get no listener. They have no private field here,
    // and unbind only nulls them on the activity.
    target.mRlInvoice = Utils.findRequiredViewAsType(source, R.id.rl_invoice, "field 'mRlInvoice'", RelativeLayout.class);
    target.mRlCard = Utils.findRequiredViewAsType(source, R.id.rl_card, "field 'mRlCard'", RelativeLayout.class);
    target.mRlProductPhoto = Utils.findRequiredViewAsType(source, R.id.rl_product_photo, "field 'mRlProductPhoto'", RelativeLayout.class);
    // The back icon and the submit text are click-only: no activity field receives them, and their
    // descriptions name only "method 'onClick'".
    view = Utils.findRequiredView(source, R.id.tv_back_icon, "method 'onClick'");
    viewTvBackIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_purchase_submit, "method 'onClick'");
    viewTvPurchaseSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the activity's view fields so the activity no longer holds the view tree, then detaches
   * each stored listener so the views stop referring to the activity.
   */
  @Override
  public void unbind() {
    WarrantyRegistrationPurchaseActivity target = this.target;
    // On a second call target is already null, and the call fails here with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so the guard above trips on any later call, while the local
    // copy is still used below.
    this.target = null;

    target.statusBarView = null;
    target.stepView = null;
    target.tvFields = null;
    target.tvPurchaseInformation = null;
    target.tvPurchaseInformationIcon = null;
    target.rlPurchase = null;
    target.tvPurchaseDate = null;
    target.etPurchaseDate = null;
    target.tvPurchaseDealer = null;
    target.tvPurchasePrice = null;
    target.etPurchasePrice = null;
    target.tvInvoiceNo = null;
    target.etInvoiceNo = null;
    target.tvPurchaseCardNo = null;
    target.etPurchaseCardNo = null;
    target.expandLayoutPurchase = null;
    target.tvSupplementaryImage = null;
    target.tvSupplementaryIcon = null;
    target.rlSupplementaryImage = null;
    target.tvPurchaseDes = null;
    target.expandLayoutImage = null;
    target.ivInvoiceImg = null;
    target.ivCardImg = null;
    target.ivProductPhotoImg = null;
    target.tvInvoiceDelete = null;
    target.tvCardDelete = null;
    target.tvProductPhotoDelete = null;
    target.tvSave = null;
    target.mTvDealer = null;
    target.mTvAddInvoicePic = null;
    target.mTvAddCardPic = null;
    target.mTvAddProductPic = null;
    target.mRlInvoice = null;
    target.mRlCard = null;
    target.mRlProductPhoto = null;

    // Each listener is set to null before its reference is dropped. All sixteen stored views are
    // handled, matching the sixteen listeners set in the constructor.
    viewRlPurchase.setOnClickListener(null);
    viewRlPurchase = null;
    viewEtPurchaseDate.setOnClickListener(null);
    viewEtPurchaseDate = null;
    viewRlSupplementaryImage.setOnClickListener(null);
    viewRlSupplementaryImage = null;
    viewIvInvoiceImg.setOnClickListener(null);
    viewIvInvoiceImg = null;
    viewIvCardImg.setOnClickListener(null);
    viewIvCardImg = null;
    viewIvProductPhotoImg.setOnClickListener(null);
    viewIvProductPhotoImg = null;
    viewTvInvoiceDelete.setOnClickListener(null);
    viewTvInvoiceDelete = null;
    viewTvCardDelete.setOnClickListener(null);
    viewTvCardDelete = null;
    viewTvProductPhotoDelete.setOnClickListener(null);
    viewTvProductPhotoDelete = null;
    viewTvSave.setOnClickListener(null);
    viewTvSave = null;
    viewTvDealer.setOnClickListener(null);
    viewTvDealer = null;
    viewTvAddInvoicePic.setOnClickListener(null);
    viewTvAddInvoicePic = null;
    viewTvAddCardPic.setOnClickListener(null);
    viewTvAddCardPic = null;
    viewTvAddProductPic.setOnClickListener(null);
    viewTvAddProductPic = null;
    viewTvBackIcon.setOnClickListener(null);
    viewTvBackIcon = null;
    viewTvPurchaseSubmit.setOnClickListener(null);
    viewTvPurchaseSubmit = null;
  }
}
