/*
 * Shows a list of service centres fetched from the server and filtered by district, region and
 * type. A header row shows the chosen type name and a map image built from the first centre's
 * image id. The three filter ids and typeName are fields shared by loadCentres, onRightButtonClick
 * (which sends them to the filter screen) and onActivityResult (which stores the returned values
 * and reloads). tvSubmit clears every filter and reloads. Tapping a centre row opens its detail
 * screen with the centre's id.
 */
package com.evnevo.shunhing.ui.ourcentre;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.evnevo.shunhing.AppConstants;
import com.evnevo.shunhing.R;
import com.evnevo.shunhing.activity.CentreDetailActivity;
import com.evnevo.shunhing.activity.MapFilterActivity;
import com.evnevo.shunhing.adapter.CentreListAdapter;
import com.evnevo.shunhing.api.ApiConfig;
import com.evnevo.shunhing.api.ApiManager;
import com.evnevo.shunhing.api.ResponseCallback;
import com.evnevo.shunhing.base.BaseFragment;
import com.evnevo.shunhing.model.BaseResponse;
import com.evnevo.shunhing.model.CentreBean;
import com.evnevo.shunhing.ui.callback.ItemClickListener;
import com.evnevo.shunhing.util.ActivityUtils;
import com.evnevo.shunhing.util.CommonUtils;
import com.evnevo.shunhing.util.ScreenUtils;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class OurCentreFragment extends BaseFragment implements ItemClickListener {

    /**
     * Static, so newInstance writes it for the whole class rather than for one instance, and the
     * last call wins.
     */
    private static String title = "";
    @BindView(R.id.rvContent)
    RecyclerView mRvContent;
    @BindView(R.id.tvSubmit)
    TextView mTvSubmit;
    @BindView(R.id.layoutNoResult)
    LinearLayout mLayoutNoResult;
    Unbinder unbinder;
    /**
     * The filter ids start empty and tvSubmit resets them to empty; onActivityResult overwrites
     * them with the filter screen's extras, which are null if an extra is absent.
     */
    private String districtId = "";
    private String regionId = "";
    private String typeId = "";
    private List<CentreBean> centres;
    private CentreListAdapter adapter;
    /**
     * Written into the list header on each successful load and sent to the filter screen as
     * "typeStr"; it falls back to the "all types" label whenever it is empty.
     */
    private String typeName;

    public static OurCentreFragment newInstance(String str) {
        title = str;
        return new OurCentreFragment();
    }

    @Override
    protected void onMenuIconClick() {
        super.onMenuIconClick();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        unbinder = ButterKnife.bind(this, super.onCreateView(inflater, container, savedInstanceState));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitleText(context.getString(R.string.menu_our_centre));
        showView(toolbarContainer);
        showRightButton();

        // Must be set before the first load, because the success callback writes it into the
        // header.
        typeName = getString(R.string.our_centre_type_all);

        loadCentres(districtId, regionId, typeId);
    }

    @Override
    protected void onRightButtonClick() {
        super.onRightButtonClick();
        // Stays disabled until onResume or onHiddenChanged(false) enables it again, so repeated
        // taps cannot start the filter screen more than once.
        rightButton.setEnabled(false);

        Intent intent = new Intent(getActivity(), MapFilterActivity.class);
        intent.putExtra("districtId", districtId);
        intent.putExtra("regionId", regionId);
        intent.putExtra("typeId", typeId);
        intent.putExtra("typeStr", typeName);
        // Request code 419 is the one onActivityResult checks; the extras use the same keys it
        // reads back.
        startActivityForResult(intent, 419);
        getActivity().overridePendingTransition(0, 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_our_centre;
    }

    @Override
    public String getScreenName() {
        return null;
    }

    @Override
    public void onItemClick(int pos) {
        // Adapter positions count header rows, so the header count is subtracted before indexing
        // centres; with one header, position 1 maps to centres.get(0).
        if (pos - adapter.getHeaderLayoutCount() < centres.size()) {
            Bundle bundle = new Bundle();
            bundle.putInt("centreId", centres.get(pos - adapter.getHeaderLayoutCount()).getId());
            ActivityUtils.startActivityWithExtras(getActivity(), bundle, CentreDetailActivity.class);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        rightButton.setEnabled(true);
        if (adapter != null) {
            adapter.setClickEnabled(true);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            rightButton.setEnabled(true);
            if (adapter != null) {
                adapter.setClickEnabled(true);
            }
        }
    }

    private void loadCentres(String districtId, String regionId, String typeId) {
        // hideProgress is called in both callbacks, so the indicator clears whether the request
        // succeeds or fails.
        showProgress();

        try {
            // The filters go to the server as a JSON body with the same keys the filter screen
            // uses.
            JSONObject params = new JSONObject();
            params.put("districtId", districtId);
            params.put("regionId", regionId);
            params.put("typeId", typeId);

            RequestBody body = RequestBody.create(
                    MediaType.parse(ApiConfig.jsonContentType), params.toString());

            ApiManager.getInstance().fetchServiceCentres(
                    new ResponseCallback<BaseResponse<List<CentreBean>>>() {
                        @Override
                        public void onSuccess(BaseResponse<List<CentreBean>> response) {
                            hideProgress();
                            // The response can arrive after the view is unbound or the fragment
                            // has left its activity; the list is then not rebuilt.
                            if (getActivity() == null || mRvContent == null) {
                                return;
                            }
                            // The list is replaced as a whole, and onItemClick indexes into this
                            // same list.
                            centres = response.data;
                            if (centres != null && centres.size() > 0) {
                                mLayoutNoResult.setVisibility(View.GONE);
                                mRvContent.setVisibility(View.VISIBLE);
                                // A new adapter is built on every successful load, so the header
                                // added below is not stacked on top of the one from an earlier
                                // load.
                                adapter = new CentreListAdapter(centres);
                                adapter.setClickListener(OurCentreFragment.this);
                                mRvContent.setAdapter(adapter);
                                mRvContent.setLayoutManager(new LinearLayoutManager(getActivity()));

                                View header = LayoutInflater.from(getActivity()).inflate(R.layout.header_centre_map, null, true);
                                TextView tvType = header.findViewById(R.id.tvType);
                                ImageView ivMap = header.findViewById(R.id.ivMap);

                                tvType.setText(typeName);

                                ViewGroup.LayoutParams layoutParams = ivMap.getLayoutParams();
                                // Half the screen height, so a 1920 px tall screen gives a 960 px
                                // map image.
                                layoutParams.height = ScreenUtils.getScreenHeight(getActivity()) / 2;
                                ivMap.setLayoutParams(layoutParams);

                                try {
                                    // The URL is the download base URL followed by the first
                                    // centre's image id; a malformed URL is logged and the header
                                    // is still added, without an image.
                                    Glide.with(getActivity())
                                            .load(new URL(AppConstants.fileDownloadUrl + centres.get(0).getImageId()))
                                            .apply(CommonUtils.getDefaultRequestOptions())
                                            .into(ivMap);
                                } catch (MalformedURLException e) {
                                    e.printStackTrace();
                                }
                                adapter.addHeaderView(header);
                            } else {
                                // A null or empty result shows the no-result layout in place of
                                // the list.
                                mLayoutNoResult.setVisibility(View.VISIBLE);
                                mRvContent.setVisibility(View.GONE);
                            }

                        }

                        @Override
                        public void onError(String errorMsg, int errorCode) {
                            hideProgress();
                            // The dialog is shown only while the activity is attached and not
                            // destroyed.
                            if (getActivity() != null && !getActivity().isDestroyed()) {
                                CommonUtils.showErrorDialog(getActivity(), errorCode, getResources().getString(R.string.change_request_error_title), errorMsg,
                                        getResources().getString(R.string.splash_dialog_ok));
                            }
                        }
                    },
                    AppConstants.pendingAction,
                    body);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from request 419 that carries data changes the filters; a cancelled
        // filter screen leaves them and the list unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 419 && data != null) {
                typeId = data.getStringExtra("typeId");
                districtId = data.getStringExtra("districtId");
                regionId = data.getStringExtra("regionId");
                typeName = data.getStringExtra("typeStr");

                // An empty or missing "typeStr" falls back to the "all types" label, so the header
                // never shows a blank type.
                if (TextUtils.isEmpty(typeName)) {
                    typeName = getString(R.string.our_centre_type_all);
                }
                loadCentres(districtId, regionId, typeId);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets mRvContent to null, which lets a late success callback return early.
        unbinder.unbind();
    }

    @OnClick(R.id.tvSubmit)
    public void onMTvSubmitClicked() {
        // Restores the same state the fragment starts with, then loads the unfiltered list.
        typeId = "";
        districtId = "";
        regionId = "";
        typeName = getString(R.string.our_centre_type_all);
        loadCentres(districtId, regionId, typeId);
    }
}
