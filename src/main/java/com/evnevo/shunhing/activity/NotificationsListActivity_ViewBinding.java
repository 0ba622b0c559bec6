/*
 * Binds the notification list screen's fields to views found by id in a root view, and sends
 * clicks on the back view to the screen's back handler. The constructor must run after the layout
 * is set, since a missing required view makes its lookup throw. unbind nulls every bound field and
 * detaches the back view's listener so that view no longer refers to the screen; a second call
 * throws.
 */
package com.evnevo.shunhing.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnevo.shunhing.R;
import com.evnevo.shunhing.ui.widgets.STextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class NotificationsListActivity_ViewBinding implements Unbinder {
  private NotificationsListActivity target;

  /**
   * Held only so unbind can remove the listener installed on it.
   */
  private View backView;

  public NotificationsListActivity_ViewBinding(final NotificationsListActivity target,
      View source) {
    this.target = target;

    View view;
    target.mStatusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'mStatusBarView'");
    view = Utils.findRequiredView(source, R.id.tvBack, "field 'mTvBack' and method 'onMTvBackClicked'");
    target.mTvBack = Utils.castView(view, R.id.tvBack, "field 'mTvBack'", STextView.class);
    backView = view;
    // The debouncing listener ignores a click that arrives right after another, so a double tap
    // closes the screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMTvBackClicked();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rvContent, "field 'mRvContent'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mClassHeader = Utils.findRequiredViewAsType(source, R.id.classHeader, "field 'mClassHeader'", ClassicsHeader.class);
  }

  @Override
  public void unbind() {
    NotificationsListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatusBarView = null;
    target.mTvBack = null;
    target.mTvTitle = null;
    target.mRvContent = null;
    target.mRefreshLayout = null;
    target.mClassHeader = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
