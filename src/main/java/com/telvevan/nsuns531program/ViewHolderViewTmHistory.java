/*
 * Shows one week of training maxes in a history list: the week id as title, the four lift maxes,
 * and a line for any custom maxes. A tap on the row's parent layout passes the bound TrainingMaxes
 * to the listener set through setListener.
 */
package com.telvevan.nsuns531program;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ViewHolderViewTmHistory extends RecyclerView.ViewHolder {

    listener mListener;

    public interface listener {
        void itemSelected(PostsDatabaseObjects.TrainingMaxes mTm);
    }

    TextView title, bench, squat, ohp, dead, customTms;
    LinearLayout parent;
    int size;  //size of recyclerview

    public void setListener(listener l) {
        mListener = l;
    }

    public ViewHolderViewTmHistory(View itemView, WindowManager.LayoutParams params, int mysize) {
        super(itemView);
        title = (TextView) itemView.findViewById(R.id.week_title);
        bench = (TextView) itemView.findViewById(R.id.bench);
        squat = (TextView) itemView.findViewById(R.id.squat);
        ohp = (TextView) itemView.findViewById(R.id.ohp);
        dead = (TextView) itemView.findViewById(R.id.deadlift);
        parent = (LinearLayout) itemView.findViewById(R.id.parent);
        size = mysize;
        // Every row gets the same layout params passed in by the caller.
        itemView.setLayoutParams(params);

        customTms = (TextView) itemView.findViewById(R.id.custom_tms);
    }

    public void bind(ViewHolderViewTmHistory holder, final AdapterViewTmHistory.OnItemClickListener listener, final PostsDatabaseObjects.TrainingMaxes item) {
        // size marks the current week: with size 4, the row whose id is 4 reads "4 (Current)" and
        // the others show only their number.
        if (item.id == size) {
            title.setText(String.valueOf(item.id) + " (Current)");
        } else {
            title.setText(String.valueOf(item.id));
        }
        bench.setText(String.valueOf(item.bench));
        squat.setText(String.valueOf(item.squat));
        ohp.setText(String.valueOf(item.ohp));
        dead.setText(String.valueOf(item.dead));

        // mListener is read when the click happens, so setListener must have been called by then;
        // a new click listener is set on each bind, so the row reports the item it was last bound
        // to.
        parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("item", " " + item.id);
                mListener.itemSelected(item);
            }
        });

        // The custom-max line is made visible only when the count is at least 1. A count of 0
        // hides it, since a recycled row may still show another week's count.
        if (item.customTms > 0) {
            customTms.setText("+ " + item.customTms + " Custom Training Maxes");
            customTms.setVisibility(View.VISIBLE);
        } else {
            customTms.setVisibility(View.GONE);
        }
    }
}
