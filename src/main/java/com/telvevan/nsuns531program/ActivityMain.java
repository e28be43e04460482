/*
 * Runs the home screen of the training program. It shows the four training maxes from default
 * shared preferences and up to six workout-day cards, each labelled with two exercise names from
 * the workout database. Each card has a completion checkbox stored under dayIsComp1 to dayIsComp6.
 * On first launch, onCreate seeds exercise and accessory data and starts the instructions screen
 * for a result; onActivityResult then builds the chosen program on a background task, writes
 * default progressions and fills the cards. Card clicks open the workout and week-finished
 * screens, tab clicks open the other sections, and EventBus events refresh the checkboxes,
 * exercise names and training-max labels, reading view fields that onCreate fills in.
 */
package com.telvevan.nsuns531program;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import net.steamcrafted.materialiconlib.MaterialDrawableBuilder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as its own click listener for every card and its own tab listener, so onClick and
 * onTabSelected branch on view id or tab position.
 */
public class ActivityMain extends AppCompatActivity implements View.OnClickListener, TabLayout.OnTabSelectedListener {

    /**
     * Default shared preferences; other methods reach the same app-wide file again through
     * PreferenceManager.getDefaultSharedPreferences, so both paths see the same keys.
     */
    SharedPreferences mPreferences;
    UtilityClasses mUtility;
    TabLayout mTabLayout;
    TextView benchtmview, squattmview, deadtmview, ohptmview;
    /**
     * Number of workout days, read from num_days. SetTextFields uses it to hide cards and to skip
     * exercise slots past index 7; an unset 0 leaves all six cards visible but fills only days 1
     * to 4.
     */
    int numDays;
    /**
     * Boxed Float so SetTextFields can call toString directly on the stored values.
     */
    Float benchtm, squattm, deadtm, ohptm;
    CheckBox mBox1, mBox2, mBox3, mBox4, mBox5, mBox6;
    CardView mFinished, mDay1, mDay2, mDay3, mDay4, mDay5, mDay6;
    TextView mDay1T1, mDay1T2, mDay2T1, mDay2T2, mDay3T1, mDay3T2, mDay4T1, mDay4T2, mDay5T1, mDay5T2, mDay6T1, mDay6T2;
    ImageView day1Ops, day2Ops, day3Ops, day4Ops, day5Ops, day6Ops;
    Context mContext;
    /**
     * Request codes that let onActivityResult tell the instructions screen's result from the
     * week-finished screen's result.
     */
    int WELCOME_SCREEN_CODE = 1234;
    int WEEK_FINISHED_CODE = 2345;

