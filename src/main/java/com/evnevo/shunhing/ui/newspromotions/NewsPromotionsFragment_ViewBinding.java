/*
 * Binds NewsPromotionsFragment's views with ButterKnife: the constructor finds each bound id in
 * the source view, checks its type and assigns it to the fragment's field, and wires tvSubmit's
 * click to onMTvSubmitClicked through a debouncing listener. unbind nulls those fields and removes
 * the click listener, and it may run only once per binding.
 */
package com.evnevo.shunhing.ui.newspromotions;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.evnevo.shunhing.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class NewsPromotionsFragment_ViewBinding implements Unbinder {
    private NewsPromotionsFragment target;
    /**
     * Kept so unbind can remove the click listener from the same view.
     */
    private View viewTvSubmit;

    public NewsPromotionsFragment_ViewBinding(final NewsPromotionsFragment target, View source) {
        this.target = target;

        View view;
        target.mClassHeader = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.classHeader, "field 'mClassHeader'", ClassicsHeader.class);
        target.mRvContent = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rvContent, "field 'mRvContent'", RecyclerView.class);
        target.mRefreshLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        // Looked up without a cast first because the same view serves both the field and the click
        // binding.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.tvSubmit, "field 'mTvSubmit' and method 'onMTvSubmitClicked'");
        target.mTvSubmit = butterknife.internal.Utils.castView(view, R.id.tvSubmit, "field 'mTvSubmit'", TextView.class);
        viewTvSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View doClick) {
                target.onMTvSubmitClicked();
            }
        });
        target.mLayoutNoResult = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.layoutNoResult, "field 'mLayoutNoResult'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        NewsPromotionsFragment target = this.target;
        // A second unbind throws, since target is cleared on the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mClassHeader = null;
        target.mRvContent = null;
        target.mRefreshLayout = null;
        target.mTvSubmit = null;
        target.mLayoutNoResult = null;

        // Removing the listener stops it from calling onMTvSubmitClicked on the fragment after the
        // bindings are cleared.
        viewTvSubmit.setOnClickListener(null);
        viewTvSubmit = null;


    }
}
