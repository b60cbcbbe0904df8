/*
 * Draws a horizontal stepped slider: a rounded bar with three round dots and a bitmap thumb that
 * sits on a step position. The step positions live in pointXs, which maps a step index to an x
 * pixel. onSizeChanged fills it with cell centres, and every background draw overwrites the first,
 * middle and last steps. A touch divides the finger x by pointWith to get a step index, clamps it
 * to 0..max-1, moves downX to that step's stored x and reports the index to the listener.
 * setProgress does the same from code without notifying anyone, and onDraw paints the background
 * and then the thumb at downX.
 */
package com.tellerex.skyworthsound.ui2.widget;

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
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.tellerex.skyworthsound.R;
import com.tellerex.skyworthsound.utils.BitmapUtils;
import cn.zennelia.base.utils.Logger;

import java.util.Hashtable;

/**
 * The view holds its step value in progress and its thumb position in downX, and keeps the two in
 * step through the pointXs lookup.
 */
public class CustomizeSeekBar3 extends View {

    private int bgColor;
    private int pColor;
    private Paint bgPaint;

    private int progressColor;
    /**
     * After a touch this holds a whole step index stored as a float; setProgress and the touch
     * code clamp it to 0..max-1.
     */
    private float progress = 0;
    private float maxProgress = 100;

    /**
     * A fraction kept between MINVALUE and VALUE (0 to 1) by calculateLoudRate; it is read only by
     * the progress log and the sun-ray length.
     */
    private double progressRate = 0;
    private float moveDistance;

    // sun
    private boolean showSun = true;
    private float circleRadius = 15;
    private int sunColor;
    private float radiusXY = 26;

    // text
    private boolean showText = true;
    private int textHeight = -1;
    private Paint textPaint;
    private float textSize = 15;
    private int textColor = Color.BLACK;
    private String textContent = "";
    private boolean isSunZoom = true;
    private boolean enabled;
    private int margin = 10;
    private Paint pPaint;
    /**
     * Maps a step index to the x pixel of its centre; setProgress and every touch snap downX to
     * these values.
     */
    private Hashtable<Integer, Float> pointXs = new Hashtable<>();
    private float pointWith = 0;
    /**
     * Number of equal cells across the width; the highest reachable step is max - 1, so the
     * default of 5 gives steps 0 to 4.
     */
    private float max = 5;
    private OnProgressChangedListener listener = null;
    private Paint progressPaint;
    /**
     * Current thumb centre in pixels; ACTION_DOWN also reads it to recover the step the thumb was
     * last on.
     */
    private float downX;
    private Bitmap thumbBitmap;

    public CustomizeSeekBar3(Context context) {
        this(context, null);
    }

    public CustomizeSeekBar3(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomizeSeekBar3(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        // Converts the 15 sp default to pixels first, so getDimension below falls back to a pixel
        // value.
        textSize = sp2px(context, textSize);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.VolumeSeekBar);
        bgColor = a.getColor(R.styleable.VolumeSeekBar_bgColor, getContext().getColor(R.color.bg_color));
        pColor = a.getColor(R.styleable.VolumeSeekBar_pColor, getContext().getColor(R.color.p_color));
        // max and maxProgress both read the VolumeSeekBar_maxProgress attribute; when it is unset
        // they get 5 and 100.
        max = a.getFloat(R.styleable.VolumeSeekBar_maxProgress, 5);

        progressColor = a.getColor(R.styleable.VolumeSeekBar_progressColor, getContext().getColor(R.color.left_bar_progress_color));
        sunColor = a.getColor(R.styleable.VolumeSeekBar_sunColor, getContext().getColor(R.color.sun_color));

        // attr progress
        progress = a.getFloat(R.styleable.VolumeSeekBar_volume_progress, 0);
        maxProgress = a.getFloat(R.styleable.VolumeSeekBar_maxProgress, 100);
        showSun = a.getBoolean(R.styleable.VolumeSeekBar_showSun, showSun);
        isSunZoom = a.getBoolean(R.styleable.VolumeSeekBar_zoomSun, isSunZoom);

        circleRadius = a.getDimension(R.styleable.VolumeSeekBar_circleRadius, circleRadius);
        radiusXY = a.getDimension(R.styleable.VolumeSeekBar_radiusXY, radiusXY * getResources().getDisplayMetrics().density) / getResources().getDisplayMetrics().density;
        showText = a.getBoolean(R.styleable.VolumeSeekBar_showText, showText);
        textColor = a.getColor(R.styleable.VolumeSeekBar_setTextColor, textColor);
        textHeight = a.getInt(R.styleable.VolumeSeekBar_setTextHeight, textHeight);
        textSize = a.getDimension(R.styleable.VolumeSeekBar_setTextSize, textSize);
        // The thumb is first scaled to a 36 dp square; ondonDrawThumb later rescales it to the
        // view height once the height is known.
        int bm2 = dp2px(getContext(), 36);
        thumbBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_gain_thumb2);
        thumbBitmap = BitmapUtils.zoomBitmap(thumbBitmap, bm2, bm2);
        a.recycle();
        initPaint();

