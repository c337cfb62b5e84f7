/*
 * Base for native adapters, which load through loadAd with a NativeAdListener, a c_2 sender, extra
 * data and an e.c_2 callback, then expose text, images, colours, sizes and state through abstract
 * getters. Callers register the container and clickable views, may swap the listener, let the
 * adapter add tracking or click parameters to maps they pass in, and call destroy when done.
 * Unlike the other adapters here, d() returns a field rather than a constant.
 */
package com.facebook.ads.internal.adformat;

import android.content.Context;
import android.view.View;

import com.facebook.ads.internal.n.c_2;
import com.facebook.ads.internal.o.e;
import com.facebook.ads.internal.r.b_2;

import com.facebook.ads.internal.NativeImage;
import com.facebook.ads.NativeAdLayout;

import java.util.List;
import java.util.Map;

public abstract class NativeAdAdapter implements com.facebook.ads.internal.adformat.a_2
{
    /**
     * Starts as b_2.NATIVE in the constructor; only subclasses can change it, through setAdType,
     * and d() returns whatever it currently holds.
     */
    private b_2 adType;

    public NativeAdAdapter() {
        adType = b_2.NATIVE;
    }

    public abstract int getAdWidth();

    public abstract String getTitle();

    public abstract List<e> getImages();

    public abstract int getIconWidth();

    public abstract int getAdHeight();

    public abstract void setPosition(int pos);

    public abstract void loadAd(Context context, NativeAdListener adListener, c_2 trackingSender, Map<String, Object> extraData, e.c_2 imagesLoadedCallback);

    public abstract void registerViews(View containerView, List<View> clickableViews);

    public abstract void setListener(NativeAdListener adListener);

    public abstract void addTrackingParams(Map<String, String> map);

    public abstract void addClickParams(Map<String, String> map);

    public abstract String getCallToAction();

    public abstract void destroy();

    @Override
    public final b_2 d() {
        return adType;
    }

    public abstract boolean isVideo();

    public abstract boolean isLoaded();

    public abstract boolean isExpired();

    public abstract boolean isDisplayed();

    public abstract boolean isClickable();

    public abstract int getLayoutId();

    public abstract int getBackgroundColor();

    public abstract int getTextColor();

    public abstract NativeImage getAdIcon();

    public abstract NativeImage getAdCoverImage();

    public abstract NativeAdLayout getMediaView();

    public abstract String getTitleText();

    public abstract String getSubtitle();

    public abstract String getBody();

    public abstract String getSocialContext();

    public abstract String getPromotion();

    public abstract NativeImage getAdChoicesIcon();

    public abstract String getAdChoicesText();

    public abstract String getSponsoredText();

    public abstract String getAdvertiserName();

    public abstract String getAdvertiser();

    public abstract int getRatingValue();

    /**
     * Defaults to true; a subclass must override it to report false.
     */
    public boolean canShowChoices() {
        return true;
    }

    /**
     * Changes what d() reports from then on, including for code that already holds this adapter.
     */
    protected final void setAdType (b_2 adType) {
        this.adType = adType;
    }
}
