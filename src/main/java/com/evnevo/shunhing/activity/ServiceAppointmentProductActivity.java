/*
 * Collects the product and service-address part of a service appointment and passes it on to
 * ServiceAppointmentDetailsActivity inside the ServiceDataCache received from the previous screen.
 * Fields can be pre-filled in three ways: from intent extras (a scanned product, a warranty status
 * or an asset), from a QR scan that looks the product up through ApiManager, or by picking from
 * bottom-sheet lists. Those lists are filled by brand, category and district/region requests. Each
 * list is kept as a pair of parallel lists, objects and display names, so a picked position maps
 * straight to an id. The picks cascade: a new brand clears category and model number and reloads
 * categories, and a new district clears the region and reloads regions.
 */
package com.evnevo.shunhing.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evnevo.shunhing.AppConstants;
import com.evnevo.shunhing.R;
import com.evnevo.shunhing.adapter.DropDownListAdapter;
import com.evnevo.shunhing.api.ApiConfig;
import com.evnevo.shunhing.api.ApiManager;
import com.evnevo.shunhing.api.ResponseCallback;
import com.evnevo.shunhing.base.BaseActivity;
import com.evnevo.shunhing.model.BaseResponse;
import com.evnevo.shunhing.model.BrandList;
import com.evnevo.shunhing.model.DistrictRegion;
import com.evnevo.shunhing.model.MyAssetDetailBean;
import com.evnevo.shunhing.model.ProductInfoFromQRCode;
import com.evnevo.shunhing.model.ServiceDataCache;
import com.evnevo.shunhing.model.WarrantyStatusListInvalid;
import com.evnevo.shunhing.ui.widgets.ExpandLayout;
import com.evnevo.shunhing.ui.widgets.SEditText;
import com.evnevo.shunhing.ui.widgets.STextView;
import com.evnevo.shunhing.ui.widgets.StepView;
import com.evnevo.shunhing.util.ActivityUtils;
import com.evnevo.shunhing.util.CommonUtils;
import com.evnevo.shunhing.util.DialogUtils;
import com.evnevo.shunhing.util.LanguageManager;
import com.evnevo.shunhing.util.Logger;
import com.evnevo.shunhing.util.ScreenUtils;
import com.rey.material.app.BottomSheetDialog;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ServiceAppointmentProductActivity extends BaseActivity {

    @BindView(R.id.status_bar_view) View statusBarView;
    @BindView(R.id.tv_product_information_icon) STextView tvProductInformationIcon;
    @BindView(R.id.rl_product) RelativeLayout rlProduct;
    @BindView(R.id.tv_service_icon) STextView tvServiceIcon;
    @BindView(R.id.rl_service) RelativeLayout rlService;
    @BindView(R.id.tv_warranty_information_icon) STextView tvWarrantyInformationIcon;
    @BindView(R.id.rl_warranty) RelativeLayout rlWarranty;
    @BindView(R.id.tv_product_information) TextView tvProductInformation;
    @BindView(R.id.tv_brand_name) TextView tvBrandName;
    @BindView(R.id.m_tv_brand) TextView mTvBrand;
    @BindView(R.id.tv_category) TextView tvCategory;
    @BindView(R.id.m_tv_product) TextView mTvProduct;
    @BindView(R.id.tv_product_model_no) TextView tvProductModelNo;
    @BindView(R.id.et_product_model_no) TextView etProductModelNo;
    @BindView(R.id.m_tv_district) TextView mTvDistrict;
    @BindView(R.id.m_tv_region) TextView mTvRegion;
    @BindView(R.id.tv_serial_no) TextView tvSerialNo;
    @BindView(R.id.layout_scan) RelativeLayout mLayoutScan;
    @BindView(R.id.et_serial_no) SEditText etSerialNo;
    @BindView(R.id.tv_purchase_date) TextView tvPurchaseDate;
    @BindView(R.id.et_purchase_date) TextView etPurchaseDate;
    @BindView(R.id.tv_warranty_information) TextView tvWarrantyInformation;
    @BindView(R.id.tv_warranty_type) TextView tvWarrantyType;
    @BindView(R.id.tv_warranty_type_val) TextView tvWarrantyTypeVal;
    @BindView(R.id.tv_warranty_period) TextView tvWarrantyPeriod;
    @BindView(R.id.et_warranty_period_from_val) TextView etWarrantyPeriodFromVal;
    @BindView(R.id.step_view) StepView stepView;
    @BindView(R.id.tv_fields) TextView tvFields;
    @BindView(R.id.et_service_room) SEditText etServiceRoom;
    @BindView(R.id.et_service_floor) SEditText etServiceFloor;
    @BindView(R.id.et_service_block) SEditText etServiceBlock;
    @BindView(R.id.et_name_estate) SEditText etNameEstate;
    @BindView(R.id.et_name_building) SEditText etNameBuilding;
    @BindView(R.id.et_street_no) SEditText etStreetNo;
    @BindView(R.id.et_street_name) SEditText etStreetName;
    @BindView(R.id.tv_service_address) TextView tvServiceAddress;
    @BindView(R.id.et_service_extra_address) SEditText etServiceExtraAddress;
    @BindView(R.id.tv_next_submit) TextView tvNextSubmit;
    @BindView(R.id.expand_layout_product) ExpandLayout expandLayoutProduct;
    @BindView(R.id.expand_layout_warranty) ExpandLayout expandLayoutWarranty;
    @BindView(R.id.expand_layout_service) ExpandLayout expandLayoutService;
    @BindView(R.id.ll_warranty_information) LinearLayout llWarrantyInformation;
    @BindView(R.id.tv_scanner_icon) STextView tvScannerIcon;
    @BindView(R.id.tv_service_des) TextView tvServiceDes;

    /**
     * Flags for the three section headers that only choose which arrow icon to show. They start
     * false while setStarredLabels opens all three sections, so they do not read as the layouts'
     * own expanded state.
     */
    private boolean productExpanded = false;
    private boolean warrantyExpanded = false;
    private boolean serviceExpanded = false;
    /**
     * Brands as returned by the server, with their names in the same order. A position picked in
     * the name list is used directly as an index into brands to read the id.
     */
    private List<BrandList> brands = new ArrayList<>();
    private List<String> brandNames = new ArrayList<>();
    private DropDownListAdapter brandAdapter;
    /**
     * Ids sent on with the appointment; 0 means nothing picked yet. The model-number picker stays
     * closed until productCategoryId is non-zero.
     */
    private int brandId = 0;
    private int productCategoryId = 0;
    private int brandIndex = 0;
    private int productIndex = 0;
    /**
     * Product categories for the current brand, filled by loadProducts, with names kept in the
     * same order as for brands.
     */
    private List<BrandList> products = new ArrayList<>();
    private List<String> productNames = new ArrayList<>();
    private DropDownListAdapter productAdapter;
    /**
     * Date shown when the purchase-date picker is first built. The month is 0-based as in
     * Calendar, and onDateSet writes each new pick back here.
     */
    private int selectedYear;
    private int selectedMonth;
    private int selectedDay;
    private List<String> regionNames = new ArrayList<>();
    private List<String> districtNames = new ArrayList<>();
    private DropDownListAdapter districtAdapter;
    private DropDownListAdapter regionAdapter;
    private int districtIndex = 0;
    private int regionIndex = 0;
    /**
     * String ids of the chosen district and region; "0" means no district yet. "0" is also the
     * parent id used for the top-level district request and the value onMTvRegionClicked tests
     * before doing anything.
     */
    private String districtId = "0";
    private String regionId = "0";
    /**
     * Server lists behind the district and region names. They are null until the first response,
     * and regionList is reset to null whenever a new district is picked.
     */
    private List<DistrictRegion> districtList;
    private List<DistrictRegion> regionList;
    /**
     * Model number id: -1 after a brand or category change. It is set from prefilled data or from
     * the model-list result, which yields 0 when its extra is missing.
     */
    private int modelNoId = -1;
    private ProductInfoFromQRCode qrProductInfo;
    /**
     * Request code that tells scanner results apart from the model-list result (1006) in
     * onActivityResult.
     */
    private int scanRequestCode = 111;
    private WarrantyStatusListInvalid warrantyStatus;
    private MyAssetDetailBean myAsset;
    /**
     * Appointment data carried from the previous step. saveAndNavigate writes into it and shows an
     * error instead of continuing when it is null.
     */
    private ServiceDataCache serviceData;
    /**
     * True while the model number on screen came from prefilled data. The first non-empty brand
     * response leaves that text alone and clears this flag; any later brand response clears the
     * model number.
     */
    private boolean firstLoad = true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound before readIntentExtras because the fill methods write straight into
        // them. fillProductInfo runs last so scanned-product values override those copied from a
        // warranty status or asset, and it also sets the scanner button state. loadBrands and the
        // district request are asynchronous, so their lists arrive after this method returns.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_appointment_product);
        ButterKnife.bind(this);

        registerActivity(this);

        // Sizes the spacer view to the status-bar height so content starts below it.
        ViewGroup.LayoutParams params = statusBarView.getLayoutParams();
        params.height = ScreenUtils.getStatusBarHeight(this);
        statusBarView.setLayoutParams(params);

        setStarredLabels();
        readIntentExtras();

        initDate();

        loadBrands();

        // Level 1 with parent "0" loads the top-level districts; regions are fetched later for
        // each district.
        loadDistrictRegions(AppConstants.mailingDistrictKey, "0", 1);
        fillProductInfo();
    }

    /**
     * Opens all three sections and appends a red asterisk, rendered through Html.fromHtml, to each
     * label of a required field.
     */
    private void setStarredLabels() {
        expandLayoutWarranty.setExpanded(true);
        expandLayoutProduct.setExpanded(true);
        expandLayoutService.setExpanded(true);
        // Here the asterisk sits between two strings, marking the legend that explains the star.
        String text = getResources().getString(R.string.warranty_registration_personal_fields) + "<font color='#FF0000'>*</font> " + getResources().getString(R.string.warranty_registration_personal_fields2);
        tvFields.setText(Html.fromHtml(text));
        String text1 = getResources().getString(R.string.warranty_product_information) + "<font color='#FF0000'>*</font>";
        tvProductInformation.setText(Html.fromHtml(text1));
        String text2 = getResources().getString(R.string.warranty_product_brand_name) + "<font color='#FF0000'>*</font>";
        tvBrandName.setText(Html.fromHtml(text2));
        String text3 = getResources().getString(R.string.warranty_product_category) + "<font color='#FF0000'>*</font>";
        tvCategory.setText(Html.fromHtml(text3));
        String text4 = getResources().getString(R.string.warranty_product_model_no) + "<font color='#FF0000'>*</font>";
        tvProductModelNo.setText(Html.fromHtml(text4));
        String text8 = getResources().getString(R.string.service_appointment_warranty_type) + "<font color='#FF0000'>*</font>";
        tvWarrantyType.setText(Html.fromHtml(text8));
        String text9 = getResources().getString(R.string.service_appointment_address) + "<font color='#FF0000'>*</font>";
        tvServiceAddress.setText(Html.fromHtml(text9));
    }

    /**
     * Reads the optional extras by key. Warranty status is applied before the asset, so when both
     * are present the asset's text wins while fields disabled by the warranty stay disabled, since
     * fillAssetInfo never re-enables anything. Any exception, such as a cast to the wrong type, is
     * printed and leaves the remaining fields null.
     */
    private void readIntentExtras() {
        try {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                // Each extra is optional; a missing key gives null and skips its fill step.
                serviceData = (ServiceDataCache) bundle.getSerializable("serviceFromOneData");
                qrProductInfo = (ProductInfoFromQRCode) bundle.getSerializable("QRCODE");
                warrantyStatus = (WarrantyStatusListInvalid) bundle.getSerializable("warrantyStatusListInvalid");
                if (warrantyStatus != null) {
                    fillWarrantyInfo();
                }
                myAsset = (MyAssetDetailBean) bundle.getSerializable("myAsset");
                if (myAsset != null) {
                    fillAssetInfo();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies a scanned product into the product fields and ids when one is present, and in every
     * case colours the scanner button. It is greyed and disabled when a warranty status exists or
     * the asset carries a non-zero warranty id; otherwise it gets the active colour. The icon
     * background must be a GradientDrawable, or the cast throws.
     */
    private void fillProductInfo() {
        if (qrProductInfo != null) {
            firstLoad = true;
            mTvBrand.setText(qrProductInfo.getBrand());
            mTvProduct.setText(qrProductInfo.getProductCategory());
            etProductModelNo.setText(qrProductInfo.getModelNo());
            if (!TextUtils.isEmpty(qrProductInfo.getSerialNo())) {
                etSerialNo.setText(qrProductInfo.getSerialNo());
                // Puts the cursor after the prefilled serial number so typing continues at the
                // end.
                etSerialNo.setSelection(qrProductInfo.getSerialNo().length());
            } else {
                etSerialNo.setText("");
            }
            etPurchaseDate.setText(qrProductInfo.getPurchaseDate());
            brandId = qrProductInfo.getBrandId();
            productCategoryId = qrProductInfo.getProductCategoryId();
            modelNoId = qrProductInfo.getModelNoId();
        }
        // The scanner is locked in the same cases in which fillWarrantyInfo and fillAssetInfo
        // disable the product fields.
        if (warrantyStatus != null || (myAsset != null && myAsset.getWarrantyId() != 0)) {
            mLayoutScan.setEnabled(false);
            mLayoutScan.setClickable(false);
            ( (GradientDrawable) tvScannerIcon.getBackground()).setColor(	getResources().getColor(R.color.tab_text_color));
        } else {
            ( (GradientDrawable) tvScannerIcon.getBackground()).setColor(	getResources().getColor(R.color.splash_dialog_btn));
        }
    }

    /**
     * Fills product, warranty and address fields from the warranty status and disables each
     * editable one. The ids are copied too, because saveAndNavigate sends brandId,
     * productCategoryId, modelNoId, regionId and districtId rather than the displayed text.
     */
    private void fillWarrantyInfo() {
        firstLoad = true;
        mTvBrand.setText(warrantyStatus.getBrand());
        mTvBrand.setEnabled(false);
        mTvProduct.setText(warrantyStatus.getProductCategory());
        mTvProduct.setEnabled(false);
        etProductModelNo.setText(warrantyStatus.getModelNo());
        etProductModelNo.setEnabled(false);
        etProductModelNo.setClickable(false);
        if (!TextUtils.isEmpty(warrantyStatus.getSerialNo())) {
            etSerialNo.setText(warrantyStatus.getSerialNo());
            etSerialNo.setSelection(warrantyStatus.getSerialNo().length());
        } else {
            etSerialNo.setText("");
        }
        etSerialNo.setEnabled(false);
        etPurchaseDate.setText(warrantyStatus.getPurchaseDate());
        etPurchaseDate.setEnabled(false);
        brandId = warrantyStatus.getBrandId();
        productCategoryId = warrantyStatus.getProductCategoryId();
        modelNoId = warrantyStatus.getModelNoId();

        // Warranty type and period are only displayed; saveAndNavigate does not copy them into the
        // service data.
        tvWarrantyTypeVal.setText(warrantyStatus.getWarrantyType());
        etWarrantyPeriodFromVal.setText(warrantyStatus.getWarrantyPeriod());

        etServiceRoom.setText(warrantyStatus.getAssetFlat());
        etServiceRoom.setEnabled(false);
        etServiceFloor.setText(warrantyStatus.getAssetFloor());
        etServiceFloor.setEnabled(false);
        etServiceBlock.setText(warrantyStatus.getAssetBlock());
        etServiceBlock.setEnabled(false);
        etNameEstate.setText(warrantyStatus.getAssetNameOfEstate());
        etNameEstate.setEnabled(false);
        etNameBuilding.setText(warrantyStatus.getAssetNameOfBuilding());
        etNameBuilding.setEnabled(false);
        etStreetNo.setText(warrantyStatus.getAssetStreetNo());
        etStreetNo.setEnabled(false);
        etStreetName.setText(warrantyStatus.getAssetStreetName());
        etStreetName.setEnabled(false);
        etServiceExtraAddress.setText(warrantyStatus.getAssetExtraAddress());
        etServiceExtraAddress.setEnabled(false);

        mTvDistrict.setText(warrantyStatus.getAssetDistrict());
        mTvDistrict.setEnabled(false);
        mTvRegion.setText(warrantyStatus.getAssetRegion());
        mTvRegion.setEnabled(false);
        regionId = warrantyStatus.getAssetRegionId();
        districtId = warrantyStatus.getAssetDistrictId();
    }

    /**
     * Same filling as fillWarrantyInfo, but fields are locked only when the asset has a non-zero
     * warranty id. An asset without one stays fully editable.
     */
    private void fillAssetInfo() {
        firstLoad = true;
        mTvBrand.setText(myAsset.getBrand());
        mTvProduct.setText(myAsset.getProductCategory());
        etProductModelNo.setText(myAsset.getModelNo());
        if (!TextUtils.isEmpty(myAsset.getSerialNo())) {
            etSerialNo.setText(myAsset.getSerialNo());
            etSerialNo.setSelection(myAsset.getSerialNo().length());
        } else {
            etSerialNo.setText("");
        }
        etPurchaseDate.setText(myAsset.getPurchaseDate());
        brandId = myAsset.getBrandId();
        productCategoryId = myAsset.getProductCategoryId();
        modelNoId = myAsset.getModelNoId();

        tvWarrantyTypeVal.setText(myAsset.getWarrantyType());
        etWarrantyPeriodFromVal.setText(myAsset.getWarrantyPeriod());

        etServiceRoom.setText(myAsset.getAssetFlat());
        etServiceFloor.setText(myAsset.getAssetFloor());
        etServiceBlock.setText(myAsset.getAssetBlock());
        etNameEstate.setText(myAsset.getAssetNameOfEstate());
        etNameBuilding.setText(myAsset.getAssetNameOfBuilding());
        etStreetNo.setText(myAsset.getAssetStreetNo());
        etStreetName.setText(myAsset.getAssetStreetName());
        etServiceExtraAddress.setText(myAsset.getAssetExtraAddress());

        mTvDistrict.setText(myAsset.getAssetDistrict());
        mTvRegion.setText(myAsset.getAssetRegion());
        regionId = myAsset.getAssetRegionId();
        districtId = myAsset.getAssetDistrictId();

        if (myAsset.getWarrantyId() != 0) {
            mTvBrand.setEnabled(false);
            mTvProduct.setEnabled(false);
            etProductModelNo.setEnabled(false);
            etSerialNo.setEnabled(false);
            etPurchaseDate.setEnabled(false);

            tvWarrantyTypeVal.setEnabled(false);
            etWarrantyPeriodFromVal.setEnabled(false);

            etServiceRoom.setEnabled(false);
            etServiceFloor.setEnabled(false);
            etServiceBlock.setEnabled(false);
            etNameEstate.setEnabled(false);
            etNameBuilding.setEnabled(false);
            etStreetNo.setEnabled(false);
            etStreetName.setEnabled(false);
            etServiceExtraAddress.setEnabled(false);

            mTvDistrict.setEnabled(false);
            mTvRegion.setEnabled(false);
        }
    }

    /**
     * Without a network it only shows a toast and returns, before any progress indicator appears.
     * On success the response replaces brands and its names are appended to brandNames. The model
     * number is cleared only for responses after the first non-empty one, keeping prefilled values
     * on screen; an empty list leaves firstLoad unchanged.
     */
    private void loadBrands() {
        if (!CommonUtils.isNetworkAvailable(this)) {
            CommonUtils.showToast(this, getResources().getString(R.string.network_error));
            return;
        }
        showProgress();
        ApiManager.getInstance().fetchBrands(new ResponseCallback<BaseResponse<List<BrandList>>>() {
            @Override
            public void onSuccess(BaseResponse result) {
                hideProgress();
                // The response data is cast unchecked to the brand list type.
                ServiceAppointmentProductActivity.this.brands = (List<BrandList>) result.data;
                if (ServiceAppointmentProductActivity.this.brands.size() > 0) {
                    for (BrandList brand : ServiceAppointmentProductActivity.this.brands) {
                        ServiceAppointmentProductActivity.this.brandNames.add(brand.getName());
                    }
                    if (!firstLoad) {
                        etProductModelNo.setText("");
                    }
                    firstLoad = false;
                }
            }

            @Override
            public void onError(String errorMsg, int httpCode) {
                hideProgress();
                CommonUtils.showErrorDialog(ServiceAppointmentProductActivity.this, httpCode, getResources().getString(R.string.change_request_error_title), errorMsg,
                        getResources().getString(R.string.splash_dialog_ok));
            }
        }, AppConstants.pendingAction);
    }

    /**
     * Loads the categories for the current brandId through the filtered brand request.
     * productNames is cleared before refilling, so repeated loads do not stack names; selection
     * state is not touched here.
     */
    private void loadProducts() {
        if (!CommonUtils.isNetworkAvailable(this)) {
            CommonUtils.showToast(this, getResources().getString(R.string.network_error));
            return;
        }
        showProgress();
        ApiManager.getInstance().fetchBrandsFiltered(new ResponseCallback<BaseResponse<List<BrandList>>>() {
            @Override
            public void onSuccess(BaseResponse result) {
                hideProgress();

                ServiceAppointmentProductActivity.this.products = (List<BrandList>) result.data;
                ServiceAppointmentProductActivity.this.productNames.clear();
                if (ServiceAppointmentProductActivity.this.products.size() > 0) {
                    for (BrandList product : ServiceAppointmentProductActivity.this.products) {
                        ServiceAppointmentProductActivity.this.productNames.add(product.getName());
                    }
                }

            }

            @Override
            public void onError(String errorMsg, int httpCode) {
                hideProgress();
                CommonUtils.showErrorDialog(ServiceAppointmentProductActivity.this, httpCode, getResources().getString(R.string.change_request_error_title), errorMsg,
                        getResources().getString(R.string.splash_dialog_ok));
            }
        }, AppConstants.pendingAction, Integer.valueOf(brandId));
    }

    /**
     * Posts a JSON body with "type" and "parentId" and routes the answer by level: 1 refills the
     * district lists, 2 refills the region lists, and any other level drops the result. For
     * example, picking a district whose configId is "12" calls this with the region key, "12" and
     * 2.
     */
    private void loadDistrictRegions(String type, String parentId, final int level) {
        if (!CommonUtils.isNetworkAvailable(this)) {
            CommonUtils.showToast(this, getResources().getString(R.string.network_error));
            return;
        }
        showProgress();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("type", type);
            jsonObject.put("parentId", parentId);

            // The body is sent with the JSON content type from ApiConfig.
            RequestBody body = RequestBody.create(MediaType.parse(ApiConfig.jsonContentType), jsonObject.toString());

            ApiManager.getInstance().fetchDistricts(new ResponseCallback<BaseResponse<List<DistrictRegion>>>() {
                @Override
                public void onSuccess(BaseResponse result) {
                    hideProgress();
                    if (level == 1) {
                        ServiceAppointmentProductActivity.this.districtList = (List<DistrictRegion>) result.data;
                        ServiceAppointmentProductActivity.this.districtNames.clear();
                        if (ServiceAppointmentProductActivity.this.districtList.size() > 0) {
                            for (DistrictRegion district : ServiceAppointmentProductActivity.this.districtList) {
                                ServiceAppointmentProductActivity.this.districtNames.add(district.getValue());
                            }
                        }
                    } else if (level == 2) {
                        ServiceAppointmentProductActivity.this.regionList = (List<DistrictRegion>) result.data;
                        ServiceAppointmentProductActivity.this.regionNames.clear();
                        if (ServiceAppointmentProductActivity.this.regionList.size() > 0) {
                            for (DistrictRegion region : ServiceAppointmentProductActivity.this.regionList) {
                                ServiceAppointmentProductActivity.this.regionNames.add(region.getValue());
                            }
                        }
                        Logger.logDebug("ChangeRequestActivity", "");
                    }

                }

                @Override
                public void onError(String errorMsg, int httpCode) {
                    hideProgress();
                    CommonUtils.showErrorDialog(ServiceAppointmentProductActivity.this, httpCode, getResources().getString(R.string.change_request_error_title), errorMsg,
                            getResources().getString(R.string.splash_dialog_ok));
                }
            }, AppConstants.pendingAction, body);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up the scanned code; on success the result replaces qrProductInfo and fillProductInfo
     * copies it into the form. An exception inside that step, such as a cast error, is shown as a
     * toast rather than ending the screen.
     */
    private void queryProductByCode(String qrCode) {
        if (!CommonUtils.isNetworkAvailable(this)) {
            CommonUtils.showToast(this, getResources().getString(R.string.network_error));
            return;
        }
        showProgress();

        ApiManager.getInstance().fetchProductByQrCode(new ResponseCallback<BaseResponse<ProductInfoFromQRCode>>() {
            @Override
            public void onSuccess(BaseResponse result) {
                hideProgress();
                try {
                    qrProductInfo = (ProductInfoFromQRCode) result.data;
                    fillProductInfo();
                } catch (Exception e) {
                    Toast.makeText(ServiceAppointmentProductActivity.this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String errorMsg, int httpCode) {
                hideProgress();
                CommonUtils.showErrorDialog(ServiceAppointmentProductActivity.this, httpCode, getResources().getString(R.string.change_request_error_title), errorMsg,
                        getResources().getString(R.string.splash_dialog_ok));
            }
        }, qrCode);
    }

    /**
     * The warranty block is hidden for the menu entry "menuStartService". For any other entry it
     * shows only when the warranty status or the asset has a warranty id above 0. For example, an
     * asset with id 5 shows it, while a warranty status with id 0 and no asset hides it.
     */
    private void updateWarrantyVisibility() {
        if (AppConstants.serviceBookingEntry.equals("menuStartService")) {
            llWarrantyInformation.setVisibility(View.GONE);
        } else {
            boolean flag = false;
            if (warrantyStatus != null) {
                if (warrantyStatus.getWarrantyId() > 0 ) {
                    flag = true;
                }
            }
            if (myAsset != null) {
                if (myAsset.getWarrantyId() > 0 ) {
                    flag = true;
                }
            }
            if (flag) {
                llWarrantyInformation.setVisibility(View.VISIBLE);
            } else {
                llWarrantyInformation.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onResume() {
        // Re-enables the scan button, the model-number field and the next button. The click
        // handlers disable these before leaving for the scanner, the model list or the next
        // screen, so coming back makes them usable again. The scanner is then locked again when a
        // warranty status was passed in.
        super.onResume();
        mLayoutScan.setEnabled(true);
        etProductModelNo.setEnabled(true);
        tvNextSubmit.setEnabled(true);

        if (warrantyStatus != null) {
            mLayoutScan.setEnabled(false);
            mLayoutScan.setClickable(false);
            ( (GradientDrawable) tvScannerIcon.getBackground()).setColor(	getResources().getColor(R.color.tab_text_color));
        }

        // Visibility is worked out on every resume because it depends on
        // AppConstants.serviceBookingEntry as well as the passed-in data.
        updateWarrantyVisibility();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles only RESULT_OK. The model list returns the name under "model_no" and its id
        // under "model_no_id" (0 if absent). The scanner returns "codedContent" and "intentType",
        // and only the type "service" triggers a product lookup.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // 1006: result from the model number list
            if (requestCode == 1006) {
                if (data != null) {
                    String modeNo = data.getStringExtra("model_no");
                    modelNoId = data.getIntExtra("model_no_id", 0);
                    etProductModelNo.setText(modeNo);
                }
            } else if (requestCode == scanRequestCode) {
                if (data != null) {
                    String content = data.getStringExtra("codedContent");
                    String type = data.getStringExtra("intentType");
                    Logger.logDebug("onActivityResult", "content:" + content);
                    if (type.equals("service")) {
                        queryProductByCode(content);
                    }

                }
            }
        }
    }

    @OnClick({R.id.rl_product, R.id.rl_service, R.id.rl_warranty, R.id.tv_next_submit, R.id.et_purchase_date, R.id.tv_back_icon, R.id.et_product_model_no})
    public void onClick(View view) {
        // Dispatches the bound clicks. Each header tap toggles its ExpandLayout and flips the
        // matching flag to choose the arrow icon.
        switch (view.getId()) {
            case R.id.tv_back_icon:
                finish();
                break;
            case R.id.rl_product:
                expandLayoutProduct.toggle();
                productExpanded = !productExpanded;
                if (productExpanded) {
                    tvProductInformationIcon.setText(getResources().getString(R.string.icon_down_arrow));
                } else {
                    tvProductInformationIcon.setText(getResources().getString(R.string.icon_up_arrow));
                }
                break;
            case R.id.rl_service:
                expandLayoutService.toggle();
                serviceExpanded = !serviceExpanded;
                if (serviceExpanded) {
                    tvServiceIcon.setText(getResources().getString(R.string.icon_down_arrow));
                } else {
                    tvServiceIcon.setText(getResources().getString(R.string.icon_up_arrow));
                }
                break;
            case R.id.rl_warranty:
                expandLayoutWarranty.toggle();
                warrantyExpanded = !warrantyExpanded;
                if (warrantyExpanded) {
                    tvWarrantyInformationIcon.setText(getResources().getString(R.string.icon_down_arrow));
                } else {
                    tvWarrantyInformationIcon.setText(getResources().getString(R.string.icon_up_arrow));
                }
                break;
            case R.id.tv_next_submit:
                validateAndNext();
                break;
            case R.id.et_product_model_no:
                // An asset that already has a warranty keeps its model number
                boolean needClick = true;
                // needClick ends up false only for an asset whose warranty id is non-zero.
                if ((myAsset != null && myAsset.getWarrantyId() == 0) || myAsset == null) {
                    needClick = true;
                } else {
                    needClick = false;
                }
                // The field is disabled before launching so a second tap cannot open another list;
                // onResume enables it again. Any existing text goes along as the search word for
                // the list.
                if (productCategoryId != 0 && needClick) {
                    etProductModelNo.setEnabled(false);
                    AppConstants.isNotificationChanged = false;
                    final Intent intentModelList = new Intent(this, ModelNoListActivity.class);
                    intentModelList.putExtra("erpProductCategoryId", productCategoryId);
                    if (etProductModelNo.getText() != null && !TextUtils.isEmpty(etProductModelNo.getText().toString())) {
                        intentModelList.putExtra("searchWord", etProductModelNo.getText().toString());
                    }
                    startActivityForResult(intentModelList, 1006);
                }
                break;
            case R.id.et_purchase_date:
                // The picker is built once, from the date set by initDate, and reused afterwards.
                // Later openings therefore show the dialog's own last state.
                if (datePickerDialog == null) {
                    datePickerDialog = new DatePickerDialog(this, AlertDialog.THEME_HOLO_LIGHT, dateSetListener, selectedYear, selectedMonth, selectedDay);
                }
                if (!datePickerDialog.isShowing()) {
                    datePickerDialog.show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Built lazily on the first purchase-date tap and kept for the life of the activity.
     */
    private DatePickerDialog datePickerDialog;

    /**
     * Requires non-blank brand, category, model number, region and district text, then at least
     * one of estate name, building name or street name. Serial number, purchase date and the other
     * address parts are optional; for example, only a street name filled in passes the address
     * check. The next button is disabled before saving to block a double submit until onResume.
     */
    private void validateAndNext() {
        String etNameEstateStr = etNameEstate.getText().toString().trim();
        String etNameBuildingStr = etNameBuilding.getText().toString().trim();
        String etStreetNameStr = etStreetName.getText().toString().trim();
        boolean isEt1Ok = CommonUtils.isNotEmpty(etNameEstateStr);
        boolean isEt2Ok = CommonUtils.isNotEmpty(etNameBuildingStr);
        boolean isEt3Ok = CommonUtils.isNotEmpty(etStreetNameStr);
        if (TextUtils.isEmpty(mTvBrand.getText().toString().trim())
                || TextUtils.isEmpty(mTvProduct.getText().toString().trim())
                || TextUtils.isEmpty(etProductModelNo.getText().toString().trim())
                || TextUtils.isEmpty(mTvRegion.getText().toString().trim())
                || TextUtils.isEmpty(mTvDistrict.getText().toString().trim())

        ) {
            CommonUtils.showErrorDialog(this, AppConstants.sessionExpiredCode, getResources().getString(R.string.change_request_error_title),
                    getResources().getString(R.string.register_null),
                    getResources().getString(R.string.splash_dialog_ok));
        } else if (isEt1Ok || isEt2Ok || isEt3Ok) {
            tvNextSubmit.setEnabled(false);
            saveAndNavigate();

        } else {
            CommonUtils.showErrorDialog(this, AppConstants.sessionExpiredCode, getResources().getString(R.string.change_request_error_title),
                    getResources().getString(R.string.address_null_msg),
                    getResources().getString(R.string.splash_dialog_ok));
        }
    }

    /**
     * Copies trimmed field text and the current ids into serviceData and adds the warranty id from
     * the warranty status when it is non-zero. It then starts ServiceAppointmentDetailsActivity
     * with the cache under "serviceFromTwoData" and the asset, which may be null. Values written
     * here replace whatever the cache held for these fields.
     */
    private void saveAndNavigate() {
        if (serviceData != null) {
            serviceData.setBrandId(brandId);
            serviceData.setProductCategoryId(productCategoryId);
            serviceData.setModelNoName(etProductModelNo.getText().toString().trim());
            serviceData.setModelNoId(modelNoId);
            serviceData.setSerialNo(etSerialNo.getText().toString().trim());
            serviceData.setPurchaseDate(etPurchaseDate.getText().toString().trim());

            serviceData.setServiceFlat(etServiceRoom.getText().toString().trim());
            serviceData.setServiceFloor(etServiceFloor.getText().toString().trim());
            serviceData.setServiceBlock(etServiceBlock.getText().toString().trim());
            serviceData.setServiceNameOfEstate(etNameEstate.getText().toString().trim());
            serviceData.setServiceNameOfBuilding(etNameBuilding.getText().toString().trim());
            serviceData.setServiceStreetNo(etStreetNo.getText().toString().trim());
            serviceData.setServiceStreetName(etStreetName.getText().toString().trim());
            serviceData.setServiceExtraAddress(etServiceExtraAddress.getText().toString().trim());

            serviceData.setServiceRegionId(regionId);
            serviceData.setServiceDistrictId(districtId);
            // No warranty id is taken from the asset here; the asset itself travels in the bundle.
            if (warrantyStatus != null) {
                if (warrantyStatus.getWarrantyId() != 0) {
                    serviceData.setWarrantyId(warrantyStatus.getWarrantyId());
                }
            }


            Bundle bundle = new Bundle();
            bundle.putSerializable("serviceFromTwoData", serviceData);
            bundle.putSerializable("myAsset", myAsset);
            ActivityUtils.startActivityWithExtras(this, bundle, ServiceAppointmentDetailsActivity.class);
        } else {

            CommonUtils.showErrorDialog(this, AppConstants.sessionExpiredCode, getResources().getString(R.string.change_request_error_title),
                    getResources().getString(R.string.data_empty),
                    getResources().getString(R.string.system_error_btn_one_txt));
        }
    }

    /**
     * Seeds the picker with today's date.
     */
    private void initDate() {
        Calendar c = Calendar.getInstance();
        selectedYear = c.get(Calendar.YEAR);
        selectedMonth = c.get(Calendar.MONTH);
        selectedDay = c.get(Calendar.DAY_OF_MONTH);
    }

    @OnClick(R.id.m_tv_brand)
    public void onMTvBrandClicked() {
        if (brands == null || brands.size() == 0) {
            loadBrands();
        } else {
            brandAdapter = new DropDownListAdapter(brandNames);
            BottomSheetDialog mBottomSheetDialog = DialogUtils.showBottomListDialog(this, brandAdapter, getString(R.string.service_appointment_select_brand));

            mBottomSheetDialog.show();

            brandAdapter.setItemClickListener(new DropDownListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    mTvBrand.setText(brandNames.get(position));
                    // brands and brandNames share positions, so the picked position reads the id
                    // directly.
                    brandId = brands.get(position).getId();
                    productCategoryId = 0;
                    modelNoId = -1;
                    brandIndex = position;
                    mTvProduct.setText("");
                    etProductModelNo.setText("");
                    loadProducts();
                    mBottomSheetDialog.dismiss();
                }
            });
        }

    }

    @OnClick(R.id.m_tv_product)
    public void onMTvProductClicked() {
        if (products == null || products.size() == 0) {
            loadProducts();
        } else {
            productAdapter = new DropDownListAdapter(productNames);
            BottomSheetDialog mBottomSheetDialog = DialogUtils.showBottomListDialog(this, productAdapter, getString(R.string.service_appointment_select_product));

            mBottomSheetDialog.show();

            productAdapter.setItemClickListener(new DropDownListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    productIndex = position;
                    productCategoryId = products.get(position).getId();
                    modelNoId = -1;
                    mTvProduct.setText(productNames.get(position));
                    etProductModelNo.setText("");
                    mBottomSheetDialog.dismiss();
                }
            });
        }

    }

    /**
     * Formats the pick as yyyy-MM-dd, adding 1 to the 0-based month and zero-padding month and
     * day; for example, monthOfYear 2 and dayOfMonth 5 give a date ending in "-03-05". The text is
     * kept only when CommonUtils.isDateNotBefore(today, picked) holds; otherwise the field is
     * cleared and an error dialog shown. The selected fields are updated before this check, so a
     * rejected pick is still stored.
     */
    private DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {

        @Override

        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            selectedYear = year;

            selectedMonth = monthOfYear;

            selectedDay = dayOfMonth;
            String date = "";
            if (selectedMonth + 1 < 10) {
                if (selectedDay < 10) {
                    date = new StringBuffer().append(selectedYear).append("-").append("0")
                            .append(selectedMonth + 1).append("-").append("0").append(selectedDay).toString();
                } else {
                    date = new StringBuffer().append(selectedYear).append("-").append("0")
                            .append(selectedMonth + 1).append("-").append(selectedDay).toString();
                }
            } else {
                if (selectedDay < 10) {
                    date = new StringBuffer().append(selectedYear).append("-")
                            .append(selectedMonth + 1).append("-").append("0").append(selectedDay).toString();
                } else {
                    date = new StringBuffer().append(selectedYear).append("-")
                            .append(selectedMonth + 1).append("-").append(selectedDay).toString();
                }
            }
            // Today is formatted with the same pattern so both strings are compared alike.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            Date date1 = new Date(System.currentTimeMillis());
            String toDay = formatter.format(date1);
            if (CommonUtils.isDateNotBefore(toDay, date)) {
                etPurchaseDate.setText(date);
            } else {
                etPurchaseDate.setText("");
                CommonUtils.showErrorDialog(ServiceAppointmentProductActivity.this, AppConstants.sessionExpiredCode, getResources().getString(R.string.change_request_error_title),
                        getResources().getString(R.string.warranty_selected_date_msg),
                        getResources().getString(R.string.splash_dialog_ok));
            }

        }

    };

    @OnClick(R.id.layout_scan)
    public void onMLayoutScanClicked() {
        mLayoutScan.setEnabled(false);
        AndPermission.with(this)
                .permission(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                .onGranted(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {

                        // Scanner screen options: bottom bar and flashlight shown, album picking
                        // off, beep and vibration on.
                        Intent intentScanner = new Intent(ServiceAppointmentProductActivity.this, CaptureActivity.class);
                        ZxingConfig config = new ZxingConfig();
                        config.setShowbottomLayout(true);
                        config.setShowFlashLight(true);
                        config.setShowAlbum(false);
                        config.setPlayBeep(true);
                        config.setShake(true);
                        intentScanner.putExtra("zxingConfig",config);
                        intentScanner.putExtra("language", LanguageManager.getSavedLanguage(ServiceAppointmentProductActivity.this));
                        intentScanner.putExtra("from", 1);
                        startActivityForResult(intentScanner, scanRequestCode);
                    }
                })
                .onDenied(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        CommonUtils.showErrorDialog(ServiceAppointmentProductActivity.this, 502, getString(R.string.permission_dialog_title), getString(R.string.permission_denied_camera), getString(R.string.splash_dialog_ok),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        view.setEnabled(false);
                                        if (CommonUtils.getErrorDialog() != null) {
                                            CommonUtils.getErrorDialog().dismiss();
                                        }
                                        // The package URI points the settings screen at this app,
                                        // and NEW_TASK is added when starting it.
                                        Uri uri = Uri.parse("package:" + getPackageName());
                                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intent);
                                    }
                                });
                    }
                })
                .start();

    }

    @OnClick(R.id.m_tv_district)
    public void onMTvDistrictClicked() {
        if (districtNames == null || districtNames.size() == 0) {
            loadDistrictRegions(AppConstants.mailingDistrictKey, "0", 1);
        } else {
            districtAdapter = new DropDownListAdapter(districtNames);
            BottomSheetDialog mBottomSheetDialog = DialogUtils.showBottomListDialog(this, districtAdapter,
                    getString(R.string.service_appointment_select_region),
                    ScreenUtils.getScreenHeight(this) / 3, false, 0);

            mBottomSheetDialog.show();

            districtAdapter.setItemClickListener(new DropDownListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    districtIndex = position;
                    // District ids are the configId strings from the server, not list positions.
                    districtId = districtList.get(position).getConfigId();
                    mTvDistrict.setText(districtNames.get(position));
                    mTvRegion.setText("");
                    regionId = "";
                    regionList = null;
                    regionNames.clear();
                    mBottomSheetDialog.dismiss();
                    loadDistrictRegions(AppConstants.mailingRegionKey, districtId, 2);
                }
            });
        }

    }

    @OnClick(R.id.m_tv_region)
    public void onMTvRegionClicked() {
        if ("0".equals(districtId)) {
            // No district chosen yet, nothing to show
        } else if (regionList == null || regionList.size() == 0) {
            loadDistrictRegions(AppConstants.mailingRegionKey, districtId, 2);
        } else {
            regionAdapter = new DropDownListAdapter(regionNames);
            BottomSheetDialog mBottomSheetDialog = DialogUtils.showBottomListDialog(this, regionAdapter, getString(R.string.service_appointment_select_district));

            mBottomSheetDialog.show();

            regionAdapter.setItemClickListener(new DropDownListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    regionIndex = position;
                    regionId = regionList.get(position).getConfigId();
                    mTvRegion.setText(regionNames.get(position));
                    mBottomSheetDialog.dismiss();
                }
            });
        }

    }
}
