/*
 * Base for listeners bound to SizeChangedEvent. getEventClass is final, so subclasses provide only
 * the handler.
 */
package com.facebook.ads.internal.view.events;

import com.facebook.ads.internal.eventbus.EventListener;

public abstract class SizeChangedListener extends EventListener<SizeChangedEvent> {
    @Override
    public final Class<SizeChangedEvent> getEventClass() {
        return SizeChangedEvent.class;
    }
}
