/*
 * Tests the order in which InterstitialAdHelper asks the ad networks, stepping the main looper one
 * task at a time. The first three calls post nothing and the fourth starts a request. Whether
 * AdMob or Facebook is asked first depends on AdIds.admobFirst. A Facebook request is detected by
 * a log line under tag "k" that contains the Facebook id set in setUp.
 */
package com.talrivik.likebox.dhritih_logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InterstitialAdHelperTest {
  private final Context context = RuntimeEnvironment.getApplication();
  private final ShadowLooper looper = shadowOf(Looper.getMainLooper());

  @Before
  public void setUp() throws Exception {
    // The counter is static and other tests in this sandbox call the helper too.
    java.lang.reflect.Field count = InterstitialAdHelper.class.getDeclaredField("clickCount");
    count.setAccessible(true);
    // clickCount is private, so it is reset by reflection; otherwise earlier calls would shift
    // which call makes the request.
    count.setInt(null, 0);
    AdIds.facebookFullId = "fb-full";
    ShadowLog.clear();
  }

  private boolean facebookAsked() {
    return ShadowLog.getLogsForTag("k").stream().anyMatch(log -> log.msg.contains("fb-full"));
  }

  /** Makes the three calls that show nothing, then the fourth. */
  private void fourCalls() {
    for (int i = 0; i < 3; i++) {
      InterstitialAdHelper.showInterstitial(context);
    }
    // An idle looper proves that none of the first three calls posted any work.
    assertTrue(looper.isIdle());
    InterstitialAdHelper.showInterstitial(context);
  }

  @Test
  public void facebookErrorLeadsToAdmob() {
    AdIds.admobFirst = "";
    fourCalls();
    // runOneTask runs only the first queued step, so the test can look at the state between the
    // first network and the fallback.
    looper.runOneTask();
    assertTrue(facebookAsked());
    // FacebookFallbackListener.a() has asked AdMob, whose answer is now queued.
    assertFalse(looper.isIdle());
    looper.idle();
    // Exactly one log line under "k" exists, namely the Facebook request.
    assertEquals(1, ShadowLog.getLogsForTag("k").size());
  }

  @Test
  public void admobFirstFailureLeadsToFacebook() {
    AdIds.admobFirst = "true";
    fourCalls();
    looper.runOneTask();
    // When AdMob is asked first, Facebook is not asked until AdMob's failure has been processed by
    // the later idle.
    assertFalse(facebookAsked());
    looper.idle();
    assertTrue(facebookAsked());
  }
}
