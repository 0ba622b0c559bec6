/*
 * Drives the purchase-information step of a warranty registration: it collects purchase date,
 * dealer, price, invoice number and card number, plus three required images (invoice, card,
 * product photo), and sends them to the server. onCreate reads a WarrantyDataCache carried from
 * the previous screen and, for a remembered or logged-in user, a WarrantyStatusListInvalid whose
 * values prefill the form and whose stored image ids can be reused. Images chosen on the device
 * are kept as file paths and uploaded together in one multipart request, and the returned file ids
 * are mapped back onto the cache in invoice, card, product-photo order. The save button hands the
 * cache to CommonUtils.submitWarranty, while the submit button validates it and builds a JSON body
 * in submitWarranty, opening the completion screen on success. The set flags, local paths,
 * uploaded flags and submitMode are shared state that onClick, onActivityResult and the upload
 * callbacks must keep consistent.
 */
package com.evnevo.shunhing.activity;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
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
import com.dmcbig.mediapicker.entity.Media;
import com.evnevo.shunhing.AppConstants;
import com.evnevo.shunhing.R;
import com.evnevo.shunhing.adapter.DropDownListAdapter;
import com.evnevo.shunhing.adapter.PhotoAdapter;
import com.evnevo.shunhing.api.ApiConfig;
import com.evnevo.shunhing.api.ApiManager;
import com.evnevo.shunhing.api.ResponseCallback;
import com.evnevo.shunhing.base.BaseActivity;
import com.evnevo.shunhing.model.BaseResponse;
import com.evnevo.shunhing.model.DistrictRegion;
import com.evnevo.shunhing.model.SubModelNoList;
import com.evnevo.shunhing.model.SuccessBoolean;
import com.evnevo.shunhing.model.WarrantyDataCache;
import com.evnevo.shunhing.model.WarrantyImageUpload;
import com.evnevo.shunhing.model.WarrantyStatusListInvalid;
import com.evnevo.shunhing.ui.widgets.ExpandLayout;
import com.evnevo.shunhing.ui.widgets.SEditText;
import com.evnevo.shunhing.ui.widgets.STextView;
import com.evnevo.shunhing.ui.widgets.SquareImageView;
import com.evnevo.shunhing.ui.widgets.StepView;
import com.evnevo.shunhing.ui.widgets.WarrantyPurchaseDialog;
import com.evnevo.shunhing.util.ActivityUtils;
import com.evnevo.shunhing.util.CommonUtils;
import com.evnevo.shunhing.util.DialogUtils;
import com.evnevo.shunhing.util.Logger;
import com.evnevo.shunhing.util.ScreenUtils;
import com.rey.material.app.BottomSheetDialog;
import com.theartofdev.edmodo.cropper.CropImage;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 购买资料页
 */
