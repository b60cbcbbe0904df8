/*
 * Draws a vertical volume slider: a rounded track over the middle half of the width, a progress
 * fill clipped to that track, and a thumb bitmap, all placed from progressRate. setProgress and
 * the styled attributes derive progressRate from progress and maxProgress. Dragging changes
 * progressRate alone by vertical touch deltas and reports whole percentages to the listener, with
 * one more report on release. onDraw works inside an offscreen layer so the fill can be clipped by
 * the track's pixels.
 */
package com.tellerex.skyworthsound.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.tellerex.skyworthsound.R;
import com.tellerex.skyworthsound.utils.BitmapUtils;

/**
 * 垂直SeekBar
 */
public class VerticalSeekBar extends View {

    private int bgColor;//背景颜色
    private int progressColor;//进度颜色
    private Paint bgPaint;
    /**
     * Fraction from 0 to 1 that every draw step reads; setProgress derives it, while drags change
     * it directly and leave progress as it was.
     */
    private double progressRate = 0;//比例
    private float progress = 50;//进度
    private float maxProgress = 100;//最大值
    private boolean showSun = true;//显示太阳
    private float circleRadius = 15;//太阳圆的半径
    private float radiusXY = 30;//圆角
    private boolean isTouch = false;
    /**
     * Y of the last touch event handled; each move resets it, so each move adds only its own
     * delta.
     */
    private float downY;//按下时y坐标
    private float moveDistance;//移动的距离
    private int margin = 10;//边距
    private OnProgressChangedListener listener = null;

    private Bitmap pointBitmap = null;
    /**
     * Last percentage from 0 to 100 that was reported or set; moves report only when the new
     * percentage differs from it.
     */
    private int lastProgress = 0;
    /**
     * Thumb edge in px, 28 dp, set in initAttrs before any draw and used both to scale and to
     * center the bitmap.
     */
    private int pointSize = 0;


    public VerticalSeekBar(Context context) {
        this(context, null, 0);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }

    /**
     * 初始化属性值
     */
    private void initAttrs(Context context, AttributeSet attrs) {
        // Values are read by their position in the VolumeSeekBar styleable array, so these indices
        // must follow that array's order.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.VolumeSeekBar);
        bgColor = typedArray.getColor(0, getContext().getColor(R.color.color_D9EBFF));
        progressColor = typedArray.getColor(3, getContext().getColor(R.color.left_bar_progress_color));
        progress = typedArray.getFloat(11, 50);
        maxProgress = typedArray.getFloat(2, 100);
        showSun = typedArray.getBoolean(8, showSun);
        circleRadius = typedArray.getDimension(1, circleRadius);
        // Stored in dp: the default 30 is multiplied by density only to be divided back, and a
        // supplied dimension in px is divided by density. The draw code converts it back with
        // dp2px.
        radiusXY = typedArray.getDimension(4, radiusXY * getResources().getDisplayMetrics().density) / getResources().getDisplayMetrics().density;
        typedArray.recycle();

        pointSize = dp2px(getContext(), 28);
        // The decoded resource is scaled to a pointSize square, which drawPoint relies on when
        // centering it.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_gain_thumb);

        pointBitmap = BitmapUtils.zoomBitmap(bitmap, pointSize, pointSize);
        initPaint();
        // Recomputes progressRate and lastProgress from the attribute value; getProgress truncates
        // it, so 37.6 becomes 37.
        setProgress(getProgress());
    }

    /**
     * 初始化画笔
     */
    private void initPaint() {
        progressRate = getProgressRate();

        bgPaint = new Paint();
        bgPaint.setAntiAlias(true);//将抗锯齿功能设置为true
        bgPaint.setDither(true);//设定是否使用图像抖动处理，会使绘制出来的图片颜色更加平滑和饱满，图像更加清晰
        bgPaint.setColor(bgColor);//画笔颜色为背景颜色
        bgPaint.setStyle(Paint.Style.FILL);//设置画笔模式为填充
        bgPaint.setStrokeWidth(0f);//设置边框宽度
        bgPaint.setStrokeCap(Paint.Cap.ROUND);//边框外的头形状，有圆的也有方的
    }


    /**
     * 获取进度值
     */
    public int getProgress() {
        // Returns the last value given to setProgress or read from the attributes, truncated;
        // drags never change it.
        return (int) progress;
    }

    /**
     * 获取最大值
     */
    public float getMaxProgress() {
        return maxProgress;
    }

    /**
     * 设置进度
     *
     * @param progress 进度值
     */
    public void setProgress(int progress) {
        this.progress = progress;
        this.progressRate = getProgressRate();
        // Rounds to a percentage: progress 1 of max 3 gives a rate of 0.333 and 33.
        lastProgress = (int) Math.round(progressRate * 100);
        invalidate();
    }


