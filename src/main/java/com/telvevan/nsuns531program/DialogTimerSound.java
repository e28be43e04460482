/*
 * Lets the user choose one of thirteen timer alert sounds and preview them, and stores the choice
 * under "alert_sound" in the default shared preferences only when Accept is tapped. onCreate reads
 * the stored choice into selection, defaulting to 1, and sends every button, checkbox and preview
 * click to the one onClick handler. SetCheckBoxes then makes the matching box the only checked
 * one. Checkbox taps change selection in memory only, and Cancel closes without writing it.
 * Preview taps keep their MediaPlayer in mp, which is released on the next preview and in onStop.
 */
package com.telvevan.nsuns531program;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;

public class DialogTimerSound extends Dialog implements android.view.View.OnClickListener {

    Activity mActivity;
    Button mAccept, mCancel;
    /**
     * The thirteen checkboxes act as a hand-made radio group: box n stands for selection value n.
     */
    CheckBox check1, check2, check3, check4, check5, check6,check7,check8,check9,check10,check11, check12,check13;
    /**
     * Each preview image starts one fixed raw sound when tapped and is not tied to any checkbox in
     * code.
     */
    ImageView preview1, preview2, preview3, preview4, preview5, preview6,preview7,preview8,preview9,preview10,preview11,preview12,preview13;
    /**
     * The in-memory choice, 1 to 13 once a box is tapped; it reaches the preferences only through
     * Accept.
     */
    int selection;
    Context mContext;
    /**
     * Player from the most recent preview, null until the first preview tap.
     */
    MediaPlayer mp;
    SharedPreferences mPreferences;

    public DialogTimerSound(Activity activity)
    {
        super(activity);
        mActivity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_timer_sound);

        mContext = getContext();
        mPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        // A missing key gives 1, so the first box is checked when no choice has been saved yet; a
        // stored value outside 1 to 13 matches no branch in SetCheckBoxes and leaves the boxes as
        // the layout set them.
        selection = mPreferences.getInt("alert_sound", 1);

        // Full screen width with height following the content; the changed attributes only take
        // effect once they are passed back through setAttributes.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;

        getWindow().setAttributes(params);

        mAccept = (Button) findViewById(R.id.accept);
        mCancel = (Button) findViewById(R.id.cancel);
        check1 = (CheckBox) findViewById(R.id.checkbox1);
        check2 = (CheckBox) findViewById(R.id.checkbox2);
        check3 = (CheckBox) findViewById(R.id.checkbox3);
        check4 = (CheckBox) findViewById(R.id.checkbox4);
        check5 = (CheckBox) findViewById(R.id.checkbox5);
        check6 = (CheckBox) findViewById(R.id.checkbox6);
        check7 = (CheckBox) findViewById(R.id.checkbox7);
        check8 = (CheckBox) findViewById(R.id.checkbox8);
        check9 = (CheckBox) findViewById(R.id.checkbox9);
        check10 = (CheckBox) findViewById(R.id.checkbox10);
        check11 = (CheckBox) findViewById(R.id.checkbox11);
        check12 = (CheckBox) findViewById(R.id.checkbox12);
        check13 = (CheckBox) findViewById(R.id.checkbox13);
        preview1 = (ImageView) findViewById(R.id.preview1);
        preview2 = (ImageView) findViewById(R.id.preview2);
        preview3 = (ImageView) findViewById(R.id.preview3);
        preview4 = (ImageView) findViewById(R.id.preview4);
        preview5 = (ImageView) findViewById(R.id.preview5);
        preview6 = (ImageView) findViewById(R.id.preview6);
        preview7 = (ImageView) findViewById(R.id.preview7);
        preview8 = (ImageView) findViewById(R.id.preview8);
        preview9 = (ImageView) findViewById(R.id.preview9);
        preview10 = (ImageView) findViewById(R.id.preview10);
        preview11 = (ImageView) findViewById(R.id.preview11);
        preview12 = (ImageView) findViewById(R.id.preview12);
        preview13 = (ImageView) findViewById(R.id.preview13);

