/*
 * Second page of the welcome guide. It shows one image with the toolbar hidden. Its only action is
 * the skip control, which hands the host activity to CommonUtils.openHomeOrLogin. Views are bound
 * in onCreateView, before onActivityCreated hides the toolbar.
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
import com.evnevo.shunhing.util.CommonUtils;

public class welcomeScreen02Fragment extends BaseFragment {

    @BindView(R.id.iv_welcome_img) ImageView iv_welcome_img;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        hideView(toolbarContainer);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The binding has to be created before the skip control can respond to taps.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public int getLayoutId() {
        // This layout has to contain both iv_welcome_img and tv_skip, because the binding requires
        // both.
        return R.layout.welcome_page_two;
    }

    @Override
    public String getScreenName() {
        return null;
    }

    @OnClick(R.id.tv_skip) public void onClick() {
        // Skip works the same on every guide page after the first: it leaves through
        // openHomeOrLogin without posting any event.
        CommonUtils.openHomeOrLogin(getActivity());
    }
}
