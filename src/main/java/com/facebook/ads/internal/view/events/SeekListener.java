/*
 * Base for listeners bound to SeekEvent; the event class is final and fixed, leaving only the
 * handler to subclasses.
 */
package com.facebook.ads.internal.view.events;

import com.facebook.ads.internal.eventbus.EventListener;

public abstract class SeekListener extends EventListener<SeekEvent> {
    @Override
    public final Class<SeekEvent> getEventClass() {
        return SeekEvent.class;
    }
}
