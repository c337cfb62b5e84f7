// Stand-in for OneSignal 3.x (a push service, not rebuilt): what the opened-notification handler receives.
package com.onesignal;

public class OSNotificationOpenResult {
    public OSNotification notification;
}
