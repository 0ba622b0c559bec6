/*
 * Collects the address and supporting photos for an asset and sends them, together with the
 * product details already held in a MyAssetDataCache, to the server, either as a new asset or,
 * when AppConstants.isNotificationEnabled is set, as an edit of the asset passed in as
 * myAssetDetail. District and region drop-downs are filled from the server in two levels, and each
 * region list depends on the chosen district id. Submitting runs validateInput, which also writes
 * the address into the cache, then uploadImages, whose returned file ids are mapped by position
 * onto the cache, and then submitAsset. In edit mode with no newly picked picture, the upload is
 * skipped and the asset's existing file ids are reused. A success dialog then opens MainActivity
 * and finishes the activities registered with the application.
 */
package com.evnevo.shunhing.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dmcbig.mediapicker.PickerActivity;
import com.dmcbig.mediapicker.TakePhotoActivity;
import com.dmcbig.mediapicker.entity.Media;
import com.evnevo.shunhing.MainActivity;
import com.evnevo.shunhing.R;
import com.evnevo.shunhing.SHApplication;
import com.evnevo.shunhing.api.ApiConfig;
import com.evnevo.shunhing.api.ApiManager;
import com.evnevo.shunhing.api.ResponseCallback;
import com.evnevo.shunhing.AppConstants;
import com.evnevo.shunhing.adapter.DropDownListAdapter;
import com.evnevo.shunhing.util.ActivityUtils;
import com.evnevo.shunhing.util.CommonUtils;
import com.evnevo.shunhing.util.DialogUtils;
import com.evnevo.shunhing.util.Logger;
import com.evnevo.shunhing.util.ScreenUtils;
import com.evnevo.shunhing.base.BaseActivity;
import com.evnevo.shunhing.model.BaseResponse;
import com.evnevo.shunhing.model.DistrictRegion;
import com.evnevo.shunhing.model.MailingAddress;
import com.evnevo.shunhing.model.MyAssetDataCache;
import com.evnevo.shunhing.model.MyAssetDetailBean;
import com.evnevo.shunhing.model.SubModelNoList;
import com.evnevo.shunhing.model.SuccessBoolean;
import com.evnevo.shunhing.model.WarrantyImageUpload;
import com.evnevo.shunhing.ui.widgets.ExpandLayout;
import com.evnevo.shunhing.ui.widgets.SEditText;
import com.evnevo.shunhing.ui.widgets.STextView;
import com.evnevo.shunhing.ui.widgets.SquareImageView;
import com.evnevo.shunhing.ui.widgets.StepView;
import com.evnevo.shunhing.ui.widgets.WarrantyPurchaseDialog;
import com.rey.material.app.BottomSheetDialog;
import com.theartofdev.edmodo.cropper.CropImage;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All screen state lives in the fields below and in the two shared AppConstants flags. Tap
 * handlers disable views before opening dialogs or other screens, and onResume and the photo
 * dialog's dismiss listener enable them again, so any new tappable slot must be added to both
 * places.
 */
public class MyAssetAddAssetActivity extends BaseActivity {

