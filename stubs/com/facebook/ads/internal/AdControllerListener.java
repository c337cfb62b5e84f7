// Stand-in for the ad SDK's loader callbacks (SDK internals, not rebuilt): a(error) on a failed load,
// a(view) when a view is to be shown; a(), b(), c() for the other loader events.
package com.facebook.ads.internal;

import android.view.View;

public abstract class AdControllerListener {
  public void a() {
  }

  public void a(AdErrorWrapper error) {
  }

  public void a(View view) {
  }

  public void b() {
  }

  public void c() {
  }
}
