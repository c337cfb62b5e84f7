/*
 * Base for interstitial adapters whose d() is final and returns b_2.INTERSTITIAL. Subclasses load
 * through loadAd, which gets an InterstitialAdListener whose onAdLoaded and onAdError take the
 * adapter back, and report state through isLoaded.
 */
package com.facebook.ads.internal.adformat;

import android.content.Context;

import com.facebook.ads.i;
import com.facebook.ads.internal.adformat.a_2;
import com.facebook.ads.internal.n.c_2;
import com.facebook.ads.internal.r.b_2;

import java.util.EnumSet;
import java.util.Map;

public abstract class InterstitialAdAdapter implements a_2
{
    public abstract void loadAd(Context context, InterstitialAdListener listener,
                                Map<String, Object> strMap,
                                c_2 trackingSender,
                                EnumSet<i> nativeAdAssetTypes);

    public abstract boolean isLoaded();

    @Override
    public final b_2 d() {
        return b_2.INTERSTITIAL;
    }
}
