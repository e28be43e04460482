/*
 * Holds one card of recent exercises: a title and a ListView filled by AdapterRecentExerciseItems.
 * bind gives the list a fresh adapter built from a copy of item.exercise and registers this holder
 * as its listener, and check and uncheck events from that adapter are passed unchanged to the
 * childClicked listener given through SetListener.
 */
package com.telvevan.nsuns531program;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class ViewHolderRecentExercise extends RecyclerView.ViewHolder implements AdapterRecentExerciseItems.Listener {

    TextView cardTitle;
    ListView cardList;
    Context mContext;
    AdapterRecentExerciseItems cardAdapter;
    childClicked parentListener;

    public ViewHolderRecentExercise(View itemView, Context c) {
        super(itemView);

        cardTitle = (TextView) itemView.findViewById(R.id.card_title);
        cardList = (ListView) itemView.findViewById(R.id.card_list);
        mContext = c;
    }

    @Override
    public void itemchecked(DialogRecentExercises.RecyclerRecentObject mObj, String exercise) {
        // parentListener must be set through SetListener before any item is checked or unchecked,
        // or this call fails on null.
        parentListener.onItemChecked(mObj, exercise);
    }

    @Override
    public void itemUnchecked(DialogRecentExercises.RecyclerRecentObject mObj, String exercise) {
        parentListener.onItemUnchecked(mObj, exercise);
    }

    public interface childClicked {
        void onItemChecked(DialogRecentExercises.RecyclerRecentObject mObj, String exercise);

        void onItemUnchecked(DialogRecentExercises.RecyclerRecentObject mObj, String exercise);
    }

    public void SetListener(childClicked l) {
        parentListener = l;
    }

    public void bind(ViewHolderRecentExercise holder, DialogRecentExercises.RecyclerRecentObject item) {

        cardTitle.setText(item.title);

        // The copy keeps the adapter's list separate from item.exercise.
        ArrayList<String> mList = new ArrayList<>(item.exercise);

        cardAdapter = new AdapterRecentExerciseItems(mContext, mList, item);
        cardList.setAdapter(cardAdapter);
        cardAdapter.SetListener(this);
    }

}
