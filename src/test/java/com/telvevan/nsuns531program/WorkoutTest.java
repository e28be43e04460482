package com.telvevan.nsuns531program;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.Spinner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The workout screen, opened from a day card of the home screen, and what it opens. */
public class WorkoutTest extends AppTestBase {

    /** Robolectric's MediaPlayer needs to be told what a sound is: every rest timer sound lasts 0.3 s. */
    @Test
    public void openingADayBuildsItsSetsAndOpeningItAgainReloadsThem() {
        ActivityMain main = firstRun("4day", "kg", "100", "140", "180", "60");
        // Tier 3 of day 1: Romanian Deadlift (deadlift max, deficit 15), 5 reps at 70 %, then 3+ at 80 %.
        ActivityExtraTiers tiers = start(new Intent(context(), ActivityExtraTiers.class), ActivityExtraTiers.class);
        click(tiers, R.id.day1t3);
        ((Spinner) dialog().findViewById(R.id.exercise)).setSelection(14);
        idle();
        type(dialog(), R.id.rep1, "5");
        type(dialog(), R.id.perc1, "70");
        type(dialog(), R.id.rep2, "3");
        type(dialog(), R.id.perc2, "80");
        click(dialog(), R.id.amrap2);
        click(dialog(), R.id.accept);
        positive();
        prefs().edit().putString("accessories1", "Face Pull,Barbell Curl").apply();

        ActivityWorkout w = open(main, R.id.day1_parent);
        assertEquals(List.of("Bench Press", "Overhead Press", "Romanian Deadlift", "Face Pull", "Barbell Curl"), titles(w));
        showSets(w);
        // Bench max 100: 65 75 85 85 85 80 75 70 65 %, rounded to 2.5; the last set is 8+.
        assertSet(w, 0, 0, "8", "65.0");
        assertSet(w, 0, 2, "4", "85.0");
        assertSet(w, 0, 8, "", "65.0");
        assertEquals("8+", ((android.widget.TextView) set(w, 0, 8).findViewById(R.id.reps)).getHint().toString());
        assertEquals(View.VISIBLE, set(w, 0, 8).findViewById(R.id.amrap_marker).getVisibility());
        // Ohp max 60: 60 % is 36, rounded to 35; 70 % is 42, rounded to 42.5.
        assertSet(w, 1, 1, "5", "35.0");
        assertSet(w, 1, 2, "3", "42.5");
        assertEquals(8, w.mWorkoutSetParentList.get(1).getChildList().size());
        // Romanian Deadlift: (70 - 15) % and (80 - 15) % of 180, rounded.
        assertSet(w, 2, 0, "5", "100.0");
        assertSet(w, 2, 1, "", "117.5");
        // An accessory card holds just its entry row.
        assertEquals("Reps", ((android.widget.TextView) set(w, 3, 0).findViewById(R.id.reps)).getHint().toString());

        List<Integer> ids = ids(helper().CheckSetsPresent(1, 1));
        assertEquals(19, ids.size());
        back();
        ActivityWorkout again = open(main, R.id.day1_parent);
        assertEquals(ids, ids(helper().CheckSetsPresent(1, 1)));
        assertEquals(titles(w), titles(again));
        showSets(again);
        assertSet(again, 0, 8, "", "65.0");
        assertEquals(View.VISIBLE, set(again, 2, 1).findViewById(R.id.amrap_marker).getVisibility());
    }

