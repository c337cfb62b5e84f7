/*
 * A 72dp round play/pause toggle: onDraw paints a disc, and an m button of about 24dp sits centred
 * on top. Pause and reset events switch m to its triangle (a(true)), and play events to its bars
 * (a(false)). b() registers those listeners and makes the whole layout the tap target, turning
 * taps into controller calls based on a().g(). c() removes the click handler and the listeners
 * before the superclass teardown.
 */
package com.facebook.ads.internal.view.f.c;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

public final class l extends com.facebook.ads.internal.view.f.a.c_2 {
    
    private final Paint backgroundPaint;
    private final m button;
    
    private final com.facebook.ads.internal.view.f.b.c_2 resetListener;
    private final com.facebook.ads.internal.view.f.b.k playListener;
    private final com.facebook.ads.internal.view.f.b.i pauseListener;

    public l(Context context) {
        this(context, false);
    }

    /**
     * invertedColors picks a translucent black disc and a white icon; otherwise the disc is white
     * at alpha 204 (about 80 percent) and m uses grey.
     */
    public l(Context context, boolean invertedColors) {
        super(context);
    
        pauseListener = new com.facebook.ads.internal.view.f.b.i() {
            public final void a(com.facebook.ads.internal.k.c_2 e) {
                button.a(true);
            }
        };
        playListener = new com.facebook.ads.internal.view.f.b.k() {
            public final void a(com.facebook.ads.internal.k.c_2 e) {
                button.a(false);
            }
        };
        resetListener = new com.facebook.ads.internal.view.f.b.c_2() {
            public final void a(com.facebook.ads.internal.k.c_2 e) {
                button.a(true);
            }
        };
        button = new m(context, invertedColors);
    
        final DisplayMetrics metrics = getResources().getDisplayMetrics();
        
        final RelativeLayout.LayoutParams layoutParams =
    		new RelativeLayout.LayoutParams((int)(23.76 * metrics.density), (int)(23.76 * metrics.density));
    	layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
    	
        button.setLayoutParams(layoutParams);
        // Starts on the triangle, matching the state set on pause or reset.
        button.a(true);
        
        backgroundPaint = new Paint();
        backgroundPaint.setStyle(Paint.Style.FILL);
        if (invertedColors) {
            backgroundPaint.setColor(0x99000000);
        } else {
            backgroundPaint.setColor(Color.WHITE);
            backgroundPaint.setAlpha(204);
        }
        com.facebook.ads.internal.s.a.o.a(this, Color.TRANSPARENT);
        
        addView(button);
        
        // Fixes this layout at 72dp square, so onDraw's square covers the whole view unless
        // padding is added.
        setGravity(Gravity.CENTER);
        final RelativeLayout.LayoutParams layoutParams2 =
    		new RelativeLayout.LayoutParams((int)(72.0 * metrics.density), (int)(72.0 * metrics.density));
    	layoutParams2.addRule(RelativeLayout.CENTER_IN_PARENT);
    	setLayoutParams(layoutParams2);
    	
    }
		
    protected final void b() {
    	super.b();
    	
        if (a() != null) {
            a().a().a(pauseListener, playListener, resetListener);
        }
        
        final l toggle = this;      
        final OnClickListener clickListener = new OnClickListener() {
            public final void onClick(View v) {
            	if (toggle.a() == null) {
            		return;
            	}
            	
                // For the four states listed first it calls c(a_2.b), and for d.d.d it calls
                // a(true); any other state leaves the tap ignored.
                final int state = toggle.a().g();
                if (state == com.facebook.ads.internal.view.f.d.d.c
                        || state == com.facebook.ads.internal.view.f.d.d.a
                        || state == com.facebook.ads.internal.view.f.d.d.e
                        || state == com.facebook.ads.internal.view.f.d.d.g) {
                    toggle.a().c(com.facebook.ads.internal.view.f.a.a_2.b);
                } else if (state == com.facebook.ads.internal.view.f.d.d.d) {
                    toggle.a().a(true);
                }
            }
        };
        
    	// A non-clickable child does not consume touches, so taps on the icon reach this layout's
    	// listener.
    	button.setClickable(false);
        toggle.setOnClickListener(clickListener);
        
    }
  
    protected final void c() {
    	
    	// The handler is dropped first, so taps during teardown cannot reach a controller that is
    	// being released.
    	setOnClickListener(null);
    	
        if (a() != null) {
            a().a().b(resetListener, playListener, pauseListener);
        }
    
        super.c();
        
    }
  
    /**
     * Same square geometry as the other round controls: a disc of radius side/2 anchored at the
     * top-left padding corner, drawn beneath the child button.
     */
    protected final void onDraw(Canvas canvas) {
        final int side = Math.min(
    		getWidth() - getPaddingLeft() - getPaddingRight(), 
    		getHeight() - getPaddingTop() - getPaddingBottom());
        final int r = side / 2;
        
        canvas.drawCircle(getPaddingLeft() + r, getPaddingTop() + r, r, backgroundPaint);
        
        super.onDraw(canvas);
    }
    
}
