/*
 * Empty final event type; subscribers recognise it by class alone.
 */
package com.facebook.ads.internal.view.events;

import com.facebook.ads.internal.eventbus.Event;

public final class PauseEvent extends Event {
}
