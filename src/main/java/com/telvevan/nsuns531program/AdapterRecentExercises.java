/*
 * RecyclerView adapter that shows one card per recent-workout group, using
 * ViewHolderRecentExercise. Each holder reports ticks and unticks of its child exercises back to
 * this adapter, which passes them unchanged to the OnItemClickListener set through setListener.
 * The group list is held by reference, so its size is always the item count.
 */
package com.telvevan.nsuns531program;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

//Exercise Dialog
public class AdapterRecentExercises extends RecyclerView.Adapter<ViewHolderRecentExercise> implements ViewHolderRecentExercise.childClicked{

    private ArrayList<DialogRecentExercises.RecyclerRecentObject> objectList;
    private Context mContext;
    private OnItemClickListener listener;

    @Override
    public void onItemChecked(DialogRecentExercises.RecyclerRecentObject object, String exercise) {
        // Forwards to the outer listener; setListener has to run before any row is ticked.
        listener.onItemChecked(object, exercise);
    }

    @Override
    public void onItemUnchecked(DialogRecentExercises.RecyclerRecentObject object, String exercise) {
        listener.onItemUnchecked(object, exercise);
    }

    public interface OnItemClickListener {
        void onItemChecked(DialogRecentExercises.RecyclerRecentObject object, String exercise);
        void onItemUnchecked(DialogRecentExercises.RecyclerRecentObject object, String exercise);
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public AdapterRecentExercises(ArrayList<DialogRecentExercises.RecyclerRecentObject> objectList, Context context) {
        this.objectList = objectList;
        this.mContext = context;
    }

    @Override
    public ViewHolderRecentExercise onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the layout_ attributes on the card's root are not applied.
        View layoutView = LayoutInflater.from(mContext).inflate(R.layout.card_recent_workouts, null);
        ViewHolderRecentExercise mViewHolder = new ViewHolderRecentExercise(layoutView, mContext);
        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolderRecentExercise holder, final int position) {
       holder.bind(holder, objectList.get(position));
       // Set on every bind, so a holder reused for another position still reports to this adapter.
       holder.SetListener(this);
    }

    @Override
    public int getItemCount() {
        return this.objectList.size();
    }

}
