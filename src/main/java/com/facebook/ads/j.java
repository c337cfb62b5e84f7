/*
 * Native media view that hands its attach, detach, visibility and focus events to a c_2 controller
 * created with it. Binding an ad passes the ad's c() to the controller along with an a_2 callback.
 * b() makes the view swallow every touch before calling c.b().
 */
package com.facebook.ads;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import java.lang.ref.WeakReference;

public final class j extends o {

  private com.facebook.ads.internal.o.c_2 c;

  public j(final Context context) {
    super(context);
    c = new com.facebook.ads.internal.o.c_2(context, this);
    b.a(0.0F);
  }

  @Override
  protected final void a() {
    super.a();
    c.a();
  }

  @Override
  protected final void a(final p nativeAd) {
    super.a(nativeAd);
    // The callback holds c() weakly, so it does not keep that object alive.
    c.a(nativeAd.c(), new a_2(nativeAd.c()));
  }

  @Override
  public final void b() {
    super.b();

    // consume all touches on this view
    setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(final View v, final MotionEvent event) {
        return true;
      }
    });

    c.b();
  }

  @Override
  protected final void onAttachedToWindow() {
    super.onAttachedToWindow();
    c.c();
  }

  @Override
  protected final void onDetachedFromWindow() {
    // The controller is told before the superclass detaches, the reverse of the attach order.
    c.d();
    super.onDetachedFromWindow();
  }

  @Override
  protected final void onVisibilityChanged(final View changedView, final int visibility) {
    super.onVisibilityChanged(changedView, visibility);
    c.e();
  }

  @Override
  public final void onWindowFocusChanged(final boolean hasWindowFocus) {
    super.onWindowFocusChanged(hasWindowFocus);
    c.f();
  }

  /**
   * Passes load results on to a weakly referenced target.
   */
  static final class a_2 implements com.facebook.ads.internal.o.c_2.a_2 {

    private WeakReference<com.facebook.ads.internal.o.e> a;

    public a_2(com.facebook.ads.internal.o.e nativeAd) {
      this.a = new WeakReference<>(nativeAd);
    }

    /**
     * Results that arrive after the target is collected are dropped; this passes false where d's
     * a(t) path passes true.
     */
    public void a(final boolean fromCache) {
      if (a.get() != null) {
        a.get().a(fromCache, false);
      }
    }

  }

}
