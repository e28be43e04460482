/*
 * Binds one set row in an expandable workout list, with two layouts chosen by item.viewtype: 0 for
 * a main or tier set with reps and weight prefilled, 1 for an accessory entry row that starts
 * empty. Button taps parse the edit fields and report to the itemClicked listener; the holder
 * itself changes no item fields. setListener must be called before any button is tapped, since
 * each click reads listener at that time.
 */
package com.telvevan.nsuns531program;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bignerdranch.expandablerecyclerview.ChildViewHolder;

public class ViewHolderWorkoutChild extends ChildViewHolder {
    private EditText mReps;
    private EditText mWeight;
    private ImageView mComplete;
    private ImageView mRedo;
    private LinearLayout mTint;
    private ImageView mDelete;
    private ImageView mCalculate;
    private int viewtype;
    private itemClicked listener;
    private CardView mParent;
    private TextView mUnits;
    private ImageView amrapMark;
    private String units;

    /**
     * Callbacks carry child_position and group_position as they were at bind time.
     */
    public interface itemClicked{
        void itemWasClicked(PostsDatabaseObjects.ExerciseSet item, int child_position, int group_position);
        void PressedDelete(PostsDatabaseObjects.ExerciseSet item, int child_position, int group_position);
        void PressedCalculate(PostsDatabaseObjects.ExerciseSet item);
        void AccessoryEntered(int reps, float weight, int group_position, int child_position);
        void noAmrapEntered(PostsDatabaseObjects.ExerciseSet item);
        void AmrapWasEntered(PostsDatabaseObjects.ExerciseSet item, int reps, int child_position);
        void weightWasChanged(PostsDatabaseObjects.ExerciseSet item, int newreps, float newweight);
    }

    /**
     * units is shown beside the weight field and is also kept in the field of that name.
     */
    public ViewHolderWorkoutChild(View itemView, int vtype, String units) {
        // Finds the row's controls once; the units label is set here and not changed by bind.
        super(itemView);
        mReps = (EditText) itemView.findViewById(R.id.reps);
        mWeight = (EditText) itemView.findViewById(R.id.weight);
        mComplete = (ImageView) itemView.findViewById(R.id.complete_set);
        mRedo = (ImageView) itemView.findViewById(R.id.redo_set);
        mParent = (CardView) itemView.findViewById(R.id.item_parent);
        mTint = (LinearLayout) itemView.findViewById(R.id.card_tint_layout);
        mDelete = (ImageView) itemView.findViewById(R.id.delete_set);
        mCalculate = (ImageView) itemView.findViewById(R.id.calculate_set);
        mUnits = (TextView)itemView.findViewById(R.id.units);
        mUnits.setText(units);
        amrapMark = (ImageView)itemView.findViewById(R.id.amrap_marker);
        this.units = units;
    }

