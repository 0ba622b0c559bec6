/*
 * Connects EnquiryFragment to its layout. The constructor finds the RecyclerView and the
 * rl_enquiry_from view in source, and sends that view's clicks to target.onClick through a
 * debouncing listener. unbind undoes both steps and can be called only once.
 */
package com.evnevo.shunhing.ui.enquiry;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnevo.shunhing.R;

public class EnquiryFragment_ViewBinding implements Unbinder {
    private EnquiryFragment target;

    private View viewEnquiryFrom;

    public EnquiryFragment_ViewBinding(final EnquiryFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails at bind time if the id is missing or has the wrong view
        // type.
        target.rvEnquiryList = Utils.findRequiredViewAsType(source, R.id.rv_enquiry_list, "field 'rvEnquiryList'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.rl_enquiry_from, "method 'onClick'");
        viewEnquiryFrom = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The debouncing listener skips repeat taps that come right after one another, so
                // openUrl is not started twice by a double tap.
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        EnquiryFragment target = this.target;
        // A second unbind throws, because target was cleared by the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvEnquiryList = null;

        // Removing the listener drops the anonymous listener's hold on the fragment.
        viewEnquiryFrom.setOnClickListener(null);
        viewEnquiryFrom = null;
    }
}
