/*
 * Screen shown after a warranty renewal passes authentication. onCreate binds the views and sizes
 * the status bar spacer, and back presses are ignored. The start-now button opens MainActivity
 * with a result key asking for the warranty list.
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
import com.evnevo.shunhing.SHApplication;
import com.evnevo.shunhing.base.BaseActivity;
import com.evnevo.shunhing.util.ActivityUtils;
import com.evnevo.shunhing.util.ScreenUtils;

public class WarrantyRenewalAuthenticationCompleteActivity extends BaseActivity {

    @BindView(R.id.status_bar_view)
    View statusBarView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_warranty_renewal_authentication_complete);
        ButterKnife.bind(this);
        registerActivity(this);

        // Needs the binding above to have run, or statusBarView would still be null.
        ViewGroup.LayoutParams layoutParams = statusBarView.getLayoutParams();
        layoutParams.height = ScreenUtils.getStatusBarHeight(this);
        statusBarView.setLayoutParams(layoutParams);

        getIntent().getExtras();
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
     * Empty body without super, so the back key has no effect.
     */
    @Override
    public void onBackPressed() {
    }

    @OnClick({R.id.tv_back_icon,R.id.tv_start_now_submit})
    public void onClick(View view) {
        // The back icon is routed here too, but its case does nothing, so only start-now leaves
        // the screen.
        switch (view.getId()) {
            case R.id.tv_start_now_submit:
                Bundle bundle = new Bundle();
                bundle.putString(AppConstants.resultKey, AppConstants.openWarrantyListKey);
                ActivityUtils.startActivityWithExtras(WarrantyRenewalAuthenticationCompleteActivity.this, bundle, MainActivity.class);
                finish();
                // Runs after MainActivity has been started and after this screen has called
                // finish. The call goes to finishActivities on the shared SHApplication instance.
                SHApplication.getInstance().finishActivities();
                break;
            case R.id.tv_back_icon:
                break;
        }
    }
}
