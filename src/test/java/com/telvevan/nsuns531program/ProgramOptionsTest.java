/*
 * Drives the Program tab's option screens under Robolectric the way a person taps them, from a
 * first run of the 4-day program. It then checks each change in the stored data and again in the
 * workouts the home screen builds. Every test gets the shared home screen through program(), which
 * starts it once and opens tab 0. workout(day) and finishWeek() read and drive that same screen,
 * so they work only after main is set. Dialogs, toasts, prefs and the database helper come from
 * inherited helpers.
 */
package com.telvevan.nsuns531program;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.Spinner;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;
import java.util.List;

/**
 * The jobs of the home screen's Program tab, each run as a person would from a first run of the
 * 4-day program with maxes bench 100, squat 140, deadlift 180, ohp 60 kg.
 */
public class ProgramOptionsTest extends AppTestBase {

    /** Day 1 of the 4-day program with these maxes, as the workout shows it. */
    static final String DAY1 = "Bench Press 8x65.0 6x75.0 4x85.0 4x85.0 4x85.0 5x80.0 6x75.0 7x70.0 8+x65.0; "
            + "Overhead Press 6x30.0 5x35.0 3x42.5 5x42.5 7x42.5 4x42.5 6x42.5 8x42.5";

    /**
     * The home screen all helpers act on. It is null until program() or a test sets it, and JUnit
     * builds a fresh instance for each test, so each test starts without one.
     */
    ActivityMain main;

    /** Program Options, opened from the home screen's Program tab. */
    ActivityProgram program() {
        // Only starts a first run when none exists yet, so a test that set main itself
        // (trainingMaxHistory, after finishing a week) keeps that state.
        if (main == null) main = firstRun("4day", "kg", "100", "140", "180", "60");
        return tab(main, 0, ActivityProgram.class);
    }

    /**
     * Opens the day's card on the home screen and reads its workout: each exercise card with its
     * sets as reps x weight, a 1+ set marked with "+".
     */
    String workout(int day) {
        // day is 1-based and indexes this four-card array, so only days 1 to 4 can be read; day 5
        // would throw.
        ActivityWorkout w = workout(main, new int[]{R.id.day1_parent, R.id.day2_parent, R.id.day3_parent, R.id.day4_parent}[day - 1]);
        StringBuilder s = new StringBuilder();
        for (WorkoutObject card : w.mWorkoutSetParentList) {
            // "; " goes only before the second and later cards, which gives the DAY1 layout.
            s.append(s.length() > 0 ? "; " : "").append(card.getName());
            for (PostsDatabaseObjects.ExerciseSet set : card.getChildList()) {
                // Sets with no weight are left out. This is how a 0 percentage shows as a dropped
                // set. Example: overhead press with max 60 at 50% gives weight 30.0 and reps 6,
                // written "6x30.0".
                if (set.weight > 0) s.append(" ").append(set.reps).append(set.isAmrap ? "+x" : "x").append(set.weight);
            }
        }
        return s.toString();
    }

    /** The home screen's finished card, then Accept on the week-finished screen it opens. */
    void finishWeek() {
        click(main, R.id.finished_parent);
        // The started intent is captured before next() consumes it; receiveResult needs it later
        // to route the result back to main.
        ShadowActivity.IntentForResult opened = shadowOf(main).peekNextStartedActivityForResult();
        ActivityWeekFinised finished = next(main, ActivityWeekFinised.class);
        click(finished, R.id.accept);
        assertTrue(finished.isFinishing());
        // Robolectric does not return results on its own, so the week-finished screen's result
        // code is handed to main here, which starts the new week.
        shadowOf(main).receiveResult(opened.intent, shadowOf(finished).getResultCode(), null);
        // Lets main's queued work run before the caller reads the new week.
        idle();
    }

    @Test
    public void changeExercises() {
        ActivityProgram p = program();
        click(p, R.id.parent_change_scheme);
        Dialog d = dialog();
        // The 4-day program hides the fifth day's row in the scheme dialog.
        assertEquals(View.GONE, d.findViewById(R.id.day5_parent).getVisibility());
        pick(d, R.id.dialog_d2t2, "Rack Pull");
        click(d, R.id.accept);
        // Confirms the alert that the accept opens; without it nothing is saved.
        positive();
        assertFalse(d.isShowing());
        // FetchCurrentWorkout(2).get(1) is day 2's second tier, the slot picked above.
        assertEquals("Rack Pull", helper().FetchCurrentWorkout(2).get(1).exercise);
        assertEquals("Back Squat", text(main, R.id.day2_t1));
        assertEquals("Rack Pull", text(main, R.id.day2_t2));
    }

