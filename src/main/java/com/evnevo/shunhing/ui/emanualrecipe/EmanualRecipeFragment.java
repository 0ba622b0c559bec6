/*
 * Shows a two-column grid of either e-manuals or cooking recipes, chosen by the "style" argument.
 * The list is fetched from the server with a filter made of brand, product category, model number
 * id and name, a bookmarked-only flag and the member id. onActivityCreated picks the mode and
 * calls initViews, which issues the first load. Each successful load replaces the list and builds
 * a fresh adapter, and a completed load wires pull-to-refresh to repeat the same query. Filter
 * values returned by the filter screen (request 512) are stored in fields and reused by every
 * later load, refresh and detail-screen return (request 513).
 */
package com.evnevo.shunhing.ui.emanualrecipe;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evnevo.shunhing.AppConstants;
import com.evnevo.shunhing.R;
import com.evnevo.shunhing.activity.BookmarkedActivity;
import com.evnevo.shunhing.activity.FilterActivity;
import com.evnevo.shunhing.activity.ViewPdfActivity;
import com.evnevo.shunhing.activity.WebActivity;
import com.evnevo.shunhing.adapter.CookingRecipesAdapter;
import com.evnevo.shunhing.adapter.EManualListAdapter;
import com.evnevo.shunhing.api.ApiConfig;
import com.evnevo.shunhing.api.ApiManager;
import com.evnevo.shunhing.api.ResponseCallback;
import com.evnevo.shunhing.base.BaseFragment;
import com.evnevo.shunhing.model.BaseResponse;
import com.evnevo.shunhing.model.CookingRecipesDetailVo;
import com.evnevo.shunhing.model.EManualDetailVo;
import com.evnevo.shunhing.model.SuccessBoolean;
import com.evnevo.shunhing.ui.callback.ItemClickListener;
import com.evnevo.shunhing.ui.callback.PositionCallback;
import com.evnevo.shunhing.util.CommonUtils;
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
 * Serves as its adapters' PositionCallback for bookmark taps (onSelected) and as their
 * ItemClickListener for item taps (onItemClick). Both are registered on each new adapter inside
 * the load callbacks.
 */
