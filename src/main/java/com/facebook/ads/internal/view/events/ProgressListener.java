/*
 * Base for listeners bound to ProgressEvent; getEventClass is final, so subclasses implement only
 * the handler.
 */
package com.facebook.ads.internal.view.events;

import com.facebook.ads.internal.eventbus.EventListener;

public abstract class ProgressListener extends EventListener<ProgressEvent> {
    @Override
    public final Class<ProgressEvent> getEventClass() {
        return ProgressEvent.class;
    }
}
