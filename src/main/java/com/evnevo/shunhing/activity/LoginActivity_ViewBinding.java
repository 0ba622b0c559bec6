/*
 * Connects LoginActivity to its layout. The constructor finds the two SEditText fields and five
 * TextViews by id and stores each in the activity's field. The five tappable views get a
 * debouncing listener that forwards to the activity's single onClick, which tells them apart by
 * view id. Those views are also kept here so unbind can detach their listeners after clearing the
 * activity's fields; a second unbind throws IllegalStateException.
 */
package com.evnevo.shunhing.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnevo.shunhing.R;
import com.evnevo.shunhing.ui.widgets.SEditText;

public class LoginActivity_ViewBinding implements Unbinder {

    private LoginActivity activity;
    /**
     * Kept only so unbind can remove the click listeners; the activity's own fields are cleared
     * separately.
     */
    private View showHidePwdView;
    private View submitView;
    private View guestView;
    private View registerView;
    private View forgotPwdView;

    public LoginActivity_ViewBinding(final LoginActivity target, View source) {

        this.activity = target;

        target.etLoginId = Utils.findRequiredViewAsType(source, R.id.et_login_id, "field 'etLoginId'", SEditText.class);
        target.etLoginPwd = Utils.findRequiredViewAsType(source, R.id.et_login_pwd, "field 'etLoginPwd'", SEditText.class);
        // Looks the view up once and casts it separately, so the same View is stored in the field
        // and receives the listener; the description names both in the error when the id is
        // missing.
        View view2 = Utils.findRequiredView(source, R.id.tv_show_hide_pwd, "field 'tvShowHidePwd' and method 'onClick'");
        target.tvShowHidePwd = Utils.castView(view2, R.id.tv_show_hide_pwd, "field 'tvShowHidePwd'", TextView.class);
        showHidePwdView = view2;
        // The debouncing listener ignores clicks on any such view until a re-enable posted to the
        // main thread has run, so a fast double tap reaches onClick once.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // All five listeners call the same onClick, whose switch on the view id picks the
                // action.
                target.onClick(view);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.tv_login_submit, "field 'tvLoginSubmit' and method 'onClick'");
        target.tvLoginSubmit = Utils.castView(view3, R.id.tv_login_submit, "field 'tvLoginSubmit'", TextView.class);
        submitView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.tv_login_guest, "field 'tvLoginGuest' and method 'onClick'");
        target.tvLoginGuest = Utils.castView(view4, R.id.tv_login_guest, "field 'tvLoginGuest'", TextView.class);
        guestView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        View view5 = Utils.findRequiredView(source, R.id.tv_login_register, "field 'mTvLoginRegister' and method 'onClick'");
        target.mTvLoginRegister = Utils.castView(view5, R.id.tv_login_register, "field 'mTvLoginRegister'", TextView.class);
        registerView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        View view6 = Utils.findRequiredView(source, R.id.tv_login_forgot_pwd, "field 'mTvLoginForgotPwd' and method 'onClick'");
        target.mTvLoginForgotPwd = Utils.castView(view6, R.id.tv_login_forgot_pwd, "field 'mTvLoginForgotPwd'", TextView.class);
        forgotPwdView = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        LoginActivity target = this.activity;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before anything else so a repeated unbind hits the check above.
        this.activity = null;

        target.etLoginId = null;
        target.etLoginPwd = null;
        target.tvShowHidePwd = null;
        target.tvLoginSubmit = null;
        target.tvLoginGuest = null;
        target.mTvLoginRegister = null;
        target.mTvLoginForgotPwd = null;

        // Detaching the listeners means the views no longer hold listeners that reference the
        // activity through target.
        showHidePwdView.setOnClickListener(null);
        showHidePwdView = null;
        submitView.setOnClickListener(null);
        submitView = null;
        guestView.setOnClickListener(null);
        guestView = null;
        registerView.setOnClickListener(null);
        registerView = null;
        forgotPwdView.setOnClickListener(null);
        forgotPwdView = null;
    }

}
