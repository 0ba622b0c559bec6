/*
 * Collects and checks the mobile number for a registration in progress, asks the server to send a
 * verification code to it, and moves on to the SMS code screen. The VerCodeModel arrives in the
 * intent extras and pre-fills the number field. It then gains the returned security code id and
 * the entered number, and is handed on in a bundle under the same key. A text watcher keeps the
 * error row in step with the field while the user types, and the submit handler checks the number
 * again before any request is sent.
 */
package com.evnevo.shunhing.activity;

import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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
import com.evnevo.shunhing.model.VerCodeModel;
import com.evnevo.shunhing.ui.widgets.SEditText;
import com.evnevo.shunhing.util.ActivityUtils;
import com.evnevo.shunhing.util.CommonUtils;
import com.evnevo.shunhing.util.ScreenUtils;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class RegistrationMobileNoVerActivity extends BaseActivity {

    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.rl_top_bar)
    RelativeLayout rlTopBar;
    @BindView(R.id.tv_mobile_txt)
    TextView tvMobileTxt;
    @BindView(R.id.tv_mobile_des_txt)
    TextView tvMobileDesTxt;
    @BindView(R.id.tv_mobile_no)
    TextView tvMobileNo;
    @BindView(R.id.tv_mobile_area)
    TextView tvMobileArea;
    @BindView(R.id.et_mobile_no)
    SEditText etMobileNo;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.ll_phone_error)
    LinearLayout llPhoneError;
    @BindView(R.id.tvMobileNoError)
    TextView mTvMobileNoError;


    /**
     * Tracks whether the last edit matched the phone pattern; the submit handler matches the text
     * again on its own.
     */
    private boolean mobileNoValid = false;
    /**
     * Sent with each code request: 0 on the first request, then the id the server returned, so a
     * repeat request from this screen carries the latest id.
     */
    private int securityCodeId = 0;

    private VerCodeModel verCodeModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_verification);
        ButterKnife.bind(this);
        this.registerActivity(this);

        // Sizes the spacer view to the status bar height so the top bar content sits below it.
        ViewGroup.LayoutParams params = statusBarView.getLayoutParams();
        params.height = ScreenUtils.getStatusBarHeight(this);
        statusBarView.setLayoutParams(params);

        initViews();

        // The caller must put a VerCodeModel under "verCodeModel"; requestVerCode reads its email
        // and later forwards the same object.
        verCodeModel = (VerCodeModel) getIntent().getExtras().getSerializable("verCodeModel");
        fillMobileNo();
        SHApplication.getInstance().finishActivities();
        AppConstants.isServiceChanged = false;

        // Removes a verify.log file from the ShunHing folder on external storage, if one exists,
        // each time this screen is created.
        String directory = Environment.getExternalStorageDirectory().getAbsolutePath() + "/ShunHing/";
        File logFile = new File(directory, "verify.log");
        if (logFile.exists()) {
            logFile.delete();
        }
    }

    private void fillMobileNo() {
        if (null != verCodeModel) {
            String mobileNumber = verCodeModel.getMobileNo();
            if (!TextUtils.isEmpty(mobileNumber)) {
                etMobileNo.setText(mobileNumber);
            }
        }
    }


    private void initViews() {
        // Appends a red asterisk to the label as HTML, marking the number as required.
        String mobileTxt = getResources().getString(R.string.register_mobile_no_txt) + "<font color='#FF0000'>*</font>";
        tvMobileNo.setText(Html.fromHtml(mobileTxt));

        // Validates the mobile number on every edit and shows the matching error
        etMobileNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!etMobileNo.getText().toString().trim().matches(AppConstants.phoneNumberPattern)) {
                    mobileNoValid = false;
                    llPhoneError.setVisibility(View.VISIBLE);
                    // Example: a trimmed input of 7 characters that fails the pattern gets the
                    // 8-digits message, while 9 characters that still fail get the general error.
                    // Any matching input hides the row whatever its length.
                    if (etMobileNo.getText().toString().trim().length() < 8) {
                        mTvMobileNoError.setText(R.string.register_mobile_no_need_8_digits);
                    } else {
                        mTvMobileNoError.setText(R.string.register_mobile_no_error);
                    }
                } else {
                    mobileNoValid = true;
                    llPhoneError.setVisibility(View.GONE);
                }
            }

        });
    }

    @OnClick({R.id.tv_back_icon, R.id.tv_mobile_send_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back_icon:
                // Back leaves the flow to the login screen rather than to the previous screen, and
                // finishes this one.
                ActivityUtils.startActivity(RegistrationMobileNoVerActivity.this, LoginActivity.class);
                this.finish();
                break;
            case R.id.tv_mobile_send_submit:
                // Checks the pattern again because an untouched field has never passed through the
                // watcher; a failing number only updates the error row and sends nothing.
                if (etMobileNo.getText() != null && etMobileNo.getText().toString().trim().matches(AppConstants.phoneNumberPattern)) {
                    requestVerCode();
                } else {
                    llPhoneError.setVisibility(View.VISIBLE);
                    if (etMobileNo.getText().toString().trim().length() < 8) {
                        mTvMobileNoError.setText(R.string.register_mobile_no_need_8_digits);
                    } else {
                        mTvMobileNoError.setText(R.string.register_mobile_no_error);
                    }
                }
                break;
        }
    }

    private void requestVerCode() {
        // When offline, shows a toast and returns before the progress indicator appears, so
        // nothing needs hiding.
        if (!CommonUtils.isNetworkAvailable(this)) {
            CommonUtils.showToast(this, getResources().getString(R.string.network_error));
            return;
        }

        showProgress();

        try {
            // The body carries the email from the passed model, the trimmed number as typed and
            // the current securityCodeId.
            JSONObject jsonBody = new JSONObject();
            jsonBody.put("email", verCodeModel.getEmail());
            jsonBody.put("mobileNo", etMobileNo.getText().toString().trim());
            jsonBody.put("securityCodeId", securityCodeId);
            RequestBody requestBody = RequestBody.create(MediaType.parse(ApiConfig.jsonContentType), jsonBody.toString());
            ApiManager.getInstance().resendVerificationCode(new ResponseCallback<BaseResponse<VerCodeModel>>() {
                @Override
                public void onSuccess(BaseResponse response) {
                    hideProgress();
                    // This local variable shadows the field, which is reached through
                    // RegistrationMobileNoVerActivity.this. A null data object leaves the screen
                    // as it is with no message.
                    VerCodeModel verCodeModel = (VerCodeModel) response.data;
                    if (verCodeModel != null) {
                        securityCodeId = verCodeModel.getSecurityCodeId();

                        // The shared model is updated in place before it goes into the bundle, so
                        // the SMS screen receives the new id and the exact number that was sent.
                        RegistrationMobileNoVerActivity.this.verCodeModel.setSecurityCodeId(securityCodeId);
                        RegistrationMobileNoVerActivity.this.verCodeModel.setMobileNo(etMobileNo.getText().toString().trim());

                        Bundle bundle = new Bundle();
                        bundle.putSerializable("verCodeModel", RegistrationMobileNoVerActivity.this.verCodeModel);
                        ActivityUtils.startActivityWithExtras(RegistrationMobileNoVerActivity.this, bundle, RegistrationSmsVerActivity.class);
                        // Records this screen as the application's current activity without
                        // finishing it; RegistrationSmsVerActivity finishes that recorded activity
                        // after a successful code confirmation.
                        SHApplication.getInstance().currentActivity = RegistrationMobileNoVerActivity.this;
                    }
                }

                @Override
                public void onError(String errorMessage, int errorCode) {
                    // Hides progress first, then shows the server's message and error code in a
                    // dialog; the user stays on this screen to try again.
                    hideProgress();
                    CommonUtils.showErrorDialog(RegistrationMobileNoVerActivity.this,
                            errorCode,
                            getResources().getString(R.string.change_request_error_title),
                            errorMessage,
                            getResources().getString(R.string.splash_dialog_ok));
                }
            }, requestBody);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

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
