package com.evnevo.shunhing.ui.widgets.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;

/**
 * A recycler view with pull-to-refresh and load-more. Pulling down at the top of the list drags
 * it down; letting go past the threshold calls onRefresh, and no other refresh starts until
 * refreshComplete(). Reaching the last item calls onLoadMore when load-more is on.
 */
public class XRecyclerView extends RecyclerView {
    private static final float DRAG_RATE = 2f;

    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean isRefreshing = false;
    private LoadingListener loadingListener;
    private float lastY = -1;
    private float pullDistance = 0;
    private float refreshThreshold;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        refreshThreshold = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    /**
     * Ends the refresh that a pull started, so the next pull can refresh again.
     */
    public void refreshComplete() {
        isRefreshing = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // The down event may have gone to an item, so the first move sets the start point.
        if (lastY == -1) {
            lastY = e.getRawY();
        }
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = e.getRawY() - lastY;
                lastY = e.getRawY();
                if (pullRefreshEnabled && !isRefreshing && !canScrollVertically(-1)
                        && (deltaY > 0 || pullDistance > 0)) {
                    pullDistance = Math.max(0, pullDistance + deltaY / DRAG_RATE);
                    setTranslationY(pullDistance);
                    return true;
                }
                break;
            default:
                lastY = -1;
                if (pullDistance >= refreshThreshold && e.getAction() == MotionEvent.ACTION_UP
                        && loadingListener != null) {
                    isRefreshing = true;
                    loadingListener.onRefresh();
                }
                pullDistance = 0;
                setTranslationY(0);
                break;
        }
        return super.onTouchEvent(e);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE && loadingMoreEnabled && loadingListener != null
                && getAdapter() != null && getLayoutManager() instanceof LinearLayoutManager) {
            int lastVisible = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
            if (lastVisible >= getAdapter().getItemCount() - 1) {
                loadingListener.onLoadMore();
            }
        }
    }

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }
}
