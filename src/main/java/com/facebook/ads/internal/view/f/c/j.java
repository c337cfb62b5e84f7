/*
 * A circular countdown drawn over a player. Once the ready listener fires, onDraw paints a blurred
 * ring and a white disc, then either a pie wedge sized by progressPercent or, when that is at or
 * below zero, a cross or double-chevron icon chosen by a(int). a(controller) registers three
 * listeners on the controller's a() object, and b() removes them. The progress listener recomputes
 * the share of the first durationSeconds still left; the reset listener zeroes it. Shared values
 * live in atomics, and redraws go through postInvalidate, which may be called off the UI thread.
 */
package com.facebook.ads.internal.view.f.c;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public final class j extends View implements com.facebook.ads.internal.view.f.a.b_2 {
	
	// Icon drawn once the countdown is over: a draws a cross, b a double chevron.
	public static final class a_2 {
		
		public static final int a = 1, b = 2;
		
		protected a_2() {}
		
	}
	
	private final Paint outlinePaint, circlePaint, progressPaint, iconPaint;
	
	private final RectF rectf;
	
	/**
	 * Any value other than a_2.b falls into onDraw's else branch and draws the cross.
	 */
	private int iconState = a_2.a;
	
	/**
	 * Percent of the countdown window still remaining. It goes negative once playback passes the
	 * window, and any value at or below zero shows the icon instead of the wedge.
	 */
	private final AtomicInteger progressPercent = new AtomicInteger(0);
	
	private com.facebook.ads.internal.view.f.a_2 playerImpl;
	private final com.facebook.ads.internal.view.f.b.m readyListener;
	private final com.facebook.ads.internal.view.f.b.o progressListener;
	private final com.facebook.ads.internal.view.f.b.c_2 resetListener;
	
	private final AtomicBoolean ready = new AtomicBoolean(false);
	
	/**
	 * Seconds of countdown. The constructor sets it and the reset listener zeroes it; zero or less
	 * means no countdown, so progress stays 0 and a() can return true.
	 */
	private int durationSeconds;
	
	public j(Context context, int seconds, int color) {
		super(context);
		
		this.readyListener = new com.facebook.ads.internal.view.f.b.m() {
			public final void a(com.facebook.ads.internal.k.c_2 e) {
				j.this.ready.set(true);
			}
		};
		this.progressListener = new com.facebook.ads.internal.view.f.b.o() {
			public final void a(com.facebook.ads.internal.k.c_2 e) {
                if (playerImpl == null) {
                    return;
                }
                // Snapshot of the field, so the check and the multiply below use the same value.
                final int seconds = durationSeconds;
                final int playerDuration = playerImpl.f();
				if (seconds <= 0) {
					progressPercent.set(0);
				} else {
					// Window is the smaller of f() and seconds*1000. Example: seconds 5, f() 30000
					// gives 5000; with d() at 2000 the result is 100*3000/5000 = 60, and d() at
					// 6000 gives -20.
					final int relativeDuration = Math.min(playerDuration, seconds * 1000);
					// Guards the division below; no redraw is requested in this case.
					if (relativeDuration == 0) {
						return;
					}
					progressPercent.set(100 * (relativeDuration - playerImpl.d()) / relativeDuration);
				}
				j.this.postInvalidate();
			}
		};
		this.resetListener = new com.facebook.ads.internal.view.f.b.c_2() {
			public final void a(com.facebook.ads.internal.k.c_2 e) {
				durationSeconds = 0;
				progressPercent.set(0);
				j.this.postInvalidate();
			}
		};
		
		// Scale factor so the stroke widths below are in dp.
		final float density = getResources().getDisplayMetrics().density;
		
        this.durationSeconds = seconds;
		this.progressPaint = new Paint();
		this.progressPaint.setStyle(Paint.Style.FILL);
		this.progressPaint.setColor(color);
		
		this.circlePaint = new Paint();
		this.circlePaint.setColor(Color.WHITE);
		this.circlePaint.setAlpha(230);
		this.circlePaint.setStyle(Paint.Style.FILL);
        this.circlePaint.setStrokeWidth(1 * density);
		this.circlePaint.setAntiAlias(true);
        
		// Paint for the blurred outline of this counter.
		this.outlinePaint = new Paint();
        this.outlinePaint.setColor(Color.BLACK);
        this.outlinePaint.setStyle(Paint.Style.STROKE);
        this.outlinePaint.setAlpha(0x66);
        this.outlinePaint.setStrokeWidth(1.5f * density);
        this.outlinePaint.setAntiAlias(true);
        
        // Switches to a software layer so the blur mask filter on the outline paint is rendered;
        // hardware-accelerated drawing ignores mask filters on older API levels.
        this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        
        this.outlinePaint.setMaskFilter(new BlurMaskFilter(6, BlurMaskFilter.Blur.NORMAL));
        
		this.iconPaint = new Paint();
        this.iconPaint.setColor(0xff666666);
        this.iconPaint.setStyle(Paint.Style.STROKE);
        this.iconPaint.setStrokeWidth(2 * density);
        this.iconPaint.setAntiAlias(true);
		
		this.rectf = new RectF();
	}
	
    /**
     * Only stores the choice; the icon changes on the next draw.
     */
    public final void a(int state) {
        this.iconState = state;
    }
    
	@Override
	public final void a(com.facebook.ads.internal.view.f.a_2 controller) {
		playerImpl = controller;
		playerImpl.a().a(readyListener, progressListener, resetListener);
	}
	
	@Override
	public final void b(com.facebook.ads.internal.view.f.a_2 controller) {
		// Must follow a(controller): it detaches from the stored controller, not the argument, and
		// would throw if none is stored.
		playerImpl.a().b(resetListener, progressListener, readyListener);
		playerImpl = null;
	}

	
	/**
	 * True only while attached and either no countdown was set or the window has been passed
	 * (percent negative). A percent of exactly 0 with a positive duration gives false.
	 */
	public final boolean a() {
		return playerImpl != null && (durationSeconds <= 0 || progressPercent.get() < 0);
	}
	
	public final int b() { return durationSeconds; }
	
	protected final void onDraw(Canvas canvas) {
		if (!ready.get()) {
			super.onDraw(canvas);
			return;
		}
		
		// Largest square that fits inside the padding, anchored at the top-left padding corner.
		// Example: 60x40 with no padding gives side 40, r 20, centre (20,20).
		final int side = Math.min(
                getWidth()  - getPaddingLeft() - getPaddingRight(), 
                getHeight() - getPaddingTop()  - getPaddingBottom());
		final int r = side / 2;
        
		// The blurred ring is drawn first so the white disc covers its inner half.
		canvas.drawCircle(getPaddingLeft() + r, getPaddingTop() + r, r, outlinePaint);
        canvas.drawCircle(getPaddingLeft() + r, getPaddingTop() + r, r, circlePaint);
		
		if (progressPercent.get() <= 0) {
		    if (iconState == a_2.b) {
                // Example, side 60: l 15, u 20, r 30. The first chevron runs (15,20) to (30,30) to
                // (15,40), and the second is shifted right by 15.
                final int l = side / 4, u = side / 3;
                
                final Path path = new Path();
                path.moveTo(getPaddingLeft() + l, getPaddingTop() + u);
                path.lineTo(getPaddingLeft() + r, getPaddingTop() + r);
                path.lineTo(getPaddingLeft() + l, getPaddingTop() + u * 2);
                canvas.drawPath(path, iconPaint);
                
                final Path path2 = new Path();
                path2.moveTo(getPaddingLeft() + r, getPaddingTop() + u);
                path2.lineTo(getPaddingLeft() + l * 3, getPaddingTop() + r);
                path2.lineTo(getPaddingLeft() + r, getPaddingTop() + u * 2);
                canvas.drawPath(path2, iconPaint);
            } else {
                // Example, side 60: l 20, so the cross joins (20,20)-(40,40) and (40,20)-(20,40).
                final int l = side / 3;
                canvas.drawLine(getPaddingLeft() + l,     getPaddingTop() + l, getPaddingLeft() + l * 2, getPaddingTop() + l * 2, iconPaint);
                canvas.drawLine(getPaddingLeft() + l * 2, getPaddingTop() + l, getPaddingLeft() + l, getPaddingTop() + l * 2, iconPaint);
            }
		} else {
			// Uses the whole padded box, not the square, so a non-square view gets an oval wedge.
			rectf.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
			// Starts at 12 o'clock and sweeps counter-clockwise. Example: 60 percent gives -216
			// degrees.
			canvas.drawArc(rectf, -90, -(360 * progressPercent.get()) / 100f, true, progressPaint);
		}
		
		super.onDraw(canvas);
	}
	
}