public class EmanualRecipeFragment extends BaseFragment implements PositionCallback, ItemClickListener {
    @BindView(R.id.rvContent)
    RecyclerView mRvContent;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.tv_my_asset_empty)
    TextView mTvMyAssetEmpty;

    @BindView(R.id.tv_my_asset_des)
    TextView mTvMyAssetDes;

    @BindView(R.id.tv_submit)
    TextView mTvSubmit;

    @BindView(R.id.rl_empty_view)
    RelativeLayout mRlEmptyView;

    @BindView(R.id.classHeader)
    ClassicsHeader mClassHeader;

    /**
     * Selects which list, adapter, endpoint and detail screen every branch uses. It defaults to
     * true, so a style other than "EMANUAL" or "RECIPE" behaves as e-manual mode with no title
     * set.
     */
    private boolean isEManual = true;

    private EManualListAdapter eManualAdapter;
    /**
     * Replaced by the server's list on each successful e-manual load. onItemClick and
     * toggleEManualBookmark index into it, so its positions must match the adapter built from the
     * same list.
     */
    private List<EManualDetailVo> eManualList = new ArrayList<>();

    private CookingRecipesAdapter recipeAdapter;
    private List<CookingRecipesDetailVo> recipeList = new ArrayList<>();

    /**
     * Filter state, where all zeros, an empty name and false mean no filter. onActivityResult
     * overwrites these fields from the filter screen, and onMTvSubmitClicked resets them.
     */
    private String modelNoName = "";
    private boolean bookmarkedOnly;
    private int brandId = 0;
    private int productCategoryId = 0;
    private int modelNoId = 0;
    /**
     * Filled from the current user in initViews only. It stays 0 when nobody is signed in, and
     * that 0 is then sent as memberId.
     */
    private int memberId = 0;

    /**
     * Stores the mode in the fragment's arguments.
     */
    public static EmanualRecipeFragment newInstance(String style) {
        EmanualRecipeFragment fragment = new EmanualRecipeFragment();
        Bundle args = new Bundle();
        // Read back in onActivityCreated, which recognises "EMANUAL" and "RECIPE".
        args.putString("style", style);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onMenuIconClick() {
        super.onMenuIconClick();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A missing argument falls back to "", which matches neither branch.
        String style = getArguments().getString("style", "");
        if (style.equals("EMANUAL")) {
            isEManual = true;
            setTitleText(context.getString(R.string.e_manual_title));
        } else if (style.equals("RECIPE")) {
            isEManual = false;
            setTitleText(context.getString(R.string.recipe_title));
        }
        // The bookmark shortcut is shown only to a signed-in user, and onBookmarkClick checks for
        // a user again.
        showView(toolbarContainer);
        showRightButton();
        if (AppConstants.currentUser != null) {
            showBookmark();
        } else {
            hideBookmark();
        }
        // Must run after the mode is set, because initViews branches on isEManual.
        initViews();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the layout named by getLayoutId. Binding here must happen before
        // onActivityCreated, whose load callbacks touch the bound views.
        View v = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, v);
        return v;
    }

    private void initViews() {
        if (AppConstants.currentUser != null) {
            // memberId is read only here, so the user current at creation is used for every later
            // query.
            memberId = AppConstants.currentUser.getMemberId();
        }
        if (isEManual) {
            loadEManuals(brandId, productCategoryId, modelNoId, modelNoName, bookmarkedOnly, memberId);
        } else {
            loadRecipes(brandId, productCategoryId, modelNoId, modelNoName, bookmarkedOnly, memberId);
        }
    }

    /**
     * Enables pull-down refresh only, with no load-more, and hides the header's last-update time;
     * the listener re-runs the current query from the filter fields. It is called from the load
     * callbacks after a load with items or an error, but not after an empty result, so
     * pull-to-refresh is not wired before that point. Calling it again just replaces the listener.
     */
    private void setupRefresh() {
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(false);
        mClassHeader.setEnableLastTime(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if (isEManual) {
                    loadEManuals(brandId, productCategoryId, modelNoId, modelNoName, bookmarkedOnly, memberId);
                } else {
                    loadRecipes(brandId, productCategoryId, modelNoId, modelNoName, bookmarkedOnly, memberId);
                }

            }
        });
    }

    /**
     * Re-enables the toolbar buttons that onRightButtonClick and onBookmarkClick disable before
     * starting another activity, so they become tappable again on return. The adapter click flags
     * are re-enabled for whichever adapters exist.
     */
    @Override
    public void onResume() {
        super.onResume();
        rightButton.setEnabled(true);
        bookmarkIcon.setEnabled(true);
        if (eManualAdapter != null) {
            eManualAdapter.setItemClickEnabled(true);
            eManualAdapter.setBookmarkClickEnabled(true);
        }
        if (recipeAdapter != null) {
            recipeAdapter.setItemClickEnabled(true);
            recipeAdapter.setBookmarkClickEnabled(true);
        }
    }

    /**
     * Does the same re-enabling as onResume, for when the fragment is shown or hidden instead of
     * resumed.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        rightButton.setEnabled(true);
        bookmarkIcon.setEnabled(true);
        if (eManualAdapter != null) {
            eManualAdapter.setItemClickEnabled(true);
            eManualAdapter.setBookmarkClickEnabled(true);
        }
        if (recipeAdapter != null) {
            recipeAdapter.setItemClickEnabled(true);
            recipeAdapter.setBookmarkClickEnabled(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_emanual_recipe;
    }

    @Override
    public String getScreenName() {
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled result changes nothing.
        if (resultCode == Activity.RESULT_OK) {
            // Request 512 comes from onRightButtonClick (the filter screen). Each extra falls back
            // to its no-filter default when absent, and a missing modelNoName gives null, which
            // TextUtils.isEmpty treats as empty.
            if (requestCode == 512 && data != null) {
                brandId = data.getIntExtra("brandId", 0);
                productCategoryId = data.getIntExtra("productCategoryId", 0);
                modelNoId = data.getIntExtra("modelNoId", 0);
                modelNoName = data.getStringExtra("modelNoName");
                bookmarkedOnly = data.getBooleanExtra("isBookmark", false);

                //show filtered query or search result
                if (brandId == 0 && productCategoryId == 0 && modelNoId == 0 && TextUtils.isEmpty(modelNoName)
                        && !bookmarkedOnly) {//with empty filter
                    if (isEManual) {
                        setTitleText(context.getString(R.string.e_manual_title));
                    } else {
                        setTitleText(context.getString(R.string.recipe_title));
                    }
                } else {//with filter or search
                    // Reached when any filter value is set. For example, brandId 3 with everything
                    // else at its default fails the all-empty test and gets the filtered-result
                    // title, while all defaults restore the mode's own title.
                    setTitleText(context.getString(R.string.e_manual_filtered_result));
                }

                if (isEManual) {
                    loadEManuals(brandId, productCategoryId, modelNoId, modelNoName, bookmarkedOnly, memberId);
                } else {
                    loadRecipes(brandId, productCategoryId, modelNoId, modelNoName, bookmarkedOnly, memberId);
                }
            } else if (requestCode == 513) {
                if (isEManual) {
                    loadEManuals(brandId, productCategoryId, modelNoId, modelNoName, bookmarkedOnly, memberId);
                } else {
                    loadRecipes(brandId, productCategoryId, modelNoId, modelNoName, bookmarkedOnly, memberId);
                }
            }
        }
    }

    @Override
    protected void onBookmarkClick() {
        if (AppConstants.currentUser != null) {
            // Stays disabled until onResume or onHiddenChanged re-enables it.
            bookmarkIcon.setEnabled(false);
            Intent intent = new Intent(getActivity(), BookmarkedActivity.class);
            Bundle bundle = new Bundle();
            if (isEManual) {
                // The type extra tells BookmarkedActivity which list to use: 1 for e-manuals and 2
                // for recipes, the same codes onRightButtonClick sends to the filter screen.
                bundle.putInt("type", 1);
            } else {
                bundle.putInt("type", 2);
            }
            intent.putExtras(bundle);
            startActivity(intent);
            // Passing 0 for both animations switches off the activity transition.
            getActivity().overridePendingTransition(0, 0);
        }
    }

    @Override
    protected void onRightButtonClick() {
        rightButton.setEnabled(false);
        Intent intent = new Intent(getActivity(), FilterActivity.class);
        Bundle bundle = new Bundle();
        if (isEManual) {
            bundle.putInt("type", 1);
        } else {
            bundle.putInt("type", 2);
        }
        // The current filter is passed so the filter screen starts from it. The result comes back
        // through onActivityResult with request code 512.
        bundle.putInt("brandId", brandId);
        bundle.putInt("productCategoryId", productCategoryId);
        bundle.putInt("modelNoId", modelNoId);
        bundle.putString("modelNoName", modelNoName);
        bundle.putBoolean("isBookmark", bookmarkedOnly);
        intent.putExtras(bundle);
        startActivityForResult(intent, 512);
        getActivity().overridePendingTransition(0, 0);
    }

    /**
     * Builds a JSON body from the given filter values and posts it through
     * ApiManager.fetchEManuals. Every caller passes the fields themselves, which these parameters
     * shadow. The progress indicator shown here is hidden in both callbacks.
     */
    private void loadEManuals(int brandId, int productCategoryId, int modelNoId, String modelNoName,
                              boolean bookmarkedOnly, int memberId) {
        showProgress();
        try {
            JSONObject json = new JSONObject();
            json.put("memberId", memberId);
            json.put("brandId", brandId);
            json.put("productCategoryId", productCategoryId);
            json.put("modelNoId", modelNoId);
            // Android's org.json removes the key when the value is null, so a null modelNoName
            // from the filter result is left out of the body rather than sent as null.
            json.put("modelNoName", modelNoName);
            json.put("searchBookMarked", bookmarkedOnly);
            RequestBody body =
                    RequestBody.create(MediaType.parse(ApiConfig.jsonContentType), json.toString());
            ApiManager.getInstance().fetchEManuals(new ResponseCallback<BaseResponse<List<EManualDetailVo>>>() {
                @Override
                public void onSuccess(BaseResponse<List<EManualDetailVo>> data) {
                    // Ends a pull-to-refresh animation if one is running; it is also called after
                    // first loads, which were not started by a pull.
                    mRefreshLayout.finishRefresh();
                    if (eManualList != null) {
                        eManualList.clear();
                    }
                    hideProgress();
                    // The old list is emptied first, and then the field points at the server's
                    // list. A null or empty result switches to the empty view, with the "search
                    // list empty" texts and its reset button (tv_submit).
                    eManualList = data.data;
                    if (eManualList == null || eManualList.size() == 0) {
                        mRefreshLayout.setVisibility(View.GONE);
                        mRlEmptyView.setVisibility(View.VISIBLE);
                        mTvMyAssetEmpty.setText(R.string.my_asset_search_list_empty);
                        mTvMyAssetDes.setText(R.string.my_asset_search_list_empty_des);
                        mTvSubmit.setText(R.string.my_asset_search_list_empty_btn_txt);
                    } else {
                        mRlEmptyView.setVisibility(View.GONE);
                        mRefreshLayout.setVisibility(View.VISIBLE);
                        // A new adapter and a two-column GridLayoutManager are built for each
                        // non-empty result, so the state of any earlier adapter, including
                        // disabled click flags, is dropped.
                        eManualAdapter = new EManualListAdapter(eManualList);
                        boolean isHideBookmark = false;
                        // Guests get no bookmark icons, which matches onSelected ignoring taps
                        // when no user is signed in.
                        if (AppConstants.currentUser == null) {
                            isHideBookmark = true;
                        }
                        eManualAdapter.setHideBookmark(isHideBookmark);
                        eManualAdapter.setClickListeners(EmanualRecipeFragment.this, EmanualRecipeFragment.this);
                        mRvContent.setAdapter(eManualAdapter);
                        GridLayoutManager layoutManager =
                                new GridLayoutManager(getActivity(), 2);
                        mRvContent.setLayoutManager(layoutManager);
                        setupRefresh();
                    }
                }

                @Override
                public void onError(String message, int errorCode) {
                    mRefreshLayout.finishRefresh();
                    hideProgress();
                    // Errors also enable pull-to-refresh, so the user can retry by pulling down.
                    setupRefresh();
                    // The callback may arrive after the activity is gone, so the dialog is shown
                    // only while the activity is alive.
                    if (getActivity() != null && !getActivity().isDestroyed()) {
                        CommonUtils.showErrorDialog(getActivity(),
                                errorCode,
                                getResources().getString(R.string.change_request_error_title),
                                message,
                                getResources().getString(R.string.splash_dialog_ok));
                    }
                }
            }, AppConstants.pendingAction, body);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the same request body and handles the result the same way as loadEManuals, but through
     * fetchRecipes. The result fills recipeList and a CookingRecipesAdapter.
     */
    private void loadRecipes(int brandId, int productCategoryId, int modelNoId, String modelNoName,
                             boolean bookmarkedOnly, int memberId) {
        showProgress();
        try {
            JSONObject json = new JSONObject();
            json.put("memberId", memberId);
            json.put("brandId", brandId);
            json.put("productCategoryId", productCategoryId);
            json.put("modelNoId", modelNoId);
            json.put("modelNoName", modelNoName);
            json.put("searchBookMarked", bookmarkedOnly);
            RequestBody body =
                    RequestBody.create(MediaType.parse(ApiConfig.jsonContentType), json.toString());
            ApiManager.getInstance().fetchRecipes(new ResponseCallback<BaseResponse<List<CookingRecipesDetailVo>>>() {
                @Override
                public void onSuccess(BaseResponse<List<CookingRecipesDetailVo>> data) {
                    mRefreshLayout.finishRefresh();
                    if (recipeList != null) {
                        recipeList.clear();
                    }
                    hideProgress();
                    recipeList = data.data;
                    if (recipeList == null || recipeList.size() == 0) {
                        mRefreshLayout.setVisibility(View.GONE);
                        mRlEmptyView.setVisibility(View.VISIBLE);
                        mTvMyAssetEmpty.setText(R.string.my_asset_search_list_empty);
                        mTvMyAssetDes.setText(R.string.my_asset_search_list_empty_des);
                        mTvSubmit.setText(R.string.my_asset_search_list_empty_btn_txt);
                    } else {
                        mRlEmptyView.setVisibility(View.GONE);
                        mRefreshLayout.setVisibility(View.VISIBLE);
                        recipeAdapter = new CookingRecipesAdapter(recipeList);
                        boolean isHideBookmark = false;
                        if (AppConstants.currentUser == null) {
                            isHideBookmark = true;
                        }
                        recipeAdapter.setHideBookmark(isHideBookmark);
                        recipeAdapter.setClickListeners(EmanualRecipeFragment.this, EmanualRecipeFragment.this);
                        mRvContent.setAdapter(recipeAdapter);
                        GridLayoutManager layoutManager =
                                new GridLayoutManager(getActivity(), 2);
                        mRvContent.setLayoutManager(layoutManager);
                        setupRefresh();
                    }
                }

                @Override
                public void onError(String message, int errorCode) {
                    mRefreshLayout.finishRefresh();
                    hideProgress();
                    setupRefresh();
                    if (getActivity() != null && !getActivity().isDestroyed()) {
                        CommonUtils.showErrorDialog(getActivity(),
                                errorCode,
                                getResources().getString(R.string.change_request_error_title),
                                message,
                                getResources().getString(R.string.splash_dialog_ok));
                    }
                }
            }, AppConstants.pendingAction, body);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called by the adapter for a bookmark tap. targetId is what the toggle methods receive as
     * pos, and they use it both as the list index and as the adapter position to redraw. Nothing
     * happens for guests.
     */
    @Override
    public void onSelected(int targetId, int pos) {
        //product bookmark
        if (AppConstants.currentUser != null) {
            if (isEManual) {
                toggleEManualBookmark(targetId);
            } else {
                toggleRecipeBookmark(targetId);
            }
        }
    }

    /**
     * E-manuals open ViewPdfActivity with a URL built from the pdf id and a title of brand and
     * model number joined by one space. Recipes open WebActivity with the recipe's own URL and
     * product name. Both pass the whole item as a Serializable and start for result 513, so a
     * RESULT_OK return reloads the list.
     */
    @Override
    public void onItemClick(int pos) {
        //product detail
        Bundle bundle = new Bundle();
        Intent intent;
        if (isEManual) {
            intent = new Intent(getActivity(), ViewPdfActivity.class);
            // The id is appended with no separator, so fileDownloadUrl must already end with whatever
            // the server path needs.
            bundle.putString("pdfUrl", AppConstants.fileDownloadUrl + eManualList.get(pos).getPdfId());
            bundle.putString("title", eManualList.get(pos).getBrand() + " " + eManualList.get(pos).getModelNo());
            bundle.putString("from", "E-Manual");
            bundle.putSerializable("eManual", eManualList.get(pos));
        } else {
            intent = new Intent(getActivity(), WebActivity.class);
            bundle.putString("url", recipeList.get(pos).getRecipesUrl());
            bundle.putString("title", recipeList.get(pos).getProductName());
            bundle.putString("from", "Cooking_Recipes");
            bundle.putSerializable("recipes", recipeList.get(pos));
        }
        intent.putExtras(bundle);
        startActivityForResult(intent, 513);
        getActivity().overridePendingTransition(0, 0);
    }

    /**
     * Checks connectivity first; when offline it shows the network error and re-enables bookmark
     * clicks without sending a request. Otherwise it posts the e-manual id and member id to
     * toggleFavorite. On success it negates the item's local isBookMarked flag instead of reading
     * state from the response, then redraws only that item.
     */
    private void toggleEManualBookmark(int pos) {
        if (!CommonUtils.isNetworkAvailable(getActivity())) {
            showMessageRes(R.string.network_error);
            if (eManualAdapter != null) {
                eManualAdapter.setBookmarkClickEnabled(true);
            }
            return;
        }

        //show progress
        showProgress();

        JSONObject json = new JSONObject();

        try {
            json.put("eManualId", eManualList.get(pos).getEManualId());
            // currentUser is non-null here, because onSelected calls this only for a signed-in
            // user.
            json.put("memberId", AppConstants.currentUser.getMemberId());
            RequestBody body =
                    RequestBody.create(MediaType.parse(ApiConfig.jsonContentType), json.toString());
            ApiManager.getInstance().toggleFavorite(new
                    ResponseCallback<BaseResponse<SuccessBoolean>>() {
                        @Override
                        public void onSuccess(BaseResponse<SuccessBoolean> data) {
                            hideProgress();
                            // Negating the current flag means two successful toggles bring the
                            // item back to its starting state.
                            boolean isBookMarked = eManualList.get(pos).isIsBookMarked();
                            eManualList.get(pos).setIsBookMarked(!isBookMarked);
                            if (eManualAdapter != null) {
                                eManualAdapter.notifyItemChanged(pos);
                                eManualAdapter.setBookmarkClickEnabled(true);
                            }
                        }

                        @Override
                        public void onError(String message, int errorCode) {
                            hideProgress();
                            // For the error text, 500 is replaced by a local system-error message,
                            // 502 keeps the server's message, and any other code shows an empty
                            // message.
                            switch (errorCode) {
                                case 500:
                                    message = getResources().getString(R.string.system_error_warranty_msg);
                                    break;
                                case 502:
                                    break;
                                default:
                                    message = "";
                            }
                            // Re-enabled on both success and error, so the bookmark can be tapped
                            // again.
                            if (eManualAdapter != null) {
                                eManualAdapter.setBookmarkClickEnabled(true);
                            }
                            if (getActivity() != null && !getActivity().isDestroyed()) {
                                CommonUtils.showErrorDialog(getActivity(),
                                        errorCode,
                                        getString(R.string.change_request_error_title),
                                        message,
                                        getString(R.string.system_error_btn_warranty_txt));
                            }
                        }
                    }, AppConstants.pendingAction, body);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Mirrors toggleEManualBookmark for recipes. It sends recipesId and memberId through
     * ApiManager.rateItem and flips the recipe's local flag on success.
     */
    private void toggleRecipeBookmark(int pos) {
        if (!CommonUtils.isNetworkAvailable(getActivity())) {
            showMessageRes(R.string.network_error);
            if (recipeAdapter != null) {
                recipeAdapter.setBookmarkClickEnabled(true);
            }
            return;
        }

        //show progress
        showProgress();

        JSONObject json = new JSONObject();

        try {
            json.put("recipesId", recipeList.get(pos).getRecipesId());
            json.put("memberId", AppConstants.currentUser.getMemberId());
            RequestBody body =
                    RequestBody.create(MediaType.parse(ApiConfig.jsonContentType), json.toString());
            ApiManager.getInstance().rateItem(new ResponseCallback<BaseResponse<SuccessBoolean>>() {
                @Override
                public void onSuccess(BaseResponse<SuccessBoolean> data) {
                    hideProgress();
                    boolean isBookMarked = recipeList.get(pos).isIsBookMarked();
                    recipeList.get(pos).setIsBookMarked(!isBookMarked);
                    if (recipeAdapter != null) {
                        recipeAdapter.notifyItemChanged(pos);
                        recipeAdapter.setBookmarkClickEnabled(true);
                    }
                }

                @Override
                public void onError(String message, int errorCode) {
                    hideProgress();
                    switch (errorCode) {
                        case 500:
                            message = getResources().getString(R.string.system_error_warranty_msg);
                            break;
                        case 502:
                            break;
                        default:
                            message = "";
                    }
                    if (recipeAdapter != null) {
                        recipeAdapter.setBookmarkClickEnabled(true);
                    }
                    if (getActivity() != null && !getActivity().isDestroyed()) {
                        CommonUtils.showErrorDialog(getActivity(),
                                errorCode,
                                getString(R.string.change_request_error_title),
                                message,
                                getString(R.string.system_error_btn_warranty_txt));
                    }
                }
            }, AppConstants.pendingAction, body);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The empty view's button resets every filter field to its default and reloads the unfiltered
     * list. memberId is kept as it is.
     */
    @OnClick(R.id.tv_submit)
    public void onMTvSubmitClicked() {
        modelNoName = "";
        brandId = 0;
        productCategoryId = 0;
        modelNoId = 0;
        bookmarkedOnly = false;
        if (isEManual) {
            loadEManuals(brandId, productCategoryId, modelNoId, modelNoName, bookmarkedOnly, memberId);
        } else {
            loadRecipes(brandId, productCategoryId, modelNoId, modelNoName, bookmarkedOnly, memberId);
        }
    }
}
