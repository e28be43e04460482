/*
 * Stand-in for the calendar view library's DayView (com.imanoweb.calendarview), which no registry
 * serves: a plain replacement written from this app's callers. One day of the month grid,
 * showing its day number.
 */
package com.imanoweb.calendarview;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

public class DayView extends TextView {

    private final Date date;

    public DayView(Context context, Date date) {
        super(context);
        this.date = date;
        Calendar day = Calendar.getInstance();
        day.setTime(date);
        setText(String.valueOf(day.get(Calendar.DAY_OF_MONTH)));
        setGravity(Gravity.CENTER);
    }

    public Date getDate() {
        return date;
    }
}
