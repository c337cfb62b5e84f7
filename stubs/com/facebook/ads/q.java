// Stand-in for the ad SDK's native ad base (SDK internals, not rebuilt): the loaded ad's parts come
// from the internal ad a, which stays null as no ad is ever loaded here.
package com.facebook.ads;

import android.view.View;

public abstract class q implements Ad {
  com.facebook.ads.internal.o.e a;

  public com.facebook.ads.internal.o.e c() {
    return a;
  }

  /** The ad's settings (whether AdChoices shows). */
  public com.facebook.ads.internal.o.e d() {
    return a;
  }

  /** Whether an ad is loaded. */
  public boolean f() {
    return a != null;
  }

  /** The AdChoices link. */
  public String k() {
    return a.k();
  }

  /** The AdChoices text. */
  public String l() {
    return a.l();
  }

  /** The token sent with AdChoices clicks. */
  public String m() {
    return a.n();
  }

  /** Registers a view of this ad. */
  public void a(View view) {
    a.a(view);
  }
}