    @Test
    public void manageExercises() {
        ActivityProgram p = program();
        click(p, R.id.parent_change_percentages);
        Dialog manage = dialog();
        click(manage, R.id.new_exercise);
        Dialog edit = dialog();
        type(edit, R.id.exercise_title, "Pin Press");
        pick(edit, R.id.base, "Bench Press");
        // These ten taps, and the five on Overhead Press below, give the 90% and 95% that the
        // workout checks at the end depend on.
        for (int i = 0; i < 10; i++) click(edit, R.id.perc_down);
        click(edit, R.id.accept);
        assertFalse(edit.isShowing());
        // The list is read again: tapping Overhead Press opens it with its base and percentage.
        ListView list = manage.findViewById(R.id.listview);
        // The primary table holds 15 exercises after setup, so the new one lands at position 15,
        // after all of them.
        assertEquals("Pin Press", list.getAdapter().getItem(15));
        tapRow(list, 1);
        edit = dialog();
        assertEquals("Overhead Press", text(edit, R.id.exercise_title));
        // Before being rebased, Overhead Press reads 100 percent of its base.
        assertEquals("100", text(edit, R.id.perc));
        pick(edit, R.id.base, "Bench Press");
        for (int i = 0; i < 5; i++) click(edit, R.id.perc_down);
        click(edit, R.id.accept);
        // Each edit dialog's accept has already saved its change; cancel only closes the list.
        click(manage, R.id.cancel);

        click(p, R.id.parent_change_scheme);
        pick(dialog(), R.id.dialog_d2t2, "Pin Press");
        click(dialog(), R.id.accept);
        positive();
        click(p, R.id.parent_advanced_additional_tiers);
        ActivityExtraTiers tiers = next(p, ActivityExtraTiers.class);
        click(tiers, R.id.day1t3);
        // A new exercise also appears among the choices for extra tiers.
        assertTrue(items(((Spinner) dialog().findViewById(R.id.exercise)).getAdapter()).contains("Pin Press"));

        // Overhead Press now runs off the bench max at 95%, Pin Press off it at 90%.
        assertEquals("Bench Press 8x65.0 6x75.0 4x85.0 4x85.0 4x85.0 5x80.0 6x75.0 7x70.0 8+x65.0; "
                + "Overhead Press 6x45.0 5x55.0 3x65.0 5x65.0 7x65.0 4x65.0 6x65.0 8x65.0", workout(1));
        // Day 2's first tier is unchanged; only its second tier now uses Pin Press.
        assertEquals("Back Squat 5x105.0 3x120.0 1+x132.5 3x125.0 3x120.0 3x112.5 5x105.0 5x97.5 5+x90.0; "
                + "Pin Press 5x40.0 5x50.0 3x60.0 5x60.0 7x60.0 4x60.0 6x60.0 8x60.0", workout(2));
    }

