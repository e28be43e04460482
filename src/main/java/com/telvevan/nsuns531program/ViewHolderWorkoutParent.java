/*
 * Drives the header card of one exercise in an expandable list. bind fills the title and wires
 * three controls to the bound WorkoutObject: the expand area toggles expansion, the options icon
 * opens a choice dialog, and the timer icons flip timerOn. Each flag is written back to the
 * object, so a later bind redraws the same state. Choosing history in the dialog goes straight to
 * the listener, while choosing delete first opens a confirmation dialog that calls the listener
 * with the parent position.
 */
package com.telvevan.nsuns531program;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bignerdranch.expandablerecyclerview.ParentViewHolder;

public class ViewHolderWorkoutParent extends ParentViewHolder {

    private ImageView expandChevron;
    private ImageView collapseChevron;
    private TextView expandText;
    private TextView collapseText;
    private TextView mTitle;
    private LinearLayout mExpand;
    private ImageView cardOptions;
    private ImageView timerOn;
    private ImageView timerOff;

    /**
     * Implemented by the host so the holder can hand off actions it does not perform itself:
     * opening an exercise's history and removing an exercise at its parent position.
     */
    public interface viewListener {
        void userDeletedExercise(WorkoutObject exercise, int parentPosition);
        void startExerciseHistory(WorkoutObject exercise);
    }
    viewListener listener;

    public void SetListener(viewListener listener) {
        this.listener = listener;
    }

    public ViewHolderWorkoutParent(View itemView, int viewType) {
        super(itemView);
        // Views are only looked up for view type 0; for any other type these fields stay null.
        if (viewType == 0) {
            mTitle = itemView.findViewById(R.id.exercise_title);
            mExpand = itemView.findViewById(R.id.expand_sets);
            expandText = itemView.findViewById(R.id.expand_text);
            collapseText = itemView.findViewById(R.id.collapse_text);
            expandChevron = itemView.findViewById(R.id.expand_chevron);
            collapseChevron = itemView.findViewById(R.id.collapse_chevron);
            cardOptions = itemView.findViewById(R.id.card_options);
            timerOn = itemView.findViewById(R.id.timer_on);
            timerOff = itemView.findViewById(R.id.timer_off);
        }
    }

    /**
     * Returning false means tapping the card itself does nothing, so expansion only changes
     * through the expand area's listener set in bind.
     */
    @Override
    public boolean shouldItemViewClickToggleExpansion() {
        return false;
    }

    /**
     * Shows the expand text and chevron when collapsed and the collapse pair when expanded, so
     * exactly one of each pair is visible.
     */
    public void SetIsExpandedViews(Boolean isExpanded) {
        if(!isExpanded) {
            expandText.setVisibility(View.VISIBLE);
            collapseText.setVisibility(View.GONE);
            expandChevron.setVisibility(View.VISIBLE);
            collapseChevron.setVisibility(View.GONE);
        }
        if(isExpanded) {
            expandText.setVisibility(View.GONE);
            collapseText.setVisibility(View.VISIBLE);
            expandChevron.setVisibility(View.GONE);
            collapseChevron.setVisibility(View.VISIBLE);
        }
    }

    public void bind(final WorkoutObject item, final Context context, final int parentPosition) {
        if (item.viewtype == 0) {
            mTitle.setText(item.getName());

            mExpand.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The library's own expansion state decides the direction, and item.isExpanded
                    // is written as well so that the flag restores the right chevrons when this
                    // item is bound again after recycling.
                    if(isExpanded()) {
                        collapseView();
                        item.isExpanded = false;
                        SetIsExpandedViews(false);
                    } else {
                        expandView();
                        item.isExpanded = true;
                        SetIsExpandedViews(true);
                    }
                }
            });
        }

        // Set chevron visibility
        SetIsExpandedViews(item.isExpanded);
        // The tier flag is captured when the card is bound, so the menu reflects isTier as it was
        // at that bind.
        final Boolean istier = item.isTier;

        // Set menu options
        cardOptions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tier exercises get only the history choice, so index 1 (delete) can only be
                // picked for non-tier exercises.
                if(istier) {
                    CreateMenuDialog(context, new String[] {"View Exercise History"}, item, parentPosition);
                }
                else {
                    CreateMenuDialog(context, new String[] {"View Exercise History", "Delete Exercise"}, item, parentPosition);
                }
            }
        });

        // Set timer visibility
        SetTimerVisibility(item);
        // One listener serves both icons: whichever icon is visible was the one tapped, and the
        // tap flips timerOn and swaps which icon shows.
        View.OnClickListener mOnClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.timerOn = !item.timerOn;
                SetTimerVisibility(item);
            }
        };
        timerOff.setOnClickListener(mOnClick);
        timerOn.setOnClickListener(mOnClick);
    }

    public void SetTimerVisibility(WorkoutObject item) {
        if(item.timerOn) {
            timerOn.setVisibility(View.VISIBLE);
            timerOff.setVisibility(View.GONE);
        }
        else {
            timerOn.setVisibility(View.GONE);
            timerOff.setVisibility(View.VISIBLE);
        }
    }

    public void CreateMenuDialog(final Context context, final String[] types, final WorkoutObject item, final int position) {
        AlertDialog.Builder b = new AlertDialog.Builder(context);
        b.setTitle("Exercise Options");
        // A checked item of -1 leaves no option preselected; a tap dismisses the dialog at once
        // and routes by the tapped index.
        b.setSingleChoiceItems(types, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                // Index 0 is history in both option arrays, and index 1 exists only as delete.
                switch (i) {
                    case 0: //View Exercise History
                        listener.startExerciseHistory(item);
                        break;
                    case 1: //Delete Exercise
                        CreateDeleteDialog(item, context, position);
                        break;
                    default: break;
                }
            }
        });
        b.setNegativeButton("Dismiss", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        b.show();
    }

    /**
     * The exercise is only removed through the listener after Accept; Cancel or dismissing the
     * dialog leaves it in place.
     */
    public void CreateDeleteDialog(final WorkoutObject item, Context context, final int parentPosition) {
        AlertDialog.Builder b = new AlertDialog.Builder(context);
        b.setTitle("Delete Exercise");
        b.setMessage(String.format("All %s sets will be deleted from this workout. Continue?", item.getName()));
        b.setPositiveButton("Accept", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.userDeletedExercise(item, parentPosition);
                dialog.dismiss();
            }
        });
        b.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        b.show();
    }

}
