// Stand-in for the ad SDK's player event bus: hands each event to the listeners registered for its class (SDK internals, not rebuilt).
package com.facebook.ads.internal.eventbus;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class EventBus {
  private final List<EventListener<?>> listeners = new CopyOnWriteArrayList<>();

  public void register(EventListener<?>... added) {
    listeners.addAll(Arrays.asList(added));
  }

  public void unregister(EventListener<?>... removed) {
    listeners.removeAll(Arrays.asList(removed));
  }

  public void dispatch(Event event) {
    for (EventListener<?> listener : listeners) {
      if (listener.getEventClass().isInstance(event)) {
        listener.onEvent(event);
      }
    }
  }
}
