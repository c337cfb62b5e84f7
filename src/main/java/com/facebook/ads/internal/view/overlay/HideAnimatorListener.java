/*
 * Sets the plugin's target to GONE when a fade-out ends, so the transparent view takes no layout
 * space and gets no touches.
 */
package com.facebook.ads.internal.view.overlay;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class HideAnimatorListener
    extends AnimatorListenerAdapter {
  private AutoFadePlugin autoFadePlugin;

  HideAnimatorListener(AutoFadePlugin autoFadePlugin) {
    this.autoFadePlugin = autoFadePlugin;
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    autoFadePlugin.target.setVisibility(View.GONE);
  }
}
