/*
 * Robolectric tests that drive SDK classes directly under a plain Application. Two check listener
 * delivery for h and p through the Recorder counts. One checks the arguments h refuses, one checks
 * the values g.a and g.b give back, and one builds an a_2 over both p and t with a stub loaded ad.
 * The rest check the rewarded video receiver, video stop events, CountdownView text colour,
 * AdWebView gating and touch recording, and card clipping. Some tests idle the main looper before
 * asserting, so that work posted to it has run.
 */
package com.facebook.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.facebook.ads.internal.NativeImage;
import com.facebook.ads.internal.adformat.RewardedVideoAdapter;
import com.facebook.ads.internal.adformat.RewardedVideoListener;
import com.facebook.ads.internal.adformat.RewardedVideoReceiver;
import com.facebook.ads.internal.k.c_2;
import com.facebook.ads.internal.r.f;
import com.facebook.ads.internal.view.events.z;
import com.facebook.ads.internal.view.media.AdWebView;
import com.facebook.ads.internal.view.overlay.CountdownView;

import java.lang.ref.WeakReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdSdkTest {
  /**
   * The Robolectric application context, shared by the tests that don't need an activity.
   */
  private final Context context = RuntimeEnvironment.getApplication();

  /** Counts the calls of a() (error) and a(Ad) (loaded). */
  static class Recorder implements r {
    /**
     * Plain int counters, read only after the main looper has been idled on the test thread.
     */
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
    // a() runs before the listener is set. The assertions still require that this later listener
    // gets exactly one error call once the main looper has run.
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
    // Here the listener is set before e(), the reverse of the order in the banner test.
    nativeAd.a(listener);
    nativeAd.e();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(1, listener.errors);
    assertEquals(0, listener.loaded);
  }

  @Test
  public void bannerRejectsMissingAndInterstitialSize() {
    // A null size and g.b must each make the constructor throw IllegalArgumentException.
    assertThrows(IllegalArgumentException.class, () -> new h(context, "id", null));
    assertThrows(IllegalArgumentException.class, () -> new h(context, "id", g.b));
  }

  @Test
  public void sizesRebuildTheirInternalSize() {
    // assertSame requires the very same constant instances, not equal copies.
    assertSame(f.BANNER_320_50, g.a.a());
    assertSame(f.INTERSTITIAL, g.b.a());
    assertNotEquals(g.a, g.b);
  }

  /** A loaded internal ad without view attributes, icon or AdChoices. */
  static com.facebook.ads.internal.o.e loadedAd() {
    // Every getter returns null or false except e(), which returns a stub image; a(View) and
    // a(boolean, boolean) do nothing.
    return new com.facebook.ads.internal.o.e() {
      public Integer w() { return null; }
      public NativeImage e() {
        return new NativeImage() {
          public String a() { return ""; }
          public int b() { return 0; }
          public int c() { return 0; }
        };
      }
      public NativeImage m() { return null; }
      public void a(boolean loaded, boolean fromNativeView) {}
      public boolean i() { return false; }
      public String k() { return null; }
      public String l() { return null; }
      public String n() { return null; }
      public void a(View view) {}
    };
  }

  @Test
  public void nativeAdViewsBuildWithoutViewAttributes() {
    for (q ad : new q[] {new p(context, "native-id"), new t()}) {
      // The field a of each ad is replaced by the stub. An a_2 built with null as its third
      // argument must still have at least two child views.
      ad.a = loadedAd();
      assertTrue(new a_2(context, ad, null).getChildCount() >= 2);
    }
  }

  @Test
  public void rewardedVideoCompletionReachesListener() {
    // A one-element array, because the anonymous listener can only capture effectively final
    // locals but may change an element.
    int[] completed = {0};
    RewardedVideoReceiver receiver = new RewardedVideoReceiver("ad-id", null, new RewardedVideoListener() {
      public void onAdClicked() {}
      public void onRewardedVideoCompleted(RewardedVideoAdapter adapter) { completed[0]++; }
      public void onAdImpression() {}
      public void onAdError(RewardedVideoAdapter adapter) {}
    });
    // The action is built from the same id the receiver was made with, so the broadcast matches it
    // and exactly one completion is expected.
    receiver.onReceive(context, new Intent(z.REWARDED_VIDEO_COMPLETE.a("ad-id")));
    assertEquals(1, completed[0]);
  }

  @Test
  public void videoStopAndCountdownColorFollowTheirArguments() {
    com.facebook.ads.internal.view.f.a_2 video = new com.facebook.ads.internal.view.f.a_2(context);
    int[] stops = {0};
    video.a().a(new com.facebook.ads.internal.k.d<com.facebook.ads.internal.view.events.s>() {
      public Class<com.facebook.ads.internal.view.events.s> a() {
        return com.facebook.ads.internal.view.events.s.class;
      }
      public void a(c_2 event) { stops[0]++; }
    });
    // b(false) must post no stop event and b(true) exactly one, each checked after idling the
    // looper.
    video.b(false);
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(0, stops[0]);
    video.b(true);
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(1, stops[0]);

    CountdownView countdown = new CountdownView(context, "");
    // The colour must reach the first child, which the test reads as a TextView.
    countdown.applyTextColor(Color.RED);
    assertEquals(Color.RED, ((TextView) countdown.getChildAt(0)).getCurrentTextColor());
  }

  @Test
  public void webViewGateAndInteractiveFollowTheirArguments() {
    int[] ready = {0};
    AdWebView.AdWebViewListener listener = new AdWebView.EmptyWebViewListener() {
      @Override
      public void onPageReady() { ready[0]++; }
    };
    Activity activity = Robolectric.setupActivity(Activity.class);
    // The view holds only a weak reference, so the local listener variable keeps the listener
    // alive through the test.
    AdWebView web = new AdWebView(activity, new WeakReference<>(listener), 0);
    web.enableVisibilityGate(false);
    web.setInteractive(false);
    long now = SystemClock.uptimeMillis();
    // With interaction turned off, this touch must leave getTouchData empty.
    web.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
    activity.setContentView(web);
    // With the gate off, becoming visible in an attached window must call onPageReady exactly
    // once.
    web.dispatchWindowVisibilityChanged(View.VISIBLE);
    assertEquals(1, ready[0]);
    assertTrue(web.getTouchData().isEmpty());
  }

  @Test
  public void cardClipsContentInsideItsRim() {
    View card = com.facebook.ads.internal.view.component.a.a.b_2.b_3.a(
        new com.facebook.ads.internal.view.component.a.d(context), 0,
        new com.facebook.ads.internal.b.a.d() {}, "ad-id", null);
    card.layout(0, 0, 100, 100);
    RectF clip = new RectF();
    // This Canvas subclass records the bounds of each clipPath call; each call overwrites clip, so
    // the last one is what gets checked.
    card.draw(new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)) {
      @Override
      public boolean clipPath(Path path) {
        path.computeBounds(clip, true);
        return super.clipPath(path);
      }
    });
    // The clip must lie inside the 100 by 100 card on the left, right and bottom; the top edge is
    // not checked.
    assertTrue(clip.left > 0 && clip.right < 100 && clip.bottom < 100);
  }
}