    @Test
    public void switchProgram() {
        ActivityProgram p = program();
        click(p, R.id.parent_change_program);
        Dialog d = dialog();
        CheckBox current = d.findViewById(R.id.check_4);
        assertTrue(current.isChecked());
        // The preview opens its own dialog on top of the program choice and changes nothing.
        click(d, R.id.view_5day);
        Dialog preview = dialog();
        assertEquals("Bench Press", text(preview, R.id.day5_t1));
        assertEquals(View.GONE, preview.findViewById(R.id.day6_parent).getVisibility());
        click(preview, R.id.cancel);
        // No box checked, as a stored program matching none of them leaves it.
        current.setChecked(false);
        click(d, R.id.accept);
        assertEquals("Select a program", toast());
        click(d, R.id.check_5);
        click(d, R.id.accept);
        assertEquals("Changes will take place at the end of the current week. Continue?", text(dialog(), android.R.id.message));
        positive();
        assertFalse(d.isShowing());
        // The switch is only staged in prog_changed, while prog_name stays on 4day until the week
        // ends. This is why day 5 stays hidden.
        assertEquals("5day", prefs().getString("prog_changed", null));
        assertEquals("4day", prefs().getString("prog_name", null));
        assertEquals(View.GONE, main.findViewById(R.id.day5_parent).getVisibility());

        // Finishing the week applies the staged program and shows the fifth day.
        finishWeek();
        assertEquals("New Week Started", toast());
        assertEquals("5day", prefs().getString("prog_name", null));
        assertEquals(View.VISIBLE, main.findViewById(R.id.day5_parent).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.day6_parent).getVisibility());
        // In the 5-day plan, day 3 opens with Overhead Press and day 5's second tier is Close Grip
        // Bench Press, as ProgramSetupTest's fiveDayProgram also lists.
        assertEquals("Overhead Press", text(main, R.id.day3_t1));
        assertEquals("Close Grip Bench Press", text(main, R.id.day5_t2));
    }

    @Test
    public void repsAndPercentages() {
        ActivityProgram p = program();
        click(p, R.id.parent_advanced_change);
        assertEquals(View.GONE, dialog().findViewById(R.id.day5).getVisibility());
        click(dialog(), R.id.day1);
        Dialog day = dialog();
        // This field starts at 8 and, after the edit below, is stored as rep9 of tier 1, so it
        // holds the ninth set's reps.
        assertEquals("8", text(day, R.id.rt1s9));
        // An empty percentage blocks the save with a toast, and the dialog stays open for the
        // retry.
        type(day, R.id.pt1s9, "");
        click(day, R.id.accept);
        assertEquals("Check percentage values are entered", toast());
        type(day, R.id.pt1s9, "60");
        type(day, R.id.rt1s9, "10");
        // Setting the second tier's first percentage to 0 removes that set, the "6x30.0" set of
        // Overhead Press.
        type(day, R.id.pt2s1, "0");
        click(day, R.id.accept);
        // Confirms the save alert, after which the dialog closes.
        positive();
        assertFalse(day.isShowing());
        PostsDatabaseObjects.RoutineObject t1 = helper().FetchCurrentWorkout(1).get(0);
        assertEquals(10, t1.rep9);
        // The ninth tier-1 set becomes 10 reps at 60% of the bench max 100, so "8+x65.0" turns
        // into "10+x60.0" and keeps its "+".
        assertEquals(60, t1.set9);
        // A 0 percentage drops the set.
        assertEquals(DAY1.replace("8+x65.0", "10+x60.0").replace("6x30.0 ", ""), workout(1));
    }

    @Test
    public void tmProgression() {
        click(program(), R.id.parent_advanced_suggestions);
        Dialog d = dialog();
        // The change for 3 reps starts at 2.5.
        assertEquals("2.5", text(d, R.id.change_3));
        type(d, R.id.change_3, "5");
        type(d, R.id.change_4, "");
        click(d, R.id.accept);
        assertEquals("Insert Value for 4 reps", toast());
        // A refused accept saves none of the values, so the 5 typed for 3 reps is not stored yet.
        assertEquals(2.5f, prefs().getFloat("tmsuggestion3", 0), 0);
        refused(d, R.id.accept, R.id.change_4, ".", "Check Values");
        type(d, R.id.change_4, "7.5");
        click(d, R.id.accept);
        assertFalse(d.isShowing());
        // stored[n - 1] is the expected value of key tmsuggestionN: the 3-rep and 4-rep entries
        // take the new 5 and 7.5, and the others keep their existing values.
        float[] stored = {0, 2.5f, 5, 7.5f, 5, 5, 7.5f, 7.5f};
        for (int n = 1; n <= 8; n++) assertEquals(stored[n - 1], prefs().getFloat("tmsuggestion" + n, -1), 0);
    }

    @Test
    public void trainingMaxHistory() {
        // main is set before program() so the lazy start is skipped. The finished week then gives
        // the history two rows.
        main = firstRun("4day", "kg", "100", "140", "180", "60");
        finishWeek();
        ActivityProgram p = program();
        click(p, R.id.parent_advanced_custom_tms);
        ActivityCustomTms custom = next(p, ActivityCustomTms.class);
        click(custom, R.id.new_tm);
        type(dialog(), R.id.name, "Pause Bench");
        type(dialog(), R.id.weight, "90");
        click(dialog(), R.id.accept);

        click(p, R.id.parent_history_tms);
        DialogViewTmHistory history = (DialogViewTmHistory) dialog();
        RecyclerView rows = history.findViewById(R.id.recycler);
        layout(rows);
        // The list is newest first: position 0 is the current week 2, and position 1 is week 1.
        View week2 = rows.findViewHolderForAdapterPosition(0).itemView, week1 = rows.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("2 (Current)", text(week2, R.id.week_title));
        assertEquals("100.0", text(week2, R.id.bench));
        // The custom max added above belongs to week 2 only, so only that row shows the count
        // line.
        assertEquals("+ 1 Custom Training Maxes", text(week2, R.id.custom_tms));
        assertEquals(View.VISIBLE, week2.findViewById(R.id.custom_tms).getVisibility());
        assertEquals("1", text(week1, R.id.week_title));
        assertEquals(View.GONE, week1.findViewById(R.id.custom_tms).getVisibility());
        // The row of week 2, used again for week 1 as when the list scrolls, drops the line.
        history.mAdapter.bindViewHolder((ViewHolderViewTmHistory) rows.getChildViewHolder(week2), 1);
        assertEquals(View.GONE, week2.findViewById(R.id.custom_tms).getVisibility());
        // Binds the row back to week 2 so the click below opens the current week.
        history.mAdapter.bindViewHolder((ViewHolderViewTmHistory) rows.getChildViewHolder(week2), 0);

        click(week2, R.id.parent);
        Dialog edit = dialog();
        // The current week's editor has no delete; week 1's editor below does.
        assertEquals(View.GONE, edit.findViewById(R.id.dialog_delete).getVisibility());
        assertEquals("Pause Bench", text(edit, R.id.custom1Title));
        // A lone "." in a main or a custom max keeps the dialog open and saves nothing.
        type(edit, R.id.bench, ".");
        // This refused accept and the one for the custom max leave bench_tm at 100.
        click(edit, R.id.dialog_accept);
        type(edit, R.id.bench, "105");
        type(edit, R.id.custom1, ".");
        click(edit, R.id.dialog_accept);
        assertTrue(edit.isShowing());
        assertEquals(100f, prefs().getFloat("bench_tm", 0), 0);
        type(edit, R.id.custom1, "92.5");
        click(edit, R.id.dialog_accept);
        // Confirms the save, after which the bench max and week 2's custom max take the new
        // values.
        positive();
        assertEquals(105f, prefs().getFloat("bench_tm", 0), 0);
        assertEquals("105.0", text(main, R.id.bench_tm));
        assertEquals(92.5f, helper().FetchCustomTms(2).get(0).value, 0);

        click(p, R.id.parent_history_tms);
        rows = dialog().findViewById(R.id.recycler);
        layout(rows);
        // Position 1 is week 1. Deleting it leaves only week 2, holding the edited bench of 105.
        click(rows.findViewHolderForAdapterPosition(1).itemView, R.id.parent);
        click(dialog(), R.id.dialog_delete);
        positive();
        List<PostsDatabaseObjects.TrainingMaxes> left = helper().FetchDescendingTrainingMax();
        assertEquals(1, left.size());
        assertEquals(105f, left.get(0).bench, 0);
    }

    @Test
    public void additionalTiers() {
        ActivityProgram p = program();
        click(p, R.id.parent_advanced_additional_tiers);
        ActivityExtraTiers tiers = next(p, ActivityExtraTiers.class);
        click(tiers, R.id.day1t3);
        Dialog d = dialog();
        assertEquals("Day 1  Tier 3", text(d, R.id.title));
        pick(d, R.id.exercise, "Front Squat");
        click(d, R.id.accept);
        // A picked exercise with no reps is refused.
        assertEquals("No Reps Entered", toast());
        String[] reps = {"5", "5", "5"}, percs = {"60", "70", "80"};
        for (int i = 0; i < 3; i++) {
            type(d, new int[]{R.id.rep1, R.id.rep2, R.id.rep3}[i], reps[i]);
            type(d, new int[]{R.id.perc1, R.id.perc2, R.id.perc3}[i], percs[i]);
        }
        // Marks the third set as AMRAP, shown later as "5+x90.0".
        click(d, R.id.amrap3);
        refused(d, R.id.accept, R.id.perc4, ".", "Check Values");
        // After the "." is refused, clearing the fourth percentage lets the three filled sets
        // save.
        type(d, R.id.perc4, "");
        click(d, R.id.accept);
        positive();
        assertFalse(d.isShowing());

        click(tiers, R.id.day1t3);
        d = dialog();
        // The accept button's text shows the dialog opened an existing tier, not a new one.
        assertEquals("Update Exercise", text(d, R.id.accept));
        assertEquals("Front Squat", ((Spinner) d.findViewById(R.id.exercise)).getSelectedItem());
        type(d, R.id.rep1, "8");
        click(d, R.id.accept);
        positive();
        // Front Squat runs off the squat max less 15%.
        assertEquals(DAY1 + "; Front Squat 8x62.5 5x77.5 5+x90.0", workout(1));

        click(tiers, R.id.day1t3);
        click(dialog(), R.id.remove);
        positive();
        // Removing the tier deletes its row, so the lookup for day 1, tier 3 finds nothing.
        assertNull(helper().FetchQueryTierObject(1, 3));
    }

    @Test
    public void customTrainingMaxes() {
        ActivityProgram p = program();
        click(p, R.id.parent_advanced_custom_tms);
        ActivityCustomTms custom = next(p, ActivityCustomTms.class);
        click(custom, R.id.new_tm);
        Dialog d = dialog();
        type(d, R.id.name, "Pause Bench");
        click(d, R.id.accept);
        // A name with no weight is refused, and so is a lone "." in the weight.
        assertEquals("Enter Weight", toast());
        refused(d, R.id.accept, R.id.weight, ".", "Enter Weight");
        type(d, R.id.weight, "90");
        click(d, R.id.accept);
        assertFalse(d.isShowing());
        assertEquals(Arrays.asList("Pause Bench"), items(((ListView) custom.findViewById(R.id.listview)).getAdapter()));

        click(p, R.id.parent_change_percentages);
        click(dialog(), R.id.new_exercise);
        Dialog edit = dialog();
        type(edit, R.id.exercise_title, "Paused Bench");
        // A custom max can serve as an exercise's base; Paused Bench is then worked off the 90
        // entered above.
        pick(edit, R.id.base, "Pause Bench");
        click(edit, R.id.accept);
        click(p, R.id.parent_change_scheme);
        pick(dialog(), R.id.dialog_d1t2, "Paused Bench");
        click(dialog(), R.id.accept);
        positive();
        assertEquals(DAY1.replace("Overhead Press 6x30.0 5x35.0 3x42.5 5x42.5 7x42.5 4x42.5 6x42.5 8x42.5",
                "Paused Bench 6x45.0 5x55.0 3x62.5 5x62.5 7x62.5 4x62.5 6x62.5 8x62.5"), workout(1));

        ActivityProgress progress = tab(main, 1, ActivityProgress.class);
        ((Spinner) progress.findViewById(R.id.tm_spinner)).setSelection(4);
        idle();
        assertEquals(1, progress.entries.size());
        assertEquals(1f, progress.entries.get(0).getX(), 0);
        assertEquals(90f, progress.entries.get(0).getY(), 0);
    }

    @Test
    public void programmedAccessories() {
        ActivityProgram p = program();
        click(p, R.id.parent_accessories);
        ActivityProgramAccessories days = next(p, ActivityProgramAccessories.class);
        assertEquals(View.GONE, days.findViewById(R.id.day5).getVisibility());
        click(days, R.id.day1);
        Dialog d = dialog();
        String first = addAccessory(d, 0), second = addAccessory(d, 1);
        // Adding the first search row again is refused, so the list keeps two entries.
        addAccessory(d, 0);
        assertEquals("Already in List", toast());
        click(d, R.id.accept);
        positive();
        // Accessories are stored per day in accessories1 as names, each followed by a comma, in
        // the order added.
        assertEquals(first + "," + second + ",", prefs().getString("accessories1", null));
        assertEquals(DAY1 + "; " + first + "; " + second, workout(1));

        click(days, R.id.day1);
        d = dialog();
        // Tapping a row asks to remove it, and positive() confirms. The day then still needs its
        // own accept and confirm to save.
        tapRow((ListView) d.findViewById(R.id.listview), 0);
        positive();
        click(d, R.id.accept);
        positive();
        assertEquals(second + ",", prefs().getString("accessories1", null));
        assertEquals(DAY1 + "; " + second, workout(1));
    }

    /** Taps the accessory at the given row of the search opened by the day's add icon. */
    String addAccessory(Dialog day, int row) {
        click(day, R.id.add_exercise);
        ListView found = dialog().findViewById(R.id.dialog_list);
        // Lays the list out so it has child views; getChildAt returns rows only after that.
        layout(found);
        View title = found.getChildAt(row).findViewById(R.id.exercise_title);
        title.performClick();
        idle();
        // The tapped title is returned so callers can compare it with the stored list and the
        // workout text.
        return ((android.widget.TextView) title).getText().toString();
    }
}
