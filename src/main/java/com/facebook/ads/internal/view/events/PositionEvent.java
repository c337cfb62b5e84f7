/*
 * Immutable event holding two ints, a position and a duration, both fixed at construction and read
 * through final getters.
 */
package com.facebook.ads.internal.view.events;

import com.facebook.ads.internal.eventbus.Event;

public class PositionEvent extends Event {
    private final int position;
    private final int duration;

    public PositionEvent(final int position, final int duration) {
        this.position = position;
        this.duration = duration;
    }

    public final int getPosition() {
        return this.position;
    }

    public final int getDuration() {
        return this.duration;
    }
}
