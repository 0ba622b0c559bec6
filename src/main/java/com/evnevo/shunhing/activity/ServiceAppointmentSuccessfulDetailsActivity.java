/*
 * Shows one service appointment's details, taken from a serialized ServiceDetails in the launch
 * extras or, when that is absent, fetched from the API by id, and lets the user open its attached
 * media or cancel the appointment. showServiceDetails sets the status colour, fills up to four
 * media slots from the file list and then the text fields. It records a type and a URL for each
 * slot in fields that onClick later reads to pick an in-app image viewer, a permission check
 * before playback, or a video player. Taps disable their target and onResume re-enables them.
 * Cancelling goes through a confirmation dialog and then a delete request; when that succeeds, the
 * app returns to MainActivity.
 */
package com.evnevo.shunhing.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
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
import com.evnevo.shunhing.MainActivity;
import com.evnevo.shunhing.R;
import com.evnevo.shunhing.api.ApiManager;
import com.evnevo.shunhing.api.ResponseCallback;
import com.evnevo.shunhing.base.BaseActivity;
import com.evnevo.shunhing.model.BaseResponse;
import com.evnevo.shunhing.model.ServiceDetails;
import com.evnevo.shunhing.model.SuccessBoolean;
import com.evnevo.shunhing.ui.widgets.STextView;
import com.evnevo.shunhing.ui.widgets.SquareImageView;
import com.evnevo.shunhing.util.ActivityUtils;
import com.evnevo.shunhing.util.CommonUtils;
import com.evnevo.shunhing.util.ScreenUtils;
import com.shuyu.waveview.AudioWaveView;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.net.URL;
import java.util.List;

/**
 * Screen state lives in the bound views plus the per-slot type and URL fields, which
 * showServiceDetails writes and onClick reads.
 */
