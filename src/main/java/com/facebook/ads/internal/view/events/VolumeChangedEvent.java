/*
 * Event carrying one int value, set at construction and read back through getValue.
 */
package com.facebook.ads.internal.view.events;

import com.facebook.ads.internal.eventbus.Event;

public class VolumeChangedEvent extends Event {

    private int value;

    public VolumeChangedEvent(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }
}
