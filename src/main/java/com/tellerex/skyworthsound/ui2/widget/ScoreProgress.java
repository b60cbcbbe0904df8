/*
 * Ring that shows a training score: a grey track and a coloured sweep for score/100 (green for a
 * pass, orange otherwise). showAnimation counts from one score to another and reports each step
 * to its AnimationListener, which the screen uses to write the number beside it.
 */
package com.tellerex.skyworthsound.ui2.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class ScoreProgress extends View {

    public interface AnimationListener {
        void onAnimationUpdate(int progress);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rectF = new RectF();
    private int progress = 0;
    private boolean isPass = true;

    public ScoreProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(10 * getResources().getDisplayMetrics().density);
    }

    public void showAnimation(int from, int to, int duration, boolean isPass, AnimationListener listener) {
        this.isPass = isPass;
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(Math.max(duration, 0));
        animator.addUpdateListener(animation -> {
            progress = (int) animation.getAnimatedValue();
            if (listener != null) {
                listener.onAnimationUpdate(progress);
            }
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = paint.getStrokeWidth() / 2f;
        float size = Math.min(getWidth(), getHeight());
        rectF.set(half, half, size - half, size - half);
        paint.setColor(0xffeeeeee);
        canvas.drawArc(rectF, 0, 360, false, paint);
        paint.setColor(isPass ? 0xff34c759 : 0xffff9500);
        canvas.drawArc(rectF, -90, 360f * Math.max(0, Math.min(progress, 100)) / 100f, false, paint);
    }
}
