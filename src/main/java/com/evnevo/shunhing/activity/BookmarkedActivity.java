/*
 * Shows the signed-in member's bookmarked e-manuals or cooking recipes in a two-column grid,
 * choosing which kind once in onCreate from the launching intent. Each load posts a JSON filter
 * with zero ids, an empty model name and searchBookMarked true, then builds a new adapter from the
 * response or swaps in the empty view. The activity is the click listener for both adapters. A
 * bookmark tap sends a toggle request and, on success, flips the local flag for that row only. An
 * item tap opens a viewer with request code 513, and an OK result from it reloads the whole list.
 */
package com.evnevo.shunhing.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evnevo.shunhing.AppConstants;
import com.evnevo.shunhing.R;
import com.evnevo.shunhing.adapter.CookingRecipesAdapter;
import com.evnevo.shunhing.adapter.EManualListAdapter;
import com.evnevo.shunhing.api.ApiConfig;
import com.evnevo.shunhing.api.ApiManager;
import com.evnevo.shunhing.api.ResponseCallback;
import com.evnevo.shunhing.base.BaseActivity;
import com.evnevo.shunhing.model.BaseResponse;
import com.evnevo.shunhing.model.CookingRecipesDetailVo;
import com.evnevo.shunhing.model.EManualDetailVo;
import com.evnevo.shunhing.model.SuccessBoolean;
import com.evnevo.shunhing.ui.callback.ItemClickListener;
import com.evnevo.shunhing.ui.callback.PositionCallback;
import com.evnevo.shunhing.ui.widgets.STextView;
import com.evnevo.shunhing.util.CommonUtils;
import com.evnevo.shunhing.util.ScreenUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements both adapter callbacks: onSelected receives bookmark-icon taps and onItemClick
 * receives taps on a row.
 */
public class BookmarkedActivity extends BaseActivity implements PositionCallback, ItemClickListener {

