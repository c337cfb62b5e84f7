// Stand-in for the ad SDK's video event "attached" (SDK internals, not rebuilt).
package com.facebook.ads.internal.view.events;

public final class x extends com.facebook.ads.internal.k.c_2 {
}
