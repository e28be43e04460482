/*
 * Each test starts from the fresh install that AppTestBase prepares and usually sets up a program
 * through firstRun. It then clicks views and reads their texts, and it checks the preferences and
 * database rows the app left behind. Screens that ActivityMain starts are opened with next or
 * start. The results those screens set are handed back with receiveResult, so the test can check
 * how the home screen reacts. The week-finished tests derive their expected maxes from the
 * suggestion values that first-run setup stores.
 */
package com.telvevan.nsuns531program;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Spinner;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** First-run setup and the home screen, run through ActivityMain as a person would. */
public class HomeScreenTest extends AppTestBase {

    /**
     * names holds two titles per day, day one's first, and only the first days cards are compared.
     * The visibility checks then prove that the fifth card shows only for five or more days and
     * the sixth only for six.
     */
    private void assertDays(ActivityMain main, int days, String... names) {
        int[][] ids = {{R.id.day1_t1, R.id.day1_t2}, {R.id.day2_t1, R.id.day2_t2}, {R.id.day3_t1, R.id.day3_t2},
                {R.id.day4_t1, R.id.day4_t2}, {R.id.day5_t1, R.id.day5_t2}, {R.id.day6_t1, R.id.day6_t2}};
        for (int d = 0; d < days; d++) {
            assertEquals(names[2 * d], text(main, ids[d][0]));
            assertEquals(names[2 * d + 1], text(main, ids[d][1]));
        }
        assertEquals(days >= 5, main.findViewById(R.id.day5_parent).getVisibility() == View.VISIBLE);
        assertEquals(days == 6, main.findViewById(R.id.day6_parent).getVisibility() == View.VISIBLE);
    }

    @Test
    public void firstRunFourDayInKg() {
        ActivityMain main = firstRun("4day", "kg", "100", "140", "180", "60");
        assertDays(main, 4, "Bench Press", "Overhead Press", "Back Squat", "Sumo Deadlift",
                "Bench Press", "Close Grip Bench Press", "Deadlift", "Front Squat");
        assertEquals("100.0", text(main, R.id.bench_tm));
        assertEquals("140.0", text(main, R.id.squat_tm));
        assertEquals("180.0", text(main, R.id.deadlift_tm));
        assertEquals("60.0", text(main, R.id.ohp_tm));
        assertEquals(1, prefs().getInt("week", 0));
        assertEquals("kg", prefs().getString("units", null));
        // A kg setup stores a rounding of 2.5, an 8-rep suggestion of 7.5 and a 20 bar; the lb
        // test below expects 5, 15 and 45 instead.
        assertEquals(2.5f, prefs().getFloat("round_to", 0), 0);
        assertEquals(7.5f, prefs().getFloat("tmsuggestion8", 0), 0);
        assertEquals(20f, prefs().getFloat("bar_weight", 0), 0);
        // The week's first training maxes are stored as week 1.
        assertEquals(1, helper().FetchTrainingMax().size());
        assertEquals(180f, helper().FetchTrainingMax().get(0).dead, 0);
    }

    @Test
    public void firstRunFiveDayInLb() {
        ActivityMain main = firstRun("5day", "lb", "225", "315", "405", "135");
        assertDays(main, 5, "Bench Press", "Overhead Press", "Back Squat", "Sumo Deadlift", "Overhead Press",
                "Incline Bench Press", "Deadlift", "Front Squat", "Bench Press", "Close Grip Bench Press");
        assertEquals("lb", prefs().getString("units", null));
        assertEquals(5f, prefs().getFloat("round_to", 0), 0);
        assertEquals(15f, prefs().getFloat("tmsuggestion8", 0), 0);
        assertEquals(45f, prefs().getFloat("bar_weight", 0), 0);
    }

    @Test
    public void firstRunSixDaySquat() {
        // Day 6 repeats day 2's pair, here Back Squat with Sumo Deadlift. In the deadlift variant
        // below, days 2 and 4 trade their lifts and day 6 follows day 2 again.
        assertDays(firstRun("6days", "kg", "100", "140", "180", "60"), 6, "Bench Press", "Overhead Press",
                "Back Squat", "Sumo Deadlift", "Overhead Press", "Incline Bench Press", "Deadlift", "Front Squat",
                "Bench Press", "Close Grip Bench Press", "Back Squat", "Sumo Deadlift");
    }

