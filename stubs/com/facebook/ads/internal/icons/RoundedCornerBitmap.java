// Stand-in for the ad SDK's rounded-corner image maker (SDK internals, not rebuilt).
package com.facebook.ads.internal.icons;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

public final class RoundedCornerBitmap {
  private final Bitmap source;
  private int radius;

  public RoundedCornerBitmap(Bitmap source) {
    this.source = source;
  }

  public void setRadius(int radius) {
    this.radius = radius;
  }

  public Bitmap create() {
    Bitmap out = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
    new Canvas(out).drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radius, radius, paint);
    return out;
  }
}
