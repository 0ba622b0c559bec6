/*
 * Binds the views of a centre-detail screen to fields of its activity and wires a debounced click
 * on the back view, then undoes both in unbind. The constructor looks up each required view inside
 * the source view and stores it on the target; a missing view or a wrong type makes the lookup
 * fail at bind time rather than later. The back view is also kept here, so unbind can detach its
 * listener. unbind may run only once, because a second call finds target already null and throws.
 */
package com.evnevo.shunhing.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnevo.shunhing.R;

public class CentreDetailActivity_ViewBinding implements Unbinder {
  private CentreDetailActivity target;

  private View tvBackView;

  public CentreDetailActivity_ViewBinding(final CentreDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mIvMap = Utils.findRequiredViewAsType(source, R.id.ivMap, "field 'mIvMap'", ImageView.class);
    target.mTvCentreName = Utils.findRequiredViewAsType(source, R.id.tvCentreName, "field 'mTvCentreName'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'mTvAddress'", TextView.class);
    target.mTvTelNo = Utils.findRequiredViewAsType(source, R.id.tvTelNo, "field 'mTvTelNo'", TextView.class);
    target.mTvFaxNo = Utils.findRequiredViewAsType(source, R.id.tvFaxNo, "field 'mTvFaxNo'", TextView.class);
    target.mTvServiceHour = Utils.findRequiredViewAsType(source, R.id.tvServiceHour, "field 'mTvServiceHour'", TextView.class);
    // status_bar_view is bound as a plain View with no cast, so any view type in the layout is
    // accepted.
    target.mStatusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'mStatusBarView'");
    target.mRlTopBar = Utils.findRequiredViewAsType(source, R.id.rl_top_bar, "field 'mRlTopBar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tvBack, "method 'onMTvBackClicked'");
    // The activity has no field for the back view; this reference exists only so unbind can clear
    // its listener.
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMTvBackClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CentreDetailActivity target = this.target;
    // A second unbind fails loudly instead of silently nulling fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvMap = null;
    target.mTvCentreName = null;
    target.mTvAddress = null;
    target.mTvTelNo = null;
    target.mTvFaxNo = null;
    target.mTvServiceHour = null;
    target.mStatusBarView = null;
    target.mRlTopBar = null;

    // Removing the listener matters because the anonymous listener captures target, so the view
    // would otherwise keep the activity reachable.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}
