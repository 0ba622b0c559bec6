/*
 * Butter Knife binding for the renewal-authenticated screen. It stores the status bar spacer on
 * the activity and attaches listeners to the back icon and the start-now button, both forwarding
 * to the same onClick(View). Unbind clears the field and both listeners, and it throws if run
 * twice.
 */
package com.evnevo.shunhing.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnevo.shunhing.R;

  public class WarrantyRenewalAuthenticationCompleteActivity_ViewBinding implements Unbinder {
    private WarrantyRenewalAuthenticationCompleteActivity target;

    /**
     * The two clickable views have no activity fields; these private references exist only for
     * unbind.
     */
    private View viewTvBackIcon;

    private View viewTvStartNowSubmit;

    public WarrantyRenewalAuthenticationCompleteActivity_ViewBinding(
        final WarrantyRenewalAuthenticationCompleteActivity target, View source) {
      this.target = target;

      View view;
      view = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
      target.statusBarView = view;
      view = Utils.findRequiredView(source, R.id.tv_back_icon, "method 'onClick'");
      viewTvBackIcon = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // Passing p0 lets onClick switch on the view id to tell the two buttons apart.
          target.onClick(p0);
        }
      });
      view = Utils.findRequiredView(source, R.id.tv_start_now_submit, "method 'onClick'");
      viewTvStartNowSubmit = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }

    @Override
    public void unbind() {
      WarrantyRenewalAuthenticationCompleteActivity target = this.target;
      // target is null after the first unbind, so a second call fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      target.statusBarView = null;

      viewTvBackIcon.setOnClickListener(null);
      viewTvBackIcon = null;
      viewTvStartNowSubmit.setOnClickListener(null);
      viewTvStartNowSubmit = null;
    }
  }
