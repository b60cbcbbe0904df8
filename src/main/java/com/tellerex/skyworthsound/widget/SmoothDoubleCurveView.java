/*
 * Draws two series as smooth curves across the view: the first in the ear's colour (red for the
 * left ear, blue for the right), the second in grey for comparison. setCurves stores the series
 * and the ear and redraws; values are scaled against the largest value of either series.
 */
package com.tellerex.skyworthsound.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class SmoothDoubleCurveView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private float[] first = new float[0];
    private float[] second = new float[0];
    private boolean isLeft = true;

    public SmoothDoubleCurveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setCurves(boolean isLeft, float[] first, float[] second) {
        this.isLeft = isLeft;
        this.first = first != null ? first : new float[0];
        this.second = second != null ? second : new float[0];
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float max = 1;
        for (float v : first) {
            max = Math.max(max, v);
        }
        for (float v : second) {
            max = Math.max(max, v);
        }
        paint.setColor(0xffbbbbbb);
        drawCurve(canvas, second, max);
        paint.setColor(isLeft ? 0xffff3b30 : 0xff007aff);
        drawCurve(canvas, first, max);
    }

    private void drawCurve(Canvas canvas, float[] values, float max) {
        if (values.length < 2) {
            return;
        }
        float pad = paint.getStrokeWidth();
        float w = getWidth() - 2 * pad;
        float h = getHeight() - 2 * pad;
        float dx = w / (values.length - 1);
        path.reset();
        float px = pad;
        float py = pad + h - values[0] / max * h;
        path.moveTo(px, py);
        for (int i = 1; i < values.length; i++) {
            float x = pad + i * dx;
            float y = pad + h - values[i] / max * h;
            float mid = (px + x) / 2f;
            path.cubicTo(mid, py, mid, y, x, y);
            px = x;
            py = y;
        }
        canvas.drawPath(path, paint);
    }
}
