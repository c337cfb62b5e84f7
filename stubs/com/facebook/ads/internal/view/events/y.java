// Stand-in for the ad SDK's video event "detached" (SDK internals, not rebuilt).
package com.facebook.ads.internal.view.events;

public final class y extends com.facebook.ads.internal.k.c_2 {
}
