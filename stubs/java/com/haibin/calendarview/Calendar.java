// Stands in for the CalendarView library's Calendar (a selected day; no registry serves it).
// Plain stand-in, own code: only the getters ui/widgets/CalendarPopWindow reads. Nothing in the
// app creates the calendar popup.
package com.haibin.calendarview;

public class Calendar {

    private int year;
    private int month;
    private int day;
    private String lunar;

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    public String getLunar() {
        return lunar;
    }
}
