/*
 * Shows one pending service appointment and lets the user cancel it. onCreate reads a
 * ServiceDetails object from the launching intent, and showServiceDetails copies its text fields
 * into the layout and fills up to four media slots from its file list. While filling the slots it
 * records each slot's kind and download address in the typeX and urlX fields. onClick later reads
 * those fields to open the matching viewer. Cancelling goes from the submit button to
 * showCancelDialog, then to cancelAppointment, which on success returns to MainActivity with a
 * result key and finishes this screen.
 */
package com.evnevo.shunhing.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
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
import com.piterwilson.audio.MP3RadioStreamPlayer;
import com.shuyu.waveview.AudioWaveView;
import com.yanzhenjie.permission.AndPermission;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

/**
 * Of the four MP3RadioStreamDelegate callbacks, only onRadioPlayerStopped has a body here: it
 * hides the audio bar. The other three are empty.
 */
public class ServiceAppointmentPendingDetailsActivity extends BaseActivity implements com.piterwilson.audio.MP3RadioStreamDelegate {
    /**
     * This is the cancel button. It is disabled from the tap until the confirmation dialog is
     * dismissed, or until onResume runs, so two dialogs cannot stack.
     */
    @BindView(R.id.tv_next_submit)
    TextView mTvNextSubmit;
    @BindView(R.id.tv_pending_data_val)
    TextView tvPendingDataVal;
    @BindView(R.id.tv_pending_model_type)
    TextView tvPendingModelType;
    @BindView(R.id.tv_server_status)
    TextView tvServiceStatus;
    /**
     * This is an STextView rather than a plain TextView; the shown code only binds it and never
     * changes it.
     */
    @BindView(R.id.tv_server_status_item_icon)
    STextView tvServiceStatusItemIcon;
    @BindView(R.id.tv_item_reason)
    TextView tvItemReason;
    @BindView(R.id.tv_item_reason_des)
    TextView tvItemReasonDes;
    @BindView(R.id.tv_pending_type_val)
    TextView tvPendingTypeVal;
    @BindView(R.id.tv_pending_issue_val)
    TextView tvPendingIssueVal;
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
    @BindView(R.id.tv_pending_time_one)
    TextView tvPendingTimeOne;
    @BindView(R.id.tv_pending_time_two)
    TextView tvPendingTimeTwo;
    @BindView(R.id.tv_pending_time_three)
    TextView tvPendingTimeThree;
    @BindView(R.id.iv_img_one)
    SquareImageView ivImgOne;
    @BindView(R.id.iv_img_two)
    SquareImageView ivImgTwo;
    @BindView(R.id.iv_img_three)
    SquareImageView ivImgThree;
    /**
     * Slot four binds a plain ImageView, while slots one to three use SquareImageView. Only the
     * three square slots follow SquareImageView's sizing.
     */
    @BindView(R.id.iv_img_four)
    android.widget.ImageView ivImgFour;
    @BindView(R.id.tv_successful_type)
    TextView tvSuccessfulType;
    @BindView(R.id.tv_successful_issue)
    TextView tvSuccessfulIssue;
    @BindView(R.id.tv_successful_reference)
    TextView tvSuccessfulReference;


    /**
     * This is a spacer view whose height onCreate sets to the system status bar height.
     */
    @BindView(R.id.view_status_bar)
    View statusBarView;
    /**
     * Its background must be a GradientDrawable, because showServiceDetails casts it to one to
     * recolour it.
     */
    @BindView(R.id.rl_status_bg)
    RelativeLayout rlStatusBg;

