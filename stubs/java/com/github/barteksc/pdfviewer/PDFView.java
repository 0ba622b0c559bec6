// Stands in for AndroidPdfViewer's PDFView (a PDF renderer; no registry serves it).
// Plain stand-in, own code: no page is rendered. load() checks that the file is a PDF (it exists
// and starts with "%PDF"), else reports onError; for a PDF it counts the page objects
// ("/Type /Page", not "/Pages"), reports page 0 of that count and draws a plain placeholder: a
// white page on grey with the file's name and page count.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Keeps a file's name and its count of page objects for onDraw to paint. fromFile returns a
 * Configurator that holds the listeners, and load() reads the whole file on the calling thread as
 * Latin-1 text, one char per byte, before checking and counting. recycle() clears both fields, so
 * onDraw paints nothing.
 */
public class PDFView extends View {

    private static final Pattern PAGE_OBJECT = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String fileName;
    private int pageCount;

    public PDFView(Context context) {
        this(context, null);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public void recycle() {
        fileName = null;
        pageCount = 0;
        invalidate();
    }

    private void show(File file, OnErrorListener onErrorListener, OnPageChangeListener onPageChangeListener) {
        String content;
        try {
            content = read(file);
        } catch (IOException e) {
            if (onErrorListener != null) {
                onErrorListener.onError(e);
            }
            return;
        }
        if (!content.startsWith("%PDF")) {
            if (onErrorListener != null) {
                onErrorListener.onError(new IOException("Not a PDF file: " + file));
            }
            return;
        }
        int count = 0;
        Matcher matcher = PAGE_OBJECT.matcher(content);
        while (matcher.find()) {
            count++;
        }
        fileName = file.getName();
        pageCount = count;
        invalidate();
        if (onPageChangeListener != null) {
            // Called once, with page 0. The library also calls it when the user moves between
            // pages, which this view cannot do.
            onPageChangeListener.onPageChanged(0, count);
        }
    }

    private static String read(File file) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("ISO-8859-1");
        } finally {
            in.close();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (fileName == null) {
            return;
        }
        canvas.drawColor(Color.LTGRAY);
        int margin = Math.min(getWidth(), getHeight()) / 10;
        paint.setColor(Color.WHITE);
        canvas.drawRect(margin, margin, getWidth() - margin, getHeight() - margin, paint);
        paint.setColor(Color.BLACK);
        float x = getWidth() / 2f;
        float y = getHeight() / 2f;
        canvas.drawText(fileName, x, y, paint);
        canvas.drawText(pageCount + (pageCount == 1 ? " page" : " pages"), x, y + paint.getTextSize() * 1.5f, paint);
    }

    public class Configurator {

        private final File file;
        private OnErrorListener onErrorListener;
        private OnPageChangeListener onPageChangeListener;

        private Configurator(File file) {
            this.file = file;
        }

        public Configurator onError(OnErrorListener onErrorListener) {
            this.onErrorListener = onErrorListener;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener onPageChangeListener) {
            this.onPageChangeListener = onPageChangeListener;
            return this;
        }

        public void load() {
            show(file, onErrorListener, onPageChangeListener);
        }
    }
}
