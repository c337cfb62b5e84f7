/*
 * Fades the plugin's target back in on each touch from the player's bus and restarts its delayed
 * fade-out.
 */
package com.facebook.ads.internal.view.overlay;

import android.view.MotionEvent;

import com.facebook.ads.internal.eventbus.Event;
import com.facebook.ads.internal.view.events.TouchEvent;
import com.facebook.ads.internal.view.events.TouchListener;

final class FadeTouchListener
    extends TouchListener {

  final AutoFadePlugin autoFadePlugin;

  FadeTouchListener(AutoFadePlugin autoFadePlugin) {
    this.autoFadePlugin = autoFadePlugin;
  }

  @Override
  public void onEvent(Event event) {
    TouchEvent touchEvent = (TouchEvent) event;
    // Only ACTION_DOWN on an attached plugin counts.
    if (this.autoFadePlugin.pluginHost == null ||
        touchEvent.getEvent().getAction() != MotionEvent.ACTION_DOWN) {
      return;
    }
    // Clears a pending fade so the 2000 ms wait restarts from this touch.
    this.autoFadePlugin.handler.removeCallbacksAndMessages(null);
    this.autoFadePlugin.fadeIn(new FadeDelayAnimatorListener(this));
  }
}
