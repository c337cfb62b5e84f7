// Stand-in for the ad SDK's video view controller: there is no ad video here, so nothing plays (SDK internals, not rebuilt).
package com.facebook.ads.internal.o;

import android.content.Context;
import android.view.View;

import com.facebook.ads.internal.loading.image.ImageLoadListener;

public final class c_2 {
  public c_2(Context context, View view) {
  }

  public void a() {
  }

  /** Loads the ad's media; there is none, so the callback hears false. */
  public void a(e ad, a_2 callback) {
    callback.a(false);
  }

  public void b() {
  }

  public void c() {
  }

  public void d() {
  }

  public void e() {
  }

  public void f() {
  }

  /** Told whether the media loaded. */
  public interface a_2 extends ImageLoadListener {
    void a(boolean loaded);

    @Override
    default void onComplete(boolean loaded) {
      a(loaded);
    }
  }
}
