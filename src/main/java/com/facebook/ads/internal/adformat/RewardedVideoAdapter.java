/*
 * Base for rewarded video adapters: d() returns b_2.REWARDED_VIDEO. A package-visible int state
 * starts at 0 and can be changed by any caller through the public setState, while subclasses
 * implement loading and isLoaded.
 */
package com.facebook.ads.internal.adformat;

import android.content.Context;

import com.facebook.ads.internal.adformat.a_2;
import com.facebook.ads.internal.r.b_2;

import java.util.Map;

public abstract class RewardedVideoAdapter implements a_2
{
    int state = 0;

    public RewardedVideoAdapter() {}

    @Override
    public final b_2 d() {
        return b_2.REWARDED_VIDEO;
    }


    public final void setState(int state) {
        this.state = state;
    }

    public abstract void loadAd(Context context, RewardedVideoListener videoListener ,Map<String, Object> map, boolean useCache);

    public abstract boolean isLoaded();
}
