/*
 * Base for banner adapters that fixes d() to b_2.BANNER. Loading is left to subclasses, which are
 * given a context, a c_2 sender, a listener and a parameter map.
 */
package com.facebook.ads.internal.adformat;

import android.content.Context;

import com.facebook.ads.internal.adformat.a_2;
import com.facebook.ads.internal.n.c_2;
import com.facebook.ads.internal.r.b_2;

import java.util.Map;

public abstract class BannerAdAdapter implements a_2
{
    @Override
    public final b_2 d() {
        return b_2.BANNER;
    }

    public abstract void loadAd(Context context, c_2 trackingSender, com.facebook.ads.internal.b.c_2 listener, Map<String, Object> strMap);
}
