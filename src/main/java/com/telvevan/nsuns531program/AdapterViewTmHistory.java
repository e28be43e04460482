/*
 * RecyclerView adapter listing training-max history entries, one ViewHolderViewTmHistory card
 * each. Each holder is given the dialog's window layout parameters and the list size when it is
 * created, and reports a selected entry back through itemSelected, which passes it on to the
 * OnItemClickListener. bind also receives that outer listener directly.
 */
package com.telvevan.nsuns531program;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import java.util.ArrayList;

public class AdapterViewTmHistory extends RecyclerView.Adapter<ViewHolderViewTmHistory> implements ViewHolderViewTmHistory.listener{

    private ArrayList<PostsDatabaseObjects.TrainingMaxes> objectList;
    private Context mContext;
    private OnItemClickListener listener;
    /**
     * Window layout parameters handed to every holder this adapter creates.
     */
    private WindowManager.LayoutParams params;

    public interface OnItemClickListener {
        void onItemClick(PostsDatabaseObjects.TrainingMaxes trainingMax);
    }

    @Override
    public void itemSelected(PostsDatabaseObjects.TrainingMaxes object) {

        // Called by holders; listener stays null until setListener runs.
        listener.onItemClick(object);
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public AdapterViewTmHistory(ArrayList<PostsDatabaseObjects.TrainingMaxes> objectList, Context context, WindowManager.LayoutParams params) {
        this.objectList = objectList;
        this.mContext = context;
        this.params = params;
    }

    @Override
    public ViewHolderViewTmHistory onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(mContext).inflate(R.layout.card_view_tms_history, null);
        // The list size is captured at creation, so a holder made earlier keeps the older count if
        // the list changes.
        ViewHolderViewTmHistory mViewHolder = new ViewHolderViewTmHistory(layoutView, this.params, objectList.size());
        // Set once here rather than in bind, because the target is always this adapter.
        mViewHolder.setListener(this);
        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolderViewTmHistory holder, final int position) {
       holder.bind(holder, listener, objectList.get(position));

    }

    @Override
    public int getItemCount() {
        return this.objectList.size();
    }

}
