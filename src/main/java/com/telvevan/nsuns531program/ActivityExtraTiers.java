/*
 * Serves as a menu for attaching tier 3 and tier 4 exercises to each training day. Each of the
 * twelve day buttons opens a management dialog for one day number from 1 to 6 and one tier, 3 or
 * 4. The num_days preference, which defaults to 0, decides whether the rows for days 5 and 6 stay
 * visible. FindViews must run before HideViews and before any click, because both read the button
 * fields it fills. A separate button shows a fixed instructions dialog.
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

public class ActivityExtraTiers extends AppCompatActivity implements View.OnClickListener{

    Button instructions;
    Button d1t3,d1t4;
    Button d2t3,d2t4;
    Button d3t3,d3t4;
    Button d4t3,d4t4;
    /**
     * d5 and d6 are the day headers; unlike the other buttons they get no click listener, so they
     * act only as labels that HideViews hides along with their tier buttons.
     */
    Button d5t3,d5t4,d5;
    Button d6t3,d6t4,d6;


    Context mContext;
    SharedPreferences mPreferences;
    /**
     * Read once in onCreate, so a change to num_days while this screen is open has no effect until
     * the screen is created again.
     */
    int numdays;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_extra_tiers);
        getSupportActionBar().setTitle("Manage Additional Tiers");
        mContext = this;
        mPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        numdays = mPreferences.getInt("num_days",0);
        FindViews();
        HideViews();

    }

    public void FindViews(){
        instructions = (Button) findViewById(R.id.instructions);
        d1t3 = (Button) findViewById(R.id.day1t3);
        d1t4 = (Button) findViewById(R.id.day1t4);
        d2t3 = (Button) findViewById(R.id.day2t3);
        d2t4 = (Button) findViewById(R.id.day2t4);
        d3t3 = (Button) findViewById(R.id.day3t3);
        d3t4 = (Button) findViewById(R.id.day3t4);
        d4t3 = (Button) findViewById(R.id.day4t3);
        d4t4 = (Button) findViewById(R.id.day4t4);
        d5t3 = (Button) findViewById(R.id.day5t3);
        d5t4 = (Button) findViewById(R.id.day5t4);
        d6t3 = (Button) findViewById(R.id.day6t3);
        d6t4 = (Button) findViewById(R.id.day6t4);

        instructions.setOnClickListener(this);
        d1t3.setOnClickListener(this);
        d1t4.setOnClickListener(this);
        d2t3.setOnClickListener(this);
        d2t4.setOnClickListener(this);
        d3t3.setOnClickListener(this);
        d3t4.setOnClickListener(this);
        d4t3.setOnClickListener(this);
        d4t4.setOnClickListener(this);
        d5t3.setOnClickListener(this);
        d5t4.setOnClickListener(this);
        d6t3.setOnClickListener(this);
        d6t4.setOnClickListener(this);

        d5 = (Button) findViewById(R.id.day5);
        d6 = (Button) findViewById(R.id.day6);

    }

    public void HideViews(){

        // The two thresholds are independent: numdays 4 hides both day 5 and day 6, numdays 5
        // hides only day 6, and 6 or more hides neither. Days 1 to 4 stay visible even with the
        // default of 0.
        if(numdays < 5){
            d5t3.setVisibility(View.GONE);
            d5t4.setVisibility(View.GONE);
            d5.setVisibility(View.GONE);
        }
        if(numdays < 6){
            d6t3.setVisibility(View.GONE);
            d6t4.setVisibility(View.GONE);
            d6.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Each branch passes the day and then the tier to the dialog; for example, the day 3 tier
        // 4 button builds DialogManageExtraTier(this, 3, 4). A new dialog is created on every tap.
        int id = v.getId();
        if(id == instructions.getId()){
            openInstructionsDialog();
        }
        else if(id == d1t3.getId()){
            DialogManageExtraTier mDialog = new DialogManageExtraTier(this,1,3);
            mDialog.show();
        }
        else if(id == d1t4.getId()){
            DialogManageExtraTier mDialog = new DialogManageExtraTier(this,1,4);
            mDialog.show();
        }
        else if(id == d2t3.getId()){
            DialogManageExtraTier mDialog = new DialogManageExtraTier(this,2,3);
            mDialog.show();
        }
        else if(id == d2t4.getId()){
            DialogManageExtraTier mDialog = new DialogManageExtraTier(this,2,4);
            mDialog.show();
        }
        else if(id == d3t3.getId()){
            DialogManageExtraTier mDialog = new DialogManageExtraTier(this,3,3);
            mDialog.show();
        }
        else if(id == d3t4.getId()){
            DialogManageExtraTier mDialog = new DialogManageExtraTier(this,3,4);
            mDialog.show();
        }
        else if(id == d4t3.getId()){
            DialogManageExtraTier mDialog = new DialogManageExtraTier(this,4,3);
            mDialog.show();
        }
        else if(id == d4t4.getId()){
            DialogManageExtraTier mDialog = new DialogManageExtraTier(this,4,4);
            mDialog.show();
        }
        else if(id == d5t3.getId()){
            DialogManageExtraTier mDialog = new DialogManageExtraTier(this,5,3);
            mDialog.show();
        }
        else if(id == d5t4.getId()){
            DialogManageExtraTier mDialog = new DialogManageExtraTier(this,5,4);
            mDialog.show();
        }
        else if(id == d6t3.getId()){
            DialogManageExtraTier mDialog = new DialogManageExtraTier(this,6,3);
            mDialog.show();
        }
        else if(id == d6t4.getId()){
            DialogManageExtraTier mDialog = new DialogManageExtraTier(this,6,4);
            mDialog.show();
        }
    }


    public void openInstructionsDialog(){
        AlertDialog.Builder b = new AlertDialog.Builder(mContext);
        b.setTitle("Tier 3/4 Instructions");
        b.setMessage("Here you can add tier 3 and 4 exercises to selected days. If the exercise you wish to add is not in the drop down list of exercises you can add a new exercise by navigating to the previous page and selecting 'Manage exercises'. " +
                "\n\nIf the exercise you wish to add uses a non-default training max then you can generate a custom training max by selecting 'Custom Training Maxes' on the prior page. " +
                "\n\nThe app currently does not support progression suggestions for Tier-3 and Tier-4 exercises so you'll have to decide these manually. ");
        // The only button just closes the dialog, so showing the instructions changes no
        // preference or database state.
        b.setNegativeButton("Dismiss", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        b.show();

    }



}
