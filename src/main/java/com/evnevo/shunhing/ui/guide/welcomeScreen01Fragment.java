/*
 * First page of the welcome guide. It hides the toolbar and turns taps on five tiles into IntEvent
 * posts, numbered 1 to 5, on the default EventBus. The skip control leaves the guide through
 * CommonUtils.openHomeOrLogin. The page does nothing with the numbers itself: whatever subscribes
 * to IntEvent decides what each one does, so the numbers and the subscriber have to change
 * together.
 */
package com.evnevo.shunhing.ui.guide;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evnevo.shunhing.R;
import com.evnevo.shunhing.base.BaseFragment;
import com.evnevo.shunhing.eventbus.IntEvent;
import com.evnevo.shunhing.util.CommonUtils;

import org.greenrobot.eventbus.EventBus;

public class welcomeScreen01Fragment extends BaseFragment {

    @BindView(R.id.iv_welcome_one) ImageView ivWelcomeOne;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The guide page has no toolbar. It is hidden once the base fragment has set it up.
        hideView(toolbarContainer);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.welcome_page_one;
    }

    @Override
    public String getScreenName() {
        return null;
    }

    @OnClick(value = {R.id.rl_manage, R.id.rl_warranty, R.id.rl_manual,
            R.id.rl_news, R.id.rl_cooking, R.id.tv_skip})
    public void onClick(View view) {
        // Tile-to-number mapping: rl_manage 1, rl_warranty 2, rl_manual 3, rl_news 4, rl_cooking
        // 5. For example, tapping rl_news posts IntEvent(4).
        switch (view.getId()) {
            case R.id.rl_manage:
                EventBus.getDefault().post(new IntEvent(1));
                break;
            case R.id.rl_warranty:
                EventBus.getDefault().post(new IntEvent(2));
                break;
            case R.id.rl_manual:
                EventBus.getDefault().post(new IntEvent(3));
                break;
            case R.id.rl_news:
                EventBus.getDefault().post(new IntEvent(4));
                break;
            case R.id.rl_cooking:
                EventBus.getDefault().post(new IntEvent(5));
                break;
            case R.id.tv_skip:
                // Skip does not post an event. It calls openHomeOrLogin directly with the host
                // activity.
                CommonUtils.openHomeOrLogin(getActivity());
                break;
            // The binding routes only the six listed ids here, so no other id reaches this switch.
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
