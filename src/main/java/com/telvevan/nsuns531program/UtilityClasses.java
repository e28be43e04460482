/*
 * Builds the rows of this lifting program's weekly routine and exercise tables and stores them
 * through PostsDatabaseHelper. Fixed arrays of per-set percentages and reps are paired into
 * DailyPercentages, one per routine entry. Each program method lines these up with exercise names,
 * tiers and day numbers and hands them to addDay, which flattens each entry into a RoutineObject
 * with nine rep and nine set values. On first setup the rows are inserted directly. Otherwise
 * DeleteRoutine clears the routine table in the background, then AddRoutineObject inserts the rows
 * one task at a time and posts a ChangeProgram event after the last one.
 */
package com.telvevan.nsuns531program;

import android.content.Context;
import android.os.AsyncTask;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;

/////////////////////////////////////////////////////////////////////////////////////////////
/////////////////////////////////////////////////////////////////////////////////////////////
/////////////////////////////////////////////////////////////////////////////////////////////
// holder class for utility functions and database population //////////////////////////////
// Including Percentages and Programs //////////////////////////////////////////////////////
/////////////////////////////////////////////////////////////////////////////////////////////
public class UtilityClasses {

    /////////////////////////////////////////////////////////////////////////////////////////////
    ///////////////////////////////////Percentages///////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////////////////////
    int[] percentages1 = {65,75,85,85,85,80,75,70,65};
    /**
     * Each percentage array holds nine per-set values, one for each of set1 to set9 in addDay.
     * Trailing zeros fill sets a day does not use, so percentages2 and percentages4 cover eight
     * sets and percentages5 covers six.
     */
    int[] percentages2 = {50,60,70,70,70,70,70,70,0};
    int[] percentages3 = {75,85,95,90,85,80,75,70,65};
    int[] percentages4 = {73,73,73,73,73,73,73,73,0};
    int[] percentages5 = {57,57,57,57,57,57,0,0,0};


    /////////////////////////////////////////////////////////////////////////////////////
    ///////////////// 5 / 3 / 1 (Standard) Cycle Reps ///////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////////////
    int[] reps1 = {8,6,4,4,4,5,6,7,8};
    /**
     * Rep arrays also hold nine entries and are paired position by position with a percentage
     * array, so a zero rep count lines up with a zero percentage. reps2, reps7 and reps8 end in
     * one zero like percentages2 and percentages4, and reps9 ends in three zeros like
     * percentages5.
     */
    int[] reps2 = {6,5,3,5,7,4,6,8,0};
    int[] reps3 = {5,3,1,3,3,3,5,5,5};
    int[] reps4 = {5,3,1,3,3,3,3,3,3};
    int[] reps5 = {5,3,1,3,5,3,5,3,5};
    int[] reps7 = {5,5,3,5,7,4,6,8,0};
    int[] reps8 = {3,3,3,3,3,3,3,3,0};
    int[] reps9 = {3,3,3,3,3,3,0,0,0};







    /////////////////////////////////////////////////////////////////////////////////////////////
    /////////////////////////////////5 / 3 / 1 (Standard) Exercise List /////////////////////////
    /////////////////////////////////////////////////////////////////////////////////////////////
    String[] exerciseList = {"Bench Press", "Overhead Press", "Back Squat", "Sumo Deadlift", "Incline Bench Press",
    "Deadlift", "Front Squat", "Close Grip Bench Press", "Spoto Press", "Paused Rep Bench Press",
    "Deficit Deadlifts", "Rack Pull", "Paused Rep Squats", "Paused Rep Deadlifts", "Romanian Deadlift"};

    /**
     * exerciseBases and deficits are parallel to exerciseList, so entry i of each describes the
     * same exercise. All three must keep the same length and order, since PopulateExerciseDatabase
     * walks exerciseList.length and indexes the other two with the same i.
     */
    String[] exerciseBases = {"Bench", "Ohp", "Squat", "Dead", "Bench", "Dead", "Squat", "Bench",
    "Bench", "Bench", "Dead", "Dead", "Squat", "Dead", "Dead"};

