// Stand-in for the ad SDK's card context (SDK internals, not rebuilt).
package com.facebook.ads.internal.view.component.a;

import android.content.Context;
import android.content.ContextWrapper;

public class d extends ContextWrapper {
  public d(Context base) {
    super(base);
  }
}
