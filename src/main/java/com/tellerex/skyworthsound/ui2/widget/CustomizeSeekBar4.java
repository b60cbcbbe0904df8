/*
 * Draws a pill-shaped seek bar with a row of evenly spaced dots and a round thumb that snaps to
 * one of those dots, so the value is a whole step from 0 to max minus 1. Each dot's x position is
 * kept in pointXs, which both onSizeChanged and every background draw rebuild from the width
 * divided by max. Setters and touch handling turn a step into a thumb x by looking it up in that
 * table, then invalidate. While the user drags, the registered listener hears every change, and
 * the value is marked as user-made only on finger up. A progress fill from the left edge is drawn
 * only when setDrawProgress(true) has been called.
 */
package com.tellerex.skyworthsound.ui2.widget;

import android.content.Context;
import android.content.res.TypedArray;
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
import cn.zennelia.base.utils.Logger;

import java.util.Hashtable;

public class CustomizeSeekBar4 extends View {

    /**
     * Paint for the step dots; its stroke width is reset to a fifth of the view height on every
     * draw, and the round cap turns each point into a filled circle.
     */
    private Paint pPaint;

    /**
     * Thumb paints: mPaint fills the outer circle and mPaint2 the inner one at half the radius,
     * giving a ring look.
     */
    private Paint mPaint;
    private Paint mPaint2;

    private boolean isDrawProgress = false;

    /**
     * Turns the left-side progress fill on or off and redraws at once; it starts off.
     */
    public void setDrawProgress(boolean drawProgress) {
        isDrawProgress = drawProgress;
        invalidate();
    }

    /**
     * Changes the step count. The dot table is rebuilt on the next draw, but the current progress
     * is not clamped to the new range until the next setter call or touch.
     */
    public void setmax(int max) {
        this.max = max;
        invalidate();
    }

    /**
     * isUser is false for the down and move events of a drag and true only for the final ACTION_UP
     * report.
     */
    public interface OnProgressChangedListener {
        void onProgressChange(int progress, boolean isUser);
    }


    private int margin = 10;
    private int bgColor;
    private int sunColor;
    private int pColor;
    private int progressColor;
    private Paint bgPaint;
    private Paint textPaint;
    private boolean enabled;
    /**
     * Held as a float but always set to a whole step, because every writer truncates to int before
     * clamping to [0, max-1].
     */
    private float progress = 20;
    private float maxProgress = 100;
    private float moveDistance;
    /**
     * Running fraction of the width the finger has travelled, clamped to [0,1]; it only feeds the
     * log line in onDrawProgress.
     */
    private double progressRate = 0;
    private boolean showSun = true;
    private float circleRadius = 15;
    private float radiusXY = 26;
    private boolean showText = true;
    private int textHeight = -1;
    private float textSize = 15;
    private int textColor = Color.BLACK;
    private Paint progressPaint;

    private String textContent = "";
    private boolean isSunZoom = true;

    /**
     * Step index to dot centre x. It has max+1 entries, so the last one sits past the right edge
     * and no clamped progress ever reads it.
     */
    private Hashtable<Integer, Float> pointXs = new Hashtable<>();
    /**
     * Centre x of the thumb. It also serves as the previous finger position when move_500_change
     * works out moveDistance.
     */
    private float downX;
    /**
     * Width of one step slot, width divided by max; zero until the view has been sized.
     */
    private float pointWith = 0;
    /**
     * Number of step slots; valid progress runs from 0 to max minus 1.
     */
    private float max = 5;

    private OnProgressChangedListener listener = null;

    public CustomizeSeekBar4(Context context) {
        this(context,null);
    }

