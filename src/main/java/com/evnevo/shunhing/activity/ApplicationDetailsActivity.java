/*
 * Shows one warranty application, fetched by the id in the launching intent, and sends the user on
 * to resubmission, renewal or extension, or e-certificate screens. onCreate reads warrantyId and
 * statusType and starts loadWarrantyDetail. When statusType is "2" it also starts
 * loadWarrantyStatusListInvalid, and each callback stores its own result in a field.
 * showWarrantyDetail fills the views, sets renewalType and picks which action buttons appear. The
 * click handlers later read warrantyId, renewalType and the two stored responses. Buttons and
 * image views are disabled when tapped and enabled again in onResume or on a failure path.
 */
package com.evnevo.shunhing.activity;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.evnevo.shunhing.AppConstants;
import com.evnevo.shunhing.R;
import com.evnevo.shunhing.SHApplication;
import com.evnevo.shunhing.api.ResponseCallback;
import com.evnevo.shunhing.api.ApiManager;
import com.evnevo.shunhing.adapter.SubModelAdapter;
import com.evnevo.shunhing.util.ScreenUtils;
import com.evnevo.shunhing.util.ActivityUtils;
import com.evnevo.shunhing.util.CommonUtils;
import com.evnevo.shunhing.util.Logger;
import com.evnevo.shunhing.base.BaseActivity;
import com.evnevo.shunhing.model.BaseResponse;
import com.evnevo.shunhing.model.EcertUrl;
import com.evnevo.shunhing.model.WarrantyDetail;
import com.evnevo.shunhing.model.WarrantyStatusListInvalid;
import com.evnevo.shunhing.ui.widgets.ExpandLayout;
import com.evnevo.shunhing.ui.widgets.STextView;
import com.evnevo.shunhing.ui.widgets.SquareImageView;

import java.net.MalformedURLException;
import java.net.URL;

