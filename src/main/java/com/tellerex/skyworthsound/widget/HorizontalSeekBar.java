/*
 * Draws a horizontal slider made of a rounded track, a coloured band running from the track's
 * centre toward the thumb, and a bitmap thumb, and turns horizontal drags into a 0–100 progress
 * value. The position is held as progressRate, a 0–1 fraction measured from the right edge, so the
 * progress shown to callers is 100 minus the rate times 100. Both setProgress and drags update
 * progressRate, and onDraw reads it. Drags report changes through OnProgressChangedListener, with
 * a final value when the finger lifts.
 */
package com.tellerex.skyworthsound.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.tellerex.skyworthsound.R;
import com.tellerex.skyworthsound.utils.BitmapUtils;

public class HorizontalSeekBar extends View {

    private Paint bgPaint;
    private Bitmap pointBitmap;

    /**
     * Once setProgress has run, this holds the inverted value, 100 minus the caller's progress;
     * getProgressRate divides it by maxProgress.
     */
    private float progress = 50;
    private float maxProgress = 100;
    /**
     * A fraction from 0 to 1 of the width, measured from the right edge: 0 puts the thumb at the
     * right end and 1 at the left end.
     */
    private double progressRate = 0;
    private boolean showSun = true;

    /**
     * radiusXY is kept in dp and converted with dp2px at each draw.
     */
    private float circleRadius = 15,radiusXY = 30;

    private int bgColor,progressColor;
    private int pointSize;
    /**
     * The last progress value handed out by getProgress and reported to the listener; a drag
     * changes it only when the whole-number value differs.
     */
    private int lastProgress;
    private int lastProgressForThumb;
    private int margin = 10;

    private OnProgressChangedListener listener;

    Rect textRect = new Rect();

    private boolean isTouch = false;

