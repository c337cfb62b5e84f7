package com.talrivik.likebox.dhritih_logic.dhritih_ratting;

import android.animation.Animator;

/**
 * Closes the dialog once the exit animation is done and then tells the RatingDialogListener.
 */
final class RatingHideAnimationListener implements Animator.AnimatorListener {

    private RatingSubmitClickListener owner;

    RatingHideAnimationListener(RatingSubmitClickListener obj) {
        this.owner = obj;
    }

    public final void onAnimationCancel(Animator animator) {
    }

    public final void onAnimationEnd(Animator animator) {
        // Dismissing also runs the dialog's dismiss listener, which resets the layout for the next
        // show.
        owner.ratingDialog.dialog.dismiss();
        owner.ratingDialog.mainLayout.clearAnimation();
        owner.ratingDialog.starsBar.setVisibility(4);
        if (owner.ratingDialog.ratingBar != null) {
            // Called only after the dialog is gone, and only when a listener is set.
            owner.ratingDialog.ratingBar.onDismissed();
        }
    }

    public final void onAnimationRepeat(Animator animator) {
    }

    public final void onAnimationStart(Animator animator) {
    }
}
