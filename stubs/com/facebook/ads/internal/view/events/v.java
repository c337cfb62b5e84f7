// Stand-in for the ad SDK's video event "volume changed" (SDK internals, not rebuilt).
package com.facebook.ads.internal.view.events;

public final class v extends com.facebook.ads.internal.k.c_2 {
}
