/*
 * Binds the activity's annotated view fields and click handlers by looking up each id in the given
 * source view, and clears them again in unbind. The constructor assigns every field on target and
 * keeps the five clickable views in its own fields. It gives each of those views a debouncing
 * listener that forwards to onMTvCheckedDesTxt3Clicked or to onClick, where the id picks the
 * branch. unbind works once: it nulls target's view fields and detaches the listeners, and a
 * second call throws.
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

public class WarrantyRenewalExtensionActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind sets it to null to mark the bindings as released.
     */
    private WarrantyRenewalExtensionActivity target;

    /**
     * Clickable views kept so unbind can detach their listeners. The back icon and the rl_checked
     * row have no field in the activity, so these fields are the binder's only references to them.
     */
    private View viewBackIcon;
    private View viewChecked;
    private View viewSubmit;
    private View viewLayoutSubmodelTop;
    private View viewCheckedDesTxt3;

    /**
     * source is the root view searched for each id. findRequiredView throws IllegalStateException
     * with the given description when an id is missing, so a layout without one of these views
     * fails here, inside onCreate.
     */
    public WarrantyRenewalExtensionActivity_ViewBinding(final WarrantyRenewalExtensionActivity target, View source) {
        this.target = target;

        // Reused for each view that needs both a field and a listener: it is looked up once, cast
        // into the field, stored, and then given its listener.
        View view;
        // statusBarView is a plain View, so it needs no typed lookup or cast.
        target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
        target.tvCustomerNoVal = Utils.findRequiredViewAsType(source, R.id.tv_customer_no_val, "field 'tvCustomerNoVal'", TextView.class);
        target.tvCompanyNameVal = Utils.findRequiredViewAsType(source, R.id.tv_company_name_val, "field 'tvCompanyNameVal'", TextView.class);
        target.tvCustomerNameVal = Utils.findRequiredViewAsType(source, R.id.tv_customer_name_val, "field 'tvCustomerNameVal'", TextView.class);
        target.tvMaintenanceContractVal = Utils.findRequiredViewAsType(source, R.id.tv_maintenance_contract_val, "field 'tvMaintenanceContractVal'", TextView.class);
        target.tvEmailVal = Utils.findRequiredViewAsType(source, R.id.tv_email_val, "field 'tvEmailVal'", TextView.class);
        target.tvBrandVal = Utils.findRequiredViewAsType(source, R.id.tv_brand_val, "field 'tvBrandVal'", TextView.class);
        target.tvProductCategoryVal = Utils.findRequiredViewAsType(source, R.id.tv_product_category_val, "field 'tvProductCategoryVal'", TextView.class);
        target.tvModelNoVal = Utils.findRequiredViewAsType(source, R.id.tv_model_no_val, "field 'tvModelNoVal'", TextView.class);
        target.tvSerialNoVal = Utils.findRequiredViewAsType(source, R.id.tv_serial_no_val, "field 'tvSerialNoVal'", TextView.class);
        target.tvPurchaseDateVal = Utils.findRequiredViewAsType(source, R.id.tv_purchase_date_val, "field 'tvPurchaseDateVal'", TextView.class);
        target.tvEquipmentNoVal = Utils.findRequiredViewAsType(source, R.id.tv_equipment_no_val, "field 'tvEquipmentNoVal'", TextView.class);
        target.tvPaymentMethodVal = Utils.findRequiredViewAsType(source, R.id.tv_payment_method_val, "field 'tvPaymentMethodVal'", TextView.class);
        target.tvPaymentValidToVal = Utils.findRequiredViewAsType(source, R.id.tv_payment_valid_to_val, "field 'tvPaymentValidToVal'", TextView.class);
        target.tvCheckedIcon = Utils.findRequiredViewAsType(source, R.id.tv_checked_icon, "field 'tvCheckedIcon'", STextView.class);
        target.tvWarrantyExtensionPlan = Utils.findRequiredViewAsType(source, R.id.tv_warranty_extension_plan, "field 'tvWarrantyExtensionPlan'", TextView.class);
        // The description names both the field and the method, so an error for a missing view
        // points at both.
        view = Utils.findRequiredView(source, R.id.tv_checked_des_txt3, "field 'mTvCheckedDesTxt3' and method 'onMTvCheckedDesTxt3Clicked'");
        target.mTvCheckedDesTxt3 = Utils.castView(view, R.id.tv_checked_des_txt3, "field 'mTvCheckedDesTxt3'", TextView.class);
        viewCheckedDesTxt3 = view;
        // DebouncingOnClickListener drops a click that arrives before its posted reset runs. A
        // fast double tap on the link therefore reaches the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMTvCheckedDesTxt3Clicked();
            }
        });
        target.mTvMaintenanceContractKey = Utils.findRequiredViewAsType(source, R.id.tv_maintenance_contract_key, "field 'mTvMaintenanceContractKey'", TextView.class);
        target.mTvSubModelTop = Utils.findRequiredViewAsType(source, R.id.tvSubModelTop, "field 'mTvSubModelTop'", TextView.class);
        target.mTvSubModelIcon = Utils.findRequiredViewAsType(source, R.id.tvSubModelIcon, "field 'mTvSubModelIcon'", STextView.class);
        // The header row forwards to onClick, which handles it by its id.
        view = Utils.findRequiredView(source, R.id.layoutSubmodelTop, "field 'mLayoutSubmodelTop' and method 'onClick'");
        target.mLayoutSubmodelTop = Utils.castView(view, R.id.layoutSubmodelTop, "field 'mLayoutSubmodelTop'", RelativeLayout.class);
        viewLayoutSubmodelTop = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Sub-model list and its containers are bound without listeners; showExtension and onClick
        // change their visibility and adapter.
        target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rvContent, "field 'mRvContent'", RecyclerView.class);
        target.mExpandLayoutSubModel = Utils.findRequiredViewAsType(source, R.id.expandLayout_SubModel, "field 'mExpandLayoutSubModel'", ExpandLayout.class);
        target.mLayoutSubmodel = Utils.findRequiredViewAsType(source, R.id.layoutSubmodel, "field 'mLayoutSubmodel'", LinearLayout.class);
        // Submit forwards to the same onClick, where it takes the tv_submit branch.
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'onClick'");
        target.mTvSubmit = Utils.castView(view, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
        viewSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Plan label and value views, all bound by type with no listeners.
        target.mTvRenewalInfoTitle = Utils.findRequiredViewAsType(source, R.id.tvRenewalInfoTitle, "field 'mTvRenewalInfoTitle'", TextView.class);
        target.mTvRenewalQuotationNoKey = Utils.findRequiredViewAsType(source, R.id.tvRenewalQuotationNoKey, "field 'mTvRenewalQuotationNoKey'", TextView.class);
        target.mTvRenewalQuotationNoVal = Utils.findRequiredViewAsType(source, R.id.tvRenewalQuotationNoVal, "field 'mTvRenewalQuotationNoVal'", TextView.class);
        target.mTvRenewalWarrantyPeriodKey = Utils.findRequiredViewAsType(source, R.id.tvRenewalWarrantyPeriodKey, "field 'mTvRenewalWarrantyPeriodKey'", TextView.class);
        target.mTvRenewalWarrantyPeriodVal = Utils.findRequiredViewAsType(source, R.id.tvRenewalWarrantyPeriodVal, "field 'mTvRenewalWarrantyPeriodVal'", TextView.class);
        target.mTvRenewalStandardPriceKey = Utils.findRequiredViewAsType(source, R.id.tvRenewalStandardPriceKey, "field 'mTvRenewalStandardPriceKey'", TextView.class);
        target.mTvRenewalStandardPriceVal = Utils.findRequiredViewAsType(source, R.id.tvRenewalStandardPriceVal, "field 'mTvRenewalStandardPriceVal'", TextView.class);
        target.mTvRenewalDiscountKey = Utils.findRequiredViewAsType(source, R.id.tvRenewalDiscountKey, "field 'mTvRenewalDiscountKey'", TextView.class);
        target.mTvRenewalDiscountVal = Utils.findRequiredViewAsType(source, R.id.tvRenewalDiscountVal, "field 'mTvRenewalDiscountVal'", TextView.class);
        target.mTvRenewalNetAmountKey = Utils.findRequiredViewAsType(source, R.id.tvRenewalNetAmountKey, "field 'mTvRenewalNetAmountKey'", TextView.class);
        target.mTvRenewalNetAmountVal = Utils.findRequiredViewAsType(source, R.id.tvRenewalNetAmountVal, "field 'mTvRenewalNetAmountVal'", TextView.class);
        target.mTvWarrantyType = Utils.findRequiredViewAsType(source, R.id.tvWarrantyType, "field 'mTvWarrantyType'", TextView.class);
        target.mTvWarrantyContractNo = Utils.findRequiredViewAsType(source, R.id.tvWarrantyContractNo, "field 'mTvWarrantyContractNo'", TextView.class);
        target.mTvCurrentWarrantyPeriod = Utils.findRequiredViewAsType(source, R.id.tvCurrentWarrantyPeriod, "field 'mTvCurrentWarrantyPeriod'", TextView.class);
        // Method-only binding: the back icon is looked up just to attach the listener, and the
        // view is kept in viewBackIcon for unbind.
        view = Utils.findRequiredView(source, R.id.tv_back_icon, "method 'onClick'");
        viewBackIcon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Same method-only binding for the rl_checked row, which toggles the terms flag in
        // onClick.
        view = Utils.findRequiredView(source, R.id.rl_checked, "method 'onClick'");
        viewChecked = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Releases all bindings; it must run at most once for each binder.
     */
    @Override
    public void unbind() {
        WarrantyRenewalExtensionActivity target = this.target;
        // A second call finds target already null and throws instead of clearing twice.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // target is cleared first, so the binder counts as released even if a later step fails.
        this.target = null;

        // Nulling every field drops the activity's references to the views of the inflated layout.
        target.statusBarView = null;
        target.tvCustomerNoVal = null;
        target.tvCompanyNameVal = null;
        target.tvCustomerNameVal = null;
        target.tvMaintenanceContractVal = null;
        target.tvEmailVal = null;
        target.tvBrandVal = null;
        target.tvProductCategoryVal = null;
        target.tvModelNoVal = null;
        target.tvSerialNoVal = null;
        target.tvPurchaseDateVal = null;
        target.tvEquipmentNoVal = null;
        target.tvPaymentMethodVal = null;
        target.tvPaymentValidToVal = null;
        target.tvCheckedIcon = null;
        target.tvWarrantyExtensionPlan = null;
        target.mTvCheckedDesTxt3 = null;
        target.mTvMaintenanceContractKey = null;
        target.mTvSubModelTop = null;
        target.mTvSubModelIcon = null;
        target.mLayoutSubmodelTop = null;
        target.mRvContent = null;
        target.mExpandLayoutSubModel = null;
        target.mLayoutSubmodel = null;
        target.mTvSubmit = null;
        target.mTvRenewalInfoTitle = null;
        target.mTvRenewalQuotationNoKey = null;
        target.mTvRenewalQuotationNoVal = null;
        target.mTvRenewalWarrantyPeriodKey = null;
        target.mTvRenewalWarrantyPeriodVal = null;
        target.mTvRenewalStandardPriceKey = null;
        target.mTvRenewalStandardPriceVal = null;
        target.mTvRenewalDiscountKey = null;
        target.mTvRenewalDiscountVal = null;
        target.mTvRenewalNetAmountKey = null;
        target.mTvRenewalNetAmountVal = null;
        target.mTvWarrantyType = null;
        target.mTvWarrantyContractNo = null;
        target.mTvCurrentWarrantyPeriod = null;

        // Removing each listener drops its reference to target, because the anonymous listeners
        // capture the activity.
        viewCheckedDesTxt3.setOnClickListener(null);
        viewCheckedDesTxt3 = null;
        viewLayoutSubmodelTop.setOnClickListener(null);
        viewLayoutSubmodelTop = null;
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
        viewBackIcon.setOnClickListener(null);
        viewBackIcon = null;
        viewChecked.setOnClickListener(null);
        viewChecked = null;
    }
}
