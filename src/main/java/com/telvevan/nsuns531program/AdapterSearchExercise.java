/*
 * Fills a search list with accessory exercises, one text row each, and hands the tapped exercise's
 * name to the Listener. updateList replaces the contents of the list the adapter was built with,
 * which is also the ArrayAdapter's backing list, and asks the view to redraw. SetListener must be
 * called before a row can be tapped.
 */
package com.telvevan.nsuns531program;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

//Search Dialog
public class AdapterSearchExercise extends ArrayAdapter<PostsDatabaseObjects.AccessoryExercises> {
    /**
     * Same object as the ArrayAdapter's list, so changing it here changes what getItem and
     * getCount return.
     */
    ArrayList<PostsDatabaseObjects.AccessoryExercises> mObjList;
    Listener listener;

    public AdapterSearchExercise(Context context, ArrayList<PostsDatabaseObjects.AccessoryExercises> exercises) {
        super(context, 0, exercises);
        this.mObjList = exercises;
    }

    public void SetListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        final PostsDatabaseObjects.AccessoryExercises exercise = getItem(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.card_search_exercise, parent, false);
        }

        TextView tvName = convertView.findViewById(R.id.exercise_title);

        tvName.setText(exercise.exercise);

        // Only the title text is clickable; the listener is replaced on each bind, so a recycled
        // row sends its current exercise.
        tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.userPressedItem(exercise.exercise);
            }
        });

        return convertView;
    }

    public void updateList(ArrayList<PostsDatabaseObjects.AccessoryExercises> newlist) {
        // If newlist is this same list, clear empties it first and the list ends up empty.
        mObjList.clear();
        mObjList.addAll(newlist);
        notifyDataSetChanged();
    }

    public interface Listener {
        void userPressedItem(String exercise);
    }
}
