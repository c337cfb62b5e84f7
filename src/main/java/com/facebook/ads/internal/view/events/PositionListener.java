/*
 * Base for listeners bound to PositionEvent, with the event class fixed so subclasses add only the
 * handler.
 */
package com.facebook.ads.internal.view.events;

import com.facebook.ads.internal.eventbus.EventListener;

public abstract class PositionListener extends EventListener<PositionEvent> {
    @Override
    public final Class<PositionEvent> getEventClass() {
        return PositionEvent.class;
    }
}