public class ServiceAppointmentSuccessfulDetailsActivity extends BaseActivity {
    /**
     * A spacer whose height onCreate sets to the status bar height, so the content below starts
     * under the status bar.
     */
    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.tv_service_status)
    TextView tvServiceStatus;
    /**
     * Its background must be a GradientDrawable, because showServiceDetails casts it to one to
     * recolour it by status.
     */
    @BindView(R.id.rl_status_bg)
    RelativeLayout rlStatusBg;
    @BindView(R.id.tv_successful_data_val)
    TextView tvSuccessfulDataVal;
    @BindView(R.id.tv_successful_model_type)
    TextView tvSuccessfulModelType;
    @BindView(R.id.tv_successful_reference)
    TextView tvSuccessfulReference;
    @BindView(R.id.tv_successful_type_val)
    TextView tvSuccessfulTypeVal;
    @BindView(R.id.tv_successful_issue_val)
    TextView tvSuccessfulIssueVal;
    @BindView(R.id.tv_item_appointment_status)
    STextView tvServiceStatusItemIcon;
    @BindView(R.id.tv_itemAppointmentDate)
    TextView tvitemAppointmentDate;
    @BindView(R.id.tv_item_reason)
    TextView tvItemReason;
    @BindView(R.id.tv_item_reason_des)
    TextView tvItemReasonDes;
    @BindView(R.id.ll_reason) LinearLayout llReason;
    @BindView(R.id.tv_successful_completion_date)
    TextView tvSuccessfulCompletionDate;
    @BindView(R.id.iv_img_one)
    SquareImageView ivImgOne;
    @BindView(R.id.tv_one_delete)
    STextView tvOneDelete;
    @BindView(R.id.iv_img_two)
    SquareImageView ivImgTwo;
    @BindView(R.id.tv_two_delete)
    STextView tvTwoDelete;
    @BindView(R.id.iv_img_three)
    SquareImageView ivImgThree;
    @BindView(R.id.tv_three_delete)
    STextView tvThreeDelete;
    /**
     * Disabled on tap to open the cancel dialog, and re-enabled by the dialog's "no" button, by
     * cancelling the dialog, or by onResume.
     */
    @BindView(R.id.tv_next_submit)
    TextView mTvNextSubmit;
    @BindView(R.id.tv_successful_type)
    TextView tvSuccessfulType;
    @BindView(R.id.tv_successful_issue)
    TextView tvSuccessfulIssue;
    @BindView(R.id.rl_img_one)
    RelativeLayout rlImgOne;
    @BindView(R.id.iv_play_one)
    ImageView ivPlayOne;
    @BindView(R.id.rl_img_two)
    RelativeLayout rlImgTwo;
    @BindView(R.id.iv_play_two)
    ImageView ivPlayTwo;
    @BindView(R.id.rl_img_three)
    RelativeLayout rlImgThree;
    @BindView(R.id.iv_play_three)
    ImageView ivPlayThree;
    /**
     * Row one holds slots one to three and row two holds slot four; showServiceDetails shows or
     * hides the rows by the number of file entries.
     */
    @BindView(R.id.ll_media_row_one)
    LinearLayout llMediaRowOne;
    @BindView(R.id.ll_media_row_two)
    LinearLayout llMediaRowTwo;

    /**
     * Holds the cancel confirmation dialog so that its button listener, created before the dialog
     * exists, can dismiss it when clicked; each call to showCancelDialog replaces it.
     */
    private AlertDialog alertDialog2;

    @BindView(R.id.iv_img_four)
    ImageView ivImgFour;
    @BindView(R.id.iv_play_four)
    ImageView ivPlayFour;
    @BindView(R.id.rl_img_four)
    RelativeLayout mRlImgFour;
    /**
     * Shown only when the status id is "V" and hidden for "CP"; other statuses keep the layout's
     * own visibility.
     */
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.tv_promotion_code)
    TextView mTvPromotionCode;
    @BindView(R.id.tv_serial_no)
    TextView mTvSerialNo;
    @BindView(R.id.tv_service_order_no)
    TextView mTvServiceOrderNo;
    @BindView(R.id.tv_remark)
    TextView mTvRemark;
    @BindView(R.id.tv_serviceAddress)
    TextView mTvServiceAddress;
    @BindView(R.id.tv_audio_icon)
    STextView tvAudioIcon;
    @BindView(R.id.audio_wave)
    AudioWaveView audioWave;
    @BindView(R.id.ll_audio)
    LinearLayout llAudio;
    @BindView(R.id.tv_audio_icon_two)
    STextView tvAudioIconTwo;
    @BindView(R.id.tv_audio_icon_three)
    STextView tvAudioIconThree;
    @BindView(R.id.tv_audio_icon_four)
    STextView tvAudioIconFour;
    @BindView(R.id.tv_four_delete)
    STextView tvFourDelete;



    /**
     * Null until passed in or fetched; showServiceDetails requires it.
     */
    private ServiceDetails serviceDetails;

    /**
     * Download URL for each slot, built as fileDownloadUrl plus the entry id; it stays empty for
     * slots that showServiceDetails does not fill.
     */
    private String imageOneUrl = "";
    private String imageTwoUrl = "";
    private String imageThreeUrl = "";
    private String imageFourUrl = "";

    /**
     * Set by showServiceDetails to ".png", ".mp3" or ".mp4" only. An empty value makes the slot ignore taps,
     * and ".jpg" files are stored as ".png".
     */
    private String mediaTypeOne = "";
    private String mediaTypeTwo = "";
    private String mediaTypeThree = "";
    private String mediaTypeFour = "";



    /**
     * Read from the extras and used only to fetch details when none were passed; cancelling uses
     * the id inside serviceDetails instead.
     */
    private int serviceId;

    /**
     * Order matters here: the views must be bound before the spacer is resized or any details are
     * shown, because every step after ButterKnife.bind touches bound fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment_successful_details);
        ButterKnife.bind(this);

        registerActivity(this);

        // Resizes the spacer to the measured status bar height, so the header sits below the
        // system bar.
        ViewGroup.LayoutParams params = statusBarView.getLayoutParams();
        params.height = ScreenUtils.getStatusBarHeight(this);
        statusBarView.setLayoutParams(params);

        // Requests storage and audio permissions up front with an empty URL. The granted path
        // therefore only checks RECORD_AUDIO and plays nothing, because playback needs a non-empty
        // URL.
        checkPermissionThenOpen("");

        // With no extras at all, nothing is shown or fetched, and the screen keeps its layout
        // defaults.
        Bundle mBundle = getIntent().getExtras();
        if (mBundle != null) {
            serviceDetails = (ServiceDetails) mBundle.getSerializable("serviceDetails");
            // getInt returns 0 when the key is absent; 0 is not the -1 that loadServiceDetails
            // rejects, so a missing id still reaches the request.
            serviceId = mBundle.getInt("serviceId");
            // Details passed in are shown at once with no network call; only when they are missing
            // is a fetch started.
            if (serviceDetails != null) {
                showServiceDetails();
            } else {
                loadServiceDetails(serviceId);
            }
        }


    }

    /**
     * The id arrives as a boxed Integer from an int argument, and the comparison with -1 unboxes
     * it, so it compares by value.
     */
    private void loadServiceDetails(Integer id) {
        // The network check comes first, so an offline device gets a toast even for an id of -1.
        if (!CommonUtils.isNetworkAvailable(this)) {
            CommonUtils.showToast(this, getResources().getString(R.string.network_error));
            return;
        }

        // An id of -1 returns silently: no progress indicator, no dialog, and no details.
        if (id == -1) {
            return;
        }

        // Each callback below hides this progress indicator before doing anything else, so it
        // never stays up after either outcome.
        showProgress();

        ResponseCallback<BaseResponse<ServiceDetails>> listener = new ResponseCallback<BaseResponse<ServiceDetails>>() {

            @Override
            public void onSuccess(BaseResponse response) {
                hideProgress();

                // The raw response's data is cast to ServiceDetails and stored in the field that
                // showServiceDetails and the cancel dialog read later.
                serviceDetails = (ServiceDetails) response.data;
                if (serviceDetails != null) {
                    showServiceDetails();
                } else {
                    // A successful response with null data is shown as an error, with
                    // sessionExpiredCode passed as the dialog's code.
                    CommonUtils.showErrorDialog(ServiceAppointmentSuccessfulDetailsActivity.this, AppConstants.sessionExpiredCode,
                            getResources().getString(R.string.change_request_error_title),
                            getString(R.string.http_system_error),
                            getResources().getString(R.string.splash_dialog_ok));
                }
            }

            @Override
            public void onError(String message, int code) {
                hideProgress();
                // The server's message and code go straight into the error dialog; serviceDetails
                // stays null in this case.
                CommonUtils.showErrorDialog(ServiceAppointmentSuccessfulDetailsActivity.this, code,
                        getResources().getString(R.string.change_request_error_title), message,
                        getResources().getString(R.string.splash_dialog_ok));
            }
        };

        // The request's result comes back only through the listener above; this method returns as
        // soon as the request is issued.
        ApiManager.getInstance().fetchServiceDetails(listener, id);
    }

    /**
     * Needs serviceDetails to be non-null. Media is handled first and text last, so any exception
     * in the media part leaves every text field unset.
     */
    private void showServiceDetails() {
        // One try covers the whole method, so a failure at any step stops all steps after it
        // without crashing the screen.
        try {
            // The drawable is recoloured in place, so the status colour depends on the background
            // being a GradientDrawable; any other type throws here and the catch skips the rest.
            GradientDrawable mGroupDrawable = (GradientDrawable) rlStatusBg.getBackground();
            // The comparisons start from the literals, so a null status id falls through both
            // branches and leaves colour and bottom bar as they were.
            if ("V".equals(serviceDetails.getStatusId())) {
                llBottom.setVisibility(View.VISIBLE);
                mGroupDrawable.setColor(getResources().getColor(R.color.cart_count_reminder_bg_color));
            } else if ("CP".equals(serviceDetails.getStatusId())){
                llBottom.setVisibility(View.GONE);
                mGroupDrawable.setColor(getResources().getColor(R.color.blue));
            }

            // Exactly one branch runs for sizes one to four; for a list of more than four entries
            // none of them matches, and the rows and slots keep what the layout set.
            if (serviceDetails.getFileStores().size() > 0) {
                // A single entry uses slot one only; slots two and three are made INVISIBLE so
                // they still take their space in row one.
                if (serviceDetails.getFileStores().size() == 1) {
                    llMediaRowOne.setVisibility(View.VISIBLE);
                    llMediaRowTwo.setVisibility(View.GONE);
                    rlImgTwo.setVisibility(View.INVISIBLE);
                    rlImgThree.setVisibility(View.INVISIBLE);

                    // A type other than the four checked here leaves the slot's image as the
                    // layout set it and mediaTypeOne empty, so taps on it do nothing.
                    if (serviceDetails.getFileStores().get(0).getType().equals(".png") || serviceDetails.getFileStores().get(0).getType().equals(".jpg")) {
                        // The file URL is fileDownloadUrl with the entry id appended: an entry with
                        // id 42 loads fileDownloadUrl followed by "42".
                        Glide.with(this)
                                .load(new URL(AppConstants.fileDownloadUrl + serviceDetails.getFileStores().get(0).getId()))
                                .apply(CommonUtils.getDefaultRequestOptions())
                                .into(ivImgOne);
                        // An image slot hides both the play overlay and the audio icon, so only
                        // the picture shows.
                        ivPlayOne.setVisibility(View.INVISIBLE);
                        tvAudioIcon.setVisibility(View.INVISIBLE);
                        // Every branch in this method hides the delete icon, so the slots are
                        // view-only here.
                        tvOneDelete.setVisibility(View.INVISIBLE);
                        mediaTypeOne = ".png";
                    } else if (serviceDetails.getFileStores().get(0).getType().equals(".mp3")) {
                        Glide.with(this)
                                .load(R.mipmap.img_recirp)
                                .apply(CommonUtils.getDefaultRequestOptions())
                                .into(ivImgOne);
                        // Audio shows both the play overlay and the audio icon, which tells it
                        // apart from video, where only the play overlay shows.
                        ivPlayOne.setVisibility(View.VISIBLE);
                        tvAudioIcon.setVisibility(View.VISIBLE);
                        tvOneDelete.setVisibility(View.INVISIBLE);
                        mediaTypeOne = ".mp3";
                    } else if (serviceDetails.getFileStores().get(0).getType().equals(".mp4")) {
                        Glide.with(this)
                                .load(new URL(AppConstants.fileDownloadUrl + serviceDetails.getFileStores().get(0).getId()))
                                .apply(CommonUtils.getDefaultRequestOptions())
                                .into(ivImgOne);
                        ivPlayOne.setVisibility(View.VISIBLE);
                        tvAudioIcon.setVisibility(View.INVISIBLE);
                        tvOneDelete.setVisibility(View.INVISIBLE);
                        mediaTypeOne = ".mp4";
                    }
                    // In the one-entry case the URL is stored after the type chain, so it is set
                    // even for an unknown type; the empty media type still blocks taps.
                    imageOneUrl = AppConstants.fileDownloadUrl + serviceDetails.getFileStores().get(0).getId();
                } else if (serviceDetails.getFileStores().size() == 2) {
                    llMediaRowOne.setVisibility(View.VISIBLE);
                    // Slot three is INVISIBLE rather than GONE, so slots one and two keep the same
                    // widths they have when three entries are shown.
                    rlImgThree.setVisibility(View.INVISIBLE);
                    llMediaRowTwo.setVisibility(View.GONE);
                    if (serviceDetails.getFileStores().get(0).getType().equals(".png") || serviceDetails.getFileStores().get(0).getType().equals(".jpg")) {
                        Glide.with(this)
                                .load(new URL(AppConstants.fileDownloadUrl + serviceDetails.getFileStores().get(0).getId()))
                                .apply(CommonUtils.getDefaultRequestOptions())
                                .into(ivImgOne);
                        ivPlayOne.setVisibility(View.INVISIBLE);
                        tvAudioIcon.setVisibility(View.INVISIBLE);
                        tvOneDelete.setVisibility(View.INVISIBLE);
                        mediaTypeOne = ".png";
                        imageOneUrl = AppConstants.fileDownloadUrl + serviceDetails.getFileStores().get(0).getId();
                    } else if (serviceDetails.getFileStores().get(0).getType().equals(".mp3")) {
                        Glide.with(this)
                                .load(R.mipmap.img_recirp)
                                .apply(CommonUtils.getDefaultRequestOptions())
                                .into(ivImgOne);
                        ivPlayOne.setVisibility(View.VISIBLE);
                        tvAudioIcon.setVisibility(View.VISIBLE);
                        tvOneDelete.setVisibility(View.INVISIBLE);
                        mediaTypeOne = ".mp3";
                        imageOneUrl = AppConstants.fileDownloadUrl + serviceDetails.getFileStores().get(0).getId();
                    } else if (serviceDetails.getFileStores().get(0).getType().equals(".mp4")) {
                        Glide.with(this)
                                .load(new URL(AppConstants.fileDownloadUrl + serviceDetails.getFileStores().get(0).getId()))
                                .apply(CommonUtils.getDefaultRequestOptions())
                                .into(ivImgOne);
                        ivPlayOne.setVisibility(View.VISIBLE);
                        tvAudioIcon.setVisibility(View.INVISIBLE);
                        tvOneDelete.setVisibility(View.INVISIBLE);
                        mediaTypeOne = ".mp4";
                        imageOneUrl = AppConstants.fileDownloadUrl + serviceDetails.getFileStores().get(0).getId();
                    }

                    // The second entry goes through the same three-way type check, writing to the
                    // slot-two views and fields.
                    if (serviceDetails.getFileStores().get(1).getType().equals(".png") || serviceDetails.getFileStores().get(1).getType().equals(".jpg")) {
                        Glide.with(this)
                                .load(new URL(AppConstants.fileDownloadUrl + serviceDetails.getFileStores().get(1).getId()))
                                .apply(CommonUtils.getDefaultRequestOptions())
                                .into(ivImgTwo);
                        ivPlayTwo.setVisibility(View.INVISIBLE);
                        tvAudioIconTwo.setVisibility(View.INVISIBLE);
                        tvTwoDelete.setVisibility(View.INVISIBLE);
                        mediaTypeTwo = ".png";
                        imageTwoUrl = AppConstants.fileDownloadUrl + serviceDetails.getFileStores().get(1).getId();
                    } else if (serviceDetails.getFileStores().get(1).getType().equals(".mp3")) {
                        Glide.with(this)
                                .load(R.mipmap.img_recirp)
                                .apply(CommonUtils.getDefaultRequestOptions())
                                .into(ivImgTwo);
                        ivPlayTwo.setVisibility(View.VISIBLE);
                        tvAudioIconTwo.setVisibility(View.VISIBLE);
                        tvTwoDelete.setVisibility(View.INVISIBLE);
                        mediaTypeTwo = ".mp3";
                        imageTwoUrl = AppConstants.fileDownloadUrl + serviceDetails.getFileStores().get(1).getId();
                    } else if (serviceDetails.getFileStores().get(1).getType().equals(".mp4")) {
                        Glide.with(this)
                                .load(new URL(AppConstants.fileDownloadUrl + serviceDetails.getFileStores().get(1).getId()))
                                .apply(CommonUtils.getDefaultRequestOptions())
                                .into(ivImgTwo);
                        ivPlayTwo.setVisibility(View.VISIBLE);
                        tvAudioIconTwo.setVisibility(View.INVISIBLE);
                        tvTwoDelete.setVisibility(View.INVISIBLE);
                        mediaTypeTwo = ".mp4";
                        imageTwoUrl = AppConstants.fileDownloadUrl + serviceDetails.getFileStores().get(1).getId();
                    }

                } else if (serviceDetails.getFileStores().size() == 3) {
                    llMediaRowOne.setVisibility(View.VISIBLE);
                    llMediaRowTwo.setVisibility(View.GONE);
                    if (serviceDetails.getFileStores().get(0).getType().equals(".png") || serviceDetails.getFileStores().get(0).getType().equals(".jpg")) {
                        Glide.with(this)
                                .load(new URL(AppConstants.fileDownloadUrl + serviceDetails.getFileStores().get(0).getId()))
                                .apply(CommonUtils.getDefaultRequestOptions())
                                .into(ivImgOne);
                        ivPlayOne.setVisibility(View.INVISIBLE);
                        tvAudioIcon.setVisibility(View.INVISIBLE);
                        tvOneDelete.setVisibility(View.INVISIBLE);
                        mediaTypeOne = ".png";
                        imageOneUrl = AppConstants.fileDownloadUrl + serviceDetails.getFileStores().get(0).getId();
                    } else if (serviceDetails.getFileStores().get(0).getType().equals(".mp3")) {
                        Glide.with(this)
                                .load(R.mipmap.img_recirp)
                                .apply(CommonUtils.getDefaultRequestOptions())
                                .into(ivImgOne);
                        ivPlayOne.setVisibility(View.VISIBLE);
                        tvAudioIcon.setVisibility(View.VISIBLE);
                        tvOneDelete.setVisibility(View.INVISIBLE);
                        mediaTypeOne = ".mp3";
                        imageOneUrl = AppConstants.fileDownloadUrl + serviceDetails.getFileStores().get(0).getId();
                    } else if (serviceDetails.getFileStores().get(0).getType().equals(".mp4")) {
                        Glide.with(this)
                                .load(new URL(AppConstants.fileDownloadUrl + serviceDetails.getFileStores().get(0).getId()))
                                .apply(CommonUtils.getDefaultRequestOptions())
                                .into(ivImgOne);
                        ivPlayOne.setVisibility(View.VISIBLE);
                        tvAudioIcon.setVisibility(View.INVISIBLE);
                        tvOneDelete.setVisibility(View.INVISIBLE);
                        mediaTypeOne = ".mp4";
                        imageOneUrl = AppConstants.fileDownloadUrl + serviceDetails.getFileStores().get(0).getId();
                    }


                    if (serviceDetails.getFileStores().get(1).getType().equals(".png") || serviceDetails.getFileStores().get(1).getType().equals(".jpg")) {
                        Glide.with(this)
                                .load(new URL(AppConstants.fileDownloadUrl + serviceDetails.getFileStores().get(1).getId()))
                                .apply(CommonUtils.getDefaultRequestOptions())
                                .into(ivImgTwo);
                        ivPlayTwo.setVisibility(View.INVISIBLE);
                        tvAudioIconTwo.setVisibility(View.INVISIBLE);
                        tvTwoDelete.setVisibility(View.INVISIBLE);
                        mediaTypeTwo = ".png";
                        imageTwoUrl = AppConstants.fileDownloadUrl + serviceDetails.getFileStores().get(1).getId();
                    } else if (serviceDetails.getFileStores().get(1).getType().equals(".mp3")) {
                        Glide.with(this)
                                .load(R.mipmap.img_recirp)
                                .apply(CommonUtils.getDefaultRequestOptions())
                                .into(ivImgTwo);
                        ivPlayTwo.setVisibility(View.VISIBLE);
                        tvAudioIconTwo.setVisibility(View.VISIBLE);
                        tvTwoDelete.setVisibility(View.INVISIBLE);
                        mediaTypeTwo = ".mp3";
                        imageTwoUrl = AppConstants.fileDownloadUrl + serviceDetails.getFileStores().get(1).getId();
                    } else if (serviceDetails.getFileStores().get(1).getType().equals(".mp4")) {
                        Glide.with(this)
                                .load(new URL(AppConstants.fileDownloadUrl + serviceDetails.getFileStores().get(1).getId()))
                                .apply(CommonUtils.getDefaultRequestOptions())
                                .into(ivImgTwo);
                        ivPlayTwo.setVisibility(View.VISIBLE);
                        tvAudioIconTwo.setVisibility(View.INVISIBLE);
                        tvTwoDelete.setVisibility(View.INVISIBLE);
                        mediaTypeTwo = ".mp4";
                        imageTwoUrl = AppConstants.fileDownloadUrl + serviceDetails.getFileStores().get(1).getId();
                    }


                    // The third entry drives slot three with the same rules: an image loads from
                    // its URL, audio shows the placeholder with both icons, and video shows the
                    // play overlay only.
                    if (serviceDetails.getFileStores().get(2).getType().equals(".png") || serviceDetails.getFileStores().get(2).getType().equals(".jpg")) {
                        Glide.with(this)
                                .load(new URL(AppConstants.fileDownloadUrl + serviceDetails.getFileStores().get(2).getId()))
                                .apply(CommonUtils.getDefaultRequestOptions())
                                .into(ivImgThree);
                        ivPlayThree.setVisibility(View.INVISIBLE);
                        tvAudioIconThree.setVisibility(View.INVISIBLE);
                        tvThreeDelete.setVisibility(View.INVISIBLE);
                        mediaTypeThree = ".png";
                        imageThreeUrl = AppConstants.fileDownloadUrl + serviceDetails.getFileStores().get(2).getId();
                    } else if (serviceDetails.getFileStores().get(2).getType().equals(".mp3")) {
                        Glide.with(this)
                                .load(R.mipmap.img_recirp)
                                .apply(CommonUtils.getDefaultRequestOptions())
                                .into(ivImgThree);
                        ivPlayThree.setVisibility(View.VISIBLE);
                        tvAudioIconThree.setVisibility(View.VISIBLE);
                        tvThreeDelete.setVisibility(View.INVISIBLE);
                        mediaTypeThree = ".mp3";
                        imageThreeUrl = AppConstants.fileDownloadUrl + serviceDetails.getFileStores().get(2).getId();
                    } else if (serviceDetails.getFileStores().get(2).getType().equals(".mp4")) {
                        Glide.with(this)
                                .load(new URL(AppConstants.fileDownloadUrl + serviceDetails.getFileStores().get(2).getId()))
                                .apply(CommonUtils.getDefaultRequestOptions())
                                .into(ivImgThree);
                        ivPlayThree.setVisibility(View.VISIBLE);
                        tvAudioIconThree.setVisibility(View.INVISIBLE);
                        tvThreeDelete.setVisibility(View.INVISIBLE);
                        mediaTypeThree = ".mp4";
                        imageThreeUrl = AppConstants.fileDownloadUrl + serviceDetails.getFileStores().get(2).getId();
                    }
                } else if (serviceDetails.getFileStores().size() == 4) {
                    // Four entries fill slots one to three on row one and slot four on row two.
                    llMediaRowOne.setVisibility(View.VISIBLE);
                    llMediaRowTwo.setVisibility(View.VISIBLE);
                    if (serviceDetails.getFileStores().get(0).getType().equals(".png") || serviceDetails.getFileStores().get(0).getType().equals(".jpg")) {
                        Glide.with(this)
                                .load(new URL(AppConstants.fileDownloadUrl + serviceDetails.getFileStores().get(0).getId()))
                                .apply(CommonUtils.getDefaultRequestOptions())
                                .into(ivImgOne);
                        ivPlayOne.setVisibility(View.INVISIBLE);
                        tvAudioIcon.setVisibility(View.INVISIBLE);
                        tvOneDelete.setVisibility(View.INVISIBLE);
                        mediaTypeOne = ".png";
                        imageOneUrl = AppConstants.fileDownloadUrl + serviceDetails.getFileStores().get(0).getId();
                    } else if (serviceDetails.getFileStores().get(0).getType().equals(".mp3")) {
                        Glide.with(this)
                                .load(R.mipmap.img_recirp)
                                .apply(CommonUtils.getDefaultRequestOptions())
                                .into(ivImgOne);
                        ivPlayOne.setVisibility(View.VISIBLE);
                        tvAudioIcon.setVisibility(View.VISIBLE);
                        tvOneDelete.setVisibility(View.INVISIBLE);
                        mediaTypeOne = ".mp3";
                        imageOneUrl = AppConstants.fileDownloadUrl + serviceDetails.getFileStores().get(0).getId();
                    } else if (serviceDetails.getFileStores().get(0).getType().equals(".mp4")) {
                        Glide.with(this)
                                .load(new URL(AppConstants.fileDownloadUrl + serviceDetails.getFileStores().get(0).getId()))
                                .apply(CommonUtils.getDefaultRequestOptions())
                                .into(ivImgOne);
                        ivPlayOne.setVisibility(View.VISIBLE);
                        tvAudioIcon.setVisibility(View.INVISIBLE);
                        tvOneDelete.setVisibility(View.INVISIBLE);
                        mediaTypeOne = ".mp4";
                        imageOneUrl = AppConstants.fileDownloadUrl + serviceDetails.getFileStores().get(0).getId();
                    }


                    if (serviceDetails.getFileStores().get(1).getType().equals(".png") || serviceDetails.getFileStores().get(1).getType().equals(".jpg")) {
                        Glide.with(this)
                                .load(new URL(AppConstants.fileDownloadUrl + serviceDetails.getFileStores().get(1).getId()))
                                .apply(CommonUtils.getDefaultRequestOptions())
                                .into(ivImgTwo);
                        ivPlayTwo.setVisibility(View.INVISIBLE);
                        tvAudioIconTwo.setVisibility(View.INVISIBLE);
                        tvTwoDelete.setVisibility(View.INVISIBLE);
                        mediaTypeTwo = ".png";
                        imageTwoUrl = AppConstants.fileDownloadUrl + serviceDetails.getFileStores().get(1).getId();
                    } else if (serviceDetails.getFileStores().get(1).getType().equals(".mp3")) {
                        Glide.with(this)
                                .load(R.mipmap.img_recirp)
                                .apply(CommonUtils.getDefaultRequestOptions())
                                .into(ivImgTwo);
                        ivPlayTwo.setVisibility(View.VISIBLE);
                        tvAudioIconTwo.setVisibility(View.VISIBLE);
                        tvTwoDelete.setVisibility(View.INVISIBLE);
                        mediaTypeTwo = ".mp3";
                        imageTwoUrl = AppConstants.fileDownloadUrl + serviceDetails.getFileStores().get(1).getId();
                    } else if (serviceDetails.getFileStores().get(1).getType().equals(".mp4")) {
                        Glide.with(this)
                                .load(new URL(AppConstants.fileDownloadUrl + serviceDetails.getFileStores().get(1).getId()))
                                .apply(CommonUtils.getDefaultRequestOptions())
                                .into(ivImgTwo);
                        ivPlayTwo.setVisibility(View.VISIBLE);
                        tvAudioIconTwo.setVisibility(View.INVISIBLE);
                        tvTwoDelete.setVisibility(View.INVISIBLE);
                        mediaTypeTwo = ".mp4";
                        imageTwoUrl = AppConstants.fileDownloadUrl + serviceDetails.getFileStores().get(1).getId();
                    }


                    if (serviceDetails.getFileStores().get(2).getType().equals(".png") || serviceDetails.getFileStores().get(2).getType().equals(".jpg")) {
                        Glide.with(this)
                                .load(new URL(AppConstants.fileDownloadUrl + serviceDetails.getFileStores().get(2).getId()))
                                .apply(CommonUtils.getDefaultRequestOptions())
                                .into(ivImgThree);
                        ivPlayThree.setVisibility(View.INVISIBLE);
                        tvAudioIconThree.setVisibility(View.INVISIBLE);
                        tvThreeDelete.setVisibility(View.INVISIBLE);
                        mediaTypeThree = ".png";
                        imageThreeUrl = AppConstants.fileDownloadUrl + serviceDetails.getFileStores().get(2).getId();
                    } else if (serviceDetails.getFileStores().get(2).getType().equals(".mp3")) {
                        Glide.with(this)
                                .load(R.mipmap.img_recirp)
                                .apply(CommonUtils.getDefaultRequestOptions())
                                .into(ivImgThree);
                        ivPlayThree.setVisibility(View.VISIBLE);
                        tvAudioIconThree.setVisibility(View.VISIBLE);
                        tvThreeDelete.setVisibility(View.INVISIBLE);
                        mediaTypeThree = ".mp3";
                        imageThreeUrl = AppConstants.fileDownloadUrl + serviceDetails.getFileStores().get(2).getId();
                    } else if (serviceDetails.getFileStores().get(2).getType().equals(".mp4")) {
                        Glide.with(this)
                                .load(new URL(AppConstants.fileDownloadUrl + serviceDetails.getFileStores().get(2).getId()))
                                .apply(CommonUtils.getDefaultRequestOptions())
                                .into(ivImgThree);
                        ivPlayThree.setVisibility(View.VISIBLE);
                        tvAudioIconThree.setVisibility(View.INVISIBLE);
                        tvThreeDelete.setVisibility(View.INVISIBLE);
                        mediaTypeThree = ".mp4";
                        imageThreeUrl = AppConstants.fileDownloadUrl + serviceDetails.getFileStores().get(2).getId();
                    }

                    // Entry 3 fills slot four under the same type rules.
                    if (serviceDetails.getFileStores().get(3).getType().equals(".png") || serviceDetails.getFileStores().get(3).getType().equals(".jpg")) {
                        Glide.with(this)
                                .load(new URL(AppConstants.fileDownloadUrl + serviceDetails.getFileStores().get(3).getId()))
                                .apply(CommonUtils.getDefaultRequestOptions())
                                .into(ivImgFour);
                        ivPlayFour.setVisibility(View.INVISIBLE);
                        tvAudioIconFour.setVisibility(View.INVISIBLE);
                        tvFourDelete.setVisibility(View.INVISIBLE);
                        mediaTypeFour = ".png";
                        imageFourUrl = AppConstants.fileDownloadUrl + serviceDetails.getFileStores().get(3).getId();
                    } else if (serviceDetails.getFileStores().get(3).getType().equals(".mp3")) {
                        Glide.with(this)
                                .load(R.mipmap.img_recirp)
                                .apply(CommonUtils.getDefaultRequestOptions())
                                .into(ivImgFour);
                        ivPlayFour.setVisibility(View.VISIBLE);
                        tvAudioIconFour.setVisibility(View.VISIBLE);
                        tvFourDelete.setVisibility(View.INVISIBLE);
                        mediaTypeFour = ".mp3";
                        imageFourUrl = AppConstants.fileDownloadUrl + serviceDetails.getFileStores().get(3).getId();
                    } else if (serviceDetails.getFileStores().get(3).getType().equals(".mp4")) {
                        Glide.with(this)
                                .load(new URL(AppConstants.fileDownloadUrl + serviceDetails.getFileStores().get(3).getId()))
                                .apply(CommonUtils.getDefaultRequestOptions())
                                .into(ivImgFour);
                        ivPlayFour.setVisibility(View.VISIBLE);
                        tvAudioIconFour.setVisibility(View.INVISIBLE);
                        tvFourDelete.setVisibility(View.INVISIBLE);
                        mediaTypeFour = ".mp4";
                        imageFourUrl = AppConstants.fileDownloadUrl + serviceDetails.getFileStores().get(3).getId();
                    }
                }
            }else {
                // Reached only for an empty list; both rows are removed, so no media area is shown
                // at all.
                llMediaRowOne.setVisibility(View.GONE);
                llMediaRowTwo.setVisibility(View.GONE);
            }

            // The text fields are filled only after the media slots, so they stay as the layout
            // set them if any media step throws.
            tvSuccessfulDataVal.setText(serviceDetails.getRequestDate());
            // Three values are joined with single spaces: brand "A", category "B" and model "C"
            // give "A B C"; a null part shows as the text "null".
            tvSuccessfulModelType.setText(serviceDetails.getBrand() + " " + serviceDetails.getProductCategory() + " " + serviceDetails.getModelNo());
            tvServiceStatus.setText(serviceDetails.getStatus());
            // The full reason and the reason go on separate lines: "Late" and "Busy" give "Late"
            // on the first line and "Busy" on the second.
            tvItemReasonDes.setText(serviceDetails.getFullReason() + "\n" + serviceDetails.getReason());
            tvSuccessfulTypeVal.setText(serviceDetails.getServiceType());
            tvSuccessfulIssueVal.setText(serviceDetails.getSymtoms());
            tvitemAppointmentDate.setText(serviceDetails.getAppointmentDate());
            tvSuccessfulCompletionDate.setText(serviceDetails.getOrderCompletionDate());
            mTvSerialNo.setText(serviceDetails.getSerialNo());
            mTvServiceOrderNo.setText(serviceDetails.getServiceOrderNo());
            mTvPromotionCode.setText(serviceDetails.getPromotionCode());
            mTvRemark.setText(serviceDetails.getRemark());
            mTvServiceAddress.setText(serviceDetails.getAddress());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Used both at startup with an empty URL and for audio slots with their URL; playback happens
     * only after the permission callback confirms RECORD_AUDIO.
     */
    private void checkPermissionThenOpen(final String playUrl) {
        // The request is asynchronous; exactly one of the two actions below runs later, after the
        // user answers or the permissions are already known.
        AndPermission.with(this)
                .permission(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO)
                .onGranted(new Action() {
                    @Override
                    public void onAction(List<String> list) {
                        // RECORD_AUDIO is checked again even after the library reports a grant; 0
                        // is the platform's PERMISSION_GRANTED value.
                        int permissionCheck = ActivityCompat.checkSelfPermission(ServiceAppointmentSuccessfulDetailsActivity.this,
                                Manifest.permission.RECORD_AUDIO);
                        // Any result other than granted opens this app's system settings page
                        // instead of playing.
                        if (permissionCheck != 0) {
                            // A "package:" URI with this app's package name makes the settings
                            // intent open this app's own details page.
                            Uri packageURI = Uri.parse("package:" + getPackageName());//包名
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        } else {
                            // An empty URL, as passed from onCreate, ends here with nothing
                            // played; a slot URL is handed to playVideo even for audio files.
                            if (!TextUtils.isEmpty(playUrl)) {
                                playVideo(playUrl);
                            }
                        }
                    }
                })
                .onDenied(new Action() {
                    @Override
                    public void onAction(List<String> list) {
                        // A denial shows an error dialog with 502 as its code; its OK button sends
                        // the user to this app's settings page.
                        CommonUtils.showErrorDialog(ServiceAppointmentSuccessfulDetailsActivity.this, 502,
                                getString(R.string.permission_dialog_title),
                                getString(R.string.permission_denied_file),
                                getString(R.string.splash_dialog_ok), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Disables the OK button first, so a second tap cannot
                                        // start a second settings screen.
                                        v.setEnabled(false);

                                        // The shared error dialog is dismissed only when one
                                        // exists, since getErrorDialog may return null.
                                        if (CommonUtils.getErrorDialog() != null) {
                                            CommonUtils.getErrorDialog().dismiss();
                                        }

                                        Uri packageURI = Uri.parse("package:" + getPackageName());//包名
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
     * Opens the in-app picture viewer and passes the slot URL under the "imageUrl" key.
     */
    private void openImage(String imageUrl) {
        Bundle mBundle = new Bundle();
        mBundle.putString("imageUrl", imageUrl);
        ActivityUtils.startActivityWithExtras(this, mBundle, BrowsePicturesActivity.class);
    }

    private void playVideo(String videoUrl) {
        Uri uri = Uri.parse(videoUrl);
        Intent it = new Intent(Intent.ACTION_VIEW);
        // setDataAndType sets both values together; calling setType after setData would clear the
        // URI, and the reverse would clear the type.
        it.setDataAndType(uri, "video/*");
        startActivity(it);
    }

    /**
     * ButterKnife routes clicks on these six ids here; all four slot containers and the submit
     * button share this one handler.
     */
    @OnClick({R.id.tv_back_icon, R.id.rl_img_one, R.id.rl_img_two, R.id.rl_img_three, R.id.rl_img_four, R.id.tv_next_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back_icon:
                finish();
                break;
            case R.id.rl_img_one:
                // An empty media type means showServiceDetails never filled this slot, so the tap is ignored.
                if (!TextUtils.isEmpty(mediaTypeOne)) {
                    // The slot is disabled before anything opens, so a quick second tap cannot
                    // launch it twice; onResume re-enables it after the user comes back.
                    rlImgOne.setEnabled(false);
                    if (mediaTypeOne.equals(".png")) {
                        openImage(imageOneUrl);
                    } else if (mediaTypeOne.equals(".mp3")) {
                        // Audio goes through the permission check first and then plays there,
                        // while video below plays at once.
                        checkPermissionThenOpen(imageOneUrl);
                    } else if (mediaTypeOne.equals(".mp4")) {
                        playVideo(imageOneUrl);
                    }
                }
                break;
            case R.id.rl_img_two:
                if (!TextUtils.isEmpty(mediaTypeTwo)) {
                    rlImgTwo.setEnabled(false);
                    if (mediaTypeTwo.equals(".png")) {
                        openImage(imageTwoUrl);
                    } else if (mediaTypeTwo.equals(".mp3")) {
                        checkPermissionThenOpen(imageTwoUrl);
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
                        checkPermissionThenOpen(imageThreeUrl);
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
                        checkPermissionThenOpen(imageFourUrl);
                    } else if (mediaTypeFour.equals(".mp4")) {
                        playVideo(imageFourUrl);
                    }
                }
                break;
            case R.id.tv_next_submit:
                // The button stays disabled until the dialog is declined or onResume runs, so
                // repeated taps cannot stack confirmation dialogs. Nothing is cancelled until the
                // dialog is confirmed.
                mTvNextSubmit.setEnabled(false);
                showCancelDialog();
                break;
        }
    }

    /**
     * The parameter shadows the serviceId field; the dialog passes serviceDetails.getServiceId(),
     * not the id from the extras.
     */
    private void cancelAppointment(int serviceId) {
        // When offline only a toast shows; the submit button, disabled when it was tapped, stays
        // disabled until onResume.
        if (!CommonUtils.isNetworkAvailable(this)) {
            CommonUtils.showToast(this, getResources().getString(R.string.network_error));
            return;
        }

        showProgress();
        // The try covers building the listener and sending the request, so a failure while sending
        // hides the progress indicator shown just above.
        try {
            ResponseCallback<BaseResponse<SuccessBoolean>> listener = new ResponseCallback<BaseResponse<SuccessBoolean>>() {

                @Override
                public void onSuccess(BaseResponse response) {
                    hideProgress();

                    // The response body is not read: any success call opens MainActivity with
                    // resultKey set to openServiceListKey.
                    Bundle bundle = new Bundle();
                    bundle.putString(AppConstants.resultKey, AppConstants.openServiceListKey);
                    ActivityUtils.startActivityWithExtras(ServiceAppointmentSuccessfulDetailsActivity.this, bundle, MainActivity.class);
                    // Finishes this screen after starting MainActivity, so the cancelled
                    // appointment's details are not left behind it.
                    finish();
                }

                @Override
                public void onError(String message, int code) {
                    hideProgress();
                    CommonUtils.showErrorDialog(ServiceAppointmentSuccessfulDetailsActivity.this, code,
                            getResources().getString(R.string.change_request_error_title), message,
                            getResources().getString(R.string.splash_dialog_ok));
                }
            };
            ApiManager.getInstance().deleteById(listener, serviceId);
        } catch (Exception e) {
            // Only errors thrown while the request is being sent land here; server errors come
            // back through onError above.
            hideProgress();
            e.printStackTrace();
        }
    }

    /**
     * Builds a new dialog on every call from a custom layout and stores it in alertDialog2; the
     * submit button must already be disabled by onClick.
     */
    private void showCancelDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The layout is inflated with no parent; the builder adds it to the dialog through setView
        // below.
        View dialoglayout = View.inflate(this, R.layout.message_alert_dialog, null);

        TextView mTvSystemErrorTitle = dialoglayout.findViewById(R.id.tv_system_error_title);
        TextView mTvSystemErrorMsg = dialoglayout.findViewById(R.id.tv_system_error_msg);
        TextView mTvOk = dialoglayout.findViewById(R.id.tv_ok);
        TextView mTvCancel = dialoglayout.findViewById(R.id.tv_cancel);

        mTvSystemErrorTitle.setText(getResources().getString(R.string.appointment_successful_cancel_title));
        mTvSystemErrorMsg.setText(getResources().getString(R.string.appointment_successful_cancel_txt));
        mTvOk.setText(getResources().getString(R.string.message_alert_ok));
        mTvCancel.setText(getResources().getString(R.string.message_alert_no));

        // One listener serves both buttons and chooses by view id; any other id does nothing.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_cancel:
                        // dismiss() does not run the OnCancelListener set below, so "no"
                        // re-enables the submit button itself.
                        alertDialog2.dismiss();
                        mTvNextSubmit.setEnabled(true);
                        break;
                    case R.id.tv_ok:
                        alertDialog2.dismiss();
                        // Confirming dismisses the dialog and leaves the submit button disabled
                        // while the delete request runs; it reads serviceDetails, so details must
                        // have loaded.
                        cancelAppointment(serviceDetails.getServiceId());
                        break;
                }
            }
        };

        mTvOk.setOnClickListener(listener);
        mTvCancel.setOnClickListener(listener);
        builder.setView(dialoglayout);

        // The dialog must be created before getWindow is used below, and it is shown only after
        // all of its listeners are set.
        alertDialog2 = builder.create();
        // A transparent window background leaves only the inflated layout's own background
        // visible.
        alertDialog2.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Touches outside the dialog do not close it, but the back key still cancels it, and that
        // runs the cancel listener below.
        alertDialog2.setCanceledOnTouchOutside(false);
        // Cancelling, for example with the back key, re-enables the submit button so that the user
        // can open the dialog again.
        alertDialog2.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                mTvNextSubmit.setEnabled(true);
            }
        });
        alertDialog2.show();

    }

    /**
     * Re-enables all four slots and the submit button when the screen returns from the picture
     * viewer, a player or the settings page.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // Every container is re-enabled, including ones that were never tapped or never filled;
        // onClick still ignores slots whose media type is empty.
        rlImgOne.setEnabled(true);
        rlImgTwo.setEnabled(true);
        rlImgThree.setEnabled(true);
        mRlImgFour.setEnabled(true);
        mTvNextSubmit.setEnabled(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