    @Test
    public void loggingSetsStoresThemAndFinishingTheTiersTicksTheDay() {
        ActivityMain main = firstRun("4day", "kg", "100", "140", "180", "60");
        ActivityWorkout w = open(main, R.id.day2_parent);
        showSets(w);
        // The first squat set, changed before it is ticked.
        type(set(w, 0, 0), R.id.reps, "6");
        type(set(w, 0, 0), R.id.weight, "100");
        click(set(w, 0, 0), R.id.complete_set);
        PostsDatabaseObjects.ExerciseSet first = helper().CheckSetsPresent(1, 2).get(0);
        assertTrue(first.iscomplete);
        assertEquals(6, first.reps);
        assertEquals(100f, first.weight, 0);
        assertEquals(new UtilityClasses().CurrentDate(), helper().FetchLoggedExercise("Back Squat").get(0).date);
        assertEquals(View.VISIBLE, set(w, 0, 0).findViewById(R.id.card_tint_layout).getVisibility());
        assertEquals("00:02:00", w.timerText.getText().toString());
        // Undo.
        click(set(w, 0, 0), R.id.redo_set);
        assertFalse(helper().CheckSetsPresent(1, 2).get(0).iscomplete);
        assertEquals(View.GONE, set(w, 0, 0).findViewById(R.id.card_tint_layout).getVisibility());
        // A weight with no digits counts as 0, as an empty one does.
        type(set(w, 0, 0), R.id.weight, ".");
        click(set(w, 0, 0), R.id.complete_set);
        assertEquals(0f, helper().CheckSetsPresent(1, 2).get(0).weight, 0);
        click(set(w, 0, 0), R.id.redo_set);

        // The 1+ set needs its reps, which are kept for the squat.
        click(set(w, 0, 2), R.id.complete_set);
        assertEquals("Enter Reps", toast());
        assertFalse(helper().CheckSetsPresent(1, 2).get(2).iscomplete);
        assertEquals(-1, prefs().getInt("squat_amraps", -1));
        type(set(w, 0, 2), R.id.reps, "4");
        click(set(w, 0, 2), R.id.complete_set);
        assertTrue(helper().CheckSetsPresent(1, 2).get(2).iscomplete);
        assertEquals(4, prefs().getInt("squat_amraps", -1));

        for (int card = 0; card < 2; card++) {
            for (int i = 0; i < w.mWorkoutSetParentList.get(card).getChildList().size(); i++) {
                if (w.mWorkoutSetParentList.get(card).getChildList().get(i).iscomplete) continue;
                assertFalse(prefs().getBoolean("dayIsComp2", false));
                if (text(set(w, card, i), R.id.reps).isEmpty()) type(set(w, card, i), R.id.reps, "5");
                click(set(w, card, i), R.id.complete_set);
            }
        }
        for (PostsDatabaseObjects.ExerciseSet s : helper().CheckSetsPresent(1, 2)) assertTrue(s.iscomplete);
        assertTrue(prefs().getBoolean("dayIsComp2", false));
        assertTrue(((android.widget.CheckBox) main.findViewById(R.id.day2_checkbox)).isChecked());
        assertEquals(2, shadowOf(note().contentIntent).getSavedIntent().getIntExtra("workout_day", 0));
        // A set unticked unticks the day, and ticked again ticks it.
        click(set(w, 0, 0), R.id.redo_set);
        assertFalse(((android.widget.CheckBox) main.findViewById(R.id.day2_checkbox)).isChecked());
        click(set(w, 0, 0), R.id.complete_set);
        assertTrue(prefs().getBoolean("dayIsComp2", false));
        // With every tier set done, the warm-up skips an accessory's entry row.
        addFirstFound(w);
        menu(w, R.id.warmup_calculator);
        assertEquals("0.0", text(dialog(), R.id.weight));
    }

