/*
 * Shows one warranty's details for either of two extension plans and, once the user ticks the
 * terms box, starts payment for it. onCreate reads the plan type and warranty id from the intent
 * extras and relabels the plan-specific rows. loadWarranty then fetches the record and
 * showExtension fills the views from it. The fetched record in warrantyRenewalExtension decides
 * what a submit tap does: with terms ticked it calls submitRenewal if a record is loaded,
 * otherwise it retries the fetch. submitRenewal calls setEcertFlag and, on success, opens
 * WebActivity at the hosted checkout URL; mTvSubmit is disabled while that runs and re-enabled on
 * failure, after a load, or in onResume.
 */
package com.evnevo.shunhing.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evnevo.shunhing.AppConstants;
import com.evnevo.shunhing.R;
import com.evnevo.shunhing.SHApplication;
import com.evnevo.shunhing.adapter.SubModelAdapter;
import com.evnevo.shunhing.api.ApiManager;
import com.evnevo.shunhing.api.ResponseCallback;
import com.evnevo.shunhing.base.BaseActivity;
import com.evnevo.shunhing.model.BaseResponse;
import com.evnevo.shunhing.model.SuccessBoolean;
import com.evnevo.shunhing.model.WarrantyRenewalExtension;
import com.evnevo.shunhing.ui.widgets.ExpandLayout;
import com.evnevo.shunhing.ui.widgets.STextView;
import com.evnevo.shunhing.util.ActivityUtils;
import com.evnevo.shunhing.util.CommonUtils;
import com.evnevo.shunhing.util.ScreenUtils;

