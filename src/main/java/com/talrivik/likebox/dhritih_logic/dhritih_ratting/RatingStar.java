/*
 * Draws one star as two stacked ImageViews whose ClipDrawables share the 0 to 10000 level range.
 * The filled image shows its left part and the empty image its right part. Every setter keeps the
 * two levels summing to 10000, so together they span the star exactly once.
 */
package com.talrivik.likebox.dhritih_logic.dhritih_ratting;

import android.content.Context;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public final class RatingStar extends RelativeLayout {
    private ImageView filledImage;
    private ImageView emptyImage;

    public RatingStar(Context context) {
        super(context);
        this.filledImage = new ImageView(getContext());
        this.filledImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        this.emptyImage = new ImageView(getContext());
        this.emptyImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(this.filledImage);
        addView(this.emptyImage);
    }

    public final void setFull() {
        this.filledImage.setImageLevel(10000);
        this.emptyImage.setImageLevel(0);
    }

    public final void setPartial(float f) {
        // Only the fraction counts: 2.5 gives 5000 filled and 5000 empty, while a whole value like
        // 3.0 gives 0 and is shown full.
        int i = (int) ((f % 1.0f) * 10000.0f);
        if (i == 0) {
            i = 10000;
        }
        this.filledImage.setImageLevel(i);
        this.emptyImage.setImageLevel(10000 - i);
    }

    public final void setFilledDrawable(Drawable drawable) {
        // Clipped horizontally from the left, so the fill grows from the left edge.
        this.filledImage.setImageDrawable(new ClipDrawable(drawable, Gravity.LEFT, ClipDrawable.HORIZONTAL));
    }

    public final void setEmpty() {
        this.filledImage.setImageLevel(0);
        this.emptyImage.setImageLevel(10000);
    }

    public final void setEmptyDrawable(Drawable drawable) {
        // Clipped from the right, so the empty part covers what the fill leaves.
        this.emptyImage.setImageDrawable(new ClipDrawable(drawable, Gravity.RIGHT, ClipDrawable.HORIZONTAL));
    }
}
