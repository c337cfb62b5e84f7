/*
 * Overrides the parent's fill so a change ripples across the row. Stars above the rating rounded
 * up are emptied at once. Each other star fills through a delayed Handler post, left to right, and
 * the star whose id equals the rating exactly also gets a rotation animation. Pending posts are
 * cleared first, so an older rating's fills cannot land after a newer one's.
 */
package com.talrivik.likebox.dhritih_logic.dhritih_ratting;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.talrivik.likebox.R;

public class Dhritih_RotationRatingBar extends StarRatingBar {

    /**
     * Static, so all instances share one queue, and clearing it also drops other bars' pending
     * fills.
     */
    private static Handler handler = new Handler();

    public Dhritih_RotationRatingBar(Context context) {
        super(context);
    }

    public Dhritih_RotationRatingBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public Dhritih_RotationRatingBar(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    @Override
    protected final void fillStars(final float rating) {
        handler.removeCallbacksAndMessages(null);
        // Starting at -1 makes the posts land at 15, 30 and 45 ms. For 2.5, stars 1 to 3 are
        // posted, star 3 is half filled, and no star is rotated.
        int delay = -1;
        for (final RatingStar star : stars) {
            final int id = star.getId();
            final double ceil = Math.ceil(rating);
            if (id > ceil) {
                star.setEmpty();
            } else {
                // Each filled star is updated 15 ms after the previous one
                delay += 15;
                final Dhritih_RotationRatingBar ratingBar = this;
                handler.postDelayed(new Runnable() {
                    public final void run() {
                        if (id == ceil) {
                            star.setPartial(rating);
                        } else {
                            star.setFull();
                        }
                        if (id == rating) {
                            Animation loadAnimation = AnimationUtils.loadAnimation(ratingBar.getContext(), R.anim.dhritih_rotation);
                            star.startAnimation(loadAnimation);
                        }
                    }
                }, delay + 1);
            }
        }
    }
}
