package com.evnevo.shunhing.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evnevo.shunhing.R;
import com.evnevo.shunhing.base.BaseActivity;
import com.evnevo.shunhing.util.ActivityUtils;
import com.evnevo.shunhing.util.ScreenUtils;

/**
 * Last screen of registration, shown once the SMS code is confirmed. Start-now opens the login
 * screen, where the new account signs in.
 */
public class RegistrationCompleteActivity extends BaseActivity {

    @BindView(R.id.status_bar_view)
    View statusBarView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration_complete);
        ButterKnife.bind(this);
        registerActivity(this);

        // The spacer is sized to the status bar height so the content starts below the bar.
        ViewGroup.LayoutParams layoutParams = statusBarView.getLayoutParams();
        layoutParams.height = ScreenUtils.getStatusBarHeight(this);
        statusBarView.setLayoutParams(layoutParams);
    }

    @OnClick(R.id.tv_start_now_submit)
    public void onClick() {
        ActivityUtils.startActivity(RegistrationCompleteActivity.this, LoginActivity.class);
        finish();
    }
}
