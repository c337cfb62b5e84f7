// Stand-in for the ad SDK's ad adapter (SDK internals, not rebuilt).
package com.facebook.ads.internal.adformat;

import com.facebook.ads.internal.r.b_2;

public interface a_2 {
  b_2 d();
}
