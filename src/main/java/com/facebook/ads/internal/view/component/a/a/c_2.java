/*
 * Card layout that passes false as the base class's animated argument. It stacks the m() header
 * above the n() view inside a white vertical LinearLayout, which is placed below the e()
 * container. Unlike a_2, nothing overlays the container, and k() returns false.
 */
package com.facebook.ads.internal.view.component.a.a;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.facebook.ads.internal.s.a.o;
import com.facebook.ads.internal.view.component.h;

public final class c_2 extends b_2 {

    /**
     * Both values are scaled by o.b and truncated: c is the gap below the header, and d is the
     * padding around the white panel.
     */
    private final static int c = (int) (20f * o.b);
    private final static int d = (int) (16f * o.b);

    c_2(final com.facebook.ads.internal.view.component.a.d context, final com.facebook.ads.internal.b.a.d data,
            final String uniqueId, final com.facebook.ads.internal.view.c.a.a_2 controller) {
        super(context, data, false, uniqueId, controller);
    }

    @Override
    protected final void a(final Context context) {
        final h header = m();
        header.a(3);
        final RelativeLayout.LayoutParams headerParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        header.setLayoutParams(headerParams);
        // Only bottom padding is set, which separates the header from n() beneath it.
        header.setPadding(0, 0, 0, c);

        final RelativeLayout.LayoutParams webViewParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        n().setLayoutParams(webViewParams);

        // This runs inside the base constructor, so only the context argument and the static
        // fields are safe to use here.
        final LinearLayout layout = new LinearLayout(context);
        o.a(layout, new ColorDrawable(Color.WHITE));
        final RelativeLayout.LayoutParams bodyParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        bodyParams.addRule(RelativeLayout.BELOW, e().getId());
        layout.setLayoutParams(bodyParams);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(d, d, d, d);
        // The order in which views are added sets the top-to-bottom order inside the vertical
        // panel.
        layout.addView(header);
        layout.addView(n());

        // The container is added first because the panel's BELOW rule refers to its id.
        addView(e());
        addView(layout);
    }

    @Override
    protected final boolean k() {
        return false;
    }
}
