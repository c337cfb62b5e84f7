/*
 * Base for listeners bound to BufferingEvent. getEventClass is fixed and final, so subclasses only
 * supply the handler.
 */
package com.facebook.ads.internal.view.events;

import com.facebook.ads.internal.eventbus.EventListener;

public abstract class BufferingListener extends EventListener<BufferingEvent> {
    @Override
    public final Class<BufferingEvent> getEventClass() {
        return BufferingEvent.class;
    }
}
