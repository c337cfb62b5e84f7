/*
 * Fades a target view over a player in and out in response to events on the player's event bus,
 * which onAttach registers. The event handled by showListener snaps the view fully visible. The
 * one handled by hideListener fades it out over 500 ms or hides it at once. A touch fades it in,
 * and FadeDelayAnimatorListener and HideAnimatorListener then fade it out 2000 ms later. The
 * pending fade lives on the shared handler, which applyState clears first. onDetach restores full
 * visibility and unregisters the listeners.
 */
package com.facebook.ads.internal.view.overlay;

import android.animation.AnimatorListenerAdapter;
import android.annotation.TargetApi;
import android.os.Build;
import android.os.Handler;
import android.view.View;

import com.facebook.ads.internal.eventbus.Event;
import com.facebook.ads.internal.view.player.PlayerView;
import com.facebook.ads.internal.view.events.BufferingListener;
import com.facebook.ads.internal.view.events.SeekListener;
import com.facebook.ads.internal.view.events.SizeChangedListener;
import com.facebook.ads.internal.view.events.TouchListener;
import com.facebook.ads.internal.view.player.plugin.ControllerAttachable;

@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
public final class AutoFadePlugin
    implements ControllerAttachable {

  public static final class ViewState {
    public final static int VISIBLE = 1;
    public final static int HIDDEN = 2;
    public final static int ACTIVE = 3;
  }

  private final SeekListener showListener;
  private final BufferingListener hideListener;
  private final SizeChangedListener visibleListener;
  private final TouchListener touchListener;
  private final boolean keepVisible;
  final Handler handler;
  final boolean fadeAfterDelay;

  View target;
  private int visibilityState;
  boolean enabled;
  PlayerView pluginHost;

  public AutoFadePlugin(View target, int initialVisibility) {
    this(target, initialVisibility, false);
  }

  public AutoFadePlugin(View target, int initialVisibility, boolean keepVisible) {
    this(target, initialVisibility, keepVisible, false);
  }

  public AutoFadePlugin(
      View target,
      int initialVisibility,
      boolean keepVisible,
      boolean fadeAfterDelay) {
    showListener = new SeekListener() {
      @Override
      public void onEvent(Event event) {
        applyState(1, View.VISIBLE);
      }
    };
    hideListener = new BufferingListener() {
      @Override
      public void onEvent(Event event) {
        if(enabled) {
          // The animated path runs for the ACTIVE state or when keepVisible is set. The state
          // becomes 0, so a later visibleListener event can show the view again.
          if (visibilityState == ViewState.ACTIVE || keepVisible) {
            visibilityState = 0;
            AutoFadePlugin.this.target.animate().alpha(0)
                .setDuration(500)
                .setListener(new HideAnimatorListener(
                    AutoFadePlugin.this));
          } else {
            applyState(0, View.GONE);
          }
        }
      }
    };
    visibleListener = new SizeChangedListener() {
      @Override
      public void onEvent(Event event) {
        // Restores the view without clearing the handler, so a delayed fade that is already posted
        // can still hide it afterwards.
        if(visibilityState != ViewState.HIDDEN) {
          AutoFadePlugin.this.target.setAlpha(1);
          AutoFadePlugin.this.target.setVisibility(View.VISIBLE);
        }
      }
    };
    touchListener = new FadeTouchListener(this);
    enabled = true;
    handler = new Handler();
    this.keepVisible = keepVisible;
    this.fadeAfterDelay = fadeAfterDelay;
    setTarget(target, initialVisibility);
  }

  private void applyState(int targetAlpha, int visibility) {
      // Dropping every handler callback cancels a fade posted by FadeDelayAnimatorListener, so it
      // cannot undo this forced state.
      handler.removeCallbacksAndMessages(null);
      target.clearAnimation();
      target.setAlpha(targetAlpha);
      target.setVisibility(visibility);
  }

  void fadeIn(AnimatorListenerAdapter listenerAdapter) {
    this.target.setVisibility(View.VISIBLE);
    this.target.animate().alpha(1)
        .setDuration(500)
        .setListener(listenerAdapter);
  }

  /**
   * Only HIDDEN gives alpha 0 and GONE. Any other value, such as VISIBLE, ACTIVE or 0, shows the
   * view at alpha 1.
   */
  public void setTarget(View target, int targetVisibility) {
    visibilityState = targetVisibility;
    this.target = target;
    this.target.clearAnimation();
    if (targetVisibility == ViewState.HIDDEN) {
      this.target.setAlpha(0);
      this.target.setVisibility(View.GONE);
    } else {
      this.target.setAlpha(1);
      this.target.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void onAttach(PlayerView host) {
    pluginHost = host;
    host.getEventBus().register(
        showListener,
        hideListener,
        touchListener,
        visibleListener
    );
  }

  public boolean isEnabled() {
    return enabled;
  }

  public void disable() {
    // With enabled false, hideListener and the delayed fade both do nothing, so the view stays
    // visible after this fade-in.
    enabled = false;
    this.fadeIn(null);
  }

  @Override
  public void onDetach(PlayerView host) {
    applyState(1, View.VISIBLE);
    host.getEventBus().unregister(
        visibleListener,
        touchListener,
        hideListener,
        showListener
    );
    // Cleared so that FadeTouchListener ignores touches once the plugin is detached.
    pluginHost = null;
  }
}
