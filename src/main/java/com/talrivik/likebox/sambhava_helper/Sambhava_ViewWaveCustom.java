/*
 * Custom view that fills a fixed wave shape in blue, centred vertically. init builds one Path in
 * pixel units at construction and onDraw only shifts the canvas and paints it, so the shape does
 * not scale with the view's size.
 */
package com.talrivik.likebox.sambhava_helper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class Sambhava_ViewWaveCustom extends View {

    private Path wavePath;
    private Paint paint = new Paint();

    public Sambhava_ViewWaveCustom(Context context) {
        super(context);
        init();
    }

    public Sambhava_ViewWaveCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public Sambhava_ViewWaveCustom(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public Sambhava_ViewWaveCustom(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        // Starts at (0,100) and rises to (0,0); then ten quadratic segments every 100 px alternate
        // control points at y -50 and +50, and since a segment's midpoint lies half as far as its
        // control point, crests and troughs sit 25 px off the axis; the last segment drops to
        // (1100,100).
        wavePath = new Path();
        wavePath.moveTo(0.0F, 100.0F);
        wavePath.quadTo(-50.0F, 50.0F, 0.0F, 0.0F);
        wavePath.quadTo(50.0F, -50.0F, 100.0F, 0.0F);
        wavePath.quadTo(150.0F, 50.0F, 200.0F, 0.0F);
        wavePath.quadTo(250.0F, -50.0F, 300.0F, 0.0F);
        wavePath.quadTo(350.0F, 50.0F, 400.0F, 0.0F);
        wavePath.quadTo(450.0F, -50.0F, 500.0F, 0.0F);
        wavePath.quadTo(550.0F, 50.0F, 600.0F, 0.0F);
        wavePath.quadTo(650.0F, -50.0F, 700.0F, 0.0F);
        wavePath.quadTo(750.0F, 50.0F, 800.0F, 0.0F);
        wavePath.quadTo(850.0F, -50.0F, 900.0F, 0.0F);
        wavePath.quadTo(950.0F, 50.0F, 1000.0F, 0.0F);
        wavePath.quadTo(1050.0F, -50.0F, 1100.0F, 100.0F);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.save();
        // Moves y=0 to mid-height: in a 400 px high view the wave axis sits at y 200 and the base
        // line at 300.
        canvas.translate(0, getMeasuredHeight() / 2.0F);

        // Draw the wave path
        paint.setColor(Color.BLUE);
        // The default Paint style fills, so the open path is closed back to (0,100) and drawn as a
        // solid band.
        canvas.drawPath(wavePath, paint);

        // restore undoes the translate so later drawing on this canvas is unaffected.
        canvas.restore();
    }
}