    @BindView(R.id.status_bar_view)
    View mStatusBarView;
    @BindView(R.id.tvBack)
    STextView mTvBack;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.rl_top_bar)
    RelativeLayout mRlTopBar;
    @BindView(R.id.rvContent)
    RecyclerView mRvContent;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rl_empty_view)
    RelativeLayout mRlEmptyView;
    @BindView(R.id.classHeader)
    ClassicsHeader mClassHeader;

    private EManualListAdapter eManualAdapter;
    private CookingRecipesAdapter cookingRecipesAdapter;

    private boolean showEManual = true; //true for e-manual, false for recipes
    /**
     * Each successful load replaces these lists rather than refilling them. The positions passed
     * to onSelected and onItemClick index into them.
     */
    private List<EManualDetailVo> eManualList = new ArrayList<>();
    private List<CookingRecipesDetailVo> recipesList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bookmarked);
        ButterKnife.bind(this);
        registerActivity(this);

        // Sizes the placeholder view to the status bar height so the top bar starts below the
        // system status bar.
        ViewGroup.LayoutParams layoutParams = mStatusBarView.getLayoutParams();
        layoutParams.height = ScreenUtils.getStatusBarHeight(this);
        mStatusBarView.setLayoutParams(layoutParams);

        // A "type" extra of 1 selects e-manuals. Any other value selects recipes, including an
        // extras bundle without the key, because getInt then returns 0. With no extras at all the
        // field keeps its default of true.
        if (getIntent() != null && getIntent().getExtras() != null) {
            if (getIntent().getExtras().getInt("type") == 1)
                showEManual = true;
            else
                showEManual = false;
        }

        // Calls getMemberId on AppConstants.currentUser without a null check, so a member must be
        // signed in before this screen opens.
        if (showEManual)
            loadEManuals(0, 0, 0, "", true, AppConstants.currentUser.getMemberId());
        else
            loadRecipes(0, 0, 0, "", true, AppConstants.currentUser.getMemberId());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Turns item and bookmark clicks back on for whichever adapter exists. Either adapter is
        // still null if its kind never had a non-empty load.
        if (eManualAdapter != null) {
            eManualAdapter.setItemClickEnabled(true);
            eManualAdapter.setBookmarkClickEnabled(true);
        }
        if (cookingRecipesAdapter != null) {
            cookingRecipesAdapter.setItemClickEnabled(true);
            cookingRecipesAdapter.setBookmarkClickEnabled(true);
        }
    }

    @OnClick(R.id.tvBack)
    public void onMTvBackClicked() {
        finish();
    }

    /**
     * Runs after every load outcome except an empty result. A pull-down repeats exactly the
     * request onCreate makes for the current kind.
     */
    private void setupRefresh() {
        mRefreshLayout.setEnableRefresh(true);//是否启用下拉刷新功能
        mRefreshLayout.setEnableLoadMore(false);//是否启用上拉加载功能
        // Hides the header's last-refresh time text.
        mClassHeader.setEnableLastTime(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (showEManual)
                    loadEManuals(0, 0, 0, "", true, AppConstants.currentUser.getMemberId());
                else
                    loadRecipes(0, 0, 0, "", true, AppConstants.currentUser.getMemberId());
            }
        });
    }

    /**
     * Every caller passes brandId, categoryId and modelId 0, modelNo "" and searchBookMarked true,
     * so only memberId varies between calls.
     */
    private void loadEManuals(int brandId, int categoryId, int modelId, String modelNo, boolean searchBookMarked, int memberId) {
        showProgress();

        try {
            JSONObject json = new JSONObject();
            json.put("memberId", memberId);
            json.put("brandId", brandId);
            json.put("productCategoryId", categoryId);
            json.put("modelNoId", modelId);
            json.put("modelNoName", modelNo);
            json.put("searchBookMarked", searchBookMarked);

            // The JSON object is sent as its string form, with the media type taken from
            // ApiConfig.jsonContentType.
            RequestBody requestBody = RequestBody.create(MediaType.parse(ApiConfig.jsonContentType), json.toString());

            ApiManager.getInstance().fetchEManuals(new ResponseCallback<BaseResponse<List<EManualDetailVo>>>() {
                @Override
                public void onSuccess(BaseResponse response) {
                    // Ends the pull-down animation first, because this callback also answers
                    // refreshes started from the listener set in setupRefresh.
                    mRefreshLayout.finishRefresh();
                    eManualList.clear();
                    hideProgress();

                    // The field is replaced by the response data. A null data value makes
                    // eManualList null and takes the empty branch below.
                    eManualList = (List<EManualDetailVo>) response.data;
                    if (eManualList != null && eManualList.size() != 0) {
                        mRlEmptyView.setVisibility(View.GONE);
                        mRefreshLayout.setVisibility(View.VISIBLE);

                        // A new adapter is built on each non-empty load instead of updating the
                        // old one, so later notifyItemChanged calls reach this adapter and this
                        // list.
                        eManualAdapter = new EManualListAdapter(eManualList);
                        // Hides bookmark icons when no member is signed in. onSelected also
                        // ignores bookmark taps in that case.
                        eManualAdapter.setHideBookmark(AppConstants.currentUser == null);
                        eManualAdapter.setClickListeners(BookmarkedActivity.this, BookmarkedActivity.this);
                        mRvContent.setAdapter(eManualAdapter);
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(BookmarkedActivity.this, 2);
                        mRvContent.setLayoutManager(gridLayoutManager);
                        // Only the non-empty path calls setupRefresh. The empty path hides the refresh
                        // layout entirely and shows the empty view instead.
                        setupRefresh();
                    } else {
                        mRefreshLayout.setVisibility(View.GONE);
                        mRlEmptyView.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onError(String msg, int responseCode) {
                    mRefreshLayout.finishRefresh();
                    hideProgress();
                    // setupRefresh is still called so the user can pull down to try again after the
                    // error dialog.
                    setupRefresh();
                    // Shows the server's message unchanged, unlike the bookmark toggles, which
                    // rewrite it by response code.
                    CommonUtils.showErrorDialog(BookmarkedActivity.this, responseCode, getResources().getString(R.string.change_request_error_title),
                            msg, getResources().getString(R.string.splash_dialog_ok));
                }
            }, AppConstants.pendingAction, requestBody);

        } catch (Exception e) {
            // A failure while building the JSON or the request body is only logged, and no
            // callback runs for it.
            e.printStackTrace();
        }
    }

    /**
     * Same request and result handling as loadEManuals, but it goes through fetchRecipes and fills
     * recipesList and cookingRecipesAdapter.
     */
    private void loadRecipes(int brandId, int categoryId, int modelId, String modelNo, boolean searchBookMarked, int memberId) {
        showProgress();
        try {
            JSONObject json = new JSONObject();
            json.put("memberId", memberId);
            json.put("brandId", brandId);
            json.put("productCategoryId", categoryId);
            json.put("modelNoId", modelId);
            json.put("modelNoName", modelNo);
            json.put("searchBookMarked", searchBookMarked);

            RequestBody requestBody = RequestBody.create(MediaType.parse(ApiConfig.jsonContentType), json.toString());
            ApiManager.getInstance().fetchRecipes(new ResponseCallback<BaseResponse<List<CookingRecipesDetailVo>>>() {
                @Override
                public void onSuccess(BaseResponse response) {
                    mRefreshLayout.finishRefresh();
                    recipesList.clear();
                    hideProgress();

                    recipesList = (List<CookingRecipesDetailVo>) response.data;
                    if (recipesList != null && recipesList.size() != 0) {
                        mRlEmptyView.setVisibility(View.GONE);
                        mRefreshLayout.setVisibility(View.VISIBLE);

                        cookingRecipesAdapter = new CookingRecipesAdapter(recipesList);
                        cookingRecipesAdapter.setHideBookmark(AppConstants.currentUser == null);
                        cookingRecipesAdapter.setClickListeners(BookmarkedActivity.this, BookmarkedActivity.this);
                        mRvContent.setAdapter(cookingRecipesAdapter);
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(BookmarkedActivity.this, 2);
                        mRvContent.setLayoutManager(gridLayoutManager);
                        setupRefresh();
                    } else {
                        mRefreshLayout.setVisibility(View.GONE);
                        mRlEmptyView.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onError(String msg, int responseCode) {
                    mRefreshLayout.finishRefresh();
                    hideProgress();
                    setupRefresh();
                    CommonUtils.showErrorDialog(BookmarkedActivity.this, responseCode, getResources().getString(R.string.change_request_error_title),
                            msg, getResources().getString(R.string.splash_dialog_ok));
                }
            }, AppConstants.pendingAction, requestBody);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * position indexes eManualList, the list the current adapter was built from.
     */
    private void toggleEManualBookmark(final int position) {
        // With no network the request is skipped and bookmark clicks are re-enabled at once, as
        // the success and error callbacks below also do.
        if (!CommonUtils.isNetworkAvailable(this)) {
            showMessageRes(R.string.network_error);
            if (eManualAdapter != null) eManualAdapter.setBookmarkClickEnabled(true);
            return;
        }
        showProgress();

        JSONObject json = new JSONObject();
        try {
            // The body names only the item and the member, with no target state. The new state is
            // derived locally on success by negating the current flag.
            json.put("eManualId", eManualList.get(position).getEManualId());
            json.put("memberId", AppConstants.currentUser.getMemberId());

            RequestBody requestBody = RequestBody.create(MediaType.parse(ApiConfig.jsonContentType), json.toString());

            ApiManager.getInstance().toggleFavorite(new ResponseCallback<BaseResponse<SuccessBoolean>>() {
                @Override
                public void onSuccess(BaseResponse response) {
                    hideProgress();
                    // Flips the cached flag instead of reloading the list. For example, a row with
                    // isBookMarked true becomes false and only that row is redrawn; it stays in
                    // the grid until the next load.
                    boolean isBookmark = eManualList.get(position).isIsBookMarked();
                    eManualList.get(position).setIsBookMarked(!isBookmark);
                    if (eManualAdapter != null) {
                        eManualAdapter.notifyItemChanged(position);
                        eManualAdapter.setBookmarkClickEnabled(true);
                    }
                }

                @Override
                public void onError(String msg, int responseCode) {
                    hideProgress();
                    // Chooses the dialog text by code. A 500 shows system_error_warranty_msg, a
                    // 502 keeps the server's msg, and any other code, for example 404, replaces
                    // the message with an empty string.
                    if (responseCode == 500)
                        msg = getResources().getString(R.string.system_error_warranty_msg);
                    else if (responseCode != 502)
                        msg = "";

                    // Re-enables bookmark clicks before the dialog appears, so the row can be
                    // tapped again.
                    if (eManualAdapter != null) eManualAdapter.setBookmarkClickEnabled(true);
                    CommonUtils.showErrorDialog(BookmarkedActivity.this, responseCode, getResources().getString(R.string.change_request_error_title),
                            msg, getResources().getString(R.string.system_error_btn_warranty_txt));
                }
            }, AppConstants.pendingAction, requestBody);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Mirrors toggleEManualBookmark for recipes, sending recipesId through ApiManager.rateItem
     * instead of toggleFavorite.
     */
    private void toggleRecipesBookmark(final int position) {
        if (!CommonUtils.isNetworkAvailable(this)) {
            showMessageRes(R.string.network_error);
            if (cookingRecipesAdapter != null) cookingRecipesAdapter.setBookmarkClickEnabled(true);
            return;
        }
        showProgress();

        JSONObject json = new JSONObject();
        try {
            json.put("recipesId", recipesList.get(position).getRecipesId());
            json.put("memberId", AppConstants.currentUser.getMemberId());

            RequestBody requestBody = RequestBody.create(MediaType.parse(ApiConfig.jsonContentType), json.toString());

            ApiManager.getInstance().rateItem(new ResponseCallback<BaseResponse<SuccessBoolean>>() {
                @Override
                public void onSuccess(BaseResponse response) {
                    hideProgress();
                    boolean isBookmark = recipesList.get(position).isIsBookMarked();
                    recipesList.get(position).setIsBookMarked(!isBookmark);
                    if (cookingRecipesAdapter != null) {
                        cookingRecipesAdapter.notifyItemChanged(position);
                        cookingRecipesAdapter.setBookmarkClickEnabled(true);
                    }
                }

                @Override
                public void onError(String msg, int responseCode) {
                    hideProgress();
                    if (responseCode == 500)
                        msg = getResources().getString(R.string.system_error_warranty_msg);
                    else if (responseCode != 502)
                        msg = "";

                    if (cookingRecipesAdapter != null) cookingRecipesAdapter.setBookmarkClickEnabled(true);
                    CommonUtils.showErrorDialog(BookmarkedActivity.this, responseCode, getResources().getString(R.string.change_request_error_title),
                            msg, getResources().getString(R.string.system_error_btn_warranty_txt));
                }
            }, AppConstants.pendingAction, requestBody);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //callback from adapter click listeners
    @Override
    public void onSelected(int position, int viewId) {
        // viewId is not read: any bookmark tap toggles that row, but only when a member is signed
        // in. Otherwise the tap does nothing.
        if (AppConstants.currentUser != null) {
            if (showEManual)
                toggleEManualBookmark(position);
            else
                toggleRecipesBookmark(position);
        }
    }

    @Override
    public void onItemClick(int position) {
        Bundle bundle = new Bundle();
        Intent intent;
        if (showEManual) {
            intent = new Intent(this, ViewPdfActivity.class);
            // The PDF address is AppConstants.fileDownloadUrl with the item's pdfId appended. The
            // title joins brand and product category with no separator.
            bundle.putString("pdfUrl", AppConstants.fileDownloadUrl + eManualList.get(position).getPdfId());
            bundle.putString("title", eManualList.get(position).getBrand() + eManualList.get(position).getProductCategory());
            bundle.putString("from", "E-Manual");
            // Passes the whole item as a Serializable alongside the plain strings.
            bundle.putSerializable("eManual", eManualList.get(position));
        } else {
            intent = new Intent(this, WebActivity.class);
            bundle.putString("url", recipesList.get(position).getRecipesUrl());
            bundle.putString("title", recipesList.get(position).getProductName());
            bundle.putString("from", "Cooking_Recipes");
            bundle.putSerializable("recipes", recipesList.get(position));
        }
        intent.putExtras(bundle);
        // 513 is the request code that onActivityResult checks. overridePendingTransition(0, 0)
        // turns off the opening animation.
        startActivityForResult(intent, 513);
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 513 reloads the list from the server. Any other result
        // keeps the current rows and any flags flipped locally.
        if (resultCode == RESULT_OK && requestCode == 513) {
            if (showEManual)
                loadEManuals(0, 0, 0, "", true, AppConstants.currentUser.getMemberId());
            else
                loadRecipes(0, 0, 0, "", true, AppConstants.currentUser.getMemberId());
        }
    }
}
