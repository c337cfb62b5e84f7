/*
 * Lays out a row of RatingStar views, one per star numbered from 1, and keeps a float rating
 * clamped to 0..numStars. The bar takes all touches: a press or drag sets whole-star ratings from
 * the x position, and a short tap on the star that was already selected clears it to 0 when
 * clearable. setRating is the single path for changes. It notifies the listener and then calls
 * fillStars, which subclasses override to animate the fill.
 */
package com.talrivik.likebox.dhritih_logic.dhritih_ratting;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.talrivik.likebox.AttrIds;
import com.talrivik.likebox.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class StarRatingBar extends LinearLayout {
    public interface OnRatingChangeListener {
        void onRatingChanged(StarRatingBar ratingBar);
    }

    private int starPadding = 0;
    private int numStars;
    private int starWidth;
    private int starHeight;
    /**
     * Starts at -1 so the constructor's setRating, clamped to at least 0, always differs and
     * paints the stars once.
     */
    private float rating = -1.0f;
    private float ratingOnDown = 0.0f;
    private Drawable emptyDrawable;
    private Drawable filledDrawable;
    private OnRatingChangeListener listener;
    private boolean enabled = true;
    private boolean clearable = true;
    protected List<RatingStar> stars;
    private float touchDownX;
    private float touchDownY;

    public StarRatingBar(Context context) {
        this(context, null);
    }

    public StarRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StarRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Attributes are read by their position in AttrIds.AttrIdArray.values, so the numeric
        // indices below follow that array's order.
        TypedArray ta = context.obtainStyledAttributes(attrs, AttrIds.AttrIdArray.values);

        float initialRating = ta.getFloat(6, rating);
        numStars = ta.getInt(5, numStars);
        starPadding = ta.getInt(9, starPadding);
        starWidth = ta.getDimensionPixelSize(10, 0);
        starHeight = ta.getDimensionPixelSize(8, 0);

        emptyDrawable = ta.getDrawable(2);
        filledDrawable = ta.getDrawable(3);
        enabled = ta.getBoolean(1, enabled);
        clearable = ta.getBoolean(0, clearable);

        ta.recycle();

        // A missing or non-positive star count becomes 5, and negative padding becomes 0.
        if (numStars <= 0) {
            numStars = 5;
        }

        if (starPadding < 0) {
            starPadding = 0;
        }

        if (emptyDrawable == null) {
            emptyDrawable = ContextCompat.getDrawable(getContext(), R.drawable.empty);
        }

        if (filledDrawable == null) {
            filledDrawable = ContextCompat.getDrawable(getContext(), R.drawable.filled);
        }

        populateStars();
        setRating(initialRating);
    }

    private static boolean isInside(float x, View view) {
        // Strict bounds in the bar's coordinates, so an x exactly on a star edge hits no star.
        return x > view.getLeft() && x < view.getRight();
    }

    private void populateStars() {
        stars = new ArrayList<RatingStar>();
        // A width or height of 0, the default when the attribute is missing, means WRAP_CONTENT.
        LayoutParams params = new LayoutParams(
                this.starWidth == 0 ? LayoutParams.WRAP_CONTENT : this.starWidth,
                this.starHeight == 0 ? LayoutParams.WRAP_CONTENT : this.starHeight
        );
        for (int i = 1; i <= this.numStars; i++) {
            // Each star gets its own copies: a clip draws nothing when its drawable's level is 0,
            // so one shared drawable would blank every filled star once one star is empty.
            Drawable filledCopy = this.filledDrawable.getConstantState().newDrawable();
            Drawable emptyCopy = this.emptyDrawable.getConstantState().newDrawable();
            RatingStar star = new RatingStar(getContext());
            // The id doubles as the star's value, 1 to numStars, which fillStars and the touch
            // code compare with the rating.
            star.setId(i);
            star.setPadding(this.starPadding, this.starPadding, this.starPadding, this.starPadding);
            star.setFilledDrawable(filledCopy);
            star.setEmptyDrawable(emptyCopy);
            this.stars.add(star);
            addView(star, params);
        }
    }

    private void updateRatingFromX(float x) {
        for (RatingStar star : this.stars) {
            // The first star is checked before any other, so an x left of half its width clears
            // the rating to 0; otherwise the star containing x sets a whole rating. With equal 40
            // px stars and no padding, x 15 gives 0, x 25 gives 1 and x 50 gives 2.
            if (x < star.getWidth() / 2.0f) {
                setRating(0.0f);
                return;
            } else if (isInside(x, star) && this.rating != star.getId()) {
                setRating(star.getId());
            }
        }
    }

    /**
     * Call this to get the current rating of the StarRatingBar.
     * @return The rating of the StarRatingBar.
     */
    public final float getRating() {
        return this.rating;
    }

    protected void fillStars(float rating) {
        for (RatingStar ratingStar : this.stars) {
            int id = ratingStar.getId();
            // For 2.5 the ceiling is 3: stars 1 and 2 fill, star 3 is half filled, and stars 4 and
            // 5 are empty.
            double ceil = Math.ceil(rating);
            if (id > ceil) {
                ratingStar.setEmpty();
            } else if (id == ceil) {
                ratingStar.setPartial(rating);
            } else {
                ratingStar.setFull();
            }
        }
    }

    /**
     * Call this to set a listener to hear about rating changes.
     * @param onRatingChangeListener The listener to hear about rating changes.
     */
    public final void setOnRatingChangeListener(OnRatingChangeListener onRatingChangeListener) {
        this.listener = onRatingChangeListener;
    }

    /**
     * Call this to set the StarRatingBar's rating.
     * @param f The new rating.
     */
    public final void setRating(float f) {
        // Clamps into 0..numStars and does nothing if the value is unchanged. Otherwise the field
        // is set before the listener runs, so getRating inside the callback already returns the
        // new value, and the stars are refilled afterwards.
        if (f > this.numStars) {
            f = this.numStars;
        }

        if (f < 0.0f) {
            f = 0.0f;
        }

        if (this.rating != f) {
            this.rating = f;
            if (this.listener != null) {
                this.listener.onRatingChanged(this);
            }
            fillStars(f);
        }
    }

    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        // Always intercepts, so the stars never receive touches and all input runs through
        // onTouchEvent.
        return true;
    }

    public boolean onTouchEvent(MotionEvent motionEvent) {
        if (!this.enabled) {
            return false;
        }
        float x = motionEvent.getX();
        float y = motionEvent.getY();
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.touchDownX = x;
                this.touchDownY = y;
                // Keeps the rating from before this press, because the fall-through into
                // ACTION_MOVE below updates the rating immediately.
                this.ratingOnDown = this.rating;
            case MotionEvent.ACTION_MOVE:
                updateRatingFromX(x);
                break;
            case MotionEvent.ACTION_UP:
                // A tap must last at most 200 ms and move at most 5 px on each axis; anything
                // longer or farther leaves the drag result in place.
                if (motionEvent.getEventTime() - motionEvent.getDownTime() > 200.0f || Math.abs(this.touchDownX - motionEvent.getX()) > 5 || Math.abs(this.touchDownY - motionEvent.getY()) > 5) {
                    return false;
                }
                Iterator<RatingStar> it = this.stars.iterator();
                while (it.hasNext()) {
                    RatingStar star = it.next();
                    if (isInside(x, star)) {
                        // Tapping the star that was selected before the press clears it when
                        // clearable. With a rating of 3, a tap on star 3 gives 0, while a tap on
                        // star 4 keeps the 4 that the press already set.
                        setRating(this.ratingOnDown == star.getId() && this.clearable ? 0.0f : star.getId());
                        return true;
                    }
                }
                return true;
        }
        return true;
    }
}
