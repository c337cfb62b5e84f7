// Stand-in for the ad SDK's video event (SDK internals, not rebuilt).
package com.facebook.ads.internal.k;

public abstract class c_2 {
}
