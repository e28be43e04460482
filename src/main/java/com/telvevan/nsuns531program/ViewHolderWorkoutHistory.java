/*
 * Binds one history card: the exercise name goes into the title, and its recorded sets go into the
 * card's inner ListView through an item adapter built with the context given at construction.
 */
package com.telvevan.nsuns531program;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class ViewHolderWorkoutHistory extends RecyclerView.ViewHolder {
    TextView cardTitle;
    ListView cardList;
    AdapterWorkoutHistoryItem cardAdapter;
    Context mContext;

    public ViewHolderWorkoutHistory(View itemView, Context context) {
        super(itemView);
        this.cardTitle = (TextView) itemView.findViewById(R.id.card_title);
        this.cardList = (ListView) itemView.findViewById(R.id.card_list);
        this.mContext = context;

    }

    public void bind(ViewHolderWorkoutHistory viewHolder, ActivityHistory.HistoryItem item) {
        cardTitle.setText(item.exercise);
        ArrayList<PostsDatabaseObjects.ExerciseSet> mList = item.mDataList;
        // A new adapter is made on each bind, so a recycled holder shows only the sets of the item
        // just bound.
        cardAdapter = new AdapterWorkoutHistoryItem(mContext, mList);
        cardList.setAdapter(cardAdapter);
    }
}
