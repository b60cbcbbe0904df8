/*
 * Draws a vertical bar as two rounded rectangles in the middle half of the view's width: a
 * background column of full height, then a fill in the progress color that rises from the bottom
 * in proportion to progress over maxProgress. The constructor reads colors, progress, maximum and
 * corner radius from the VolumeSeekBar attributes, builds the shared Paint, and then pushes the
 * progress through setProgress. Each later setProgress call stores the value and invalidates, and
 * onDraw paints the background before the fill inside a saved layer. The corner radius is held in
 * dp and converted to pixels on every draw.
 */
package com.tellerex.skyworthsound.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import com.tellerex.skyworthsound.R;

public class AudiometryVerticalProgressBar extends View {

    private float progress = 50F;
    private float maxProgress = 100F;
    /**
     * Cached ratio progress / maxProgress, refreshed by initPaint and setProgress.
     */
    private double progressRate = 0;

    private float circleRadius = 15;

    private boolean showSun=true;
    private int bgColor;
    private int progressColor;


    /**
     * Corner radius in dp, not pixels; the draw methods pass it through dp2px.
     */
    private float radiusXY = 30F;



    /**
     * Java 中使用的构造方法
     */
    public AudiometryVerticalProgressBar(Context context) {
        this(context, null);
    }

    public AudiometryVerticalProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AudiometryVerticalProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }

    private void initAttrs(@NonNull Context context, AttributeSet attrs) {
        // Attributes are read below by index within the VolumeSeekBar styleable, so the numbers
        // depend on the order of that styleable's attributes.
        TypedArray tArray = context.obtainStyledAttributes(attrs, R.styleable.VolumeSeekBar);

        bgColor = tArray.getColor(0, getContext().getColor(R.color.color_F4F4F4));
        progressColor = tArray.getColor(3, getContext().getColor(R.color.left_bar_progress_color));
        progress = tArray.getFloat(11, 0);
        maxProgress = tArray.getFloat(2, 100);
        showSun = tArray.getBoolean(8, showSun);
        circleRadius = tArray.getDimension(1, circleRadius);
        // getDimension returns pixels, so dividing by density stores the radius back in dp. The
        // default is scaled up first so it passes through unchanged: at density 3, 30 becomes 90
        // px and then 30 dp again.
        radiusXY = tArray.getDimension(4, radiusXY * getResources().getDisplayMetrics().density) / getResources().getDisplayMetrics().density;

        tArray.recycle();

        initPaint();

        // Truncates the float read from XML to an int and recomputes the rate. For example, 42.7
        // becomes 42.
        setProgress(getProgress());
    }

    private Paint bgPaint;


    private void initPaint() {

        progressRate = getProgressRate();

        bgPaint = new Paint();
        bgPaint.setAntiAlias(true);  // 抗锯齿
        bgPaint.setDither(true);//防抖动
        bgPaint.setColor(bgColor);  // 画笔颜色
        bgPaint.setStyle(Paint.Style.FILL);  // 设置样式
        bgPaint.setStrokeWidth(0);  // 画笔宽度
        bgPaint.setStrokeCap(Paint.Cap.ROUND);  // 笔触风格
    }


    public int getProgress() {
        // The fractional part is dropped, so the drawn fill always uses whole progress steps.
        return (int) progress;
    }


    public void setProgress(int progress) {
        this.progress = progress;
        this.progressRate = getProgressRate();
        invalidate();
    }

    private double getProgressRate() {
        // Float division: a maxProgress of 0 gives Infinity or NaN rather than an exception.
        return (double) progress / maxProgress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 保存图层，下面的代码将不会影响别的组件
        int layerId = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);

        // 画背景
        onDrawBackground(canvas);

        // 画进度
        onDrawProgress(canvas);


        // 恢复之前的图层绘制图形，恢复图层后绘图代码将会受到别的组件的影响
        canvas.restoreToCount(layerId);
    }

    private void onDrawBackground(@NonNull Canvas canvas) {

        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setColor(this.bgColor);



        int width = getWidth();
        int height = getHeight();

        // Quarter-width inset on each side. A width of 80 gives a bar from x 20 to x 60.
        float v = (float) width / 4;

        // Background spans the full height. The same pixel radius is used for both corner axes.
        canvas.drawRoundRect(new RectF(v, 0,  width - v, height), dp2px(getContext(), radiusXY), dp2px(getContext(), radiusXY), bgPaint);



    }

    private void onDrawProgress(@NonNull Canvas canvas) {
        bgPaint.setStyle(Paint.Style.FILL);

        int width = getWidth();
        float height = getHeight();

        // The fill scale runs from 0 to maxProgress, and values outside it
        // are not clamped.
        float subProgress = maxProgress-getProgress();

        bgPaint.setColor(this.progressColor);

//        计算出高
        float v0 = (float) width / 4;

        // Top edge of the fill. For height 200, maxProgress 100 and progress 30, subProgress is 70
        // and the top is 140, so the lower 60 px are filled.
        float v = height / maxProgress * subProgress;

        // Same horizontal insets as the background, anchored at the bottom edge, so the fill is
        // drawn over the lower part of the background column.
        canvas.drawRoundRect(new RectF(v0, v, width - v0, height), dp2px(getContext(), radiusXY), dp2px(getContext(), radiusXY), bgPaint);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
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
     * Adding 0.5 before truncating rounds to the nearest pixel. For example, 30 dp at density 2.75
     * is 82.5, which becomes 83.
     */
    public static int dp2px(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }
}
