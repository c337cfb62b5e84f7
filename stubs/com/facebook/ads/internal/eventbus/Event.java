// Stand-in for the ad SDK's player event (SDK internals, not rebuilt).
package com.facebook.ads.internal.eventbus;

public abstract class Event {
}
