/*
 * Binds the views of an application-details screen to fields of the activity using Butter Knife.
 * The constructor looks up each view by resource id under a root view and assigns it to a field on
 * the activity. Eight clickable views also get debounced click listeners that forward to the
 * activity's handlers. Those eight views are kept in private fields so that unbind can later
 * detach their listeners. A binding is used once: construct it, then call unbind a single time,
 * because a second call throws.
 */
package com.evnevo.shunhing.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnevo.shunhing.R;
import com.evnevo.shunhing.ui.widgets.ExpandLayout;
import com.evnevo.shunhing.ui.widgets.STextView;
import com.evnevo.shunhing.ui.widgets.SquareImageView;

/**
 * Holds the activity being bound plus one reference per clickable view. The clickable-view
 * references are needed because unbind clears the activity's fields before it removes the
 * listeners.
 */
public class ApplicationDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses null here as its "already cleared"
   * marker, so this field must not be reset anywhere else.
   */
  private ApplicationDetailsActivity target;

  /**
   * Each of these eight fields keeps a view whose click listener must be removed in unbind. They
   * are set in the constructor right after the listener is attached.
   */
  private View tvResubmitView;

  private View tvViewECertSubmitView;

  private View tvEarlyBirdSubmitView;

  private View layoutSubmodelTopView;

  private View ivInvoiceImgView;

  private View ivCardImgView;

  private View ivProductPhotoImgView;

  /**
   * The back icon is bound only to a click method and has no field on the activity. This field is
   * therefore the binding's sole reference to it for clearing the listener.
   */
  private View tvBackIconView;

  /**
   * Runs every lookup in source order against the given root. If any required id is missing or has
   * the wrong type, Butter Knife throws at that step. Any field after the failing one stays
   * unassigned, and listeners already attached stay on their views.
   */
  public ApplicationDetailsActivity_ViewBinding(final ApplicationDetailsActivity target,
      View source) {
    this.target = target;

    // Scratch holder reused by each clickable view so that the same View can be cast, stored and
    // given a listener.
    View view;
    // Looked up without a type, so the activity's field receives a plain View and no cast check is
    // made.
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    // Finds the view and casts it to the stated class in one call. The quoted description only
    // feeds the exception message when the id is absent or the cast fails.
    target.tvApplicationDetailsExpiryDate = Utils.findRequiredViewAsType(source, R.id.tv_application_details_expiry_date, "field 'tvApplicationDetailsExpiryDate'", TextView.class);
    target.tvApplicationDetailsBrand = Utils.findRequiredViewAsType(source, R.id.tv_application_details_brand, "field 'tvApplicationDetailsBrand'", TextView.class);
    target.tvSerialNoVal = Utils.findRequiredViewAsType(source, R.id.tv_serial_no_val, "field 'tvSerialNoVal'", TextView.class);
    target.tvPurchaseDateNoVal = Utils.findRequiredViewAsType(source, R.id.tv_purchase_date_no_val, "field 'tvPurchaseDateNoVal'", TextView.class);
    target.tvDealerVal = Utils.findRequiredViewAsType(source, R.id.tv_dealer_val, "field 'tvDealerVal'", TextView.class);
    target.tvPriceVal = Utils.findRequiredViewAsType(source, R.id.tv_price_val, "field 'tvPriceVal'", TextView.class);
    target.tvInvoiceNoVal = Utils.findRequiredViewAsType(source, R.id.tv_invoice_no_val, "field 'tvInvoiceNoVal'", TextView.class);
    target.tvCardNoVal = Utils.findRequiredViewAsType(source, R.id.tv_card_no_val, "field 'tvCardNoVal'", TextView.class);
    target.tvContractDocVal = Utils.findRequiredViewAsType(source, R.id.tv_contract_doc_val, "field 'tvContractDocVal'", TextView.class);
    target.llExpiryDate = Utils.findRequiredViewAsType(source, R.id.ll_expiry_date, "field 'llExpiryDate'", LinearLayout.class);
    target.tvEquipmentNoVal = Utils.findRequiredViewAsType(source, R.id.tv_equipment_no_val, "field 'tvEquipmentNoVal'", TextView.class);
    target.tvApproveDateKey = Utils.findRequiredViewAsType(source, R.id.tv_approve_date_key, "field 'tvApproveDateKey'", TextView.class);
    target.tvApproveDateVal = Utils.findRequiredViewAsType(source, R.id.tv_approve_date_val, "field 'tvApproveDateVal'", TextView.class);
    target.tvWarrantyTypeKey = Utils.findRequiredViewAsType(source, R.id.tv_warranty_type_key, "field 'tvWarrantyTypeKey'", TextView.class);
    target.tvWarrantyTypeVal = Utils.findRequiredViewAsType(source, R.id.tv_warranty_type_val, "field 'tvWarrantyTypeVal'", TextView.class);
    target.tvWarrantyPeriodKey = Utils.findRequiredViewAsType(source, R.id.tv_warranty_period_key, "field 'tvWarrantyPeriodKey'", TextView.class);
    target.tvWarrantyPeriodVal = Utils.findRequiredViewAsType(source, R.id.tv_warranty_period_val, "field 'tvWarrantyPeriodVal'", TextView.class);
    target.tvWarrantyStatusKey = Utils.findRequiredViewAsType(source, R.id.tv_warranty_status_key, "field 'tvWarrantyStatusKey'", TextView.class);
    target.tvWarrantyStatusVal = Utils.findRequiredViewAsType(source, R.id.tv_warranty_status_val, "field 'tvWarrantyStatusVal'", TextView.class);
    target.tvWarrantyRemarkKey = Utils.findRequiredViewAsType(source, R.id.tv_warranty_remark_key, "field 'tvWarrantyRemarkKey'", TextView.class);
    target.tvWarrantyRemarkVal = Utils.findRequiredViewAsType(source, R.id.tv_warranty_remark_val, "field 'tvWarrantyRemarkVal'", TextView.class);
    // Clickable views take two steps: a plain lookup whose message names both the field and the
    // handler, then castView with a field-only message. Together these give a clear error
    // whichever part is wrong.
    view = Utils.findRequiredView(source, R.id.tv_resubmit, "field 'tvResubmit' and method 'onClick'");
    target.tvResubmit = Utils.castView(view, R.id.tv_resubmit, "field 'tvResubmit'", TextView.class);
    // Stored before the listener is set so unbind can reach this view even after target.tvResubmit
    // is nulled.
    tvResubmitView = view;
    // The debouncing listener drops a repeated click that arrives before the previous one has been
    // released. This keeps a double tap from submitting twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The resubmit, e-certificate, early-bird and back views share the activity's single
        // onClick(View). That handler receives v so it can tell the sources apart, presumably by
        // id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_view_e_cert_submit, "field 'tvViewECertSubmit' and method 'onClick'");
    target.tvViewECertSubmit = Utils.castView(view, R.id.tv_view_e_cert_submit, "field 'tvViewECertSubmit'", TextView.class);
    tvViewECertSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Same three-step pattern as above. Reordering the castView and the field store has no effect,
    // but the listener must be set on the same view object that is stored.
    view = Utils.findRequiredView(source, R.id.tv_early_bird_submit, "field 'tvEarlyBirdSubmit' and method 'onClick'");
    target.tvEarlyBirdSubmit = Utils.castView(view, R.id.tv_early_bird_submit, "field 'tvEarlyBirdSubmit'", TextView.class);
    tvEarlyBirdSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvApplicationDetailsExpiryDateVal = Utils.findRequiredViewAsType(source, R.id.tv_application_details_expiry_date_val, "field 'tvApplicationDetailsExpiryDateVal'", TextView.class);
    target.mTvCustomerNoVal = Utils.findRequiredViewAsType(source, R.id.tv_customer_no_val, "field 'mTvCustomerNoVal'", TextView.class);
    target.mTvSubModelTop = Utils.findRequiredViewAsType(source, R.id.tvSubModelTop, "field 'mTvSubModelTop'", TextView.class);
    target.mTvSubModelIcon = Utils.findRequiredViewAsType(source, R.id.tvSubModelIcon, "field 'mTvSubModelIcon'", STextView.class);
    // This row's handler takes no View argument, so the anonymous listener calls a dedicated
    // method rather than the shared onClick.
    view = Utils.findRequiredView(source, R.id.layoutSubmodelTop, "field 'mLayoutSubmodelTop' and method 'onMLayoutSubmodelTopClicked'");
    target.mLayoutSubmodelTop = Utils.castView(view, R.id.layoutSubmodelTop, "field 'mLayoutSubmodelTop'", RelativeLayout.class);
    layoutSubmodelTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMLayoutSubmodelTopClicked();
      }
    });
    // The RecyclerView is only located here; its adapter and layout manager are not set by this
    // binding.
    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rvContent, "field 'mRvContent'", RecyclerView.class);
    target.mExpandLayoutSubModel = Utils.findRequiredViewAsType(source, R.id.expandLayout_SubModel, "field 'mExpandLayoutSubModel'", ExpandLayout.class);
    target.mLayoutSubmodel = Utils.findRequiredViewAsType(source, R.id.layoutSubmodel, "field 'mLayoutSubmodel'", LinearLayout.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'mTvAddress'", TextView.class);
    // The invoice, card and product-photo images each follow the pattern: find, cast to
    // SquareImageView, remember, then forward a click to a no-argument handler.
    view = Utils.findRequiredView(source, R.id.iv_invoice_img, "field 'mIvInvoiceImg' and method 'onMIvInvoiceImgClicked'");
    target.mIvInvoiceImg = Utils.castView(view, R.id.iv_invoice_img, "field 'mIvInvoiceImg'", SquareImageView.class);
    ivInvoiceImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMIvInvoiceImgClicked();
      }
    });
    target.mRlInvoice = Utils.findRequiredViewAsType(source, R.id.rl_invoice, "field 'mRlInvoice'", RelativeLayout.class);
    target.mTvInvoiceTxt = Utils.findRequiredViewAsType(source, R.id.tv_invoice_txt, "field 'mTvInvoiceTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_card_img, "field 'mIvCardImg' and method 'onMIvCardImgClicked'");
    target.mIvCardImg = Utils.castView(view, R.id.iv_card_img, "field 'mIvCardImg'", SquareImageView.class);
    ivCardImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMIvCardImgClicked();
      }
    });
    target.mRlCard = Utils.findRequiredViewAsType(source, R.id.rl_card, "field 'mRlCard'", RelativeLayout.class);
    target.mTvCardTxt = Utils.findRequiredViewAsType(source, R.id.tv_card_txt, "field 'mTvCardTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_product_photo_img, "field 'mIvProductPhotoImg' and method 'onMIvProductPhotoImgClicked'");
    target.mIvProductPhotoImg = Utils.castView(view, R.id.iv_product_photo_img, "field 'mIvProductPhotoImg'", SquareImageView.class);
    ivProductPhotoImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMIvProductPhotoImgClicked();
      }
    });
    target.mRlProductPhoto = Utils.findRequiredViewAsType(source, R.id.rl_product_photo, "field 'mRlProductPhoto'", RelativeLayout.class);
    target.mTvProductPhotoTxt = Utils.findRequiredViewAsType(source, R.id.tv_product_photo_txt, "field 'mTvProductPhotoTxt'", TextView.class);
    // The guarantee, early-bird and payment fields below are plain lookups with no listeners.
    // unbind only nulls them.
    target.mTvGuaranteeContractNo = Utils.findRequiredViewAsType(source, R.id.tvGuaranteeContractNo, "field 'mTvGuaranteeContractNo'", TextView.class);
    target.mTvGuaranteeWarrantyType = Utils.findRequiredViewAsType(source, R.id.tvGuaranteeWarrantyType, "field 'mTvGuaranteeWarrantyType'", TextView.class);
    target.mTvGuaranteewarrantyPeriod = Utils.findRequiredViewAsType(source, R.id.tvGuaranteewarrantyPeriod, "field 'mTvGuaranteewarrantyPeriod'", TextView.class);
    target.mTvEarlyBirdWarrantyContractNo = Utils.findRequiredViewAsType(source, R.id.tvEarlyBirdWarrantyContractNo, "field 'mTvEarlyBirdWarrantyContractNo'", TextView.class);
    target.mTvEarlyBirdWarrantyType = Utils.findRequiredViewAsType(source, R.id.tvEarlyBirdWarrantyType, "field 'mTvEarlyBirdWarrantyType'", TextView.class);
    target.mTvEarlyBirdWarrantyPeriod = Utils.findRequiredViewAsType(source, R.id.tvEarlyBirdWarrantyPeriod, "field 'mTvEarlyBirdWarrantyPeriod'", TextView.class);
    target.mTvEarlyBirdQuotationNo = Utils.findRequiredViewAsType(source, R.id.tvEarlyBirdQuotationNo, "field 'mTvEarlyBirdQuotationNo'", TextView.class);
    target.mLayoutEarlyBirdStatus = Utils.findRequiredViewAsType(source, R.id.layoutEarlyBirdStatus, "field 'mLayoutEarlyBirdStatus'", LinearLayout.class);
    target.mTvWarrantyPlan = Utils.findRequiredViewAsType(source, R.id.tvWarrantyPlan, "field 'mTvWarrantyPlan'", TextView.class);
    target.mTvOrderId = Utils.findRequiredViewAsType(source, R.id.tvOrderId, "field 'mTvOrderId'", TextView.class);
    target.mTvCardHolderName = Utils.findRequiredViewAsType(source, R.id.tvCardHolderName, "field 'mTvCardHolderName'", TextView.class);
    target.mTvCardNo = Utils.findRequiredViewAsType(source, R.id.tvCardNo, "field 'mTvCardNo'", TextView.class);
    target.mTvTransactionDate = Utils.findRequiredViewAsType(source, R.id.tvTransactionDate, "field 'mTvTransactionDate'", TextView.class);
    target.mTvTransactionAmount = Utils.findRequiredViewAsType(source, R.id.tvTransactionAmount, "field 'mTvTransactionAmount'", TextView.class);
    target.mTvSettlementStatus = Utils.findRequiredViewAsType(source, R.id.tvSettlementStatus, "field 'mTvSettlementStatus'", TextView.class);
    target.mLayoutPaymentInfo = Utils.findRequiredViewAsType(source, R.id.layoutPaymentInfo, "field 'mLayoutPaymentInfo'", LinearLayout.class);
    target.mTvPaymentRemark = Utils.findRequiredViewAsType(source, R.id.tvPaymentRemark, "field 'mTvPaymentRemark'", TextView.class);
    // The description names only the method, because there is no matching activity field and no
    // castView step. The view stays an untyped View.
    view = Utils.findRequiredView(source, R.id.tv_back_icon, "method 'onClick'");
    tvBackIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Releases everything bound in the constructor. Call it once, typically when the activity is
   * destroyed, so the activity stops holding views from its layout.
   */
  @Override
  public void unbind() {
    ApplicationDetailsActivity target = this.target;
    // A second unbind reaches this point with target already null and fails fast instead of
    // touching views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before any other work, so even if a later step throws, the binding is
    // still marked as cleared.
    this.target = null;

    // Every activity field assigned in the constructor is nulled here, in the same order. Any view
    // added to the constructor needs a matching line.
    target.statusBarView = null;
    target.tvApplicationDetailsExpiryDate = null;
    target.tvApplicationDetailsBrand = null;
    target.tvSerialNoVal = null;
    target.tvPurchaseDateNoVal = null;
    target.tvDealerVal = null;
    target.tvPriceVal = null;
    target.tvInvoiceNoVal = null;
    target.tvCardNoVal = null;
    target.tvContractDocVal = null;
    target.llExpiryDate = null;
    target.tvEquipmentNoVal = null;
    target.tvApproveDateKey = null;
    target.tvApproveDateVal = null;
    target.tvWarrantyTypeKey = null;
    target.tvWarrantyTypeVal = null;
    target.tvWarrantyPeriodKey = null;
    target.tvWarrantyPeriodVal = null;
    target.tvWarrantyStatusKey = null;
    target.tvWarrantyStatusVal = null;
    target.tvWarrantyRemarkKey = null;
    target.tvWarrantyRemarkVal = null;
    target.tvResubmit = null;
    target.tvViewECertSubmit = null;
    target.tvEarlyBirdSubmit = null;
    target.tvApplicationDetailsExpiryDateVal = null;
    target.mTvCustomerNoVal = null;
    target.mTvSubModelTop = null;
    target.mTvSubModelIcon = null;
    target.mLayoutSubmodelTop = null;
    target.mRvContent = null;
    target.mExpandLayoutSubModel = null;
    target.mLayoutSubmodel = null;
    target.mTvAddress = null;
    target.mIvInvoiceImg = null;
    target.mRlInvoice = null;
    target.mTvInvoiceTxt = null;
    target.mIvCardImg = null;
    target.mRlCard = null;
    target.mTvCardTxt = null;
    target.mIvProductPhotoImg = null;
    target.mRlProductPhoto = null;
    target.mTvProductPhotoTxt = null;
    target.mTvGuaranteeContractNo = null;
    target.mTvGuaranteeWarrantyType = null;
    target.mTvGuaranteewarrantyPeriod = null;
    target.mTvEarlyBirdWarrantyContractNo = null;
    target.mTvEarlyBirdWarrantyType = null;
    target.mTvEarlyBirdWarrantyPeriod = null;
    target.mTvEarlyBirdQuotationNo = null;
    target.mLayoutEarlyBirdStatus = null;
    target.mTvWarrantyPlan = null;
    target.mTvOrderId = null;
    target.mTvCardHolderName = null;
    target.mTvCardNo = null;
    target.mTvTransactionDate = null;
    target.mTvTransactionAmount = null;
    target.mTvSettlementStatus = null;
    target.mLayoutPaymentInfo = null;
    target.mTvPaymentRemark = null;

    // The anonymous listeners capture the final target parameter. If they were left on the views,
    // the views would keep the activity reachable, and later clicks would still call into it.
    tvResubmitView.setOnClickListener(null);
    tvResubmitView = null;
    tvViewECertSubmitView.setOnClickListener(null);
    tvViewECertSubmitView = null;
    tvEarlyBirdSubmitView.setOnClickListener(null);
    tvEarlyBirdSubmitView = null;
    layoutSubmodelTopView.setOnClickListener(null);
    layoutSubmodelTopView = null;
    ivInvoiceImgView.setOnClickListener(null);
    ivInvoiceImgView = null;
    ivCardImgView.setOnClickListener(null);
    ivCardImgView = null;
    ivProductPhotoImgView.setOnClickListener(null);
    ivProductPhotoImgView = null;
    // Cleared last, like the other clickable views. Without this step the back icon would keep its
    // listener, because nothing on the activity refers to it.
    tvBackIconView.setOnClickListener(null);
    tvBackIconView = null;
  }
}
