// Stand-in for the ad SDK's card controller (SDK internals, not rebuilt).
package com.facebook.ads.internal.view.c.a;

import com.facebook.ads.internal.view.component.a.a.b_2;

public interface a_2 {
  b_2.e a();

  b_2.c_2 b();

  b_2.d c();
}
