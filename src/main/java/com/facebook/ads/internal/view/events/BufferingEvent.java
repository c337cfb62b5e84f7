/*
 * Payload-free event whose class alone signals buffering to bus subscribers.
 */
package com.facebook.ads.internal.view.events;

import com.facebook.ads.internal.eventbus.Event;

public class BufferingEvent extends Event {
    public BufferingEvent() {}
}
