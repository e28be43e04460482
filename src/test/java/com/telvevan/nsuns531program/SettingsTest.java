/*
 * Drives each Settings row through its dialog as a user would, checks the shared preference each
 * one writes, and then, where the setting has an effect, opens a workout to see the stored value
 * at work. Every test builds a fresh install through settings(), which also keeps the home
 * activity in main for opening workouts afterwards. The listener installed before each test
 * appends every MediaPlayer the app creates to players, so the newest one is the last element. The
 * helpers here only read back dialog state and started intents; the tapping and typing come from
 * the base class.
 */
package com.telvevan.nsuns531program;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.SeekBar;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVibrator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Each row of Settings, opened from the home screen's Settings tab, run as a person would. */
public class SettingsTest extends AppTestBase {

    /**
     * Set by settings(); the workout tests open their day cards from it.
     */
    ActivityMain main;
    /** The media players the app made, in order; every raw sound plays for a second. */
    final List<MediaPlayer> players = new ArrayList<>();

    /**
     * Runs before every test, so no sound can be created before the list starts recording.
     */
    @Before
    public void soundsPlay() {
        // Every sound source reports a 1000 ms length and no preparation delay, so players can
        // prepare and play.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Appends in creation order, which lets a test take the last element as the player just
        // made.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    /** The Settings screen of a fresh 4-day install with bench 90, squat 140, deadlift 180, ohp 60. */
    ActivitySettings settings(String units) {
        // Tab index 3 is the Settings tab, whose activity is returned.
        main = firstRun("4day", units, "90", "140", "180", "60");
        return tab(main, 3, ActivitySettings.class);
    }


    /**
     * Saves the rest timer dialog's values, then checks them against a day 1 workout: 90 s
     * duration, a 15 s interval alert, and volume 5.
     */
    @Test
    public void restTimerSettingsAreStoredAndTimeTheWorkout() {
        ActivitySettings s = settings("kg");
        click(s, R.id.settings_rest_timer);
        Dialog d = dialog();
        // Defaults before any change: a 120 s duration, a 30 s interval and volume 10.
        assertEquals("120", text(d, R.id.duration));
        assertEquals("30", text(d, R.id.timer_interval_value));
        assertEquals("10", text(d, R.id.volume));
        // Turns the timer sound off, which is stored as timer_sound_on false.
        d.findViewById(R.id.timer_sounds).performClick();
        ((SeekBar) d.findViewById(R.id.seekbar)).setProgress(4);
        // The seek bar counts from zero and the label shows progress plus one, so progress 4 reads
        // as 5.
        assertEquals("5", text(d, R.id.volume));
        type(d, R.id.duration, "90");
        type(d, R.id.timer_interval_value, "15");
        click(d, R.id.accept);
        assertFalse(d.isShowing());
        assertEquals(90, prefs().getInt("auto_timer_duration", 0));
        assertEquals(15, prefs().getInt("interval_time", 0));
        assertEquals(5, prefs().getInt("volume", 0));
        assertFalse(prefs().getBoolean("timer_sound_on", true));
        // Interval, auto timer and vibration were left on, so they are stored as true.
        assertTrue(prefs().getBoolean("interval_on", false) && prefs().getBoolean("auto_timer_on", false)
                && prefs().getBoolean("vibrate", false));

        ActivityWorkout w = workout(main, R.id.day1_parent);
        // The alert is the player that the workout created last; stored volume 5 becomes 5 / 10 =
        // 0.5.
        ShadowMediaPlayer alert = shadowOf(players.get(players.size() - 1));
        assertEquals(0.5f, alert.getLeftVolume(), 0);
        ShadowVibrator vibrator = shadowOf((Vibrator) w.getSystemService(Context.VIBRATOR_SERVICE));
        // Lets the day load before any row is touched.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS); // the day is read before the first set
        // Row 0 is the first card; expanding it puts its first set at row 1.
        click(row(w, 0), R.id.expand_sets);
        click(row(w, 1), R.id.complete_set);
        assertEquals("00:01:30", text(w, R.id.break_timer));
        // Just before the first interval at 15 s, nothing has vibrated yet.
        ShadowLooper.idleMainLooper(14, TimeUnit.SECONDS);
        assertEquals(0, vibrator.getMilliseconds());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // At 16 s the interval alert has vibrated for 300 ms.
        assertEquals(300, vibrator.getMilliseconds());
        // 16 + 75 = 91 s, past the 90 s duration, so the timer reads zero.
        ShadowLooper.idleMainLooper(75, TimeUnit.SECONDS);
        assertEquals("00:00:00", text(w, R.id.break_timer));
        // With the sound turned off the alert player is left prepared and is not started.
        assertEquals(ShadowMediaPlayer.State.PREPARED, alert.getState());
    }

    @Test
    public void restTimerTurnedOffStartsNoTimerOnASet() {
        click(settings("kg"), R.id.settings_rest_timer);
        // The switch turns the auto timer off before the dialog is accepted.
        click(dialog(), R.id.timer_switch);
        click(dialog(), R.id.accept);
        ActivityWorkout w = workout(main, R.id.day1_parent);
        click(row(w, 0), R.id.expand_sets);
        click(row(w, 1), R.id.complete_set);
        assertEquals("00:00:00", text(w, R.id.break_timer));
    }

    @Test
    public void timerSoundIsTickedStoredAndEachPreviewPlaysIt() {
        ActivitySettings s = settings("kg");
        click(s, R.id.settings_timer_sound);
        Dialog d = dialog();
        // A fresh install has the first sound ticked.
        assertEquals(Arrays.asList(R.id.checkbox1), ticked(d));
        click(d, R.id.checkbox5);
        // Ticking an already ticked box leaves it ticked.
        click(d, R.id.checkbox5);
        assertEquals(Arrays.asList(R.id.checkbox5), ticked(d));
        // The sounds in preview order: sounds[i] belongs to PREVIEWS[i] and BOXES[i].
        int[] sounds = {R.raw.rest_timer_ding_amp, R.raw.rest_timer_beep, R.raw.rest_timer_pop, R.raw.rest_timer_bell,
                R.raw.air_dance_1, R.raw.air_dance_2, R.raw.baroque_1, R.raw.bell_tune_1, R.raw.bell_tune_2,
                R.raw.commodore_1, R.raw.glass_picker_1, R.raw.pizzicato_strings_1, R.raw.tenor_sax_1};
        // Each preview stops and frees the one before it, and closing frees the last.
        MediaPlayer played = null;
        // Thirteen previews, one for each sound.
        for (int i = 0; i < 13; i++) {
            MediaPlayer before = played;
            // Each preview creates a new player, which becomes the last one recorded.
            click(d, PREVIEWS[i]);
            played = players.get(players.size() - 1);
            assertEquals(sounds[i], shadowOf(played).getSourceResId());
            assertTrue(played.isPlaying());
            // The player made by the previous preview has been released.
            if (before != null) assertEquals(ShadowMediaPlayer.State.END, shadowOf(before).getState());
        }
        // Previews play a sound without changing the tick.
        assertEquals(Arrays.asList(R.id.checkbox5), ticked(d));
        click(d, R.id.accept);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(played).getState());
        // The box number is stored one-based: checkbox5 is stored as 5.
        assertEquals(5, prefs().getInt("alert_sound", 0));

        workout(main, R.id.day1_parent);
        // Stored sound 5 is sounds[4], air_dance_1, which the workout loads as its alert.
        assertEquals(R.raw.air_dance_1, shadowOf(players.get(players.size() - 1)).getSourceResId());
    }