    /**
     * Each deficit is stored as that exercise's percentage. For example, index 4 gives Incline
     * Bench Press on the Bench base with 10, and Rack Pull at index 11 carries -10.
     */
    int[] deficits = {0, 0, 0, 0, 10, 0, 15, 10, 10, 10, 10, -10, 10, 10, 15};


    ////////////////////////////////////////////////////////////////////////////////////////
    ////////////////Exercises table population: UTILITY ///////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////////////////
    public void PopulateExerciseDatabase(Context mContext){

        // get database object
        PostsDatabaseHelper mHelper = PostsDatabaseHelper.getInstance(mContext);

        // Adds one ExerciseObject per name in list order, so each call adds fifteen rows.
        for(int i = 0; i < exerciseList.length; i++){
            PostsDatabaseObjects.ExerciseObject mObj = new PostsDatabaseObjects.ExerciseObject();
            mObj.percentage = deficits[i];
            mObj.base = exerciseBases[i];
            mObj.name = exerciseList[i];
            mHelper.addExercise(mObj);
        }

    }




    /////////////////////////////////////////////////////////////////////////////////////////////
    //////////////////////////5 / 3 / 1 (Standard) Weekly Clycle ////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////////////////////
    public void SixDaySquat(Context context, Boolean isfirst){
        // On length change, clear exising program and repopulate
        // get database and percentages objects
        PostsDatabaseHelper mHelper = PostsDatabaseHelper.getInstance(context);

        // Twelve entries, two per training day: even positions are the tier-1 lift and odd
        // positions the tier-2 lift, matching tiers and day below. Order matters because addDay
        // pairs entry n with exercises[n], tiers[n] and day[n].
        ArrayList<DailyPercentages> mDayPercentages = new ArrayList<>();

        mDayPercentages.add(new DailyPercentages(percentages1, reps1));
        mDayPercentages.add(new DailyPercentages(percentages2, reps2));
        mDayPercentages.add(new DailyPercentages(percentages3, reps3));
        mDayPercentages.add(new DailyPercentages(percentages2, reps7));
        mDayPercentages.add(new DailyPercentages(percentages3, reps3));
        mDayPercentages.add(new DailyPercentages(percentages2, reps2));
        mDayPercentages.add(new DailyPercentages(percentages3, reps4));
        mDayPercentages.add(new DailyPercentages(percentages2, reps7));
        mDayPercentages.add(new DailyPercentages(percentages3, reps5));
        mDayPercentages.add(new DailyPercentages(percentages2, reps2));
        mDayPercentages.add(new DailyPercentages(percentages4, reps8));
        mDayPercentages.add(new DailyPercentages(percentages5, reps9));

        // Day by day this gives Bench Press and Overhead Press on day 1 and Back Squat and Sumo
        // Deadlift on day 2. It ends with Back Squat on percentages4/reps8 and Sumo Deadlift on
        // percentages5/reps9 on day 6.
        String[] exercises = {exerciseList[0], exerciseList[1], exerciseList[2], exerciseList[3], exerciseList[1],
        exerciseList[4], exerciseList[5], exerciseList[6], exerciseList[0], exerciseList[7], exerciseList[2],
        exerciseList[3]};

        int[] tiers = {1, 2, 1, 2, 1, 2, 1, 2, 1, 2, 1, 2};

        int[] day = {1,1,2,2,3,3,4,4,5,5,6,6};


        ArrayList<PostsDatabaseObjects.RoutineObject> dbList = addDay(mDayPercentages, exercises, tiers, day);

        // isfirst is unboxed here, so a null Boolean throws NullPointerException. The first-time
        // path inserts every row synchronously on the calling thread and posts no ChangeProgram
        // event. The other path replaces the stored routine asynchronously and posts the event
        // only after the last insert.
        if(isfirst){
            for(PostsDatabaseObjects.RoutineObject mObj: dbList){
                mHelper.addRoutine(mObj);
            }
        } else {
            // DeleteRoutine clears the routine table first and starts the inserts only from its
            // onPostExecute, so the delete never removes the new rows. As an AsyncTask, it has to
            // be executed from the main thread.
            DeleteRoutine task = new DeleteRoutine(mHelper, dbList);
            task.execute();
        }

    }

