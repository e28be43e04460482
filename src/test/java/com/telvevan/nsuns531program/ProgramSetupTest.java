/*
 * Runs each UtilityClasses setup step straight on the test context and reads the tables back
 * through the database helper. The checks cover exercise counts, each plan's tier names day by
 * day, and the nine percentage and rep columns of chosen rows. assertNames checks one name list
 * two ways: as the workout-exercise list, and as each day's first and second rows. percs and reps
 * flatten a row's set1..set9 and rep1..rep9 columns so whole schemes compare in one assert.
 */
package com.telvevan.nsuns531program;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A fresh install's setup writes the exercise tables and the chosen program's scheme. */
public class ProgramSetupTest extends AppTestBase {

    @Test
    public void exerciseTablesAreFilled() {
        UtilityClasses utility = new UtilityClasses();
        utility.PopulateExerciseDatabase(context());
        utility.InsertAccessories(context());

        ArrayList<PostsDatabaseObjects.ExerciseObject> primary = helper().FetchPrimaryExercises();
        // Fifteen primary exercises; ProgramOptionsTest relies on this when a new one lands at
        // position 15.
        assertEquals(15, primary.size());
        assertEquals("Rack Pull", primary.get(11).name);
        assertEquals("Dead", primary.get(11).base);
        // Rack Pull is based on the deadlift entry with a percentage of -10.
        assertEquals(-10, primary.get(11).percentage);
        // Ids 1 to 81 but 68: the table has no exercise for 0 or 68.
        assertEquals(80, helper().FetchAllAccessories().size());
    }

    @Test
    public void fourDayProgram() {
        new UtilityClasses().FourDay(context(), true);
        assertNames("Bench Press", "Overhead Press", "Back Squat", "Sumo Deadlift",
                "Bench Press", "Close Grip Bench Press", "Deadlift", "Front Squat");

        ArrayList<PostsDatabaseObjects.RoutineObject> day1 = helper().FetchCurrentWorkout(1);
        // The 4-day plan writes two tiers per day: row 0 is tier 1 and row 1 is tier 2.
        assertEquals(2, day1.size());
        PostsDatabaseObjects.RoutineObject t1 = day1.get(0), t2 = day1.get(1);
        assertEquals(1, t1.tier);
        assertArrayEquals(new int[]{65, 75, 85, 85, 85, 80, 75, 70, 65}, percs(t1));
        assertArrayEquals(new int[]{8, 6, 4, 4, 4, 5, 6, 7, 8}, reps(t1));
        assertEquals(2, t2.tier);
        // A 0 in the ninth column means tier 2 has only eight sets, like the eight overhead sets
        // in ProgramOptionsTest's DAY1.
        assertArrayEquals(new int[]{50, 60, 70, 70, 70, 70, 70, 70, 0}, percs(t2));
        assertArrayEquals(new int[]{6, 5, 3, 5, 7, 4, 6, 8, 0}, reps(t2));
        // Day 3's tier 1 uses reps5 in the four-day plan.
        assertArrayEquals(new int[]{5, 3, 1, 3, 5, 3, 5, 3, 5}, reps(helper().FetchCurrentWorkout(3).get(0)));
    }

    @Test
    public void fiveDayProgram() {
        new UtilityClasses().FiveDay(context(), true);
        assertNames("Bench Press", "Overhead Press", "Back Squat", "Sumo Deadlift", "Overhead Press",
                "Incline Bench Press", "Deadlift", "Front Squat", "Bench Press", "Close Grip Bench Press");
    }

    @Test
    public void sixDaySquatProgram() {
        new UtilityClasses().SixDaySquat(context(), true);
        assertNames("Bench Press", "Overhead Press", "Back Squat", "Sumo Deadlift", "Overhead Press",
                "Incline Bench Press", "Deadlift", "Front Squat", "Bench Press", "Close Grip Bench Press",
                "Back Squat", "Sumo Deadlift");
        PostsDatabaseObjects.RoutineObject day6t2 = helper().FetchCurrentWorkout(6).get(1);
        // The squat 6-day plan's day 6 second tier has six sets of 3 at 57, with the last three
        // columns empty.
        assertArrayEquals(new int[]{57, 57, 57, 57, 57, 57, 0, 0, 0}, percs(day6t2));
        assertArrayEquals(new int[]{3, 3, 3, 3, 3, 3, 0, 0, 0}, reps(day6t2));
    }

    @Test
    public void sixDayDeadliftProgram() {
        new UtilityClasses().SixDayDeadlift(context(), true);
        assertNames("Bench Press", "Overhead Press", "Deadlift", "Front Squat", "Overhead Press",
                "Incline Bench Press", "Back Squat", "Sumo Deadlift", "Bench Press", "Close Grip Bench Press",
                "Deadlift", "Front Squat");
    }

    @Test
    public void fourDayOhpProgram() {
        new UtilityClasses().FourDayOHP(context(), true);
        assertNames("Overhead Press", "Bench Press", "Back Squat", "Sumo Deadlift",
                "Bench Press", "Close Grip Bench Press", "Deadlift", "Front Squat");
        // The overhead-press 4-day plan swaps day 1's tiers, so Overhead Press gets this tier-1
        // scheme.
        assertArrayEquals(new int[]{75, 85, 95, 90, 85, 80, 75, 70, 65}, percs(helper().FetchCurrentWorkout(1).get(0)));
    }

    private void assertNames(String... names) {
        assertEquals(Arrays.asList(names), helper().FetchWorkoutExercises());
        // Each day takes two names, so names.length / 2 days are checked. Day d reads indexes 2d-2
        // and 2d-1; for example, day 1 reads names 0 and 1.
        for (int day = 1; day <= names.length / 2; day++) {
            List<PostsDatabaseObjects.RoutineObject> rows = helper().FetchCurrentWorkout(day);
            assertEquals(names[2 * day - 2], rows.get(0).exercise);
            assertEquals(names[2 * day - 1], rows.get(1).exercise);
        }
    }

    private static int[] percs(PostsDatabaseObjects.RoutineObject r) {
        return new int[]{r.set1, r.set2, r.set3, r.set4, r.set5, r.set6, r.set7, r.set8, r.set9};
    }

    private static int[] reps(PostsDatabaseObjects.RoutineObject r) {
        return new int[]{r.rep1, r.rep2, r.rep3, r.rep4, r.rep5, r.rep6, r.rep7, r.rep8, r.rep9};
    }
}
