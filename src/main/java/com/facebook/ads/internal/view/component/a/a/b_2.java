/*
 * Abstract base for an ad card with two slots, an image layout f and a g view, both wrapped in the
 * RelativeLayout h. Subclasses arrange h and the other views in the a(Context) hook, which the
 * constructor calls. a(String) shows the image and starts loading it, while b(String) shows g and
 * registers five event listeners on it. The flag k selects the ready condition for listener q:
 * with k true, q fires once the m event has set p; with k false, it fires on a successful image
 * load. While k is true, r and j() keep a float in the controller l in step with g. onDraw paints
 * a faint rounded shadow and clips the content to a smaller rounded rectangle.
 */
package com.facebook.ads.internal.view.component.a.a;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.facebook.ads.internal.s.a.o;
import com.facebook.ads.internal.view.f.b.i;
import com.facebook.ads.internal.view.f.b.k;
import com.facebook.ads.internal.view.f.b.m;
import com.facebook.ads.internal.view.events.w;
import com.facebook.ads.internal.view.media.AdImageLayout;

import java.lang.ref.WeakReference;
import java.util.Map;

public abstract class b_2 extends com.facebook.ads.internal.view.component.a.b_2 {

    /**
     * Mode flag set by a(boolean); it gates the ready condition and every g operation in a(Map),
     * g(), h(), i() and j().
     */
    private boolean k;
    private boolean imageLoaded;
    /**
     * Set by listener v and never cleared.
     */
    private boolean p;

    private final Paint j;
    private final Path m = new Path();
    private final RectF n = new RectF();

    /**
     * Scaled by o.b: d is the clip corner radius, e is the shadow corner radius and c is the inset
     * between them.
     */
    private final static int d = (int) (4f * o.b);
    private final static int e = (int) (6f * o.b);
    private final static int c = (int) (1f * o.b);

    private a_2 q;
    private com.facebook.ads.internal.view.c.a.a_2 l;
    private final String i;

    private AdImageLayout f;
    private com.facebook.ads.internal.view.c.a.e g;
    private RelativeLayout h;

    b_2(com.facebook.ads.internal.view.component.a.d context, com.facebook.ads.internal.b.a.d data, boolean animated,
            String adId, com.facebook.ads.internal.view.c.a.a_2 controller) {
        super(context, data, animated);

        this.l = controller;
        this.i = adId;

        setGravity(Gravity.CENTER);
        // The left, right and bottom padding equals the clip inset c used in onDraw, so the padded
        // content matches the clipped area.
        setPadding(c, 0, c, c);
        o.a(this, Color.TRANSPARENT);

        f = new AdImageLayout(getContext());
        a(f);

        // The children are built and nested in h before a(getContext()) runs, so the subclass hook
        // can already use e() and d().
        g = new com.facebook.ads.internal.view.c.a.e(getContext(), l());
        a(g);

        h = new RelativeLayout(getContext());
        a(h);

        h.addView(f);
        h.addView(g);

        a(getContext());

        j = new Paint();
        j.setColor(Color.BLACK);
        j.setStyle(Paint.Style.FILL);
        j.setAlpha(16);
        j.setAntiAlias(true);

        // Before API 18, Canvas.clipPath is not supported on hardware-accelerated canvases, so a
        // software layer is needed for the clip in onDraw.
        if (Build.VERSION.SDK_INT < 18) {
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }
    }

    private static void a(final View view) {
        final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        o.a(view);
    }

    protected abstract void a(Context context);

    // Image load callback; holds the view only weakly.
    public static class b_3 implements com.facebook.ads.internal.o.c_2.a_2 {

        private WeakReference<b_2> a;

        private b_3(b_2 view) {
            this.a = new WeakReference<>(view);
        }

        /**
         * Any type other than 1 gets an a_2, which passes animated true; type 1 gets a c_2, which
         * passes false.
         */
        public static b_2 a(com.facebook.ads.internal.view.component.a.d context, int type,
                            com.facebook.ads.internal.b.a.d data, String uniqueId,
                            com.facebook.ads.internal.view.c.a.a_2 controller) {
            if (type == 1) {
                return new com.facebook.ads.internal.view.component.a.a.c_2(context, data, uniqueId, controller);
            }
            return new com.facebook.ads.internal.view.component.a.a.a_2(context, data, uniqueId, controller);
        }

        @Override
        public final void a(final boolean loaded) {
            final b_2 view = a.get();
            if (view != null) {
                view.imageLoaded = loaded;
                if (view.q != null && (view.k && view.p || !view.k && view.imageLoaded)) {
                    view.q.a();
                }
            }
        }
    }

    public final void a(final a_2 listener) {
        this.q = listener;
    }