public class WarrantyRenewalExtensionActivity extends BaseActivity {

    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.tv_customer_no_val)
    TextView tvCustomerNoVal;
    @BindView(R.id.tv_company_name_val)
    TextView tvCompanyNameVal;
    @BindView(R.id.tv_customer_name_val)
    TextView tvCustomerNameVal;
    @BindView(R.id.tv_maintenance_contract_val)
    TextView tvMaintenanceContractVal;
    @BindView(R.id.tv_email_val)
    TextView tvEmailVal;
    @BindView(R.id.tv_brand_val)
    TextView tvBrandVal;
    @BindView(R.id.tv_product_category_val)
    TextView tvProductCategoryVal;
    @BindView(R.id.tv_model_no_val)
    TextView tvModelNoVal;
    @BindView(R.id.tv_serial_no_val)
    TextView tvSerialNoVal;
    @BindView(R.id.tv_purchase_date_val)
    TextView tvPurchaseDateVal;
    @BindView(R.id.tv_equipment_no_val)
    TextView tvEquipmentNoVal;
    @BindView(R.id.tv_payment_method_val)
    TextView tvPaymentMethodVal;
    @BindView(R.id.tv_payment_valid_to_val)
    TextView tvPaymentValidToVal;
    /**
     * Checkbox glyph; onClick swaps its icon text and colour so it always mirrors termsChecked.
     */
    @BindView(R.id.tv_checked_icon)
    STextView tvCheckedIcon;
    @BindView(R.id.tv_warranty_extension_plan)
    TextView tvWarrantyExtensionPlan;

    /**
     * Link to the S07 statement page. It is disabled on tap so a second tap cannot open the page
     * twice, and onResume enables it again when the user comes back.
     */
    @BindView(R.id.tv_checked_des_txt3)
    TextView mTvCheckedDesTxt3;


    /**
     * Key label whose text setPlanLabels switches by plan type.
     */
    @BindView(R.id.tv_maintenance_contract_key)
    TextView mTvMaintenanceContractKey;

    /**
     * Key labels of the plan information block. setPlanLabels rewrites them for plan 1 or 2; any
     * other type keeps the text from the layout.
     */
    @BindView(R.id.tvRenewalInfoTitle)
    TextView mTvRenewalInfoTitle;
    @BindView(R.id.tvRenewalQuotationNoKey)
    TextView mTvRenewalQuotationNoKey;
    @BindView(R.id.tvRenewalQuotationNoVal)
    TextView mTvRenewalQuotationNoVal;
    @BindView(R.id.tvRenewalWarrantyPeriodKey)
    TextView mTvRenewalWarrantyPeriodKey;
    @BindView(R.id.tvRenewalWarrantyPeriodVal)
    TextView mTvRenewalWarrantyPeriodVal;
    @BindView(R.id.tvRenewalStandardPriceKey)
    TextView mTvRenewalStandardPriceKey;
    @BindView(R.id.tvRenewalStandardPriceVal)
    TextView mTvRenewalStandardPriceVal;
    @BindView(R.id.tvRenewalDiscountKey)
    TextView mTvRenewalDiscountKey;
    @BindView(R.id.tvRenewalDiscountVal)
    TextView mTvRenewalDiscountVal;
    @BindView(R.id.tvRenewalNetAmountKey)
    TextView mTvRenewalNetAmountKey;
    @BindView(R.id.tvRenewalNetAmountVal)
    TextView mTvRenewalNetAmountVal;
    /**
     * Current warranty rows, filled the same way for both plan types at the end of showExtension.
     */
    @BindView(R.id.tvWarrantyType)
    TextView mTvWarrantyType;
    @BindView(R.id.tvWarrantyContractNo)
    TextView mTvWarrantyContractNo;
    @BindView(R.id.tvCurrentWarrantyPeriod)
    TextView mTvCurrentWarrantyPeriod;

    @BindView(R.id.tvSubModelTop)
    TextView mTvSubModelTop;
    @BindView(R.id.tvSubModelIcon)
    STextView mTvSubModelIcon;

    /**
     * Header row of the sub-model section; tapping it hides or shows mExpandLayoutSubModel through
     * onClick.
     */
    @BindView(R.id.layoutSubmodelTop)
    RelativeLayout mLayoutSubmodelTop;
    @BindView(R.id.rvContent)
    RecyclerView mRvContent;

    @BindView(R.id.expandLayout_SubModel)
    ExpandLayout mExpandLayoutSubModel;

    @BindView(R.id.layoutSubmodel)
    LinearLayout mLayoutSubmodel;

    /**
     * Submit button. It is disabled just before submitRenewal and enabled again by both load
     * callbacks, a failed submit, a missing network, or onResume.
     */
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;

    /**
     * Created on the first showExtension call that has sub models, then reused by later calls.
     */
    private SubModelAdapter subModelAdapter;
    /**
     * Fetched record; it stays null until a load succeeds, and a submit tap reloads instead of
     * submitting while it is null.
     */
    private WarrantyRenewalExtension warrantyRenewalExtension;
    // 1: renewal plan, 2: early bird plan
    private int planType = -1;
    /**
     * Flipped by taps on the rl_checked row; while it is false, submit shows an error dialog
     * instead of proceeding.
     */
    private boolean termsChecked = false;

    /**
     * Set in onCreate from the extras; onClick submits only when it is not -1.
     */
    int warrantyId = -1;

    // true when the sub model list is hidden
    private boolean subModelExpanded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_warranty_extension_plan);
        ButterKnife.bind(this);
        registerActivity(this);
        // The spacer view gets the system status bar height, so the content starts below the
        // status bar.
        ViewGroup.LayoutParams statusBarParams = statusBarView.getLayoutParams();
        statusBarParams.height = ScreenUtils.getStatusBarHeight(this);
        statusBarView.setLayoutParams(statusBarParams);

        Bundle bundle = getIntent().getExtras();
        // A missing type keeps -1. That matches neither branch in setPlanLabels or showExtension,
        // so the plan rows keep what the layout sets.
        planType = bundle.getInt("type", -1);
        // A missing extra yields 0 here rather than the field's initial -1, so the id 0 is what
        // gets fetched and later passes the -1 check in onClick.
        warrantyId = bundle.getInt("warrantyId", 0);
        // Labels are set before the fetch starts, so they are already in place while the progress
        // indicator shows.
        setPlanLabels();
        loadWarranty(warrantyId);
    }

    /**
     * Picks label strings for plan 1 or plan 2. The standard price key uses the same string in
     * both branches, while the other five labels differ.
     */
    private void setPlanLabels() {
        if (planType == 1) {
            tvWarrantyExtensionPlan.setText(getResources().getString(R.string.visa_renewal_bird_extension_plan));
            mTvRenewalInfoTitle.setText(getResources().getString(R.string.visa_renewal_information));
            mTvRenewalQuotationNoKey.setText(R.string.visa_renewal_quotation_no);
            mTvRenewalWarrantyPeriodKey.setText(R.string.visa_renewal_warranty_period);
            mTvRenewalStandardPriceKey.setText(R.string.visa_renewal_standard_price);
            mTvRenewalDiscountKey.setText(R.string.visa_renewal_discount);
            mTvRenewalNetAmountKey.setText(R.string.visa_renewal_net_amount);
            mTvMaintenanceContractKey.setText(R.string.visa_quotation_no);
        } else if (planType == 2) {
            tvWarrantyExtensionPlan.setText(getResources().getString(R.string.visa_early_bird_extension_plan));
            mTvRenewalInfoTitle.setText(getResources().getString(R.string.visa_early_bird_information));
            mTvRenewalQuotationNoKey.setText(R.string.visa_early_bird_quotation_no);
            mTvRenewalWarrantyPeriodKey.setText(R.string.visa_early_bird_warranty_period);
            mTvRenewalStandardPriceKey.setText(R.string.visa_renewal_standard_price);
            mTvRenewalDiscountKey.setText(R.string.visa_early_bird_discount);
            mTvRenewalNetAmountKey.setText(R.string.visa_early_bird_net_amount);
            mTvMaintenanceContractKey.setText(R.string.visa_early_bird_contract_no);
        }
    }

    /**
     * Fetches the pending-action record for the id. Without a network it shows a toast and returns
     * before showProgress, leaving any stored record as it was.
     */
    private void loadWarranty(Integer warrantyId) {
        if (!CommonUtils.isNetworkAvailable(this)) {
            CommonUtils.showToast(this, getResources().getString(R.string.network_error));
            // Keeps the button tappable so the user can retry after the network returns.
            mTvSubmit.setEnabled(true);
            return;
        }
        showProgress();
        ApiManager.getInstance().fetchWarrantyRenewal(new ResponseCallback<BaseResponse<WarrantyRenewalExtension>>() {
            @Override
            public void onSuccess(BaseResponse<WarrantyRenewalExtension> response) {
                hideProgress();
                mTvSubmit.setEnabled(true);
                // Storing the record is what lets the next submit tap go to submitRenewal instead
                // of reloading.
                warrantyRenewalExtension = response.data;
                showExtension(warrantyRenewalExtension);
            }

            @Override
            public void onError(String errorMsg, int errorCode) {
                hideProgress();
                mTvSubmit.setEnabled(true);
                CommonUtils.showErrorDialog(WarrantyRenewalExtensionActivity.this, errorCode, getResources().getString(R.string
                        .change_request_error_title), errorMsg, getResources().getString(R.string.splash_dialog_ok));
            }
        }, AppConstants.pendingAction, warrantyId);
    }

    /**
     * Copies the record's fields into the views; called after each successful load.
     */
    private void showExtension(WarrantyRenewalExtension warrantyRenewalExtension) {
        tvCustomerNoVal.setText(warrantyRenewalExtension.getCustomerNo());
        tvCustomerNameVal.setText(warrantyRenewalExtension.getCustomerName());
        tvEmailVal.setText(warrantyRenewalExtension.getEmail());
        tvBrandVal.setText(warrantyRenewalExtension.getBrand());
        tvProductCategoryVal.setText(warrantyRenewalExtension.getProductCategory());
        tvModelNoVal.setText(warrantyRenewalExtension.getModelNo());
        tvSerialNoVal.setText(warrantyRenewalExtension.getSerialNo());
        tvPurchaseDateVal.setText(warrantyRenewalExtension.getPurchaseDate());
        tvEquipmentNoVal.setText(warrantyRenewalExtension.getEquipmentNo());

        // Plan 1 reads the renewal getters and plan 2 the early-bird getters. Any other type
        // leaves these value rows as the layout sets them.
        if (planType == 1) {
            mTvRenewalQuotationNoVal.setText(warrantyRenewalExtension.getRenewalQuotationNo());
            mTvRenewalWarrantyPeriodVal.setText(warrantyRenewalExtension.getRenewalWarrantyPeriod());
            mTvRenewalStandardPriceVal.setText(warrantyRenewalExtension.getRenewalStandardPrice());
            mTvRenewalDiscountVal.setText(warrantyRenewalExtension.getRenewalDiscount());
            mTvRenewalNetAmountVal.setText(warrantyRenewalExtension.getRenewalNetAmount());
        } else if (planType == 2) {
            mTvRenewalQuotationNoVal.setText(warrantyRenewalExtension.getEarlyBirdQuotationNo());
            mTvRenewalWarrantyPeriodVal.setText(warrantyRenewalExtension.getEarlyBirdWarrantyExtensionPeriod());
            // Both plans show getRenewalStandardPrice; only the quotation number, period, discount
            // and net amount switch to early-bird getters.
            mTvRenewalStandardPriceVal.setText(warrantyRenewalExtension.getRenewalStandardPrice());
            mTvRenewalDiscountVal.setText(warrantyRenewalExtension.getEarlyBirdDiscount());
            mTvRenewalNetAmountVal.setText(warrantyRenewalExtension.getEarlyBirdNetAmount());
        }

        tvPaymentMethodVal.setText(warrantyRenewalExtension.getPaymentMethod());
        tvPaymentValidToVal.setText(warrantyRenewalExtension.getPaymentValidTo());

        // A null list and an empty list both skip this block, so the sub-model section keeps the
        // visibility the layout gives it.
        if (warrantyRenewalExtension.getSubModelNoList() != null && warrantyRenewalExtension.getSubModelNoList().size() != 0) {

            mLayoutSubmodel.setVisibility(View.VISIBLE);
            // The section is shown expanded on every load, but subModelExpanded is not reset. The
            // header's next tap therefore acts on whatever value the flag was last toggled to.
            mExpandLayoutSubModel.setExpanded(true);
            mExpandLayoutSubModel.setVisibility(View.VISIBLE);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(WarrantyRenewalExtensionActivity.this);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mRvContent.setLayoutManager(linearLayoutManager);
            // The adapter is built from the first list it sees. Later loads attach the same
            // adapter again without passing it the new list.
            if (subModelAdapter == null) {
                subModelAdapter = new SubModelAdapter(warrantyRenewalExtension.getSubModelNoList());
                subModelAdapter.setTextSize(12);
                subModelAdapter.setTextColor(getResources().getColor(R.color.black));
                subModelAdapter.setBoldTitle(false);
            }
            mRvContent.setAdapter(subModelAdapter);
        }

        mTvWarrantyType.setText(warrantyRenewalExtension.getWarrantyType());
        mTvWarrantyContractNo.setText(warrantyRenewalExtension.getWarrantyContractNo());
        mTvCurrentWarrantyPeriod.setText(warrantyRenewalExtension.getCurrentWarrantyPeriod());

    }

    /**
     * Sets the e-cert flag for the id, then moves on to payment. Only onClick calls this, after
     * disabling mTvSubmit.
     */
    private void submitRenewal(final Integer warrantyId) {
        if (!CommonUtils.isNetworkAvailable(this)) {
            CommonUtils.showToast(this, getResources().getString(R.string.network_error));
            mTvSubmit.setEnabled(true);
            return;
        }
        showProgress();
        // The flag call must succeed before the payment page opens; on error the user stays here
        // with the button enabled again.
        ApiManager.getInstance().setEcertFlag(new ResponseCallback<BaseResponse<SuccessBoolean>>() {
            @Override
            public void onSuccess(BaseResponse<SuccessBoolean> response) {
                hideProgress();
                Bundle bundle = new Bundle();
                // getHostedCheckoutUrl builds the page address from the id. That address, the id,
                // a blank title and from = "payment" go to WebActivity as extras.
                bundle.putString("url", CommonUtils.getHostedCheckoutUrl(warrantyId));
                bundle.putInt("warrantyId", warrantyId);
                bundle.putString("title", " ");
                bundle.putString("from", "payment");
                ActivityUtils.startActivityWithExtras(WarrantyRenewalExtensionActivity.this, bundle, WebActivity.class);
                // Adds this activity to the application's activities list after WebActivity
                // starts. Submit stays disabled until onResume runs on return.
                SHApplication.getInstance().activities.add(WarrantyRenewalExtensionActivity.this);
            }

            @Override
            public void onError(String errorMsg, int errorCode) {
                hideProgress();
                mTvSubmit.setEnabled(true);
                CommonUtils.showErrorDialog(WarrantyRenewalExtensionActivity.this, errorCode, getString(R.string.change_request_error_title), errorMsg, getString(R.string.splash_dialog_ok));
            }
        }, AppConstants.pendingAction, warrantyId);
    }

    /**
     * Re-enables both views that are disabled before leaving this screen, so they work again after
     * returning from the statement page or WebActivity.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mTvCheckedDesTxt3.setEnabled(true);
        mTvSubmit.setEnabled(true);
    }

    /**
     * Only calls the base implementation; onDestroy below does the same.
     */
    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Disables the link before starting AboutThisDetailsActivity with statementCode S07, so a
     * repeat tap does nothing until onResume.
     */
    @OnClick(R.id.tv_checked_des_txt3)
    public void onMTvCheckedDesTxt3Clicked() {
        mTvCheckedDesTxt3.setEnabled(false);
        Bundle bundle = new Bundle();
        bundle.putString("statementCode", "S07");
        ActivityUtils.startActivityWithExtras(this, bundle, AboutThisDetailsActivity.class);
    }

    /**
     * One handler for four views, chosen by view id. The binder forwards each of them here.
     */
    @OnClick({R.id.tv_back_icon, R.id.rl_checked, R.id.tv_submit, R.id.layoutSubmodelTop})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back_icon:
                finish();
                break;
            case R.id.rl_checked:
                // Each tap flips the flag, and the icon text and colour follow the new value.
                termsChecked = !termsChecked;
                if (termsChecked) {
                    tvCheckedIcon.setText(getResources().getString(R.string.icon_check_box_on));
                    tvCheckedIcon.setTextColor(getResources().getColor(R.color.splash_dialog_btn));
                } else {
                    tvCheckedIcon.setText(getResources().getString(R.string.icon_check_box_off));
                    tvCheckedIcon.setTextColor(getResources().getColor(R.color.tea));
                }
                break;
            case R.id.tv_submit:
                // Terms are checked first, then the record and the id; only when both pass is the
                // button disabled and the submit sent.
                if (termsChecked) {
                    if (warrantyRenewalExtension != null && warrantyId != -1) {
                        mTvSubmit.setEnabled(false);
                        submitRenewal(warrantyId);
                    } else {
                        // With terms ticked but no record loaded, the tap retries the fetch
                        // instead of submitting; the user taps again once it loads.
                        loadWarranty(warrantyId);
                    }
                } else {
                    // Uses httpOkCode as the dialog's error code because no request was made on
                    // this path.
                    CommonUtils.showErrorDialog(this, AppConstants.httpOkCode, getString(R.string.change_request_error_title),
                            getString(R.string.visa_submit_checked_msg), getString(R.string.splash_dialog_ok));
                }
                break;

            // Traced from the start: the first tap sets the flag to true, hides the list with GONE
            // and shows the down arrow; the second tap shows it again with the up arrow.
            case R.id.layoutSubmodelTop:
                subModelExpanded = !subModelExpanded;
                if (subModelExpanded) {
                    mExpandLayoutSubModel.setVisibility(View.GONE);
                    mTvSubModelIcon.setText(getResources().getString(R.string.icon_down_arrow));
                } else {
                    mExpandLayoutSubModel.setVisibility(View.VISIBLE);
                    mTvSubModelIcon.setText(getResources().getString(R.string.icon_up_arrow));
                }
                break;
        }
    }

}