    EventBus bus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The activity itself, so dialogs built from mContext attach to this activity's window.
        mContext = this;
        mUtility = new UtilityClasses();
        mPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);

        // Adds tab icons.
        mTabLayout = (TabLayout) findViewById(R.id.tablayout);
        setTabIcons();

        // Fix to prevent welcome screen showing to existing users.
        if (PostsDatabaseHelper.getInstance(mContext).FetchWorkoutExercises().size() > 0 &&
                !mPreferences.getBoolean("instructions_finished", false)) {
            mPreferences.edit().putBoolean("instructions_finished", true).commit();
        }
        // Finds views
        benchtmview = (TextView) findViewById(R.id.bench_tm);
        squattmview = (TextView) findViewById(R.id.squat_tm);
        deadtmview = (TextView) findViewById(R.id.deadlift_tm);
        ohptmview = (TextView) findViewById(R.id.ohp_tm);
        mFinished = (CardView) findViewById(R.id.finished_parent);
        mDay1 = (CardView) findViewById(R.id.day1_parent);
        mDay2 = (CardView) findViewById(R.id.day2_parent);
        mDay3 = (CardView) findViewById(R.id.day3_parent);
        mDay4 = (CardView) findViewById(R.id.day4_parent);
        mDay5 = (CardView) findViewById(R.id.day5_parent);
        mDay6 = (CardView) findViewById(R.id.day6_parent);

        mFinished.setOnClickListener(this);
        mDay1.setOnClickListener(this);
        mDay2.setOnClickListener(this);
        mDay3.setOnClickListener(this);
        mDay4.setOnClickListener(this);
        mDay5.setOnClickListener(this);
        mDay6.setOnClickListener(this);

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

        // First run: week is reset to 1 and the instructions screen is started for a result.
        // Exercise and accessory seeding runs right away on the UI thread while that screen opens.
        // numDays and the cards are left untouched here; onActivityResult sets them once a program
        // is chosen.
        if (!PreferenceManager.getDefaultSharedPreferences(mContext).getBoolean("instructions_finished", false)) {
            PreferenceManager.getDefaultSharedPreferences(mContext).edit().putInt("week", 1).apply();
            Intent intent = new Intent(this, ActivityInstructionsTab.class);
            startActivityForResult(intent, WELCOME_SCREEN_CODE);
            mUtility.PopulateExerciseDatabase(mContext);
            mUtility.InsertAccessories(mContext);

        } else {
            // Returning user: numDays must be read before SetTextFields, which uses it to hide
            // cards and pick list indexes.
            numDays = PreferenceManager.getDefaultSharedPreferences(mContext).getInt("num_days", 0);
            SetTextFields();
            new TaskFixDatesIfBroken(mContext).execute();
        }
        // Attached after setTabIcons, so the automatic selection of the first added tab fires no
        // callback and does not open ActivityProgram on launch.
        mTabLayout.setOnTabSelectedListener(this);

        // Registers the @Subscribe handlers below; onDestroy unregisters.
        if (bus == null)
            EventBus.getDefault().register(this);

        // All six boxes must be found before SetCheckBoxes runs, since it sets every one from its
        // stored dayIsComp flag.
        mBox1 = (CheckBox) findViewById(R.id.day1_checkbox);
        mBox1.setChecked(false);
        mBox2 = (CheckBox) findViewById(R.id.day2_checkbox);
        mBox2.setChecked(false);
        mBox3 = (CheckBox) findViewById(R.id.day3_checkbox);
        mBox3.setChecked(false);
        mBox4 = (CheckBox) findViewById(R.id.day4_checkbox);
        mBox4.setChecked(false);
        mBox5 = (CheckBox) findViewById(R.id.day5_checkbox);
        mBox5.setChecked(false);
        mBox6 = (CheckBox) findViewById(R.id.day6_checkbox);
        mBox6.setChecked(false);
        SetCheckBoxes();
        day1Ops = (ImageView) findViewById(R.id.day1_options);
        // Runs on every start but acts only while version_number is below 9.
        ManageUpdateChanges();
    }

    /**
     * Shows the four training maxes, with 0 when unset, and hides cards beyond numDays. It then
     * fills each visible card from FetchWorkoutExercises in order: day d takes indexes 2(d-1) and
     * 2(d-1)+1, so day 3 gets 4 and 5. The list must hold at least 8 names, or 10 for five days
     * and 12 for six, or get throws IndexOutOfBoundsException.
     */
    public void SetTextFields() {
        benchtm = PreferenceManager.getDefaultSharedPreferences(mContext).getFloat("bench_tm", 0);
        squattm = PreferenceManager.getDefaultSharedPreferences(mContext).getFloat("squat_tm", 0);
        deadtm = PreferenceManager.getDefaultSharedPreferences(mContext).getFloat("dead_tm", 0);
        ohptm = PreferenceManager.getDefaultSharedPreferences(mContext).getFloat("ohp_tm", 0);

        // Float.toString always shows a decimal part, so a stored 100 appears as 100.0.
        benchtmview.setText(benchtm.toString());
        squattmview.setText(squattm.toString());
        deadtmview.setText(deadtm.toString());
        ohptmview.setText(ohptm.toString());
        // Only hides: 4 removes days 5 and 6, 5 removes day 6, and any other value changes
        // nothing. A caller raising numDays must make cards visible again first, as
        // onActivityResult does.
        if (numDays == 4) {
            mDay5.setVisibility(View.GONE);
            mDay6.setVisibility(View.GONE);
        } else if (numDays == 5) {
            mDay6.setVisibility(View.GONE);
        }
        ArrayList<String> mExerciseList = PostsDatabaseHelper.getInstance(mContext).FetchWorkoutExercises();
        mDay1T1.setText(mExerciseList.get(0));
        mDay1T2.setText(mExerciseList.get(1));
        mDay2T1.setText(mExerciseList.get(2));
        mDay2T2.setText(mExerciseList.get(3));
        mDay3T1.setText(mExerciseList.get(4));
        mDay3T2.setText(mExerciseList.get(5));
        mDay4T1.setText(mExerciseList.get(6));
        mDay4T2.setText(mExerciseList.get(7));
        // Day 5 is filled for five or six days; day 6 only for six or more.
        if (numDays > 4) {
            mDay5T1.setText(mExerciseList.get(8));
            mDay5T2.setText(mExerciseList.get(9));
        }
        if (numDays > 5) {
            mDay6T1.setText(mExerciseList.get(10));
            mDay6T2.setText(mExerciseList.get(11));
        }
    }

    /**
     * Writes fixed defaults for tmsuggestion1 to tmsuggestion8 and bar_weight according to units.
     * kg gets 0, 2.5, 2.5, 5, 5, 5, 7.5, 7.5 with a 20 bar; lb gets exactly double the steps with
     * a 45 bar. commit makes later reads see them at once. A units value other than kg or lb
     * writes nothing, and round_to feeds only the log line.
     */
    public void CreateDefaultProgressions() {
        float roundto = mPreferences.getFloat("round_to", 0);
        String units = mPreferences.getString("units", "kg");
        if (units.equals("kg")) {
            mPreferences.edit().putFloat("tmsuggestion1", 0f).putFloat("tmsuggestion2", 2.5f).putFloat("tmsuggestion3", 2.5f)
                    .putFloat("tmsuggestion4", 5f).putFloat("tmsuggestion5", 5f).putFloat("tmsuggestion6", 5f)
                    .putFloat("tmsuggestion7", 7.5f).putFloat("tmsuggestion8", 7.5f).putFloat("bar_weight", 20).commit();
            Log.d("tag", "entered kg progs");
        }
        Log.d("tag", ""+roundto+(roundto == 5f));
        if (units.equals("lb")){
            mPreferences.edit().putFloat("tmsuggestion1", 0f).putFloat("tmsuggestion2", 5f).putFloat("tmsuggestion3", 5f)
                    .putFloat("tmsuggestion4", 10f).putFloat("tmsuggestion5", 10f).putFloat("tmsuggestion6", 10f)
                    .putFloat("tmsuggestion7", 15f).putFloat("tmsuggestion8", 15f).putFloat("bar_weight", 45).commit();
            Log.d("tag", "entered lb progs");
        }
    }

    /**
     * Adds four tabs in a fixed order: clipboard, chart line, history and settings icons at
     * positions 0 to 3. onTabSelected maps those same positions back to screens, so the two
     * methods must change together.
     */
    public void setTabIcons() {
        for (int i = 0; i < 4; i++) {
            if (i == 0) {
                mTabLayout.addTab(mTabLayout.newTab().setIcon(GetDrawable(MaterialDrawableBuilder.IconValue.CLIPBOARD_TEXT)));
            }
            if (i == 1) {
                mTabLayout.addTab(mTabLayout.newTab().setIcon(GetDrawable(MaterialDrawableBuilder.IconValue.CHART_LINE)));
            }
            if (i == 2) {
                mTabLayout.addTab(mTabLayout.newTab().setIcon(GetDrawable(MaterialDrawableBuilder.IconValue.HISTORY)));
            }
            if (i == 3) {
                mTabLayout.addTab(mTabLayout.newTab().setIcon(GetDrawable(MaterialDrawableBuilder.IconValue.SETTINGS)));
            }
        }
    }

    /**
     * Builds a white icon at action-bar size from the Material icon library for a given icon
     * value.
     */
    public Drawable GetDrawable(MaterialDrawableBuilder.IconValue icon) {
        return MaterialDrawableBuilder.with(mContext)
                .setIcon(icon)
                .setColor(Color.WHITE)
                .setToActionbarSize()
                .build();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // num_days is reread here because the first-run branch of onCreate never set numDays. A
        // result other than RESULT_OK does nothing, so the cards stay unfilled.
        if (requestCode == WELCOME_SCREEN_CODE && resultCode == RESULT_OK) {
            numDays = PreferenceManager.getDefaultSharedPreferences(mContext).getInt("num_days", 0);
            // Expects a non-null Intent carrying the chosen program key under prog_name, which
            // EnterProgram maps to a builder.
            new EnterProgram(data.getStringExtra("prog_name"), mContext).execute();
        }
        // On RESULT_OK, cards 5 and 6 are shown first because SetTextFields can only hide them. It
        // then hides again as the reread num_days requires, and the checkboxes are reloaded from
        // preferences.
        if (requestCode == WEEK_FINISHED_CODE) {
            if (resultCode == RESULT_OK) {
                numDays = mPreferences.getInt("num_days", 0);
                mDay5.setVisibility(View.VISIBLE);
                mDay6.setVisibility(View.VISIBLE);
                SetTextFields();
                SetCheckBoxes();
                Toast.makeText(mContext, "New Week Started", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(mContext, "Cancelled", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Inner, non-static task, so it calls the activity's mUtility and methods directly and keeps
     * the activity referenced until it completes.
     */
    public class EnterProgram extends AsyncTask<Void, Void, Void> {
        String program;
        Context context;

        public EnterProgram(String program, Context context) {
            this.program = program;
            this.context = context;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Runs on a worker thread, so CreateWorkout must not touch views.
            CreateWorkout(program, context);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Back on the UI thread; SetTextFields runs only after CreateWorkout has finished, so
            // it reads whatever that call stored.
            CreateDefaultProgressions();
            SetTextFields();
        }

        /**
         * Maps the key to one UtilityClasses builder, each passed true. An unmatched key builds
         * nothing, and a null program throws NullPointerException from equals.
         */
        private void CreateWorkout(String program, Context context) {
            if (program.equals("4day")) {
                mUtility.FourDay(context, true);
            } else if (program.equals("5day")) {
                mUtility.FiveDay(context, true);
            } else if (program.equals("6days")) {
                mUtility.SixDaySquat(context, true);
            } else if (program.equals("6dayd")) {
                mUtility.SixDayDeadlift(context, true);
            } else if (program.equals("4dayOhp")) {
                mUtility.FourDayOHP(context, true);
            }
        }
    }

    /**
     * Day cards open ActivityWorkout with workout_day set to 1 to 6. The finished card starts its
     * screen for a result so onActivityResult can refresh for a new week. The ifs are independent,
     * but the ids differ, so at most one matches.
     */
    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.day1_parent) {
            Intent intent = new Intent(this, ActivityWorkout.class);
            intent.putExtra("workout_day", 1);
            startActivity(intent);
        }
        if (v.getId() == R.id.day2_parent) {
            Intent intent = new Intent(this, ActivityWorkout.class);
            intent.putExtra("workout_day", 2);
            startActivity(intent);
        }
        if (v.getId() == R.id.day3_parent) {
            Intent intent = new Intent(this, ActivityWorkout.class);
            intent.putExtra("workout_day", 3);
            startActivity(intent);
        }
        if (v.getId() == R.id.day4_parent) {
            Intent intent = new Intent(this, ActivityWorkout.class);
            intent.putExtra("workout_day", 4);
            startActivity(intent);
        }
        if (v.getId() == R.id.day5_parent) {
            Intent intent = new Intent(this, ActivityWorkout.class);
            intent.putExtra("workout_day", 5);
            startActivity(intent);
        }
        if (v.getId() == R.id.day6_parent) {
            Intent intent = new Intent(this, ActivityWorkout.class);
            intent.putExtra("workout_day", 6);
            startActivity(intent);
        }
        if (v.getId() == R.id.finished_parent) {
            Intent intent = new Intent(this, ActivityWeekFinised.class);
            startActivityForResult(intent, WEEK_FINISHED_CODE);
        }
    }

    /**
     * Positions must match the order setTabIcons used; a position outside 0 to 3 opens nothing.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (tab.getPosition() == 0) {
            Intent intent = new Intent(this, ActivityProgram.class);
            startActivity(intent);
        }
        if (tab.getPosition() == 1) {
            Intent intent = new Intent(this, ActivityProgress.class);
            startActivity(intent);
        }
        if (tab.getPosition() == 2) {
            Intent intent = new Intent(this, ActivityHistory.class);
            startActivity(intent);
        }
        if (tab.getPosition() == 3) {
            Intent intent = new Intent(this, ActivitySettings.class);
            startActivity(intent);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    /**
     * Reselection takes the same path, so tapping the tab that stayed selected after returning
     * still opens its screen.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        onTabSelected(tab);
    }

    /**
     * EventBus picks each handler by its parameter type: ChangeCheckBox gets ChangeDayComplete and
     * ChangeTextFields gets ExercisesChanged. These handlers touch views, so the events must be
     * posted on the UI thread.
     */
    @Subscribe
    public void ChangeCheckBox(EventsBusClass.ChangeDayComplete event) {
        SetCheckBoxes();
    }

    /**
     * Uses the current numDays field without rereading num_days from preferences.
     */
    @Subscribe
    public void ChangeTextFields(EventsBusClass.ExercisesChanged event) {
        SetTextFields();
    }

    /**
     * Shows the event's values as given, without storing them; the next SetTextFields call
     * replaces them with whatever preferences hold.
     */
    @Subscribe
    public void UpdateTms(EventsBusClass.TmsUpdated event) {
        benchtmview.setText(String.valueOf(event.mObj.bench));
        squattmview.setText(String.valueOf(event.mObj.squat));
        deadtmview.setText(String.valueOf(event.mObj.dead));
        ohptmview.setText(String.valueOf(event.mObj.ohp));
    }

    /**
     * Only reads: a missing flag reads as false, so a fresh install shows all six boxes unchecked.
     * onBoxClick and RestartWorkout do the writes.
     */
    public void SetCheckBoxes() {
        mBox1.setChecked(mPreferences.getBoolean("dayIsComp1", false));
        mBox2.setChecked(mPreferences.getBoolean("dayIsComp2", false));
        mBox3.setChecked(mPreferences.getBoolean("dayIsComp3", false));
        mBox4.setChecked(mPreferences.getBoolean("dayIsComp4", false));
        mBox5.setChecked(mPreferences.getBoolean("dayIsComp5", false));
        mBox6.setChecked(mPreferences.getBoolean("dayIsComp6", false));
    }

    /**
     * By the time a CheckBox click reaches a handler, the box has already toggled, so isChecked is
     * the new state. That state is stored under the matching dayIsComp key, and apply writes it in
     * the background.
     */
    public void onBoxClick(View v) {
        if (v.getId() == mBox1.getId()) {
            mPreferences.edit().putBoolean("dayIsComp1", mBox1.isChecked()).apply();
        }
        if (v.getId() == mBox2.getId()) {
            mPreferences.edit().putBoolean("dayIsComp2", mBox2.isChecked()).apply();
        }
        if (v.getId() == mBox3.getId()) {
            mPreferences.edit().putBoolean("dayIsComp3", mBox3.isChecked()).apply();
        }
        if (v.getId() == mBox4.getId()) {
            mPreferences.edit().putBoolean("dayIsComp4", mBox4.isChecked()).apply();
        }
        if (v.getId() == mBox5.getId()) {
            mPreferences.edit().putBoolean("dayIsComp5", mBox5.isChecked()).apply();
        }
        if (v.getId() == mBox6.getId()) {
            mPreferences.edit().putBoolean("dayIsComp6", mBox6.isChecked()).apply();
        }
    }

    /**
     * v is the day's options icon; its id later picks which day RestartWorkout clears.
     */
    public void onOptionsClick(View v) {
        CreateOptionsDialog(mContext, v);
    }

    /**
     * Shows a one-item list with no preselection (-1). Choosing item 0 closes this dialog and
     * opens the confirmation, passing v along.
     */
    public void CreateOptionsDialog(Context context, final View v) {
        String[] types = {"Restart Workout"};
        AlertDialog.Builder b = new AlertDialog.Builder(context);
        b.setTitle("Workout Options");
        b.setSingleChoiceItems(types, -1, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                switch (which) {
                    case 0:
                        UserRestartedWorkout(v);
                        break;
                }
            }
        });
        b.setNegativeButton("Dismiss", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        b.show();
    }

    /**
     * Confirmation step: only Accept reaches RestartWorkout, and Cancel just closes.
     */
    public void UserRestartedWorkout(final View v) {
        AlertDialog.Builder b = new AlertDialog.Builder(mContext);
        b.setTitle("Warning");
        b.setIcon(android.R.drawable.ic_dialog_alert);
        b.setMessage("Pressing Accept will restart the selected workout and any saved sets will be lost.");
        b.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        b.setPositiveButton("Accept", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                RestartWorkout(v);
                dialog.dismiss();
            }
        });
        b.show();

    }

    /**
     * Calls DeleteWorkoutDay with the day number and the current week, with 0 when week is unset.
     * It then unchecks that day's box and clears its dayIsComp flag; day3_options in week 2 gives
     * DeleteWorkoutDay(3, 2). An id matching none of the six changes nothing but still shows the
     * toast.
     */
    public void RestartWorkout(View v) {
        int week = mPreferences.getInt("week", 0);
        if (v.getId() == R.id.day1_options) {
            PostsDatabaseHelper.getInstance(mContext).DeleteWorkoutDay(1, week);
            mBox1.setChecked(false);
            mPreferences.edit().putBoolean("dayIsComp1", false).apply();
        } else if (v.getId() == R.id.day2_options) {
            PostsDatabaseHelper.getInstance(mContext).DeleteWorkoutDay(2, week);
            mBox2.setChecked(false);
            mPreferences.edit().putBoolean("dayIsComp2", false).apply();
        } else if (v.getId() == R.id.day3_options) {
            PostsDatabaseHelper.getInstance(mContext).DeleteWorkoutDay(3, week);
            mBox3.setChecked(false);
            mPreferences.edit().putBoolean("dayIsComp3", false).apply();
        } else if (v.getId() == R.id.day4_options) {
            PostsDatabaseHelper.getInstance(mContext).DeleteWorkoutDay(4, week);
            mBox4.setChecked(false);
            mPreferences.edit().putBoolean("dayIsComp4", false).apply();
        } else if (v.getId() == R.id.day5_options) {
            PostsDatabaseHelper.getInstance(mContext).DeleteWorkoutDay(5, week);
            mBox5.setChecked(false);
            mPreferences.edit().putBoolean("dayIsComp5", false).apply();
        } else if (v.getId() == R.id.day6_options) {
            PostsDatabaseHelper.getInstance(mContext).DeleteWorkoutDay(6, week);
            mBox6.setChecked(false);
            mPreferences.edit().putBoolean("dayIsComp6", false).apply();
        }
        Toast.makeText(mContext, "Restarted Workout", Toast.LENGTH_SHORT).show();
    }

    /**
     * One-time upgrade steps keyed on version_number, which is 0 when unset. Below 7, units is
     * derived from round_to: a stored 2.5, or no value since 2.5 is the default, gives kg;
     * anything else, such as 5, gives lb. Below 9, the dialog shows and version_number jumps to 9,
     * so both steps run once. The below-7 step writes no version itself and relies on the below-9
     * step.
     */
    public void ManageUpdateChanges() {
        int version = mPreferences.getInt("version_number", 0);
        if (version < 7) {
            String s;
            if (mPreferences.getFloat("round_to", 2.5f) == 2.5f) {
                s = "kg";
            } else {
                s = "lb";
            }
            Log.d("tag", s);
            mPreferences.edit().putString("units", s).apply();
        }
        if (version < 9){
            openInfoDialog("Whats new!","Added 1 Rep Max Calculator.\n\nAdded a Simple Warmup Calculator.\n\nFixed 4 day OHP version.\n\n" +
                    "Fixed Bugs / Performance Issues. Please let me know by email if you're experiencing issues\n\n" +
                    "Remember to leave a rating on the store or purchase remove ads to support development, Thanks!");
            mPreferences.edit().putInt("version_number", 9).apply();
        }
    }

    /**
     * Reads the version once, so each write inside leaves the later checks untouched. An install
     * at 0 would open seven dialogs in a row, each shown over the previous one and each raising
     * version_number to its threshold.
     */
    public void OldVersionUpdates() {
        int version = mPreferences.getInt("version_number", 0);
        if (version < 1) {
            openInfoDialog("What's new!", "Rest timers automatically begin when a set is marked as complete. The duration can be changed at the settings page.\n\n Timers will make an alert noise once finished. " +
                    "\n\n Timers can make alert noises at desired intervals, the interval can be changed at the settings page.\n\n Minor bugs have been fixed. Please be sure to submit any bug reports and feature requests.");
            mPreferences.edit().putInt("version_number", 1).apply();
        }
        if (version < 2) {
            openInfoDialog("Whats new!", "Support has been added for programming Tier 3/4 exercises. I recommend you follow the short guide found in Settings > App FAQ > Setting up T3/4 exercises.\n\n " +
                    "Workouts can now be reset if a change has been made to them in the current week.\n\n " +
                    "Custom Training Maxes.\n\n " +
                    "Link to future updates page in Settings.\n\n " +
                    "Please contact me if you have any more feature requests!");
            mPreferences.edit().putInt("version_number", 2).apply();
        }
        if (version < 3) {
            openInfoDialog("Whats new!", "Accessories can be programmed to automatically appear in your workouts (see program options)\n\n" +
                    "Added a bodyweight log (with chart) at the program options screen.\n\n" +
                    "Added a toggle switch to the workout screen to choose which exercises will trigger the auto-timer.\n\n" +
                    "Added an option to change the rest timer sound at the settings screen");
            mPreferences.edit().putInt("version_number", 3).apply();
        }
        if (version < 4) {
            openInfoDialog("Whats new!", "Control workouts through notifications from the lock screen\n\n"
                    + "Vibration option for the rest timer\n\n"
                    + "Save exercise specific bar weights for the plate calculator\n\n"
                    + "Please remember to leave a review or remove adverts to support future development!");
            mPreferences.edit().putInt("version_number", 4).apply();
        }
        if (version < 5) {
            openInfoDialog("Whats new!", "Added some softer rest timer alert sounds.\n\n"
                    + "Added an option to delete training maxes from past weeks for those of you who added weeks by mistake!\n\n"
                    + "Please remember to leave a review or remove adverts to support future development!");
            mPreferences.edit().putInt("version_number", 5).apply();
        }
        if (version < 7) {
            openInfoDialog("Whats new!", "Weights can be rounded to custom values.\n\n"
                    + "0.5 kg / 1 lb micro plates added to plate availability\n\n"
                    + "Fixed a bug causing the exercise history to crash.\n\n"
                    + "Remember to leave a rating on the store or purchase remove ads to support development, Thanks!");
            mPreferences.edit().putInt("version_number", 7).apply();
        }
        if (version < 8) {
            openInfoDialog("Whats new!", "Added 4 day variant with OHP test day.\n\n"
                    + "Home screen checkboxes can now be clicked manually\n\n"
                    + "Fixed lots a bugs. Apologies to those of you who still experience crashes, I'm hoping to get around to fixing everything ASAP\n\n"
                    + "Remember to leave a rating on the store or purchase remove ads to support development, Thanks!");
            mPreferences.edit().putInt("version_number", 8).apply();
        }
    }

    /**
     * Dismiss-only dialog built on mContext, which must still be a live activity when show runs.
     */
    public void openInfoDialog(String title, String message) {
        AlertDialog.Builder b = new AlertDialog.Builder(mContext);
        b.setTitle(title);
        b.setMessage(message);
        b.setNegativeButton("Dismiss", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        b.show();
    }

    /**
     * Unregisters before super so no event reaches the views of a destroyed activity; this pairs
     * with the registration in onCreate.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }
}
