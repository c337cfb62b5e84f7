/*
 * Records an impression at most once per instance. logImpression notifies the optional listener,
 * then fills a fresh map through the optional a_2 sender and the subclass's addParams hook.
 * Finally it sets a flag, so later calls return at once.
 */
package com.facebook.ads.internal.adformat;

import android.content.Context;

import com.facebook.ads.internal.s.a.c_2;
import com.facebook.ads.internal.t.a_2;

import java.util.HashMap;
import java.util.Map;

public abstract class ImpressionLogger {
  private final Context context;
  private ImpressionListener impressionListener;
  private a_2 trackingSender;
  private boolean impressionLogged;

  public ImpressionLogger(
      Context context, ImpressionListener impressionListener, a_2 trackingSender) {
    this.context = context;
    this.impressionListener = impressionListener;
    this.trackingSender = trackingSender;
  }

  public final void logImpression() {
    if (impressionLogged) {
      return;
    }

    if (impressionListener != null) {
      impressionListener.onImpression();
    }

    HashMap<String, String> params = new HashMap<>();
    if (trackingSender != null) {
      trackingSender.a(params);
    }
    addParams(params);

    // The flag is set only after addParams returns, so if the listener or addParams throws, a
    // later call runs the whole sequence again, listener included.
    impressionLogged = true;
    c_2.a(context, "Impression logged");
  }

  protected abstract void addParams(Map<String, String> params);
}
