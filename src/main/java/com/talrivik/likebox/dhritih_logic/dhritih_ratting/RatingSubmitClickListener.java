/*
 * Plays the dialog's exit animation on a submit tap, shrinking, fading and turning five circles
 * backward in 600 ms. Dismissal is left to RatingHideAnimationListener when the animation ends.
 */
package com.talrivik.likebox.dhritih_logic.dhritih_ratting;

import android.view.View;

final class RatingSubmitClickListener implements View.OnClickListener {
    final RatingDialog ratingDialog;

    RatingSubmitClickListener(RatingDialog ratingDialog) {
        this.ratingDialog = ratingDialog;
    }


    @Override
    public final void onClick(View v) {
        ratingDialog.mainLayout.animate().scaleY(0.0F).scaleX(0.0F).alpha(0.0F).rotation(-1800.0F)
                .setDuration(600).setListener(new RatingHideAnimationListener(this)).start();
    }
}
