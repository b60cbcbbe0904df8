/*
 * Draws a horizontal volume bar: a rounded background over the whole view and a fill from the
 * left, drawn in an offscreen layer so the fill is clipped to the background's shape. The fill
 * width comes from progress out of 100. setProgress stores a value and redraws without notifying
 * anyone. add and sub move the value by 20 within 0 to 100 and then report the result to the
 * listener. Colors, ranges and text settings come from the VolumeSeekBar styled attributes.
 */
package com.tellerex.skyworthsound.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.tellerex.skyworthsound.R;
import cn.zennelia.base.utils.Logger;
import com.tellerex.skyworthsound.yuanxiang.callback.OnProgressChangedListener;

public class VolumeSeekBar extends View {

    private int textColor = 0xFF000000;//文字颜色
    private float textSize = 15;//文字大小
    private int textHeight = -1;//文字高度
    private String textContent = "";//文字内容
    private boolean showText = true;  //显示文字
    private int bgColor;//背景颜色
    private int progressColor;//进度颜色
    private int sunColor;//太阳颜色
    private Paint bgPaint;
    private Paint progressPaint;
    /**
     * Fraction progress / maxProgress, refreshed by every setProgress call.
     */
    private double progressRate = 0;//比例
    private float progress = 20;//进度
    private float maxProgress = 100;//最大值
    private boolean showSun = true;//显示太阳
    private float circleRadius = 15;//太阳圆的半径
    private float radiusXY = 16;//圆角
    private boolean isSunZoom = true;//太阳缩放
    private float downX;//按下时x坐标
    private float moveDistance;//移动的距离
    private int margin = 10;//边距
    private boolean enabled;
    private OnProgressChangedListener listener = null;


    public VolumeSeekBar(Context context) {
        this(context, null, 0);
    }

