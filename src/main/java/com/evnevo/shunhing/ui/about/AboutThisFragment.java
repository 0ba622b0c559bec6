/*
 * Shows a list of about entries fetched from the server, with a footer row that reopens the guide
 * screen. onActivityCreated sets up the toolbar and runs the first load, and onResume runs a load
 * on each later resume. Each load checks the network, shows progress, and on success replaces the
 * list, builds a new adapter and attaches a newly inflated footer. Item clicks read the tapped
 * entry from the same list the adapter was built with and pass its fields to the detail activity.
 */
package com.evnevo.shunhing.ui.about;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evnevo.shunhing.AppConstants;
import com.evnevo.shunhing.R;
import com.evnevo.shunhing.activity.AboutThisDetailsActivity;
import com.evnevo.shunhing.activity.GuideActivity;
import com.evnevo.shunhing.adapter.AboutThisAdapter;
import com.evnevo.shunhing.api.ApiManager;
import com.evnevo.shunhing.api.ResponseCallback;
import com.evnevo.shunhing.base.BaseFragment;
import com.evnevo.shunhing.model.AboutThis;
import com.evnevo.shunhing.model.BaseResponse;
import com.evnevo.shunhing.ui.callback.ItemClickListener;
import com.evnevo.shunhing.util.ActivityUtils;
import com.evnevo.shunhing.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements ItemClickListener so that each adapter built in loadAboutThisList can report tapped
 * positions back to onItemClick.
 */
public class AboutThisFragment extends BaseFragment implements ItemClickListener {

    /**
     * Assigned by ButterKnife.bind in onCreateView; the field is null before that call.
     */
    @BindView(R.id.rv_about_this_list)
    RecyclerView rvAboutThisList;

    /**
     * Each successful load replaces this list object rather than refilling it, and the field then
     * refers to the same list object the adapter was built with, so positions from the adapter
     * index this list.
     */
    private List<AboutThis> aboutThisList = new ArrayList<>();
    private AboutThisAdapter adapter = null;
    /**
     * True until the first onResume; that first call only clears the flag, and every later resume
     * reloads the list.
     */
    private boolean firstResume = true;
    public static AboutThisFragment newInstance() {
        AboutThisFragment fragment = new AboutThisFragment();
        return fragment;
    }

    @Override
    protected void onMenuIconClick() {
        super.onMenuIconClick();
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitleText(context.getString(R.string.about_title));
        showView(toolbarContainer);
        hideRightButton();
        loadAboutThisList();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rvAboutThisList can be used only after this bind call has run on the view returned by
        // super.
        View view = super.onCreateView(inflater,container,savedInstanceState);

        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_about_this;
    }

    private void loadAboutThisList(){

        // When there is no network, a toast is shown and the method returns before showing
        // progress, leaving the current list and adapter unchanged.
        if (!CommonUtils.isNetworkAvailable(getActivity())) {
            CommonUtils.showToast(getActivity(),getActivity().getResources().getString(R.string.network_error));
            return;
        }

        // Progress is shown before the request, and the success path, the error path and the catch
        // block each hide it.
        showProgress();
        try {
            ApiManager.getInstance().fetchAboutList(new ResponseCallback<BaseResponse<List<AboutThis>>>() {

                @Override
                public void onSuccess(BaseResponse<List<AboutThis>> data) {
                    // Progress is hidden before the activity check so the indicator is dismissed
                    // even when the results are discarded.
                    hideProgress();

                    // If the fragment is no longer attached, the response is ignored and no views
                    // are touched.
                    if (getActivity() == null){
                        return;
                    }

                    // The old list object is emptied and then dropped, because the field is
                    // pointed at the response's list on the next line.
                    if (aboutThisList != null){
                        aboutThisList.clear();
                    }
                    aboutThisList = data.data;

                    // If the response carries no list, no adapter is built and the RecyclerView
                    // keeps whatever adapter it already had.
                    if (aboutThisList != null) {

                        // A new adapter is built on every successful load, and its click listener
                        // is set to this fragment so taps reach onItemClick.
                        adapter = new AboutThisAdapter(aboutThisList);
                        adapter.setClickListener(AboutThisFragment.this);
                        rvAboutThisList.setAdapter(adapter);
                        rvAboutThisList.setLayoutManager(new LinearLayoutManager(getActivity()));

                        // The footer is inflated anew on each load, so any disabled state left by
                        // a tap on the tutorial row does not carry over to the next load.
                        View footerView = LayoutInflater.from(getActivity()).inflate(R.layout.footer_about_this, null, true);

                        RelativeLayout rlTutorial = footerView.findViewById(R.id.rl_tutorial);

                        rlTutorial.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // Disables the tapped row before GuideActivity starts, so a second
                                // tap cannot start the activity again.
                                v.setEnabled(false);
                                // Sets the shared AppConstants.isFirstLaunch flag before
                                // GuideActivity is started without extras.
                                AppConstants.isFirstLaunch = true;

                                ActivityUtils.startActivity(getActivity(), GuideActivity.class);

                            }
                        });

                        // The footer is added after the adapter has been attached to the
                        // RecyclerView.
                        adapter.addFooterView(footerView);

                    }

                }

                @Override
                public void onError(String errMsg, int code) {
                    hideProgress();
                    // The error dialog is skipped when the fragment is detached or its activity is
                    // already destroyed; otherwise the dialog shows the server's message and code.
                    if(getActivity() == null || getActivity().isDestroyed()){
                        return;
                    }
                    CommonUtils.showErrorDialog(getActivity(),code,getActivity().getResources().getString(R.string.change_request_error_title),
                            errMsg, getActivity().getResources().getString(R.string.splash_dialog_ok));
                }
            });
        }catch (Exception e){
            // If fetchAboutList throws before any callback runs, progress is hidden and the stack
            // trace is printed, and no message is shown to the user.
            hideProgress();
            e.printStackTrace();
        }

    }


    @Override
    public void onItemClick(int position) {

        // The position must be a valid index into aboutThisList. The extras use the keys
        // "content", "title" and "statementCode", and "title" is filled from the entry's
        // description.
        Bundle bundle = new Bundle();
        bundle.putString("content", aboutThisList.get(position).getContent());
        bundle.putString("title", aboutThisList.get(position).getDescription());
        bundle.putString("statementCode", aboutThisList.get(position).getStatementCode());

        ActivityUtils.startActivityWithExtras(getActivity(), bundle, AboutThisDetailsActivity.class);
    }

    @Override
    public String getScreenName() {
        return null;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume is skipped because onActivityCreated already loaded the list
        if (!firstResume){
            loadAboutThisList();
            // The adapter is null until a load succeeds. The reload above is asynchronous, so this
            // call re-enables clicks on the current adapter, and a successful reload replaces that
            // adapter afterwards.
            if (adapter != null){
                adapter.setClickEnabled(true);
            }
        }else {
            firstResume = false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
