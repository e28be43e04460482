/*
 * Shows, for the base exercise given to the constructor, the sets stored for the current week,
 * read from the "week" preference with 0 as default. onCreate finds the views first and then runs
 * FetchData. For each exercise the helper links to the base and for each day 0 to 6, FetchData
 * keeps the non-empty set lists as labelled HistoryItems and shows them through
 * AdapterWorkoutHistory. Cancel only closes the dialog.
 */
package com.telvevan.nsuns531program;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import java.util.ArrayList;

public class DialogViewWeekSets extends Dialog implements android.view.View.OnClickListener {

    Activity mActivity;
    Button mCancel;
    Context mContext;
    String exercise;
    Button mTitle;
    PostsDatabaseHelper mHelper;
    SharedPreferences mPreferences;
    int week;

    RecyclerView recyclerView;
    ArrayList<ActivityHistory.HistoryItem> mObjList;

    public DialogViewWeekSets(Activity activity, String base)
    {
        super(activity);
        mActivity = activity;
        exercise = base;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_view_week_sets);

        mContext = getContext();
        mPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        mHelper = PostsDatabaseHelper.getInstance(mContext);
        week = mPreferences.getInt("week", 0);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;

        getWindow().setAttributes(params);

        // FindViews must come first, because FetchData sets the adapter on recyclerView.
        FindViews();
        FetchData();
    }

    public void FindViews()
    {
        mCancel = (Button) findViewById(R.id.cancel);
        mTitle = (Button) findViewById(R.id.title);
        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        mCancel.setOnClickListener(this);
        // The title is the base exercise name followed by " Sets".
        mTitle.setText(exercise +" Sets");

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
    }

    public void FetchData()
    {
        mObjList = new ArrayList<>();

        ArrayList<String> exerciseList = mHelper.FetchBasesExercises(exercise);
        for(String s : exerciseList)
        {
            // Days 0 through 6 inclusive: seven queries per exercise, so 3 linked exercises mean
            // 21 queries.
            for(int i=0; i<= 6; i++)
            {
                ArrayList<PostsDatabaseObjects.ExerciseSet> cSetList = mHelper.FetchExerciseWeekSets(s, i, week);
                // Days with no sets, or a null result, are skipped, so the list holds no empty
                // entries.
                if(cSetList!=null && cSetList.size() > 0)
                {
                    // The label reads, for example, "Exercise: Squat Day: 2".
                    mObjList.add(new ActivityHistory.HistoryItem(String.format("Exercise: %s Day: %s", s, i), cSetList));
                }
            }
        }

        AdapterWorkoutHistory mAdapter = new AdapterWorkoutHistory(mObjList, mContext);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onClick(View v) {

        if(v.getId() == mCancel.getId())
        {
            this.dismiss();
        }
    }

    /**
     * Holds one day's sets for an exercise as text lines, each line being the set's reps and
     * weight joined by " x ".
     */
    public static class AdapterObject
    {
        int day;
        String exercise;
        ArrayList<String> setlist;

        public AdapterObject(ArrayList<PostsDatabaseObjects.ExerciseSet> list, int day, String exercise)
        {
            this.day = day;
            this.exercise = exercise;
            setlist = new ArrayList<>();

            for(PostsDatabaseObjects.ExerciseSet set : list)
            {
                setlist.add(String.format("%s x %s", set.reps, set.weight));
            }
        }
    }
}
