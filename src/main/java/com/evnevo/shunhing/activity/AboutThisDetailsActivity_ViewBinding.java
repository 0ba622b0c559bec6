/*
 * Connects the activity's annotated fields and its onClick handler to views looked up in the given
 * source view, failing if any required id is missing. unbind reverses this, and it may run only
 * once.
 */
package com.evnevo.shunhing.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnevo.shunhing.R;

public class AboutThisDetailsActivity_ViewBinding implements Unbinder {
    private AboutThisDetailsActivity target;

    /**
     * Kept so that unbind can detach the click listener.
     */
    private View backIconView;

    public AboutThisDetailsActivity_ViewBinding(final AboutThisDetailsActivity target, View source) {
        this.target = target;

        View view;
        target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
        target.wvDetails = Utils.findRequiredViewAsType(source, R.id.wv_details, "field 'wvDetails'", WebView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_back_icon, "method 'onClick'");
        backIconView = view;
        // The debouncing listener filters near-simultaneous repeat taps before forwarding to
        // onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        AboutThisDetailsActivity target = this.target;
        // A second call throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the activity from holding references to the unbound views.
        target.statusBarView = null;
        target.wvDetails = null;
        target.tvTitle = null;

        backIconView.setOnClickListener(null);
        backIconView = null;
    }
}
