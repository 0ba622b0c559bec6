// Stands in for the SmartRefreshLayout library's ClassicsHeader (no registry serves it).
// Working replacement, own code: the header row of SmartRefreshLayout. It shows the label of the
// current refresh state, read from the public static labels below (the app sets them), and, when
// enabled, the time of the last finished refresh.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ClassicsHeader extends LinearLayout {

    public static String REFRESH_HEADER_PULLDOWN = "Pull down to refresh";
    public static String REFRESH_HEADER_REFRESHING = "Refreshing...";
    public static String REFRESH_HEADER_LOADING = "Loading...";
    public static String REFRESH_HEADER_RELEASE = "Release to refresh";
    public static String REFRESH_HEADER_FINISH = "Refresh finished";
    public static String REFRESH_HEADER_FAILED = "Refresh failed";
    public static String REFRESH_HEADER_LASTTIME = "Last update";

    private TextView mTitleText;
    private TextView mLastTimeText;
    private boolean mEnableLastTime = true;
    private Date mLastTime;

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setMinimumHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
                getResources().getDisplayMetrics()));
        mTitleText = new TextView(context);
        mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mTitleText.setText(REFRESH_HEADER_PULLDOWN);
        addView(mTitleText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mLastTimeText = new TextView(context);
        mLastTimeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mLastTimeText.setVisibility(View.GONE);
        addView(mLastTimeText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public ClassicsHeader setEnableLastTime(boolean enable) {
        mEnableLastTime = enable;
        updateLastTime();
        return this;
    }

    /**
     * Shows the label of a state; SmartRefreshLayout passes one of the REFRESH_HEADER_* labels.
     */
    public void setStateText(String text) {
        mTitleText.setText(text);
    }

    /**
     * Called by SmartRefreshLayout when a refresh has finished.
     */
    public void setLastTime(Date time) {
        mLastTime = time;
        updateLastTime();
    }

    private void updateLastTime() {
        if (mEnableLastTime && mLastTime != null) {
            String time = new SimpleDateFormat("M-d HH:mm", Locale.getDefault()).format(mLastTime);
            mLastTimeText.setText(REFRESH_HEADER_LASTTIME + " " + time);
            mLastTimeText.setVisibility(View.VISIBLE);
        } else {
            mLastTimeText.setVisibility(View.GONE);
        }
    }
}
