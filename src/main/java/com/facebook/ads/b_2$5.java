/*
 * Listener for the collapse animation that marks the view as collapsed only when shrinking ends,
 * so taps during the collapse still open the link.
 */
package com.facebook.ads;

import android.view.animation.Animation;

final class b_2$5 implements Animation.AnimationListener {

  private b_2 a;

  b_2$5(b_2 adChoicesView) {
    this.a = adChoicesView;
  }

  public void onAnimationStart(Animation animation) {
  }

  public void onAnimationEnd(Animation animation) {
    a.c = false;
  }

  public void onAnimationRepeat(Animation animation) {
  }
}
