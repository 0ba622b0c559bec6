/*
 * Binds BrowsePicturesActivity's status bar, top bar and image views for ButterKnife. Taps on both
 * the image and the back icon go to the one onClick(View) method, which receives the tapped view
 * so its switch can tell them apart. unbind clears the fields and both listeners, and a second
 * call throws IllegalStateException.
 */
package com.evnevo.shunhing.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnevo.shunhing.R;

import uk.co.senab.photoview.PhotoView;

public class BrowsePicturesActivity_ViewBinding implements Unbinder {
    private BrowsePicturesActivity target;

    private View imageView;
    /**
     * tv_back_icon has a click method but no field on the activity, so this reference is the only
     * handle unbind has for detaching its listener.
     */
    private View backIconView;

    public BrowsePicturesActivity_ViewBinding(final BrowsePicturesActivity target, View source) {
        this.target = target;

        target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
        target.rlTopBar = Utils.findRequiredViewAsType(source, R.id.rl_top_bar, "field 'rlTopBar'", RelativeLayout.class);
        View view = Utils.findRequiredView(source, R.id.iv_image, "field 'ivImage' and method 'onClick'");
        target.ivImage = Utils.castView(view, R.id.iv_image, "field 'ivImage'", PhotoView.class);
        imageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Reuses the local view variable for the second lookup. The description names only the
        // method because no field receives this view.
        view = Utils.findRequiredView(source, R.id.tv_back_icon, "method 'onClick'");
        backIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        BrowsePicturesActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.statusBarView = null;
        target.rlTopBar = null;
        target.ivImage = null;

        imageView.setOnClickListener(null);
        imageView = null;
        backIconView.setOnClickListener(null);
        backIconView = null;
    }
}
