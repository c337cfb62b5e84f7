// Stand-in for the ad SDK's tracking sender (SDK internals, not rebuilt).
package com.facebook.ads.internal.n;

import java.util.Map;

public interface c_2 {
  void a(String url, Map<String, String> params);
}
