/*
 * Connects a NewsPromotionsDetailsActivity's view fields to views found under a given root, and
 * routes clicks on the back, share and download views to the activity's handler methods. The
 * constructor looks up each required view by id and stores it on the activity, casting it where
 * the field needs a concrete type. It also keeps the three clickable views in its own fields so
 * that unbind can detach their listeners later. unbind must come after construction and works only
 * once, because it clears the target first and a second call throws IllegalStateException.
 */
package com.evnevo.shunhing.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnevo.shunhing.R;
import com.evnevo.shunhing.ui.widgets.NoScrollWebView;
import com.evnevo.shunhing.ui.widgets.STextView;

public class NewsPromotionsDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value is how unbind tells that the
     * bindings are already cleared.
     */
    private NewsPromotionsDetailsActivity target;

    /**
     * Kept only so that unbind can remove this view's click listener; the activity's own field for
     * this view is nulled separately.
     */
    private View viewTvDownload;

    private View viewTvShare;

    private View viewTvBack;

    public NewsPromotionsDetailsActivity_ViewBinding(final NewsPromotionsDetailsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with an error that quotes the description string when the id is
        // missing from the root, so every id bound here must exist in the activity's layout.
        target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
        // The same lookup feeds both the typed field and the click listener, so the view is found
        // once and then cast to STextView on the next line.
        view = Utils.findRequiredView(source, R.id.tvBack, "field 'mTvBack' and method 'onMTvBackClicked'");
        target.mTvBack = Utils.castView(view, R.id.tvBack, "field 'mTvBack'", STextView.class);
        viewTvBack = view;
        // A DebouncingOnClickListener drops a second tap that arrives before the first one has
        // been handled, so a quick double tap calls onMTvBackClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMTvBackClicked();
            }
        });
        // findRequiredViewAsType does the lookup and the cast in one step, which is used for views
        // that get a field but no click handler.
        target.mTvPageTitle = Utils.findRequiredViewAsType(source, R.id.tvPageTitle, "field 'mTvPageTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvShare, "field 'mTvShare' and method 'onMTvShareClicked'");
        target.mTvShare = Utils.castView(view, R.id.tvShare, "field 'mTvShare'", STextView.class);
        viewTvShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMTvShareClicked();
            }
        });
        target.mRlTopBar = Utils.findRequiredViewAsType(source, R.id.rl_top_bar, "field 'mRlTopBar'", RelativeLayout.class);
        target.mIvCoupon = Utils.findRequiredViewAsType(source, R.id.ivCoupon, "field 'mIvCoupon'", ImageView.class);
        target.mWvDetail = Utils.findRequiredViewAsType(source, R.id.wvDetail, "field 'mWvDetail'", NoScrollWebView.class);
        view = Utils.findRequiredView(source, R.id.tvDownload, "field 'mTvDownload' and method 'onMTvDownloadClicked'");
        target.mTvDownload = Utils.castView(view, R.id.tvDownload, "field 'mTvDownload'", TextView.class);
        viewTvDownload = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMTvDownloadClicked();
            }
        });
        target.mWvProgBar = Utils.findRequiredViewAsType(source, R.id.wv_progBar, "field 'mWvProgBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        NewsPromotionsDetailsActivity target = this.target;
        // Copying the target into a local and nulling the field before any clearing means a
        // repeated call fails here instead of partly clearing the views twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.statusBarView = null;
        target.mTvBack = null;
        target.mTvPageTitle = null;
        target.mTvShare = null;
        target.mRlTopBar = null;
        target.mIvCoupon = null;
        target.mWvDetail = null;
        target.mTvDownload = null;
        target.mWvProgBar = null;

        // The listeners are detached so the views no longer call back into the activity once the
        // bindings are cleared.
        viewTvBack.setOnClickListener(null);
        viewTvBack = null;
        viewTvShare.setOnClickListener(null);
        viewTvShare = null;
        viewTvDownload.setOnClickListener(null);
        viewTvDownload = null;
    }
}