    @Test
    public void accessoriesAreAddedLoggedAndDeleted() {
        ActivityMain main = firstRun("4day", "kg", "100", "140", "180", "60");
        ActivityWorkout w = open(main, R.id.day1_parent);
        // Search, with the Bicep filter.
        addExercise(w, R.id.dialog_search);
        ((Spinner) dialog().findViewById(R.id.dialog_spinner)).setSelection(3);
        idle();
        ListView found = dialog().findViewById(R.id.dialog_list);
        assertEquals(9, found.getCount());
        layout(found);
        assertEquals("Barbell Curl", text(found.getChildAt(0), R.id.exercise_title));
        click(found.getChildAt(0), R.id.exercise_title);
        assertEquals(List.of("Bench Press", "Overhead Press", "Barbell Curl"), titles(w));
        // Its entry row logs sets, each above it.
        showSets(w);
        for (int i = 0; i < 2; i++) {
            type(set(w, 2, i), R.id.reps, "1" + i);
            type(set(w, 2, i), R.id.weight, "30");
            click(set(w, 2, i), R.id.complete_set);
        }
        assertSet(w, 2, 1, "11", "30.0");
        List<PostsDatabaseObjects.ExerciseSet> logged = helper().FetchLoggedExercise("Barbell Curl");
        assertEquals(2, logged.size());
        assertEquals(10, logged.get(0).reps);
        assertEquals(1, logged.get(0).day);

        // New: a name is needed; it is stored as an accessory of the chosen muscle.
        addExercise(w, R.id.dialog_new);
        click(dialog(), R.id.accept);
        assertEquals("Enter name", toast());
        assertEquals(80, helper().FetchAllAccessories().size());
        type(dialog(), R.id.dialog_exercise, "Band Pull Apart");
        ((Spinner) dialog().findViewById(R.id.dialog_spinner)).setSelection(2);
        idle();
        click(dialog(), R.id.accept);
        assertEquals(81, helper().FetchAllAccessories().size());
        assertTrue(helper().FetchQueryAccessories("Back").stream().anyMatch(a -> a.exercise.equals("Band Pull Apart")));
        assertEquals("Band Pull Apart", titles(w).get(3));
        back();

        // Recent, on day 2: day 1's curls come back as pending sets of day 2.
        ActivityWorkout day2 = open(main, R.id.day2_parent);
        addExercise(day2, R.id.dialog_recent);
        RecyclerView recent = dialog().findViewById(R.id.dialog_recycler);
        layout(recent);
        View card = recent.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Week: 1\t Day: 1", text(card, R.id.card_title));
        ListView items = card.findViewById(R.id.card_list);
        layout(items);
        assertEquals("Barbell Curl", text(items.getChildAt(0), R.id.exercise_title));
        click(items.getChildAt(0), R.id.checkbox);
        // The card, bound again as when the list scrolls, keeps the tick.
        recent.getAdapter().notifyItemChanged(0);
        layout(recent);
        items = recent.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.card_list);
        layout(items);
        assertTrue(((CheckBox) items.getChildAt(0).findViewById(R.id.checkbox)).isChecked());
        click(dialog(), R.id.accept);
        assertEquals("Barbell Curl", titles(day2).get(2));
        assertEquals(List.of("10 x 30.0 false", "11 x 30.0 false"), curls(2));

