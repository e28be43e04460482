package com.telvevan.nsuns531program;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * End of the week. Shows each main lift's training max, the reps of its 1+ set and the suggested
 * new max. Accept stores the new maxes and starts the next week, applying a program switch that
 * DialogSwitchProgram queued; Cancel and Back change nothing.
 */
public class ActivityWeekFinised extends AppCompatActivity implements View.OnClickListener {

    /**
     * Preference prefixes of the four lifts (bench_tm, bench_amraps, ...). The arrays below follow
     * the same order.
     */
    static final String[] LIFTS = {"bench", "squat", "dead", "ohp"};
    /**
     * Bases that DialogViewWeekSets finds the lifts' exercises by.
     */
    static final String[] BASES = {"Bench", "Squat", "Dead", "Ohp"};
    static final String[] NAMES = {"Bench", "Squat", "Deadlift", "OHP"};

    Context mContext;
    SharedPreferences mPreferences;
    PostsDatabaseHelper mHelper;
    EditText[] mNewTms;
    ImageView[] mSets;
    Button mAccept, mCancel;
    int week;
    /**
     * True once Accept has started rebuilding the routine for a queued program switch. The week is
     * already stored then, so Back no longer cancels.
     */
    Boolean switching = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_week_finised);
        mContext = this;
        mPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        mHelper = PostsDatabaseHelper.getInstance(mContext);
        week = mPreferences.getInt("week", 0);
        getSupportActionBar().setTitle("Week " + week + " Finished");

        // ChangeProgram tells when the routine of a switched program has been rebuilt.
        EventBus.getDefault().register(this);

        TextView[] current = {(TextView) findViewById(R.id.bench_tm), (TextView) findViewById(R.id.squat_tm),
                (TextView) findViewById(R.id.dead_tm), (TextView) findViewById(R.id.ohp_tm)};
        TextView[] reps = {(TextView) findViewById(R.id.bench_reps), (TextView) findViewById(R.id.squat_reps),
                (TextView) findViewById(R.id.dead_reps), (TextView) findViewById(R.id.ohp_reps)};
        mNewTms = new EditText[]{(EditText) findViewById(R.id.bench_new), (EditText) findViewById(R.id.squat_new),
                (EditText) findViewById(R.id.dead_new), (EditText) findViewById(R.id.ohp_new)};
        mSets = new ImageView[]{(ImageView) findViewById(R.id.bench_sets), (ImageView) findViewById(R.id.squat_sets),
                (ImageView) findViewById(R.id.dead_sets), (ImageView) findViewById(R.id.ohp_sets)};
        mAccept = (Button) findViewById(R.id.accept);
        mCancel = (Button) findViewById(R.id.cancel);

        for (int i = 0; i < LIFTS.length; i++) {
            float tm = mPreferences.getFloat(LIFTS[i] + "_tm", 0);
            int amraps = mPreferences.getInt(LIFTS[i] + "_amraps", 0);
            current[i].setText(Float.toString(tm));
            reps[i].setText(Integer.toString(amraps));
            mNewTms[i].setText(Float.toString(tm + SuggestedIncrease(amraps)));
            mSets[i].setOnClickListener(this);
        }
        mAccept.setOnClickListener(this);
        mCancel.setOnClickListener(this);
    }

    /**
     * Field n of DialogChangeSuggestions holds the increase for n reps. More than 8 reps count as
     * 8, and no reps give no increase.
     */
    public float SuggestedIncrease(int reps) {
        return reps > 0 ? mPreferences.getFloat("tmsuggestion" + Math.min(reps, 8), 0) : 0;
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < LIFTS.length; i++) {
            if (v.getId() == mSets[i].getId()) {
                new DialogViewWeekSets(this, BASES[i]).show();
            }
        }
        if (v.getId() == mCancel.getId()) {
            setResult(RESULT_CANCELED);
            finish();
        }
        if (v.getId() == mAccept.getId()) {
            float[] tms = ReadNewTms();
            if (tms != null) {
                StartNewWeek(tms);
            }
        }
    }

    /**
     * Returns the four new maxes in LIFTS order, or null after a toast naming the first one that is
     * empty or not a number.
     */
    public float[] ReadNewTms() {
        float[] tms = new float[LIFTS.length];
        for (int i = 0; i < LIFTS.length; i++) {
            String s = mNewTms[i].getText().toString();
            if (s.equals("")) {
                Toast.makeText(mContext, "Enter value for " + NAMES[i], Toast.LENGTH_SHORT).show();
                return null;
            }
            try {
                tms[i] = Float.parseFloat(s);
            } catch (NumberFormatException e) {
                Toast.makeText(mContext, "Enter value for " + NAMES[i], Toast.LENGTH_SHORT).show();
                return null;
            }
        }
        return tms;
    }

    /**
     * Stores the new maxes and the next week's trainingMaxes row (its id is the week number),
     * carries the custom training maxes in use into that week and clears the week's day flags and
     * 1+ reps. A queued program switch is applied last; its routine is rebuilt in background
     * tasks, so the result goes back once OnProgramChanged hears they are done.
     */
    public void StartNewWeek(float[] tms) {
        int newWeek = week + 1;
        SharedPreferences.Editor editor = mPreferences.edit();
        for (int i = 0; i < LIFTS.length; i++) {
            editor.putFloat(LIFTS[i] + "_tm", tms[i]).remove(LIFTS[i] + "_amraps");
        }
        for (int day = 1; day <= 6; day++) {
            editor.putBoolean("dayIsComp" + day, false);
        }
        editor.putInt("week", newWeek);

        PostsDatabaseObjects.TrainingMaxes mObj = new PostsDatabaseObjects.TrainingMaxes();
        mObj.bench = tms[0]; mObj.squat = tms[1]; mObj.dead = tms[2]; mObj.ohp = tms[3];
        mHelper.AddTrainingMaxes(mObj);
        // Each object holds the latest value of its base, labelled with the new week.
        for (PostsDatabaseObjects.CustomTmObject cObj : mHelper.FetchInUseTms(newWeek)) {
            mHelper.AddCustomTmValue(cObj);
        }

        String program = mPreferences.getString("prog_changed", null);
        if (program != null) {
            editor.putString("prog_name", program).putInt("num_days", mPreferences.getInt("days_changed", 0))
                    .remove("prog_changed");
        }
        editor.apply();

        if (program == null) {
            setResult(RESULT_OK);
            finish();
        } else {
            switching = true;
            mAccept.setEnabled(false);
            mCancel.setEnabled(false);
            BuildProgram(program);
        }
    }

    /**
     * The names are the ones DialogSwitchProgram queues.
     */
    public void BuildProgram(String program) {
        UtilityClasses mUtility = new UtilityClasses();
        if (program.equals("4day")) {
            mUtility.FourDay(mContext, false);
        } else if (program.equals("5day")) {
            mUtility.FiveDay(mContext, false);
        } else if (program.equals("6days")) {
            mUtility.SixDaySquat(mContext, false);
        } else if (program.equals("6dayd")) {
            mUtility.SixDayDeadlift(mContext, false);
        } else if (program.equals("4dayOhp")) {
            mUtility.FourDayOHP(mContext, false);
        }
    }

    @Subscribe
    public void OnProgramChanged(EventsBusClass.ChangeProgram event) {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onBackPressed() {
        if (!switching) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
