/*
 * Screen that lists news and promotions under a banner of slide images. When the activity is
 * created it fetches the slides, and only the slides' success callback then fetches the promotion
 * list using the current typeId, natureId and sortBy filters. A non-empty list builds the adapter,
 * the banner header and pull-to-refresh; an empty one shows the no-result layout instead. The
 * filter fields are shared state: the filter activity edits them and its result reloads the list
 * and retitles the screen, while the tvSubmit button resets them. EventBus menu events and
 * hidden-state changes pause and resume the banner.
 */
package com.evnevo.shunhing.ui.newspromotions;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evnevo.shunhing.AppConstants;
import com.evnevo.shunhing.R;
import com.evnevo.shunhing.activity.NewsPromotionsDetailsActivity;
import com.evnevo.shunhing.activity.NewsPromotionsFilterActivity;
import com.evnevo.shunhing.adapter.NewsPromotionsAdapter;
import com.evnevo.shunhing.api.ApiConfig;
import com.evnevo.shunhing.api.ApiManager;
import com.evnevo.shunhing.api.ResponseCallback;
import com.evnevo.shunhing.base.BaseFragment;
import com.evnevo.shunhing.eventbus.BooleanEvent;
import com.evnevo.shunhing.model.BaseResponse;
import com.evnevo.shunhing.model.NewsPromotionsVo;
import com.evnevo.shunhing.model.NewsSlideShowVo;
import com.evnevo.shunhing.ui.callback.ItemClickListener;
import com.evnevo.shunhing.ui.widgets.BannerLayout;
import com.evnevo.shunhing.util.ActivityUtils;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class NewsPromotionsFragment extends BaseFragment implements ItemClickListener {


    @BindView(R.id.classHeader)
    ClassicsHeader mClassHeader;

    @BindView(R.id.rvContent)
    RecyclerView mRvContent;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.tvSubmit)
    TextView mTvSubmit;

    @BindView(R.id.layoutNoResult)
    LinearLayout mLayoutNoResult;

    @Override
    protected void onMenuIconClick() {
        super.onMenuIconClick();
    }

    /**
     * Null until the first non-empty promotion load inflates the header, so each use outside that
     * load checks it for null.
     */
    BannerLayout bannerLayout;
    /**
     * Cleared and refilled from slideShows each time setupBanner runs.
     */
    private ArrayList<String> bannerUrls = new ArrayList<>();

    /**
     * Replaced by a new adapter on every non-empty promotion load.
     */
    private NewsPromotionsAdapter adapter = null;
    private List<NewsSlideShowVo> slideShows = new ArrayList<>();
    private List<NewsPromotionsVo> promotions = new ArrayList<>();

    /**
     * Default filters are typeId "0", natureId "0" and sortBy "1"; onMTvSubmitClicked restores
     * these same values.
     */
    private String typeId = "0";

    private String natureId = "0";

    private String sortBy = "1";

    public static NewsPromotionsFragment newInstance() {
        return new NewsPromotionsFragment();
    }

    @Override
    protected void onRightButtonClick() {
        // Disabled to stop repeated launches; onResume and onHiddenChanged(false) enable it again.
        rightButton.setEnabled(false);
        super.onRightButtonClick();
        Intent intent = new Intent(getActivity(), NewsPromotionsFilterActivity.class);
        intent.putExtra("typeId", typeId);
        intent.putExtra("natureId", natureId);
        intent.putExtra("sortBy", sortBy);
        // Request code 418 is matched in onActivityResult to read back the chosen filters.
        startActivityForResult(intent, 418);
        // Passing 0 for both animations turns off the activity transition.
        getActivity().overridePendingTransition(0, 0);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitleText(context.getString(R.string.news_promotions_title));
        showView(toolbarContainer);
        showRightButton();
        // Only the slides are requested here; promotions follow from the slides' success callback.
        loadSlideShows();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields and the tvSubmit click to the view inflated by the base
        // class.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result for request 418 with data applies; a cancelled filter screen leaves
        // the filters, list and title unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == 418 && data != null) {
            typeId = data.getStringExtra("typeId");
            natureId = data.getStringExtra("natureId");
            sortBy = data.getStringExtra("sortBy");
            loadPromotions(typeId, natureId, sortBy);

            // The title follows typeId: "0" gives the general title, "1" news and "2" promotions;
            // any other value keeps the current title.
            if ("0".equals(typeId)) {
                setTitleText(context.getString(R.string.news_promotions_title));
            } else if ("1".equals(typeId)) {
                setTitleText(context.getString(R.string.news_promotions_filter_news));
            } else if ("2".equals(typeId)) {
                setTitleText(context.getString(R.string.news_promotions_filter_promotions));
            }
        }
    }

    /**
     * Delivered on the main thread; a true flag pauses the banner and false resumes it. The
     * subscription is registered in onResume and removed in onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOpenMenuEvent(BooleanEvent booleanEvent) {
        if (bannerLayout != null) {
            if (booleanEvent.isFlag()) {
                bannerLayout.pause();
            } else {
                bannerLayout.resume();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_news_promotions;
    }

    @Override
    public String getScreenName() {
        return null;
    }

    private void loadSlideShows() {
        // The progress shown here is hidden in both callbacks.
        showProgress();
        try {
            ApiManager.getInstance().fetchNewsSlides(new ResponseCallback<BaseResponse<List<NewsSlideShowVo>>>() {
                @Override
                public void onSuccess(BaseResponse response) {
                    mRefreshLayout.finishRefresh();
                    hideProgress();
                    // The raw response data is cast to the slide list; a null list is replaced
                    // with an empty one below.
                    slideShows = (List<NewsSlideShowVo>) response.data;
                    // With no slides, the promotions still load under an empty banner.
                    if (slideShows == null) {
                        slideShows = new ArrayList<>();
                    }

                    // The promotion request is chained here, so if the slide request fails only
                    // the error dialog appears and no promotions are requested.
                    loadPromotions(typeId, natureId, sortBy);
                }

                @Override
                public void onError(String errorMessage, int responseCode) {
                    mRefreshLayout.finishRefresh();
                    hideProgress();
                    // The dialog is skipped when the fragment is detached or its activity is gone,
                    // since getString and the dialog both need an attached activity.
                    if (getActivity() == null || getActivity().isDestroyed()
                            || !isAdded()) {
                        return;
                    }
                    CommonUtils.showErrorDialog(getActivity(), responseCode, getString(R.string.change_request_error_title),
                            errorMessage, getString(R.string.splash_dialog_ok));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadPromotions(String typeId, String natureId, String sortBy) {
        showProgress();
        try {
            // The three filter values travel as a JSON body; the arguments shadow the fields but
            // callers pass the fields themselves.
            JSONObject payload = new JSONObject();
            payload.put("typeId", typeId);
            payload.put("natureId", natureId);
            payload.put("sortBy", sortBy);
            RequestBody bodyObj = RequestBody.create(MediaType.parse(ApiConfig.jsonContentType), payload.toString());
            ApiManager.getInstance().fetchNewsPromotions(new ResponseCallback<BaseResponse<List<NewsPromotionsVo>>>() {
                @Override
                public void onSuccess(BaseResponse response) {
                    mRefreshLayout.finishRefresh();
                    hideProgress();
                    if (getActivity() == null) {
                        return;
                    }
                    promotions = (List<NewsPromotionsVo>) response.data;
                    // A null or empty list hides the list and shows the no-result layout, whose
                    // tvSubmit resets the filters; pull-to-refresh is not set up on this path.
                    if (promotions == null || promotions.size() == 0) {
                        mRefreshLayout.setVisibility(View.GONE);
                        mLayoutNoResult.setVisibility(View.VISIBLE);
                    } else {
                        mRefreshLayout.setVisibility(View.VISIBLE);
                        mLayoutNoResult.setVisibility(View.GONE);
                        // A new adapter and header are built on each non-empty load, so the banner
                        // is rebuilt from the current slideShows every time.
                        adapter = new NewsPromotionsAdapter(promotions);
                        adapter.setClickListener(NewsPromotionsFragment.this);
                        mRvContent.setAdapter(adapter);
                        mRvContent.setLayoutManager(new LinearLayoutManager(getActivity()));
                        View header = LayoutInflater.from(getActivity()).inflate(R.layout.header_news_promotions, null, true);
                        bannerLayout = header.findViewById(R.id.news_promotions_banner);
                        ViewGroup.LayoutParams params = bannerLayout.getLayoutParams();
                        // Integer division runs first, then the scale: a 1000 px screen gives 1000
                        // / 4 = 250, times 1.25 = 312.5, truncated to 312 px.
                        params.height = (int) ((double) (ScreenUtils.getScreenHeight(getActivity()) / 4) * 1.25);
                        bannerLayout.setLayoutParams(params);
                        // This must follow the bannerLayout assignment above, because setupBanner
                        // uses it without a null check.
                        setupBanner();
                        adapter.addHeaderView(header);
                        setupRefresh();
                    }
                }

                @Override
                public void onError(String errorMessage, int responseCode) {
                    mRefreshLayout.finishRefresh();
                    // Setting up refresh on failure too lets the user pull to retry the promotion
                    // request.
                    setupRefresh();
                    hideProgress();

                    if (getActivity() == null || getActivity().isDestroyed()
                            || !isAdded()) {
                        return;
                    }
                    CommonUtils.showErrorDialog(getActivity(), responseCode, getResources().getString(R.string.change_request_error_title),
                            errorMessage, getResources().getString(R.string.splash_dialog_ok));
                }
            }, AppConstants.pendingAction, bodyObj);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each pull reloads only the promotions, not the slides, using the filter fields as they are
     * when the pull happens; calling this again replaces the listener.
     */
    private void setupRefresh() {
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refresh) {
                loadPromotions(typeId, natureId, sortBy);
            }
        });
        mClassHeader.setEnableLastTime(false);
    }

    private void setupBanner() {
        if (bannerUrls != null && bannerUrls.size() > 0) {
            // Cleared first so that a reload does not append a second copy of every slide URL.
            bannerUrls.clear();
        }
        for (int i = 0; i < slideShows.size(); i++) {
            // Each URL is fileDownloadUrl with the slide's image id appended.
            bannerUrls.add(AppConstants.fileDownloadUrl + slideShows.get(i).getImageId());
        }
        bannerLayout.setOnBannerItemClickListener(new BannerLayout.OnBannerItemClickListener() {
            @Override
            public void onBannerItemClick(int position) {
                try {
                    // Opens the slide's url with ACTION_VIEW in whatever activity handles it; any
                    // exception from the lookup or the launch is caught and printed.
                    if (null != slideShows && slideShows.size() > 0 && position <= slideShows.size()) {
                        String url = slideShows.get(position).getUrl();
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        context.startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        bannerLayout.setViewUrls(bannerUrls);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing the fragment again re-enables the controls disabled on launch and resumes the
        // banner; hiding it pauses the banner.
        if (!hidden) {
            rightButton.setEnabled(true);
            if (adapter != null) {
                adapter.setClickEnabled(true);
            }
            if (bannerLayout != null) {
                bannerLayout.resume();
            }
        } else {
            if (bannerLayout != null) {
                bannerLayout.pause();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-enables the filter button that onRightButtonClick disabled before starting the filter
        // activity.
        rightButton.setEnabled(true);
        if (adapter != null) {
            adapter.setClickEnabled(true);
        }
        // onResume runs on every return to the screen, so registration is guarded against
        // registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onItemClick(int position) {
        // The adapter position counts the header rows, so the header count is subtracted to index
        // promotions; with one header, position 3 maps to promotion 2.
        if (position - adapter.getHeaderLayoutCount() < promotions.size()) {
            Bundle bundle = new Bundle();
            bundle.putInt("newsId", promotions.get(position - adapter.getHeaderLayoutCount()).getId());
            // The description is passed to the details screen under the "title" key.
            bundle.putString("title", promotions.get(position - adapter.getHeaderLayoutCount()).getDescription());
            ActivityUtils.startActivityWithExtras(getActivity(), bundle, NewsPromotionsDetailsActivity.class);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Resets all three filters to their defaults and reloads the list; the title set by a filter
     * result is left unchanged.
     */
    @OnClick(R.id.tvSubmit)
    public void onMTvSubmitClicked() {
        typeId = "0";
        natureId = "0";
        sortBy = "1";
        loadPromotions(typeId, natureId, sortBy);
    }

}
