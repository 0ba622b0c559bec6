/*
 * Guide screen whose toolbar title depends on a type string given to newInstance, with a submit
 * button that opens RegistrationActivity. The type travels in the arguments bundle and is read
 * back in onActivityCreated. The submit click is wired by the ButterKnife binding created in
 * onCreateView.
 */
package com.evnevo.shunhing.ui.guests;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evnevo.shunhing.R;
import com.evnevo.shunhing.activity.RegistrationActivity;
import com.evnevo.shunhing.base.BaseFragment;
import com.evnevo.shunhing.util.ActivityUtils;

public class GuestsFragment extends BaseFragment {
    // Screen type used to pick the title; read from this instance's arguments
    private String type = "";

    /**
     * onActivityCreated calls getArguments() without a null check. The fragment therefore has to
     * be created through this factory, not the bare constructor.
     */
    public static GuestsFragment newInstance(String type) {
        // type is stored in arguments so each instance keeps its own title across recreation.
        GuestsFragment fragment = new GuestsFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Falls back to "" when the key is absent. That value matches neither branch below.
        type = getArguments().getString("type", "");
        // Only "ASSET" and "WARRANTY" set a title. For example, "ASSET" shows my_asset_title, and
        // any other value leaves the title untouched here.
        if (type.equals("ASSET")) {
            setTitleText(this.context.getString(R.string.my_asset_title));
        } else if (type.equals("WARRANTY")) {
            setTitleText(this.context.getString(R.string.warranty_registration_now_title));
        }
        showView(toolbarContainer);
        hideRightButton();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public int getLayoutId() {
        // Both types use the same fragment_warranty layout. Only the title differs.
        return R.layout.fragment_warranty;
    }

    @Override
    public String getScreenName() {
        return null;
    }

    @Override
    protected void onMenuIconClick() {
        super.onMenuIconClick();
    }

    @OnClick(R.id.tv_submit) public void onClick() {
        Bundle bundle = new Bundle();
        // registerType is always "0" here, whatever the type argument was.
        bundle.putString("registerType", "0");
        ActivityUtils.startActivityWithExtras(getActivity(), bundle, RegistrationActivity.class);
    }
}
