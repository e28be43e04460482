/*
 * Shows the sets of a workout history entry in a list, one row per set, with each row's text made
 * from the set's reps and weight.
 */
package com.telvevan.nsuns531program;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

//Workout History Activity, child items
public class AdapterWorkoutHistoryItem extends ArrayAdapter<PostsDatabaseObjects.ExerciseSet> {

    /**
     * Same list given to the ArrayAdapter, so positions here match its count.
     */
    ArrayList<PostsDatabaseObjects.ExerciseSet> mDataList;
    String exercise;


    public AdapterWorkoutHistoryItem(Context context, ArrayList<PostsDatabaseObjects.ExerciseSet> dataList) {
        super(context, 0, dataList);
        mDataList = dataList;

    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.card_workout_history_item, parent, false);
        }

        // With an empty list the row is returned without its text being set.
        if (mDataList.size() > 0) {
            // Reps, then " x ", then weight, each in its default string form.
            String set = "" + mDataList.get(position).reps + " x " + mDataList.get(position).weight;

            TextView tvName = convertView.findViewById(R.id.title);
            tvName.setText(set);

        }

        return convertView;

    }

}
