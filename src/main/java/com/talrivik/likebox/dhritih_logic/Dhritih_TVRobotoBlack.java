/*
 * TextView that applies Roboto Black from assets/fonts/Roboto-Black.ttf in all three constructors,
 * so the font applies whether the view is built in code or inflated from XML.
 */
package com.talrivik.likebox.dhritih_logic;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class Dhritih_TVRobotoBlack extends TextView {
    public Dhritih_TVRobotoBlack(Context context)
    {
        super(context);
        applyRobotoBlack();
    }

    public Dhritih_TVRobotoBlack(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        applyRobotoBlack();
    }

    public Dhritih_TVRobotoBlack(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        applyRobotoBlack();
    }

    /**
     * A new Typeface is loaded from assets for each view instance, and a missing asset throws
     * during construction.
     */
    private void applyRobotoBlack()
    {
        setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto-Black.ttf"));
    }
}
