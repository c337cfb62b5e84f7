/*
 * Event pairing a View with its MotionEvent. Both are fixed at construction in final fields, and
 * only the MotionEvent has a getter.
 */
package com.facebook.ads.internal.view.events;

import android.view.MotionEvent;
import android.view.View;

import com.facebook.ads.internal.eventbus.Event;

public class TouchEvent extends Event {
    private final View view;
    private final MotionEvent event;

    public TouchEvent(final View view, final MotionEvent event) {
        this.view = view;
        this.event = event;
    }

    public final MotionEvent getEvent() {
        return this.event;
    }
}
