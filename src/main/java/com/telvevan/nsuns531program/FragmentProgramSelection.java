/*
 * Lets the user pick one of five program variants, preview any variant, and move between pages by
 * posting SwapPage events on the default EventBus. onClick keeps the check boxes acting as one
 * group. Each preview image opens DialogPreviewProgram for its variant. When Next is tapped,
 * checkProgramSelected first reads the boxes and fills day_count and prog_name. Only if it
 * succeeds are the swap to page 2 and the two shared-preference writes made. Back posts a swap to
 * page 0, and the help view opens a dialog built from the mContext captured in onCreateView.
 */
package com.telvevan.nsuns531program;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import org.greenrobot.eventbus.EventBus;

public class FragmentProgramSelection extends android.support.v4.app.Fragment
        implements  View.OnClickListener {

    public FragmentProgramSelection() {
        // Required empty public constructor
    }

    public static FragmentProgramSelection newInstance() {
        FragmentProgramSelection fragment = new FragmentProgramSelection();
        return fragment;
    }

    /**
     * The five boxes behave as one radio group: each click on one of them unchecks the other four.
     */
    CheckBox day4, day5, day6S, day6D, day4Ohp;
    TextView mNext, mBack, mHelp;

    Context mContext;

    /**
     * Filled only by checkProgramSelected, and written to preferences as "num_days" and
     * "prog_name" right after it returns true.
     */
    int day_count;
    String prog_name;

    ImageView v4day, v5day, v6dayd, v6days, v4dayOhp;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        View rootView = inflater.inflate(R.layout.fragment_program_selection, container, false);

        // Kept for the Toast, preference and dialog calls made later from onClick and the other
        // methods.
        mContext = getContext();

        mNext = (TextView) rootView.findViewById(R.id.next);
        mBack = (TextView) rootView.findViewById(R.id.back);

        mNext.setOnClickListener(this);
        mBack.setOnClickListener(this);

        mHelp = (TextView) rootView.findViewById(R.id.help);
        mHelp.setOnClickListener(this);

        day4 = (CheckBox) rootView.findViewById(R.id.check_4);
        day5 = (CheckBox) rootView.findViewById(R.id.check_5);
        day6S = (CheckBox) rootView.findViewById(R.id.check_6squat);
        day6D = (CheckBox) rootView.findViewById(R.id.check_6dead);
        day4Ohp = (CheckBox) rootView.findViewById(R.id.check_4Ohp);

        day4.setOnClickListener(this);
        day5.setOnClickListener(this);
        day6S.setOnClickListener(this);
        day6D.setOnClickListener(this);
        day4Ohp.setOnClickListener(this);

        v4day = (ImageView) rootView.findViewById(R.id.view_4day);
        v5day = (ImageView) rootView.findViewById(R.id.view_5day);
        v6days = (ImageView) rootView.findViewById(R.id.view_6daySquat);
        v6dayd = (ImageView) rootView.findViewById(R.id.view_6daydeadlift);
        v4dayOhp = (ImageView) rootView.findViewById(R.id.view_4dayOhp);

        v4day.setOnClickListener(this);
        v5day.setOnClickListener(this);
        v6dayd.setOnClickListener(this);
        v6days.setOnClickListener(this);
        v4dayOhp.setOnClickListener(this);

        return rootView;
    }

    @Override
    public void onClick(View v)
    {
        // The && short-circuits, so checkProgramSelected (and its toast) runs only for the Next
        // view. Its side effects on day_count and prog_name must happen before those fields are
        // written below.
        if (v.getId() == R.id.next && checkProgramSelected())
        {
            EventBus.getDefault().post(new EventsBusClass.SwapPage(2));
            PreferenceManager.getDefaultSharedPreferences(mContext).edit()
                    .putInt("num_days", day_count)
                    .apply();
            PreferenceManager.getDefaultSharedPreferences(mContext).edit()
                    .putString("prog_name", prog_name)
                    .apply();
        }

        if (v.getId() == R.id.back) {EventBus.getDefault().post(new EventsBusClass.SwapPage(0));}

        // Android toggles a CheckBox before calling its click listener, so tapping an already
        // checked box would clear it. Setting the tapped box back to true keeps it checked while
        // the others are cleared.
        if (v.getId() == R.id.check_4) {
            day4Ohp.setChecked(false);
            day4.setChecked(true);
            day5.setChecked(false);
            day6D.setChecked(false);
            day6S.setChecked(false);
        }
        if (v.getId() == R.id.check_5) {
            day4Ohp.setChecked(false);
            day4.setChecked(false);
            day5.setChecked(true);
            day6D.setChecked(false);
            day6S.setChecked(false);
        }
        if (v.getId() == R.id.check_6squat) {
            day4Ohp.setChecked(false);
            day4.setChecked(false);
            day5.setChecked(false);
            day6D.setChecked(false);
            day6S.setChecked(true);
        }
        if (v.getId() == R.id.check_6dead) {
            day4Ohp.setChecked(false);
            day4.setChecked(false);
            day5.setChecked(false);
            day6D.setChecked(true);
            day6S.setChecked(false);
        }
        if (v.getId() == R.id.check_4Ohp) {
            day4Ohp.setChecked(true);
            day4.setChecked(false);
            day5.setChecked(false);
            day6D.setChecked(false);
            day6S.setChecked(false);
        }
        // Each preview image opens DialogPreviewProgram with its own variant key; ids are read
        // from the stored views rather than from R constants.
        if (v.getId() == v4day.getId()) {
            DialogPreviewProgram mDialog = new DialogPreviewProgram(getActivity(), "4day");
            mDialog.show();
        }
        if (v.getId() == v5day.getId()) {
            DialogPreviewProgram mDialog = new DialogPreviewProgram(getActivity(), "5day");
            mDialog.show();
        }
        if (v.getId() == v6dayd.getId()) {
            DialogPreviewProgram mDialog = new DialogPreviewProgram(getActivity(), "6daydead");
            mDialog.show();
        }
        if (v.getId() == v6days.getId()) {
            DialogPreviewProgram mDialog = new DialogPreviewProgram(getActivity(), "6daysquat");
            mDialog.show();
        }
        if (v.getId() == v4dayOhp.getId()) {
            DialogPreviewProgram mDialog = new DialogPreviewProgram(getActivity(), "4dayOhp");
            mDialog.show();
        }
        if (v.getId() == mHelp.getId())
        {
            openHelpDialog();
        }
    }

    /**
     * Checks the boxes in a fixed order (4-day, 4-day OHP, 5-day, 6-day squat, 6-day deadlift) and
     * stops at the first checked one, so if two were checked the earlier one would win. Example:
     * with only day6D checked it sets day_count 6 and prog_name "6dayd" and returns true. With
     * none checked it shows a toast, returns false and leaves both fields as they were.
     */
    public Boolean checkProgramSelected()
    {
        Boolean b;

        if (day4.isChecked())
        {
            day_count = 4;
            prog_name = "4day";
            b = true;
        }
        else if (day4Ohp.isChecked())
        {
            day_count = 4;
            prog_name = "4dayOhp";
            b = true;
        }
        else if (day5.isChecked())
        {
            day_count = 5;
            prog_name = "5day";
            b = true;
        }
        else if (day6S.isChecked())
        {
            day_count = 6;
            prog_name = "6days";
            b = true;
        }
        else if (day6D.isChecked())
        {
            day_count = 6;
            prog_name = "6dayd";
            b = true;
        }
        else
        {
            Toast.makeText(mContext, "Select a program", Toast.LENGTH_SHORT).show();
            b = false;
        }

        return b;
    }

    public void openHelpDialog()
    {
        // Built from mContext, so it relies on onCreateView having run first.
        AlertDialog.Builder b = new AlertDialog.Builder(mContext);
        b.setTitle("Help");
        b.setMessage("The program variant will determine the number of workouts per week as well as the exercises performed during each workout. " +
                "\n\n As a general rule you should aim to pick a program based on the minimum number of days you can attend at the gym. " +
                "\n\n Program choice can be changed later by visiting Program Settings");

        b.setNegativeButton("Dismiss", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialogInterface, int i)
            {
                dialogInterface.dismiss();
            }
        });
        b.show();
    }
}
