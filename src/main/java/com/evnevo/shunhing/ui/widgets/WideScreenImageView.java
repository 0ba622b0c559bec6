/*
 * An image view whose height is always measured as nine sixteenths of its width and whose pixels
 * can be masked to a rounded rectangle. initAttributes reads the shape type and corner radius and
 * prepares a DST_IN paint. onLayout builds or resizes the mask shape when the size changes. onDraw
 * draws the image and then the shape over it, so only the pixels under the shape remain.
 */
package com.evnevo.shunhing.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.shapes.RoundRectShape;
import android.graphics.drawable.shapes.Shape;
import android.os.Build;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;

import com.evnevo.shunhing.R;
import com.evnevo.shunhing.util.Logger;

import java.util.Arrays;

public class WideScreenImageView extends AppCompatImageView {


    /**
     * With 0 the image is drawn unmasked, 1 masks with the fixed corner radius and 2 derives the
     * radius from the size; any other value behaves like 0.
     */
    private int shapeType = 0;
    private float cornerRadius = 0;
    private Shape shape;
    private Paint paint;

    public WideScreenImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public WideScreenImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(attrs);
    }

    private void initAttributes(AttributeSet attrs) {
        // A hardware layer gives the view its own buffer, so DST_IN blends against the image alone
        // rather than what lies beneath the view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            setLayerType(View.LAYER_TYPE_HARDWARE, null);
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ShapedImageView);
            // Indexes 1 and 0 are positions in the styleable array, so reordering its attributes
            // changes which value lands in each field.
            shapeType = a.getInt(1, 0);
            cornerRadius = a.getDimension(0, 0);
            a.recycle();
        }
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setColor(Color.BLACK);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        if (changed) {
            switch (shapeType) {
                case 2:
                    // Half the shorter side, e.g. 200 by 120 gives 60, makes a circle for a square
                    // view and a pill shape otherwise.
                    cornerRadius = Math.min(getWidth(), getHeight()) / 2.0f;
                    break;
            }

            // The shape is built on the first changed layout, and rebuilt for type 2 so its
            // radius follows the new size. Otherwise later layouts just resize it.
            if (shape == null || shapeType == 2) {
                float[] radii = new float[8];
                Arrays.fill(radii, cornerRadius);
                shape = new RoundRectShape(radii, null, null);
            }

            shape.resize(getWidth(), getHeight());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = canvas.getSaveCount();
        canvas.save();
        super.onDraw(canvas);

        switch (shapeType) {
            case 1:
            case 2:
                if (shape != null) {
                    // With DST_IN the black paint keeps the image only where the shape covers it,
                    // leaving the corners transparent.
                    shape.draw(canvas, paint);
                }
                break;
        }

        canvas.restoreToCount(count);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the width comes from the parent; with an unspecified width spec getDefaultSize
        // returns 0, so the view is measured 0 by 0.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
                getDefaultSize(0, heightMeasureSpec));
        int ratioWidth = 16;
        int ratioHeight = 9;
        int childWidthSize = getMeasuredWidth();
        // For a width of 1080 the height becomes 1080 * 9 / 16 = 607, as integer division drops
        // the half pixel.
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize, MeasureSpec.EXACTLY);
        // height follows the width in a 16:9 ratio
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize * ratioHeight / ratioWidth, MeasureSpec.EXACTLY);
        Logger.logWarn("WideScreenImage", "width:" + widthMeasureSpec + " height:" + heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

}
