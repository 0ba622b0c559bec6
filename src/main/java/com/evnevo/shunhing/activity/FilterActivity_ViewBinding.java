/*
 * Connects FilterActivity's view fields to the views in its layout and routes clicks to its
 * handler methods, and unbind undoes both. The constructor looks up each view by id in source,
 * casts it to the field's type, and keeps every clickable view in its own field so that its
 * listener can be removed later. The third argument of each lookup is the description that the
 * library puts in its exception when a view is missing or has the wrong type. unbind clears the
 * target's fields and listeners and then nulls target, so calling it a second time throws
 * IllegalStateException.
 */
package com.evnevo.shunhing.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnevo.shunhing.R;
import com.evnevo.shunhing.ui.widgets.STextView;

public class FilterActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it is set to null by unbind, and that null is how a repeated unbind
   * is detected.
   */
  private FilterActivity target;

  /**
   * Clickable views are held here apart from the target's fields, because unbind nulls those
   * fields before it removes the listeners.
   */
  private View viewTvBack;

  private View viewTvReset;

  private View viewTvAssetType;

  private View viewTvBrand;

  private View viewTvProduct;

  private View viewEtProductModelNo;

  private View viewBtnDone;

  private View viewTvBookmark;

  public FilterActivity_ViewBinding(final FilterActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, which needs both a typed field and its own listener.
    View view;
    target.mStatusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'mStatusBarView'");
    view = Utils.findRequiredView(source, R.id.tvBack, "field 'mTvBack' and method 'onMTvBackClicked'");
    target.mTvBack = Utils.castView(view, R.id.tvBack, "field 'mTvBack'", STextView.class);
    viewTvBack = view;
    // DebouncingOnClickListener lets rapid repeated taps run a handler only once instead of
    // several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMTvBackClicked();
      }
    });
    // Views that have no handler are looked up and cast in a single step.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvReset, "field 'mTvReset' and method 'onMTvResetClicked'");
    target.mTvReset = Utils.castView(view, R.id.tvReset, "field 'mTvReset'", TextView.class);
    viewTvReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMTvResetClicked();
      }
    });
    target.mRlTopBar = Utils.findRequiredViewAsType(source, R.id.rl_top_bar, "field 'mRlTopBar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tvAssetType, "field 'mTvAssetType' and method 'onMTvAssetTypeClicked'");
    target.mTvAssetType = Utils.castView(view, R.id.tvAssetType, "field 'mTvAssetType'", TextView.class);
    viewTvAssetType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMTvAssetTypeClicked();
      }
    });
    target.mTvBrandName = Utils.findRequiredViewAsType(source, R.id.tv_brand_name, "field 'mTvBrandName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvBrand, "field 'mTvBrand' and method 'onMTvBrandClicked'");
    target.mTvBrand = Utils.castView(view, R.id.tvBrand, "field 'mTvBrand'", TextView.class);
    viewTvBrand = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMTvBrandClicked();
      }
    });
    target.mTvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'mTvCategory'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvProduct, "field 'mTvProduct' and method 'onMTvProductClicked'");
    target.mTvProduct = Utils.castView(view, R.id.tvProduct, "field 'mTvProduct'", TextView.class);
    viewTvProduct = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMTvProductClicked();
      }
    });
    target.mTvProductModelNo = Utils.findRequiredViewAsType(source, R.id.tv_product_model_no, "field 'mTvProductModelNo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_product_model_no, "field 'mEtProductModelNo' and method 'onMEtProductModelNoClicked'");
    target.mEtProductModelNo = Utils.castView(view, R.id.et_product_model_no, "field 'mEtProductModelNo'", TextView.class);
    viewEtProductModelNo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMEtProductModelNoClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDone, "field 'mBtnDone' and method 'onMBtnDoneClicked'");
    target.mBtnDone = Utils.castView(view, R.id.btnDone, "field 'mBtnDone'", Button.class);
    viewBtnDone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMBtnDoneClicked();
      }
    });
    // The two rows are found here so onCreate can show or hide them by mode.
    target.mLayoutAssetType = Utils.findRequiredViewAsType(source, R.id.layoutAssetType, "field 'mLayoutAssetType'", LinearLayout.class);
    target.mLayoutBookmark = Utils.findRequiredViewAsType(source, R.id.layoutBookmark, "field 'mLayoutBookmark'", LinearLayout.class);
    target.mTextView11 = Utils.findRequiredViewAsType(source, R.id.textView11, "field 'mTextView11'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvBookmark, "field 'mTvBookmark' and method 'onMTvBookmarkClicked'");
    target.mTvBookmark = Utils.castView(view, R.id.tvBookmark, "field 'mTvBookmark'", STextView.class);
    viewTvBookmark = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMTvBookmarkClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the field can be nulled before the clearing starts, which makes any
    // later unbind call fail at the check.
    FilterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field of the activity so it no longer holds the views after unbinding.
    target.mStatusBarView = null;
    target.mTvBack = null;
    target.mTvTitle = null;
    target.mTvReset = null;
    target.mRlTopBar = null;
    target.mTvAssetType = null;
    target.mTvBrandName = null;
    target.mTvBrand = null;
    target.mTvCategory = null;
    target.mTvProduct = null;
    target.mTvProductModelNo = null;
    target.mEtProductModelNo = null;
    target.mBtnDone = null;
    target.mLayoutAssetType = null;
    target.mLayoutBookmark = null;
    target.mTextView11 = null;
    target.mTvBookmark = null;

    // Each listener is removed so that the views stop holding anonymous listeners that reference
    // the activity.
    viewTvBack.setOnClickListener(null);
    viewTvBack = null;
    viewTvReset.setOnClickListener(null);
    viewTvReset = null;
    viewTvAssetType.setOnClickListener(null);
    viewTvAssetType = null;
    viewTvBrand.setOnClickListener(null);
    viewTvBrand = null;
    viewTvProduct.setOnClickListener(null);
    viewTvProduct = null;
    viewEtProductModelNo.setOnClickListener(null);
    viewEtProductModelNo = null;
    viewBtnDone.setOnClickListener(null);
    viewBtnDone = null;
    viewTvBookmark.setOnClickListener(null);
    viewTvBookmark = null;
  }
}
