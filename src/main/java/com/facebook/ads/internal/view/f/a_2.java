/*
 * Hosts a video player inside a layout and turns the player's callbacks into events on its own
 * event bus. The constructor picks one of two player implementations by a context check, registers
 * itself as the player's callback, and adds a centered full-size child view built around the
 * player. State and position callbacks are reposted to handler n before publishing, while handler
 * m runs a repeating progress tick that flag p stops. Plugins collected in l are attached and
 * bound when a non-null URI is set and unbound by b(); s() detaches the callback and calls the
 * player's m().
 */
package com.facebook.ads.internal.view.f;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.facebook.ads.internal.s.a.o;
import com.facebook.ads.internal.view.events.d;
import com.facebook.ads.internal.view.events.h;
import com.facebook.ads.internal.view.events.j;
import com.facebook.ads.internal.view.f.b.l;
import com.facebook.ads.internal.view.events.n;
import com.facebook.ads.internal.view.events.p;
import com.facebook.ads.internal.view.events.r;
import com.facebook.ads.internal.view.events.s;
import com.facebook.ads.internal.view.events.t;
import com.facebook.ads.internal.view.events.v;
import com.facebook.ads.internal.view.events.x;
import com.facebook.ads.internal.view.events.y;
import com.facebook.ads.internal.view.overlay.g;

import java.util.ArrayList;
import java.util.List;

/**
 * Video view that wraps a player implementation and republishes its callbacks as events on eventBus.
 * State callbacks are reposted to handler n, and progress ticks run on handler m.
 */
public class a_2 extends RelativeLayout implements com.facebook.ads.internal.view.f.d.e {

    /**
     * Event objects are shared static instances, published again each time their state or action
     * occurs rather than created per call.
     */
    private static final l b = new l();
    private static final d c = new d();
    private static final r d_3 = new r();
    private static final h e = new h();
    private static final s f = new s();
    private static final j g = new j();
    private static final v h = new v();
    private static final y detachedEvent = new y();
    private static final x attachedEvent = new x();

    protected final com.facebook.ads.internal.view.f.d.c_2 a;
    private final List<com.facebook.ads.internal.view.f.a.b_2> l = new ArrayList<>();
    private final Handler m = new Handler();
    private final Handler n = new Handler();
    private final com.facebook.ads.internal.k.EventBus<com.facebook.ads.internal.k.d, com.facebook.ads.internal.k.c_2> eventBus =
            new com.facebook.ads.internal.k.EventBus<>();
    /**
     * When true the progress tick stops publishing and rescheduling; set by states h and g,
     * cleared by a(Uri) and, while the player is in state g, by c(int).
     */
    private boolean p;
    /**
     * Last value passed through a(boolean); u() reports it only while the player is in state e.
     */
    private boolean r = false;
    /**
     * Progress tick period in milliseconds, read again on every reschedule so b(int) takes effect
     * from the next tick.
     */
    private int s = 200;
    private final View.OnTouchListener t = new View.OnTouchListener() {
        @Override
        public final boolean onTouch(final View v, final MotionEvent event) {
            eventBus.a(new t(v, event));
            // Returning false leaves the touch unconsumed, so the event goes on the bus and normal
            // view touch handling still runs.
            return false;
        }
    };
    private d_2 k;
    /**
     * Set by b(boolean) and reported through m(); nothing in this class clears it.
     */
    private boolean q;

