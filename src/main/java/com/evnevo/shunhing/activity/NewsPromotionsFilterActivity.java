/*
 * Lets the user pick filter values for the news and promotions list and hands them back to the
 * screen that opened it. The picks are a type (news or promotions), a coupon nature and a sort
 * order. On create it reads the current typeId, natureId and sortBy from the intent, shows them,
 * and fetches the nature list from the server so that the chosen nature's label can be shown. Taps
 * on the rows and the bottom-sheet lists update the three string fields, which are the only state
 * carried out. Done returns them as result extras, while Back finishes without setting a result.
 */
package com.evnevo.shunhing.activity;

import android.content.Intent;
import android.os.Bundle;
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
import com.evnevo.shunhing.api.ApiConfig;
import com.evnevo.shunhing.api.ApiManager;
import com.evnevo.shunhing.api.ResponseCallback;
import com.evnevo.shunhing.base.BaseActivity;
import com.evnevo.shunhing.model.BaseResponse;
import com.evnevo.shunhing.model.SysConfigInfo;
import com.evnevo.shunhing.ui.widgets.STextView;
import com.evnevo.shunhing.util.CommonUtils;
import com.evnevo.shunhing.util.DialogUtils;
import com.evnevo.shunhing.util.ScreenUtils;
import com.rey.material.app.BottomSheetDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class NewsPromotionsFilterActivity extends BaseActivity {

    @BindView(R.id.status_bar_view)
    View mStatusBarView;

    @BindView(R.id.tvBack)
    STextView mTvBack;

    @BindView(R.id.rl_top_bar)
    RelativeLayout mRlTopBar;
    @BindView(R.id.tv_filter_news_icon)
    STextView mTvFilterNewsIcon;
    @BindView(R.id.tv_filter_promotions_icon)
    STextView mTvFilterPromotionsIcon;

    @BindView(R.id.tvNature)
    TextView mTvNature;
    @BindView(R.id.tvSort)
    TextView mTvSort;

    /**
     * Null until loadNatureList succeeds. Its order matches the labels shown in the nature dialog,
     * so a tapped index i refers to entry i here.
     */
    private List<SysConfigInfo> natureList;
    /**
     * Index 0 is the latest-first option and index 1 is oldest-first, which is why a tapped index
     * plus one gives the sortBy code.
     */
    private List<String> sortOptions;
    private DropDownListAdapter sortAdapter;
    private DropDownListAdapter natureAdapter;

    // "0" = none, "1" = news, "2" = promotions
    private String typeId = "0";
    /**
     * Starts empty, but Reset sets "0". Only "0" skips the label lookup in loadNatureList, so an empty id
     * simply matches no entry.
     */
    private String natureId = "";
    // "1" = latest first, "2" = oldest first
    private String sortBy = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_promotions_filter);
        ButterKnife.bind(this);
        registerActivity(this);

        // Sizes the spacer view to the device's status bar height so that the top bar sits below
        // it.
        ViewGroup.LayoutParams lp = mStatusBarView.getLayoutParams();
        lp.height = ScreenUtils.getStatusBarHeight(this);
        mStatusBarView.setLayoutParams(lp);

        sortOptions = new ArrayList<>();
        sortOptions.add(getString(R.string.news_promotions_sort_by_latest_day));
        sortOptions.add(getString(R.string.news_promotions_sort_by_oldest_day));

        // Each extra overwrites its default, so a missing extra becomes null. The literal-first
        // equals checks below keep a null type or sort code from throwing.
        if (getIntent() != null) {
            typeId = getIntent().getStringExtra("typeId");
            natureId = getIntent().getStringExtra("natureId");
            sortBy = getIntent().getStringExtra("sortBy");

            // Only "1" or "2" ticks a box. Any other value, such as "0", leaves both boxes as the
            // layout draws them.
            if ("1".equals(typeId)) {
                mTvFilterNewsIcon.setText(getResources().getString(R.string.icon_check_box_on));
                mTvFilterNewsIcon.setTextColor(getResources().getColor(R.color.splash_dialog_btn));
            } else if ("2".equals(typeId)) {
                mTvFilterPromotionsIcon.setText(getResources().getString(R.string.icon_check_box_on));
                mTvFilterPromotionsIcon.setTextColor(getResources().getColor(R.color.splash_dialog_btn));
            }

            // A sort code other than "1" or "2" leaves the sort label as the layout sets it.
            if ("1".equals(sortBy)) {
                mTvSort.setText(getString(R.string.news_promotions_sort_by_latest_day));
            } else if ("2".equals(sortBy)) {
                mTvSort.setText(getString(R.string.news_promotions_sort_by_oldest_day));
            }

            // The nature label needs the server list, so it is filled in later by the response
            // rather than here.
            loadNatureList();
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Fetches the coupon nature options, stores them in natureList, and shows the label of the
     * entry whose config id matches natureId. With no network it shows a message and sends no
     * request, leaving natureList unchanged so that a later tap on the nature field tries again.
     */
    private void loadNatureList() {
        if (!CommonUtils.isNetworkAvailable(this)) {
            showMessageRes(R.string.network_error);
            return;
        }
        showProgress();
        try {
            JSONObject roObj = new JSONObject();
            // The request asks for config entries of type "CouponNature" with an empty parent id.
            roObj.put("type", "CouponNature");
            roObj.put("parentId", "");
            // The JSON object is sent as the request body, using the content type taken from
            // ApiConfig.
            RequestBody requestBody = RequestBody.create(MediaType.parse(ApiConfig.jsonContentType), roObj.toString());
            ApiManager.getInstance().fetchSysConfig(new ResponseCallback<BaseResponse<List<SysConfigInfo>>>() {
                @Override
                public void onSuccess(BaseResponse result) {
                    hideProgress();
                    natureList = (List<SysConfigInfo>) result.data;
                    // A successful call that carries no data is shown to the user as a system
                    // error.
                    if (natureList == null) {
                        CommonUtils.showErrorDialog(NewsPromotionsFilterActivity.this, AppConstants.sessionExpiredCode,
                                getString(R.string.change_request_error_title),
                                getString(R.string.http_system_error),
                                getString(R.string.splash_dialog_ok));
                    } else {
                        // Example: with natureId "12" and entries whose ids are "5" and "12", the
                        // loop stops at the second entry and shows its value. If ids repeat, the
                        // first match wins.
                        if (!"0".equals(natureId)) {
                            for (int i = 0; i < natureList.size(); i++) {
                                if (natureId.equals(natureList.get(i).getConfigId())) {
                                    mTvNature.setText(natureList.get(i).getValue());
                                    break;
                                }
                            }
                        }
                    }
                }

                // A failed request leaves natureList as it was, so a later tap on the nature field
                // retries the load.
                @Override
                public void onError(String errMsg, int errCode) {
                    hideProgress();
                    CommonUtils.showErrorDialog(NewsPromotionsFilterActivity.this, errCode,
                            getString(R.string.change_request_error_title),
                            errMsg, getString(R.string.splash_dialog_ok));
                }
            }, AppConstants.pendingAction, requestBody);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.tvBack)
    public void onMTvBackClicked() {
        finish();
    }

    /**
     * Restores the defaults on screen and in the fields only. Nothing reaches the caller until
     * Done is tapped.
     */
    @OnClick(R.id.tvReset)
    public void onMTvResetClicked() {
        mTvFilterNewsIcon.setText(getResources().getString(R.string.icon_check_box_off));
        mTvFilterNewsIcon.setTextColor(getResources().getColor(R.color.tea));

        mTvFilterPromotionsIcon.setText(getResources().getString(R.string.icon_check_box_off));
        mTvFilterPromotionsIcon.setTextColor(getResources().getColor(R.color.tea));

        mTvNature.setText("");

        mTvSort.setText(getString(R.string.news_promotions_sort_by_latest_day));

        this.typeId = "0";
        this.sortBy = "1";
        this.natureId = "0";
    }

    /**
     * News and promotions are mutually exclusive: choosing one unticks the other, and only Reset
     * brings typeId back to "0".
     */
    @OnClick(R.id.layoutNews)
    public void onMLayoutNewsClicked() {
        mTvFilterNewsIcon.setText(getResources().getString(R.string.icon_check_box_on));
        mTvFilterNewsIcon.setTextColor(getResources().getColor(R.color.splash_dialog_btn));

        mTvFilterPromotionsIcon.setText(getResources().getString(R.string.icon_check_box_off));
        mTvFilterPromotionsIcon.setTextColor(getResources().getColor(R.color.tea));

        this.typeId = "1";
    }

    @OnClick(R.id.layoutPromotions)
    public void onMLayoutPromotionsClicked() {
        mTvFilterPromotionsIcon.setText(getResources().getString(R.string.icon_check_box_on));
        mTvFilterPromotionsIcon.setTextColor(getResources().getColor(R.color.splash_dialog_btn));

        mTvFilterNewsIcon.setText(getResources().getString(R.string.icon_check_box_off));
        mTvFilterNewsIcon.setTextColor(getResources().getColor(R.color.tea));

        this.typeId = "2";
    }

    /**
     * When no options are loaded, this tap only starts the load and opens no dialog, so the user
     * has to tap again once the list arrives.
     */
    @OnClick(R.id.tvNature)
    public void onMTvNatureClicked() {
        if (natureList == null || natureList.size() == 0) {
            loadNatureList();
            return;
        }

        // The labels are built in natureList order so that the clicked index addresses the same
        // entry in both lists.
        final List<String> natureValues = new ArrayList<String>();
        for (int i = 0; i < natureList.size(); i++) {
            natureValues.add(natureList.get(i).getValue());
        }
        natureAdapter = new DropDownListAdapter(natureValues);
        // The sheet is one third of the screen height, for example 640 pixels on a 1920-pixel
        // screen.
        final BottomSheetDialog dialog = DialogUtils.showBottomListDialog(this,
                natureAdapter,
                getString(R.string.news_promotions_select_nature_title),
                ScreenUtils.getScreenHeight(this) / 3,
                false,
                0);
        dialog.show();
        natureAdapter.setItemClickListener(new DropDownListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                mTvNature.setText(natureValues.get(i));
                natureId = natureList.get(i).getConfigId();
                dialog.dismiss();
            }
        });
    }

    @OnClick(R.id.tvSort)
    public void onMTvSortClicked() {
        sortAdapter = new DropDownListAdapter(sortOptions);
        final BottomSheetDialog dialog = DialogUtils.showBottomListDialog(this,
                sortAdapter,
                getString(R.string.news_promotions_select_sort_title),
                ScreenUtils.getScreenHeight(this) / 3,
                false,
                0);
        dialog.show();
        sortAdapter.setItemClickListener(new DropDownListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                mTvSort.setText(sortOptions.get(i));
                // Example: tapping the second option (index 1) sets sortBy to "2", which means
                // oldest first.
                sortBy = "" + (i + 1);
                dialog.dismiss();
            }
        });
    }

    /**
     * All three values go back as string extras with RESULT_OK. Leaving through Back instead sets
     * no result, so the caller gets the default RESULT_CANCELED with no data.
     */
    @OnClick(R.id.tvDone)
    public void onMTvDoneClicked() {
        Intent intent = new Intent();
        intent.putExtra("typeId", typeId);
        intent.putExtra("natureId", natureId);
        intent.putExtra("sortBy", sortBy);
        setResult(RESULT_OK, intent);
        finish();
    }
}
