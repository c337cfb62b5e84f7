package com.talrivik.likebox;

import android.app.Application;
import android.content.Context;

import com.talrivik.likebox.sambhava_helper.PreferenceStore;
import com.onesignal.ad;
import com.onesignal.x;
import com.onesignal.y;

import org.json.JSONObject;

public class Sambhava_AppInit extends Application {
    private static Context appContext;

    /**
     * Returns null until onCreate has run, because the field is only assigned there.
     */
    public static Context getAppContext() {
        return appContext;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs after super.attachBaseContext so that the base context is already attached when
        // this is passed on.
        android.support.f.a_2.a(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        PreferenceStore.init(this);
        appContext = this;

        // OneSignal setup
        ad.b(this)
                .a(new NotificationOpenHandler())
                .a(true)
                .a();
    }

    // Handles notifications reported by OneSignal.
    final class NotificationOpenHandler implements ad.e {
        @Override
        public final void a(y notification) {
            // The payload can be null; optString returns null when "customkey" is absent.
            JSONObject data = notification.a.d.f;
            if (data != null) {
                String customKey = data.optString("customkey", null);
            }
            int actionType = x.a_2.b;
        }
    }
}
