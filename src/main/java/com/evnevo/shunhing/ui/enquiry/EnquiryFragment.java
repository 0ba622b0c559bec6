/*
 * Shows a vertical list of enquiry entries fetched from ApiManager and lets the user open one
 * entry's details screen or an external link. onActivityCreated sets up the toolbar and attaches
 * the adapter, then starts two separate requests. The first replaces enquiryList and passes it to
 * the adapter. The second stores a link in enquiryUrl. Row taps come back through onItemClick with
 * an adapter position that indexes enquiryList, so the list given to setEnquiries and enquiryList
 * are kept as the same object. Tapping rl_enquiry_from opens enquiryUrl, but only once the second
 * request has filled it in.
 */
package com.evnevo.shunhing.ui.enquiry;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evnevo.shunhing.R;
import com.evnevo.shunhing.activity.EnquiryDetailsActivity;
import com.evnevo.shunhing.adapter.EnquiryListAdapter;
import com.evnevo.shunhing.api.ApiManager;
import com.evnevo.shunhing.api.ResponseCallback;
import com.evnevo.shunhing.base.BaseFragment;
import com.evnevo.shunhing.model.BaseResponse;
import com.evnevo.shunhing.model.EnquiryFromUrl;
import com.evnevo.shunhing.model.EnquiryList;
import com.evnevo.shunhing.ui.callback.ItemClickListener;
import com.evnevo.shunhing.util.ActivityUtils;
import com.evnevo.shunhing.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class EnquiryFragment extends BaseFragment implements ItemClickListener {
    /**
     * Assigned by the ButterKnife binding in onCreateView, so it is only usable between that call
     * and unbind.
     */
    @BindView(R.id.rv_enquiry_list) RecyclerView rvEnquiryList;

    /**
     * Starts empty and is swapped for the server's list on each successful fetch. onItemClick
     * looks up rows in it by adapter position.
     */
    private List<EnquiryList> enquiryList = new ArrayList<>();
    /**
     * Created on the first setupRecyclerView call and reused after that, so a recreated
     * RecyclerView is given the same adapter and its data.
     */
    private EnquiryListAdapter adapter = null;
    /**
     * Stays empty until loadEnquiryUrl succeeds. openUrl ignores empty values, so a tap on
     * rl_enquiry_from before then does nothing.
     */
    private String enquiryUrl = "";

    /**
     * Plain factory with no arguments. The fragment reads nothing from getArguments().
     */
    public static EnquiryFragment initViews() {
        EnquiryFragment layoutFragment = new EnquiryFragment();
        return layoutFragment;
    }

    @Override
    protected void onMenuIconClick() {
        super.onMenuIconClick();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitleText(this.context.getString(R.string.enquiry_title));
        showView(toolbarContainer);
        hideRightButton();
        // The adapter has to exist before loadEnquiries starts, because its success callback calls
        // adapter.setEnquiries. The two loads that follow run independently, and either one may
        // finish first.
        setupRecyclerView();
        loadEnquiries();
        loadEnquiryUrl();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding after super inflates the layout means rvEnquiryList is set before
        // onActivityCreated calls setupRecyclerView.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_enquiry;
    }

    @Override
    public String getScreenName() {
        return null;
    }

    private void setupRecyclerView() {
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        ((LinearLayoutManager) layoutManager).setOrientation(LinearLayoutManager.VERTICAL);
        rvEnquiryList.setLayoutManager(layoutManager);
        if (adapter == null) {
            adapter = new EnquiryListAdapter(getActivity(), this);
        }
        rvEnquiryList.setAdapter(adapter);
    }

    private void loadEnquiries() {
        // With no network, no request is made: a toast is shown and the list stays empty until the
        // fragment is created again.
        if (CommonUtils.isNetworkAvailable(getActivity())) {
            showProgress();
            try {
                ApiManager.getInstance().fetchEnquiries(new ResponseCallback<BaseResponse<List<EnquiryList>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<EnquiryList>> response) {
                        hideProgress();
                        List<EnquiryList> result = response.data;
                        // The old list is emptied before the reference moves to the new result.
                        // After that, the adapter and onItemClick both see only the new data.
                        if (enquiryList != null) {
                            enquiryList.clear();
                        }
                        enquiryList = result;
                        adapter.setEnquiries(enquiryList);
                    }

                    @Override
                    public void onError(String errorMessage, int errorCode) {
                        hideProgress();
                        // The error dialog needs a live activity. If the response arrives after
                        // the activity has gone, the error is dropped quietly.
                        if (getActivity() != null && !getActivity().isDestroyed()) {
                            CommonUtils.showErrorDialog(getActivity(),
                                    errorCode,
                                    getActivity().getResources().getString(R.string.change_request_error_title),
                                    errorMessage,
                                    getActivity().getResources().getString(R.string.splash_dialog_ok));

                        }
                    }
                });
            } catch (Exception exception) {
                // This path runs if issuing the request throws. It hides the progress shown just
                // above, so the spinner is not left on screen.
                hideProgress();
                exception.printStackTrace();
            }
        } else {
            CommonUtils.showToast(getActivity(),
                    getActivity().getResources().getString(R.string.network_error));
        }
    }

    private void loadEnquiryUrl() {
        // Same network check and error handling as loadEnquiries. Here the only effect of success
        // is to set enquiryUrl.
        if (CommonUtils.isNetworkAvailable(getActivity())) {
            showProgress();
            try {
                ApiManager.getInstance().fetchEnquiryFromUrl(new ResponseCallback<BaseResponse<EnquiryFromUrl>>() {
                    @Override
                    public void onSuccess(BaseResponse<EnquiryFromUrl> response) {
                        hideProgress();
                        EnquiryFromUrl result = response.data;
                        // Kept until the next successful fetch and read when rl_enquiry_from is
                        // tapped.
                        enquiryUrl = result.getUrl();
                    }

                    @Override
                    public void onError(String errorMessage, int errorCode) {
                        hideProgress();
                        if (getActivity() != null && !getActivity().isDestroyed()) {
                            CommonUtils.showErrorDialog(getActivity(),
                                    errorCode,
                                    getActivity().getResources().getString(R.string.change_request_error_title),
                                    errorMessage,
                                    getActivity().getResources().getString(R.string.splash_dialog_ok));
                        }
                    }
                });
            } catch (Exception exception) {
                hideProgress();
                exception.printStackTrace();
            }
        } else {
            CommonUtils.showToast(getActivity(),
                    getActivity().getResources().getString(R.string.network_error));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Turns row taps back on each time the fragment resumes, for example on returning from
        // EnquiryDetailsActivity.
        if (adapter != null) {
            adapter.setClickEnabled(true);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Fragments switched by hide/show do not get onResume, so taps are also turned back on
        // here when the fragment becomes visible again.
        if (!hidden && adapter != null) {
            adapter.setClickEnabled(true);
        }
    }

    @Override
    public void onItemClick(int position) {
        Bundle bundle = new Bundle();
        // EnquiryDetailsActivity receives the entry's id under "id" and its page name under
        // "title". For example, tapping position 2 sends enquiryList.get(2)'s values.
        bundle.putInt("id", enquiryList.get(position).getId());
        bundle.putString("title", enquiryList.get(position).getPageName());
        ActivityUtils.startActivityWithExtras(getActivity(), bundle, EnquiryDetailsActivity.class);
    }

    @OnClick(R.id.rl_enquiry_from) public void onClick() {
        // Uses whatever enquiryUrl holds at the moment of the tap.
        openUrl(enquiryUrl);
    }

    private void openUrl(String url) {
        // TextUtils.isEmpty is true for both null and "". Either way no intent is started.
        if (!TextUtils.isEmpty(url)) {
            Intent httpIntent = new Intent();
            httpIntent.setAction(Intent.ACTION_VIEW);
            // ACTION_VIEW with the parsed URI lets the system choose an app that can open the
            // link.
            httpIntent.setData(Uri.parse(url));
            startActivity(httpIntent);
        }
    }
}
