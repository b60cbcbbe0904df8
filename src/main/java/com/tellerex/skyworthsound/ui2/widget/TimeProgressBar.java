/*
 * Custom view that draws a rounded bar whose filled width follows a progress value, styled from
 * the VolumeSeekBar attribute set. The three-argument constructor reads colors, sizes, limits and
 * the starting progress, builds the paints and a scaled thumb bitmap, then passes the progress
 * through setProgress so it is clamped to 0 to max. Each redraw draws only the filled part, inside
 * an offscreen layer. Touches are taken over from the parent and trigger a redraw without changing
 * progress.
 */
package com.tellerex.skyworthsound.ui2.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.tellerex.skyworthsound.R;
import com.tellerex.skyworthsound.utils.BitmapUtils;

public class TimeProgressBar extends View {

    private OnProgressChangedListener listener;

    //进度条宽度画笔（进度条背景）
    private Paint bgPaint;

    //音量文字画笔
    private Paint textPaint;

    //刻度条画笔
    private Paint pPaint;
    //进度条颜色
    private Paint progressPaint;

    private Bitmap thumbBitmap;


    private int bgColor;//进度条背景颜色



    private int sunColor;//太阳颜色
    private int progressColor;
    private int pColor; //刻度条颜色

    /**
     * Upper limit for setProgress and the dot count in onDrawBackground; read from the maxProgress
     * attribute, default 100.
     */
    private float max = 100;//音量最大值

    private float progress = 20;//默认音量值

    /**
     * Fraction from 0 to 1, updated by calculateLoudRate.
     */
    private double progressRate = 0; //音量所占的比例（%）

    private float maxProgress = 100;//音量最大值

    private boolean enabled;


    private boolean showSun = true;//是否显示太阳
    private float circleRadius = 15;//最内层圆的半径
    private float radiusXY = 26;//圆角程度

    private boolean showText = true;//是否显示音量数值文字
    private int textHeight = -1;//文字高度

    private float textSize = 15; //文字大小

    private int textColor = Color.BLACK;//文字颜色

    private String textContent = "";

    private boolean isSunZoom = true; // 太阳是否 缩放变化


    private float downX; //手指触摸点X
    private float moveDistance; //手指移动的距离

    private int margin = 10;


    /**
     * Gap between scale dots. onDrawBackground sets it and onDrawText reads it to place the
     * labels, so it stays 0 until onDrawBackground has run.
     */
    private float pointWith = 0;

    public TimeProgressBar(Context context) {
        this(context, null);
    }

