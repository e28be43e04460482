/*
 * Builds and manages the single ongoing notification that shows the current set, with a
 * plate-loading breakdown for one side of the bar. CreateNotification formats the set, calls
 * CalculateMetric or CalculateImperial to split the weight into plate counts, then
 * CreatePlateString turns those counts into one text line for the expanded view.
 * CreateNotification, CreateFinishedNotification and DeleteNotification all use notification id
 * 1111, so each call replaces or removes whatever the last one posted. Both calculators read the
 * same plate1 to plate9 preferences and return counts in the nine-slot order that
 * CreatePlateString expects.
 */
package com.telvevan.nsuns531program;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;

public class UtilityLockNotifications {


    /**
     * Posts or replaces the ongoing set notification with Open Workout and Set Complete actions
     * and an inbox-style expanded view of an AMRAP note, plates per side and bar weight. Example:
     * reps 5, isAmrap true, weight 100.0, units "kg" gives the text "5+  x  100.0 kg".
     */
    public void CreateNotification(Activity activity, Context mContext, PostsDatabaseObjects.ExerciseSet mSet, String units, float barw) {
        //Build the first line of text for the notification = Reps x Weight
        String setString = String.format("%s%s  x  %s %s", mSet.reps, (mSet.isAmrap ? "+" : ""), mSet.weight, units);

        //Create the complete button intent
        Intent intent = new Intent(activity, ReceiverSetComplete.class);
        // The receiver identifies the set by its id. With fixed request code 1234 and
        // FLAG_UPDATE_CURRENT, every call reuses one PendingIntent and overwrites these extras, so
        // only the latest set is completed.
        intent.putExtra("date",mSet.date);
        intent.putExtra("id",mSet.id);
        PendingIntent pIntent = PendingIntent.getBroadcast(mContext, 1234, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        //Create the open workout intent
        Intent workoutIntent = new Intent(activity, ActivityWorkout.class);
        workoutIntent.putExtra("workout_day",mSet.day);
        // The request code comes from the clock cast to int, so calls made in different
        // milliseconds get separate PendingIntents, each with its own workout_day extra, rather
        // than sharing one.
        PendingIntent openWorkoutIntent = PendingIntent.getActivity(mContext.getApplicationContext(), (int) (System.currentTimeMillis()), workoutIntent, 0);

        //BUILD NOTIFICATION
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(mContext)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle(mSet.exercise)
                        .setContentText(setString)
                        .addAction(0, "Open Workout", openWorkoutIntent)
                        .addAction(0, "Set Complete", pIntent)
                        .setUsesChronometer(true)
                        .setOngoing(true)
                        .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                        .setPriority(NotificationCompat.PRIORITY_MAX);

        NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();

        //calculate the number of each Plate needing added to the bar across the supported plates
        int plates[];
        // Only the exact string "kg" selects metric plates; any other units value, such as "lbs",
        // is treated as pounds.
        if (units.equals("kg")) {
            plates = CalculateMetric(mSet.weight, barw,mContext);
        } else {
            plates = CalculateImperial(mSet.weight, barw,mContext);
        }

        //Build rows of text for plates needing added
        String[] events = {"", "", ""};
        if (mSet.isAmrap) {
            events[0] = "AMRAP set - Open workout to log reps";
        }
        events[1] = CreatePlateString(plates, units);
        // barw is a float, so a 20 kg bar reads "Bar Weight = 20.0".
        events[2] = "Bar Weight = " + barw;

        // Sets a title for the Inbox expanded layout
        inboxStyle.setBigContentTitle(String.format("%s: \t %s", mSet.exercise, setString));
        for (int i = 0; i < events.length; i++) {
            inboxStyle.addLine(events[i]);
        }
        // Moves the expanded layout object into the notification object.
        mBuilder.setStyle(inboxStyle);
        NotificationManager mNotificationManager =
                (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);

        // Id 1111 is shared with CreateFinishedNotification and DeleteNotification, so posting
        // here replaces whichever of them was shown last.
        mNotificationManager.notify(1111, mBuilder.build());
    }

    /**
     * Replaces the set notification with one that is not ongoing and opens the workout when
     * tapped, on the given workout_day.
     */
    public void CreateFinishedNotification(Activity activity, Context mContext, int workoutDay)
    {
        NotificationManager mNotificationManager =
                (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);

        Intent workoutIntent = new Intent(activity, ActivityWorkout.class);
        workoutIntent.putExtra("workout_day", workoutDay);
        // As in CreateNotification, a clock-based request code gives each call its own
        // PendingIntent and extra.
        PendingIntent pIntent = PendingIntent.getActivity(mContext.getApplicationContext(), (int) (System.currentTimeMillis()), workoutIntent, 0);

        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(mContext)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle("Workout Finished")
                        .setContentText("Remember to input your AMRAP sets!");
        mBuilder.setContentIntent(pIntent);

        // Reusing id 1111 swaps the ongoing set notification for this plain one in place.
        mNotificationManager.notify(1111, mBuilder.build());
    }

    public void DeleteNotification(Activity activity, Context mContext)
    {
        NotificationManager mNotificationManager =
                (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        // Removes whatever id 1111 currently shows, set or finished notification; nothing happens
        // if none is posted.
        mNotificationManager.cancel(1111);
    }

    /**
     * Greedy split of one side's load into plates, largest first, limited by per-size counts from
     * preferences. Slots in the returned array are, by index: 0=20, 1=10, 2=5, 3=2.5, 4=1.25,
     * 5=15, 6=7.5, 7=25, 8=0.5 kg. Example with default counts: weight 102.5, bar 20 gives 41.25
     * per side, taken as 20, 20, 1.25, so slot 0 is 2 and slot 4 is 1.
     */
    public int[] CalculateMetric(float vWeight, float vBar, Context mContext) {
        int numLoops = 0;
        // Each side holds half of what is left after the bar; a weight at or below the bar gives
        // zero or less, which no branch accepts, so all counts stay 0.
        float remainingWeight = (vWeight - vBar) / 2;
        // How many of each size may be placed on one side: 20, 10, 5, 2.5 and 1.25 default to 10,
        // while 25, 15, 7.5 and 0.5 default to 0 and are skipped until set in preferences.
        int ap1 = PreferenceManager.getDefaultSharedPreferences(mContext).getInt("plate1", 10);
        int ap2 = PreferenceManager.getDefaultSharedPreferences(mContext).getInt("plate2", 10);
        int ap3 = PreferenceManager.getDefaultSharedPreferences(mContext).getInt("plate3", 10);
        int ap4 = PreferenceManager.getDefaultSharedPreferences(mContext).getInt("plate4", 10);
        int ap5 = PreferenceManager.getDefaultSharedPreferences(mContext).getInt("plate5", 10);
        int ap6 = PreferenceManager.getDefaultSharedPreferences(mContext).getInt("plate6", 0);
        int ap7 = PreferenceManager.getDefaultSharedPreferences(mContext).getInt("plate7", 0);
        int ap8 = PreferenceManager.getDefaultSharedPreferences(mContext).getInt("plate8", 0);
        int ap9 = PreferenceManager.getDefaultSharedPreferences(mContext).getInt("plate9", 0);

        int plate1 = 0;
        int plate2 = 0;
        int plate3 = 0;
        int plate4 = 0;
        int plate5 = 0;
        int plate6 = 0;
        int plate7 = 0;
        int plate8 = 0;
        int plate9 = 0;

        // Branches run from heaviest to lightest, so each pass places the biggest plate that fits
        // and is still available, and placing one resets numLoops. A pass that places nothing
        // bumps numLoops; the loop ends after six such passes in a row, once less than 0.5 is
        // left, or once every count is used up.
        do {
            //25kg
            if (remainingWeight >= 25 && ap8 > 0) {
                plate8 = plate8 + 1;
                --ap8;
                remainingWeight = remainingWeight - 25;
                numLoops = 0;

                //20kg
            } else if (remainingWeight >= 20 && ap1 > 0) {
                plate1 = plate1 + 1;
                --ap1;
                remainingWeight = remainingWeight - 20;
                numLoops = 0;

                //15kg
            } else if (remainingWeight >= 15 && ap6 > 0) {
                plate6 = plate6 + 1;
                --ap6;
                remainingWeight = remainingWeight - 15;
                numLoops = 0;

                //10kg
            } else if (remainingWeight >= 10 && ap2 > 0) {
                plate2 = plate2 + 1;
                --ap2;
                remainingWeight = remainingWeight - 10;
                numLoops = 0;

                //7.5kg
            } else if (remainingWeight >= 7.5 && ap7 > 0) {
                plate7 = plate7 + 1;
                --ap7;
                remainingWeight = remainingWeight - 7.5f;
                numLoops = 0;

                //5kg
            } else if (remainingWeight >= 5 && ap3 > 0) {
                plate3 = plate3 + 1;
                --ap3;
                remainingWeight = remainingWeight - 5;
                numLoops = 0;

                //2.5kg
            } else if (remainingWeight >= 2.5 && ap4 > 0) {
                plate4 = plate4 + 1;
                --ap4;
                remainingWeight = remainingWeight - 2.5f;
                numLoops = 0;

                //1.25kg
            } else if (remainingWeight >= 1.25 && ap5 > 0) {
                plate5 = plate5 + 1;
                --ap5;
                remainingWeight = remainingWeight - 1.25f;
                numLoops = 0;

                //.5kg
            } else if (remainingWeight >= 0.5 && ap9 > 0) {
                plate9 = plate9 + 1;
                --ap9;
                remainingWeight = remainingWeight - 0.5f;
                numLoops = 0;
            } else {
                numLoops++;
            }
            // When the last available plate is used the loop stops even if weight remains, and
            // that remainder is left out of the result.
            if (ap1 == 0 && ap2 == 0 && ap3 == 0 && ap4 == 0 && ap5 == 0 && ap6 == 0 && ap7 == 0 && ap8 == 0 && ap9 == 0) {
                break;
            }
        } while (remainingWeight >= .5 && numLoops <= 5);

        // Order follows the preference key number, not plate size; CreatePlateString relies on
        // this order.
        int arr[] = {plate1, plate2, plate3, plate4, plate5, plate6, plate7, plate8, plate9};
        return arr;
    }

    /**
     * Same greedy split as CalculateMetric in pounds, reading the same plate1 to plate9
     * preferences, so each count applies to whichever unit is in use. Slots: 0=45, 1=25, 2=10,
     * 3=5, 4=2.5, 5=35, 6=15, 7=55, 8=1 lb. Example with default counts: 225 with a 45 bar leaves
     * 90 per side, two 45s, so slot 0 is 2.
     */
    public int[] CalculateImperial(float vWeight, float vBar, Context mContext) {
        int ap1 = PreferenceManager.getDefaultSharedPreferences(mContext).getInt("plate1", 10);
        int ap2 = PreferenceManager.getDefaultSharedPreferences(mContext).getInt("plate2", 10);
        int ap3 = PreferenceManager.getDefaultSharedPreferences(mContext).getInt("plate3", 10);
        int ap4 = PreferenceManager.getDefaultSharedPreferences(mContext).getInt("plate4", 10);
        int ap5 = PreferenceManager.getDefaultSharedPreferences(mContext).getInt("plate5", 10);
        int ap6 = PreferenceManager.getDefaultSharedPreferences(mContext).getInt("plate6", 0);
        int ap7 = PreferenceManager.getDefaultSharedPreferences(mContext).getInt("plate7", 0);
        int ap8 = PreferenceManager.getDefaultSharedPreferences(mContext).getInt("plate8", 0);
        int ap9 = PreferenceManager.getDefaultSharedPreferences(mContext).getInt("plate9", 0);

        int plate1 = 0;
        int plate2 = 0;
        int plate3 = 0;
        int plate4 = 0;
        int plate5 = 0;
        int plate6 = 0;
        int plate7 = 0;
        int plate8 = 0;
        int plate9 = 0;
        int numLoops = 0;

        // The loop below runs while at least 1 lb is left, the smallest size here, where the
        // metric loop uses 0.5.
        float remainingWeight = (vWeight - vBar) / 2;
        do {
            //55lbs
            if (remainingWeight >= 55 && ap8 > 0) {
                plate8 = plate8 + 1;
                --ap8;
                remainingWeight = remainingWeight - 55;
                numLoops = 0;

                //45lbs
            } else if (remainingWeight >= 45 && ap1 > 0) {
                plate1 = plate1 + 1;
                --ap1;
                remainingWeight = remainingWeight - 45;
                numLoops = 0;

                //35lbs
            } else if (remainingWeight >= 35 && ap6 > 0) {
                plate6 = plate6 + 1;
                --ap6;
                remainingWeight = remainingWeight - 35;
                numLoops = 0;

                //25lbs
            } else if (remainingWeight >= 25 && ap2 > 0) {
                plate2 = plate2 + 1;
                --ap2;
                remainingWeight = remainingWeight - 25;
                numLoops = 0;

                //15lbs
            } else if (remainingWeight >= 15 && ap7 > 0) {
                plate7 = plate7 + 1;
                --ap7;
                remainingWeight = remainingWeight - 15;
                numLoops = 0;

                //10lbs
            } else if (remainingWeight >= 10 && ap3 > 0) {
                plate3 = plate3 + 1;
                --ap3;
                remainingWeight = remainingWeight - 10;
                numLoops = 0;

                //5lbs
            } else if (remainingWeight >= 5 && ap4 > 0) {
                plate4 = plate4 + 1;
                --ap4;
                remainingWeight = remainingWeight - 5;
                numLoops = 0;

                //2.5lbs
            } else if (remainingWeight >= 2.5f && ap5 > 0) {
                plate5 = plate5 + 1;
                --ap5;
                remainingWeight = remainingWeight - 2.5f;
                numLoops = 0;

                //1lbs
            } else if (remainingWeight >= 1 && ap9 > 0) {
                plate9 = plate9 + 1;
                --ap9;
                remainingWeight = remainingWeight - 1;
                numLoops = 0;
            } else {
                numLoops++;
            }
            if (ap1 == 0 && ap2 == 0 && ap3 == 0 && ap4 == 0 && ap5 == 0 && ap6 == 0 && ap7 == 0 && ap8 == 0 && ap9 == 0) {
                break;
            }
        } while (remainingWeight >= 1 && numLoops <= 5);

        int arr[] = {plate1, plate2, plate3, plate4, plate5, plate6, plate7, plate8, plate9};
        return arr;
    }

    //formats the string altering output and hiding plates with zero usage
    public String CreatePlateString(int[] plates, String units) {
        String line;
        // Lists sizes from heaviest to lightest, each non-zero count as "(count x size)" followed
        // by a space and two tabs; plates must hold at least nine entries. Example: slot 0 = 2 and
        // slot 4 = 1 in kg give "(2 x 20) \t\t(1 x 1.25) \t\t"; all zeros give an empty string.
        if (units.equals("kg")){
            String p8 = (plates[7] > 0) ? "(" + plates[7] + " x 25) \t\t" : "";
            String p1 = (plates[0] > 0) ? "(" + plates[0] + " x 20) \t\t" : "";
            String p6 = (plates[5] > 0) ? "(" + plates[5] + " x 15) \t\t" : "";
            String p2 = (plates[1] > 0) ? "(" + plates[1] + " x 10) \t\t" : "";
            String p7 = (plates[6] > 0) ? "(" + plates[6] + " x 7.5) \t\t" : "";
            String p3 = (plates[2] > 0) ? "(" + plates[2] + " x 5) \t\t" : "";
            String p4 = (plates[3] > 0) ? "(" + plates[3] + " x 2.5) \t\t" : "";
            String p5 = (plates[4] > 0) ? "(" + plates[4] + " x 1.25) \t\t" : "";
            String p9 = (plates[8] > 0) ? "(" + plates[8] + " x 0.5) \t\t" : "";

            line = p8 + p1 + p6 + p2 + p7 + p3 + p4 + p5 + p9;
        }else{
            String p8 = (plates[7] > 0) ? "(" + plates[7] + " x 55) \t\t" : "";
            String p1 = (plates[0] > 0) ? "(" + plates[0] + " x 45) \t\t" : "";
            String p6 = (plates[5] > 0) ? "(" + plates[5] + " x 35) \t\t" : "";
            String p2 = (plates[1] > 0) ? "(" + plates[1] + " x 25) \t\t" : "";
            String p7 = (plates[6] > 0) ? "(" + plates[6] + " x 15) \t\t" : "";
            String p3 = (plates[2] > 0) ? "(" + plates[2] + " x 10) \t\t" : "";
            String p4 = (plates[3] > 0) ? "(" + plates[3] + " x 5) \t\t" : "";
            String p5 = (plates[4] > 0) ? "(" + plates[4] + " x 2.5) \t\t" : "";
            String p9 = (plates[8] > 0) ? "(" + plates[8] + " x 1) \t\t" : "";

            line = p8 + p1 + p6 + p2 + p7 + p3 + p4 + p5 + p9;
        }
        return line;
    }
}
