// Stand-in for the ad SDK's video logger (SDK internals, not rebuilt): keeps the last position and
// sends each reported video event, with that position, through the tracking sender.
package com.facebook.ads.internal.view.f;

import android.content.Context;
import android.os.Bundle;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class c_2 {
  private final com.facebook.ads.internal.n.c_2 sender;
  private final String videoUrl;
  private final Map<String, String> extras;
  private int position;

  public c_2(Context context, com.facebook.ads.internal.n.c_2 sender, a_2 player,
      List<com.facebook.ads.internal.c.b_2> plugins, String videoUrl) {
    this(context, sender, player, plugins, videoUrl, null, null);
  }

  public c_2(Context context, com.facebook.ads.internal.n.c_2 sender, a_2 player,
      List<com.facebook.ads.internal.c.b_2> plugins, String videoUrl, Bundle state,
      Map<String, String> extras) {
    this.sender = sender;
    this.videoUrl = videoUrl;
    this.extras = extras;
  }

  private void log(String event) {
    Map<String, String> params = extras == null ? new HashMap<String, String>() : new HashMap<>(extras);
    params.put("event", event);
    params.put("time", String.valueOf(position));
    if (sender != null) {
      sender.a(videoUrl, params);
    }
  }

  /** Progress. */
  public void a(int position) {
    this.position = position;
  }

  public void a(int position, int duration) {
    this.position = position;
    log("position");
  }

  public void b(int position) {
    this.position = position;
    log("complete");
  }

  public void b() {
    log("attached");
  }

  public void c() {
    log("detached");
  }

  public void d() {
    log("volume");
  }

  public void e() {
    log("reset");
  }

  public void f() {
    log("pause");
  }

  public void g() {
    log("resume");
  }

  public int i() {
    return position;
  }
}
