/*
 * Shows a month calendar, starting on Monday, in which each day that appears in the database
 * helper's list of unique set dates gets a highlighted background. Tapping a day hands its Date to
 * the registered DialogListener and closes the dialog; cancel just closes it. The list is loaded
 * once in onCreate, before the decorator is installed, and the decorator reads it each time a day
 * is drawn.
 */
package com.telvevan.nsuns531program;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.imanoweb.calendarview.CalendarListener;
import com.imanoweb.calendarview.CustomCalendarView;
import com.imanoweb.calendarview.DayDecorator;
import com.imanoweb.calendarview.DayView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DialogDatePicker extends Dialog implements android.view.View.OnClickListener {

    Activity activity;
    Button mAccept, mCancel;
    CustomCalendarView mCalender;
    Context mContext;
    ArrayList<String> mDatesList;
    PostsDatabaseHelper mHelper;
    DialogListener listener;

    /**
     * Callback that receives the chosen date; it is set through setListener.
     */
    public interface DialogListener {
        void DateSelected(Date selected);
    }

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    public DialogDatePicker(Activity a) {
        super(a);
        this.activity = a;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set the XML layout file for the dialog
        setContentView(R.layout.dialog_date_picker);

        mContext = getContext();

        mHelper = PostsDatabaseHelper.getInstance(mContext);

        // Set the width of the dialog
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);

        mCancel = (Button)findViewById(R.id.cancel);
        mCancel.setOnClickListener(this);

        mCalender = (CustomCalendarView)findViewById(R.id.calender);
        mHelper = PostsDatabaseHelper.getInstance(mContext);

        // The list must be loaded before refreshCalendar runs with the decorator below, since
        // decorate iterates mDatesList and would fail on null.
        FetchDates();

        Calendar currentCalendar = Calendar.getInstance(Locale.getDefault());

        mCalender.setFirstDayOfWeek(Calendar.MONDAY);
        mCalender.setShowOverflowDate(false);
        mCalender.refreshCalendar(currentCalendar);
        mCalender.setCalendarListener(new CalendarListener() {
            @Override
            public void onDateSelected(Date date) {
                // The listener is called without a null check, so setListener must have been
                // called before the user taps a day, or this throws NullPointerException.
                listener.DateSelected(date);
                dismiss();
            }

            @Override
            public void onMonthChanged(Date date) {

            }
        });

        List<DayDecorator> decorators = new ArrayList<>();
        decorators.add(new ColorDecorator());
        mCalender.setDecorators(decorators);
        // The second refresh redraws the month so that the newly set decorators are applied.
        mCalender.refreshCalendar(currentCalendar);
    }

    public void FetchDates(){
        mDatesList = new ArrayList<>();
        mDatesList = mHelper.FetchUnqiueSetDates();
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.cancel){
            dismiss();
        }
    }


    /**
     * Formats each drawn day as "dd/MM/yy" (two-digit day, month and year) and highlights it when
     * that exact string is in mDatesList. Stored dates must use the same pattern to match.
     */
    private class ColorDecorator implements DayDecorator {
        @Override
        public void decorate(DayView dayView) {
            // Without a locale argument, SimpleDateFormat uses the default locale.
            String viewDate = new SimpleDateFormat("dd/MM/yy").format(dayView.getDate());
            for(String date: mDatesList){
                if(viewDate.equals(date)){
                    dayView.setBackground(activity.getResources().getDrawable(R.drawable.calendar_decorator));
                }
            }
        }
    }
}
