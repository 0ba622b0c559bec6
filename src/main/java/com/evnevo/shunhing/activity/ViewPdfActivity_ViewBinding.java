/*
 * Binds ViewPdfActivity's views by id and wires the back and bookmark buttons to its click
 * methods, keeping those two views so unbind can detach their listeners. The constructor fails if
 * a required view is missing or has the wrong type, each message naming the field; unbind nulls
 * every bound field and may run only once.
 */
package com.evnevo.shunhing.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.evnevo.shunhing.R;
import com.evnevo.shunhing.ui.widgets.STextView;

public class ViewPdfActivity_ViewBinding implements Unbinder {
  private ViewPdfActivity target;

  private View tvBackView;

  private View tvBookmarkView;

  public ViewPdfActivity_ViewBinding(final ViewPdfActivity target, View source) {
    this.target = target;

    View view;
    target.mStatusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'mStatusBarView'");
    view = Utils.findRequiredView(source, R.id.tvBack, "field 'mTvBack' and method 'onMTvBackClicked'");
    target.mTvBack = Utils.castView(view, R.id.tvBack, "field 'mTvBack'", STextView.class);
    tvBackView = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so rapid taps call
    // onMTvBackClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMTvBackClicked();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvBookmark, "field 'mTvBookmark' and method 'onMTvBookmarkClicked'");
    target.mTvBookmark = Utils.castView(view, R.id.tvBookmark, "field 'mTvBookmark'", STextView.class);
    tvBookmarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMTvBookmarkClicked();
      }
    });
    target.mRlTopBar = Utils.findRequiredViewAsType(source, R.id.rl_top_bar, "field 'mRlTopBar'", RelativeLayout.class);
    target.mPdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'mPdfView'", PDFView.class);
    target.mTvPageNum = Utils.findRequiredViewAsType(source, R.id.tvPageNum, "field 'mTvPageNum'", TextView.class);
  }

  @Override
  public void unbind() {
    ViewPdfActivity target = this.target;
    // A second unbind throws because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatusBarView = null;
    target.mTvBack = null;
    target.mTvTitle = null;
    target.mTvBookmark = null;
    target.mRlTopBar = null;
    target.mPdfView = null;
    target.mTvPageNum = null;

    // Removing the listeners stops the views from holding a reference to the activity.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    tvBookmarkView.setOnClickListener(null);
    tvBookmarkView = null;
  }
}
