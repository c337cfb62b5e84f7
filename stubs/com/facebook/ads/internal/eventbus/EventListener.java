// Stand-in for the ad SDK's player event listener (SDK internals, not rebuilt).
package com.facebook.ads.internal.eventbus;

public abstract class EventListener<T extends Event> {
  public abstract Class<T> getEventClass();

  public abstract void onEvent(Event event);
}
