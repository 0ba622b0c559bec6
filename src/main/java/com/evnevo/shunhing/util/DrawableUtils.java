/*
 * Builds rounded-rectangle GradientDrawables from colours and dp sizes, and sets a drawable as a
 * view's background. The builder's setters return the builder, so calls can be chained. build
 * converts dp to pixels with the density read at construction, and each call makes a new drawable
 * from the current values.
 */
package com.evnevo.shunhing.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * Builds plain shape backgrounds in code.
 */
public class DrawableUtils {

    public static void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }

    /**
     * A rectangle with a fill, a stroke and rounded corners. Radius and stroke width are in dp.
     */
    public static class DrawableBuilder {

        /**
         * Read once, so a builder keeps the density of the context it was made with.
         */
        private final float density;
        private int fillColor;
        private int strokeColor;
        private float strokeWidth;
        /**
         * Any field left unset stays 0, giving a zero-width stroke or square corners.
         */
        private float cornerRadius;

        public DrawableBuilder(Context context) {
            density = context.getResources().getDisplayMetrics().density;
        }

        public DrawableBuilder setFillColor(int fillColor) {
            this.fillColor = fillColor;
            return this;
        }

        public DrawableBuilder setStrokeColor(int strokeColor) {
            this.strokeColor = strokeColor;
            return this;
        }

        public DrawableBuilder setStrokeWidth(float strokeWidth) {
            this.strokeWidth = strokeWidth;
            return this;
        }

        public DrawableBuilder setCornerRadius(float cornerRadius) {
            this.cornerRadius = cornerRadius;
            return this;
        }

        public Drawable build() {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.RECTANGLE);
            drawable.setColor(fillColor);
            // Rounded to the nearest pixel: 1dp at density 1.5 gives 1.5 + 0.5 = 2px.
            drawable.setStroke((int) (strokeWidth * density + 0.5f), strokeColor);
            // The corner radius is scaled but left as a float, not rounded.
            drawable.setCornerRadius(cornerRadius * density);
            return drawable;
        }
    }
}
