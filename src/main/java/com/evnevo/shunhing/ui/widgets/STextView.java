package com.evnevo.shunhing.ui.widgets;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * The project's text view. Screens use it for labels and for the small icon glyphs (back, arrows,
 * check boxes) whose text comes from the icon_* strings.
 */
public class STextView extends AppCompatTextView {

    public STextView(Context context) {
        super(context);
    }

    public STextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public STextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
