/*
 * Connects a NewsPromotionsFilterActivity's view fields to views found under a given root, and
 * routes clicks on its seven clickable views to the activity's handler methods. The constructor
 * finds each required view by id, assigns the typed fields the activity declares, and attaches a
 * debouncing click listener that calls the matching handler. It keeps every clickable view in its
 * own field so that unbind can remove the listeners. unbind works only once; a second call throws
 * IllegalStateException.
 */
package com.evnevo.shunhing.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnevo.shunhing.R;
import com.evnevo.shunhing.ui.widgets.STextView;

public class NewsPromotionsFilterActivity_ViewBinding implements Unbinder {
    /**
     * Cleared first in unbind, so a null here means the bindings are already released.
     */
    private NewsPromotionsFilterActivity target;

    /**
     * Each of these view fields is held only so that unbind can detach its listener. Reset, Done
     * and the two layout rows have no field on the activity at all.
     */
    private View viewTvReset;

    private View viewTvDone;

    private View viewLayoutNews;

    private View viewTvBack;

    private View viewTvNature;

    private View viewTvSort;

    private View viewLayoutPromotions;

    /**
     * Every id looked up here must exist under source, or the lookup fails with an error naming
     * the described field or method.
     */
    public NewsPromotionsFilterActivity_ViewBinding(final NewsPromotionsFilterActivity target, View source) {
        this.target = target;

        View view;
        // The status bar spacer is bound for sizing only and gets no click handler.
        target.mStatusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'mStatusBarView'");
        view = Utils.findRequiredView(source, R.id.tvBack, "field 'mTvBack' and method 'onMTvBackClicked'");
        target.mTvBack = Utils.castView(view, R.id.tvBack, "field 'mTvBack'", STextView.class);
        viewTvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMTvBackClicked();
            }
        });
        target.mRlTopBar = Utils.findRequiredViewAsType(source, R.id.rl_top_bar, "field 'mRlTopBar'", RelativeLayout.class);
        target.mTvFilterNewsIcon = Utils.findRequiredViewAsType(source, R.id.tv_filter_news_icon, "field 'mTvFilterNewsIcon'", STextView.class);
        target.mTvFilterPromotionsIcon = Utils.findRequiredViewAsType(source, R.id.tv_filter_promotions_icon, "field 'mTvFilterPromotionsIcon'", STextView.class);
        view = Utils.findRequiredView(source, R.id.tvNature, "field 'mTvNature' and method 'onMTvNatureClicked'");
        target.mTvNature = Utils.castView(view, R.id.tvNature, "field 'mTvNature'", TextView.class);
        viewTvNature = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMTvNatureClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSort, "field 'mTvSort' and method 'onMTvSortClicked'");
        target.mTvSort = Utils.castView(view, R.id.tvSort, "field 'mTvSort'", TextView.class);
        viewTvSort = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMTvSortClicked();
            }
        });
        // Reset is bound only as a click target. The activity has no field for it, so its
        // description names just the method.
        view = Utils.findRequiredView(source, R.id.tvReset, "method 'onMTvResetClicked'");
        viewTvReset = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMTvResetClicked();
            }
        });
        // Taps anywhere in the news row, not only on its icon, reach onMLayoutNewsClicked.
        view = Utils.findRequiredView(source, R.id.layoutNews, "method 'onMLayoutNewsClicked'");
        viewLayoutNews = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMLayoutNewsClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.layoutPromotions, "method 'onMLayoutPromotionsClicked'");
        viewLayoutPromotions = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMLayoutPromotionsClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvDone, "method 'onMTvDoneClicked'");
        viewTvDone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMTvDoneClicked();
            }
        });
    }

    @Override
    public void unbind() {
        NewsPromotionsFilterActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // After this line a repeated call to unbind fails at the null check above instead of
        // clearing the views again.
        this.target = null;

        target.mStatusBarView = null;
        target.mTvBack = null;
        target.mRlTopBar = null;
        target.mTvFilterNewsIcon = null;
        target.mTvFilterPromotionsIcon = null;
        target.mTvNature = null;
        target.mTvSort = null;

        // Removing the listeners stops these views from calling back into the activity after the
        // bindings are released.
        viewTvBack.setOnClickListener(null);
        viewTvBack = null;
        viewTvNature.setOnClickListener(null);
        viewTvNature = null;
        viewTvSort.setOnClickListener(null);
        viewTvSort = null;
        viewTvReset.setOnClickListener(null);
        viewTvReset = null;
        viewLayoutNews.setOnClickListener(null);
        viewLayoutNews = null;
        viewLayoutPromotions.setOnClickListener(null);
        viewLayoutPromotions = null;
        viewTvDone.setOnClickListener(null);
        viewTvDone = null;
    }
}
