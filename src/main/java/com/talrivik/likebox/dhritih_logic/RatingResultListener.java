/*
 * Receives results from RatingDialog for the first activity. onRatingSubmitted stores the value in
 * activity.rating. onDismissed writes "false" under appConfig.ratingKey, then picks a branch from
 * that stored rating. For example, submitting 3.5 and dismissing shows the toast, while 4.0 tries
 * the store listing.
 */
package com.talrivik.likebox.dhritih_logic;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.talrivik.likebox.dhritih_logic.dhritih_ratting.RatingDialog;

final class RatingResultListener implements RatingDialog.RatingDialogListener {

    private Dhritih_FirstActivity activity;

    RatingResultListener(Dhritih_FirstActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onRatingSubmitted(float rating) {
        activity.rating = rating;
    }

    @Override
    public void onDismissed() {
        // commit writes synchronously, so the value is saved before the store activity can take
        // over.
        activity.appConfig.prefsEditor.putString(activity.appConfig.ratingKey, "false").commit();
        // 4 or more opens the store listing, if an app handles it; below 4 only shows a toast. If
        // nothing was submitted, the default of 5 applies.
        if (activity.rating >= 4) {
            try {
                // The package name comes from the static activityContext, not from the activity
                // field.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="
                        + Dhritih_FirstActivity.activityContext.getPackageName())));
            } catch (ActivityNotFoundException anfe) {
            }
        } else {
            Toast.makeText(Dhritih_FirstActivity.activityContext, "Your Rating Submitted Successfully...", Toast.LENGTH_SHORT).show();
        }
    }
}
