/*
 * Draws a horizontal bar as two filled rounded rectangles: a light grey track over the whole view
 * and a blue fill whose width is progress's share of max. onSizeChanged stores the bounds that
 * onDraw reads, and setProgress and setMax store a value and request a redraw.
 */
package com.tellerex.skyworthsound.ui2.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class RoundCornerProgressBar extends View {

    private Paint paintBackground;
    private Paint paintProgress;
    private RectF rectF;

    private float progress = 0;
    private float radius = 25;
    /**
     * Default scale of 12 steps; setMax replaces it but does not re-clamp a progress value already
     * stored.
     */
    private float max = 12;

    public RoundCornerProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        paintBackground = new Paint();
        paintBackground.setColor(0xffeeeeee);
        paintBackground.setStyle(Paint.Style.FILL);
        paintBackground.setAntiAlias(true);

        paintProgress = new Paint();
        paintProgress.setColor(0xff007aff);
        paintProgress.setStyle(Paint.Style.FILL);
        paintProgress.setAntiAlias(true);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        rectF = new RectF(0, 0, w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 绘制背景
        canvas.drawRoundRect(rectF, radius, radius, paintBackground);

        // 绘制进度
        float progressWidth = (float) (rectF.width() * (progress / (float) max)) + rectF.left;
        // The fill's right edge is width times progress/max, offset by the left edge: a 300 px
        // view with progress 6 and max 12 gives 150.
        RectF progressRectF = new RectF(rectF.left, rectF.top, progressWidth, rectF.bottom);
        canvas.drawRoundRect(progressRectF, radius, radius, paintProgress);
    }

    public void setProgress(float progress) {
        // Only the upper bound is clamped, so 15 with max 12 is stored as 12.
        this.progress = (progress >= max) ? max : progress;
        invalidate(); // 请求重绘
    }

    public void setMax(int max) {
        this.max = max;
        invalidate(); // 请求重绘
    }
}
