// Stand-in for the ad SDK's debug overlay (SDK internals, not rebuilt): draws the lines it was given
// while shown.
package com.facebook.ads.internal.view.b;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public final class c_2 extends Drawable {
  private final Paint paint = new Paint();
  private String info = "";
  private String packageName = "";
  private boolean shown;

  public c_2() {
    paint.setColor(Color.RED);
    paint.setTextSize(24);
  }

  public void a(String info) {
    this.info = info;
    invalidateSelf();
  }

  public void b(String packageName) {
    this.packageName = packageName;
    invalidateSelf();
  }

  public void a(boolean shown) {
    this.shown = shown;
    invalidateSelf();
  }

  public boolean a() {
    return shown;
  }

  @Override
  public void draw(Canvas canvas) {
    if (shown) {
      canvas.drawText(info, 8, 32, paint);
      canvas.drawText(packageName, 8, 64, paint);
    }
  }

  @Override
  public void setAlpha(int alpha) {
    paint.setAlpha(alpha);
  }

  @Override
  public void setColorFilter(ColorFilter colorFilter) {
    paint.setColorFilter(colorFilter);
  }

  @Override
  public int getOpacity() {
    return PixelFormat.TRANSLUCENT;
  }
}