    @Test
    public void firstRunSixDayDeadlift() {
        assertDays(firstRun("6dayd", "kg", "100", "140", "180", "60"), 6, "Bench Press", "Overhead Press",
                "Deadlift", "Front Squat", "Overhead Press", "Incline Bench Press", "Back Squat", "Sumo Deadlift",
                "Bench Press", "Close Grip Bench Press", "Deadlift", "Front Squat");
    }

    @Test
    public void firstRunFourDayOhp() {
        // This differs from the plain four-day program only on day 1, where Overhead Press comes
        // before Bench Press.
        assertDays(firstRun("4dayOhp", "kg", "100", "140", "180", "60"), 4, "Overhead Press", "Bench Press",
                "Back Squat", "Sumo Deadlift", "Bench Press", "Close Grip Bench Press", "Deadlift", "Front Squat");
    }

    @Test
    public void welcomePagesCheckTheirInputsAndOpenTheirDialogs() {
        ActivityMain main = launch();
        ActivityInstructionsTab tab = start(shadowOf(main).getNextStartedActivity(),
                ActivityInstructionsTab.class);
        click(page(tab, FragmentInformation.class), R.id.next);
        View selection = page(tab, FragmentProgramSelection.class);
        // Next with no box ticked is refused: a toast shows and the pager stays on position 1, the
        // program page.
        click(selection, R.id.next);
        assertEquals("Select a program", toast());
        assertEquals(1, tab.mPager.getCurrentItem());

        // A preview button opens DialogPreviewProgram without ticking anything; the titles checked
        // belong to the six-day deadlift layout.
        click(selection, R.id.view_6daydeadlift);
        assertTrue(dialog() instanceof DialogPreviewProgram);
        assertEquals("Deadlift", text(dialog(), R.id.day2_t1));
        assertEquals("Front Squat", text(dialog(), R.id.day6_t2));
        click(dialog(), R.id.cancel);

        click(selection, R.id.check_5);
        click(selection, R.id.next);
        assertEquals(2, tab.mPager.getCurrentItem());
        View tms = page(tab, FragmentTrainingMaxes.class);
        click(tms, R.id.calculator);
        Dialog calculator = dialog();
        assertTrue(calculator instanceof DialogTrainingCalculator);
        ((Spinner) calculator.findViewById(R.id.reps)).setSelection(4);
        idle();
        // A lone "." in the weight field is refused with a toast while the calculator stays open;
        // 100 at spinner position 4 then gives 103.5.
        refused(calculator, R.id.calculate, R.id.weight, ".", "Enter Weight");
        type(calculator, R.id.weight, "100");
        click(calculator, R.id.calculate);
        assertEquals("103.5", text(calculator, R.id.result));
        calculator.dismiss();

        // Three refusals follow: an empty bench field, a zero, and text that is not a number. Each
        // one keeps the pager on position 2.
        click(tms, R.id.next);
        assertEquals("Enter value for Bench", toast());
        type(tms, R.id.bench_tm, "100");
        type(tms, R.id.deadlift_tm, "180");
        type(tms, R.id.squat_tm, "140");
        type(tms, R.id.ohp_tm, "0");
        click(tms, R.id.next);
        assertEquals("Values must be above 0", toast());
        type(tms, R.id.ohp_tm, ".");
        click(tms, R.id.next);
        assertEquals("Check Values", toast());
        assertEquals(2, tab.mPager.getCurrentItem());
        // No training max is written while any field is refused.
        assertFalse(prefs().contains("bench_tm"));
        // The phone's Back steps back a page at a time, and on the first page keeps the setup open.
        for (int i = 0; i < 3; i++) tab.onBackPressed();
        assertEquals(0, tab.mPager.getCurrentItem());
        assertFalse(tab.isFinishing());
        // Forward again, the maxes page is built anew.
        click(page(tab, FragmentInformation.class), R.id.next);
        click(page(tab, FragmentProgramSelection.class), R.id.next);
        assertEquals(2, tab.mPager.getCurrentItem());
        assertNotNull(page(tab, FragmentTrainingMaxes.class));
    }

