// Stand-in for the ad SDK's internal native ad (SDK internals, not rebuilt).
package com.facebook.ads.internal.o;

import android.view.View;
import android.widget.ImageView;

import com.facebook.ads.internal.NativeImage;
import com.facebook.ads.internal.view.media.ImageLoadTask;

public interface e {
  /** Loads the image into the view. */
  static void a(NativeImage image, ImageView view) {
    new ImageLoadTask(view).load(image.a());
  }

  /** The template height, or null. */
  Integer w();

  /** The cover image. */
  NativeImage e();

  /** The AdChoices icon. */
  NativeImage m();

  /** Told when the media has loaded. */
  void a(boolean loaded, boolean fromNativeView);

  /** Whether AdChoices shows. */
  boolean i();

  String k();

  String l();

  String n();

  void a(View view);

  /** Told when the ad's images have loaded. */
  interface c_2 {
    void a();
  }
}
