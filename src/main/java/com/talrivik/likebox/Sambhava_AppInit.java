/*
 * An Application subclass that installs multidex, then in onCreate sets up the preference store,
 * keeps a static reference to itself and starts OneSignal with a notification-open handler. The
 * static context is set only in onCreate, so getAppContext returns null if it is called before
 * that.
 */
package com.talrivik.likebox;

import android.app.Application;
import android.content.Context;

import com.talrivik.likebox.sambhava_helper.PreferenceStore;
import com.onesignal.OSNotificationAction;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

import org.json.JSONObject;

public class Sambhava_AppInit extends Application {
    private static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install runs in attachBaseContext, before onCreate, so classes in secondary dex
        // files can load before any other startup code needs them.
        android.support.multidex.MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        PreferenceStore.init(this);
        appContext = this;

        // OneSignal setup
        OneSignal.startInit(this)
                .setNotificationOpenedHandler(new NotificationOpenHandler())
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init();
    }

    // Handles notifications reported by OneSignal.
    final class NotificationOpenHandler implements OneSignal.NotificationOpenedHandler {
        @Override
        public final void notificationOpened(OSNotificationOpenResult result) {
            JSONObject data = result.notification.payload.additionalData;
            if (data != null) {
                // optString with a null fallback gives null when the key is absent, instead of
                // throwing.
                String customKey = data.optString("customkey", null);
            }
            OSNotificationAction.ActionType actionType = OSNotificationAction.ActionType.ActionTaken;
        }
    }
}
