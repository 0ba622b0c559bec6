/*
 * Binds WebActivity's views from the inflated layout and wires its two click handlers, then undoes
 * both on unbind. The constructor looks up each required view by id, throwing if one is missing or
 * of the wrong type, and attaches debounced listeners that call onMTvBackClicked and
 * onMTvBookmarkClicked. It keeps the target and the two clickable views so unbind can null the
 * activity's fields and detach the listeners; a second unbind throws.
 */
package com.evnevo.shunhing.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnevo.shunhing.R;
import com.evnevo.shunhing.ui.widgets.STextView;

import wendu.webviewjavascriptbridge.WVJBWebView;

public class WebActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards, which is how unbind detects a
   * repeated call.
   */
  private WebActivity target;

  /**
   * Kept only so unbind can remove its click listener.
   */
  private View viewTvBack;

  private View viewTvBookmark;

  public WebActivity_ViewBinding(final WebActivity target, View source) {
    this.target = target;

    View view;
    target.mStatusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'mStatusBarView'");
    view = Utils.findRequiredView(source, R.id.tvBack, "field 'mTvBack' and method 'onMTvBackClicked'");
    target.mTvBack = Utils.castView(view, R.id.tvBack, "field 'mTvBack'", STextView.class);
    viewTvBack = view;
    // The debouncing listener collapses rapid repeated taps into a single handler call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMTvBackClicked();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvBookmark, "field 'mTvBookmark' and method 'onMTvBookmarkClicked'");
    target.mTvBookmark = Utils.castView(view, R.id.tvBookmark, "field 'mTvBookmark'", STextView.class);
    viewTvBookmark = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMTvBookmarkClicked();
      }
    });
    target.mRlTopBar = Utils.findRequiredViewAsType(source, R.id.rl_top_bar, "field 'mRlTopBar'", RelativeLayout.class);
    target.mWvProgBar = Utils.findRequiredViewAsType(source, R.id.wv_progBar, "field 'mWvProgBar'", ProgressBar.class);
    target.mWvWeb = Utils.findRequiredViewAsType(source, R.id.wv_web, "field 'mWvWeb'", WVJBWebView.class);
  }

  @Override
  public void unbind() {
    WebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatusBarView = null;
    target.mTvBack = null;
    target.mTvTitle = null;
    target.mTvBookmark = null;
    target.mRlTopBar = null;
    target.mWvProgBar = null;
    target.mWvWeb = null;

    viewTvBack.setOnClickListener(null);
    viewTvBack = null;
    viewTvBookmark.setOnClickListener(null);
    viewTvBookmark = null;
  }
}
