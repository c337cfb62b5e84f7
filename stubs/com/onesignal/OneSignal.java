// Stand-in for OneSignal 3.x (a push service, not rebuilt): keeps the handler and ids the app gives it; no push arrives.
package com.onesignal;

import android.content.Context;

public final class OneSignal {
    static Context appContext;
    static NotificationOpenedHandler openedHandler;
    static boolean unsubscribeWhenDisabled;
    static String googleProjectNumber;
    static String appId;

    private OneSignal() {
    }

    public interface NotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenResult result);
    }

    public static Builder startInit(Context context) {
        return new Builder(context);
    }

    /** Sets the ids of the push project; with no push service here, nothing is registered. */
    public static void init(Context context, String projectNumber, String oneSignalAppId) {
        appContext = context.getApplicationContext();
        googleProjectNumber = projectNumber;
        appId = oneSignalAppId;
    }

    public static final class Builder {
        private final Context context;
        private NotificationOpenedHandler handler;
        private boolean unsubscribe;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setNotificationOpenedHandler(NotificationOpenedHandler handler) {
            this.handler = handler;
            return this;
        }

        public Builder unsubscribeWhenNotificationsAreDisabled(boolean unsubscribe) {
            this.unsubscribe = unsubscribe;
            return this;
        }

        /**
         * Only stores settings; the real init also starts the SDK and registers for push.
         */
        public void init() {
            appContext = context.getApplicationContext();
            openedHandler = handler;
            unsubscribeWhenDisabled = unsubscribe;
        }
    }
}
