/*
 * Gathers the last step of a service booking and submits it. That step covers a service type, up
 * to three preferred date and time-range rows, symptoms, remark, promotion code, the clause
 * checkbox and up to three media attachments, sent together with the customer, product and address
 * data carried in from the previous screen. onCreate reads the ServiceDataCache and
 * MyAssetDetailBean extras and starts three lookups that fill serviceTypes, bookingDates and
 * districtRegions, the sources of the bottom-sheet pickers. Attachments are tracked per slot by a
 * path, a set flag and a type code (1 picked non-mp4 file, 2 mp4 video, 3 recording), and
 * pendingImageSlot names the slot that the next picker or recorder result fills. Submitting runs
 * validateAndSubmit, then uploadImages, fillServiceData and submitAppointment in that order, and a
 * successful post opens the completion screen.
 */
package com.evnevo.shunhing.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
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
import com.dmcbig.mediapicker.PickerActivity;
import com.dmcbig.mediapicker.TakePhotoActivity;
import com.dmcbig.mediapicker.VideoThumbActivity;
import com.dmcbig.mediapicker.entity.Media;
import com.evnevo.shunhing.AppConstants;
import com.evnevo.shunhing.R;
import com.evnevo.shunhing.SHApplication;
import com.evnevo.shunhing.adapter.DropDownListAdapter;
import com.evnevo.shunhing.api.ApiConfig;
import com.evnevo.shunhing.api.ApiManager;
import com.evnevo.shunhing.api.ResponseCallback;
import com.evnevo.shunhing.base.BaseActivity;
import com.evnevo.shunhing.model.BaseResponse;
import com.evnevo.shunhing.model.DistrictRegion;
import com.evnevo.shunhing.model.MyAssetDetailBean;
import com.evnevo.shunhing.model.ServiceDataCache;
import com.evnevo.shunhing.model.ServiceTypeList;
import com.evnevo.shunhing.model.SuccessBoolean;
import com.evnevo.shunhing.model.WarrantyImageUpload;
import com.evnevo.shunhing.ui.callback.ResultCallback;
import com.evnevo.shunhing.ui.widgets.CalendarPopWindow;
import com.evnevo.shunhing.ui.widgets.ExpandLayout;
import com.evnevo.shunhing.ui.widgets.SEditText;
import com.evnevo.shunhing.ui.widgets.STextView;
import com.evnevo.shunhing.ui.widgets.ServiceDetailsDialog;
import com.evnevo.shunhing.ui.widgets.SquareImageView;
import com.evnevo.shunhing.ui.widgets.StepView;
import com.evnevo.shunhing.ui.widgets.WavePopWindow;
import com.evnevo.shunhing.util.ActivityUtils;
import com.evnevo.shunhing.util.CommonUtils;
import com.evnevo.shunhing.util.DialogUtils;
import com.evnevo.shunhing.util.Logger;
import com.evnevo.shunhing.util.ScreenUtils;
import com.evnevo.shunhing.util.SharedPrefs;
import com.piterwilson.audio.MP3RadioStreamPlayer;
import com.rey.material.app.BottomSheetDialog;
import com.shuyu.waveview.AudioWaveView;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the MP3 radio stream delegate so the player started by playAudio can report back; of
 * its callbacks, only the stop callback does any work, hiding the audio bar again.
 */
public class ServiceAppointmentDetailsActivity extends BaseActivity implements ResultCallback, com.piterwilson.audio.MP3RadioStreamDelegate {

    @BindView(R.id.rl_service)
    RelativeLayout rlService;
    @BindView(R.id.tv_warranty_information_icon)
    STextView tvWarrantyInformationIcon;
    @BindView(R.id.expand_layout_service)
    ExpandLayout expandLayoutService;

    @BindView(R.id.tv_fields)
    TextView tvFields;
    @BindView(R.id.tv_service_information)
    TextView tvServiceInformation;
    @BindView(R.id.tv_service_type)
    TextView tvServiceType;
    @BindView(R.id.tv_select_service)
    TextView mTvSelectService;
    @BindView(R.id.tv_booking_date)
    TextView mTvBookingDate;
    @BindView(R.id.tv_select_date1)
    TextView mTvSelectDate1;
    @BindView(R.id.tv_service_date_time)
    TextView mTvServiceDateTime;

    @BindView(R.id.tv_checked_icon)
    STextView tvCheckedIcon;
    @BindView(R.id.tv_checked_des)
    TextView tvCheckedDes;
    @BindView(R.id.tv_service_symptoms_issue)
    TextView tvServiceSymptomsIssue;
    @BindView(R.id.et_service_symptoms_issue)
    SEditText etServiceSymptomsIssue;


    @BindView(R.id.tvAddPicOne)
    STextView mTvAddPicOne;
    @BindView(R.id.iv_img_one)
    SquareImageView ivImgOne;
    @BindView(R.id.tv_one_delete)
    STextView tvOneDelete;
    @BindView(R.id.iv_play_one)
    ImageView ivPlayOne;
    @BindView(R.id.tv_audio_icon)
    STextView tvAudioIcon;
    @BindView(R.id.rl_img_one)
    RelativeLayout mRlImgOne;

    @BindView(R.id.tvAddPicTwo)
    STextView mTvAddPicTwo;
    @BindView(R.id.iv_img_two)
    SquareImageView ivImgTwo;
    @BindView(R.id.tv_two_delete)
    STextView tvTwoDelete;
    @BindView(R.id.iv_play_two)
    ImageView ivPlayTwo;
    @BindView(R.id.tv_audio_icon_two)
    STextView tvAudioIconTwo;
    @BindView(R.id.rl_img_two)
    RelativeLayout mRlImgTwo;

    @BindView(R.id.tvAddPicThree)
    STextView mTvAddPicThree;
    @BindView(R.id.iv_img_three)
    SquareImageView ivImgThree;
    @BindView(R.id.tv_three_delete)
    STextView tvThreeDelete;
    @BindView(R.id.iv_play_three)
    ImageView ivPlayThree;
    @BindView(R.id.tv_audio_icon_three)
    STextView tvAudioIconThree;
    @BindView(R.id.rl_img_three)
    RelativeLayout mRlImgThree;

    @BindView(R.id.tvAddPicFour)
    STextView mTvAddPicFour;
    @BindView(R.id.iv_img_four)
    ImageView ivImgFour;
    @BindView(R.id.tv_four_delete)
    STextView tvFourDelete;
    @BindView(R.id.iv_play_four)
    ImageView ivPlayFour;
    @BindView(R.id.tv_audio_icon_four)
    STextView tvAudioIconFour;
    @BindView(R.id.rl_img_four)
    RelativeLayout mRlImgFour;

