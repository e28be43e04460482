package com.telvevan.nsuns531program;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs each test on a fresh install: Robolectric gives every test new app data, and the
 * database helper's and EventBus's singletons, which would still hold the last test's database
 * and screens, are dropped. AsyncTasks run their background part at once, so a test sees what
 * the app shows once they are done; each sound lasts 300 ms. The helpers below work the app's screens as a person would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    Context context() {
        return RuntimeEnvironment.getApplication();
    }

    PostsDatabaseHelper helper() {
        return PostsDatabaseHelper.getInstance(context());
    }

    SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(context());
    }

    @Before
    public void runAsyncTasksAtOnceAndGiveSoundsALength() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
    }

    @After
    public void dropSingletons() throws Exception {
        Field instance = PostsDatabaseHelper.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        PostsDatabaseHelper old = (PostsDatabaseHelper) instance.get(null);
        if (old != null) old.close();
        instance.set(null, null);
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /** Starts the app as the launcher does. */
    ActivityMain launch() {
        Intent launcher = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class, launcher).setup().get();
        idle();
        return main;
    }

    /**
     * A fresh install's first run: the welcome pages with the given program and units, maxes
     * bench, squat, deadlift, ohp, back to the home screen with the program built.
     */
    ActivityMain firstRun(String program, String units, String... maxes) {
        ActivityMain main = launch();
        Intent welcome = shadowOf(main).getNextStartedActivity();
        ActivityInstructionsTab tab = start(welcome, ActivityInstructionsTab.class);
        click(page(tab, FragmentInformation.class), R.id.next);
        View selection = page(tab, FragmentProgramSelection.class);
        int box = program.equals("4day") ? R.id.check_4 : program.equals("5day") ? R.id.check_5
                : program.equals("6days") ? R.id.check_6squat : program.equals("6dayd") ? R.id.check_6dead : R.id.check_4Ohp;
        click(selection, box);
        click(selection, R.id.next);
        View tms = page(tab, FragmentTrainingMaxes.class);
        pick(tms, R.id.units_spinner, units);
        type(tms, R.id.bench_tm, maxes[0]);
        type(tms, R.id.squat_tm, maxes[1]);
        type(tms, R.id.deadlift_tm, maxes[2]);
        type(tms, R.id.ohp_tm, maxes[3]);
        click(tms, R.id.next);
        click(page(tab, FragmentWhatNext.class), R.id.next);
        assertEquals(Activity.RESULT_OK, shadowOf(tab).getResultCode());
        shadowOf(main).receiveResult(welcome, Activity.RESULT_OK, shadowOf(tab).getResultIntent());
        idle();
        return main;
    }

    /** The view of the given page of the welcome screen. */
    View page(AppCompatActivity activity, Class<? extends Fragment> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    /** Opens the screen that the given one started last, as Android would. */
    <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(intent, type);
    }

    <T extends Activity> T start(Intent intent, Class<T> type) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        focus(activity);
        return activity;
    }

    /**
     * Robolectric's getCurrentFocus answers only what a test tells it, so it is told the view that
     * the window focused, as a phone's would answer.
     */
    void focus(Activity activity) {
        shadowOf(activity).setCurrentFocus(activity.getWindow().getDecorView().findFocus());
    }

    /** Taps a day card of the home screen and opens its workout. */
    ActivityWorkout workout(ActivityMain main, int dayCard) {
        click(main, dayCard);
        return next(main, ActivityWorkout.class);
    }

    /** Taps a tab of the home screen and opens the screen it starts. */
    <T extends Activity> T tab(ActivityMain main, int position, Class<T> type) {
        ((TabLayout) main.findViewById(R.id.tablayout)).getTabAt(position).select();
        idle();
        return next(main, type);
    }

    void idle() {
        ShadowLooper.idleMainLooper();
    }

    void click(View root, int id) {
        View v = root.findViewById(id);
        if (v == null) throw new AssertionError("no view " + root.getResources().getResourceEntryName(id));
        v.performClick();
        idle();
    }

    void click(Activity activity, int id) {
        click(activity.getWindow().getDecorView(), id);
    }

    void click(Dialog dialog, int id) {
        click(dialog.getWindow().getDecorView(), id);
    }

    /** Picks the item with that text from a spinner. */
    void pick(View root, int id, String item) {
        Spinner spinner = root.findViewById(id);
        assertTrue(item, items(spinner.getAdapter()).contains(item));
        spinner.setSelection(items(spinner.getAdapter()).indexOf(item));
        idle();
    }

    void pick(Dialog dialog, int id, String item) {
        pick(dialog.getWindow().getDecorView(), id, item);
    }

    void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    void type(Activity activity, int id, String text) {
        type(activity.getWindow().getDecorView(), id, text);
    }

    void type(Dialog dialog, int id, String text) {
        type(dialog.getWindow().getDecorView(), id, text);
    }

    String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    String text(Dialog dialog, int id) {
        return text(dialog.getWindow().getDecorView(), id);
    }

    /** Lays a list out on a tall screen, so that its rows exist. */
    static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 20000);
    }

    /** The row at a position of a RecyclerView, laid out as on a screen. */
    View row(View root, int recycler, int position) {
        RecyclerView list = root.findViewById(recycler);
        layout(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The row at a position of the workout's list. */
    View row(ActivityWorkout w, int position) {
        return row(w.getWindow().getDecorView(), R.id.recycler, position);
    }

    /** Taps a row of a list, as a finger on it would. */
    void tapRow(AdapterView<?> list, int position) {
        layout(list);
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        idle();
    }

    Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Taps the positive button of the alert on top. */
    void positive() {
        ((android.support.v7.app.AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** The item texts of an alert dialog's choice list. */
    List<String> choices(Dialog alert) {
        return items(((android.support.v7.app.AlertDialog) alert).getListView().getAdapter());
    }

    static List<String> items(Adapter adapter) {
        List<String> items = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) items.add(String.valueOf(adapter.getItem(i)));
        return items;
    }

    /** Types the value, presses the button and finds the dialog still open with the message shown. */
    void refused(Dialog d, int button, int field, String value, String message) {
        type(d, field, value);
        click(d, button);
        assertTrue(d.isShowing());
        assertEquals(message, toast());
    }

    String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The texts of a screen or dialog in order, with what lies below the fold but not pages beside it. */
    static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        if (!view.isShown() || at[0] < 0 || at[0] >= view.getRootView().getWidth()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
