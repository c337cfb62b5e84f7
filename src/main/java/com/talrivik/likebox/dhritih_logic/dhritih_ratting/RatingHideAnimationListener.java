/*
 * Completes the submit flow when the exit animation ends. It dismisses the dialog, hides the star
 * bar and calls the dialog listener's onDismissed if one is set, reaching the dialog through the
 * RatingSubmitClickListener that created it.
 */
package com.talrivik.likebox.dhritih_logic.dhritih_ratting;

import android.animation.Animator;
import android.view.View;

final class RatingHideAnimationListener implements Animator.AnimatorListener {

    private RatingSubmitClickListener owner;

    RatingHideAnimationListener(RatingSubmitClickListener owner) {
        this.owner = owner;
    }

    public final void onAnimationCancel(Animator animator) {
    }

    public final void onAnimationEnd(Animator animator) {
        owner.ratingDialog.dialog.dismiss();
        owner.ratingDialog.mainLayout.clearAnimation();
        owner.ratingDialog.starsBar.setVisibility(View.INVISIBLE);
        if (owner.ratingDialog.listener != null) {
            owner.ratingDialog.listener.onDismissed();
        }
    }

    public final void onAnimationRepeat(Animator animator) {
    }

    public final void onAnimationStart(Animator animator) {
    }
}
