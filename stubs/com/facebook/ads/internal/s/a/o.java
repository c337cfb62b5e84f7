// Stand-in for the ad SDK's view helpers (SDK internals, not rebuilt).
package com.facebook.ads.internal.s.a;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public final class o {
  /** Screen density. */
  public static final float b = Resources.getSystem().getDisplayMetrics().density;

  public static void a(View view, int color) {
    view.setBackgroundColor(color);
  }

  public static void a(View view, Drawable drawable) {
    view.setBackground(drawable);
  }

  /** Gives the view an id, so that layout rules can name it. */
  public static void a(View view) {
    view.setId(View.generateViewId());
  }

  /** Takes the view, if any, out of its parent. */
  public static void b(View view) {
    if (view != null && view.getParent() instanceof ViewGroup) {
      ((ViewGroup) view.getParent()).removeView(view);
    }
  }

  public static void a(TextView view, boolean bold, int sizeSp) {
    view.setTypeface(Typeface.DEFAULT, bold ? Typeface.BOLD : Typeface.NORMAL);
    view.setTextSize(sizeSp);
  }
}
