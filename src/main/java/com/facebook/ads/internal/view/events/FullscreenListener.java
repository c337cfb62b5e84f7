/*
 * Base for listeners bound to FullscreenEvent. The event class is fixed and final, so subclasses
 * supply just the handler.
 */
package com.facebook.ads.internal.view.events;

import com.facebook.ads.internal.eventbus.EventListener;

public abstract class FullscreenListener extends EventListener<FullscreenEvent> {
    @Override
    public final Class<FullscreenEvent> getEventClass() {
        return FullscreenEvent.class;
    }
}
