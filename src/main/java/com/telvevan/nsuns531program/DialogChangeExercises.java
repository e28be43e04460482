/*
 * Lets the user pick two exercises, T1 and T2, for each training day, choosing from the primary
 * exercise names held in the database. onCreate loads those names into one adapter shared by
 * twelve spinners, then preselects each spinner from the current workout list. Each change is
 * copied into a per-spinner string field. Accept opens a warning dialog, and only its Accept
 * button writes the strings back through UpdateExercise(name, day, slot) and posts an
 * ExercisesChanged event. Days 5 and 6 are shown, preselected and saved only when the stored day
 * count reaches 5 and 6.
 */
package com.telvevan.nsuns531program;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class DialogChangeExercises extends Dialog implements
        View.OnClickListener {

    Activity c;
    Context mContext;
    Button mAccept;
    Button mCancel;
    TextView mHelp;
    Spinner t1d1;
    Spinner t1d2;
    Spinner t1d3;
    Spinner t1d4;
    Spinner t1d5;
    Spinner t1d6;
    Spinner t2d1;
    Spinner t2d2;
    Spinner t2d3;
    Spinner t2d4;
    Spinner t2d5;
    Spinner t2d6;
    /**
     * Chosen names, one per spinner, set only by the shared item listener and read by
     * saveSelections; t1 and t2 go to slots 1 and 2 of the day.
     */
    String t1d1s,t1d2s,t1d3s,t1d4s,t1d5s,t1d6s;
    String t2d1s,t2d2s,t2d3s,t2d4s,t2d5s,t2d6s;
    /**
     * Primary exercise names; because every spinner uses an adapter over this array, a spinner
     * position is also an index into it.
     */
    String adapterList[];
    /**
     * Stored number of training days, read with a default of 0 when nothing is saved.
     */
    int numDays;
    SharedPreferences mPreferences;
    CardView d5p;
    CardView d6p;
    PostsDatabaseHelper mHelper;

    public DialogChangeExercises(Activity activity) {

        super(activity);
        c = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_change_exercises);
        mContext = getContext();
        // Widens the dialog to the full window width while its height follows the content.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);

        mPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        mHelper = PostsDatabaseHelper.getInstance(mContext);
        numDays = mPreferences.getInt("num_days",0);

        // Must run before the adapter below is built, since that adapter wraps adapterList.
        FetchExercises();

        mHelp = (TextView) findViewById(R.id.help);
        mHelp.setOnClickListener(this);

        d5p = (CardView) findViewById(R.id.day5_parent);
        d6p = (CardView) findViewById(R.id.day6_parent);

        // With numDays 5, only the day 6 card is hidden; with 4 or less, or the default 0, both
        // cards are hidden.
        if (numDays < 6){
            d6p.setVisibility(View.GONE);
        }
        if (numDays < 5){
            d5p.setVisibility(View.GONE);
        }

        t1d1 = (Spinner)findViewById(R.id.dialog_d1t1);
        t1d2 = (Spinner)findViewById(R.id.dialog_d2t1);
        t1d3 = (Spinner)findViewById(R.id.dialog_d3t1);
        t1d4 = (Spinner)findViewById(R.id.dialog_d4t1);
        t1d5 = (Spinner)findViewById(R.id.dialog_d5t1);
        t1d6 = (Spinner)findViewById(R.id.dialog_d6t1);
        t2d1 = (Spinner)findViewById(R.id.dialog_d1t2);
        t2d2 = (Spinner)findViewById(R.id.dialog_d2t2);
        t2d3 = (Spinner)findViewById(R.id.dialog_d3t2);
        t2d4 = (Spinner)findViewById(R.id.dialog_d4t2);
        t2d5 = (Spinner)findViewById(R.id.dialog_d5t2);
        t2d6 = (Spinner)findViewById(R.id.dialog_d6t2);
        // One adapter instance serves all twelve spinners.
        ArrayAdapter<String> promptAdaper = new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, adapterList);
        AdapterView.OnItemSelectedListener mListener =  new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The spinner's view id decides which field receives the name; position indexes
                // adapterList because of the shared adapter.
                if (parent.getId() == R.id.dialog_d1t1){ t1d1s = adapterList[position];}
                if (parent.getId() == R.id.dialog_d2t1){ t1d2s= adapterList[position];}
                if (parent.getId() == R.id.dialog_d3t1){ t1d3s = adapterList[position];}
                if (parent.getId() == R.id.dialog_d4t1){ t1d4s = adapterList[position];}
                if (parent.getId() == R.id.dialog_d5t1){ t1d5s = adapterList[position];}
                if (parent.getId() == R.id.dialog_d6t1){ t1d6s = adapterList[position];}
                if (parent.getId() == R.id.dialog_d1t2){ t2d1s = adapterList[position];}
                if (parent.getId() == R.id.dialog_d2t2){ t2d2s = adapterList[position];}
                if (parent.getId() == R.id.dialog_d3t2){ t2d3s = adapterList[position];}
                if (parent.getId() == R.id.dialog_d4t2){ t2d4s = adapterList[position];}
                if (parent.getId() == R.id.dialog_d5t2){ t2d5s = adapterList[position];}
                if (parent.getId() == R.id.dialog_d6t2){ t2d6s = adapterList[position];}
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        };
        t1d1.setOnItemSelectedListener(mListener);
        t1d2.setOnItemSelectedListener(mListener);
        t1d3.setOnItemSelectedListener(mListener);
        t1d4.setOnItemSelectedListener(mListener);
        t1d5.setOnItemSelectedListener(mListener);
        t1d6.setOnItemSelectedListener(mListener);
        t2d1.setOnItemSelectedListener(mListener);
        t2d2.setOnItemSelectedListener(mListener);
        t2d3.setOnItemSelectedListener(mListener);
        t2d4.setOnItemSelectedListener(mListener);
        t2d5.setOnItemSelectedListener(mListener);
        t2d6.setOnItemSelectedListener(mListener);

        t1d1.setAdapter(promptAdaper);
        t1d2.setAdapter(promptAdaper);
        t1d3.setAdapter(promptAdaper);
        t1d4.setAdapter(promptAdaper);
        t1d5.setAdapter(promptAdaper);
        t1d6.setAdapter(promptAdaper);
        t2d1.setAdapter(promptAdaper);
        t2d2.setAdapter(promptAdaper);
        t2d3.setAdapter(promptAdaper);
        t2d4.setAdapter(promptAdaper);
        t2d5.setAdapter(promptAdaper);
        t2d6.setAdapter(promptAdaper);

        // Runs after the adapters are attached so the positions returned by getIndex refer to
        // adapterList entries.
        SetSelections();

        mAccept = (Button) findViewById(R.id.accept);
        mCancel = (Button) findViewById(R.id.cancel);
        mCancel.setOnClickListener(this);
        mAccept.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cancel) {
            dismiss();
        }
        if (v.getId() == R.id.accept) {
            // Nothing is saved yet; saving waits for the warning dialog's Accept button.
            openFinalDialog();
        }
        if (v.getId() == R.id.help){
            openHelpDialog();
        }
    }
    /**
     * Copies the primary exercises' names into adapterList in the order the database helper
     * returns them.
     */
    public void FetchExercises(){
        ArrayList<PostsDatabaseObjects.ExerciseObject> mList = mHelper.FetchPrimaryExercises();
        adapterList = new String[mList.size()];
        for (int i = 0;i < mList.size();i++){
            adapterList[i] = mList.get(i).name;
        }
    }
    /**
     * The workout list is read day by day, T1 then T2, so a slot's index is (day - 1) * 2 + (slot
     * - 1). For example, day 3 T2 gives 4 + 1 = 5. The list needs at least 8 entries, 10 when
     * numDays exceeds 4 and 12 when it exceeds 5, or get throws.
     */
    public void SetSelections(){
        ArrayList<String> mExerciseList = mHelper.FetchWorkoutExercises();
        t1d1.setSelection(getIndex(mExerciseList.get(0)));
        t2d1.setSelection(getIndex(mExerciseList.get(1)));
        t1d2.setSelection(getIndex(mExerciseList.get(2)));
        t2d2.setSelection(getIndex(mExerciseList.get(3)));
        t1d3.setSelection(getIndex(mExerciseList.get(4)));
        t2d3.setSelection(getIndex(mExerciseList.get(5)));
        t1d4.setSelection(getIndex(mExerciseList.get(6)));
        t2d4.setSelection(getIndex(mExerciseList.get(7)));
        Log.d("size",""+mExerciseList.size());
        if (numDays > 4){
            t1d5.setSelection(getIndex(mExerciseList.get(8)));
            t2d5.setSelection(getIndex(mExerciseList.get(9)));
        }
        if (numDays > 5){
            t1d6.setSelection(getIndex(mExerciseList.get(10)));
            t2d6.setSelection(getIndex(mExerciseList.get(11)));
        }
    }
    /**
     * Linear search that returns the first matching position. A name missing from adapterList
     * falls back to 0, the first primary exercise.
     */
    public int getIndex(String exercise){
        int i;
        for (i = 0;i < adapterList.length;i++){
            if (exercise.equals(adapterList[i])){
                return i;
            }
        }
        return 0;
    }

    public void openHelpDialog(){
        AlertDialog.Builder b = new AlertDialog.Builder(mContext);
        b.setTitle("Help");
        b.setMessage("The default exercises for each day can be changed to fit each individuals needs. For more information on switching exercises visit the FAQ on the Settings page. To create new exercises close this dialog and select 'Manage Exercises' ");
        b.setNegativeButton("Dismiss", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        b.show();
    }
    /**
     * The returned value is always false because canPass is never reassigned. The user's choice is
     * handled later in the button callbacks.
     */
    public Boolean openFinalDialog(){
        Boolean canPass = false;
        AlertDialog.Builder b = new AlertDialog.Builder(mContext);
        b.setTitle("Warning");
        b.setIcon(android.R.drawable.ic_dialog_alert);
        b.setMessage("If you have already clicked into the workout which you are changing you will need to restart the workout by selecting the workout options (three vertical dots) at the main screen. ");
        b.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        b.setPositiveButton("Accept", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Saves before posting, so subscribers to ExercisesChanged see the new rows. The
                // warning and this dialog are then both closed.
                saveSelections();
                EventBus.getDefault().post(new EventsBusClass.ExercisesChanged());
                dialog.dismiss();
                dismiss();
            }
        });
        b.show();
        return canPass;
    }
    /**
     * Writes each day's two selections with day numbers 1 to 6 and slot 1 or 2. Days 5 and 6 use
     * the same numDays thresholds as SetSelections.
     */
    public void saveSelections(){
        Log.d("tag",t1d1s+t2d1s+t1d2s);
        mHelper.UpdateExercise(t1d1s,1,1);
        mHelper.UpdateExercise(t2d1s,1,2);
        mHelper.UpdateExercise(t1d2s,2,1);
        mHelper.UpdateExercise(t2d2s,2,2);
        mHelper.UpdateExercise(t1d3s,3,1);
        mHelper.UpdateExercise(t2d3s,3,2);
        mHelper.UpdateExercise(t1d4s,4,1);
        mHelper.UpdateExercise(t2d4s,4,2);
        if (numDays > 4){
            mHelper.UpdateExercise(t1d5s,5,1);
            mHelper.UpdateExercise(t2d5s,5,2);
        }
        if (numDays > 5){
            mHelper.UpdateExercise(t1d6s,6,1);
            mHelper.UpdateExercise(t2d6s,6,2);
        }
    }
}