        // A pending set, then the whole exercise, each after its confirmation; a tier card offers history alone.
        showSets(day2);
        click(set(day2, 2, 0), R.id.delete_set);
        positive();
        assertEquals(List.of("11 x 30.0 false"), curls(2));
        click(card(day2, 0), R.id.card_options);
        assertEquals(List.of("View Exercise History"), choices(dialog()));
        dialog().dismiss();
        click(card(day2, 2), R.id.card_options);
        assertEquals(List.of("View Exercise History", "Delete Exercise"), choices(dialog()));
        tapRow(((AlertDialog) dialog()).getListView(), 1);
        positive();
        assertEquals(List.of("Back Squat", "Sumo Deadlift"), titles(day2));
        assertEquals(List.of(), curls(2));
        assertEquals(2, curls(1).size());
    }

    @Test
    public void exerciseHistoryListsTheCompletedSetsAndGivesBackTheEmptyCards() {
        ActivityMain main = firstRun("4day", "kg", "100", "140", "180", "60");
        ActivityWorkout w = open(main, R.id.day1_parent);
        showSets(w);
        click(set(w, 1, 2), R.id.complete_set);
        click(set(w, 1, 3), R.id.complete_set);
        // With no empty card, the history gives none back.
        Intent first = openHistory(w, 1);
        ActivityExerciseHistory shownFirst = start(first, ActivityExerciseHistory.class);
        shownFirst.onBackPressed();
        shadowOf(w).receiveResult(first, Activity.RESULT_OK, shadowOf(shownFirst).getResultIntent());
        assertEquals(List.of("Bench Press", "Overhead Press"), titles(w));
        String empty = addFirstFound(w);

        Intent open = openHistory(w, 1);
        assertEquals("Overhead Press", open.getStringExtra("exercise"));
        ActivityExerciseHistory history = start(open, ActivityExerciseHistory.class);
        RecyclerView days = history.findViewById(R.id.recycler);
        layout(days);
        assertEquals(1, days.getAdapter().getItemCount());
        View day = days.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(new java.text.SimpleDateFormat("EEEE, d MMM, yyyy").format(new java.util.Date()), text(day, R.id.card_title));
        ListView sets = day.findViewById(R.id.card_list);
        layout(sets);
        assertEquals(List.of("3 x 42.5", "5 x 42.5"), List.of(text(sets.getChildAt(0), R.id.title), text(sets.getChildAt(1), R.id.title)));
        history.onBackPressed();
        assertTrue(history.isFinishing());
        Intent result = shadowOf(history).getResultIntent();

        // Back on the workout, its cards are as they were.
        shadowOf(w).receiveResult(open, Activity.RESULT_OK, result);
        assertEquals(List.of("Bench Press", "Overhead Press", empty), titles(w));
        // Android may drop the workout while the history is shown: the result brings the empty
        // card back to the workout made anew.
        Bundle state = new Bundle();
        shown.pause().stop().saveInstanceState(state).destroy();
        ActivityController<ActivityWorkout> anew = Robolectric.buildActivity(ActivityWorkout.class, w.getIntent())
                .create(state).start().restoreInstanceState(state).postCreate(state);
        shadowOf(anew.get()).receiveResult(open, Activity.RESULT_OK, result);
        anew.resume().visible();
        assertEquals(List.of("Bench Press", "Overhead Press", empty), titles(anew.get()));
        assertEquals(1, anew.get().mWorkoutSetParentList.get(2).getChildList().get(0).viewtype);
    }

    @Test
    public void anExerciseAboveItsMaxGetsNoSetsForUnusedSlots() {
        ActivityMain main = firstRun("4day", "kg", "100", "140", "180", "60");
        // Rack Pull is stored with deficit -10: 110 % of the deadlift max, in day 2's tier 2.
        helper().UpdateExercise("Rack Pull", 2, 2);
        ActivityWorkout w = open(main, R.id.day2_parent);
        assertEquals(List.of("Back Squat", "Rack Pull"), titles(w));
        List<PostsDatabaseObjects.ExerciseSet> sets = w.mWorkoutSetParentList.get(1).getChildList();
        assertEquals(8, sets.size());
        assertEquals(107.5f, sets.get(0).weight, 0);
        assertEquals(8, sets.get(7).reps);
    }

    @Test
    public void calculatorsGivePlatesWarmupsAndAnEstimatedMax() {
        ActivityMain main = firstRun("4day", "kg", "100", "140", "180", "60");
        prefs().edit().putInt("plate1", 2).putFloat("bar_weightBench Press", 15f).apply();
        ActivityWorkout w = open(main, R.id.day1_parent);
        // Empty, from the menu: 140 on a 20 bar is 60 a side, with only two 20s.
        menu(w, R.id.calculator);
        assertEquals("", text(dialog(), R.id.weight));
        assertEquals("20.0", text(dialog(), R.id.barweight));
        click(dialog(), R.id.calculater);
        assertEquals("Check Input", toast());
        refused(dialog(), R.id.calculater, R.id.weight, ".", "Check Input");
        type(dialog(), R.id.weight, "140");
        click(dialog(), R.id.calculater);
        assertArrayEquals(new String[]{"2", "2", "0", "0", "0"}, plates());
        // From a set: its weight, on its exercise's bar.
        showSets(w);
        click(set(w, 0, 0), R.id.calculate_set);
        assertEquals("65.0", text(dialog(), R.id.weight));
        assertEquals("15.0", text(dialog(), R.id.barweight));
        assertArrayEquals(new String[]{"1", "0", "1", "0", "0"}, plates());

        // Warm-up to the next working weight.
        menu(w, R.id.warmup_calculator);
        assertEquals("65.0", text(dialog(), R.id.weight));
        refused(dialog(), R.id.calculate, R.id.interval, ".", "Check Values");
        type(dialog(), R.id.interval, "0");
        click(dialog(), R.id.calculate);
        assertEquals("Interval must be greater than 0", toast());
        ListView warmups = dialog().findViewById(R.id.listview);
        assertNull(warmups.getAdapter());
        type(dialog(), R.id.interval, "15");
        click(dialog(), R.id.calculate);
        assertEquals(List.of("5  x  20.0 kg", "3  x  35.0 kg", "3  x  50.0 kg"), items(warmups.getAdapter()));
        tapRow(warmups, 2);
        assertEquals("50.0", text(dialog(), R.id.weight));
        assertArrayEquals(new String[]{"0", "1", "1", "0", "0"}, plates());

        // 1RM: weight x (1 + reps / 30).
        menu(w, R.id.rep_max);
        type(dialog(), R.id.weight, "100");
        click(dialog(), R.id.calculate);
        assertEquals("Check Values", toast());
        assertEquals("", text(dialog(), R.id.result));
        type(dialog(), R.id.reps, "5");
        refused(dialog(), R.id.calculate, R.id.weight, ".", "Check Values");
        type(dialog(), R.id.weight, "100");
        click(dialog(), R.id.calculate);
        assertEquals(116.6f, Float.parseFloat(text(dialog(), R.id.result)), 0.001f);
    }

    @Test
    public void restTimerCountsDownAndAlertsEveryTime() {
        ActivityMain main = firstRun("4day", "kg", "100", "140", "180", "60");
        prefs().edit().putInt("alert_sound", 4).apply();
        ActivityWorkout w = open(main, R.id.day1_parent);
        assertEquals(R.raw.rest_timer_bell, shadowOf(w.mp).getSourceResId());
        waitMs(1000);  // a moment passes before the timer is set
        // As on a phone: starting a MediaPlayer that was reset is an error, not a sound.
        shadowOf(w.mp).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        for (int round = 0; round < 2; round++) {
            menu(w, R.id.timer_dialog);
            if (round == 0) click(dialog(), R.id.minuteup);
            click(dialog(), R.id.dialog_accept);
            assertEquals("00:01:00", w.timerText.getText().toString());
            waitMs(30000);
            assertEquals("00:00:30", w.timerText.getText().toString());
            assertTrue(w.mp.isPlaying());
            waitMs(30000);
            assertEquals("00:00:00", w.timerText.getText().toString());
            assertTrue("alert of round " + round, w.mp.isPlaying());
            assertEquals(300, shadowOf((Vibrator) context().getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
            waitMs(1000);
        }
        assertEquals(1, prefs().getInt("saved_minutes", 0));

        // Ticking a set starts the auto timer, unless its card's timer is switched off.
        click(card(w, 1), R.id.timer_on);
        assertEquals(View.VISIBLE, card(w, 1).findViewById(R.id.timer_off).getVisibility());
        showSets(w);
        click(set(w, 1, 0), R.id.complete_set);
        assertEquals("00:00:00", w.timerText.getText().toString());
        click(set(w, 0, 0), R.id.complete_set);
        assertEquals("00:02:00", w.timerText.getText().toString());
    }

    @Test
    public void lockScreenNotificationFollowsTheNextSet() throws Exception {
        ActivityMain main = firstRun("4day", "kg", "100", "140", "180", "60");
        // A day opened and left before: its notification goes with it, and its sets stay its own.
        open(main, R.id.day2_parent);
        back();
        assertNull(note());
        ActivityWorkout w = open(main, R.id.day1_parent);
        Notification note = note();
        assertEquals("Bench Press", note.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("8  x  65.0 kg", note.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("Open Workout", note.actions[0].title);
        assertEquals("Set Complete", note.actions[1].title);
        note.actions[0].actionIntent.send();
        Intent opened = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ActivityWorkout.class.getName(), opened.getComponent().getClassName());
        assertEquals(1, opened.getIntExtra("workout_day", 0));

        note.actions[1].actionIntent.send();
        idle();
        assertTrue(helper().CheckSetsPresent(1, 1).get(0).iscomplete);
        showSets(w);
        assertEquals(View.VISIBLE, set(w, 0, 0).findViewById(R.id.card_tint_layout).getVisibility());
        assertEquals("6  x  75.0 kg", note().extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        for (int left = 16; left > 1; left--) {
            note().actions[1].actionIntent.send();
            idle();
        }
        // The last set, ticked on the screen, finishes the day that the notification began.
        click(set(w, 1, 7), R.id.complete_set);
        for (PostsDatabaseObjects.ExerciseSet s : helper().CheckSetsPresent(1, 1)) assertTrue(s.iscomplete);
        assertEquals("Workout Finished", note().extras.getString(Notification.EXTRA_TITLE));
        assertTrue(prefs().getBoolean("dayIsComp1", false));
        assertTrue(((android.widget.CheckBox) main.findViewById(R.id.day1_checkbox)).isChecked());
        assertFalse(prefs().getBoolean("dayIsComp2", false));
        assertEquals(ActivityWorkout.class.getName(), shadowOf(note().contentIntent).getSavedIntent().getComponent().getClassName());
        // A last set ticked from the notification ticks the day too.
        click(set(w, 1, 7), R.id.redo_set);
        note().actions[1].actionIntent.send();
        idle();
        assertTrue(prefs().getBoolean("dayIsComp1", false));
    }

    // ---------------------------------------------------------------------------------------

    /**
     * Taps a day card and opens its workout. The window's focus is the one a phone gives the
     * screen's first focusable view (the manifest's target 25 always assigns it); Robolectric
     * leaves it unset.
     */
    ActivityWorkout open(ActivityMain main, int card) {
        click(main, card);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivityWorkout.class.getName(), intent.getComponent().getClassName());
        shown = Robolectric.buildActivity(ActivityWorkout.class, intent).setup();
        idle();
        focus(shown.get());
        return shown.get();
    }

    /** The workout opened last. */
    ActivityController<ActivityWorkout> shown;

    /** Leaves the workout opened last with the back key. */
    void back() {
        shown.get().onBackPressed();
        shown.pause().stop().destroy();
        idle();
    }

    void menu(Activity a, int id) {
        a.onOptionsItemSelected(new RoboMenuItem(id));
        idle();
    }

    void addExercise(ActivityWorkout w, int choice) {
        menu(w, R.id.action_accessory);
        click(dialog(), choice);
    }

    /** Adds the first exercise that the search lists, and gives its name. */
    String addFirstFound(ActivityWorkout w) {
        addExercise(w, R.id.dialog_search);
        ListView found = dialog().findViewById(R.id.dialog_list);
        layout(found);
        String name = text(found.getChildAt(0), R.id.exercise_title);
        click(found.getChildAt(0), R.id.exercise_title);
        return name;
    }

    /** Picks View Exercise History from a card's menu, and gives the intent that the workout started. */
    Intent openHistory(ActivityWorkout w, int card) {
        click(card(w, card), R.id.card_options);
        tapRow(((AlertDialog) dialog()).getListView(), 0);
        return shadowOf(w).getNextStartedActivityForResult().intent;
    }

    void waitMs(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    /** The list row of a card, below the sets that the cards above it show. */
    View card(ActivityWorkout w, int card) {
        return row(w, position(w, card));
    }

    int position(ActivityWorkout w, int card) {
        int position = 0;
        for (WorkoutObject above : w.mWorkoutSetParentList.subList(0, card)) {
            position += 1 + (above.isExpanded ? above.getChildList().size() : 0);
        }
        return position;
    }

    /** Taps "Show sets" on every card. */
    void showSets(ActivityWorkout w) {
        for (int card = 0; card < w.mWorkoutSetParentList.size(); card++) {
            if (!w.mWorkoutSetParentList.get(card).isExpanded) click(card(w, card), R.id.expand_sets);
        }
    }

    /** The row of a set of a card that shows its sets. */
    View set(ActivityWorkout w, int card, int set) {
        return row(w, position(w, card) + 1 + set);
    }

    void assertSet(ActivityWorkout w, int card, int set, String reps, String weight) {
        assertEquals(reps, text(set(w, card, set), R.id.reps));
        assertEquals(weight, text(set(w, card, set), R.id.weight));
    }

    /** The card titles in order. */
    List<String> titles(ActivityWorkout w) {
        List<String> titles = new ArrayList<>();
        RecyclerView rv = w.findViewById(R.id.recycler);
        layout(rv);
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View title = rv.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.exercise_title);
            if (title != null) titles.add(text(title, R.id.exercise_title));
        }
        return titles;
    }

    /** Plates per side for 20, 10, 5, 2.5 and 1.25 kg. */
    String[] plates() {
        return new String[]{text(dialog(), R.id.plate1result), text(dialog(), R.id.plate2result), text(dialog(), R.id.plate3result),
                text(dialog(), R.id.plate4result), text(dialog(), R.id.plate5result)};
    }

    static List<Integer> ids(List<PostsDatabaseObjects.ExerciseSet> sets) {
        List<Integer> ids = new ArrayList<>();
        for (PostsDatabaseObjects.ExerciseSet s : sets) ids.add(s.id);
        return ids;
    }

    /** The Barbell Curl sets stored for a day of week 1. */
    List<String> curls(int day) {
        List<String> sets = new ArrayList<>();
        for (PostsDatabaseObjects.ExerciseSet s : helper().CheckSetsPresent(1, day)) {
            if (s.exercise.equals("Barbell Curl")) sets.add(s.reps + " x " + s.weight + " " + s.iscomplete);
        }
        return sets;
    }

    Notification note() {
        return shadowOf((NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1111);
    }
}