    /**
     * BOXES and PREVIEWS run in parallel: index i is the tick box and the preview button of the
     * same sound.
     */
    static final int[] BOXES = {R.id.checkbox1, R.id.checkbox2, R.id.checkbox3, R.id.checkbox4, R.id.checkbox5,
            R.id.checkbox6, R.id.checkbox7, R.id.checkbox8, R.id.checkbox9, R.id.checkbox10, R.id.checkbox11,
            R.id.checkbox12, R.id.checkbox13};
    static final int[] PREVIEWS = {R.id.preview1, R.id.preview2, R.id.preview3, R.id.preview4, R.id.preview5,
            R.id.preview6, R.id.preview7, R.id.preview8, R.id.preview9, R.id.preview10, R.id.preview11,
            R.id.preview12, R.id.preview13};

    /**
     * Gives the ids of the ticked boxes in BOXES order, so a single tick gives a one-element list.
     */
    List<Integer> ticked(Dialog d) {
        List<Integer> ticked = new ArrayList<>();
        for (int box : BOXES) if (((CheckBox) d.findViewById(box)).isChecked()) ticked.add(box);
        return ticked;
    }

    @Test
    public void barWeightsAreStoredAndLoadThatExercisesBar() {
        ActivitySettings s = settings("kg");
        click(s, R.id.settings_bar_preferences);
        Dialog d = dialog();
        // The default bar weight on a fresh kg install.
        assertEquals("20.0", text(d, R.id.weight));
        type(d, R.id.weight, "15");
        click(d, R.id.save);
        // Saving while the spinner still shows its first entry stores the default bar weight.
        assertEquals("Saved Default bar weight", toast());
        pick(d, R.id.spinner, "Back Squat");
        // An exercise with no bar weight of its own shows the default that was just saved.
        assertEquals("15.0", text(d, R.id.weight));
        type(d, R.id.weight, "25");
        click(d, R.id.save);
        assertEquals("Saved Back Squat bar weight", toast());
        // Cancel only closes the dialog; both saves are already stored.
        click(d, R.id.cancel);
        assertEquals(15f, prefs().getFloat("bar_weight", 0), 0);
        // Each exercise's bar weight is stored under bar_weight followed by the exercise name.
        assertEquals(25f, prefs().getFloat("bar_weightBack Squat", 0), 0);

        ActivityWorkout w = workout(main, R.id.day2_parent);
        click(row(w, 0), R.id.expand_sets);
        click(row(w, 1), R.id.calculate_set);
        // The first squat set is 105 kg: 40 kg a side on a 25 kg bar.
        Dialog calculator = dialog();
        assertEquals(Arrays.asList("105.0", "25.0", "2", "0"), results(calculator, R.id.weight, R.id.barweight, R.id.plate1result, R.id.plate2result));
        click(calculator, R.id.dialog_cancel);
        // The sumo card is the last card and is still collapsed, so its header is the last row.
        int sumo = ((RecyclerView) w.findViewById(R.id.recycler)).getAdapter().getItemCount() - 1;
        click(row(w, sumo), R.id.expand_sets);
        click(row(w, sumo + 1), R.id.calculate_set);
        // Sumo has no bar weight of its own, so it takes the 15 kg default.
        assertEquals("15.0", text(dialog(), R.id.barweight));
    }

