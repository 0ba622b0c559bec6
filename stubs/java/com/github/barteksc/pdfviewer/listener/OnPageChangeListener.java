// Stands in for AndroidPdfViewer's OnPageChangeListener (no registry serves the viewer). Own code.
package com.github.barteksc.pdfviewer.listener;

public interface OnPageChangeListener {

    void onPageChanged(int page, int pageCount);
}
