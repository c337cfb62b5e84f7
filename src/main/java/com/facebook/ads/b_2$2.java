/*
 * Width animation that expands the AdChoices view from width a to width b, widening the label d by
 * the same amount starting from zero.
 */
package com.facebook.ads;

import android.view.animation.Animation;
import android.view.animation.Transformation;

final class b_2$2 extends Animation {

  private int a;
  private int b;
  private b_2 c;

  b_2$2(b_2 adChoicesView, int fromWidth, int toWidth) {
    this.c = adChoicesView;
    this.a = fromWidth;
    this.b = toWidth;
  }

  // resizes the view and its text label while expanding
  @Override
  protected void applyTransformation(float interpolatedTime, Transformation t) {
    // Linear step: with a = 40 and b = 98, the halfway point gives 40 + 58 * 0.5 = 69.
    int newWidth = (int) (a + (b - a) * interpolatedTime);
    c.getLayoutParams().width = newWidth;
    c.requestLayout();
    // The label width is the gain over the start width, so it grows from 0 to b - a, which is the
    // measured label width.
    c.d.getLayoutParams().width = newWidth - a;
    c.d.requestLayout();
  }

  @Override
  public boolean willChangeBounds() {
    return true;
  }
}
