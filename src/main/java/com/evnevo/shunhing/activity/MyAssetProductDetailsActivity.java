/*
 * Collects the product and purchase details of an asset and hands them, as a MyAssetDataCache, to
 * MyAssetAddAssetActivity. On creation it fetches brands and dealers. Picking a brand loads its
 * product categories, and picking a category lets the user open ModelNoListActivity. That screen's
 * result loads the sub model numbers shown as up to five rows in a RecyclerView. Sub model choices
 * live in static AppConstants fields (subModelNoId1 to subModelNoId5, subModelSerialNo1 to
 * subModelSerialNo5, selectedSubModelSlot), so they outlive this activity until resetSelections
 * clears them. When an existing asset arrives in the intent, the form is prefilled and its sub
 * models are loaded in mode 2.
 */
package com.evnevo.shunhing.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evnevo.shunhing.R;
import com.evnevo.shunhing.SHApplication;
import com.evnevo.shunhing.api.ApiConfig;
import com.evnevo.shunhing.api.ApiManager;
import com.evnevo.shunhing.api.ResponseCallback;
import com.evnevo.shunhing.AppConstants;
import com.evnevo.shunhing.adapter.DropDownListAdapter;
import com.evnevo.shunhing.adapter.SubModelNoAdapter;
import com.evnevo.shunhing.util.ScreenUtils;
import com.evnevo.shunhing.util.ActivityUtils;
import com.evnevo.shunhing.util.CommonUtils;
import com.evnevo.shunhing.util.DialogUtils;
import com.evnevo.shunhing.base.BaseActivity;
import com.evnevo.shunhing.model.BaseResponse;
import com.evnevo.shunhing.model.BrandList;
import com.evnevo.shunhing.model.DistrictRegion;
import com.evnevo.shunhing.model.ModelNoList;
import com.evnevo.shunhing.model.MyAssetDataCache;
import com.evnevo.shunhing.model.MyAssetDetailBean;
import com.evnevo.shunhing.model.SubModelNoList;
import com.evnevo.shunhing.ui.callback.ItemClickListener;
import com.evnevo.shunhing.ui.widgets.ExpandLayout;
import com.evnevo.shunhing.ui.widgets.SEditText;
import com.evnevo.shunhing.ui.widgets.STextView;
import com.evnevo.shunhing.ui.widgets.StepView;
import com.rey.material.app.BottomSheetDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as SubModelNoAdapter.OnEditorDoneListener, whose onDone is left empty here, and as
 * ItemClickListener, whose onItemClick stores the tapped model's id into the slot chosen by
 * AppConstants.selectedSubModelSlot.
 */
