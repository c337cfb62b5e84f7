package com.facebook.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.facebook.ads.internal.r.f;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdSdkTest {
  private final Context context = RuntimeEnvironment.getApplication();

  /** Counts the calls of a() (error) and a(Ad) (loaded). */
  static class Recorder implements r {
    int errors;
    int loaded;

    @Override
    public void a() {
      errors++;
    }

    @Override
    public void a(Ad ad) {
      loaded++;
    }
  }

  @Test
  public void bannerLoadErrorReachesListenerSetAfterLoad() {
    h banner = new h(context, "banner-id", g.a);
    Recorder listener = new Recorder();
    banner.a();
    banner.a(listener);
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(1, listener.errors);
    assertEquals(0, listener.loaded);
  }

  @Test
  public void nativeAdErrorReachesListener() {
    p nativeAd = new p(context, "native-id");
    Recorder listener = new Recorder();
    nativeAd.a(listener);
    nativeAd.e();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(1, listener.errors);
    assertEquals(0, listener.loaded);
  }

  @Test
  public void bannerRejectsMissingAndInterstitialSize() {
    assertThrows(IllegalArgumentException.class, () -> new h(context, "id", null));
    assertThrows(IllegalArgumentException.class, () -> new h(context, "id", g.b));
  }

  @Test
  public void sizesRebuildTheirInternalSize() {
    assertSame(f.BANNER_320_50, g.a.a());
    assertSame(f.INTERSTITIAL, g.b.a());
    assertNotEquals(g.a, g.b);
  }
}
