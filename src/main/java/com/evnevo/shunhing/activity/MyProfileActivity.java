/*
 * Shows the signed-in member's profile (name, mobile number, email, CC email, address), opens
 * separate screens to change these values, and toggles agreement to a warranty clause. onCreate
 * binds the views and sizes the status-bar spacer. Only when AppConstants.currentUser is set does
 * it start two independent ApiManager requests: one fills the text fields, the other stores the
 * mailing address and sets whether its row is visible. Click handling reads the same shared
 * currentUser and the stored mailingAddress. Data is fetched only in onCreate.
 */
package com.evnevo.shunhing.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evnevo.shunhing.AppConstants;
import com.evnevo.shunhing.R;
import com.evnevo.shunhing.SHApplication;
import com.evnevo.shunhing.api.ApiConfig;
import com.evnevo.shunhing.api.ApiManager;
import com.evnevo.shunhing.api.ResponseCallback;
import com.evnevo.shunhing.base.BaseActivity;
import com.evnevo.shunhing.model.BaseResponse;
import com.evnevo.shunhing.model.MailingAddress;
import com.evnevo.shunhing.model.SuccessBoolean;
import com.evnevo.shunhing.model.User;
import com.evnevo.shunhing.ui.widgets.STextView;
import com.evnevo.shunhing.util.ActivityUtils;
import com.evnevo.shunhing.util.CommonUtils;
import com.evnevo.shunhing.util.ScreenUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class MyProfileActivity extends BaseActivity{
    /**
     * A local mirror of the checkbox. It always starts false and no response sets it, so the first
     * tap always sends true.
     */
    private boolean agreeClauseChecked=false;
    /**
     * Assigned only by a successful loadMailingAddress response, and null until then.
     */
    private MailingAddress mailingAddress;

    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.rl_top_bar)
    RelativeLayout rlTopBar;
    @BindView(R.id.tv_back_icon)
    STextView tvBackIcon;
    @BindView(R.id.tv_right_icon)
    STextView tvRightIcon;
    @BindView(R.id.tv_edit)
    TextView tvEdit;

    @BindView(R.id.tv_mobile_no)
    TextView tvMobileNo;
    @BindView(R.id.tv_email_val)
    TextView tvEmailVal;
    @BindView(R.id.tv_ccemail_val)
    TextView tvCcemailVal;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_address_val)
    TextView tvAddressVal;
    @BindView(R.id.tv_address_icon)
    STextView tvAddressIcon;
    @BindView(R.id.rl_mailing_address)
    RelativeLayout rlMailingAddress;
    @BindView(R.id.rl_change_mobile_no)
    RelativeLayout rlChangeMobileNo;
    @BindView(R.id.tv_change_phone_icon)
    STextView tvChangePhoneIcon;
    @BindView(R.id.rl_ccemail)
    RelativeLayout rlCcemail;
    @BindView(R.id.tv_ccemail)
    TextView tvCcemail;
    @BindView(R.id.tv_change_ccemail_icon)
    STextView tvChangeCcemailIcon;

    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.rl_change_pwd)
    RelativeLayout rlChangePwd;
    @BindView(R.id.tv_change_pwd)
    TextView tvChangePwd;

    @BindView(R.id.tv_checked_des_txt)
    TextView tvCheckedDesTxt;
    @BindView(R.id.rl_checked_agree_clause)
    RelativeLayout rlCheckedAgreeClause;
    @BindView(R.id.tv_unchecked_icon)
    STextView tvUncheckedIcon;

    @BindView(R.id.tv_user_name)
    TextView tvUserName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must run before ButterKnife.bind, because binding looks the required
        // views up in the content view. In the other order the lookup would throw.
        setContentView(R.layout.activity_my_profile);
        ButterKnife.bind(this);
        registerActivity(this);

        // Sets the spacer's height to the status bar's height so the top bar sits below it. This
        // relies on statusBarView having been bound above.
        ViewGroup.LayoutParams params = statusBarView.getLayoutParams();
        params.height = ScreenUtils.getStatusBarHeight(this);
        statusBarView.setLayoutParams(params);
        initCheckedDescription();
        // With no current user nothing is loaded and the name keeps its layout text. onClick then
        // ignores every click except back.
        if(AppConstants.currentUser!=null){
            loadUserProfile(AppConstants.currentUser.getMemberId());
            loadMailingAddress(AppConstants.currentUser.getMemberId());
            // Shows the name as last name, comma, first name; for example "LEE" and "AMY" give
            // "LEE, AMY".
            tvUserName.setText(AppConstants.currentUser.getLastName()+", "+AppConstants.currentUser.getFirstName());
        }
    }

    private void initCheckedDescription(){
        // Joins two string resources with a line break and wraps the second in a font tag.
        // Html.fromHtml renders this as styled text, so any markup characters inside those strings
        // are also read as HTML.
        String uncheckedText=getResources().getString(R.string.register_unchecked_des_txt)+
                "<br/><font size=\"16\" color='#f3b82e'>"
                +getResources().getString(R.string.register_unchecked_des_txt1)
                +"</font>";
        tvCheckedDesTxt.setText(Html.fromHtml(uncheckedText));
    }

    @OnClick({R.id.tv_back_icon,R.id.rl_change_mobile_no,R.id.rl_ccemail,
            R.id.rl_change_pwd,R.id.rl_checked_agree_clause,R.id.rl_mailing_address})
    public void onClick(View v){
        // Guards the branches that read currentUser or user-specific data. Back still works so the
        // screen can be closed without a user.
        if(AppConstants.currentUser==null&&v.getId()!=R.id.tv_back_icon)
            return;
        switch(v.getId()){
            case R.id.tv_back_icon:
                finish();
                break;
            case R.id.rl_mailing_address:
                Bundle extras = new Bundle();
                // If the mailing-address request has not succeeded yet, this puts null under
                // "mailingAddress".
                extras.putSerializable("mailingAddress",mailingAddress);
                ActivityUtils.startActivityWithExtras(this,extras,ChangeRequestActivity.class);
                break;
            case R.id.rl_change_mobile_no:
                ActivityUtils.startActivity(this,ChangeMobileNoActivity.class);
                break;
            case R.id.rl_ccemail:
                ActivityUtils.startActivity(this,ChangeCCEmailActivity.class);
                // Stores this activity on the application singleton right after starting the
                // CC-email screen.
                SHApplication.getInstance().currentActivity=this;
                break;
            case R.id.rl_change_pwd:
                ActivityUtils.startActivity(this,ChangePassWordActivity.class);
                break;
            case R.id.rl_checked_agree_clause:
                // Flips the flag, updates the icon and sends the new value to the server. Starting
                // from false, a tap shows the "on" icon in the dialog-button colour and submits
                // true; the next tap reverts the icon to white and submits false.
                agreeClauseChecked=!agreeClauseChecked;
                if(agreeClauseChecked){
                    tvUncheckedIcon.setText(getResources().getString(R.string.icon_check_box_on));
                    tvUncheckedIcon.setTextColor(getResources().getColor(R.color.splash_dialog_btn));
                    submitWarrantyClause(AppConstants.currentUser.getEmail(),AppConstants.currentUser.getPassword(),agreeClauseChecked);
                }else{
                    tvUncheckedIcon.setText(getResources().getString(R.string.icon_check_box_off));
                    tvUncheckedIcon.setTextColor(getResources().getColor(R.color.white));
                    submitWarrantyClause(AppConstants.currentUser.getEmail(),AppConstants.currentUser.getPassword(),agreeClauseChecked);
                }
                break;
        }
    }

    private void loadUserProfile(Integer memberId){
        // When offline this shows a toast and returns before any progress indicator is shown or a
        // request is made.
        if (!CommonUtils.isNetworkAvailable(this)) {
            CommonUtils.showToast(this, getResources().getString(R.string.network_error));
            return;
        }
        // Unboxes memberId and treats 0 as no member, returning before showProgress so no
        // indicator is left showing.
        if(memberId==0)
            return;
        showProgress();
        ApiManager.getInstance().fetchUserById(new ResponseCallback<BaseResponse<User>>() {
            @Override
            public void onSuccess(BaseResponse response) {
                hideProgress();
                // Casts response.data to User. Both callbacks hide the progress indicator first.
                User data = (User) response.data;
                showUserProfile(data);
            }

            @Override
            public void onError(String errorMessage, int errorCode) {
                hideProgress();
                CommonUtils.showErrorDialog(MyProfileActivity.this,errorCode,
                        getResources().getString(R.string.change_request_error_title),
                        errorMessage,getResources().getString(R.string.splash_dialog_ok));

            }
        }, memberId);
    }

    /**
     * Unlike loadUserProfile, this has no check for memberId 0.
     */
    private void loadMailingAddress(Integer memberId){
        if (!CommonUtils.isNetworkAvailable(this)) {
            CommonUtils.showToast(this, getResources().getString(R.string.network_error));
            return;
        }
        showProgress();
        ApiManager.getInstance().fetchMailingAddress(new ResponseCallback<BaseResponse<MailingAddress>>() {
            @Override
            public void onSuccess(BaseResponse response) {
                hideProgress();
                mailingAddress = (MailingAddress) response.data;
                // Row visibility depends only on this flag.
                boolean showMailingAddress=mailingAddress.isShowMailingAddress();
                // Address parts are read but not displayed here
                mailingAddress.getMailingFlat();
                mailingAddress.getMailingFloor();
                mailingAddress.getMailingBlock();
                mailingAddress.getMailingNameOfEstate();
                mailingAddress.getMailingNameOfBuilding();
                mailingAddress.getMailingStreetNo();
                mailingAddress.getMailingStreetName();
                mailingAddress.getMailingExtraAddress();
                mailingAddress.getMailingDistrict();
                mailingAddress.getMailingRegion();
                if(showMailingAddress){
                    rlMailingAddress.setVisibility(View.VISIBLE);
                }else{
                    rlMailingAddress.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(String errorMessage, int errorCode) {
                hideProgress();
                CommonUtils.showErrorDialog(MyProfileActivity.this,errorCode,
                        getResources().getString(R.string.change_request_error_title),
                        errorMessage,getResources().getString(R.string.splash_dialog_ok));

            }
        }, AppConstants.pendingAction,memberId);
    }

    /**
     * Posts email, password and the clause flag as a JSON body. Success only hides the progress
     * indicator. Failure shows a toast, and agreeClauseChecked and the icon keep the toggled
     * state.
     */
    private void submitWarrantyClause(String email,String password,boolean isAgreeWarrantyClause){
        showProgress();
        try{
            JSONObject json = new JSONObject();
            json.put("email",email);
            json.put("password",password);
            json.put("isAgreeWarrantyClause",isAgreeWarrantyClause);
            // Builds the body with the content type from ApiConfig.jsonContentType and the
            // serialized JSON text.
            RequestBody jsonBody=RequestBody.create(MediaType.parse(ApiConfig.jsonContentType),json.toString());

            ApiManager.getInstance().updateItem(new ResponseCallback<BaseResponse<SuccessBoolean>>() {
                @Override
                public void onSuccess(BaseResponse response) {
                    hideProgress();
                }

                @Override
                public void onError(String errorMessage, int errorCode) {
                    hideProgress();
                    CommonUtils.showToast(MyProfileActivity.this,errorMessage);
                }
            }, AppConstants.pendingAction,jsonBody);
        }catch (JSONException e){
            e.printStackTrace();
        }
    }

    private void showUserProfile(User user){
        // Prefixes the stored mobile number with the fixed text "+852 - ".
        tvMobileNo.setText("+852 - "+user.getMobileNo());
        tvEmailVal.setText(user.getEmail());
        tvCcemailVal.setText(user.getCcEmail());
        // The address field shows user.getAddress() from the profile request, not the separately
        // fetched mailingAddress.
        tvAddressVal.setText(user.getAddress());
    }

    /**
     * These lifecycle overrides only call super. Returning from a change screen therefore does not
     * reload the profile.
     */
    @Override
    protected void onResume() {
        super.onResume();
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
