// Stands in for the CalendarView library's CalendarView (no registry serves it).
// Plain stand-in, own code: only the listener interface ui/widgets/CalendarPopWindow implements.
// Nothing in the app creates the calendar popup, so no calendar is drawn.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class CalendarView extends View {

    public CalendarView(Context context) {
        super(context);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnDateSelectedListener {

        void onDateSelected(Calendar calendar, boolean isClick);
    }
}