    @BindView(R.id.status_bar_view) View statusBarView;
    @BindView(R.id.rl_top_bar) RelativeLayout rlTopBar;
    @BindView(R.id.tv_title) TextView mTvTitle;
    @BindView(R.id.tv_save) TextView tvSave;
    @BindView(R.id.rl_asset) RelativeLayout rlAsset;
    @BindView(R.id.tv_asset_icon) STextView tvAssetIcon;
    @BindView(R.id.ex_layout_asset) ExpandLayout expandLayoutAsset;
    @BindView(R.id.et_mailing_room) SEditText etMailingRoom;
    @BindView(R.id.et_mailing_floor) SEditText etMailingFloor;
    @BindView(R.id.et_mailing_block) SEditText etMailingBlock;
    @BindView(R.id.et_name_estate) SEditText etNameEstate;
    @BindView(R.id.et_name_building) SEditText etNameBuilding;
    @BindView(R.id.et_street_no) SEditText etStreetNo;
    @BindView(R.id.et_street_name) SEditText etStreetName;
    @BindView(R.id.et_mailing_extra_address) SEditText etMailingExtraAddress;
    @BindView(R.id.m_tv_district) TextView mTvDistrict;
    @BindView(R.id.m_tv_region) TextView mTvRegion;
    @BindView(R.id.tv_card_txt) TextView tvCardTxt;
    @BindView(R.id.tv_card_delete) STextView tvCardDelete;
    @BindView(R.id.rl_card) RelativeLayout mRlCard;
    @BindView(R.id.iv_card_img) SquareImageView ivCardImg;
    @BindView(R.id.tvAddInvoicePic) STextView mTvAddInvoicePic;
    @BindView(R.id.tvAddCardPic) STextView mTvAddCardPic;
    @BindView(R.id.tv_invoice_txt) TextView tvInvoiceTxt;
    @BindView(R.id.tv_invoice_delete) STextView tvInvoiceDelete;
    @BindView(R.id.rl_invoice) RelativeLayout mRlInvoice;
    @BindView(R.id.iv_invoice_img) SquareImageView ivInvoiceImg;
    @BindView(R.id.tv_product_photo_txt) TextView tvProductPhotoTxt;
    @BindView(R.id.tv_product_photo_delete) STextView tvProductPhotoDelete;
    @BindView(R.id.rl_product_photo) RelativeLayout mRlProductPhoto;
    @BindView(R.id.iv_product_photo_img) SquareImageView ivProductPhotoImg;
    @BindView(R.id.tvAddProductPic) STextView mTvAddProductPic;
    @BindView(R.id.rl_supplementary_image) RelativeLayout rlSupplementaryImage;
    @BindView(R.id.tv_supplementary_icon) STextView tvSupplementaryIcon;
    @BindView(R.id.ex_layout_image) ExpandLayout expandLayoutImage;
    @BindView(R.id.rl_checked_box) RelativeLayout rlCheckedBox;
    @BindView(R.id.tv_checked_icon3) STextView tvCheckedIcon3;
    @BindView(R.id.tv_mailing_des) TextView tvMailingDes;
    @BindView(R.id.tv_checked_des_txt3) TextView tvCheckedDesTxt3;
    @BindView(R.id.tv_fields) TextView tvFields;
    @BindView(R.id.tv_asset_address) TextView tvAssetAddress;
    @BindView(R.id.tv_supplementary_image) TextView tvSupplementaryImage;
    @BindView(R.id.tv_purchase_des) TextView tvPurchaseDes;
    @BindView(R.id.tv_next_submit) TextView mTvNextSubmit;
    @BindView(R.id.step_view) StepView stepView;
    /**
     * The expand flags are flipped on each tap and only choose the arrow icon; they are kept apart
     * from the ExpandLayout's own state, and assetExpanded starts false even though initViews sets
     * the asset layout expanded. When useMailingAddress is true, the form is locked and filled
     * from mailingAddress.
     */
    private boolean assetExpanded = false, imageExpanded = false, useMailingAddress = false;
    /**
     * Holds the picker's result list and is passed back to the picker as default_list; it is
     * cleared after each handled image so the next pick starts with nothing selected.
     */
    private ArrayList<Media> selectedMedia = new ArrayList<>();
    /**
     * Fetched once when the checkbox is first ticked and reused on later ticks; unticking sets it
     * to null, so the next tick fetches it again.
     */
    private MailingAddress mailingAddress;
    /**
     * Display names that match regionList and districtList index for index, so a position picked
     * in a drop-down indexes both the name list and the id list.
     */
    private List<String> regionNames = new ArrayList<>(), districtNames = new ArrayList<>();
    private DropDownListAdapter regionAdapter, districtAdapter;
    private BottomSheetDialog dropDownDialog;
    /**
     * Config ids of the chosen district and region; an empty string means nothing is chosen, and
     * validateInput rejects that.
     */
    private String districtId = "", regionId = "";
    private boolean optionFlag = false, extraFlag = false;
    /**
     * Which image slot the next picker or camera result fills: 1 is the invoice, 2 the guarantee
     * card, 3 the product photo, and -1 means none yet. It is set before the photo source dialog
     * opens and read in onActivityResult.
     */
    private int pendingImageType = -1;
    /**
     * The has* flags become true only when a new local image is picked (for the product, after
     * cropping). Existing server images shown by fillFromAssetDetail leave them false. The
     * *Uploaded flags are set by collectImagePaths.
     */
    private boolean hasInvoiceImage = false, hasCardImage = false, hasProductImage = false,
            invoiceUploaded = false, cardUploaded = false, productUploaded = false;
    /**
     * Local file paths of newly picked images; an empty string means the slot has no new image and
     * nothing is uploaded for it.
     */
    private String invoiceImagePath = "", cardImagePath = "", productImagePath = "";
    /**
     * Reused across submits; collectImagePaths clears it and refills it in the order invoice,
     * card, product.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * Recomputed from the trimmed name fields at the start of each validateInput call.
     */
    private boolean hasBuildingName = false, hasEstateName = false, hasStreetName = false;
    private List<WarrantyImageUpload> uploadedImages = new ArrayList<>();
    /**
     * Product data from the previous step, passed in as fromOneData. This screen writes address
     * fields and file ids into it, and submitAsset reads everything from it.
     */
    private MyAssetDataCache assetDataCache;
    /**
     * Present only when an existing asset is passed in for editing; supplies the prefill values,
     * myAssetId and any file ids kept without upload.
     */
    private MyAssetDetailBean assetDetail;
    /**
     * Server lists behind the drop-downs; null or empty makes the next tap fetch them instead of
     * opening a dialog.
     */
    private List<DistrictRegion> regionList, districtList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_asset_add_asset);
        ButterKnife.bind(this);
        registerActivity(this);
        // Status bar
        ViewGroup.LayoutParams layoutParams = statusBarView.getLayoutParams();
        // The placeholder view is sized to the status bar height so the top bar starts below the
        // system status bar.
        layoutParams.height = ScreenUtils.getStatusBarHeight(this);
        statusBarView.setLayoutParams(layoutParams);

        // Edit mode comes from the shared AppConstants.isNotificationEnabled flag, not from this intent.
        if(AppConstants.isNotificationEnabled) {
            mTvTitle.setText(R.string.my_asset_edit_asset_title);
            mTvNextSubmit.setText(R.string.my_asset_edit_asset_send);
        }


        // fromOneData carries the cache from the previous step; myAssetDetail is read from the
        // extras bundle and stays null unless an asset is being edited.
        if(getIntent() !=null) {
            assetDataCache  = (MyAssetDataCache) getIntent().getSerializableExtra("fromOneData");
            if(getIntent().getExtras() != null) {
                assetDetail = (MyAssetDetailBean) getIntent().getExtras().getSerializable("myAssetDetail");
            }
        }
        initViews();
        // Preloads the top-level (level 1) list so the district drop-down has data on its first
        // tap.
        loadDistricts(AppConstants.mailingDistrictKey,"",1);

        if(assetDetail != null) {
            fillFromAssetDetail();
        }
    }

    /**
     * Copies the edited asset into the form. Text fields are set only when non-empty, while the
     * region and district names and ids are always set. For each non-zero file id the server image
     * is shown and the slot gets its filled look, but the has* flags and local paths stay unset. A
     * tap on such an image therefore opens the photo source dialog, not the preview, and the image
     * is not uploaded again.
     */
    private void fillFromAssetDetail() {
        if(!TextUtils.isEmpty(assetDetail.getAssetFlat())) {
            etMailingRoom.setText(assetDetail.getAssetFlat());
        }
        if(!TextUtils.isEmpty(assetDetail.getAssetFloor())) {
            etMailingFloor.setText(assetDetail.getAssetFloor());
        }
        if(!TextUtils.isEmpty(assetDetail.getAssetBlock())) {
            etMailingBlock.setText(assetDetail.getAssetBlock());
        }
        if(!TextUtils.isEmpty(assetDetail.getAssetNameOfBuilding())) {
            etNameBuilding.setText(assetDetail.getAssetNameOfBuilding());
        }
        if(!TextUtils.isEmpty(assetDetail.getAssetNameOfEstate())) {
            etNameEstate.setText(assetDetail.getAssetNameOfEstate());
        }
        if(!TextUtils.isEmpty(assetDetail.getAssetStreetNo())) {
            etStreetNo.setText(assetDetail.getAssetStreetNo());
        }
        if(!TextUtils.isEmpty(assetDetail.getAssetStreetName())) {
            etStreetName.setText(assetDetail.getAssetStreetName());
        }
        if(!TextUtils.isEmpty(assetDetail.getAssetExtraAddress())) {
            etMailingExtraAddress.setText(assetDetail.getAssetExtraAddress());
        }
        regionId = assetDetail.getAssetRegionId();
        mTvRegion.setText(assetDetail.getAssetRegion());

        districtId = assetDetail.getAssetDistrictId();
        mTvDistrict.setText(assetDetail.getAssetDistrict());

        // A non-zero id is appended to fileDownloadUrl to build the image URL; for example, id 57
        // loads fileDownloadUrl + "57". A MalformedURLException is only logged, and the slot is
        // still shown as filled.
        if(assetDetail.getPurchaseInvoiceId() != 0) {
            ivInvoiceImg.setVisibility(View.VISIBLE);
            try {
                Glide.with(this)
                        .load(new URL(AppConstants.fileDownloadUrl + assetDetail.getPurchaseInvoiceId()))
                        .apply(CommonUtils.getDefaultRequestOptions())
                        .into(ivInvoiceImg);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            tvInvoiceDelete.setVisibility(View.VISIBLE);
            mTvAddInvoicePic.setVisibility(View.GONE);
            mRlInvoice.setBackgroundColor(Color.TRANSPARENT);
        }

        if(assetDetail.getGuaranteeRegistrationCardId() != 0) {
            ivCardImg.setVisibility(View.VISIBLE);
            try {
                Glide.with(this)
                        .load(new URL(AppConstants.fileDownloadUrl + assetDetail.getGuaranteeRegistrationCardId()))
                        .apply(CommonUtils.getDefaultRequestOptions())
                        .into(ivCardImg);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            tvCardDelete.setVisibility(View.VISIBLE);
            mTvAddCardPic.setVisibility(View.GONE);
            mRlCard.setBackgroundColor(Color.TRANSPARENT);
        }

        if(assetDetail.getProductPhotoId() != 0) {
            ivProductPhotoImg.setVisibility(View.VISIBLE);
            try {
                Glide.with(this)
                        .load(new URL(AppConstants.fileDownloadUrl + assetDetail.getProductPhotoId()))
                        .apply(CommonUtils.getDefaultRequestOptions())
                        .into(ivProductPhotoImg);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            tvProductPhotoDelete.setVisibility(View.VISIBLE);
            mTvAddProductPic.setVisibility(View.GONE);
            mRlProductPhoto.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    private void initViews() {
        // The asset address section starts open. Each title below gets a red asterisk through an
        // HTML font tag rendered by Html.fromHtml to mark the field as required.
        expandLayoutAsset.setExpanded(true);
        // Field
        String fields = getResources().getString(R.string.warranty_registration_personal_fields) + "<font color='#FF0000'>*</font> " + getResources().getString(R.string.warranty_registration_personal_fields2);
        tvFields.setText(Html.fromHtml(fields));
        // Asset address
        String address = getResources().getString(R.string.warranty_product_asset_address) + "<font color='#FF0000'>*</font>";
        tvAssetAddress.setText(Html.fromHtml(address));
        // Image title
        String imageTitle = getResources().getString(R.string.warranty_purchase_supplementary_img) + "<font color='#FF0000'>*</font>";
        tvSupplementaryImage.setText(Html.fromHtml(imageTitle));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Tap handlers disable the submit button and the slot views before opening a dialog or
        // another screen; coming back here re-enables them all, for example after returning from
        // the image preview.
        mTvNextSubmit.setEnabled(true);
        ivInvoiceImg.setEnabled(true);
        mTvAddInvoicePic.setEnabled(true);
        ivCardImg.setEnabled(true);
        mTvAddCardPic.setEnabled(true);
        ivProductPhotoImg.setEnabled(true);
        mTvAddProductPic.setEnabled(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        hideProgress();
        super.onDestroy();
    }

    /**
     * One handler serves the back icon, both section headers, the mailing-address checkbox, and
     * the add, image and delete views of the three image slots.
     */
    @OnClick({R.id.tv_back_icon, R.id.rl_asset, R.id.rl_supplementary_image, R.id.rl_checked_box, R.id.iv_invoice_img, R.id.tvAddInvoicePic, R.id.iv_card_img, R.id.tvAddCardPic, R.id.iv_product_photo_img, R.id.tvAddProductPic, R.id.tv_invoice_delete, R.id.tv_card_delete, R.id.tv_product_photo_delete})
    public void onClick(View view) {
        switch(view.getId()) {
            case R.id.tv_back_icon:
                finish();
                break;

            case R.id.rl_asset:
                expandLayoutAsset.toggle();
                assetExpanded = !assetExpanded;
                if(assetExpanded) {
                    tvAssetIcon.setText(getResources().getString(R.string.icon_down_arrow));
                } else {
                    tvAssetIcon.setText(getResources().getString(R.string.icon_up_arrow));
                }
                break;

            case R.id.rl_supplementary_image:
                expandLayoutImage.toggle();
                imageExpanded = !imageExpanded;
                if(imageExpanded) {
                    tvSupplementaryIcon.setText(getResources().getString(R.string.icon_down_arrow));
                } else {
                    tvSupplementaryIcon.setText(getResources().getString(R.string.icon_up_arrow));
                }
                break;

            case R.id.rl_checked_box:
                // Ticking locks the form and fills it from the mailing address, fetching that
                // address first if it is not cached. Unticking drops the cached address and
                // unlocks the form, but the mailing values already copied stay in the fields until
                // edited.
                useMailingAddress = !useMailingAddress;
                if(useMailingAddress) {
                    tvCheckedIcon3.setText(getResources().getString(R.string.icon_check_box_on));
                    tvCheckedIcon3.setTextColor(getResources().getColor(R.color.splash_dialog_btn));
                    setFormEnabled(false);
                    // The member id is parsed with Integer.valueOf before the fetch; the form
                    // fills only when that request succeeds.
                    if(mailingAddress == null) loadMailingAddress(Integer.valueOf(AppConstants.currentUser.getMemberId()));
                    else fillFromMailingAddress();
                } else {
                    tvCheckedIcon3.setText(getResources().getString(R.string.icon_check_box_off));
                    tvCheckedIcon3.setTextColor(getResources().getColor(R.color.tea));
                    mailingAddress = null;
                    setFormEnabled(true);
                }
                break;

            case R.id.tvAddCardPic:
                CommonUtils.hideKeyboard(MyAssetAddAssetActivity.this);
                // Disabling the tapped view blocks repeat taps while the dialog or preview opens;
                // the dismiss listener or onResume enables it again.
                mTvAddCardPic.setEnabled(false);
                // Without a newly picked card image this asks for a photo source and marks slot 2
                // as the target; otherwise it previews the local file.
                if(!hasCardImage) {
                    pendingImageType = 2;
                    showPhotoSourceDialog();
                }
                else openImagePreview(cardImagePath);
                break;

            case R.id.iv_card_img:
                CommonUtils.hideKeyboard(MyAssetAddAssetActivity.this);
                ivCardImg.setEnabled(false);
                if(!hasCardImage) {
                    pendingImageType = 2;
                    showPhotoSourceDialog();
                }
                else openImagePreview(cardImagePath);
                break;

            case R.id.tvAddInvoicePic:
                CommonUtils.hideKeyboard(MyAssetAddAssetActivity.this);
                mTvAddInvoicePic.setEnabled(false);
                if(!hasInvoiceImage) {
                    // Slot 1 is the invoice; with a new invoice image already picked, the tap
                    // previews it instead.
                    pendingImageType = 1;
                    showPhotoSourceDialog();
                }
                else openImagePreview(invoiceImagePath);
                break;

            case R.id.iv_invoice_img:
                CommonUtils.hideKeyboard(MyAssetAddAssetActivity.this);
                ivInvoiceImg.setEnabled(false);
                if(!hasInvoiceImage) {
                    pendingImageType = 1;
                    showPhotoSourceDialog();
                } else openImagePreview(invoiceImagePath);
                break;

            case R.id.tvAddProductPic:
                CommonUtils.hideKeyboard(MyAssetAddAssetActivity.this);
                mTvAddProductPic.setEnabled(false);
                if(!hasProductImage) {
                    // Slot 3 routes the picked image through the square crop before it is shown.
                    pendingImageType = 3;
                    showPhotoSourceDialog();
                }
                else openImagePreview(productImagePath);
                break;

            case R.id.iv_product_photo_img:
                CommonUtils.hideKeyboard(MyAssetAddAssetActivity.this);
                ivProductPhotoImg.setEnabled(false);
                if(!hasProductImage) {
                    pendingImageType = 3;
                    showPhotoSourceDialog();
                } else openImagePreview(productImagePath);
                break;

            // Clears the new invoice image and returns the slot to its add prompt. In edit mode
            // the stored invoice id is also set to 0, so an edit submitted without uploads copies
            // 0 into the cache and submitAsset leaves purchaseInvoiceId out.
            case R.id.tv_invoice_delete:
                CommonUtils.hideKeyboard(MyAssetAddAssetActivity.this);
                invoiceImagePath = "";
                tvInvoiceDelete.setVisibility(View.INVISIBLE);
                hasInvoiceImage = false;
                if(AppConstants.isNotificationEnabled) {
                    if(assetDetail != null) {
                        assetDetail.setPurchaseInvoiceId(0);
                    }
                }
                ivInvoiceImg.setVisibility(View.INVISIBLE);
                mTvAddInvoicePic.setVisibility(View.VISIBLE);
                mRlInvoice.setBackgroundResource(R.drawable.btn_disable_bg);
                break;

            // Same as the invoice delete for the guarantee card; a zeroed card id makes
            // submitAsset omit guaranteeRegistrationCardId.
            case R.id.tv_card_delete:
                CommonUtils.hideKeyboard(MyAssetAddAssetActivity.this);
                cardImagePath = "";
                tvCardDelete.setVisibility(View.INVISIBLE);
                hasCardImage = false;
                if(AppConstants.isNotificationEnabled) {
                    if(assetDetail != null) {
                        assetDetail.setGuaranteeRegistrationCardId(0);
                    }
                }
                ivCardImg.setVisibility(View.INVISIBLE);
                mTvAddCardPic.setVisibility(View.VISIBLE);
                mRlCard.setBackgroundResource(R.drawable.btn_disable_bg);
                break;

            // Clears the new product photo. In edit mode the stored product photo id becomes 0, so
            // validateInput then requires a new product photo before it accepts the form.
            case R.id.tv_product_photo_delete:
                CommonUtils.hideKeyboard(MyAssetAddAssetActivity.this);
                productImagePath = "";
                tvProductPhotoDelete.setVisibility(View.INVISIBLE);
                hasProductImage = false;
                if(AppConstants.isNotificationEnabled) {
                    assetDetail.setProductPhotoId(0);
                }
                ivProductPhotoImg.setVisibility(View.INVISIBLE);
                mTvAddProductPic.setVisibility(View.VISIBLE);
                mRlProductPhoto.setBackgroundResource(R.drawable.btn_disable_bg);
                break;
        }
    }

    /**
     * Locks or unlocks every address input and both drop-downs together; it is used with false
     * while the mailing address is in use.
     */
    private void setFormEnabled(boolean enabled) {
        setEditTextEnabled(etMailingRoom, enabled);
        setEditTextEnabled(etMailingFloor, enabled);
        setEditTextEnabled(etMailingBlock, enabled);
        setEditTextEnabled(etNameEstate, enabled);
        setEditTextEnabled(etNameBuilding, enabled);
        setEditTextEnabled(etStreetNo, enabled);
        setEditTextEnabled(etStreetName, enabled);
        setEditTextEnabled(etMailingExtraAddress, enabled);
        mTvDistrict.setEnabled(enabled);
        mTvDistrict.setClickable(enabled);
        mTvDistrict.setFocusable(enabled);
        mTvRegion.setEnabled(enabled);
        mTvRegion.setClickable(enabled);
        mTvRegion.setFocusable(enabled);
        // When unlocking with no region list loaded, this refetches the level 1 list so the
        // drop-downs have data again.
        if (enabled && (regionList == null || regionList.size() == 0)) {
            loadDistricts(AppConstants.mailingDistrictKey, "", 1);
        }
    }

    /**
     * All four flags are changed so a locked field can neither take focus nor be edited, and an
     * unlocked one behaves normally again.
     */
    private void setEditTextEnabled(EditText editText, boolean enabled) {
        editText.setFocusableInTouchMode(enabled);
        editText.setFocusable(enabled);
        editText.setClickable(enabled);
        editText.setEnabled(enabled);
    }

    /**
     * Copies every mailing field as given, with no empty check, unlike fillFromAssetDetail.
     * Setting regionList to null makes the next region tap fetch regions for the mailing district
     * id.
     */
    private void fillFromMailingAddress() {
        etMailingRoom.setText(mailingAddress.getMailingFlat());
        etMailingFloor.setText(mailingAddress.getMailingFloor());
        etMailingBlock.setText(mailingAddress.getMailingBlock());
        etNameEstate.setText(mailingAddress.getMailingNameOfEstate());
        etNameBuilding.setText(mailingAddress.getMailingNameOfBuilding());
        etStreetNo.setText(mailingAddress.getMailingStreetNo());
        etStreetName.setText(mailingAddress.getMailingStreetName());
        etMailingExtraAddress.setText(mailingAddress.getMailingExtraAddress());
        mTvRegion.setText(mailingAddress.getMailingRegion());
        mTvDistrict.setText(mailingAddress.getMailingDistrict());
        districtId = mailingAddress.getMailingDistrictId();
        regionId = mailingAddress.getMailingRegionId();
        regionList = null;
    }

    /**
     * Posts the list type key and parent id as JSON. On success, level 1 replaces districtList and
     * districtNames, and level 2 replaces regionList and regionNames. Callers use level 1 with
     * mailingDistrictKey and an empty parent, and level 2 with mailingRegionKey and the chosen
     * districtId. Without a network, only a toast is shown and the lists stay as they were.
     */
    private void loadDistricts(final String type, String parentId, final int level) {
        if (!CommonUtils.isNetworkAvailable(this)) {
            CommonUtils.showToast(this, getResources().getString(R.string.network_error));
            return;
        }

        showProgress();

        try {
            JSONObject params = new JSONObject();
            params.put("type", type);
            params.put("parentId", parentId);
            RequestBody body = RequestBody.create(MediaType.parse(ApiConfig.jsonContentType), params.toString());

            ApiManager.getInstance().fetchDistricts(new ResponseCallback<BaseResponse<List<DistrictRegion>>>() {
                @Override
                public void onSuccess(BaseResponse response) {
                    hideProgress();
                    // The level captured from the call decides which list and name list receive
                    // the response; any other level value discards it.
                    if (level == 1) {

                        // The response data is cast without a null check; the name list is cleared
                        // first so stale entries never remain next to a new id list.
                        districtList = (List<DistrictRegion>)response.data;
                        districtNames.clear();
                        if(districtList.size() > 0) {
                            for(DistrictRegion d : districtList) {
                                districtNames.add(d.getValue());
                            }
                        }

                    } else if(level == 2) {

                        regionList = (List<DistrictRegion>)response.data;
                        regionNames.clear();
                        if(regionList.size() > 0) {
                            for(DistrictRegion r : regionList) {
                                regionNames.add(r.getValue());
                            }
                        }
                    }
                }
                @Override
                public void onError(String errorMessage, int errorCode) {
                    hideProgress();
                    // On error the lists keep their previous contents, so a later tap on an empty
                    // drop-down retries the fetch.
                    CommonUtils.showErrorDialog(MyAssetAddAssetActivity.this,
                            errorCode,
                            getResources().getString(R.string.change_request_error_title),
                            errorMessage,
                            getResources().getString(R.string.splash_dialog_ok));
                }
            }, AppConstants.pendingAction, body);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the member's mailing address. On success it caches the address, locks the form and
     * fills it; on error the form stays locked with whatever text it already held.
     */
    private void loadMailingAddress(Integer memberId) {
        if (!CommonUtils.isNetworkAvailable(this)) {
            showMessageRes(R.string.network_error);
            return;
        }

        showProgress();

        ApiManager.getInstance().fetchMailingAddress(new ResponseCallback<BaseResponse<MailingAddress>>() {
            @Override
            public void onSuccess(final BaseResponse response) {
                hideProgress();
                mailingAddress = (MailingAddress)response.data;
                setFormEnabled(false);
                fillFromMailingAddress();
            }
            @Override
            public void onError(final String errorMessage, final int errorCode) {
                hideProgress();
                CommonUtils.showErrorDialog(MyAssetAddAssetActivity.this,
                        errorCode,
                        getResources().getString(R.string.change_request_error_title),
                        errorMessage,
                        getResources().getString(R.string.splash_dialog_ok));
            }
        }, AppConstants.pendingAction, memberId);
    }

    /**
     * Item 1 opens the camera and item 2 the gallery picker. Both start with request code 200, and
     * pendingImageType, set by the caller, decides which slot the result fills.
     */
    private void showPhotoSourceDialog() {
        final WarrantyPurchaseDialog.Builder builder = new WarrantyPurchaseDialog.Builder(this);
        builder.setItem1Listener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCamera();
            }
        });
        builder.setItem2Listener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openImagePicker();
            }
        });
        final WarrantyPurchaseDialog dialog = builder.create();
        dialog.show();

        // Dismissal enables every view the tap handlers may have disabled, whichever option was
        // chosen or if none was.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mTvNextSubmit.setEnabled(true);
                ivInvoiceImg.setEnabled(true);
                mTvAddInvoicePic.setEnabled(true);
                ivCardImg.setEnabled(true);
                mTvAddCardPic.setEnabled(true);
                ivProductPhotoImg.setEnabled(true);
                mTvAddProductPic.setEnabled(true);
            }
        });
    }

    /**
     * Hands the local file path to BrowsePicturesActivity under the key imageUrl.
     */
    private void openImagePreview(String path) {
        Bundle bundle = new Bundle();
        bundle.putString("imageUrl", path);
        ActivityUtils.startActivityWithExtras(MyAssetAddAssetActivity.this, bundle, BrowsePicturesActivity.class);
    }

    /**
     * Opens the picker for at most one item and passes the current selectedMedia as the
     * preselected list; onActivityResult uses only the first item of the result.
     */
    private void openImagePicker() {
        Intent intent =new Intent(this, PickerActivity.class);
        intent.putExtra("select_mode", 100);
        long maxSize = 188743680L;
        intent.putExtra("max_select_size", maxSize);
        intent.putExtra("max_select_count", 1);
        intent.putExtra("default_list", selectedMedia);
        startActivityForResult(intent, 200);
    }

    private void openCamera() {
        Intent takePhotoIntent = new Intent(this, TakePhotoActivity.class);
        // Shares request code 200 with the picker, so a camera result is handled only if it comes
        // back with PickerActivity.RESULT_CODE and a select_result list.
        startActivityForResult(takePhotoIntent, 200);
    }

    @OnClick({R.id.m_tv_region})
    public void onMTvRegionClicked() {
        CommonUtils.hideKeyboard(this);
        if(regionList == null ||regionList.size() == 0) {
            if(!TextUtils.isEmpty(districtId)) {
                loadDistricts(AppConstants.mailingRegionKey, districtId, 2);
            }
        } else {
            if (dropDownDialog != null && dropDownDialog.isShowing()) dropDownDialog.dismiss();
            regionAdapter = new DropDownListAdapter(regionNames);
            dropDownDialog = DialogUtils.showBottomListDialog(this, regionAdapter, getString(R.string.service_appointment_select_district));
            dropDownDialog.show();
            regionAdapter.setItemClickListener(new DropDownListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // The picked position indexes both regionList and regionNames, which are
                    // filled together in loadDistricts.
                    regionId = regionList.get(position).getConfigId();
                    mTvRegion.setText(regionNames.get(position));
                    dropDownDialog.dismiss();
                }
            });
        }
    }

    @OnClick({R.id.m_tv_district})
    public void onMTvDistrictClicked() {
        CommonUtils.hideKeyboard(this);
        // Without a district list, the tap only starts a fetch; the sheet opens on a later tap.
        // The sheet height is a third of the screen height.
        if(districtList == null ||districtList.size() == 0) {
            loadDistricts(AppConstants.mailingDistrictKey,"",1);
        } else {
            if (dropDownDialog != null && dropDownDialog.isShowing()) dropDownDialog.dismiss();
            districtAdapter = new DropDownListAdapter(districtNames);
            dropDownDialog = DialogUtils.showBottomListDialog(this, districtAdapter, getString(R.string.service_appointment_select_region), ScreenUtils.getScreenHeight(this) / 3, false, 0);
            dropDownDialog.show();
            districtAdapter.setItemClickListener(new DropDownListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    districtId = districtList.get(position).getConfigId();
                    mTvDistrict.setText(districtNames.get(position));
                    // A new district invalidates the chosen region, so its id, name and list are
                    // cleared before the regions for the new district are fetched.
                    regionId = "";
                    regionList = null;
                    mTvRegion.setText("");
                    dropDownDialog.dismiss();
                    loadDistricts(AppConstants.mailingRegionKey, districtId, 2);
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera and gallery results both arrive here as request code 200 with the picker's result
        // code; data is read without a null check.
        if (requestCode == 200 && resultCode == PickerActivity.RESULT_CODE) {
            selectedMedia = data.getParcelableArrayListExtra("select_result");
            if (selectedMedia.size() > 0) {
                // Invoice and card images are shown straight away; the product photo is shown only
                // after the crop result arrives further down.
                if(pendingImageType == 1) {
                    invoiceImagePath = selectedMedia.get(0).path;
                    hasInvoiceImage = true;
                    ivInvoiceImg.setVisibility(View.VISIBLE);
                    Glide.with(this)
                            .load(selectedMedia.get(0).path)
                            .apply(CommonUtils.getDefaultRequestOptions())
                            .into(ivInvoiceImg);
                    tvInvoiceDelete.setVisibility(View.VISIBLE);
                    mTvAddInvoicePic.setVisibility(View.GONE);
                    mRlInvoice.setBackgroundColor(Color.TRANSPARENT);
                    selectedMedia.clear();
                } else if(pendingImageType == 2) {
                    cardImagePath = selectedMedia.get(0).path;
                    hasCardImage = true;
                    ivCardImg.setVisibility(View.VISIBLE);
                    Glide.with(this)
                            .load(selectedMedia.get(0).path)
                            .apply(CommonUtils.getDefaultRequestOptions())
                            .into(ivCardImg);
                    tvCardDelete.setVisibility(View.VISIBLE);
                    mTvAddCardPic.setVisibility(View.GONE);
                    mRlCard.setBackgroundColor(Color.TRANSPARENT);
                    selectedMedia.clear();
                } else if(pendingImageType == 3) {
                    // Makes sure the app directory exists and creates an empty, uniquely named
                    // .jpg there before the crop starts; a failure to create the file is only
                    // logged.
                    File filePath = new File(com.shuyu.waveview.FileUtils.getAppPath());
                    if (!filePath.exists()) filePath.mkdirs();
                    File fileName = new File(com.shuyu.waveview.FileUtils.getAppPath() + UUID.randomUUID().toString() + ".jpg");
                    try {
                        fileName.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // The product photo is not shown yet. It goes through CropImage first, and the
                    // cropped result arrives under CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE.
                    CropImage.activity(Uri.fromFile(new File(selectedMedia.get(0).path))).setAspectRatio(1, 1).start(this);
                }
            }
        }
        // Crop result for the product photo. On success, productImagePath is set to the cropped
        // file's path, and that path is what gets uploaded.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                // From here on the slot counts as a new product image, so it is included in the
                // upload and satisfies the product photo check in validateInput.
                hasProductImage = true;
                ivProductPhotoImg.setVisibility(View.VISIBLE);
                productImagePath = result.getUri().getEncodedPath();
                Glide.with(this)
                        .load(productImagePath)
                        .apply(CommonUtils.getDefaultRequestOptions())
                        .into(ivProductPhotoImg);
                Logger.logInfo(className, "path:" + productImagePath);
                tvProductPhotoDelete.setVisibility(View.VISIBLE);
                mTvAddProductPic.setVisibility(View.GONE);
                mRlProductPhoto.setBackgroundColor(Color.TRANSPARENT);
                selectedMedia.clear();
            } else if (resultCode == 204) {
                showMessage(result.getError().getMessage());
            }
        }
    }

    @OnClick(R.id.tv_next_submit)
    public void onMTvNextSubmitClicked() {
        CommonUtils.hideKeyboard(MyAssetAddAssetActivity.this);
        mTvNextSubmit.setEnabled(false);
        if(validateInput()) {
            // New assets always go through the upload. Edits upload only when at least one new
            // image was picked; for example, an edit with no new pictures copies the three stored
            // ids into the cache and submits directly. If no asset detail is present in that case,
            // nothing is sent.
            if(!AppConstants.isNotificationEnabled || (hasCardImage || hasInvoiceImage || hasProductImage)) {
                uploadImages();
            } else {
                if(assetDetail != null) {
                    assetDataCache.setGuaranteeRegistrationCardId(assetDetail.getGuaranteeRegistrationCardId());
                    assetDataCache.setProductPhotoId(assetDetail.getProductPhotoId());
                    assetDataCache.setPurchaseInvoiceId(assetDetail.getPurchaseInvoiceId());
                    submitAsset();
                }
            }
        } else {
            mTvNextSubmit.setEnabled(true);
        }
    }

    /**
     * Checks, in order, that a name is given, that a region and district are chosen, and that a
     * product photo exists, showing an error dialog for the first check that fails. On success it
     * also writes the address into the cache, so a true result means the cache is ready to submit.
     */
    private boolean validateInput() {
        hasBuildingName = false;
        hasEstateName = false;
        hasStreetName = false;
        if(etNameBuilding.getText() != null && !TextUtils.isEmpty(etNameBuilding.getText().toString().trim())) hasBuildingName = true;
        if(etNameEstate.getText() != null && !TextUtils.isEmpty(etNameEstate.getText().toString().trim())) hasEstateName = true;
        if(etStreetName.getText() != null && !TextUtils.isEmpty(etStreetName.getText().toString().trim())) hasStreetName = true;

        // At least one of building name, estate name or street name must be non-blank after
        // trimming; flat, floor, block and street number are optional.
        if((hasBuildingName || hasEstateName || hasStreetName)) {
            if(!TextUtils.isEmpty(regionId) && !TextUtils.isEmpty(districtId)) {
                if (!AppConstants.isNotificationEnabled) {
                    if(!hasProductImage) {
                        CommonUtils.showErrorDialog(this,
                                AppConstants.sessionExpiredCode,
                                getString(R.string.change_request_error_title),
                                getString(R.string.my_asset_add_asset_select_image_hint),
                                getString(R.string.splash_dialog_ok));
                        return false;
                    }
                } else {
                    // In edit mode an existing server product photo counts, so the check fails
                    // only when no new photo was picked and the stored id is 0.
                    if(!hasProductImage && assetDetail.getProductPhotoId() == 0) {
                        CommonUtils.showErrorDialog(this,
                                AppConstants.sessionExpiredCode,
                                getString(R.string.change_request_error_title),
                                getString(R.string.my_asset_add_asset_select_image_hint),
                                getString(R.string.splash_dialog_ok));
                        return false;
                    }
                }
                // The cache is written only after every check has passed, so a failed validation
                // leaves its address fields untouched.
                saveAssetToCache();
            } else {
                CommonUtils.showErrorDialog(this,
                        AppConstants.sessionExpiredCode,
                        getString(R.string.change_request_error_title),
                        getString(R.string.register_null),
                        getString(R.string.splash_dialog_ok));
                return false;
            }
        } else {
            CommonUtils.showErrorDialog(this,
                    AppConstants.sessionExpiredCode,
                    getString(R.string.change_request_error_title),
                    getString(R.string.register_null),
                    getString(R.string.splash_dialog_ok));
            return false;
        }

        return true;
    }

    /**
     * Writes the address into the cache from the fetched mailing address when it is in use,
     * otherwise from the trimmed form fields and the chosen ids.
     */
    private void saveAssetToCache() {
        // This first flat value is always overwritten by one of the two branches below.
        assetDataCache.setAssetFlat(mailingAddress != null ? mailingAddress.getMailingFlat() : etMailingRoom.getText().toString());
        // Both a fetched address and a ticked box are needed; otherwise the form fields are read,
        // and those still hold the mailing values if they were copied in earlier.
        if(mailingAddress != null && useMailingAddress) {
            assetDataCache.setAssetFlat(mailingAddress.getMailingFlat());
            assetDataCache.setAssetFloor(mailingAddress.getMailingFloor());
            assetDataCache.setAssetBlock(mailingAddress.getMailingBlock());
            assetDataCache.setAssetNameOfBuilding(mailingAddress.getMailingNameOfBuilding());
            assetDataCache.setAssetNameOfEstate(mailingAddress.getMailingNameOfEstate());
            assetDataCache.setAssetStreetNo(mailingAddress.getMailingStreetNo());
            assetDataCache.setAssetStreetName(mailingAddress.getMailingStreetName());
            assetDataCache.setAssetExtraAddress(mailingAddress.getMailingExtraAddress());
            assetDataCache.setAssetRegionId(mailingAddress.getMailingRegionId());
            assetDataCache.setAssetDistrictId(mailingAddress.getMailingDistrictId());
        } else {
            if(etMailingRoom.getText() != null) assetDataCache.setAssetFlat(etMailingRoom.getText().toString().trim());
            if(etMailingFloor.getText() != null) assetDataCache.setAssetFloor(etMailingFloor.getText().toString().trim());
            if(etMailingBlock.getText() != null) assetDataCache.setAssetBlock(etMailingBlock.getText().toString().trim());
            if(etNameBuilding.getText() != null) assetDataCache.setAssetNameOfBuilding(etNameBuilding.getText().toString().trim());
            if(etNameEstate.getText() != null) assetDataCache.setAssetNameOfEstate(etNameEstate.getText().toString().trim());
            if(etStreetNo.getText() != null)assetDataCache.setAssetStreetNo(etStreetNo.getText().toString().trim());
            if(etStreetName.getText() != null) assetDataCache.setAssetStreetName(etStreetName.getText().toString().trim());
            if(etMailingExtraAddress.getText() != null) assetDataCache.setAssetExtraAddress(etMailingExtraAddress.getText().toString().trim());
            // Empty ids are not written, which keeps any ids the cache already had; validateInput
            // has already rejected empty ids before this runs.
            if(!TextUtils.isEmpty(regionId)) assetDataCache.setAssetRegionId(regionId);
            if(!TextUtils.isEmpty(districtId)) assetDataCache.setAssetDistrictId(districtId);
        }
    }

    /**
     * The order (invoice, card, product) is what uploadImages relies on when it maps returned file
     * ids by position; only slots with a non-empty local path are included.
     */
    private ArrayList<String> collectImagePaths() {
        if(imagePaths != null && imagePaths.size() > 0) imagePaths.clear();
        if(!TextUtils.isEmpty(invoiceImagePath)) {
            imagePaths.add(invoiceImagePath);
            invoiceUploaded = true;
        }
        if(!TextUtils.isEmpty(cardImagePath)) {
            imagePaths.add(cardImagePath);
            cardUploaded = true;
        }
        if(!TextUtils.isEmpty(productImagePath)) {
            imagePaths.add(productImagePath);
            productUploaded = true;
        }
        return imagePaths;
    }

    /**
     * Uploads each new local image as a multipart part and, once the server returns file ids,
     * stores them in the cache and calls submitAsset. With no network, or with no new images, the
     * button is enabled again and nothing is sent.
     */
    private void uploadImages() {
        if (!CommonUtils.isNetworkAvailable(this)) {
            showMessageRes(R.string.network_error);
            mTvNextSubmit.setEnabled(true);
        } else {
            final List<String> imgList = collectImagePaths();
            if(imgList.size() > 0) {
                MultipartBody.Builder builder = new MultipartBody.Builder()
                        .setType(MultipartBody.FORM);
                for(int i = 0; i < imgList.size(); i++) {
                    File file = new File(imgList.get(i));
                    RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                    // Parts are named imgFileName0, imgFileName1 and so on, in the order from
                    // collectImagePaths, and are followed by a Directory field set to MyAsset.
                    builder.addFormDataPart("imgFileName" + i, file.getName(), requestBody);
                }
                builder.addFormDataPart("Directory", "MyAsset");
                MultipartBody requestBody = builder.build();
                List<MultipartBody.Part> parts = requestBody.parts();

                showProgress();
                ApiManager.getInstance().uploadWarrantyImages(new ResponseCallback<BaseResponse<List<WarrantyImageUpload>>>() {
                    @Override
                    public void onSuccess(final BaseResponse response) {
                        hideProgress();

                        uploadedImages  = (List<WarrantyImageUpload>) response.data;
                        // The returned ids are assumed to follow the order of the uploaded files,
                        // so each id is matched to a slot by its index and by which slots had new
                        // images.
                        if(uploadedImages != null && uploadedImages.size() != 0) {
                            if(!AppConstants.isNotificationEnabled) {
                                // For a new asset the product photo is required, so a single
                                // returned id belongs to the product photo.
                                if(uploadedImages.size() == 1 && hasProductImage) {
                                    assetDataCache.setProductPhotoId(uploadedImages.get(0).getFileId());
                                } else {
                                    // With two ids, the first belongs to the invoice or the card,
                                    // whichever was picked, and the second to the product photo.
                                    if(uploadedImages.size() == 2) {
                                        if(hasInvoiceImage && hasProductImage) {
                                            assetDataCache.setPurchaseInvoiceId(uploadedImages.get(0).getFileId());
                                            assetDataCache.setProductPhotoId(uploadedImages.get(1).getFileId());
                                        }
                                        if(hasCardImage && hasProductImage) {
                                            assetDataCache.setGuaranteeRegistrationCardId(uploadedImages.get(0).getFileId());
                                            assetDataCache.setProductPhotoId(uploadedImages.get(1).getFileId());
                                        }
                                    } else {
                                        // With three ids, all slots were filled, so the ids map in
                                        // order to invoice, card and product.
                                        assetDataCache.setPurchaseInvoiceId(uploadedImages.get(0).getFileId());
                                        assetDataCache.setGuaranteeRegistrationCardId(uploadedImages.get(1).getFileId());
                                        assetDataCache.setProductPhotoId(uploadedImages.get(2).getFileId());
                                    }
                                }
                            } else {
                                // In edit mode each slot without a new image keeps its stored id.
                                // For example, with a new invoice and product photo but no new
                                // card, the ids are [invoice, product]: the invoice takes index 0,
                                // the card keeps its stored id, and the product takes index 1,
                                // because exactly one of invoice and card was uploaded.
                                if (!hasInvoiceImage) assetDataCache.setPurchaseInvoiceId(assetDetail.getPurchaseInvoiceId());
                                else assetDataCache.setPurchaseInvoiceId(uploadedImages.get(0).getFileId());
                                if (!hasCardImage) assetDataCache.setGuaranteeRegistrationCardId(assetDetail.getGuaranteeRegistrationCardId());
                                else if (!hasInvoiceImage) assetDataCache.setGuaranteeRegistrationCardId(uploadedImages.get(0).getFileId());
                                else assetDataCache.setGuaranteeRegistrationCardId(uploadedImages.get(1).getFileId());
                                if (!hasProductImage) assetDataCache.setProductPhotoId(assetDetail.getProductPhotoId());
                                else {
                                    if(hasInvoiceImage && hasCardImage) {
                                        assetDataCache.setProductPhotoId(uploadedImages.get(2).getFileId());
                                    } else {
                                        if(!hasInvoiceImage && !hasCardImage) assetDataCache.setProductPhotoId(uploadedImages.get(0).getFileId());
                                        else assetDataCache.setProductPhotoId(uploadedImages.get(1).getFileId());
                                    }
                                }
                            }
                        } else {
                            // An empty or missing id list is handled as a system error; nothing is
                            // submitted and the button becomes usable again.
                            mTvNextSubmit.setEnabled(true);
                            CommonUtils.showErrorDialog(MyAssetAddAssetActivity.this,
                                    AppConstants.sessionExpiredCode,
                                    getString(R.string.change_request_error_title),
                                    getString(R.string.http_system_error),
                                    getString(R.string.splash_dialog_ok));
                            return;
                        }
                        // Submission runs only when the upload returned ids.
                        submitAsset();
                    }
                    @Override
                    public void onError(String errorMessage, int errorCode) {
                        // An upload failure clears the shared isWarrantyChanged flag before the
                        // error is shown.
                        AppConstants.isWarrantyChanged = false;
                        hideProgress();
                        mTvNextSubmit.setEnabled(true);
                        CommonUtils.showErrorDialog(MyAssetAddAssetActivity.this,
                                errorCode,
                                getResources().getString(R.string.change_request_error_title),
                                errorMessage,
                                getResources().getString(R.string.splash_dialog_ok));
                    }
                }, parts);
            } else {
                mTvNextSubmit.setEnabled(true);
                CommonUtils.showErrorDialog(MyAssetAddAssetActivity.this,
                        AppConstants.sessionExpiredCode,
                        getString(R.string.change_request_error_title),
                        getString(R.string.my_asset_add_asset_select_image_hint),
                        getString(R.string.splash_dialog_ok));
            }
        }
    }

    /**
     * Builds the asset JSON from the cache and posts it. On success it shows the result dialog; on
     * failure it enables the button again and shows an error.
     */
    private void submitAsset() {
        if (!CommonUtils.isNetworkAvailable(this)) {
            showMessageRes(R.string.network_error);
            mTvNextSubmit.setEnabled(true);
        } else {
            showProgress();
            JSONObject params = new JSONObject();
            try {
                // myAssetId 0 marks a new asset; edits send the id of the asset being edited.
                if (!AppConstants.isNotificationEnabled) params.put("myAssetId",0);
                else params.put("myAssetId", assetDetail.getMyAssetId());
                // warrantyId is sent as 0 unless the shared isWarrantyDataLoaded flag is set, in
                // which case the cached warranty id is used.
                if(!AppConstants.isWarrantyDataLoaded) params.put("warrantyId", 0);
                else params.put("warrantyId", assetDataCache.getWarrantyId());
                params.put("memberId", AppConstants.currentUser.getMemberId());
                params.put("brandId", assetDataCache.getBrandId());
                params.put("productCategoryId", assetDataCache.getProductCategoryId());
                params.put("modelNoId", assetDataCache.getModelNoId());
                params.put("modelNoName", assetDataCache.getModelNoName());
                params.put("serialNo", assetDataCache.getSerialNo());
                params.put("purchaseDate", assetDataCache.getPurchaseDate());
                params.put("dealerId", assetDataCache.getDealerId());
                params.put("price", assetDataCache.getPrice());
                params.put("guaranteeRegistrationCardNo", assetDataCache.getGuaranteeRegistrationCardNo());
                params.put("assetFlat", assetDataCache.getAssetFlat());
                params.put("assetFloor", assetDataCache.getAssetFloor());
                params.put("assetBlock", assetDataCache.getAssetBlock());
                params.put("assetNameOfEstate", assetDataCache.getAssetNameOfEstate());
                params.put("assetNameOfBuilding", assetDataCache.getAssetNameOfBuilding());
                params.put("assetStreetNo", assetDataCache.getAssetStreetNo());
                params.put("assetStreetName", assetDataCache.getAssetStreetName());
                params.put("assetDistrictId", assetDataCache.getAssetDistrictId());
                params.put("assetRegionId", assetDataCache.getAssetRegionId());
                params.put("assetExtraAddress", assetDataCache.getAssetExtraAddress());
                // Invoice and card ids are sent only when non-zero, while the product photo id is
                // always sent because validation requires a product photo.
                if(assetDataCache.getPurchaseInvoiceId() != 0) params.put("purchaseInvoiceId", assetDataCache.getPurchaseInvoiceId());
                if(assetDataCache.getGuaranteeRegistrationCardId() != 0) params.put("guaranteeRegistrationCardId", assetDataCache.getGuaranteeRegistrationCardId());
                params.put("productPhotoId", assetDataCache.getProductPhotoId());
                JSONArray jsonArray = new JSONArray();
                // subModelNoList is always present in the request, as an empty array when the
                // cache has no sub-models.
                if(assetDataCache != null && assetDataCache.getSubModelNoList().size() > 0) {
                    for(SubModelNoList sub : assetDataCache.getSubModelNoList()) {
                        JSONObject object = new JSONObject();
                        object.put("SubModelNoId", sub.getSubModelNoId());
                        object.put("SerialNo", sub.getSerialNo());
                        jsonArray.put(object);
                    }
                    params.put("subModelNoList", jsonArray);
                } else {
                    params.put("subModelNoList", jsonArray);
                }
                RequestBody body = RequestBody.create(MediaType.parse(ApiConfig.jsonContentType), params.toString());
                // The request is sent through ApiManager.removeAsset with the shared
                // pendingAction; only a successful response leads to the result dialog.
                ApiManager.getInstance().removeAsset(new ResponseCallback<BaseResponse<SuccessBoolean>>() {
                    @Override
                    public void onSuccess(final BaseResponse response) {
                        hideProgress();
                        Logger.logInfo(className, "code:" + response.getStatus().getCode() + " msg:" + response.getStatus().getMessage());
                        showResultDialog(R.layout.change_request_success, 1, getString(R.string.my_asset_add_asset_success));
                    }

                    @Override
                    public void onError(String errorMessage, int errorCode) {
                        hideProgress();
                        // For 500 the server message is replaced by a fixed warranty system error
                        // text, 502 keeps the server's message, and every other code sends an
                        // empty message to the error dialog.
                        if (errorCode == 500) {
                            errorMessage = getResources().getString(R.string.system_error_warranty_msg);
                        } else if (errorCode != 502) {
                            errorMessage = "";
                        }
                        mTvNextSubmit.setEnabled(true);
                        CommonUtils.showErrorDialog(MyAssetAddAssetActivity.this,
                                errorCode,
                                getResources().getString(R.string.change_request_error_title),
                                errorMessage,
                                getResources().getString(R.string.system_error_btn_warranty_txt));
                    }
                }, AppConstants.pendingAction, body);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows a dialog from the given layout. With keyCode 1 it sets the message and colours the
     * confirm button, and confirming then leaves for the home page.
     */
    private void showResultDialog(int content, final int keyCode, String msg) {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        View view = View.inflate(this, content, null);
        final TextView tvMessage = view.findViewById(R.id.tvMessage);
        TextView tvConfirm = view.findViewById(R.id.tv_ok);
        if (keyCode == 1) {
            tvMessage.setText(msg);
            // The confirm button's background is cast to GradientDrawable, so the layout must give
            // it a shape drawable.
            GradientDrawable gradientDrawable = (GradientDrawable) tvConfirm.getBackground();
            gradientDrawable.setColor(getResources().getColor(R.color.splash_dialog_btn));
        }
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.tv_ok) {
                    // alertDialog is assigned below before the dialog is shown, so it is set by
                    // the time this listener can run.
                    alertDialog.dismiss();
                    if (keyCode == 1) {
                        // Clears the shared edit flag so later screens open in add mode, then
                        // opens MainActivity with the homepage result and finishes every
                        // registered activity, including this one.
                        AppConstants.isNotificationEnabled = false;
                        Bundle bundle = new Bundle();
                        bundle.putString(AppConstants.resultKey, AppConstants.homepageKey);
                        ActivityUtils.startActivityWithExtras(MyAssetAddAssetActivity.this, bundle, MainActivity.class);
                        SHApplication.getInstance().finishActivities();
                        finish();
                    }
                }
            }
        });

        builder.setView(view);
        alertDialog = builder.create();
        // The window background is made transparent so only the inflated layout is visible, and an
        // outside tap does not close the dialog, so the confirm button is the only way out.
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }
}
