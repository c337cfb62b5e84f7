// Stand-in for the ad SDK's video event "reset" (SDK internals, not rebuilt).
package com.facebook.ads.internal.view.events;

public final class r extends com.facebook.ads.internal.k.c_2 {
}
