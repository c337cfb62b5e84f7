// Stand-in for Google Mobile Ads (an ad service, not rebuilt): a request and its builder.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public final class AdRequest {
    /** There is no ad network here, so every request ends with this code. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    /** Reports "no fill" to the listener on the main thread, as the real SDK reports a failed load. */
    static void reportNoFill(final AdListenerSource source) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                AdListener listener = source.getAdListener();
                if (listener != null) {
                    listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    interface AdListenerSource {
        AdListener getAdListener();
    }

    public static final class Builder {
        /**
         * Ignores the id; the real builder marks it a test device.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