    @BindView(R.id.tv_service_add_reference)
    TextView tvServiceAddReference;
    @BindView(R.id.tv_service_add_reference_des)
    TextView tvServiceAddReferenceDes;
    @BindView(R.id.tv_checked_icon2)
    STextView tvCheckedIcon2;
    @BindView(R.id.tv_checked_des4)
    TextView mTvCheckedDes4;
    @BindView(R.id.tv_booking_date2)
    TextView mTvBookingDate2;
    @BindView(R.id.tv_service_date_time2)
    TextView mTvServiceDateTime2;
    @BindView(R.id.tv_checked_des2)
    TextView tvCheckedDes2;
    @BindView(R.id.tv_booking_date3)
    TextView mTvBookingDate3;
    @BindView(R.id.tv_service_date_time3)
    TextView mTvServiceDateTime3;
    @BindView(R.id.tv_next_submit)
    TextView mTvNextSubmit;

    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.ll_audio)
    LinearLayout llAudio;
    @BindView(R.id.rootView)
    LinearLayout rootView;
    @BindView(R.id.audioWave)
    AudioWaveView audioWave;
    @BindView(R.id.et_service_promotion_code)
    SEditText etServicePromotionCode;
    @BindView(R.id.tv_service_promotion_code)
    TextView tvServicePromotionCode;
    @BindView(R.id.et_service_remark)
    SEditText etServiceRemark;
    @BindView(R.id.step_view)
    StepView stepView;


    private CalendarPopWindow calendarPopWindow;
    /**
     * Flipped on every tap of rl_service and used to choose the arrow icon. It starts false even
     * though initFieldLabels opens the layout expanded, so the first tap collapses the layout and
     * shows the down arrow.
     */
    private boolean warrantyExpanded = false;
    /**
     * Sent as isSuggestBookingDate in the submit body and flipped by the rl_checked row, whose
     * check icon starts out unchanged from the layout.
     */
    private boolean suggestBookingDate = true;
    /**
     * Must be true before validateAndSubmit goes past its second check; the icon and its
     * description text both flip it.
     */
    private boolean clauseChecked = false;
    private WavePopWindow wavePopWindow;

    /**
     * Index-aligned with serviceTypeNames: position n in the picker maps to serviceTypes.get(n)
     * for the id.
     */
    private List<ServiceTypeList> serviceTypes = new ArrayList<>();
    private List<String> serviceTypeNames = new ArrayList<>();
    private DropDownListAdapter serviceTypeAdapter;
    /**
     * Stays -1 until the first successful type lookup, which sets it to the first type's id; a
     * pick in the service picker replaces it.
     */
    private int serviceTypeId = -1;

    /**
     * Date strings from the suggestion lookup, shared by all three date pickers.
     */
    private List<String> bookingDates = new ArrayList<>();
    private DropDownListAdapter bookingDateAdapter;
    private DropDownListAdapter serviceTimeAdapter;
    private DropDownListAdapter bookingDate2Adapter;
    private DropDownListAdapter serviceTime2Adapter;
    private DropDownListAdapter bookingDate3Adapter;
    private DropDownListAdapter serviceTime3Adapter;
    /**
     * A non-empty first date unlocks the second row's pickers, and a non-empty first and second
     * date unlock the third row's.
     */
    private String selectedBookingDate = "";
    private String selectedBookingDate2 = "";
    private String selectedBookingDate3 = "";

    /**
     * Comes from the serviceFromTwoData extra; onCreate and the submit path dereference it, so the
     * extra must be present.
     */
    private ServiceDataCache serviceData;
    private MyAssetDetailBean myAsset;

    /**
     * Passed to the media picker as its default list and emptied after each result, so the picker
     * opens with nothing preselected.
     */
    private ArrayList<Media> selectedMedia = new ArrayList<>();
    private ArrayList<String> mediaPaths = new ArrayList<>();
    /**
     * File ids returned by the upload call; fillFileStores turns them into the fileStores of the
     * request.
     */
    private List<WarrantyImageUpload> uploadedImages = new ArrayList<>();
    /**
     * Set by every slot tap before a picker opens, and read later by onActivityResult and
     * applyPickedAudio, because the picker screens return no slot of their own.
     */
    private int pendingImageSlot = -1;

    /**
     * Per-slot state: an empty path means the slot is left out of the upload. The set flag decides
     * whether a tap opens the picker or shows the content, and the type code picks preview, video
     * player or audio player.
     */
    private String imagePathOne = "";
    private String imagePathTwo = "";
    private String imagePathThree = "";
    private String imagePathFour = "";
    private boolean imageOneSet = false;
    private boolean imageTwoSet = false;
    private boolean imageThreeSet = false;
    private boolean imageFourSet = false;
    private int imageOneType = -1;
    private int imageTwoType = -1;
    private int imageThreeType = -1;
    private int imageFourType = -1;

    /**
     * Filled by loadRegions with the list for AppConstants.serviceBookingDateKey; the three time
     * pickers show districtNames and store the config id found at the same index.
     */
    private List<DistrictRegion> districtRegions = new ArrayList<>();
    private List<String> districtNames = new ArrayList<>();
    /**
     * Each row's chosen config id, kept as "-1" until its time picker is used; it is copied into
     * the row's booking entity on submit.
     */
    private String preferredRange1 = "-1";
    private String preferredRange2 = "-1";
    private String preferredRange3 = "-1";

    private int pickerSlot = -1;
    /**
     * Path returned by the recording popup; applyPickedAudio copies it into the pending slot.
     */
    private String recordedAudioPath = "";
    /**
     * At most one player exists; playAudio stops and releases the previous one before creating
     * another.
     */
    private MP3RadioStreamPlayer radioPlayer;

    private List<ServiceDataCache.PreferredBookingDateEntity> preferredBookingDates = new ArrayList<>();
    /**
     * Created on the first submit attempt whose row has both a date and a time; an entity made on
     * an earlier attempt stays and is overwritten by later attempts.
     */
    private ServiceDataCache.PreferredBookingDateEntity bookingDateEntity1 = null;
    private ServiceDataCache.PreferredBookingDateEntity bookingDateEntity2 = null;
    private ServiceDataCache.PreferredBookingDateEntity bookingDateEntity3 = null;

    private List<ServiceDataCache.FileStoresEntity> fileStores = new ArrayList<>();
    /**
     * Blocks a second open of the statement page until onResume sets it back to true.
     */
    private boolean clickEnabled = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_service_appointment_details);
        ButterKnife.bind(this);
        registerActivity(this);

        // Sizes the placeholder view to the status bar height so the layout starts below it.
        ViewGroup.LayoutParams layoutParams = statusBarView.getLayoutParams();
        layoutParams.height = ScreenUtils.getStatusBarHeight(this);
        statusBarView.setLayoutParams(layoutParams);

        initFieldLabels();
        setupClickListeners();
        // Must run before loadServiceTypes, which reads the model id from serviceData set here.
        readIntentExtras();

        // The three lookups run at the same time; each shows and hides progress on its own.
        loadServiceTypes(serviceData.getModelNoId());
        loadBookingDates();
        loadServiceRegions();
    }

    /**
     * Checks the network here because loadRegions itself does not.
     */
    private void loadServiceRegions() {
        if(CommonUtils.isNetworkAvailable(this)){
            loadRegions(AppConstants.serviceBookingDateKey,"0");
        }else
            CommonUtils.showToast(this,getResources().getString(R.string.network_error));
    }

    private void initFieldLabels() {
        expandLayoutService.setExpanded(true);
        // Html.fromHtml renders the inserted font tag, so a red asterisk marks the field as
        // required.
        String tv_fields = (getResources().getString(R.string.warranty_registration_personal_fields) + "<font color='#FF0000'>*</font> " + getResources().getString(R.string.warranty_registration_personal_fields2));

        tvFields.setText(Html.fromHtml(tv_fields));
        String tv_service_information = (getResources().getString(R.string.service_appointment_service_information) + "<font color='#FF0000'>*</font>");
        tvServiceInformation.setText(Html.fromHtml(tv_service_information));

        String tv_service_type = (getResources().getString(R.string.service_appointment_type) + "<font color='#FF0000'>*</font>");
        tvServiceType.setText(Html.fromHtml(tv_service_type));

        // Only the first date row gets the required asterisk; the submit check likewise demands
        // row one and treats rows two and three as optional.
        mTvSelectDate1.setText(Html.fromHtml("1" + "<font color='#FF0000'>*</font>"));
    }

    private void setupClickListeners() {

        mTvCheckedDes4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The flag is cleared before the page opens, so a double tap starts one activity;
                // onResume turns it back on once the user returns.
                if (clickEnabled) {
                    clickEnabled = false;
                    openStatementPage( "S06");
                    Logger.logDebug("RegistrationActivity", "");
                }

            }
        });

    }

    /**
     * Opens AboutThisDetailsActivity with the given code under the "statementCode" key.
     */
    private void openStatementPage(String statementCode) {

        Bundle bundle = new Bundle();
        bundle.putString("statementCode", statementCode);
        ActivityUtils.startActivityWithExtras(this, bundle, AboutThisDetailsActivity.class);
    }

    private void readIntentExtras() {
        // Any failure while reading the extras is printed and leaves serviceData and myAsset null.
        try {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                serviceData = (ServiceDataCache) extras.getSerializable("serviceFromTwoData");
                myAsset = (MyAssetDetailBean) extras.getSerializable("myAsset");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadServiceTypes(int modelNoIdId) {
        if (!CommonUtils.isNetworkAvailable(this)) {
            CommonUtils.showToast(this, getResources().getString(R.string.network_error));
            return;
        }
        // The service selector is disabled during the request and enabled again on success or
        // error.
        mTvSelectService.setEnabled(false);
        showProgress();
        try {
            ApiManager.getInstance().fetchServiceTypes(new ResponseCallback<BaseResponse<List<ServiceTypeList>>>() {
                @Override
                public void onSuccess(BaseResponse response) {
                    hideProgress();
                    mTvSelectService.setEnabled(true);
                    // The old list is emptied first, then replaced by the response list, which may
                    // be null.
                    if (serviceTypes != null) {
                        serviceTypes.clear();
                    }
                    serviceTypes = (List<ServiceTypeList>) response.data;
                    if (serviceTypes != null && serviceTypes.size() > 0) {
                        // Defaults the id to the first type only when nothing is chosen yet, so a
                        // later reload keeps the user's pick.
                        if (serviceTypeId == -1) {
                            serviceTypeId = serviceTypes.get(0).getServiceTypeId();
                        }
                        // Names are appended in list order so a picker position indexes both lists
                        // alike; for example position 1 shows serviceTypeNames.get(1) and takes
                        // serviceTypes.get(1)'s id.
                        for (ServiceTypeList serviceType : serviceTypes) {
                            serviceTypeNames.add(serviceType.getServiceType());
                        }
                    }
                }

                @Override
                public void onError(String msg, int resultCode) {
                    hideProgress();
                    mTvSelectService.setEnabled(true);
                    CommonUtils.showErrorDialog(ServiceAppointmentDetailsActivity.this, resultCode, getResources().getString(R.string.change_request_error_title), msg, getResources().getString(R.string.splash_dialog_ok));
                }
            }, AppConstants.pendingAction, modelNoIdId);
        } catch (Exception e) {
            hideProgress();
            e.printStackTrace();
        }
    }

    private void loadBookingDates() {
        if (!CommonUtils.isNetworkAvailable(this)) {
            CommonUtils.showToast(this, getResources().getString(R.string.network_error));
            return;
        }
        showProgress();
        try {
            // On success bookingDates becomes the response list; a null result makes the date
            // pickers call this method again on their next tap.
            ApiManager.getInstance().fetchSuggestions(new ResponseCallback<BaseResponse<List<String>>>() {
                @Override
                public void onSuccess(BaseResponse response) {
                    hideProgress();
                    if (bookingDates != null) {
                        bookingDates.clear();
                    }
                    bookingDates = (List<String>) response.data;
                }

                @Override
                public void onError(String msg, int resultCode) {
                    hideProgress();
                    CommonUtils.showErrorDialog(ServiceAppointmentDetailsActivity.this, resultCode, getResources().getString(R.string.change_request_error_title), msg, getResources().getString(R.string.splash_dialog_ok));
                }
            }, AppConstants.pendingAction);
        } catch (Exception e) {
            hideProgress();
            e.printStackTrace();
        }
    }

    /**
     * Posts {"type": key, "parentId": parentId} as JSON and rebuilds districtRegions and
     * districtNames from the reply. Callers decide whether to check the network first.
     */
    private void loadRegions(String key,String parentId) {
        showProgress();
        try {
            JSONObject jo = new JSONObject();
            jo.put("type",key);
            jo.put("parentId",parentId);
            RequestBody body = RequestBody.create(MediaType.parse(ApiConfig.jsonContentType), jo.toString());

            ApiManager.getInstance().fetchDistricts(new ResponseCallback<BaseResponse<List<DistrictRegion>>>() {
                @Override
                public void onSuccess(BaseResponse response) {
                    hideProgress();
                    if (districtRegions != null) {
                        districtRegions.clear();
                    }
                    if (districtNames != null) {
                        districtNames.clear();
                    }
                    // districtRegions is replaced by the response, while districtNames is the same
                    // list emptied and refilled in step with it.
                    districtRegions = (List<DistrictRegion>) response.data;
                    if (districtRegions != null && districtRegions.size() > 0) {
                        for (DistrictRegion region : districtRegions) {
                            districtNames.add(region.getValue());
                        }
                    }
                }

                @Override
                public void onError(String msg, int resultCode) {
                    hideProgress();
                    CommonUtils.showErrorDialog(ServiceAppointmentDetailsActivity.this, resultCode, getResources().getString(R.string.change_request_error_title), msg, getResources().getString(R.string.splash_dialog_ok));
                }
            }, AppConstants.pendingAction, body);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * One handler for the collapsible section, both checkboxes, the three attachment slots and
     * their delete buttons, submit and back.
     */
    @OnClick({R.id.rl_service, R.id.rl_checked, R.id.tv_checked_icon2, R.id.tv_checked_des2,
            R.id.iv_img_one, R.id.iv_img_two, R.id.iv_img_three,
            R.id.tvAddPicOne, R.id.tvAddPicTwo, R.id.tvAddPicThree,
            R.id.tv_next_submit, R.id.tv_back_icon,
            R.id.tv_one_delete, R.id.tv_two_delete, R.id.tv_three_delete})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_service:
                // The arrow icon follows warrantyExpanded, not the layout's own expanded state.
                expandLayoutService.toggle();
                warrantyExpanded = !warrantyExpanded;
                if (warrantyExpanded) {
                    tvWarrantyInformationIcon.setText(getResources().getString(R.string.icon_down_arrow));
                } else {
                    tvWarrantyInformationIcon.setText(getResources().getString(R.string.icon_up_arrow));
                }
                break;
            case R.id.rl_checked:
                suggestBookingDate = !suggestBookingDate;
                if (suggestBookingDate) {
                    // Checked uses the splash_dialog_btn color and unchecked uses tea; the clause
                    // checkbox below follows the same scheme.
                    tvCheckedIcon.setText(getResources().getString(R.string.icon_check_box_on));
                    tvCheckedIcon.setTextColor(getResources().getColor(R.color.splash_dialog_btn));
                } else {
                    tvCheckedIcon.setText(getResources().getString(R.string.icon_check_box_off));
                    tvCheckedIcon.setTextColor(getResources().getColor(R.color.tea));
                }
                break;

            case R.id.tv_checked_icon2:
                clauseChecked = !clauseChecked;
                if (clauseChecked) {
                    tvCheckedIcon2.setText(getResources().getString(R.string.icon_check_box_on));
                    tvCheckedIcon2.setTextColor(getResources().getColor(R.color.splash_dialog_btn));
                } else {
                    tvCheckedIcon2.setText(getResources().getString(R.string.icon_check_box_off));
                    tvCheckedIcon2.setTextColor(getResources().getColor(R.color.tea));
                }
                break;
            // Tapping the description text toggles the same flag as tapping the icon, so the two
            // never disagree.
            case R.id.tv_checked_des2:
                clauseChecked = !clauseChecked;
                if (clauseChecked) {
                    tvCheckedIcon2.setText(getResources().getString(R.string.icon_check_box_on));
                    tvCheckedIcon2.setTextColor(getResources().getColor(R.color.splash_dialog_btn));
                } else {
                    tvCheckedIcon2.setText(getResources().getString(R.string.icon_check_box_off));
                    tvCheckedIcon2.setTextColor(getResources().getColor(R.color.tea));
                }
                break;

            case R.id.iv_img_one:
                // The tapped view is disabled so a quick second tap cannot open a second dialog.
                // Dismissing the dialog or returning to onResume enables it again. An empty slot
                // opens the picker dialog; a filled slot shows its content according to the type
                // code.
                ivImgOne.setEnabled(false);
                pendingImageSlot = 1;
                if (!imageOneSet) {
                    showMediaPickerDialog();
                } else {
                    if(imageOneType==1) {
                        openImagePreview(imagePathOne);
                    }else if(imageOneType==2) {
                        playVideo(imagePathOne);
                    }else if(imageOneType==3) {
                        playAudio(imagePathOne);
                    }
                }
                break;

            case R.id.iv_img_two:
                ivImgTwo.setEnabled(false);
                pendingImageSlot = 2;
                if (!imageTwoSet) {
                    showMediaPickerDialog();
                } else {
                    if(imageTwoType==1) {
                        openImagePreview(imagePathTwo);
                    }else if(imageTwoType==2) {
                        playVideo(imagePathTwo);
                    }else if(imageTwoType==3) {
                        playAudio(imagePathTwo);
                    }
                }
                break;
            case R.id.iv_img_three:
                ivImgThree.setEnabled(false);
                pendingImageSlot = 3;
                if (!imageThreeSet) {
                    showMediaPickerDialog();
                } else {
                    if(imageThreeType==1) {
                        openImagePreview(imagePathThree);
                    }else if(imageThreeType==2) {
                        playVideo(imagePathThree);
                    }else if(imageThreeType==3) {
                        playAudio(imagePathThree);
                    }
                }
                break;
            case R.id.tvAddPicOne:
                mTvAddPicOne.setEnabled(false);
                pendingImageSlot = 1;
                if (!imageOneSet) {
                    showMediaPickerDialog();
                } else {
                    if(imageOneType==1) {
                        openImagePreview(imagePathOne);
                    }else if(imageOneType==2) {
                        playVideo(imagePathOne);
                    }else if(imageOneType==3) {
                        playAudio(imagePathOne);
                    }
                }
                break;

            case R.id.tvAddPicTwo:
                mTvAddPicTwo.setEnabled(false);
                pendingImageSlot = 2;
                if (!imageTwoSet) {
                    showMediaPickerDialog();
                } else {
                    if(imageTwoType==1) {
                        openImagePreview(imagePathTwo);
                    }else if(imageTwoType==2) {
                        playVideo(imagePathTwo);
                    }else if(imageTwoType==3) {
                        playAudio(imagePathTwo);
                    }
                }
                break;
            case R.id.tvAddPicThree:
                mTvAddPicThree.setEnabled(false);
                pendingImageSlot = 3;
                if (!imageThreeSet) {
                    showMediaPickerDialog();
                } else {
                    if(imageThreeType==1) {
                        openImagePreview(imagePathThree);
                    }else if(imageThreeType==2) {
                        playVideo(imagePathThree);
                    }else if(imageThreeType==3) {
                        playAudio(imagePathThree);
                    }
                }
                break;

            // A signed-in user submits at once. A guest needs a device id, read from shared
            // preferences first and otherwise obtained through requestPhonePermission, which then
            // calls validateAndSubmit itself.
            case R.id.tv_next_submit:
                if(AppConstants.currentUser!=null){
                    validateAndSubmit();
                }else {
                        AppConstants.deviceId = SharedPrefs.getInstance().getString("DEVICE_ID", "");
                        if(!TextUtils.isEmpty(AppConstants.deviceId)){
                            validateAndSubmit();
                        }else{
                            requestPhonePermission();
                        }
                }
                break;

            case R.id.tv_back_icon:
                finish();
                break;

            // Returns slot one to its empty look and state; the cleared path keeps the slot out of
            // the next upload.
            case R.id.tv_one_delete:
                mRlImgOne.setBackgroundResource(R.drawable.btn_disable_bg);
                imageOneType = -1;
                imageOneSet = false;
                mTvAddPicOne.setVisibility(View.VISIBLE);
                imagePathOne = "";
                tvOneDelete.setVisibility(View.INVISIBLE);
                ivPlayOne.setVisibility(View.INVISIBLE);
                tvAudioIcon.setVisibility(View.INVISIBLE);
                ivImgOne.setVisibility(View.INVISIBLE);
                break;

            case R.id.tv_two_delete:
                mRlImgTwo.setBackgroundResource(R.drawable.btn_disable_bg);
                imageTwoType = -1;
                imageTwoSet = false;
                imagePathTwo = "";
                mTvAddPicTwo.setVisibility(View.VISIBLE);
                tvTwoDelete.setVisibility(View.INVISIBLE);
                ivPlayTwo.setVisibility(View.INVISIBLE);
                tvAudioIconTwo.setVisibility(View.INVISIBLE);
                ivImgTwo.setVisibility(View.INVISIBLE);
                break;
            case R.id.tv_three_delete:
                mRlImgThree.setBackgroundResource(R.drawable.btn_disable_bg);
                imageThreeType= -1;
                imageThreeSet = false;
                imagePathThree = "";
                mTvAddPicThree.setVisibility(View.VISIBLE);
                tvThreeDelete.setVisibility(View.INVISIBLE);
                ivPlayThree.setVisibility(View.INVISIBLE);
                tvAudioIconThree.setVisibility(View.INVISIBLE);
                ivImgThree.setVisibility(View.INVISIBLE);
                break;

        }
    }

    /**
     * Rebuilds mediaPaths from the non-empty slot paths in slot order. For example, with slots one
     * and three filled the result is [pathOne, pathThree], which become the parts fileName0 and
     * fileName1.
     */
    private ArrayList<String> collectImagePaths(){
        if(mediaPaths!=null && mediaPaths.size()>0){
            mediaPaths.clear();
        }
        if(!TextUtils.isEmpty(imagePathOne)) {
            mediaPaths.add(imagePathOne);
        }
        if(!TextUtils.isEmpty(imagePathTwo)) {
            mediaPaths.add(imagePathTwo);
        }
        if(!TextUtils.isEmpty(imagePathThree)) {
            mediaPaths.add(imagePathThree);
        }
        if(!TextUtils.isEmpty(imagePathFour)) {
            mediaPaths.add(imagePathFour);
        }
        return mediaPaths;
    }

    /**
     * Checks run in order: a chosen service type, the accepted clause, then the date rows, and the
     * first error found shows a dialog and stops.
     */
    private void validateAndSubmit() {
        if(TextUtils.isEmpty(mTvSelectService.getText().toString().trim())){
            CommonUtils.showErrorDialog(ServiceAppointmentDetailsActivity.this, AppConstants.sessionExpiredCode, getResources().getString(R.string.change_request_error_title),
                    getResources().getString(R.string.register_null), getResources().getString(R.string.splash_dialog_ok));
            return;
        }
        if (!clauseChecked) {
            CommonUtils.showErrorDialog(ServiceAppointmentDetailsActivity.this, AppConstants.sessionExpiredCode, getResources().getString(R.string.change_request_error_title),
                    getResources().getString(R.string.service_appointment_checked_clause), getResources().getString(R.string.splash_dialog_ok));
            return;
        }

        // A row becomes a booking entity when both its date and its time text are non-empty. For
        // example, a second row with a date but no time adds no new entity, and any entity made
        // there on an earlier attempt keeps its old values.
        if(!TextUtils.isEmpty(mTvSelectService.getText().toString().trim()) && clauseChecked && !TextUtils.isEmpty(mTvBookingDate.getText().toString().trim()) && !TextUtils.isEmpty(mTvServiceDateTime.getText().toString().trim())){
            if(bookingDateEntity1==null) {
                bookingDateEntity1 = new ServiceDataCache.PreferredBookingDateEntity();
            }
            bookingDateEntity1.setPreferredBookingDate(mTvBookingDate.getText().toString().trim());
            bookingDateEntity1.setPreferredBookingRange(preferredRange1);
        }
        if(!TextUtils.isEmpty(mTvSelectService.getText().toString().trim()) && clauseChecked && !TextUtils.isEmpty(mTvBookingDate2.getText().toString().trim()) && !TextUtils.isEmpty(mTvServiceDateTime2.getText().toString().trim())){
            if(bookingDateEntity2==null) {
                bookingDateEntity2 = new ServiceDataCache.PreferredBookingDateEntity();
            }
            bookingDateEntity2.setPreferredBookingDate(mTvBookingDate2.getText().toString().trim());
            bookingDateEntity2.setPreferredBookingRange(preferredRange2);
        }
        if(!TextUtils.isEmpty(mTvSelectService.getText().toString().trim()) && clauseChecked && !TextUtils.isEmpty(mTvBookingDate3.getText().toString().trim()) && !TextUtils.isEmpty(mTvServiceDateTime3.getText().toString().trim())){
            if(bookingDateEntity3==null) {
                bookingDateEntity3 = new ServiceDataCache.PreferredBookingDateEntity();
            }
            bookingDateEntity3.setPreferredBookingDate(mTvBookingDate3.getText().toString().trim());
            bookingDateEntity3.setPreferredBookingRange(preferredRange3);
        }
        // Row one is required; without its entity no upload or submit happens.
        if(bookingDateEntity1==null){
            CommonUtils.showErrorDialog(ServiceAppointmentDetailsActivity.this, AppConstants.sessionExpiredCode, getResources().getString(R.string.change_request_error_title),
                    getResources().getString(R.string.service_appointment_select_date_time_error), getResources().getString(R.string.splash_dialog_ok));
            return;
        }

        // Submit stays disabled while the request chain runs and is enabled again on any network
        // or server failure.
        mTvNextSubmit.setEnabled(false);
        uploadImages();
    }

    /**
     * Copies the form into serviceData and then submits; it runs once the upload finishes or when
     * there is nothing to upload.
     */
    private void fillServiceData() {
        serviceData.setServiceTypeId(serviceTypeId);
        serviceData.setSymtoms(etServiceSymptomsIssue.getText().toString().trim());
        serviceData.setRemark(etServiceRemark.getText().toString().trim());
        serviceData.setPromotionCode(etServicePromotionCode.getText().toString().trim());
        fillBookingDates();
        fillFileStores();
        // Without an asset, warrantyId and myAssetId keep whatever serviceData already held.
        if (myAsset != null) {
            serviceData.setWarrantyId(myAsset.getWarrantyId());
            serviceData.setMyAssetId(myAsset.getMyAssetId());
        }

        submitAppointment();
    }
    /**
     * Rebuilds the list in row order 1, 2, 3, leaving out rows that have no entity.
     */
    private void fillBookingDates() {
        if (preferredBookingDates != null) {
            preferredBookingDates.clear();
        }
        if(bookingDateEntity1!=null) {
            preferredBookingDates.add(bookingDateEntity1);
        }
        if(bookingDateEntity2!=null) {
            preferredBookingDates.add(bookingDateEntity2);
        }
        if(bookingDateEntity3!=null) {
            preferredBookingDates.add(bookingDateEntity3);
        }
        serviceData.setPreferredBookingDate(preferredBookingDates);
    }
    private void fillFileStores() {
        // When no upload returned ids, serviceData's fileStores is left as it was, unless it holds
        // ids from an earlier attempt.
        if (uploadedImages != null && uploadedImages.size() > 0) {
            // drop ids from an earlier, failed submission
            fileStores.clear();
            ServiceDataCache.FileStoresEntity storesEntity;
            // Each uploaded file's id becomes one FileStoresEntity, in the order the server
            // returned them.
            for(WarrantyImageUpload imageUpload : uploadedImages){
                storesEntity =  new ServiceDataCache.FileStoresEntity();
                storesEntity.setId(imageUpload.getFileId());
                fileStores.add(storesEntity);
            }
            serviceData.setFileStores(fileStores);
        } else if (!fileStores.isEmpty()) {
            fileStores.clear();
            serviceData.setFileStores(fileStores);
        }
    }

    /**
     * Both outcomes set AppConstants.deviceId and retry the submit: granted reads the id through
     * TelephonyManager and CommonUtils.saveDeviceId, while denied stores random digits under
     * DEVICE_ID.
     */
    private void requestPhonePermission() {
        AndPermission.with(this).permission(Manifest.permission.READ_PHONE_STATE).onGranted(
                new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        TelephonyManager mTelephonyMgr = (TelephonyManager)getSystemService(TELEPHONY_SERVICE);
                        // getDeviceId needs READ_PHONE_STATE, so the grant is checked again; if it
                        // is missing, the callback returns without submitting.
                        if (ActivityCompat.checkSelfPermission(ServiceAppointmentDetailsActivity.this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                            return;
                        }
                        AppConstants.deviceId = CommonUtils.saveDeviceId(mTelephonyMgr.getDeviceId());
                        validateAndSubmit();
                    }
                })
                .onDenied(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        AppConstants.deviceId = CommonUtils.generateRandomDigits();
                        SharedPrefs.getInstance().putString("DEVICE_ID",AppConstants.deviceId).commit();
                        validateAndSubmit();
                    }
                }).start();
    }

    private void uploadImages() {
        // Submit is enabled again here because validateAndSubmit disabled it just before calling.
        if (!CommonUtils.isNetworkAvailable(this)) {
            mTvNextSubmit.setEnabled(true);
            CommonUtils.showToast(this, getResources().getString(R.string.network_error));
            return;
        }
        List<String> paths = collectImagePaths();

        // With no attachments, any earlier upload result is discarded so fillFileStores sees an
        // empty list.
        if(paths == null || paths.size() <= 0){
            uploadedImages = new ArrayList<>();
            fillServiceData();
            return;
        }

        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);

        // Parts are named fileName0, fileName1 and so on in collectImagePaths order, and a
        // Directory field set to "Service" follows them.
        for (int i = 0; i < paths.size(); i++) {
            File file = new File(paths.get(i));
            RequestBody bodyFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            builder.addFormDataPart("fileName" + (i), file.getName(), bodyFile);
        }
        builder.addFormDataPart("Directory", "Service");
        MultipartBody requestBody = builder.build();
        List<MultipartBody.Part> parts = requestBody.parts();
        showProgress();
        ApiManager.getInstance().uploadWarrantyImages(new ResponseCallback<BaseResponse<List<WarrantyImageUpload>>>() {
            @Override
            public void onSuccess(BaseResponse response) {
                hideProgress();
                // The returned list replaces uploadedImages; fillServiceData then maps it to file
                // ids.
                uploadedImages = (List<WarrantyImageUpload>) response.data;
                Log.d("WarrantyRegistrationPur", "uploadSuccess");
                fillServiceData();
            }

            @Override
            public void onError(String msg, int resultCode) {
                mTvNextSubmit.setEnabled(true);
                hideProgress();
                CommonUtils.showErrorDialog(ServiceAppointmentDetailsActivity.this, resultCode, getResources().getString(R.string.change_request_error_title), msg, getResources().getString(R.string.splash_dialog_ok));
            }
        }, parts);
    }

    /**
     * Builds the JSON body from serviceData and the booking flag and posts it.
     * preferredBookingDate and fileStores are always sent, as empty arrays when there is nothing
     * to list.
     */
    private void submitAppointment() {
        if (!CommonUtils.isNetworkAvailable(this)) {
            mTvNextSubmit.setEnabled(true);
            CommonUtils.showToast(this, getResources().getString(R.string.network_error));
            return;
        }
        showProgress();
        JSONObject body = new JSONObject();
        try {
            JSONArray datesArr = new JSONArray();
            if (serviceData != null &&  serviceData.getPreferredBookingDate().size() > 0) {
                for (ServiceDataCache.PreferredBookingDateEntity entity : serviceData.getPreferredBookingDate()) {
                    JSONObject jo2 = new JSONObject();
                    jo2.put("preferredBookingDate", entity.getPreferredBookingDate());
                    jo2.put("preferredBookingRange", entity.getPreferredBookingRange());
                    datesArr.put(jo2);
                }
                body.put("preferredBookingDate", datesArr);
            } else {
                body.put("preferredBookingDate", datesArr);
            }

            JSONArray foArr = new JSONArray();
            if (serviceData != null && serviceData.getFileStores() != null && serviceData.getFileStores().size() > 0) {
                for (ServiceDataCache.FileStoresEntity fileStorest : serviceData.getFileStores()) {
                    JSONObject jo2 = new JSONObject();
                    jo2.put("id", fileStorest.getId());
                    foArr.put(jo2);
                }
                body.put("fileStores", foArr);
            } else {
                body.put("fileStores", foArr);
            }
            // A signed-in user is identified by memberId and customer number, and a guest by the
            // device id.
            if(AppConstants.currentUser!=null){
                body.put("memberId",AppConstants.currentUser.getMemberId());
                body.put("cusomterNo",serviceData.getCusomterNo());
            }else {
                body.put("devicesId", AppConstants.deviceId);
            }
            body.put("serviceId", serviceData.getServiceId());
            body.put("title", serviceData.getTitle());
            body.put("firstName", serviceData.getFirstName());
            body.put("lastName", serviceData.getLastName());
            body.put("email", serviceData.getEmail());
            body.put("mobileCode", serviceData.getMobileCode());
            body.put("mobileNo", serviceData.getMobileNo());

            body.put("brandId", serviceData.getBrandId());
            body.put("productCategoryId", serviceData.getProductCategoryId());
            body.put("modelNoId", serviceData.getModelNoId());
            body.put("modelNoName", serviceData.getModelNoName());
            body.put("serialNo", serviceData.getSerialNo());
            body.put("purchaseDate", serviceData.getPurchaseDate());
            body.put("warrantyId", serviceData.getWarrantyId());
            body.put("myAssetId", serviceData.getMyAssetId());

            body.put("serviceFlat", serviceData.getServiceFlat());
            body.put("serviceFloor", serviceData.getServiceFloor());
            body.put("serviceBlock", serviceData.getServiceBlock());
            body.put("serviceNameOfEstate", serviceData.getServiceNameOfEstate());
            body.put("serviceNameOfBuilding", serviceData.getServiceNameOfBuilding());
            body.put("serviceStreetNo", serviceData.getServiceStreetNo());
            body.put("serviceStreetName", serviceData.getServiceStreetName());
            body.put("serviceDistrictId",serviceData.getServiceDistrictId());
            body.put("serviceRegionId",serviceData.getServiceRegionId());
            body.put("serviceExtraAddress", serviceData.getServiceExtraAddress());
            body.put("serviceTypeId", serviceData.getServiceTypeId());
            body.put("symtoms", serviceData.getSymtoms());
            body.put("remark", serviceData.getRemark());
            body.put("promotionCode", serviceData.getPromotionCode());
            // Sends the current state of the rl_checked checkbox.
            body.put("isSuggestBookingDate", suggestBookingDate);

            RequestBody bodyFile = RequestBody.create(MediaType.parse(ApiConfig.jsonContentType), body.toString());

            ApiManager.getInstance().cancelAppointment(new ResponseCallback<BaseResponse<SuccessBoolean>>() {
                @Override
                public void onSuccess(BaseResponse response) {
                    hideProgress();
                    Bundle bundle = new Bundle();
                    ActivityUtils.startActivityWithExtras(ServiceAppointmentDetailsActivity.this, bundle, ServiceAppointmentCompleteActivity.class);
                    SHApplication.getInstance().finishActivities();
                }

                @Override
                public void onError(String msg, int resultCode) {
                    // Enables submit again so the user can retry after the error dialog.
                    mTvNextSubmit.setEnabled(true);
                    hideProgress();
                    // only 502 shows the server's own message
                    if (resultCode != 502) {
                        // A 500 response gets the app's own system error text, and any other code
                        // besides 502 gets an empty message; the dialog button uses the warranty
                        // system-error text.
                        if (resultCode == 500) {
                            msg = getResources().getString(R.string.system_error_service_msg);
                        } else {
                            msg = "";
                        }
                    }
                    CommonUtils.showErrorDialog(ServiceAppointmentDetailsActivity.this, resultCode, getResources().getString(R.string.change_request_error_title), msg, getResources().getString(R.string.system_error_btn_warranty_txt));
                }
            }, AppConstants.pendingAction, bodyFile);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Offers four sources: recording audio, taking a photo, picking from the gallery and picking a
     * video. Dismissal enables submit and every slot view again, whichever item was chosen.
     */
    private void showMediaPickerDialog() {
        final ServiceDetailsDialog.Builder builder = new ServiceDetailsDialog.Builder(this);
        builder.setItem1Listener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestAudioPermissions();
            }
        });
        builder.setItem2Listener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePhoto();
            }
        });
        builder.setItem3Listener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickMedia();
            }
        });
        builder.setItem4Listener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickVideo();
            }
        });
        ServiceDetailsDialog serviceDetailsDialog = builder.create();
        serviceDetailsDialog.show();
        // The listener is set after show(), so it only takes effect for dismissals that happen
        // after this line.
        serviceDetailsDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mTvNextSubmit.setEnabled(true);
                ivImgOne.setEnabled(true);
                mTvAddPicOne.setEnabled(true);
                ivImgTwo.setEnabled(true);
                mTvAddPicTwo.setEnabled(true);
                ivImgThree.setEnabled(true);
                mTvAddPicThree.setEnabled(true);
            }
        });
    }

    /**
     * Recording needs storage and microphone access. If the grant callback fires while
     * RECORD_AUDIO is still not granted, the app settings page opens instead of the recorder, and
     * a denial shows a dialog whose button opens the same page.
     */
    private void requestAudioPermissions() {
        AndPermission.with(this)
                .permission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO)
                .onGranted(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        if (ActivityCompat.checkSelfPermission(ServiceAppointmentDetailsActivity.this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                            Uri packageURI = Uri.parse("package:" + getPackageName());
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            return;
                        }
                        showAudioRecordPopup();
                    }
                })
                .onDenied(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        CommonUtils.showErrorDialog(ServiceAppointmentDetailsActivity.this, 502,
                                getString(R.string.permission_dialog_title),
                                getString(R.string.permission_denied_file),
                                getString(R.string.splash_dialog_ok),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The button is disabled so repeated taps do not start the
                                        // settings screen more than once.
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
                }).start();
    }

    // audio
    private void showAudioRecordPopup() {
        // Shows the recorder as a full-screen popup centered over rootView.
        View view = LayoutInflater.from(this).inflate(R.layout.activity_service_appontment_audio_pop, null);
        wavePopWindow = new WavePopWindow(this, view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        wavePopWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
        Button btnRecord = view.findViewById(R.id.btnClose);

        btnRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The path is read before dismiss, and the field is nulled so onBackPressed no
                // longer sees an open popup; an empty path leaves the slot untouched.
                recordedAudioPath = wavePopWindow.getRecordedFilePath();
                wavePopWindow.dismiss();
                wavePopWindow = null;
                if(!TextUtils.isEmpty(recordedAudioPath)){
                    applyPickedAudio();
                }
            }
        });
    }

    /**
     * Opens BrowsePicturesActivity with the path under "imageUrl".
     */
    private void openImagePreview(String path) {
        Bundle bundle = new Bundle();
        bundle.putString("imageUrl",path);
        ActivityUtils.startActivityWithExtras(this, bundle, BrowsePicturesActivity.class);
    }

    private void playVideo(String path){
        Uri videoUrl = Uri.parse(path);
        Intent videoClient = new Intent(Intent.ACTION_VIEW);
        videoClient.setDataAndType(videoUrl, "video/*");
        startActivity(videoClient);
    }

    /**
     * Shows the audio bar and plays the file through a new player that drives the wave view.
     */
    private void playAudio(String path){
        llAudio.setVisibility(View.VISIBLE);
        if(radioPlayer!=null){
            radioPlayer.stop();
            radioPlayer.release();
            radioPlayer = null;
        }
        radioPlayer = new MP3RadioStreamPlayer();
        radioPlayer.setUrlString(path);
        radioPlayer.setDelegate(this);
        // The wave takes one sample per dp of screen width using integer division; for example
        // 1080 px at 3 px per dp gives 360.
        int venueDataLength = ScreenUtils.getScreenWidth(this) / ScreenUtils.dpToPx(this, 1.0F);
        radioPlayer.setDataList(audioWave.getRecList(), venueDataLength);
        // The wave is drawn as two lines, with every color setting black.
        audioWave.setWaveCount(2);
        audioWave.setWaveColor(getResources().getColor(R.color.black));
        audioWave.setChangeColor(getResources().getColor(R.color.black), getResources().getColor(R.color.black), getResources().getColor(R.color.black));
        audioWave.setBaseRecorder(radioPlayer);

        audioWave.startView();
        try {
            // A failure to start playback is printed, and the audio bar stays visible.
            radioPlayer.play();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The camera, video and gallery screens all use request code 200; onActivityResult tells them
     * apart by nothing but pendingImageSlot.
     */
    private void takePhoto() {
        Intent intent = new Intent(this, TakePhotoActivity.class);
        startActivityForResult(intent, 200);
    }

    private void pickVideo(){
        Intent intent = new Intent(this, VideoThumbActivity.class);
        startActivityForResult(intent, 200);
    }

    private void pickMedia() {
        Intent intent = new Intent(this, PickerActivity.class);
        // Single selection: at most one item, the size limit in bytes, and selectedMedia as the
        // preselected list.
        intent.putExtra("select_mode", 101);
        intent.putExtra("max_select_size", 188743680L); // 180 MB
        intent.putExtra("max_select_count", 1);
        intent.putExtra("default_list", selectedMedia);
        startActivityForResult(intent, 200);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is compared with the media picker's own value rather than RESULT_OK. The
        // slot to fill comes from pendingImageSlot, not from the request code, because the camera,
        // gallery and video screens all share request code 200.
        if (requestCode == 200 && resultCode == PickerActivity.RESULT_CODE) {
            selectedMedia = data.getParcelableArrayListExtra("select_result");
            // Only the first returned item is used, and a pendingImageSlot outside 1 to 3 is
            // ignored.
            if (selectedMedia.size() > 0) {
                if (pendingImageSlot == 1) {

                    imagePathOne = selectedMedia.get(0).path;
                    ivImgOne.setVisibility(View.VISIBLE);
                    // Slot one alone has a listener that logs a failed load and shows a message;
                    // returning false lets Glide continue its normal failure handling.
                    Glide.with(this).load(selectedMedia.get(0).path)
                            .listener(new RequestListener() {
                                @Override
                                public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                                    Logger.logWarn(className, "图片加载失败:" +e.getMessage());
                                    showMessageRes(R.string.image_load_failed);
                                    return false;
                                }
                                @Override
                                public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                                    return false;
                                }
                            })
                            .apply(CommonUtils.getDefaultRequestOptions()).into(ivImgOne);
                    tvOneDelete.setVisibility(View.VISIBLE);
                    // The type comes from the file extension: "a.mp4" or "A.MP4" give 2 and show
                    // the play overlay, and any other ending, such as "a.jpg", gives 1.
                    if(imagePathOne.endsWith(".MP4") || imagePathOne.endsWith(".mp4")) {
                        imageOneType = 2;
                        ivPlayOne.setVisibility(View.VISIBLE);
                    }else {
                        imageOneType = 1;
                    }
                    imageOneSet = true;
                    mTvAddPicOne.setVisibility(View.GONE);
                    // A filled slot gets a transparent background, and deleting the item restores
                    // btn_disable_bg.
                    mRlImgOne.setBackgroundColor(Color.TRANSPARENT);

                    // Emptied so the next picker launch has no preselected items.
                    selectedMedia.clear();

                }else if (pendingImageSlot == 2) {

                    imagePathTwo = selectedMedia.get(0).path;
                    ivImgTwo.setVisibility(View.VISIBLE);
                    Glide.with(this).load(selectedMedia.get(0).path).apply(CommonUtils.getDefaultRequestOptions()).into(ivImgTwo);
                    tvTwoDelete.setVisibility(View.VISIBLE);
                    if(imagePathTwo.endsWith(".MP4") || imagePathTwo.endsWith(".mp4")) {
                        imageTwoType = 2;
                        ivPlayTwo.setVisibility(View.VISIBLE);
                    }else {
                        imageTwoType = 1;
                    }
                    imageTwoSet = true;
                    mTvAddPicTwo.setVisibility(View.GONE);
                    mRlImgTwo.setBackgroundColor(Color.TRANSPARENT);

                    selectedMedia.clear();

                }else if (pendingImageSlot == 3) {
                    imagePathThree = selectedMedia.get(0).path;
                    ivImgThree.setVisibility(View.VISIBLE);
                    Glide.with(this).load(selectedMedia.get(0).path).apply(CommonUtils.getDefaultRequestOptions()).into(ivImgThree);
                    tvThreeDelete.setVisibility(View.VISIBLE);
                    if(imagePathThree.endsWith(".MP4") || imagePathThree.endsWith(".mp4")) {
                        imageThreeType = 2;
                        ivPlayThree.setVisibility(View.VISIBLE);
                    }else {
                        imageThreeType = 1;
                    }
                    imageThreeSet = true;
                    mTvAddPicThree.setVisibility(View.GONE);
                    mRlImgThree.setBackgroundColor(Color.TRANSPARENT);

                    selectedMedia.clear();
                }
            }
        }
    }

    @Override
    public void onResult(boolean isSuccess, String msg) {

    }

    /**
     * Back first closes an open recorder and keeps what it recorded, then closes a calendar popup,
     * and only after that leaves the screen.
     */
    @Override
    public void onBackPressed() {
        if (wavePopWindow != null) {
            recordedAudioPath = wavePopWindow.getRecordedFilePath();
            wavePopWindow.dismiss();
            wavePopWindow = null;
            if(!TextUtils.isEmpty(recordedAudioPath)) {
                applyPickedAudio();
            }
        } else if (calendarPopWindow != null) {
            dismissPopup();
        } else {
            super.onBackPressed();
        }
    }
    /**
     * Puts the recording into the pending slot with type 3 and a placeholder image. The play
     * overlay and audio icon appear only when the path ends in .mp3 or .MP3, and the slot
     * background turns c_bbbbbb.
     */
    private void applyPickedAudio(){
        if (pendingImageSlot == 1) {
            imageOneType = 3;
            imagePathOne = recordedAudioPath;
            ivImgOne.setVisibility(View.VISIBLE);
            Glide.with(this).load(R.mipmap.img_recirp).apply(CommonUtils.getDefaultRequestOptions()).into(ivImgOne);
            tvOneDelete.setVisibility(View.VISIBLE);
            if(recordedAudioPath.endsWith(".MP3") || recordedAudioPath.endsWith(".mp3")) {
                ivPlayOne.setVisibility(View.VISIBLE);
                tvAudioIcon.setVisibility(View.VISIBLE);
            }else{
                tvAudioIcon.setVisibility(View.INVISIBLE);
            }
            imageOneSet = true;
            mTvAddPicOne.setVisibility(View.GONE);
            mRlImgOne.setBackgroundResource(R.color.c_bbbbbb);

        }else if (pendingImageSlot == 2) {
            imageTwoType = 3;
            imagePathTwo = recordedAudioPath;
            ivImgTwo.setVisibility(View.VISIBLE);
            Glide.with(this).load(R.mipmap.img_recirp).apply(CommonUtils.getDefaultRequestOptions()).into(ivImgTwo);
            tvTwoDelete.setVisibility(View.VISIBLE);
            if(recordedAudioPath.endsWith(".MP3") || recordedAudioPath.endsWith(".mp3")) {
                ivPlayTwo.setVisibility(View.VISIBLE);
                tvAudioIconTwo.setVisibility(View.VISIBLE);
            }else{
                tvAudioIconTwo.setVisibility(View.INVISIBLE);
            }
            imageTwoSet = true;
            mTvAddPicTwo.setVisibility(View.GONE);
            mRlImgTwo.setBackgroundResource(R.color.c_bbbbbb);

        }else if (pendingImageSlot == 3) {
            imageThreeType = 3;
            imagePathThree = recordedAudioPath;
            ivImgThree.setVisibility(View.VISIBLE);
            Glide.with(this).load(R.mipmap.img_recirp).apply(CommonUtils.getDefaultRequestOptions()).into(ivImgThree);
            tvThreeDelete.setVisibility(View.VISIBLE);
            if(recordedAudioPath.endsWith(".MP3") || recordedAudioPath.endsWith(".mp3")) {
                ivPlayThree.setVisibility(View.VISIBLE);
                tvAudioIconThree.setVisibility(View.VISIBLE);
            }else{
                tvAudioIconThree.setVisibility(View.INVISIBLE);
            }
            imageThreeSet = true;
            mTvAddPicThree.setVisibility(View.GONE);
            mRlImgThree.setBackgroundResource(R.color.c_bbbbbb);
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Enables everything that taps disable, for example after coming back from the statement
        // page, a picker or a preview.
        clickEnabled = true;
        mTvNextSubmit.setEnabled(true);
        ivImgOne.setEnabled(true);
        mTvAddPicOne.setEnabled(true);
        ivImgTwo.setEnabled(true);
        mTvAddPicTwo.setEnabled(true);
        ivImgThree.setEnabled(true);
        mTvAddPicThree.setEnabled(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The player is stopped and released and the wave view stopped before the activity is torn
        // down, so no playback outlives the screen.
        if (radioPlayer != null) {
            radioPlayer.stop();
            radioPlayer.release();
            radioPlayer = null;
            audioWave.stopView();
        }
        super.onDestroy();
    }
    @Override
    public void onRadioPlayerPlaybackStarted(MP3RadioStreamPlayer mp3RadioStreamPlayer) {

    }

    @Override
    public void onRadioPlayerStopped(MP3RadioStreamPlayer mp3RadioStreamPlayer) {
        // The visibility change is posted to the UI thread, because views must be touched there
        // and the player may call from another thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                llAudio.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onRadioPlayerError(MP3RadioStreamPlayer mp3RadioStreamPlayer) {

    }

    @Override
    public void onRadioPlayerBuffering(MP3RadioStreamPlayer mp3RadioStreamPlayer) {

    }
    /**
     * Dismisses the calendar popup and clears the field so onBackPressed falls through to its
     * default on the next press.
     */
    private void dismissPopup() {
        if (calendarPopWindow != null) {
            calendarPopWindow.dismiss();
            calendarPopWindow = null;
        }
    }

    @OnClick({R.id.tv_select_service})
    public void onMTvSelectServiceClicked() {
        // With no types loaded, this tap starts a reload instead of opening the list; the user
        // taps again once the data arrives.
        if (serviceTypes == null || serviceTypes.size() == 0) {
            loadServiceTypes(serviceData.getModelNoId());
            return;
        }
        serviceTypeAdapter = new DropDownListAdapter(serviceTypeNames);
        BottomSheetDialog dia = DialogUtils.showBottomListDialog(this, serviceTypeAdapter, getString(R.string.service_appointment_select_service_type));
        dia.show();
        serviceTypeAdapter.setItemClickListener(new DropDownListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Positions beyond serviceTypes are ignored, and the dialog stays open for them.
                if (position < serviceTypes.size()) {
                    mTvSelectService.setText(serviceTypeNames.get(position));
                    serviceTypeId = serviceTypes.get(position).getServiceTypeId();
                    dia.dismiss();
                }
            }
        });
    }

    @OnClick({R.id.tv_booking_date})
    public void onMTvBookingDateClicked() {
        // With no dates loaded, this tap reloads them instead of opening the list.
        if (bookingDates == null || bookingDates.size() == 0) {
            loadBookingDates();
            return;
        }
        bookingDateAdapter = new DropDownListAdapter(bookingDates);
        BottomSheetDialog dia = DialogUtils.showBottomListDialog(this, bookingDateAdapter, getString(R.string.service_appointment_select_date));
        dia.show();
        bookingDateAdapter.setItemClickListener(new DropDownListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                mTvBookingDate.setText(bookingDates.get(position));
                // Storing the pick unlocks the second row's pickers.
                selectedBookingDate = bookingDates.get(position);
                dia.dismiss();
            }
        });
    }

    @OnClick({R.id.tv_service_date_time})
    public void onMTvServiceDateTimeClicked() {
        // With no ranges loaded, this tap reloads them; the network is not checked on this path.
        if (districtNames == null || districtNames.size() == 0) {
            loadRegions(AppConstants.serviceBookingDateKey,"0");
            return;
        }
        serviceTimeAdapter = new DropDownListAdapter(districtNames);
        BottomSheetDialog dia = DialogUtils.showBottomListDialog(this, serviceTimeAdapter,
                getString(R.string.service_appointment_select_time),(ScreenUtils.getScreenHeight(this)/3), false,0);
        dia.show();
        serviceTimeAdapter.setItemClickListener(new DropDownListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                mTvServiceDateTime.setText(districtNames.get(position));
                // The config id at the tapped index becomes the row's range; for example position
                // 2 stores districtRegions.get(2).getConfigId().
                preferredRange1 = districtRegions.get(position).getConfigId();
                dia.dismiss();
            }
        });
    }

    @OnClick({R.id.tv_booking_date2})
    public void onMTvBookingDate2Clicked() {
        // Row two stays locked until a first date is chosen; taps before then do nothing.
        if (!TextUtils.isEmpty(selectedBookingDate)) {
            if (bookingDates == null || bookingDates.size() == 0) {
                loadBookingDates();
                return;
            }
            bookingDate2Adapter = new DropDownListAdapter(bookingDates);
            BottomSheetDialog dia = DialogUtils.showBottomListDialog(this, bookingDate2Adapter, getString(R.string.service_appointment_select_date));
            dia.show();
            bookingDate2Adapter.setItemClickListener(new DropDownListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    mTvBookingDate2.setText(bookingDates.get(position));
                    // The second date, together with the first, unlocks row three.
                    selectedBookingDate2 = bookingDates.get(position);
                    dia.dismiss();
                }
            });
        }
    }

    @OnClick({R.id.tv_service_date_time2})
    public void onMTvServiceDateTime2Clicked() {
        // The second time picker depends on the first date alone, not on the second date.
        if (!TextUtils.isEmpty(selectedBookingDate)) {
            if (districtNames == null || districtNames.size() == 0) {
                loadRegions(AppConstants.serviceBookingDateKey,"0");
                return;
            }
            serviceTime2Adapter = new DropDownListAdapter(districtNames);
            BottomSheetDialog dia = DialogUtils.showBottomListDialog(this, serviceTime2Adapter,
                    getString(R.string.service_appointment_select_time),(ScreenUtils.getScreenHeight(this)/3), false,0);
            dia.show();
            serviceTime2Adapter.setItemClickListener(new DropDownListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    mTvServiceDateTime2.setText(districtNames.get(position));
                    // Sets the range sent for row two when its date is also filled.
                    preferredRange2 = districtRegions.get(position).getConfigId();
                    dia.dismiss();
                }
            });
        }
    }

    @OnClick({R.id.tv_booking_date3})
    public void onMTvBookingDate3Clicked() {
        // Row three needs both earlier dates; otherwise the tap does nothing.
        if (!TextUtils.isEmpty(selectedBookingDate) && !TextUtils.isEmpty(selectedBookingDate2)) {
            if (bookingDates == null || bookingDates.size() == 0) {
                loadBookingDates();
                return;
            }
            bookingDate3Adapter = new DropDownListAdapter(bookingDates);
            BottomSheetDialog dia = DialogUtils.showBottomListDialog(this, bookingDate3Adapter, getString(R.string.service_appointment_select_date));
            dia.show();
            bookingDate3Adapter.setItemClickListener(new DropDownListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    mTvBookingDate3.setText(bookingDates.get(position));
                    selectedBookingDate3 = bookingDates.get(position);
                    dia.dismiss();
                }
            });
        }
    }

    @OnClick({R.id.tv_service_date_time3})
    public void onMTvServiceDateTime3Clicked() {
        // Uses the same two-date condition as the third date picker.
        if (!TextUtils.isEmpty(selectedBookingDate) && !TextUtils.isEmpty(selectedBookingDate2)) {
            if (districtNames == null || districtNames.size() == 0) {
                loadRegions(AppConstants.serviceBookingDateKey,"0");
                return;
            }
            serviceTime3Adapter = new DropDownListAdapter(districtNames);
            BottomSheetDialog dia = DialogUtils.showBottomListDialog(this, serviceTime3Adapter,
                    getString(R.string.service_appointment_select_time), (ScreenUtils.getScreenHeight(this)/3), false,0);
            dia.show();
            serviceTime3Adapter.setItemClickListener(new DropDownListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    mTvServiceDateTime3.setText(districtNames.get(position));
                    // Sets the range sent for row three when its date is also filled.
                    preferredRange3 = districtRegions.get(position).getConfigId();
                    dia.dismiss();
                }
            });
        }
    }
}
