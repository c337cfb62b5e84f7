/*
 * A Button that paints its own icon each draw, either a triangle when a(true) was last called or
 * two vertical bars after a(false). Shapes are laid out on a 0-100 grid and multiplied by a scale
 * taken from the canvas size, so the icon fits any square size. The three Path objects are fields
 * reused by rewinding, so no paths are allocated per frame.
 */
package com.facebook.ads.internal.view.f.c;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Build;
import android.view.View;
import android.widget.Button;

public final class m extends Button {
    
	/**
	 * True shows the triangle and false shows the bars; the constructor leaves it false.
	 */
	private boolean playing = false;
    private final Path leftBarPath = new Path(), 
                       rightBarPath = new Path(), 
                       trianglePath = new Path();
    private final Paint iconPaint;

	public m(Context context) {
	    this(context, false);
    }
	public m(Context context, final boolean invertedColors) {
        super(context);
        
        iconPaint = new Paint() {
            {
                setStyle(Paint.Style.FILL_AND_STROKE);
                setStrokeCap(Cap.ROUND);
                // A fixed 3 pixels, not scaled by density or canvas size.
                setStrokeWidth(3);
                setAntiAlias(true);
                setColor(invertedColors ? Color.WHITE : 0xff666666);
            }
        };
        
        setClickable(true);
        com.facebook.ads.internal.s.a.o.a(this, Color.TRANSPARENT);
    }
	
	public final void a(boolean playing) {
		this.playing = playing;
		// Together these trigger a redraw with the new icon.
		refreshDrawableState();
		invalidate();
	}
	
	protected final void onDraw(Canvas canvas) {
	    // Only hardware-accelerated canvases below API 17 cause the switch; the new layer applies
	    // from later frames.
	    if (canvas.isHardwareAccelerated() && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
	        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
	    }
	    
	    // Maps grid units to pixels. Example: a 64x64 canvas gives 0.64, placing the triangle tip
	    // at (57.6, 32).
	    final float scale = Math.max(canvas.getWidth(), canvas.getHeight()) / 100f;
	    
	    if (playing) {
	        
	        // Rewinding clears the shape but keeps allocated storage, so each frame rebuilds on
	        // the same object.
	        trianglePath.rewind();
	        trianglePath.moveTo(26.5f * scale, 15.5f * scale);
	        trianglePath.lineTo(26.5f * scale, 84.5f * scale);
	        trianglePath.lineTo(90f * scale, 50f * scale);
	        trianglePath.lineTo(26.5f * scale, 15.5f * scale);
	        trianglePath.close();
	        canvas.drawPath(trianglePath, iconPaint);
	        
	    } else {
	        
	        leftBarPath.rewind();
	        // Bars span x 29-45 and 55-71 and y 21-79 on the grid, leaving a 10-unit gap.
	        leftBarPath.moveTo(29f * scale, 21f * scale);
	        leftBarPath.lineTo(29f * scale, 79f * scale);
	        leftBarPath.lineTo(45f * scale, 79f * scale);
	        leftBarPath.lineTo(45f * scale, 21f * scale);
	        leftBarPath.lineTo(29f * scale, 21f * scale);
	        leftBarPath.close();
	        canvas.drawPath(leftBarPath, iconPaint);
	        
	        rightBarPath.rewind();
	        rightBarPath.moveTo(55f * scale, 21f * scale);
	        rightBarPath.lineTo(55f * scale, 79f * scale);
	        rightBarPath.lineTo(71f * scale, 79f * scale);
	        rightBarPath.lineTo(71f * scale, 21f * scale);
	        rightBarPath.lineTo(55f * scale, 21f * scale);
	        rightBarPath.close();
	        canvas.drawPath(rightBarPath, iconPaint);
	        
	    }
	    
		super.onDraw(canvas);
	}
    
}
