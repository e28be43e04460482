/*
 * RecyclerView adapter that shows workout history items, one ViewHolderWorkoutHistory card per
 * item. Each card is built from the item at its position, and the item count follows the size of
 * the list passed to the constructor.
 */
package com.telvevan.nsuns531program;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class AdapterWorkoutHistory extends RecyclerView.Adapter<ViewHolderWorkoutHistory> {

    private ArrayList<ActivityHistory.HistoryItem> objectList;
    private Context mContext;
    private OnItemClickListener listener;


    public interface OnItemClickListener {

    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public AdapterWorkoutHistory(ArrayList<ActivityHistory.HistoryItem> objectList, Context context) {
        this.objectList = objectList;
        this.mContext = context;
    }

    @Override
    public ViewHolderWorkoutHistory onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the card root's layout_ attributes are not applied.
        View layoutView = LayoutInflater.from(mContext).inflate(R.layout.card_workout_history, null);
        ViewHolderWorkoutHistory mViewHolder = new ViewHolderWorkoutHistory(layoutView, mContext);
        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolderWorkoutHistory holder, final int position) {
       // The holder is passed both itself and the history item at this position.
       holder.bind(holder, objectList.get(position));
    }

    @Override
    public int getItemCount() {
        // The list is held by reference, so the caller's changes show after a notify call.
        return this.objectList.size();
    }

}
