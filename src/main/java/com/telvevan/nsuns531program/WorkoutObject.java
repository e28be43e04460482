/*
 * Models one exercise as a parent row of the expandable list, with its sets as the children; the
 * public flags hold per-card state that the parent view holder reads when binding and writes back
 * on clicks.
 */
package com.telvevan.nsuns531program;

import com.bignerdranch.expandablerecyclerview.model.Parent;

import java.util.ArrayList;
import java.util.List;

public class WorkoutObject implements Parent<PostsDatabaseObjects.ExerciseSet>{

    private String name;
    private ArrayList<PostsDatabaseObjects.ExerciseSet> mSets;
    public int viewtype = 0;
    public Boolean isTier = false;
    public Boolean timerOn = true;
    public Boolean isExpanded = false;

    public static class currentSet {
        int reps;
        float weight;
        Boolean isComplete;

        /**
         * isComplete always starts false, whatever is passed in.
         */
        public currentSet(int reps, float weight, Boolean isAmrap) {
            this.reps = reps;
            this.weight = weight;
            this.isComplete = false;
        }
    }

    public WorkoutObject(String name, ArrayList<PostsDatabaseObjects.ExerciseSet> sets) {
        // The list is kept by reference, so getChildList returns the caller's own list.
        mSets = sets;
        this.name = name;
    }

    @Override
    public List<PostsDatabaseObjects.ExerciseSet> getChildList() {
        return mSets;
    }

    @Override
    public boolean isInitiallyExpanded() {
        return false;
    }

    public String getName() {
        return name;
    }

}
