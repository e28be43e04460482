/*
 * Plain data holders for rows the app stores and reads, from routine templates and logged sets to
 * training maxes and accessory exercises. Fields are package-private with no getters, so classes
 * in this package read and write them directly, and only three of the classes define constructors.
 */
package com.telvevan.nsuns531program;

public class PostsDatabaseObjects {

    public static class RoutineObject {

        /**
         * Nine rep slots and nine set slots are kept as separate fields rather than an array, so
         * code that handles them must name each slot. id is not a constructor argument and stays 0
         * until assigned.
         */
        int id,day, tier, rep1, rep2, rep3, rep4, rep5, rep6, rep7, rep8, rep9, set1, set2, set3, set4, set5, set6, set7, set8, set9;
        String exercise;

        public RoutineObject(String exercise, int day, int tier, int rep1, int rep2, int rep3, int rep4, int rep5, int rep6, int rep7, int rep8, int rep9, int set1, int set2, int set3, int set4, int set5, int set6, int set7, int set8, int set9) {
            this.exercise = exercise;
            this.day = day;
            this.tier = tier;
            this.rep1 = rep1;
            this.rep2 = rep2;
            this.rep3 = rep3;
            this.rep4 = rep4;
            this.rep5 = rep5;
            this.rep6 = rep6;
            this.rep7 = rep7;
            this.rep8 = rep8;
            this.rep9 = rep9;
            this.set1 = set1;
            this.set2 = set2;
            this.set3 = set3;
            this.set4 = set4;
            this.set5 = set5;
            this.set6 = set6;
            this.set7 = set7;
            this.set8 = set8;
            this.set9 = set9;
        }

        /**
         * Leaves every int at 0 and exercise null, for callers that fill the fields one by one.
         */
        public RoutineObject() {

        }
    }

    public static class ExerciseObject {

        int id, percentage;
        String name, base;
    }

    public static class BodyWeightObject {
        int id;
        String date;
        /**
         * A boxed Float, so value can be null, unlike the primitive floats elsewhere.
         */
        Float value;
    }

    public static class ExerciseSet{

        /**
         * Only isAmrap has an initializer here. iscomplete starts null, but both constructors
         * assign it, the first one to false.
         */
        Boolean iscomplete, isAmrap = false;
        int day, week, reps, id, viewtype = 0, showviews  = 0;
        Boolean isTier = false;
        /**
         * Neither constructor sets date, so it stays null until assigned, as TaskFixDatesIfBroken
         * does when repairing rows.
         */
        String exercise, date;
        float weight;

        public ExerciseSet(int day, String exercise, float weight, int reps, int week) {
            this.day = day;
            this.exercise = exercise;
            this.weight = weight;
            this.reps = reps;
            this.iscomplete = false;
            this.week = week;
        }

        public ExerciseSet(int day, String exercise, float weight, int reps, Boolean iscomplete, int week) {
            this.day = day;
            this.exercise = exercise;
            this.weight = weight;
            this.reps = reps;
            this.iscomplete = iscomplete;
            this.week = week;
        }
    }

    public static class ExtraRoutineObject {
        int id, tier, day;
        float set1, set2, set3, set4, set5, set6, set7, set8, set9;
        String amrap, exercise;
        int rep1, rep2, rep3, rep4, rep5, rep6, rep7, rep8, rep9;
    }

    public static class TrainingMaxes{
        float ohp, bench, dead, squat;
        int customTms, id;

    }
    public static class AccessoryExercises{
        String exercise, musclePrimary, muscleSecondary, muscleTertiary;
        int id;

        public AccessoryExercises(String exercise, String muscleP, String muscleS, String muscleT) {
            this.exercise = exercise;
            musclePrimary = muscleP;
            muscleSecondary = muscleS;
            muscleTertiary = muscleT;
        }

        /**
         * Fills the unused muscle slots with empty strings rather than null, so string calls on
         * them do not throw.
         */
        public AccessoryExercises(String exercise, String muscleP) {
            this.exercise = exercise;
            musclePrimary = muscleP;
            muscleSecondary = "";
            muscleTertiary = "";
        }
    }

    public static class CustomTmObject{
        int id, week;
        String name;
        float value;
    }
}
