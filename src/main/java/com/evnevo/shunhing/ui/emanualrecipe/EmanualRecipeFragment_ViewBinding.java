/*
 * Binds the fragment's views for ButterKnife. The constructor looks up each view by id in the
 * inflated layout and assigns it to the matching fragment field, failing with the quoted field
 * name if a view is missing or has the wrong type. It also routes taps on tv_submit to
 * onMTvSubmitClicked. unbind nulls those fields and detaches the listener, and a second call
 * throws IllegalStateException.
 */
package com.evnevo.shunhing.ui.emanualrecipe;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnevo.shunhing.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class EmanualRecipeFragment_ViewBinding implements Unbinder {
  private EmanualRecipeFragment target;

  /**
   * Kept so that unbind can remove the click listener set on it.
   */
  private View submitView;

  public EmanualRecipeFragment_ViewBinding(final EmanualRecipeFragment target, View source) {
    this.target = target;

    View view;
    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rvContent, "field 'mRvContent'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mTvMyAssetEmpty = Utils.findRequiredViewAsType(source, R.id.tv_my_asset_empty, "field 'mTvMyAssetEmpty'", TextView.class);
    target.mTvMyAssetDes = Utils.findRequiredViewAsType(source, R.id.tv_my_asset_des, "field 'mTvMyAssetDes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'onMTvSubmitClicked'");
    target.mTvSubmit = Utils.castView(view, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
    submitView = view;
    // ButterKnife's debouncing listener ignores repeated clicks that arrive in quick succession,
    // so a burst of taps gives one reload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMTvSubmitClicked();
      }
    });
    target.mRlEmptyView = Utils.findRequiredViewAsType(source, R.id.rl_empty_view, "field 'mRlEmptyView'", RelativeLayout.class);
    target.mClassHeader = Utils.findRequiredViewAsType(source, R.id.classHeader, "field 'mClassHeader'", ClassicsHeader.class);
  }

  @Override
  public void unbind() {
    EmanualRecipeFragment target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvContent = null;
    target.mRefreshLayout = null;
    target.mTvMyAssetEmpty = null;
    target.mTvMyAssetDes = null;
    target.mTvSubmit = null;
    target.mRlEmptyView = null;
    target.mClassHeader = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}
