/*
 * Checks that after setRating the StarRatingBar keeps its filled stars drawn at full level next to
 * the unfilled ones. It reads each star's clip levels through the views looked up by star id.
 */
package com.talrivik.likebox.dhritih_logic.dhritih_ratting;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.ClipDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StarRatingBarTest {
    /** Level of the drawable that the given star's fill (child 0) or empty part (child 1) clips. */
    private static int level(StarRatingBar bar, int star, int part) {
        // Stars are found by ids starting at 1. Each is a group whose child 0 shows the fill and
        // child 1 the empty part, both as ClipDrawables. ClipDrawable passes its level on to the
        // drawable it wraps, which is why the inner level is read.
        ImageView image = (ImageView) ((ViewGroup) bar.findViewById(star)).getChildAt(part);
        return ((ClipDrawable) image.getDrawable()).getDrawable().getLevel();
    }

    @Test
    public void filledStarsStayDrawnBesideEmptyOnes() {
        StarRatingBar bar = new StarRatingBar(RuntimeEnvironment.getApplication());
        bar.setRating(2);
        // 10000 is the maximum level, fully shown. With rating 2, stars 1 and 2 are fully filled,
        // star 3's fill is at 0 and its empty part is fully shown.
        assertEquals(10000, level(bar, 1, 0));
        assertEquals(10000, level(bar, 2, 0));
        assertEquals(0, level(bar, 3, 0));
        assertEquals(10000, level(bar, 3, 1));
    }
}
