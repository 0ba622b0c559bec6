/*
 * Wires MapFilterActivity to its layout. The constructor looks up each required view in source,
 * assigns the activity's fields, and attaches click listeners that forward to its handler methods.
 * The clickable views are kept in fields so unbind can detach their listeners later. unbind clears
 * every field it set, both on the activity and here, and refuses a second call.
 */
package com.evnevo.shunhing.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnevo.shunhing.R;

public class MapFilterActivity_ViewBinding implements Unbinder {
  private MapFilterActivity target;

  private View viewRegion;

  private View viewDistrict;

  private View viewType;

  private View viewBack;

  private View viewReset;

  private View viewDone;

  public MapFilterActivity_ViewBinding(final MapFilterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field when the id is missing from the
    // layout. A layout change therefore shows up at bind time rather than as a null later.
    target.mStatusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'mStatusBarView'");
    target.mRlTopBar = Utils.findRequiredViewAsType(source, R.id.rl_top_bar, "field 'mRlTopBar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tvRegion, "field 'mTvRegion' and method 'onMTvRegionClicked'");
    target.mTvRegion = Utils.castView(view, R.id.tvRegion, "field 'mTvRegion'", TextView.class);
    viewRegion = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a double tap does not open two pickers or finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMTvRegionClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDistrict, "field 'mTvDistrict' and method 'onMTvDistrictClicked'");
    target.mTvDistrict = Utils.castView(view, R.id.tvDistrict, "field 'mTvDistrict'", TextView.class);
    viewDistrict = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMTvDistrictClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvType, "field 'mTvType' and method 'onMTvTypeClicked'");
    target.mTvType = Utils.castView(view, R.id.tvType, "field 'mTvType'", TextView.class);
    viewType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMTvTypeClicked();
      }
    });
    // Back, Reset and Done have no fields in the activity, so only the listener is set and the
    // view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.tvBack, "method 'onMTvBackClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMTvBackClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvReset, "method 'onMTvResetClicked'");
    viewReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMTvResetClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDone, "method 'onMTvDoneClicked'");
    viewDone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMTvDoneClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MapFilterActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatusBarView = null;
    target.mRlTopBar = null;
    target.mTvRegion = null;
    target.mTvDistrict = null;
    target.mTvType = null;

    // Removing the listeners drops the references they hold to the activity.
    viewRegion.setOnClickListener(null);
    viewRegion = null;
    viewDistrict.setOnClickListener(null);
    viewDistrict = null;
    viewType.setOnClickListener(null);
    viewType = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewReset.setOnClickListener(null);
    viewReset = null;
    viewDone.setOnClickListener(null);
    viewDone = null;
  }
}
