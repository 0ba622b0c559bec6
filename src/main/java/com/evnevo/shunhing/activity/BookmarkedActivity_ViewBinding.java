/*
 * Binds BookmarkedActivity's views for ButterKnife. The constructor looks up each required view in
 * source by id, casts it to the field's type and stores it on the activity. Taps on tvBack go
 * through a debouncing listener to onMTvBackClicked. unbind clears every field and that listener,
 * and a second call throws IllegalStateException.
 */
package com.evnevo.shunhing.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnevo.shunhing.R;
import com.evnevo.shunhing.ui.widgets.STextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class BookmarkedActivity_ViewBinding implements Unbinder {
    private BookmarkedActivity target;

    /**
     * Kept so that unbind can detach the back button's listener after the target's fields are
     * cleared.
     */
    private View backView;

    public BookmarkedActivity_ViewBinding(final BookmarkedActivity target, View source) {
        this.target = target;

        target.mStatusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'mStatusBarView'");
        // tvBack feeds both a field and a click method, so it is looked up once and the same view
        // is cast and given the listener. The description string names both uses in the error for
        // a missing id.
        View view = Utils.findRequiredView(source, R.id.tvBack, "field 'mTvBack' and method 'onMTvBackClicked'");
        target.mTvBack = Utils.castView(view, R.id.tvBack, "field 'mTvBack'", STextView.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMTvBackClicked();
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
        target.mRlTopBar = Utils.findRequiredViewAsType(source, R.id.rl_top_bar, "field 'mRlTopBar'", RelativeLayout.class);
        target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rvContent, "field 'mRvContent'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mRlEmptyView = Utils.findRequiredViewAsType(source, R.id.rl_empty_view, "field 'mRlEmptyView'", RelativeLayout.class);
        target.mClassHeader = Utils.findRequiredViewAsType(source, R.id.classHeader, "field 'mClassHeader'", ClassicsHeader.class);
    }

    @Override
    public void unbind() {
        BookmarkedActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes any repeated unbind hit the exception above.
        this.target = null;

        target.mStatusBarView = null;
        target.mTvBack = null;
        target.mTvTitle = null;
        target.mRlTopBar = null;
        target.mRvContent = null;
        target.mRefreshLayout = null;
        target.mRlEmptyView = null;
        target.mClassHeader = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
