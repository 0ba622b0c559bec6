/*
 * Connects a RegistrationEmailVerActivity to its layout. The constructor looks up three views by
 * id and stores them in the activity's fields, and sends clicks on the back icon and back-submit
 * views to the activity's onClick. unbind reverses this and may run only once.
 */
package com.evnevo.shunhing.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnevo.shunhing.R;

public class RegistrationEmailVerActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; a null value marks the bindings as already
     * released.
     */
    private RegistrationEmailVerActivity target;
    private View backIconView;
    private View backSubmitView;

    public RegistrationEmailVerActivity_ViewBinding(RegistrationEmailVerActivity target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is missing, so the activity
        // never receives a null here.
        target.tvBottomTxt3 = Utils.findRequiredViewAsType(source, R.id.tv_bottom_txt3, "field 'tvBottomTxt3'", TextView.class);
        target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
        target.tvCurrentEmail = Utils.findRequiredViewAsType(source, R.id.tv_current_email, "field 'tvCurrentEmail'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_back_icon, "method 'onClick'");
        backIconView = view;
        // Both views feed the same onClick, and the debouncing listener drops a click that arrives
        // too soon after another.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_back_submit, "method 'onClick'");
        backSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        RegistrationEmailVerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvBottomTxt3 = null;
        target.statusBarView = null;
        target.tvCurrentEmail = null;

        backIconView.setOnClickListener(null);
        backIconView = null;
        backSubmitView.setOnClickListener(null);
        backSubmitView = null;
    }
}
