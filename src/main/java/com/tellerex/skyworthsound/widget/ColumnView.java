/*
 * Animates four blue rounded bars whose bottoms sit at 90% of the view height and whose tops are
 * random. onMeasure sizes the bars and picks the first heights, so it must run before onDraw uses
 * them. While status is true, each onDraw posts mRunnable 250 ms later. The runnable draws new
 * heights and messages handler, whose invalidate() brings the next onDraw, so the bars change
 * about four times a second. With status false nothing is reposted and the bars freeze at their
 * last heights.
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

import java.util.Random;

/**
 * 控件绘制类,所有的绘制操作都在这里
 */
public class ColumnView extends View {
    private float width;
    private float height;

    private float interval_w;  //每一个空格的宽带，可能有，可能无
    /**
     * Exclusive bound for Random.nextInt, set to height / 5 so that a top edge at 5 × value stays
     * inside the view; it is kept at least 1 because nextInt throws IllegalArgumentException for
     * zero, which height / 5 gives when the measured height is under 5.
     */
    private int random;        //随机的范围
    private float rect_w;      //条柱宽度
    /**
     * Value in [0, random); the bar's top edge is drawn at 5 times this, so a larger value means a
     * shorter bar.
     */
    private int rect_t1;       //第一个条柱运行过程中的高度
    private int rect_t2;  //第二个条柱运行过程中的高度
    private int rect_t3;
    private int rect_t4;

    private boolean status = true;

    /**
     * Runs on the main looper, so invalidate() always happens on the UI thread; message 0x1233 is
     * sent only by mRunnable.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            //刷新界面
            if (msg.what == 0x1233) {
                invalidate();
            }
        }
    };

    //自定义构造函数
    public ColumnView(Context context) {
        super(context);
    }

    public ColumnView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ColumnView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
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
        //取出当前的状态信息
        return status;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        //获取需要设置的控件宽高的数值
        height = MeasureSpec.getSize(heightMeasureSpec);
        // Example: width 700 gives rect_w = 700 × 0.9 / 7 = 90 and interval_w = 60, so the bars
        // cover x 70–160, 220–310, 370–460 and 520–610.
        width = MeasureSpec.getSize(widthMeasureSpec);

        //通过宽带设置每个小方块的宽带
        rect_w = (float) ((width * 0.9) / (4 + 3.0));

        //设置随机高度的范围
        random = Math.max(1, (int) (height / 5));

        //每一个状态小方块宽度所占的比例
        interval_w = rect_w * 2.0f / 3.0f;

        //初始化高度
        rect_t1 = new Random().nextInt(random);
        rect_t2 = new Random().nextInt(random);
        rect_t3 = new Random().nextInt(random);
        rect_t4 = new Random().nextInt(random);
    }


    /**
     * 重写绘制函数,绘制具体的界面效果
     * 运行状态:循环发消息,每次高度不同
     * 非运行状态:保持当前高度
     */
    @Override
    protected void onDraw(Canvas canvas) {

        //首先判断状态
        if (status == true) {

            //防止handler堆积消息,先移除已经存放的消息,然后在延迟发消息生成新的高度数据
            mHandler.removeCallbacks(mRunnable);
            // Removing first keeps at most one mRunnable pending however often onDraw runs, so
            // extra redraws do not speed up the animation.
            mHandler.postDelayed(mRunnable, 250);
        } else {
            get_Status();
        }

        super.onDraw(canvas);

        Paint paint2 = new Paint();
        paint2.setColor(Color.YELLOW);
        paint2.setStyle(Paint.Style.STROKE);
        paint2.setColor(Color.BLACK);

        //按间隔宽度生成第一个条柱的域
        RectF rect1 = new RectF((float) (width * 0.1), 5 * rect_t1, (float) (rect_w + width * 0.1), (float) (height * 0.9));
        //第二个条柱范围
        RectF rect2 = new RectF((float) (width * 0.1 + 1 * rect_w + interval_w), 5 * rect_t2, (float) (rect_w * 2 + width * 0.1 + interval_w), (float) (height * 0.9));
        //第三个条柱范围
        RectF rect3 = new RectF((float) (width * 0.1 + rect_w * 2 + interval_w * 2), 5 * rect_t3, (float) (rect_w * 3 + width * 0.1 + interval_w * 2), (float) (height * 0.9));
        //第四个条柱范围
        RectF rect4 = new RectF((float) (width * 0.1 + rect_w * 3 + interval_w * 3), 5 * rect_t4, (float) (rect_w * 4 + width * 0.1 + interval_w * 3), (float) (height * 0.9));

        //设置填充内容 覆盖色
        Paint paint = new Paint();
        // Each bar spans y = 5 × rect_t down to 0.9 × height; for example height 500 gives random
        // 100, so rect_t = 10 puts the top at 50 and the bottom at 450, and the rect_w / 2 corner
        // radius fully rounds the bar ends.
        paint.setColor(Color.parseColor("#007aff"));
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        //绘制图形边角的圆
        canvas.drawRoundRect(rect1, rect_w / 2, rect_w / 2, paint);
        canvas.drawRoundRect(rect2, rect_w / 2, rect_w / 2, paint);
        canvas.drawRoundRect(rect3, rect_w / 2, rect_w / 2, paint);
        canvas.drawRoundRect(rect4, rect_w / 2, rect_w / 2, paint);
    }

    /**
     * 重新生成四个条柱的随机高度
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            //生成4个随机高度的条柱
            rect_t1 = new Random().nextInt(random);
            rect_t2 = new Random().nextInt(random);
            rect_t3 = new Random().nextInt(random);
            rect_t4 = new Random().nextInt(random);

            //发送消息
            handler.sendEmptyMessage(0x1233);
        }
    };
}
