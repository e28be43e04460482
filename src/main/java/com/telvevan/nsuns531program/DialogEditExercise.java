/*
 * Creates or edits an exercise that is tied to a base training max and a percentage of it. The
 * base spinner always lists the four main lifts first, followed by any comma-separated custom
 * names saved under "custom_tms" in the default preferences. The dialog shows the percentage as a
 * share of the base, but the database stores the deficit, 100 minus that share. The four main
 * lifts are stored under the short keys Bench, Ohp, Squat and Dead, while custom bases are stored
 * under their display names. CheckFields and getSpinnerPos convert between spinner positions and
 * these stored keys in opposite directions.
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
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class DialogEditExercise extends Dialog implements
        View.OnClickListener {
    String exercise;
    /**
     * True when editing a stored exercise; in that case the name stays fixed and Accept updates
     * the record instead of adding a new one.
     */
    Boolean exists;
    Activity c;
    Button mAccept;
    Button mCancel;
    EditText mName;
    SharedPreferences mPreferences;
    Context mContext;
    TextView mPerc;
    Button mUp;
    Button mDown;
    Spinner mBase;
    String base;
    /**
     * Percentage of the base as shown to the user; the up and down buttons keep it between 0 and
     * 200.
     */
    int percentage = 100;
    TextView mHelp1;
    TextView mHelp2;
    String[] bases;

    public DialogEditExercise(Activity a, String exercise, Boolean exists) {
        super(a);
        this.c = a;
        this.exercise = exercise;
        this.exists = exists;
    }

    @Override
    public void onCreate(Bundle savedInstances) {
        super.onCreate(savedInstances);
        setContentView(R.layout.dialog_edit_exercise);
        mContext = getContext();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);

        mPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);

        // Null when no custom training maxes have been saved, in which case only the four main
        // lifts are offered.
        String cbases=mPreferences.getString("custom_tms",null);

        if(cbases==null){
            bases=new String[]{"Bench Press", "Overhead Press", "Back Squat", "Deadlift"};
        }
        else{
            // the four main lifts followed by the user's custom training maxes
            ArrayList<String> templist=new ArrayList<String>();
            // Each comma-separated piece becomes one spinner entry, kept in saved order after the
            // four main lifts.
            String[] cbaseList=cbases.split(",");
            templist.add("Bench Press");
            templist.add("Overhead Press");
            templist.add("Back Squat");
            templist.add("Deadlift");
            for(String s : cbaseList){
                templist.add(s);
            }

            bases=new String[templist.size()];
            bases=templist.toArray(bases);
        }

        mAccept = (Button) findViewById(R.id.accept);
        mCancel = (Button) findViewById(R.id.cancel);

        mCancel.setOnClickListener(this);
        mAccept.setOnClickListener(this);

        mPerc = (TextView) findViewById(R.id.perc);
        mBase = (Spinner) findViewById(R.id.base);
        mUp = (Button) findViewById(R.id.perc_up);
        mDown = (Button) findViewById(R.id.perc_down);
        mName = (EditText) findViewById(R.id.exercise_title);
        mHelp1 = (TextView) findViewById(R.id.help1);
        mHelp2 = (TextView) findViewById(R.id.help2);

       ArrayAdapter<String> promptAdaper = new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, bases);
        mBase.setAdapter(promptAdaper);

        // For a stored exercise the saved base and deficit are loaded. For example, a stored
        // percentage of 15 is shown as 85.
        if (exists) {
            PostsDatabaseObjects.ExerciseObject mObj = PostsDatabaseHelper.getInstance(mContext).FetchExerciseDeficit(exercise);
            base = mObj.base;
            // the database stores the deficit from 100%
            percentage = 100 - mObj.percentage;

            mName.setText(exercise);

            // The name is locked because it is the key that updateExercise is given on Accept.
            mName.setClickable(false);
            mName.setFocusable(false);

            // This call needs both base and bases to be set already, which is why it comes after
            // both are filled in.
            mBase.setSelection(getSpinnerPos());
        } else {
            percentage = 100;
            mBase.setSelection(0);
        }


        mUp.setOnClickListener(this);
        mDown.setOnClickListener(this);
        mPerc.setText(Integer.toString(percentage));
        mHelp1.setOnClickListener(this);
        mHelp2.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.cancel) {
            dismiss();
        }

        if (v.getId() == R.id.accept) {
            // CheckFields also fills in exercise, base and percentage from the form, so mObj is
            // built only after it returns true.
            if (CheckFields()) {
                PostsDatabaseObjects.ExerciseObject mObj = new PostsDatabaseObjects.ExerciseObject();
                mObj.base = base;
                // Converts back to the stored deficit. For example, 90 shown is stored as 10, and
                // 110 is stored as -10.
                mObj.percentage = 100 - percentage;
                mObj.name = exercise;

                if (!exists) {
                    PostsDatabaseHelper.getInstance(mContext).addExercise(mObj);
                } else {
                    PostsDatabaseHelper.getInstance(mContext).updateExercise(mObj);
                }

                dismiss();
            }
        }

        if (v.getId() == R.id.perc_up) {
            // The upper bound is 200, so the stored deficit never goes below -100.
            if (percentage < 200) {
                percentage++;
            }
            mPerc.setText(Integer.toString(percentage));
        }

        if (v.getId() == R.id.perc_down) {
            if (percentage > 0) {
                percentage--;
            }

            mPerc.setText(Integer.toString(percentage));
        }

        // The help views are compared by their own ids rather than by fixed resource ids.
        if(v.getId()==mHelp1.getId()){
            BaseHelpDialog();
        }
        if(v.getId()==mHelp2.getId()){
            PercHelpDialog();
        }


    }

    public void BaseHelpDialog(){
        AlertDialog.Builder b=new AlertDialog.Builder(mContext);
        b.setTitle("Help");
        b.setMessage("The base determines which training max will be used when calculating sets and reps for the program.\n\nCreate new bases by selecting Create Custom Training Maxes on the previous page");
        b.setNegativeButton("Dismiss", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        b.show();
    }

    public void PercHelpDialog(){
        AlertDialog.Builder b=new AlertDialog.Builder(mContext);
        b.setTitle("Help");
        b.setMessage("If a tier 2 exercises feels too hard or easy then the difficulty can be changed here by changing the percentage. This is common and is caused by an individuals strengths and weaknesses. \n\n It is recommended to stick with the default percentages for several weeks, whereupon if the exercise is too easy the percentage should be INCREASED and if it is too difficult the percentage should be DECREASED. \n\n Recommended changes would be +/- 5%");
        b.setNegativeButton("Dismiss", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        b.show();
    }

    /**
     * Returns the spinner position for the stored base. An exact match on a display name comes
     * first, which finds custom bases. Otherwise the short keys are mapped to 0 through 3; for
     * example, "Squat" matches no display name ("Back Squat") and so gives 2.
     */
    public int getSpinnerPos(){

        int pos=0;

        for(int i=0;i<bases.length;i++){
            if(base.equals(bases[i])){
                pos=i;
                return pos;
            }
        }

        // An unknown base falls back to the first position, Bench Press.
        pos=0;

        // the main lifts are stored under short keys
        if(base.equals("Bench")){
            pos=0;
        }
        else if(base.equals("Ohp")){
            pos=1;
        }
        else if(base.equals("Squat")){
            pos=2;
        }
        else if(base.equals("Dead")){
            pos=3;
        }

        return pos;
    }

    /**
     * Besides validating, this method writes the form's values into exercise, base and percentage,
     * and onClick reads those fields right afterwards. Only an empty name fails the check; it
     * shows a toast and returns false.
     */
    public Boolean CheckFields() {
        Boolean b = false;

        if (!mName.getText().toString().equals("")) {
            b = true;
        } else {
            Toast.makeText(mContext, "Enter Exercise Name", Toast.LENGTH_SHORT).show();
            b = false;
            return b;
        }

        if(b){
            if(!exists) {
                // A stored exercise keeps its original name, so the update targets the same
                // record.
                exercise = mName.getText().toString();
            }

            // Positions 0 to 3 are always the main lifts, which are saved under short keys, so the
            // exact spinner order matters here.
            if (mBase.getSelectedItemPosition() == 0) {
                base = "Bench";
            } else if (mBase.getSelectedItemPosition() == 1) {
                base = "Ohp";
            } else if (mBase.getSelectedItemPosition() == 2) {
                base = "Squat";
            } else if (mBase.getSelectedItemPosition() == 3) {
                base = "Dead";
            }
            else{
                base = bases[mBase.getSelectedItemPosition()];
            }

            // mPerc only ever receives Integer.toString values in this class, so parsing it gives
            // back the displayed percentage.
            percentage = Integer.parseInt(mPerc.getText().toString());

        }

        return b;
    }

}