    public VolumeSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VolumeSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }

    /**
     * 初始化属性值
     */
    private void initAttrs(Context context, AttributeSet attrs) {
        // Converted to px first, so the default for the size attribute below is already in px.
        textSize = sp2px(context, textSize);
        // Values are read by their position in the VolumeSeekBar styleable array, so these indices
        // must follow that array's order.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.VolumeSeekBar);

        bgColor = typedArray.getColor(0, getContext().getColor(R.color.bg_color));
        progressColor = typedArray.getColor(3, getContext().getColor(R.color.left_bar_progress_color));
        sunColor = typedArray.getColor(10, getContext().getColor(R.color.sun_color));
        progress = typedArray.getFloat(11, 20);
        maxProgress = typedArray.getFloat(2, 100);
        showSun = typedArray.getBoolean(8, showSun);
        isSunZoom = typedArray.getBoolean(12, isSunZoom);
        circleRadius = typedArray.getDimension(1, circleRadius);
        // Kept in dp like in the vertical bar: the default 16 survives unchanged, and a supplied
        // px dimension is divided by density.
        radiusXY = typedArray.getDimension(4, radiusXY * getResources().getDisplayMetrics().density) / getResources().getDisplayMetrics().density;

        showText = typedArray.getBoolean(9, showText);
        textColor = typedArray.getColor(5, textColor);
        textHeight = typedArray.getInt(6, textHeight);
        textSize = typedArray.getDimension(7, textSize);
        typedArray.recycle();
        initPaint();
        // Normalizes progress to a whole number and refreshes progressRate; 20.7 becomes 20.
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
        // The paint takes the px text size resolved from the attributes.
        bgPaint.setTextSize(textSize);
    }


    /**
     * 获取进度值
     */
    public int getProgress() {
        return (int) progress;
    }

    /**
     * 把它原始的数值切割成20来算
     * 进度+=20  进几位
     */

    public void add() {
        float dd = 20;
        // The division is in float, so nothing snaps to a multiple of 20: im equals progress + 20,
        // so 30 becomes 50, and 90 becomes 110 and then 100.
        float d = (this.progress / dd) + 1;
        float im = d * dd;

        // The bounds are fixed at 0 and 100, whatever maxProgress is.
        if (im >= 100) {         //控制上限
            im = 100;
        } else if (im <= 0) {
            im = 0;
        }
        setProgress((int) im);
        // Reports after every call, even when the clamp leaves the value unchanged at 100.
        if (listener != null) {
            listener.onProgressChange((int) progress);
        }

    }


    /* 进度-=20  退几位*/
    public void sub() {
        float dd = 20;
        float d = (this.progress / dd) - 1;
        // Here im equals progress - 20: 30 becomes 10, and 10 becomes -10 and then 0.
        float im = d * dd;

        if (im >= 100) {         //控制上限
            im = 100;
        } else if (im <= 0) {
            im = 0;
        }
        setProgress((int) im);

        // Reports after every call, even when the value was already 0.
        if (listener != null) {
            listener.onProgressChange((int) progress);
        }
    }


    /**
     * 设置进度
     *
     * @param progress 进度值
     */
    public void setProgress(int progress) {
        // There is no clamp and no listener call, so values set here reach the listener only
        // through a later add or sub.
        this.progress = progress;
        this.progressRate = getProgressRate();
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
        // The offscreen layer gives the SRC_ATOP fill only the background's pixels as its
        // destination, so the background must be drawn first.
        int sc = canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), null, Canvas.ALL_SAVE_FLAG);
        onDrawBackground(canvas);
        onDrawProgress(canvas);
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
        // The background covers the whole view, with corners of radiusXY converted back to px.
        RectF rec = new RectF(0f, 0, width, height);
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
        // Width 300 and progress 40 give 120, and the cast drops any fraction.
        float fillWidth = (int) (canvas.getWidth() * (progress / 100));
        Logger.i("进度条---->  " + progressRate + " --- " + fillWidth);
        RectF rec = new RectF(0f, 0, fillWidth, height);
        Path path = new Path();

        // Radius pairs run top-left, top-right, bottom-right, bottom-left: the left corners are 8
        // dp and the right end is square, while SRC_ATOP still trims the fill to the rounded
        // background.
        path.addRoundRect(rec, new float[]{dp2px(getContext(), 8), dp2px(getContext(), 8), dp2px(getContext(), 0), dp2px(getContext(), 0),
                dp2px(getContext(), 0), dp2px(getContext(), 0), dp2px(getContext(), 8), dp2px(getContext(), 8)}, Path.Direction.CCW);
        canvas.drawPath(path, bgPaint);
        // Clears the transfer mode so later draws with this shared paint are not clipped.
        bgPaint.setXfermode(null);
    }

    /**
     * 绘制文字
     */
    private void onDrawText(Canvas canvas) {
        if (showText) {
            bgPaint.setStyle(Paint.Style.FILL);
            textContent = (int) (progressRate * 100) + "%";
            bgPaint.setTextSize(dp2px(getContext(), 16));
            bgPaint.setTypeface(Typeface.DEFAULT_BOLD);

            int y = canvas.getHeight();
            y = canvas.getHeight() - (int) (y * progressRate) - dp2px(getContext(), 8);
            if (y < 50) {
                y = canvas.getHeight() - (int) (canvas.getHeight() * progressRate);
                y += dp2px(getContext(), 25);
                bgPaint.setColor(getContext().getColor(R.color.white));
            } else {
                bgPaint.setColor(textColor);
            }
            canvas.drawText(textContent, canvas.getWidth() / 2 - bgPaint.measureText(textContent) / 2, y, bgPaint);
        }
    }

    /**
     * 绘制太阳圆
     */
    private void onDrawSunCircle(Canvas canvas) {
        if (showSun) {
            bgPaint.setStyle(Paint.Style.FILL);
            bgPaint.setStrokeWidth(4);
            bgPaint.setColor(sunColor);
            // 太阳Y坐标缩放
            if (isSunZoom) {
                // The radius grows from sqrt(width) at rate 0 to 1.5 times that
                // at rate 1: width 100 gives 10 to 15.
                float maxRadius = (float) (Math.sqrt(canvas.getWidth()) * 1.5);
                float minRadius = (float) (Math.sqrt(canvas.getWidth()) * 1);
                circleRadius = (float) progressRate * (maxRadius - minRadius) + minRadius;
                canvas.drawCircle(canvas.getWidth() / 2, (float) (canvas.getHeight() * 0.85 - margin), circleRadius, bgPaint);
                onDrawSunRays(canvas, canvas.getWidth() / 2, (float) (canvas.getHeight() * 0.85 - margin));
            } else {
                canvas.drawCircle(canvas.getWidth() / 2, (float) (canvas.getHeight() * 0.85), circleRadius, bgPaint);
                onDrawSunRays(canvas, canvas.getWidth() / 2, (float) (canvas.getHeight() * 0.85));
            }

        }
    }

    /**
     * 绘制太阳的射线
     *
     * @param canvas  画布
     * @param offsetX x偏移量
     * @param offsetY y偏移量
     */
    private void onDrawSunRays(Canvas canvas, float offsetX, float offsetY) {
        bgPaint.setStrokeCap(Paint.Cap.ROUND);
        canvas.translate(offsetX, offsetY);
        float startX = circleRadius;
        float startY = circleRadius;
        float endX = circleRadius + 5;
        float endY = circleRadius + 5;
        for (int i = 0; i < 10; i++) {
            if (isSunZoom) {
                canvas.drawLine(startX, startY, (float) (startX + progressRate * 5), (float) (startY + progressRate * 5), bgPaint);

            } else {
                canvas.drawLine(startX, startY, endX, endY, bgPaint);
            }


            canvas.rotate(36);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Keeps its own copy of the flag next to the View's state.
        this.enabled = enabled;
    }


    /**
     * 计算进度百分比
     */
    private void calculateLoudRate() {
        int width = getWidth();
        progressRate = (progressRate * width + moveDistance) / width;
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
        // density 1.5 gives 23.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * sp转px
     */
    public int sp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        // Uses scaledDensity, which includes the user's font scale, with the same rounding as
        // dp2px.
        return (int) (dpValue * scale + 0.5f);
    }


    /**
     * 监听声音大小变化
     */
    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        // Holds one listener; a new call replaces it, and null silences add and sub.
        this.listener = listener;
    }


}
