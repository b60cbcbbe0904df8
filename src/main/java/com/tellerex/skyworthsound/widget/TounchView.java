/*
 * Three-step slider (small, standard, big text): a track with a tick per step and a round thumb.
 * A touch moves the thumb to the nearest step and reports it to the OnProgressChangedListener.
 */
package com.tellerex.skyworthsound.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class TounchView extends View {

    public interface OnProgressChangedListener {
        void onProgressChanged(int progress, boolean fromUser);
    }

    /**
     * The thumb has three positions, 0 to 2. Both stepX and onTouchEvent divide by STEPS - 1.
     */
    private static final int STEPS = 3;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius;
    /**
     * Starts at the middle step and is changed only by onTouchEvent.
     */
    private int progress = 1;
    private OnProgressChangedListener listener;

    public TounchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbRadius = 10 * getResources().getDisplayMetrics().density;
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Spreads the steps evenly between one thumb radius from each end, so the thumb never
     * overhangs the view. With width 220 and radius 10, the steps sit at 10, 110 and 210.
     */
    private float stepX(int step) {
        float usable = getWidth() - 2 * thumbRadius;
        return thumbRadius + usable * step / (STEPS - 1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE
                || event.getAction() == MotionEvent.ACTION_UP) {
            // The floor of 1 keeps the division finite when the view is narrower than two thumb
            // radii.
            float usable = Math.max(1, getWidth() - 2 * thumbRadius);
            // Rounds the touch to the nearest step. In the example above, x 150 gives (140 / 200)
            // * 2 = 1.4, which is step 1. Touches beyond the ends are clamped on the next line.
            int step = Math.round((event.getX() - thumbRadius) / usable * (STEPS - 1));
            step = Math.max(0, Math.min(STEPS - 1, step));
            // The listener is told only of real changes, with fromUser true, not of every move
            // event.
            if (step != progress) {
                progress = step;
                invalidate();
                if (listener != null) {
                    listener.onProgressChanged(progress, true);
                }
            }
            // Consuming down, move and up keeps the rest of the gesture coming to this view.
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cy = getHeight() / 2f;
        paint.setColor(0xffcccccc);
        // A grey track runs from the first to the last step, with a tick at each step reaching
        // half a thumb radius above and below the centre line.
        canvas.drawLine(stepX(0), cy, stepX(STEPS - 1), cy, paint);
        for (int i = 0; i < STEPS; i++) {
            canvas.drawLine(stepX(i), cy - thumbRadius / 2, stepX(i), cy + thumbRadius / 2, paint);
        }
        // The blue thumb is painted last, so it covers the tick beneath it.
        paint.setColor(0xff007aff);
        canvas.drawCircle(stepX(progress), cy, thumbRadius, paint);
    }
}
