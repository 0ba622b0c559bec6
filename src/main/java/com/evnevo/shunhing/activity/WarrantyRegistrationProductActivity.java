/*
 * Drives the product step of a warranty registration: the user picks a brand, a product category,
 * a model number and up to five sub-models, types a serial number and gives an asset address, and
 * the result either goes on to the purchase step or is sent as a draft. On create the screen reads
 * the cached form data and, for logged-in or remembered users, an earlier invalid warranty record
 * from the intent extras, then starts chained network loads: brands then categories, districts
 * then regions, and, when the record has a model id, its sub-models. Each reply fills a name list
 * for the bottom-sheet pickers and, when a prior record exists, preselects its matching entries.
 * Sub-model picks are kept in five static id and string slot pairs in AppConstants, which
 * buildSubModelList turns into a list on the cache before saving or continuing.
 */
package com.evnevo.shunhing.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evnevo.shunhing.AppConstants;
import com.evnevo.shunhing.R;
import com.evnevo.shunhing.adapter.DropDownListAdapter;
import com.evnevo.shunhing.adapter.SubModelNoAdapter;
import com.evnevo.shunhing.api.ApiConfig;
import com.evnevo.shunhing.api.ApiManager;
import com.evnevo.shunhing.api.ResponseCallback;
import com.evnevo.shunhing.base.BaseActivity;
import com.evnevo.shunhing.model.BaseResponse;
import com.evnevo.shunhing.model.BrandList;
import com.evnevo.shunhing.model.DistrictRegion;
import com.evnevo.shunhing.model.ModelNoList;
import com.evnevo.shunhing.model.SubModelNoList;
import com.evnevo.shunhing.model.WarrantyDataCache;
import com.evnevo.shunhing.model.WarrantyStatusListInvalid;
import com.evnevo.shunhing.ui.callback.ItemClickListener;
import com.evnevo.shunhing.ui.widgets.ExpandLayout;
import com.evnevo.shunhing.ui.widgets.SEditText;
import com.evnevo.shunhing.ui.widgets.STextView;
import com.evnevo.shunhing.ui.widgets.StepView;
import com.evnevo.shunhing.util.ActivityUtils;
import com.evnevo.shunhing.util.CommonUtils;
import com.evnevo.shunhing.util.DialogUtils;
import com.evnevo.shunhing.util.Logger;
import com.evnevo.shunhing.util.ScreenUtils;
import com.rey.material.app.BottomSheetDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Passes itself to SubModelNoAdapter in three roles: as context, as the editor-done listener that
 * moves focus to the room field, and as the item-click listener that stores a pick into the
 * current numbered slot.
 */
public class WarrantyRegistrationProductActivity extends BaseActivity implements SubModelNoAdapter.OnEditorDoneListener, ItemClickListener {


    @BindView(R.id.tv_scanner_icon)
    STextView tvScannerIcon;
    @BindView(R.id.et_product_model_no)
    TextView etProductModelNo;
    @BindView(R.id.et_serial_no)
    SEditText etSerialNo;
    @BindView(R.id.tv_serial_no)
    TextView tv_serial_no;
    @BindView(R.id.rl_product)
    RelativeLayout rlProduct;
    @BindView(R.id.expand_layout_product)
    ExpandLayout expandLayoutProduct;
    @BindView(R.id.tv_product_information_icon)
    STextView tvProductInformationIcon;
    @BindView(R.id.tv_product_information)
    TextView tvProductInformation;
    @BindView(R.id.tv_brand_name)
    TextView tvBrandName;
    @BindView(R.id.tv_brand)
    TextView mTvBrand;
    @BindView(R.id.tv_category)
    TextView tvCategory;
    @BindView(R.id.tv_product)
    TextView mTvProduct;
    @BindView(R.id.tv_product_model_no)
    TextView tvProductModelNo;

    @BindView(R.id.recycler_sub_model_no_list)
    RecyclerView recyclerSubModelNoList;

    @BindView(R.id.tv_add_icon)
    STextView tvAddIcon;

    @BindView(R.id.expand_layout_asset)
    ExpandLayout expandLayoutAsset;
    @BindView(R.id.tv_asset_icon)
    STextView tvAssetIcon;
    @BindView(R.id.tv_checked_icon_3)
    STextView tvCheckedIcon3;
    @BindView(R.id.tv_checked_des_txt_3)
    TextView tvCheckedDesTxt3;
    @BindView(R.id.et_mailing_room)
    SEditText etMailingRoom;
    @BindView(R.id.et_mailing_floor)
    SEditText etMailingFloor;
    @BindView(R.id.et_mailing_block)
    SEditText etMailingBlock;
    @BindView(R.id.et_name_estate)
    SEditText etNameEstate;
    @BindView(R.id.et_name_building)
    SEditText etNameBuilding;
    @BindView(R.id.et_street_no)
    SEditText etStreetNo;
    @BindView(R.id.et_street_name)
    SEditText etStreetName;
    @BindView(R.id.et_mailing_extra_address)
    SEditText etMailingExtraAddress;
    @BindView(R.id.tv_district)
    TextView mTvDistrict;
    @BindView(R.id.tv_region)
    TextView mTvRegion;

    @BindView(R.id.tv_asset_address)
    TextView tvAssetAddress;
    @BindView(R.id.step_view)
    StepView stepView;

    @BindView(R.id.status_bar_view)
    View statusBarView;

    @BindView(R.id.tv_fields)
    TextView tvFields;
    @BindView(R.id.tv_mailing_des)
    TextView tvMailingDes;

    @BindView(R.id.tv_save)
    TextView tvSave;

    @BindView(R.id.tv_minus)
    TextView mTvMinus;

    @BindView(R.id.tv_sub_model_no_title)
    TextView mTvSubModelTitle;

    @BindView(R.id.v_model_no_view)
    View v_model_no_view;

    //Flag
    private boolean expandProduct = false;
    /**
     * Flipped on each tap of the asset header, and true selects the down-arrow icon. Both sections
     * start expanded while these flags start false, so the first tap collapses the section and
     * shows the down arrow.
     */
    private boolean expandAsset = false;
    /**
     * True while the asset address is taken from the mailing address: the address fields are
     * locked and filled from the cache. It is written to the cache with setChecked.
     */
    private boolean checkedBox = false;

