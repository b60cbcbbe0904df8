/*
 * Pull-refresh drawable variant that shows a loading message. The constructor loads the string
 * resource into msg, and setPercent sizes rectF from the pull percentage. draw paints only the
 * message, centred horizontally on the canvas.
 */
package com.tellerex.skyworthsound.widget.refresh;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.tellerex.skyworthsound.R;

public class PlaneLoadDrawable extends PlaneDrawable {

    public PlaneLoadDrawable(Context context, PullRefreshLayout child) {
        super(context, child);
        msg = context.getResources().getString(R.string.Loading);
    }

    @Override
    public void setPercent(float percent) {
        // The rect stays as wide as it is tall and hangs below the bounds: with percent 0.5 and
        // drawableMinddleWidth 40 it spans centerX±20, from bottom to bottom+40.
        this.mPercent = percent ;
        int centerX = getBounds().centerX();
        int bottom = getBounds().bottom ;
        rectF.left = centerX - drawableMinddleWidth * this.mPercent;
        rectF.right = centerX + drawableMinddleWidth * this.mPercent;
        rectF.top = bottom;
        rectF.bottom = bottom + drawableMinddleWidth * 2 * this.mPercent;
    }


    @Override
    public void draw(Canvas canvas) {
        long at = System.currentTimeMillis() / 50 % 11;
        int mi = canvas.save();
        Paint textPaint = new Paint();
        textPaint.setTextSize(50);//设置字体的尺寸
        textPaint.setColor(0xff768596);//设置文本的颜色，记得一定是用0xff,这个是透明度
        //测量文本的宽度
        float textWidth = textPaint.measureText(msg);
        //根据字体大小转换成Rect对象
        Rect rect = new Rect();
        textPaint.getTextBounds(msg, 0, msg.length(), rect);
        float textHeight = rect.height();
        // The y passed is the text baseline, set a tenth of the canvas width down, less half the
        // measured text height.
        canvas.drawText(msg, canvas.getWidth()/2-(textWidth/2), canvas.getWidth()/10 - (textHeight/2), textPaint);
        canvas.restoreToCount(mi);
    }

}
