// Stand-in for the ad SDK's video event "started" (SDK internals, not rebuilt).
package com.facebook.ads.internal.view.events;

public final class j extends com.facebook.ads.internal.k.c_2 {
}
