/*
 * Binds the email input, the error layout and the confirm view to ChangeCCEmailActivity, and sends
 * debounced clicks on confirm and on the back icon to their handlers. Both clickable views are
 * kept here so unbind can remove their listeners. unbind then nulls the activity's fields and may
 * run only once.
 */
package com.evnevo.shunhing.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnevo.shunhing.R;
import com.evnevo.shunhing.ui.widgets.SEditText;

public class ChangeCCEmailActivity_ViewBinding implements Unbinder {
  private ChangeCCEmailActivity target;

  private View tvConfirmView;

  private View tvBackIconView;

  public ChangeCCEmailActivity_ViewBinding(final ChangeCCEmailActivity target, View source) {
    this.target = target;

    View view;
    target.mEtEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'mEtEmail'", SEditText.class);
    target.mLayoutEmailError = Utils.findRequiredViewAsType(source, R.id.layoutEmailError, "field 'mLayoutEmailError'", LinearLayout.class);
    // tvConfirm is both a field and a click target, so it is found once, cast to TextView for the
    // field, and also kept in tvConfirmView for unbind.
    view = Utils.findRequiredView(source, R.id.tvConfirm, "field 'mTvConfirm' and method 'onMTvConfirmClicked'");
    target.mTvConfirm = Utils.castView(view, R.id.tvConfirm, "field 'mTvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMTvConfirmClicked();
      }
    });
    // The back icon has no field on the activity; only its click is bound, so tvBackIconView is
    // the sole reference to it.
    view = Utils.findRequiredView(source, R.id.tv_back_icon, "method 'onMTvBackIconClicked'");
    tvBackIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMTvBackIconClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ChangeCCEmailActivity target = this.target;
    // A repeated unbind throws instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtEmail = null;
    target.mLayoutEmailError = null;
    target.mTvConfirm = null;

    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    tvBackIconView.setOnClickListener(null);
    tvBackIconView = null;
  }
}
