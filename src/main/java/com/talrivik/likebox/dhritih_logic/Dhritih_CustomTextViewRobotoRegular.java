package com.talrivik.likebox.dhritih_logic;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class Dhritih_CustomTextViewRobotoRegular extends TextView {
    public Dhritih_CustomTextViewRobotoRegular(Context context) {
        super(context);
        loadFont();
    }

    public Dhritih_CustomTextViewRobotoRegular(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadFont();
    }

    public Dhritih_CustomTextViewRobotoRegular(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        loadFont();
    }

    private void loadFont() {
        Typeface customFont = Typeface.createFromAsset(this.getContext().getAssets(), "fonts/Roboto-Regular.ttf");
        this.setTypeface(customFont);
    }
}
