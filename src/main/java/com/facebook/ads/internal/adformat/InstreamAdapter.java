/*
 * Base for instream adapters: d() is final and returns b_2.INSTREAM. Subclasses load from a
 * request, extra parameters, a c_2 sender and an EnumSet of i values, and report readiness through
 * isReady.
 */
package com.facebook.ads.internal.adformat;

import android.content.Context;

import com.facebook.ads.i;
import com.facebook.ads.internal.adformat.a_2;
import com.facebook.ads.internal.n.c_2;
import com.facebook.ads.internal.r.b_2;

import java.util.EnumSet;
import java.util.Map;

public abstract class InstreamAdapter implements a_2 {
  @Override
  public final b_2 d() {
    return b_2.INSTREAM;
  }

  public abstract void loadAd(
      Context context,
      com.facebook.ads.a.a_2 adRequest,
      Map<String, Object> extraParams,
      c_2 trackingSender,
      EnumSet<i> assets);

  public abstract boolean isReady();
}
