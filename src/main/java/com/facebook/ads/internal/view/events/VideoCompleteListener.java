/*
 * Base for listeners bound to VideoCompleteEvent. getEventClass is final, so subclasses supply
 * only the handler.
 */
package com.facebook.ads.internal.view.events;

import com.facebook.ads.internal.eventbus.EventListener;

public abstract class VideoCompleteListener extends EventListener<VideoCompleteEvent> {
    @Override
    public final Class<VideoCompleteEvent> getEventClass() {
        return VideoCompleteEvent.class;
    }
}
