/*
 * Connects a notification detail screen's fields to views found by id in a given root view, and
 * routes clicks on its back and detail views to the screen's handler methods. The constructor does
 * every lookup at once and must run after the layout is set, since a required view that is absent
 * makes its lookup throw. unbind reverses this: it nulls every field and detaches both click
 * listeners so the views stop referring to the screen.
 */
package com.evnevo.shunhing.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnevo.shunhing.R;
import com.evnevo.shunhing.ui.widgets.STextView;

public class NotificationDetailActivity_ViewBinding implements Unbinder {
  private NotificationDetailActivity target;

  /**
   * Kept so unbind can remove the click listener installed on the back view, and likewise
   * detailView below for the detail view.
   */
  private View backView;

  private View detailView;

  /**
   * Each click listener extends DebouncingOnClickListener, which ignores clicks arriving in quick
   * succession, so a double tap reaches the handler once.
   */
  public NotificationDetailActivity_ViewBinding(final NotificationDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.mStatusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'mStatusBarView'");
    // One lookup serves both the field and the click listener, so the description names both.
    view = Utils.findRequiredView(source, R.id.tvBack, "field 'mTvBack' and method 'onMTvBackClicked'");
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
    target.mTvMsgTitle = Utils.findRequiredViewAsType(source, R.id.tvMsgTitle, "field 'mTvMsgTitle'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'mTvTime'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'mTvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvDetail, "field 'mTvDetail' and method 'onMTvDetailClicked'");
    target.mTvDetail = Utils.castView(view, R.id.tvDetail, "field 'mTvDetail'", TextView.class);
    detailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMTvDetailClicked();
      }
    });
    target.mLayoutBtn = Utils.findRequiredViewAsType(source, R.id.layoutBtn, "field 'mLayoutBtn'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NotificationDetailActivity target = this.target;
    // A second call throws, because the first call nulls target just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatusBarView = null;
    target.mTvBack = null;
    target.mTvTitle = null;
    target.mRlTopBar = null;
    target.mTvMsgTitle = null;
    target.mTvTime = null;
    target.mTvContent = null;
    target.mTvDetail = null;
    target.mLayoutBtn = null;

    backView.setOnClickListener(null);
    backView = null;
    detailView.setOnClickListener(null);
    detailView = null;
  }
}
