/*
 * Shows a read-only detail screen for one unsuccessful service appointment. The record comes whole
 * from the launching intent or is fetched by an id taken from the same intent. showServiceDetails
 * is the single rendering path: it fills up to four media slots from the record's file list and
 * fills the text fields, and it records a download URL and a type marker for each slot. Taps on a
 * slot read that pair to open an image viewer or a player, with audio going through a permission
 * flow first. A slot that has content is disabled when tapped and re-enabled in onResume.
 */
package com.evnevo.shunhing.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.evnevo.shunhing.model.ServiceDetails;
import com.evnevo.shunhing.ui.widgets.STextView;
import com.evnevo.shunhing.ui.widgets.SquareImageView;
import com.evnevo.shunhing.util.ActivityUtils;
import com.evnevo.shunhing.util.CommonUtils;
import com.evnevo.shunhing.util.ScreenUtils;
import com.shuyu.waveview.AudioWaveView;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

/**
 * Keeps two parallel sets of per-slot state, a URL and a type marker for slots one to four, which
 * showServiceDetails writes and onViewClicked reads. The numbered view fields follow the same
 * order, so entry 0 of the file list always lands in the "One" views, entry 1 in the "Two" views,
 * and so on up to entry 3.
 */
public class ServiceAppointmentUnSuccessfulDetailsActivity extends BaseActivity {

    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.iv_img_one)
    SquareImageView ivImgOne;
    @BindView(R.id.iv_play_one)
    ImageView ivPlayOne;
    @BindView(R.id.tv_audio_icon)
    STextView tvAudioIcon;
    @BindView(R.id.tv_one_delete)
    STextView tvOneDelete;
    @BindView(R.id.rl_img_one)
    RelativeLayout rlImgOne;
    @BindView(R.id.iv_img_two)
    SquareImageView ivImgTwo;
    @BindView(R.id.iv_play_two)
    ImageView ivPlayTwo;
    @BindView(R.id.tv_audio_icon_two)
    STextView tvAudioIconTwo;
    @BindView(R.id.tv_two_delete)
    STextView tvTwoDelete;
    @BindView(R.id.rl_img_two)
    RelativeLayout rlImgTwo;
    @BindView(R.id.iv_img_three)
    SquareImageView ivImgThree;
    @BindView(R.id.iv_play_three)
    ImageView ivPlayThree;
    @BindView(R.id.tv_audio_icon_three)
    STextView tvAudioIconThree;
    @BindView(R.id.tv_three_delete)
    STextView tvThreeDelete;
    @BindView(R.id.rl_img_three)
    RelativeLayout rlImgThree;
    @BindView(R.id.iv_img_four)
    ImageView ivImgFour;
    @BindView(R.id.iv_play_four)
    ImageView ivPlayFour;
    @BindView(R.id.tv_audio_icon_four)
    STextView tvAudioIconFour;
    @BindView(R.id.tv_four_delete)
    STextView tvFourDelete;
    /**
     * Slot four's container. Like the other three containers, it is disabled on tap and re-enabled
     * in onResume.
     */
    @BindView(R.id.rl_img_four)
    RelativeLayout mRlImgFour;
    @BindView(R.id.tv_unsuccessful_data_val)
    TextView tvUnsuccessfulDataVal;
    @BindView(R.id.tv_unsuccessful_modelType)
    TextView tvUnsuccessfulModelType;
    /**
     * showServiceDetails casts this view's background to GradientDrawable to recolour it, so the
     * layout must give it a shape drawable. Any other drawable throws ClassCastException inside
     * that method's catch-all.
     */
    @BindView(R.id.rl_statusBg)
    RelativeLayout rlStatusBg;
    @BindView(R.id.tv_service_status)
    TextView tvServiceStatus;
    @BindView(R.id.tv_item_reason)
    TextView tvItemReason;
    @BindView(R.id.tv_item_reason_des)
    TextView tvItemReasonDes;
    @BindView(R.id.tv_unsuccessful_typeVal)
    TextView tvUnsuccessfulTypeVal;
    @BindView(R.id.tv_unsuccessful_issueVal)
    TextView tvUnsuccessfulIssueVal;
    @BindView(R.id.tv_unsuccessful_time_one)
    TextView tvUnsuccessfulTimeOne;
    @BindView(R.id.tv_unsuccessful_time_two)
    TextView tvUnsuccessfulTimeTwo;
    @BindView(R.id.tv_unsuccessful_time_three)
    TextView tvUnsuccessfulTimeThree;
    @BindView(R.id.ll_audio)
    LinearLayout llAudio;
    /**
     * Both media rows are set GONE when the record has no files. Only the four-file case makes row
     * two visible.
     */
    @BindView(R.id.ll_media_row_one)
    LinearLayout llMediaRowOne;
    @BindView(R.id.ll_media_row_two)
    LinearLayout llMediaRowTwo;
    @BindView(R.id.audioWave)
    AudioWaveView audioWave;
    @BindView(R.id.tv_serial_no)
    TextView mTvSerialNo;
    @BindView(R.id.tv_service_order_no)
    TextView mTvServiceOrderNo;
    @BindView(R.id.tv_promotion_code)
    TextView mTvPromotionCode;
    @BindView(R.id.tv_remark)
    TextView mTvRemark;
    @BindView(R.id.tv_service_address)
    TextView mTvServiceAddress;
    /**
     * Download URLs for the slots, written only by showServiceDetails. Each is fileDownloadUrl followed by
     * the file id, so id 42 gives fileDownloadUrl + "42". An empty string means the slot was
     * never filled.
     */
    private String imageOneUrl = "";
    private String imageTwoUrl = "";
    private String imageThreeUrl = "";
    private String imageFourUrl = "";
    /**
     * The record being shown, taken from the "serviceDetails" extra or, when that extra is
     * missing, from the fetch in loadServiceDetails. showServiceDetails reads it with no null
     * check of its own, so it must be set before that method is called.
     */
    private ServiceDetails serviceDetails;
    /**
     * Comes from the "serviceId" extra. Bundle.getInt yields 0 when the key is absent, and 0 is
     * still sent to the server because loadServiceDetails skips only -1.
     */
    private int serviceId;
    /**
     * Type marker per slot, read by onViewClicked to choose the action. It holds ".png", ".mp3" or
     * ".mp4". It stays empty when the slot got no file or when the file's type matched none of the
     * checked strings. An empty marker makes a tap on that slot do nothing and leaves the
     * container enabled.
     */
    private String mediaTypeOne = "";
    private String mediaTypeTwo = "";
    private String mediaTypeThree = "";
    private String mediaTypeFour = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment_unsuccessful_details);
        // Views must be bound before anything below touches them. statusBarView is read on the
        // next lines, and showServiceDetails writes to many views.
        ButterKnife.bind(this);
        registerActivity(this);
        // Gives the placeholder view the height of the system status bar, measured at runtime by
        // ScreenUtils.
        ViewGroup.LayoutParams layoutParams = statusBarView.getLayoutParams();
        layoutParams.height = ScreenUtils.getStatusBarHeight(this);
        statusBarView.setLayoutParams(layoutParams);
        // Asks for the storage and audio permissions as soon as the screen opens. With an empty
        // URL the granted branch plays nothing, so this call only obtains the permissions, or
        // sends the user to the settings screen if they are refused.
        requestPermissionsAndPlay("");
        // With no extras at all, neither branch below runs, no fetch happens, and the views keep
        // whatever the layout gives them.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            serviceDetails = (ServiceDetails) bundle.getSerializable("serviceDetails");
            serviceId = bundle.getInt("serviceId");
            // A record passed in the intent is shown directly with no network call; only a missing
            // record triggers a fetch by id.
            if (serviceDetails == null) {
                loadServiceDetails(serviceId);
            } else {
                showServiceDetails();
            }
        }
    }

    /**
     * Fetches the details for one id and then calls showServiceDetails. Without a network connection it only
     * shows a toast. An id of -1 skips the request entirely. Both callbacks hide the progress
     * indicator before doing anything else, so it never stays on screen.
     */
    private void loadServiceDetails(Integer id) {
        // The network check comes before the id check, so an offline device shows the toast even
        // when the id is -1.
        if (!CommonUtils.isNetworkAvailable(this)) {
            CommonUtils.showToast(this, getResources().getString(R.string.network_error));
            return;
        }
        if (id != -1) {
            showProgress();
            ApiManager.getInstance().fetchServiceDetails(new ResponseCallback<BaseResponse<ServiceDetails>>() {
                @Override
                public void onSuccess(BaseResponse<ServiceDetails> response) {
                    hideProgress();
                    // The fetched record replaces the field, so the render below and every later
                    // tap use it.
                    serviceDetails = response.data;
                    // A successful response with no payload is still treated as a failure. It is
                    // reported with the generic system error text and
                    // AppConstants.sessionExpiredCode as the dialog code.
                    if (serviceDetails != null) {
                        showServiceDetails();
                    } else {
                        CommonUtils.showErrorDialog(ServiceAppointmentUnSuccessfulDetailsActivity.this, AppConstants.sessionExpiredCode,
                                getResources().getString(R.string.change_request_error_title),
                                getString(R.string.http_system_error),
                                getResources().getString(R.string.splash_dialog_ok));
                    }
                }

                @Override
                public void onError(String error, int errorCode) {
                    hideProgress();
                    // The server's message and code go straight into the dialog, with no local
                    // wording.
                    CommonUtils.showErrorDialog(ServiceAppointmentUnSuccessfulDetailsActivity.this, errorCode,
                            getResources().getString(R.string.change_request_error_title),
                            error,
                            getResources().getString(R.string.splash_dialog_ok));
                }


            }, id);
        }

    }

    /**
     * Renders serviceDetails into the views. The whole body runs inside one catch-all, so an
     * exception at any step stops rendering at that point and only prints a stack trace. Examples
     * are a null file list, a null type string or a null booking list. Views not yet reached keep
     * their layout content, and because the text fields come after the media, a media failure
     * leaves them unset too. The file list selects a branch by its size, 1 to 4, and each branch
     * fills slots in list order. With five or more entries no branch matches, so no slot is
     * filled.
     */
    private void showServiceDetails() {
        try {
            ((GradientDrawable) rlStatusBg.getBackground()).setColor(getResources().getColor(R.color.viewfinder_laser));
            if (serviceDetails.getFileStores().size() > 0) {
                // One file: row two is removed, and slots two and three are set INVISIBLE rather
                // than GONE. That keeps their space in the layout, so the remaining views do not
                // shift into it.
                if (serviceDetails.getFileStores().size() == 1) {
                    llMediaRowOne.setVisibility(View.VISIBLE);
                    llMediaRowTwo.setVisibility(View.GONE);
                    rlImgTwo.setVisibility(View.INVISIBLE);
                    rlImgThree.setVisibility(View.INVISIBLE);
                    // Type strings are compared exactly, so ".jpeg" or ".PNG" matches none of the
                    // checks and the slot keeps its layout look. An image loads its download URL
                    // into the thumbnail and hides all three badges.
                    if (serviceDetails.getFileStores().get(0).getType().equals(".png") || serviceDetails.getFileStores().get(0).getType().equals(".jpg")) {
                        try {
                            Glide.with(this)
                                    .load(new URL(AppConstants.fileDownloadUrl + serviceDetails.getFileStores().get(0).getId()))
                                    .apply(CommonUtils.getDefaultRequestOptions())
                                    .into(ivImgOne);
                        } catch (MalformedURLException e) {
                            // A malformed URL only skips the thumbnail. The badges, type marker
                            // and URL below are still set, so the slot stays tappable.
                            e.printStackTrace();
                        }
                        ivPlayOne.setVisibility(View.INVISIBLE);
                        tvAudioIcon.setVisibility(View.INVISIBLE);
                        // Delete badges are hidden for every type in every branch, so this screen
                        // offers no way to remove a file.
                        tvOneDelete.setVisibility(View.INVISIBLE);
                        mediaTypeOne = ".png";
                    } else if (serviceDetails.getFileStores().get(0).getType().equals(".mp3")) {
                        // Audio has no picture, so a fixed drawable stands in as the thumbnail,
                        // and both the play badge and the audio badge are shown.
                        Glide.with(this).load(R.mipmap.img_recirp).apply(CommonUtils.getDefaultRequestOptions()).into(ivImgOne);
                        ivPlayOne.setVisibility(View.VISIBLE);
                        tvAudioIcon.setVisibility(View.VISIBLE);
                        tvOneDelete.setVisibility(View.INVISIBLE);
                        mediaTypeOne = ".mp3";
                    } else if (serviceDetails.getFileStores().get(0).getType().equals(".mp4")) {
                        try {
                            // Video hands the same download URL to Glide for the thumbnail and
                            // shows only the play badge, not the audio badge.
                            Glide.with(this)
                                    .load(new URL(AppConstants.fileDownloadUrl + serviceDetails.getFileStores().get(0).getId()))
                                    .apply(CommonUtils.getDefaultRequestOptions())
                                    .into(ivImgOne);
                        } catch (MalformedURLException e) {
                            e.printStackTrace();
                        }
                        ivPlayOne.setVisibility(View.VISIBLE);
                        tvAudioIcon.setVisibility(View.INVISIBLE);
                        tvOneDelete.setVisibility(View.INVISIBLE);
                        mediaTypeOne = ".mp4";
                    }
                    // In this branch the assignment sits outside the type checks, so slot one gets
                    // a URL even when its type matched nothing. The empty type marker still keeps
                    // a tap from using it.
                    imageOneUrl = AppConstants.fileDownloadUrl + serviceDetails.getFileStores().get(0).getId();
                } else if (serviceDetails.getFileStores().size() == 2) {
                    // Two files: slots one and two are filled, and slot three is hidden but keeps
                    // its space.
                    llMediaRowOne.setVisibility(View.VISIBLE);
                    rlImgThree.setVisibility(View.INVISIBLE);
                    // The second media row is shown only for four files.
                    llMediaRowTwo.setVisibility(View.GONE);
                    // Slot one follows the same rules as in the one-file branch. Here, though, its
                    // URL is set only inside a matching type check.
                    if (serviceDetails.getFileStores().get(0).getType().equals(".png") || serviceDetails.getFileStores().get(0).getType().equals(".jpg")) {
                        try {
                            Glide.with(this)
                                    .load(new URL(AppConstants.fileDownloadUrl + serviceDetails.getFileStores().get(0).getId()))
                                    .apply(CommonUtils.getDefaultRequestOptions())
                                    .into(ivImgOne);
                        } catch (MalformedURLException e) {
                            e.printStackTrace();
                        }
                        ivPlayOne.setVisibility(View.INVISIBLE);
                        tvAudioIcon.setVisibility(View.INVISIBLE);
                        tvOneDelete.setVisibility(View.INVISIBLE);
                        mediaTypeOne = ".png";
                        imageOneUrl = AppConstants.fileDownloadUrl + serviceDetails.getFileStores().get(0).getId();
                    } else if (serviceDetails.getFileStores().get(0).getType().equals(".mp3")) {
                        Glide.with(this).load(R.mipmap.img_recirp).apply(CommonUtils.getDefaultRequestOptions()).into(ivImgOne);
                        ivPlayOne.setVisibility(View.VISIBLE);
                        tvAudioIcon.setVisibility(View.VISIBLE);
                        tvOneDelete.setVisibility(View.INVISIBLE);
                        mediaTypeOne = ".mp3";
                        imageOneUrl = AppConstants.fileDownloadUrl + serviceDetails.getFileStores().get(0).getId();
                    } else if (serviceDetails.getFileStores().get(0).getType().equals(".mp4")) {
                        try {
                            Glide.with(this)
                                    .load(new URL(AppConstants.fileDownloadUrl + serviceDetails.getFileStores().get(0).getId()))
                                    .apply(CommonUtils.getDefaultRequestOptions())
                                    .into(ivImgOne);
                        } catch (MalformedURLException e) {
                            e.printStackTrace();
                        }
                        ivPlayOne.setVisibility(View.VISIBLE);
                        tvAudioIcon.setVisibility(View.INVISIBLE);
                        tvOneDelete.setVisibility(View.INVISIBLE);
                        mediaTypeOne = ".mp4";
                        imageOneUrl = AppConstants.fileDownloadUrl + serviceDetails.getFileStores().get(0).getId();
                    }
                    // Entry 1 fills slot two under the same type rules, writing the "Two" views,
                    // marker and URL.
                    if (serviceDetails.getFileStores().get(1).getType().equals(".png") || serviceDetails.getFileStores().get(1).getType().equals(".jpg")) {
                        try {
                            Glide.with(this)
                                    .load(new URL(AppConstants.fileDownloadUrl + serviceDetails.getFileStores().get(1).getId()))
                                    .apply(CommonUtils.getDefaultRequestOptions())
                                    .into(ivImgTwo);
                        } catch (MalformedURLException e) {
                            e.printStackTrace();
                        }
                        ivPlayTwo.setVisibility(View.INVISIBLE);
                        tvAudioIconTwo.setVisibility(View.INVISIBLE);
                        tvTwoDelete.setVisibility(View.INVISIBLE);
                        mediaTypeTwo = ".png";
                        imageTwoUrl = AppConstants.fileDownloadUrl + serviceDetails.getFileStores().get(1).getId();
                    } else if (serviceDetails.getFileStores().get(1).getType().equals(".mp3")) {
                        Glide.with(this).load(R.mipmap.img_recirp).apply(CommonUtils.getDefaultRequestOptions()).into(ivImgTwo);
                        ivPlayTwo.setVisibility(View.VISIBLE);
                        tvAudioIconTwo.setVisibility(View.VISIBLE);
                        tvTwoDelete.setVisibility(View.INVISIBLE);
                        mediaTypeTwo = ".mp3";
                        imageTwoUrl = AppConstants.fileDownloadUrl + serviceDetails.getFileStores().get(1).getId();
                    } else if (serviceDetails.getFileStores().get(1).getType().equals(".mp4")) {
                        try {
                            Glide.with(this)
                                    .load(new URL(AppConstants.fileDownloadUrl + serviceDetails.getFileStores().get(1).getId()))
                                    .apply(CommonUtils.getDefaultRequestOptions())
                                    .into(ivImgTwo);
                        } catch (MalformedURLException e) {
                            e.printStackTrace();
                        }
                        ivPlayTwo.setVisibility(View.VISIBLE);
                        tvAudioIconTwo.setVisibility(View.INVISIBLE);
                        tvTwoDelete.setVisibility(View.INVISIBLE);
                        mediaTypeTwo = ".mp4";
                        imageTwoUrl = AppConstants.fileDownloadUrl + serviceDetails.getFileStores().get(1).getId();
                    }
                } else if (serviceDetails.getFileStores().size() == 3) {
                    // Three files: no slot view is hidden here, so slots one to three keep the
                    // visibility the layout gives them, and only row two is removed.
                    llMediaRowOne.setVisibility(View.VISIBLE);
                    llMediaRowTwo.setVisibility(View.GONE);
                    if (serviceDetails.getFileStores().get(0).getType().equals(".png") || serviceDetails.getFileStores().get(0).getType().equals(".jpg")) {
                        try {
                            Glide.with(this)
                                    .load(new URL(AppConstants.fileDownloadUrl + serviceDetails.getFileStores().get(0).getId()))
                                    .apply(CommonUtils.getDefaultRequestOptions())
                                    .into(ivImgOne);
                        } catch (MalformedURLException e) {
                            e.printStackTrace();
                        }
                        ivPlayOne.setVisibility(View.INVISIBLE);
                        tvAudioIcon.setVisibility(View.INVISIBLE);
                        tvOneDelete.setVisibility(View.INVISIBLE);
                        mediaTypeOne = ".png";
                        imageOneUrl = AppConstants.fileDownloadUrl + serviceDetails.getFileStores().get(0).getId();
                    } else if (serviceDetails.getFileStores().get(0).getType().equals(".mp3")) {
                        Glide.with(this).load(R.mipmap.img_recirp).apply(CommonUtils.getDefaultRequestOptions()).into(ivImgOne);
                        ivPlayOne.setVisibility(View.VISIBLE);
                        tvAudioIcon.setVisibility(View.VISIBLE);
                        tvOneDelete.setVisibility(View.INVISIBLE);
                        mediaTypeOne = ".mp3";
                        imageOneUrl = AppConstants.fileDownloadUrl + serviceDetails.getFileStores().get(0).getId();
                    } else if (serviceDetails.getFileStores().get(0).getType().equals(".mp4")) {
                        try {
                            Glide.with(this)
                                    .load(new URL(AppConstants.fileDownloadUrl + serviceDetails.getFileStores().get(0).getId()))
                                    .apply(CommonUtils.getDefaultRequestOptions())
                                    .into(ivImgOne);
                        } catch (MalformedURLException e) {
                            e.printStackTrace();
                        }
                        ivPlayOne.setVisibility(View.VISIBLE);
                        tvAudioIcon.setVisibility(View.INVISIBLE);
                        tvOneDelete.setVisibility(View.INVISIBLE);
                        mediaTypeOne = ".mp4";
                        imageOneUrl = AppConstants.fileDownloadUrl + serviceDetails.getFileStores().get(0).getId();
                    }
                    if (serviceDetails.getFileStores().get(1).getType().equals(".png") || serviceDetails.getFileStores().get(1).getType().equals(".jpg")) {
                        try {
                            Glide.with(this)
                                    .load(new URL(AppConstants.fileDownloadUrl + serviceDetails.getFileStores().get(1).getId()))
                                    .apply(CommonUtils.getDefaultRequestOptions())
                                    .into(ivImgTwo);
                        } catch (MalformedURLException e) {
                            e.printStackTrace();
                        }
                        ivPlayTwo.setVisibility(View.INVISIBLE);
                        tvAudioIconTwo.setVisibility(View.INVISIBLE);
                        tvTwoDelete.setVisibility(View.INVISIBLE);
                        mediaTypeTwo = ".png";
                        imageTwoUrl = AppConstants.fileDownloadUrl + serviceDetails.getFileStores().get(1).getId();
                    } else if (serviceDetails.getFileStores().get(1).getType().equals(".mp3")) {
                        Glide.with(this).load(R.mipmap.img_recirp).apply(CommonUtils.getDefaultRequestOptions()).into(ivImgTwo);
                        ivPlayTwo.setVisibility(View.VISIBLE);
                        tvAudioIconTwo.setVisibility(View.VISIBLE);
                        tvTwoDelete.setVisibility(View.INVISIBLE);
                        mediaTypeTwo = ".mp3";
                        imageTwoUrl = AppConstants.fileDownloadUrl + serviceDetails.getFileStores().get(1).getId();
                    } else if (serviceDetails.getFileStores().get(1).getType().equals(".mp4")) {
                        try {
                            Glide.with(this)
                                    .load(new URL(AppConstants.fileDownloadUrl + serviceDetails.getFileStores().get(1).getId()))
                                    .apply(CommonUtils.getDefaultRequestOptions())
                                    .into(ivImgTwo);
                        } catch (MalformedURLException e) {
                            e.printStackTrace();
                        }
                        ivPlayTwo.setVisibility(View.VISIBLE);
                        tvAudioIconTwo.setVisibility(View.INVISIBLE);
                        tvTwoDelete.setVisibility(View.INVISIBLE);
                        mediaTypeTwo = ".mp4";
                        imageTwoUrl = AppConstants.fileDownloadUrl + serviceDetails.getFileStores().get(1).getId();
                    }
                    // Entry 2 fills slot three under the same type rules.
                    if (serviceDetails.getFileStores().get(2).getType().equals(".png") || serviceDetails.getFileStores().get(2).getType().equals(".jpg")) {
                        try {
                            Glide.with(this)
                                    .load(new URL(AppConstants.fileDownloadUrl + serviceDetails.getFileStores().get(2).getId()))
                                    .apply(CommonUtils.getDefaultRequestOptions())
                                    .into(ivImgThree);
                        } catch (MalformedURLException e) {
                            e.printStackTrace();
                        }
                        ivPlayThree.setVisibility(View.INVISIBLE);
                        tvAudioIconThree.setVisibility(View.INVISIBLE);
                        tvThreeDelete.setVisibility(View.INVISIBLE);
                        mediaTypeThree = ".png";
                        imageThreeUrl = AppConstants.fileDownloadUrl + serviceDetails.getFileStores().get(2).getId();
                    } else if (serviceDetails.getFileStores().get(2).getType().equals(".mp3")) {
                        Glide.with(this).load(R.mipmap.img_recirp).apply(CommonUtils.getDefaultRequestOptions()).into(ivImgThree);
                        ivPlayThree.setVisibility(View.VISIBLE);
                        tvAudioIconThree.setVisibility(View.VISIBLE);
                        tvThreeDelete.setVisibility(View.INVISIBLE);
                        mediaTypeThree = ".mp3";
                        imageThreeUrl = AppConstants.fileDownloadUrl + serviceDetails.getFileStores().get(2).getId();
                    } else if (serviceDetails.getFileStores().get(2).getType().equals(".mp4")) {
                        try {
                            Glide.with(this)
                                    .load(new URL(AppConstants.fileDownloadUrl + serviceDetails.getFileStores().get(2).getId()))
                                    .apply(CommonUtils.getDefaultRequestOptions())
                                    .into(ivImgThree);
                        } catch (MalformedURLException e) {
                            e.printStackTrace();
                        }
                        ivPlayThree.setVisibility(View.VISIBLE);
                        tvAudioIconThree.setVisibility(View.INVISIBLE);
                        tvThreeDelete.setVisibility(View.INVISIBLE);
                        mediaTypeThree = ".mp4";
                        imageThreeUrl = AppConstants.fileDownloadUrl + serviceDetails.getFileStores().get(2).getId();
                    }
                } else if (serviceDetails.getFileStores().size() == 4) {
                    // Four files: both rows are shown and every slot is filled, with entries 0 to
                    // 3 going to slots one to four in order.
                    llMediaRowOne.setVisibility(View.VISIBLE);
                    llMediaRowTwo.setVisibility(View.VISIBLE);
                    if (serviceDetails.getFileStores().get(0).getType().equals(".png") || serviceDetails.getFileStores().get(0).getType().equals(".jpg")) {
                        try {
                            Glide.with(this)
                                    .load(new URL(AppConstants.fileDownloadUrl + serviceDetails.getFileStores().get(0).getId()))
                                    .apply(CommonUtils.getDefaultRequestOptions())
                                    .into(ivImgOne);
                        } catch (MalformedURLException e) {
                            e.printStackTrace();
                        }
                        ivPlayOne.setVisibility(View.INVISIBLE);
                        tvAudioIcon.setVisibility(View.INVISIBLE);
                        tvOneDelete.setVisibility(View.INVISIBLE);
                        mediaTypeOne = ".png";
                        imageOneUrl = AppConstants.fileDownloadUrl + serviceDetails.getFileStores().get(0).getId();
                    } else if (serviceDetails.getFileStores().get(0).getType().equals(".mp3")) {
                        Glide.with(this).load(R.mipmap.img_recirp).apply(CommonUtils.getDefaultRequestOptions()).into(ivImgOne);
                        ivPlayOne.setVisibility(View.VISIBLE);
                        tvAudioIcon.setVisibility(View.VISIBLE);
                        tvOneDelete.setVisibility(View.INVISIBLE);
                        mediaTypeOne = ".mp3";
                        imageOneUrl = AppConstants.fileDownloadUrl + serviceDetails.getFileStores().get(0).getId();
                    } else if (serviceDetails.getFileStores().get(0).getType().equals(".mp4")) {
                        try {
                            Glide.with(this)
                                    .load(new URL(AppConstants.fileDownloadUrl + serviceDetails.getFileStores().get(0).getId()))
                                    .apply(CommonUtils.getDefaultRequestOptions())
                                    .into(ivImgOne);
                        } catch (MalformedURLException e) {
                            e.printStackTrace();
                        }
                        ivPlayOne.setVisibility(View.VISIBLE);
                        tvAudioIcon.setVisibility(View.INVISIBLE);
                        tvOneDelete.setVisibility(View.INVISIBLE);
                        mediaTypeOne = ".mp4";
                        imageOneUrl = AppConstants.fileDownloadUrl + serviceDetails.getFileStores().get(0).getId();
                    }
                    if (serviceDetails.getFileStores().get(1).getType().equals(".png") || serviceDetails.getFileStores().get(1).getType().equals(".jpg")) {
                        try {
                            Glide.with(this)
                                    .load(new URL(AppConstants.fileDownloadUrl + serviceDetails.getFileStores().get(1).getId()))
                                    .apply(CommonUtils.getDefaultRequestOptions())
                                    .into(ivImgTwo);
                        } catch (MalformedURLException e) {
                            e.printStackTrace();
                        }
                        ivPlayTwo.setVisibility(View.INVISIBLE);
                        tvAudioIconTwo.setVisibility(View.INVISIBLE);
                        tvTwoDelete.setVisibility(View.INVISIBLE);
                        mediaTypeTwo = ".png";
                        imageTwoUrl = AppConstants.fileDownloadUrl + serviceDetails.getFileStores().get(1).getId();
                    } else if (serviceDetails.getFileStores().get(1).getType().equals(".mp3")) {
                        Glide.with(this).load(R.mipmap.img_recirp).apply(CommonUtils.getDefaultRequestOptions()).into(ivImgTwo);
                        ivPlayTwo.setVisibility(View.VISIBLE);
                        tvAudioIconTwo.setVisibility(View.VISIBLE);
                        tvTwoDelete.setVisibility(View.INVISIBLE);
                        mediaTypeTwo = ".mp3";
                        imageTwoUrl = AppConstants.fileDownloadUrl + serviceDetails.getFileStores().get(1).getId();
                    } else if (serviceDetails.getFileStores().get(1).getType().equals(".mp4")) {
                        try {
                            Glide.with(this)
                                    .load(new URL(AppConstants.fileDownloadUrl + serviceDetails.getFileStores().get(1).getId()))
                                    .apply(CommonUtils.getDefaultRequestOptions())
                                    .into(ivImgTwo);
                        } catch (MalformedURLException e) {
                            e.printStackTrace();
                        }
                        ivPlayTwo.setVisibility(View.VISIBLE);
                        tvAudioIconTwo.setVisibility(View.INVISIBLE);
                        tvTwoDelete.setVisibility(View.INVISIBLE);
                        mediaTypeTwo = ".mp4";
                        imageTwoUrl = AppConstants.fileDownloadUrl + serviceDetails.getFileStores().get(1).getId();
                    }
                    if (serviceDetails.getFileStores().get(2).getType().equals(".png") || serviceDetails.getFileStores().get(2).getType().equals(".jpg")) {
                        try {
                            Glide.with(this)
                                    .load(new URL(AppConstants.fileDownloadUrl + serviceDetails.getFileStores().get(2).getId()))
                                    .apply(CommonUtils.getDefaultRequestOptions())
                                    .into(ivImgThree);
                        } catch (MalformedURLException e) {
                            e.printStackTrace();
                        }
                        ivPlayThree.setVisibility(View.INVISIBLE);
                        tvAudioIconThree.setVisibility(View.INVISIBLE);
                        tvThreeDelete.setVisibility(View.INVISIBLE);
                        mediaTypeThree = ".png";
                        imageThreeUrl = AppConstants.fileDownloadUrl + serviceDetails.getFileStores().get(2).getId();
                    } else if (serviceDetails.getFileStores().get(2).getType().equals(".mp3")) {
                        Glide.with(this).load(R.mipmap.img_recirp).apply(CommonUtils.getDefaultRequestOptions()).into(ivImgThree);
                        ivPlayThree.setVisibility(View.VISIBLE);
                        tvAudioIconThree.setVisibility(View.VISIBLE);
                        tvThreeDelete.setVisibility(View.INVISIBLE);
                        mediaTypeThree = ".mp3";
                        imageThreeUrl = AppConstants.fileDownloadUrl + serviceDetails.getFileStores().get(2).getId();
                    } else if (serviceDetails.getFileStores().get(2).getType().equals(".mp4")) {
                        try {
                            Glide.with(this)
                                    .load(new URL(AppConstants.fileDownloadUrl + serviceDetails.getFileStores().get(2).getId()))
                                    .apply(CommonUtils.getDefaultRequestOptions())
                                    .into(ivImgThree);
                        } catch (MalformedURLException e) {
                            e.printStackTrace();
                        }
                        ivPlayThree.setVisibility(View.VISIBLE);
                        tvAudioIconThree.setVisibility(View.INVISIBLE);
                        tvThreeDelete.setVisibility(View.INVISIBLE);
                        mediaTypeThree = ".mp4";
                        imageThreeUrl = AppConstants.fileDownloadUrl + serviceDetails.getFileStores().get(2).getId();
                    }
                    // Entry 3 fills slot four under the same type rules.
                    if (serviceDetails.getFileStores().get(3).getType().equals(".png") || serviceDetails.getFileStores().get(3).getType().equals(".jpg")) {
                        try {
                            Glide.with(this)
                                    .load(new URL(AppConstants.fileDownloadUrl + serviceDetails.getFileStores().get(3).getId()))
                                    .apply(CommonUtils.getDefaultRequestOptions())
                                    .into(ivImgFour);
                        } catch (MalformedURLException e) {
                            e.printStackTrace();
                        }
                        ivPlayFour.setVisibility(View.INVISIBLE);
                        tvAudioIconFour.setVisibility(View.INVISIBLE);
                        tvFourDelete.setVisibility(View.INVISIBLE);
                        mediaTypeFour = ".png";
                        imageFourUrl = AppConstants.fileDownloadUrl + serviceDetails.getFileStores().get(3).getId();
                    } else if (serviceDetails.getFileStores().get(3).getType().equals(".mp3")) {
                        Glide.with(this).load(R.mipmap.img_recirp).apply(CommonUtils.getDefaultRequestOptions()).into(ivImgFour);
                        ivPlayFour.setVisibility(View.VISIBLE);
                        tvAudioIconFour.setVisibility(View.VISIBLE);
                        tvFourDelete.setVisibility(View.INVISIBLE);
                        mediaTypeFour = ".mp3";
                        imageFourUrl = AppConstants.fileDownloadUrl + serviceDetails.getFileStores().get(3).getId();
                    } else if (serviceDetails.getFileStores().get(3).getType().equals(".mp4")) {
                        try {
                            Glide.with(this)
                                    .load(new URL(AppConstants.fileDownloadUrl + serviceDetails.getFileStores().get(3).getId()))
                                    .apply(CommonUtils.getDefaultRequestOptions())
                                    .into(ivImgFour);
                        } catch (MalformedURLException e) {
                            e.printStackTrace();
                        }
                        ivPlayFour.setVisibility(View.VISIBLE);
                        tvAudioIconFour.setVisibility(View.INVISIBLE);
                        tvFourDelete.setVisibility(View.INVISIBLE);
                        mediaTypeFour = ".mp4";
                        imageFourUrl = AppConstants.fileDownloadUrl + serviceDetails.getFileStores().get(3).getId();
                    }
                }

            } else {
                // No files: both media rows are removed and every type marker stays empty, so taps
                // on the slots do nothing.
                llMediaRowOne.setVisibility(View.GONE);
                llMediaRowTwo.setVisibility(View.GONE);
            }
            tvUnsuccessfulDataVal.setText(serviceDetails.getRequestDate());
            // Brand, category and model are joined with single spaces. String concatenation turns
            // a null part into the text "null", so brand X, category Y and a null model give "X Y
            // null".
            tvUnsuccessfulModelType.setText(serviceDetails.getBrand() + " " + serviceDetails.getProductCategory() + " " + serviceDetails.getModelNo());
            tvServiceStatus.setText(serviceDetails.getStatus());
            ((GradientDrawable) rlStatusBg.getBackground()).setColor(getResources().getColor(R.color.viewfinder_laser));
            // Full reason and reason are stacked on two lines separated by a newline; a null part
            // prints as "null" in the same way.
            tvItemReasonDes.setText(serviceDetails.getFullReason() + "\n" + serviceDetails.getReason());
            tvUnsuccessfulTypeVal.setText(serviceDetails.getServiceType());
            tvUnsuccessfulIssueVal.setText(serviceDetails.getSymtoms());
            mTvSerialNo.setText(serviceDetails.getSerialNo());
            mTvServiceOrderNo.setText(serviceDetails.getServiceOrderNo());
            mTvPromotionCode.setText(serviceDetails.getPromotionCode());
            mTvRemark.setText(serviceDetails.getRemark());
            mTvServiceAddress.setText(serviceDetails.getAddress());
            // Each booking entry is shown as its date and its time range separated by three tabs,
            // so date D with range R gives "D\t\t\tR". Entries are shown only when the list holds
            // exactly 1, 2 or 3 items. With four or more, none of the three time views is set.
            // Time views beyond the list size keep their layout text.
            if (serviceDetails.getPreferredBookingDate().size() > 0) {
                if (serviceDetails.getPreferredBookingDate().size() == 1) {
                    tvUnsuccessfulTimeOne.setText(serviceDetails.getPreferredBookingDate().get(0).getPreferredBookingDate()
                            + "\t\t\t" + serviceDetails.getPreferredBookingDate().get(0).getPreferredBookingRange());
                } else if (serviceDetails.getPreferredBookingDate().size() == 2) {
                    tvUnsuccessfulTimeOne.setText(serviceDetails.getPreferredBookingDate().get(0).getPreferredBookingDate()
                            + "\t\t\t" + serviceDetails.getPreferredBookingDate().get(0).getPreferredBookingRange());
                    tvUnsuccessfulTimeTwo.setText(serviceDetails.getPreferredBookingDate().get(1).getPreferredBookingDate()
                            + "\t\t\t" + serviceDetails.getPreferredBookingDate().get(1).getPreferredBookingRange());
                } else if (serviceDetails.getPreferredBookingDate().size() == 3) {
                    tvUnsuccessfulTimeOne.setText(serviceDetails.getPreferredBookingDate().get(0).getPreferredBookingDate()
                            + "\t\t\t" + serviceDetails.getPreferredBookingDate().get(0).getPreferredBookingRange());
                    tvUnsuccessfulTimeTwo.setText(serviceDetails.getPreferredBookingDate().get(1).getPreferredBookingDate()
                            + "\t\t\t" + serviceDetails.getPreferredBookingDate().get(1).getPreferredBookingRange());
                    tvUnsuccessfulTimeThree.setText(serviceDetails.getPreferredBookingDate().get(2).getPreferredBookingDate()
                            + "\t\t\t" + serviceDetails.getPreferredBookingDate().get(2).getPreferredBookingRange());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes the URL to BrowsePicturesActivity under the key "imageUrl", which must match the key
     * that screen reads. onViewClicked uses this for slots whose marker is ".png".
     */
    private void openImage(String imageUrl) {
        Bundle bundle = new Bundle();
        bundle.putString("imageUrl", imageUrl);
        ActivityUtils.startActivityWithExtras(this, bundle, BrowsePicturesActivity.class);
    }

    private void playVideo(String downloadUrl) {
        Uri uri = Uri.parse(downloadUrl);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "video/*");
        startActivity(intent);
    }

    /**
     * Runs the AndPermission request for storage read and write and audio recording, and plays
     * downloadUrl only after the request is granted. onCreate calls it with an empty string to ask
     * up front, and a tapped ".mp3" slot calls it with that slot's URL. Both failure paths end on
     * the platform's app-details settings screen for this package: directly when RECORD_AUDIO is
     * still missing inside the granted callback, or after the user confirms the denial dialog.
     */
    private void requestPermissionsAndPlay(String downloadUrl) {
        AndPermission.with(this)
                .permission(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.RECORD_AUDIO)
                .onGranted(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        // Checks RECORD_AUDIO once more through the platform before playing. If it
                        // is not granted, the settings screen opens and the return skips playback.
                        if (ActivityCompat.checkSelfPermission(ServiceAppointmentUnSuccessfulDetailsActivity.this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                            Uri packageURI = Uri.parse("package:" + getPackageName());
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            return;
                        }

                        // An empty URL, as passed from onCreate, ends the flow here without
                        // starting any player.
                        if (!TextUtils.isEmpty(downloadUrl)) {
                            playVideo(downloadUrl);
                        }
                    }
                })
                .onDenied(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        // Shows the permission-denied dialog, passing 502 as its code. Its OK
                        // button leads the user to the settings screen instead of only closing.
                        CommonUtils.showErrorDialog(ServiceAppointmentUnSuccessfulDetailsActivity.this,
                                502,
                                getString(R.string.permission_dialog_title),
                                getString(R.string.permission_denied_file),
                                getString(R.string.splash_dialog_ok), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The button is disabled first, so a second tap before the
                                        // dialog closes cannot start the settings screen twice.
                                        // The dialog is fetched from CommonUtils and dismissed
                                        // only if it exists.
                                        v.setEnabled(false);
                                        if (CommonUtils.getErrorDialog() != null) {
                                            CommonUtils.getErrorDialog().dismiss();
                                        }
                                        Uri packageURI = Uri.parse("package:" + getPackageName());
                                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intent);
                                    }
                                });
                    }
                })
                .start();
    }

    /**
     * Re-enables all four slot containers, undoing the disabling done in onViewClicked. Coming
     * back from the image viewer, a player or the settings screen therefore makes every slot
     * tappable again. Until then, a tapped slot stays disabled even if its tap opened no other
     * screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        rlImgOne.setEnabled(true);
        rlImgTwo.setEnabled(true);
        rlImgThree.setEnabled(true);
        mRlImgFour.setEnabled(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * ButterKnife routes clicks from the back icon and the four slot containers here. A slot with
     * a type marker disables its container before acting, so a quick second tap cannot launch the
     * target twice. A slot with an empty marker stays enabled and ignores taps. Example: a tapped
     * slot whose file was ".jpg" carries the ".png" marker, so it opens the image viewer with that
     * slot's URL.
     */
    @OnClick({R.id.tv_back_icon, R.id.rl_img_one, R.id.rl_img_two, R.id.rl_img_three, R.id.rl_img_four})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back_icon:
                finish();
                break;
            case R.id.rl_img_one:
                if (!TextUtils.isEmpty(mediaTypeOne)) {
                    rlImgOne.setEnabled(false);
                    // ".png" here also stands for ".jpg", because showServiceDetails records both image types
                    // under this value.
                    if (mediaTypeOne.equals(".png")) {
                        openImage(imageOneUrl);
                    } else if (mediaTypeOne.equals(".mp3")) {
                        // Audio is not played directly. requestPermissionsAndPlay calls playVideo
                        // with this URL only after the permissions are granted and RECORD_AUDIO
                        // passes its re-check.
                        requestPermissionsAndPlay(imageOneUrl);
                    } else if (mediaTypeOne.equals(".mp4")) {
                        // Video starts at once, without the permission flow.
                        playVideo(imageOneUrl);
                    }
                }
                break;
            // Slots two to four repeat the slot-one logic with their own marker, URL and
            // container, so any change to one slot's dispatch has to be made in all four cases.
            case R.id.rl_img_two:
                if (!TextUtils.isEmpty(mediaTypeTwo)) {
                    rlImgTwo.setEnabled(false);
                    if (mediaTypeTwo.equals(".png")) {
                        openImage(imageTwoUrl);
                    } else if (mediaTypeTwo.equals(".mp3")) {
                        requestPermissionsAndPlay(imageTwoUrl);
                    } else if (mediaTypeTwo.equals(".mp4")) {
                        playVideo(imageTwoUrl);
                    }
                }
                break;
            case R.id.rl_img_three:
                if (!TextUtils.isEmpty(mediaTypeThree)) {
                    rlImgThree.setEnabled(false);
                    if (mediaTypeThree.equals(".png")) {
                        openImage(imageThreeUrl);
                    } else if (mediaTypeThree.equals(".mp3")) {
                        requestPermissionsAndPlay(imageThreeUrl);
                    } else if (mediaTypeThree.equals(".mp4")) {
                        playVideo(imageThreeUrl);
                    }
                }
                break;
            case R.id.rl_img_four:
                if (!TextUtils.isEmpty(mediaTypeFour)) {
                    mRlImgFour.setEnabled(false);
                    if (mediaTypeFour.equals(".png")) {
                        openImage(imageFourUrl);
                    } else if (mediaTypeFour.equals(".mp3")) {
                        requestPermissionsAndPlay(imageFourUrl);
                    } else if (mediaTypeFour.equals(".mp4")) {
                        playVideo(imageFourUrl);
                    }
                }
                break;
        }
    }
}
