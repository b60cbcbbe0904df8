/*
 * Draws a full-size rounded rectangle with a CLEAR transfer mode, which punches the view's pixels
 * to transparent inside the corner radius, and can add a semi-transparent darker band over the
 * bottom three-eighths. Each setter stores its value and calls invalidate, so onDraw picks up the
 * change on the next frame.
 */
package com.tellerex.skyworthsound.ui2.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class MaskView extends View {
    private Paint paint,paint2;
    private RectF[] hollowRects;
    public boolean isShow=false;
    public float radius=60f;

    public MaskView(Context context) {
        super(context);
        init();
    }

    public MaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // 初始化透明绘制工具
        paint = new Paint();
        paint.setColor(0x80000000);  // 设置半透明
        paint.setAntiAlias(true);
        // With CLEAR mode the paint's colour is ignored: every pixel the shape covers in the
        // destination is set to fully transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR)); // 设置Xfermode


        paint2 = new Paint();
        paint2.setColor(0x60000000);  // 设置半透明
        paint2.setAntiAlias(true);

    }

    // 传入新的镂空区域
    public void setHollowRects(RectF[] hollowRects) {
        this.hollowRects = hollowRects;
        invalidate(); // 触发重绘
    }

    // 是否显示底部的半透明遮罩
    public void setMic(boolean isShow) {
        this.isShow = isShow;
        invalidate(); // 触发重绘
    }

    // 设置圆角半径
    public void setRadius(float radius) {
        this.radius = radius;
        invalidate(); // 触发重绘
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Covers the whole view, so only the corners outside the radius keep whatever was drawn
        // under this view in the same pass.
        RectF rec = new RectF(0, 0, getWidth(), getHeight());
        // 绘制圆角镂空区域
        canvas.drawRoundRect(rec, radius, radius, paint);

        // 再绘制一个半透明矩形，覆盖底部 3/8 区域
        if(isShow) {
            // Top edge at 0.625 of the height; for a height of 800 the band spans y 500 to 800,
            // the bottom 300 pixels (3/8).
            RectF rect = new RectF(0, getHeight() * 0.625f, getWidth(), getHeight());
            canvas.drawRoundRect(rect, radius, radius, paint2);
        }

        // 清除传入的镂空区域
        if (hollowRects != null) {
            for (RectF hollow : hollowRects) {
                canvas.drawRect(hollow, paint);
            }
        }
    }
}
