/*
 * Indicator that PullRefreshLayout paints above its content while it is pulled down or refreshing:
 * a blue dot that grows with the pull percentage. setPercent sizes rectF from the percentage;
 * subclasses may draw msg instead (PlaneLoadDrawable shows a loading message below the content).
 */
package com.tellerex.skyworthsound.widget.refresh;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public class PlaneDrawable extends Drawable {

    protected final PullRefreshLayout parent;
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final RectF rectF = new RectF();
    protected final float drawableMinddleWidth;
    protected float mPercent;
    protected String msg;

    public PlaneDrawable(Context context, PullRefreshLayout child) {
        this.parent = child;
        drawableMinddleWidth = 20 * context.getResources().getDisplayMetrics().density;
        paint.setColor(0xff0081ff);
    }

    public void setPercent(float percent) {
        this.mPercent = percent;
        int centerX = getBounds().centerX();
        int centerY = getBounds().centerY();
        rectF.set(centerX - drawableMinddleWidth * percent, centerY - drawableMinddleWidth * percent,
                centerX + drawableMinddleWidth * percent, centerY + drawableMinddleWidth * percent);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawOval(rectF, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