    public HorizontalSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }

    public HorizontalSeekBar(Context context) {
        this(context, null);
    }

    public HorizontalSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        listener = null;

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.VolumeSeekBar);

        // Attributes are read by their index in the VolumeSeekBar styleable
        bgColor = typedArray.getColor(0, getContext().getColor(
                R.color.color_D9EBFF));
        progressColor = typedArray.getColor(3,getContext().getColor(
                R.color.left_bar_progress_color));
        progress = typedArray.getFloat(11, 50);
        maxProgress = typedArray.getFloat(2, 100);
        showSun = typedArray.getBoolean(8,showSun);
        circleRadius = typedArray.getDimension(1,circleRadius);
        // The attribute arrives in pixels, so it is divided by density to get dp; with no
        // attribute, 30 dp times density divided by density gives back 30.
        radiusXY = typedArray.getDimension(4,radiusXY * getResources().getDisplayMetrics().density) / getResources().getDisplayMetrics().density;
        typedArray.recycle();

        // The thumb bitmap is scaled to a 36 dp square, and drawPoint offsets it by a quarter of
        // this size.
        pointSize = dp2px(getContext(), 36);
        Bitmap bitmaptemp = BitmapFactory.decodeResource(getResources(), R.drawable.icon_media_gain);
        pointBitmap = BitmapUtils.zoomBitmap(bitmaptemp,pointSize,pointSize);

        initPaint();

        // Runs the attribute value through the inversion in setProgress; initPaint has already
        // computed a rate from the uninverted value, and this call overwrites it.
        setProgress((int) progress);
    }

    private void initPaint() {
        progressRate = getProgressRate();
        bgPaint = new Paint();
        bgPaint.setAntiAlias(true);
        bgPaint.setDither(true);
        bgPaint.setColor(bgColor);
        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setStrokeWidth(0f);
        bgPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public int getProgress() {
        return lastProgress;
    }

    /**
     * Stores 100 minus progress, then derives lastProgress back from the rate: with maxProgress
     * 100 and progress 70, this.progress is 30, progressRate is 0.3 and lastProgress is 100 - 30 =
     * 70. This path rounds, while drags truncate.
     */
    public void setProgress(int progress) {
        this.progress =  100 - progress;
        progressRate = getProgressRate();
        lastProgress = 100 - (int) Math.round(progressRate * 100);
        invalidate();
    }

    private double getProgressRate() {
        return (double) progress  / maxProgress ;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 31: matrix, clip, alpha layer, full color layer and clip-to-layer save flags
        int layerId = canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), null, 31);

        // The order matters: the track must be in the layer before the progress band, because
        // SRC_ATOP keeps only the band pixels that fall over existing track pixels.
        onDrawBackground(canvas);
        onDrawProgress(canvas);
        drawPoint(canvas);

        canvas.restoreToCount(layerId);
    }

    private void onDrawBackground(Canvas canvas) {
        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setColor(bgColor);
        int measureWidth = getWidth();
        int measureHeight = getHeight();
        // The track spans the middle half of the height, leaving a quarter above and a quarter
        // below for the taller thumb.
        int space = measureHeight / 4;
        RectF oval = new RectF(0, space, measureWidth, measureHeight - space);
        canvas.drawRoundRect(oval,dp2px(getContext(),radiusXY),dp2px(getContext(),radiusXY), bgPaint);
    }

    private void onDrawProgress(Canvas canvas) {
        bgPaint.setStyle(Paint.Style.FILL);

        // SRC_ATOP clips the band to the track's rounded shape already in the layer; the mode is
        // cleared at the end so the thumb bitmap draws normally.
        bgPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));

        int measureWidth = getWidth();
        int measureHeight = getHeight();
        int space = measureHeight / 4;

        bgPaint.setColor(progressColor);
        // endX mirrors the rate from the right edge: a width of 800 and a rate of 0.25 give endX
        // 600, so the band lies between the centre at 400 and 600. A rate of 0.5 makes the band
        // empty.
        int endX = measureWidth - (int)(measureWidth * progressRate);
        RectF oval = new RectF(measureWidth / 2, space, endX, measureHeight - space);

        Path path = new Path();
        path.addRoundRect(oval, new float[] {dp2px(getContext(),radiusXY), dp2px(getContext(),radiusXY),
                dp2px(getContext(),radiusXY), dp2px(getContext(),radiusXY),
                dp2px(getContext(),radiusXY), dp2px(getContext(),radiusXY),
                dp2px(getContext(),radiusXY), dp2px(getContext(),radiusXY)}, Path.Direction.CCW);

        canvas.drawPath(path, bgPaint);
        bgPaint.setXfermode(null);
    }

    private void drawPoint(Canvas canvas) {
        // The usable width leaves out half the corner radius on the right; the thumb x uses the
        // same right-to-left mapping as the band and is then clamped near both ends.
        int width = canvas.getWidth() - dp2px(getContext(),radiusXY) / 2;
        float tempX = width - (int) (width * progressRate);
        tempX = Math.max(tempX, dp2px(getContext(), radiusXY) / 4);//最边边
        tempX = Math.min(tempX, (width -  dp2px(getContext(), radiusXY) / 4 + 2));//最边边
        // The bitmap's left edge sits a quarter of its size to the left of tempX, and its top is 1
        // dp down.
        canvas.drawBitmap(pointBitmap, tempX - (pointSize / 4), dp2px(getContext(),
                1), bgPaint);
    }

    private void drawIndicator(Canvas canvas) {
        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setColor(Color.BLACK);
        bgPaint.setTextSize(50);
        String msg = lastProgress + "";
        bgPaint.getTextBounds(msg, 0, msg.length(), textRect);
        int mWidth = textRect.width();
        int mHeight = textRect.height();
        int width = getWidth() / 2;
        int height = getHeight() / 2;

        canvas.drawText(msg, width, height, bgPaint);
    }

    public boolean isTouch() {
        return isTouch;
    }

    private float downX;
    private float moveDistance;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stops the parent from taking over the gesture while the thumb is dragged; this
                // is released again on ACTION_UP.
                getParent().requestDisallowInterceptTouchEvent(true);
                downX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // The value is positive when the finger moves left, which raises progressRate,
                // moves the thumb left and lowers progress.
                moveDistance = (downX - event.getX());
                calculateLoudRate();

                // downX is reset on each move so every event adds only its own delta.
                downX = event.getX();
                // This truncates, so a rate of 0.386 gives 100 - 38 = 62. With a width of 1000 and
                // a rate of 0.5, a 100 px drag to the right gives moveDistance -100, a rate of 0.4
                // and progress 60.
                int newProgress = 100 - (int) (progressRate * 100);
                if (newProgress != lastProgress) {
                    if (listener != null) {
                        listener.onProgressChange(newProgress);
                    }
                    lastProgress = newProgress;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                break;
            case MotionEvent.ACTION_UP:
                if (listener != null) {
                    // Reports lastProgress, the last value sent during the drag, rather than a
                    // recomputed one.
                    listener.onFinalChange(lastProgress);
                }
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }

        // Redraws after every event so the thumb follows the finger; returning true keeps the rest
        // of the gesture coming to this view.
        invalidate();
        return true;
    }

    private void calculateLoudRate() {
        // Converts the rate to pixels, adds the drag delta and divides back by the width, then
        // clamps the result to 0..1 so the thumb cannot leave the track.
        progressRate = ((double) progressRate * getWidth() + moveDistance) / getWidth();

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
        int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        margin = measuredWidth / 10;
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


    public static int dp2px(Context context, float dipValue) {
        float fontScale = context.getResources().getDisplayMetrics().density;
        // Adds 0.5 before truncating so the result rounds to the nearest pixel: 30 dp at density
        // 2.75 gives 82.5 + 0.5 = 83.
        return (int) (dipValue * fontScale + 0.5f);

    }

    public int sp2px(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        this.listener = listener;
    }

    /**
     * onProgressChange fires during a drag whenever the whole-number value changes, and
     * onFinalChange fires once when the finger lifts. setProgress calls neither.
     */
    public interface OnProgressChangedListener {
        void onProgressChange(int progress);

        void onFinalChange(int progress);
    }
}
