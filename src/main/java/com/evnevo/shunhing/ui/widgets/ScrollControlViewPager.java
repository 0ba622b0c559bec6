/*
 * A ViewPager whose paging by touch can be switched off through setCanScroll or the public
 * canScroll field.
 */
package com.evnevo.shunhing.ui.widgets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ScrollControlViewPager extends ViewPager {
    public boolean canScroll = true;

    public ScrollControlViewPager(Context context, AttributeSet attrs) {
        super(context,attrs);
    }

    public ScrollControlViewPager(Context context){
        this(context, (AttributeSet) null);
    }

    public void setCanScroll(boolean canScroll){
        this.canScroll = canScroll;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When disabled, the pager reports the touch as unhandled, so it does not swipe to another
        // page.
        if(!canScroll)return false;
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Not intercepting while disabled leaves touches to the child views of the current page.
        if(!canScroll)return false;
        return super.onInterceptTouchEvent(event);
    }
}
