/*
 * Connects a MyAssetAddAssetActivity to the views in its inflated layout and later disconnects it.
 * The constructor looks up each view by resource id under a root view, stores it in a field of the
 * activity, and attaches debounced click listeners to the clickable ones. Every listener calls
 * back into the activity: most go to onClick(View), while region, district and the next/submit
 * button each have their own handler. unbind() reverses this. It nulls the activity's view fields,
 * detaches each listener and drops the binding's own references, and it may run only once per
 * binding.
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

/**
 * Implements Unbinder, so the activity can hold this as an Unbinder and call unbind() without
 * knowing the concrete type.
 */
public class MyAssetAddAssetActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(). unbind() treats null here as proof that the
   * bindings were already cleared.
   */
  private MyAssetAddAssetActivity target;

  /**
   * Each view* field holds a view that got a click listener, kept here so unbind() can detach it.
   * unbind() nulls the activity's own fields first, so these separate references are still needed
   * at that point.
   */
  private View viewRlAsset;

  private View viewRlCheckedBox;

  private View viewRlSupplementaryImage;

  private View viewIvInvoiceImg;

  private View viewTvInvoiceDelete;

  private View viewIvCardImg;

  private View viewTvCardDelete;

  private View viewIvProductPhotoImg;

  private View viewTvProductPhotoDelete;

  private View viewTvRegion;

  private View viewTvDistrict;

  private View viewTvAddInvoicePic;

  private View viewTvAddCardPic;

  private View viewTvAddProductPic;

  private View viewTvNextSubmit;

  private View viewTvBackIcon;

  /**
   * source is the root to search, such as the activity's decor view. The target parameter is final
   * because every anonymous listener below captures it.
   */
  public MyAssetAddAssetActivity_ViewBinding(final MyAssetAddAssetActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it holds the found View while the view is cast into the
    // activity field and given a listener.
    View view;
    // Stored as a plain View with no cast, so any view type under this id is accepted.
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    // findRequiredViewAsType throws IllegalStateException if the id is absent under source or the
    // view is not a TextView. The quoted description only goes into that error message.
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.rlTopBar = Utils.findRequiredViewAsType(source, R.id.rl_top_bar, "field 'rlTopBar'", RelativeLayout.class);
    target.stepView = Utils.findRequiredViewAsType(source, R.id.step_view, "field 'stepView'", StepView.class);
    target.tvFields = Utils.findRequiredViewAsType(source, R.id.tv_fields, "field 'tvFields'", TextView.class);
    target.tvAssetAddress = Utils.findRequiredViewAsType(source, R.id.tv_asset_address, "field 'tvAssetAddress'", TextView.class);
    target.tvAssetIcon = Utils.findRequiredViewAsType(source, R.id.tv_asset_icon, "field 'tvAssetIcon'", STextView.class);
    // The description names both the field and the handler method, so a missing id reports every
    // binding that depends on it.
    view = Utils.findRequiredView(source, R.id.rl_asset, "field 'rlAsset' and method 'onClick'");
    // castView checks the found view against RelativeLayout and throws with the id and description
    // on a mismatch.
    target.rlAsset = Utils.castView(view, R.id.rl_asset, "field 'rlAsset'", RelativeLayout.class);
    // Kept so unbind() can still reach this view after target.rlAsset has been nulled.
    viewRlAsset = view;
    // Butter Knife's DebouncingOnClickListener shares one enabled flag across all its instances.
    // After one click it ignores further clicks on any of these views until the main thread
    // re-enables it on its next pass. A fast double tap therefore reaches the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Hands over the clicked view itself. Because many views share this method, onClick must
        // branch on v's id.
        target.onClick(v);
      }
    });
    target.tvCheckedIcon3 = Utils.findRequiredViewAsType(source, R.id.tv_checked_icon3, "field 'tvCheckedIcon3'", STextView.class);
    target.tvCheckedDesTxt3 = Utils.findRequiredViewAsType(source, R.id.tv_checked_des_txt3, "field 'tvCheckedDesTxt3'", TextView.class);
    // Same find, cast, remember and listen steps as rl_asset, again routed to the shared onClick.
    view = Utils.findRequiredView(source, R.id.rl_checked_box, "field 'rlCheckedBox' and method 'onClick'");
    target.rlCheckedBox = Utils.castView(view, R.id.rl_checked_box, "field 'rlCheckedBox'", RelativeLayout.class);
    viewRlCheckedBox = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvMailingDes = Utils.findRequiredViewAsType(source, R.id.tv_mailing_des, "field 'tvMailingDes'", TextView.class);
    // The mailing-address inputs are bound without listeners. The activity reads their text
    // itself.
    target.etMailingRoom = Utils.findRequiredViewAsType(source, R.id.et_mailing_room, "field 'etMailingRoom'", SEditText.class);
    target.etMailingFloor = Utils.findRequiredViewAsType(source, R.id.et_mailing_floor, "field 'etMailingFloor'", SEditText.class);
    target.etMailingBlock = Utils.findRequiredViewAsType(source, R.id.et_mailing_block, "field 'etMailingBlock'", SEditText.class);
    target.etNameEstate = Utils.findRequiredViewAsType(source, R.id.et_name_estate, "field 'etNameEstate'", SEditText.class);
    target.etNameBuilding = Utils.findRequiredViewAsType(source, R.id.et_name_building, "field 'etNameBuilding'", SEditText.class);
    target.etStreetNo = Utils.findRequiredViewAsType(source, R.id.et_street_no, "field 'etStreetNo'", SEditText.class);
    target.etStreetName = Utils.findRequiredViewAsType(source, R.id.et_street_name, "field 'etStreetName'", SEditText.class);
    target.etMailingExtraAddress = Utils.findRequiredViewAsType(source, R.id.et_mailing_extra_address, "field 'etMailingExtraAddress'", SEditText.class);
    // Bound only as a field; nothing here opens or collapses it.
    target.expandLayoutAsset = Utils.findRequiredViewAsType(source, R.id.expandLayout_asset, "field 'expandLayoutAsset'", ExpandLayout.class);
    target.tvSupplementaryImage = Utils.findRequiredViewAsType(source, R.id.tv_supplementary_image, "field 'tvSupplementaryImage'", TextView.class);
    target.tvSupplementaryIcon = Utils.findRequiredViewAsType(source, R.id.tv_supplementary_icon, "field 'tvSupplementaryIcon'", STextView.class);
    // The supplementary-image row, also routed to the shared onClick.
    view = Utils.findRequiredView(source, R.id.rl_supplementary_image, "field 'rlSupplementaryImage' and method 'onClick'");
    target.rlSupplementaryImage = Utils.castView(view, R.id.rl_supplementary_image, "field 'rlSupplementaryImage'", RelativeLayout.class);
    viewRlSupplementaryImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvPurchaseDes = Utils.findRequiredViewAsType(source, R.id.tv_purchase_des, "field 'tvPurchaseDes'", TextView.class);
    // The invoice, card and product-photo slots below each follow the same pattern. An image view
    // and a delete view both get click listeners, and the caption text is bound with no listener.
    view = Utils.findRequiredView(source, R.id.iv_invoice_img, "field 'ivInvoiceImg' and method 'onClick'");
    target.ivInvoiceImg = Utils.castView(view, R.id.iv_invoice_img, "field 'ivInvoiceImg'", SquareImageView.class);
    viewIvInvoiceImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The delete control is a separate clickable view. onClick receives it as v, so its id is how
    // it is told apart from the image beside it.
    view = Utils.findRequiredView(source, R.id.tv_invoice_delete, "field 'tvInvoiceDelete' and method 'onClick'");
    target.tvInvoiceDelete = Utils.castView(view, R.id.tv_invoice_delete, "field 'tvInvoiceDelete'", STextView.class);
    viewTvInvoiceDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvInvoiceTxt = Utils.findRequiredViewAsType(source, R.id.tv_invoice_txt, "field 'tvInvoiceTxt'", TextView.class);
    // The card slot, mirroring the invoice slot above.
    view = Utils.findRequiredView(source, R.id.iv_card_img, "field 'ivCardImg' and method 'onClick'");
    target.ivCardImg = Utils.castView(view, R.id.iv_card_img, "field 'ivCardImg'", SquareImageView.class);
    viewIvCardImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_card_delete, "field 'tvCardDelete' and method 'onClick'");
    target.tvCardDelete = Utils.castView(view, R.id.tv_card_delete, "field 'tvCardDelete'", STextView.class);
    viewTvCardDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvCardTxt = Utils.findRequiredViewAsType(source, R.id.tv_card_txt, "field 'tvCardTxt'", TextView.class);
    // The product-photo slot, mirroring the invoice slot above.
    view = Utils.findRequiredView(source, R.id.iv_product_photo_img, "field 'ivProductPhotoImg' and method 'onClick'");
    target.ivProductPhotoImg = Utils.castView(view, R.id.iv_product_photo_img, "field 'ivProductPhotoImg'", SquareImageView.class);
    viewIvProductPhotoImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_product_photo_delete, "field 'tvProductPhotoDelete' and method 'onClick'");
    target.tvProductPhotoDelete = Utils.castView(view, R.id.tv_product_photo_delete, "field 'tvProductPhotoDelete'", STextView.class);
    viewTvProductPhotoDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvProductPhotoTxt = Utils.findRequiredViewAsType(source, R.id.tv_product_photo_txt, "field 'tvProductPhotoTxt'", TextView.class);
    target.expandLayoutImage = Utils.findRequiredViewAsType(source, R.id.expandLayout_image, "field 'expandLayoutImage'", ExpandLayout.class);
    // The handler takes no argument, unlike onClick, so the clicked view is not passed on. It
    // still shares the global debounce with every other listener here.
    view = Utils.findRequiredView(source, R.id.tvRegion, "field 'mTvRegion' and method 'onMTvRegionClicked'");
    target.mTvRegion = Utils.castView(view, R.id.tvRegion, "field 'mTvRegion'", TextView.class);
    viewTvRegion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMTvRegionClicked();
      }
    });
    // The district field has its own no-argument handler, like the region field.
    view = Utils.findRequiredView(source, R.id.tvDistrict, "field 'mTvDistrict' and method 'onMTvDistrictClicked'");
    target.mTvDistrict = Utils.castView(view, R.id.tvDistrict, "field 'mTvDistrict'", TextView.class);
    viewTvDistrict = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMTvDistrictClicked();
      }
    });
    // The three add-picture buttons go back to the shared onClick, so their ids must also be
    // handled there.
    view = Utils.findRequiredView(source, R.id.tvAddInvoicePic, "field 'mTvAddInvoicePic' and method 'onClick'");
    target.mTvAddInvoicePic = Utils.castView(view, R.id.tvAddInvoicePic, "field 'mTvAddInvoicePic'", STextView.class);
    viewTvAddInvoicePic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAddCardPic, "field 'mTvAddCardPic' and method 'onClick'");
    target.mTvAddCardPic = Utils.castView(view, R.id.tvAddCardPic, "field 'mTvAddCardPic'", STextView.class);
    viewTvAddCardPic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAddProductPic, "field 'mTvAddProductPic' and method 'onClick'");
    target.mTvAddProductPic = Utils.castView(view, R.id.tvAddProductPic, "field 'mTvAddProductPic'", STextView.class);
    viewTvAddProductPic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The slot containers are bound for the activity to show or hide; they get no listener.
    target.mRlInvoice = Utils.findRequiredViewAsType(source, R.id.rl_invoice, "field 'mRlInvoice'", RelativeLayout.class);
    target.mRlCard = Utils.findRequiredViewAsType(source, R.id.rl_card, "field 'mRlCard'", RelativeLayout.class);
    target.mRlProductPhoto = Utils.findRequiredViewAsType(source, R.id.rl_product_photo, "field 'mRlProductPhoto'", RelativeLayout.class);
    // Routed to its own no-argument handler instead of onClick.
    view = Utils.findRequiredView(source, R.id.tv_next_submit, "field 'mTvNextSubmit' and method 'onMTvNextSubmitClicked'");
    target.mTvNextSubmit = Utils.castView(view, R.id.tv_next_submit, "field 'mTvNextSubmit'", TextView.class);
    viewTvNextSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMTvNextSubmitClicked();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    // Bound only for its click; the activity has no field for it. After this line the
    // viewTvBackIcon reference is the only place the binding keeps it.
    view = Utils.findRequiredView(source, R.id.tv_back_icon, "method 'onClick'");
    viewTvBackIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Back-icon clicks reach the same onClick, so onClick must recognise tv_back_icon's id
        // too.
        target.onClick(v);
      }
    });
  }

  /**
   * Must run at most once per binding, typically when the activity is being destroyed.
   */
  @Override
  public void unbind() {
    // Read into a local before the field is cleared, so the nulling below can still reach the
    // activity.
    MyAssetAddAssetActivity target = this.target;
    // A second call finds null here and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so even if a later step throws, a repeat call still reports the bindings as
    // cleared.
    this.target = null;

    // Dropping the activity's references means it no longer holds views after unbinding; any later
    // access through these fields gets null.
    target.statusBarView = null;
    target.tvSave = null;
    target.rlTopBar = null;
    target.stepView = null;
    target.tvFields = null;
    target.tvAssetAddress = null;
    target.tvAssetIcon = null;
    target.rlAsset = null;
    target.tvCheckedIcon3 = null;
    target.tvCheckedDesTxt3 = null;
    target.rlCheckedBox = null;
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
    target.tvSupplementaryImage = null;
    target.tvSupplementaryIcon = null;
    target.rlSupplementaryImage = null;
    target.tvPurchaseDes = null;
    target.ivInvoiceImg = null;
    target.tvInvoiceDelete = null;
    target.tvInvoiceTxt = null;
    target.ivCardImg = null;
    target.tvCardDelete = null;
    target.tvCardTxt = null;
    target.ivProductPhotoImg = null;
    target.tvProductPhotoDelete = null;
    target.tvProductPhotoTxt = null;
    target.expandLayoutImage = null;
    target.mTvRegion = null;
    target.mTvDistrict = null;
    target.mTvAddInvoicePic = null;
    target.mTvAddCardPic = null;
    target.mTvAddProductPic = null;
    target.mRlInvoice = null;
    target.mRlCard = null;
    target.mRlProductPhoto = null;
    target.mTvNextSubmit = null;
    target.mTvTitle = null;

    // Each listener captured target. Setting it to null breaks the link from the view back to the
    // activity, and nulling the field releases the binding's hold on the view.
    viewRlAsset.setOnClickListener(null);
    viewRlAsset = null;
    viewRlCheckedBox.setOnClickListener(null);
    viewRlCheckedBox = null;
    viewRlSupplementaryImage.setOnClickListener(null);
    viewRlSupplementaryImage = null;
    viewIvInvoiceImg.setOnClickListener(null);
    viewIvInvoiceImg = null;
    viewTvInvoiceDelete.setOnClickListener(null);
    viewTvInvoiceDelete = null;
    viewIvCardImg.setOnClickListener(null);
    viewIvCardImg = null;
    viewTvCardDelete.setOnClickListener(null);
    viewTvCardDelete = null;
    viewIvProductPhotoImg.setOnClickListener(null);
    viewIvProductPhotoImg = null;
    viewTvProductPhotoDelete.setOnClickListener(null);
    viewTvProductPhotoDelete = null;
    viewTvRegion.setOnClickListener(null);
    viewTvRegion = null;
    viewTvDistrict.setOnClickListener(null);
    viewTvDistrict = null;
    viewTvAddInvoicePic.setOnClickListener(null);
    viewTvAddInvoicePic = null;
    viewTvAddCardPic.setOnClickListener(null);
    viewTvAddCardPic = null;
    viewTvAddProductPic.setOnClickListener(null);
    viewTvAddProductPic = null;
    viewTvNextSubmit.setOnClickListener(null);
    viewTvNextSubmit = null;
    // The back icon is the last listener removed. After this the binding holds no views and no
    // activity.
    viewTvBackIcon.setOnClickListener(null);
    viewTvBackIcon = null;
  }
}