public class ApplicationDetailsActivity extends BaseActivity {
    // 1 = renewal, 2 = early bird extension
    private int renewalType = -1;
    /**
     * Read from the intent extras, with 0 when the key is missing. It is sent to all three API
     * calls and put into every bundle this screen launches.
     */
    int warrantyId = 0;
    /**
     * Taken from the intent and only compared through "2".equals, which also handles a null value.
     * showWarrantyDetail instead branches on the status type returned by the server.
     */
    String statusType = "";
    /**
     * Sized in onCreate to the system status bar height so the content below it starts under the
     * bar.
     */
    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.tv_application_details_expiry_date_val)
    TextView tvApplicationDetailsExpiryDateVal;
    @BindView(R.id.tv_application_details_expiry_date) TextView tvApplicationDetailsExpiryDate;
    @BindView(R.id.tv_warranty_type_key) TextView tvWarrantyTypeKey;
    @BindView(R.id.tv_application_details_brand)
    TextView tvApplicationDetailsBrand;
    @BindView(R.id.tv_serial_no_val)
    TextView tvSerialNoVal;
    @BindView(R.id.tv_purchase_date_no_val)
    TextView tvPurchaseDateNoVal;
    @BindView(R.id.tv_dealer_val)
    TextView tvDealerVal;
    @BindView(R.id.tv_price_val)
    TextView tvPriceVal;
    @BindView(R.id.tv_invoice_no_val)
    TextView tvInvoiceNoVal;
    @BindView(R.id.tv_card_no_val)
    TextView tvCardNoVal;
    @BindView(R.id.tv_contract_doc_val)
    TextView tvContractDocVal;
    @BindView(R.id.tv_equipment_no_val)
    TextView tvEquipmentNoVal;
    @BindView(R.id.tv_approve_date_val)
    TextView tvApproveDateVal;
    @BindView(R.id.tv_warranty_type_val)
    TextView tvWarrantyTypeVal;
    @BindView(R.id.tv_warranty_period_val)
    TextView tvWarrantyPeriodVal;
    @BindView(R.id.tv_warranty_remark_key)
    TextView tvWarrantyRemarkKey;
    @BindView(R.id.tv_warranty_remark_val)
    TextView tvWarrantyRemarkVal;
    @BindView(R.id.tv_invoice_txt)
    TextView mTvInvoiceTxt;
    @BindView(R.id.iv_invoice_img)
    SquareImageView mIvInvoiceImg;
    @BindView(R.id.tv_card_txt)
    TextView mTvCardTxt;
    @BindView(R.id.iv_card_img)
    SquareImageView mIvCardImg;
    @BindView(R.id.tv_product_photo_txt)
    TextView mTvProductPhotoTxt;
    @BindView(R.id.iv_product_photo_img)
    SquareImageView mIvProductPhotoImg;
    @BindView(R.id.rl_invoice)
    RelativeLayout mRlInvoice;
    @BindView(R.id.rl_card)
    RelativeLayout mRlCard;
    @BindView(R.id.rl_product_photo)
    RelativeLayout mRlProductPhoto;
    @BindView(R.id.rv_content)
    RecyclerView mRvContent;
    @BindView(R.id.tv_sub_model_top)
    TextView mTvSubModelTop;
    @BindView(R.id.tv_sub_model_icon)
    STextView mTvSubModelIcon;
    @BindView(R.id.layout_submodel_top)
    RelativeLayout mLayoutSubmodelTop;
    @BindView(R.id.expand_layout_sub_model)
    ExpandLayout mExpandLayoutSubModel;
    @BindView(R.id.layout_submodel)
    LinearLayout mLayoutSubmodel;
    @BindView(R.id.tv_warranty_status_val)
    TextView tvWarrantyStatusVal;
    @BindView(R.id.tv_warranty_status_key)
    TextView tvWarrantyStatusKey;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.tv_resubmit)
    TextView tvResubmit;
    @BindView(R.id.tv_view_e_cert_submit)
    TextView tvViewECertSubmit;
    @BindView(R.id.tv_early_bird_submit)
    TextView tvEarlyBirdSubmit;
    @BindView(R.id.layout_payment_info)
    LinearLayout mLayoutPaymentInfo;
    @BindView(R.id.layout_early_bird_status)
    LinearLayout mLayoutEarlyBirdStatus;
    @BindView(R.id.tv_warranty_plan)
    TextView mTvWarrantyPlan;
    @BindView(R.id.tv_card_holder_name)
    TextView mTvCardHolderName;
    @BindView(R.id.tv_card_no)
    TextView mTvCardNo;
    @BindView(R.id.tv_transaction_date)
    TextView mTvTransactionDate;
    @BindView(R.id.tv_transaction_amount)
    TextView mTvTransactionAmount;
    @BindView(R.id.tv_order_id)
    TextView mTvOrderId;
    @BindView(R.id.ll_expiry_date)
    LinearLayout llExpiryDate;
    @BindView(R.id.tv_approve_date_key)
    TextView tvApproveDateKey;
    @BindView(R.id.tv_settlement_status)
    TextView mTvSettlementStatus;
    @BindView(R.id.tv_payment_remark)
    TextView mTvPaymentRemark;
    @BindView(R.id.tv_guarantee_contract_no)
    TextView mTvGuaranteeContractNo;
    @BindView(R.id.tv_guarantee_warranty_type)
    TextView mTvGuaranteeWarrantyType;
    @BindView(R.id.tv_guaranteewarranty_period)
    TextView mTvGuaranteewarrantyPeriod;
    @BindView(R.id.tv_early_bird_warranty_contract_no)
    TextView mTvEarlyBirdWarrantyContractNo;
    @BindView(R.id.tv_early_bird_warranty_type)
    TextView mTvEarlyBirdWarrantyType;
    @BindView(R.id.tv_early_bird_warranty_period)
    TextView mTvEarlyBirdWarrantyPeriod;
    @BindView(R.id.tv_early_bird_quotation_no)
    TextView mTvEarlyBirdQuotationNo;
    @BindView(R.id.tv_warranty_period_key)
    TextView tvWarrantyPeriodKey;
    @BindView(R.id.tv_customer_no_val)
    TextView mTvCustomerNoVal;

    /**
     * Starts as false to match the expanded state set in showWarrantyDetail.
     * onMLayoutSubmodelTopClicked flips it, so the first tap collapses the list.
     */
    private boolean subModelCollapsed = false;
    /**
     * Stays null until the detail request succeeds. The image click handlers check for null, so
     * taps before loading do nothing.
     */
    private WarrantyDetail warrantyDetail;       //Warranty details object
    /**
     * Fetched only when statusType is "2". The resubmit click puts it into the bundle as it is, so
     * it is null if the request was never made or has not returned yet.
     */
    private WarrantyStatusListInvalid warrantyStatusListInvalid;
    /**
     * Built once from the first sub-model list it receives, and reused by any later call to
     * showWarrantyDetail.
     */
    private SubModelAdapter subModelAdapter = null;
    private String statusText = "";
    private String errorText = "";
    private String messageText = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_application_details);
        ButterKnife.bind(this);
        registerActivity(this);
        // This must come after ButterKnife.bind, because statusBarView is null until then. Only
        // the height is changed, and the other layout params are kept.
        final ViewGroup.LayoutParams layoutParams = statusBarView.getLayoutParams();
        layoutParams.height = ScreenUtils.getStatusBarHeight(this);
        statusBarView.setLayoutParams(layoutParams);
        Bundle extras = getIntent().getExtras();
        // The integer key defaults to 0. statusType is null when the key is absent, which the
        // equals check below handles.
        warrantyId = extras.getInt("warrantyId", 0);
        statusType = extras.getString("statusType");
        loadWarrantyDetail(warrantyId);
        // Status "2" also fetches the invalid-status data, because the resubmit path needs it in
        // its bundle.
        if ("2".equals(statusType)) {
            loadWarrantyStatusListInvalid(warrantyId);
        }
    }

    /**
     * Loads the warranty application details and shows them.
     *
     * @param warrantyId warranty application ID
     */
    private void loadWarrantyDetail(Integer warrantyId) {
        // When offline it shows a toast and returns before showProgress, so no progress indicator
        // is left open and the views stay empty.
        if (!CommonUtils.isNetworkAvailable(this)) {
            CommonUtils.showToast(this, getResources().getString(R.string.network_error));
            return;
        }
        showProgress();
        ApiManager.getInstance().fetchWarrantyDetail(new ResponseCallback<BaseResponse<WarrantyDetail>>() {
                                                         @Override
                                                         public void onSuccess(BaseResponse response) {
                                                             hideProgress();
                                                             // The callback receives a raw BaseResponse, so data
                                                             // is cast to WarrantyDetail before it is stored and
                                                             // rendered.
                                                             warrantyDetail = (WarrantyDetail) response.data;
                                                             showWarrantyDetail(warrantyDetail);
                                                         }

                                                         @Override
                                                         public void onError(String message, int code) {
                                                             hideProgress();
                                                             // The server's message and code go straight to the
                                                             // shared error dialog, and the screen keeps whatever
                                                             // it was showing.
                                                             CommonUtils.showErrorDialog(ApplicationDetailsActivity.this, code, getResources().getString(R.string.change_request_error_title), message, getResources().getString(R.string.splash_dialog_ok));
                                                         }
                                                     }, AppConstants.pendingAction,
                warrantyId);

    }

    /**
     * Loads the invalid warranty status data, which is passed on when resubmitting.
     */
    private void loadWarrantyStatusListInvalid(Integer warrantyId) {
        if (!CommonUtils.isNetworkAvailable(this)) {
            CommonUtils.showToast(this, getResources().getString(R.string.network_error));
            return;
        }

        showProgress();
        ApiManager.getInstance().fetchInvalidWarrantyStatus(new ResponseCallback<BaseResponse<WarrantyStatusListInvalid>>() {
                                                                @Override
                                                                public void onSuccess(BaseResponse response) {
                                                                    hideProgress();
                                                                    warrantyStatusListInvalid = (WarrantyStatusListInvalid) response.data;
                                                                    // An empty payload counts as a system error. The
                                                                    // dialog is given sessionExpiredCode rather than a
                                                                    // code from the server.
                                                                    if (warrantyStatusListInvalid == null) {
                                                                        CommonUtils.showErrorDialog(ApplicationDetailsActivity.this, AppConstants.sessionExpiredCode, getResources().getString(R.string.change_request_error_title), getString(R.string.http_system_error), getResources().getString(R.string.splash_dialog_ok));
                                                                    }
                                                                }

                                                                @Override
                                                                public void onError(String message, int code) {
                                                                    hideProgress();
                                                                    CommonUtils.showErrorDialog(ApplicationDetailsActivity.this, code, getResources().getString(R.string.change_request_error_title), message, getResources().getString(R.string.splash_dialog_ok));
                                                                }
                                                            }, AppConstants.pendingAction,
                warrantyId);
    }


    /**
     * Fills the views with the loaded warranty details.
     *
     * @param warrantyDetail
     */
    private void showWarrantyDetail(WarrantyDetail warrantyDetail) {
        // The e-certificate button is shown or hidden on every render, following the isECert flag.
        if (warrantyDetail.isECert()) {
            tvViewECertSubmit.setVisibility(View.VISIBLE);
        } else {
            tvViewECertSubmit.setVisibility(View.GONE);
        }
        // Status "2" shows resubmit. Status "5" sets renewalType to 1 and status "6" sets it to 2,
        // and each gives the shared button its own label. Any other status leaves renewalType at
        // -1 and the button as the layout defines it.
        if (warrantyDetail.getStatusType().equals("2")) {
            tvResubmit.setVisibility(View.VISIBLE);
        } else if(warrantyDetail.getStatusType().equals("5")){
            renewalType= 1;
            tvEarlyBirdSubmit.setText(getResources().getString(R.string.warranty_details_renewal));
            tvEarlyBirdSubmit.setVisibility(View.VISIBLE);
        } else if(warrantyDetail.getStatusType().equals("6")){
            renewalType= 2;
            tvEarlyBirdSubmit.setText(getResources().getString(R.string.warranty_details_early_bird_extension));
            tvEarlyBirdSubmit.setVisibility(View.VISIBLE);
        }
        tvApplicationDetailsExpiryDateVal.setText(warrantyDetail.getDataOfRegistration());
        // Brand, category and model are joined with spaces, for example "Brand Fridge M100".
        // String concatenation turns any null part into the text null.
        tvApplicationDetailsBrand.setText(warrantyDetail.getBrand() + " " + warrantyDetail.getProductCategory() + " " + warrantyDetail.getModelNo());
        tvSerialNoVal.setText(warrantyDetail.getSerialNo());
        tvPurchaseDateNoVal.setText(warrantyDetail.getPurchaseDate());
        tvDealerVal.setText(warrantyDetail.getDealer());
        tvPriceVal.setText(warrantyDetail.getPrice());
        tvInvoiceNoVal.setText(warrantyDetail.getInvoiceNo());
        tvCardNoVal.setText(warrantyDetail.getGuaranteeRegistrationCardNo());
        tvContractDocVal.setText(warrantyDetail.getWarrantyContractDoc());
        tvEquipmentNoVal.setText(warrantyDetail.getEquipmentNo());
        tvApproveDateVal.setText(warrantyDetail.getApprovedDate());
        tvWarrantyTypeVal.setText(warrantyDetail.getWarrantyType());
        tvWarrantyPeriodVal.setText(warrantyDetail.getWarrantyPeriod());
        tvWarrantyStatusVal.setText(warrantyDetail.getWarrantyStatus());
        // The full remark and the remark are shown on two lines, split by a newline.
        tvWarrantyRemarkVal.setText(warrantyDetail.getFullRemark() + "\n" + warrantyDetail.getRemark());

        // A null list and an empty list both hide the whole sub-model section.
        if (warrantyDetail.getSubModelNoList() != null) {
            if (warrantyDetail.getSubModelNoList().size() != 0) {
                mLayoutSubmodel.setVisibility(View.VISIBLE);
                mExpandLayoutSubModel.setExpanded(true);        //default expand
                mExpandLayoutSubModel.setVisibility(View.VISIBLE);
                // A new vertical layout manager is attached on each render. The adapter below is
                // only created the first time.
                LinearLayoutManager linearLayout = new LinearLayoutManager(this);
                linearLayout.setOrientation(LinearLayoutManager.VERTICAL);
                mRvContent.setLayoutManager(linearLayout);
                // When an adapter already exists it keeps its original list, so a second render
                // does not swap in new sub-models.
                if (subModelAdapter == null) {
                    subModelAdapter = new SubModelAdapter(warrantyDetail.getSubModelNoList());
                    subModelAdapter.setTextSize(14);
                }
                mRvContent.setAdapter(subModelAdapter);
            } else {
                mLayoutSubmodel.setVisibility(View.GONE);
            }
        } else {
            mLayoutSubmodel.setVisibility(View.GONE);
        }
        // An id of 0 means no invoice image, and the section keeps its background. Otherwise the
        // id is appended to fileDownloadUrl, so id 42 becomes fileDownloadUrl followed by "42".
        if (warrantyDetail.getPurchaseInvoiceId() != 0) {
            // new URL can throw MalformedURLException. That is caught and printed, and the
            // background below is still cleared.
            try {
                // The listener callbacks return false, so Glide goes on with its normal handling:
                // it sets the image on success and applies the request options' error handling on
                // failure.
                Glide.with(this).load(new URL(AppConstants.fileDownloadUrl + warrantyDetail.getPurchaseInvoiceId())).listener(new RequestListener() {
                    @Override
                    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                        return handleResource((Drawable) resource, model, target, dataSource, isFirstResource);
                    }

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                        // Each of the three images reports its own failure, so up to three
                        // messages can appear on one render.
                        Logger.logWarn(className, "图片加载失败:" + e.getMessage());
                        showMessageRes(R.string.image_load_failed);
                        return false;
                    }

                    // This helper only exists to cast the resource, and it always returns false so
                    // Glide still delivers the image to the view.
                    public boolean handleResource(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                }).apply(CommonUtils.getDefaultRequestOptions()).into(mIvInvoiceImg);
            } catch (MalformedURLException mal) {
                mal.printStackTrace();
            }
            // The background is cleared as soon as the load is queued, whether or not the image
            // later arrives.
            mRlInvoice.setBackgroundColor(Color.TRANSPARENT);
        }
        // Same pattern as the invoice: an id of 0 skips the load, and any other id is appended to
        // fileDownloadUrl for the registration card image.
        if (warrantyDetail.getGuaranteeRegistrationCardId() != 0) {
            try {
                Glide.with(this).load(new URL(AppConstants.fileDownloadUrl + warrantyDetail.getGuaranteeRegistrationCardId())).listener(new RequestListener() {
                    @Override
                    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                        return handleResource((Drawable) resource, model, target, dataSource, isFirstResource);
                    }

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                        Logger.logWarn(className, "图片加载失败:" + e.getMessage());
                        showMessageRes(R.string.image_load_failed);
                        return false;
                    }

                    public boolean handleResource(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                }).apply(CommonUtils.getDefaultRequestOptions()).into(mIvCardImg);
            } catch (MalformedURLException mal) {
                mal.printStackTrace();
            }
            mRlCard.setBackgroundColor(Color.TRANSPARENT);
        }
        // Same pattern again, for the product photo.
        if (warrantyDetail.getProductPhotoId() != 0) {
            try {
                Glide.with(this).load(new URL(AppConstants.fileDownloadUrl + warrantyDetail.getProductPhotoId())).listener(new RequestListener() {
                    @Override
                    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                        return handleResource((Drawable) resource, model, target, dataSource, isFirstResource);
                    }

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                        Logger.logWarn(className, "图片加载失败:" + e.getMessage());
                        showMessageRes(R.string.image_load_failed);
                        return false;
                    }

                    public boolean handleResource(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                }).apply(CommonUtils.getDefaultRequestOptions()).into(mIvProductPhotoImg);
            } catch (MalformedURLException mal) {
                mal.printStackTrace();
            }
            mRlProductPhoto.setBackgroundColor(Color.TRANSPARENT);
        }
        mTvAddress.setText(warrantyDetail.getAddress());

        // show payment info only when a renewal type is present
        if (!TextUtils.isEmpty(warrantyDetail.getRenewalType())) {
            mLayoutPaymentInfo.setVisibility(View.VISIBLE);
            mTvWarrantyPlan.setText(warrantyDetail.getTransactionDescription());
            mTvOrderId.setText(warrantyDetail.getOrderId());
            mTvCardHolderName.setText(warrantyDetail.getCardHolderName());
            mTvCardNo.setText(warrantyDetail.getCardNo());
            mTvTransactionDate.setText(warrantyDetail.getTransactionDate());
            mTvTransactionAmount.setText(warrantyDetail.getTransactionAmount());
            mTvSettlementStatus.setText(warrantyDetail.getSettlementStatus());
            mTvPaymentRemark.setText(warrantyDetail.getPaymentRemark());

            // The early bird block needs both checks to pass. For example, renewal type "6" with
            // settlement id "del" stays hidden, and type "5" always stays hidden. A null
            // settlement id passes the first check, because equalsIgnoreCase(null) returns false.
            if (!"DEL".equalsIgnoreCase(warrantyDetail.getSettlementStatusId()) && "6".equals(warrantyDetail.getRenewalType())) {
                mLayoutEarlyBirdStatus.setVisibility(View.VISIBLE);
                mTvGuaranteeContractNo.setText(warrantyDetail.getGuaranteeContractNo());
                mTvGuaranteeWarrantyType.setText(warrantyDetail.getGuaranteeWarrantyType());
                mTvGuaranteewarrantyPeriod.setText(warrantyDetail.getGuaranteeWarrantyPeriod());
                mTvEarlyBirdWarrantyContractNo.setText(warrantyDetail.getEarlyBridWarrantyContractNo());
                mTvEarlyBirdWarrantyType.setText(warrantyDetail.getEarlyBridWarrantyType());
                mTvEarlyBirdWarrantyPeriod.setText(warrantyDetail.getEarlyBirdWarrantyPeriod());
                mTvEarlyBirdQuotationNo.setText(warrantyDetail.getEarlyBirdQuotationNo());
            }
        }
    }


    /**
     * One handler serves the back icon and the three action buttons. Each action button disables
     * itself first so that a double tap cannot start its action twice.
     */
    @OnClick({R.id.tv_back_icon, R.id.tv_resubmit, R.id.tv_view_e_cert_submit, R.id.tv_early_bird_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            //回去上一頁
            case R.id.tv_back_icon:
                finish();
                break;
            //跳去Warranty Renewal/Extension Page
            case R.id.tv_early_bird_submit:
                // onResume enables this again when the user comes back from the launched screen.
                tvEarlyBirdSubmit.setEnabled(false);

                // When renewalType is still -1, nothing is launched, and the button stays disabled
                // until onResume runs.
                if(renewalType==1){
                    Bundle earlyBirdBundle = new Bundle();
                    earlyBirdBundle.putInt("type", 1);
                    earlyBirdBundle.putInt("warrantyId", warrantyId);
                    ActivityUtils.startActivityWithExtras(this, earlyBirdBundle, WarrantyRenewalExtensionActivity.class);
                }else if(renewalType==2){
                    Bundle earlyBirdBundle1 = new Bundle();
                    earlyBirdBundle1.putInt("type", 2);
                    earlyBirdBundle1.putInt("warrantyId", warrantyId);
                    ActivityUtils.startActivityWithExtras(this, earlyBirdBundle1, WarrantyRenewalExtensionActivity.class);
                }
                // Adds this screen to SHApplication's activities list after the launch call.
                // registerActivity in onCreate is a separate call.
                SHApplication.getInstance().activities.add(this);
                break;

            // resubmit the warranty registration
            case R.id.tv_resubmit:
                tvResubmit.setEnabled(false);
                // The global isLoggedIn flag is set to true before the registration screen starts.
                AppConstants.isLoggedIn = true;
                Bundle bundle = new Bundle();
                bundle.putInt("warrantyId", warrantyId);
                // The invalid-status object goes across as Serializable. It is null unless the
                // fetch from onCreate has already succeeded.
                bundle.putSerializable("warrantyStatusListInvalid", warrantyStatusListInvalid);
                ActivityUtils.startActivityWithExtras(this, bundle, WarrantyRegistrationActivity.class);
                // The order is: start the registration screen, call finishActivities on the
                // application, then finish this screen.
                SHApplication.getInstance().finishActivities();
                finish();
                break;

            // view the e-certificate
            case R.id.tv_view_e_cert_submit:
                // The button stays disabled while the request runs. loadEcertUrl enables it again
                // on every failure branch, and onResume does so after a successful launch.
                tvViewECertSubmit.setEnabled(false);
                loadEcertUrl(warrantyId);
                break;
            default:
                break;
        }
    }

    /**
     * Fetches the e-certificate address for the given id and opens the PDF viewer with it. Every
     * path that does not launch the viewer enables the button again, because the click handler
     * disabled it.
     */
    public void loadEcertUrl(int warrantyId) {
        if (!CommonUtils.isNetworkAvailable(this)) {
            showMessageRes(R.string.network_error);
            tvViewECertSubmit.setEnabled(true);
            return;
        }

        showProgress();
        ApiManager.getInstance().fetchEcertUrl(new ResponseCallback<BaseResponse<EcertUrl>>() {
            @Override
            public void onSuccess(BaseResponse response) {
                hideProgress();
                // There are three outcomes. A non-empty URL opens EcertPdfViewActivity with pdfUrl
                // and warrantyId. An empty URL shows a message. A null payload shows the system
                // error dialog.
                EcertUrl ecertUrl = (EcertUrl) response.data;
                if (null != ecertUrl) {
                    if (!TextUtils.isEmpty(ecertUrl.getECertUrl())) {
                        Bundle bundle = new Bundle();
                        bundle.putString("pdfUrl", ecertUrl.getECertUrl());
                        bundle.putInt("warrantyId", warrantyId);
                        ActivityUtils.startActivityWithExtras(ApplicationDetailsActivity.this, bundle, EcertPdfViewActivity.class);
                    } else {
                        showMessage("url data is empty");
                        tvViewECertSubmit.setEnabled(true);
                    }

                } else {
                    tvViewECertSubmit.setEnabled(true);
                    CommonUtils.showErrorDialog(ApplicationDetailsActivity.this, AppConstants.sessionExpiredCode, getString(R.string.change_request_error_title), getString(R.string.http_system_error), getString(R.string.splash_dialog_ok));
                }
            }

            @Override
            public void onError(String message, int code) {
                // The button is enabled before the dialog is shown, so the user can try again
                // after closing it.
                tvViewECertSubmit.setEnabled(true);
                hideProgress();
                CommonUtils.showErrorDialog(ApplicationDetailsActivity.this, code, getString(R.string.change_request_error_title), message, getString(R.string.splash_dialog_ok));
            }
        }, AppConstants.pendingAction, warrantyId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on the first start and on every return to the screen. It enables every view
        // that a click handler disabled, including those whose launched screen has since closed.
        mIvInvoiceImg.setEnabled(true);
        mIvCardImg.setEnabled(true);
        mIvProductPhotoImg.setEnabled(true);
        tvResubmit.setEnabled(true);
        tvViewECertSubmit.setEnabled(true);
        tvEarlyBirdSubmit.setEnabled(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.layout_submodel_top)
    public void onMLayoutSubmodelTopClicked() {
        // Only visibility and the arrow icon change here, not ExpandLayout's expanded state. When
        // collapsed the arrow points down, and when shown it points up.
        subModelCollapsed = !subModelCollapsed;
        if (subModelCollapsed) {
            mExpandLayoutSubModel.setVisibility(View.GONE);
            mTvSubModelIcon.setText(getResources().getString(R.string.icon_down_arrow));
        } else {
            mExpandLayoutSubModel.setVisibility(View.VISIBLE);
            mTvSubModelIcon.setText(getResources().getString(R.string.icon_up_arrow));
        }
    }

    @OnClick(R.id.iv_invoice_img)
    public void onMIvInvoiceImgClicked() {
        // Taps before the detail loads, or when there is no invoice image, are ignored. Otherwise
        // the image is disabled until onResume so the viewer opens only once.
        if (warrantyDetail != null && warrantyDetail.getPurchaseInvoiceId() != 0) {
            mIvInvoiceImg.setEnabled(false);
            openPictureBrowser(AppConstants.fileDownloadUrl + warrantyDetail.getPurchaseInvoiceId());
        }
    }

    @OnClick(R.id.iv_card_img)
    public void onMIvCardImgClicked() {
        // Same guard for the registration card image, using the same URL that Glide loaded.
        if (warrantyDetail != null && warrantyDetail.getGuaranteeRegistrationCardId() != 0) {
            mIvCardImg.setEnabled(false);
            openPictureBrowser(AppConstants.fileDownloadUrl + warrantyDetail.getGuaranteeRegistrationCardId());
        }
    }

    @OnClick(R.id.iv_product_photo_img)
    public void onMIvProductPhotoImgClicked() {
        // Same guard for the product photo.
        if (warrantyDetail != null && warrantyDetail.getProductPhotoId() != 0) {
            mIvProductPhotoImg.setEnabled(false);
            openPictureBrowser(AppConstants.fileDownloadUrl + warrantyDetail.getProductPhotoId());
        }
    }

    /**
     * Passes the full image URL under "imageUrl", built the same way as the Glide loads in
     * showWarrantyDetail.
     */
    private void openPictureBrowser(String imgUrl) {
        Bundle bundle = new Bundle();
        bundle.putString("imageUrl", imgUrl);
        ActivityUtils.startActivityWithExtras(this, bundle, BrowsePicturesActivity.class);
    }

}
