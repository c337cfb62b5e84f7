/*
 * A flat progress strip: each progress event stores d() divided by f() as a fraction, and draw
 * fills that share of the width from the left in blue. Reset events set the fraction to 0.
 * a(controller) registers both listeners and b(controller) removes them; events handled while no
 * controller is stored are ignored.
 */
package com.facebook.ads.internal.view.f.c;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

public final class n extends View implements com.facebook.ads.internal.view.f.a.b_2 {
	
	private com.facebook.ads.internal.view.f.a_2 controller;
	private float progress;
	
	private final com.facebook.ads.internal.view.f.b.o progressListener;
	private final com.facebook.ads.internal.view.f.b.c_2 resetListener;
	private final Paint fillPaint;
	private final Rect fillRect;

	public n(Context context) {
		super(context);
		
		this.progressListener = new com.facebook.ads.internal.view.f.b.o() {
			public final void a(com.facebook.ads.internal.k.c_2 e) {
				if (controller != null) {
					final int duration = controller.f();
					// A zero or negative f() would make the division meaningless, so the bar
					// empties instead.
					if (duration > 0) {
						// Example: f() 20000 and d() 5000 give 0.25, so a 400px wide view fills
						// 100px.
						progress = (float)controller.d() / duration;
					} else {
						progress = 0;
					}
					postInvalidate();
				}
			}
		};
		this.resetListener = new com.facebook.ads.internal.view.f.b.c_2() {
			public final void a(com.facebook.ads.internal.k.c_2 e) {
				if (controller != null) {
					progress = 0;
					postInvalidate();
				}	
			}
		};
		this.fillPaint = new Paint();
		this.fillPaint.setStyle(Paint.Style.FILL);
		this.fillPaint.setColor(0xff6e99f8);
		this.fillRect = new Rect();
		
	}
	
	@Override
	public final void a(com.facebook.ads.internal.view.f.a_2 controller) {
		this.controller = controller;
		this.controller.a().a(progressListener, resetListener);
	}

	@Override
	public final void b(com.facebook.ads.internal.view.f.a_2 controller) {
		controller.a().b(resetListener, progressListener);
		this.controller = null;
	}
	
	@Override
    public final void draw(Canvas canvas) {	
		// The fill rectangle is drawn before super.draw runs.
		fillRect.set(0, 0, (int)(getWidth() * progress), getHeight());
    	canvas.drawRect(fillRect, fillPaint);
    	super.draw(canvas);
    }
	
}
