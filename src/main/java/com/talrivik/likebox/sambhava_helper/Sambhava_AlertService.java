/*
 * Background service that waits for a stored notification's show time and then posts it. Each
 * start replaces any running Timer with one that ticks every second; a tick reads an int flag and
 * a JSON string from PreferenceStore, returns while show_time is missing or more than five seconds
 * away, and otherwise posts the title and body and stops the service. The static isRunning flag
 * follows these starts and stops.
 */
package com.talrivik.likebox.sambhava_helper;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.talrivik.likebox.R;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class Sambhava_AlertService extends Service {

    private Timer timer;
    private TimerTask timerTask;
    /**
     * Static so any class can read it; set on start, cleared on destroy and whenever a tick stops
     * the service.
     */
    public static boolean isRunning = false;

    public Sambhava_AlertService() {
        super();
    }

    public Sambhava_AlertService(Context applicationContext) {
        super();
    }
    /**
     * Called from inside the tick, cancel lets the current run finish and prevents further ticks.
     */
    final void stopTimer(){
        if(timer!=null) {
            timer.cancel();
            timer = null;
        }
    }
    public IBinder onBind(Intent arg0){
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isRunning = false;
        stopTimer();
    }

    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        isRunning = true;
        stopTimer(); // a start while running replaces the previous timer
        timer = new Timer();
        timerTask = new TimerTask() {
            public void run() {

                // The stored notification is considered only when the int under key "0" equals 1;
                // otherwise the code below stops the service on the first tick.
                if(PreferenceStore.getIntValue("0",0)==1)
                {
                    String storedNotification = PreferenceStore.getStringValue("","");
                    try {
                        // A malformed string or a missing title or body raises JSONException and
                        // the service stops without notifying.
                        JSONObject notification = new JSONObject(storedNotification);
                        // Keep polling until a show time is set
                        if(!notification.has("show_time"))
                        {
                            return;
                        }
                        // Compared with currentTimeMillis, so show_time must be epoch
                        // milliseconds: 8000 ms ahead skips the ticks at 8000, 7000 and 6000 and
                        // shows at 5000.
                        long dif = 	notification.getLong("show_time") - System.currentTimeMillis();

                        // Keep polling until the show time is within five seconds; a show time
                        // already past is shown at once
                        if(dif>5000)
                        {
                            return;
                        }
                        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), "MatesChannel");


                        builder.setSmallIcon(R.mipmap.ic_launcher).setContentTitle(notification.getString("title")).setAutoCancel(true)
                                .setContentText(notification.getString("body"));
                        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            // Posting on Android O and later needs the channel; creating it again
                            // with the same id makes no duplicate.
                            NotificationChannel notificationChannel = new NotificationChannel("MatesChannel", "Default channel", NotificationManager.IMPORTANCE_DEFAULT);
                            notificationManager.createNotificationChannel(notificationChannel);
                        }
                        // The fixed id 0 makes each new notification replace the previous one from
                        // this service.
                        notificationManager.notify(0, builder.build());
                        stopTimer();
                        stopSelf();
                        isRunning = false;


                    } catch (JSONException e) {
                        stopTimer();
                        stopSelf();
                        isRunning = false;
                    }

                }
                // Reached whenever run() did not return early, so every tick that is not waiting
                // on show_time ends the service.
                stopTimer();
                stopSelf();
                isRunning = false;


            }
        };
        // Ticks every second after a one-second delay, so a tick falls within five seconds before
        // show_time.
        timer.schedule(timerTask, 1000, 1000);
        // START_STICKY asks the system to restart the service after it is killed, possibly with a
        // null intent, which this method does not read.
        return START_STICKY;
    }



}