    /**
     * This is the first row of media tiles, holding slots one to three. showServiceDetails shows
     * it whenever the file list is not empty.
     */
    @BindView(R.id.ll_media_row_one)
    LinearLayout llMediaRowOne;
    @BindView(R.id.rl_img_one)
    RelativeLayout rlImgOne;
    /**
     * This icon is laid over slot one's thumbnail. It is made visible only when the slot holds an
     * ".mp3" entry.
     */
    @BindView(R.id.tv_audio_icon)
    STextView tvAudioIcon;
    @BindView(R.id.iv_play_one)
    ImageView ivPlayOne;
    /**
     * The delete marker is hidden in every branch, because this screen only views the attachments.
     */
    @BindView(R.id.tv_one_delete)
    STextView tvOneDelete;
    @BindView(R.id.rl_img_two)
    RelativeLayout rlImgTwo;
    @BindView(R.id.tv_audio_icon_two)
    STextView tvAudioIconTwo;
    @BindView(R.id.iv_play_two)
    ImageView ivPlayTwo;
    @BindView(R.id.tv_two_delete)
    STextView tvTwoDelete;
    /**
     * The second row holds only slot four. It is made VISIBLE only when exactly four files are
     * present, and is GONE for one to three files.
     */
    @BindView(R.id.ll_media_row_two)
    LinearLayout llMediaRowTwo;
    @BindView(R.id.rl_img_three)
    RelativeLayout rlImgThree;
    @BindView(R.id.tv_audio_icon_three)
    STextView tvAudioIconThree;
    @BindView(R.id.iv_play_three)
    ImageView ivPlayThree;
    @BindView(R.id.tv_three_delete)
    STextView tvThreeDelete;
    @BindView(R.id.rl_img_four)
    RelativeLayout mRlImgFour;
    @BindView(R.id.tv_audio_icon_four)
    STextView tvAudioIconFour;
    @BindView(R.id.iv_play_four)
    ImageView ivPlayFour;
    @BindView(R.id.tv_four_delete)
    STextView tvFourDelete;
    /**
     * This bar is hidden by onRadioPlayerStopped when the stream player reports that it stopped.
     */
    @BindView(R.id.ll_audio)
    LinearLayout llAudio;
    @BindView(R.id.audio_wave)
    AudioWaveView audioWave;

    /**
     * This holds the appointment taken from the intent. It stays null if the extra is missing, and
     * in that case showServiceDetails never runs.
     */
    private ServiceDetails serviceDetails;
    /**
     * These are download addresses per slot, each built as AppConstants.fileDownloadUrl plus the
     * file id. They start empty so slots that showServiceDetails did not fill hold no address.
     */
    private String urlOne = "", urlTwo = "", urlThree = "", urlFour = "";
    /**
     * These are per-slot kinds: ".png" (also used for ".jpg"), ".mp3", ".mp4", or empty. onClick
     * ignores a slot whose kind is empty, so an unfilled slot does nothing when tapped.
     */
    private String typeOne = "", typeTwo = "", typeThree = "", typeFour = "";
    /**
     * This is kept as a field so the button listener inside showCancelDialog can dismiss the same
     * dialog it belongs to.
     */
    private android.support.v7.app.AlertDialog cancelDialog;

