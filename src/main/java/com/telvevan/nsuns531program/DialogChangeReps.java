/*
 * Shows one button per training day and opens a DialogChangeRepsDay for the tapped day, passing
 * that day's number from 1 to 6. The stored day count hides the buttons for days that do not
 * exist. This menu stays open while the per-day dialog is shown.
 */
package com.telvevan.nsuns531program;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

public class DialogChangeReps extends Dialog implements
        View.OnClickListener {

    Activity c;
    Context mContext;
    Button day1;
    Button day2;
    Button day3;
    Button day4;
    Button day5;
    Button day6;
    /**
     * Stored day count, 0 when absent; it is used only to hide buttons.
     */
    int numDays;
    Button mCancel;

    public DialogChangeReps(Activity activity) {

        super(activity);
        c = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_change_reps);
        mContext = getContext();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
        // Reads the same num_days preference key that the exercise dialog uses.
        numDays = PreferenceManager.getDefaultSharedPreferences(mContext).getInt("num_days", 0);

        day1 = (Button) findViewById(R.id.day1);
        day2 = (Button) findViewById(R.id.day2);
        day3 = (Button) findViewById(R.id.day3);
        day4 = (Button) findViewById(R.id.day4);
        day5 = (Button) findViewById(R.id.day5);
        day6 = (Button) findViewById(R.id.day6);

        day1.setOnClickListener(this);
        day2.setOnClickListener(this);
        day3.setOnClickListener(this);
        day4.setOnClickListener(this);
        day5.setOnClickListener(this);
        day6.setOnClickListener(this);

        // With numDays 4 or less, both extra days are hidden. With 5, only the next check applies
        // and hides day 6, so day 5 stays visible.
        if (numDays < 5) {
            day6.setVisibility(View.GONE);
            day5.setVisibility(View.GONE);
        }
        if (numDays < 6) {
            day6.setVisibility(View.GONE);
        }
        mCancel = (Button) findViewById(R.id.cancel);
        mCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cancel) {
            dismiss();
        }
        if (v.getId() == R.id.day1) {
            // Built from the activity rather than mContext; the second argument is the day number.
            DialogChangeRepsDay mDialog = new DialogChangeRepsDay(c,1);
            mDialog.show();
        }
        if (v.getId() == R.id.day2) {
            DialogChangeRepsDay mDialog = new DialogChangeRepsDay(c,2);
            mDialog.show();
        }
        if (v.getId() == R.id.day3) {
            DialogChangeRepsDay mDialog = new DialogChangeRepsDay(c,3);
            mDialog.show();
        }
        if (v.getId() == R.id.day4) {
            DialogChangeRepsDay mDialog = new DialogChangeRepsDay(c,4);
            mDialog.show();
        }
        if (v.getId() == R.id.day5) {
            DialogChangeRepsDay mDialog = new DialogChangeRepsDay(c,5);
            mDialog.show();
        }
        if (v.getId() == R.id.day6) {
            DialogChangeRepsDay mDialog = new DialogChangeRepsDay(c, 6);
            mDialog.show();
        }
    }
}