        // One listener for every view, so onClick has to tell the sources apart by view id.
        mCancel.setOnClickListener(this);
        mAccept.setOnClickListener(this);
        check1.setOnClickListener(this);
        check2.setOnClickListener(this);
        check3.setOnClickListener(this);
        check4.setOnClickListener(this);
        check5.setOnClickListener(this);
        check6.setOnClickListener(this);
        check7.setOnClickListener(this);
        check8.setOnClickListener(this);
        check9.setOnClickListener(this);
        check10.setOnClickListener(this);
        check11.setOnClickListener(this);
        check12.setOnClickListener(this);
        check13.setOnClickListener(this);
        preview1.setOnClickListener(this);
        preview2.setOnClickListener(this);
        preview3.setOnClickListener(this);
        preview4.setOnClickListener(this);
        preview5.setOnClickListener(this);
        preview6.setOnClickListener(this);
        preview7.setOnClickListener(this);
        preview8.setOnClickListener(this);
        preview9.setOnClickListener(this);
        preview10.setOnClickListener(this);
        preview11.setOnClickListener(this);
        preview12.setOnClickListener(this);
        preview13.setOnClickListener(this);

        // Shows the stored choice before the user can interact.
        SetCheckBoxes();
    }

    /**
     * SetCheckBoxes calls this before checking a box, so no earlier choice stays checked.
     */
    public void UncheckBoxes()
    {
        check1.setChecked(false);
        check2.setChecked(false);
        check3.setChecked(false);
        check4.setChecked(false);
        check5.setChecked(false);
        check6.setChecked(false);
        check7.setChecked(false);
        check8.setChecked(false);
        check9.setChecked(false);
        check10.setChecked(false);
        check11.setChecked(false);
        check12.setChecked(false);
        check13.setChecked(false);
    }

    /**
     * Each branch tests one value, so at most one runs: selection 4 clears all thirteen boxes and
     * then checks check4. For values outside 1 to 13 nothing changes.
     */
    public void SetCheckBoxes()
    {
        if(selection==1)
        {
            UncheckBoxes();
            check1.setChecked(true);
        }

        if(selection==2)
        {
            UncheckBoxes();
            check2.setChecked(true);
        }

        if(selection==3)
        {
            UncheckBoxes();
            check3.setChecked(true);
        }

        if(selection==4)
        {
            UncheckBoxes();
            check4.setChecked(true);
        }
        if(selection==5)
        {
            UncheckBoxes();
            check5.setChecked(true);
        }
        if(selection==6)
        {
            UncheckBoxes();
            check6.setChecked(true);
        }
        if(selection==7)
        {
            UncheckBoxes();
            check7.setChecked(true);
        }
        if(selection==8)
        {
            UncheckBoxes();
            check8.setChecked(true);
        }
        if(selection==9)
        {
            UncheckBoxes();
            check9.setChecked(true);
        }
        if(selection==10)
        {
            UncheckBoxes();
            check10.setChecked(true);
        }
        if(selection==11)
        {
            UncheckBoxes();
            check11.setChecked(true);
        }
        if(selection==12)
        {
            UncheckBoxes();
            check12.setChecked(true);
        }
        if(selection==13)
        {
            UncheckBoxes();
            check13.setChecked(true);
        }
    }

    /**
     * Closing the dialog stops and frees the last preview's player.
     */
    @Override
    protected void onStop()
    {
        super.onStop();
        // mp is still null here if no preview was played.
        if(mp != null)
        {
            mp.release();
        }
    }

    @Override
    public void onClick(View v) {

        // The stored alert_sound keeps its previous value, whatever boxes were tapped.
        if(v.getId() == R.id.cancel)
        {
            this.dismiss();
        }

        if(v.getId() == R.id.accept)
        {
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, so the dialog can be dismissed straight away.
            mPreferences.edit().putInt("alert_sound", selection).apply();
            this.dismiss();
        }

        // A CheckBox toggles itself before its click listener runs, so tapping the checked box
        // would uncheck it; setting selection and calling SetCheckBoxes checks the tapped box
        // again and clears the others.
        if(v.getId() == check1.getId())
        {
            selection = 1;
            SetCheckBoxes();
        }

        if(v.getId() == check2.getId())
        {
            selection = 2;
            SetCheckBoxes();
        }

        if(v.getId() == check3.getId())
        {
            selection = 3;
            SetCheckBoxes();
        }

        if(v.getId() == check4.getId())
        {
            selection = 4;
            SetCheckBoxes();
        }
        if(v.getId() == check5.getId())
        {
            selection = 5;
            SetCheckBoxes();
        }
        if(v.getId() == check6.getId())
        {
            selection = 6;
            SetCheckBoxes();
        }
        if(v.getId() == check7.getId())
        {
            selection = 7;
            SetCheckBoxes();
        }
        if(v.getId() == check8.getId())
        {
            selection = 8;
            SetCheckBoxes();
        }
        if(v.getId() == check9.getId())
        {
            selection = 9;
            SetCheckBoxes();
        }
        if(v.getId() == check10.getId())
        {
            selection = 10;
            SetCheckBoxes();
        }
        if(v.getId() == check11.getId())
        {
            selection = 11;
            SetCheckBoxes();
        }
        if(v.getId() == check12.getId())
        {
            selection = 12;
            SetCheckBoxes();
        }
        if(v.getId() == check13.getId())
        {
            selection = 13;
            SetCheckBoxes();
        }
        // Previews only play a sound and never change selection or the stored preference. The
        // previews are the only image views here, and a new one frees the previous player first.
        if(v instanceof ImageView && mp != null)
        {
            mp.release();
        }
        // MediaPlayer.create returns a player that is already prepared, so start can follow at
        // once; each branch puts its new player in mp so it can be released later.
        if(v.getId() == preview1.getId())
        {
            mp = MediaPlayer.create(mContext, R.raw.rest_timer_ding_amp);
            mp.start();
        }
        if(v.getId() == preview2.getId())
        {
            mp = MediaPlayer.create(mContext, R.raw.rest_timer_beep);
            mp.start();
        }
        if(v.getId() == preview3.getId())
        {
            mp = MediaPlayer.create(mContext, R.raw.rest_timer_pop);
            mp.start();
        }
        if(v.getId() == preview4.getId())
        {
            mp = MediaPlayer.create(mContext, R.raw.rest_timer_bell);
            mp.start();
        }
        if(v.getId() == preview5.getId())
        {
            mp = MediaPlayer.create(mContext, R.raw.air_dance_1);
            mp.start();
        }
        if(v.getId() == preview6.getId())
        {
            mp = MediaPlayer.create(mContext, R.raw.air_dance_2);
            mp.start();
        }
        if(v.getId() == preview7.getId())
        {
            mp = MediaPlayer.create(mContext, R.raw.baroque_1);
            mp.start();
        }
        if(v.getId() == preview8.getId())
        {
            mp = MediaPlayer.create(mContext, R.raw.bell_tune_1);
            mp.start();
        }
        if(v.getId() == preview9.getId())
        {
            mp = MediaPlayer.create(mContext, R.raw.bell_tune_2);
            mp.start();
        }
        if(v.getId() == preview10.getId())
        {
            mp = MediaPlayer.create(mContext, R.raw.commodore_1);
            mp.start();
        }
        if(v.getId() == preview11.getId())
        {
            mp = MediaPlayer.create(mContext, R.raw.glass_picker_1);
            mp.start();
        }
        if(v.getId() == preview12.getId())
        {
            mp = MediaPlayer.create(mContext, R.raw.pizzicato_strings_1);
            mp.start();
        }
        if(v.getId() == preview13.getId())
        {
            mp = MediaPlayer.create(mContext, R.raw.tenor_sax_1);
            mp.start();
        }
    }
}