    /**
     * Reads each view's text in the order of the ids given.
     */
    List<String> results(Dialog d, int... ids) {
        List<String> texts = new ArrayList<>();
        for (int id : ids) texts.add(text(d, id));
        return texts;
    }

    @Test
    public void plateStockIsStoredAndLimitsThePlateCalculator() {
        ActivitySettings s = settings("kg");
        click(s, R.id.settings_weight_preferences);
        Dialog d = dialog();
        // The titles follow the keys plate1 to plate9, not the plate sizes.
        assertEquals(Arrays.asList("20 kg", "10 kg", "5 kg", "2.5 kg", "1.25 kg", "15 kg", "7.5 kg", "25 kg", "0.5 kg"),
                results(d, R.id.plate1title, R.id.plate2title, R.id.plate3title, R.id.plate4title, R.id.plate5title,
                        R.id.plate6title, R.id.plate7title, R.id.plate8title, R.id.plate9title));
        // A fresh install stocks ten 20 kg plates and no 25 kg plates.
        assertEquals("10", text(d, R.id.plate1value));
        assertEquals("0", text(d, R.id.plate8value));
        type(d, R.id.plate1value, "1");
        type(d, R.id.plate8value, "2");
        click(d, R.id.accept);
        assertFalse(d.isShowing());
        assertEquals(1, prefs().getInt("plate1", 0));
        assertEquals(2, prefs().getInt("plate8", 0));
        // The fields left alone are stored too, so plate2 keeps its stock of 10.
        assertEquals(10, prefs().getInt("plate2", 0));

        ActivityWorkout w = workout(main, R.id.day1_parent);
        w.onOptionsItemSelected(new RoboMenuItem(R.id.calculator));
        Dialog calculator = dialog();
        // The calculator shows a plate row only when that plate is stocked: the 25 kg row now has
        // two, while plate 6 stays hidden.
        assertEquals(View.VISIBLE, calculator.findViewById(R.id.p8parent).getVisibility());
        assertEquals(View.GONE, calculator.findViewById(R.id.p6parent).getVisibility());
        type(calculator, R.id.weight, "200");
        click(calculator, R.id.calculater);
        // 90 kg a side: both 25s, the one 20, then two 10s.
        assertEquals(Arrays.asList("2", "1", "2"), results(calculator, R.id.plate8result, R.id.plate1result, R.id.plate2result));
    }

    @Test
    public void plateTitlesAreInPoundsForPounds() {
        // A pound install gives the same nine slots pound sizes.
        click(settings("lb"), R.id.settings_weight_preferences);
        assertEquals(Arrays.asList("45 lb", "25 lb", "10 lb", "5 lb", "2.5 lb", "35 lb", "15 lb", "55 lb", "1 lb"),
                results(dialog(), R.id.plate1title, R.id.plate2title, R.id.plate3title, R.id.plate4title, R.id.plate5title,
                        R.id.plate6title, R.id.plate7title, R.id.plate8title, R.id.plate9title));
    }

    @Test
    public void roundingIsStoredAndRoundsNewWorkouts() {
        ActivitySettings s = settings("kg");
        click(s, R.id.settings_rounding_preferences);
        Dialog d = dialog();
        // The default rounding step is 2.5.
        assertEquals("2.5", text(d, R.id.value));
        type(d, R.id.value, "5");
        click(d, R.id.accept);
        assertFalse(d.isShowing());
        assertEquals(5f, prefs().getFloat("round_to", 0), 0);

        // Bench 90 at 65% is 58.5, which rounds to 60 (57.5 at 2.5).
        ActivityWorkout w = workout(main, R.id.day1_parent);
        click(row(w, 0), R.id.expand_sets);
        assertEquals("60.0", text(row(w, 1), R.id.weight));
    }

