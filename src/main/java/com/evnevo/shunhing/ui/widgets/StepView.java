/*
 * Draws a row of numbered circles joined by lines, one per step. The counts come from the styled
 * attributes in the constructor, with defaults of 4 and 0, and the setters change them and
 * repaint. onMeasure asks for the height of one circle plus a stroke. onDraw spaces the centres
 * evenly between the padded edges and draws the lines first, then the circles and numbers over
 * them. Each paint is shared, so it is recoloured and restyled for every step while drawing.
 */
package com.evnevo.shunhing.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.evnevo.shunhing.R;

/**
 * The step indicator at the top of the multi-page flows: numbered circles joined by a line. Steps
 * up to completeStep are filled red, the rest are grey outlines. Both counts come from the layout
 * (totalStep, completeStep) or from the setters.
 */
public class StepView extends View {
    /**
     * These defaults stand when the layout omits the attributes or the view is built in code.
     */
    private int totalStep = 4;
    private int completeStep = 0;

    private float radius;
    private float lineWidth;
    private int doneColor;
    private int todoColor;
    private int numberColor;
    private Paint circlePaint;
    private Paint linePaint;
    private Paint textPaint;

    public StepView(Context context) {
        this(context, null);
    }

    public StepView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StepView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attrs is null when the one-argument constructor is used, so the defaults are kept.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StepView);
            totalStep = a.getInt(R.styleable.StepView_totalStep, totalStep);
            completeStep = a.getInt(R.styleable.StepView_completeStep, completeStep);
            // Values are read before recycle, because the TypedArray must not be used after it.
            a.recycle();
        }
        // A 12dp radius and a 2dp line, converted to pixels by dp.
        radius = dp(12);
        lineWidth = dp(2);
        doneColor = getResources().getColor(R.color.brightRed);
        todoColor = getResources().getColor(R.color.c_bbbbbb);
        numberColor = getResources().getColor(R.color.white);

        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setStrokeWidth(lineWidth);
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStrokeWidth(lineWidth);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
    }

    public void setTotalStep(int totalStep) {
        this.totalStep = totalStep;
        invalidate();
    }

    /**
     * Steps 1 to completeStep are drawn as done. Equal to the total, every step is done.
     */
    public void setCompleteStep(int completeStep) {
        this.completeStep = completeStep;
        invalidate();
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // One diameter plus one stroke plus vertical padding. At density 2 that is 48 + 4 = 52px
        // before padding, and resolveSize then applies the parent's exact or at-most limit.
        int height = (int) (radius * 2 + lineWidth) + getPaddingTop() + getPaddingBottom();
        // The width is whatever the parent offers, since the steps stretch to fill it.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Returns early so there is nothing to draw and the gap below never divides by zero.
        if (totalStep <= 0) {
            return;
        }
        // The first and last centres are inset by the radius plus a line width, so the outline
        // strokes stay inside the padding.
        float left = getPaddingLeft() + radius + lineWidth;
        float right = getWidth() - getPaddingRight() - radius - lineWidth;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        // One step sits in the middle; more steps spread evenly from left to right.
        float gap = totalStep > 1 ? (right - left) / (totalStep - 1) : 0;
        // A single step is centred in the whole view width.
        float startX = totalStep > 1 ? left : getWidth() / 2f;

        // The line into a step is red once that step is done.
        for (int i = 1; i < totalStep; i++) {
            linePaint.setColor(i < completeStep ? doneColor : todoColor);
            canvas.drawLine(startX + gap * (i - 1) + radius, cy, startX + gap * i - radius, cy, linePaint);
        }

        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float textY = cy - (fm.ascent + fm.descent) / 2f;
        for (int i = 0; i < totalStep; i++) {
            float cx = startX + gap * i;
            // A completeStep of 0 leaves every step undone, and a completeStep of totalStep or
            // more marks all of them done.
            boolean done = i < completeStep;
            if (done) {
                // Style and colour are set on every pass because the paint is shared; without
                // that, a step would inherit the previous step's look.
                circlePaint.setStyle(Paint.Style.FILL);
                circlePaint.setColor(doneColor);
                textPaint.setColor(numberColor);
            } else {
                circlePaint.setStyle(Paint.Style.STROKE);
                circlePaint.setColor(todoColor);
                textPaint.setColor(todoColor);
            }
            canvas.drawCircle(cx, cy, radius, circlePaint);
            // The labels count from 1, though i counts from 0.
            canvas.drawText(String.valueOf(i + 1), cx, textY, textPaint);
        }
    }
}
