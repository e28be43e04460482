/*
 * Reads every logged set from the database helper, groups the exercise names by week and day, and
 * shows one row per group in a RecyclerView with checkable exercises. Check and uncheck events
 * from AdapterRecentExercises add or remove entries in mTickedList. Accept hands that whole list
 * to the registered DialogListener and closes. onClick calls the listener directly, so setListener
 * must be called before Accept is pressed.
 */
package com.telvevan.nsuns531program;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import java.util.ArrayList;
import java.util.LinkedHashSet;

//Dialog listing previously logged exercises grouped by week and day, so the user can tick and add them
public class DialogRecentExercises extends Dialog
        implements android.view.View.OnClickListener, AdapterRecentExercises.OnItemClickListener {



    Activity activity;

    Context mContext;

    Button mAccept,mCancel;

    RecyclerView mRecycler;

    ArrayList<RecyclerRecentObject> mDataList;
    AdapterRecentExercises mAdapter;

    /**
     * Exercises currently ticked, each tagged with its week and day, so the same name on two days
     * counts as two entries.
     */
    ArrayList<HighlightedObjects> mTickedList;

    DialogListener listener;

    public void setListener(DialogListener listener){
        this.listener = listener;
    }

    public interface DialogListener{
        void userAddedRecent(ArrayList<HighlightedObjects> ticked);
    }


    public DialogRecentExercises(Activity a) {
        super(a);
        this.activity = a;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_recent_exercises);

        // mContext must be set before FetchData, which passes it to the database helper.
        mContext = getContext();

        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);

        mDataList = new ArrayList<>();
        // Data is gathered before the adapter is built, so the adapter starts with the full
        // grouped list.
        FetchData();
        mTickedList = new ArrayList<>();
        mCancel = (Button) findViewById(R.id.cancel);
        mAccept = (Button) findViewById(R.id.accept);
        mRecycler = (RecyclerView) findViewById(R.id.dialog_recycler);

        mAdapter = new AdapterRecentExercises(mDataList,mContext);
        mAdapter.setListener(this);

        mRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        mRecycler.setAdapter(mAdapter);

        mCancel.setOnClickListener(this);
        mAccept.setOnClickListener(this);



    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.cancel){
            dismiss();
        }

        if(v.getId() == R.id.accept){
            listener.userAddedRecent(mTickedList);
            dismiss();
        }

    }

    public void FetchData(){
        ArrayList<PostsDatabaseObjects.ExerciseSet> mSets =
                PostsDatabaseHelper
                        .getInstance(mContext)
                        .FetchAllLoggedSets();

        // Groups in first-seen order: sets (week 1, day 1, Squat), (1, 1, Squat), (1, 2, Bench)
        // give two rows, week 1 day 1 {Squat} and week 1 day 2 {Bench}, with the repeated Squat
        // collapsed by the LinkedHashSet.
        for(PostsDatabaseObjects.ExerciseSet mSetObj:mSets){
            Boolean isPresent = false;
            int position = -1;

            // Linear search for an existing group with the same week and day.
            for(RecyclerRecentObject mDayObj:mDataList){
                if(mSetObj.week == mDayObj.week && mSetObj.day == mDayObj.day){
                    isPresent = true;
                    position = mDataList.indexOf(mDayObj);
                    break;
                }
            }

            if(isPresent){
                mDataList.get(position).exercise.add(mSetObj.exercise);
            }

            if(!isPresent){
                mDataList.add(new RecyclerRecentObject(new LinkedHashSet<String>(),
                        mSetObj.week,mSetObj.day));
                mDataList.get(mDataList.size()-1)
                        .exercise.add
                        (mSetObj.exercise);
            }

        }


    }

    @Override
    public void onItemChecked(RecyclerRecentObject mObj, String exercise) {
        // Stores the row's week and day with the name so onItemUnchecked can match on all three.
        mTickedList.add(new HighlightedObjects(exercise,mObj.week,mObj.day));
        Log.d("tag",""+mTickedList.size());
    }

    @Override
    public void onItemUnchecked(RecyclerRecentObject mObj, String exercise) {
        int position = 0;
        int inList = -1;
        for(HighlightedObjects mLoopObj:mTickedList){
            // Matches on name, week and day and removes only the first match, by index.
            if(exercise.equals(mLoopObj.exercise) && mObj.week == mLoopObj.week && mObj.day == mLoopObj.day){
                inList = position;
                break;
            }
            position++;
        }

        mTickedList.remove(inList);

    }

    /**
     * Flat record of one ticked exercise and the week and day it was logged on, as passed to
     * userAddedRecent.
     */
    public static class HighlightedObjects{
        String exercise;
        int week,day;

        public HighlightedObjects(String exercise,int week,int day){
            this.exercise = exercise;
            this.week = week;
            this.day = day;
        }
    }

    public static class RecyclerRecentObject{
        LinkedHashSet<String> exercise;
        // The exercises of this day whose box is ticked.
        LinkedHashSet<String> ticked = new LinkedHashSet<>();
        int week,day;
        String title;

        public RecyclerRecentObject(LinkedHashSet<String> exercise, int week, int day) {
            this.exercise = exercise;
            this.week = week;
            this.day = day;
            // Row heading; week 3 day 2 gives "Week: 3\t Day: 2", with a tab between the parts.
            title = String.format( "Week: %s\t Day: %s",week,day);
        }
    }

}
