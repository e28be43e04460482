/*
 * Stand-in for the calendar view library's CustomCalendarView (com.imanoweb.calendarview), which
 * no registry serves: a plain replacement written from this app's callers. It shows one month: a
 * title with buttons to the previous and next month, the names of the week days, and a DayView
 * for each day in rows of weeks starting on the first day of the week. Every DayView goes through
 * the decorators, and a tap on one reports its date to the CalendarListener.
 */
package com.imanoweb.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CustomCalendarView extends LinearLayout {

    Calendar mMonth;
    int mFirstDayOfWeek = Calendar.SUNDAY;
    boolean mShowOverflowDate = true;
    CalendarListener mListener;
    List<DayDecorator> mDecorators = new ArrayList<>();
    TextView mTitle;
    LinearLayout mWeeks;

    public CustomCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER_VERTICAL);
        header.addView(monthButton("<", "Previous month", -1));
        mTitle = new TextView(context);
        mTitle.setGravity(Gravity.CENTER);
        mTitle.setTextSize(18);
        header.addView(mTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        header.addView(monthButton(">", "Next month", 1));
        addView(header);

        mWeeks = new LinearLayout(context);
        mWeeks.setOrientation(VERTICAL);
        addView(mWeeks);
        refreshCalendar(Calendar.getInstance(Locale.getDefault()));
    }

    private Button monthButton(String text, String description, final int months) {
        Button button = new Button(getContext());
        button.setText(text);
        button.setContentDescription(description);
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mMonth.add(Calendar.MONTH, months);
                refreshCalendar(mMonth);
                if (mListener != null) {
                    mListener.onMonthChanged(mMonth.getTime());
                }
            }
        });
        return button;
    }

    // takes effect at the next refreshCalendar
    public void setFirstDayOfWeek(int day) {
        mFirstDayOfWeek = day;
    }

    // whether the days of the months before and after fill the first and last week; takes effect
    // at the next refreshCalendar
    public void setShowOverflowDate(boolean show) {
        mShowOverflowDate = show;
    }

    public void setCalendarListener(CalendarListener listener) {
        mListener = listener;
    }

    // applied to every day at the next refreshCalendar
    public void setDecorators(List<DayDecorator> decorators) {
        mDecorators = decorators;
    }

    // Lays out the month that holds the given date.
    public void refreshCalendar(Calendar calendar) {
        mMonth = (Calendar) calendar.clone();
        mMonth.set(Calendar.DAY_OF_MONTH, 1);
        mMonth.set(Calendar.HOUR_OF_DAY, 0);
        mMonth.set(Calendar.MINUTE, 0);
        mMonth.set(Calendar.SECOND, 0);
        mMonth.set(Calendar.MILLISECOND, 0);
        mTitle.setText(new SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(mMonth.getTime()));

        Calendar day = (Calendar) mMonth.clone();
        day.add(Calendar.DAY_OF_MONTH, -((day.get(Calendar.DAY_OF_WEEK) - mFirstDayOfWeek + 7) % 7));
        mWeeks.removeAllViews();

        LinearLayout names = weekRow();
        SimpleDateFormat dayName = new SimpleDateFormat("EEE", Locale.getDefault());
        Calendar nameDay = (Calendar) day.clone();
        for (int i = 0; i < 7; i++) {
            TextView name = new TextView(getContext());
            name.setGravity(Gravity.CENTER);
            name.setText(dayName.format(nameDay.getTime()));
            names.addView(name, cellParams());
            nameDay.add(Calendar.DAY_OF_MONTH, 1);
        }

        // one row a week, up to the week that holds the month's last day
        do {
            LinearLayout week = weekRow();
            for (int i = 0; i < 7; i++) {
                boolean overflow = day.get(Calendar.MONTH) != mMonth.get(Calendar.MONTH);
                if (overflow && !mShowOverflowDate) {
                    week.addView(new View(getContext()), cellParams());
                } else {
                    week.addView(dayView(day.getTime(), overflow), cellParams());
                }
                day.add(Calendar.DAY_OF_MONTH, 1);
            }
        } while (day.get(Calendar.MONTH) == mMonth.get(Calendar.MONTH));
    }

    private DayView dayView(final Date date, boolean overflow) {
        DayView view = new DayView(getContext(), date);
        view.setTextColor(overflow ? Color.GRAY : Color.BLACK);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onDateSelected(date);
                }
            }
        });
        for (DayDecorator decorator : mDecorators) {
            decorator.decorate(view);
        }
        return view;
    }

    private LinearLayout weekRow() {
        LinearLayout row = new LinearLayout(getContext());
        mWeeks.addView(row);
        return row;
    }

    private LayoutParams cellParams() {
        return new LayoutParams(0, (int) (40 * getResources().getDisplayMetrics().density), 1);
    }
}
