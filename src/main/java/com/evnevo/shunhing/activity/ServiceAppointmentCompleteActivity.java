/*
 * Shows a final confirmation screen for a service appointment. It sizes a placeholder view to the
 * status bar height and marks every step of a four-step indicator as done. Its one button opens
 * MainActivity with a result extra and then closes this screen. Back presses are swallowed, so the
 * button is the only exit this code offers. ButterKnife.bind must run in onCreate before any bound
 * field is read.
 */
package com.evnevo.shunhing.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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

public class ServiceAppointmentCompleteActivity extends BaseActivity {
    @BindView(R.id.status_bar_view)
    View statusBarView;

    @BindView(R.id.step_view)
    StepView stepView;

    @BindView(R.id.tv_go_home_submit)
    TextView mTvGoHomeSubmit;

    /**
     * Used as both the total and the completed count, so every step shows as done.
     */
    private int totalSteps = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_appointment_complete);
        // Must come before the status bar code below, which reads the bound statusBarView.
        ButterKnife.bind(this);
        registerActivity(this);
        ViewGroup.LayoutParams layoutParams = statusBarView.getLayoutParams();
        // The placeholder takes the system status bar's height, so the content below it is not
        // drawn under the status bar.
        layoutParams.height = ScreenUtils.getStatusBarHeight(this);
        statusBarView.setLayoutParams(layoutParams);

        markAllStepsComplete();
    }

    private void markAllStepsComplete(){
        stepView.setTotalStep(totalSteps);
        // Completed equals total, for example 4 of 4, so the indicator shows no pending step.
        stepView.setCompleteStep(totalSteps);
    }

    @OnClick(R.id.tv_go_home_submit)
    public void onClick(){
        // Disabling the button first keeps a second tap from launching MainActivity again before
        // finish takes effect.
        mTvGoHomeSubmit.setEnabled(false);
        Bundle bundle = new Bundle();
        // Passes openServiceListKey under resultKey as an extra for the launched MainActivity.
        bundle.putString(AppConstants.resultKey, AppConstants.openServiceListKey);
        ActivityUtils.startActivityWithExtras(ServiceAppointmentCompleteActivity.this, bundle, MainActivity.class);
        // Finishing removes this screen from the back stack, so leaving MainActivity does not
        // return here.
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

    /**
     * Not calling super blocks the default behaviour, so Back never finishes this activity.
     */
    @Override
    public void onBackPressed() {
        // Back navigation is disabled on this screen.
    }
}
