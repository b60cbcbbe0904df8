/*
 * Draws a horizontal rounded track whose fill grows from the left to a pixel edge, downX, with the
 * current 0–100 value printed in the middle, and lets the user set the value by touch. Touch
 * handlers and setProgress both convert between downX and progress over the span from minw to the
 * view width. minw is the corner radius in pixels, fixed in onMeasure. setProgress defers its
 * conversion with main-thread Handler posts because it needs a real width. setDownX marks a touch
 * on a zero-width view with progress -1, which the next onDraw turns back into the attribute's
 * initial value.
 */
package com.tellerex.skyworthsound.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.tellerex.skyworthsound.R;

public class MusicSeekBar extends View {
    //默认的滑动条的背景颜色
    private int bgColor;
    //已进度的颜色
    private int progressColor;

    //默认进度
    private int progress = 50;
    /**
     * Kept aside so onDraw can restore it after setDownX sets the -1 marker.
     */
    private int initialProgress = 50;
    //最大进度
    private float maxProgress = 100;

    private double progressRate = 0;

    private int lastProgress;

    private Paint bgPaint;

    private boolean showSun = true;

    private float circleRadius = 15;

    private float radiusXY = 30;


    private int margin = 10;

    Rect textRect = new Rect();
    /**
     * Right edge of the fill in pixels, kept within [minw, width] once computed.
     */
    private float downX;

    private int lastProgressForThumb;

    private boolean isTouch = false;
    private OnProgressChangedListener listener = null;
    private int pointSize;
    private float moveDistance;
    private float textsize = 1;
    /**
     * Construction time. setProgress calls within 300 ms of it are retried later.
     */
    private long initTime = -1;
    /**
     * Left limit of travel, equal to the corner radius in px. It is 0 until onMeasure runs.
     */
    private float minw = 0;

    public MusicSeekBar(Context context) {
        this(context, null);
    }


