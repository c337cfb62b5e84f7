// Stand-in for the ad SDK's card video view (SDK internals, not rebuilt): a player view, run
// through the SDK's own player.
package com.facebook.ads.internal.view.c.a;

import android.content.Context;
import android.widget.RelativeLayout;

import java.util.Map;

public class e extends RelativeLayout {
  private final com.facebook.ads.internal.view.f.a_2 player;

  public e(Context context, com.facebook.ads.internal.b.a.d data) {
    super(context);
    player = new com.facebook.ads.internal.view.f.a_2(context);
    addView(player, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
  }

  public void a(com.facebook.ads.internal.k.d listener) {
    player.a().a(listener);
  }

  /** The video URL. */
  public void a(String url) {
    player.a(url);
  }

  public void b(String url) {
    player.b(url);
  }

  /** Video logging needs the ad network's tracking, which is not here. */
  public void a(com.facebook.ads.internal.b.a.d data, String adId, Map<String, String> extras) {
  }

  public void a(int startReason) {
    player.c(startReason);
  }

  public void a(float volume) {
    player.a(volume);
  }

  public float b() {
    return player.l();
  }

  public boolean c() {
    return player.t();
  }

  /** Pauses. */
  public void a() {
    player.a(true);
  }

  /** Takes the plugins off the player. */
  public void d() {
    player.b();
  }
}
