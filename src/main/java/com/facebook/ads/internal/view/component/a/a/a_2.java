/*
 * Lays out a card whose header view from m() overlays the bottom of the e() container, with a
 * gradient behind it, and whose n() view sits below that container. The base constructor calls
 * a(Context) before this class's constructor body runs, so the layout uses only the static field
 * c. Construction passes true as the base class's animated argument, and b() and c() both return
 * false.
 */
package com.facebook.ads.internal.view.component.a.a;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.facebook.ads.internal.s.a.o;
import com.facebook.ads.internal.view.component.h;

public final class a_2 extends b_2 {

    /**
     * Twelve units scaled by o.b, truncated by the int cast; with o.b of 1.5 this gives 18.
     */
    private static final int c = (int) (12f * o.b);

    a_2(final com.facebook.ads.internal.view.component.a.d context, final com.facebook.ads.internal.b.a.d data,
            final String uniqueId, final com.facebook.ads.internal.view.c.a.a_2 controller) {
        super(context, data, true, uniqueId, controller);
    }

    @Override
    protected final boolean b() {
        return false;
    }

    @Override
    protected final void a(final Context context) {
        final h header = m();
        header.a(3);

        final RelativeLayout.LayoutParams headerParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // ALIGN_BOTTOM pins the header's bottom edge to the container's bottom edge, so the header
        // covers the lower part of the container rather than sitting below it.
        headerParams.addRule(RelativeLayout.ALIGN_BOTTOM, e().getId());
        header.setLayoutParams(headerParams);
        header.setPadding(c, c, c, c);

        final GradientDrawable background = new GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM, new int[] {Color.TRANSPARENT, -15658735});
        background.setCornerRadius(0);
        o.a(header, background);

        final RelativeLayout.LayoutParams bodyParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        bodyParams.addRule(RelativeLayout.BELOW, e().getId());
        n().setLayoutParams(bodyParams);

        // Children are added in this order so that the header draws over the container.
        addView(e());
        addView(header);
        addView(n());
    }

    @Override
    protected final boolean c() {
        return false;
    }
}