    public MusicSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MusicSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        initTime = System.currentTimeMillis();
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.VolumeSeekBar);
        bgColor = ta.getColor(R.styleable.VolumeSeekBar_bgColor, getContext().getColor(R.color.color_E3E3E8));
        progressColor = ta.getColor(R.styleable.VolumeSeekBar_progressColor, getContext().getColor(R.color.color_7F7F85));
        // The text size comes from a dimension resource, not from the styled attributes.
        textsize = context.getResources().getDimension(R.dimen.sp_20);
        progress = ta.getInt(R.styleable.VolumeSeekBar_volume_progress, 50);
        initialProgress = ta.getInt(R.styleable.VolumeSeekBar_volume_progress, 50);
        maxProgress = ta.getFloat(R.styleable.VolumeSeekBar_maxProgress, 100);
        showSun = ta.getBoolean(R.styleable.VolumeSeekBar_showSun, showSun);
        circleRadius = ta.getDimension(R.styleable.VolumeSeekBar_circleRadius, circleRadius);
        radiusXY = ta.getDimension(R.styleable.VolumeSeekBar_radiusXY, radiusXY * getResources().getDisplayMetrics().density) / getResources().getDisplayMetrics().density;
        ta.recycle();
        pointSize = dp2px(getContext(), 36);
        initPaint();
    }

    private void initPaint() {
        bgPaint = new Paint();
        bgPaint.setAntiAlias(true);
        bgPaint.setDither(true);
        bgPaint.setColor(bgColor);
        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setStrokeWidth(0);
        bgPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public int getProgress() {
        // Maps the -1 zero-width marker to 0.
        return progress <= 0 ? 0 : progress;
    }

    public void setProgress(final int mProgress) {

        Log.e("debug", "setProgress = "+mProgress);
        this.progress = mProgress;
        if (System.currentTimeMillis() - initTime <= 300) {
            // 刚创建时尺寸可能尚未确定，延迟后重新设置
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Re-reads the field, so if setProgress was called again meanwhile, the latest
                    // value wins. The retry repeats until the 300 ms window has passed.
                    setProgress(progress);
                }
            }, 300);
        } else {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    float maxw = getWidth();
                    // Example with width 1000 and minw 90: progress 50 gives 90 + 50*910/100 =
                    // 545. The result is clamped to [minw, width] before redrawing.
                    downX = minw + (mProgress * (getWidth() - minw)) / 100;
                    downX = downX <= minw ? minw : downX;
                    downX = downX >= maxw ? maxw : downX;
                    invalidate();
                    Log.e("debug", "downX=" + downX);
                }
            }, 150);
        }
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        onDrawBackground(canvas);
        onDrawProgress(canvas);
        drawIndicator(canvas);
        // -1 comes from setDownX on a zero-width view. Resetting to initialProgress here schedules
        // a delayed repositioning once the view has a width.
        if (progress == -1) {
            setProgress(initialProgress);
        }
    }

    private void onDrawBackground(Canvas canvas) {
        // Nothing is drawn until layout gives the view a width.
        if (getWidth() == 0) {
            return;
        }
        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setColor(bgColor);
        int width = getWidth();
        int height = getHeight();
        RectF rectF = new RectF(0f, height / 4, width, height - height / 4);

        canvas.drawRoundRect(rectF, dp2px(getContext(), radiusXY), dp2px(getContext(), radiusXY), bgPaint);
    }

    private void onDrawProgress(Canvas canvas) {
        if (getWidth() == 0) {
            return;
        }
        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
        int width = getWidth();
        int height = getHeight();
        bgPaint.setColor(progressColor);
        // The fill always starts at x = 0 and ends at downX, in the same height band as the track.
        RectF rectF = new RectF(0, height / 4, downX, height - height / 4);
        Log.e("debug", "onDrawProgress downX ="+downX);
        // At or below minw, which is where progress 0 puts downX, no fill is drawn.
        if (downX <= minw) {
            return;
        }
        canvas.drawRoundRect(rectF, dp2px(getContext(), radiusXY), dp2px(getContext(), radiusXY), bgPaint);
    }


    /**
     * 绘制进度指示器
     */
    private void drawIndicator(Canvas canvas) {

        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setColor(Color.WHITE);
        bgPaint.setTextSize(textsize);

        String progressStr = (progress) + "";

        bgPaint.getTextBounds(progressStr, 0, progressStr.length(), textRect);
        int textWidth = textRect.width();
        int textHeight = textRect.height();

        // Centres the text using its measured bounds, placing the baseline half the text height
        // below the middle.
        canvas.drawText(progressStr, getWidth() / 2 - textWidth / 2, getHeight() / 2 + textHeight / 2, bgPaint);

    }


    public boolean isTouch() {
        return isTouch;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                setDownX(event.getX());
                if (listener != null) {
                    // Each listener call passes this view, so one listener can serve several bars.
                    listener.onProgressChange(this, progress);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                setDownX(event.getX());
                if (listener != null) {
                    listener.onProgressChange(this, progress);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setDownX(event.getX());
                if (listener != null) {
                    // Reports the value computed from the lift position.
                    listener.onFinalChange(this, progress);
                }
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    /**
     * Public, so callers can move the fill to a pixel position directly; progress is recomputed as
     * a side effect.
     */
    public void setDownX(float x) {
        if (getWidth() == 0) {
            // Without a width no position can be mapped, so the -1 marker is stored for onDraw to
            // repair.
            this.progress = -1;
            this.downX = 0;
            return;
        }
        Log.e("debug", "的 downX=" + this.downX + " getWidth=" + getWidth());
        this.downX = x;
        float maxw = (float) (getWidth());
        // Computed from the unclamped x and truncated. With width 1000, minw 90 and x 300,
        // 210*100/910 = 23.07, so 23; x 50 gives a negative value, which becomes 0.
        progress = (int) ((downX - minw) * 100 / (getWidth() - minw));
        downX = downX <= minw ? minw : downX;
        downX = downX >= maxw ? maxw : downX;
        progress = progress <= 0 ? 0 : progress;
        progress = progress >= 100 ? 100 : progress;
        Log.e("debug", "修改后的 progress=" + progress);
        Log.e("debug", "修改后的 downX=" + downX);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        margin = MeasureSpec.getSize(widthMeasureSpec) / 10;
        // minw equals the corner radius in px, so the value range starts where the rounded left
        // cap ends. radiusXY is treated as dp here.
        minw = dp2px(getContext(), radiusXY);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed && progress >= 0) {
            setProgress(progress);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adds 0.5 before truncating to round to the nearest pixel.
        return (int) (dpValue * scale + 0.5f);
    }

    public int sp2px(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        this.listener = listener;
    }

    /**
     * 滑动条滑动监听器
     */
    public interface OnProgressChangedListener {
        /**
         * Called on ACTION_DOWN and ACTION_MOVE with the clamped 0–100 value.
         */
        void onProgressChange(MusicSeekBar musicSeekBar, int progress);

        /**
         * Called on ACTION_UP with the value at the lift position.
         */
        void onFinalChange(MusicSeekBar musicSeekBar, int progress);

    }

}
