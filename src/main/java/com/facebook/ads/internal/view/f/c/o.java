/*
 * A thin horizontal progress bar that animates between updates. Progress and play events run a
 * linear ObjectAnimator from the d()/f() position up to 250 units further on, lasting at most 250
 * ms. Pause events cancel the animation and reset events jump the bar to 0. Bar values run
 * 0-10000. targetProgress keeps the last d() that started an animation, so updates that are not
 * ahead of it only stop the current animation.
 */
package com.facebook.ads.internal.view.f.c;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ScaleDrawable;
import android.view.Gravity;
import android.view.animation.LinearInterpolator;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import java.util.concurrent.atomic.AtomicInteger;

public final class o extends RelativeLayout implements com.facebook.ads.internal.view.f.a.b_2 {
	
	private static final int BAR_HEIGHT = (int)(com.facebook.ads.internal.s.a.o.b * 6.0F);
	
	private ProgressBar progressBar;
	private com.facebook.ads.internal.view.f.a_2 controller;
	private ObjectAnimator animator;
    private AtomicInteger targetProgress;
	
	private com.facebook.ads.internal.k.d progressListener, playListener, pauseListener, resetListener;

	public o(Context context) {
		this(context, BAR_HEIGHT, 0xff4080ff);
	}
	
	private o(Context context, int barHeight, int progressColor) {
		super(context);
		
		this.progressListener = new com.facebook.ads.internal.view.f.b.o() {
			@Override
			public final void a(com.facebook.ads.internal.k.c_2 e) {
				if (controller != null) {
					animateProgress(controller.f(), controller.d());
				}
			}
		};
		this.pauseListener = new com.facebook.ads.internal.view.f.b.i() {
			public final void a(com.facebook.ads.internal.k.c_2 e) {
				cancelAnimation();
			}
		};
		this.playListener = new com.facebook.ads.internal.view.f.b.k() {
			public final void a(com.facebook.ads.internal.k.c_2 e) {
				if (controller != null) {
					animateProgress(controller.f(), controller.d());	
				}
			}
		};
		this.resetListener = new com.facebook.ads.internal.view.f.b.c_2() {
			public final void a(com.facebook.ads.internal.k.c_2 e) {	
				if (controller != null) {
					resetProgress();
				}
			}
		};
		
		// Starts at -1, so the first update with d() of 0 or more passes the forward check.
		targetProgress = new AtomicInteger(-1);
		
		progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
		LayoutParams layoutParams = new LayoutParams(
			LayoutParams.MATCH_PARENT,
			barHeight);
		progressBar.setLayoutParams(layoutParams);
		
		final ColorDrawable transparent = new ColorDrawable(Color.TRANSPARENT);
		final Drawable limit = new ColorDrawable(Color.TRANSPARENT);
		// The ProgressBar drives this drawable's level from its progress, and ScaleDrawable widens
		// it from the start edge. A negative vertical scale leaves the height unscaled.
		final Drawable progress = new ScaleDrawable(new ColorDrawable(progressColor), Gravity.START, 1f, -1f);
		
		final LayerDrawable progressDrawable = new LayerDrawable(new Drawable[]{ transparent, limit, progress });
		progressDrawable.setId(0, android.R.id.background);
		progressDrawable.setId(1, android.R.id.secondaryProgress);
		progressDrawable.setId(2, android.R.id.progress);
		progressBar.setProgressDrawable(progressDrawable);
		
		// Matches the 0-10000 drawable level range, so progress maps straight onto the fill width.
		progressBar.setMax(10000);
		
		addView(progressBar);
		
	}
	
	private void animateProgress(final int total, final int playerProgress) {
		// Cancelled even when the check below rejects the update, so a non-advancing update leaves
		// the bar where it stopped.
		cancelAnimation();
		
		final int currentProgress = targetProgress.get();
		// Requires forward movement and d() below f(). Since d() is then at least 0, f() is
		// positive and the divisions are defined.
		if (currentProgress < playerProgress && total > playerProgress) {
		// Example: f() 30000, d() 7500: start 2500, end 10000*7750/30000 = 2583, duration min(250,
		// 22500) = 250.
		final int progress = 10000 * playerProgress / total;
		final int nextProgress = 10000 * Math.min(playerProgress + 250, total) / total;
		animator = ObjectAnimator.ofInt(progressBar, "progress", progress, nextProgress);
		animator.setDuration(Math.min(250, total - playerProgress));
		animator.setInterpolator(new LinearInterpolator());
		animator.start();
		targetProgress.set(playerProgress);
		}
	}
	
	private void cancelAnimation() {
		if (animator != null) {
			animator.cancel();
			// Clearing the target drops the animator's reference to the bar.
			animator.setTarget(null);
			animator = null;
			progressBar.clearAnimation();
		}
	}
	
	private void resetProgress() {
		cancelAnimation();
		// A zero-length animation sets progress to 0 through the same property path the updates
		// use. After targetProgress becomes 0, the next update needs d() above 0.
		animator = ObjectAnimator.ofInt(progressBar, "progress", 0, 0);
		animator.setDuration(0);
		animator.setInterpolator(new LinearInterpolator());
		animator.start();
		targetProgress.set(0);	
	}
	
	/**
	 * Releases the bar and controller. Listeners that stay registered then find a null controller
	 * and skip their work; the pause listener only calls cancelAnimation, which does nothing
	 * because the animator is already gone.
	 */
	public final void a() {
		cancelAnimation();
		progressBar = null;
		controller = null;
	}
	
	@Override
	public final void a(com.facebook.ads.internal.view.f.a_2 controller) {
		this.controller = controller;
		controller.a().a(pauseListener, playListener, progressListener, resetListener);
	}

	@Override
	public final void b(com.facebook.ads.internal.view.f.a_2 controller) {
		controller.a().b(progressListener, playListener, pauseListener, resetListener);
		this.controller = null;
	}

}
