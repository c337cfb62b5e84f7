/*
 * When the touch-driven fade-in ends, posts a task on the plugin's handler. Two seconds later that
 * task fades the target out over 500 ms, and HideAnimatorListener then sets it GONE.
 */
package com.facebook.ads.internal.view.overlay;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class FadeDelayAnimatorListener
    extends AnimatorListenerAdapter {
  final FadeTouchListener fadeTouchListener;

  FadeDelayAnimatorListener(FadeTouchListener fadeTouchListener) {
    this.fadeTouchListener = fadeTouchListener;
  }

  @Override
  public void onAnimationEnd(final Animator animation) {
    fadeTouchListener
        .autoFadePlugin.handler
        .postDelayed(new Runnable() {
          @Override
          public void run() {
            // Skipped when fadeAfterDelay is set or the plugin was disabled during the wait.
            if(!fadeTouchListener.autoFadePlugin.fadeAfterDelay && fadeTouchListener.autoFadePlugin.enabled) {
              fadeTouchListener.autoFadePlugin.target.animate().alpha(0)
                  .setDuration(500)
                  .setListener(new HideAnimatorListener(
                      fadeTouchListener.autoFadePlugin));
            }
          }
        }, 2000);
  }
}