    private boolean extraExpanded;

    //District ItemId
    private List<String> districtNames = new ArrayList<>();
    /**
     * Level-1 list from the server. districtNames holds the display values in the same order, so a
     * picker position indexes both lists.
     */
    private List<DistrictRegion> districts;
    /**
     * Level-2 list for the current districtId. Choosing a new district or copying the mailing
     * address sets it to null, so the next region tap fetches it again rather than showing regions
     * of the old district.
     */
    private List<DistrictRegion> regions;
    private DropDownListAdapter regionAdapter;
    private DropDownListAdapter districtAdapter;

    private List<String> regionNames = new ArrayList<>();
    /**
     * configId of the chosen district, sent as parentId when regions are fetched. It is empty
     * until a district is chosen, and the region click checks for that before it fetches.
     */
    private String districtId = "";
    private String regionId = "";

    //District Index
    private int districtIndex = 0;
    private int regionIndex = 0;

    /**
     * Server brand list. brandNames is appended in the same order, so a picker position maps to
     * the same brand in both.
     */
    private List<BrandList> brands = new ArrayList<>();
    private List<String> brandNames = new ArrayList<>();

    private List<BrandList> productCategories = new ArrayList<>();
    private List<String> productNames = new ArrayList<>();

    /**
     * Stays 0 until brands load. It is then the first brand's id, or the prior record's brand id,
     * and it is the filter sent when categories are fetched.
     */
    private int brandId = 0;
    /**
     * 0 means no category chosen. The model-number picker only opens when this is non-zero.
     */
    private int productCategoryId = 0;

    //Brand Index
    private int brandIndex = 0;
    private int productIndex = 0;
    private DropDownListAdapter brandAdapter;
    private DropDownListAdapter productAdapter;

    /**
     * -1 means no model chosen. normalizeIds turns it into 0 before it is written to the cache.
     */
    private int modelNoId = -1;
    /**
     * Id of the model whose sub-models were last fetched in state 1. Picking the same model again
     * skips the reload and keeps the current rows, and resetModelSelection sets it back to -1.
     */
    private int prevModelNoId = -1;

    private SubModelNoAdapter subModelAdapter = null;
    /**
     * Sub-model options returned for the chosen model. onItemClick indexes it by the position the
     * adapter reports.
     */
    private List<ModelNoList> modelNoList = new ArrayList<>();
    private List<SubModelNoList> subModelNoList = new ArrayList<>();
    /**
     * One entry per visible sub-model row. Each entry is the same modelItemNos list object, not a
     * copy, so clearing modelItemNos empties the choices of every row. The add button caps the
     * list at five rows.
     */
    private List<List<String>> subModelRows = new ArrayList<>();
    private List<String> modelItemNos = new ArrayList<>();
    /**
     * Rebuilt from the static slots by buildSubModelList and set on the cache as the sub-model id
     * list.
     */
    private List<SubModelNoList> subModelSelections = new ArrayList<>();

    /**
     * Form data carried over from the previous step under "fromOneData". It is filled in here and
     * passed on as "fromTwoData". Several methods dereference it without a null check.
     */
    private WarrantyDataCache warrantyCache;
    /**
     * Earlier invalid warranty record, read from the extras only for logged-in or remember-me
     * users. Most preselection code checks it for null before use.
     */
    private WarrantyStatusListInvalid invalidWarranty;