    /**
     * Uses the same twelve-entry layout and percentage sequence as SixDaySquat; only the exercises
     * differ. Squat and deadlift variants swap places on days 2, 4 and 6, for example Deadlift and
     * Front Squat on day 2.
     */
    public void SixDayDeadlift(Context context, Boolean isfirst){
        // get database and percentages objects
        // On length change, clear exising program and repopulate
        // get database and percentages objects
        PostsDatabaseHelper mHelper = PostsDatabaseHelper.getInstance(context);

        ArrayList<DailyPercentages> mDayPercentages = new ArrayList<>();

        mDayPercentages.add(new DailyPercentages(percentages1, reps1));
        mDayPercentages.add(new DailyPercentages(percentages2, reps2));
        mDayPercentages.add(new DailyPercentages(percentages3, reps3));
        mDayPercentages.add(new DailyPercentages(percentages2, reps7));
        mDayPercentages.add(new DailyPercentages(percentages3, reps3));
        mDayPercentages.add(new DailyPercentages(percentages2, reps2));
        mDayPercentages.add(new DailyPercentages(percentages3, reps4));
        mDayPercentages.add(new DailyPercentages(percentages2, reps7));
        mDayPercentages.add(new DailyPercentages(percentages3, reps5));
        mDayPercentages.add(new DailyPercentages(percentages2, reps2));
        mDayPercentages.add(new DailyPercentages(percentages4, reps8));
        mDayPercentages.add(new DailyPercentages(percentages5, reps9));

        String[] exercises = {exerciseList[0], exerciseList[1], exerciseList[5], exerciseList[6], exerciseList[1],
        exerciseList[4], exerciseList[2], exerciseList[3], exerciseList[0], exerciseList[7],
        exerciseList[5], exerciseList[6]};

        int[] tiers = {1, 2, 1, 2, 1, 2, 1, 2, 1, 2, 1, 2};

        int[] day = {1,1,2,2,3,3,4,4,5,5,6,6};


        ArrayList<PostsDatabaseObjects.RoutineObject> dbList = addDay(mDayPercentages, exercises, tiers, day);

        if(isfirst){
            for(PostsDatabaseObjects.RoutineObject mObj: dbList){
                mHelper.addRoutine(mObj);
            }
        } else {
            DeleteRoutine task = new DeleteRoutine(mHelper, dbList);
            task.execute();
        }

    }

    /**
     * Ten entries over five days, using the same percentage and rep sequence as the first ten
     * entries of the six-day programs and dropping the day-6 pair. Day 5 is Bench Press with Close
     * Grip Bench Press.
     */
    public void FiveDay(Context context, Boolean isfirst){
        // get database and percentages objects
        PostsDatabaseHelper mHelper = PostsDatabaseHelper.getInstance(context);

        ArrayList<DailyPercentages> mDayPercentages = new ArrayList<>();

        mDayPercentages.add(new DailyPercentages(percentages1, reps1));
        mDayPercentages.add(new DailyPercentages(percentages2, reps2));
        mDayPercentages.add(new DailyPercentages(percentages3, reps3));
        mDayPercentages.add(new DailyPercentages(percentages2, reps7));
        mDayPercentages.add(new DailyPercentages(percentages3, reps3));
        mDayPercentages.add(new DailyPercentages(percentages2, reps2));
        mDayPercentages.add(new DailyPercentages(percentages3, reps4));
        mDayPercentages.add(new DailyPercentages(percentages2, reps7));
        mDayPercentages.add(new DailyPercentages(percentages3, reps5));
        mDayPercentages.add(new DailyPercentages(percentages2, reps2));

        String[] exercises = {exerciseList[0], exerciseList[1], exerciseList[2], exerciseList[3], exerciseList[1],
                exerciseList[4], exerciseList[5], exerciseList[6], exerciseList[0], exerciseList[7]};

        int[] exerciseDeficits = {0, 0, 0, 0, 0, 10, 0, 15, 0, 10};

        int[] tiers = {1, 2, 1, 2, 1, 2, 1, 2, 1, 2};

        int[] day = {1,1,2,2,3,3,4,4,5,5};


        ArrayList<PostsDatabaseObjects.RoutineObject> dbList = addDay(mDayPercentages, exercises, tiers, day);

        if(isfirst){
            for(PostsDatabaseObjects.RoutineObject mObj: dbList){
                mHelper.addRoutine(mObj);
            }
        } else {
            DeleteRoutine task = new DeleteRoutine(mHelper, dbList);
            task.execute();
        }


    }



