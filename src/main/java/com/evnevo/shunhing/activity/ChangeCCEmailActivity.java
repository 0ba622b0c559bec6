/*
 * Lets the signed-in user set a CC email address. A text watcher checks the input as the user
 * types and records the result in emailValid. The confirm click reads that flag, checks the
 * network and sends the trimmed address with the current user's email through
 * ApiManager.changeSettingAlt. The outcome is shown in a dialog. On success, pressing OK in that
 * dialog opens MainActivity and finishes both the activity stored in SHApplication.currentActivity
 * and this one.
 */
package com.evnevo.shunhing.activity;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evnevo.shunhing.AppConstants;
import com.evnevo.shunhing.MainActivity;
import com.evnevo.shunhing.R;
import com.evnevo.shunhing.SHApplication;
import com.evnevo.shunhing.api.ApiConfig;
import com.evnevo.shunhing.api.ApiManager;
import com.evnevo.shunhing.api.ResponseCallback;
import com.evnevo.shunhing.base.BaseActivity;
import com.evnevo.shunhing.model.BaseResponse;
import com.evnevo.shunhing.model.SuccessBoolean;
import com.evnevo.shunhing.ui.widgets.SEditText;
import com.evnevo.shunhing.util.ActivityUtils;
import com.evnevo.shunhing.util.CommonUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class ChangeCCEmailActivity extends BaseActivity {

    @BindView(R.id.etEmail)
    SEditText mEtEmail;
    @BindView(R.id.layoutEmailError)
    LinearLayout mLayoutEmailError;
    @BindView(R.id.tvConfirm)
    TextView mTvConfirm;

    /**
     * Only the text watcher writes this flag. It starts false, so pressing confirm before typing
     * anything shows the invalid-email dialog.
     */
    private boolean emailValid = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_ccemail);
        ButterKnife.bind(this);

        mEtEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable != null) {
                    if (!TextUtils.isEmpty(editable.toString())) {
                        // Validates the trimmed text, which is the same value submitCcEmail sends.
                        if (!CommonUtils.isValidEmail(mEtEmail.getText().toString().trim())) {
                            emailValid = false;
                            mLayoutEmailError.setVisibility(View.VISIBLE);
                        } else {
                            mLayoutEmailError.setVisibility(View.GONE);
                            emailValid = true;
                        }
                    } else {
                        // A cleared field hides the error message but still counts as invalid, so
                        // confirm is refused without a red hint.
                        mLayoutEmailError.setVisibility(View.GONE);
                        emailValid = false;
                    }
                } else {
                    // A null Editable hides the error but leaves emailValid at its previous value.
                    mLayoutEmailError.setVisibility(View.GONE);
                }
            }
        });
    }

    @OnClick(R.id.tv_back_icon)
    public void onMTvBackIconClicked() {
        finish();
    }

    @OnClick(R.id.tvConfirm)
    public void onMTvConfirmClicked() {
        if (emailValid) {
            if (CommonUtils.isNetworkAvailable(this)) {
                submitCcEmail();
            } else {
                CommonUtils.showToast(this, getResources().getString(R.string.network_error));
            }
        } else {
            // An empty or invalid address never reaches the network; an error dialog is shown
            // instead, with AppConstants.sessionExpiredCode passed as the code.
            CommonUtils.showErrorDialog(this, AppConstants.sessionExpiredCode,
                    getResources().getString(R.string.change_request_error_title),
                    getString(R.string.change_cc_email_invalid),
                    getResources().getString(R.string.system_error_btn_one_txt));
        }
    }

    private void submitCcEmail() {
        showProgress();
        try {
            JSONObject param = new JSONObject();
            // The server receives the account email from AppConstants.currentUser together with
            // the new CC address.
            param.put("email", AppConstants.currentUser.getEmail());
            param.put("ccEmail", mEtEmail.getText().toString().trim());

            RequestBody body = RequestBody.create(MediaType.parse(ApiConfig.jsonContentType), param.toString());

            ApiManager.getInstance().changeSettingAlt(new ResponseCallback<BaseResponse<SuccessBoolean>>() {
                @Override
                public void onSuccess(BaseResponse data) {
                    hideProgress();
                    BaseResponse<SuccessBoolean> response = (BaseResponse<SuccessBoolean>) data;
                    // When the response reports no success, progress is hidden and no dialog
                    // appears, so the user stays on the form.
                    if (response.data.isSuccess()) {
                        showResultDialog(R.layout.change_request_success, 1, getString(R.string.change_cc_email_success));
                    }
                }

                @Override
                public void onError(String message, int code) {
                    hideProgress();
                    // The code picks the message: 500 shows the generic system-error text, 502
                    // shows the server's own message, and any other code keeps the CC-email
                    // failure text. For example, code 502 with message "Busy" shows "Busy".
                    String errorMsg = getString(R.string.change_cc_email_fail);
                    if (code == 500) {
                        errorMsg = getResources().getString(R.string.system_error_registration_msg);
                    }
                    if (code == 502) {
                        errorMsg = message;
                    }
                    CommonUtils.showErrorDialog(ChangeCCEmailActivity.this, code,
                            getResources().getString(R.string.change_request_error_title),
                            errorMsg, getResources().getString(R.string.system_error_btn_one_txt));
                }
            }, AppConstants.pendingAction, body);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The type picks which text view gets the message. -1 fills tv_change_request_msg, and 1 fills
     * tvMessage and recolours the OK button. Any other value only wires the button. This screen
     * only passes 1.
     */
    private void showResultDialog(int layout, final int type, String message) {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        View dialogView = View.inflate(this, layout, null);

        TextView tvMessage = dialogView.findViewById(R.id.tvMessage);
        TextView tv_ok = dialogView.findViewById(R.id.tv_ok);

        if (type == -1) {
            TextView tv_change_request_msg = dialogView.findViewById(R.id.tv_change_request_msg);
            tv_change_request_msg.setText(message);
        }
        if (type == 1) {
            tvMessage.setText(message);
            // The OK button's background is cast to GradientDrawable, so the layout must give it a
            // shape drawable or this cast throws.
            final GradientDrawable drawable = (GradientDrawable) tv_ok.getBackground();
            drawable.setColor(getResources().getColor(R.color.splash_dialog_btn));
        }

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.tv_ok:
                        // The listener reads alertDialog when the button is clicked, not when the
                        // listener is created, so it dismisses the dialog assigned further down.
                        alertDialog.dismiss();
                        if (type == 1) {
                            ActivityUtils.startActivity(ChangeCCEmailActivity.this, MainActivity.class);
                            // Finishing the stored activity and then this one removes both from
                            // the back stack behind MainActivity.
                            SHApplication.getInstance().finishActivity(SHApplication.getInstance().currentActivity);
                            finish();
                        }
                        break;
                }
            }
        });

        builder.setView(dialogView);
        alertDialog = builder.create();
        alertDialog.getWindow().setBackgroundDrawableResource(
                android.R.color.transparent
        );
        // Taps outside the dialog do not close it, so on success the user leaves through OK and
        // its navigation.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }
}
