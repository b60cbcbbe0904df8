/*
 * Search animation: a filled centre circle with rings that spread out from it and fade while
 * isStartAnimation is true. Each frame grows the rings and asks for the next frame.
 */
package com.tellerex.skyworthsound.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class SpreadView extends View {

    private static final int DELAY_MS = 50;
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint spreadPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Radii of the rings on screen, in pixels, oldest first. onDraw appends new rings at the end
     * and drops those that reach the edge.
     */
    private final List<Float> rings = new ArrayList<>();
    private final float step;
    private boolean startAnimation = false;

    public SpreadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        centerPaint.setColor(0xff0081ff);
        spreadPaint.setColor(0xff0081ff);
        spreadPaint.setStyle(Paint.Style.STROKE);
        spreadPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        // Each frame widens every ring by 2dp. At 50 ms per frame, a ring grows about 40dp per
        // second.
        step = 2 * getResources().getDisplayMetrics().density;
    }

    public boolean isStartAnimation() {
        return startAnimation;
    }

    public void setStartAnimation(boolean startAnimation) {
        this.startAnimation = startAnimation;
        // Stopping clears the rings, so the next start begins with one ring at the centre circle's
        // edge.
        if (!startAnimation) {
            rings.clear();
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float maxRadius = Math.min(cx, cy);
        float radius = maxRadius / 4f;
        if (startAnimation) {
            // A new ring starts at the centre radius once the newest ring is a quarter of
            // maxRadius beyond it. In a 400px square, maxRadius is 200 and radius is 50, so a ring
            // is added after the last one passes 100.
            if (rings.isEmpty() || rings.get(rings.size() - 1) > radius + maxRadius / 4f) {
                rings.add(radius);
            }
            // Walking backwards lets remove(i) drop a ring without skipping the next one.
            for (int i = rings.size() - 1; i >= 0; i--) {
                float r = rings.get(i);
                if (r >= maxRadius) {
                    rings.remove(i);
                    continue;
                }
                // Alpha falls linearly from 255 at the centre circle's edge to 0 at maxRadius.
                // With radius 50 and maxRadius 200, a ring at 125 is drawn at 127.
                spreadPaint.setAlpha((int) (255 * (1 - (r - radius) / (maxRadius - radius))));
                canvas.drawCircle(cx, cy, r, spreadPaint);
                rings.set(i, r + step);
            }
            // Each animated frame schedules the next one, until setStartAnimation(false) stops it.
            postInvalidateDelayed(DELAY_MS);
        }
        // The centre circle is drawn last, over the rings, whether or not the animation runs.
        canvas.drawCircle(cx, cy, radius, centerPaint);
    }
}