    /**
     * The view setup follows a fixed order. setContentView must come before ButterKnife.bind, or
     * the bound fields stay null. Binding must come before any field access such as statusBarView.
     * Only after that are the extras read and shown.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment_pending_details);
        ButterKnife.bind(this);
        registerActivity(this);

        // Sizing the spacer to the real status bar height keeps the content below the system bar
        // on each device.
        ViewGroup.LayoutParams layoutParams = statusBarView.getLayoutParams();
        layoutParams.height = ScreenUtils.getStatusBarHeight(this);
        statusBarView.setLayoutParams(layoutParams);
        // With an empty url, playAudio only runs the permission request. After it is granted,
        // nothing plays because the url check fails. The permission prompt therefore appears as
        // soon as the screen opens, not at the first audio tap.
        playAudio("");

        // The details arrive as a Serializable extra under "serviceDetails", and the sender must
        // use the same key. Without this extra, or if it is null, showServiceDetails never runs and the screen
        // keeps its layout defaults.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The cast expects the extra to be a ServiceDetails. A different Serializable stored
            // under the same key would throw ClassCastException here.
            serviceDetails = (ServiceDetails) bundle.getSerializable("serviceDetails");
            if (serviceDetails != null) {
                showServiceDetails();
            }
        }
    }

    /**
     * This method fills the media slots first and then the text fields. The whole body is inside
     * one try block, so any exception stops every later step. For example, if rlStatusBg's
     * background is not a GradientDrawable, or a file entry's type is null, the text fields are
     * never set and keep their layout defaults. The file list is handled by size: one to four
     * entries each have their own branch. With five or more entries no size branch matches, no
     * slot is filled, and the rows keep the visibility the layout gave them.
     */
    private void showServiceDetails() {
        try {
            // The layout's drawable is recoloured in place through the cast, so the status banner
            // gets the splash_dialog_btn colour.
            GradientDrawable gradientDrawable = (GradientDrawable) rlStatusBg.getBackground();
            gradientDrawable.setColor(getResources().getColor(R.color.splash_dialog_btn));

            // The list must not be null. A null list throws here and skips the rest of the method
            // through the outer catch.
            if (serviceDetails.getFileStores().size() > 0) {
                // With one file, unused slots two and three are INVISIBLE rather than GONE, so
                // slot one keeps its width and position in the row instead of stretching.
                if (serviceDetails.getFileStores().size() == 1) {
                    llMediaRowOne.setVisibility(View.VISIBLE);
                    llMediaRowTwo.setVisibility(View.GONE);
                    rlImgTwo.setVisibility(View.INVISIBLE);
                    rlImgThree.setVisibility(View.INVISIBLE);
                    // Both ".png" and ".jpg" are stored as ".png" in typeOne. onClick checks only
                    // ".png", and either picture type opens BrowsePicturesActivity. A type outside
                    // these four strings matches no branch, so the slot keeps its layout image and
                    // typeOne stays empty.
                    if (serviceDetails.getFileStores().get(0).getType().equals(".png") || serviceDetails.getFileStores().get(0).getType().equals(".jpg")) {
                        try {
                            // The URL object is built from the fixed prefix plus the file id. For
                            // example, id 42 gives fileDownloadUrl + "42". MalformedURLException
                            // only skips the thumbnail load; the flags and fields below are still
                            // set.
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
                        typeOne = ".png";
                    } else if (serviceDetails.getFileStores().get(0).getType().equals(".mp3")) {
                        // Audio files have no picture, so a bundled placeholder is shown. The play
                        // button and audio icon are made visible so the tile reads as playable.
                        Glide.with(this)
                                .load(R.mipmap.img_recirp)
                                .apply(CommonUtils.getDefaultRequestOptions())
                                .into(ivImgOne);
                        ivPlayOne.setVisibility(View.VISIBLE);
                        tvAudioIcon.setVisibility(View.VISIBLE);
                        tvOneDelete.setVisibility(View.INVISIBLE);
                        typeOne = ".mp3";
                    } else if (serviceDetails.getFileStores().get(0).getType().equals(".mp4")) {
                        try {
                            // A video gets its thumbnail through the same Glide URL load as a
                            // picture. It shows only the play button, not the audio icon, which is
                            // how it differs from an audio tile.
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
                        typeOne = ".mp4";
                    }
                    // In the one-file branch urlOne is set after the type chain, so it gets an
                    // address even when no type matched. onClick still ignores that slot because
                    // typeOne stayed empty.
                    urlOne = AppConstants.fileDownloadUrl + serviceDetails.getFileStores().get(0).getId();
                } else if (serviceDetails.getFileStores().size() == 2) {
                    llMediaRowOne.setVisibility(View.VISIBLE);
                    rlImgThree.setVisibility(View.INVISIBLE);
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
                        typeOne = ".png";
                        // From here on each branch sets the url together with the type. A slot
                        // with an unknown type keeps both fields empty.
                        urlOne = AppConstants.fileDownloadUrl + serviceDetails.getFileStores().get(0).getId();
                    } else if (serviceDetails.getFileStores().get(0).getType().equals(".mp3")) {
                        Glide.with(this)
                                .load(R.mipmap.img_recirp)
                                .apply(CommonUtils.getDefaultRequestOptions())
                                .into(ivImgOne);
                        ivPlayOne.setVisibility(View.VISIBLE);
                        tvAudioIcon.setVisibility(View.VISIBLE);
                        tvOneDelete.setVisibility(View.INVISIBLE);
                        typeOne = ".mp3";
                        urlOne = AppConstants.fileDownloadUrl + serviceDetails.getFileStores().get(0).getId();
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
                        typeOne = ".mp4";
                        urlOne = AppConstants.fileDownloadUrl + serviceDetails.getFileStores().get(0).getId();
                    }
                    // The second entry is handled the same way, but into slot two's image, play
                    // button and icon, and into typeTwo and urlTwo.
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
                        typeTwo = ".png";
                        urlTwo = AppConstants.fileDownloadUrl + serviceDetails.getFileStores().get(1).getId();
                    } else if (serviceDetails.getFileStores().get(1).getType().equals(".mp3")) {
                        Glide.with(this)
                                .load(R.mipmap.img_recirp)
                                .apply(CommonUtils.getDefaultRequestOptions())
                                .into(ivImgTwo);
                        ivPlayTwo.setVisibility(View.VISIBLE);
                        tvAudioIconTwo.setVisibility(View.VISIBLE);
                        tvTwoDelete.setVisibility(View.INVISIBLE);
                        typeTwo = ".mp3";
                        urlTwo = AppConstants.fileDownloadUrl + serviceDetails.getFileStores().get(1).getId();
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
                        typeTwo = ".mp4";
                        urlTwo = AppConstants.fileDownloadUrl + serviceDetails.getFileStores().get(1).getId();
                    }
                } else if (serviceDetails.getFileStores().size() == 3) {
                    // Row one is shown and row two removed, since only four files need slot four.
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
                        typeOne = ".png";
                        urlOne = AppConstants.fileDownloadUrl + serviceDetails.getFileStores().get(0).getId();
                    } else if (serviceDetails.getFileStores().get(0).getType().equals(".mp3")) {
                        Glide.with(this)
                                .load(R.mipmap.img_recirp)
                                .apply(CommonUtils.getDefaultRequestOptions())
                                .into(ivImgOne);
                        ivPlayOne.setVisibility(View.VISIBLE);
                        tvAudioIcon.setVisibility(View.VISIBLE);
                        tvOneDelete.setVisibility(View.INVISIBLE);
                        typeOne = ".mp3";
                        urlOne = AppConstants.fileDownloadUrl + serviceDetails.getFileStores().get(0).getId();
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
                        typeOne = ".mp4";
                        urlOne = AppConstants.fileDownloadUrl + serviceDetails.getFileStores().get(0).getId();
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
                        typeTwo = ".png";
                        urlTwo = AppConstants.fileDownloadUrl + serviceDetails.getFileStores().get(1).getId();
                    } else if (serviceDetails.getFileStores().get(1).getType().equals(".mp3")) {
                        Glide.with(this)
                                .load(R.mipmap.img_recirp)
                                .apply(CommonUtils.getDefaultRequestOptions())
                                .into(ivImgTwo);
                        ivPlayTwo.setVisibility(View.VISIBLE);
                        tvAudioIconTwo.setVisibility(View.VISIBLE);
                        tvTwoDelete.setVisibility(View.INVISIBLE);
                        typeTwo = ".mp3";
                        urlTwo = AppConstants.fileDownloadUrl + serviceDetails.getFileStores().get(1).getId();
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
                        typeTwo = ".mp4";
                        urlTwo = AppConstants.fileDownloadUrl + serviceDetails.getFileStores().get(1).getId();
                    }
                    // The third entry fills slot three with the same picture, audio and video
                    // rules.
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
                        typeThree = ".png";
                        urlThree = AppConstants.fileDownloadUrl + serviceDetails.getFileStores().get(2).getId();
                    } else if (serviceDetails.getFileStores().get(2).getType().equals(".mp3")) {
                        Glide.with(this)
                                .load(R.mipmap.img_recirp)
                                .apply(CommonUtils.getDefaultRequestOptions())
                                .into(ivImgThree);
                        ivPlayThree.setVisibility(View.VISIBLE);
                        tvAudioIconThree.setVisibility(View.VISIBLE);
                        tvThreeDelete.setVisibility(View.INVISIBLE);
                        typeThree = ".mp3";
                        urlThree = AppConstants.fileDownloadUrl + serviceDetails.getFileStores().get(2).getId();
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
                        typeThree = ".mp4";
                        urlThree = AppConstants.fileDownloadUrl + serviceDetails.getFileStores().get(2).getId();
                    }
                } else if (serviceDetails.getFileStores().size() == 4) {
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
                        typeOne = ".png";
                        urlOne = AppConstants.fileDownloadUrl + serviceDetails.getFileStores().get(0).getId();
                    } else if (serviceDetails.getFileStores().get(0).getType().equals(".mp3")) {
                        Glide.with(this)
                                .load(R.mipmap.img_recirp)
                                .apply(CommonUtils.getDefaultRequestOptions())
                                .into(ivImgOne);
                        ivPlayOne.setVisibility(View.VISIBLE);
                        tvAudioIcon.setVisibility(View.VISIBLE);
                        tvOneDelete.setVisibility(View.INVISIBLE);
                        typeOne = ".mp3";
                        urlOne = AppConstants.fileDownloadUrl + serviceDetails.getFileStores().get(0).getId();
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
                        typeOne = ".mp4";
                        urlOne = AppConstants.fileDownloadUrl + serviceDetails.getFileStores().get(0).getId();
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
                        typeTwo = ".png";
                        urlTwo = AppConstants.fileDownloadUrl + serviceDetails.getFileStores().get(1).getId();
                    } else if (serviceDetails.getFileStores().get(1).getType().equals(".mp3")) {
                        Glide.with(this)
                                .load(R.mipmap.img_recirp)
                                .apply(CommonUtils.getDefaultRequestOptions())
                                .into(ivImgTwo);
                        ivPlayTwo.setVisibility(View.VISIBLE);
                        tvAudioIconTwo.setVisibility(View.VISIBLE);
                        tvTwoDelete.setVisibility(View.INVISIBLE);
                        typeTwo = ".mp3";
                        urlTwo = AppConstants.fileDownloadUrl + serviceDetails.getFileStores().get(1).getId();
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
                        typeTwo = ".mp4";
                        urlTwo = AppConstants.fileDownloadUrl + serviceDetails.getFileStores().get(1).getId();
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
                        typeThree = ".png";
                        urlThree = AppConstants.fileDownloadUrl + serviceDetails.getFileStores().get(2).getId();
                    } else if (serviceDetails.getFileStores().get(2).getType().equals(".mp3")) {
                        Glide.with(this)
                                .load(R.mipmap.img_recirp)
                                .apply(CommonUtils.getDefaultRequestOptions())
                                .into(ivImgThree);
                        ivPlayThree.setVisibility(View.VISIBLE);
                        tvAudioIconThree.setVisibility(View.VISIBLE);
                        tvThreeDelete.setVisibility(View.INVISIBLE);
                        typeThree = ".mp3";
                        urlThree = AppConstants.fileDownloadUrl + serviceDetails.getFileStores().get(2).getId();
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
                        typeThree = ".mp4";
                        urlThree = AppConstants.fileDownloadUrl + serviceDetails.getFileStores().get(2).getId();
                    }
                    // The fourth entry fills slot four with the same rules.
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
                        typeFour = ".png";
                        urlFour = AppConstants.fileDownloadUrl + serviceDetails.getFileStores().get(3).getId();
                    } else if (serviceDetails.getFileStores().get(3).getType().equals(".mp3")) {
                        Glide.with(this)
                                .load(R.mipmap.img_recirp)
                                .apply(CommonUtils.getDefaultRequestOptions())
                                .into(ivImgFour);
                        ivPlayFour.setVisibility(View.VISIBLE);
                        tvAudioIconFour.setVisibility(View.VISIBLE);
                        tvFourDelete.setVisibility(View.INVISIBLE);
                        typeFour = ".mp3";
                        urlFour = AppConstants.fileDownloadUrl + serviceDetails.getFileStores().get(3).getId();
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
                        typeFour = ".mp4";
                        urlFour = AppConstants.fileDownloadUrl + serviceDetails.getFileStores().get(3).getId();
                    }
                }
            } else {
                // With an empty file list, both rows are removed, so no blank tiles take space.
                llMediaRowOne.setVisibility(View.GONE);
                llMediaRowTwo.setVisibility(View.GONE);
            }

            // The text fields are filled only after all media handling succeeded. Each setter
            // shows the model's value as it is.
            tvPendingDataVal.setText(serviceDetails.getRequestDate());
            // Plain string concatenation turns a null part into the word "null". For example,
            // brand "X", category null and model "Y" show as "X null Y".
            tvPendingModelType.setText(serviceDetails.getBrand() + " " + serviceDetails.getProductCategory() + " " + serviceDetails.getModelNo());
            tvServiceStatus.setText(serviceDetails.getStatus());
            // The full reason and the short reason are shown on two lines, separated by a newline.
            tvItemReasonDes.setText(serviceDetails.getFullReason() + "\n" + serviceDetails.getReason());
            tvPendingTypeVal.setText(serviceDetails.getServiceType());
            tvPendingIssueVal.setText(serviceDetails.getSymtoms());
            mTvSerialNo.setText(serviceDetails.getSerialNo());
            mTvServiceOrderNo.setText(serviceDetails.getServiceOrderNo());
            mTvPromotionCode.setText(serviceDetails.getPromotionCode());
            mTvRemark.setText(serviceDetails.getRemark());
            mTvServiceAddress.setText(serviceDetails.getAddress());

            // Up to three preferred booking slots are shown, each as date, three tab characters,
            // then range. For example, date "2020-01-02" and range "AM" become
            // "2020-01-02\t\t\tAM". With four or more entries no branch matches and all three
            // fields keep their defaults.
            if (serviceDetails.getPreferredBookingDate().size() > 0) {
                if (serviceDetails.getPreferredBookingDate().size() == 1) {
                    tvPendingTimeOne.setText(serviceDetails.getPreferredBookingDate().get(0).getPreferredBookingDate() + "\t\t\t" + serviceDetails.getPreferredBookingDate().get(0).getPreferredBookingRange());
                } else if (serviceDetails.getPreferredBookingDate().size() == 2) {
                    tvPendingTimeOne.setText(serviceDetails.getPreferredBookingDate().get(0).getPreferredBookingDate() + "\t\t\t" + serviceDetails.getPreferredBookingDate().get(0).getPreferredBookingRange());
                    tvPendingTimeTwo.setText(serviceDetails.getPreferredBookingDate().get(1).getPreferredBookingDate() + "\t\t\t" + serviceDetails.getPreferredBookingDate().get(1).getPreferredBookingRange());
                } else if (serviceDetails.getPreferredBookingDate().size() == 3) {
                    tvPendingTimeOne.setText(serviceDetails.getPreferredBookingDate().get(0).getPreferredBookingDate() + "\t\t\t" + serviceDetails.getPreferredBookingDate().get(0).getPreferredBookingRange());
                    tvPendingTimeTwo.setText(serviceDetails.getPreferredBookingDate().get(1).getPreferredBookingDate() + "\t\t\t" + serviceDetails.getPreferredBookingDate().get(1).getPreferredBookingRange());
                    tvPendingTimeThree.setText(serviceDetails.getPreferredBookingDate().get(2).getPreferredBookingDate() + "\t\t\t" + serviceDetails.getPreferredBookingDate().get(2).getPreferredBookingRange());
                }
            }
        } catch (Exception e) {
            // Any failure inside the method is only printed. The screen stays open with whatever
            // was set before the failure.
            e.printStackTrace();
        }
    }

    /**
     * The appointment id sent here is serviceDetails.getServiceId(), passed from the dialog's OK
     * button. The method checks the network first so no progress indicator is left spinning
     * without a request.
     */
    private void cancelAppointment(int appointmentId) {
        if (!CommonUtils.isNetworkAvailable(this)) {
            CommonUtils.showToast(this, getResources().getString(R.string.network_error));
            return;
        }
        // The progress is shown before the call and hidden in each path: success, error, and a
        // thrown exception.
        showProgress();
        try {
            // deleteById is called with the callback and the id. Its result is only used as a
            // signal; the response body is not read.
            ApiManager.getInstance().deleteById(new ResponseCallback<BaseResponse<SuccessBoolean>>() {
                @Override
                public void onSuccess(BaseResponse result) {
                    hideProgress();
                    // On success this opens MainActivity with resultKey set to openServiceListKey
                    // and then finishes this screen. This screen is not returned to with the back
                    // key after a successful cancel.
                    Bundle bundle = new Bundle();
                    bundle.putString(AppConstants.resultKey, AppConstants.openServiceListKey);
                    ActivityUtils.startActivityWithExtras(ServiceAppointmentPendingDetailsActivity.this, bundle, MainActivity.class);
                    finish();
                }

                @Override
                public void onError(String errMsg, int errCode) {
                    hideProgress();
                    // On error the screen stays open and shows an error dialog with the server's
                    // code and message. The user can try cancelling again once the button is
                    // re-enabled.
                    CommonUtils.showErrorDialog(ServiceAppointmentPendingDetailsActivity.this, errCode, getResources().getString(R.string.change_request_error_title), errMsg, getResources().getString(R.string.splash_dialog_ok));
                }
            }, appointmentId);
        } catch (Exception e) {
            // This path covers exceptions thrown while starting the request, not failures reported
            // through the callback. Progress is hidden so the screen is not blocked.
            hideProgress();
            e.printStackTrace();
        }
    }

    /**
     * This builds a confirmation dialog from a custom layout. Its own OK and No text views replace
     * the builder's buttons, and both route through one listener that switches on the view id.
     */
    private void showCancelDialog() {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        // The view is inflated with a null parent because the dialog, not an activity layout, owns
        // it after setView.
        View view = View.inflate(this, R.layout.message_alert_dialog, null);
        TextView tvTitle = view.findViewById(R.id.tv_system_error_title);
        TextView tvMsg = view.findViewById(R.id.tv_system_error_msg);
        TextView tvOk = view.findViewById(R.id.tv_ok);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        tvTitle.setText(getResources().getString(R.string.appointment_successful_cancel_title));
        tvMsg.setText(getResources().getString(R.string.appointment_successful_cancel_txt));
        tvOk.setText(getResources().getString(R.string.message_alert_ok));
        tvCancel.setText(getResources().getString(R.string.message_alert_no));
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int id = v.getId();
                switch (id) {
                    case R.id.tv_cancel:
                        // No only closes the dialog. The dismiss listener then re-enables the
                        // cancel button.
                        cancelDialog.dismiss();
                        break;
                    case R.id.tv_ok:
                        cancelDialog.dismiss();
                        // The dialog is dismissed before the request starts, so the progress
                        // indicator is not covered by the dialog.
                        cancelAppointment(serviceDetails.getServiceId());
                        break;
                }
            }
        };
        tvOk.setOnClickListener(onClickListener);
        tvCancel.setOnClickListener(onClickListener);
        builder.setView(view);
        // The field must be assigned before any tap, since the listener reads cancelDialog.
        // create() runs before show(), so the field is set before the buttons can be pressed.
        cancelDialog = builder.create();
        // A transparent window background lets the custom layout's own shape and corners show
        // without the default dialog frame.
        cancelDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Touching outside does not close it. The back key can still cancel it, and that also runs
        // the dismiss listener below.
        cancelDialog.setCanceledOnTouchOutside(false);
        cancelDialog.show();
        // Each way of closing, whether No, OK or back, ends in onDismiss, so the cancel button is
        // always enabled again after the dialog goes away.
        cancelDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mTvNextSubmit.setEnabled(true);
            }
        });
    }

    /**
     * ButterKnife routes taps on the back icon, the cancel button and the four media tiles here.
     * The tile cases follow one pattern: they read that slot's type and url as set by
     * showServiceDetails.
     */
    @OnClick({R.id.tv_back_icon, R.id.tv_next_submit, R.id.rl_img_one, R.id.rl_img_two, R.id.rl_img_three, R.id.rl_img_four})
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.tv_back_icon:
                finish();
                break;
            case R.id.tv_next_submit:
                // The button is disabled before the dialog is built, so a quick second tap cannot
                // open a second dialog.
                mTvNextSubmit.setEnabled(false);
                showCancelDialog();
                break;
            case R.id.rl_img_one:
                if (!TextUtils.isEmpty(typeOne)) {
                    // Each slot is disabled on tap so a double tap cannot launch the viewer twice,
                    // and onResume enables it again when this screen comes back. An empty type
                    // means showServiceDetails filled nothing for this slot, so the tap does nothing.
                    rlImgOne.setEnabled(false);
                    if (typeOne.equals(".png")) {
                        openBrowsePictures(urlOne);
                    } else if (typeOne.equals(".mp3")) {
                        playAudio(urlOne);
                    } else if (typeOne.equals(".mp4")) {
                        playVideo(urlOne);
                    }
                }
                break;
            // Slot two follows the same rule as slot one: no type means no action, and the tile is
            // disabled until onResume.
            case R.id.rl_img_two:
                if (!TextUtils.isEmpty(typeTwo)) {
                    rlImgTwo.setEnabled(false);
                    if (typeTwo.equals(".png")) {
                        openBrowsePictures(urlTwo);
                    } else if (typeTwo.equals(".mp3")) {
                        playAudio(urlTwo);
                    } else if (typeTwo.equals(".mp4")) {
                        playVideo(urlTwo);
                    }
                }
                break;
            // Slot three follows the same rule, using typeThree and urlThree.
            case R.id.rl_img_three:
                if (!TextUtils.isEmpty(typeThree)) {
                    rlImgThree.setEnabled(false);
                    if (typeThree.equals(".png")) {
                        openBrowsePictures(urlThree);
                    } else if (typeThree.equals(".mp3")) {
                        playAudio(urlThree);
                    } else if (typeThree.equals(".mp4")) {
                        playVideo(urlThree);
                    }
                }
                break;
            // Slot four follows the same rule, using typeFour and urlFour on the mRlImgFour tile.
            case R.id.rl_img_four:
                if (!TextUtils.isEmpty(typeFour)) {
                    mRlImgFour.setEnabled(false);
                    if (typeFour.equals(".png")) {
                        openBrowsePictures(urlFour);
                    } else if (typeFour.equals(".mp3")) {
                        playAudio(urlFour);
                    } else if (typeFour.equals(".mp4")) {
                        playVideo(urlFour);
                    }
                }
                break;
        }
    }

    /**
     * The picture viewer receives the full download address under the "imageUrl" key. The
     * receiving screen must read that same key.
     */
    private void openBrowsePictures(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("imageUrl", url);
        ActivityUtils.startActivityWithExtras(this, bundle, BrowsePicturesActivity.class);
    }

    private void playVideo(String url) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "video/*");
        startActivity(intent);
    }

    /**
     * This asks for storage and record-audio permissions through AndPermission, then acts on the
     * result. Once granted and given a non-empty url, it passes the url to playVideo, so audio
     * opens through the same external ACTION_VIEW intent as video. A denial shows an error dialog
     * that leads to the app's settings page.
     */
    private void playAudio(final String url) {
        AndPermission.with(this)
                .permission("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO")
                .onGranted(new com.yanzhenjie.permission.Action() {
                    @Override
                    public void onAction(List<String> grantPermissions) {
                        // This runs even when AndPermission reports success: it checks
                        // RECORD_AUDIO directly with the platform. If that permission is still not
                        // held, it opens this app's system settings page instead of playing.
                        if (android.support.v4.app.ActivityCompat.checkSelfPermission(ServiceAppointmentPendingDetailsActivity.this, "android.permission.RECORD_AUDIO") != PackageManager.PERMISSION_GRANTED) {
                            // Open Setting screen
                            Uri packageURI = Uri.parse("package:" + getPackageName());
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                            // FLAG_ACTIVITY_NEW_TASK opens the settings page in its own task,
                            // apart from this screen's back stack.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        } else {
                            // An empty url is the onCreate case: the permissions were only being
                            // requested, so nothing is opened.
                            if (!TextUtils.isEmpty(url)) {
                                playVideo(url);
                            }
                        }
                    }
                })
                .onDenied(new com.yanzhenjie.permission.Action() {
                    @Override
                    public void onAction(List<String> deniedPermissions) {
                        // The error dialog uses code 502 and the permission title and message. Its
                        // button both closes the dialog and sends the user to this app's settings
                        // to grant the permission.
                        CommonUtils.showErrorDialog(ServiceAppointmentPendingDetailsActivity.this, 502, getString(R.string.permission_dialog_title), getString(R.string.permission_denied_file), getString(R.string.splash_dialog_ok), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The button is disabled at once so repeated taps do not start the
                                // settings page more than once.
                                v.setEnabled(false);
                                // The shared error dialog is read from CommonUtils and may be
                                // null, so it is checked before dismiss.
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
     * Returning from the picture viewer, the video app or settings lands here. Each tile and the
     * cancel button are enabled again so the disables made in onClick never leave them stuck.
     */
    @Override
    protected void onResume() {
        super.onResume();
        rlImgOne.setEnabled(true);
        rlImgTwo.setEnabled(true);
        rlImgThree.setEnabled(true);
        mRlImgFour.setEnabled(true);
        mTvNextSubmit.setEnabled(true);
    }

    /**
     * This only calls through to BaseActivity; no player or request is paused here.
     */
    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * This only calls through to BaseActivity; the cancel dialog and any running request are not
     * released here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * The player may report from a thread other than the UI thread. runOnUiThread makes sure the
     * visibility change on llAudio happens on the UI thread.
     */
    @Override
    public void onRadioPlayerStopped(MP3RadioStreamPlayer mp3RadioStreamPlayer) {
        runOnUiThread(new Runnable() {
            public void run() {
                llAudio.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Start, error and buffering events are received but cause no change on screen.
     */
    @Override
    public void onRadioPlayerPlaybackStarted(MP3RadioStreamPlayer mp3RadioStreamPlayer) {

    }

    @Override
    public void onRadioPlayerError(MP3RadioStreamPlayer mp3RadioStreamPlayer) {

    }

    @Override
    public void onRadioPlayerBuffering(MP3RadioStreamPlayer mp3RadioStreamPlayer) {

    }
}
