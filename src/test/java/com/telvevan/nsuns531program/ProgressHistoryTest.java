package com.telvevan.nsuns531program;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.imanoweb.calendarview.DayView;

import org.junit.Test;
import org.robolectric.shadows.ShadowCanvas;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Progress charts, workout history, exercise history, the week's sets and the bodyweight log, on
 * data made through the app's own screens.
 */
public class ProgressHistoryTest extends AppTestBase {

    static final SimpleDateFormat STORED = new SimpleDateFormat("dd/MM/yy");
    static final SimpleDateFormat DAY_TITLE = new SimpleDateFormat("EEEE, d MMM, yyyy");

    @Test
    public void progressChartsMaxesAndBestEstimatedMaxes() {
        ActivityMain main = twoWeeks();
        ActivityProgram program = tab(main, 0, ActivityProgram.class);
        click(program, R.id.parent_advanced_custom_tms);
        click(next(program, ActivityCustomTms.class), R.id.new_tm);
        type(dialog(), R.id.name, "Row");
        type(dialog(), R.id.weight, "62.5");
        click(dialog(), R.id.accept);

        ActivityProgress progress = tab(main, 1, ActivityProgress.class);
        assertEquals("Training Maxes", text(progress, R.id.chart_title));
        // one point a week, at the week's row
        assertEquals("[1: 100.0, 2: 102.5] 2 shown", chart(progress));
        assertEquals("[2: 62.5] 1 shown", chartAfter(progress, R.id.tm_spinner, "Row"));

        chartAfter(progress, R.id.type_spinner, "Primary Exercises");
        assertEquals("Estimated 1RM", text(progress, R.id.chart_title));
        // each workout's best set: 102.5 / 0.87 beats 75 / 0.85, then 107.5 / 0.87
        assertEquals("[0: 117.8, 1: 123.6] 2 shown", chartAfter(progress, R.id.tm_spinner, "Bench Press"));
        // one workout is too few for a line
        assertEquals("[0: 65.6] 0 shown", chartAfter(progress, R.id.tm_spinner, "Close Grip Bench Press"));

        assertEquals("[] 0 shown", chartAfter(progress, R.id.type_spinner, "Accessory Exercises"));
        assertEquals(helper().FetchAllAccessories().get(0).exercise, ((Spinner) progress.findViewById(R.id.tm_spinner)).getSelectedItem());
    }

    @Test
    public void historyListsThePickedDaysSets() {
        ActivityMain main = twoWeeks();
        ActivityHistory history = tab(main, 2, ActivityHistory.class);
        click(history, R.id.select_parent);
        Dialog calendar = dialog();
        Calendar now = Calendar.getInstance();
        assertNull(day(calendar, daysAgo(now.get(Calendar.DAY_OF_MONTH) == 1 ? -1 : 1)).getBackground());
        DayView today = day(calendar, daysAgo(0));
        assertNotNull(today.getBackground());
        today.performClick();
        idle();

        assertEquals(DAY_TITLE.format(daysAgo(0)), text(history, R.id.date_title));
        assertEquals("[[Bench Press, 5 x 107.5, 6 x 77.5], [Close Grip Bench Press, 8 x 52.5]]",
                cards(history.getWindow().getDecorView(), R.id.recyclerview).toString());
    }

    @Test
    public void exerciseHistoryGroupsSetsByDay() {
        ActivityMain main = twoWeeks();
        ActivityWorkout w = workout(main, R.id.day1_parent);
        click(row(w.getWindow().getDecorView(), R.id.recycler, 0), R.id.card_options);
        tapRow(((AlertDialog) dialog()).getListView(), 0);
        ActivityExerciseHistory history = next(w, ActivityExerciseHistory.class);

        assertEquals("[[" + DAY_TITLE.format(daysAgo(0)) + ", 5 x 107.5, 6 x 77.5], ["
                        + DAY_TITLE.format(daysAgo(7)) + ", 5 x 102.5, 6 x 75.0]]",
                cards(history.getWindow().getDecorView(), R.id.recycler).toString());
    }

    @Test
    public void weekFinishedListsTheWeeksSetsOfEachBenchExercise() {
        ActivityMain main = twoWeeks();
        click(main, R.id.finished_parent);
        ActivityWeekFinised finished = next(main, ActivityWeekFinised.class);
        click(finished, R.id.bench_sets);
        View sets = dialog().getWindow().getDecorView();

        assertEquals("Bench Sets", text(sets, R.id.title));
        assertEquals("[[Exercise: Bench Press Day: 1, 5 x 107.5, 6 x 77.5], [Exercise: Close Grip Bench Press Day: 3, 8 x 52.5]]",
                cards(sets, R.id.recycler).toString());
    }