    /**
     * 获取进度的百分比
     */
    private double getProgressRate() {
        // The division is in double, so a maxProgress of 0 gives Infinity or NaN rather than an
        // exception.
        return (double) progress / maxProgress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The offscreen layer lets the SRC_ATOP fill in onDrawProgress use only the track's pixels
        // as its destination, so the three steps must stay in this order. restoreToCount
        // composites the layer back.
        int sc = canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), null, Canvas.ALL_SAVE_FLAG);
        onDrawBackground(canvas);
        onDrawProgress(canvas);
        drawPoint(canvas);
        canvas.restoreToCount(sc);

    }


    /**
     * 绘制背景
     */
    private void onDrawBackground(Canvas canvas) {
        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setColor(bgColor);
        int width = getWidth();
        int height = getHeight();
        //这里需要设置个四分之一的边距
        RectF rec = new RectF(width / 4, 0, width - width / 4, height);
        canvas.drawRoundRect(rec, dp2px(getContext(), radiusXY), dp2px(getContext(), radiusXY), bgPaint);
    }

    /**
     * 绘制进度
     */
    private void onDrawProgress(Canvas canvas) {
        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
        int width = getWidth();
        int height = getHeight();
        bgPaint.setColor(progressColor);

        // The corner radius in px doubles as an edge margin here. With height 400 and a radius of
        // 60 px, endY is 370; rate 0.5 gives a top of 185, and rate 1 gives 0, which is raised to
        // the floor of 30.
        int halfPointSize = dp2px(getContext(), radiusXY);
        int endY = (canvas.getHeight() - (halfPointSize / 2));
        float startY = Math.max((float) (endY - (int) (endY * progressRate)), (float) (halfPointSize / 2));
        RectF rectF = new RectF(width / 4, startY, width - width / 4, height / 2);
        Path path = new Path();
        float radius = this.radiusXY;
        path.addRoundRect(rectF,
                new float[]{dp2px(getContext(), radius), dp2px(getContext(), radius), dp2px(getContext(), radius), dp2px(getContext(), radius), dp2px(getContext(), radius), dp2px(getContext(), radius),
                        dp2px(getContext(), radius), dp2px(getContext(), radius)}, Path.Direction.CCW);

        canvas.drawPath(path, bgPaint);
        // Clears the transfer mode so drawPoint, which shares this paint, draws normally.
        bgPaint.setXfermode(null);
    }

    private void drawPoint(Canvas canvas) {
        int halfPointSize = dp2px(getContext(), radiusXY);
        int endY = (canvas.getHeight() - (halfPointSize / 2));

        // Clamped between a quarter radius and endY less a quarter radius plus 2. With height 400
        // and a radius of 60 px, rate 0 gives 357 and rate 1 gives 15.
        float startY = Math.min(Math.max((float) (endY - (int) (endY * progressRate)), (float) (halfPointSize / 4)), (endY - halfPointSize / 4) + 2);

        // Half of this is the left offset that centers the thumb: width 100 with a 56 px thumb
        // gives 22.
        int x = (canvas.getWidth() - pointSize);  //点在中心位置

        // The thumb's top sits a quarter of its size above startY.
        canvas.drawBitmap(pointBitmap, x / 2f, startY - (pointSize / 4f), bgPaint);
    }

    public boolean isTouch() {
        return isTouch;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps parents such as scroll containers from taking the gesture mid-drag.
                // ACTION_UP or ACTION_CANCEL releases it.
                getParent().requestDisallowInterceptTouchEvent(true);
                // Only the start Y is kept, and the first move measures from here.
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moves up, so dragging up raises the rate.
                moveDistance = downY - event.getY();
                calculateLoudRate();
                // Resetting the anchor makes the next move apply only its own delta.
                downY = event.getY();
                if (listener != null) {
                    // Truncates where setProgress rounds, so a rate of 0.505 reports 50 here,
                    // while setProgress would store 51.
                    int progress = (int) (progressRate * 100);
                    if (progress != lastProgress) {
                        listener.onProgressChange(progress, false);
                        lastProgress = progress;
                    }


                }

                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:

                if (listener != null) {
                    // Repeats the last reported or set value with isTouchUp true, even when there
                    // was no move. Dragging changes only progressRate; getProgress still returns
                    // the last setProgress value.
                    listener.onProgressChange(lastProgress, true);
                }
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        // Every event redraws and is consumed, so the view receives the whole gesture.
        invalidate();
        return true;
    }

    /**
     * 计算进度百分比
     */
    private void calculateLoudRate() {
        int height = getHeight();
        // Adds the drag as a fraction of the height: height 400 and a 40 px upward move add 0.1.
        progressRate = (progressRate * height + moveDistance) / height;
        // The two checks keep the rate within 0 and 1 whatever the drag size.
        if (progressRate >= 1) {
            progressRate = 1;
        }
        if (progressRate <= 0) {
            progressRate = 0;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Margin becomes one tenth of the width spec size: 200 gives 20.
        margin = MeasureSpec.getSize(widthMeasureSpec) / 10;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * dp转px
     */
    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds non-negative values to the nearest pixel: 15 dp at
        // density 1.5 gives 22.5 + 0.5, which becomes 23.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * sp转px
     */
    public int sp2px(Context context, float dpValue) {
        // Uses scaledDensity, which also carries the user's font scale, with the same rounding as
        // dp2px.
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 回调方法
     */
    public interface OnProgressChangedListener {

        /**
         * progress is 0 to 100. isTouchUp is true only for the call made on ACTION_UP or
         * ACTION_CANCEL.
         */
        void onProgressChange(int progress, boolean isTouchUp);
    }

    /**
     * 监听声音大小变化
     *
     * @param onProgressChangedListener 进度监听
     */
    public void setOnProgressChangedListener(OnProgressChangedListener onProgressChangedListener) {
        // Holds one listener; a new call replaces it, and null stops all reports.
        this.listener = onProgressChangedListener;
    }
}
