/*
 * Connects MyAssetFragment's view fields and click handler to a layout, and undoes that on unbind.
 * The constructor looks up each view by id, assigns it to the fragment, and attaches debounced
 * click listeners to the add icon and submit views that both call target.onClick; unbind clears
 * all of it and may run only once.
 */
package com.evnevo.shunhing.ui.myasset;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnevo.shunhing.R;
import com.evnevo.shunhing.ui.widgets.STextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class MyAssetFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; null after unbind, which is how a second unbind is detected.
   */
  private MyAssetFragment target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View addIconView;

  private View submitView;

  public MyAssetFragment_ViewBinding(final MyAssetFragment target, View source) {
    this.target = target;

    View view;
    // The required lookup fails if the id is missing from the layout; the quoted text names the
    // field for that error.
    target.tvItemNumber = Utils.findRequiredViewAsType(source, R.id.tv_item_number, "field 'tvItemNumber'", TextView.class);
    target.mRlNewsPromotionsParent = Utils.findRequiredViewAsType(source, R.id.rl_news_promotions_parent, "field 'mRlNewsPromotionsParent'", RelativeLayout.class);
    target.mRlListView = Utils.findRequiredViewAsType(source, R.id.rl_list_view, "field 'mRlListView'", RelativeLayout.class);
    // Looked up as a plain View first so the same view serves both the typed field and the
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_add_icon, "field 'mTvAddIcon' and method 'onClick'");
    target.mTvAddIcon = Utils.castView(view, R.id.tv_add_icon, "field 'mTvAddIcon'", STextView.class);
    addIconView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, in addition to
    // onClick disabling the view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mLlAddMyAsset = Utils.findRequiredViewAsType(source, R.id.ll_add_my_asset, "field 'mLlAddMyAsset'", LinearLayout.class);
    target.mTvMyAssetEmpty = Utils.findRequiredViewAsType(source, R.id.tv_my_asset_empty, "field 'mTvMyAssetEmpty'", TextView.class);
    target.mTvMyAssetDes = Utils.findRequiredViewAsType(source, R.id.tv_my_asset_des, "field 'mTvMyAssetDes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'onClick'");
    target.mTvSubmit = Utils.castView(view, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
    submitView = view;
    // Same routing as the add icon; onClick tells the two apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mRlEmptyView = Utils.findRequiredViewAsType(source, R.id.rl_empty_view, "field 'mRlEmptyView'", RelativeLayout.class);
    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rvContent, "field 'mRvContent'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mClassHeader = Utils.findRequiredViewAsType(source, R.id.classHeader, "field 'mClassHeader'", ClassicsHeader.class);
  }

  @Override
  public void unbind() {
    MyAssetFragment target = this.target;
    // A second unbind throws because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field so the fragment no longer references the layout's views.
    target.tvItemNumber = null;
    target.mRlNewsPromotionsParent = null;
    target.mRlListView = null;
    target.mTvAddIcon = null;
    target.mLlAddMyAsset = null;
    target.mTvMyAssetEmpty = null;
    target.mTvMyAssetDes = null;
    target.mTvSubmit = null;
    target.mRlEmptyView = null;
    target.mRvContent = null;
    target.mRefreshLayout = null;
    target.mClassHeader = null;

    // Removes the listeners, which reference the fragment, from the views.
    addIconView.setOnClickListener(null);
    addIconView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
