/*
 * TextView that applies Roboto Medium from assets/fonts/Roboto-Medium.ttf in all three
 * constructors, so the font applies whether the view is built in code or inflated from XML.
 */
package com.talrivik.likebox.dhritih_logic;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class Dhritih_TVRobotoMedium extends TextView {
    public Dhritih_TVRobotoMedium(Context context)
    {
        super(context);
        applyRobotoMedium();
    }

    public Dhritih_TVRobotoMedium(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        applyRobotoMedium();
    }

    public Dhritih_TVRobotoMedium(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        applyRobotoMedium();
    }

    /**
     * A new Typeface is loaded from assets for each view instance, and a missing asset makes
     * construction throw.
     */
    private void applyRobotoMedium()
    {
        setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto-Medium.ttf"));
    }
}