    /**
     * Eight entries over four days. Unlike FiveDay, day 3 tier 1 takes reps5 instead of reps3, day
     * 3 pairs Bench Press with Close Grip Bench Press, and day 4 pairs Deadlift with Front Squat.
     */
    public void FourDay(Context context, Boolean isfirst){
        // get database and percentages objects
        PostsDatabaseHelper mHelper = PostsDatabaseHelper.getInstance(context);

        ArrayList<DailyPercentages> mDayPercentages = new ArrayList<>();

        mDayPercentages.add(new DailyPercentages(percentages1, reps1));
        mDayPercentages.add(new DailyPercentages(percentages2, reps2));
        mDayPercentages.add(new DailyPercentages(percentages3, reps3));
        mDayPercentages.add(new DailyPercentages(percentages2, reps7));
        mDayPercentages.add(new DailyPercentages(percentages3, reps5));
        mDayPercentages.add(new DailyPercentages(percentages2, reps2));
        mDayPercentages.add(new DailyPercentages(percentages3, reps4));
        mDayPercentages.add(new DailyPercentages(percentages2, reps7));

        String[] exercises = {exerciseList[0], exerciseList[1], exerciseList[2], exerciseList[3], exerciseList[0],
                exerciseList[7], exerciseList[5], exerciseList[6]};

        int[] tiers = {1, 2, 1, 2, 1, 2, 1, 2};

        int[] day = {1,1,2,2,3,3,4,4};


        ArrayList<PostsDatabaseObjects.RoutineObject> dbList = addDay(mDayPercentages, exercises, tiers, day);

        if(isfirst){
            for(PostsDatabaseObjects.RoutineObject mObj: dbList){
                mHelper.addRoutine(mObj);
            }
        } else {
            DeleteRoutine task = new DeleteRoutine(mHelper, dbList);
            task.execute();
        }


    }


    /**
     * Same structure as FourDay, except day 1 leads with Overhead Press as tier 1 on
     * percentages3/reps3 instead of percentages1/reps1, with Bench Press as its tier-2 lift.
     */
    public void FourDayOHP(Context context, Boolean isfirst){
        // get database and percentages objects
        // On length change, clear exising program and repopulate
        // get database and percentages objects
        PostsDatabaseHelper mHelper = PostsDatabaseHelper.getInstance(context);

        ArrayList<DailyPercentages> mDayPercentages = new ArrayList<>();

        mDayPercentages.add(new DailyPercentages(percentages3, reps3));
        mDayPercentages.add(new DailyPercentages(percentages2, reps2));
        mDayPercentages.add(new DailyPercentages(percentages3, reps3));
        mDayPercentages.add(new DailyPercentages(percentages2, reps7));
        mDayPercentages.add(new DailyPercentages(percentages3, reps5));
        mDayPercentages.add(new DailyPercentages(percentages2, reps2));
        mDayPercentages.add(new DailyPercentages(percentages3, reps4));
        mDayPercentages.add(new DailyPercentages(percentages2, reps7));

        String[] exercises = {exerciseList[1], exerciseList[0], exerciseList[2], exerciseList[3],
        exerciseList[0], exerciseList[7], exerciseList[5], exerciseList[6]};

        int[] tiers = {1, 2, 1, 2, 1, 2, 1, 2};

        int[] day = {1,1,2,2,3,3,4,4};


        ArrayList<PostsDatabaseObjects.RoutineObject> dbList = addDay(mDayPercentages, exercises, tiers, day);

        if(isfirst){
            for(PostsDatabaseObjects.RoutineObject mObj: dbList){
                mHelper.addRoutine(mObj);
            }
        } else {
            DeleteRoutine task = new DeleteRoutine(mHelper, dbList);
            task.execute();
        }


    }