    /**
     * Saved sub-models of the prior record, copied into subModelNoList when the state-2 fetch
     * restores the rows.
     */
    private List<SubModelNoList> savedSubModels = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_warranty_registration_product);
        ButterKnife.bind(this);
        registerActivity(this);

        // Sets the placeholder view at the top to the height of the system status bar.
        ViewGroup.LayoutParams lp = statusBarView.getLayoutParams();
        lp.height = ScreenUtils.getStatusBarHeight(this);
        statusBarView.setLayoutParams(lp);

        // Order matters. loadExtras sets invalidWarranty before fillFromWarranty reads it, and
        // setupRecycler creates subModelAdapter before resetModelSelection and the model fetch
        // callbacks call setData on it.
        initLabels();
        loadExtras();
        setupRecycler();
        loadBrands();
        loadDistricts(AppConstants.mailingDistrictKey, 0, "", 1);
        fillFromWarranty();
        // Clears the five static sub-model slots and hides the sub-model controls, so picks from
        // an earlier registration do not carry over into this one.
        resetModelSelection();
    }

    /**
     * A failed cast of either extra is caught and printed, and the matching field stays null.
     */
    private void loadExtras() {
        try {
            Bundle bn = getIntent().getExtras();
            if (bn != null) {
                // The prior record is only read for logged-in or remember-me users. Every later
                // use checks these same two flags.
                if (AppConstants.isLoggedIn || AppConstants.isRememberMe) {
                    invalidWarranty = (WarrantyStatusListInvalid) bn.getSerializable("warrantyStatusListInvalid");
                }
                warrantyCache = (WarrantyDataCache) bn.getSerializable("fromOneData");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Each required label gets a red asterisk appended as HTML and is rendered with Html.fromHtml.
     * The scanner icon is turned off.
     */
    private void initLabels() {
        tvScannerIcon.setEnabled(false);

        //Expand Layout
        expandLayoutProduct.setExpanded(true);
        expandLayoutAsset.setExpanded(true);


        //Personal Information
        String personalDetail = getResources().getString(R.string.warranty_registration_personal_fields) + "<font color='#FF0000'>*</font> " + getResources().getString(R.string.warranty_registration_personal_fields2);
        tvFields.setText(Html.fromHtml(personalDetail));

        //Product Information
        String productInfo = getResources().getString(R.string.warranty_product_information) + "<font color='#FF0000'>*</font>";
        tvProductInformation.setText(Html.fromHtml(productInfo));

        //Product Detail
        //Brand Name
        String brandName = getResources().getString(R.string.warranty_product_brand_name) + "<font color='#FF0000'>*</font>";
        tvBrandName.setText(Html.fromHtml(brandName));

        //Product Category
        String productCategory = getResources().getString(R.string.warranty_product_category) + "<font color='#FF0000'>*</font>";
        tvCategory.setText(Html.fromHtml(productCategory));

        //Product Model No
        String modelNo = getResources().getString(R.string.warranty_product_model_no) + "<font color='#FF0000'>*</font>";
        tvProductModelNo.setText(Html.fromHtml(modelNo));

        //Asset Address
        String assetText = getResources().getString(R.string.warranty_product_asset_address) + "<font color='#FF0000'>*</font>";
        tvAssetAddress.setText(Html.fromHtml(assetText));

    }


    /**
     * The adapter is created only once, with this activity as context and as both listeners. Later
     * changes to the row lists reach it through further setData calls.
     */
    private void setupRecycler() {
        // Recyclerview config
        LinearLayoutManager llmActiveActivity = new LinearLayoutManager(this);
        llmActiveActivity.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerSubModelNoList.setLayoutManager(llmActiveActivity);

        if (subModelAdapter == null) {
            subModelAdapter = new SubModelNoAdapter(this, this, this);
        }
        subModelAdapter.setData(subModelRows, modelItemNos, modelNoList);
        recyclerSubModelNoList.setAdapter(subModelAdapter);
    }

    /**
     * With no network it shows a toast and returns without retrying. A later tap on the brand
     * field calls this again while the brand list is empty.
     */
    private void loadBrands() {
        if (!CommonUtils.isNetworkAvailable(this)) {
            CommonUtils.showToast(this, getResources().getString(R.string.network_error));
            return;
        }
        this.showProgress();

        ApiManager.getInstance().fetchBrands(new ResponseCallback<BaseResponse<List<BrandList>>>() {
            @Override
            public void onSuccess(BaseResponse response) {
                hideProgress();
                brands = (List<BrandList>) response.data;
                // On an empty list nothing is filled and categories are not requested, so brandId
                // stays at 0.
                if (brands.size() > 0) {
                    for (BrandList b : brands) {
                        brandNames.add(b.getName());
                    }
                    // The first brand becomes the default, so categories can load even before the
                    // user picks a brand.
                    brandId = brands.get(0).getId();

                    if (AppConstants.isLoggedIn || AppConstants.isRememberMe) {
                        if (invalidWarranty != null) {
                            // The prior record's brand id is used even if no loaded brand matches
                            // it; a match only sets the label text.
                            brandId = invalidWarranty.getBrandId();
                            for (int i = 0; i < brands.size(); i++) {
                                if (brands.get(i).getId() ==  invalidWarranty.getBrandId()) {
                                    mTvBrand.setText(brands.get(i).getName());
                                }
                            }
                        }
                    }

                    // Categories are fetched only after brandId is final, because the request is
                    // filtered by it.
                    loadProducts();
                }
            }

            @Override
            public void onError(String responseString, int errorCode) {
                hideProgress();
                CommonUtils.showErrorDialog(WarrantyRegistrationProductActivity.this, errorCode, getResources().getString(R.string.change_request_error_title),
                        responseString, getResources().getString(R.string.splash_dialog_ok));
            }
        }, AppConstants.pendingAction);
    }

    /**
     * Fetches the categories of the current brandId. Like loadBrands, it shows a toast and stops
     * when there is no network.
     */
    private void loadProducts() {
        if (!CommonUtils.isNetworkAvailable(this)) {
            CommonUtils.showToast(this, getResources().getString(R.string.network_error));
            return;
        }
        this.showProgress();

        ApiManager.getInstance().fetchBrandsFiltered(new ResponseCallback<BaseResponse<List<BrandList>>>() {
            @Override
            public void onSuccess(BaseResponse response) {
                hideProgress();
                productCategories = (List<BrandList>) response.data;
                // Names are cleared before refilling, so a brand change replaces the category
                // choices instead of adding to them.
                productNames.clear();
                if (productCategories.size() > 0) {
                    for (BrandList pc : productCategories) {
                        productNames.add(pc.getName());
                    }
                    if (AppConstants.isLoggedIn || AppConstants.isRememberMe) {
                        if (invalidWarranty != null) {
                            // With a prior record, each successful load sets the category id to
                            // the record's value, including a load triggered by a brand change.
                            productCategoryId = invalidWarranty.getProductCategoryId();
                            for (int i = 0; i < productCategories.size(); i++) {

                                if (productCategories.get(i).getId() == invalidWarranty.getProductCategoryId()) {
                                    mTvProduct.setText(productCategories.get(i).getName());
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(String responseString, int errorCode) {
                hideProgress();
                CommonUtils.showErrorDialog(WarrantyRegistrationProductActivity.this, errorCode, getResources().getString(R.string.change_request_error_title),
                        responseString, getResources().getString(R.string.splash_dialog_ok));
            }
        }, AppConstants.pendingAction, brandId
        );
    }


    /**
     * state 1 builds a single fresh row after a model is picked. state 2 rebuilds one row per
     * saved sub-model of the prior record. modelNo is the model id whose sub-models are requested.
     */
    private void loadModelNumbers(final int state, int modelNo) {
        if (!CommonUtils.isNetworkAvailable(this)) {
            CommonUtils.showToast(this, getResources().getString(R.string.network_error));
            return;
        }
        this.showProgress();
        // Sets the static flag before the call and also sends it as the request's flag argument.
        AppConstants.isNotificationChanged = true;

        ApiManager.getInstance().fetchModelNumbersByFlag(new ResponseCallback<BaseResponse<List<ModelNoList>>>() {
            @Override
            public void onSuccess(BaseResponse response) {
                hideProgress();
                // Row and item lists are cleared before refilling, so a repeated reply does not
                // stack rows.
                clearModelLists();
                modelNoList = (List<ModelNoList>) response.data;

                if (state == 1) {
                    if (modelNoList != null && modelNoList.size() > 0) {

                        tvAddIcon.setVisibility(View.VISIBLE);
                        v_model_no_view.setVisibility(View.VISIBLE);
                        mTvSubModelTitle.setVisibility(View.VISIBLE);

                        for (ModelNoList modelElement : modelNoList) {
                            modelItemNos.add(modelElement.getItemNo());
                        }

                        // Adds the first row. Further rows come only from the add button, which
                        // reuses the same modelItemNos list.
                        subModelRows.add(modelItemNos);
                        subModelAdapter.setData(subModelRows, modelItemNos, modelNoList);

                    } else {
                        // An empty or null list hides all sub-model controls and clears the slots.
                        resetModelSelection();
                    }

                    //Filling submodel data
                } else if (state == 2) {
                    // State 2 changes nothing unless the user is logged in or remembered.
                    if (AppConstants.isLoggedIn || AppConstants.isRememberMe) {
                        if (modelNoList != null && modelNoList.size() > 0) {
                            tvAddIcon.setVisibility(View.VISIBLE);
                            v_model_no_view.setVisibility(View.VISIBLE);
                            mTvSubModelTitle.setVisibility(View.VISIBLE);
                            for (ModelNoList modelElement : modelNoList) {
                                modelItemNos.add(modelElement.getItemNo());
                            }

                            // Adds one row per saved sub-model. For example, three saved
                            // sub-models give three rows, all sharing modelItemNos. With none
                            // saved, the rows stay empty and the add icon and title are hidden.
                            if (invalidWarranty.getSubModelNoList() != null && invalidWarranty.getSubModelNoList().size() > 0) {
                                tvAddIcon.setVisibility(View.VISIBLE);
                                savedSubModels = invalidWarranty.getSubModelNoList();

                                for (int sml = 0; sml < savedSubModels.size(); sml++) {
                                    subModelNoList.add(savedSubModels.get(sml));
                                    subModelRows.add(modelItemNos);
                                }
                            } else {
                                tvAddIcon.setVisibility(View.GONE);
                                v_model_no_view.setVisibility(View.GONE);
                                mTvSubModelTitle.setVisibility(View.GONE);
                            }

                            // Hands the saved sub-models to the adapter before setData so the
                            // restored rows can show them.
                            subModelAdapter.setSubModelData(modelNoList, subModelNoList);
                            subModelAdapter.setData(subModelRows, modelItemNos, modelNoList);
                        } else {
                            resetModelSelection();
                        }
                    }
                }
            }

            @Override
            public void onError(String responseString, int errorCode) {
                hideProgress();
                // A failed fetch clears the sub-model state without an error dialog.
                resetModelSelection();
            }
        }, AppConstants.pendingAction, modelNo, AppConstants.isNotificationChanged);
    }

    // level 1 loads the districts, level 2 the regions of the given parent district
    private void loadDistricts(String parentKey, int selectedId, String districtId, int level) {


        if (!CommonUtils.isNetworkAvailable(this)) {
            CommonUtils.showToast(this, getResources().getString(R.string.network_error));
            return;
        }
        this.showProgress();


        try {
            // The request body is {"type": parentKey, "parentId": districtId}. The level-1 call
            // sends an empty parentId.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("type", parentKey);
            jsonObject.put("parentId", districtId);

            RequestBody requestBody = RequestBody.create(MediaType.parse(ApiConfig.jsonContentType), jsonObject.toString());

            ApiManager.getInstance().fetchDistricts(new ResponseCallback<BaseResponse<List<DistrictRegion>>>() {
                @Override
                public void onSuccess(BaseResponse response) {
                    hideProgress();

                    if (level == 1) {
                        districts = (List<DistrictRegion>) response.data;

                        // Display names are cleared first, so a repeated load replaces the picker
                        // entries.
                        districtNames.clear();
                        if (districts.size() > 0) {
                            for (DistrictRegion distDisplay : districts) {
                                districtNames.add(distDisplay.getValue());
                            }
                        }

                        if ((AppConstants.isLoggedIn || AppConstants.isRememberMe) && invalidWarranty != null) {
                            // Qualified because the districtId parameter shadows the field. The
                            // prior record's district replaces the field whether or not a loaded
                            // district matches it.
                            WarrantyRegistrationProductActivity.this.districtId = invalidWarranty.getAssetDistrictId();

                            for (int i = 0; i < districts.size(); i++) {
                                if (districts.get(i).getConfigId().equals(invalidWarranty.getAssetDistrictId())) {
                                    mTvDistrict.setText(districts.get(i).getValue());
                                }
                            }
                        }

                        // A district reply always goes on to the region fetch, using the field's
                        // current districtId, which is empty when nothing is chosen and there is
                        // no prior record.
                        loadDistricts(AppConstants.mailingRegionKey, 0, WarrantyRegistrationProductActivity.this.districtId, 2);

                    } else if (level == 2) {
                        regions = (List<DistrictRegion>) response.data;

                        regionNames.clear();
                        if (regions.size() > 0) {
                            for (DistrictRegion distDisplay : regions) {
                                regionNames.add(distDisplay.getValue());
                            }
                        }

                        if ((AppConstants.isLoggedIn || AppConstants.isRememberMe) && invalidWarranty != null) {
                            // Sets regionId from the prior record. The label is set only for a
                            // matching configId.
                            WarrantyRegistrationProductActivity.this.regionId = invalidWarranty.getAssetRegionId();

                            for (int i = 0; i < regions.size(); i++) {
                                if (regions.get(i).getConfigId().equals(invalidWarranty.getAssetRegionId())) {
                                    mTvRegion.setText(regions.get(i).getValue());
                                }
                            }
                        }
                        Logger.logDebug("ChangeRequestActivity", "");
                    }

                }

                @Override
                public void onError(String responseString, int errorCode) {
                    hideProgress();
                    CommonUtils.showErrorDialog(WarrantyRegistrationProductActivity.this, errorCode, getResources().getString(R.string.change_request_error_title),
                            responseString, getResources().getString(R.string.splash_dialog_ok));
                }
            }, AppConstants.pendingAction, requestBody);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles every fixed control of the form. The brand, category, district, region and minus
     * controls have their own handlers below.
     */
    @OnClick({R.id.et_product_model_no, R.id.rl_asset, R.id.rl_checked_box, R.id.rl_product, R.id.tv_save, R.id.tv_back_icon, R.id.tv_add_icon, R.id.tv_next_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.et_product_model_no:
                // The model picker needs a category. It receives the category id and, if the field
                // has text, that text as the search word. Its result returns through
                // onActivityResult with request code 1001.
                if (productCategoryId != 0) {
                    AppConstants.isNotificationChanged = true;
                    Intent intent = new Intent(this, ModelNoListActivity.class);
                    intent.putExtra("erpProductCategoryId", productCategoryId);
                    if (etProductModelNo.getText() != null && !TextUtils.isEmpty(etProductModelNo.getText().toString())) {
                        intent.putExtra("searchWord", etProductModelNo.getText().toString());
                    }
                    startActivityForResult(intent, 1001);
                }
                break;
            case R.id.rl_asset:
                expandLayoutAsset.toggle();
                expandAsset = !expandAsset;

                if (expandAsset) {
                    tvAssetIcon.setText(getResources().getString(R.string.icon_down_arrow));
                } else {
                    tvAssetIcon.setText(getResources().getString(R.string.icon_up_arrow));
                }
                break;
            case R.id.rl_checked_box:
                // Turning the box on locks the address fields and copies the mailing address from
                // the cache into them. Turning it off unlocks them and reloads districts, but the
                // copied text stays in the fields.
                checkedBox = !checkedBox;

                if (checkedBox) {
                    tvCheckedIcon3.setText(getResources().getString(R.string.icon_check_box_on));
                    tvCheckedIcon3.setTextColor(getResources().getColor(R.color.splash_dialog_btn));

                    setAddressEditable(false);

                    fillMailingFields();

                } else {
                    tvCheckedIcon3.setText(getResources().getString(R.string.icon_check_box_off));
                    tvCheckedIcon3.setTextColor(getResources().getColor(R.color.tea));
                    //enable EditText
                    setAddressEditable(true);

                }
                break;
            case R.id.rl_product:
                expandLayoutProduct.toggle();
                expandProduct = !expandProduct;

                if (expandProduct) {
                    tvProductInformationIcon.setText(getResources().getString(R.string.icon_down_arrow));
                } else {
                    tvProductInformationIcon.setText(getResources().getString(R.string.icon_up_arrow));
                }
                break;
            case R.id.tv_save:
                // The static flag makes repeated taps return early while a save is pending. It is
                // set before saveDraft, and no code in this class sets it back to false.
                if (AppConstants.isWarrantyChanged) return;
                showProgress();
                AppConstants.isWarrantyChanged = true;

                saveDraft();
                break;
            case R.id.tv_back_icon:
                // The static slots are cleared before leaving, so they do not outlive this screen.
                resetModelSelection();
                finish();
                break;
            case R.id.tv_add_icon:
                CommonUtils.hideKeyboard(this);
                // The minus button is shown on every add tap, even when no row is added.
                mTvMinus.setVisibility(View.VISIBLE);
                // Rows are added only while there are fewer than five and model items exist. For
                // example, with 4 rows a tap makes 5 and hides the add icon; with 5 rows a tap
                // does nothing.
                if (subModelRows.size() < 5) {
                    if (modelItemNos != null && modelItemNos.size() > 0) {
                        subModelRows.add(modelItemNos);
                        subModelAdapter.setData(subModelRows, modelItemNos, modelNoList);
                    }

                    if (subModelRows.size() == 5) {
                        tvAddIcon.setVisibility(View.GONE);
                        return;
                    }
                }
                break;
            case R.id.tv_next_submit:
                saveAndContinue();
                break;
        }
    }

    /**
     * Copies the mailing address and its district and region ids from the cache into the asset
     * fields. regions is set to null so the region picker fetches the list for the copied
     * district; districts is left as it is.
     */
    private void fillMailingFields() {
        etMailingRoom.setText(warrantyCache.getMailingFlat());
        etMailingFloor.setText(warrantyCache.getMailingFloor());
        etMailingBlock.setText(warrantyCache.getMailingBlock());
        etNameEstate.setText(warrantyCache.getMailingNameOfEstate());
        etNameBuilding.setText(warrantyCache.getMailingNameOfBuilding());
        etStreetNo.setText(warrantyCache.getMailingStreetNo());
        etStreetName.setText(warrantyCache.getMailingStreetName());
        etMailingExtraAddress.setText(warrantyCache.getMailingExtraAddress());
        mTvRegion.setText(warrantyCache.getMailingRegion());
        mTvDistrict.setText(warrantyCache.getMailingDistrict());

        districtId = warrantyCache.getMailingDistrictId();
        regionId = warrantyCache.getMailingRegionId();
        regions = null;
    }

    /**
     * Each id still at -1 is sent as 0. For example, with no model picked, modelNoId -1 is stored
     * as 0; brandId and productCategoryId are normally 0 or a real id already.
     */
    private void normalizeIds() {
        if (brandId == -1) {
            brandId = 0;
        }

        if (productCategoryId == -1) {
            productCategoryId = 0;
        }

        if (modelNoId == -1) {
            modelNoId = 0;
        }
    }

    /**
     * Writes the current form into the cache, including the sub-model list, then copies the
     * purchase-step values from the prior record and submits it as a draft. No required-field
     * check runs first.
     */
    private void saveDraft() {
        normalizeIds();

        warrantyCache.setErpBrandId(brandId);
        warrantyCache.setErpProductCategoryId(productCategoryId);
        // Model number and model name both come from the same field text.
        warrantyCache.setModelNo(etProductModelNo.getText().toString().trim());
        warrantyCache.setModelNoId(modelNoId);
        warrantyCache.setModelNoName(etProductModelNo.getText().toString().trim());
        warrantyCache.setSerialNo(etSerialNo.getText().toString().trim());

        warrantyCache.setChecked(checkedBox);
        // The asset address is read from the edit texts whose names say mailing; in this form they
        // are the asset address inputs.
        warrantyCache.setAssetFlat(etMailingRoom.getText().toString().trim());
        warrantyCache.setAssetFloor(etMailingFloor.getText().toString().trim());
        warrantyCache.setAssetBlock(etMailingBlock.getText().toString().trim());
        warrantyCache.setAssetNameOfEstate(etNameEstate.getText().toString().trim());
        warrantyCache.setAssetNameOfBuilding(etNameBuilding.getText().toString().trim());
        warrantyCache.setAssetStreetNo(etStreetNo.getText().toString().trim());
        warrantyCache.setAssetStreetName(etStreetName.getText().toString().trim());
        warrantyCache.setAssetExtraAddress(etMailingExtraAddress.getText().toString().trim());

        warrantyCache.setAssetDistrictId(districtId);
        warrantyCache.setAssetRegionId(regionId);

        buildSubModelList();

        if (AppConstants.isLoggedIn || AppConstants.isRememberMe) {
            if (invalidWarranty != null) {
                warrantyCache.setWarrantyId(invalidWarranty.getWarrantyId());
                warrantyCache.setPurchaseDate(invalidWarranty.getPurchaseDate());
                warrantyCache.setDealerId(invalidWarranty.getDealerId());
                warrantyCache.setPrice(invalidWarranty.getPrice());
                warrantyCache.setInvoiceNo(invalidWarranty.getInvoiceNo());
                warrantyCache.setCardNo(invalidWarranty.getGuaranteeRegistrationCardNo());


                warrantyCache.setPurchaseInvoiceId(invalidWarranty.getPurchaseInvoiceId());
                warrantyCache.setGuaranteeRegistrationCardId(invalidWarranty.getGuaranteeRegistrationCardId());
                warrantyCache.setProductPhotoId(invalidWarranty.getProductPhotoId());
            }
        }

        CommonUtils.submitWarranty(warrantyCache, this);
    }

    /**
     * Writes the same form fields as saveDraft, but without the prior record's purchase values,
     * then validates. The cache is updated even when validation fails.
     */
    private void saveAndContinue() {
        normalizeIds();

        warrantyCache.setErpBrandId(brandId);
        warrantyCache.setErpProductCategoryId(productCategoryId);
        warrantyCache.setModelNo(etProductModelNo.getText().toString().trim());
        warrantyCache.setModelNoId(modelNoId);
        warrantyCache.setModelNoName(etProductModelNo.getText().toString().trim());
        warrantyCache.setSerialNo(etSerialNo.getText().toString().trim());

        warrantyCache.setChecked(checkedBox);
        warrantyCache.setAssetFlat(etMailingRoom.getText().toString().trim());
        warrantyCache.setAssetFloor(etMailingFloor.getText().toString().trim());
        warrantyCache.setAssetBlock(etMailingBlock.getText().toString().trim());
        warrantyCache.setAssetNameOfEstate(etNameEstate.getText().toString().trim());
        warrantyCache.setAssetNameOfBuilding(etNameBuilding.getText().toString().trim());
        warrantyCache.setAssetStreetNo(etStreetNo.getText().toString().trim());
        warrantyCache.setAssetStreetName(etStreetName.getText().toString().trim());
        warrantyCache.setAssetExtraAddress(etMailingExtraAddress.getText().toString().trim());

        warrantyCache.setAssetDistrictId(districtId);
        warrantyCache.setAssetRegionId(regionId);

        buildSubModelList();

        validateForm();
    }

    /**
     * Brand, category, model, district and region must all have label text, and at least one of
     * estate name, building name or street name must be filled. For example, a building name alone
     * passes the address check, while flat, floor and block alone do not.
     */
    private void validateForm() {
        String address1 = etNameEstate.getText().toString().trim();
        String address2 = etNameBuilding.getText().toString().trim();
        String address3 = etStreetName.getText().toString().trim();
        boolean isAddress1Valid = CommonUtils.isNotEmpty(address1);
        boolean isAddress2Valid = CommonUtils.isNotEmpty(address2);
        boolean isAddress3Valid = CommonUtils.isNotEmpty(address3);

        // Checks the shown label text, not the ids, so a preselected label from a prior record
        // counts as filled.
        if (TextUtils.isEmpty(mTvBrand.getText().toString().trim()) || TextUtils.isEmpty(mTvProduct.getText().toString().trim()) || TextUtils.isEmpty(etProductModelNo.getText().toString().trim()) ||
                TextUtils.isEmpty(mTvDistrict.getText().toString().trim()) || TextUtils.isEmpty(mTvRegion.getText().toString().trim())) {
            CommonUtils.showErrorDialog(WarrantyRegistrationProductActivity.this, AppConstants.sessionExpiredCode, getResources().getString(R.string.change_request_error_title),
                    getResources().getString(R.string.register_null), getResources().getString(R.string.splash_dialog_ok));
            return;

        } else if (!isAddress1Valid && !isAddress2Valid && !isAddress3Valid) {
            CommonUtils.showErrorDialog(WarrantyRegistrationProductActivity.this, AppConstants.sessionExpiredCode, getResources().getString(R.string.change_request_error_title),
                    getResources().getString(R.string.address_null_msg), getResources().getString(R.string.splash_dialog_ok));
            return;

        }


        if (subModelRows != null && subModelRows.size() > 0) {
            openPurchaseStep();
        } else {
            openPurchaseStep();
        }
    }

    /**
     * Passes the cache on as "fromTwoData" and, for logged-in or remembered users, the prior
     * record under its original key.
     */
    private void openPurchaseStep() {
        Bundle bn = new Bundle();
        if (AppConstants.isLoggedIn || AppConstants.isRememberMe) {
            bn.putSerializable("warrantyStatusListInvalid", invalidWarranty);
        }
        bn.putSerializable("fromTwoData", warrantyCache);
        ActivityUtils.startActivityWithExtras(this, bn, WarrantyRegistrationPurchaseActivity.class);
    }

    /**
     * Locks or unlocks every address edit text and the district and region pickers together.
     */
    private void setAddressEditable(boolean enable) {
        etMailingRoom.setFocusableInTouchMode(enable);
        etMailingRoom.setFocusable(enable);
        etMailingRoom.setClickable(enable);

        etMailingFloor.setFocusableInTouchMode(enable);
        etMailingFloor.setFocusable(enable);
        etMailingFloor.setClickable(enable);

        etMailingBlock.setFocusableInTouchMode(enable);
        etMailingBlock.setFocusable(enable);
        etMailingBlock.setClickable(enable);

        etNameEstate.setFocusableInTouchMode(enable);
        etNameEstate.setFocusable(enable);
        etNameEstate.setClickable(enable);

        etNameBuilding.setFocusableInTouchMode(enable);
        etNameBuilding.setFocusable(enable);
        etNameBuilding.setClickable(enable);

        etStreetNo.setFocusableInTouchMode(enable);
        etStreetNo.setFocusable(enable);
        etStreetNo.setClickable(enable);

        etStreetName.setFocusableInTouchMode(enable);
        etStreetName.setFocusable(enable);
        etStreetName.setClickable(enable);

        etMailingExtraAddress.setFocusableInTouchMode(enable);
        etMailingExtraAddress.setFocusable(enable);
        etMailingExtraAddress.setClickable(enable);

        mTvDistrict.setEnabled(enable);
        mTvDistrict.setClickable(enable);
        mTvDistrict.setFocusable(enable);

        mTvRegion.setEnabled(enable);
        mTvRegion.setClickable(enable);
        mTvRegion.setFocusable(enable);

        // Unlocking reloads the districts from level 1, which then reloads the regions. When a
        // prior record exists, that reload sets the district and region back to the record's
        // values.
        if (enable) {
            loadDistricts(AppConstants.mailingDistrictKey, 0, "", 1);
        }
    }

    /**
     * Prefills the form from the prior record for logged-in or remembered users. prevModelNoId is
     * not set here, so picking the same model later still triggers a state-1 fetch.
     */
    private void fillFromWarranty() {
        if (AppConstants.isLoggedIn || AppConstants.isRememberMe) {
            if (invalidWarranty != null) {
                // A model id of 0 means the record has no model, so no sub-model fetch is started.
                if (invalidWarranty.getModelNoId() != 0) {
                    modelNoId = invalidWarranty.getModelNoId();
                    loadModelNumbers(2, invalidWarranty.getModelNoId());
                }

                etSerialNo.setText(invalidWarranty.getSerialNo());
                etProductModelNo.setText(invalidWarranty.getModelNo());
                etMailingRoom.setText(invalidWarranty.getAssetFlat());
                etMailingFloor.setText(invalidWarranty.getAssetFloor());
                etMailingBlock.setText(invalidWarranty.getAssetBlock());
                etNameEstate.setText(invalidWarranty.getAssetNameOfEstate());
                etNameBuilding.setText(invalidWarranty.getAssetNameOfBuilding());
                etStreetNo.setText(invalidWarranty.getAssetStreetNo());
                etStreetName.setText(invalidWarranty.getAssetStreetName());
                etMailingExtraAddress.setText(invalidWarranty.getAssetExtraAddress());
            }

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Clears the static slots before teardown so they do not leak into the next registration.
     */
    @Override
    protected void onDestroy() {
        resetModelSelection();
        hideProgress();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the model picker are handled. A cancelled pick leaves the form as it
        // was.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            String modelNoName;
            if (data != null) {
                modelNoName = data.getStringExtra("model_no");
                // A missing id gives -1. For example, with prevModelNoId -1, picking id 42 resets
                // the slots, stores 42 and fetches in state 1; picking 42 again changes nothing; a
                // result with no id resets the rows and leaves modelNoId at -1.
                modelNoId = data.getIntExtra("model_no_id", -1);

                etProductModelNo.setText(modelNoName);

                if (modelNoId != -1) {
                    if (prevModelNoId != modelNoId) {
                        resetModelSelection();
                        prevModelNoId = modelNoId;
                        loadModelNumbers(1, modelNoId);
                    }
                } else {
                    resetModelSelection();
                }
            } else {
                resetModelSelection();
            }


        }
    }

    /**
     * Empties the row and item lists in place without touching the static slots. The adapter still
     * holds the same list objects until the next setData.
     */
    private void clearModelLists() {
        if (subModelRows != null) {
            subModelRows.clear();
        }

        if (modelItemNos != null) {
            modelItemNos.clear();
        }
    }

    /**
     * Puts the whole sub-model state back to empty: the five ids go to -1, the five strings to
     * empty, prevModelNoId to -1, and both row lists are cleared. subModelRows is never null, so
     * the adapter refresh and the hiding of the add, minus and title controls always run, which is
     * why subModelAdapter must already exist.
     */
    private void resetModelSelection() {
        prevModelNoId = -1;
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

        if (modelItemNos != null) {
            modelItemNos.clear();
        }

        if (subModelRows != null) {
            subModelRows.clear();
            subModelAdapter.setData(subModelRows, modelItemNos, modelNoList);
            tvAddIcon.setVisibility(View.GONE);
            mTvMinus.setVisibility(View.GONE);
            v_model_no_view.setVisibility(View.GONE);
            mTvSubModelTitle.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the picked sub-model id in the slot numbered by AppConstants.selectedSubModelSlot (1 to 5).
     * Any other value stores nothing, and a position at or past the end of modelNoList is ignored.
     */
    @Override
    public void onItemClick(int pos) {

        if (pos < modelNoList.size()) {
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
    }

    /**
     * Builds the cache's sub-model list from the five slots in AppConstants. The slot order is
     * fixed: subModelNoId1 goes with subModelSerialNo1, subModelNoId2 with subModelSerialNo2,
     * subModelNoId3 with subModelSerialNo3, subModelNoId4 with subModelSerialNo4, and subModelNoId5
     * with subModelSerialNo5. A slot at -1 is skipped. A slot whose string is empty still adds an entry,
     * just without a serial number. Example: if only slots 1 and 3 are set, the list has two
     * entries.
     */
    private void buildSubModelList() {

        // Cleared first, so repeated save or continue taps rebuild the list instead of appending
        // duplicates.
        if (subModelSelections != null) {
            subModelSelections.clear();
        }

        if (AppConstants.subModelNoId1 != -1) {
            SubModelNoList subModelNoVal = new SubModelNoList();
            subModelNoVal.setSubModelNoId(AppConstants.subModelNoId1);
            if (!TextUtils.isEmpty(AppConstants.subModelSerialNo1)) {
                subModelNoVal.setSerialNo(AppConstants.subModelSerialNo1);
            }

            subModelSelections.add(subModelNoVal);
        }

        if (AppConstants.subModelNoId2 != -1) {
            SubModelNoList subModelNoVal = new SubModelNoList();
            subModelNoVal.setSubModelNoId(AppConstants.subModelNoId2);
            if (!TextUtils.isEmpty(AppConstants.subModelSerialNo2)) {
                subModelNoVal.setSerialNo(AppConstants.subModelSerialNo2);
            }
            subModelSelections.add(subModelNoVal);
        }

        if (AppConstants.subModelNoId3 != -1) {
            SubModelNoList subModelNoVal = new SubModelNoList();
            subModelNoVal.setSubModelNoId(AppConstants.subModelNoId3);
            if (!TextUtils.isEmpty(AppConstants.subModelSerialNo3)) {
                subModelNoVal.setSerialNo(AppConstants.subModelSerialNo3);
            }
            subModelSelections.add(subModelNoVal);
        }

        if (AppConstants.subModelNoId4 != -1) {
            SubModelNoList subModelNoVal = new SubModelNoList();
            subModelNoVal.setSubModelNoId(AppConstants.subModelNoId4);
            if (!TextUtils.isEmpty(AppConstants.subModelSerialNo4)) {
                subModelNoVal.setSerialNo(AppConstants.subModelSerialNo4);
            }
            subModelSelections.add(subModelNoVal);
        }

        if (AppConstants.subModelNoId5 != -1) {
            SubModelNoList subModelNoVal = new SubModelNoList();
            subModelNoVal.setSubModelNoId(AppConstants.subModelNoId5);
            if (!TextUtils.isEmpty(AppConstants.subModelSerialNo5)) {
                subModelNoVal.setSerialNo(AppConstants.subModelSerialNo5);
            }
            subModelSelections.add(subModelNoVal);
        }
        warrantyCache.setSubModelIdList(subModelSelections);
    }

    @OnClick(R.id.tv_brand)
    public void onMTvBrandClicked() {
        // If no brands have loaded, the tap retries the load instead of opening an empty sheet.
        if (brands == null || brands.size() == 0) {
            loadBrands();
            return;
        }
        brandAdapter = new DropDownListAdapter(brandNames);
        final BottomSheetDialog dialog = DialogUtils.showBottomListDialog(this, brandAdapter, getString(R.string.service_appointment_select_brand));
        dialog.show();

        brandAdapter.setItemClickListener(new DropDownListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                // A new brand clears the category, model number and sub-model rows, since they
                // depended on the old brand, and then fetches the categories of the new brand.
                mTvBrand.setText(brandNames.get(pos));
                mTvProduct.setText("");
                etProductModelNo.setText("");
                productCategoryId = 0;
                modelNoId = -1;

                resetModelSelection();
                brandId = brands.get(pos).getId();
                brandIndex = pos;
                productCategoryId = 0;
                loadProducts();
                dialog.dismiss();
            }
        });
    }

    @OnClick(R.id.tv_product)
    public void onMTvProductClicked() {
        // If no categories have loaded, the tap retries the load for the current brandId.
        if (productCategories == null || productCategories.size() == 0) {
            loadProducts();
            return;
        }
        productAdapter = new DropDownListAdapter(productNames);
        final BottomSheetDialog dialog = DialogUtils.showBottomListDialog(this, productAdapter, getString(R.string.service_appointment_select_product));
        dialog.show();

        productAdapter.setItemClickListener(new DropDownListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                // Picking a category clears the model number and sub-model rows. No fetch starts
                // here; models are chosen through the model-number field, which is now enabled by
                // the non-zero id.
                productIndex = pos;
                productCategoryId = productCategories.get(pos).getId();

                mTvProduct.setText(productNames.get(pos));
                etProductModelNo.setText("");
                modelNoId = -1;
                resetModelSelection();
                dialog.dismiss();
            }
        });

    }

    @OnClick(R.id.tv_region)
    public void onMTvRegionClicked() {
        // Without a region list, a tap fetches regions only if a district is chosen; otherwise it
        // does nothing. In both cases the sheet opens only on a later tap.
        if (regions == null || regions.size() == 0) {
            if (!TextUtils.isEmpty(districtId)) {
                loadDistricts(AppConstants.mailingRegionKey, 0, districtId, 2);
            }
            return;
        }
        regionAdapter = new DropDownListAdapter(regionNames);
        final BottomSheetDialog dialog = DialogUtils.showBottomListDialog(this, regionAdapter, getString(R.string.service_appointment_select_district));
        dialog.show();

        regionAdapter.setItemClickListener(new DropDownListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                regionIndex = pos;
                regionId = regions.get(pos).getConfigId();
                mTvRegion.setText(regionNames.get(pos));

                dialog.dismiss();
            }
        });
    }

    @OnClick(R.id.tv_district)
    public void onMTvDistrictClicked() {
        if (districts == null || districts.size() == 0) {
            loadDistricts(AppConstants.mailingDistrictKey, 0, "", 1);
            return;
        }
        districtAdapter = new DropDownListAdapter(districtNames);
        // The district sheet is limited to a third of the screen height.
        final BottomSheetDialog dialog = DialogUtils.showBottomListDialog(this, districtAdapter, getString(R.string.service_appointment_select_region),
                ScreenUtils.getScreenHeight(this)/3, false, 0);
        dialog.show();

        districtAdapter.setItemClickListener(new DropDownListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                districtIndex = pos;
                // A new district makes the current region invalid, so the region text, id and list
                // are cleared before the regions of the new district are fetched.
                districtId = districts.get(pos).getConfigId();
                mTvDistrict.setText(districtNames.get(pos));
                mTvRegion.setText("");
                regionId = "";
                regions = null;

                dialog.dismiss();
                loadDistricts(AppConstants.mailingRegionKey, 0, districtId, 2);
            }
        });
    }

    @OnClick(R.id.tv_minus)
    public void onMTvMinusClicked() {
        CommonUtils.hideKeyboard(this);
        // At least one row is kept. For example, two rows become one and the minus button is
        // hidden, while with one row the tap removes nothing.
        if (subModelRows.size() > 1) {
            if (modelItemNos != null && modelItemNos.size() > 0) {
                subModelRows.remove(subModelRows.size() - 1);
                subModelAdapter.setData(subModelRows, modelItemNos, modelNoList);
            }
        }

        // Clears the slot numbered by selectedSubModelSlot, together with its paired string. The counter
        // is then lowered, so the next tap clears the slot before it. This runs whether or not a
        // row was removed above.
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

        AppConstants.selectedSubModelSlot--;

        if (subModelRows.size() == 1) {
            mTvMinus.setVisibility(View.GONE);
        }

        // The add icon is shown again after every minus tap, since the row count is then below
        // five.
        tvAddIcon.setVisibility(View.VISIBLE);
    }

    /**
     * Called when editing in a sub-model row ends, and moves focus on to the first address field.
     */
    @Override
    public void onDone() {
        etMailingRoom.requestFocus();
    }
}
