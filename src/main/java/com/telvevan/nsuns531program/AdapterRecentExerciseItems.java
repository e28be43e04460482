/*
 * Shows the exercise names of one recent-workout group as a list of rows, each with a checkbox.
 * Whether a box is ticked is read from and written to the ticked collection of the group object
 * (mObj), not kept in the views. A change is reported to the Listener only when adding to or
 * removing from that collection actually changed it. SetListener must be called before the user
 * touches a box.
 */
package com.telvevan.nsuns531program;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import java.util.ArrayList;

//Exercise dialog
public class AdapterRecentExerciseItems extends ArrayAdapter<String> {
    /**
     * The same list handed to ArrayAdapter, so getView reads the rows the base adapter counts.
     */
    ArrayList<String> mDataList;
    Listener mListener;
    /**
     * Group these rows belong to; its ticked collection is the only record of which exercises are
     * ticked.
     */
    DialogRecentExercises.RecyclerRecentObject mObj;

    public AdapterRecentExerciseItems(Context context, ArrayList<String> exercises, DialogRecentExercises.RecyclerRecentObject mObj) {
        super(context, 0, exercises);
        mDataList = exercises;
        this.mObj = mObj;
    }

    public void SetListener(Listener listener) {
        this.mListener = listener;
    }


    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        final String exercise = mDataList.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.card_recent_workout_item, parent, false);
        }

        TextView tvName = convertView.findViewById(R.id.exercise_title);
        CheckBox cBox = convertView.findViewById(R.id.checkbox);

        tvName.setText(exercise);

        // The listener is replaced on every bind, so a recycled row reports the exercise of its
        // current position. The box shows this exercise's own tick, which mObj.ticked keeps.
        cBox.setOnCheckedChangeListener(null);
        cBox.setChecked(mObj.ticked.contains(exercise));
        cBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // add and remove return false when nothing changed, so ticking an exercise already
                // in ticked, or unticking one already absent, sends no callback.
                if (isChecked && mObj.ticked.add(exercise)) mListener.itemchecked(mObj, exercise);
                if (!isChecked && mObj.ticked.remove(exercise)) mListener.itemUnchecked(mObj, exercise);
            }
        });

        return convertView;
    }


    public interface Listener {
        void itemchecked(DialogRecentExercises.RecyclerRecentObject object, String exercise);

        void itemUnchecked(DialogRecentExercises.RecyclerRecentObject object, String exercise);
    }
}
