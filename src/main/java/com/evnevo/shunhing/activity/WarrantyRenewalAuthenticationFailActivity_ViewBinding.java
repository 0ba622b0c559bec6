/*
 * Butter Knife binding for the renewal failure screen. The constructor stores the spacer, top bar,
 * centre text block and both action texts on the activity. It gives the retry and list texts
 * listeners that call their own no-argument handlers. Unbind nulls the five fields, removes both
 * listeners and throws if called again.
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

  public class WarrantyRenewalAuthenticationFailActivity_ViewBinding implements Unbinder {
    private WarrantyRenewalAuthenticationFailActivity target;

    /**
     * Kept only so unbind can remove the listeners attached in the constructor.
     */
    private View viewTvRetry;

    private View viewTvList;

    public WarrantyRenewalAuthenticationFailActivity_ViewBinding(
        final WarrantyRenewalAuthenticationFailActivity target, View source) {
      this.target = target;

      View view;
      view = Utils.findRequiredView(source, R.id.status_bar_view, "field 'mStatusBarView'");
      target.mStatusBarView = view;
      // The top bar and centre text are bound for the activity's use but get no listener.
      target.mRlTopBar = Utils.findRequiredViewAsType(source, R.id.rl_top_bar, "field 'mRlTopBar'", RelativeLayout.class);
      target.mLlCenterTxt = Utils.findRequiredViewAsType(source, R.id.ll_center_txt, "field 'mLlCenterTxt'", LinearLayout.class);
      // Each action view is looked up once and cast into the activity field, and the same
      // reference is stored here.
      view = Utils.findRequiredView(source, R.id.tvRetry, "field 'mTvRetry' and method 'onMTvRetryClicked'");
      target.mTvRetry = Utils.castView(view, R.id.tvRetry, "field 'mTvRetry'", TextView.class);
      viewTvRetry = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // The clicked view is not passed on, since each handler serves exactly one view.
          target.onMTvRetryClicked();
        }
      });
      view = Utils.findRequiredView(source, R.id.tvList, "field 'mTvList' and method 'onMTvListClicked'");
      target.mTvList = Utils.castView(view, R.id.tvList, "field 'mTvList'", TextView.class);
      viewTvList = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onMTvListClicked();
        }
      });
    }

    @Override
    public void unbind() {
      WarrantyRenewalAuthenticationFailActivity target = this.target;
      // A null target means unbind already ran, so the call fails with IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      target.mStatusBarView = null;
      target.mRlTopBar = null;
      target.mLlCenterTxt = null;
      target.mTvRetry = null;
      target.mTvList = null;

      // Clearing the listeners means the views no longer reach the activity through this binding.
      viewTvRetry.setOnClickListener(null);
      viewTvRetry = null;
      viewTvList.setOnClickListener(null);
      viewTvList = null;
    }
  }
