/*
 * Wires a ForgetPassWordCompleteActivity to its layout. The constructor stores the required status
 * bar view in the activity's field and gives the start-now submit view a debounced click listener
 * that calls the activity's no-argument onClick. unbind undoes both and may run only once.
 */
package com.evnevo.shunhing.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnevo.shunhing.R;

public class ForgetPassWordCompleteActivity_ViewBinding implements Unbinder {
    private ForgetPassWordCompleteActivity target;
    private View startNowSubmitView;

    public ForgetPassWordCompleteActivity_ViewBinding(final ForgetPassWordCompleteActivity target, View source) {
        this.target = target;

        target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
        View view;
        view = Utils.findRequiredView(source, R.id.tv_start_now_submit, "method 'onClick'");
        startNowSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        ForgetPassWordCompleteActivity target = this.target;
        // A second unbind finds target already null and throws, so each binding must be released
        // exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.statusBarView = null;

        // The anonymous listener captures the activity, so it is detached before the reference is
        // dropped; a view that outlives the activity then no longer holds it.
        startNowSubmitView.setOnClickListener(null);
        startNowSubmitView = null;
    }
}
