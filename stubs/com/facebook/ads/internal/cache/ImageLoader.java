// Stand-in for the ad SDK's image loader: fetches and decodes an image (SDK internals, not rebuilt).
package com.facebook.ads.internal.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public final class ImageLoader {
  private static final ImageLoader INSTANCE = new ImageLoader();

  public static ImageLoader getInstance(Context context) {
    return INSTANCE;
  }

  /** Loads the image, scaled to the size when both are positive. */
  public Bitmap load(String url, int width, int height) throws IOException {
    try (InputStream in = new URL(url).openStream()) {
      Bitmap bitmap = BitmapFactory.decodeStream(in);
      return bitmap != null && width > 0 && height > 0
          ? Bitmap.createScaledBitmap(bitmap, width, height, true) : bitmap;
    }
  }
}
