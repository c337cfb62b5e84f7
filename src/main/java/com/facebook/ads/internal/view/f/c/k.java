/*
 * A loading overlay: a 40dp white indeterminate spinner centred in this layout. b() makes it
 * visible and registers hideListener on a().a(); any event that listener receives sets it to GONE.
 * c() unregisters the listener, hides the view, then runs the superclass teardown.
 */
package com.facebook.ads.internal.view.f.c;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

public final class k extends com.facebook.ads.internal.view.f.a.c_2 {
	
	/**
	 * Its a() returns the l class; every event it receives hides the overlay.
	 */
	private final com.facebook.ads.internal.k.d<com.facebook.ads.internal.view.f.b.l> hideListener = new com.facebook.ads.internal.k.d() {
		public final Class<com.facebook.ads.internal.view.f.b.l> a() {
			return com.facebook.ads.internal.view.f.b.l.class;
		}
		public final void a(com.facebook.ads.internal.k.c_2 e) {
			setVisibility(View.GONE);	
		}
	};

	public k(Context context) {
		this(context, null);
	}
	
	private k(Context context, AttributeSet attrs) {
		this(context, null, 0);
	}
	
	private k(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, 0);
		
		// 40dp in pixels; at density 2 this is 80px, used for both sides.
		final int sideLength = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
		
		final ProgressBar spinner = new ProgressBar(getContext());
		spinner.setIndeterminate(true);
		// SRC_IN keeps the drawable's alpha shape but paints it solid white.
		spinner.getIndeterminateDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
		
		final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(sideLength, sideLength);
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		addView(spinner, layoutParams);
	}
	
	@Override
	protected final void b() {
		super.b();
		setVisibility(View.VISIBLE);
		// Without a controller the view is still shown, but nothing will ever hide it through
		// events.
		if (a() != null) {
			a().a().a(hideListener);
		}
	}
	
	@Override
	protected final void c() {
		if (a() != null) {
			a().a().b(hideListener);
		}
		// Unregistered first, so a late event cannot act on a view that is being torn down.
		setVisibility(View.GONE);
		super.c();
	}

}
