/*
 * Connects c_2's handlers to an a_2 player: each listener field subscribes to one event type on
 * the player's bus and calls one inherited method, some after filtering against field a. The
 * constructors register the listeners and a() unregisters them through the player's handler n, so
 * removal is queued behind pending state events. Field a holds the player's f() value captured by
 * listener l, and tick and g-state events are compared with it before being forwarded.
 */
package com.facebook.ads.internal.view.f;

import android.content.Context;
import android.os.Bundle;

import com.facebook.ads.internal.k.d;
import com.facebook.ads.internal.view.events.h;
import com.facebook.ads.internal.view.events.j;
import com.facebook.ads.internal.view.f.b.m;
import com.facebook.ads.internal.view.events.n;
import com.facebook.ads.internal.view.events.p;
import com.facebook.ads.internal.view.events.r;
import com.facebook.ads.internal.view.events.s;
import com.facebook.ads.internal.view.events.w;
import com.facebook.ads.internal.view.events.x;
import com.facebook.ads.internal.view.events.y;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Registers listeners on the player's event bus that forward its events to this view.
 */
public class b_2 extends c_2 {

    private final a_2 m;
    /**
     * Last f() value captured by listener l; while it is 0 the tick and g-state filters always
     * forward.
     */
    public int a;

    public b_2(final Context context, final com.facebook.ads.internal.n.c_2 adconfigdata, final a_2 player,
               final String videoUrl) {
        this(context, adconfigdata, player, new ArrayList<com.facebook.ads.internal.c.b_2>(), videoUrl);
    }

    public b_2(final Context context, final com.facebook.ads.internal.n.c_2 adconfigdata, final a_2 player,
               final String videoUrl, final Bundle argumentBundle) {
        this(context, adconfigdata, player, new ArrayList<com.facebook.ads.internal.c.b_2>(), videoUrl, argumentBundle, null);
    }

    public b_2(final Context context, final com.facebook.ads.internal.n.c_2 adconfigdata, final a_2 player,
               final String videoUrl, final Map<String, String> videoLogMap) {
        this(context, adconfigdata, player, new ArrayList<com.facebook.ads.internal.c.b_2>(), videoUrl, null, videoLogMap);
    }

    public b_2(final Context context, final com.facebook.ads.internal.n.c_2 adconfigdata, final a_2 player,
               final List<com.facebook.ads.internal.c.b_2> plugins, final String videoUrl) {
        super(context, adconfigdata, player, plugins, videoUrl);
        // Listener fields are initialized after super(...) returns and before this body runs, so
        // they are non-null when registered.
        n = false;
        m = player;
        // Registers all eleven listeners, including l, which keeps a updated.
        m.a().a(b, f, c, e, d
                , g, h, i, j
                , l, k);
    }

    public b_2(final Context context, final com.facebook.ads.internal.n.c_2 adconfigdata, final a_2 player,
               final List<com.facebook.ads.internal.c.b_2> plugins, final String videoUrl, final Bundle argumentBundle,
               final Map<String, String> videoLogMap) {
        super(context, adconfigdata, player, plugins, videoUrl, argumentBundle, videoLogMap);
        n = false;
        m = player;
        // Registers ten listeners; l is left out, so a stays 0 for views built this way.
        m.a().a(b, f, c, e, d
                , g, h, i, j, k);
    }

    /**
     * Unregistering is posted to the player's handler n so it runs after state events already
     * queued there; it removes all eleven listeners, l included even when it was never added.
     */
    public final void a() {
        m.r().post(new Runnable() {
            @Override
            public final void run() {
                m.a().b(b, f, c, e, d,
                        g, h, i, j,
                        l, k);
            }
        });
    }

    /**
     * Stores the player's current f() value into a whenever its event arrives.
     */
    private final m l = new m() {
        @Override
        public final void a(final com.facebook.ads.internal.k.c_2 paramEvent) {
            b_2.this.a = b_2.this.m.f();
        }
    };

    /**
     * The first j event, published for player state d, only sets n; every later one calls g().
     */
    private final d<j> e = new d() {
        @Override
        public final Class<j> a() {
            return j.class;
        }

        @Override
        public final void a(final com.facebook.ads.internal.k.c_2 paramEvent) {
            assert b_2.this != null;
            if (b_2.this != null) {
                if (!b_2.this.n) {
                    b_2.this.n = true;
                    return;
                }
                b_2.this.g();
            }
        }
    };

