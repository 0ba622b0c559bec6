/*
 * Draws a countdown ring: a grey full circle, a red arc covering progress out of max of one turn,
 * and the progress number in the centre. setMax and setProgress store the value and call
 * invalidate, so onDraw repaints from the current fields. setProgress also notifies the listener
 * whenever it is given 0. The paints are built once in the constructor and reused, and onDraw
 * reuses one oval.
 */
package com.evnevo.shunhing.ui.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.evnevo.shunhing.R;

/**
 * The ring of the SMS code countdown. The red arc is progress out of max, and the number in the
 * middle is the progress itself (the seconds left). The listener hears when the progress reaches
 * 0.
 */
public class RingProgressBar extends View {
    /**
     * Divisor of the arc's sweep; onDraw skips the arc when this is 0 or less.
     */
    private int max = 100;
    /**
     * Sets both the arc's share and the number drawn, so 30 of a max of 60 shows a half ring
     * labelled 30.
     */
    private int progress = 0;
    private OnProgressListener onProgressListener;

    /**
     * Stroke width of both the grey ring and the red arc, 3dp in pixels. onDraw also pulls the
     * radius in by it.
     */
    private float ringWidth;
    private Paint ringPaint;
    private Paint progressPaint;
    private Paint textPaint;
    /**
     * Reused by every onDraw, so drawing allocates no rectangle.
     */
    private final RectF oval = new RectF();

    public RingProgressBar(Context context) {
        this(context, null);
    }

    public RingProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RingProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ringWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());

        ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(ringWidth);
        ringPaint.setColor(getResources().getColor(R.color.c_bbbbbb));

        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(ringWidth);
        progressPaint.setColor(getResources().getColor(R.color.brightRed));

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(getResources().getColor(R.color.black));
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
        // Tests the new value, so each call with 0 notifies again, including repeats. The repaint
        // is requested first, then onProgressComplete and onComplete are called in that order.
        if (progress == 0 && onProgressListener != null) {
            onProgressListener.onProgressComplete();
            onProgressListener.onComplete();
        }
    }

    public void setOnProgressListener(OnProgressListener onProgressListener) {
        this.onProgressListener = onProgressListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The smaller side of the padded area, so the ring fits inside a view that is not square.
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        // The stroke is centred on the path, so subtracting the full width leaves a margin. With a
        // 60px content area and a 6px ring, r is 27 and the outer edge sits at 30.
        float r = size / 2f - ringWidth;
        oval.set(cx - r, cy - r, cx + r, cy + r);
        canvas.drawCircle(cx, cy, r, ringPaint);
        // The sweep is 360 * progress / max in float, so 15 of 60 gives 90 degrees.
        if (max > 0) {
            // Starts at twelve o'clock and runs clockwise.
            canvas.drawArc(oval, -90, 360f * progress / max, false, progressPaint);
        }
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Ascent is negative, so subtracting half of ascent plus descent moves the baseline down
        // and centres the digits on cy.
        canvas.drawText(String.valueOf(progress), cx, cy - (fm.ascent + fm.descent) / 2f, textPaint);
    }

    /**
     * The two SMS screens name the callback differently; both are called when the progress
     * reaches 0, and a screen overrides the one it uses.
     */
    public interface OnProgressListener {
        /**
         * The empty default bodies let a screen override only the callback it uses.
         */
        default void onProgressComplete() {
        }

        default void onComplete() {
        }
    }
}