    ////////////
    // Add one day worth of lifts
    ////////////
    public ArrayList<PostsDatabaseObjects.RoutineObject> addDay(ArrayList<DailyPercentages> dayList,
                                        String[] exercises, int[] tiers, int[] day){

        // currentDay is the entry index into dayList and the parallel arrays, not a day number; it
        // advances once per entry.
        int currentDay = 0;

        ArrayList<PostsDatabaseObjects.RoutineObject> databaseList = new ArrayList<>();

        // Each DailyPercentages entry becomes one RoutineObject, so the result has dayList.size()
        // rows in the same order, and an empty dayList gives an empty list. exercises, tiers and
        // day need at least that many entries, or indexing throws ArrayIndexOutOfBoundsException.
        for(DailyPercentages dayPs : dayList){
            PostsDatabaseObjects.RoutineObject newDay = new PostsDatabaseObjects.RoutineObject();
            newDay.tier = tiers[currentDay];
            newDay.day = day[currentDay];
            newDay.exercise = exercises[currentDay];

            // All nine reps are copied, trailing zeros included, so each reps array needs at least
            // nine entries. For the first entry of SixDaySquat (reps1), rep1 to rep9 become
            // 8,6,4,4,4,5,6,7,8.
            newDay.rep1 = dayPs.t1reps[0];
            newDay.rep2 = dayPs.t1reps[1];
            newDay.rep3 = dayPs.t1reps[2];
            newDay.rep4 = dayPs.t1reps[3];
            newDay.rep5 = dayPs.t1reps[4];
            newDay.rep6 = dayPs.t1reps[5];
            newDay.rep7 = dayPs.t1reps[6];
            newDay.rep8 = dayPs.t1reps[7];
            newDay.rep9 = dayPs.t1reps[8];

            // Percentages fill set1 to set9 the same way, so that entry gets
            // 65,75,85,85,85,80,75,70,65, and set n and rep n describe the same set.
            newDay.set1 = dayPs.t1percs[0];
            newDay.set2 = dayPs.t1percs[1];
            newDay.set3 = dayPs.t1percs[2];
            newDay.set4 = dayPs.t1percs[3];
            newDay.set5 = dayPs.t1percs[4];
            newDay.set6 = dayPs.t1percs[5];
            newDay.set7 = dayPs.t1percs[6];
            newDay.set8 = dayPs.t1percs[7];
            newDay.set9 = dayPs.t1percs[8];


            currentDay++;
            databaseList.add(newDay);

        }

        return databaseList;
    }












    /**
     * Looks up a fixed int array by program key, tier and day. Keys are matched with equals, so
     * they are case-sensitive and program must be non-null. For the four known keys tier 2 always
     * yields an empty array. Tier 1 gives {8} on day 1 and {2, 8} on later days, except that
     * 4dayOhp gives {2, 8} on every day and day 6 of 6days/6dayd is empty.
     */
    public int[] ReturnAmrap(String program, int day, int tier){


        if(program.equals("6days") || program.equals("6dayd")){
            if(tier == 1){
                if(day == 1){
                    return new int[] {8};
                } else if(day == 2){
                    return new int[] {2, 8};
                } else if(day == 3){
                    return new int[] {2, 8};
                } else if(day == 4){
                    return new int[] {2, 8};
                } else if(day == 5){
                    return new int[] {2, 8};
                } else if(day == 6){
                    return new int[] {};
                }
            } if(tier == 2){
                return new int[] {};
            }
        }


        if(program.equals("5day")){
            if(tier == 1){
                if(day == 1){
                    return new int[] {8};
                } else if(day == 2){
                    return new int[] {2, 8};
                } else if(day == 3){
                    return new int[] {2, 8};
                } else if(day == 4){
                    return new int[] {2, 8};
                } else if(day == 5){
                    return new int[] {2, 8};
                }
            } if(tier == 2){
                return new int[] {};
            }
        }


        if(program.equals("4day")){
            if(tier == 1){
                if(day == 1){
                    return new int[] {8};
                } else if(day == 2){
                    return new int[] {2, 8};
                } else if(day == 3){
                    return new int[] {2, 8};
                } else if(day == 4){
                    return new int[] {2, 8};
                }
            } if(tier == 2){
                return new int[] {};
            }
        }



        if(program.equals("4dayOhp")){
            if(tier == 1){
                if(day == 1){
                    return new int[] {2, 8};
                } else if(day == 2){
                    return new int[] {2, 8};
                } else if(day == 3){
                    return new int[] {2, 8};
                } else if(day == 4){
                    return new int[] {2, 8};
                }
            } if(tier == 2){
                return new int[] {};
            }
        }

        // Fallback for an unknown program key, a tier other than 1 or 2, or an unlisted day.
        return new int[] {};

    }





















