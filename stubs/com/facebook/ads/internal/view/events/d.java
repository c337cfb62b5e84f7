// Stand-in for the ad SDK's video event "error" (SDK internals, not rebuilt).
package com.facebook.ads.internal.view.events;

public final class d extends com.facebook.ads.internal.k.c_2 {
}
