// Stand-in for the ad SDK's video player engine (not rebuilt): there is no decoder here, so a
// source is kept but never plays; the player keeps its volume, position and state.
package com.facebook.ads.internal.view.f.d;

import android.net.Uri;
import android.view.View;

public abstract class c_2 {
  private e callback;
  private float volume;
  private int position;
  private int state = d.a;
  private Uri source;

  public void a(float volume) {
    this.volume = volume;
  }

  public float l() {
    return volume;
  }

  public void a(e callback) {
    this.callback = callback;
  }

  public void a(Uri source) {
    this.source = source;
  }

  public void a(String source) {
    a(Uri.parse(source));
  }

  public void a(View controls) {
  }

  /** Pauses. */
  public void a(boolean byUser) {
  }

  /** Starts at the position; nothing to decode, so the player stays where it is. */
  public void a(int startPosition) {
  }

  /** Seeks. */
  public void b(int seekPosition) {
    position = seekPosition;
  }

  /** Stops. */
  public void b(boolean notify) {
    state = d.a;
    if (notify && callback != null) {
      callback.a(state);
    }
  }

  public void b() {
    b(false);
  }

  public void c() {
  }

  /** Releases the player. */
  public void m() {
    source = null;
  }

  public int a() {
    return position;
  }

  public long d() {
    return 0;
  }

  public int e() {
    return 0;
  }

  public int f() {
    return state;
  }

  public int g() {
    return 0;
  }

  public boolean h() {
    return source != null;
  }

  public int i() {
    return 0;
  }

  public int j() {
    return 0;
  }
}
