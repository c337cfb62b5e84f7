// Stand-in for OneSignal 3.x (a push service, not rebuilt): a notification's content.
package com.onesignal;

import org.json.JSONObject;

public class OSNotificationPayload {
    public JSONObject additionalData;
}
