// Stands in for AndroidPdfViewer's OnErrorListener (no registry serves the viewer). Own code.
package com.github.barteksc.pdfviewer.listener;

public interface OnErrorListener {

    void onError(Throwable t);
}