    ///////////////////////////////////////////////////////////////////////////////////////////////
    ///////////// Accessory Exercise Table Population////////////////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////////////////////////
    public void InsertAccessories(Context mContext){

        PostsDatabaseHelper mHelper = PostsDatabaseHelper.getInstance(mContext);

        PostsDatabaseExercises mExercises = new PostsDatabaseExercises();

        // Adds accessory rows for indexes 0 through 81 in order. The count is fixed here, so it
        // has to stay within the range that PostsDatabaseExercises.FetchExercise accepts.
        for(int i = 0; i < 82; i++){

        mHelper.AddAccessoryExercise(mExercises.FetchExercise(i));

        }
    }

    //////////
    /////// Fetch current date (returns string of dd/mm/yy) ex: 25/08/17
    /////////////
    public String CurrentDate(){

        // A new SimpleDateFormat is built on each call because the class is not thread-safe to
        // share. It uses the default locale and time zone, with a two-digit year.
        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yy");
        String date = df.format(Calendar.getInstance().getTime());

        return date;

    }





    /**
     * First stage of the replace chain. The delete runs on a background thread, and onPostExecute,
     * on the main thread, starts AddRoutineObject at position 0 with the same list.
     */
    public static class DeleteRoutine extends AsyncTask<Void, Void, Void>{
        PostsDatabaseHelper mHelper;
        ArrayList<PostsDatabaseObjects.RoutineObject> mList;

        public DeleteRoutine(PostsDatabaseHelper mHelper, ArrayList<PostsDatabaseObjects.RoutineObject> mList) {
            this.mHelper = mHelper;
            this.mList = mList;
        }

        @Override
        protected Void doInBackground(Void... params) {
            mHelper.DeleteRoutineAlt();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Starting the inserts only here keeps them strictly after the delete. The list must
            // be non-empty, since AddRoutineObject reads position 0 unconditionally.
            AddRoutineObject mTask = new AddRoutineObject(mList, 0, mHelper);
            mTask.execute();
        }
    }


    /**
     * Inserts one routine row per task, then schedules a new task for the next position. Rows
     * therefore go in one at a time in list order, and no two inserts overlap.
     */
    public static class AddRoutineObject extends AsyncTask<Void, Void, Void> {

        ArrayList<PostsDatabaseObjects.RoutineObject> mList;
        PostsDatabaseHelper mHelper;
        /**
         * List index of the single row this task inserts.
         */
        int position;

        public AddRoutineObject(ArrayList<PostsDatabaseObjects.RoutineObject> mList, int position,
                                 PostsDatabaseHelper mHelper) {
            this.mList = mList;
            this.mHelper = mHelper;
            this.position = position;
        }

        @Override
        protected Void doInBackground(Void... params) {

            mHelper.addRoutine(mList.get(position));

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // For a twelve-row list, tasks run for positions 0 to 11. At position 11 the check 12
            // < 12 fails, so the ChangeProgram event is posted once, after the last row is stored.
            if(position+1 < mList.size()){
                AddRoutineObject task = new AddRoutineObject(mList, position+1, mHelper);
                task.execute();
            } else {
                EventBus.getDefault().post(new EventsBusClass.ChangeProgram());
            }
        }
    }






    /////////////
    /////// Daily Percentages Holder Class
    ////////
    public static class DailyPercentages{
        /**
         * Holds references to the shared field arrays rather than copies, so several entries point
         * at the same percentages2 array and a change to one would show in all of them. t1percs[n]
         * and t1reps[n] describe set n+1.
         */
        int[] t1percs;
        int[] t1reps;

        public DailyPercentages(int[] t1percs, int[] t1reps){
            this.t1percs = t1percs;
            this.t1reps = t1reps;
        }

    }









} // end
