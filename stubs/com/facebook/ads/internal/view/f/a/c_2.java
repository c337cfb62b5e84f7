// Stand-in for the ad SDK's video control view (SDK internals, not rebuilt): b() and c() run as it
// joins and leaves a player.
package com.facebook.ads.internal.view.f.a;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public abstract class c_2 extends RelativeLayout implements b_2 {
  private com.facebook.ads.internal.view.f.a_2 player;

  public c_2(Context context) {
    super(context);
  }

  public c_2(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  protected com.facebook.ads.internal.view.f.a_2 a() {
    return player;
  }

  protected void b() {
  }

  protected void c() {
  }

  @Override
  public void a(com.facebook.ads.internal.view.f.a_2 player) {
    this.player = player;
    b();
  }

  @Override
  public void b(com.facebook.ads.internal.view.f.a_2 player) {
    c();
    this.player = null;
  }
}