public class WarrantyRegistrationPurchaseActivity extends BaseActivity {
    @BindView(R.id.rl_purchase)
    RelativeLayout rlPurchase;
    @BindView(R.id.et_invoice_no)
    SEditText etInvoiceNo;
    @BindView(R.id.et_purchase_card_no)
    SEditText etPurchaseCardNo;
    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.step_view)
    StepView stepView;
    @BindView(R.id.tv_fields)
    TextView tvFields;
    @BindView(R.id.tv_purchase_information_icon)
    STextView tvPurchaseInformationIcon;
    @BindView(R.id.rl_supplementary_image)
    RelativeLayout rlSupplementaryImage;
    @BindView(R.id.tv_purchase_information)
    TextView tvPurchaseInformation;
    @BindView(R.id.et_purchase_date)
    TextView etPurchaseDate;
    @BindView(R.id.m_tvDealer)
    TextView mTvDealer;
    @BindView(R.id.et_purchase_price)
    SEditText etPurchasePrice;
    @BindView(R.id.tv_purchase_date)
    TextView tvPurchaseDate;
    @BindView(R.id.tv_purchase_dealer)
    TextView tvPurchaseDealer;
    @BindView(R.id.tv_purchase_price)
    TextView tvPurchasePrice;
    @BindView(R.id.tv_invoice_no)
    TextView tvInvoiceNo;
    @BindView(R.id.tv_purchase_card_no)
    TextView tvPurchaseCardNo;
    @BindView(R.id.tv_purchase_des)
    TextView tvPurchaseDes;
    @BindView(R.id.tv_supplementary_icon)
    STextView tvSupplementaryIcon;
    @BindView(R.id.tv_supplementary_image)
    TextView tvSupplementaryImage;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.expand_layout_purchase)
    ExpandLayout expandLayoutPurchase;
    @BindView(R.id.expand_layout_image)
    ExpandLayout expandLayoutImage;
    @BindView(R.id.iv_invoice_img)
    SquareImageView ivInvoiceImg;
    @BindView(R.id.mRlInvoice)
    RelativeLayout mRlInvoice;
    @BindView(R.id.tvAddInvoicePic)
    STextView mTvAddInvoicePic;
    @BindView(R.id.iv_card_img)
    SquareImageView ivCardImg;
    @BindView(R.id.mRlCard)
    RelativeLayout mRlCard;
    @BindView(R.id.tvAddCardPic)
    STextView mTvAddCardPic;
    @BindView(R.id.iv_product_photo_img)
    SquareImageView ivProductPhotoImg;
    @BindView(R.id.mRlProductPhoto)
    RelativeLayout mRlProductPhoto;
    @BindView(R.id.tvAddProductPic)
    STextView mTvAddProductPic;
    @BindView(R.id.tv_card_delete)
    STextView tvCardDelete;
    @BindView(R.id.tv_invoice_delete)
    STextView tvInvoiceDelete;
    @BindView(R.id.tv_product_photo_delete)
    STextView tvProductPhotoDelete;

    private BottomSheetDialog dealerDialog;
    /**
     * Media returned by the picker; it is passed back to the picker as its default list and
     * cleared after each use so the next launch starts empty.
     */
    private ArrayList<Media> selectedMedia = new ArrayList<>();
    /**
     * Reused buffer of local files to upload, rebuilt from the three path fields by
     * collectImagePaths on every upload.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();
    private PhotoAdapter photoAdapter = null;
    private boolean purchaseExpanded = false;
    private boolean imageExpanded = false;
    private boolean pendingFlag = false;
    // 当前待上传图片类型：1-发票，2-卡，3-产品照片
    private int pendingImageType = -1;
    /**
     * A slot is set when it holds an image, either a local file in the matching path field or a
     * stored id from a previous registration; set with an empty path means the slot shows the
     * stored image.
     */
    private boolean invoiceSet = false;
    private boolean cardSet = false;
    private boolean productPhotoSet = false;
    /**
     * Local file paths of newly chosen images; an empty string means nothing new to upload for
     * that slot.
     */
    private String invoicePath = "";
    private String cardPath = "";
    private String productPhotoPath = "";

    /**
     * Dealers from the last successful request, kept index-aligned with dealerNames so a tapped
     * position maps to the same dealer in both lists.
     */
    private List<DistrictRegion> dealerList;
    private DropDownListAdapter dealerAdapter;
    private List<String> dealerNames = new ArrayList<>();
    /**
     * configId of the chosen dealer, filled from the stored registration in edit mode or from the
     * dropdown, and copied into the cache on save and submit.
     */
    private String dealerId="";
    /**
     * Registration data carried over from the earlier steps; this screen adds purchase data and
     * image ids to it before saving or submitting.
     */
    private WarrantyDataCache warrantyData;
    private int dealerIndex = 0;
    private DatePickerDialog datePickerDialog;
    /**
     * File ids returned by the last upload, read by position in the same order the files were
     * sent.
     */
    private List<WarrantyImageUpload> uploadedImages = new ArrayList<>();
    /**
     * Earlier registration shown for editing; it is only read for remembered or logged-in users
     * and stays null otherwise.
     */
    private WarrantyStatusListInvalid invalidWarrantyStatus;
    // 提交模式：1-全部上传图片，2-全部使用已有图片ID，3-部分上传部分使用已有
    private int submitMode = -1;
    // 某个图片是否重新上传
    private boolean invoiceUploaded = false;
    private boolean cardUploaded = false;
    private boolean productPhotoUploaded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_warranty_registration_purchase);
        ButterKnife.bind(this);
        registerActivity(this);
        // Sizes the placeholder view to the status bar height so the content starts below the
        // status bar.
        ViewGroup.LayoutParams layoutParams = statusBarView.getLayoutParams();
        layoutParams.height = ScreenUtils.getStatusBarHeight(this);
        statusBarView.setLayoutParams(layoutParams);
        // The order matters: readIntentExtras must run before requestDealerList and
        // populateExistingWarranty, because the dealer callback and the prefill both read
        // invalidWarrantyStatus and warrantyData.
        initViews();
        initDefaultDate();
        readIntentExtras();

        // Loads dealers at startup with parentId 0; onMTvDealerClicked retries this request if the
        // list is still empty when the dealer field is tapped.
        requestDealerList(AppConstants.warrantyDealerKey,0);

        populateExistingWarranty();
    }

    /**
     * 接收上一页面的数据
     */
    private void readIntentExtras() {
        try {
            // Both extras are read with getSerializable under fixed keys; when there are no extras
            // both fields keep their null defaults.
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                // 获取无效保修状态数据（用于编辑/重新注册）
                if (AppConstants.isRememberMe || AppConstants.isLoggedIn) {
                    // The stored registration is only read for a remembered or logged-in user, the
                    // same two flags that the dealer callback, the prefill and submitWarranty test
                    // before using edit-mode data.
                    invalidWarrantyStatus = (WarrantyStatusListInvalid) extras.getSerializable("warrantyStatusListInvalid");
                }
                // 获取上一页传递的保修数据
                warrantyData = (WarrantyDataCache) extras.getSerializable("fromTwoData");
            }
        } catch (Exception e) {
            // A failure here, such as a ClassCastException from an extra of the wrong type, is
            // only printed and leaves the fields as they were.
            e.printStackTrace();
        }
    }

    /**
     * 初始化展开布局
     */
    private void initViews() {
        // 默认展开两个折叠面板
        expandLayoutPurchase.setExpanded(true);
        expandLayoutImage.setExpanded(true);

        // 设置带*号的字段提示文字
        String fieldsText = getResources().getString(R.string.warranty_registration_personal_fields) + "<font color='#FF0000'>*</font> " + getResources().getString(R.string.warranty_registration_personal_fields2);
        // Html.fromHtml renders the font tag, so each label ends with a red asterisk marking a
        // required field; the same suffix is appended to every section and field label below.
        tvFields.setText(Html.fromHtml(fieldsText));

        // 设置欄位名称
        String purchaseInfoText = getResources().getString(R.string.warranty_purchase_information) + "<font color='#FF0000'>*</font>";
        tvPurchaseInformation.setText(Html.fromHtml(purchaseInfoText));
        String purchaseDateText = getResources().getString(R.string.warranty_purchase_date) + "<font color='#FF0000'>*</font>";
        tvPurchaseDate.setText(Html.fromHtml(purchaseDateText));
        String dealerText = getResources().getString(R.string.warranty_purchase_dealer) + "<font color='#FF0000'>*</font>";
        tvPurchaseDealer.setText(Html.fromHtml(dealerText));
        String invoiceNoText = getResources().getString(R.string.warranty_purchase_invoice_no) + "<font color='#FF0000'>*</font>";
        tvInvoiceNo.setText(Html.fromHtml(invoiceNoText));
        String cardNoText = getResources().getString(R.string.warranty_purchase_card_no) + "<font color='#FF0000'>*</font>";
        tvPurchaseCardNo.setText(Html.fromHtml(cardNoText));
        // 补充图片
        String supplementaryText = getResources().getString(R.string.warranty_purchase_supplementary_img) + "<font color='#FF0000'>*</font>";
        tvSupplementaryImage.setText(Html.fromHtml(supplementaryText));
    }

    /**
     * 请求经销商列表
     */
    private void requestDealerList(String type, int parentId) {
        // Without a network the request is skipped and dealerList stays as it was, which
        // onMTvDealerClicked treats as a cue to ask again when it is still empty.
        if (!CommonUtils.isNetworkAvailable(this)) {
            CommonUtils.showToast(this, getResources().getString(R.string.network_error));
            return;
        }
        // The progress indicator shown here is hidden in both onSuccess and onError.
        showProgress();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("type", type);
            jsonObject.put("parentId", parentId);
            RequestBody body = RequestBody.create(MediaType.parse(ApiConfig.jsonContentType),
                    jsonObject.toString());
            // The body carries the lookup type and parent id; the response data is cast to a list
            // of DistrictRegion, whose value is shown as the dealer name and whose configId is
            // stored as the dealer id.
            ApiManager.getInstance().fetchDistricts(new ResponseCallback<BaseResponse<List<DistrictRegion>>>() {
                @Override
                public void onSuccess(BaseResponse response) {
                    hideProgress();
                    dealerList = (List<DistrictRegion>) response.data;
                    // dealerNames is rebuilt from scratch in the same loop order as dealerList, so
                    // a position in one list always names the same dealer in the other.
                    dealerNames.clear();
                    if (dealerList.size() > 0) {
                        for (DistrictRegion region : dealerList) {
                            dealerNames.add(region.getValue());
                        }
                    }
                    // In edit mode the stored dealer id is adopted before the user touches the
                    // dropdown and the matching dealer's name is shown; if no configId matches,
                    // the label stays empty while dealerId is still set.
                    if (AppConstants.isRememberMe || AppConstants.isLoggedIn) {
                        dealerId = invalidWarrantyStatus.getDealerId();
                        for (int i = 0; i < dealerList.size(); i++) {
                            if (dealerList.get(i).getConfigId().equals(invalidWarrantyStatus.getDealerId())) {
                                mTvDealer.setText(dealerList.get(i).getValue());
                            }
                        }
                    }
                }

                @Override
                public void onError(String tips, int code) {
                    hideProgress();
                    // Errors are shown in a dialog with the server's message and code; the
                    // previous dealer list is left untouched.
                    CommonUtils.showErrorDialog(
                            WarrantyRegistrationPurchaseActivity.this,
                            code,
                            getResources().getString(R.string.change_request_error_title),
                            tips,
                            getResources().getString(R.string.splash_dialog_ok));
                }
            }, AppConstants.pendingAction ,body);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化日期
     */
    private void initDefaultDate() {
        // Seeds the values used when onClick first builds the date dialog with today's date;
        // Calendar.MONTH is zero-based, which is what DatePickerDialog expects.
        Calendar c = Calendar.getInstance();
        selectedYear = c.get(Calendar.YEAR);
        selectedMonth = c.get(Calendar.MONTH);
        selectedDay = c.get(Calendar.DAY_OF_MONTH);
    }
    private int selectedYear;
    private int selectedMonth;
    private int selectedDay;
    /**
     * Date Dialog
     */
    private DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener(){
        // month arrives zero-based, hence the +1 below; the four branches zero-pad month and day
        // to two digits so the text matches yyyy-MM-dd, e.g. month 2 and day 7 become -03-07, and
        // month 10 and day 12 become -11-12.
        public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth){
            selectedYear = year;
            selectedMonth = month;
            selectedDay = dayOfMonth;
            String dateString;
            if (selectedMonth + 1 < 10){
                if (selectedDay < 10){
                    // 2018-01-01
                    dateString = (new StringBuffer().append(selectedYear + "-").append("0").append((selectedMonth + 1) + "-").append("0").append(selectedDay)).toString();
                }else {
                    // 2018-01-21
                    dateString = (new StringBuffer().append(selectedYear + "-").append("0").append((selectedMonth + 1) + "-").append(selectedDay)).toString();
                }
            } else {
                if (selectedDay < 10){
                    // 2018-10-01
                    dateString = (new StringBuffer().append(selectedYear + "-").append((selectedMonth + 1) + "-").append("0").append(selectedDay)).toString();
                }else {
                    // 2018-10-10
                    dateString = (new StringBuffer().append(selectedYear + "-").append((selectedMonth + 1) + "-").append(selectedDay)).toString();
                }
            }
            // 获取当前时间
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            // Today's date is formatted in the same yyyy-MM-dd pattern so
            // CommonUtils.isDateNotBefore compares two strings of the same shape.
            String system_time = simpleDateFormat.format(new Date(System.currentTimeMillis()));
            // 将选中日期与当前日期比较
            boolean flag = CommonUtils.isDateNotBefore(system_time, dateString);
            // When the check passes for (today, chosen) the chosen text is shown; otherwise the
            // field is cleared, so validateAndSubmit later treats the date as missing, and an
            // error dialog shows the warranty_selected_date_msg text.
            if (flag) {
                etPurchaseDate.setText(dateString);
            } else {
                etPurchaseDate.setText("");
                CommonUtils.showErrorDialog(
                        WarrantyRegistrationPurchaseActivity.this,
                        AppConstants.sessionExpiredCode,
                        getResources().getString(R.string.change_request_error_title),
                        getResources().getString(R.string.warranty_selected_date_msg),
                        getResources().getString(R.string.splash_dialog_ok));
            }
        }
    };

    /**
     * 调转相册
     */
    private void openPhotoPicker() {
        // Opens the media picker limited to one item; the current selectedMedia list is passed as
        // the default selection, which is why onActivityResult clears it after using a pick.
        Intent intent = new Intent(this, PickerActivity.class);
        intent.putExtra("select_mode", 100);
        long maxSize = 188743680L;
        intent.putExtra("max_select_size", maxSize);
        intent.putExtra("max_select_count", 1);
        intent.putExtra("default_list", selectedMedia);
        // Request code 200 is shared with openCamera, so onActivityResult handles both sources in
        // one branch and uses pendingImageType to know which slot to fill.
        startActivityForResult(intent, 200);
    }

    /**
     * 调转相機
     */
    private void openCamera() {
        // Camera capture reuses request code 200, so its result goes through the same branch as a
        // gallery pick.
        Intent intent = new Intent(this, TakePhotoActivity.class);
        startActivityForResult(intent, 200);
    }

    /**
     * Copies the form's text fields into the cache without touching image ids; it is used by the
     * save path, while prepareSubmission repeats the same copying for the submit path.
     */
    private void saveFormToWarranty() {
        warrantyData.setPurchaseDate(etPurchaseDate.getText().toString().trim());
        warrantyData.setDealerIndex(dealerIndex);
        warrantyData.setDealerId(dealerId);
        // An empty price is stored as 0.0; populateExistingWarranty leaves the field blank when
        // the stored price is not positive, so 0 comes back as an empty field.
        if (!TextUtils.isEmpty(etPurchasePrice.getText().toString().trim())) {
            warrantyData.setPrice(Double.parseDouble(etPurchasePrice.getText().toString().trim()));
        } else {
            warrantyData.setPrice(0.0);
        }
        warrantyData.setInvoiceNo(etInvoiceNo.getText().toString().trim());
        warrantyData.setCardNo(etPurchaseCardNo.getText().toString().trim());
    }

    /**
     * 将已有图片ID应用到warrantyData
     */
    private void applyImageIdsToWarranty() {
        // Works in two passes: first every positive stored id from the previous registration is
        // copied in, then ids from the latest upload overwrite the slots that were uploaded. The
        // upload list follows collectImagePaths order (invoice, card, product photo, skipping
        // empty paths), and the uploaded flags tell which slots its entries belong to.
        if(invalidWarrantyStatus!=null){
            if (invalidWarrantyStatus.getPurchaseInvoiceId() > 0) {
                warrantyData.setPurchaseInvoiceId(invalidWarrantyStatus.getPurchaseInvoiceId());
            }
            if (invalidWarrantyStatus.getGuaranteeRegistrationCardId() > 0) {
                warrantyData.setGuaranteeRegistrationCardId(invalidWarrantyStatus.getGuaranteeRegistrationCardId());
            }
            if (invalidWarrantyStatus.getProductPhotoId() > 0) {
                warrantyData.setProductPhotoId(invalidWarrantyStatus.getProductPhotoId());
            }
        }

        if(uploadedImages!=null&&uploadedImages.size()>0){
            // With one upload exactly one flag is true, since collectImagePaths sets one flag per
            // non-empty path; e.g. a new card photo alone sets cardUploaded and entry 0 becomes
            // the card id.
            if (uploadedImages.size()==1) {
                if (invoiceUploaded) {
                    warrantyData.setPurchaseInvoiceId(uploadedImages.get(0).getFileId());
                }
                if (cardUploaded) {
                    warrantyData.setGuaranteeRegistrationCardId(uploadedImages.get(0).getFileId());
                }
                if (productPhotoUploaded) {
                    warrantyData.setProductPhotoId(uploadedImages.get(0).getFileId());
                }
            }else if(uploadedImages.size()==2){
                // With two uploads the pair of flags decides the mapping, entry 0 going to the
                // earlier slot in invoice, card, product order; e.g. invoice and product photo put
                // entry 0 on the invoice and entry 1 on the product photo.
                if (invoiceUploaded&&cardUploaded){
                    warrantyData.setPurchaseInvoiceId(uploadedImages.get(0).getFileId());
                    warrantyData.setGuaranteeRegistrationCardId(uploadedImages.get(1).getFileId());
                }else if(invoiceUploaded&&productPhotoUploaded){
                    warrantyData.setPurchaseInvoiceId(uploadedImages.get(0).getFileId());
                    warrantyData.setProductPhotoId(uploadedImages.get(1).getFileId());
                }else if(cardUploaded&&cardUploaded){
                    warrantyData.setGuaranteeRegistrationCardId(uploadedImages.get(0).getFileId());
                    warrantyData.setProductPhotoId(uploadedImages.get(1).getFileId());
                }
            }else if(uploadedImages.size()==3){
                // Three uploads fill all slots in the fixed collection order.
                warrantyData.setPurchaseInvoiceId(uploadedImages.get(0).getFileId());
                warrantyData.setGuaranteeRegistrationCardId(uploadedImages.get(1).getFileId());
                warrantyData.setProductPhotoId(uploadedImages.get(2).getFileId());
            }
        }
    }

    /**
     * 准备提交保修注册
     */
    private void prepareSubmission() {
        // Repeats the form copy of saveFormToWarranty, then picks image ids by submitMode, and
        // finally hands off to validateAndSubmit, which blocks the request while any id is still
        // zero or negative.
        warrantyData.setPurchaseDate(etPurchaseDate.getText().toString().trim());
        warrantyData.setDealerIndex(dealerIndex);
        warrantyData.setDealerId(dealerId);
        if (!TextUtils.isEmpty(etPurchasePrice.getText().toString().trim())) {
            warrantyData.setPrice(Double.parseDouble(etPurchasePrice.getText().toString().trim()));
        } else {
            warrantyData.setPrice(0.0);
        }
        warrantyData.setInvoiceNo(etInvoiceNo.getText().toString().trim());
        warrantyData.setCardNo(etPurchaseCardNo.getText().toString().trim());

        // 根据提交模式设置图片ID
        if (AppConstants.isRememberMe || AppConstants.isLoggedIn) {
            // submitMode is set in onClick just before this runs: 1 after uploading all three
            // local images, 2 when none is local and the stored ids are reused, 3 when only some
            // are local.
            if (submitMode == 1) {
                // 模式1：三张都上传
                if (uploadedImages != null && uploadedImages.size() > 0) {
                    warrantyData.setPurchaseInvoiceId(uploadedImages.get(0).getFileId());
                    warrantyData.setGuaranteeRegistrationCardId(uploadedImages.get(1).getFileId());
                    warrantyData.setProductPhotoId(uploadedImages.get(2).getFileId());
                }
            } else if (submitMode == 2) {
                // 模式2：全部使用历史图片ID
                if (invalidWarrantyStatus != null) {
                    warrantyData.setPurchaseInvoiceId(invalidWarrantyStatus.getPurchaseInvoiceId());
                    warrantyData.setGuaranteeRegistrationCardId(invalidWarrantyStatus.getGuaranteeRegistrationCardId());
                    warrantyData.setProductPhotoId(invalidWarrantyStatus.getProductPhotoId());
                }
            } else if (submitMode == 3) {
                // 模式3：部分上传，部分使用历史
                if (uploadedImages != null && uploadedImages.size() == 1) {
                    if (invoiceUploaded && !TextUtils.isEmpty(invoicePath)) {
                        warrantyData.setPurchaseInvoiceId(uploadedImages.get(0).getFileId());
                        // 卡和产品图使用原有ID
                        if (invalidWarrantyStatus != null) {
                            warrantyData.setGuaranteeRegistrationCardId(invalidWarrantyStatus.getGuaranteeRegistrationCardId());
                            warrantyData.setProductPhotoId(invalidWarrantyStatus.getProductPhotoId());
                        }
                    }
                    if (cardUploaded && !TextUtils.isEmpty(cardPath)) {
                        warrantyData.setGuaranteeRegistrationCardId(uploadedImages.get(0).getFileId());
                        // 发票和产品图使用原有ID
                        if (invalidWarrantyStatus != null) {
                            warrantyData.setPurchaseInvoiceId(invalidWarrantyStatus.getPurchaseInvoiceId());
                            warrantyData.setProductPhotoId(invalidWarrantyStatus.getProductPhotoId());
                        }
                    }
                    if (productPhotoUploaded && !TextUtils.isEmpty(productPhotoPath)) {
                        warrantyData.setProductPhotoId(uploadedImages.get(0).getFileId());
                        // 发票和卡使用原有ID
                        if (invalidWarrantyStatus != null) {
                            warrantyData.setGuaranteeRegistrationCardId(invalidWarrantyStatus.getGuaranteeRegistrationCardId());
                            warrantyData.setPurchaseInvoiceId(invalidWarrantyStatus.getPurchaseInvoiceId());
                        }
                    }
                } else if (uploadedImages != null && uploadedImages.size() == 2) {
                    // For two uploads the entry order again follows invoice, card, product; e.g. a
                    // new card and product photo use entries 0 and 1 and keep the stored invoice
                    // id.
                    if (invoiceUploaded && cardUploaded && !TextUtils.isEmpty(invoicePath) && !TextUtils.isEmpty(cardPath)) {
                        warrantyData.setPurchaseInvoiceId(uploadedImages.get(0).getFileId());
                        warrantyData.setGuaranteeRegistrationCardId(uploadedImages.get(1).getFileId());
                        if (invalidWarrantyStatus != null) {
                            warrantyData.setProductPhotoId(invalidWarrantyStatus.getProductPhotoId());
                        }
                    } else if (invoiceUploaded && productPhotoUploaded && !TextUtils.isEmpty(invoicePath) && !TextUtils.isEmpty(productPhotoPath)) {
                        warrantyData.setPurchaseInvoiceId(uploadedImages.get(0).getFileId());
                        warrantyData.setProductPhotoId(uploadedImages.get(1).getFileId());
                        if (invalidWarrantyStatus != null) {
                            warrantyData.setGuaranteeRegistrationCardId(invalidWarrantyStatus.getGuaranteeRegistrationCardId());
                        }
                    } else if (cardUploaded && productPhotoUploaded && !TextUtils.isEmpty(cardPath) && !TextUtils.isEmpty(productPhotoPath)) {
                        warrantyData.setGuaranteeRegistrationCardId(uploadedImages.get(0).getFileId());
                        warrantyData.setProductPhotoId(uploadedImages.get(1).getFileId());
                        if (invalidWarrantyStatus != null) {
                            warrantyData.setPurchaseInvoiceId(invalidWarrantyStatus.getPurchaseInvoiceId());
                        }
                    }
                }
            }
        } else {
            // 普通提交：直接使用上传的图片ID
            if (uploadedImages != null && uploadedImages.size() > 0) {
                warrantyData.setPurchaseInvoiceId(uploadedImages.get(0).getFileId());
                warrantyData.setGuaranteeRegistrationCardId(uploadedImages.get(1).getFileId());
                warrantyData.setProductPhotoId(uploadedImages.get(2).getFileId());
            }
        }

        // 验证并提交
        validateAndSubmit();
    }

    /**
     * 验证数据并提交保修注册
     */
    private void validateAndSubmit() {
        // Required text fields are date, dealer label, invoice number and card number; the price
        // is optional. The dealer check reads the label text, not dealerId.
        if (TextUtils.isEmpty(etPurchaseDate.getText().toString().trim())
                || TextUtils.isEmpty(mTvDealer.getText().toString().trim())
                || TextUtils.isEmpty(etInvoiceNo.getText().toString().trim())
                || TextUtils.isEmpty(etPurchaseCardNo.getText().toString().trim())) {
            CommonUtils.showErrorDialog(
                    WarrantyRegistrationPurchaseActivity.this,
                    AppConstants.sessionExpiredCode,
                    getResources().getString(R.string.change_request_error_title),
                    getResources().getString(R.string.register_null),
                    getResources().getString(R.string.splash_dialog_ok));
        } else {
            // 检查图片是否完整
            if (warrantyData.getPurchaseInvoiceId() > 0
                    && warrantyData.getGuaranteeRegistrationCardId() > 0
                    && warrantyData.getProductPhotoId() > 0) {
                // Only when all three ids are positive is the request sent; an id of 0, the value
                // when nothing was uploaded or reused, shows the missing-image dialog instead.
                submitWarranty();
            } else {
                CommonUtils.showErrorDialog(
                        WarrantyRegistrationPurchaseActivity.this,
                        AppConstants.sessionExpiredCode,
                        getResources().getString(R.string.change_request_error_title),
                        getResources().getString(R.string.warranty_image_null),
                        getResources().getString(R.string.splash_dialog_ok));
            }
        }
    }

    /**
     * 页面加载已保修数据
     */
    private void populateExistingWarranty() {
        // Prefills the form only in edit mode and only when a stored registration arrived; a
        // modelNoId of -1 or 0 in the cache counts as unset and is replaced by the stored one,
        // while a value chosen on an earlier screen is kept.
        if (AppConstants.isRememberMe || AppConstants.isLoggedIn) {
            if (invalidWarrantyStatus != null) {
                if (warrantyData.getModelNoId()==-1||warrantyData.getModelNoId()==0) {
                    warrantyData.setModelNoId(invalidWarrantyStatus.getModelNoId());
                }
                // submitWarranty sends this stored id for remembered or logged-in users, whereas
                // new registrations send 0.
                warrantyData.setWarrantyId(invalidWarrantyStatus.getWarrantyId());
                etPurchaseDate.setText(invalidWarrantyStatus.getPurchaseDate());
                // A non-positive stored price leaves the price field empty.
                if (invalidWarrantyStatus.getPrice() > 0) {
                    etPurchasePrice.setText(invalidWarrantyStatus.getPrice() + "");
                }
                etInvoiceNo.setText(invalidWarrantyStatus.getInvoiceNo());
                etPurchaseCardNo.setText(invalidWarrantyStatus.getGuaranteeRegistrationCardNo());
                // A nonzero stored invoice id counts as an image already present: invoiceSet
                // becomes true while invoicePath stays empty, and onClick reads that pairing as a
                // stored image to reuse (submitMode 2 or 3) or to view by URL.
                if (invalidWarrantyStatus.getPurchaseInvoiceId() != 0) {
                    invoiceSet = true;
                    warrantyData.setPurchaseInvoiceId(invalidWarrantyStatus.getPurchaseInvoiceId());
                    tvInvoiceDelete.setVisibility(View.VISIBLE);
                    ivInvoiceImg.setVisibility(View.VISIBLE);
                    try {
                        // The image is fetched from fileDownloadUrl with the id appended; the
                        // listener only logs and shows a message on failure, and returning false
                        // lets Glide go on with its normal failure and success handling.
                        Glide.with(this)
                                .load(new URL(AppConstants.fileDownloadUrl + invalidWarrantyStatus.getPurchaseInvoiceId()))
                                .listener(new RequestListener() {
                                    @Override
                                    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                                        Logger.logWarn(className, "图片加载失败:" + e.getMessage());
                                        showMessageRes(R.string.image_load_failed);
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                                        return false;
                                    }
                                })
                                .apply(CommonUtils.getDefaultRequestOptions())
                                .into(ivInvoiceImg);
                    } catch (MalformedURLException e) {
                        // A malformed URL only prints the stack trace; the slot still counts as
                        // set and the add-prompt is still hidden below.
                        e.printStackTrace();
                    }
                    // Hiding the add-prompt and clearing the placeholder background lets the
                    // loaded image fill the slot; the delete handlers in onClick restore both.
                    mTvAddInvoicePic.setVisibility(View.GONE);
                    mRlInvoice.setBackgroundColor(Color.TRANSPARENT);
                } else {
                    // With no stored invoice the slot stays unset and its delete button invisible,
                    // so a tap offers a new image instead.
                    invoiceSet = false;
                    tvInvoiceDelete.setVisibility(View.INVISIBLE);
                }
                // Same handling as the invoice slot, for the guarantee registration card.
                if (invalidWarrantyStatus.getGuaranteeRegistrationCardId() != 0) {
                    cardSet = true;
                    warrantyData.setGuaranteeRegistrationCardId(invalidWarrantyStatus.getGuaranteeRegistrationCardId());
                    tvCardDelete.setVisibility(View.VISIBLE);
                    ivCardImg.setVisibility(View.VISIBLE);
                    try {
                        Glide.with(this)
                                .load(new URL(AppConstants.fileDownloadUrl + invalidWarrantyStatus.getGuaranteeRegistrationCardId()))
                                .listener(new RequestListener() {
                                    @Override
                                    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                                        Logger.logWarn(className, "图片加载失败:" + e.getMessage());
                                        showMessageRes(R.string.image_load_failed);
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                                        return false;
                                    }
                                })
                                .apply(CommonUtils.getDefaultRequestOptions())
                                .into(ivCardImg);
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    }
                    mTvAddCardPic.setVisibility(View.GONE);
                    mRlCard.setBackgroundColor(Color.TRANSPARENT);
                } else {
                    cardSet = false;
                    tvCardDelete.setVisibility(View.INVISIBLE);
                }
                // Same handling again for the product photo slot.
                if (invalidWarrantyStatus.getProductPhotoId() != 0) {
                    productPhotoSet = true;
                    warrantyData.setProductPhotoId(invalidWarrantyStatus.getProductPhotoId());
                    tvProductPhotoDelete.setVisibility(View.VISIBLE);
                    ivProductPhotoImg.setVisibility(View.VISIBLE);
                    try {
                        Glide.with(this)
                                .load(new URL(AppConstants.fileDownloadUrl + invalidWarrantyStatus.getProductPhotoId()))
                                .listener(new RequestListener() {
                                    @Override
                                    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                                        Logger.logWarn(className, "图片加载失败:" + e.getMessage());
                                        showMessageRes(R.string.image_load_failed);
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                                        return false;
                                    }
                                })
                                .apply(CommonUtils.getDefaultRequestOptions())
                                .into(ivProductPhotoImg);
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    }
                    mTvAddProductPic.setVisibility(View.GONE);
                    mRlProductPhoto.setBackgroundColor(Color.TRANSPARENT);
                } else {
                    productPhotoSet = false;
                    tvProductPhotoDelete.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * submit Warranty
     */
    private void submitWarranty() {

        // Without a network nothing is sent and the progress indicator is not shown.
        if (!CommonUtils.isNetworkAvailable(this)) {
            CommonUtils.showToast(this, getResources().getString(R.string.network_error));
            return;
        }
        showProgress();
        JSONObject jsonObject = new JSONObject();
        try {
            // Remembered or logged-in users send the cached warrantyId, taken from the stored
            // registration in populateExistingWarranty; a new registration sends 0.
            if (AppConstants.isRememberMe || AppConstants.isLoggedIn) {
                jsonObject.put("warrantyId", warrantyData.getWarrantyId());
            } else {
                jsonObject.put("warrantyId", 0);
            }
            // AppConstants.currentUser supplies the member id, so a current user must already be
            // set when this screen submits.
            jsonObject.put("memberId", AppConstants.currentUser.getMemberId());
            jsonObject.put("brandId", warrantyData.getErpBrandId());
            jsonObject.put("productCategoryId", warrantyData.getErpProductCategoryId());
            jsonObject.put("modelNoId", warrantyData.getModelNoId());
            // Each pair below first normalizes a null or empty value to "" in the cache and then
            // puts it; only the setter sits inside the if, so the put runs every time despite its
            // indentation. JSONObject.put with a null value removes the key, so the normalization
            // keeps every key present in the body.
            if (TextUtils.isEmpty(warrantyData.getModelNoName()))
                warrantyData.setModelNoName("");
                jsonObject.put("modelNoName", warrantyData.getModelNoName());
            if (TextUtils.isEmpty(warrantyData.getSerialNo()))
                warrantyData.setSerialNo("");
                jsonObject.put("serialNo", warrantyData.getSerialNo());

            if (TextUtils.isEmpty(warrantyData.getMailingFlat()))
                warrantyData.setMailingFlat("");
                jsonObject.put("mailingFlat", warrantyData.getMailingFlat());
            if (TextUtils.isEmpty(warrantyData.getMailingFloor()))
                warrantyData.setMailingFloor("");
                jsonObject.put("mailingFloor", warrantyData.getMailingFloor());
            if (TextUtils.isEmpty(warrantyData.getMailingBlock()))
                warrantyData.setMailingBlock("");
                jsonObject.put("mailingBlock", warrantyData.getMailingBlock());
            if (TextUtils.isEmpty(warrantyData.getMailingNameOfEstate()))
                warrantyData.setMailingNameOfEstate("");
                jsonObject.put("mailingNameOfEstate", warrantyData.getMailingNameOfEstate());
            if (TextUtils.isEmpty(warrantyData.getMailingNameOfBuilding()))
                warrantyData.setMailingNameOfBuilding("");
                jsonObject.put("mailingNameOfBuilding", warrantyData.getMailingNameOfBuilding());
            if (TextUtils.isEmpty(warrantyData.getMailingStreetNo()))
                warrantyData.setMailingStreetNo("");
                jsonObject.put("mailingStreetNo", warrantyData.getMailingStreetNo());
            if (TextUtils.isEmpty(warrantyData.getMailingStreetName()))
                warrantyData.setMailingStreetName("");
                jsonObject.put("mailingStreetName", warrantyData.getMailingStreetName());
            if (TextUtils.isEmpty(warrantyData.getMailingDistrictId()))
                warrantyData.setMailingDistrictId("");
                jsonObject.put("mailingDistrictId", warrantyData.getMailingDistrictId());
            if (TextUtils.isEmpty(warrantyData.getMailingRegionId()))
                warrantyData.setMailingRegionId("");
                jsonObject.put("mailingRegionId", warrantyData.getMailingRegionId());
            if (TextUtils.isEmpty(warrantyData.getMailingExtraAddress()))
                warrantyData.setMailingExtraAddress("");
                jsonObject.put("mailingExtraAddress", warrantyData.getMailingExtraAddress());

            if (TextUtils.isEmpty(warrantyData.getAssetFlat()))
                warrantyData.setAssetFlat("");
                jsonObject.put("assetFlat", warrantyData.getAssetFlat());
            if (TextUtils.isEmpty(warrantyData.getAssetFloor()))
                warrantyData.setAssetFloor("");
                jsonObject.put("assetFloor", warrantyData.getAssetFloor());
            if (TextUtils.isEmpty(warrantyData.getAssetBlock()))
                warrantyData.setAssetBlock("");
                jsonObject.put("assetBlock", warrantyData.getAssetBlock());
            if (TextUtils.isEmpty(warrantyData.getAssetNameOfEstate()))
                warrantyData.setAssetNameOfEstate("");
                jsonObject.put("assetNameOfEstate", warrantyData.getAssetNameOfEstate());
            if (TextUtils.isEmpty(warrantyData.getAssetNameOfBuilding()))
                warrantyData.setAssetNameOfBuilding("");
                jsonObject.put("assetNameOfBuilding", warrantyData.getAssetNameOfBuilding());
            if (TextUtils.isEmpty(warrantyData.getAssetStreetNo()))
                warrantyData.setAssetStreetNo("");
                jsonObject.put("assetStreetNo", warrantyData.getAssetStreetNo());
            if (TextUtils.isEmpty(warrantyData.getAssetStreetName()))
                warrantyData.setAssetStreetName("");
                jsonObject.put("assetStreetName", warrantyData.getAssetStreetName());
            if (TextUtils.isEmpty(warrantyData.getAssetDistrictId()))
                warrantyData.setAssetDistrictId("");
                jsonObject.put("assetDistrictId", warrantyData.getAssetDistrictId());
            if (TextUtils.isEmpty(warrantyData.getAssetRegionId()))
                warrantyData.setAssetRegionId("");
                jsonObject.put("assetRegionId", warrantyData.getAssetRegionId());
            if (TextUtils.isEmpty(warrantyData.getAssetExtraAddress()))
                warrantyData.setAssetExtraAddress("");
                jsonObject.put("assetExtraAddress", warrantyData.getAssetExtraAddress());

            if (TextUtils.isEmpty(warrantyData.getPurchaseDate()))
                warrantyData.setPurchaseDate("");
               // The key sent here is purchaseDates, while the cache field is purchaseDate.
               jsonObject.put("purchaseDates", warrantyData.getPurchaseDate());
            if (TextUtils.isEmpty(warrantyData.getDealerId()))
                warrantyData.setDealerId("");
               jsonObject.put("dealerId", warrantyData.getDealerId());
               // price is a double, 0.0 when the price field was left empty.
               jsonObject.put("price", warrantyData.getPrice());
            if (TextUtils.isEmpty(warrantyData.getInvoiceNo()))
                warrantyData.setInvoiceNo("");
               jsonObject.put("invoiceNo", warrantyData.getInvoiceNo());
            if (TextUtils.isEmpty(warrantyData.getCardNo()))
                warrantyData.setCardNo("");
               jsonObject.put("guaranteeRegistrationCardNo", warrantyData.getCardNo());

               // Image ids come from prepareSubmission and have already passed the positive-id
               // check in validateAndSubmit.
               jsonObject.put("purchaseInvoiceId", warrantyData.getPurchaseInvoiceId());
               jsonObject.put("guaranteeRegistrationCardId", warrantyData.getGuaranteeRegistrationCardId());
               jsonObject.put("productPhotoId", warrantyData.getProductPhotoId());

            //絕配號碼列表
            JSONArray jsonArray = new JSONArray();
            // subModelNoList is always sent, as an empty array when the cache holds no sub-models;
            // each entry carries SubModelNoId and SerialNo.
            if(warrantyData!=null&&warrantyData.getSubModelIdList().size()>0) {
                for (SubModelNoList subList : warrantyData.getSubModelIdList()) {
                    JSONObject json = new JSONObject();
                    json.put("SubModelNoId", subList.getSubModelNoId());
                    json.put("SerialNo", subList.getSerialNo());
                    jsonArray.put(json);
                }
                jsonObject.put("subModelNoList", jsonArray);
            }else{
                jsonObject.put("subModelNoList", jsonArray);
            }

            // isSave is always false here; the save button does not come through this method but
            // hands the cache to CommonUtils.submitWarranty.
            jsonObject.put("isSave", false);


            RequestBody body = RequestBody.create(MediaType.parse(ApiConfig.jsonContentType),
                    jsonObject.toString());
            ApiManager.getInstance().submitWarranty(new ResponseCallback<BaseResponse<SuccessBoolean>>() {
                @Override
                public void onSuccess(BaseResponse response) {
                    // On success the completion screen is opened with an empty bundle; this
                    // activity is not finished here.
                    hideProgress();
                    Bundle bundle = new Bundle();
                    ActivityUtils.startActivityWithExtras(WarrantyRegistrationPurchaseActivity.this, bundle, WarrantyRegistrationsCompleteActivity.class);
                }

                @Override
                public void onError(String tips, int code) {
                    hideProgress();
                    // Code 500 replaces the server text with a local message, 502 keeps the server
                    // text, and any other code shows an empty message, all under the same title
                    // and button.
                    if (code == 500) {
                        tips = getResources().getString(R.string.system_error_warranty_msg);
                    } else if (code != 502) {
                        tips = "";
                    }
                    CommonUtils.showErrorDialog(
                            WarrantyRegistrationPurchaseActivity.this,
                            code,
                            getResources().getString(R.string.change_request_error_title),
                            tips,
                            getResources().getString(R.string.system_error_btn_warranty_txt));
                }
            }, AppConstants.pendingAction, body);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the list of local files to upload in fixed order invoice, card, product photo,
     * skipping empty paths, and sets the matching uploaded flags; e.g. with only invoice and
     * product photo chosen the list is [invoicePath, productPhotoPath] and cardUploaded is false.
     * The flags are reset first so an earlier call cannot leave a stale slot marked.
     */
    private ArrayList<String> collectImagePaths() {
        if (imagePaths != null && imagePaths.size() > 0) {
            imagePaths.clear();
        }
        invoiceUploaded = false;
        cardUploaded = false;
        productPhotoUploaded = false;
        if (!TextUtils.isEmpty(invoicePath)) {
            imagePaths.add(invoicePath);
            invoiceUploaded = true;
        }
        if (!TextUtils.isEmpty(cardPath)) {
            imagePaths.add(cardPath);
            cardUploaded = true;
        }
        if (!TextUtils.isEmpty(productPhotoPath)) {
            imagePaths.add(productPhotoPath);
            productPhotoUploaded = true;
        }
        return imagePaths;
    }

    /**
     * 上傳相機/相册圖片
     *
     * @param mode 1-保存，2-提交
     */
    private void uploadImages(int mode) {
        // mode 1 is the save button and mode 2 is submit; only the save path has shown the
        // progress and set isWarrantyChanged before calling here, so only it undoes them when
        // there is no network.
        if (!CommonUtils.isNetworkAvailable(this)) {
            CommonUtils.showToast(this, getResources().getString(R.string.network_error));
            if (mode == 1) {
                hideProgress();
                AppConstants.isWarrantyChanged = false;
            }
            return;
        }
        // The same imagePaths list is returned on every call, so its contents change each time
        // this runs.
        List<String> images = collectImagePaths();
        if (images.size() > 0) {
            // One form part per file, named imgFileName0, imgFileName1 and so on in collection
            // order, plus a Directory part; the API call receives the parts list rather than the
            // built body.
            MultipartBody.Builder builder = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM);
            for (int i = 0; i < images.size(); i++) {
                File file = new File(images.get(i));
                RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                builder.addFormDataPart("imgFileName" + i, file.getName(), requestBody);
            }
            //新增参数
            builder.addFormDataPart("Directory", "Warranty");
            MultipartBody requestBody = builder.build();
            //取出多媒体表单的各部分
            List<MultipartBody.Part> parts = requestBody.parts();

            showProgress();
            ApiManager.getInstance().uploadWarrantyImages(new ResponseCallback<BaseResponse<List<WarrantyImageUpload>>>() {
                @Override
                public void onSuccess(BaseResponse response) {
                    hideProgress();
                    // The response data replaces uploadedImages; applyImageIdsToWarranty and
                    // prepareSubmission read it by position.
                    uploadedImages = (List<WarrantyImageUpload>) response.data;
                    // Save copies the form and ids into the cache and hands it to
                    // CommonUtils.submitWarranty; submit goes through prepareSubmission, which
                    // validates before sending.
                    if (mode == 1) {
                        saveFormToWarranty();
                        applyImageIdsToWarranty();
                        CommonUtils.submitWarranty(warrantyData, WarrantyRegistrationPurchaseActivity.this);
                        Logger.logDebug("WarrantyRegistrationPur", "uploadSuccess");
                    } else if (mode == 2) {
                        prepareSubmission();
                    }
                    Log.d("WarrantyRegistrationPur", "uploadSuccess");
                }

                @Override
                public void onError(String tips, int code) {
                    // Clearing isWarrantyChanged lets the save button run again after a failed
                    // upload.
                    AppConstants.isWarrantyChanged = false;
                    hideProgress();
                    CommonUtils.showErrorDialog(
                            WarrantyRegistrationPurchaseActivity.this,
                            code,
                            getResources().getString(R.string.change_request_error_title),
                            tips,
                            getResources().getString(R.string.splash_dialog_ok));
                }
            }, parts);
        } else {
            // With no local images nothing is uploaded and save continues with the form fields and
            // the ids the cache already holds. Submit never reaches here, because onClick only
            // calls uploadImages(2) when at least one path is set.
            saveFormToWarranty();
            CommonUtils.submitWarranty(warrantyData, this);
        }
    }

    @OnClick({R.id.tv_back_icon, R.id.tv_save, R.id.tv_invoice_delete,
            R.id.tv_card_delete, R.id.tv_product_photo_delete, R.id.rl_purchase,
            R.id.rl_supplementary_image, R.id.iv_invoice_img, R.id.iv_card_img,
            R.id.iv_product_photo_img, R.id.tvAddInvoicePic, R.id.tvAddCardPic,
            R.id.tvAddProductPic, R.id.tv_purchase_submit, R.id.et_purchase_date})
    public void onClick(View view) {
        // Single handler for all bound clicks; each image slot is reachable through both its image
        // view and its add-prompt, and both run the same logic.
        switch (view.getId()) {
            case R.id.et_purchase_date:
                //调起日期选择
                if (datePickerDialog == null) {
                    datePickerDialog = new DatePickerDialog(WarrantyRegistrationPurchaseActivity.this, DatePickerDialog.THEME_HOLO_LIGHT, dateSetListener, selectedYear, selectedMonth, selectedDay);
                }
                if (!datePickerDialog.isShowing()) {
                    datePickerDialog.show();
                }
                break;
            case R.id.iv_card_img: {
                // The tapped view is disabled to stop a second tap opening another dialog or
                // viewer; showImageSourceDialog's dismiss listener and onResume re-enable all six
                // image views.
                ivCardImg.setEnabled(false);
                // 新注册处理
                if (!AppConstants.isRememberMe && !AppConstants.isLoggedIn) {
                    if (!cardSet) {
                        pendingImageType = 2;
                        showImageSourceDialog();
                    } else {
                        openImageViewer(cardPath);
                    }
                } else {
                    // 编辑/重新注册处理
                    if (cardSet) {
                        // In edit mode a set slot with no local path holds a stored image, so the
                        // viewer gets the download URL built from the stored id.
                        if (!TextUtils.isEmpty(cardPath)) {
                            openImageViewer(cardPath);
                        } else {
                            openImageViewer(AppConstants.fileDownloadUrl + invalidWarrantyStatus.getGuaranteeRegistrationCardId());
                        }
                    } else {
                        // pendingImageType tells onActivityResult which slot the next pick fills;
                        // 2 is the card.
                        pendingImageType = 2;
                        showImageSourceDialog();
                    }
                }
                break;
            }
            case R.id.iv_invoice_img: {
                ivInvoiceImg.setEnabled(false);
                // 新注册处理
                if (!AppConstants.isRememberMe && !AppConstants.isLoggedIn) {
                    if (!invoiceSet) {
                        // 1 marks the invoice slot as the target of the next pick.
                        pendingImageType = 1;
                        showImageSourceDialog();
                    } else {
                        openImageViewer(invoicePath);
                    }
                } else {
                    // 编辑/重新注册处理
                    if (invoiceSet) {
                        if (!TextUtils.isEmpty(invoicePath)) {
                            openImageViewer(invoicePath);
                        } else {
                            openImageViewer(AppConstants.fileDownloadUrl + invalidWarrantyStatus.getPurchaseInvoiceId());
                        }
                    } else {
                        pendingImageType = 1;
                        showImageSourceDialog();
                    }
                }
                break;
            }
            case R.id.iv_product_photo_img: {
                ivProductPhotoImg.setEnabled(false);
                // 新注册处理
                if (!AppConstants.isRememberMe && !AppConstants.isLoggedIn) {
                    if (!productPhotoSet) {
                        // 3 marks the product photo slot, whose pick goes through cropping before
                        // it is stored.
                        pendingImageType = 3;
                        showImageSourceDialog();
                    } else {
                        openImageViewer(productPhotoPath);
                    }
                } else {
                    // 编辑/重新注册处理
                    if (productPhotoSet) {
                        if (!TextUtils.isEmpty(productPhotoPath)) {
                            openImageViewer(productPhotoPath);
                        } else {
                            openImageViewer(AppConstants.fileDownloadUrl + invalidWarrantyStatus.getProductPhotoId());
                        }
                    } else {
                        pendingImageType = 3;
                        showImageSourceDialog();
                    }
                }
                break;
            }
            case R.id.rl_purchase:
                //展开折叠列表
                expandLayoutPurchase.toggle();
                purchaseExpanded = !purchaseExpanded;
                if (purchaseExpanded) {
                    tvPurchaseInformationIcon.setText(getResources().getString(R.string.icon_down_arrow));
                } else {
                    tvPurchaseInformationIcon.setText(getResources().getString(R.string.icon_up_arrow));
                }
                break;
            case R.id.rl_supplementary_image:
                //展开折叠列表
                expandLayoutImage.toggle();
                imageExpanded = !imageExpanded;
                if (imageExpanded) {
                    tvSupplementaryIcon.setText(getResources().getString(R.string.icon_down_arrow));
                } else {
                    tvSupplementaryIcon.setText(getResources().getString(R.string.icon_up_arrow));
                }
                break;
            case R.id.tv_back_icon:
                // Back closes the screen without saving anything typed here.
                finish();
                break;
            case R.id.tv_save:
                // isWarrantyChanged acts as an in-progress guard: a second tap while a save is
                // running returns at once. It is set before the upload and cleared by uploadImages
                // on network or upload failure.
                if (AppConstants.isWarrantyChanged)
                    return;
                showProgress();
                AppConstants.isWarrantyChanged = true;
                uploadImages(1);
                break;
            case R.id.tvAddInvoicePic: {
                // Same logic as the invoice image view, reached from the add-prompt.
                mTvAddInvoicePic.setEnabled(false);
                // 新注册处理
                if (!AppConstants.isRememberMe && !AppConstants.isLoggedIn) {
                    if (!invoiceSet) {
                        pendingImageType = 1;
                        showImageSourceDialog();
                    } else {
                        openImageViewer(invoicePath);
                    }
                } else {
                    // 编辑/重新注册处理
                    if (invoiceSet) {
                        if (!TextUtils.isEmpty(invoicePath)) {
                            openImageViewer(invoicePath);
                        } else {
                            openImageViewer(AppConstants.fileDownloadUrl + invalidWarrantyStatus.getPurchaseInvoiceId());
                        }
                    } else {
                        pendingImageType = 1;
                        showImageSourceDialog();
                    }
                }
                break;
            }
            case R.id.tvAddCardPic: {
                // Same logic as the card image view, reached from the add-prompt.
                mTvAddCardPic.setEnabled(false);
                // 新注册处理
                if (!AppConstants.isRememberMe && !AppConstants.isLoggedIn) {
                    if (!cardSet) {
                        pendingImageType = 2;
                        showImageSourceDialog();
                    } else {
                        openImageViewer(cardPath);
                    }
                } else {
                    // 编辑/重新注册处理
                    if (cardSet) {
                        if (!TextUtils.isEmpty(cardPath)) {
                            openImageViewer(cardPath);
                        } else {
                            openImageViewer(AppConstants.fileDownloadUrl + invalidWarrantyStatus.getGuaranteeRegistrationCardId());
                        }
                    } else {
                        pendingImageType = 2;
                        showImageSourceDialog();
                    }
                }
                break;
            }
            case R.id.tvAddProductPic: {
                // Same logic as the product photo image view, reached from the add-prompt.
                mTvAddProductPic.setEnabled(false);
                // 新注册处理
                if (!AppConstants.isRememberMe && !AppConstants.isLoggedIn) {
                    if (!productPhotoSet) {
                        pendingImageType = 3;
                        showImageSourceDialog();
                    } else {
                        openImageViewer(productPhotoPath);
                    }
                } else {
                    // 编辑/重新注册处理
                    if (productPhotoSet) {
                        if (!TextUtils.isEmpty(productPhotoPath)) {
                            openImageViewer(productPhotoPath);
                        } else {
                            openImageViewer(AppConstants.fileDownloadUrl + invalidWarrantyStatus.getProductPhotoId());
                        }
                    } else {
                        pendingImageType = 3;
                        showImageSourceDialog();
                    }
                }
                break;
            }
            case R.id.tv_card_delete:
                // 删除卡片，widget原来的显示
                cardPath = "";
                tvCardDelete.setVisibility(View.INVISIBLE);
                cardSet = false;
                ivCardImg.setVisibility(View.INVISIBLE);
                mTvAddCardPic.setVisibility(View.VISIBLE);
                mRlCard.setBackgroundResource(R.drawable.btn_disable_bg);
                break;
            case R.id.tv_invoice_delete:
                // 删除发票，widget原来的显示
                invoicePath = "";
                tvInvoiceDelete.setVisibility(View.INVISIBLE);
                invoiceSet = false;
                ivInvoiceImg.setVisibility(View.INVISIBLE);
                mTvAddInvoicePic.setVisibility(View.VISIBLE);
                mRlInvoice.setBackgroundResource(R.drawable.btn_disable_bg);
                break;
            case R.id.tv_product_photo_delete:
                // 删除产品照片，widget原来的显示
                productPhotoPath = "";
                tvProductPhotoDelete.setVisibility(View.INVISIBLE);
                productPhotoSet = false;
                ivProductPhotoImg.setVisibility(View.INVISIBLE);
                mTvAddProductPic.setVisibility(View.VISIBLE);
                mRlProductPhoto.setBackgroundResource(R.drawable.btn_disable_bg);
                break;
            case R.id.tv_purchase_submit:
                // 提交注册
                if (invoiceSet && cardSet && productPhotoSet) {
                    // For a remembered user the mix of local paths picks submitMode: all three
                    // local uploads everything (1), none local reuses all stored ids (2), some
                    // local uploads just those (3).
                    if (AppConstants.isRememberMe) {
                        // The set flags repeated in these conditions are already true from the
                        // outer check, so the paths alone choose the mode; e.g. a new card path
                        // with stored invoice and product ids gives mode 3 and uploads one file.
                        if (!TextUtils.isEmpty(cardPath)
                                && !TextUtils.isEmpty(invoicePath)
                                && !TextUtils.isEmpty(productPhotoPath) && cardSet && invoiceSet && productPhotoSet) {
                            submitMode = 1;
                            uploadImages(2);
                        } else if (TextUtils.isEmpty(cardPath)
                                && TextUtils.isEmpty(invoicePath)
                                && TextUtils.isEmpty(productPhotoPath) && cardSet && invoiceSet && productPhotoSet) {
                            submitMode = 2;
                            // Mode 2 skips the upload and goes straight to prepareSubmission,
                            // which copies the stored ids.
                            prepareSubmission();
                        } else if (!TextUtils.isEmpty(cardPath)
                                || !TextUtils.isEmpty(invoicePath)
                                || !TextUtils.isEmpty(productPhotoPath)) {
                            submitMode = 3;
                            uploadImages(2);
                        }
                    } else if (AppConstants.isLoggedIn) {
                        if (!TextUtils.isEmpty(cardPath)
                                && !TextUtils.isEmpty(invoicePath)
                                && !TextUtils.isEmpty(productPhotoPath) && cardSet && invoiceSet && productPhotoSet) {
                            submitMode = 1;
                            uploadImages(2);
                        } else if (TextUtils.isEmpty(cardPath)
                                && TextUtils.isEmpty(invoicePath)
                                && TextUtils.isEmpty(productPhotoPath) && cardSet && invoiceSet && productPhotoSet) {
                            submitMode = 2;
                            // The logged-in branch uses the same modes but checks that each stored
                            // id is nonzero before mode 2 submits, showing the missing-image
                            // dialog otherwise.
                            if (invalidWarrantyStatus.getPurchaseInvoiceId() == 0
                                    || invalidWarrantyStatus.getGuaranteeRegistrationCardId() == 0
                                    || invalidWarrantyStatus.getProductPhotoId() == 0) {
                                CommonUtils.showErrorDialog(
                                        WarrantyRegistrationPurchaseActivity.this,
                                        AppConstants.sessionExpiredCode,
                                        getResources().getString(R.string.change_request_error_title),
                                        getResources().getString(R.string.warranty_image_null),
                                        getResources().getString(R.string.splash_dialog_ok));
                            } else {
                                prepareSubmission();
                            }
                        } else if (!TextUtils.isEmpty(cardPath)
                                || !TextUtils.isEmpty(invoicePath)
                                || !TextUtils.isEmpty(productPhotoPath)) {
                            submitMode = 3;
                            uploadImages(2);
                        }
                    } else {
                        // A new registration has no stored ids, so all three local files are
                        // required and submitMode is left unchanged; prepareSubmission then takes
                        // its non-edit branch.
                        if (!TextUtils.isEmpty(invoicePath)
                                && !TextUtils.isEmpty(cardPath)
                                && !TextUtils.isEmpty(productPhotoPath) && invoiceSet && cardSet && productPhotoSet) {
                            uploadImages(2);
                        } else {
                            CommonUtils.showErrorDialog(
                                    WarrantyRegistrationPurchaseActivity.this,
                                    AppConstants.sessionExpiredCode,
                                    getResources().getString(R.string.change_request_error_title),
                                    getResources().getString(R.string.warranty_image_null),
                                    getResources().getString(R.string.splash_dialog_ok));
                        }
                    }
                } else {
                    CommonUtils.showErrorDialog(
                            WarrantyRegistrationPurchaseActivity.this,
                            AppConstants.sessionExpiredCode,
                            getResources().getString(R.string.change_request_error_title),
                            getResources().getString(R.string.warranty_image_null),
                            getResources().getString(R.string.splash_dialog_ok));
                }
                break;
            default:
                break;
        }
    }

    /**
     * 选择图片来源（相机/相册）
     */
    private void showImageSourceDialog() {
        // Builds the source chooser: item 1 opens the camera and item 2 the gallery, both
        // returning through request code 200.
        WarrantyPurchaseDialog.Builder builder = new WarrantyPurchaseDialog.Builder(this);
        builder.setItem1Listener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCamera();
            }
        });
        builder.setItem2Listener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPhotoPicker();
            }
        });
        WarrantyPurchaseDialog dialog = builder.create();
        dialog.show();
        // Any dismissal re-enables all six image views that onClick disabled.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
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
     * 浏览图片
     */
    private void openImageViewer(String path) {
        // path may be a local file path or a download URL; BrowsePicturesActivity receives it
        // under imageUrl.
        Bundle bundle = new Bundle();
        bundle.putString("imageUrl", path);
        ActivityUtils.startActivityWithExtras(WarrantyRegistrationPurchaseActivity.this, bundle, BrowsePicturesActivity.class);
    }

    /**
     * Activity Result
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera and gallery results both arrive with request code 200; only
        // PickerActivity.RESULT_CODE counts as a pick, and data then carries the chosen media
        // under select_result.
        if (requestCode == 200 && resultCode == PickerActivity.RESULT_CODE) {
            // activity从媒体库返回数据逻辑
            selectedMedia = data.getParcelableArrayListExtra("select_result");//返回的媒体类型实体列表
            if (selectedMedia.size() > 0) {
                // Invoice and card picks are used as they are; product photos first go through a
                // 1:1 crop and are only stored when the crop result comes back.
                if (pendingImageType == 1) {
                    // 发票选择
                    invoicePath = selectedMedia.get(0).path;
                    invoiceSet = true;
                    ivInvoiceImg.setVisibility(View.VISIBLE);
                    Glide.with(this).load(selectedMedia.get(0).path).apply(CommonUtils.getDefaultRequestOptions()).into(ivInvoiceImg);
                    tvInvoiceDelete.setVisibility(View.VISIBLE);
                    mTvAddInvoicePic.setVisibility(View.GONE);
                    mRlInvoice.setBackgroundColor(Color.TRANSPARENT);
                    // Clearing selectedMedia keeps the next picker launch from starting with this
                    // image preselected.
                    selectedMedia.clear();
                } else if(pendingImageType == 2) {
                    // 卡选择
                    cardPath = selectedMedia.get(0).path;
                    cardSet = true;
                    ivCardImg.setVisibility(View.VISIBLE);
                    Glide.with(this).load(selectedMedia.get(0).path).apply(CommonUtils.getDefaultRequestOptions()).into(ivCardImg);
                    tvCardDelete.setVisibility(View.VISIBLE);
                    mTvAddCardPic.setVisibility(View.GONE);
                    mRlCard.setBackgroundColor(Color.TRANSPARENT);
                    selectedMedia.clear();
                } else if(pendingImageType == 3) {
                    // 剪裁图片
                    CropImage.activity(Uri.fromFile(new File(selectedMedia.get(0).path)))
                            .setAspectRatio(1, 1)
                            .start(WarrantyRegistrationPurchaseActivity.this);
                }
            }
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // 产品照片剪裁结果
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            // RESULT_OK marks the product photo slot as set with the cropped file.
            if (resultCode == RESULT_OK) {
                productPhotoSet = true;
                ivProductPhotoImg.setVisibility(View.VISIBLE);
                // The encoded path of the crop output URI becomes the local file path uploaded
                // later.
                productPhotoPath = result.getUri().getEncodedPath();
                Glide.with(this).load(productPhotoPath).apply(CommonUtils.getDefaultRequestOptions()).into(ivProductPhotoImg);
                Logger.logInfo(className, "path:" + productPhotoPath);
                tvProductPhotoDelete.setVisibility(View.VISIBLE);
                mTvAddProductPic.setVisibility(View.GONE);
                mRlProductPhoto.setBackgroundColor(Color.TRANSPARENT);
                selectedMedia.clear();
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                // On a crop error the slot is left unchanged and the error message is shown; a
                // cancelled crop changes nothing.
                Exception error = result.getError();
                showMessage(error.getMessage());
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-enables the image views on every return to this screen, which covers the image
        // viewer, since it does not pass through the chooser's dismiss listener.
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
        // Hides any progress indicator still showing before the activity is destroyed.
        hideProgress();
        super.onDestroy();
    }

    /**
     * 加载经销商列表
     *
     */
    @OnClick(R.id.m_tvDealer)
    public void onMTvDealerClicked() {
        // An empty or missing list, e.g. after a failed startup request, triggers a fresh request
        // instead of a dialog, and the user taps again once it has arrived.
        if (dealerList == null ||dealerList.size()==0) {
            requestDealerList(AppConstants.warrantyDealerKey,0);
        }else {
            if (dealerDialog != null) {
                if (dealerDialog.isShowing()) {
                    dealerDialog.dismiss();
                }
            }
            // A new adapter and bottom sheet are built on each open, after dismissing any previous
            // sheet still showing.
            dealerAdapter = new DropDownListAdapter(dealerNames);
            dealerDialog = DialogUtils.showBottomListDialog(this,
                    dealerAdapter,getString(R.string.warranty_product_select_dealer));
            dealerAdapter.setItemClickListener(new DropDownListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // position indexes both dealerNames and dealerList, which requestDealerList
                    // fills in the same loop; the chosen configId becomes dealerId for both save
                    // and submit.
                    dealerId = dealerList.get(position).getConfigId();
                    mTvDealer.setText(dealerNames.get(position));
                    dealerDialog.dismiss();
                }
            });
            if (!dealerDialog.isShowing()) {
                dealerDialog.show();
            }
        }
    }
}