    @Test
    public void closedScreensAndTheirPagesLeaveTheEventBus() {
        List<Object> closed = new ArrayList<>();
        // The setup screen is moved to position 2, so its later pages are created too and their
        // registration can be checked.
        for (Class<? extends AppCompatActivity> type : List.of(ActivityMain.class, ActivityInstructionsTab.class, ActivityBodyweight.class)) {
            ActivityController<? extends AppCompatActivity> screen = Robolectric.buildActivity(type).setup();
            idle();
            if (screen.get() instanceof ActivityInstructionsTab) ((ActivityInstructionsTab) screen.get()).mPager.setCurrentItem(2);
            closed.add(screen.get());
            FragmentManager pages = screen.get().getSupportFragmentManager();
            // A page whose view is destroyed and made again stays registered once.
            for (Fragment page : new ArrayList<>(pages.getFragments())) {
                // Detaching and attaching tears down and rebuilds each page's view, so any
                // registration done in view callbacks runs a second time before the screen is
                // destroyed.
                pages.beginTransaction().detach(page).commitNow();
                pages.beginTransaction().attach(page).commitNow();
            }
            closed.addAll(pages.getFragments());
            screen.pause().stop().destroy();
        }
        // Every screen and page must be off the bus after destroy; the class name is the failure
        // message.
        for (Object s : closed) assertFalse(s.getClass().getSimpleName(), EventBus.getDefault().isRegistered(s));
    }

    @Test
    public void laterStartKeepsMaxesNamesAndTickedDays() {
        ActivityMain main = firstRun("4day", "kg", "100", "140", "180", "60");
        // Ticking a card's box writes dayIsComp2 straight away, and the second launch reads it
        // back.
        click(main, R.id.day2_checkbox);
        assertTrue(prefs().getBoolean("dayIsComp2", false));

        ActivityMain again = launch();
        // No started activity means a later launch skips the setup screen.
        assertNull(shadowOf(again).getNextStartedActivity());
        assertEquals("140.0", text(again, R.id.squat_tm));
        assertEquals("Sumo Deadlift", text(again, R.id.day2_t2));
        assertTrue(((CheckBox) again.findViewById(R.id.day2_checkbox)).isChecked());
        assertFalse(((CheckBox) again.findViewById(R.id.day1_checkbox)).isChecked());
    }

