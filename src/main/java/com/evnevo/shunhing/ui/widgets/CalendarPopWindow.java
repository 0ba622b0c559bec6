/*
 * Reacts to date picks in a calendar view by filling three text views with month and day, year and
 * lunar text. Only for clicks, it also passes the pick to a result callback as a zero-padded
 * yyyy-MM-dd string. That string is built by joining the calendar's unpadded numbers, parsing them
 * strictly with parseDate and reformatting them with formatDate.
 */
package com.evnevo.shunhing.ui.widgets;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.evnevo.shunhing.ui.callback.ResultCallback;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CalendarPopWindow extends PopupWindow implements CalendarView.OnDateSelectedListener {
    private TextView yearText;
    private TextView lunarText;
    private TextView monthDayText;
    private int selectedYear;
    private ResultCallback selectListener;

    @Override
    public void onDateSelected(Calendar calendar, boolean isClick) {
        lunarText.setVisibility(View.VISIBLE);
        yearText.setVisibility(View.VISIBLE);
        monthDayText.setText(calendar.getMonth() + "月" + calendar.getDay() + "日");

        yearText.setText(String.valueOf(calendar.getYear()));
        lunarText.setText(calendar.getLunar());


        selectedYear = calendar.getYear();
        // Month and day are unpadded here, so month 3 and day 7 give "<year>-3-7"; the parse and
        // format below turn that into "<year>-03-07".
        String day = calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay();
        String purchaseDate = "";
        try {
            purchaseDate = formatDate(parseDate(day), "yyyy-MM-dd");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If parsing failed, purchaseDate is still empty and the callback receives that empty
        // string.
        if (isClick && selectListener != null) {
            selectListener.onResult(isClick, purchaseDate.toString().trim());
        }


    }


    /**
     * Strict parsing rejects out-of-range fields such as month 13 instead of rolling them over;
     * the result is a java.sql.Date with the same millisecond value.
     */
    public Date parseDate(String dateString) throws ParseException {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        formatter.setLenient(false);
        Date parsed = formatter.parse(dateString);
        return new java.sql.Date(parsed.getTime());
    }

    public String formatDate(Date date, String newFormat) {
        SimpleDateFormat sdfSource = new SimpleDateFormat(newFormat);
        return sdfSource.format(date);
    }
}