public class MyAssetProductDetailsActivity extends BaseActivity implements SubModelNoAdapter.OnEditorDoneListener, ItemClickListener {

    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.rl_top_bar)
    RelativeLayout rlTopBar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.stepView)
    StepView stepView;
    @BindView(R.id.et_product_model_no)
    TextView etProductModelNo;
    @BindView(R.id.v_model_no_view)
    View vModelNoView;
    @BindView(R.id.recycler_sub_model_no_list)
    RecyclerView recyclerSubModelNoList;
    @BindView(R.id.tv_add_icon)
    STextView tvAddIcon;
    @BindView(R.id.tv_fields)
    TextView tvFields;
    @BindView(R.id.tv_product_information)
    TextView tvProductInformation;
    @BindView(R.id.rl_product)
    RelativeLayout rlProduct;
    @BindView(R.id.tv_product_information_icon)
    STextView tvProductInformationIcon;
    @BindView(R.id.tv_brand_name)
    TextView tvBrandName;
    @BindView(R.id.m_tv_brand)
    TextView mTvBrand;
    @BindView(R.id.tv_category)
    TextView tvCategory;
    @BindView(R.id.m_tv_product)
    TextView mTvProduct;
    @BindView(R.id.tv_product_model_no)
    TextView tvProductModelNo;
    @BindView(R.id.tv_serial_no)
    TextView tvSerialNo;
    @BindView(R.id.et_serial_no)
    SEditText etSerialNo;
    @BindView(R.id.tv_scanner_icon)
    STextView tvScannerIcon;
    @BindView(R.id.m_tv_sub_model_title)
    TextView mTvSubModelTitle;
    @BindView(R.id.tv_next_submit)
    TextView tvNextSubmit;
    @BindView(R.id.m_tv_minus)
    TextView mTvMinus;
    /**
     * Built once, on the first tap of the purchase date field, from the selectedYear,
     * selectedMonth and selectedDay values at that moment, and reused on later taps.
     */
    private DatePickerDialog datePickerDialog;
    /**
     * These start as today's date from initCalendar and are overwritten by onDateSet. The month is
     * zero-based, as Calendar.MONTH and DatePicker report it, so January is 0.
     */
    private int selectedYear;
    private int selectedMonth;
    private int selectedDay;
    @BindView(R.id.expand_layout_product)
    ExpandLayout expandLayoutProduct;
    @BindView(R.id.rl_purchase)
    RelativeLayout rlPurchase;
    @BindView(R.id.expand_layout_purchase)
    ExpandLayout expandLayoutPurchase;
    /**
     * These track taps, not the real layout state: productExpanded starts false even though
     * fillFieldLabels expands the product layout. Each tap on the header flips the flag and picks
     * the arrow icon from it.
     */
    private boolean productExpanded = false;
    private boolean purchaseExpanded = false;
    @BindView(R.id.tv_purchase_information)
    TextView tvPurchaseInformation;
    @BindView(R.id.tv_purchase_information_icon)
    STextView tvPurchaseInformationIcon;
    @BindView(R.id.tv_purchase_date)
    TextView tvPurchaseDate;
    @BindView(R.id.et_purchase_date)
    TextView etPurchaseDate;
    @BindView(R.id.tv_purchase_price)
    TextView tvPurchasePrice;
    @BindView(R.id.et_purchase_price)
    SEditText etPurchasePrice;
    @BindView(R.id.tv_purchase_dealer)
    TextView tvPurchaseDealer;
    @BindView(R.id.m_tv_dealer)
    TextView mTvDealer;
    @BindView(R.id.tv_purchase_card_no)
    TextView tvPurchaseCardNo;
    @BindView(R.id.et_purchase_card_no)
    SEditText etPurchaseCardNo;

    private BottomSheetDialog dropDownDialog;
    private BottomSheetDialog dealerDialog;

    /**
     * brandList and brandNames are parallel lists, and so are productList and productNames. A
     * dropdown position indexes both lists of a pair, so entry i of the names list is the name of
     * entry i of the objects list.
     */
    private List<BrandList> brandList = new ArrayList<>();
    private List<String> brandNames = new ArrayList<>();
    private List<BrandList> productList = new ArrayList<>();
    private List<String> productNames = new ArrayList<>();
    /**
     * A brandId or productCategoryId of 0 means nothing is chosen; a productCategoryId of 0 also
     * keeps the model number picker from opening. A modelNoId of -1 means no model is chosen, and
     * fillAssetCache sends 0 in that case.
     */
    private int brandId = 0;
    private int productCategoryId = 0;
    private int modelNoId = -1;
    /**
     * Holds the model id whose sub models were last loaded, so that picking the same model again
     * skips the reload. resetSelections sets it back to -1.
     */
    private int lastModelNoId = -1;
    private DropDownListAdapter brandAdapter;
    private DropDownListAdapter productAdapter;
    private DropDownListAdapter dealerAdapter;
    /**
     * dealerRegions stays null until the dealer fetch succeeds, and dealerNames holds the value of
     * each region in the same order. dealerId is the config id of the chosen region and stays ""
     * until one is chosen or prefilled.
     */
    private List<DistrictRegion> dealerRegions;
    private List<String> dealerNames = new ArrayList<>();
    private String dealerId = "";
    private SubModelNoAdapter subModelAdapter = null;
    private List<ModelNoList> modelNoList = new ArrayList<>();
    private List<SubModelNoList> subModelList = new ArrayList<>();
    /**
     * Holds one entry per sub model row on screen. Every entry added in this class is the same
     * modelNoNames list object, so the size of modelNoGroups is the row count, at most 5.
     */
    private List<List<String>> modelNoGroups = new ArrayList<>();
    private List<String> modelNoNames = new ArrayList<>();
    /**
     * Non-null only when an existing asset was passed under "myAssetDetail". It drives prefill and
     * mode 2 loading, and it is forwarded on submit.
     */
    private MyAssetDetailBean assetDetail;
    private List<SubModelNoList> assetSubModels = new ArrayList<>();
    /**
     * Rebuilt from the static slots on each submit and then handed to assetCache.
     */
    private List<SubModelNoList> selectedSubModels = new ArrayList<>();
    /**
     * Gathers the form values sent to the next screen under the key "fromOneData".
     */
    private MyAssetDataCache assetCache = new MyAssetDataCache();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_asset_product_details);
        // Views must be bound before any step below touches them.
        ButterKnife.bind(this);
        registerActivity(this);

        // Sizes the spacer view to the device's status bar height, so the top bar starts below it.
        ViewGroup.LayoutParams params = statusBarView.getLayoutParams();
        params.height = ScreenUtils.getStatusBarHeight(this);
        statusBarView.setLayoutParams(params);

        fillFieldLabels();
        initCalendar();
        // The adapter must exist before loadModelNos can run, because its callbacks call
        // subModelAdapter.setData.
        setupRecyclerView();
        loadBrands();
        // Fetches dealers up front with parent id 0, so the dealer dropdown usually opens at once.
        navigateByNotificationCode(AppConstants.warrantyDealerKey, 0);

        if (getIntent() != null && getIntent().getExtras() != null) {
            assetDetail = (MyAssetDetailBean) getIntent().getExtras().getSerializable("myAssetDetail");
            if (assetDetail != null) {
                // Once an existing asset is present the flag stays true until onDestroy clears it.
                AppConstants.isNotificationEnabled = true;
                fillFromAssetDetail();
            }
        }
        // Reads the static flag, so the edit title also shows if the flag was already true before
        // this activity set it.
        if (AppConstants.isNotificationEnabled) {
            mTvTitle.setText(R.string.my_asset_edit_asset_title);
        }
    }

    /**
     * Copies the saved asset into the views and ids, then starts a mode 2 model number request.
     * That request's callback fills the sub model rows later, after the visibility set below.
     */
    private void fillFromAssetDetail() {
        mTvBrand.setText(assetDetail.getBrand());
        brandId = assetDetail.getBrandId();
        mTvProduct.setText(assetDetail.getProductCategory());
        productCategoryId = assetDetail.getProductCategoryId();
        etProductModelNo.setText(assetDetail.getModelNo());
        modelNoId = assetDetail.getModelNoId();
        loadModelNos(2, modelNoId);

        // An empty serial leaves the field as laid out, since the serial is optional.
        if (!TextUtils.isEmpty(assetDetail.getSerialNo()))
            etSerialNo.setText(assetDetail.getSerialNo());

        // The sub model section shows only when the asset has at least one sub model.
        // clearModelNos empties the row lists so the mode 2 callback starts from zero rows.
        if (assetDetail.getSubModelNoList() != null) {
            if (assetDetail.getSubModelNoList().size() != 0) {
                vModelNoView.setVisibility(View.VISIBLE);
                mTvSubModelTitle.setVisibility(View.VISIBLE);
                recyclerSubModelNoList.setVisibility(View.VISIBLE);
                clearModelNos();
            } else {
                vModelNoView.setVisibility(View.GONE);
                mTvSubModelTitle.setVisibility(View.GONE);
                recyclerSubModelNoList.setVisibility(View.GONE);
            }
        } else {
            vModelNoView.setVisibility(View.GONE);
            mTvSubModelTitle.setVisibility(View.GONE);
            recyclerSubModelNoList.setVisibility(View.GONE);
        }

        etPurchaseDate.setText(assetDetail.getPurchaseDate());
        mTvDealer.setText(assetDetail.getDealer());
        // Keeping the saved dealer id lets the user submit without reopening the dealer picker.
        dealerId = assetDetail.getDealerId();

        // A price of 0.0 counts as unset and leaves the field empty. Any other price is shown
        // through string concatenation, so 1299.5 becomes "1299.5".
        if (assetDetail.getPrice() != 0.0d)
            etPurchasePrice.setText("" + assetDetail.getPrice());

        etPurchaseCardNo.setText(assetDetail.getGuaranteeRegistrationCardNo());
    }

    private void fillFieldLabels() {
        // The scanner icon is shown but cannot be tapped on this screen.
        tvScannerIcon.setEnabled(false);
        expandLayoutProduct.setExpanded(true);

        // Each required label gets a red asterisk through an HTML font tag that Html.fromHtml
        // renders. In this first label the asterisk sits between two resource strings rather than
        // at the end.
        String personalFields = getResources().getString(R.string.warranty_registration_personal_fields) + "<font color='#FF0000'>*</font> " + getResources().getString(R.string.warranty_registration_personal_fields2);
        tvFields.setText(Html.fromHtml(personalFields));
        String infoText = getResources().getString(R.string.warranty_product_information) + "<font color='#FF0000'>*</font>";
        tvProductInformation.setText(Html.fromHtml(infoText));
        String brandName = getResources().getString(R.string.warranty_product_brand_name) + "<font color='#FF0000'>*</font>";
        tvBrandName.setText(Html.fromHtml(brandName));
        String category = getResources().getString(R.string.warranty_product_category) + "<font color='#FF0000'>*</font>";
        tvCategory.setText(Html.fromHtml(category));
        String modelNo = getResources().getString(R.string.warranty_product_model_no) + "<font color='#FF0000'>*</font>";
        tvProductModelNo.setText(Html.fromHtml(modelNo));
        String purchaseInfoText = getResources().getString(R.string.warranty_purchase_information) + "<font color='#FF0000'>*</font>";
        tvPurchaseInformation.setText(Html.fromHtml(purchaseInfoText));
        String purchaseDate = getResources().getString(R.string.warranty_purchase_date) + "<font color='#FF0000'>*</font>";
        tvPurchaseDate.setText(Html.fromHtml(purchaseDate));
        String purchaseDealer = getResources().getString(R.string.warranty_purchase_dealer) + "<font color='#FF0000'>*</font>";
        tvPurchaseDealer.setText(Html.fromHtml(purchaseDealer));
        String purchaseCardNo = getResources().getString(R.string.warranty_purchase_card_no) + "<font color='#FF0000'>*</font>";
        tvPurchaseCardNo.setText(Html.fromHtml(purchaseCardNo));
    }

    private void initCalendar() {
        // Seeds the date picker with today's date.
        Calendar calendar = Calendar.getInstance();
        selectedYear = calendar.get(Calendar.YEAR);
        selectedMonth = calendar.get(Calendar.MONTH);
        selectedDay = calendar.get(Calendar.DAY_OF_MONTH);
    }

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerSubModelNoList.setLayoutManager(layoutManager);
        // The adapter receives this activity for all three constructor arguments. setData starts
        // with the empty lists, so no rows show until a model is loaded.
        if (subModelAdapter == null)
            subModelAdapter = new SubModelNoAdapter(this, this, this);
        subModelAdapter.setData(modelNoGroups, modelNoNames, modelNoList);
        recyclerSubModelNoList.setAdapter(subModelAdapter);
    }

    private void loadBrands() {
        // When offline, only a toast is shown and nothing is fetched. Tapping the brand field
        // while brandList is empty calls this method again.
        if (!CommonUtils.isNetworkAvailable(this)) {
            CommonUtils.showToast(this, getResources().getString(R.string.network_error));
            return;
        }
        showProgress();
        ApiManager.getInstance().fetchBrands(new ResponseCallback<BaseResponse<List<BrandList>>>() {
            @Override
            public void onSuccess(BaseResponse<List<BrandList>> data) {
                hideProgress();
                // Replaces brandList with the response, while names are appended to brandNames
                // without clearing it first.
                brandList = data.data;
                if (brandList.size() > 0) {
                    for (BrandList brandItem : brandList) {
                        brandNames.add(brandItem.getName());
                    }
                }
            }

            @Override
            public void onError(String message, int errorCode) {
                hideProgress();
                CommonUtils.showErrorDialog(MyAssetProductDetailsActivity.this, errorCode,
                        getResources().getString(R.string.change_request_error_title),
                        message, getResources().getString(R.string.splash_dialog_ok));
            }
        }, AppConstants.pendingAction);
    }

    /**
     * Fetches the product categories filtered by the current brandId, so brandId must be set
     * before this call.
     */
    private void loadProducts() {
        if (!CommonUtils.isNetworkAvailable(this)) {
            CommonUtils.showToast(this, getResources().getString(R.string.network_error));
            return;
        }
        showProgress();
        ApiManager.getInstance().fetchBrandsFiltered(new ResponseCallback<BaseResponse<List<BrandList>>>() {
            @Override
            public void onSuccess(BaseResponse<List<BrandList>> data) {
                hideProgress();
                productList = data.data;
                // Cleared first, so switching brands replaces the category names rather than
                // adding to them.
                productNames.clear();
                if (productList.size() > 0) {
                    for (BrandList brandItem : productList) {
                        productNames.add(brandItem.getName());
                    }
                }
            }

            @Override
            public void onError(String message, int errorCode) {
                hideProgress();
                CommonUtils.showErrorDialog(MyAssetProductDetailsActivity.this, errorCode,
                        getResources().getString(R.string.change_request_error_title),
                        message, getResources().getString(R.string.splash_dialog_ok));
            }
        }, AppConstants.pendingAction, brandId);
    }

    // type 1: model number picked from the list, type 2: prefilled from an existing asset
    private void loadModelNos(int type, int id) {
        // Unlike the other loaders, this one reports being offline through showMessageRes.
        if (!CommonUtils.isNetworkAvailable(this)) {
            showMessageRes(R.string.network_error);
            return;
        }
        showProgress();
        // The static flag is set to false just before it is passed as the last request argument,
        // so every request sends false.
        AppConstants.isNotificationChanged = false;
        ApiManager.getInstance().fetchModelNumbersByFlag(new ResponseCallback<BaseResponse<List<ModelNoList>>>() {
            @Override
            public void onSuccess(BaseResponse<List<ModelNoList>> data) {
                hideProgress();
                // Both row lists are emptied before filling, so repeated loads do not stack rows.
                clearModelNos();
                modelNoList = data.data;
                // Mode 1 (a fresh pick) fills modelNoNames with the item numbers and adds exactly
                // one row. Sub model ids stay unset until the user picks them.
                if (type == 1) {
                    if (modelNoList != null && modelNoList.size() > 0) {
                        tvAddIcon.setVisibility(View.VISIBLE);
                        vModelNoView.setVisibility(View.VISIBLE);
                        mTvSubModelTitle.setVisibility(View.VISIBLE);
                        for (ModelNoList modelItem : modelNoList) {
                            modelNoNames.add(modelItem.getItemNo());
                        }
                        modelNoGroups.add(modelNoNames);
                        subModelAdapter.setData(modelNoGroups, modelNoNames, modelNoList);
                    } else {
                        // A null or empty result hides the sub model section and clears the static
                        // slots.
                        resetSelections();
                    }
                } else if (type == 2) {
                    // Mode 2 (prefill) adds one row per saved sub model. For example, an asset
                    // with 3 sub models gets 3 rows and the minus icon, and one with 5 also loses
                    // the add icon. With no saved sub models the section is hidden even though the
                    // list is loaded.
                    if (modelNoList != null && modelNoList.size() > 0) {
                        tvAddIcon.setVisibility(View.VISIBLE);
                        vModelNoView.setVisibility(View.VISIBLE);
                        mTvSubModelTitle.setVisibility(View.VISIBLE);
                        for (ModelNoList modelItem : modelNoList) {
                            modelNoNames.add(modelItem.getItemNo());
                        }
                        if (assetDetail.getSubModelNoList() != null && assetDetail.getSubModelNoList().size() > 0) {
                            tvAddIcon.setVisibility(View.VISIBLE);
                            assetSubModels = assetDetail.getSubModelNoList();
                            for (int i = 0; i < assetSubModels.size(); i++) {
                                subModelList.add(assetSubModels.get(i));
                                modelNoGroups.add(modelNoNames);
                            }
                            if (assetDetail.getSubModelNoList().size() > 1) {
                                mTvMinus.setVisibility(View.VISIBLE);
                            }
                            if (assetDetail.getSubModelNoList().size() == 5) {
                                tvAddIcon.setVisibility(View.GONE);
                            }
                        } else {
                            tvAddIcon.setVisibility(View.GONE);
                            vModelNoView.setVisibility(View.GONE);
                            mTvSubModelTitle.setVisibility(View.GONE);
                        }
                        // The saved sub models go to the adapter together with the model list
                        // before the rows are set.
                        subModelAdapter.setSubModelData(modelNoList, subModelList);
                        subModelAdapter.setData(modelNoGroups, modelNoNames, modelNoList);
                    } else {
                        resetSelections();
                    }
                }
            }

            @Override
            public void onError(String message, int errorCode) {
                hideProgress();
                // On failure the sub model state is cleared without showing an error dialog.
                resetSelections();
            }
        }, AppConstants.pendingAction, id, AppConstants.isNotificationChanged);
    }

    /**
     * Fetches the list for a given type and parent id and fills dealerRegions and dealerNames. In
     * this class it is only called with warrantyDealerKey and parent id 0.
     */
    private void navigateByNotificationCode(String type, int parentId) {
        showProgress();
        try {
            // The request body is a JSON object with "type" and "parentId", for example type
            // warrantyDealerKey and parentId 0.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("type", type);
            jsonObject.put("parentId", parentId);
            // The body is sent with the content type from ApiConfig.jsonContentType.
            RequestBody body = RequestBody.create(MediaType.parse(ApiConfig.jsonContentType), jsonObject.toString());
            ApiManager.getInstance().fetchDistricts(new ResponseCallback<BaseResponse<List<DistrictRegion>>>() {
                @Override
                public void onSuccess(BaseResponse<List<DistrictRegion>> data) {
                    hideProgress();
                    dealerRegions = data.data;
                    dealerNames.clear();
                    // The names are rebuilt from scratch each time, in the order the server
                    // returns the regions.
                    if (dealerRegions.size() > 0) {
                        for (DistrictRegion region : dealerRegions) {
                            dealerNames.add(region.getValue());
                        }
                    }
                }

                @Override
                public void onError(String message, int errorCode) {
                    hideProgress();
                    CommonUtils.showErrorDialog(MyAssetProductDetailsActivity.this, errorCode,
                            getResources().getString(R.string.change_request_error_title),
                            message, getResources().getString(R.string.splash_dialog_ok));
                }
            }, AppConstants.pendingAction, body);
        } catch (JSONException ex) {
            // If building the JSON fails, the exception is only printed and no request is sent.
            ex.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1001 is the model picker started from onClick.
        if (requestCode == 1001) {
            if (resultCode == RESULT_OK) {
                String modelNoName = data.getStringExtra("model_no");
                // A missing id reads as -1, which counts as no model.
                modelNoId = data.getIntExtra("model_no_id", -1);
                etProductModelNo.setText(modelNoName);
                if (modelNoId != -1) {
                    // Choosing a new model clears the old sub model choices and loads the new ones
                    // in mode 1. For example, picking id 42 when lastModelNoId is -1 resets,
                    // stores 42 and loads; picking 42 again changes nothing, and the earlier
                    // choices stay.
                    if (lastModelNoId != modelNoId) {
                        resetSelections();
                        lastModelNoId = modelNoId;
                        loadModelNos(1, modelNoId);
                    }
                } else {
                    // A name that comes back without an id is shown, but the sub model rows are
                    // cleared.
                    resetSelections();
                }
            }
        }
    }

    /**
     * Empties only the two row lists. The static slots, the icons and the adapter are left as they
     * are.
     */
    private void clearModelNos() {
        if (modelNoGroups != null)
            modelNoGroups.clear();
        if (modelNoNames != null)
            modelNoNames.clear();
    }

    /**
     * This resets all five global sub model slots and their serial strings, and empties the rows
     * while modelNoList stays as it is. selectedSubModelSlot is not touched here. Setting lastModelNoId
     * to -1 makes the next pick in onActivityResult reload the model list, even if the same model
     * is picked again.
     */
    private void resetSelections() {
        lastModelNoId = -1;
        AppConstants.subModelNoId1 = -1;
        AppConstants.subModelNoId2 = -1;
        AppConstants.subModelNoId3 = -1;
        AppConstants.subModelNoId4 = -1;
        AppConstants.subModelNoId5 = -1;
        AppConstants.subModelSerialNo1 = "";
        AppConstants.subModelSerialNo2 = "";
        AppConstants.subModelSerialNo3 = "";
        AppConstants.subModelSerialNo4 = "";
        AppConstants.subModelSerialNo5 = "";

        // Because every row entry is this same list object, clearing it first empties each row's
        // choices before the rows themselves are removed.
        if (modelNoNames != null)
            modelNoNames.clear();
        if (modelNoGroups != null) {
            modelNoGroups.clear();
            // The adapter is refreshed with the now empty rows, while modelNoList is passed
            // unchanged. The icons and the section title are hidden because no row remains.
            subModelAdapter.setData(modelNoGroups, modelNoNames, modelNoList);
            tvAddIcon.setVisibility(View.GONE);
            mTvMinus.setVisibility(View.GONE);
            vModelNoView.setVisibility(View.GONE);
            mTvSubModelTitle.setVisibility(View.GONE);
        }
    }

    /**
     * Editor-done events from the adapter are received here and ignored.
     */
    @Override
    public void onDone() {

    }

    @Override
    public void onItemClick(int pos) {
        // The value of AppConstants.selectedSubModelSlot picks which of five slots receives the id of the
        // model at pos. For example, 3 writes modelNoList.get(pos).getId() into subModelNoId3.
        // Values outside 1 to 5 change nothing, and pos must be a valid index into modelNoList.
        if (AppConstants.selectedSubModelSlot == 1) {
            AppConstants.subModelNoId1 = modelNoList.get(pos).getId();
        } else if (AppConstants.selectedSubModelSlot == 2) {
            AppConstants.subModelNoId2 = modelNoList.get(pos).getId();
        } else if (AppConstants.selectedSubModelSlot == 3) {
            AppConstants.subModelNoId3 = modelNoList.get(pos).getId();
        } else if (AppConstants.selectedSubModelSlot == 4) {
            AppConstants.subModelNoId4 = modelNoList.get(pos).getId();
        } else if (AppConstants.selectedSubModelSlot == 5) {
            AppConstants.subModelNoId5 = modelNoList.get(pos).getId();
        }
    }

    /**
     * This rebuilds the sub model list from the five slots in a fixed order: brand, product
     * category, model no, warranty, service. A slot holding -1 is skipped. For example, if only
     * slots 1 and 3 are set, the list has two entries with ids from subModelNoId1 and
     * subModelNoId3. Each slot takes its serial from its own field, in order subModelSerialNo1,
     * subModelSerialNo2, subModelSerialNo3, subModelSerialNo4, subModelSerialNo5. An empty string leaves that serial unset.
     */
    private void buildSelectedSubModels() {
        // Cleared first so that repeated submits do not add duplicate entries. The null check
        // always passes, since the field is initialized and never reassigned.
        if (selectedSubModels != null) selectedSubModels.clear();

        if (AppConstants.subModelNoId1 != -1) {
            SubModelNoList model1 = new SubModelNoList();
            model1.setSubModelNoId(AppConstants.subModelNoId1);
            if (!TextUtils.isEmpty(AppConstants.subModelSerialNo1))
                model1.setSerialNo(AppConstants.subModelSerialNo1);
            selectedSubModels.add(model1);
        }

        if (AppConstants.subModelNoId2 != -1) {
            SubModelNoList model2 = new SubModelNoList();
            model2.setSubModelNoId(AppConstants.subModelNoId2);
            if (!TextUtils.isEmpty(AppConstants.subModelSerialNo2))
                model2.setSerialNo(AppConstants.subModelSerialNo2);
            selectedSubModels.add(model2);
        }

        if (AppConstants.subModelNoId3 != -1) {
            SubModelNoList model3 = new SubModelNoList();
            model3.setSubModelNoId(AppConstants.subModelNoId3);
            if (!TextUtils.isEmpty(AppConstants.subModelSerialNo3))
                model3.setSerialNo(AppConstants.subModelSerialNo3);
            selectedSubModels.add(model3);
        }

        if (AppConstants.subModelNoId4 != -1) {
            SubModelNoList model4 = new SubModelNoList();
            model4.setSubModelNoId(AppConstants.subModelNoId4);
            if (!TextUtils.isEmpty(AppConstants.subModelSerialNo4))
                model4.setSerialNo(AppConstants.subModelSerialNo4);
            selectedSubModels.add(model4);
        }

        if (AppConstants.subModelNoId5 != -1) {
            SubModelNoList model5 = new SubModelNoList();
            model5.setSubModelNoId(AppConstants.subModelNoId5);
            if (!TextUtils.isEmpty(AppConstants.subModelSerialNo5))
                model5.setSerialNo(AppConstants.subModelSerialNo5);
            selectedSubModels.add(model5);
        }
        // The cache gets the rebuilt list, which may be empty if no slot is set.
        assetCache.setSubModelNoList(selectedSubModels);
    }

    @OnClick({R.id.tv_back_icon, R.id.et_product_model_no, R.id.tv_add_icon, R.id.tv_next_submit,
            R.id.rl_product, R.id.rl_purchase, R.id.et_purchase_date})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.et_product_model_no:
                // The model picker opens only after a category is chosen. The field stays disabled
                // until onResume, so a double tap cannot start the picker twice.
                if (productCategoryId != 0) {
                    etProductModelNo.setEnabled(false);
                    AppConstants.isNotificationChanged = false;
                    Intent modelNoIntent = new Intent(this, ModelNoListActivity.class);
                    // The picker receives the chosen category id under "erpProductCategoryId".
                    modelNoIntent.putExtra("erpProductCategoryId", productCategoryId);
                    startActivityForResult(modelNoIntent, 1001);
                }
                break;
            case R.id.tv_back_icon:
                finish();
                break;
            case R.id.tv_add_icon:
                CommonUtils.hideKeyboard(this);
                // The minus icon is shown on every tap, even when no row gets added.
                mTvMinus.setVisibility(View.VISIBLE);
                // Rows are added only while fewer than 5 exist and the model names are loaded.
                // Each new row reuses modelNoNames, and reaching 5 hides the add icon.
                if (modelNoGroups.size() < 5) {
                    if (modelNoNames != null && modelNoNames.size() > 0) {
                        modelNoGroups.add(modelNoNames);
                        subModelAdapter.setData(modelNoGroups, modelNoNames, modelNoList);
                    }
                    if (modelNoGroups.size() == 5) {
                        tvAddIcon.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.tv_next_submit:
                CommonUtils.hideKeyboard(this);
                // Submit stays disabled until validation fails or the activity resumes, which
                // blocks double submits.
                tvNextSubmit.setEnabled(false);
                validateAndSubmit();
                break;
            case R.id.rl_product:
                expandLayoutProduct.toggle();
                // The flag is flipped after toggling and then picks the icon: true shows the down
                // arrow, false the up arrow.
                productExpanded = !productExpanded;
                if (productExpanded) {
                    tvProductInformationIcon.setText(getResources().getString(R.string.icon_down_arrow));
                } else {
                    tvProductInformationIcon.setText(getResources().getString(R.string.icon_up_arrow));
                }
                break;
            case R.id.rl_purchase:
                expandLayoutPurchase.toggle();
                purchaseExpanded = !purchaseExpanded;
                if (purchaseExpanded) {
                    tvPurchaseInformationIcon.setText(getResources().getString(R.string.icon_down_arrow));
                } else {
                    tvPurchaseInformationIcon.setText(getResources().getString(R.string.icon_up_arrow));
                }
                break;
            case R.id.et_purchase_date:
                CommonUtils.hideKeyboard(this);
                // DatePickerDialog.THEME_HOLO_LIGHT selects the holo light picker style.
                if (datePickerDialog == null)
                    datePickerDialog = new DatePickerDialog(this, DatePickerDialog.THEME_HOLO_LIGHT, dateSetListener, selectedYear, selectedMonth, selectedDay);
                // The show call is skipped while the dialog is already on screen.
                if (!datePickerDialog.isShowing()) {
                    datePickerDialog.show();
                }
                break;
        }
    }

    private void validateAndSubmit() {
        // Brand, category, model number, purchase date, dealer and card number are required;
        // serial number and price are optional. Each field is trimmed, so text made only of spaces
        // counts as empty.
        if (TextUtils.isEmpty(mTvBrand.getText().toString().trim()) ||
                TextUtils.isEmpty(mTvProduct.getText().toString().trim()) ||
                TextUtils.isEmpty(etProductModelNo.getText().toString().trim()) ||
                TextUtils.isEmpty(etPurchaseDate.getText().toString().trim()) ||
                TextUtils.isEmpty(mTvDealer.getText().toString().trim()) ||
                TextUtils.isEmpty(etPurchaseCardNo.getText().toString().trim())) {
            // The error dialog is passed sessionExpiredCode as its error code, and submit is
            // enabled again so the user can retry.
            CommonUtils.showErrorDialog(this, AppConstants.sessionExpiredCode, getResources().getString(R.string.change_request_error_title),
                    getResources().getString(R.string.register_null), getResources().getString(R.string.splash_dialog_ok));
            tvNextSubmit.setEnabled(true);
        } else {
            // The cache must be filled before openAddAsset puts it into the bundle.
            fillAssetCache();
            openAddAsset();
        }
    }

    private void fillAssetCache() {
        assetCache.setBrandId(brandId);
        assetCache.setProductCategoryId(productCategoryId);
        // A model id of -1 (none) is sent as 0.
        if (modelNoId == -1)
            assetCache.setModelNoId(0);
        else assetCache.setModelNoId(modelNoId);
        assetCache.setModelNoName(etProductModelNo.getText().toString().trim());
        assetCache.setSerialNo(etSerialNo.getText().toString().trim());
        assetCache.setPurchaseDate(etPurchaseDate.getText().toString().trim());
        assetCache.setDealerId(dealerId);
        // An empty price is sent as 0. Otherwise the trimmed text is parsed, so "199.9" becomes
        // 199.9.
        if (!TextUtils.isEmpty(etPurchasePrice.getText().toString().trim()))
            assetCache.setPrice(Double.parseDouble(etPurchasePrice.getText().toString().trim()));
        else
            assetCache.setPrice(0);
        assetCache.setGuaranteeRegistrationCardNo(etPurchaseCardNo.getText().toString().trim());
        // The sub model list is built last, from the static slots rather than from the views.
        buildSelectedSubModels();
    }

    private void openAddAsset() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("fromOneData", assetCache);
        if (assetDetail != null) {
            // Passing the asset along lets the next screen know it is editing an existing asset.
            bundle.putSerializable("myAssetDetail", assetDetail);
        }
        ActivityUtils.startActivityWithExtras(this, bundle, MyAssetAddAssetActivity.class);
        // After the next screen is started, this instance is also added to the activities list
        // held by SHApplication.
        SHApplication.getInstance().activities.add(this);
    }

    private DatePickerDialog.OnDateSetListener dateSetListener =
            new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int day) {
                    selectedYear = year;
                    selectedMonth = month;
                    selectedDay = day;
                    String dateTime;
                    if ((selectedMonth + 1) < 10) {
                        if (selectedDay < 10)
                            dateTime = new StringBuffer().append(selectedYear).append("-").append("0").append(selectedMonth + 1).append("-").append("0").append(selectedDay).toString();
                        else
                            dateTime = new StringBuffer().append(selectedYear).append("-").append("0").append(selectedMonth + 1).append("-").append(selectedDay).toString();
                    } else {
                        if (selectedDay < 10)
                            dateTime = new StringBuffer().append(selectedYear).append("-").append(selectedMonth + 1).append("-").append("0").append(selectedDay).toString();
                        else
                            dateTime = new StringBuffer().append(selectedYear).append("-").append(selectedMonth + 1).append("-").append(selectedDay).toString();
                    }
                    // Today is formatted with the same pattern as the chosen date, so both strings
                    // passed to isDateNotBefore have the same shape.
                    String todayDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()));
                    // The chosen date is kept only when CommonUtils.isDateNotBefore(today, chosen)
                    // is true. Otherwise the field is emptied and the warranty date message is
                    // shown.
                    if (CommonUtils.isDateNotBefore(todayDate, dateTime)) {
                        etPurchaseDate.setText(dateTime);
                    } else {
                        etPurchaseDate.setText("");
                        CommonUtils.showErrorDialog(MyAssetProductDetailsActivity.this, AppConstants.sessionExpiredCode,
                                getResources().getString(R.string.change_request_error_title),
                                getResources().getString(R.string.warranty_selected_date_msg),
                                getResources().getString(R.string.splash_dialog_ok));
                    }
                }
            };

    @Override
    protected void onResume() {
        super.onResume();
        // Re-enables the two controls that were disabled before leaving this screen, so they work
        // again after returning from the model picker or the next screen.
        etProductModelNo.setEnabled(true);
        tvNextSubmit.setEnabled(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The static slots and the edit flag are cleared so the next opening of this form starts
        // empty. resetSelections touches views, so it runs before super.onDestroy.
        resetSelections();
        AppConstants.isNotificationEnabled = false;
        super.onDestroy();
    }

    @OnClick(R.id.m_tv_brand)
    public void onMTvBrandClicked() {
        CommonUtils.hideKeyboard(this);

        // With no brands loaded, the tap only starts a new fetch, and the user must tap again once
        // it returns.
        if (brandList == null || brandList.size() == 0) {
            loadBrands();
        } else {
            // Any open dropdown is dismissed before a new one is built over the current names.
            if (dropDownDialog != null && dropDownDialog.isShowing())
                dropDownDialog.dismiss();
            brandAdapter = new DropDownListAdapter(brandNames);
            dropDownDialog = DialogUtils.showBottomListDialog(this, brandAdapter, getString(R.string.service_appointment_select_brand));
            dropDownDialog.show();
            brandAdapter.setItemClickListener(new DropDownListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Choosing a brand clears the category, the model number and their ids, then
                    // reloads categories for the new brandId and resets the sub model rows.
                    // brandId is set before loadProducts because that method reads it.
                    mTvBrand.setText(brandNames.get(position));
                    brandId = brandList.get(position).getId();
                    mTvProduct.setText("");
                    etProductModelNo.setText("");
                    productCategoryId = 0;
                    modelNoId = -1;
                    loadProducts();
                    resetSelections();
                    dropDownDialog.dismiss();
                }
            });
        }
    }

    @OnClick(R.id.m_tv_product)
    public void onMTvProductClicked() {
        CommonUtils.hideKeyboard(this);

        // With no categories loaded, for example before any brand is chosen, the tap only starts a
        // fetch for the current brandId.
        if (productList == null || productList.size() == 0) {
            loadProducts();
        } else {
            if (dropDownDialog != null && dropDownDialog.isShowing())
                dropDownDialog.dismiss();
            productAdapter = new DropDownListAdapter(productNames);
            dropDownDialog = DialogUtils.showBottomListDialog(this, productAdapter, getString(R.string.service_appointment_select_product));
            dropDownDialog.show();
            productAdapter.setItemClickListener(new DropDownListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Choosing a category clears the model number and the sub model rows, so a new
                    // model must be picked for it.
                    productCategoryId = productList.get(position).getId();
                    mTvProduct.setText(productNames.get(position));
                    etProductModelNo.setText("");
                    modelNoId = -1;
                    resetSelections();
                    dropDownDialog.dismiss();
                }
            });
        }
    }

    @OnClick(R.id.m_tv_dealer)
    public void onMTvDealerClicked() {
        CommonUtils.hideKeyboard(this);

        // With no dealers loaded, the tap only retries the fetch.
        if (dealerRegions == null || dealerRegions.size() == 0) {
            navigateByNotificationCode(AppConstants.warrantyDealerKey, 0);
        } else {
            if (dealerDialog != null && dealerDialog.isShowing())
                dealerDialog.dismiss();
            dealerAdapter = new DropDownListAdapter(dealerNames);
            dealerDialog = DialogUtils.showBottomListDialog(this, dealerAdapter, getString(R.string.warranty_product_select_dealer));
            // Choosing a dealer stores its config id, which fillAssetCache sends.
            dealerAdapter.setItemClickListener(new DropDownListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    dealerId = dealerRegions.get(position).getConfigId();
                    mTvDealer.setText(dealerNames.get(position));
                    dealerDialog.dismiss();
                }
            });

            // The show call is skipped while the dialog is already on screen.
            if (!dealerDialog.isShowing())
                dealerDialog.show();
        }

    }

    @OnClick(R.id.m_tv_minus)
    public void onMTvMinusClicked() {
        CommonUtils.hideKeyboard(this);

        // The last row is removed only while more than one row exists and the model names are
        // loaded, so at least one row stays.
        if (modelNoGroups.size() > 1) {
            if (modelNoNames != null && modelNoNames.size() > 0) {
                modelNoGroups.remove(modelNoGroups.size() - 1);
                subModelAdapter.setData(modelNoGroups, modelNoNames, modelNoList);
            }
        }
        // clear the selection held for the sub model row being removed
        switch (AppConstants.selectedSubModelSlot) {
            case 1:
                AppConstants.subModelNoId1 = -1;
                AppConstants.subModelSerialNo1 = "";
                break;
            case 2:
                AppConstants.subModelNoId2 = -1;
                AppConstants.subModelSerialNo2 = "";
                break;
            case 3:
                AppConstants.subModelNoId3 = -1;
                AppConstants.subModelSerialNo3 = "";
                break;
            case 4:
                AppConstants.subModelNoId4 = -1;
                AppConstants.subModelSerialNo4 = "";
                break;
            case 5:
                AppConstants.subModelNoId5 = -1;
                AppConstants.subModelSerialNo5 = "";
                break;
        }
        // selectedSubModelSlot goes down by one on every tap, even when the size check at 798 removed no
        // row.
        AppConstants.selectedSubModelSlot -= 1;
        // The minus icon hides once a single row is left. The add icon is shown again after every
        // tap.
        if (modelNoGroups.size() == 1) {
            mTvMinus.setVisibility(View.GONE);
        }
        tvAddIcon.setVisibility(View.VISIBLE);
    }
}
