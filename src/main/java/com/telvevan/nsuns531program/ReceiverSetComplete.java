/*
 * Marks a set as complete when a broadcast arrives, stamping it with today's date, then announces
 * the change on the default EventBus.
 */
package com.telvevan.nsuns531program;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;

public class ReceiverSetComplete extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String date = new SimpleDateFormat("dd/MM/yy").format(Calendar.getInstance().getTime());
        // The id extra defaults to -1 when absent, and that value is passed on unchanged to both
        // the database update and the event.
        PostsDatabaseHelper.getInstance(context).UpdateExerciseComplete(intent.getIntExtra("id", -1), true, date);
        EventBus.getDefault().post(new EventsBusClass.SetMarkedComplete(intent.getIntExtra("id", -1)));
    }
}