        // Clamps the attribute progress to 0..max-1. pointXs is still empty here, so downX stays 0
        // until onSizeChanged repeats this call.
        setProgress(getProgress());
    }

    private void initPaint() {
        // background
        bgPaint = new Paint();
        bgPaint.setAntiAlias(true);
        bgPaint.setDither(true);
        bgPaint.setColor(bgColor);
        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setStrokeWidth(0);
        bgPaint.setStrokeCap(Paint.Cap.ROUND);
        bgPaint.setTextSize(textSize);
        // text
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setDither(true);
        textPaint.setColor(textColor);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setStrokeWidth(0);
        textPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.LEFT);
        // step points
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
     * Clamps to 0..max-1 before the lookup, then snaps downX to that step if pointXs has it; the
     * listener is not called from here.
     */
    public void setProgress(int progress) {

        this.progress = progress;
        if (this.progress >= max - 1) {
            this.progress = max - 1;
        }
        if (this.progress <= 0) {
            this.progress = 0;
        }
        if (pointXs.containsKey((int) this.progress)) {
            downX = pointXs.get((int) this.progress);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Draws into an offscreen layer so PorterDuff modes combine only with this view's own
        // pixels; restoreToCount below pops it.
        int count = canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), null, Canvas.ALL_SAVE_FLAG);

        // draw background
        onDrawBackground(canvas);
        // draw thumb
        ondonDrawThumb(canvas);
        canvas.restoreToCount(count);
    }

    private void onDrawBackground(Canvas canvas) {
        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setColor(bgColor);
        int w = getWidth();
        int h = getHeight();
        RectF rectF = new RectF(0, 0, w, h);
        // radiusXY is kept in dp (initAttrs turns the attribute's pixels back into dp) and is
        // passed through dp2px for the corner radii.
        canvas.drawRoundRect(rectF, dp2px(getContext(), radiusXY), dp2px(getContext(), radiusXY), bgPaint);

        // With a ROUND cap each point becomes a dot whose diameter is a fifth of the height, for
        // example 12 px on a 60 px bar.
        pPaint.setStrokeWidth(getHeight() / 5);
        pointWith = getWidth() / max;
        // Overwrites the cell centres of the first, middle and last steps on every draw. With a 500
        // px width, the default 5 steps and a 60 px thumb the dots land at 48, 250 and 452 for
        // steps 0, 2 and 4, while steps 1 and 3 stay at 150 and 350.
        pointXs.put(0, thumbBitmap.getWidth() * 0.8f);
        pointXs.put((int) max / 2, getWidth() / 2f);
        pointXs.put((int) max - 1, getWidth() - thumbBitmap.getWidth() * 0.8f);

        canvas.drawPoint(pointXs.get(0), getHeight() / 2, pPaint);
        canvas.drawPoint(pointXs.get((int) max / 2), getHeight() / 2, pPaint);
        canvas.drawPoint(pointXs.get((int) max - 1), getHeight() / 2, pPaint);
    }

    private void onDrawProgress(Canvas canvas) {
        bgPaint.setStyle(Paint.Style.FILL);
        // SRC_ATOP paints only where the layer already has pixels, so the fill stays inside the
        // rounded background.
        bgPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
        // draw left
        int h = getHeight();
        bgPaint.setColor(progressColor);
        // Treats progress as a percentage of the canvas width, truncated to whole pixels: a 500 px
        // width at progress 40 gives 200.
        float width = (int) (canvas.getWidth() * (progress / 100f));
        Logger.i("进度条---->  " + progressRate + " --- " + width);
        RectF rectF = new RectF(0, 0, width, h);
        Path path = new Path();
        // Radii go in x/y pairs for top-left, top-right, bottom-right and bottom-left. Only the
        // left corners are rounded, so the fill's right edge is square.
        float[] radiis = new float[]{dp2px(getContext(), radiusXY), dp2px(getContext(), radiusXY), dp2px(getContext(),0)
                , dp2px(getContext(), 0), dp2px(getContext(),0)
                , dp2px(getContext(), 0), dp2px(getContext(), radiusXY), dp2px(getContext(), radiusXY)};
        path.addRoundRect(rectF, radiis, Path.Direction.CCW);
        canvas.drawPath(path, bgPaint);
        bgPaint.setXfermode(null);
    }

    private void onDrawText(Canvas canvas) {
        if (showText) {
            float width_number_0 = textPaint.measureText("0");
            Rect rect_number_0 = new Rect();
            textPaint.getTextBounds("0", 0, "0".length(), rect_number_0);
            float height_number_0 = rect_number_0.height();
            String maxS = "" + (int) max;
            float width_number_max = textPaint.measureText(maxS);
            Rect rect_number_max = new Rect();
            textPaint.getTextBounds(maxS, 0, maxS.length(), rect_number_max);
            float height_number_max = rect_number_max.height();

            // 0
            canvas.drawText("0", pointWith - rect_number_0.width(), getHeight() / 2 + height_number_0 / 2, textPaint);
            // max
            canvas.drawText(maxS, getWidth() - pointWith, getHeight() / 2 + height_number_max / 2, textPaint);
        }
    }

    private void ondonDrawThumb(Canvas canvas) {
        // Rescales the thumb to a square of the view height whenever the heights differ. A zero
        // height before layout is skipped because zoomBitmap would get 0.
        if (thumbBitmap.getHeight() != getHeight()) {
            if (getHeight() > 0) {
                thumbBitmap = BitmapUtils.zoomBitmap(thumbBitmap, getHeight(), getHeight());
                Log.e("debug", "zoomBitmap");
            }
        }
        // Centres the thumb on downX at the top edge: a 60 px thumb at downX 250 is drawn from x
        // 220.
        canvas.drawBitmap(thumbBitmap, downX - thumbBitmap.getWidth() / 2, 0, textPaint);
    }

    private void onDrawSunRays(Canvas canvas, float x, float y) {
        bgPaint.setStrokeCap(Paint.Cap.ROUND);
        // The translation is left on the canvas afterwards; the ten 36-degree turns add up to a
        // full turn, so only the rotation ends where it started.
        canvas.translate(x, y);
        for (int i = 0; i < 10; i++) {
            // draw sun rays
            if (isSunZoom) {
                // Each ray runs diagonally from (circleRadius, circleRadius), and with zoom on its
                // length grows with progressRate up to 5 px on each axis.
                canvas.drawLine(circleRadius, circleRadius, (float) (circleRadius + progressRate * 5), (float) (circleRadius + progressRate * 5), bgPaint);
            } else {
                canvas.drawLine(circleRadius, circleRadius, circleRadius + 5, circleRadius + 5, bgPaint);
            }

            canvas.rotate(36);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        this.enabled = enabled;
    }

    public static int dp2px(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest: 36 dp at density 3 gives 108.5, which
        // becomes 108.
        return (int) (dp * scale + 0.5f);
    }

    public int sp2px(Context context, float sp) {
        float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * scale + 0.5f);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stops parents such as scrolling containers from taking the gesture until
                // ACTION_UP or ACTION_CANCEL releases it.
                getParent().requestDisallowInterceptTouchEvent(true);
                // snap from the last thumb position
                progress = downX / pointWith;
                progress = (int) progress;
                if (progress <= 0) progress = 0;
                if (progress >= max - 1) progress = max - 1;
                if (pointXs.containsKey((int) progress)) {
                    downX = pointXs.get((int) progress);
                }
                if (listener != null) {
                    listener.onProgressChange((int) progress, false);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Must be taken before downX is overwritten, because calculateLoudRate adds this
                // delta to progressRate.
                moveDistance = event.getX() - downX;
                calculateLoudRate();
                downX = event.getX();
                // Uses the raw finger x: x 230 with pointWith 100 truncates to step 2, and an x
                // past the last cell clamps to max - 1.
                progress = event.getX() / pointWith;
                progress = (int) progress;
                if (progress <= 0) progress = 0;
                if (progress >= max - 1) progress = max - 1;
                if (pointXs.containsKey((int) progress)) {
                    downX = pointXs.get((int) progress);
                }
                if (listener != null) {
                    listener.onProgressChange((int) progress, false);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);

                moveDistance = event.getX() - downX;
                calculateLoudRate();
                downX = event.getX();
                progress = event.getX() / pointWith;
                progress = (int) progress;
                if (progress <= 0) progress = 0;
                if (progress >= max - 1) progress = max - 1;
                if (pointXs.containsKey((int) progress)) {
                    downX = pointXs.get((int) progress);
                }
                if (listener != null) {
                    // Only the release reports fromUser as true; down and move report false.
                    listener.onProgressChange((int) progress, true);
                }
                break;
            default:
                break;
        }
        invalidate();
        // Consumes every event while enabled so the view keeps receiving the move and up events of
        // the gesture.
        return true;
    }

    private void calculateLoudRate() {
        // Works out to progressRate + moveDistance / width: at rate 0.2, a 50 px move on a 500 px
        // view gives 0.3, clamped to 0..1.
        progressRate = (getWidth() * progressRate + moveDistance) / getWidth();
        if (progressRate >= VALUE) {
            progressRate = VALUE;
        }
        if (progressRate <= MINVALUE) {
            progressRate = MINVALUE;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // margin is a tenth of the width from the measure spec, recomputed on every measure pass.
        margin = MeasureSpec.getSize(widthMeasureSpec) / 10;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (getWidth() > 0) {
            // Splits the width into max equal cells with one step at each centre: 500 px and max 5
            // give 100 px cells and steps at 50, 150, 250, 350 and 450. The loop's inclusive bound
            // also stores 550.
            pointWith = getWidth() / max;
            for (int i = 0; i <= max; i++) {
                pointXs.put(i, pointWith * i + pointWith / 2);
            }
            // Re-snaps downX to the new positions, since the thumb's x depends on the width.
            setProgress(getProgress());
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

    private static final double MINVALUE = 0;
    private static final double VALUE = 1;

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        this.listener = listener;
    }

    public interface OnProgressChangedListener {
        /**
         * Receives the clamped step index; fromUser is true only when the finger lifts.
         */
        void onProgressChange(int progress, boolean fromUser);
    }
}
