/*
 * Program Options screen: a column of tappable rows that open either a dialog or another activity
 * for changing the training program. onCreate inflates the layout, looks up every row and
 * registers the activity itself as their shared click listener, so all taps arrive in onClick.
 * There, the tapped view's id is matched against each row's id. The first six branches build a
 * dialog with this activity as its context and show it, while the last four start a separate
 * activity through an explicit Intent.
 */
package com.telvevan.nsuns531program;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;

public class ActivityProgram extends AppCompatActivity implements View.OnClickListener {

    /**
     * Row containers bound in onCreate; they act as click targets, and their ids are what onClick
     * compares against. The layout id each field is bound to is set in onCreate; for example,
     * mExercises holds parent_change_scheme.
     */
    LinearLayout mExercises;
    LinearLayout mDifficulty;
    LinearLayout mSwitch;
    LinearLayout mDeload;

    LinearLayout mScheme;
    LinearLayout mSuggestions;
    LinearLayout mTms;

    LinearLayout mAddTiers;
    LinearLayout mCustom;

    LinearLayout mBodyweight;
    LinearLayout mAccessories;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_program);
        getSupportActionBar().setTitle("Program Options");


        // These lookups must come before the setOnClickListener calls below and before any tap,
        // because onClick dereferences every field to read its id.
        mExercises = findViewById(R.id.parent_change_scheme);
        mDifficulty = findViewById(R.id.parent_change_percentages);
        mSwitch = findViewById(R.id.parent_change_program);
        mDeload = findViewById(R.id.parent_deload);
        mScheme = findViewById(R.id.parent_advanced_change);
        mSuggestions = findViewById(R.id.parent_advanced_suggestions);
        mTms = findViewById(R.id.parent_history_tms);
        mAddTiers = findViewById(R.id.parent_advanced_additional_tiers);
        mCustom = findViewById(R.id.parent_advanced_custom_tms);
        mBodyweight = findViewById(R.id.parent_history_bodyweight);
        mAccessories = findViewById(R.id.parent_accessories);


        mExercises.setOnClickListener(this);
        mDifficulty.setOnClickListener(this);
        mSwitch.setOnClickListener(this);
        mDeload.setOnClickListener(this);
        mScheme.setOnClickListener(this);
        mSuggestions.setOnClickListener(this);
        mTms.setOnClickListener(this);
        mAddTiers.setOnClickListener(this);
        mCustom.setOnClickListener(this);
        mBodyweight.setOnClickListener(this);
        mAccessories.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Each branch is a separate if rather than an else-if, so a tap is tested against every
        // row in turn and every matching branch runs.
        if (v.getId() == mExercises.getId()){
            DialogChangeExercises mDailogue = new DialogChangeExercises(ActivityProgram.this);
            mDailogue.show();
        }
        if (v.getId() == mDifficulty.getId()){
            DialogManageExercises mDailogue = new DialogManageExercises(ActivityProgram.this);
            mDailogue.show();
        }
        if (v.getId() == mSwitch.getId()){
            DialogSwitchProgram mDialogue = new DialogSwitchProgram(ActivityProgram.this);
            mDialogue.show();
        }
        if (v.getId() == mScheme.getId()){
            DialogChangeReps mDialogue = new DialogChangeReps(ActivityProgram.this);
            mDialogue.show();
        }
        if (v.getId() == mSuggestions.getId()){
            DialogChangeSuggestions mDialogue = new DialogChangeSuggestions(ActivityProgram.this);
            mDialogue.show();
        }
        if (v.getId() == mTms.getId()){
            DialogViewTmHistory mDialogue = new DialogViewTmHistory(ActivityProgram.this);
            mDialogue.show();
        }
        if (v.getId() == mAddTiers.getId()){
            // Rows from here on open full activities instead of dialogs; each Intent names its
            // target class explicitly and carries no extras.
            Intent intent = new Intent(ActivityProgram.this,ActivityExtraTiers.class);
            startActivity(intent);
        }

        if (v.getId() == mCustom.getId()){
            Intent intent = new Intent(ActivityProgram.this,ActivityCustomTms.class);
            startActivity(intent);
        }

        if (v.getId() == mBodyweight.getId()){
            Intent intent = new Intent(ActivityProgram.this,ActivityBodyweight.class);
            startActivity(intent);
        }

        if (v.getId() == mAccessories.getId()){
            Intent intent = new Intent(ActivityProgram.this,ActivityProgramAccessories.class);
            startActivity(intent);
        }
    }
}
