/*
 * Shows one service centre's map image, name, address, phone, fax and service hours, looked up by
 * the "centreId" int extra. onCreate reads the id and calls loadCentre, which checks the network,
 * shows progress and asks ApiManager for that centre. The success callback fills the views, and an
 * empty result or a failed request ends in an error dialog.
 */
package com.evnevo.shunhing.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.evnevo.shunhing.AppConstants;
import com.evnevo.shunhing.R;
import com.evnevo.shunhing.api.ApiManager;
import com.evnevo.shunhing.api.ResponseCallback;
import com.evnevo.shunhing.base.BaseActivity;
import com.evnevo.shunhing.model.BaseResponse;
import com.evnevo.shunhing.model.CentreBean;
import com.evnevo.shunhing.util.CommonUtils;
import com.evnevo.shunhing.util.ScreenUtils;

import java.net.MalformedURLException;
import java.net.URL;

public class CentreDetailActivity extends BaseActivity {

    @BindView(R.id.status_bar_view)
    View mStatusBarView;
    @BindView(R.id.rl_top_bar)
    RelativeLayout mRlTopBar;
    @BindView(R.id.iv_map)
    ImageView mIvMap;
    @BindView(R.id.tv_centre_name)
    TextView mTvCentreName;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.tv_tel_no)
    TextView mTvTelNo;
    @BindView(R.id.tv_fax_no)
    TextView mTvFaxNo;
    @BindView(R.id.tv_service_hour)
    TextView mTvServiceHour;

    /**
     * Set from the response data, and null when the response carried none.
     */
    private CentreBean centre;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_centre_detail);

        ButterKnife.bind(this);

        if (getIntent() != null) {
            // getInt returns 0 when the key is absent, so a missing id is still requested as 0.
            int centreId = getIntent().getExtras().getInt("centreId");
            loadCentre(centreId);
        }
    }

    @OnClick(R.id.tvBack)
    public void onMTvBackClicked() {
        finish();
    }

    private void loadCentre(Integer id) {
        // The network check comes before showProgress, so starting offline shows only a message
        // and leaves the fields empty.
        if (!CommonUtils.isNetworkAvailable(this)) {
            showMessageRes(R.string.network_error);
            return;
        }
        showProgress();
        ApiManager.getInstance()
                .fetchServiceCentreById(new ResponseCallback<BaseResponse<CentreBean>>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        hideProgress();
                        centre = (CentreBean) response.data;

                        // Empty data is treated as an error. The dialog gets
                        // AppConstants.sessionExpiredCode as its code and the generic
                        // http_system_error text.
                        if (centre != null) {

                            // The height is set before the image loads, so the map fills the
                            // height computed by ScreenUtils.
                            ViewGroup.LayoutParams layoutParams = mIvMap.getLayoutParams();
                            layoutParams.height = ScreenUtils.getImageHeight(CentreDetailActivity.this);
                            mIvMap.setLayoutParams(layoutParams);
                            // A malformed address only skips the image, and the text fields below
                            // are still filled.
                            try {
                                // The address is fileDownloadUrl with the centre's imageId
                                // appended. It loads with the shared default request options from
                                // CommonUtils.
                                Glide.with(CentreDetailActivity.this).load(new URL(AppConstants.fileDownloadUrl + centre.getImageId())).apply(CommonUtils.getDefaultRequestOptions()).into(mIvMap);
                            } catch (MalformedURLException e) {
                                e.printStackTrace();
                            }
                            mTvCentreName.setText(centre.getCentreName());
                            mTvAddress.setText(centre.getAddress());
                            mTvTelNo.setText(centre.getTelNo());
                            mTvFaxNo.setText(centre.getFaxNo());
                            mTvServiceHour.setText(centre.getServiceHour());

                        } else
                            CommonUtils.showErrorDialog(CentreDetailActivity.this, AppConstants.sessionExpiredCode, getString(R.string.change_request_error_title),
                                    getString(R.string.http_system_error), getString(R.string.splash_dialog_ok));
                    }

                    @Override
                    public void onError(String msg, int responseCode) {
                        hideProgress();
                        // Request errors show the server's message unchanged.
                        CommonUtils.showErrorDialog(CentreDetailActivity.this, responseCode, getString(R.string.change_request_error_title),
                                msg, getString(R.string.splash_dialog_ok));
                    }
                }, id);
    }
}
