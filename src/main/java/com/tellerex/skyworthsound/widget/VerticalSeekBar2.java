/*
 * Draws a vertical slider whose fill rises from the bottom up to a thumb bitmap, and turns touches
 * into a whole step between 0 and max. Attributes are read once at construction. setProgress turns
 * the value into the shared pixel position downY, which drawing uses as the top of both the fill
 * and the thumb. onTouchEvent works the other way: it snaps the finger position to a step, sets
 * progress from it and reports it to the listener. downY depends on the view height, so
 * onSizeChanged computes it again once the height is known.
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
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.tellerex.skyworthsound.R;
import com.tellerex.skyworthsound.ui2.widget.CustomizeVolumeSeekBar;
import com.tellerex.skyworthsound.utils.BitmapUtils;

public class VerticalSeekBar2 extends View {

    /**
     * 底色
     */
    private int bgColor;

    /**
     * Colour given to pPaint, read from the pColor attribute.
     */
    private int pColor;
    /**
     * 进度颜色
     */
    private int progressColor;
    /**
     * 日出颜色
     */
    private int sunColor;
    /**
     * 背景及进度画笔
     */
    private Paint bgPaint;

    /**
     * 文字画笔
     */
    private Paint textPaint;
    private Paint progressPaint;
    private Paint pPaint;
    /**
     * Current step, kept within 0..max by setProgress and onTouchEvent.
     */
    private float progress = 20;
    /**
     * Read from the maxProgress attribute, but the slider's step and pixel maths use max.
     */
    private float maxProgress = 100;

    /**
     * Changed only by calculateLoudRate during a drag.
     */
    private double progressRate = 0;

    private float circleRadius = 15;
    /**
     * 矩形圆角半径
     */
    private float radiusXY = 11;
    /**
     * 是否显示数字
     */
    private boolean showText = true;
    /**
     * 文字高度
     */
    private int textHeight = -1;

    // 默认文字大小
    private float textSize = 15;

    // 默认文字颜色
    private int textColor = 0XFF000000;


    // 实时展示的文字内容
    private String textContent="";

    // 日出是否能够缩放
    private boolean isSunZoom = true;

    private int margin = 10;
    private Bitmap thumbBitmap;
    /**
     * Top pixel limit of the thumb: touches and setProgress map the pixel range min..height onto
     * the steps.
     */
    private float min = 0.0f;
    /**
     * Pixel top of the thumb and of the fill, written by setProgress and onTouchEvent and read by
     * the draw methods.
     */
    private float downY;
    /**
     * Gap between the raw finger Y and the snapped position, fed into calculateLoudRate.
     */
    private float moveDistance;
    /**
     * When false, the fill and thumb are not drawn and touches are consumed without changing the
     * value.
     */
    private boolean isEnable = true;
    private float pointWith = 0.0f;
    /**
     * Number of steps. The default is 5, and the maxProgress attribute replaces it in initAttrs.
     */
    private float max = 5;
    public boolean isEnable() {
        return isEnable;
    }
    /**
     * Setter that shares the getter's name; it redraws so the fill and thumb appear or vanish at
     * once.
     */
    public void isEnable(boolean isEndable) {
        isEnable = isEndable;
        invalidate();
    }

    /**
     * If the new max is below the current value, progress becomes half of the new max by integer
     * division, e.g. setMax(5) with progress 8 gives 2. downY is then recomputed for the new max.
     */
    public void setMax(int max) {
        this.max = max;
        if (progress > this.max) {
            this.progress = max / 2;
        }
        setProgress(getProgress());
    }

    public VerticalSeekBar2(Context context) {
        this(context, null);
    }

    public VerticalSeekBar2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalSeekBar2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        // Uses the VolumeSeekBar styleable; the maxProgress attribute feeds both max (default 5)
        // and maxProgress (default 100).
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.VolumeSeekBar);
        bgColor = typedArray.getColor(R.styleable.VolumeSeekBar_bgColor, getContext().getColor(R.color.bg_color));

        pColor = typedArray.getColor(R.styleable.VolumeSeekBar_pColor, getContext().getColor(R.color.p_color));

        max = typedArray.getFloat(R.styleable.VolumeSeekBar_maxProgress, 5);

        progressColor = typedArray.getColor(R.styleable.VolumeSeekBar_progressColor, getContext().getColor(R.color.left_bar_progress_color));

        sunColor = typedArray.getColor(R.styleable.VolumeSeekBar_sunColor, getContext().getColor(R.color.sun_color));

        progress = typedArray.getFloat(R.styleable.VolumeSeekBar_volume_progress, 20);
        maxProgress = typedArray.getFloat(R.styleable.VolumeSeekBar_maxProgress, 100);
        isSunZoom = typedArray.getBoolean(R.styleable.VolumeSeekBar_zoomSun, isSunZoom);
        circleRadius = typedArray.getDimension(R.styleable.VolumeSeekBar_circleRadius, circleRadius);
        radiusXY = typedArray.getDimension(R.styleable.VolumeSeekBar_radiusXY, radiusXY * getResources().getDisplayMetrics().density) / getResources().getDisplayMetrics().density;
        showText = typedArray.getBoolean(R.styleable.VolumeSeekBar_showText, showText);
        textColor = typedArray.getColor(R.styleable.VolumeSeekBar_setTextColor, textColor);
        textHeight = typedArray.getInt(R.styleable.VolumeSeekBar_setTextHeight, textHeight);
        // getDimension already returns pixels.
        textSize = getResources().getDimension(R.dimen.sp_10);
        dp2px(getContext(), 36);
        // Decoded at its own size; ondonDrawThumb rescales it to the view width.
        thumbBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.custom_seekbar_thumb2);//获得图片资源
        typedArray.recycle();
        initPaint();
        // Runs before layout, while getHeight() is 0, so downY starts at 0 until onSizeChanged
        // repeats this call with the real height.
        setProgress(getProgress());

    }

    private void initPaint() {

        // 画背景的画笔 画圆角矩形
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


    public int getProgress() {
        return (int) progress;
    }

    /**
     * The value is clamped to 0..max first, and only then converted into the pixel position downY.
     */
    public void setProgress(int progress) {
        this.progress = progress;

        // 设置进度，限制在0到max之间
        if (this.progress >= max) {
            this.progress = max;
        }

        if (this.progress <= 0) {
            this.progress = 0;
        }

        // Example: height 200, min 0, max 5, progress 2 gives a 0.4, b 200, c 80 and downY 120, so
        // the fill covers the bottom 80 px.
        float a = 1.0f * this.progress / max;
        float b = getHeight() - min;
        float c = min + a * b;
        downY = (getHeight() - c);

        invalidate();
    }



    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The offscreen layer makes the SRC_ATOP fill in onDrawProgress blend only onto the
        // background drawn into this layer. Because of that, the background has to be drawn before
        // the fill and the thumb.
        int saveLayer = canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), null, Canvas.ALL_SAVE_FLAG);
        onDrawBackground(canvas);
        onDrawProgress(canvas);
        ondonDrawThumb(canvas);

        canvas.restoreToCount(saveLayer);
    }

    /**
     * 绘制底部背景矩形
     *
     * @param canvas
     */


    private void onDrawBackground(Canvas canvas) {
        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setColor(bgColor);

        int width = getWidth();
        int height = getHeight();

        // radiusXY is treated as dp and converted on every draw.
        canvas.drawRoundRect(new RectF(0, 0, width, height), dp2px(getContext(), radiusXY), dp2px(getContext(), radiusXY), bgPaint);
    }

    /**
     * 绘制进度条
     *
     * @param canvas
     */


    private void onDrawProgress(Canvas canvas) {
        if (!isEnable) return;
        bgPaint.setStyle(Paint.Style.FILL);
        // SRC_ATOP keeps the fill only where the rounded background is already opaque. The mode is
        // cleared at the end so the next background draw blends normally.
        bgPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
        int width = getWidth();
        int height = getHeight();
        bgPaint.setColor(progressColor);
        // Top and bottom are given as height and downY, so the fill spans from the thumb down to
        // the bottom edge.
        RectF rectF = new RectF(0, height, width, downY);
        Path path = new Path();
        path.addRoundRect(rectF, new float[]{
                dp2px(getContext(), radiusXY), dp2px(getContext(), radiusXY),
                dp2px(getContext(), radiusXY), dp2px(getContext(), radiusXY),
                dp2px(getContext(), radiusXY), dp2px(getContext(), radiusXY),
                dp2px(getContext(), radiusXY), dp2px(getContext(), radiusXY)
        }, Path.Direction.CCW);
        canvas.drawPath(path, bgPaint);

        bgPaint.setXfermode(null);
    }

    /**
     * 绘制文字及数据
     *
     * @param canvas
     */


    private void onDrawText(Canvas canvas) {
        if (showText) {
            int intProgress = (int) progress;
            // With max 4 the shown number is 20 + 20 × progress, e.g. progress 2 shows 60. When
            // the slider is disabled, 0 is shown in the panda colour.
            if(max==4) {
                intProgress = (int) (20 + 20L * progress);
            }
            if (!isEnable) {
                textPaint.setColor(getContext().getResources().getColor(R.color.panda));
                intProgress = 0;
            } else {
                textPaint.setColor(textColor);
            }
            StringBuilder builder = new StringBuilder();
            builder.append(intProgress);
            float center = textPaint.measureText(builder.toString());
            Rect bounds = new Rect();
            textPaint.getTextBounds(builder.toString(), 0, builder.toString().length(), bounds);
            float height = (float) bounds.height();
            // Centred horizontally by the text bounds' width. The baseline sits half the text
            // height below the middle, which centres the digits vertically.
            canvas.drawText(builder.toString(), getWidth() / 2 - bounds.width() / 2, getHeight() / 2 + height / 2, textPaint);

        }
    }

    /**
     * 绘制滑块
     *
     * @param canvas
     */
    private void ondonDrawThumb(Canvas canvas) {
        if(!isEnable) return;
        // Rescales to a width × width square whenever the width changes. A width of 0 before
        // layout is skipped.
        if (thumbBitmap.getWidth() != getWidth()&&getWidth()>0) {
            thumbBitmap = BitmapUtils.zoomBitmap(thumbBitmap, getWidth(), getWidth());
        }
        // The thumb's top edge sits at downY; textPaint only serves as the bitmap paint.
        canvas.drawBitmap(thumbBitmap, 0, downY, textPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true while disabled keeps the gesture from reaching other views and leaves the
        // value unchanged.
        if (!isEnable) return true;
        downY = event.getY();
        if (downY <= min) downY = min;
        if (downY >= getHeight()) downY = getHeight();

        // Example: height 200, min 0, max 5, finger at y 130 gives a = round(3.25) = 3, c = 120
        // and progress 2. A finger above the top clamps to min, which gives progress max.
        int a = Math.round((float) (downY - min) / (getHeight() - min) * max);
        float b = getHeight() - min;
        float c = min + b / max * a;

        downY = c;
        progress = max - a;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stops ancestors from taking over the gesture while dragging; this is released on
                // ACTION_UP or ACTION_CANCEL.
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) {
                    listener.onProgressChange((int) progress, false);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                moveDistance = event.getY() - c;
                calculateLoudRate();
                if (listener != null) {
                    listener.onProgressChange((int) progress, false);
                }


                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                if (listener != null) {
                    // isLastUp is true only on ACTION_UP or ACTION_CANCEL, so the listener can
                    // tell the final value apart from drag updates.
                    listener.onProgressChange((int) progress, true);
                }
                break;
        }
        Log.e("debug", "progress=" + progress);
        invalidate();
        return true;
    }



    // 计算SeekBar的progressRate进度百分比
    private void calculateLoudRate() {


        // Example: width 40, rate 0.5 and moveDistance 4 give (20 + 4) / 40 = 0.6. The result is
        // clamped to 0..1.
        progressRate = (getWidth() * progressRate + moveDistance) / getWidth();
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

        // 10%为边距
        margin = MeasureSpec.getSize(widthMeasureSpec) / 10;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Recomputes downY for the new height while keeping the current step.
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
     * Rounds to the nearest pixel, e.g. 11 dp at density 2.75 gives 30.25 + 0.5 = 30.75, truncated
     * to 30.
     */
    public static int dp2px(Context context, float dipValue) {
        //得到屏幕的像素密度比
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * Same rounding as dp2px, but using the font scale.
     */
    public int sp2px(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    /**
     * Two-argument callback; the listener field below uses CustomizeVolumeSeekBar's listener type,
     * not this interface.
     */
    public interface OnProgressChangedListener {
        public void onProgressChange(int progress, boolean isLastUp);
    }

    /**
     * Null until set; every call to it is null-checked.
     */
    private CustomizeVolumeSeekBar.OnProgressChangedListener listener = null;

    public void setOnProgressChangedListener(CustomizeVolumeSeekBar.OnProgressChangedListener listener) {
        this.listener = listener;
    }
}