    public CustomizeSeekBar4(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public CustomizeSeekBar4(Context context, AttributeSet attrs, int defStyle) {
        super(context,attrs,defStyle);
        initAttrs(context,attrs);
    }


    private void initAttrs(Context context,AttributeSet attrs){
        //sp-->px  默认 text_size
        this.textSize = (int) sp2px(context, textSize);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.VolumeSeekBar);
        bgColor = typedArray.getColor(R.styleable.VolumeSeekBar_bgColor, getContext().getColor(R.color.bg_color));
        pColor = typedArray.getColor(R.styleable.VolumeSeekBar_pColor, getContext().getColor(R.color.p_color));

        // max and maxProgress read the same attribute with different defaults, so a bar with no
        // such attribute gets 5 steps.
        max = typedArray.getFloat(R.styleable.VolumeSeekBar_maxProgress,5f);
        progressColor = typedArray.getColor(R.styleable.VolumeSeekBar_progressColor, getContext().getColor(R.color.left_bar_progress_color));
        sunColor = typedArray.getColor(R.styleable.VolumeSeekBar_sunColor, getContext().getColor(R.color.sun_color));
        progress = typedArray.getFloat(R.styleable.VolumeSeekBar_volume_progress, 20);
        maxProgress = typedArray.getFloat(R.styleable.VolumeSeekBar_maxProgress, 100);
        showSun = typedArray.getBoolean(R.styleable.VolumeSeekBar_showSun,showSun);
        isSunZoom = typedArray.getBoolean(R.styleable.VolumeSeekBar_zoomSun,isSunZoom);
        circleRadius = typedArray.getDimension(R.styleable.VolumeSeekBar_circleRadius,circleRadius);
        radiusXY = typedArray.getDimension(R.styleable.VolumeSeekBar_radiusXY,radiusXY * getResources().getDisplayMetrics().density) / getResources().getDisplayMetrics().density;
        showText = typedArray.getBoolean(R.styleable.VolumeSeekBar_showText,showText);
        textColor = typedArray.getColor(R.styleable.VolumeSeekBar_setTextColor,textColor);
        textHeight = typedArray.getInt(R.styleable.VolumeSeekBar_setTextHeight,textHeight);
        textSize = typedArray.getDimension(R.styleable.VolumeSeekBar_setTextSize,textSize);
        dp2px(getContext(), 36);
        typedArray.recycle();
        initPaint();
        // pointXs is still empty here, so downX stays 0 until onSizeChanged calls setProgress
        // again after layout.
        setProgress((int) getProgress());
    }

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

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setColor(0xFF007AFF);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeWidth(30);
        mPaint.setStrokeCap(Paint.Cap.ROUND);

