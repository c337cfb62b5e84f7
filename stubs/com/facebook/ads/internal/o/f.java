// Stand-in for the ad SDK's image container base (SDK internals, not rebuilt).
package com.facebook.ads.internal.o;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

public abstract class f extends RelativeLayout {
  public f(Context context) {
    super(context);
  }

  protected abstract View a();
}
