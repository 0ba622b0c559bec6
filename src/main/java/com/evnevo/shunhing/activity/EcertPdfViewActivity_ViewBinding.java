/*
 * Connects EcertPdfViewActivity's status bar spacer, PDF view and page label to the inflated
 * layout and wires its two buttons. The back icon and the download button both get debouncing
 * listeners that forward to target.onClick(v), which tells them apart by view id. unbind nulls the
 * fields, detaches both listeners, and throws if it is called a second time.
 */
package com.evnevo.shunhing.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.github.barteksc.pdfviewer.PDFView;
import com.evnevo.shunhing.R;

public class EcertPdfViewActivity_ViewBinding implements Unbinder {
  private EcertPdfViewActivity target;

  /**
   * Both button views are kept only so unbind can remove their listeners.
   */
  private View backIconView;

  private View downloadView;

  public EcertPdfViewActivity_ViewBinding(final EcertPdfViewActivity target, View source) {
    this.target = target;

    View view;
    target.statusBarView = butterknife.internal.Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.pdfView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);
    target.mTvPageNum = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvPageNum, "field 'mTvPageNum'", TextView.class);
    // This view is bound for its click method only and has no matching field in the activity.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.tv_back_icon, "method 'onClick'");
    backIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @ Override
      public void doClick(
          View v) {
        target.onClick(v);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.tv_pdf_download, "method 'onClick'");
    downloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @ Override
      public void doClick(
          View v) {
        target.onClick(v);
      }
    });
  }

  @ Override
  public void unbind() {
    EcertPdfViewActivity target = this.target;
    // A second unbind fails here instead of reaching the null button views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBarView = null;
    target.pdfView = null;
    target.mTvPageNum = null;

    backIconView.setOnClickListener(null);
    backIconView = null;
    downloadView.setOnClickListener(null);
    downloadView = null;
  }
}
