/*
 * Event carrying a Uri, set once at construction in a final field.
 */
package com.facebook.ads.internal.view.events;

import android.net.Uri;

import com.facebook.ads.internal.eventbus.Event;

public class OpenUrlEvent extends Event {
    private final Uri uri;

    public OpenUrlEvent(final Uri uri) {
        this.uri = uri;
    }
}
