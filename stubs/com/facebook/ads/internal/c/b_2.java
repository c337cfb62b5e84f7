// Stand-in for the ad SDK's video plugin (SDK internals, not rebuilt).
package com.facebook.ads.internal.c;

public interface b_2 {
}
