/*
 * Base for listeners bound to VolumeChangedEvent. The event class is fixed and final, so
 * subclasses implement only the handler.
 */
package com.facebook.ads.internal.view.events;

import com.facebook.ads.internal.eventbus.EventListener;

public abstract class VolumeChangedListener extends EventListener<VolumeChangedEvent> {
    @Override
    public final Class<VolumeChangedEvent> getEventClass() {
        return VolumeChangedEvent.class;
    }
}
