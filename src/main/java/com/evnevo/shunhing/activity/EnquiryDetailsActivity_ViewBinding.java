/*
 * Connects EnquiryDetailsActivity's annotated fields and click handler to views found in a source
 * view, and undoes that on unbind. The constructor looks up the status bar spacer, the WebView and
 * the title by id, failing with a message naming the field if one is missing, and routes back-icon
 * clicks to the activity's onClick through a debouncing listener.
 */
package com.evnevo.shunhing.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnevo.shunhing.R;

public class EnquiryDetailsActivity_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind; a null target marks the bindings as already cleared.
     */
    private EnquiryDetailsActivity target;
    private View backIconView;

    public EnquiryDetailsActivity_ViewBinding(final EnquiryDetailsActivity target, View source) {
        this.target = target;
        View view;
        view = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
        target.statusBarView = view;
        view = Utils.findRequiredViewAsType(source, R.id.wv_details, "field 'wvDetails'", WebView.class);
        target.wvDetails = (WebView) view;
        view = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvTitle = (TextView) view;
        view = Utils.findRequiredView(source, R.id.tv_back_icon, "method 'onClick'");
        backIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        EnquiryDetailsActivity target = this.target;
        // A second unbind throws rather than clearing the fields again.
        if (target == null){
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.statusBarView = null;
        target.wvDetails = null;
        target.tvTitle = null;
        // Removes the click listener so the back icon no longer holds the activity.
        this.backIconView.setOnClickListener(null);
        this.backIconView = null;
    }
}
