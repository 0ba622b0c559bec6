/*
 * Connects ChangeMobileNoVerCodeActivity's view fields and click handler to its inflated layout.
 * The constructor looks up each required view by id, casts it to the field's type and assigns it
 * to the target. It gives the three clickable views a debouncing listener that forwards to
 * target.onClick, and keeps those views so unbind can detach the listeners. unbind nulls the
 * fields and listeners and refuses a second call.
 */
package com.evnevo.shunhing.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnevo.shunhing.R;
import com.evnevo.shunhing.ui.widgets.RingProgressBar;
import com.evnevo.shunhing.ui.widgets.SEditText;

public class ChangeMobileNoVerCodeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses it to detect a repeated unbind.
   */
  private ChangeMobileNoVerCodeActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; the same holds for the two fields
   * below.
   */
  private View viewSmsOkSubmit;

  private View viewBackIcon;

  private View viewCancel;

  public ChangeMobileNoVerCodeActivity_ViewBinding(final ChangeMobileNoVerCodeActivity target,
      View source) {
    this.target = target;

    View view;
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.tvSmsCode = Utils.findRequiredViewAsType(source, R.id.tv_sms_code, "field 'tvSmsCode'", TextView.class);
    target.etSmsCode = Utils.findRequiredViewAsType(source, R.id.et_sms_code, "field 'etSmsCode'", SEditText.class);
    // A single lookup serves both the field and the click binding, so the failure message names
    // both.
    view = Utils.findRequiredView(source, R.id.tv_sms_ok_submit, "field 'tvSmsOkSubmit' and method 'onClick'");
    target.tvSmsOkSubmit = Utils.castView(view, R.id.tv_sms_ok_submit, "field 'tvSmsOkSubmit'", TextView.class);
    viewSmsOkSubmit = view;
    // The debouncing listener drops rapid repeated clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvChangeSmsCodePrompt = Utils.findRequiredViewAsType(source, R.id.tv_change_sms_code_prompt, "field 'tvChangeSmsCodePrompt'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", RingProgressBar.class);
    // The back icon and cancel views have no fields in the activity; they are looked up only to
    // attach the click handler.
    view = Utils.findRequiredView(source, R.id.tv_back_icon, "method 'onClick'");
    viewBackIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ChangeMobileNoVerCodeActivity target = this.target;
    // A second call throws because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBarView = null;
    target.tvSmsCode = null;
    target.etSmsCode = null;
    target.tvSmsOkSubmit = null;
    target.tvChangeSmsCodePrompt = null;
    target.progressBar = null;

    viewSmsOkSubmit.setOnClickListener(null);
    viewSmsOkSubmit = null;
    viewBackIcon.setOnClickListener(null);
    viewBackIcon = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
