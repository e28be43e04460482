/*
 * Shows a month calendar in which each day that has a bodyweight entry gets a highlighted
 * background. Tapping a day reports that date to the registered DialogListener, together with
 * whether an entry already exists for it, and then closes the dialog. Matching is by string: each
 * day is formatted as dd/MM/yy and compared against the list returned by FetchAllBodyweightDates,
 * so stored dates only match if they use that same format. setListener has to be called before the
 * user can tap a day, because the selection callback calls the listener directly.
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

public class DialogDatePickerBodyweight extends Dialog implements
        View.OnClickListener {
    Activity c;
    Button mAccept;
    Button mCancel;
    CustomCalendarView mCalender;
    PostsDatabaseHelper mHelper;
    Context mContext;
    /**
     * Date strings loaded by FetchDates, shared by the selection callback and ColorDecorator.
     */
    ArrayList<String> mDatesList;
    DialogListener listener;

    public DialogDatePickerBodyweight(Activity a) {
        super(a);
        this.c = a;
    }

    public void setListener(DialogListener listener){
        this.listener=listener;
    }

    @Override
    public void onCreate(Bundle savedInstances) {
        super.onCreate(savedInstances);
        setContentView(R.layout.dialog_date_picker);
        mContext = getContext();

        mHelper = PostsDatabaseHelper.getInstance(mContext);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);

        mCancel = (Button) findViewById(R.id.cancel);

        mCancel.setOnClickListener(this);

        mCalender = (CustomCalendarView) findViewById(R.id.calender);

        mHelper = PostsDatabaseHelper.getInstance(mContext);

        // Runs before the decorator is attached and the calendar is redrawn, because
        // ColorDecorator reads mDatesList for every day it draws.
        FetchDates();

        Calendar currentCalendar=Calendar.getInstance(Locale.getDefault());

        // Weeks start on Monday, and days from the neighbouring months are not shown.
        mCalender.setFirstDayOfWeek(Calendar.MONDAY);

        mCalender.setShowOverflowDate(false);

        mCalender.refreshCalendar(currentCalendar);

        mCalender.setCalendarListener(new CalendarListener() {
            @Override
            public void onDateSelected(Date date) {
                // Formats the date as a two-digit day, month and year separated by slashes, which
                // is the only form that can equal an entry in mDatesList.
                String d=new SimpleDateFormat("dd/MM/yy").format(date);

                Boolean present=false;

                // tell the listener whether a bodyweight entry already exists for the date
                for(String s : mDatesList){
                    if(d.equals(s)){
                        listener.DateSelected(date, true);
                        dismiss();
                        present=true;
                    }
                }
                // No entry matched, so the listener is told the date is new.
                if(!present) {
                    listener.DateSelected(date, false);
                }

                dismiss();
            }

            @Override
            public void onMonthChanged(Date date) {

            }
        });

        List<DayDecorator> decorators=new ArrayList<>();

        decorators.add(new ColorDecorator());

        mCalender.setDecorators(decorators);

        // Redraws the calendar a second time so the decorators set just above are applied to the
        // days; the first refresh ran before any decorator existed.
        mCalender.refreshCalendar(currentCalendar);
    }


    public void FetchDates(){
        // This empty list is replaced at once by the database result.
        mDatesList=new ArrayList<String>();

        mDatesList=mHelper.FetchAllBodyweightDates();
    }

    @Override
    public void onClick(View v) {

        if(v.getId()==R.id.cancel){
            dismiss();
        }

    }

    // highlights the days that have a bodyweight entry
    private class ColorDecorator implements DayDecorator{

        @Override
        public void decorate(DayView dayView) {

            // Uses the same dd/MM/yy format as the selection handler, so a highlighted day is
            // exactly a day that reports present as true.
            String viewDate=new SimpleDateFormat("dd/MM/yy").format(dayView.getDate());

            for(String date : mDatesList){
                if(viewDate.equals(date)){
                    dayView.setBackground(c.getResources().getDrawable(R.drawable.calendar_decorator));
                }
            }

        }
    }

    /**
     * present is true when the selected date already has a bodyweight entry.
     */
    public static interface DialogListener{
        void DateSelected(Date date, Boolean present);
    }





}
