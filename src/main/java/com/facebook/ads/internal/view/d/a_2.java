/*
 * Builds a static card entirely in its constructor from model k. It loads the image from d.a().b()
 * into a square view, adds a centered h panel with two strings from d.b(), and adds a rounded
 * button labeled from d.e().i().c(). The three are stacked in a centered vertical LinearLayout,
 * which is added full-size over a fixed background color.
 */
package com.facebook.ads.internal.view.d;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.internal.b.a.k;
import com.facebook.ads.internal.s.a.o;
import com.facebook.ads.internal.view.media.ImageLoadTask;
import com.facebook.ads.internal.view.component.e;
import com.facebook.ads.internal.view.component.h;

public final class a_2 extends RelativeLayout {

    private final k d;

    /**
     * a is the width and height of the image view, and b is the margin and padding unit, both
     * scaled by o.b. b / 2 uses integer division, so a b of 25 gives 12.
     */
    private final static int a = (int) (72f * o.b);
    private final static int b = (int) (16f * o.b);
    /**
     * This LayoutParams object is shared by every instance's addView call. Changing it would
     * affect them all.
     */
    private final static RelativeLayout.LayoutParams c =
            new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

    public a_2(final Context context, final k model) {
        super(context);
        this.d = model;

        // Create a vertical list of image, panel and button.
        final LinearLayout cardPanel = new LinearLayout(getContext());
        cardPanel.setGravity(Gravity.CENTER);
        cardPanel.setOrientation(LinearLayout.VERTICAL);

        // Add the ad image view.
        final e imageView = new e(getContext());
        o.a(imageView, Color.TRANSPARENT);
        imageView.a(50);
        // The load starts immediately with no callback, so this view does not see whether the
        // image failed to load.
        new ImageLoadTask(imageView).resetSize().load(d.a().b());
        final LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(a, a);

        final h panelView = new h(getContext(), d.d().a(), true, false, true);
        final String call = d.b().a();
        final String text = d.b().b();
        // The two strings from d.b() are passed in order, first a() and then b().
        panelView.a(call, text, false, true);
        panelView.a(Gravity.CENTER);
        final LinearLayout.LayoutParams panelParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Only vertical margins are set, which separates the panel from the image above and the
        // button below.
        panelParams.setMargins(0, b, 0, b);

        // Add the final button.
        final TextView buttonView = new TextView(getContext());
        buttonView.setTextColor(Color.WHITE);
        o.a(buttonView, false, 16);
        buttonView.setText(d.e().i().c());
        // The horizontal padding is b and the vertical padding is half of b.
        buttonView.setPadding(b, b / 2, b, b / 2);
        final LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        buttonParams.setMargins(0, b / 2, 0, 0);

        final GradientDrawable background = new GradientDrawable();
        // A radius of 100 fully rounds the ends of any button no taller than 200 pixels.
        background.setCornerRadius(100);
        background.setColor(0x1bffffff);
        o.a(buttonView, background);

        cardPanel.addView(imageView, imageParams);
        cardPanel.addView(panelView, panelParams);
        cardPanel.addView(buttonView, buttonParams);

        o.a(this, -14473425);
        // The panel fills this layout, and its CENTER gravity centers the stack both ways.
        addView(cardPanel, c);
    }
}
