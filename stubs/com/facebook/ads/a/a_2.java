// Stand-in for the ad SDK's ad request (SDK internals, not rebuilt).
package com.facebook.ads.a;

public interface a_2 {
}
