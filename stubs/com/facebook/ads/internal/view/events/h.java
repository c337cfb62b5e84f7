// Stand-in for the ad SDK's video event "paused" (SDK internals, not rebuilt).
package com.facebook.ads.internal.view.events;

public final class h extends com.facebook.ads.internal.k.c_2 {
}
