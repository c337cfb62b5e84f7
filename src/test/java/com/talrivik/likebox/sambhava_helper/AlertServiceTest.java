/*
 * Tests Sambhava_AlertService, which reads a stored alert (show_time, title, body) from
 * PreferenceStore and posts it as a notification. The service posts in real time, not on the
 * paused looper, so each test polls the notification manager with Thread.sleep, up to 100 × 50 ms
 * = 5 s.
 */
package com.talrivik.likebox.sambhava_helper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.talrivik.likebox.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AlertServiceTest {
    @Test
    public void theStoredNotificationIsPostedWhenItsTimeComes() throws Exception {
        PreferenceStore.putIntValue("0", 1);
        // show_time is 2 s ahead, so the notification should arrive inside the 5 s polling window.
        PreferenceStore.putStringValue("", new JSONObject().put("show_time", System.currentTimeMillis() + 2000)
                .put("title", "Coins waiting").put("body", "Come back for your daily reward").toString());
        PreferenceStore.commitChanges();
        Robolectric.buildService(Sambhava_AlertService.class).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        for (int i = 0; i < 100 && shadowOf(manager).getAllNotifications().isEmpty(); i++) {
            Thread.sleep(50);
        }
        // get(0) throws if the polling loop ran out without a notification.
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Coins waiting", shadowOf(notification).getContentTitle());
        assertEquals(R.mipmap.ic_launcher, notification.getSmallIcon().getResId());
        // The service is expected to clear isRunning once it has posted.
        assertEquals(false, Sambhava_AlertService.isRunning);
    }

    @Test
    public void anOverdueAlertIsPostedAtOnceAndAStopAfterARestartPostsNothing() throws Exception {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        PreferenceStore.putIntValue("0", 1);
        // show_time is 60 s in the past, so the alert is due and should be posted right away.
        PreferenceStore.putStringValue("", new JSONObject().put("show_time", System.currentTimeMillis() - 60000)
                .put("title", "Missed").put("body", "b").toString());
        PreferenceStore.commitChanges();
        Robolectric.buildService(Sambhava_AlertService.class).create().startCommand(0, 1);
        for (int i = 0; i < 100 && shadowOf(manager).getAllNotifications().isEmpty(); i++) {
            Thread.sleep(50);
        }
        assertEquals("Missed", shadowOf(shadowOf(manager).getAllNotifications().get(0)).getContentTitle());
        // Clears the first notification so the final count sees only what the restarted service
        // posts.
        manager.cancelAll();
        PreferenceStore.putStringValue("", new JSONObject().put("show_time", System.currentTimeMillis() + 6500)
                .put("title", "Later").put("body", "b").toString());
        PreferenceStore.commitChanges();
        // show_time is now 6.5 s ahead. The service is started twice and destroyed before then, so
        // nothing may be posted afterwards.
        Robolectric.buildService(Sambhava_AlertService.class).create().startCommand(0, 1).startCommand(0, 2).destroy();
        Thread.sleep(3000); // past the tick that would post it
        assertEquals(0, shadowOf(manager).getAllNotifications().size());
    }
}