    @Test
    public void restartWorkoutDeletesTheDaysSetsOnAcceptOnly() {
        ActivityMain main = firstRun("4day", "kg", "100", "140", "180", "60");
        // Two sets are stored, one that CheckSetsPresent(1, 3) finds and one that
        // CheckSetsPresent(1, 2) finds, so the test can see that restarting day 3 leaves the other
        // set in place.
        helper().AddWorkoutSets(new PostsDatabaseObjects.ExerciseSet(3, "Bench Press", 80f, 5, 1));
        helper().AddWorkoutSets(new PostsDatabaseObjects.ExerciseSet(2, "Back Squat", 100f, 5, 1));
        click(main, R.id.day3_checkbox);

        click(main, R.id.day3_options);
        // Negative on the warning keeps both the set and the tick.
        restartChoice(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(1, helper().CheckSetsPresent(1, 3).size());
        assertTrue(((CheckBox) main.findViewById(R.id.day3_checkbox)).isChecked());

        click(main, R.id.day3_options);
        restartChoice(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Restarted Workout", toast());
        assertEquals(0, helper().CheckSetsPresent(1, 3).size());
        assertEquals(1, helper().CheckSetsPresent(1, 2).size());
        assertFalse(((CheckBox) main.findViewById(R.id.day3_checkbox)).isChecked());
        // The default of true makes a missing key fail as well, so the restart must store false
        // explicitly.
        assertFalse(prefs().getBoolean("dayIsComp3", true));
    }

    /** Picks "Restart Workout" in the options dialog, then the given button of the warning. */
    private void restartChoice(int button) {
        AlertDialog options = (AlertDialog) dialog();
        assertEquals("Restart Workout", choices(options).get(0));
        // Position 0 is the Restart Workout item checked just above; the second dialog is the
        // warning that the choice opens.
        options.getListView().performItemClick(null, 0, 0);
        idle();
        ((AlertDialog) dialog()).getButton(button).performClick();
        idle();
    }

    @Test
    public void tabsOpenTheirScreensAndReselectOpensAgain() {
        ActivityMain main = firstRun("4day", "kg", "100", "140", "180", "60");
        List<Class<? extends Activity>> screens = Arrays.asList(ActivityProgram.class, ActivityProgress.class, ActivityHistory.class, ActivitySettings.class);
        for (int i = 0; i < 4; i++) {
            // next asserts the class of the screen the tab started, so each tab must start exactly
            // the listed screen.
            tab(main, i, screens.get(i));
        }
        // Selecting Settings, the tab already selected, must start it again.
        tab(main, 3, ActivitySettings.class);
    }

    @Test
    public void whatsNewShowsOnceOnly() {
        launch();
        Dialog first = ShadowDialog.getLatestDialog();
        assertNotNull(first);
        // A second launch with version_number already stored shows no dialog.
        assertEquals(9, prefs().getInt("version_number", 0));
        // reset clears the recorded dialogs, so any dialog found afterwards can only come from the
        // second launch.
        ShadowDialog.reset();
        launch();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void dayCardOpensItsWorkoutAndFinishedCardTheWeekScreen() {
        ActivityMain main = firstRun("4day", "kg", "100", "140", "180", "60");
        click(main, R.id.day3_parent);
        Intent workout = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivityWorkout.class.getName(), workout.getComponent().getClassName());
        // The card passes its day number as the workout_day extra.
        assertEquals(3, workout.getIntExtra("workout_day", 0));

        click(main, R.id.finished_parent);
        assertEquals(ActivityWeekFinised.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void weekFinishedSuggestsMaxesAndStartsTheNextWeek() {
        ActivityMain main = firstRun("4day", "kg", "100", "140", "180", "60");
        // The workout stores each lift's 1+ reps; 12 reps count as 8.
        prefs().edit().putInt("bench_amraps", 5).putInt("squat_amraps", 12).putBoolean("dayIsComp1", true).commit();
        click(main, R.id.finished_parent);
        // peek leaves the intent queued for next, and the copy is needed to hand the result back
        // later.
        Intent request = shadowOf(main).peekNextStartedActivity();
        ActivityWeekFinised week = next(main, ActivityWeekFinised.class);
        assertEquals("5", text(week, R.id.bench_reps));
        // Bench: 5 reps add 5, taking 100 to 105.0. Squat: 12 reps count as 8 and add 7.5, taking
        // 140 to 147.5. Deadlift has no reps stored, so its max stays 180.0.
        assertEquals("105.0", text(week, R.id.bench_new));
        assertEquals("147.5", text(week, R.id.squat_new));
        assertEquals("180.0", text(week, R.id.dead_new));
        // A non-number in the last field is caught by ReadNewTms before StartNewWeek can run.
        type(week, R.id.ohp_new, ".");
        click(week, R.id.accept);
        assertEquals("Enter value for OHP", toast());
        type(week, R.id.ohp_new, "62.5");

        click(week, R.id.accept);
        assertEquals(Activity.RESULT_OK, shadowOf(week).getResultCode());
        assertEquals(2, prefs().getInt("week", 0));
        assertEquals(105f, prefs().getFloat("bench_tm", 0), 0);
        assertEquals(62.5f, prefs().getFloat("ohp_tm", 0), 0);
        // dayIsComp1 was set true above and must now be false; squat_amraps is removed rather than
        // zeroed.
        assertFalse(prefs().getBoolean("dayIsComp1", true));
        assertFalse(prefs().contains("squat_amraps"));
        PostsDatabaseObjects.TrainingMaxes row = helper().FetchDescendingTrainingMax().get(0);
        // The newest trainingMaxes row takes the new week number, 2, as its id, with the accepted
        // squat max.
        assertEquals(2, row.id);
        assertEquals(147.5f, row.squat, 0);

        // Handing the OK result back to ActivityMain makes it show the toast and redraw the stored
        // bench max.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, null);
        idle();
        assertEquals("New Week Started", toast());
        assertEquals("105.0", text(main, R.id.bench_tm));
    }

    @Test
    public void weekFinishedCancelChangesNothing() {
        ActivityMain main = firstRun("4day", "kg", "100", "140", "180", "60");
        click(main, R.id.finished_parent);
        Intent request = shadowOf(main).peekNextStartedActivity();
        ActivityWeekFinised week = next(main, ActivityWeekFinised.class);
        // Clearing the bench field makes Accept fail on the very first field.
        type(week, R.id.bench_new, "");
        click(week, R.id.accept);
        assertEquals("Enter value for Bench", toast());
        click(week, R.id.cancel);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(week).getResultCode());
        // Cancel leaves the week at 1 and keeps only the first trainingMaxes row.
        assertEquals(1, prefs().getInt("week", 0));
        assertEquals(1, helper().FetchTrainingMax().size());
        shadowOf(main).receiveResult(request, Activity.RESULT_CANCELED, null);
        idle();
        // A cancelled result makes ActivityMain toast instead of starting a week.
        assertEquals("Cancelled", toast());
    }
}
