/*
 * Repairs stored exercise sets whose dates are flagged as broken, then seeds default training max
 * increment suggestions once. Each broken set takes its date from a first database lookup, else
 * from a second lookup, else from today's date. All repaired sets are written back in one batch.
 * The fixed and broken counts, and the number of rows still broken after the update, are only
 * logged.
 */
package com.telvevan.nsuns531program;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class TaskFixDatesIfBroken extends AsyncTask<Void, Void, Void> {

    Context context;

    public TaskFixDatesIfBroken(Context context){
        this.context = context;
    }

    @Override
    protected Void doInBackground(Void... params){
        ArrayList<PostsDatabaseObjects.ExerciseSet> set = PostsDatabaseHelper.getInstance(context).FetchBrokenExercises();

        int fixed = 0;
        int broken = 0;

        String date;

        for(PostsDatabaseObjects.ExerciseSet a : set){

            // Try to recover the date from the database, falling back to today
            date = PostsDatabaseHelper.getInstance(context).FetchBrokenDate(a);

            if(date != null){
                a.date = date;
                fixed ++;
            } else{

                date = PostsDatabaseHelper.getInstance(context).FetchBrokenDateSecond(a);

                if(date != null){
                    a.date = date;
                    fixed ++;
                } else {
                    // Today's date is the last resort and counts as broken, not fixed, because no
                    // stored date was found. Its format matches the one ReceiverSetComplete
                    // writes.
                    date = new SimpleDateFormat("dd/MM/yy").format(Calendar.getInstance().getTime());
                    a.date = date;
                    broken ++;
                }

            }
        }

        // Runs once after the loop, so nothing is written until every set has been given a date.
        PostsDatabaseHelper.getInstance(context).UpdateExerciseDate(set);

        Log.d("tag", "initial fixed: " + fixed);
        Log.d("tag", "initial broken: " + broken);

        // Check if any dates haven't been fixed
        set = PostsDatabaseHelper.getInstance(context).FetchBrokenExercises();
        Log.d("tag", set.size() + "");


        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // A stored 0, or no key at all, means the suggestions have not been seeded. Both branches
        // of EnterTmSuggestions write a non-zero tmsuggestion8, so seeding happens only once.
        if(prefs.getFloat("tmsuggestion8", 0) == 0){
            EnterTmSuggestions(context);
        }

        return null;
    }

    public void EnterTmSuggestions(Context context){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

        // Units default to kg when unset, and any other value gets the pound ladder. Each pound
        // step is exactly double the kg step, so 2.5 becomes 5 and 7.5 becomes 15, and
        // tmsuggestion1 is 0 in both.
        if(prefs.getString("units","kg").equals("kg")) {
            prefs.edit().putFloat("tmsuggestion1", 0)
                    .putFloat("tmsuggestion2", 2.5f)
                    .putFloat("tmsuggestion3", 2.5f)
                    .putFloat("tmsuggestion4", 5.0f)
                    .putFloat("tmsuggestion5", 5.0f)
                    .putFloat("tmsuggestion6", 5.0f)
                    .putFloat("tmsuggestion7", 7.5f)
                    .putFloat("tmsuggestion8", 7.5f)
                    .apply();
        } else {
            prefs.edit().putFloat("tmsuggestion1", 0)
                    .putFloat("tmsuggestion2", 5f)
                    .putFloat("tmsuggestion3", 5f)
                    .putFloat("tmsuggestion4", 10f)
                    .putFloat("tmsuggestion5", 10f)
                    .putFloat("tmsuggestion6", 10f)
                    .putFloat("tmsuggestion7", 15f)
                    .putFloat("tmsuggestion8", 15f)
                    .apply();
        }

    }
}
