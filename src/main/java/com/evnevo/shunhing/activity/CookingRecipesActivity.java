/*
 * Shows a two-column grid of cooking recipes fetched from the server for the brand, category and
 * model passed in the launching Intent, and lets the user bookmark a recipe or open it in
 * WebActivity. loadRecipes posts the filters as JSON and, on a non-empty response, replaces the
 * list, builds a new adapter and registers this activity for both its bookmark and item callbacks.
 * Pull-to-refresh is set up by setupRefresh only after a response arrives, and it reloads with the
 * same filters. A bookmark toggle flips the local flag only after the server call succeeds.
 * Returning from WebActivity with RESULT_OK reloads the list.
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
import com.evnevo.shunhing.api.ApiConfig;
import com.evnevo.shunhing.api.ApiManager;
import com.evnevo.shunhing.api.ResponseCallback;
import com.evnevo.shunhing.base.BaseActivity;
import com.evnevo.shunhing.model.BaseResponse;
import com.evnevo.shunhing.model.CookingRecipesDetailVo;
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

public class CookingRecipesActivity extends BaseActivity implements PositionCallback, ItemClickListener {

    @BindView(R.id.tvBack)
    STextView mTvBack;
    @BindView(R.id.rvContent)
    RecyclerView mRvContent;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.classHeader)
    ClassicsHeader mClassHeader;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.status_bar_view)
    View mStatusBarView;
    @BindView(R.id.rl_top_bar)
    RelativeLayout mRlTopBar;

    /**
     * Replaced by response.data on each successful load, so it can be null. Adapter positions
     * index into this list.
     */
    private List< CookingRecipesDetailVo > recipes = new ArrayList <>();
    /**
     * Stays null until the first non-empty response, which is why the click handlers check it
     * before use.
     */
    private CookingRecipesAdapter adapter;

    /**
     * The filters below come from the Intent once and are reused unchanged for every reload.
     * Missing int extras give 0, and a missing modelNoName extra gives null.
     */
    private int brandId = 0;
    private int productCategoryId = 0;
    private int modelNoId = 0;
    private String modelNoName = "";

    /**
     * Sent as searchBookMarked in every load request. Nothing in this class sets it to true.
     */
    private boolean searchBookMarked = false;

    @ Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cooking_recipes);
        ButterKnife.bind(this);
        registerActivity(this);

        // Sizes the spacer view to the system status bar height so the top bar is drawn below it.
        ViewGroup.LayoutParams layoutParams = mStatusBarView.getLayoutParams();
        layoutParams.height = ScreenUtils.getStatusBarHeight(this);
        mStatusBarView.setLayoutParams(layoutParams);

        if (getIntent() != null) {
            brandId = getIntent().getIntExtra("brandId", 0);
            productCategoryId = getIntent().getIntExtra("productCategoryId", 0);
            modelNoId = getIntent().getIntExtra("modelNoId", 0);
            modelNoName = getIntent().getStringExtra("modelNoName");
        }

        // The first load starts at once. Pull-to-refresh is not configured until its response
        // arrives.
        loadRecipes(brandId, productCategoryId, modelNoId, modelNoName, searchBookMarked, AppConstants.currentUser.getMemberId());
    }

    @OnClick(R.id.tvBack)
    public void onMTvBackClicked() {
        finish();
    }

    /**
     * Allows pull-down refresh only, with no load-more and no last-updated time in the header. It
     * runs after every error and every non-empty success, so the same kind of listener is set
     * again each time.
     */
    private void setupRefresh(){

        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(false);
        mClassHeader.setEnableLastTime(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadRecipes(brandId, productCategoryId, modelNoId, modelNoName, searchBookMarked, AppConstants.currentUser.getMemberId());
            }
        });
    }

    /**
     * Re-allows item and bookmark taps when the screen comes back, for example from WebActivity.
     * It is skipped before any non-empty load, when no adapter exists.
     */
    @ Override
    protected void onResume() {
        super.onResume();
        if(adapter != null){
            adapter.setItemClickEnabled(true);
            adapter.setBookmarkClickEnabled(true);
        }
    }

    /**
     * The parameters shadow the fields with the same names. The JSON body carries six keys and is
     * posted through fetchRecipes together with AppConstants.pendingAction. Any exception while
     * building the request is only printed.
     */
    private void loadRecipes(int brandId, int prodCatId, int modelNoId, String modelNoName, boolean searchBookMarked, int memberId) {
        showProgress();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("memberId", memberId);
            jsonObject.put("brandId", brandId);
            jsonObject.put("productCategoryId", prodCatId);
            jsonObject.put("modelNoId", modelNoId);
            jsonObject.put("modelNoName", modelNoName);
            jsonObject.put("searchBookMarked", searchBookMarked);
            RequestBody body = RequestBody.create(
                    MediaType.parse(ApiConfig.jsonContentType),
                    jsonObject.toString()
            );
            ApiManager.getInstance().fetchRecipes(new ResponseCallback< BaseResponse < List< CookingRecipesDetailVo >> >() {
                @ Override
                public void onSuccess(BaseResponse < List< CookingRecipesDetailVo >> response) {
                    // Ends the pull-refresh animation whether or not this load was started by a
                    // pull.
                    mRefreshLayout.finishRefresh();
                    // Empties the old list object, then points the field at the response data,
                    // which may be null.
                    recipes.clear();
                    hideProgress();
                    recipes = response.data;

                    // A null or empty result hides the whole refresh layout, grid included.
                    // setupRefresh is not called in this branch.
                    if(recipes == null || recipes.size() == 0){
                        mRefreshLayout.setVisibility(View.GONE);
                    }else{
                        mRefreshLayout.setVisibility(View.VISIBLE);
                        // A new adapter is built on every non-empty load, and it works on the same
                        // list object as the recipes field.
                        adapter = new CookingRecipesAdapter(recipes);
                        // With no current user, bookmark icons are hidden.
                        boolean isGuest = AppConstants.currentUser == null ? true : false;
                        adapter.setHideBookmark(isGuest);
                        // This activity handles both callbacks: onSelected toggles a bookmark and
                        // onItemClick opens the recipe.
                        adapter.setClickListeners(CookingRecipesActivity.this, CookingRecipesActivity.this);
                        mRvContent.setAdapter(adapter);
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(CookingRecipesActivity.this, 2);
                        mRvContent.setLayoutManager(gridLayoutManager);
                        setupRefresh();
                    }
                }

                @ Override
                public void onError(String message, int statusCode) {
                    // On failure the refresh is still configured, so the user can pull to retry
                    // after dismissing the dialog.
                    mRefreshLayout.finishRefresh();
                    hideProgress();
                    setupRefresh();
                    CommonUtils.showErrorDialog(CookingRecipesActivity.this, statusCode, getResources().getString(R.string.change_request_error_title), message, getResources().getString(R.string.splash_dialog_ok));
                }
            }, AppConstants.pendingAction, body);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Position indexes into recipes. When offline, no request is sent. Otherwise the recipe id and
     * member id go to rateItem, and only on success is the local bookmark flag flipped and that
     * one cell redrawn.
     */
    private void toggleBookmark(int position) {

        if (!CommonUtils.isNetworkAvailable(this)) {
            showMessageRes(R.string.network_error);
            // Bookmark taps are turned back on here because no request will run to do it later.
            if(adapter != null){
                adapter.setBookmarkClickEnabled(true);
            }
            return;
        }
        showProgress();

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("recipesId", recipes.get(position).getRecipesId());
            jsonObject.put("memberId", AppConstants.currentUser.getMemberId());
            RequestBody body = RequestBody.create(MediaType.parse(ApiConfig.jsonContentType), jsonObject.toString());
            ApiManager.getInstance().rateItem(new ResponseCallback< BaseResponse < SuccessBoolean >> () {
                @ Override
                public void onSuccess(BaseResponse < SuccessBoolean > response) {
                    hideProgress();
                    // The flag is toggled locally instead of reloading the list, and the response
                    // body is not inspected.
                    boolean currentStatus = recipes.get(position).isIsBookMarked();
                    recipes.get(position).setIsBookMarked(!currentStatus);
                    if(adapter != null){
                        adapter.notifyItemChanged(position);
                        adapter.setBookmarkClickEnabled(true);
                    }
                }

                @ Override
                public void onError(String message, int statusCode) {
                    hideProgress();
                    // Status 500 replaces the message with a fixed system-error text. Status 502
                    // keeps the server message. Any other status blanks it; for example, 404 shows
                    // the dialog with an empty message.
                    if (statusCode == 500) {
                        message = getResources().getString(R.string.system_error_warranty_msg);
                    } else if (statusCode != 502) {
                        message = "";
                    }

                    if(adapter != null){
                        adapter.setBookmarkClickEnabled(true);
                    }
                    CommonUtils.showErrorDialog(CookingRecipesActivity.this, statusCode, getResources().getString(R.string.change_request_error_title), message, getResources().getString(R.string.system_error_btn_warranty_txt));
                }
            }, AppConstants.pendingAction, body);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * screenPos is ignored, and only the list position drives the toggle.
     */
    @ Override
    public void onSelected(int position, int screenPos) {
        toggleBookmark(position);
    }

    @Override
    public void onItemClick(int position) {

        // Passes the recipe URL, its product name as the title, a source tag and the whole recipe
        // object. Request code 513 is matched in onActivityResult, and the zero transitions switch
        // off the animation.
        Intent intent = new Intent(this, WebActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", recipes.get(position).getRecipesUrl());
        bundle.putString("title", recipes.get(position).getProductName());
        bundle.putString("from", "Cooking_Recipes");
        bundle.putSerializable("recipes", recipes.get(position));
        intent.putExtras(bundle);
        startActivityForResult(intent, 513);
        overridePendingTransition(0,0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or other results leave the list as it is. Only RESULT_OK for request 513
        // triggers a reload with the stored filters.
        if (resultCode != RESULT_OK) {
            return;
        }

        if (requestCode == 513){
            loadRecipes(brandId, productCategoryId, modelNoId, modelNoName, searchBookMarked, AppConstants.currentUser.getMemberId());
        }
    }
}