    public void bind(final PostsDatabaseObjects.ExerciseSet item, final int child_position, final int group_position) {
        //main or tier
        if (item.viewtype == 0) {
            mReps.setText(Integer.toString(item.reps));
            mWeight.setText(Float.toString(item.weight));
            mTint.setOnClickListener(null);

            if (item.isAmrap){
                amrapMark.setVisibility(View.VISIBLE);
            }else{
                amrapMark.setVisibility(View.GONE);
            }

            // Order on completion: an AMRAP set needs typed reps first; then reps and weight are
            // compared with the item and weightWasChanged is sent before itemWasClicked, so the
            // listener has the new values first. Example: AMRAP item with reps 5, weight 100.0,
            // field reps "8": AmrapWasEntered(item, 8, child), then weightWasChanged(item, 8,
            // 100.0), then itemWasClicked.
            mComplete.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Boolean shouldContinue = true;
                    //check for amrap - cant be completed if no reps entered for amrap
                    if (item.isAmrap) {
                        // An empty reps field ends the click here: only noAmrapEntered is sent and
                        // itemWasClicked is not.
                        if (mReps.getText().toString().equals("")) {
                            listener.noAmrapEntered(item);  //prompt user to enter reps
                            shouldContinue = false;
                        } else {
                            listener.AmrapWasEntered(item, Integer.parseInt(mReps.getText().toString()), child_position);
                        }
                    }

                    if (shouldContinue) {
                        // An empty field, or a weight that is not a number such as a lone ".",
                        // counts as 0, so completing with a cleared weight reports a change to 0.
                        int r = 0;
                        float w = 0f;
                        if (!mReps.getText().toString().equals("")) {
                            r = Integer.parseInt(mReps.getText().toString());
                        }
                        if (!mWeight.getText().toString().equals("")) {
                            try {
                                w = Float.parseFloat(mWeight.getText().toString());
                            } catch (NumberFormatException e) {
                            }
                        }
                        if(item.reps != r || item.weight != w) {  //check if weight or reps changed in setonclick base item and update item
                            listener.weightWasChanged(item, r, w);
                        }
                        listener.itemWasClicked(item, child_position, group_position);
                    }
                }
            });

            // Delete and calculate report the item without reading the fields, so edits typed but
            // not completed are not passed.
            mDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.PressedDelete(item, child_position, group_position);
                }
            });

            mCalculate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.PressedCalculate(item);
                }
            });

            // Redo sends the same itemWasClicked as completion but skips the AMRAP check and the
            // field comparison.
            mRedo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.itemWasClicked(item, child_position, group_position);
                }
            });

            // Net result of this and the tier check below: a completed set hides calculate,
            // complete and delete and shows the tint; an open tier set shows complete and
            // calculate; an open main set shows complete and delete.
            if (item.iscomplete) {    // IF ITEM IS COMPLETE:
                mCalculate.setVisibility(View.GONE);
                mComplete.setVisibility(View.GONE);
                mTint.setVisibility(View.VISIBLE);
                mDelete.setVisibility(View.GONE);

            } else {  // IF ITEM IS NOT COMPLETED YET
                mCalculate.setVisibility(View.VISIBLE);
                mComplete.setVisibility(View.VISIBLE);
                mDelete.setVisibility(View.VISIBLE);
                mTint.setVisibility(View.GONE);
            }

            // Clears the prefilled reps of an open AMRAP set so the completion check needs a typed
            // value; the target shows as a hint, e.g. reps 5 reads "5+".
            if (!item.iscomplete && item.isAmrap) {  // IF ITEM IS NOT COMPLETE AND IT IS AN AMRAP SET:
                mReps.setText("");
                mReps.setHint(item.reps + "+");
            }

            if (item.isTier){  // IF ITEM IS TIER ITEM, SHOW TIER CALCULATE BUTTON, HIDE DELETE BUTTON:
                mDelete.setVisibility(View.GONE);

            } else {  // IF ITEM IS MAIN SET,  SHOW DELETE BUTTON, HIDE TIER BUTTON:
                mCalculate.setVisibility(View.GONE);
            }

            //accessory
        } else if (item.viewtype == 1) {
            // Each bind of an accessory row empties both fields, shows hints and hides delete.
            mDelete.setVisibility(View.GONE);
            mReps.setText("");
            mReps.setHint("Reps");
            mWeight.setText("");
            mWeight.setHint("Weight");
            mComplete.setVisibility(View.VISIBLE);
            mTint.setVisibility(View.GONE);

            mComplete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int r = 0;
                    float w = 0f;
                    if (!mReps.getText().toString().equals("")) {
                        r = Integer.parseInt(mReps.getText().toString());
                    }
                    // A weight that is not a number, such as a lone ".", counts as 0 as an
                    // empty one does.
                    if (!mWeight.getText().toString().equals("")) {
                        try {
                            w = Float.parseFloat(mWeight.getText().toString());
                        } catch (NumberFormatException e) {
                        }
                    }
                    // Reports the parsed pair with the row's positions, then empties both fields
                    // so the next set can be typed on the same row. Example: "10" and "" give
                    // AccessoryEntered(10, 0.0, group, child).
                    listener.AccessoryEntered(r, w, group_position, child_position);
                    mReps.setText("");
                    mWeight.setText("");
                }
            });
        }

    }

    public void setListener(itemClicked l) {
        listener = l;
    }
}
