/*
 * Fills a fixed six-card layout with two lift names per training day, chosen by the program key
 * passed to the constructor, and closes when the cancel button is pressed. onCreate first binds
 * every card and text view, then runs the one fill method whose key matches. Each fill method
 * writes into those bound views and hides the cards its program has no day for. A key matching
 * none of the five literals leaves the layout's own text and all six cards as they are.
 */
package com.telvevan.nsuns531program;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

//Dialog previewing the main lifts of each day for the given program
public class DialogPreviewProgram extends Dialog implements android.view.View.OnClickListener {


    Activity activity;

    Context mContext;

    /**
     * Program key compared in onCreate against "4dayOhp", "4day", "5day", "6daysquat" and
     * "6daydead"; matching is exact and case-sensitive.
     */
    String program;

    /**
     * One card per day; the four- and five-day fill methods hide the trailing cards with View.GONE
     * so they take no space.
     */
    CardView mDay1,mDay2,mDay3,mDay4,mDay5,mDay6;

    /**
     * T1 holds the first lift of a day and T2 the second, e.g. mDay2T1 and mDay2T2 for day two.
     */
    TextView mDay1T1,mDay2T1,mDay3T1,mDay4T1,mDay5T1,mDay6T1,
            mDay1T2,mDay2T2,mDay3T2,mDay4T2,mDay5T2,mDay6T2;

    Button mCancel;

    public DialogPreviewProgram(Activity a, String program) {
        super(a);
        this.activity = a;
        this.program = program;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_preview_program);

        mContext = getContext();

        // Widen the dialog to the screen while letting its height follow the content, which
        // shrinks when day cards are hidden.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);

        mDay1 = (CardView) findViewById(R.id.day1_parent);
        mDay2 = (CardView) findViewById(R.id.day2_parent);
        mDay3 = (CardView) findViewById(R.id.day3_parent);
        mDay4 = (CardView) findViewById(R.id.day4_parent);
        mDay5 = (CardView) findViewById(R.id.day5_parent);
        mDay6 = (CardView) findViewById(R.id.day6_parent);

        mDay1T1 = (TextView) findViewById(R.id.day1_t1);
        mDay2T1 = (TextView) findViewById(R.id.day2_t1);
        mDay3T1 = (TextView) findViewById(R.id.day3_t1);
        mDay4T1 = (TextView) findViewById(R.id.day4_t1);
        mDay5T1 = (TextView) findViewById(R.id.day5_t1);
        mDay6T1 = (TextView) findViewById(R.id.day6_t1);

        mDay1T2 = (TextView) findViewById(R.id.day1_t2);
        mDay2T2 = (TextView) findViewById(R.id.day2_t2);
        mDay3T2 = (TextView) findViewById(R.id.day3_t2);
        mDay4T2 = (TextView) findViewById(R.id.day4_t2);
        mDay5T2 = (TextView) findViewById(R.id.day5_t2);
        mDay6T2 = (TextView) findViewById(R.id.day6_t2);

        mCancel = (Button) findViewById(R.id.cancel);
        mCancel.setOnClickListener(this);

        // These checks must stay after every findViewById above, because each fill method writes
        // straight into the bound fields. They are separate ifs, but the five keys differ, so at
        // most one runs.
        if(program.equals("4dayOhp")){
            fourdayOhp();
        }

        if(program.equals("4day")){
            fourday();
        }

        if(program.equals("5day")){
            fiveday();
        }

        if(program.equals("6daysquat")){
            sixdaysquat();
        }

        if(program.equals("6daydead")){
            sixdaydead();
        }

    }

    @Override
    public void onClick(View v) {

        if(v.getId() == R.id.cancel){
            dismiss();
        }

    }


    /**
     * Four-day layout with Bench Press leading day 1; days 5 and 6 are hidden.
     */
    public void fourday(){
        mDay1T1.setText("Bench Press");
        mDay1T2.setText("Overhead Press");

        mDay2T1.setText("Back Squat");
        mDay2T2.setText("Sumo Deadlift");

        mDay3T1.setText("Bench Press");
        mDay3T2.setText("Close Grip Bench Press");

        mDay4T1.setText("Deadlift");
        mDay4T2.setText("Front Squat");

        mDay5.setVisibility(View.GONE);
        mDay6.setVisibility(View.GONE);
    }

    /**
     * Same four days as fourday except that day 1 swaps its lifts so Overhead Press comes first.
     */
    public void fourdayOhp(){
        mDay1T1.setText("Overhead Press");
        mDay1T2.setText("Bench Press");

        mDay2T1.setText("Back Squat");
        mDay2T2.setText("Sumo Deadlift");

        mDay3T1.setText("Bench Press");
        mDay3T2.setText("Close Grip Bench Press");

        mDay4T1.setText("Deadlift");
        mDay4T2.setText("Front Squat");

        mDay5.setVisibility(View.GONE);
        mDay6.setVisibility(View.GONE);
    }

    /**
     * Adds an Overhead Press / Incline Bench Press day as day 3 and moves the close-grip bench day
     * to day 5; only day 6 is hidden.
     */
    public void fiveday(){
        mDay1T1.setText("Bench Press");
        mDay1T2.setText("Overhead Press");

        mDay2T1.setText("Back Squat");
        mDay2T2.setText("Sumo Deadlift");

        mDay3T1.setText("Overhead Press");
        mDay3T2.setText("Incline Bench Press");

        mDay4T1.setText("Deadlift");
        mDay4T2.setText("Front Squat");

        mDay5T1.setText("Bench Press");
        mDay5T2.setText("Close Grip Bench Press");

        mDay6.setVisibility(View.GONE);
    }

    /**
     * Days 2 and 6 are both Deadlift / Front Squat, with the squat day on day 4. No card is
     * hidden, so all six stay visible.
     */
    public void sixdaydead(){
        mDay1T1.setText("Bench Press");
        mDay1T2.setText("Overhead Press");

        mDay2T1.setText("Deadlift");
        mDay2T2.setText("Front Squat");

        mDay3T1.setText("Overhead Press");
        mDay3T2.setText("Incline Bench Press");

        mDay4T1.setText("Back Squat");
        mDay4T2.setText("Sumo Deadlift");

        mDay5T1.setText("Bench Press");
        mDay5T2.setText("Close Grip Bench Press");

        mDay6T1.setText("Deadlift");
        mDay6T2.setText("Front Squat");
    }

    /**
     * Same first five days as fiveday, with day 6 repeating Back Squat / Sumo Deadlift; all six
     * cards stay visible.
     */
    public void sixdaysquat(){
        mDay1T1.setText("Bench Press");
        mDay1T2.setText("Overhead Press");

        mDay2T1.setText("Back Squat");
        mDay2T2.setText("Sumo Deadlift");

        mDay3T1.setText("Overhead Press");
        mDay3T2.setText("Incline Bench Press");

        mDay4T1.setText("Deadlift");
        mDay4T2.setText("Front Squat");

        mDay5T1.setText("Bench Press");
        mDay5T2.setText("Close Grip Bench Press");

        mDay6T1.setText("Back Squat");
        mDay6T2.setText("Sumo Deadlift");
    }

}
