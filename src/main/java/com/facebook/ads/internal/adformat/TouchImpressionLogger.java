/*
 * ImpressionLogger subclass that enriches impression parameters only when a click handler with a
 * non-empty g() value is set. It then puts encoded touch data under "touch" and passes that value
 * and the map to its c_2 sender. Without a handler, or with an empty value, it adds nothing.
 */
package com.facebook.ads.internal.adformat;

import android.content.Context;
import android.text.TextUtils;

import com.facebook.ads.internal.b.a.k;
import com.facebook.ads.internal.n.c_2;
import com.facebook.ads.internal.util.common.MapEncoder;
import com.facebook.ads.internal.util.common.TouchDataCollector;
import com.facebook.ads.internal.t.a_2;

import java.util.Map;

public final class TouchImpressionLogger extends ImpressionLogger {
    private final c_2 trackingSender2;
    private final TouchDataCollector touchInfo;
    /**
     * Null until setClickHandler runs; set it before logImpression, since impressions are
     * processed once per instance.
     */
    private k clickHandler;

    public TouchImpressionLogger(
            Context context,
            c_2 trackingSender2,
            a_2 trackingSender,
            TouchDataCollector touchInfo,
            ImpressionListener impressionListener) {
        super(context, impressionListener, trackingSender);
        this.trackingSender2 = trackingSender2;
        this.touchInfo = touchInfo;
    }

    public final void setClickHandler(final k clickHandler) {
        this.clickHandler = clickHandler;
    }

    @Override
    protected final void addParams(final Map<String, String> params) {
        if (clickHandler == null || TextUtils.isEmpty(clickHandler.g())) {
            return;
        }
        params.put("touch", MapEncoder.encode(touchInfo.getTouchData()));
        trackingSender2.a(clickHandler.g(), params);
    }
}
