/*
 * Lets the user choose filter criteria (asset type or bookmark flag, brand, product category and
 * model number) and returns them as result extras. onCreate restores the previous choice from the
 * launching Intent and picks a mode from the "type" extra: mode 0 shows the asset-type row and
 * loads asset types and brands, while any other value shows the bookmark row and loads brands
 * through calls that also take the type. Picking a brand clears the product and model and fetches
 * that brand's products. The model comes back from ModelNoListActivity through onActivityResult,
 * and Done copies the shared selection fields into the result Intent.
 */
package com.evnevo.shunhing.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evnevo.shunhing.R;
import com.evnevo.shunhing.AppConstants;
import com.evnevo.shunhing.api.ApiConfig;
import com.evnevo.shunhing.api.ApiManager;
import com.evnevo.shunhing.api.ResponseCallback;
import com.evnevo.shunhing.adapter.DropDownListAdapter;
import com.evnevo.shunhing.util.CommonUtils;
import com.evnevo.shunhing.util.DialogUtils;
import com.evnevo.shunhing.util.ScreenUtils;
import com.evnevo.shunhing.util.Logger;
import com.evnevo.shunhing.base.BaseActivity;
import com.evnevo.shunhing.model.BaseResponse;
import com.evnevo.shunhing.model.BrandList;
import com.evnevo.shunhing.model.WarrantyType;
import com.evnevo.shunhing.ui.widgets.STextView;
import com.rey.material.app.BottomSheetDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class FilterActivity extends BaseActivity {

    @BindView(R.id.status_bar_view)
    View mStatusBarView;
    @BindView(R.id.tvBack)
    STextView mTvBack;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.tvReset)
    TextView mTvReset;
    @BindView(R.id.rl_top_bar)
    RelativeLayout mRlTopBar;
    @BindView(R.id.tvAssetType)
    TextView mTvAssetType;
    @BindView(R.id.tv_brand_name)
    TextView mTvBrandName;
    @BindView(R.id.tvBrand)
    TextView mTvBrand;
    @BindView(R.id.tv_category)
    TextView mTvCategory;
    @BindView(R.id.tvProduct)
    TextView mTvProduct;
    @BindView(R.id.tv_product_model_no)
    TextView mTvProductModelNo;
    @BindView(R.id.et_product_model_no)
    TextView mEtProductModelNo;
    @BindView(R.id.btnDone)
    Button mBtnDone;
    @BindView(R.id.layoutAssetType)
    LinearLayout mLayoutAssetType;
    @BindView(R.id.layoutBookmark)
    LinearLayout mLayoutBookmark;
    @BindView(R.id.textView11)
    TextView mTextView11;
    @BindView(R.id.tvBookmark)
    STextView mTvBookmark;

    /**
     * Asset types from the last successful fetch, in the same order as assetTypeNames, so one
     * dialog position gives both the label and the config id.
     */
    private List<WarrantyType> warrantyTypes = new ArrayList<>();
    private List<String> assetTypeNames = new ArrayList<>();
    /**
     * Config id of the chosen asset type, where empty means none is chosen; it is returned only in
     * mode 0.
     */
    private String assetTypeId = "";

    private DropDownListAdapter assetTypeAdapter;

    /**
     * 0 selects the asset-type mode with fetchBrands and fetchBrandsFiltered; any other value
     * selects the bookmark mode, whose brand and product calls are also passed this value.
     */
    private int filterType;
    private boolean bookmarked;

    /**
     * Each list of items is kept in step with its name list, because a click position in a dialog
     * is used to index both.
     */
    private List<BrandList> brands = new ArrayList<>();
    private List<String> brandNames = new ArrayList<>();
    private List<BrandList> products = new ArrayList<>();
    private List<String> productNames = new ArrayList<>();

    private DropDownListAdapter brandAdapter;
    private DropDownListAdapter productAdapter;

    /**
     * Selected ids, where 0 means nothing is selected. Choosing a brand clears the product and
     * model, and choosing a product clears the model, so a model always belongs to the current
     * product category.
     */
    private int brandId = 0;
    private int productCategoryId = 0;
    private int modelNoId = 0;
    private String modelNoName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter);
        ButterKnife.bind(this);
        registerActivity(this);

        // Gives the placeholder view the height of the status bar so the top bar is drawn below
        // it.
        ViewGroup.LayoutParams layoutParams = mStatusBarView.getLayoutParams();
        layoutParams.height = ScreenUtils.getStatusBarHeight(this);
        mStatusBarView.setLayoutParams(layoutParams);

        // Int extras fall back to 0, meaning nothing restored, while assetTypeId and modelNoName
        // stay null when the caller did not pass them.
        if (getIntent() != null) {
            filterType = getIntent().getIntExtra("type", 0);
            assetTypeId = getIntent().getStringExtra("assetTypeId");
            brandId = getIntent().getIntExtra("brandId", 0);
            productCategoryId = getIntent().getIntExtra("productCategoryId", 0);
            modelNoId = getIntent().getIntExtra("modelNoId", 0);
            modelNoName = getIntent().getStringExtra("modelNoName");
            bookmarked = getIntent().getBooleanExtra("isBookmark", false);
        }

        if (filterType == 0) {
            mLayoutAssetType.setVisibility(View.VISIBLE);
            mLayoutBookmark.setVisibility(View.GONE);
            loadAssetTypes("MyAssetType", "");
            loadBrands();
        } else {
            mLayoutAssetType.setVisibility(View.GONE);
            // The bookmark option is offered only to a logged-in user; without one the flag is
            // forced to false, so a true extra from the caller is never returned.
            if (AppConstants.currentUser != null) {
                mLayoutBookmark.setVisibility(View.VISIBLE);
                if (bookmarked) {
                    mTvBookmark.setText(getResources().getString(R.string.icon_check_box_on));
                    mTvBookmark.setTextColor(getResources().getColor(R.color.splash_dialog_btn));
                }
            } else {
                bookmarked = false;
                mLayoutBookmark.setVisibility(View.GONE);
            }
            loadBrandsByType();
        }

        // With no brand there is no product list to load, so the product field stays disabled
        // until a brand is picked in the brand dialog.
        if (brandId == 0) {
            mTvProduct.setEnabled(false);
        }

        if (!TextUtils.isEmpty(modelNoName)) {
            mEtProductModelNo.setText(modelNoName);
        }
    }

    /**
     * Posts {type, parentId} as JSON and, on success, replaces warrantyTypes and rebuilds
     * assetTypeNames in the same order. If an assetTypeId was restored, the item whose config id
     * equals it has its value shown; for example a restored id "A1" and a returned item with
     * config id "A1" put that item's value in the field. With no network it shows a message and
     * sends nothing.
     */
    private void loadAssetTypes(String type, String parentId) {
        if (!CommonUtils.isNetworkAvailable(this)) {
            showMessageRes(R.string.network_error);
            return;
        }
        showProgress();

        try {
            JSONObject jsObj = new JSONObject();
            jsObj.put("type", type);
            jsObj.put("parentId", parentId);

            RequestBody body = RequestBody.create(MediaType.parse(ApiConfig.jsonContentType), jsObj.toString());
            ApiManager.getInstance().fetchWarrantyTypes(new ResponseCallback<BaseResponse<List<WarrantyType>>>() {
                @Override
                public void onSuccess(BaseResponse response) {
                    hideProgress();
                    assetTypeNames.clear();

                    warrantyTypes = (List<WarrantyType>) response.data;
                    String assetType = "";
                    for (int i = 0; i < warrantyTypes.size(); i++) {
                        assetTypeNames.add(warrantyTypes.get(i).getValue());

                        if (!TextUtils.isEmpty(assetTypeId)) {
                            if (assetTypeId.equals(warrantyTypes.get(i).getConfigId())) {
                                assetType = warrantyTypes.get(i).getValue();
                            }
                        }
                    }

                    if (!TextUtils.isEmpty(assetTypeId) && !TextUtils.isEmpty(assetType)) {
                        mTvAssetType.setText(assetType);
                    }
                }

                @Override
                public void onError(String errorMessage, int errorCode) {
                    hideProgress();
                    CommonUtils.showErrorDialog(FilterActivity.this, errorCode, getResources().getString(R.string.change_request_error_title), errorMessage, getResources().getString(R.string.splash_dialog_ok));
                }
            }, AppConstants.pendingAction, body);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.tvBack)
    public void onMTvBackClicked() {
        finish();
    }

    /**
     * Clears the brand, product and model choice in both modes, plus the asset-type id in mode 0
     * or the bookmark flag and its icon in the other mode. The loaded lists are kept, and nothing
     * reaches the caller until Done is pressed.
     */
    @OnClick(R.id.tvReset)
    public void onMTvResetClicked() {
        brandId = 0;
        productCategoryId = 0;
        mTvBrand.setText("");
        mTvProduct.setText("");
        modelNoId = 0;
        modelNoName = "";
        mEtProductModelNo.setText("");
        mTvAssetType.setText("");

        if (filterType == 0) {
            assetTypeId = "";
        } else {
            bookmarked = false;
            mTvBookmark.setText(getResources().getString(R.string.icon_check_box_off));
            mTvBookmark.setTextColor(getResources().getColor(R.color.transparent_black));
        }
    }


    /**
     * If no asset types have loaded yet, a click only starts the fetch, and the user must click
     * again once it succeeds to see the list.
     */
    @OnClick(R.id.tvAssetType)
    public void onMTvAssetTypeClicked() {
        if (warrantyTypes.size() == 0) {
            loadAssetTypes("MyAssetType", "");
        } else {
            assetTypeAdapter = new DropDownListAdapter(assetTypeNames);
            final BottomSheetDialog bottomSheetDialog = DialogUtils.showBottomListDialog(this, assetTypeAdapter, getString(R.string.my_asset_filter_select_asset_type), ScreenUtils.getScreenWidth(this) / 3, false, 0);
            bottomSheetDialog.show();
            assetTypeAdapter.setItemClickListener(new DropDownListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    mTvAssetType.setText(assetTypeNames.get(position));
                    // The position indexes both assetTypeNames and warrantyTypes, which
                    // loadAssetTypes fills in the same order.
                    assetTypeId = warrantyTypes.get(position).getConfigId();
                    bottomSheetDialog.dismiss();
                }
            });
        }
    }

    @OnClick(R.id.tvBrand)
    public void onMTvBrandClicked() {
        if (brands == null || brands.size() == 0) {
            // Brands not loaded yet: fetch them instead of showing the list
            if (filterType == 0) {
                loadBrands();
            } else {
                loadBrandsByType();
            }
        } else {
            // The dialog is built from brandNames, so the position it reports also indexes brands.
            brandAdapter = new DropDownListAdapter(brandNames);
            final BottomSheetDialog bottomSheetDialog = DialogUtils.showBottomListDialog(FilterActivity.this, brandAdapter, getString(R.string.service_appointment_select_brand));
            bottomSheetDialog.show();
            brandAdapter.setItemClickListener(new DropDownListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    mTvBrand.setText(brandNames.get(position));
                    // A new brand makes the earlier product and model invalid, so they are cleared
                    // before the new brand's products are fetched.
                    brandId = brands.get(position).getId();
                    productCategoryId = 0;
                    modelNoId = 0;
                    modelNoName = "";
                    mTvProduct.setText("");
                    mTvProduct.setEnabled(true);
                    mEtProductModelNo.setText("");
                    bottomSheetDialog.dismiss();

                    // The product call must match the mode that loaded the brands.
                    if (filterType == 0) {
                        loadProducts();
                    } else {
                        loadProductsByType();
                    }
                }
            });
        }
    }


    /**
     * With no products loaded, a click fetches them for the current brandId instead of opening the
     * list.
     */
    @OnClick(R.id.tvProduct)
    public void onMTvProductClicked() {
        if (products == null || products.size() == 0) {
            if (filterType == 0) {
                loadProducts();
            } else {
                loadProductsByType();
            }

        } else {
            productAdapter = new DropDownListAdapter(productNames);
            final BottomSheetDialog bottomSheetDialog = DialogUtils.showBottomListDialog(FilterActivity.this, productAdapter, getString(R.string.service_appointment_select_product));
            bottomSheetDialog.show();
            productAdapter.setItemClickListener(new DropDownListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // A new product category makes the chosen model invalid, so the model id and
                    // name are cleared.
                    productCategoryId = products.get(position).getId();
                    modelNoId = 0;
                    modelNoName = "";
                    mTvProduct.setText(productNames.get(position));
                    mEtProductModelNo.setText("");
                    bottomSheetDialog.dismiss();
                }
            });
        }
    }


    /**
     * Fetches products for brandId and replaces products and productNames. When productCategoryId
     * was restored from the Intent, the name of the first product with that id is shown; with no
     * match, or an empty list, the field text is left as it was.
     */
    private void loadProducts() {
        if (!CommonUtils.isNetworkAvailable(this)) {
            showMessageRes(R.string.network_error);
            return;
        }
        showProgress();
        ApiManager.getInstance().fetchBrandsFiltered(new ResponseCallback<BaseResponse<List<BrandList>>>() {
            @Override
            public void onSuccess(BaseResponse response) {
                hideProgress();

                products = (List<BrandList>) response.data;
                productNames.clear();

                if (products.size() > 0) {
                    for (BrandList item : products) {
                        productNames.add(item.getName());
                    }

                    if (productCategoryId != 0) {
                        for (int i = 0; i < products.size(); i++) {
                            if (productCategoryId == products.get(i).getId()) {
                                mTvProduct.setText(products.get(i).getName());
                                return;
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(String errorMessage, int errorCode) {
                hideProgress();

                CommonUtils.showErrorDialog(FilterActivity.this, errorCode, getResources().getString(R.string.change_request_error_title), errorMessage, getResources().getString(R.string.splash_dialog_ok));
            }
        }, AppConstants.pendingAction, brandId);
    }

    /**
     * Same handling as loadProducts, but fetchBrandsByStatus is also passed filterType; this is
     * the call used in the non-zero mode.
     */
    private void loadProductsByType() {
        if (!CommonUtils.isNetworkAvailable(this)) {
            showMessageRes(R.string.network_error);
            return;
        }
        showProgress();
        ApiManager.getInstance().fetchBrandsByStatus(new ResponseCallback<BaseResponse<List<BrandList>>>() {
            @Override
            public void onSuccess(BaseResponse response) {
                hideProgress();

                products = (List<BrandList>) response.data;
                productNames.clear();

                if (products.size() > 0) {
                    for (BrandList item : products) {
                        productNames.add(item.getName());
                    }

                    if (productCategoryId != 0) {
                        for (int i = 0; i < products.size(); i++) {
                            if (productCategoryId == products.get(i).getId()) {
                                mTvProduct.setText(products.get(i).getName());
                                return;
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(String errorMessage, int errorCode) {
                hideProgress();
                Logger.logInfo(className, "---这里报错");
                CommonUtils.showErrorDialog(FilterActivity.this, errorCode, getResources().getString(R.string.change_request_error_title), errorMessage, getResources().getString(R.string.splash_dialog_ok));
            }
        }, AppConstants.pendingAction, brandId, filterType);
    }


    /**
     * Turns the model field back on each time the activity returns to the front, which pairs with
     * the disable step in the model click handler.
     */
    @Override
    protected void onResume() {
        super.onResume();

        mEtProductModelNo.setEnabled(true);

    }

    /**
     * Opens the model list only once a product category is chosen. The field's current text, if
     * any, goes along as searchWord, and request code 1006 is the one matched in onActivityResult.
     */
    @OnClick(R.id.et_product_model_no)
    public void onMEtProductModelNoClicked() {
        if (productCategoryId != 0) {
            // Disabled until onResume to prevent opening the list twice
            mEtProductModelNo.setEnabled(false);

            AppConstants.isNotificationChanged = false;
            Intent intent = new Intent(FilterActivity.this, ModelNoListActivity.class);
            intent.putExtra("erpProductCategoryId", productCategoryId);
            intent.putExtra("filterType", filterType);
            if (mEtProductModelNo.getText() != null && !TextUtils.isEmpty(mEtProductModelNo.getText().toString())) {
                intent.putExtra("searchWord", mEtProductModelNo.getText().toString());
            }
            startActivityForResult(intent, 1006);
        }
    }


    /**
     * Fetches brands for filterType and appends their names to brandNames. When brandId was
     * restored, it shows that brand's name and then calls loadProductsByType, so the restored
     * product category can be shown too.
     */
    private void loadBrandsByType() {
        if (!CommonUtils.isNetworkAvailable(this)) {
            showMessageRes(R.string.network_error);
            return;
        }
        showProgress();
        ApiManager.getInstance().fetchBrandsByType(new ResponseCallback<BaseResponse<List<BrandList>>>() {
            @Override
            public void onSuccess(BaseResponse response) {
                hideProgress();

                brands = (List<BrandList>) response.data;

                if (brands.size() > 0) {
                    for (BrandList item : brands) {
                        brandNames.add(item.getName());
                    }

                    if (brandId != 0) {
                        for (int i = 0; i < brands.size(); i++) {
                            if (brandId == brands.get(i).getId()) {
                                mTvBrand.setText(brands.get(i).getName());
                                loadProductsByType();
                                return;
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(String errorMessage, int errorCode) {
                hideProgress();

                CommonUtils.showErrorDialog(FilterActivity.this, errorCode, getResources().getString(R.string.change_request_error_title), errorMessage, getResources().getString(R.string.splash_dialog_ok));
            }
        }, AppConstants.pendingAction, filterType);
    }


    /**
     * Mode-0 counterpart of loadBrandsByType: fetchBrands is not passed a type, and a restored
     * brand is followed by loadProducts instead.
     */
    private void loadBrands() {
        if (!CommonUtils.isNetworkAvailable(this)) {
            showMessageRes(R.string.network_error);
            return;
        }
        showProgress();
        ApiManager.getInstance().fetchBrands(new ResponseCallback<BaseResponse<List<BrandList>>>() {
            @Override
            public void onSuccess(BaseResponse response) {
                hideProgress();

                brands = (List<BrandList>) response.data;

                if (brands.size() > 0) {
                    for (BrandList item : brands) {
                        brandNames.add(item.getName());
                    }

                    if (brandId != 0) {
                        for (int i = 0; i < brands.size(); i++) {
                            if (brandId == brands.get(i).getId()) {
                                mTvBrand.setText(brands.get(i).getName());
                                loadProducts();
                                return;
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(String errorMessage, int errorCode) {
                hideProgress();

                CommonUtils.showErrorDialog(FilterActivity.this, errorCode, getResources().getString(R.string.change_request_error_title), errorMessage, getResources().getString(R.string.splash_dialog_ok));
            }
        }, AppConstants.pendingAction);
    }

    /**
     * Returns the current selection with RESULT_OK under the same keys onCreate reads; assetTypeId
     * is sent only in mode 0 and isBookmark only in the other mode.
     */
    @OnClick(R.id.btnDone)
    public void onMBtnDoneClicked() {
        Intent intent = new Intent();

        if (filterType == 0) intent.putExtra("assetTypeId", assetTypeId);
        intent.putExtra("brandId", brandId);
        intent.putExtra("productCategoryId", productCategoryId);
        intent.putExtra("modelNoId", modelNoId);
        intent.putExtra("modelNoName", modelNoName);

        if (filterType != 0) intent.putExtra("isBookmark", bookmarked);

        setResult(RESULT_OK, intent);

        finish();
    }

    /**
     * Takes the model picked in ModelNoListActivity for request 1006; any result other than
     * RESULT_OK leaves the previous model unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1006:
                    modelNoName = data.getStringExtra("model_no");
                    modelNoId = data.getIntExtra("model_no_id", 0);
                    mEtProductModelNo.setText(modelNoName);
                    break;
            }
        }
    }

    /**
     * Flips the flag and swaps the check-box icon text and colour to match, using the same two
     * states that onCreate and reset set.
     */
    @OnClick(R.id.tvBookmark)
    public void onMTvBookmarkClicked() {
        if (!bookmarked) {
            bookmarked = true;
            mTvBookmark.setText(getResources().getString(R.string.icon_check_box_on));
            mTvBookmark.setTextColor(getResources().getColor(R.color.splash_dialog_btn));
        } else {
            bookmarked = false;
            mTvBookmark.setText(getResources().getString(R.string.icon_check_box_off));
            mTvBookmark.setTextColor(getResources().getColor(R.color.transparent_black));
        }
    }
}
