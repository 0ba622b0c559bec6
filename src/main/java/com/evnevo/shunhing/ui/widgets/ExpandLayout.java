package com.evnevo.shunhing.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A section body that folds away under its header. Its children stack vertically. Collapsed means
 * GONE, so a caller that sets the visibility itself changes the same state.
 */
public class ExpandLayout extends LinearLayout {

    public ExpandLayout(Context context) {
        this(context, null);
    }

    public ExpandLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    /**
     * Sets the starting state of the section.
     */
    public void initExpand(boolean isExpand) {
        setExpanded(isExpand);
    }

    public void setExpanded(boolean isExpand) {
        setVisibility(isExpand ? VISIBLE : GONE);
    }

    /**
     * Opens a folded section and folds an open one.
     */
    public void toggle() {
        setExpanded(getVisibility() != VISIBLE);
    }

    public void toggleExpand() {
        toggle();
    }
}
