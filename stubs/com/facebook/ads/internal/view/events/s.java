// Stand-in for the ad SDK's video event "stopped" (SDK internals, not rebuilt).
package com.facebook.ads.internal.view.events;

public final class s extends com.facebook.ads.internal.k.c_2 {
}
