// Stand-in for the ad SDK's video event bus: hands each event to the listeners registered for its class (SDK internals, not rebuilt).
package com.facebook.ads.internal.k;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class EventBus<L extends d, E extends c_2> {
  private final List<L> listeners = new CopyOnWriteArrayList<>();

  public void a(E event) {
    for (L listener : listeners) {
      if (listener.a().isInstance(event)) {
        listener.a(event);
      }
    }
  }

  @SafeVarargs
  public final void a(L... added) {
    listeners.addAll(Arrays.asList(added));
  }

  @SafeVarargs
  public final void b(L... removed) {
    listeners.removeAll(Arrays.asList(removed));
  }
}