    public final void a(final String url) {
        f.setVisibility(VISIBLE);
        g.setVisibility(GONE);
        // Each call attaches a new callback that holds this view weakly.
        new com.facebook.ads.internal.view.media.ImageLoadTask(f).resetSize().setCallback(new b_3(this)).load(url);
    }

    public final void a(final String html, final String baseUrl) {
        m().a(html, baseUrl, true, false);
    }

    public final void a(final String html, final String baseUrl, final Map<String, String> map) {
        n().a(html, baseUrl, i, map);
    }

    /**
     * g.d() runs in both modes; the call that passes the ad id and map runs only when k is true.
     */
    public final void a(final Map<String, String> map) {
        g.d();
        if (k) {
            g.a(l(), i, map);
        }
    }

    /**
     * Listener v and the image callback read k when they run, not when they are registered.
     */
    public final void a(final boolean active) {
        this.k = active;
    }

    @Override
    public final boolean a() {
        return false;
    }

    public final void b(final String progress) {
        f.setVisibility(GONE);
        g.setVisibility(VISIBLE);
        // Each call registers all five listeners on g again.
        g.a(progress);
        g.a(r);
        g.a(s);
        g.a(t);
        g.a(u);
        g.a(v);
    }

    public final void c(final String string) {
        g.b(string);
    }

    private final w r = new w() {
        @Override
        public final void a(final com.facebook.ads.internal.k.c_2 event) {
            // Copies g's current b() value into l.a(); j() performs the reverse copy.
            b_2.this.l.a().a(b_2.this.d().b());
        }
    };

    private final com.facebook.ads.internal.view.f.b.c_2 s = new com.facebook.ads.internal.view.f.b.c_2() {
        @Override
        public final void a(final com.facebook.ads.internal.k.c_2 event) {
            // The tag under this key must hold an Integer, or the cast fails.
            b_2.this.l.b().a((Integer) b_2.this.getTag(-1593835536));
        }
    };

    private final k t = new k() {
        @Override
        public final void a(final com.facebook.ads.internal.k.c_2 event) {
            b_2.this.l.c().a(b_2.this);
        }
    };

    private final i u = new i() {
        @Override
        public final void a(final com.facebook.ads.internal.k.c_2 event) {
            b_2.this.l.c().a();
        }
    };

    // Marks the content as seen and notifies the listener when the current mode's condition holds.
    private final m v = new m() {
        @Override
        public final void a(final com.facebook.ads.internal.k.c_2 event) {
            // Because p is set before the check, in mode k the condition reduces to q being
            // non-null.
            b_2.this.p = true;
            if (b_2.this.q != null
                    && (b_2.this.k && b_2.this.p || !b_2.this.k && b_2.this.imageLoaded)) {
                b_2.this.q.a();
            }
        }
    };

    @Override
    protected boolean c() {
        return false;
    }

    protected final com.facebook.ads.internal.view.c.a.e d() {
        return g;
    }

    protected final RelativeLayout e() {
        return h;
    }

    public final boolean f() {
        return k;
    }

    /**
     * True only in mode k and when g.c() also holds.
     */
    public final boolean g() {
        return k && g.c();
    }

    public final void h() {
        if (k) {
            // Syncs g's value from the controller through j() before calling g.a with the
            // constant.
            j();
            g.a(com.facebook.ads.internal.view.f.a.a_2.c);
        }
    }

    public final void i() {
        if (k) {
            g.a();
        }
    }

    public final void j() {
        final float position = l.a().a();
        // The float is compared exactly, and g is only updated when the two values differ.
        if (k && position != g.b()) {
            g.a(position);
        }
    }

    // Draws a translucent shadow, then clips the content to rounded corners.
    @Override
    protected void onDraw(final Canvas canvas) {
        // The path is reset for each shape and reused to avoid allocating during onDraw.
        m.reset();
        n.set(0, 0, getWidth(), getHeight());
        m.addRoundRect(n, e, e, Path.Direction.CW);
        // The paint is black at alpha 16 of 255. For a 100 by 50 view with o.b of 1, the shadow
        // fills 0,0 to 100,50 with radius 6.
        canvas.drawPath(m, j);

        n.set(c, 0, getWidth() - c, getHeight() - c);
        m.reset();
        m.addRoundRect(n, d, d, Path.Direction.CW);
        // The clip covers 1,0 to 99,49 with radius 4, so a one-unit rim of shadow shows on the
        // left, right and bottom edges.
        canvas.clipPath(m);

        // The superclass draws after the clip, so its content stays inside the rounded area.
        super.onDraw(canvas);
    }

    public interface e {

        float a();

        void a(float progress);
    }

    /**
     * Notified through a() by the image callback or by listener v when the ready condition of the
     * current mode holds.
     */
    public interface a_2 {

        void a();
    }

    public interface d {

        void a();

        void a(View view);
    }

    public interface c_2 {

        void a(int index);
    }
}
