/*
 * Connects CookingRecipesActivity's annotated fields to views in the inflated layout and wires its
 * back button. The constructor looks up each required view in source, casts it to the field's
 * type, and attaches a debouncing click listener to the back view that calls onMTvBackClicked.
 * unbind reverses this by nulling the target fields and removing the listener. A second call to
 * unbind throws because target is already cleared.
 */
package com.evnevo.shunhing.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.evnevo.shunhing.R;
import com.evnevo.shunhing.ui.widgets.STextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class CookingRecipesActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as already cleared.
   */
  private CookingRecipesActivity target;

  /**
   * Kept only so unbind can detach the click listener.
   */
  private View tvBackView;

  public CookingRecipesActivity_ViewBinding(final CookingRecipesActivity target, View source) {
    this.target = target;

    View view;
    // The string describes the binding and is used in the error message if the view id is not
    // found.
    target.mStatusBarView = butterknife.internal.Utils.findRequiredView(source, R.id.status_bar_view, "field 'mStatusBarView'");
    view = butterknife.internal.Utils.findRequiredView(source, R.id.tvBack, "field 'mTvBack' and method 'onMTvBackClicked'");
    target.mTvBack = butterknife.internal.Utils.castView(view, R.id.tvBack, "field 'mTvBack'", STextView.class);
    tvBackView = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap calls
    // onMTvBackClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @ Override
      public void doClick(View v) {
        target.onMTvBackClicked();
      }
    });
    target.mTvTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mRlTopBar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rl_top_bar, "field 'mRlTopBar'", RelativeLayout.class);
    target.mRvContent = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rvContent, "field 'mRvContent'", RecyclerView.class);
    target.mRefreshLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mClassHeader = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.classHeader, "field 'mClassHeader'", ClassicsHeader.class);
  }

  @ Override
  public void unbind() {
    CookingRecipesActivity target = this.target;
    // A second unbind fails fast instead of hitting the null view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatusBarView = null;
    target.mTvBack = null;
    target.mTvTitle = null;
    target.mRlTopBar = null;
    target.mRvContent = null;
    target.mRefreshLayout = null;
    target.mClassHeader = null;

    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}
