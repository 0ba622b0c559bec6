/*
 * Binds OurCentreFragment's list, submit button and no-result layout from the inflated view, and
 * passes clicks on the submit button to onMTvSubmitClicked through a debouncing listener. unbind
 * nulls those fields and removes the listener. A second unbind throws IllegalStateException
 * because target is already cleared.
 */
package com.evnevo.shunhing.ui.ourcentre;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnevo.shunhing.R;

public class OurCentreFragment_ViewBinding implements Unbinder {
    private OurCentreFragment target;

    /**
     * Kept so unbind can remove the click listener it installed.
     */
    private View submitView;

    public OurCentreFragment_ViewBinding(final OurCentreFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing from the layout, and the description string
        // names the field in that error.
        target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rvContent, "field 'mRvContent'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'mTvSubmit' and method 'onMTvSubmitClicked'");
        target.mTvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'mTvSubmit'", TextView.class);
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMTvSubmitClicked();
            }
        });
        target.mLayoutNoResult = Utils.findRequiredViewAsType(source, R.id.layoutNoResult, "field 'mLayoutNoResult'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        OurCentreFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvContent = null;
        target.mTvSubmit = null;
        target.mLayoutNoResult = null;

        // Removing the listener stops the view from holding a reference to the cleared target.
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