    @Test
    public void bodyweightLog() {
        ActivityMain main = firstRun("4day", "kg", "100", "140", "180", "60");
        ActivityProgram program = tab(main, 0, ActivityProgram.class);
        click(program, R.id.parent_history_bodyweight);
        ActivityBodyweight log = next(program, ActivityBodyweight.class);
        View screen = log.getWindow().getDecorView();
        assertEquals(new SimpleDateFormat("d MMM yyyy").format(new Date()), date(log));
        // With nothing logged, the chart's placeholder point answers no tap.
        ((TabLayout) log.findViewById(R.id.tablayout)).getTabAt(1).select();
        idle();
        tapPoint(page(log, FragmentBodyweightChart.class).findViewById(R.id.chart), 0);
        ((TabLayout) log.findViewById(R.id.tablayout)).getTabAt(0).select();
        idle();
        enter(screen, R.id.bodyweight, ".");
        click(log, R.id.enter);
        assertEquals("Enter Valid Weight", toast());

        // The last days of 2025 lie in the first week of 2026.
        pickDay(log, "December 2025", 31);
        assertEquals("31 Dec 2025", date(log));
        assertEquals("0", text(log, R.id.bodyweight));
        enter(screen, R.id.bodyweight, "79.5");
        click(log, R.id.enter);
        assertEquals("Added Weight to log", toast());
        assertEquals("Update", text(log, R.id.enter));
        enter(screen, R.id.bodyweight, "80");
        click(log, R.id.enter);
        assertEquals("Updated Weight", toast());
        pickDay(log, "December 2025", 20);
        enter(screen, R.id.bodyweight, "81.5");
        click(log, R.id.enter);

        assertEquals("Added Weight to log", toast());

        ListView list = page(log, FragmentBodyweightList.class).findViewById(R.id.listview);
        assertEquals("[31 Dec 2025, 80.0 kg, 20 Dec 2025, 81.5 kg]", visibleTexts(list).toString());
        list.getChildAt(1).performClick();
        idle();
        assertEquals("20 Dec 2025", date(log));
        assertEquals("81.5", text(log, R.id.bodyweight));

        click(log, R.id.date_parent);
        Calendar day = Calendar.getInstance();
        day.set(2025, Calendar.DECEMBER, 31);
        showMonth(dialog(), "December 2025");
        assertNotNull(day(dialog(), day.getTime()).getBackground());
        day.set(Calendar.DAY_OF_MONTH, 30);
        assertNull(day(dialog(), day.getTime()).getBackground());
        click(dialog(), R.id.cancel);

        ((TabLayout) log.findViewById(R.id.tablayout)).getTabAt(1).select();
        idle();
        LineChart chart = page(log, FragmentBodyweightChart.class).findViewById(R.id.chart);
        assertEquals("[0: 81.5, 11: 80.0]", points(((FragmentBodyweightChart) fragment(log, FragmentBodyweightChart.class)).entries).toString());
        tapPoint(chart, 1);
        assertEquals("31 Dec 2025", date(log));
        assertEquals("80.0", text(log, R.id.bodyweight));
    }

    @Test
    public void setsWithoutADateKeepTheirHalfWeights() {
        // Sets logged by old versions may lack a date; the start finds them to give them one.
        helper().AddWorkoutSets(new PostsDatabaseObjects.ExerciseSet(1, "Bench Press", 102.5f, 5, true, 1));
        assertEquals(102.5f, helper().FetchBrokenExercises().get(0).weight, 0f);
    }

    // ---- the data: two weeks logged through the workout screens ----

    /**
     * The 4-day program over two weeks. Week 1, a week ago: day 1's first bench set done as
     * 5 x 102.5 and its second as 6 x 75; the week is finished with a bench max of 102.5. Week 2,
     * today: day 1's first bench set done as 5 x 107.5 and its second as 6 x 77.5; day 3's first
     * close grip set as 8 x 52.5.
     */
    ActivityMain twoWeeks() {
        ActivityMain main = firstRun("4day", "kg", "100", "140", "180", "60");
        ActivityWorkout w = workout(main, R.id.day1_parent);
        // The sets take the date the workout screen opened on; this one opened a week ago.
        w.date = STORED.format(daysAgo(7));
        logSet(w, 0, 0, "5", "102.5");
        logSet(w, 0, 1, "6", "75");

        click(main, R.id.finished_parent);
        Intent intent = shadowOf(main).getNextStartedActivity();
        ActivityWeekFinised finished = start(intent, ActivityWeekFinised.class);
        type(finished.getWindow().getDecorView(), R.id.bench_new, "102.5");
        click(finished, R.id.accept);
        shadowOf(main).receiveResult(intent, shadowOf(finished).getResultCode(), null);
        idle();

        w = workout(main, R.id.day1_parent);
        logSet(w, 0, 0, "5", "107.5");
        logSet(w, 0, 1, "6", "77.5");
        w = workout(main, R.id.day3_parent);
        logSet(w, 1, 0, "8", "52.5");
        return main;
    }

