// Stand-in for the ad SDK's banner adapter listener (SDK internals, not rebuilt).
package com.facebook.ads.internal.b;

public interface c_2 {
}