    public a_2(final Context context) {
        super(context);

        // The same context check chooses the implementation here and is returned by k().
        a = com.facebook.ads.internal.m.a_2.a(context) ?
                new com.facebook.ads.internal.view.f.d.a_2(context) : new com.facebook.ads.internal.view.f.d.b_2(context);
        // Only the d.a_2 implementation receives the extra u.a_2 value.
        if (com.facebook.ads.internal.m.a_2.a(getContext()) &&
                a instanceof com.facebook.ads.internal.view.f.d.a_2) {
            final com.facebook.ads.internal.view.f.d.a_2 nativePlayerImpl = (com.facebook.ads.internal.view.f.d.a_2) a;
            nativePlayerImpl.d(com.facebook.ads.internal.u.a_2.a(getContext()));
        }
        a.a(1.0F);
        // Registering this view as callback routes the player's state and position callbacks into
        // a(int) and a(int, int).
        a.a((com.facebook.ads.internal.view.f.d.e) this);

        // The d_2 child wraps the player and also receives the g overlay control views attached by
        // a(Uri).
        k = new d_2(getContext(), a);
        final LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        lp.addRule(CENTER_IN_PARENT);
        addView(k, lp);

        setOnTouchListener(t);
    }

    public final boolean u() {
        // True only in state e after a(true); state e after a(false), or any other state, gives
        // false.
        return t() && r;
    }

    public final boolean t() {
        return g() == com.facebook.ads.internal.view.f.d.d.e;
    }

    /**
     * Schedules a tick s milliseconds ahead that publishes an n event with the current position
     * and reposts itself; p is checked on each run, so setting p ends the loop on its next run,
     * while removeCallbacksAndMessages on m cancels it at once.
     */
    private void B() {
        m.postDelayed(
                new Runnable() {
                    @Override
                    public final void run() {
                        if (!p) {
                            eventBus.a(new n(d()));
                            m.postDelayed(this, s);
                        }
                    }
                }, s);
    }

    /**
     * Detaches a control view from the parent a(Uri) used: g overlays go back through k, all
     * others through o.b.
     */
    private void a(final com.facebook.ads.internal.view.f.a.c_2 controlView) {
        if (controlView instanceof g) {
            k.b(controlView);
        } else {
            o.b(controlView);
        }
    }

    public final com.facebook.ads.internal.k.EventBus<com.facebook.ads.internal.k.d, com.facebook.ads.internal.k.c_2> a() {
        return eventBus;
    }

    public final void a(final float volume) {
        a.a(volume);
        eventBus.a(h);
    }

    @Override
    public final void a(final int state) {
        // Position and the f() value are read on the calling thread before posting, so the g-state
        // event carries the values at callback time rather than when n runs the runnable.
        final int position = d();
        final int currentState = f();
        n.post(new Runnable() {
            @Override
            public final void run() {
                if (state == com.facebook.ads.internal.view.f.d.d.c) {
                    eventBus.a(b);
                } else if (state == com.facebook.ads.internal.view.f.d.d.h) {
                    p = true;
                    eventBus.a(c);
                }
                else if (state == com.facebook.ads.internal.view.f.d.d.g) {
                    p = true;
                    m.removeCallbacksAndMessages(null);
                    eventBus.a(new com.facebook.ads.internal.view.f.b.b_2(position, currentState));
                }
                else if (state == com.facebook.ads.internal.view.f.d.d.d) {
                    eventBus.a(g);
                    m.removeCallbacksAndMessages(null);
                    B();
                }

                else if (state == com.facebook.ads.internal.view.f.d.d.e) {
                    eventBus.a(e);
                    m.removeCallbacksAndMessages(null);
                } else if (state == com.facebook.ads.internal.view.f.d.d.a) {
                    eventBus.a(f);
                    m.removeCallbacksAndMessages(null);
                }
            }
        });
    }

    @Override
    public final void a(final int position, final int duration) {
        // The p event goes through n like state events, then B() starts ticking.
        n.post(new Runnable() {
            @Override
            public final void run() {
                eventBus.a(new p(position, duration));
            }
        });
        B();
    }

