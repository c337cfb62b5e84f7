// Stand-in for the ad SDK's icon bitmaps (SDK internals, not rebuilt).
package com.facebook.ads.internal.util.icons;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.facebook.ads.internal.icons.IconResource;

public final class IconFactory {
  private static final int SIZE = 48;

  public static Bitmap getBitmap(IconResource icon) {
    // Draws only a circle in the icon's color, not its artwork.
    Bitmap bitmap = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    paint.setColor(icon.color);
    new Canvas(bitmap).drawCircle(SIZE / 2f, SIZE / 2f, SIZE / 2f, paint);
    return bitmap;
  }
}
