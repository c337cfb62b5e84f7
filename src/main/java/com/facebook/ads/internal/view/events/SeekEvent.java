/*
 * Marker event with no data; subscribers match it by class.
 */
package com.facebook.ads.internal.view.events;

import com.facebook.ads.internal.eventbus.Event;

public class SeekEvent extends Event {
    public SeekEvent() {}
}