    /**
     * h events, published for player state e, call f().
     */
    private final d<h> d = new d() {
        @Override
        public final Class<h> a() {
            return h.class;
        }

        @Override
        public final void a(final com.facebook.ads.internal.k.c_2 paramEvent) {
            assert b_2.this != null;
            if (b_2.this != null) {
                b_2.this.f();
            }
        }
    };

    /**
     * r events, published by the player's c(), call e().
     */
    private final d<r> c = new d() {
        @Override
        public final Class<r> a() {
            return r.class;
        }

        @Override
        public final void a(final com.facebook.ads.internal.k.c_2 paramEvent) {
            assert b_2.this != null;
            if (b_2.this != null) {
                b_2.this.e();
            }
        }
    };

    /**
     * Drops a tick only when a is set, the tick equals f(), and f() is above a; e.g. a=1000,
     * f()=3000: tick 3000 is dropped, while tick 2500, or any tick with a=0, goes to a(int).
     */
    private final d<n> f = new d() {
        @Override
        public final Class<n> a() {
            return n.class;
        }

        @Override
        public final void a(final com.facebook.ads.internal.k.c_2 paramEvent) {
            int value = ((n) paramEvent).a();
            if (b_2.this.a > 0 && value == b_2.this.m.f() && b_2.this.m.f() > b_2.this.a) {
                return;
            }
            b_2.this.a(value);
        }
    };

    /**
     * Handles the g-state event, whose two values are d() and f() at callback time; it is ignored
     * only when a is set and both values are equal and above a.
     */
    private final d<com.facebook.ads.internal.view.f.b.b_2> g = new d() {
        @Override
        public final Class<com.facebook.ads.internal.view.f.b.b_2> a() {
            return com.facebook.ads.internal.view.f.b.b_2.class;
        }

        @Override
        public final void a(final com.facebook.ads.internal.k.c_2 paramEvent) {
            com.facebook.ads.internal.view.f.b.b_2 event = (com.facebook.ads.internal.view.f.b.b_2) paramEvent;
            int position = event.a();
            int currentPosition = event.b();
            if (b_2.this.a <= 0 || position != currentPosition || currentPosition <= b_2.this.a) {
                // Picks the value for b(int): position 2000 with currentPosition 2600 gives
                // b(2000) since it is at least 500 ahead, while 2300 gives b(2300).
                if (currentPosition >= 500 + position) {
                    b_2.this.b(position);
                } else if (currentPosition == 0) {
                    // a zero value falls back to the last stored position
                    b_2.this.b(b_2.this.a);
                } else {
                    b_2.this.b(currentPosition);
                }
            }
        }
    };

    /**
     * Forwards position and duration from the player's a(int, int) callback unchanged.
     */
    private final d<p> h = new d() {
        @Override
        public final Class<p> a() {
            return p.class;
        }

        @Override
        public final void a(final com.facebook.ads.internal.k.c_2 paramEvent) {
            p positionEvent = (p) paramEvent;
            b_2.this.a(positionEvent.a(), positionEvent.b());
        }
    };

    /**
     * Player attach calls b(); the following listener maps detach to c().
     */
    private final d<x> i = new d() {
        @Override
        public final Class<x> a() {
            return x.class;
        }

        @Override
        public final void a(final com.facebook.ads.internal.k.c_2 paramEvent) {
            b_2.this.b();
        }
    };

    private final d<y> j = new d() {
        @Override
        public final Class<y> a() {
            return y.class;
        }

        @Override
        public final void a(final com.facebook.ads.internal.k.c_2 paramEvent) {
            b_2.this.c();
        }
    };

    /**
     * The s event, published for player state a, carries no values, so i() is passed as both
     * arguments.
     */
    private final d<s> k = new d() {
        @Override
        public final Class<s> a() {
            return s.class;
        }

        @Override
        public final void a(final com.facebook.ads.internal.k.c_2 paramEvent) {
            b_2.this.a(b_2.this.i(), b_2.this.i());
        }
    };

    private final w b = new w() {
        @Override
        public final void a(final com.facebook.ads.internal.k.c_2 paramEvent) {
            assert b_2.this != null;
            if (b_2.this != null) {
                b_2.this.d();
            }
        }
    };

    /**
     * Starts false and is set by the first j event; both main constructors also set it to false
     * explicitly.
     */
    private boolean n;

}
