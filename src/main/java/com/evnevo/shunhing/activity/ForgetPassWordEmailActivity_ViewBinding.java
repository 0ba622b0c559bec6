/*
 * Connects a ForgetPassWordEmailActivity to its layout. The constructor looks up each required
 * view by id and stores it, cast to the field's type, in the activity's package-visible fields.
 * Clicks on submit, cancel, the captcha image and the back icon go through debounced listeners to
 * the activity's onClick(View). unbind must run once after use; it clears every field and detaches
 * all four listeners, so the views stop referencing the activity.
 */
package com.evnevo.shunhing.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnevo.shunhing.R;
import com.evnevo.shunhing.ui.widgets.SEditText;
import com.evnevo.shunhing.ui.widgets.STextView;

public class ForgetPassWordEmailActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; that null is how a second unbind call is detected.
     */
    private ForgetPassWordEmailActivity target;
    /**
     * The four clickable views are kept here so unbind can detach their listeners after the
     * activity's fields have been cleared.
     */
    private View smsOkSubmitView;
    private View cancelView;
    private View vCodeImageView;
    private View backIconView;

    public ForgetPassWordEmailActivity_ViewBinding(final ForgetPassWordEmailActivity target, View source) {
        this.target = target;

        target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
        target.tvResetPwdEmail = Utils.findRequiredViewAsType(source, R.id.tv_reset_pwd_email, "field 'tvResetPwdEmail'",
                TextView.class);
        target.etResetPwdEmail = Utils.findRequiredViewAsType(source, R.id.et_reset_pwd_email, "field 'etResetPwdEmail'",
                SEditText.class);
        View view;
        // The description names both the field and the method, so the exception thrown for a
        // missing view says what depended on it.
        view = Utils.findRequiredView(source, R.id.tv_sms_ok_submit, "field 'tvSmsOkSubmit' and method 'onClick'");
        target.tvSmsOkSubmit = Utils.castView(view, R.id.tv_sms_ok_submit, "field 'tvSmsOkSubmit'", TextView.class);
        smsOkSubmitView = view;
        // DebouncingOnClickListener ignores further clicks until the current one has been handled
        // and re-enabled on the next frame, so a fast double tap on submit reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Cancel gets its own listener instance; onClick tells it apart from the other views by
        // the id of the view it receives.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
        target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.rlTopBar = Utils.findRequiredViewAsType(source, R.id.rl_top_bar, "field 'rlTopBar'", RelativeLayout.class);
        target.vCss = Utils.findRequiredView(source, R.id.v_css, "field 'vCss'");
        target.tvResetPwdEmailTxt = Utils.findRequiredViewAsType(source, R.id.tv_reset_pwd_email_txt, "field 'tvResetPwdEmailTxt'", TextView.class);
        target.tvSmsDesTxt = Utils.findRequiredViewAsType(source, R.id.tv_sms_des_txt, "field 'tvSmsDesTxt'", TextView.class);
        target.tvEmailErrorIcon = Utils.findRequiredViewAsType(source, R.id.tv_email_error_icon, "field 'tvEmailErrorIcon'", STextView.class);
        target.llEmailError = Utils.findRequiredViewAsType(source, R.id.ll_email_error, "field 'llEmailError'", LinearLayout.class);
        target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
        target.tvErrorIcon = Utils.findRequiredViewAsType(source, R.id.tv_error_icon, "field 'tvErrorIcon'", STextView.class);
        target.rlEmailError = Utils.findRequiredViewAsType(source, R.id.rl_email_error, "field 'rlEmailError'", RelativeLayout.class);
        target.tvVCode = Utils.findRequiredViewAsType(source, R.id.tv_v_code, "field 'tvVCode'", TextView.class);
        target.etVCode = Utils.findRequiredViewAsType(source, R.id.et_v_code, "field 'etVCode'", SEditText.class);
        // The captcha image is clickable, so tapping it reaches onClick and triggers a reload.
        view = Utils.findRequiredView(source, R.id.iv_v_code, "field 'ivVCode' and method 'onClick'");
        target.ivVCode = Utils.castView(view, R.id.iv_v_code, "field 'ivVCode'", ImageView.class);
        vCodeImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The back icon has only a click handler and no activity field, so its view is held only
        // in backIconView.
        view = Utils.findRequiredView(source, R.id.tv_back_icon, "method 'onClick'");
        backIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        ForgetPassWordEmailActivity target = this.target;
        // Calling unbind twice throws here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields keeps the activity from holding views of a layout that is no longer
        // bound.
        target.statusBarView = null;
        target.tvResetPwdEmail = null;
        target.etResetPwdEmail = null;
        target.tvSmsOkSubmit = null;
        target.tvCancel = null;
        target.rlTopBar = null;
        target.vCss = null;
        target.tvResetPwdEmailTxt = null;
        target.tvSmsDesTxt = null;
        target.tvEmailErrorIcon = null;
        target.llEmailError = null;
        target.llTop = null;
        target.tvErrorIcon = null;
        target.rlEmailError = null;
        target.tvVCode = null;
        target.etVCode = null;
        target.ivVCode = null;

        // Each listener is an anonymous class that captures the activity, so removing it lets a
        // view that outlives the activity release it.
        smsOkSubmitView.setOnClickListener(null);
        smsOkSubmitView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
        vCodeImageView.setOnClickListener(null);
        vCodeImageView = null;
        backIconView.setOnClickListener(null);
        backIconView = null;
    }
}
