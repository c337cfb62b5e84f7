/*
 * Event carrying a width and height given to the constructor; with no setters, the values stay as
 * passed.
 */
package com.facebook.ads.internal.view.events;

import com.facebook.ads.internal.eventbus.Event;

public class SizeChangedEvent extends Event {
    private int width;
    private int height;

    public SizeChangedEvent(int width, int height) { this.width = width; this.height = height; }

    public final int getWidth() { return this.width; }

    public final int getHeight() { return this.height; }
}
