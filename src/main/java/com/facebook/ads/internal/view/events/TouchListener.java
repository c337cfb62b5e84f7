/*
 * Base for listeners bound to TouchEvent; the event class is fixed, so subclasses add only the
 * handler.
 */
package com.facebook.ads.internal.view.events;

import com.facebook.ads.internal.eventbus.EventListener;

public abstract class TouchListener extends EventListener<TouchEvent> {
    @Override
    public final Class<TouchEvent> getEventClass() {
        return TouchEvent.class;
    }
}
