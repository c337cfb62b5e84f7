// Stand-in for the ad SDK's icons: each one a plain filled circle of its colour (SDK internals, not rebuilt).
package com.facebook.ads.internal.icons;

import android.graphics.Color;

public enum IconResource {
  IC_AD_CHOICES(0xff8899aa), SOUND_ON(Color.WHITE), SOUND_OFF(0xff777777);

  public final int color;

  IconResource(int color) {
    this.color = color;
  }
}
