// Stand-in for the ad SDK's click handling: opens the link (SDK internals, not rebuilt).
package com.facebook.ads.internal.utils.action;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class ClickHandler {
  public static void handleClick(ClickHandler handler, Context context, Uri uri, String clientToken) {
    context.startActivity(new Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
  }
}
