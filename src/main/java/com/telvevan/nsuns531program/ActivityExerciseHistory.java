/*
 * Lists every logged set of one exercise, passed in as the exercise extra, grouped into one card
 * per calendar day. FetchData must run before the adapter is built, because it creates the list
 * that the adapter shows. The empty_exercises extra is not used here; it is carried through and
 * handed back as the result on back and on both up paths, so the calling screen gets its value
 * back.
 */
package com.telvevan.nsuns531program;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

public class ActivityExerciseHistory extends AppCompatActivity{

    RecyclerView mRecycler;
    AdapterWorkoutHistory mAdapter;
    ArrayList<ActivityHistory.HistoryItem> mDataList;
    String exercise,savedExercises;
    Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exercise_history);
        mContext = this;
        exercise = getIntent().getStringExtra("exercise");
        savedExercises = getIntent().getStringExtra("empty_exercises");
        FetchData();

        mRecycler = (RecyclerView) findViewById(R.id.recycler);
        mAdapter = new AdapterWorkoutHistory(mDataList,mContext);
        mRecycler.setAdapter(mAdapter);
        mRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        getSupportActionBar().setTitle("Exercise History");

    }


    public void FetchData(){
        mDataList = new ArrayList<>();
        ArrayList<PostsDatabaseObjects.ExerciseSet> mTempList = PostsDatabaseHelper.getInstance(mContext).FetchLoggedExercise(exercise);
        Log.d("tag",""+mTempList.size());

        // Sets are grouped by their formatted day title: a set whose title matches an existing
        // item joins that item, and otherwise it starts a new one, found by a linear scan of the
        // groups.
        for (PostsDatabaseObjects.ExerciseSet mSet : mTempList) {
            Boolean isinList = false;
            Date date = null;
            try {
                // Stored dates use the dd/MM/yy form; a parse failure is only logged and leaves
                // date null.
                date = new SimpleDateFormat("dd/MM/yy").parse(mSet.date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            String formatted = new SimpleDateFormat("EEEE, d MMM, yyyy").format(date);

            for (ActivityHistory.HistoryItem mItem : mDataList) {
                if (formatted.equals(mItem.exercise)) {
                    mItem.mDataList.add(mSet);
                    isinList = true;
                    break;
                }
            }

            if (!isinList) {
                mDataList.add(new ActivityHistory.HistoryItem(formatted, mSet));
            }
        }
        // Reverses the order in which the day groups first appeared in the query result.
        Collections.reverse(mDataList);
    }

    @Override
    public void onBackPressed() {
        finishActivity();
    }

    @Override
    public boolean onNavigateUp() {
        finishActivity();
        return true;
    }

    @Override
    public boolean onSupportNavigateUp() {
        finishActivity();
        return true;
    }

    /**
     * RESULT_OK is set even though nothing is edited on this screen, so the caller always receives
     * the extra it passed in.
     */
    public void finishActivity(){
        Intent intent = new Intent();
        intent.putExtra("empty_exercises",savedExercises);
        setResult(RESULT_OK,intent);
        finish();
    }
}
