// Stands in for the SmartRefreshLayout library's SmartRefreshLayout (no registry serves it).
// Working replacement, own code: wraps a ClassicsHeader child and a content child (a list). A
// downward drag on the content, while the content is at its top and refresh is enabled, pulls the
// header into view; released past the header's height it enters the refreshing state and calls
// the OnRefreshListener, and finishRefresh() ends it. The gesture is followed in
// dispatchTouchEvent, so a child list cannot take it away by disallowing interception.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.Date;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    /** The content follows the finger at half its speed. */
    private static final float DRAG_RATE = 0.5f;
    /** How long the "finished" label stays before the header closes. */
    private static final int FINISH_DELAY = 300;

    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = true;
    private OnRefreshListener mRefreshListener;
    private boolean mRefreshing;
    private boolean mDragging;
    private float mDownY;
    private int mOffset;
    private final int mTouchSlop;
    private final int mMinHeaderHeight;

    private final Runnable mCloseHeader = new Runnable() {
        @Override
        public void run() {
            if (!mRefreshing && !mDragging) {
                moveTo(0);
                showState(ClassicsHeader.REFRESH_HEADER_PULLDOWN);
            }
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mMinHeaderHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
                getResources().getDisplayMetrics());
    }

    public SmartRefreshLayout setEnableRefresh(boolean enable) {
        mEnableRefresh = enable;
        return this;
    }

    /** Kept for the callers; this replacement has no load-more footer. */
    public SmartRefreshLayout setEnableLoadMore(boolean enable) {
        mEnableLoadMore = enable;
        return this;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    @Override
    public void finishRefresh() {
        if (!mRefreshing) {
            return;
        }
        mRefreshing = false;
        showState(ClassicsHeader.REFRESH_HEADER_FINISH);
        ClassicsHeader header = getHeader();
        if (header != null) {
            header.setLastTime(new Date());
        }
        removeCallbacks(mCloseHeader);
        postDelayed(mCloseHeader, FINISH_DELAY);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (!mEnableRefresh || mRefreshing) {
            mDragging = false;
            return super.dispatchTouchEvent(e);
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = e.getY();
                mDragging = false;
                super.dispatchTouchEvent(e);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    if (canContentScrollUp()) {
                        // The list is still scrolling back to its top: the pull starts from here.
                        mDownY = e.getY();
                    } else if (e.getY() - mDownY > mTouchSlop) {
                        mDragging = true;
                        removeCallbacks(mCloseHeader);
                        // The children lose the gesture; from here on it is the pull's.
                        MotionEvent cancel = MotionEvent.obtain(e);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    }
                }
                if (mDragging) {
                    dragTo(e.getY());
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    dragTo(e.getY());
                    if (e.getActionMasked() == MotionEvent.ACTION_UP && mOffset >= getThreshold()) {
                        startRefresh();
                    } else {
                        moveTo(0);
                        showState(ClassicsHeader.REFRESH_HEADER_PULLDOWN);
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(e);
    }

    private void dragTo(float y) {
        int offset = (int) ((y - mDownY - mTouchSlop) * DRAG_RATE);
        moveTo(Math.max(0, offset));
        showState(mOffset >= getThreshold()
                ? ClassicsHeader.REFRESH_HEADER_RELEASE : ClassicsHeader.REFRESH_HEADER_PULLDOWN);
    }

    private void startRefresh() {
        mRefreshing = true;
        moveTo(getThreshold());
        showState(ClassicsHeader.REFRESH_HEADER_REFRESHING);
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    private void moveTo(int offset) {
        mOffset = offset;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(offset);
        }
    }

    private void showState(String label) {
        ClassicsHeader header = getHeader();
        if (header != null) {
            header.setStateText(label);
        }
    }

    private int getThreshold() {
        ClassicsHeader header = getHeader();
        int height = header == null ? 0 : header.getMeasuredHeight();
        return Math.max(height, mMinHeaderHeight);
    }

    private ClassicsHeader getHeader() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof ClassicsHeader) {
                return (ClassicsHeader) getChildAt(i);
            }
        }
        return null;
    }

    private boolean canContentScrollUp() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!(child instanceof ClassicsHeader) && canScrollUp(child)) {
                return true;
            }
        }
        return false;
    }

    private static boolean canScrollUp(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(-1)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScrollUp(group.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        ClassicsHeader header = getHeader();
        if (header != null) {
            // The header keeps its own height, whatever its layout params say.
            header.measure(MeasureSpec.makeMeasureSpec(
                    getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        ClassicsHeader header = getHeader();
        if (header != null) {
            // The header sits just above the top edge and comes into view as the content is pulled.
            int headerLeft = getPaddingLeft();
            int headerBottom = getPaddingTop();
            header.layout(headerLeft, headerBottom - header.getMeasuredHeight(),
                    headerLeft + header.getMeasuredWidth(), headerBottom);
        }
    }
}
