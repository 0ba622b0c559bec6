/*
 * Connects a RegistrationMobileNoVerActivity to its layout. The constructor fills ten view fields
 * by id, each checked against its expected type, and sends clicks on the back icon and the
 * send-submit view to the activity's onClick. unbind clears those fields and listeners so the
 * views stop referring to the activity, and throws if called a second time.
 */
package com.evnevo.shunhing.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnevo.shunhing.R;
import com.evnevo.shunhing.ui.widgets.SEditText;

public class RegistrationMobileNoVerActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which reads it once and nulls it first; a null here
     * is how a repeated unbind is detected.
     */
    private RegistrationMobileNoVerActivity target;
    private View backIconView;
    private View mobileSendSubmitView;

    public RegistrationMobileNoVerActivity_ViewBinding(RegistrationMobileNoVerActivity target, View source) {
        this.target = target;

        // statusBarView is looked up without a type because the activity declares it as a plain
        // View. A missing id or a view of the wrong class stops binding with an exception naming
        // the field.
        target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
        target.rlTopBar = Utils.findRequiredViewAsType(source, R.id.rl_top_bar, "field 'rlTopBar'", RelativeLayout.class);
        target.tvMobileTxt = Utils.findRequiredViewAsType(source, R.id.tv_mobile_txt, "field 'tvMobileTxt'", TextView.class);
        target.tvMobileDesTxt = Utils.findRequiredViewAsType(source, R.id.tv_mobile_des_txt, "field 'tvMobileDesTxt'", TextView.class);
        target.tvMobileNo = Utils.findRequiredViewAsType(source, R.id.tv_mobile_no, "field 'tvMobileNo'", TextView.class);
        target.tvMobileArea = Utils.findRequiredViewAsType(source, R.id.tv_mobile_area, "field 'tvMobileArea'", TextView.class);
        // Typed as SEditText, the type the activity's text watcher and submit check use.
        target.etMobileNo = Utils.findRequiredViewAsType(source, R.id.et_mobile_no, "field 'etMobileNo'", SEditText.class);
        target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
        target.llPhoneError = Utils.findRequiredViewAsType(source, R.id.ll_phone_error, "field 'llPhoneError'", LinearLayout.class);
        target.mTvMobileNoError = Utils.findRequiredViewAsType(source, R.id.tvMobileNoError, "field 'mTvMobileNoError'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_back_icon, "method 'onClick'");
        backIconView = view;
        // Both listeners call the same onClick, which branches on the view id; the debouncing
        // listener ignores a click that comes too soon after another.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_mobile_send_submit, "method 'onClick'");
        mobileSendSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        RegistrationMobileNoVerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.statusBarView = null;
        target.rlTopBar = null;
        target.tvMobileTxt = null;
        target.tvMobileDesTxt = null;
        target.tvMobileNo = null;
        target.tvMobileArea = null;
        target.etMobileNo = null;
        target.llTop = null;
        target.llPhoneError = null;
        target.mTvMobileNoError = null;

        // Listeners are removed before the references are dropped, so a late click cannot reach
        // the activity after unbind.
        backIconView.setOnClickListener(null);
        backIconView = null;
        mobileSendSubmitView.setOnClickListener(null);
        mobileSendSubmitView = null;
    }
}
