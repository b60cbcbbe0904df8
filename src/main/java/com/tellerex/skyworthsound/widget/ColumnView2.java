/*
 * Draws num (50) rounded bars side by side, each centred on the view's vertical midline with a
 * height of five times its entry in rect_hs. The redraw loop matches ColumnView: while status is
 * true, each onDraw posts mRunnable 250 ms later, which refills rect_hs with random values and
 * messages handler to invalidate. When status is false, each onDraw refills rect_hs with random /
 * 10 instead, giving equal short bars. onMeasure sets the sizes and seeds rect_hs, so it must come
 * before the first draw.
 */
package com.tellerex.skyworthsound.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;
import java.util.Random;

public class ColumnView2 extends View {

    private float width;
    private float height;

    private float interval_w;  //每一个空格的宽带，可能有，可能无
    private int random;        //随机的范围
    private float rect_w;      //条柱宽度

    private int rect_t1;
    private int rect_t2;
    private int rect_t3;
    private int rect_t4;


    private boolean status = true;
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            //刷新界面
            if (msg.what == 0x1233) {
                invalidate();
            }
        }
    };

    /**
     * Shared fill paint, set up once in init() by every constructor rather than rebuilt on each
     * draw.
     */
    public Paint paint1 = new Paint();
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            //为每个条柱生成随机高度
            rect_hs.clear();

            // Clearing before refilling leaves exactly num entries, so index i matches bar i.
            for (int i = 0; i < num; i++) {
                int r = new Random().nextInt(random);
                rect_hs.add(r);
            }

            //发送消息
            handler.sendEmptyMessage(0x1233);
        }
    };
    /**
     * Bar count kept as a float; the loops compare an int index against it, and onMeasure divides
     * by num * 2 to size the bars.
     */
    public float num = 50.0f;
    public ArrayList<RectF> list = new ArrayList<>();
    public ArrayList<Integer> rect_hs = new ArrayList<>();

    //自定义构造函数
    public ColumnView2(Context context) {
        super(context);
        init();
    }

    public ColumnView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ColumnView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init() {
        //设置填充内容 覆盖色
        paint1.setColor(Color.parseColor("#007aff"));
        paint1.setStyle(Paint.Style.FILL);
        paint1.setAntiAlias(true);
    }

    public void change_Status(boolean status) {
        //设置当前的状态
        this.status = status;
        //刷新布局
        invalidate();

        //打印输出
        Log.e("", "Changed status=" + this.status);
    }

    public boolean get_Status() {
        return status;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        //获取需要设置的控件宽高的数值
        height = MeasureSpec.getSize(heightMeasureSpec);
        // Example: width 1000 and height 500 give rect_w = 1000 / 100 = 10 with an equal gap,
        // random = 100, and starting entries of 50 that draw as 250-pixel bars.
        width = MeasureSpec.getSize(widthMeasureSpec);

        //通过宽带设置每个小方块的宽带
        rect_w = (float) ((width / (num * 2)));

        //设置随机高度的范围
        random = Math.max(1, (int) (height / 5));

        //间隔宽度与条柱宽度相同
        interval_w = rect_w;

        // Appends without clearing, so each measure pass adds num more entries; onDraw reads only
        // the first num.
        for (int i = 0; i < num; i++) {
            int r = (int) (height / 10);
            rect_hs.add(r);
        }


    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (status) {
            mHandler.removeCallbacks(mRunnable);
            mHandler.postDelayed(mRunnable, 250);
        } else {
            rect_hs.clear();
            for (int i = 0; i < num; i++) {
                // Example: random = 100 gives 10 per entry, so every stopped bar is 50 pixels
                // tall.
                rect_hs.add(random / 10);
            }
        }

        float left = 0;

        for (int i = 0; i < num; i++) {

            // Bars without an entry are skipped, and left advances only for bars that are drawn.
            if (i < rect_hs.size()) {
                int r = rect_hs.get(i);
                // Example: with height 500, an entry of 99 gives vr 495, drawn from y 2.5 to
                // 497.5.
                float vr = r * 5;
                RectF rect1 = new RectF(left,
                        height / 2 - vr / 2,
                        left + rect_w,
                        height / 2 + vr / 2);
                left = left + rect_w + interval_w;
                canvas.drawRoundRect(rect1, rect_w / 2, rect_w / 2, paint1);

                String str = " " + vr + " ";
            }

        }
    }

}
