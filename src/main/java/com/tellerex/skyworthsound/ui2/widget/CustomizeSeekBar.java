/*
 * Draws a rounded bar with max+1 evenly spaced dots, a "0" label on the left, the max value on the
 * right, and a thumb bitmap that snaps to the dots while the user drags. The width is split into
 * max+4 equal cells of width pointWith, and step n sits at x = (n+2)*pointWith. So downX (the
 * thumb centre in pixels) and progress (the step index) convert as progress = downX/pointWith - 2.
 * pointWith is known only once the view has a width, so onSizeChanged recomputes it and calls
 * setProgress to place the thumb again. Touch handling updates both values, tells the listener
 * about each step and redraws.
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
import android.view.MotionEvent;
import android.view.View;

import com.tellerex.skyworthsound.R;
import com.tellerex.skyworthsound.utils.BitmapUtils;
import cn.zennelia.base.utils.Logger;

public class CustomizeSeekBar extends View {
    //    当前值
    private float progress = 20;
    //    最大值
    private float maxProgress = 100;
    //背景色
    private int bgColor;
    //进度条颜色
    private int progressColor;
    //太阳颜色
    private int sunColor;
    //中间分割点颜色
    private int pColor;
    //    专成百分比值
    private double progressRate = 0.0;
    //是否显中间旋转
    private boolean showSun = true;
    //    中心圆圈RADIO
    private float circleRadius = 15;
    //    背景或进度条圆角半径
    private float radiusXY = 26;
    //    是否显示左右数字
    private boolean showText = true;
    //    文字距离底部高度
    private int textHeight = -1;
    //    左右数字文字大小
    private float textSize = 15;
    private int textColor = Color.BLACK;
    //    文字内容
    private String textContent = "";
    //    专动距离
    private float moveDistance;
    //    控件是否可用
    private boolean enabled;
    //    文字画笔
    private Paint textPaint;
    //    画笔
    private Paint bgPaint;
    //进度条
    private Paint progressPaint;
    private Paint pPaint;

    //    点中的DOWN点
    private float downX;

    //    缩放是否拉动缩放（默认是匀速旋转）
    private boolean isSunZoom = true;

    /**
     * Set in onMeasure to a tenth of the measured width.
     */
    private int margin = 10;

    /**
     * Decoded as a 36dp square, then rescaled to the view height when drawn.
     */
    private Bitmap thumbBitmap;
    /**
     * Cell width in pixels, width/(max+4). It is zero until layout, so a setProgress call before
     * then puts the thumb at x 0.
     */
    private float pointWith = 0;

    /**
     * Number of steps: the bar shows dots for the values 0 to max. It reads the same styled
     * attribute as maxProgress, but its default is 5 where maxProgress defaults to 100.
     */
    private float max = 5;

    public CustomizeSeekBar(Context context) {
        this(context, null);
    }

    public CustomizeSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomizeSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        // Converted from sp first, so the fallback for the setTextSize attribute is already in
        // pixels.
        textSize = sp2px(context, textSize);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.VolumeSeekBar);
        bgColor = a.getColor(R.styleable.VolumeSeekBar_bgColor, getContext().getColor(R.color.bg_color));
        pColor = a.getColor(R.styleable.VolumeSeekBar_pColor, getContext().getColor(R.color.p_color));
        max = a.getFloat(R.styleable.VolumeSeekBar_maxProgress, 5f);
        progressColor = a.getColor(R.styleable.VolumeSeekBar_progressColor, getContext().getColor(R.color.left_bar_progress_color));
        sunColor = a.getColor(R.styleable.VolumeSeekBar_sunColor, getContext().getColor(R.color.sun_color));
        progress = a.getFloat(R.styleable.VolumeSeekBar_volume_progress, 20f);
        maxProgress = a.getFloat(R.styleable.VolumeSeekBar_maxProgress, 100f);
        showSun = a.getBoolean(R.styleable.VolumeSeekBar_showSun, showSun);
        isSunZoom = a.getBoolean(R.styleable.VolumeSeekBar_zoomSun, isSunZoom);
        circleRadius = a.getDimension(R.styleable.VolumeSeekBar_circleRadius, circleRadius);
        radiusXY = a.getDimension(R.styleable.VolumeSeekBar_radiusXY, radiusXY * getResources().getDisplayMetrics().density) / getResources().getDisplayMetrics().density;
        showText = a.getBoolean(R.styleable.VolumeSeekBar_showText, showText);
        textColor = a.getColor(R.styleable.VolumeSeekBar_setTextColor, textColor);
        textHeight = a.getInt(R.styleable.VolumeSeekBar_setTextHeight, textHeight);
        textSize = a.getDimension(R.styleable.VolumeSeekBar_setTextSize, textSize);
        // 36dp thumb size, e.g. 108px at density 3.
        int thumbWidth = dp2px(getContext(), 36);
        thumbBitmap = BitmapUtils.zoomBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_gain_thumb2),
                thumbWidth, thumbWidth);
        a.recycle();
        initPaint();
        // Clamps the attribute value to the range [0,max]. pointWith is still zero here, so downX
        // is set again in onSizeChanged.
        setProgress(getProgress());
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
        // With a round cap, drawPoint draws a filled circle whose diameter is the stroke width.
        // onDrawBackground sets that width to height/5.
        pPaint.setStrokeWidth(10);
        pPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    //    设置进度值
    public void setProgress(int progress) {
        this.progress = progress;
        this.progress = this.progress >= max ? max : this.progress;
        this.progress = this.progress <= 0 ? 0 : this.progress;
        // Step n maps to (n+2)*pointWith. For example, width 900 and max 5 give pointWith 100, so
        // progress 3 gives downX 500.
        downX = this.progress * pointWith + pointWith + pointWith;
        // Keeps the thumb between the first dot at 2*pointWith and the last dot at
        // (max+2)*pointWith.
        if (downX <= pointWith * 2) {
            downX = pointWith * 2;
        }
        if (downX >= pointWith * (max + 2)) {
            downX = pointWith * (max + 2);
        }
        invalidate();
    }


    //    获取进度值
    public int getProgress() {
        // Truncates toward zero, so a fractional value from the attribute reads as the lower step.
        return (int) progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Draws into an offscreen layer so that a transfer mode such as SRC_ATOP composites only
        // against this view's own pixels. The thumb is drawn last so it sits on top of the dots
        // and labels.
        int c = canvas.saveLayer(0, 0,
                canvas.getWidth(), canvas.getHeight(), null, Canvas.ALL_SAVE_FLAG);
        //        背景
        onDrawBackground(canvas);
//        左右的刻度数字
        onDrawText(canvas);
//        拇指 进度Thumb
        ondonDrawThumb(canvas);
        canvas.restoreToCount(c);
    }


    private void onDrawBackground(Canvas canvas) {
        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setColor(bgColor);
        int width = getWidth();
        int height = getHeight();
        canvas.drawRoundRect(new RectF(0, 0, width, height),
                dp2px(getContext(), radiusXY), dp2px(getContext(), radiusXY), bgPaint);
        // Dot diameter follows the view height, e.g. 20px on a 100px-tall bar.
        pPaint.setStrokeWidth(getHeight() / 5);
        // Recomputed on each draw so the dots always match the current width.
        pointWith = getWidth() / (max + 2 + 2);
        for (int i = 0; i <= max; ++i) {
            // The loop bound is inclusive, giving max+1 dots, with dot i at (i+2)*pointWith and
            // centred vertically.
            canvas.drawPoint((i + 1) * pointWith + pointWith, getHeight() / 2, pPaint);
        }
    }

    private void onDrawProgress(Canvas canvas) {
        bgPaint.setStyle(Paint.Style.FILL);
        // SRC_ATOP keeps the fill only where the layer already has pixels, so the progress fill
        // stays inside the rounded background.
        bgPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
        int width = getWidth();
        int height = getHeight();
        bgPaint.setColor(progressColor);
        // Treats progress as a percentage of the canvas width, e.g. progress 20 on a 900px canvas
        // fills 180px.
        float p = (int) (canvas.getWidth() * (progress / 100f));
        Logger.i("进度条---->  " + progressRate + " --- " + p);
        RectF rect = new RectF(0, 0, p, height);
        Path path = new Path();
        // The radii come in pairs for top-left, top-right, bottom-right and bottom-left, so only
        // the left corners are rounded.
        path.addRoundRect(rect, new float[]{dp2px(getContext(), radiusXY), dp2px(getContext(), radiusXY),
                dp2px(getContext(), 0), dp2px(getContext(), 0),
                dp2px(getContext(), 0), dp2px(getContext(), 0),
                dp2px(getContext(), radiusXY), dp2px(getContext(), radiusXY)
        }, Path.Direction.CCW);
        canvas.drawPath(path, bgPaint);
        //还原模式为null
        bgPaint.setXfermode(null);
    }

    private void onDrawText(Canvas canvas) {

        if (showText) {
            // Each label's baseline is at height/2 plus half its bounds height, which centres the
            // glyphs vertically.
            float textWidth = textPaint.measureText("0");
            Rect left = new Rect();
            String leftStr = "0";
            textPaint.getTextBounds(leftStr, 0, leftStr.length(), left);
            float leftH = left.height();
            // The right-hand label is max truncated to an int, e.g. 5.0 shows "5".
            String max = (int) this.max + "";


            float maxWith = textPaint.measureText(max);
            Rect maxRect = new Rect();
            textPaint.getTextBounds(max, 0, max.length(), maxRect);
            float maxH = maxRect.height();
            // The "0" label's right edge sits near pointWith, inside the cell left of the first
            // dot.
            canvas.drawText(leftStr, pointWith - left.width(), getHeight() / 2 + leftH / 2, textPaint);
            // The max label starts at width - pointWith, e.g. 800 on a 900px view, to the right of
            // the last dot at 700.
            canvas.drawText(max, getWidth() - pointWith, getHeight() / 2 + maxH / 2, textPaint);

        }

    }

    private void ondonDrawThumb(Canvas canvas) {
        // Rescales to a square of the view height. After that the heights match, so it rescales
        // again only when the height changes, and never while the height is 0.
        if (thumbBitmap.getHeight() != getHeight() && getHeight() > 0) {
            thumbBitmap = BitmapUtils.zoomBitmap(thumbBitmap, getHeight(), getHeight());
        }
        // The bitmap is centred horizontally on downX and drawn from the top edge.
        canvas.drawBitmap(thumbBitmap, downX - thumbBitmap.getWidth() / 2, 0, textPaint);
    }

    /**
     * Draws 10 rays at 36 degrees apart, so the rotation adds up to a full turn. The translation
     * to the centre stays on the canvas, so a caller must save and restore around this call.
     */
    private void onDrawSunRays(Canvas canvas, final float centerX, final float centerY) {
        bgPaint.setStrokeCap(Paint.Cap.ROUND);
        canvas.translate(centerX, centerY);
        for (int i = 0; i < 10; i++) {
            if (isSunZoom) {
                // When zooming, each ray runs diagonally from (r, r), and its length grows from 0
                // at progressRate 0 to about 7px at progressRate 1.
                canvas.drawLine(circleRadius, circleRadius, (float) (circleRadius + progressRate * 5), (float) (circleRadius + progressRate * 5), bgPaint);
            } else {
                canvas.drawLine(circleRadius, circleRadius, (circleRadius + 5), (circleRadius + 5), bgPaint);
            }
            canvas.rotate(36);
        }
    }


    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        this.enabled = enabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a parent such as a scroll container from taking over the gesture.
                // ACTION_UP or ACTION_CANCEL releases it.
                getParent().requestDisallowInterceptTouchEvent(true);
                // DOWN snaps the current thumb position rather than the touch x, so a tap reports
                // the current step again and does not move the thumb.
                downX = (int) (downX / pointWith) * pointWith;
                if (downX <= pointWith * 2) {
                    downX = pointWith * 2;
                }
                if (downX >= pointWith * (max + 2)) {
                    downX = pointWith * (max + 2);
                }
                // Equivalent to downX/pointWith - 2, e.g. 500/100 - 2 = 3.
                progress = (downX - pointWith) / pointWith - 1;
                progress = progress <= 0 ? 0 : progress;
                progress = progress >= max ? max : progress;
                if (listener != null) {
                    listener.onProgressChange((int) progress, false);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Distance from the previous thumb position, which feeds the running rate in
                // calculateLoudRate.
                moveDistance = event.getX() - downX;
                calculateLoudRate();
                downX = event.getX();
                // Snaps down to a cell edge. For example, x 560 gives 500, which is step 3; any x
                // in [500,600) picks step 3, and x below 200 clamps to step 0.
                downX = (int) (downX / pointWith) * pointWith;
                if (downX <= pointWith * 2) {
                    downX = pointWith * 2;
                }
                if (downX >= pointWith * (max + 2)) {
                    downX = pointWith * (max + 2);
                }
                progress = (downX - pointWith) / pointWith - 1;
                progress = progress <= 0 ? 0 : progress;
                progress = progress >= max ? max : progress;
                if (listener != null) {
                    listener.onProgressChange((int) progress, false);
                }
                break;
            // Only the finger-up report sets isDrop to true. The case then falls through to
            // default.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                if (listener != null) {
                    listener.onProgressChange((int) progress, true);
                }
            default:
                break;
        }
        invalidate(); // 调用invalidate()方法后，会调用onDraw()方法进行重新绘制
        // Consumes every action while enabled, so the view keeps receiving the rest of the gesture.
        return true;
    }

    private void calculateLoudRate() {
        // Adds moveDistance as a fraction of the width, then clamps the rate to [0,1]. For
        // example, width 900, rate 0.2 and a move of 90 give 0.3.
        double progress = (getWidth() * progressRate + moveDistance) / getWidth();
        progressRate = progress;
        if (progressRate >= 1) {
            progressRate = 1.0;
        }
        if (progressRate <= 0) {
            progressRate = 0.0;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        this.margin = width / 10;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Guards the division setup on a zero width, then places the thumb for the stored progress
        // at the new cell size.
        if (getWidth() > 0) {
            pointWith = getWidth() / (max + 2 + 2);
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

    public static int dp2px(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel, e.g. 15dp at density 1.5 gives
        // 22.5 + 0.5 = 23.
        return (int) (dp * scale + 0.5f);
    }

    public int sp2px(Context context, float spValue) {
        // Uses scaledDensity, so the result follows the user's font size setting as well as screen
        // density.
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }


    /**
     * Holds one listener; when it is null, no callbacks are made.
     */
    private OnProgressChangedListener listener = null;

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        this.listener = listener;
    }

    public interface OnProgressChangedListener {
        /**
         * progress is a whole step in the range 0 to max. isDrop is false while pressing or
         * dragging and true when the finger lifts.
         */
        void onProgressChange(int progress, boolean isDrop);
    }
}