    @Test
    public void dialogsRefuseEmptyNegativeAndNonNumericValuesWithTheirMessages() {
        ActivitySettings s = settings("kg");
        click(s, R.id.settings_rest_timer);
        Dialog timer = dialog();
        // refused types the value, presses the button and expects the message shown.
        refused(timer, R.id.accept, R.id.duration, "", "Check Duration Field");
        refused(timer, R.id.accept, R.id.duration, "-1", "Check Duration Field");
        // A valid duration, even 0, lets the check reach the interval field.
        type(timer, R.id.duration, "0");
        refused(timer, R.id.accept, R.id.timer_interval_value, "", "Check Interval Field");
        refused(timer, R.id.accept, R.id.timer_interval_value, "-5", "Check Interval Field");
        // None of the refused presses stored the timer.
        assertFalse(prefs().contains("auto_timer_duration"));
        click(timer, R.id.cancel);

        click(s, R.id.settings_bar_preferences);
        refused(dialog(), R.id.save, R.id.weight, "", "Enter Weight");
        // A lone point has no digits and is refused like an empty field.
        refused(dialog(), R.id.save, R.id.weight, ".", "Enter Weight");
        click(s, R.id.settings_weight_preferences);
        // One empty plate field refuses the whole dialog.
        refused(dialog(), R.id.accept, R.id.plate9value, "", "Check All Fields Entered");
        // So no plate stock was written.
        assertFalse(prefs().contains("plate1"));
        click(s, R.id.settings_rounding_preferences);
        refused(dialog(), R.id.accept, R.id.value, "", "Enter value");
        refused(dialog(), R.id.accept, R.id.value, ".", "Enter value");
    }

    @Test
    public void appFaqCardsOpenTheirAnswersAndTheGuide() {
        ActivitySettings s = settings("kg");
        click(s, R.id.settings_app_faq);
        ActivityAppFaq faq = next(s, ActivityAppFaq.class);
        // Each card index matches the answer string at the same index.
        int[] cards = {R.id.q1, R.id.q2, R.id.q3, R.id.q4};
        int[] answers = {R.string.aq1, R.string.aq2, R.string.aq3, R.string.aq4};
        for (int i = 0; i < 4; i++) {
            click(faq, cards[i]);
            Dialog answer = dialog();
            assertEquals(faq.getString(answers[i]), text(answer, R.id.message));
            click(answer, R.id.cancel);
            assertFalse(answer.isShowing());
        }
        // Card q0 opens the guide link in place of an answer dialog.
        click(faq, R.id.q0);
        assertLink(faq, Intent.ACTION_VIEW, "https://guides.example/Tier_3_Exercise_Guide.md");
        // The up arrow goes up to Settings; the system then closes the FAQ, which Robolectric leaves out.
        assertEquals(ActivitySettings.class.getName(), faq.getSupportParentActivityIntent().getComponent().getClassName());

        // The FAQ row opens the same FAQ activity as the app FAQ row.
        click(s, R.id.settings_faq);
        next(s, ActivityAppFaq.class);
    }

    @Test
    public void linksStartTheirIntents() {
        ActivitySettings s = settings("kg");
        click(s, R.id.settings_reddit);
        // Only the action and host of this link are checked.
        Intent community = shadowOf(s).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, community.getAction());
        assertEquals("www.reddit.com", community.getData().getHost());
        click(s, R.id.settings_feedback);
        assertLink(s, Intent.ACTION_VIEW, "market://details?id=com.telvevan.nsuns531program");
        click(s, R.id.settings_contact);
        assertLink(s, Intent.ACTION_SENDTO, "mailto:support@mail.example");
        click(s, R.id.settings_update);
        assertLink(s, Intent.ACTION_VIEW, "https://repo.example/app/blob/master/FutureUpdates.md");
    }

    /**
     * Takes the next activity started from the given one and compares its action and full data
     * string.
     */
    void assertLink(Activity from, String action, String address) {
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(action, started.getAction());
        assertEquals(address, started.getDataString());
    }

    @Test
    public void billingAnswersUnpaidAndTheAdsRowShowsItsToast() {
        // Nothing is stored before the first run.
        assertFalse(prefs().contains("ads_disabled"));
        ActivitySettings s = settings("kg");
        assertTrue(prefs().contains("ads_disabled"));
        // The billing check during setup stores that ads are not disabled.
        assertFalse(prefs().getBoolean("ads_disabled", true));
        click(s, R.id.settings_ads);
        assertEquals("Ads already removed :)", toast());
    }
}
