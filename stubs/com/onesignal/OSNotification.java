// Stand-in for OneSignal 3.x (a push service, not rebuilt): a received notification.
package com.onesignal;

public class OSNotification {
    public OSNotificationPayload payload;
}
