package com.facebook.ads;

import android.os.Handler;
import android.view.animation.Animation;

// Listener of the expand animation; collapses the view again after a delay
final class b_2$3 implements Animation.AnimationListener {

  final b_2 adChoicesView;

  b_2$3(b_2 adChoicesView) {
    this.adChoicesView = adChoicesView;
  }

  public void onAnimationStart(Animation animation) {
  }

  public void onAnimationRepeat(Animation animation) {

  }

  public void onAnimationEnd(Animation animation) {
    // NOTE: Collapse view after some delay
    new Handler().postDelayed(new Runnable() {
      public void run() {
        if (!adChoicesView.c) {
          return;
        }
        b_2.collapse(adChoicesView);
      }
    }, 3000L);
  }
}
