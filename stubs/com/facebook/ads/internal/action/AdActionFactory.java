// Stand-in for the ad SDK's ad actions: a link opens in the browser (SDK internals, not rebuilt).
package com.facebook.ads.internal.action;

import android.content.Context;
import android.net.Uri;

import com.facebook.ads.internal.model.AdDataModel;
import com.facebook.ads.internal.utils.action.ClickHandler;

import java.util.Map;

public final class AdActionFactory {
  public static AdAction create(final Context context, AdDataModel ad, String placementId,
      final Uri uri, Map<String, String> extras) {
    return new AdAction() {
      @Override
      public void execute() {
        ClickHandler.handleClick(new ClickHandler(), context, uri, placementId);
      }
    };
  }
}
