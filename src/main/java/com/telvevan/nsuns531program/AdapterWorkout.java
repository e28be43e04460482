/*
 * Shows a workout as expandable rows: each parent is an exercise (WorkoutObject) and its children
 * are its sets (ExerciseSet). Parent rows get view type 0 or 1 and set rows 3 or 4, taken from
 * each object's viewtype, so the library can tell parents from children. Child holders report taps
 * and edits here; a tap flips the set's complete flag and an edit stores reps and weight on the
 * set before the listener hears of it, and both redraw every row. All other events, from sets and
 * from exercises alike, pass unchanged to the ItemClick listener, which must be set with
 * SetListener first.
 */
package com.telvevan.nsuns531program;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bignerdranch.expandablerecyclerview.ExpandableRecyclerAdapter;

import java.util.List;

public class AdapterWorkout extends ExpandableRecyclerAdapter<WorkoutObject, PostsDatabaseObjects.ExerciseSet, ViewHolderWorkoutParent, ViewHolderWorkoutChild> implements ViewHolderWorkoutChild.itemClicked, ViewHolderWorkoutParent.viewListener {

    private List<WorkoutObject> mObjList;
    private ItemClick listener;
    private LayoutInflater mInflater;
    private Context context;
    /**
     * Unit label handed to every set holder when it is created.
     */
    private String units;

    //Constructor, Expandable recycler adapter takes extra constructor arguments than normal adapter
    public AdapterWorkout(Context context, @NonNull List<WorkoutObject> parentItemList, String units) {
        // The library and mObjList share one list, which getParentViewType and getChildViewType
        // index by position.
        super(parentItemList);
        mInflater = LayoutInflater.from(context);
        mObjList = parentItemList;
        this.context = context;
        this.units = units;
    }

    public interface ItemClick {
        void onSetClicked(PostsDatabaseObjects.ExerciseSet item, int position, int parent);
        void onWeightChanged(PostsDatabaseObjects.ExerciseSet item, int reps, float weight);
        void noAmrapEntered(PostsDatabaseObjects.ExerciseSet item);
        void amrapEntered(PostsDatabaseObjects.ExerciseSet item, int reps, int position);
        void accessoryEntered(int reps, float weight, int parent, int child);
        void PressedDelete(PostsDatabaseObjects.ExerciseSet item, int position, int parent);
        void PressedCalculate(PostsDatabaseObjects.ExerciseSet item);
        void PressedDeleteExercise(WorkoutObject item, int position);
        void StartExerciseHistory(WorkoutObject item);
    }

    public void SetListener(ItemClick listener) {
        this.listener = listener;
    }


    @Override
    public ViewHolderWorkoutParent onCreateParentViewHolder(@NonNull ViewGroup parentViewGroup, int viewType) {
        View exerciseView;
        // Both branches inflate the same card; only the viewType handed to the holder differs.
        if (viewType == 1) {
            exerciseView = mInflater.inflate(R.layout.card_workout_exercise, parentViewGroup, false);
        } else {
            exerciseView = mInflater.inflate(R.layout.card_workout_exercise, parentViewGroup, false);
        }

        return new ViewHolderWorkoutParent(exerciseView, viewType);
    }

    @Override
    public ViewHolderWorkoutChild onCreateChildViewHolder(@NonNull ViewGroup childViewGroup, int viewType) {
        View setView = mInflater.inflate(R.layout.card_workout_list_item_test, childViewGroup, false);

        return new ViewHolderWorkoutChild(setView, viewType, units);
    }

    @Override
    public void onBindParentViewHolder(@NonNull ViewHolderWorkoutParent parentViewHolder, int parentPosition, @NonNull WorkoutObject exercise) {
        // Pass Exercise Object to the view holder, bind data to parent view
        parentViewHolder.bind(exercise, context, parentPosition);
        // Listener set on every bind so recycled holders report to this adapter.
        parentViewHolder.SetListener(this);
    }

    @Override
    public void onBindChildViewHolder(@NonNull ViewHolderWorkoutChild childViewHolder, int parentPosition, int childPosition, @NonNull PostsDatabaseObjects.ExerciseSet set) {
        // pass set object to the viewHolder to bin data to views
            childViewHolder.bind(set, childPosition, parentPosition);

        childViewHolder.setListener(this);
    }

    @Override
    public int getParentViewType(int parentPosition) {
        // viewtype 1 maps to type 1; any other value, for example 2, maps to 0.
        return mObjList.get(parentPosition).viewtype == 1 ? 1 : 0;
    }

    @Override
    public boolean isParentViewType(int viewType) {
        // The library's own check knows only type 0, so both parent types are named here.
        return viewType == 0 || viewType == 1;
    }


    @Override
    public int getChildViewType(int parentPosition, int childPosition) {
        // Set rows use 3 for viewtype 1 and 4 otherwise, values kept apart from the parent types 0
        // and 1 so isParentViewType returns false for them.
        return mObjList.get(parentPosition).getChildList().get(childPosition).viewtype == 1 ? 3 : 4;
    }


    @Override
    public void itemWasClicked(PostsDatabaseObjects.ExerciseSet item, int position, int parentPostion) {
        // Flipped before the listener is told, so it receives the new state; notifyDataSetChanged
        // then redraws every row.
        item.iscomplete = !item.iscomplete;
        listener.onSetClicked(item, position, parentPostion);
        this.notifyDataSetChanged();
    }

    @Override
    public void weightWasChanged(PostsDatabaseObjects.ExerciseSet item, int reps, float weight) {
        // The set is updated in place first, so the listener and the redraw both see the new reps
        // and weight.
        item.reps = reps;
        item.weight = weight;
        listener.onWeightChanged(item, reps, weight);
        this.notifyDataSetChanged();
    }

    @Override
    public void noAmrapEntered(PostsDatabaseObjects.ExerciseSet item) {
        // This call and the ones below forward to the listener without changing the set.
        listener.noAmrapEntered(item);
    }

    @Override
    public void AmrapWasEntered(PostsDatabaseObjects.ExerciseSet item, int reps, int position) {
        listener.amrapEntered(item, reps, position);
    }

    @Override
    public void AccessoryEntered(int reps, float weight, int parent, int child) {
        listener.accessoryEntered(reps, weight, parent, child);
    }

    @Override
    public void PressedDelete(PostsDatabaseObjects.ExerciseSet item, int position, int parent) {
        listener.PressedDelete(item, position, parent);
    }

    @Override
    public void PressedCalculate(PostsDatabaseObjects.ExerciseSet item) {
        listener.PressedCalculate(item);
    }


    // Passes the deleted exercise on to the listener
    @Override
    public void userDeletedExercise(WorkoutObject exercise, int position) {
        listener.PressedDeleteExercise(exercise, position);
    }

    @Override
    public void startExerciseHistory(WorkoutObject object) {
        listener.StartExerciseHistory(object);
    }
}