    /**
     * Opens an exercise card's sets if they are hidden, types reps and weight into a set row and
     * taps its tick.
     */
    void logSet(ActivityWorkout w, int card, int set, String reps, String weight) {
        View parent = row(w.getWindow().getDecorView(), R.id.recycler, card);
        if (parent.findViewById(R.id.expand_text).getVisibility() == View.VISIBLE) click(parent, R.id.expand_sets);
        View row = row(w.getWindow().getDecorView(), R.id.recycler, card + 1 + set);
        enter(row, R.id.reps, reps);
        enter(row, R.id.weight, weight);
        click(row, R.id.complete_set);
    }

    // ---- screen helpers ----

    static Date daysAgo(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -days);
        return c.getTime();
    }

    /**
     * Types into a field as a finger would: the field takes the focus first (Robolectric keeps the
     * screen's focus for getCurrentFocus apart, so it is set there too).
     */
    void enter(View root, int id, String text) {
        EditText field = root.findViewById(id);
        field.requestFocus();
        Context c = field.getContext();
        while (!(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
        shadowOf((Activity) c).setCurrentFocus(field);
        field.setText(text);
    }

    /** The texts of each card of a history list: its title, then its sets. */
    List<List<String>> cards(View root, int recycler) {
        List<List<String>> cards = new ArrayList<>();
        RecyclerView list = root.findViewById(recycler);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) cards.add(visibleTexts(row(root, recycler, i)));
        return cards;
    }

    /** The date row's date (the list's rows hold views of the same id). */
    String date(ActivityBodyweight log) {
        return text(log.findViewById(R.id.date_parent), R.id.date);
    }

    DayView day(Dialog calendar, Date date) {
        for (View v : all(calendar.getWindow().getDecorView())) {
            if (v instanceof DayView && STORED.format(((DayView) v).getDate()).equals(STORED.format(date))) return (DayView) v;
        }
        throw new AssertionError("no day " + date);
    }

    /** Turns the calendar back to the given month. */
    void showMonth(Dialog calendar, String month) {
        for (int i = 0; i < 120 && !visibleTexts(calendar.getWindow().getDecorView()).contains(month); i++) {
            for (View v : all(calendar.getWindow().getDecorView())) {
                if ("Previous month".equals(v.getContentDescription())) v.performClick();
            }
        }
    }

    /** Opens the bodyweight log's calendar and taps a day of the given month. */
    void pickDay(ActivityBodyweight log, String month, int dayOfMonth) {
        click(log, R.id.date_parent);
        showMonth(dialog(), month);
        for (View v : all(dialog().getWindow().getDecorView())) {
            if (v instanceof DayView && ((DayView) v).getText().toString().equals("" + dayOfMonth)) {
                v.performClick();
                idle();
                return;
            }
        }
    }

    static List<View> all(View view) {
        List<View> views = new ArrayList<>();
        views.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) views.addAll(all(((ViewGroup) view).getChildAt(i)));
        }
        return views;
    }

    android.support.v4.app.Fragment fragment(ActivityBodyweight log, Class<?> type) {
        for (android.support.v4.app.Fragment f : log.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return f;
        return null;
    }

    /** What the chart draws on the screen. */
    static ShadowCanvas drawn(LineChart chart) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888));
        chart.draw(canvas);
        return shadowOf(canvas);
    }

    /** The progress chart's points, and how many of them it draws. */
    String chart(ActivityProgress progress) {
        return points(progress.entries) + " " + drawn(progress.mChart).getCirclePaintHistoryCount() + " shown";
    }

    String chartAfter(ActivityProgress progress, int spinner, String item) {
        pick(progress.getWindow().getDecorView(), spinner, item);
        return chart(progress);
    }

    /** Taps the centre of the chart's n-th point. */
    void tapPoint(LineChart chart, int n) {
        ShadowCanvas drawn = drawn(chart);
        float x = drawn.getDrawnCircle(n).centerX, y = drawn.getDrawnCircle(n).centerY;
        long t = SystemClock.uptimeMillis();
        chart.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    List<String> points(List<Entry> entries) {
        List<String> points = new ArrayList<>();
        for (Entry e : entries) points.add(String.format("%.0f: %.1f", e.getX(), e.getY()));
        return points;
    }
}