    public TimeProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimeProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        // The default size is converted from sp to px first, because getDimension returns px and
        // falls back to this value when the attribute is absent.
        textSize = sp2px(context, textSize);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.VolumeSeekBar);
        bgColor = typedArray.getColor(R.styleable.VolumeSeekBar_bgColor, getContext().getColor(R.color.bg_color));
        pColor = typedArray.getColor(R.styleable.VolumeSeekBar_pColor, getContext().getColor(R.color.p_color));

        max = typedArray.getFloat(R.styleable.VolumeSeekBar_maxProgress, 100);
        // The fill color is fixed here rather than read from attributes.
        progressColor = 0xffe5e5e7;
        sunColor = typedArray.getColor(R.styleable.VolumeSeekBar_sunColor, getContext().getColor(R.color.sun_color));
        progress = typedArray.getFloat(R.styleable.VolumeSeekBar_volume_progress, 50);
        maxProgress = typedArray.getFloat(R.styleable.VolumeSeekBar_maxProgress, 100);
        showSun = typedArray.getBoolean(R.styleable.VolumeSeekBar_showSun, showSun);

        isSunZoom = typedArray.getBoolean(R.styleable.VolumeSeekBar_zoomSun, isSunZoom);
        circleRadius = typedArray.getDimension(R.styleable.VolumeSeekBar_circleRadius, circleRadius);
        radiusXY = typedArray.getDimension(R.styleable.VolumeSeekBar_radiusXY, dp2px(context, radiusXY));
        showText = typedArray.getBoolean(R.styleable.VolumeSeekBar_showText, showText);
        textColor = typedArray.getColor(R.styleable.VolumeSeekBar_setTextColor, textColor);
        textHeight = typedArray.getInt(R.styleable.VolumeSeekBar_setTextHeight, textHeight);
        textSize = typedArray.getDimension(R.styleable.VolumeSeekBar_setTextSize, textSize);
        int size = dp2px(getContext(), 36);
        // The thumb image is decoded once and scaled to a 36 dp square; ondonDrawThumb later
        // rescales it to the view height.
        thumbBitmap = BitmapUtils.zoomBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_gain_thumb2), size, size);
        typedArray.recycle();
        // initPaint builds the paints from the values just read. setProgress(getProgress()) then
        // truncates the starting value to an int and clamps it, so 50.7 becomes 50.
        initPaint();
        //进度
        setProgress(getProgress());
    }

    /**
     * 初始化画笔
     */
    private void initPaint() {


        bgPaint = new Paint();
        bgPaint.setAntiAlias(true);
        bgPaint.setDither(true);
        bgPaint.setColor(bgColor);
        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setStrokeWidth(0);
        bgPaint.setStrokeCap(Paint.Cap.ROUND);
        bgPaint.setTextSize(textSize);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setDither(true);
        textPaint.setColor(textColor);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setStrokeWidth(0);
        textPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.LEFT);

        pPaint = new Paint();
        pPaint.setAntiAlias(true);
        pPaint.setDither(true);
        pPaint.setColor(pColor);
        pPaint.setStyle(Paint.Style.FILL);
        pPaint.setStrokeWidth(10);
        pPaint.setStrokeCap(Paint.Cap.ROUND);

    }


    /**
     * 获取当前进度值
     *
     * @return 当前进度值
     */
    public int getProgress() {
        // Truncates toward zero, so a stored 37.9 reads as 37.
        return (int) progress;
    }

    /**
     * 设置当前进度
     */
    public void setProgress(int p) {
        //进度值
        progress = p;
        //大于最大值，设置为最大值
        progress = (progress >= max) ? max : progress;
        //小于0，设置为0
        progress = (progress <= 0) ? 0 : progress;
        // The clamping above keeps progress within 0 to max: with max 100, -5 becomes 0 and 140
        // becomes 100.
        Log.e("debug", "setProgress=" + p);
        invalidate();

    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawing goes into an offscreen layer the size of the canvas, and restoreToCount merges
        // it back, so a blend mode set on a paint only mixes with what is drawn in this layer.
        int scene = canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), null, Canvas.ALL_SAVE_FLAG);
        onDrawProgress(canvas);
        canvas.restoreToCount(scene);
    }

    /**
     * 画音量区间背景
     *
     * @param canvas
     */
    private void onDrawBackground(Canvas canvas) {
        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setColor(bgColor);

        int width = getWidth();
        int height = getHeight();

        RectF rectF = new RectF(0, 0, width, height);
        canvas.drawRoundRect(rectF, radiusXY, radiusXY, bgPaint);

        // Each dot is a fifth of the view height wide; the round stroke cap makes each point a
        // circle.
        pPaint.setStrokeWidth(getHeight() / 5);
        // The width is split into max + 4 equal gaps, and dots sit at (i + 2) gaps for i from 0 to
        // max. For 400 px and max 10 the gap is about 28.6 px, and the dots run from about 57 px
        // to 343 px.
        pointWith = getWidth() / (max + 2 + 2);

        for (int i = 0; i <= max; i++) {
            canvas.drawPoint((i + 1) * pointWith + pointWith, getHeight() / 2, pPaint);
        }


    }

    /**
     * 画进度
     *
     * @param canvas
     */
    private void onDrawProgress(Canvas canvas) {
        int width = getWidth();

        int height = getHeight();

        bgPaint.setColor(progressColor);
        // Fill width is canvas width times progress/max, truncated to whole pixels: with max 100,
        // a 400 px canvas at progress 20 gives 80.
        float v = (int) (canvas.getWidth() * (progress / max));
        Log.e("debug", "progress=" + progress + " progressWidth=" + v + (" height=") + height);
        // The corner radius uses radiusXY, which is already in pixels.
        canvas.drawRoundRect(new RectF(0, 0, v, height), radiusXY, radiusXY, bgPaint);

        // bgPaint is shared with onDrawBackground, so its transfer mode is reset to none after
        // use.
        bgPaint.setXfermode(null);

    }

    /**
     * 画文字
     *
     * @param canvas
     */
    private void onDrawText(Canvas canvas) {
        if (showText) {


            String textMin = "0";
            float textMinWidth = textPaint.measureText(textMin);
            Rect rectC = new Rect();
            //测量文本内容 矩形
            textPaint.getTextBounds(textMin, 0, textMin.length(), rectC);
            //文本高度
            float textMinHeight = rectC.height();

            String textMax = (int) max + "";
            float textMaxWidth = textPaint.measureText(textMax);
            Rect rectMax = new Rect();
            //测量文本内容 矩形
            textPaint.getTextBounds(textMax, 0, textMax.length(), rectMax);
            //文本高度
            float textMaxHeight = rectMax.height();


            // "0" ends at the first gap and the max label starts one gap before the right edge;
            // each is centered vertically by half its measured bounds height.
            canvas.drawText(textMin, pointWith - rectC.width(), getHeight() / 2 + textMinHeight / 2, textPaint);
            canvas.drawText(textMax, getWidth() - pointWith, getHeight() / 2 + textMaxHeight / 2, textPaint);


        }
    }

    /**
     * 画滑块
     *
     * @param canvas
     */
    private void ondonDrawThumb(Canvas canvas) {

        // Rescales the thumb to a square of the view height when it differs and the view has been
        // laid out, then centers it horizontally on downX.
        if (thumbBitmap.getHeight() != getHeight() && getHeight() > 0) {
            thumbBitmap = BitmapUtils.zoomBitmap(thumbBitmap, getHeight(), getHeight());
        }
        canvas.drawBitmap(thumbBitmap, downX - thumbBitmap.getWidth() / 2, 0, textPaint);


    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        this.enabled = enabled;
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // On the first touch the parent is asked not to intercept the gesture; every event
        // requests a redraw and is consumed without changing progress.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }

        invalidate();
        return true;
    }

    /**
     * 计算音量所占的比例值
     */
    private void calculateLoudRate() {
        // Adds the drag distance as a share of the width and clamps the result to 0..1: width 400,
        // rate 0.5 and moveDistance 40 give 0.6.
        progressRate = (getWidth() * progressRate + moveDistance) / getWidth();
        if (progressRate >= 1) {
            progressRate = 1;
        }
        if (progressRate <= 0) {
            progressRate = 0;
        }
    }


    /**
     * 测量View，按宽度计算边距
     *
     * @param widthMeasureSpec
     * @param heightMeasureSpec
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int w = MeasureSpec.getSize(widthMeasureSpec);
        // margin becomes a tenth of the measured width, for example 40 for 400 px.
        margin = w / 10;

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Reapplying setProgress after a resize clamps the value again and schedules a redraw at
        // the new size.
        if (getWidth() > 0)
        setProgress(getProgress());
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
     * dp 2 px
     *
     * @param dpVal
     */
    public static int dp2px(Context context, float dpVal) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10 dp at density 2.75 is
        // 27.5, stored as 28.
        return (int) (dpVal * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * sp 2 px
     *
     * @param spVal
     */
    public int sp2px(Context context, float spVal) {
        // Same rounding, but with the scaled density, so text sizes also follow the system font
        // scale.
        return (int) (spVal * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }


    public interface OnProgressChangedListener {
        public void onProgressChange(int progress, boolean fromUser);
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        this.listener = listener;
    }
}
