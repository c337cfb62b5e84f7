// Stand-in for the ad SDK's video event "prepared" (SDK internals, not rebuilt).
package com.facebook.ads.internal.view.f.b;

public final class l extends com.facebook.ads.internal.k.c_2 {
}
