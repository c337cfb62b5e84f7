// Stand-in for OneSignal 3.x (a push service, not rebuilt): how a notification was opened.
package com.onesignal;

public class OSNotificationAction {
    public enum ActionType {
        Opened, ActionTaken
    }
}
