/*
 * Final screen of warranty registration. It sizes a spacer to the status bar height, marks every
 * step of the step indicator complete and ignores the back key. The only way out is the home
 * button, which opens MainActivity with a result key asking for the warranty list and then
 * finishes.
 */
package com.evnevo.shunhing.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evnevo.shunhing.AppConstants;
import com.evnevo.shunhing.MainActivity;
import com.evnevo.shunhing.R;
import com.evnevo.shunhing.base.BaseActivity;
import com.evnevo.shunhing.ui.widgets.StepView;
import com.evnevo.shunhing.util.ActivityUtils;
import com.evnevo.shunhing.util.ScreenUtils;

public class WarrantyRegistrationsCompleteActivity extends BaseActivity {

    @BindView(R.id.status_bar_view)
    View statusBarView;

    @BindView(R.id.step_view)
    StepView stepView;

    /**
     * Also used as the completed count, so the indicator shows 4 of 4 done.
     */
    private int totalSteps = 4; //总共需要的 steps 数量

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_warranty_registrations_complete);
        ButterKnife.bind(this);
        registerActivity(this);
        // Depends on ButterKnife.bind above; before that call statusBarView is null.
        ViewGroup.LayoutParams layoutParams = statusBarView.getLayoutParams();
        layoutParams.height = ScreenUtils.getStatusBarHeight(this);
        statusBarView.setLayoutParams(layoutParams);

        markAllStepsComplete();
    }

    private void markAllStepsComplete(){
        stepView.setTotalStep(totalSteps);
        stepView.setCompleteStep(totalSteps);
    }

    /**
     * Does not call super, so pressing back does nothing on this screen.
     */
    @Override
    public void onBackPressed() { }

    @OnClick({R.id.tv_go_home_submit})
    public void onClick() {
        Bundle bundle = new Bundle();
        bundle.putString(AppConstants.resultKey, AppConstants.openWarrantyListKey);
        ActivityUtils.startActivityWithExtras(WarrantyRegistrationsCompleteActivity.this, bundle, MainActivity.class);
        // Finishing after the start removes this screen once MainActivity is launched.
        finish();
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
}
