/*
 * Fetches one registered asset by id, shows its details and opens related screens from them.
 * onCreate reads the id from the intent extras and calls loadAssetDetail, whose success callback
 * stores the response in assetDetail and fills the views through showAssetDetail. Later click
 * handlers read assetDetail and either start another activity with a Bundle or make a further API
 * call through loadEManual or submitServiceAppointment. Tapped buttons and image views are
 * disabled at once and enabled again in onResume or on a failure path, so a quick second tap
 * cannot start the same screen or request twice. Every image comes from Glide, using
 * AppConstants.fileDownloadUrl with a numeric file id appended.
 */
package com.evnevo.shunhing.activity;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.evnevo.shunhing.AppConstants;
import com.evnevo.shunhing.R;
import com.evnevo.shunhing.SHApplication;
import com.evnevo.shunhing.adapter.SubModelAdapter;
import com.evnevo.shunhing.api.ApiManager;
import com.evnevo.shunhing.api.ResponseCallback;
import com.evnevo.shunhing.base.BaseActivity;
import com.evnevo.shunhing.model.BaseResponse;
import com.evnevo.shunhing.model.EManualDetailVo;
import com.evnevo.shunhing.model.MyAssetDetailBean;
import com.evnevo.shunhing.model.SuccessBoolean;
import com.evnevo.shunhing.ui.widgets.STextView;
import com.evnevo.shunhing.ui.widgets.SquareImageView;
import com.evnevo.shunhing.util.ActivityUtils;
import com.evnevo.shunhing.util.CommonUtils;
import com.evnevo.shunhing.util.ScreenUtils;
import com.evnevo.shunhing.util.Logger;

import java.net.MalformedURLException;
import java.net.URL;

public class MyAssetDetailActivity extends BaseActivity {

    /**
     * ButterKnife looks up each annotated field by the layout id in its annotation. Every id must
     * therefore exist in activity_my_asset_detail, or binding fails for the whole activity.
     */
    @BindView(R.id.mStatusBarView)
    View mStatusBarView;
    @BindView(R.id.mTvBack)
    STextView mTvBack;
    @BindView(R.id.mTvBrandName)
    TextView mTvBrandName;
    @BindView(R.id.mTvItemNo)
    TextView mTvItemNo;
    @BindView(R.id.mTvEquipmentNo)
    TextView mTvEquipmentNo;
    @BindView(R.id.mTvAssetType)
    TextView mTvAssetType;
    @BindView(R.id.mIvAssetPic)
    ImageView mIvAssetPic;
    @BindView(R.id.mBtnEManual)
    Button mBtnEManual;
    @BindView(R.id.mBtnRecipe)
    Button mBtnRecipe;
    @BindView(R.id.mTvPurchaseDate)
    TextView mTvPurchaseDate;
    @BindView(R.id.mTvDealer)
    TextView mTvDealer;
    @BindView(R.id.mTvInvoiceNo)
    TextView mTvInvoiceNo;
    @BindView(R.id.mTvSubModelTop)
    TextView mTvSubModelTop;
    @BindView(R.id.mTvSubModelIcon)
    STextView mTvSubModelIcon;
    @BindView(R.id.mLayoutSubmodelTop)
    RelativeLayout mLayoutSubmodelTop;
    @BindView(R.id.mRvContent)
    RecyclerView mRvContent;
    @BindView(R.id.mLayoutSubmodel)
    LinearLayout mLayoutSubmodel;
    @BindView(R.id.mTvWarrantyType)
    TextView mTvWarrantyType;
    @BindView(R.id.mTvApprovedDate)
    TextView mTvApprovedDate;
    @BindView(R.id.mTvWarrantyPeriod)
    TextView mTvWarrantyPeriod;
    @BindView(R.id.mTvWarrantyStatus)
    TextView mTvWarrantyStatus;
    @BindView(R.id.mLayoutWarranty)
    LinearLayout mLayoutWarranty;
    @BindView(R.id.mTvRemark)
    TextView mTvRemark;
    @BindView(R.id.mTvAddCardPic)
    STextView mTvAddCardPic;
    @BindView(R.id.mIvCardImg)
    SquareImageView mIvCardImg;
    @BindView(R.id.mRlCard)
    RelativeLayout mRlCard;
    @BindView(R.id.mTvAddInvoicePic)
    STextView mTvAddInvoicePic;
    @BindView(R.id.mIvInvoiceImg)
    SquareImageView mIvInvoiceImg;
    @BindView(R.id.mRlInvoice)
    RelativeLayout mRlInvoice;
    @BindView(R.id.mTvAddProductPic)
    STextView mTvAddProductPic;
    @BindView(R.id.mIvProductPhotoImg)
    SquareImageView mIvProductPhotoImg;
    @BindView(R.id.mRlProductPhoto)
    RelativeLayout mRlProductPhoto;
    @BindView(R.id.mBtnChangeAddress)
    Button mBtnChangeAddress;
    @BindView(R.id.mBtnSvcAppointment)
    Button mBtnSvcAppointment;
    @BindView(R.id.mTvLocation)
    TextView mTvLocation;
    /**
     * Two badges share this view. showAssetDetail styles it for status "5" or "6", and
     * onMTvEarlyBirdClicked branches on the same two ids.
     */
    @BindView(R.id.mTvEarlyBird)
    TextView mTvEarlyBird;