        mPaint2 = new Paint();
        mPaint2.setAntiAlias(true);
        mPaint2.setDither(true);
        mPaint2.setColor(0xFFFFFFFF);
        mPaint2.setStyle(Paint.Style.FILL);
        mPaint2.setStrokeWidth(30);
        mPaint2.setStrokeCap(Paint.Cap.ROUND);

    }

    public int getProgress(){
        return (int) progress;
    }

    /**
     * Clamps to [0, max-1] and snaps the thumb to that dot. For example, with max 5,
     * setProgress(9) stores 4 and setProgress(-2) stores 0. No listener is called.
     */
    public void setProgress(int progress) {
        this.progress = progress;
        float value = this.progress >= max - 1? max-1: progress;
        value = value <= 0? 0: value;
        this.progress = value;
        if (pointXs.containsKey((int)this.progress)){
            downX = pointXs.get((int)this.progress);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // An offscreen layer is needed so the SRC_ATOP progress fill only paints where the
        // background has already been drawn, which keeps the rounded corners. The draw order of
        // background, then fill, then thumb puts the thumb on top.
        int saveLevel = canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), null, Canvas.ALL_SAVE_FLAG);
        onDrawBackground(canvas);
        if (isDrawProgress) onDrawProgress(canvas); // Progress
        ondonDrawThumb(canvas); // Thumb
        canvas.restoreToCount(saveLevel);
    }

    /**
     * 绘制背景
     * @param canvas
     */
    private void onDrawBackground(Canvas canvas) {

        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setColor(bgColor);
        int w = getWidth();
        int h = getHeight();
        // Corner radius is dp2px applied to radiusXY, the same value the progress path uses, so
        // the fill's corners match the track.
        canvas.drawRoundRect(new RectF(0, 0, w, h),dp2px(getContext(), radiusXY),dp2px(getContext(), radiusXY),bgPaint);// 画背景
        pPaint.setStrokeWidth(getHeight()/5);
        // Example: width 500 and max 5 give pointWith 100 and dot centres at 50, 150, 250, 350,
        // 450, plus the extra entry at 550.
        this.pointWith = getWidth()/max;
        for (int i=0;i<=max;++i){
            float pointX = this.pointWith*i+pointWith/2;
            pointXs.put(i, pointX);
            // odd max: the middle point snaps to the view center
            if (i == max/2 && max%2 == 1) pointXs.put(i, (float) (getWidth()/2));
            // Each dot is drawn a quarter of the stroke width right of its table x, so the thumb
            // and dots are offset slightly.
            canvas.drawPoint(pointX + pPaint.getStrokeWidth()/4, getHeight()/2, pPaint);
        }
    }

    private void onDrawProgress(Canvas canvas){
        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
        int w = getWidth();
        int h = getHeight();
        bgPaint.setColor(progressColor);
        // The fill reaches one slot past the current step's left edge. For example, width 500, max
        // 5 and progress 2 give 200 + 100 = 300, which covers the dot at 250.
        float barRight = (int)(canvas.getWidth()*(progress/max)) + pointWith;
        Logger.i("进度条---->  " + progressRate + " --- " + barRight);
        RectF rectF = new RectF(0, 0 , barRight , h);

        Path path = new Path();
        // addRoundRect needs x and y radii for all four corners, eight values in all, and here
        // every one is the same.
        float[] outerRadian = new float[8];
        outerRadian[0] = dp2px(getContext(), radiusXY);
        outerRadian[1] = dp2px(getContext(), radiusXY);
        outerRadian[2] = dp2px(getContext(), radiusXY);
        outerRadian[3] = dp2px(getContext(), radiusXY);
        outerRadian[4] = dp2px(getContext(), radiusXY);
        outerRadian[5] = dp2px(getContext(), radiusXY);
        outerRadian[6] = dp2px(getContext(), radiusXY);
        outerRadian[7] = dp2px(getContext(), radiusXY);
        path.addRoundRect(rectF,outerRadian, Path.Direction.CCW);
        canvas.drawPath(path, bgPaint); // 圆角进度条

        // The xfermode is cleared because bgPaint is shared, so the next background draw must
        // paint normally.
        bgPaint.setXfermode(null);
    }

    private void onDrawText(Canvas canvas){
        if (!showText)return;
        float t1Width = textPaint.measureText("0");
        Rect rect1 = new Rect();
        textPaint.getTextBounds("0", 0, "0".length(), rect1);
        float t1Height = rect1.height();
        String max1= String.valueOf((int)max);
        float t2Width = textPaint.measureText(max1);
        Rect rect2 = new Rect();
        textPaint.getTextBounds(max1, 0, max1.length(), rect2);
        float t2Height = rect2.height();
        canvas.drawText("0", pointWith - rect1.width(), getHeight()/2 + t1Height/2, textPaint);
        canvas.drawText(max1, getWidth() - pointWith, getHeight()/2 + t2Height/2, textPaint);
    }

    private void ondonDrawThumb(Canvas canvas){
        // Keeps the thumb inside the first and last slot centres, nudged inward by a fourteenth of
        // a slot. For example, with pointWith 100 on a 500-wide view, the thumb is held between
        // about 57.1 and 442.9.
        if (downX <= pointWith/2){
            downX = pointWith/2 + pointWith/14;
        }
        if (downX >= getWidth() - pointWith/2){
            downX = getWidth() - pointWith/2 - pointWith/14;
        }
        canvas.drawCircle(downX, getHeight()/2, getHeight()/2 ,mPaint); // 外边框
        canvas.drawCircle(downX, getHeight()/2, getHeight()/4 ,mPaint2);
    }

    private void onDrawSunRays(Canvas canvas, float c, float r) {

        bgPaint.setStrokeCap(Paint.Cap.ROUND);
        canvas.translate(c, r);
        Paint paint = bgPaint;

        for (int i = 0; i < 10; i++) {
            if (isSunZoom) {
                canvas.drawLine(circleRadius, circleRadius, (float) (circleRadius + progressRate * 5),
                    (float) (circleRadius + progressRate * 5), paint);
            } else {
                canvas.drawLine(circleRadius, circleRadius, circleRadius + 5,
                    circleRadius + 5, paint);
            }
            canvas.rotate(36f);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        // The flag is stored alongside the framework's own enabled state.
        super.setEnabled(enabled);
        this.enabled = enabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        float b1;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stops parents such as scroll containers from stealing the drag until ACTION_UP
                // or ACTION_CANCEL releases it.
                this.getParent().requestDisallowInterceptTouchEvent(true);
                // The step is taken from the thumb's current x, not from the touch point, so a tap
                // by itself only re-snaps the current value.
                b1 = (int)(downX / pointWith);
                proc_500_change(b1);

                invalidate();
                if (listener != null) {
                    listener.onProgressChange((int) progress, false);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float moveX = event.getX();
                move_500_change(moveX);

                invalidate();
                if (listener != null) {
                    listener.onProgressChange((int) progress, false);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                this.getParent().requestDisallowInterceptTouchEvent(false);
                float upX = event.getX();
                move_500_change(upX);

                invalidate();
                if (listener != null) {
                    listener.onProgressChange((int) progress, true);
                }
                break;
            default:
                invalidate();
                break;
        }
        // While enabled, every event is consumed so that move and up events keep arriving after
        // the down.
        return true;
    }

    /**
     * Truncates the given step index, clamps it to [0, max-1] and moves downX to that dot.
     */
    private void proc_500_change(float cX) {
        float p = cX;
        progress = (int)p;
        progress = progress <= 0? 0: progress;
        progress = this.progress >= max - 1? max-1: progress;
        this.progress = progress;
        if (pointXs.containsKey((int)this.progress)){
            downX = pointXs.get((int)progress);
        }
        invalidate();
    }

    /**
     * Maps a finger x to the slot under it. For example, with width 500 and max 5, x 320 gives
     * 3.2, then step 3 and thumb x 350. x 480 gives 4, which max-1 keeps at 4. x -30 truncates to
     * 0.
     */
    private void move_500_change(float upX) {
        // The distance must be taken before downX is overwritten, because it is measured from the
        // previous thumb position.
        moveDistance = upX-downX;
        calculateLoudRate();
        downX = upX;
        float p = (int)(upX / pointWith);
        this.progress = p;
        progress = progress <= 0? 0: progress;
        p = this.progress >= max - 1? max-1: progress;
        this.progress = p;
        if (pointXs.containsKey((int)this.progress)){
            downX = pointXs.get((int)progress);
        }
        invalidate();
    }

    private void calculateLoudRate() {
        // Adds moveDistance as a fraction of the width. For example, with width 500, a rate of 0.2
        // plus a move of 100 gives 0.4. Results past 1 or below 0 are clamped.
        progressRate = (progressRate * getWidth() + moveDistance) / getWidth();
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
        int width = MeasureSpec.getSize(widthMeasureSpec);
        margin = width/10;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (getWidth()>0){
            // Rebuilds the dot table as soon as a size exists, then re-applies progress so the
            // thumb moves from x 0 onto its dot before the first draw.
            this.pointWith = getWidth()/max;
            for (int i=0;i<=max;++i){
                float pointX = this.pointWith*i+pointWith/2;
                pointXs.put(i, pointX);
                // odd max: the middle point snaps to the view center
                if (i == max/2 && max%2 == 1) pointXs.put(i, (float) (getWidth()/2));
            }
            setProgress(((int)getProgress()));
        }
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

    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel. For example, 26 dp at
        // density 2.75 gives 71.5 + 0.5, which becomes 72.
        return (int) (dpValue * scale + 0.5f);
    }

    public int sp2px(Context context, float sp){
        // scaledDensity includes the user's font-size setting, unlike the density used by dp2px.
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * scale + 0.5f);
    }

    /**
     * Only one listener is kept; a new call replaces the old one, and null stops all reports.
     */
    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        this.listener = listener;

    }
}
