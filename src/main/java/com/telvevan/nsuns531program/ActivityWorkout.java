/*
 * Builds and runs one day's workout screen. On creation it reads preferences and training maxes.
 * It then either regroups the sets already stored for this week and day, or generates tier 1 to
 * tier 4 sets from percentages and saves them, and hands the grouped parent list to the adapter.
 * Adapter and dialog callbacks write each change to the database and update three things: the
 * shared parent list, the completion flags of the first two parents, and a queue of incomplete
 * tiered sets that drives a notification. A countdown rest timer in the action bar, with an
 * optional repeating alert timer, restarts when sets are completed or a time is chosen.
 */
package com.telvevan.nsuns531program;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.format.Time;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

//Handles both displaying the RecyclerView that displays all of the exercises and sets, as well of functionality involving the rest timer

public class ActivityWorkout extends AppCompatActivity  implements AdapterWorkout.ItemClick,
        DialogAddExercise.DialogListener, DialogSearchExercises.DialogListener, DialogRecentExercises.DialogListener,
        DialogNewExercise.DialogListener, DialogTimerOptions.DialogListener{

    //***********************************************************************
    //Variables
    //***********************************************************************

    Context mContext;
    /**
     * Day number from the launching intent, defaulting to 1; it keys the routine, the stored sets
     * and the per-day preferences.
     */
    int workoutDay;
    /**
     * Routine rows for this day; entries 0 and 1 give the tier 1 and tier 2 exercise names.
     */
    ArrayList<PostsDatabaseObjects.RoutineObject> mRoutineList;
    /**
     * Scratch list reused by the set builders; each builder assigns a new list before filling it,
     * so a parent never shares its child list with the next.
     */
    ArrayList<PostsDatabaseObjects.ExerciseSet> mWorkoutSetList;
    /**
     * Parents shown by the adapter, in display order; indexes 0 and 1 are treated as tier 1 and
     * tier 2 throughout, and later entries are tier 3/4 or accessories.
     */
    ArrayList<WorkoutObject> mWorkoutSetParentList;
    /**
     * Two lists of completion flags, parallel to the child lists of parents 0 and 1, which
     * CheckIfComplete scans.
     */
    ArrayList<ArrayList<Boolean>> mCompleteList;
    /**
     * Incomplete sets of tiered parents in display order; element 0 is the set shown in the
     * notification, and null means the queue must be rebuilt.
     */
    ArrayList<PostsDatabaseObjects.ExerciseSet> notificationList;
    String date;
    /**
     * Last completion state saved for this day; CheckIfComplete writes only when a fresh result
     * differs from it.
     */
    Boolean DayComplete;
    /**
     * Set by AreSetsInDatabase; true makes onCreate skip generating sets, so stored edits are
     * kept.
     */
    Boolean SetsAlreadyPresent=false;
    int showViews;
    String t1Exercise, t1Base;
    String t2Exercise, t2Base;
    /**
     * Percentage points subtracted from every programmed percentage of the tier 1 or tier 2
     * exercise.
     */
    int t1Deficit, t2Deficit;
    /**
     * Slot indexes, counted from 0, whose sets are marked as amraps for tier 1 and tier 2.
     */
    int[] t1Amraps, t2Amraps;
    /**
     * Program week from preferences, stored with each set and used to look up extra training
     * maxes.
     */
    int week;
    SharedPreferences mPreferences;
    /**
     * Bar weight used for the notification when no per-exercise bar weight is stored.
     */
    float defBar;
    float roundto;
    RecyclerView mRecycler;
    AdapterWorkout mAdapter;

    //TImer variables
    CountDownTimer timer = null;
    /**
     * Repeating alert countdown that sounds every soundInterval ms while a rest runs.
     */
    CountDownTimer soundTimer = null;
    /**
     * Action-bar text view; it stays null until onCreateOptionsMenu inflates the menu.
     */
    TextView timerText;
    //timers to keep track of whether it is the initial run (should not play sound) and if the timer has just
    //finished initting (should not play a sound).
    Boolean isInitialRun = true, timerJustStarted = true;
    //1000 millis = 1 second
    long autoTimerDuration, soundInterval;
    String units;
    Boolean playPromptSounds, autoTimerOn, intervalSoundsOn, timerVibrates;
    Vibrator vibe;
    /**
     * Rest alert player chosen by SetRestSound; it stays null for an alert option outside 1 to 13.
     */
    MediaPlayer mp;
    /**
     * Training maxes in the fixed order bench, ohp, dead, squat, matched against base names in the
     * set builders.
     */
    float[] trainingMaxes;
    //used to transfer input focus to so as to hide the keyboard when an editext is clicked -- new sets are auto-
    //focused for quick entry so the keyboard would always be out and take up screen space
    EditText mDummy;

    //***********************************************************************
    //Activty functions & methods for saving state
    //***********************************************************************

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_workout);
        mContext = this;
        //Intent passes in which day has been selected for displaying
        workoutDay = getIntent().getIntExtra("workout_day", 1);
        getSupportActionBar().setTitle("Day " + workoutDay + " Workout");
        // Date string from UtilityClasses, stamped on every set saved from this screen.
        date = new UtilityClasses().CurrentDate();
        mPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        //show views = 1 = means show weight/reps views etc, otherwise views will be blocked until a reps is inputted
        //mostly used the psuedo-staggered setting
        showViews = mPreferences.getInt("set_preference", 1);
        //the roundto is used to round the generated percentage-based weights
        roundto = mPreferences.getFloat("round_to", 0);
        Log.d("workout", "rounding to :" + roundto);
        //units is either lbs or kg
        units = mPreferences.getString("units", "kg");
        // Starts from the saved flag; below it can only be cleared, when a tier 1 or tier 2 set is
        // incomplete.
        DayComplete = mPreferences.getBoolean("dayIsComp"+ workoutDay, false);

        //these two lines return an integer array telling which sets are amraps
        t1Amraps = new UtilityClasses().ReturnAmrap(mPreferences.getString("prog_name", null), workoutDay, 1);
        t2Amraps = new UtilityClasses().ReturnAmrap(mPreferences.getString("prog_name", null), workoutDay, 2);
        week = mPreferences.getInt("week", 0);
        defBar = PreferenceManager.getDefaultSharedPreferences(mContext).getFloat("bar_weight", 20f);

        // Training maxes must be ready before set generation, and the player must exist before
        // mp.setVolume below.
        FetchTrainingMaxes();
        SetRestSound();
        //Timer Preferences
        playPromptSounds = mPreferences.getBoolean("timer_sound_on", true);
        autoTimerOn = mPreferences.getBoolean("auto_timer_on", true);
        intervalSoundsOn = mPreferences.getBoolean("interval_on", true);
        // The int product is widened to long: 120 seconds gives 120000 ms.
        autoTimerDuration = mPreferences.getInt("auto_timer_duration", 120)*1000;
        soundInterval = mPreferences.getInt("interval_time", 30)*1000;
        // The volume preference is divided by 10, so 10 gives a gain of 1.0 and 5 gives 0.5.
        float volume = (mPreferences.getInt("volume", 10))/10f;
        timerVibrates = mPreferences.getBoolean("vibrate", true);
        vibe = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // Relies on SetRestSound having assigned mp.
        mp.setVolume(volume, volume);

        mDummy = findViewById(R.id.dummy_edit);
        mDummy.setFocusable(true);

        //GENERATE VIEWS

        mWorkoutSetParentList = new ArrayList<>();
        //These functions generate and populate the WorkoutSetParent list with ExerciseSet Objects to display
        AreSetsInDatabase();
        // Order matters: AreSetsInDatabase needs the empty parent list and the amrap arrays,
        // CheckForDeficits needs the names from FetchExerciseData, and CreateSetObjects needs
        // both.
        FetchExerciseData();
        CheckForDeficits();
        // When stored sets exist, the parents already came from the database, so nothing new is
        // generated or inserted.
        if(!SetsAlreadyPresent){
            CreateSetObjects();
        }
        // At least two parents are expected here, and the first two are always flagged as tiered.
        mWorkoutSetParentList.get(0).isTier = true;
        mWorkoutSetParentList.get(1).isTier = true;
        //if there is a tier3 exercise, check its child's isTier
        if(mWorkoutSetParentList.size()>2) {
            // Parents 2 and 3 take the tier flag from their first set, which the builders or
            // AssignIsTier set for tier 3 and 4 sets. Both paths create parents only from sets, so
            // each has a first child.
            if (mWorkoutSetParentList.get(2).getChildList().get(0).isTier)
                mWorkoutSetParentList.get(2).isTier = true;
        }
        if(mWorkoutSetParentList.size()>3){
            if (mWorkoutSetParentList.get(3).getChildList().get(0).isTier)
                mWorkoutSetParentList.get(3).isTier = true;
        }

        mRecycler = findViewById(R.id.recycler);
        // The adapter is given this same list object, so later adds and removes on
        // mWorkoutSetParentList are each followed by the matching notify call.
        mAdapter = new AdapterWorkout(mContext, mWorkoutSetParentList, units);
        mAdapter.SetListener(this);
        mRecycler.setAdapter(mAdapter);
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        //used to check if the workout is complete
        mCompleteList = new ArrayList<>();
        // Only the tier 1 and tier 2 parents are tracked for day completion.
        mCompleteList.add(new ArrayList<Boolean>());
        mCompleteList.add(new ArrayList<Boolean>());
        //checks if every set is complete
        for(PostsDatabaseObjects.ExerciseSet mObj : mWorkoutSetParentList.get(0).getChildList()){
            mCompleteList.get(0).add(mObj.iscomplete);
            if(!mObj.iscomplete)
                DayComplete = false;
        }
        for(PostsDatabaseObjects.ExerciseSet mObj : mWorkoutSetParentList.get(1).getChildList()){
            mCompleteList.get(1).add(mObj.iscomplete);
            if(!mObj.iscomplete)
                DayComplete = false;
        }

        // Programmed accessories are appended only now because they notify the adapter; then each
        // untiered parent from index 2 gets its entry row.
        AddProgrammedAccessories();
        AddAccessoryTyper();

        //prevents the keyboard from being auto-opened from RV focus
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // Builds the notification queue from the finished list and posts its first set.
        CreateNextNotification();
        // Registration is guarded because onResume registers as well.
        if (EventBus.getDefault().isRegistered(this) != true) {
            EventBus.getDefault().register(this);
        }

    }

    public void SetRestSound(){
        // Options 1 to 13 each pick one raw sound; any other value assigns nothing and leaves mp
        // as it was.
        int alertOption = mPreferences.getInt("alert_sound", 1);
        if(alertOption==1) mp = MediaPlayer.create(mContext, R.raw.rest_timer_ding_amp);
        if(alertOption==2) mp = MediaPlayer.create(mContext, R.raw.rest_timer_beep);
        if(alertOption==3) mp = MediaPlayer.create(mContext, R.raw.rest_timer_pop);
        if(alertOption==4) mp = MediaPlayer.create(mContext, R.raw.rest_timer_bell);
        if(alertOption==5) mp = MediaPlayer.create(mContext, R.raw.air_dance_1);
        if(alertOption==6) mp = MediaPlayer.create(mContext, R.raw.air_dance_2);
        if(alertOption==7) mp = MediaPlayer.create(mContext, R.raw.baroque_1);
        if(alertOption==8) mp = MediaPlayer.create(mContext, R.raw.bell_tune_1);
        if(alertOption==9) mp = MediaPlayer.create(mContext, R.raw.bell_tune_2);
        if(alertOption==10) mp = MediaPlayer.create(mContext, R.raw.commodore_1);
        if(alertOption==11) mp = MediaPlayer.create(mContext, R.raw.glass_picker_1);
        if(alertOption==12) mp = MediaPlayer.create(mContext, R.raw.pizzicato_strings_1);
        if(alertOption==13) mp = MediaPlayer.create(mContext, R.raw.tenor_sax_1);
    }

    //**************************************************************************************
    //Preparing the RV
    //**************************************************************************************

    //This method creates sets 1 to 9 of the assigned program. It will
    //take the assigned percentage, and held deficit, subtract them, and calculate the weight
    public void CreateSetObjects(){

        // Each routine row becomes one parent, and its sets are inserted into the database as they
        // are built.
        for(PostsDatabaseObjects.RoutineObject mObj : mRoutineList){

            int reps = 0, deficit = 0;
            float baseweight = 0f;
            mWorkoutSetList = new ArrayList<>();

            //if the tiers are 1 or 2, set the temp deficit and the temp training max to the
            //correct, respective values.
            if(mObj.tier == 1){
                deficit = t1Deficit;
                // Base names matching the four main lifts use the stored maxes; any other base
                // reads a week-specific extra training max from the database.
                if(t1Base.equals("Bench")) baseweight = trainingMaxes[0];
                else if(t1Base.equals("Ohp")) baseweight = trainingMaxes[1];
                else if(t1Base.equals("Dead")) baseweight = trainingMaxes[2];
                else if(t1Base.equals("Squat")) baseweight = trainingMaxes[3];
                else baseweight = PostsDatabaseHelper.getInstance(mContext).GetExtraTrainingMax(week, t1Base);
            }
            // Rows of any other tier keep a deficit and base weight of 0, so every computed weight
            // is 0 and no set passes the check below.
            if(mObj.tier == 2) {
                deficit = t2Deficit;
                if(t2Base.equals("Bench")) baseweight = trainingMaxes[0];
                else if(t2Base.equals("Ohp")) baseweight = trainingMaxes[1];
                else if(t2Base.equals("Dead")) baseweight = trainingMaxes[2];
                else if(t2Base.equals("Squat")) baseweight = trainingMaxes[3];
                else baseweight = PostsDatabaseHelper.getInstance(mContext).GetExtraTrainingMax(week, t2Base);
            }

            // The nine slots map to set1..set9 and rep1..rep9, and i is the slot index matched
            // against the amrap arrays.
            for(int i=0; i<9; i++){
                reps = 0;
                float weight = 0f;
                if(i==0) {
                    reps = mObj.rep1;
                    // Weight is the adjusted percentage of the base max, rounded: set1 85, deficit
                    // 0 and base 117.5 give 99.875, which rounds to 100 with a step of 2.5.
                    weight = RoundToValue(((mObj.set1 - deficit)* baseweight/100));
                }
                if(i==1) {
                    reps = mObj.rep2;
                    weight = RoundToValue(((mObj.set2-deficit)*baseweight/100));
                }
                if(i==2) {
                    reps = mObj.rep3;
                    weight = RoundToValue(((mObj.set3-deficit)*baseweight/100));
                }
                if(i==3) {
                    reps = mObj.rep4;
                    weight = RoundToValue(((mObj.set4-deficit)*baseweight/100));
                }
                if(i==4) {
                    reps = mObj.rep5;
                    weight = RoundToValue(((mObj.set5-deficit)*baseweight/100));
                }
                if(i==5) {
                    reps = mObj.rep6;
                    weight = RoundToValue(((mObj.set6-deficit)*baseweight/100));
                }
                if(i==6) {
                    reps = mObj.rep7;
                    weight = RoundToValue(((mObj.set7-deficit)*baseweight/100));
                }
                if(i==7) {
                    reps = mObj.rep8;
                    weight = RoundToValue(((mObj.set8-deficit)*baseweight/100));
                }
                if(i==8) {
                    reps = mObj.rep9;
                    weight = RoundToValue(((mObj.set9-deficit)*baseweight/100));
                }

                // Slots without reps, or whose adjusted percentage is zero or negative, produce no
                // set, so a routine can use fewer than nine slots. Each kept set is inserted at
                // once and keeps the row id returned by the insert.
                if(weight>0 && reps>0) {
                    PostsDatabaseObjects.ExerciseSet setObj = new PostsDatabaseObjects.ExerciseSet(workoutDay, mObj.exercise, weight, reps, false, week);
                    setObj.date = date;
                    setObj.id = (int) PostsDatabaseHelper.getInstance(mContext).AddWorkoutSets(setObj);
                    //set either the isAmrap for the first two tiers
                    if(mObj.tier==1) {
                        setObj.isTier = true;
                        // t1Amraps holds slot indexes, so slot i is an amrap when any entry equals
                        // i; for example {8} marks only the ninth slot's set.
                        for(int j : t1Amraps){
                            if(j==i) {
                                setObj.isAmrap=true;
                            }
                        }
                    }
                    if(mObj.tier==2) {
                        setObj.isTier = true;
                        for(int j : t2Amraps){
                            if(j==i) {
                                setObj.isAmrap=true;
                            }
                        }
                    }
                    mWorkoutSetList.add(setObj);
                }
            }

            // The parent is named after its first set's exercise, which is the routine row's
            // exercise.
            mWorkoutSetParentList.add(new WorkoutObject(mWorkoutSetList.get(0).exercise, mWorkoutSetList));
        }
        //checks if there are any tier 3 or tier 4 objects stored in the database
        CreateExtraTieredObjects();
    }

    public void CreateExtraTieredObjects(){

        // Tier 3 is queried before tier 4, so they land at parent indexes 2 and 3 when both
        // produce sets; a null result means the day has no such tier.
        PostsDatabaseObjects.ExtraRoutineObject mObj1 = PostsDatabaseHelper.getInstance(mContext).FetchQueryTierObject(workoutDay, 3);
        if(mObj1!=null){
            AddExtraWorkoutObject(mObj1);
        }

        PostsDatabaseObjects.ExtraRoutineObject mObj2 = PostsDatabaseHelper.getInstance(mContext).FetchQueryTierObject(workoutDay, 4);
        if(mObj2!=null){
            AddExtraWorkoutObject(mObj2);
        }
    }

    public void AddExtraWorkoutObject(PostsDatabaseObjects.ExtraRoutineObject mObj){

        mWorkoutSetList = new ArrayList<>();
        // The exercise's own base lift and deficit are looked up here, whereas tiers 1 and 2 use
        // the values cached by CheckForDeficits.
        PostsDatabaseObjects.ExerciseObject cObj = PostsDatabaseHelper.getInstance(mContext).FetchExerciseDeficit(mObj.exercise);
        int reps = 0;
        float weight = 0f;

        float baseweight;

        // Same base matching as CreateSetObjects: the four main lifts read trainingMaxes, and
        // anything else reads the week's extra training max.
        if(cObj.base.equals("Bench")) baseweight = trainingMaxes[0];
        else if(cObj.base.equals("Ohp")) baseweight = trainingMaxes[1];
        else if(cObj.base.equals("Dead")) baseweight = trainingMaxes[2];
        else if(cObj.base.equals("Squat")) baseweight = trainingMaxes[3];
        else baseweight = PostsDatabaseHelper.getInstance(mContext).GetExtraTrainingMax(week, cObj.base);
        int deficit = cObj.percentage;

        String[] amraps;
        //prevents crash if an invalid exercise is created
        if(mObj.amrap.length()>0) amraps = mObj.amrap.split(",");
        else amraps = new String[]{"0","0","0","0","0","0","0","0","0"};
        // A non-empty amrap string needs at least nine comma-separated fields; field k equal to
        // "1" marks slot k, so "0,0,1,0,0,0,0,0,0" marks the third slot.
        int[] tAmraps = new int[9];
        tAmraps[0] =  amraps[0].equals("1") ? 1 : 0;
        tAmraps[1] =  amraps[1].equals("1") ? 1 : 0;
        tAmraps[2] =  amraps[2].equals("1") ? 1 : 0;
        tAmraps[3] =  amraps[3].equals("1") ? 1 : 0;
        tAmraps[4] =  amraps[4].equals("1") ? 1 : 0;
        tAmraps[5] =  amraps[5].equals("1") ? 1 : 0;
        tAmraps[6] =  amraps[6].equals("1") ? 1 : 0;
        tAmraps[7] =  amraps[7].equals("1") ? 1 : 0;
        tAmraps[8] =  amraps[8].equals("1") ? 1 : 0;
        for(String s : amraps){
            Log.d("tagggggg", s);
        }

        // Same nine-slot weight rule as CreateSetObjects, with the deficit taken from this
        // exercise's own row.
        for(int i=0; i<9; i++){
            reps = 0;
            weight = 0f;

            if(i==0) {
                reps = mObj.rep1;
                weight = RoundToValue(((mObj.set1 - deficit)* baseweight/100));
            }
            if(i==1) {
                reps = mObj.rep2;
                weight = RoundToValue(((mObj.set2-deficit)*baseweight/100));
            }
            if(i==2) {
                reps = mObj.rep3;
                weight = RoundToValue(((mObj.set3-deficit)*baseweight/100));
            }
            if(i==3) {
                reps = mObj.rep4;
                weight = RoundToValue(((mObj.set4-deficit)*baseweight/100));
            }
            if(i==4) {
                reps = mObj.rep5;
                weight = RoundToValue(((mObj.set5-deficit)*baseweight/100));
            }
            if(i==5) {
                reps = mObj.rep6;
                weight = RoundToValue(((mObj.set6-deficit)*baseweight/100));
            }
            if(i==6) {
                reps = mObj.rep7;
                weight = RoundToValue(((mObj.set7-deficit)*baseweight/100));
            }
            if(i==7) {
                reps = mObj.rep8;
                weight = RoundToValue(((mObj.set8-deficit)*baseweight/100));
            }
            if(i==8) {
                reps = mObj.rep9;
                weight = RoundToValue(((mObj.set9-deficit)*baseweight/100));
            }

            if(weight>0 && reps>0) {
                PostsDatabaseObjects.ExerciseSet setObj = new PostsDatabaseObjects.ExerciseSet(workoutDay, mObj.exercise, weight, reps, false, week);
                setObj.date = date;
                setObj.id = (int) PostsDatabaseHelper.getInstance(mContext).AddWorkoutSets(setObj);

                // Only tier 3 and tier 4 rows get tier and amrap flags; sets of other rows stay
                // plain.
                if(mObj.tier==3 || mObj.tier==4) {
                    setObj.isTier = true;
                    if(tAmraps[i]==1){
                        setObj.isAmrap=true;
                    }
                }


                mWorkoutSetList.add(setObj);
            }
        }

        // A parent is added only when at least one slot produced a set, so an exercise with no
        // usable slots is dropped.
        if(mWorkoutSetList.size()>0)
            mWorkoutSetParentList.add(new WorkoutObject(mWorkoutSetList.get(0).exercise, mWorkoutSetList));

    }

    //if sets exist in the database that have been changed for the week, day, and exercise
    public void AreSetsInDatabase(){

        // Stored sets for this week and day come back in one list and are grouped by exercise name
        // in first-seen order.
        ArrayList<PostsDatabaseObjects.ExerciseSet> mUnsortedSets = PostsDatabaseHelper.getInstance(mContext).CheckSetsPresent(week, workoutDay);

        SetsAlreadyPresent = mUnsortedSets.size()>0;
        // The insertion-ordered set mirrors the parent list, so its nth name is parent n's name;
        // this holds because the parent list starts empty.
        LinkedHashSet<String> exercistList = new LinkedHashSet<>();

        for(PostsDatabaseObjects.ExerciseSet mObj : mUnsortedSets){

            if(!exercistList.contains(mObj.exercise)) {
                mWorkoutSetParentList.add(new WorkoutObject(mObj.exercise, new ArrayList<PostsDatabaseObjects.ExerciseSet>()));
                // Before the name is added, the set's size equals the new parent's index: with two
                // names known, the new parent sits at index 2.
                mWorkoutSetParentList.get(exercistList.size()).getChildList().add(mObj);
                exercistList.add(mObj.exercise);
            }
            else{
                // Walks the names to find the matching parent index and appends the set there.
                int i = 0;
                for(String s : exercistList){
                    if(s.equals(mObj.exercise)){
                        mWorkoutSetParentList.get(i).getChildList().add(mObj);
                    }
                    i++;
                }
            }
        }
        // The first two groups are treated as tier 1 and tier 2.
        if(mWorkoutSetParentList.size()>=2) {
            AssignIsAmrap(0);
            AssignIsAmrap(1);
            AssignIsTier(0);
            AssignIsTier(1);
        }

        // If both extra tiers exist with different exercises and there are at least four groups,
        // indexes 2 and 3 are flagged. If only one extra tier exists, index 2 is flagged from that
        // row. Other cases, such as the same exercise for both, leave groups from index 2
        // unflagged.
        if(mWorkoutSetParentList.size()>=3){
            PostsDatabaseObjects.ExtraRoutineObject tObj1 = PostsDatabaseHelper.getInstance(mContext).FetchQueryTierObject(workoutDay, 3);
            PostsDatabaseObjects.ExtraRoutineObject tObj2 = PostsDatabaseHelper.getInstance(mContext).FetchQueryTierObject(workoutDay, 4);
            if(tObj1!=null && tObj2!=null && !tObj1.exercise.equals(tObj2.exercise) && mWorkoutSetParentList.size()>=4){
                AssignIsTier(2);
                AssignIsTier(3);
                AssignExtraAmraps(2, tObj1);
                AssignExtraAmraps(3, tObj2);
            }
            else if(tObj1==null && tObj2!= null){
                AssignIsTier(2);
                AssignExtraAmraps(2, tObj2);
            }
            else if(tObj1!= null && tObj2 == null){
                AssignExtraAmraps(2, tObj1);
                AssignIsTier(2);
            }
        }
    }

    /**
     * Index 0 uses t1Amraps and any other index the t2 list. Entries are positions in the stored
     * child list, and ones past its end are skipped: {2, 8} over six sets marks only position 2.
     */
    public void AssignIsAmrap(int tier){
        int[] curlist;
        if(tier==0)
             curlist = t1Amraps;
        else
            curlist = t2Amraps;

        int size = mWorkoutSetParentList.get(tier).getChildList().size();
        for(int s : curlist){
            if(s<size){
                mWorkoutSetParentList.get(tier).getChildList().get(s).isAmrap=true;
            }
        }
    }

    /**
     * Field k of the row's amrap string flags child k in list order, so the child list is expected
     * to hold at most nine sets.
     */
    public void AssignExtraAmraps(int tier, PostsDatabaseObjects.ExtraRoutineObject cObj){

        String[] amraps;
        //prevents crash if an invalid exercise is created
        if(cObj.amrap.length()>0) amraps = cObj.amrap.split(",");
        else amraps = new String[]{"0","0","0","0","0","0","0","0","0"};
        int[] tAmraps = new int[9];

        tAmraps[0] =  amraps[0].equals("1") ? 1 : 0;
        tAmraps[1] =  amraps[1].equals("1") ? 1 : 0;
        tAmraps[2] =  amraps[2].equals("1") ? 1 : 0;
        tAmraps[3] =  amraps[3].equals("1") ? 1 : 0;
        tAmraps[4] =  amraps[4].equals("1") ? 1 : 0;
        tAmraps[5] =  amraps[5].equals("1") ? 1 : 0;
        tAmraps[6] =  amraps[6].equals("1") ? 1 : 0;
        tAmraps[7] =  amraps[7].equals("1") ? 1 : 0;
        tAmraps[8] =  amraps[8].equals("1") ? 1 : 0;

        int i=0;
        for(PostsDatabaseObjects.ExerciseSet mObj : mWorkoutSetParentList.get(tier).getChildList()){
            if(tAmraps[i]==1) mObj.isAmrap = true;
            i++;
        }
    }

    /**
     * Marks every child of the parent as tiered and stamps the showViews preference on it.
     */
    public void AssignIsTier(int tier){
        for(PostsDatabaseObjects.ExerciseSet mObj : mWorkoutSetParentList.get(tier).getChildList()){
            mObj.isTier = true;
            mObj.showviews = showViews;
        }
    }

    public void AddProgrammedAccessories(){

        // The preference holds a comma-separated list of accessory names for this day; null means
        // none are programmed.
        String accessoryString = mPreferences.getString("accessories" + workoutDay, null);
        if(accessoryString != null){
            ArrayList<String> accessoryArray = new ArrayList<>();
            Collections.addAll(accessoryArray, accessoryString.split(","));
            //skip accessories that are already shown
            for(WorkoutObject cObj : mWorkoutSetParentList) {
                // The break right after remove ends this iteration, so the list is never iterated
                // after being changed; only the first equal name is removed per parent.
                for (String sObj : accessoryArray) {
                    if (cObj.getName().equals(sObj)) {
                        accessoryArray.remove(sObj);
                        break;
                    }
                }
            }
            if(accessoryArray.size()>0) {
                for (String sObj : accessoryArray) {
                    // Added with no children; AddAccessoryTyper gives each one its entry row.
                    mWorkoutSetParentList.add(new WorkoutObject(sObj, new ArrayList<PostsDatabaseObjects.ExerciseSet>()));
                    mAdapter.notifyParentInserted(mWorkoutSetParentList.size() - 1);
                }
            }
        }

    }

    public void AddAccessoryTyper(){
        // Starts at 2 because parents 0 and 1 are tier 1 and tier 2; every untiered parent from
        // there gets an entry row as its last child.
        for(int i=2; i<mWorkoutSetParentList.size(); i++){
            if(!mWorkoutSetParentList.get(i).isTier){
                mWorkoutSetParentList.get(i).getChildList().add(getSetAdditionChild(mWorkoutSetParentList.get(i).getName()));
                mAdapter.notifyChildInserted(i, mWorkoutSetParentList.get(i).getChildList().size()-1);
            }
        }
    }

    //**************************************************************************************
    //Methods called to calculate sets and process setupdating
    //**************************************************************************************
    //takes a percentage, and rounds it to its nearest common plate weight increment
    public float RoundToValue(float num){

        // Rounds to the nearest multiple of roundto: 101.2 with 2.5 gives 2.5 × round(40.48) =
        // 100. With roundto 0 the quotient is infinite or NaN, Math.round clamps it to an int, and
        // the result is 0.
        float multiplier = roundto;
        return multiplier * Math.round(num / multiplier);
    }

    public void FetchTrainingMaxes(){
        // Missing preferences read as 0, which makes every set built on that lift weigh 0 and be
        // skipped.
        trainingMaxes =  new float[]{mPreferences.getFloat("bench_tm", 0), mPreferences.getFloat("ohp_tm", 0), mPreferences.getFloat("dead_tm", 0), mPreferences.getFloat("squat_tm", 0)};
    }

    //These methods get data and tell it where it is needed
    public void FetchExerciseData(){
        //Fetches base exercises in database
        mRoutineList = PostsDatabaseHelper.getInstance(mContext).FetchCurrentWorkout(workoutDay);
        // At least two routine rows are expected; rows 0 and 1 name tier 1 and tier 2.
        t1Exercise = mRoutineList.get(0).exercise;
        t2Exercise = mRoutineList.get(1).exercise;
    }

    public void CheckForDeficits(){

        // Caches each tier exercise's base lift and deficit for CreateSetObjects and amrapEntered.
        PostsDatabaseObjects.ExerciseObject mTemp = PostsDatabaseHelper.getInstance(mContext).FetchExerciseDeficit(t1Exercise);
        t1Base = mTemp.base;
        t1Deficit = mTemp.percentage;
        mTemp = PostsDatabaseHelper.getInstance(mContext).FetchExerciseDeficit(t2Exercise);
        t2Base = mTemp.base;
        t2Deficit = mTemp.percentage;

    }

    //This method checks if every set is completed, if that changed, it saves the day's state and posts an event
    public void CheckIfComplete(){

        Boolean allComp = true;

        // The break ends only the inner loop, but allComp stays false once it is cleared.
        for(ArrayList<Boolean> mList : mCompleteList){
            for(Boolean iscomp : mList){
                if(!iscomp){
                    allComp = false;
                    break;
                }
            }
        }
        // The preference is written and the event posted only when the result differs from the
        // state last saved, which DayComplete then keeps.
        if(allComp != DayComplete) {
            DayComplete = allComp;
            mPreferences.edit().putBoolean("dayIsComp" + workoutDay, allComp).apply();
            EventBus.getDefault().post(new EventsBusClass.ChangeDayComplete(workoutDay));
        }
    }

    @Override
    public void onSetClicked(PostsDatabaseObjects.ExerciseSet item, int position, int parentPostion) {
        // item.iscomplete is saved as it arrives, together with today's date.
        PostsDatabaseHelper.getInstance(mContext).UpdateExerciseComplete(item.id, item.iscomplete, date);
        // Removing a set that is not queued, such as an accessory set, leaves the queue unchanged.
        notificationList.remove(item);
        // position is the child index, which matches the flag lists for tier 1 and tier 2; sets of
        // other exercises are not tracked.
        if(item.exercise.equals(t1Exercise)) {
            mCompleteList.get(0).set(position, item.iscomplete);
        }
        else if(item.exercise.equals(t2Exercise)){
            mCompleteList.get(1).set(position, item.iscomplete);
        }
        CheckIfComplete();
        hideKeyboard();
        // The rest timer restarts only on a completion, with the auto timer on and the parent's
        // timer flag set.
        if(autoTimerOn && item.iscomplete)
            if(mWorkoutSetParentList.get(parentPostion).timerOn)
                startTimer(autoTimerDuration, 1000);
        if(item.iscomplete){
            CreateNextNotification();
        }
        else {
            // On unchecking, the queue is dropped and rebuilt from all tiered parents, so the
            // unchecked set returns in display order.
            new UtilityLockNotifications().DeleteNotification(this, mContext);
            notificationList = null;
            CreateNextNotification();
        }
    }

    //handles whats done when a set's weight and/or reps are updated
    @Override
    public void onWeightChanged(PostsDatabaseObjects.ExerciseSet item, int reps, float weight) {
        PostsDatabaseHelper.getInstance(mContext).UpdateExerciseWeights(item.id, reps, weight);
    }

    @Override
    public void noAmrapEntered(PostsDatabaseObjects.ExerciseSet item) {
        Toast.makeText(mContext, "Enter Reps", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void amrapEntered(PostsDatabaseObjects.ExerciseSet item, int reps, int position) {
        // Only position 2 of a tier 1 or tier 2 exercise is recorded, under a key chosen by that
        // exercise's base lift. If both tier names match, the tier 2 base wins because it is
        // checked second. Other bases write nothing.
        if(position == 2) {
            String base = null;
            if(item.exercise.equals(t1Exercise))
                base = t1Base;
            if(item.exercise.equals(t2Exercise))
                base = t2Base;
            if(base!=null){
                if(base.equals("Bench")) mPreferences.edit().putInt("bench_amraps", reps).apply();
                if(base.equals("Ohp")) mPreferences.edit().putInt("ohp_amraps", reps).apply();
                if(base.equals("Dead")) mPreferences.edit().putInt("dead_amraps", reps).apply();
                if(base.equals("Squat")) mPreferences.edit().putInt("squat_amraps", reps).apply();
            }

        }
    }

    public void hideKeyboard(){
        InputMethodManager inputManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    //**************************************************************************************
    //Methods handling timer and the various functions of the rest timer
    //**************************************************************************************

    //Creates the action view that displays the time
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_activity_workout, menu);
        MenuItem timerItem = menu.findItem(R.id.break_timer);
        timerText = (TextView) MenuItemCompat.getActionView(timerItem);
        timerText.setPadding(10, 0,10,0);
        // This zero-length run shows 00:00:00 and uses up the isInitialRun flag, so its finish
        // makes no sound.
        startTimer(0, 1000);
        return true;
    }

    private void startTimer(long duration, long interval) {

        // A live countdown is cancelled together with its alert timer, and the alert flag is reset
        // so the new alert timer's first tick is silent.
        if(timer!=null) {
            timer.cancel();
            if(soundTimer!=null)
                soundTimer.cancel();
            timerJustStarted=true;
        }

        // The rest countdown updates the text on each tick and sounds or vibrates once at the end.
        timer = new CountDownTimer(duration, interval) {

            @Override
            public void onFinish() {
                timerText.setText("00:00:00");
                // The finish of the initial zero-length run is silent; every later finish plays
                // and vibrates as the preferences allow.
                if(!isInitialRun) {
                    if (playPromptSounds && mp != null) {
                        if (mp.isPlaying()) {
                            // Rewinds a sound that is still playing so it restarts from the
                            // beginning.
                            mp.seekTo(0);
                        }
                        mp.start();
                    }
                    if (timerVibrates && vibe != null) {
                        vibe.vibrate(300);
                    }
                }else isInitialRun = false;
                // Nulled so that a later startTimer skips cancelling a countdown that has already
                // finished.
                timer = null;
            }

            @Override
            public void onTick(long millisecondsLeft) {
                // Rounds to whole seconds: 119600 ms left shows as 120, that is 00:02:00.
                int secondsLeft = (int) Math.round((double)millisecondsLeft/1000);
                if(timerText!=null){
                    timerText.setText(secondsToString(secondsLeft));
                }
            }

        };
        // The alert timer runs 500 ms longer than the rest countdown and ticks every soundInterval
        // ms.
        soundTimer = new CountDownTimer((long)500 + duration, soundInterval) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Each tick except the first after a start rewinds and plays the sound and
                // vibrates, as the preferences allow.
                if(!timerJustStarted && mp != null) {
                    if(mp.isPlaying())
                        mp.seekTo(0);
                    if(playPromptSounds && mp != null) {
                        mp.start();
                    }
                    if(timerVibrates && vibe != null) {
                        vibe.vibrate(300);
                    }
                }
                timerJustStarted= false;
            }

            @Override
            public void onFinish() {
                // Reset so the next alert timer's first tick is silent.
                timerJustStarted = true;
                soundTimer = null;
            }
        };
        if(timer!=null)
            timer.start();
        // The alert timer starts only when interval sounds are on.
        if(intervalSoundsOn)
            if(soundTimer!=null)
                soundTimer.start();
    }

    //turns an integer into a timer string seconds=00:00:00
    private String secondsToString(int improperSeconds){
        Time secConverter = new Time();
        secConverter.hour = 0;
        secConverter.minute = 0;
        secConverter.second = 0;
        // normalize carries excess seconds into minutes and hours: 3725 becomes 1 h 2 min 5 s,
        // shown as 01:02:05. A day or more carries into the day field, which is not shown.
        secConverter.second = improperSeconds;
        secConverter.normalize(true);
        String hours = String.valueOf(secConverter.hour);
        String minutes = String.valueOf(secConverter.minute);
        String seconds = String.valueOf(secConverter.second);
        // Each field is padded to two digits.
        if(seconds.length()<2)
            seconds = "0" + seconds;
        if(minutes.length()<2)
            minutes = "0" + minutes;
        if(hours.length()<2)
            hours = "0" + hours;
        String timeString = hours + ":" + minutes + ":" + seconds;
        return timeString;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean val;
        // Handle action bar item clicks here. Unhandled items go to the default handling.
        switch(item.getItemId()) {
            case R.id.calculator: {
                new DialogPlateCalculator(this).show();
                val = true;
                break;
            }
            case R.id.action_accessory: {
                DialogAddExercise mDialog = new DialogAddExercise(this);
                mDialog.setListener(this);
                mDialog.show();
                val = true;
                break;
            }
            case R.id.timer_dialog: {
                DialogTimerOptions mDialog = new DialogTimerOptions(this);
                mDialog.setListener(this);
                mDialog.show();
                val = true;
                break;
            }
            case R.id.rep_max: {
                new DialogEstimateMax(this).show();
                val = true;
                break;
            }
            case R.id.warmup_calculator: {
                if(mWorkoutSetParentList!= null && mWorkoutSetParentList.size()>0){
                    float nextWeight = 0;
                    for(WorkoutObject parent : mWorkoutSetParentList){
                        // Stops searching once a weight is found. The first incomplete set in list
                        // order, entry rows aside, gives the warmup target, and 0 is passed when
                        // none is found.
                        if(nextWeight==0){
                            for(PostsDatabaseObjects.ExerciseSet child : parent.getChildList()){
                                if(!child.iscomplete && child.viewtype != 1) {
                                    nextWeight = child.weight;
                                    break;
                                }
                            }
                        }
                    }
                    new DialogWarmupCalculator(this, nextWeight).show();
                }else {
                    new DialogWarmupCalculator(this, 0f).show();
                }
                val = true;
                break;
            }
            default:
                val = super.onOptionsItemSelected(item);
                break;
        }
        return val;
    }




    //**************************************************************************************
    //Methods that handles when accessories are added or removed
    //**************************************************************************************
    @Override
    public void accessoryEntered(int reps, float weight, int parent, int child) {
        // A set typed into the entry row is saved at once as complete, with today's date.
        PostsDatabaseObjects.ExerciseSet mTemp = new PostsDatabaseObjects.ExerciseSet(workoutDay, mWorkoutSetParentList.get(parent).getName(), weight, reps, week);
        mTemp.viewtype = 0;
        mTemp.iscomplete = true;
        mTemp.date = date;
        mTemp.id = (int) PostsDatabaseHelper.getInstance(mContext).AddWorkoutSets(mTemp);
        // Inserting at the entry row's index keeps the entry row last: with two sets and the entry
        // row, the new set goes to index 2 and the entry row moves to 3.
        int position = mWorkoutSetParentList.get(parent).getChildList().size() - 1;
        mWorkoutSetParentList.get(parent).getChildList().add(position, mTemp);
        mAdapter.notifyChildInserted(parent, position);

        // The rest timer restarts when the auto timer is on and this parent's timer flag is set.
        if(autoTimerOn && mWorkoutSetParentList.get(parent).timerOn)
            startTimer(autoTimerDuration, 1000);
    }

    public PostsDatabaseObjects.ExerciseSet getSetAdditionChild(String exercise){
        // Builds an unsaved entry row with weight and reps of -1 and view type 1; the warmup
        // search skips rows of that view type.
        PostsDatabaseObjects.ExerciseSet mTemp = new PostsDatabaseObjects.ExerciseSet(workoutDay, exercise, -1f, -1, week);
        mTemp.viewtype = 1;
        return mTemp;
    }

    @Override
    public void PressedDelete(PostsDatabaseObjects.ExerciseSet item, final int position, final int parent) {

        // Deletion happens only on Accept; position and parent are final so that the listener can
        // use them.
        AlertDialog.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            builder = new AlertDialog.Builder(mContext);
        }else{
            builder = new AlertDialog.Builder(mContext);
        }
        builder.setTitle("Delete Set")
                .setMessage("The selected set will be deleted. Continue?")
                .setPositiveButton("Accept", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        DeleteSet(position, parent);
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setIcon(android.R.drawable.ic_delete)
                .show();

    }

    public void DeleteSet(int child, int parent){
        PostsDatabaseHelper.getInstance(mContext).DeleteSet(mWorkoutSetParentList.get(parent).getChildList().get(child).id);
        mWorkoutSetParentList.get(parent).getChildList().remove(child);
        // After the removal, the remaining children are rebound from 0 so their positions match
        // the list.
        mAdapter.notifyChildRemoved(parent, child);
        mAdapter.notifyChildRangeChanged(parent, 0, mWorkoutSetParentList.get(parent).getChildList().size());

    }

    @Override
    public void PressedDeleteExercise(WorkoutObject item, int postion) {
        // Every child's stored row is deleted by id before the parent is removed.
        for(PostsDatabaseObjects.ExerciseSet mSet : item.getChildList()){
            PostsDatabaseHelper.getInstance(mContext).DeleteSet(mSet.id);
        }
        mWorkoutSetParentList.remove(item);
        mAdapter.notifyParentRemoved(postion);
        // Rebinds all parents so their positions follow the shortened list.
        mAdapter.notifyParentRangeChanged(0, mWorkoutSetParentList.size());
    }

    @Override
    public void StartExerciseHistory(WorkoutObject item) {

        Intent intent = new Intent(this, ActivityExerciseHistory.class);
        String exerciseNames = "";
        for(WorkoutObject mObj : mWorkoutSetParentList){
            // Parents with exactly one child, such as an accessory holding only its entry row, are
            // sent as a comma-joined list with a trailing comma; onActivityResult reads a list
            // under the same key.
            if(mObj.getChildList().size()==1){
                exerciseNames += mObj.getName() + ",";
            }
        }
        intent.putExtra("exercise", item.getName());
        intent.putExtra("empty_exercises", exerciseNames);
        // Request code 1234 is the one checked in onActivityResult.
        startActivityForResult(intent, 1234);

    }

    @Override
    public void PressedCalculate(PostsDatabaseObjects.ExerciseSet item) {
        new DialogPlateCalculator(this, item.weight, item.exercise).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(resultCode == Activity.RESULT_OK && requestCode == 1234){
            //re-adds the empty exercises as list items with an entry row
            String exerciseNames = data.getStringExtra("empty_exercises");
            if(exerciseNames!=null){
                // String.split drops trailing empty strings, so "Curl,Dip," yields two names, but
                // "" yields one empty name, which is skipped.
                List<String> exercisetList = Arrays.asList(exerciseNames.split(","));
                if(exercisetList.size()>0){
                    for(String s : exercisetList){
                        //skip exercises that are still shown
                        Boolean shown = false;
                        for(WorkoutObject cObj : mWorkoutSetParentList){
                            if(cObj.getName().equals(s)) shown = true;
                        }
                        if(shown || s.isEmpty()) continue;
                        // Each name that is not shown gets a parent holding only an entry row,
                        // appended at the end.
                        mWorkoutSetParentList.add(new WorkoutObject(s, new ArrayList<PostsDatabaseObjects.ExerciseSet>()));
                        mWorkoutSetParentList.get(mWorkoutSetParentList.size()-1).getChildList().add(getSetAdditionChild(s));
                        mAdapter.notifyParentInserted(mWorkoutSetParentList.size()-1);
                    }
                }
            }
        }
    }

    @Override
    public void userPressedRecent() {
        DialogRecentExercises mDialog = new DialogRecentExercises(this);
        mDialog.show();
        mDialog.setListener(this);
    }

    @Override
    public void userPressedSearch() {
        DialogSearchExercises mDialog = new DialogSearchExercises(this);
        mDialog.show();
        mDialog.setListener(this);
    }

    @Override
    public void userPressedNew() {
        DialogNewExercise mDialog = new DialogNewExercise(this);
        mDialog.setListener(this);
        mDialog.show();
    }

    @Override
    public void userPressedAccept(String exercise) {

        // A chosen exercise is added as a parent with only an entry row; nothing is saved until a
        // set is entered.
        WorkoutObject mtemp = new WorkoutObject(exercise, new ArrayList<PostsDatabaseObjects.ExerciseSet>());
        mtemp.getChildList().add(getSetAdditionChild(exercise));
        mWorkoutSetParentList.add(mtemp);
        mAdapter.notifyParentInserted(mWorkoutSetParentList.indexOf(mtemp));
    }

    @Override
    public void userAddedRecent(ArrayList<DialogRecentExercises.HighlightedObjects> mList) {
        for(DialogRecentExercises.HighlightedObjects mObj : mList){
            AddRecentToList(mObj);
        }
    }

    //copies the sets of a recent exercise into today's workout
    public void AddRecentToList(DialogRecentExercises.HighlightedObjects mObj){
        // The recent exercise's sets are fetched for this week and day, and each is saved as a new
        // row with today's date and its new id.
        ArrayList<PostsDatabaseObjects.ExerciseSet> mTemp = PostsDatabaseHelper.getInstance(mContext).FetchRecentExerciseSets(mObj.exercise, mObj.day, mObj.week, week, workoutDay);
        for(PostsDatabaseObjects.ExerciseSet mSet : mTemp){
            mSet.date = date;
            mSet.id = (int)PostsDatabaseHelper.getInstance(mContext).AddWorkoutSets(mSet);
        }
        // The entry row is added after saving, so it is never stored.
        mTemp.add(getSetAdditionChild(mObj.exercise));
        mWorkoutSetParentList.add(new WorkoutObject(mObj.exercise, mTemp));
        mAdapter.notifyParentInserted(mWorkoutSetParentList.size()-1);
    }

    @Override
    public void newExerciseEntered(String name, String muscle) {
        // Saves the exercise with its muscle group first, then shows it the same way as a chosen
        // exercise.
        PostsDatabaseHelper.getInstance(mContext).AddAccessoryExercise(new PostsDatabaseObjects.AccessoryExercises(name, muscle));
        WorkoutObject mtemp = new WorkoutObject(name, new ArrayList<PostsDatabaseObjects.ExerciseSet>());
        mtemp.getChildList().add(getSetAdditionChild(name));
        mWorkoutSetParentList.add(mtemp);
        mAdapter.notifyParentInserted(mWorkoutSetParentList.indexOf(mtemp));

    }

    @Override
    public void userPressedNew(int minutes, int seconds) {
        // Computed in int and then widened: 2 minutes 30 seconds gives 150000 ms.
        long time = ((minutes*60)+seconds)*1000;
        startTimer(time, 1000);
    }

    //saves and restores the adapter's state
    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        mAdapter.onSaveInstanceState(savedInstanceState);
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mAdapter.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloads every child's completion flag from the database, so changes stored while the
        // screen was away appear after the refresh.
        for(WorkoutObject wObj : mWorkoutSetParentList){
            for(PostsDatabaseObjects.ExerciseSet set : wObj.getChildList()){
                set.iscomplete = PostsDatabaseHelper.getInstance(mContext).CheckIfComplete(set.id);
            }
        }

        mAdapter.notifyDataSetChanged();
        // Guarded so that a registration already made in onCreate is not repeated.
        if (EventBus.getDefault().isRegistered(this) != true) {
            EventBus.getDefault().register(this);
        }
    }

    //Purpose here is to get the next first incomplete set
    public void CreateNextNotification(){
        // The queue is built only when it is null, from the incomplete sets of tiered parents in
        // display order.
        if(notificationList==null){
            notificationList = new ArrayList<>();
            for(WorkoutObject wObj : mWorkoutSetParentList){
                if(wObj.isTier){
                    for(PostsDatabaseObjects.ExerciseSet sObj : wObj.getChildList()){
                        if(!sObj.iscomplete)
                            notificationList.add(sObj);
                    }
                }
            }
        }
        if(notificationList.size()>0) {
            // A per-exercise bar weight preference overrides the default bar weight.
            float barW = mPreferences.getFloat("bar_weight" + notificationList.get(0).exercise, defBar);
            new UtilityLockNotifications().CreateNotification(this, mContext, notificationList.get(0), units, barW);
        }
        // An empty queue shows the finished notification instead.
        if(notificationList.size()==0){
            new UtilityLockNotifications().CreateFinishedNotification(this, mContext, workoutDay);
        }
    }

    //If a set was marked as complete from the notification
    @Subscribe
    public void NotificationMarkedComplete(EventsBusClass.SetMarkedComplete event){

        String exercise = "";
        for(WorkoutObject wObj : mWorkoutSetParentList){
            for(PostsDatabaseObjects.ExerciseSet set : wObj.getChildList()){
                // Finds the set by id in any parent; the break ends only the inner loop.
                if(set.id==event.id){
                    set.iscomplete = true;
                    exercise = set.exercise;
                    // The tier 1 and tier 2 parents keep their flags for CheckIfComplete.
                    int parent = mWorkoutSetParentList.indexOf(wObj);
                    if(parent < mCompleteList.size())
                        mCompleteList.get(parent).set(wObj.getChildList().indexOf(set), true);
                    break;
                }
            }
        }
        // The event is taken to be for the queue head, the set the notification showed, so the
        // head is dropped.
        notificationList.remove(0);
        CheckIfComplete();
        if(notificationList.size()>0){
            CreateNextNotification();
        }
        else {
            new UtilityLockNotifications().CreateFinishedNotification(this, mContext, workoutDay);
        }
        mAdapter.notifyDataSetChanged();
        // Defaults to starting the timer; the last parent with the set's exercise name decides.
        Boolean startsTimer = true;
        for(WorkoutObject mObj : mWorkoutSetParentList){
            if(mObj.getName().equals(exercise)){
                startsTimer=mObj.timerOn;
            }
        }
        if(autoTimerOn && startsTimer)
            startTimer(autoTimerDuration, 1000);

    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        // Clears the notification, unregisters and stops both timers, so none fire after the
        // screen is gone.
        new UtilityLockNotifications().DeleteNotification(this, mContext);
        EventBus.getDefault().unregister(this);
        if(soundTimer!=null){
            soundTimer.cancel();
            soundTimer = null;
        }
        if(timer!=null){
            timer.cancel();
            timer = null;
        }
        // The rest sound's player, made in SetRestSound, is freed with the screen.
        if(mp!=null){
            mp.release();
            mp = null;
        }
    }

    //new intents are ignored
    @Override
    protected void onNewIntent(Intent intent){}
}