    /**
     * A null URI only unbinds plugins; otherwise each parentless control view is attached (g
     * overlays into k, others into this layout), every plugin is bound via a(this), and only then
     * is the URI given to the player. p is reset in both cases so ticks may publish again.
     */
    public void a(final Uri uri) {
        if (uri == null) {
            b();
        } else {
            for (final com.facebook.ads.internal.view.f.a.b_2 plugin : l) {
                if (plugin instanceof com.facebook.ads.internal.view.f.a.c_2) {
                    final com.facebook.ads.internal.view.f.a.c_2 controlView = (com.facebook.ads.internal.view.f.a.c_2) plugin;
                    // Views that already have a parent are skipped, so setting a new URI does not
                    // add a view twice.
                    if (controlView.getParent() == null) {
                        if (controlView instanceof g) {
                            k.a(controlView);
                        } else {
                            addView(controlView);
                        }
                    }
                }
                plugin.a(this);
            }
            a.a(uri);
        }
        p = false;
    }

    public final void a(final View view) {
        a.a(view);
    }

    /**
     * Plugins are only stored here; they are attached and bound on the next non-null a(Uri).
     */
    public final void a(final com.facebook.ads.internal.view.f.a.b_2 controlView) {
        l.add(controlView);
    }

    public final void a(final String uri) {
        a((uri != null) ? Uri.parse(uri) : null);
    }

    public final void a(final boolean playWhenReady) {
        // While the player is in state e the call is ignored and r keeps its old value.
        if (t()) return;
        a.a(playWhenReady);
        this.r = playWhenReady;
    }

    /**
     * Plugins stay in l after unbinding, so a later a(Uri) attaches and binds them again.
     */
    public final void b() {
        for (final com.facebook.ads.internal.view.f.a.b_2 plugin : l) {
            if (plugin instanceof com.facebook.ads.internal.view.f.a.c_2) {
                a((com.facebook.ads.internal.view.f.a.c_2) plugin);
            }
            plugin.b(this);
        }
    }

    public final void b(final int progressInterval) {
        this.s = progressInterval;
    }

    public void b(final String sourceUrl) {
        a.a(sourceUrl);
    }

    public final void b(final boolean triggerCallback) {
        q = true;
        a.b(triggerCallback);
    }

    public final void c() {
        // The r event is queued on n rather than published directly, the same path state events
        // take.
        n.post(new Runnable() {
            @Override
            public final void run() {
                a().a(d_3);
            }
        });
        a.b();
    }

    public final void c(final int time) {
        // Seeking while the player is in state g after p was set clears p, so a later tick loop is
        // not halted at once.
        if (p && a.f() == com.facebook.ads.internal.view.f.d.d.g) {
            p = false;
        }
        a.a(time);
    }

    @Override
    public final int d() {
        return a.a();
    }

    public final void d(final int time) {
        // Pending ticks are cancelled before the player's b(time); p is left as is.
        m.removeCallbacksAndMessages(null);
        a.b(time);
    }

    @Override
    public final long e() {
        return a.d();
    }

    public final int f() {
        return a.e();
    }

    public final int g() {
        return a.f();
    }

    @Override
    public final int h() {
        return a.g();
    }

    public final int i() {
        return s;
    }

    public final void j() {
        a.c();
    }

    @Override
    public final boolean k() {
        // Repeats the constructor's context check rather than inspecting a.
        return com.facebook.ads.internal.m.a_2.a(getContext());
    }

    @Override
    public final float l() {
        return a.l();
    }

    @Override
    public final boolean m() {
        return q;
    }

    public final boolean n() {
        return a.h();
    }

    public final View o() {
        return k;
    }

    @Override
    protected void onAttachedToWindow() {
        // Attach and detach events are published before the superclass handling runs.
        eventBus.a(attachedEvent);
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        eventBus.a(detachedEvent);
        super.onDetachedFromWindow();
    }

    public final int p() {
        return a.j();
    }

    public final int q() {
        return a.i();
    }

    /**
     * Exposes the state-event handler so other classes can queue work, such as unregistering
     * listeners, in order with pending events.
     */
    protected final Handler r() {
        return n;
    }

    public final void s() {
        // The callback is cleared before a.m() runs.
        a.a((com.facebook.ads.internal.view.f.d.e) null);
        a.m();
    }

    @Override
    public void setLayoutParams(final ViewGroup.LayoutParams layoutParams) {
        super.setLayoutParams(layoutParams);
    }

}
