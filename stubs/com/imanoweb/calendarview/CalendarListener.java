/*
 * Stand-in for the calendar view library's CalendarListener (com.imanoweb.calendarview), which
 * no registry serves: a plain replacement written from this app's callers.
 */
package com.imanoweb.calendarview;

import java.util.Date;

public interface CalendarListener {

    // a day was tapped
    void onDateSelected(Date date);

    // the previous or next month is shown; date is its first day
    void onMonthChanged(Date date);
}
