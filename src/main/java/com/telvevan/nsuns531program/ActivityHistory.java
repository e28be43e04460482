/*
 * Shows the workout sets logged on one chosen date, grouped into one card per exercise. Tapping
 * the select card opens a date picker, whose DateSelected callback queries the database for that
 * day's sets in dd/MM/yy form, regroups them into mSetList and tells the adapter to redraw. The
 * adapter holds mSetList itself, so the list is cleared and refilled in place rather than
 * replaced. HistoryItem, the grouping record, is also used by the per-exercise history screen,
 * where its label holds a formatted day instead of an exercise name.
 */
package com.telvevan.nsuns531program;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.imanoweb.calendarview.CustomCalendarView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ActivityHistory extends AppCompatActivity implements View.OnClickListener,DialogDatePicker.DialogListener{

    CustomCalendarView mCalender;
    AdapterWorkoutHistory mAdapter;
    ArrayList<HistoryItem> mSetList;
    RecyclerView mRecycler;
    TextView mDateTitle;
    Context mContext;
    CardView mCard;
    SimpleDateFormat titleFormat = new SimpleDateFormat("EEEE, d MMM, yyyy");
    SimpleDateFormat queryFormat = new SimpleDateFormat("dd/MM/yy");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        getSupportActionBar().setTitle("Workout History");

        mContext = this;
        mSetList = new ArrayList<>();
        mCalender = (CustomCalendarView) findViewById(R.id.calender);
        mDateTitle = (TextView) findViewById(R.id.date_title);
        mCard = (CardView) findViewById(R.id.select_parent);
        mRecycler = (RecyclerView) findViewById(R.id.recyclerview);

        mCard.setOnClickListener(this);

        mAdapter = new AdapterWorkoutHistory(mSetList,mContext);
        mRecycler.setAdapter(mAdapter);
        mRecycler.setLayoutManager(new LinearLayoutManager(mContext));

    }

    @Override
    public void onClick(View v) {
        if(v.getId() == mCard.getId()){
            DialogDatePicker mDialog = new DialogDatePicker(this);
            mDialog.setListener(this);
            mDialog.show();
        }
    }

    @Override
    public void DateSelected(Date date) {
        // The previous date's groups are dropped first, so picking a date with no logs leaves an
        // empty list under the new title.
        mSetList.clear();
        ArrayList<PostsDatabaseObjects.ExerciseSet> mSets = PostsDatabaseHelper.getInstance(mContext).QueryLogsForDate(queryFormat.format(date));
        for(PostsDatabaseObjects.ExerciseSet mSet : mSets){
            Boolean isInList = false;
            // A set joins the first group whose label equals its exercise name exactly, so names
            // that differ in case form separate groups; group order follows first appearance in
            // the query result.
            for(HistoryItem item: mSetList){
                if(mSet.exercise.equals(item.exercise)){
                    item.mDataList.add(mSet);
                    isInList = true;
                    break;
                }
            }

            if(!isInList){
                mSetList.add(new HistoryItem(mSet.exercise,mSet));
            }
        }


        mDateTitle.setText(titleFormat.format(date));
        mAdapter.notifyDataSetChanged();
    }



    /**
     * exercise is the group's label: an exercise name on this screen, and a formatted day title in
     * ActivityExerciseHistory.
     */
    public static class HistoryItem{
        ArrayList<PostsDatabaseObjects.ExerciseSet> mDataList;
        String exercise;

        /**
         * Keeps the passed list itself, so later changes the caller makes to that list show up in
         * this item.
         */
        public HistoryItem(String exercise, ArrayList<PostsDatabaseObjects.ExerciseSet> mDataList) {
            this.mDataList = mDataList;
            this.exercise = exercise;
        }

        public HistoryItem() {
            mDataList = new ArrayList<>();
        }

        public HistoryItem(String exercise,PostsDatabaseObjects.ExerciseSet set) {
            this.exercise = exercise;
            mDataList = new ArrayList<>();
            mDataList.add(set);
        }
    }

}
