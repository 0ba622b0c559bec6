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
 * Last screen of the password reset, shown once the new password is saved. Start-now opens the
 * login screen, where the user signs in with the new password.
 */
public class ForgetPassWordCompleteActivity extends BaseActivity {

    @BindView(R.id.status_bar_view)
    View statusBarView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password_complete);
        ButterKnife.bind(this);
        registerActivity(this);

        // The spacer is sized to the status bar height so the content starts below the bar.
        ViewGroup.LayoutParams layoutParams = statusBarView.getLayoutParams();
        layoutParams.height = ScreenUtils.getStatusBarHeight(this);
        statusBarView.setLayoutParams(layoutParams);
    }

    @OnClick(R.id.tv_start_now_submit)
    public void onClick() {
        ActivityUtils.startActivity(ForgetPassWordCompleteActivity.this, LoginActivity.class);
        finish();
    }
}
