// Stand-in for the ad SDK's tracking parameters (SDK internals, not rebuilt).
package com.facebook.ads.internal.t;

import java.util.Map;

public interface a_2 {
  void a(Map<String, String> params);
}
