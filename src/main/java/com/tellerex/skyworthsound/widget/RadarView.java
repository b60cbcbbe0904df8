/*
 * Animates expanding circles around the view's centre by redrawing itself about every 50 ms and
 * growing each ring's offset on every frame.
 */
package com.tellerex.skyworthsound.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class RadarView extends View {
    private Paint paint;
    private float radius;
    /**
     * Pixel offsets added to radius, one per ring, with the newest ring last.
     */
    private List<Integer> spreadRadius = new ArrayList<>();

    public RadarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        paint.setColor(Color.BLUE);
        paint.setStyle(Paint.Style.STROKE); // 设置为描边
        paint.setStrokeWidth(3); // 设置笔触宽度

        radius = 300;
        spreadRadius.add(0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int cx = getWidth() / 2;
        int cy = getHeight() / 2;

        for(int i = 0;i<spreadRadius.size();i++){
            int radiusAdd = spreadRadius.get(i);
            canvas.drawCircle(cx, cy, radius + radiusAdd, paint);
            spreadRadius.set(i, radiusAdd + 5);
        }


        // radius also grows by 5 px per frame and returns to 300 once it passes half the smaller
        // side.
        radius = radius + 5;
        if (radius > Math.min(cx, cy)) {
            radius = 300;
        }
        // A new ring starts once the newest one passes 150, which takes 31 frames, since 31 × 5 =
        // 155.
        if(spreadRadius.get(spreadRadius.size() - 1) > 150){
            spreadRadius.add(0);
        }
        // Adding a ring and then removing one at a size of 8 keeps at most 7 rings after each
        // frame.
        if(spreadRadius.size() >= 8){
            spreadRadius.remove(0);
        }

        canvas.drawCircle(cx, cy, 300, paint);
        // Schedules the next frame, so the animation keeps running for as long as the view is
        // drawn.
        postInvalidateDelayed(50);
    }
}
