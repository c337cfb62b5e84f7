/*
 * Width animation that collapses the AdChoices view from width a down to width b, shrinking the
 * label d in step until it has zero width.
 */
package com.facebook.ads;

import android.view.animation.Animation;
import android.view.animation.Transformation;

final class b_2$4 extends Animation {

  private int a;
  private int b;
  private b_2 c;

  b_2$4(b_2 adChoicesView, int fromWidth, int toWidth) {
    this.c = adChoicesView;
    this.a = fromWidth;
    this.b = toWidth;
  }

  // resizes the view and its text label while collapsing
  @Override
  protected void applyTransformation(float interpolatedTime, Transformation t) {
    int newWidth = (int) (a + (b - a) * interpolatedTime);
    c.getLayoutParams().width = newWidth;
    c.requestLayout();
    // The label width is whatever exceeds the end width, so it falls from a - b to 0; at 69 with b
    // = 40 it is 29.
    c.d.getLayoutParams().width = newWidth - b;
    c.d.requestLayout();
  }

  @Override
  public boolean willChangeBounds() {
    return true;
  }
}
