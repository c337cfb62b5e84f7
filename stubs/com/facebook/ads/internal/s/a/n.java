// Stand-in for the ad SDK's touch data (SDK internals, not rebuilt).
package com.facebook.ads.internal.s.a;

import java.util.Map;

public interface n {
  Map<String, String> e();
}
