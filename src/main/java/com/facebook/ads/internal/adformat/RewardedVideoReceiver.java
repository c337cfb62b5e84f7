/*
 * Routes broadcasts for one ad to a RewardedVideoListener. createIntentFilter lists eight action
 * strings derived from adId through z constants, and onReceive matches the incoming action against
 * those same strings. Once the receiver is registered with that filter, only those actions are
 * delivered. Four of them reach the listener; the other four are matched and ignored.
 */
package com.facebook.ads.internal.adformat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.facebook.ads.c_2;
import com.facebook.ads.internal.view.events.z;

/**
 * Maps per-ad broadcasts to listener calls; listener must be non-null when completion, error,
 * click or impression actions arrive.
 */
public final class RewardedVideoReceiver extends BroadcastReceiver {
    private RewardedVideoAdapter adapter;
    private RewardedVideoListener listener;
    /**
     * Set only in the constructor and used by both createIntentFilter and onReceive, so the filter
     * and the matching always use the same id.
     */
    private String adId;

    public RewardedVideoReceiver(String adId, RewardedVideoAdapter adapter, RewardedVideoListener listener) {
        this.adapter = adapter;
        this.listener = listener;
        this.adId = adId;
    }

    /**
     * Builds a new filter on each call; an action added here without a matching branch in
     * onReceive would be delivered but ignored.
     */
    public final IntentFilter createIntentFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(z.REWARDED_VIDEO_COMPLETE.a(adId));
        filter.addAction(z.REWARDED_VIDEO_ERROR.a(adId));
        filter.addAction(z.REWARDED_VIDEO_AD_CLICK.a(adId));
        filter.addAction(z.REWARDED_VIDEO_IMPRESSION.a(adId));
        filter.addAction(z.REWARDED_VIDEO_CLOSED.a(adId));
        filter.addAction(z.REWARD_SERVER_SUCCESS.a(adId));
        filter.addAction(z.REWARD_SERVER_FAILED.a(adId));
        filter.addAction(z.REWARDED_VIDEO_ACTIVITY_DESTROYED.a(adId));
        return filter;
    }


    @Override
    public final void onReceive(Context context, Intent intent) {
        // An intent without an action yields null here; equals on a non-null string then returns
        // false in every branch, so nothing is called.
        String action = intent.getAction();
        // Branches are tried in order and at most one runs; each recomputes its action string from
        // adId.
        if (z.REWARDED_VIDEO_COMPLETE.a(adId).equals(action)) {
            listener.onRewardedVideoCompleted(adapter);
        } else if (z.REWARDED_VIDEO_ERROR.a(adId).equals(action)) {
            c_2 error = c_2.b;
            // The error callback receives only the adapter, with no error details.
            listener.onAdError(adapter);
        } else if (z.REWARDED_VIDEO_AD_CLICK.a(adId).equals(action)) {
            listener.onAdClicked();
        } else if (z.REWARDED_VIDEO_IMPRESSION.a(adId).equals(action)) {
            listener.onAdImpression();
        } else if (z.REWARDED_VIDEO_CLOSED.a(adId).equals(action)) {
            // no callback for this event
        } else if (z.REWARD_SERVER_FAILED.a(adId).equals(action)) {
            // no callback for this event
        } else if (z.REWARD_SERVER_SUCCESS.a(adId).equals(action)) {
            // no callback for this event
        } else if (z.REWARDED_VIDEO_ACTIVITY_DESTROYED.a(adId).equals(action)) {
            // no callback for this event
        }
    }
}
