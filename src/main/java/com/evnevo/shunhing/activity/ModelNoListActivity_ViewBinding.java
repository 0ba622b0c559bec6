/*
 * Connects ModelNoListActivity to its layout. The constructor finds each required view, casts it
 * into the activity's fields, and forwards clicks on the delete icon, Done and the back icon to
 * the activity. The clickable views are held here so unbind can remove their listeners and clear
 * the activity's fields; a second unbind throws.
 */
package com.evnevo.shunhing.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnevo.shunhing.R;
import com.evnevo.shunhing.ui.widgets.STextView;

public class ModelNoListActivity_ViewBinding implements Unbinder {
  private ModelNoListActivity target;

  private View viewDeleteIcon;

  private View viewDone;

  private View viewBackIcon;

  public ModelNoListActivity_ViewBinding(final ModelNoListActivity target, View source) {
    this.target = target;

    View view;
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.et_search_content_box, "field 'mEditText'", EditText.class);
    target.rvModelNoList = Utils.findRequiredViewAsType(source, R.id.rv_model_no_list, "field 'rvModelNoList'", RecyclerView.class);
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    // The delete icon is both a field and a click source. Its listener passes the clicked view so
    // onClick can switch on its id.
    view = Utils.findRequiredView(source, R.id.tv_delete_icon, "field 'tvDeleteIcon' and method 'onClick'");
    target.tvDeleteIcon = Utils.castView(view, R.id.tv_delete_icon, "field 'tvDeleteIcon'", STextView.class);
    viewDeleteIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDone, "field 'mTvDone' and method 'onViewClicked'");
    target.mTvDone = Utils.castView(view, R.id.tvDone, "field 'mTvDone'", TextView.class);
    viewDone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    // The back icon shares onClick with the delete icon and has no field in the activity.
    view = Utils.findRequiredView(source, R.id.tv_back_icon, "method 'onClick'");
    viewBackIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ModelNoListActivity target = this.target;
    // Nulling target first makes a repeated unbind fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditText = null;
    target.rvModelNoList = null;
    target.statusBarView = null;
    target.tvDeleteIcon = null;
    target.mTvDone = null;

    viewDeleteIcon.setOnClickListener(null);
    viewDeleteIcon = null;
    viewDone.setOnClickListener(null);
    viewDone = null;
    viewBackIcon.setOnClickListener(null);
    viewBackIcon = null;
  }
}
