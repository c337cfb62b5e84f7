/*
 * Marker event with no data; only its class identifies it on the bus.
 */
package com.facebook.ads.internal.view.events;

import com.facebook.ads.internal.eventbus.Event;

public class AdClickEvent extends Event {
    public AdClickEvent() {}
}
