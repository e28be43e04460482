/*
 * Accessory scheduling screen: it shows one button per workout day plus an instructions button.
 * onCreate reads the day count from the default shared preferences. FindViews then binds the
 * buttons and registers the activity as their click listener, and HideViews removes the fifth and
 * sixth day buttons when the program has fewer days; FindViews must run first because HideViews
 * uses the fields it sets. Tapping a day button opens DialogProgramAccessories for that day number
 * (1 to 6), and the instructions button shows a fixed help dialog.
 */
package com.telvevan.nsuns531program;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

public class ActivityProgramAccessories extends AppCompatActivity implements View.OnClickListener {

    Context mContext;
    SharedPreferences mPreferences;

    /**
     * Number of workout days, read from the "num_days" preference. It defaults to 0 when the
     * preference is unset, in which case only day buttons 1 to 4 stay visible.
     */
    int numdays;

    Button instructions;
    Button dayButton1;
    Button dayButton2;
    Button dayButton3;
    Button dayButton4;
    Button dayButton5;
    Button dayButton6;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_program_accessories);
        getSupportActionBar().setTitle("Program Accessories");

        mContext = this;
        mPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);

        numdays= mPreferences.getInt("num_days", 0);

        FindViews();
        HideViews();
    }

    public void FindViews(){
        instructions = findViewById(R.id.instructions);
        instructions.setOnClickListener(this);

        dayButton1 = findViewById(R.id.day1);
        dayButton2 = findViewById(R.id.day2);
        dayButton3 = findViewById(R.id.day3);
        dayButton4 = findViewById(R.id.day4);
        dayButton5 = findViewById(R.id.day5);
        dayButton6 = findViewById(R.id.day6);

        dayButton1.setOnClickListener(this);
        dayButton2.setOnClickListener(this);
        dayButton3.setOnClickListener(this);
        dayButton4.setOnClickListener(this);
        dayButton5.setOnClickListener(this);
        dayButton6.setOnClickListener(this);
    }

    /**
     * Buttons 1 to 4 are never hidden. For example, numdays 5 hides only button 6, numdays 4 or
     * less hides both 5 and 6, and numdays 6 or more hides neither. GONE also removes the space
     * the buttons would take in the layout.
     */
    public void HideViews(){
        if(numdays < 5){ dayButton5.setVisibility(View.GONE);}
        if(numdays < 6){ dayButton6.setVisibility(View.GONE);}
    }

    @Override
    public void onClick(View v) {
        // The clicked view's id is compared with every button's id. The integer passed to the
        // dialog is the day whose accessories it edits, and it matches the button's position.
        int id = v.getId();

        if(id == instructions.getId()){
            openInstructionsDialog();
        }
        if(id == dayButton1.getId()){
            DialogProgramAccessories mDialogue = new DialogProgramAccessories(ActivityProgramAccessories.this, 1);
            mDialogue.show();
        }

        if(id == dayButton2.getId()){
            DialogProgramAccessories mDialogue = new DialogProgramAccessories(ActivityProgramAccessories.this, 2);
            mDialogue.show();
        }

        if(id == dayButton3.getId()){
            DialogProgramAccessories mDialogue = new DialogProgramAccessories(ActivityProgramAccessories.this, 3);
            mDialogue.show();
        }

        if(id == dayButton4.getId()){
            DialogProgramAccessories mDialogue = new DialogProgramAccessories(ActivityProgramAccessories.this, 4);
            mDialogue.show();
        }

        if(id == dayButton5.getId()){
            DialogProgramAccessories mDialogue = new DialogProgramAccessories(ActivityProgramAccessories.this, 5);
            mDialogue.show();
        }

        if(id == dayButton6.getId()){
            DialogProgramAccessories mDialogue = new DialogProgramAccessories(ActivityProgramAccessories.this, 6);
            mDialogue.show();
        }

    }

    /**
     * Builds a message-only AlertDialog on mContext. Its single negative button just dismisses it,
     * and no state is changed.
     */
    public void openInstructionsDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("Accessories");
        builder.setMessage("This page is for scheduling accessory exercises for each workout day. These will be blank when you open the workout. To see the sets you performed in previous workouts you can click the exercise options (three vertical dots) and select view exercise history. " +
                "\n\n" +
                "For examples of what accessories to do, check out the accessories thread in the reddit community (link found in settings)" +
                "\n\n" +
                "If you wish the schedule exercises which follow a training max progression then you'll want to exit this dialog and add exercises as Tier 3 or Tier 4 in the advanced section. (A guide on how to do this is in the App FAQ found in the settings).");
        builder.setNegativeButton("Dismiss", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }




}