    /**
     * Comes from the "myAssetId" extra. Bundle.getInt gives 0 when the key is absent, so a missing
     * key reaches loadAssetDetail as 0, not -1.
     */
    private int myAssetId;
    /**
     * Stays null until loadAssetDetail gets non-null data. Most click handlers therefore return
     * early or do nothing while it is null.
     */
    private MyAssetDetailBean assetDetail;
    /**
     * Holds the last e-manual response. The whole object is also passed on to ViewPdfActivity as a
     * Serializable extra.
     */
    private EManualDetailVo eManualDetail;
    /**
     * false means the sub-model list is expanded, which is how the screen starts. Each tap on the
     * header flips it.
     */
    private boolean subModelCollapsed = false;
    /**
     * Created on the first showAssetDetail call that has a non-empty sub-model list, then reused.
     */
    private SubModelAdapter subModelAdapter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind, because binding looks views up in
        // the inflated layout.
        setContentView(R.layout.activity_my_asset_detail);
        ButterKnife.bind(this);
        registerActivity(this);

        // The spacer view gets the device's status bar height, so the content below it starts
        // under the status bar.
        ViewGroup.LayoutParams params = mStatusBarView.getLayoutParams();
        params.height = ScreenUtils.getStatusBarHeight(this);
        mStatusBarView.setLayoutParams(params);
        // With no intent or no extras, nothing is fetched and the screen keeps its layout
        // defaults. assetDetail then stays null, so the guarded handlers do nothing.
        if (getIntent() != null && getIntent().getExtras() != null) {
            myAssetId = getIntent().getExtras().getInt("myAssetId");
            loadAssetDetail(myAssetId);
        }
    }



    /**
     * The network check runs before the -1 check, so an offline device shows the network message
     * even for id -1. For any other id a progress indicator is shown and the callback decides
     * between rendering and an error dialog.
     */
    private void loadAssetDetail(Integer myAssetId) {
        if (!CommonUtils.isNetworkAvailable(this)) {
            showMessageRes(R.string.network_error);
            return;
        }

        // The Integer is unboxed for this comparison. Only -1 is skipped, so 0 from a missing
        // extra still goes to the server.
        if (myAssetId == -1) {
            return;
        }

        showProgress();
        ApiManager.getInstance().fetchAssetDetail(new ResponseCallback<BaseResponse<MyAssetDetailBean>>() {
            @Override
            public void onSuccess(BaseResponse response) {
                hideProgress();
                // The callback receives a raw BaseResponse, so data is cast here. A success
                // without data is handled as a system error in the else branch.
                assetDetail = (MyAssetDetailBean) response.data;
                if (assetDetail != null) {
                    showAssetDetail();
                } else {
                    // The session-expired code constant is passed with the generic system-error
                    // text, because a null body has no error code of its own.
                    CommonUtils.showErrorDialog(MyAssetDetailActivity.this, AppConstants.sessionExpiredCode,
                            getResources().getString(R.string.change_request_error_title),
                            getString(R.string.http_system_error),
                            getResources().getString(R.string.splash_dialog_ok));
                }
            }

            @Override
            public void onError(String error, int errorCode) {
                // The progress indicator is hidden first, so it does not stay on screen behind the
                // error dialog.
                hideProgress();
                CommonUtils.showErrorDialog(MyAssetDetailActivity.this, errorCode,
                        getResources().getString(R.string.change_request_error_title),
                        error,
                        getResources().getString(R.string.splash_dialog_ok));
            }
        }, AppConstants.pendingAction, myAssetId);
    }

    /**
     * The caller has already disabled mBtnEManual. Every path that does not open ViewPdfActivity
     * enables it again here; after a successful open, onResume enables it once the user comes
     * back.
     */
    private void loadEManual(Integer eManualId) {
        if (!CommonUtils.isNetworkAvailable(this)) {
            showMessageRes(R.string.network_error);
            // Nothing is opened offline, so the button is enabled again at once.
            mBtnEManual.setEnabled(true);
            return;
        }

        showProgress();
        ApiManager.getInstance().fetchEManualDetail(new ResponseCallback<BaseResponse<EManualDetailVo>>() {
            @Override
            public void onSuccess(BaseResponse response) {
                hideProgress();
                eManualDetail = (EManualDetailVo) response.data;
                if (eManualDetail != null) {
                    // The PDF screen receives four extras: the URL, a title, the source label
                    // "E-Manual" and the whole response object.
                    Bundle bundle = new Bundle();
                    // The PDF URL is the image base URL with the numeric id appended. For example,
                    // pdfId 42 gives fileDownloadUrl followed by "42".
                    String mergedPdfUrl = AppConstants.fileDownloadUrl + eManualDetail.getPdfId();
                    bundle.putString("pdfUrl", mergedPdfUrl);
                    // Brand and category are joined with no separator, unlike the brand line in
                    // showAssetDetail, which puts a space between them.
                    String pdfTitle = eManualDetail.getBrand() + eManualDetail.getProductCategory();
                    bundle.putString("title", pdfTitle);
                    bundle.putString("from", "E-Manual");
                    bundle.putSerializable("eManual", eManualDetail);
                    ActivityUtils.startActivityWithExtras(MyAssetDetailActivity.this, bundle, ViewPdfActivity.class);
                } else {
                    // A success without data opens nothing, so the button is enabled again and the
                    // system-error dialog is shown.
                    mBtnEManual.setEnabled(true);
                    CommonUtils.showErrorDialog(MyAssetDetailActivity.this, AppConstants.sessionExpiredCode,
                            getResources().getString(R.string.change_request_error_title),
                            getString(R.string.http_system_error),
                            getResources().getString(R.string.splash_dialog_ok));
                }
            }

            @Override
            public void onError(String error, int errorCode) {
                hideProgress();
                CommonUtils.showErrorDialog(MyAssetDetailActivity.this, errorCode,
                        getResources().getString(R.string.change_request_error_title),
                        error,
                        getResources().getString(R.string.splash_dialog_ok));
                mBtnEManual.setEnabled(true);
            }
        }, AppConstants.pendingAction, eManualId, AppConstants.currentUser.getMemberId());
    }

    /**
     * Called only after assetDetail has been set to a non-null value. Text fields are assigned
     * straight from the bean; the warranty fields and badge are set only for certain status ids.
     * The four image loads share the same Glide listener shape and default request options.
     */
    private void showAssetDetail() {
        // Joined with a space. For example, brand "X" and category "Y" give "X Y".
        mTvBrandName.setText(assetDetail.getBrand() + " " + assetDetail.getProductCategory());
        mTvItemNo.setText(assetDetail.getModelNo() + " " + assetDetail.getSerialNo());
        // The label string and the value are joined with no separator, so any spacing has to be
        // part of the string resource.
        mTvEquipmentNo.setText(getString(R.string.my_asset_detail_equipment_no) + assetDetail.getEquipmentNo());
        mTvAssetType.setText(getString(R.string.my_asset_warranty_asset_type) + assetDetail.getAssetType());
        // Setting the height to the screen width in pixels makes the picture square when it spans
        // the full width.
        ViewGroup.LayoutParams lp = mIvAssetPic.getLayoutParams();
        lp.height = ScreenUtils.getScreenWidth(this);
        mIvAssetPic.setLayoutParams(lp);

        try {
            // The product photo id feeds both this large picture and the mIvProductPhotoImg
            // thumbnail below. Unlike the thumbnail, this load runs even when the id is 0.
            Glide
                    .with(this)
                    .load(new URL(AppConstants.fileDownloadUrl + assetDetail.getProductPhotoId()))
                    .listener(new RequestListener() {
                        @Override
                        public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                            return handleResource((Drawable) resource, model, target, dataSource, isFirstResource);
                        }

                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                            // Returning false lets Glide go on with its normal failure handling on
                            // the target, such as the error placeholder in the default options.
                            // clearMemory empties Glide's whole in-memory cache, not only this
                            // request's entry.
                            Logger.logWarn(className, "图片加载失败:" + e.getMessage());
                            showMessageRes(R.string.image_load_failed);
                            Glide.get(MyAssetDetailActivity.this).clearMemory();

                            return false;
                        }

                        // Returning false means Glide still puts the drawable on the target as
                        // usual.
                        public boolean handleResource(Drawable resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .apply(CommonUtils.getDefaultRequestOptions())
                    .into(mIvAssetPic);
        } catch (MalformedURLException e) {
            // If the base URL cannot be parsed, this image is not requested at all, and the only
            // trace is the printed stack trace.
            e.printStackTrace();
        }

        // These flags only set visibility. The click handlers for both buttons do not check them
        // again.
        if (assetDetail.isIsEManual()) {
            mBtnEManual.setVisibility(View.VISIBLE);
        } else {
            mBtnEManual.setVisibility(View.GONE);
        }
        if (assetDetail.isIsRecipe()) {
            mBtnRecipe.setVisibility(View.VISIBLE);
        } else {
            mBtnRecipe.setVisibility(View.GONE);
        }
        mTvPurchaseDate.setText(assetDetail.getPurchaseDate());
        mTvDealer.setText(assetDetail.getDealer());
        mTvInvoiceNo.setText(assetDetail.getInvoiceNo());
        // A null list and an empty list both hide the whole sub-model section.
        if (assetDetail.getSubModelNoList() != null) {
            if (assetDetail.getSubModelNoList().size() != 0) {
                mLayoutSubmodel.setVisibility(View.VISIBLE);
                LinearLayoutManager lm = new LinearLayoutManager(this);
                lm.setOrientation(LinearLayoutManager.VERTICAL);
                // The RecyclerView needs a layout manager before any items are laid out. The
                // vertical orientation stacks one sub-model per row.
                mRvContent.setLayoutManager(lm);
                // The adapter is built only once, so a later call to showAssetDetail keeps the list it was
                // first given. The layout manager, however, is replaced each time.
                if (subModelAdapter == null) {
                    subModelAdapter = new SubModelAdapter(assetDetail.getSubModelNoList());
                }
                mRvContent.setAdapter(subModelAdapter);
            } else {
                mLayoutSubmodel.setVisibility(View.GONE);
            }
        } else {
            mLayoutSubmodel.setVisibility(View.GONE);
        }
        mTvWarrantyType.setText(assetDetail.getWarrantyType());
        // Only status ids "1", "5" and "6" fill approved date, period and status. For any other id
        // these three views keep whatever text they already had, layout text on the first call.
        if ("1".equals(assetDetail.getWarrantyStatusId()) || "5".equals(assetDetail.getWarrantyStatusId()) || "6".equals(assetDetail.getWarrantyStatusId())) {
            mTvApprovedDate.setText(assetDetail.getApprovedDate());
            mTvWarrantyPeriod.setText(assetDetail.getWarrantyPeriod());
            mTvWarrantyStatus.setText(assetDetail.getWarrantyStatus());
            // Only "5" and "6" make the badge visible. For "1" it keeps the visibility set in the
            // layout.
            if ("5".equals(assetDetail.getWarrantyStatusId())) {
                mTvEarlyBird.setVisibility(View.VISIBLE);
                mTvEarlyBird.setText(R.string.my_asset_detail_renewal);
                mTvEarlyBird.setBackgroundResource(R.drawable.btn_renewal_bg);
                mTvEarlyBird.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_renewal, 0, 0, 0);
            } else if ("6".equals(assetDetail.getWarrantyStatusId())) {
                mTvEarlyBird.setVisibility(View.VISIBLE);
                mTvEarlyBird.setText(R.string.my_asset_detail_early_bird);
                mTvEarlyBird.setBackgroundResource(R.drawable.btn_bg);
                mTvEarlyBird.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_early_bird, 0, 0, 0);
            }
        }

        // Null remarks become "" before joining, so the text never contains the word "null". For
        // example, remark "A" with a null full remark gives "\nA".
        String remark1 = assetDetail.getRemark();
        String remark2 = assetDetail.getFullRemark();
        if (remark1 == null) {
            remark1 = "";
        }
        if (remark2 == null) {
            remark2 = "";
        }
        mTvRemark.setText(remark2 + "\n" + remark1);
        // These visibility and background switches run whatever the id is. When the card id is 0,
        // the image view is shown but no image is requested into it.
        mIvCardImg.setVisibility(View.VISIBLE);
        mRlCard.setBackgroundColor(Color.TRANSPARENT);
        mTvAddCardPic.setVisibility(View.GONE);
        // An id of 0 means there is no file. The same != 0 test guards onMIvCardImgClicked, so the
        // viewer only opens for ids that were requested here.
        if (assetDetail.getGuaranteeRegistrationCardId() != 0) {
            try {
                Glide
                        .with(this)
                        .load(new URL(AppConstants.fileDownloadUrl + assetDetail.getGuaranteeRegistrationCardId()))
                        .listener(new RequestListener() {
                            @Override
                            public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                                return handleResource((Drawable) resource, model, target, dataSource, isFirstResource);
                            }

                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                                Logger.logWarn(className, "图片加载失败:" + e.getMessage());
                                showMessageRes(R.string.image_load_failed);
                                Glide.get(MyAssetDetailActivity.this).clearMemory();

                                return false;
                            }

                            public boolean handleResource(Drawable resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                                return false;
                            }
                        })
                        .apply(CommonUtils.getDefaultRequestOptions())
                        .into(mIvCardImg);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        }
        // Same pattern for the purchase invoice. Its id check matches the one in
        // onMIvInvoiceImgClicked.
        mIvInvoiceImg.setVisibility(View.VISIBLE);
        mRlInvoice.setBackgroundColor(Color.TRANSPARENT);
        mTvAddInvoicePic.setVisibility(View.GONE);
        if (assetDetail.getPurchaseInvoiceId() != 0) {
            try {
                Glide
                        .with(this)
                        .load(new URL(AppConstants.fileDownloadUrl + assetDetail.getPurchaseInvoiceId()))
                        .listener(new RequestListener() {
                            @Override
                            public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                                return handleResource((Drawable) resource, model, target, dataSource, isFirstResource);
                            }

                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                                Logger.logWarn(className, "图片加载失败:" + e.getMessage());
                                showMessageRes(R.string.image_load_failed);
                                Glide.get(MyAssetDetailActivity.this).clearMemory();

                                return false;
                            }

                            public boolean handleResource(Drawable resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                                return false;
                            }
                        })
                        .apply(CommonUtils.getDefaultRequestOptions())
                        .into(mIvInvoiceImg);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        }
        // Same pattern for the product photo thumbnail, requested separately from the large
        // picture loaded above.
        mIvProductPhotoImg.setVisibility(View.VISIBLE);
        mRlProductPhoto.setBackgroundColor(Color.TRANSPARENT);
        mTvAddProductPic.setVisibility(View.GONE);
        if (assetDetail.getProductPhotoId() != 0) {
            try {
                Glide
                        .with(this)
                        .load(new URL(AppConstants.fileDownloadUrl + assetDetail.getProductPhotoId()))
                        .listener(new RequestListener() {
                            @Override
                            public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                                return handleResource((Drawable) resource, model, target, dataSource, isFirstResource);
                            }

                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                                Logger.logWarn(className, "图片加载失败:" + e.getMessage());
                                showMessageRes(R.string.image_load_failed);
                                Glide.get(MyAssetDetailActivity.this).clearMemory();

                                return false;
                            }

                            public boolean handleResource(Drawable resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                                return false;
                            }
                        })
                        .apply(CommonUtils.getDefaultRequestOptions())
                        .into(mIvProductPhotoImg);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        }
        mTvLocation.setText(assetDetail.getAddress());
        // Compared ignoring case. Only the button text changes here; onMBtnChangeAddressClicked
        // chooses the target screen by warrantyId, not by this asset type.
        if ("Non-Warranty Registration".equalsIgnoreCase(assetDetail.getAssetType())) {
            mBtnChangeAddress.setText(R.string.my_asset_detail_edit_details);
        } else {
            mBtnChangeAddress.setText(R.string.my_asset_detail_change_asset_address);
        }
    }

    /**
     * The full URL string is passed as the "imageUrl" extra. The three image click handlers build
     * it the same way as the loads do.
     */
    private void openImageViewer(String imageUrl) {
        Bundle bundle = new Bundle();
        bundle.putString("imageUrl", imageUrl);
        ActivityUtils.startActivityWithExtras(this, bundle, BrowsePicturesActivity.class);
    }

    /**
     * Every view that its click handler disables is enabled again here. This runs when the screen
     * first appears and whenever the user comes back from a screen that a click opened.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mBtnChangeAddress.setEnabled(true);
        mBtnSvcAppointment.setEnabled(true);
        mBtnEManual.setEnabled(true);
        mBtnRecipe.setEnabled(true);
        mIvInvoiceImg.setEnabled(true);
        mIvCardImg.setEnabled(true);
        mIvProductPhotoImg.setEnabled(true);
        mTvEarlyBird.setEnabled(true);
    }

    /**
     * The button is already disabled by the caller. It is enabled again here only when offline or
     * on error; on success it stays disabled until onResume.
     */
    private void submitServiceAppointment(int warrantyId, int myAssetId) {
        if (!CommonUtils.isNetworkAvailable(this)) {
            showMessageRes(R.string.network_error);
            mBtnSvcAppointment.setEnabled(true);
            return;
        }

        showProgress();
        ApiManager.getInstance().addItemQuantity(new ResponseCallback<BaseResponse<SuccessBoolean>>() {
            @Override
            public void onSuccess(BaseResponse response) {
                hideProgress();
                // serviceBookingEntry is a static field in AppConstants. It is set before the next
                // screen starts, so that screen can read which entry point was used.
                AppConstants.serviceBookingEntry = "myAsset";
                Bundle bundle = new Bundle();
                // The whole bean is handed over as a Serializable extra under the key "myAsset".
                bundle.putSerializable("myAsset", assetDetail);
                ActivityUtils.startActivityWithExtras(MyAssetDetailActivity.this, bundle, ServiceAppointmentPersonalActivity.class);
                // The activity adds itself to the application-wide activities list only after
                // starting the next screen.
                SHApplication.getInstance().activities.add(MyAssetDetailActivity.this);
            }

            @Override
            public void onError(String error, int errorCode) {
                hideProgress();
                mBtnSvcAppointment.setEnabled(true);
                CommonUtils.showErrorDialog(MyAssetDetailActivity.this, errorCode,
                        getResources().getString(R.string.change_request_error_title),
                        error,
                        getResources().getString(R.string.splash_dialog_ok));
            }
        }, AppConstants.pendingAction, warrantyId, myAssetId);
    }

    @OnClick(R.id.mTvBack)
    public void onMTvBackClicked() {
        finish();
    }

    @OnClick(R.id.mBtnSvcAppointment)
    public void onMBtnSvcAppointmentClicked() {
        if (assetDetail == null) {
            return;
        }
        // Disabled before the branch, so both the expiry dialog and the direct request start with
        // the button off.
        mBtnSvcAppointment.setEnabled(false);
        // Expired assets need a confirmation first. Confirm in the dialog calls the same
        // submitServiceAppointment, and dismiss enables the button again.
        if (assetDetail.isExpire()) {
            showExpireDialog();
        } else {
            submitServiceAppointment(assetDetail.getWarrantyId(), assetDetail.getMyAssetId());
        }
    }

    @OnClick(R.id.mBtnEManual)
    public void onMBtnEManualClicked() {
        // currentUser must be non-null because loadEManual reads its member id. If either value is
        // null, the tap does nothing and the button stays enabled.
        if (AppConstants.currentUser != null && assetDetail != null) {
            mBtnEManual.setEnabled(false);
            loadEManual(assetDetail.getEManualId());
        }
    }

    @OnClick(R.id.mBtnRecipe)
    public void onMBtnRecipeClicked() {
        if (assetDetail != null) {
            // No network call is made. The button stays disabled until onResume after the recipes
            // screen closes.
            mBtnRecipe.setEnabled(false);
            Bundle bundle = new Bundle();
            // Brand, category and model ids are passed together with the model name under four
            // separate keys.
            bundle.putInt("brandId", assetDetail.getBrandId());
            bundle.putInt("productCategoryId", assetDetail.getProductCategoryId());
            bundle.putInt("modelNoId", assetDetail.getModelNoId());
            bundle.putString("modelNoName", assetDetail.getModelNo());
            ActivityUtils.startActivityWithExtras(this, bundle, CookingRecipesActivity.class);
        }
    }

    @OnClick(R.id.mIvInvoiceImg)
    public void onMIvInvoiceImgClicked() {
        if (assetDetail != null && assetDetail.getPurchaseInvoiceId() != 0) {
            // The view is disabled only when the viewer actually opens, so a tap on an image with
            // id 0 leaves it enabled.
            mIvInvoiceImg.setEnabled(false);
            openImageViewer(AppConstants.fileDownloadUrl + assetDetail.getPurchaseInvoiceId());
        }
    }

    @OnClick(R.id.mIvCardImg)
    public void onMIvCardImgClicked() {
        if (assetDetail != null && assetDetail.getGuaranteeRegistrationCardId() != 0) {
            mIvCardImg.setEnabled(false);
            openImageViewer(AppConstants.fileDownloadUrl + assetDetail.getGuaranteeRegistrationCardId());
        }
    }

    @OnClick(R.id.mIvProductPhotoImg)
    public void onMIvProductPhotoImgClicked() {
        if (assetDetail != null && assetDetail.getProductPhotoId() != 0) {
            mIvProductPhotoImg.setEnabled(false);
            openImageViewer(AppConstants.fileDownloadUrl + assetDetail.getProductPhotoId());
        }
    }

    @OnClick(R.id.mBtnChangeAddress)
    public void onMBtnChangeAddressClicked() {
        if (assetDetail != null) {
            mBtnChangeAddress.setEnabled(false);
            Bundle bundle = new Bundle();
            bundle.putSerializable("myAssetDetail", assetDetail);
            // warrantyId 0 opens the product-details editor, and any other value opens the address
            // editor. Both receive the same "myAssetDetail" extra.
            if (assetDetail.getWarrantyId() == 0) {
                ActivityUtils.startActivityWithExtras(this, bundle, MyAssetProductDetailsActivity.class);
            } else {
                ActivityUtils.startActivityWithExtras(this, bundle, MyAssetEditAddressActivity.class);
            }
            // As after booking, the activity adds itself to the application's activities list once
            // the next screen has started.
            SHApplication.getInstance().activities.add(this);
        }
    }

    @OnClick(R.id.mLayoutSubmodelTop)
    public void onMLayoutSubmodelTopClicked() {
        // Flipping first means the first tap collapses the list and shows the down arrow. The next
        // tap expands it again with the up arrow.
        subModelCollapsed = !subModelCollapsed;
        if (subModelCollapsed) {
            mRvContent.setVisibility(View.GONE);
            mTvSubModelIcon.setText(getResources().getString(R.string.icon_down_arrow));
        } else {
            mRvContent.setVisibility(View.VISIBLE);
            mTvSubModelIcon.setText(getResources().getString(R.string.icon_up_arrow));
        }
    }

    @OnClick(R.id.mTvEarlyBird)
    public void onMTvEarlyBirdClicked() {
        // assetDetail is read without a null check. The badge only becomes visible from
        // showAssetDetail, which runs only with non-null data.
        mTvEarlyBird.setEnabled(false);
        // Status "5" opens the renewal screen with type 1 and "6" opens it with type 2, matching
        // the badge chosen in showAssetDetail. The badge is only made visible for these two ids.
        if ("5".equals(assetDetail.getWarrantyStatusId())) {
            Bundle bundle = new Bundle();
            bundle.putInt("type", 1);
            bundle.putInt("warrantyId", assetDetail.getWarrantyId());
            ActivityUtils.startActivityWithExtras(this, bundle, WarrantyRenewalExtensionActivity.class);
        } else if ("6".equals(assetDetail.getWarrantyStatusId())) {
            Bundle bundle = new Bundle();
            bundle.putInt("type", 2);
            bundle.putInt("warrantyId", assetDetail.getWarrantyId());
            ActivityUtils.startActivityWithExtras(this, bundle, WarrantyRenewalExtensionActivity.class);
        }

        // Added to the activities list even when neither branch matched and no screen was opened.
        SHApplication.getInstance().activities.add(this);
    }

    /**
     * The dialog is stored in the inherited alertDialog field so the click listener can dismiss
     * it. It cannot be cancelled by the back key or by an outside touch, so it only closes through
     * one of its two buttons.
     */
    private void showExpireDialog() {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        final View contentView = View.inflate(this, R.layout.dialog_asset_expire, null);
        TextView tvTitle = contentView.findViewById(R.id.tvTitle);
        TextView tvConfirm = contentView.findViewById(R.id.tvConfirm);
        TextView tvDismiss = contentView.findViewById(R.id.tvDismiss);

        tvTitle.setText(R.string.my_asset_expire_notice);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tvConfirm:
                        // The dialog is dismissed before the request starts. The appointment
                        // button stays disabled until that request fails or the user returns to
                        // this screen.
                        alertDialog.dismiss();
                        submitServiceAppointment(assetDetail.getWarrantyId(), assetDetail.getMyAssetId());
                        break;
                    case R.id.tvDismiss:
                        // Without enabling the button here, it would stay disabled until the next
                        // onResume.
                        alertDialog.dismiss();
                        mBtnSvcAppointment.setEnabled(true);
                        break;
                }
            }
        };
        tvConfirm.setOnClickListener(listener);
        tvDismiss.setOnClickListener(listener);

        builder.setView(contentView);
        // The window background is made transparent after create and before show, so only the
        // inflated dialog layout is drawn.
        alertDialog = builder.create();
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setCancelable(false);
        alertDialog.show();
    }
}
