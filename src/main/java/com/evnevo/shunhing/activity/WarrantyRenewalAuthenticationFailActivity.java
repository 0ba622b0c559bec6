/*
 * Screen shown when warranty renewal authentication fails. It sizes the status bar spacer and
 * ignores the back key. It offers retry, which only closes this screen, and a list button, which
 * opens MainActivity asking for the warranty renewal list.
 */
package com.evnevo.shunhing.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evnevo.shunhing.AppConstants;
import com.evnevo.shunhing.MainActivity;
import com.evnevo.shunhing.R;
import com.evnevo.shunhing.base.BaseActivity;
import com.evnevo.shunhing.util.ActivityUtils;
import com.evnevo.shunhing.util.ScreenUtils;

public class WarrantyRenewalAuthenticationFailActivity extends BaseActivity {
    @BindView(R.id.status_bar_view)
    View mStatusBarView;
    @BindView(R.id.rl_top_bar)
    RelativeLayout mRlTopBar;
    @BindView(R.id.ll_center_txt)
    LinearLayout mLlCenterTxt;
    @BindView(R.id.tvRetry)
    TextView mTvRetry;
    @BindView(R.id.tvList)
    TextView mTvList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_warranty_renewal_authentication_fail);
        ButterKnife.bind(this);
        registerActivity(this);

        // Runs after ButterKnife.bind, which fills mStatusBarView.
        ViewGroup.LayoutParams layoutParams = mStatusBarView.getLayoutParams();
        layoutParams.height = ScreenUtils.getStatusBarHeight(this);
        mStatusBarView.setLayoutParams(layoutParams);

        getIntent().getExtras();
    }

    @OnClick(R.id.tvRetry)
    public void onMTvRetryClicked() {
        // finish alone returns to whatever activity sits below this one in the task.
        finish();
    }

    @Override
    public void onBackPressed() {
    }

    @OnClick(R.id.tvList)
    public void onMTvListClicked() {
        // Disabled before navigating, so further taps on the list text are not delivered while the
        // screen closes.
        mTvList.setEnabled(false);
        Bundle bundle = new Bundle();
        // Uses the renewal list key, unlike the complete screens, which ask for the warranty list.
        bundle.putString(AppConstants.resultKey, AppConstants.openWarrantyRenewalListKey);
        ActivityUtils.startActivityWithExtras(WarrantyRenewalAuthenticationFailActivity.this, bundle, MainActivity.class);
        finish();
    }
}
