/*
 * Draws a horizontal level scale: a rounded bar with tick marks at sevenths of the width, a row of
 * level labels above each tick, a row of numbers below each tick, and a thumb bitmap placed along
 * the bar. Callers drive it only through setProgress. That method stores the value, uses
 * calculatePoint to pick one of seven thumb images and an x position, and requests a redraw.
 * onDraw paints nothing until the first setProgress call, and no thumb until the view has a size
 * (onSizeChanged then picks it). onDrawBackground rebuilds Xlist on every frame and onDrawText
 * reads it, so the background must be drawn before the text.
 */
package com.tellerex.skyworthsound.ui2.widget;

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
import android.view.MotionEvent;
import android.view.View;

import com.tellerex.skyworthsound.R;
import com.tellerex.skyworthsound.utils.BitmapUtils;
import cn.zennelia.base.utils.Logger;

import java.util.ArrayList;

public class AudiogramLevelView extends View {
    private int bgColor;
    private int pColor;
    private int progressColor;
    private int sunColor;
    private float progress = 20;
    private float maxProgress = 100.0f;
    private Paint bgPaint;
    private Paint textPaint;
    private Paint pPaint;
    private Paint progressPaint;
    private double progressRate = 0.0f;
    private boolean showSun = true;
    private float circleRadius = 15;
    private float radiusXY = 2.4f;
    private boolean showText = true;
    private int textHeight = -1;
    private float textSize = 15;
    private int textColor = 0xFF5E5E5E;
    private String textContent = "";
    private boolean isSunZoom = true;
    private int margin = 10;
    private float pointWith = 0;
    private float downX;
    private float moveDistance;
    /**
     * Number of tick marks. initAttrs sets it to the number of labels, so the ticks line up
     * one-to-one with the six labels and the six numbers.
     */
    private float max = 5;

    /**
     * Labels drawn above the ticks and numbers drawn below them, matched to Xlist by index. The
     * numbers are the same thresholds that calculatePoint uses to choose a band.
     */
    String[] levels = { "正常", "轻度", "中度", "中重度", "重度", "极重度" };
    String[] values = { "20", "35", "50", "65", "80", "95" };

    /**
     * X of each tick plus one pixel, cleared and refilled in onDrawBackground on every draw.
     * onDrawText centers both text rows on these positions.
     */
    ArrayList<Integer> Xlist = new ArrayList<>();
    ArrayList<Integer> Ylist = new ArrayList<>();
    /**
     * Chosen in calculatePoint and null until setProgress runs on a view that has a size, which is
     * why ondonDrawThumb checks it for null.
     */
    private Bitmap thumbBitmap;
    /**
     * Center x of the thumb in pixels, computed in calculatePoint and clamped and written back in
     * ondonDrawThumb.
     */
    float thumbPos = 0;
    /**
     * Band index from 0 to 6, chosen in calculatePoint together with the thumb image.
     */
    int type = 0;

    /**
     * Returning true claims every touch sequence for this view, but no event changes progress or
     * thumbPos.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        return true;
    }

    /**
     * The one- and two-argument constructors both end here, so attributes and paints are always
     * set before the first draw.
     */
    public AudiogramLevelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }

    public AudiogramLevelView(Context context) {
        this(context, null);
    }

    public AudiogramLevelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        // Every attribute read below has a fallback, so a null AttributeSet yields all defaults.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.VolumeSeekBar);
        bgColor = ta.getColor(R.styleable.VolumeSeekBar_bgColor, 0xFFCACACA);
        pColor = ta.getColor(R.styleable.VolumeSeekBar_pColor, 0xFFAAA9A9);
        // 活动点的数量
        max = levels.length;
        progressColor =
                ta.getColor(R.styleable.VolumeSeekBar_progressColor, getContext().getColor(R.color.left_bar_progress_color));
        sunColor = ta.getColor(R.styleable.VolumeSeekBar_sunColor, getContext().getColor(R.color.sun_color));
        progress = ta.getFloat(R.styleable.VolumeSeekBar_volume_progress, 20);
        maxProgress = ta.getFloat(R.styleable.VolumeSeekBar_maxProgress, 100.0f);
        showSun = ta.getBoolean(R.styleable.VolumeSeekBar_showSun, showSun);
        isSunZoom = ta.getBoolean(R.styleable.VolumeSeekBar_zoomSun, isSunZoom);
        circleRadius = ta.getDimension(R.styleable.VolumeSeekBar_circleRadius, circleRadius);
        radiusXY = ta.getDimension(R.styleable.VolumeSeekBar_radiusXY, radiusXY * getResources().getDisplayMetrics().density) / getResources().getDisplayMetrics().density;
        showText = ta.getBoolean(R.styleable.VolumeSeekBar_showText, showText);
        textColor = ta.getColor(R.styleable.VolumeSeekBar_setTextColor, textColor);
        textHeight = ta.getInt(R.styleable.VolumeSeekBar_setTextHeight, textHeight);
        textSize = ta.getDimension(R.styleable.VolumeSeekBar_setTextSize, textSize);
        dp2px(context, 36);

        // Recycled before initPaint, which only uses the colors and sizes already copied into
        // fields.
        ta.recycle();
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
     * Truncates the stored float toward zero, so 42.9 returns 42.
     */
    public int getProgress() {
        return (int)progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 强制新建一个图层
        int layerID = canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), null, Canvas.ALL_SAVE_FLAG);
        // False until setProgress runs. Drawing the thumb before then would dereference a null
        // thumbBitmap.
        if (isShow) {
            // 画进度条底色
            onDrawBackground(canvas);
            // Must follow onDrawBackground, which fills Xlist for this frame.
            onDrawText(canvas);
            //画滑动拇指
            ondonDrawThumb(canvas);
        }
        canvas.restoreToCount(layerID);
    }

    private void onDrawBackground(Canvas canvas) {
        bgPaint.setStyle(Paint.Style.FILL);

        // 设置画笔颜色
        bgPaint.setColor(bgColor);
        final int with = getWidth();
        // The bar is one 7.5th of the view height, centered vertically. For example, height 150
        // gives a 20 px bar from y 65 to y 85.
        final int height = (int)(getHeight() / 7.5f);
        final RectF rect = new RectF(0, getHeight() / 2 - height / 2, with, getHeight() / 2 + height / 2);
        canvas.drawRoundRect(rect, dp2px(getContext(), radiusXY), dp2px(getContext(), radiusXY), bgPaint);
        // 画小标尺
        pPaint.setStrokeWidth(getHeight() / 5);
        // Ticks sit at multiples of width/7, leaving the first and last seventh empty. Width 700
        // gives ticks at 100, 200 … 600.
        float left1 = with / 7f;

        Xlist.clear();
        Ylist.clear();

        // One tick per label: max 6 draws ticks for i = 1 to 6.
        for (int i = 1; i <= max; i++) {
            // left1 is truncated before multiplying, so stored positions are whole multiples of
            // floor(width/7) plus one. For width 710 they are 102, 203 and so on, while the drawn
            // ticks start at 101.43·i.
            int pos = (int)left1 * i;
            Xlist.add(pos + 1);
            // Each tick is a filled rectangle 2 px wide spanning the bar's height.
            canvas.drawRect(left1 * i, (getHeight() / 2 - height / 2), (left1 * i) + 2, (getHeight() / 2 + height / 2), pPaint);
        }
    }

    private void onDrawProgress(Canvas canvas) {
        // 画进度条颜色
        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
        final int with = getWidth();
        final int height = getHeight();
        // 设置画笔颜色
        bgPaint.setColor(progressColor);
        float realProgress = (int)(canvas.getWidth() * (progress / 100.0f));
        Logger.i("进度条---->  " + progressRate + " --- " + realProgress);
        final RectF rect = new RectF(0, 0, realProgress, height);
        Path path = new Path();
        path.addRoundRect(rect, new float[] { dp2px(getContext(), radiusXY), dp2px(getContext(), radiusXY),
                dp2px(getContext(), 0), dp2px(getContext(), 0), dp2px(getContext(), 0), dp2px(getContext(), 0),
                dp2px(getContext(), radiusXY), dp2px(getContext(), radiusXY) }, Path.Direction.CCW);
        canvas.drawPath(path, bgPaint);
        bgPaint.setXfermode(null);
    }

    private void onDrawText(Canvas canvas) {
        // 绘制文字提示
        // 宽度
        int with = getWidth();
        // 每个文字的宽度
        int averageCount = with / levels.length;
        // Each label is centered horizontally on its Xlist entry. An index without a tick is
        // skipped, so fewer ticks means fewer labels.
        for (int x = 0; x < levels.length; x++) {
            String text = levels[x];
            float textWith = textPaint.measureText(text);
            Rect r = new Rect();
            textPaint.getTextBounds(text, 0, text.length(), r);
            // Height taken from the glyph bounds and used to center the baseline; this local hides
            // the textHeight field.
            float textHeight = r.height();
            if (Xlist.size() > x) {
                // The baseline sits a quarter of the way down plus half the text height. Height
                // 150 and text height 14 give 37 + 7 = 44.
                canvas.drawText(text, Xlist.get(x) - textWith / 2f, getHeight() / 4 + textHeight / 2, textPaint);
            }
        }

        for (int x = 0; x < values.length; x++) {
            String text = values[x];
            float textWith = textPaint.measureText(text);
            Rect r = new Rect();
            textPaint.getTextBounds(text, 0, text.length(), r);
            float textHeight = r.height();
            if (Xlist.size() > x) {
                // The second row sits two thirds of the way down. Height 150 and text height 14
                // give 150 − 50 + 7 = 107.
                canvas.drawText(text, Xlist.get(x) - textWith / 2f, getHeight() - getHeight() / 3 + textHeight / 2, textPaint);
            }
        }

    }

    /**
     * Clamps thumbPos so the whole bitmap stays inside the view, then draws it centered on
     * thumbPos and on the vertical middle. Width 700 with a 30 px bitmap limits thumbPos to the
     * range 15–685.
     */
    private void ondonDrawThumb(Canvas canvas) {
        //计算位置
        if (thumbBitmap == null) {
            return;
        }
        if (thumbPos < thumbBitmap.getWidth() / 2) {
            thumbPos = thumbBitmap.getWidth() / 2;
        }
        if (thumbPos > getWidth() - thumbBitmap.getWidth() / 2) {
            thumbPos = getWidth() - thumbBitmap.getWidth() / 2;
        }
        canvas.drawBitmap(thumbBitmap, thumbPos - thumbBitmap.getWidth() / 2, getHeight() / 2 - thumbBitmap.getHeight() / 2, textPaint);
    }

    /**
     * Picks the thumb image, the band index and the x position for the current progress. Within a
     * band the thumb moves from one tick toward the next by widthX/14 per unit, by widthX/19 below
     * 20 and by widthX/5 from 95 up. With width 700 (widthX 100), progress 42 falls in band 2 and
     * gives 200 + 100/14·7 = 250. Progress 34 reaches 200, the next tick, and progress 100 gives
     * 700, which ondonDrawThumb then clamps.
     */
    private void calculatePoint() {
        if (getWidth() <= 0 || getHeight() / 5 <= 0) {
            return;
        }
        // 每段刻度的宽度
        float widthX = getWidth() / 7f;

        if (progress < 20) {
            type = 0;
            // Each band decodes its mipmap and passes it to BitmapUtils.zoomBitmap with one fifth
            // of the view height for both target sizes. This happens again on every setProgress
            // call.
            thumbBitmap = BitmapUtils.zoomBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_preview_thumb1), getHeight() / 5, getHeight() / 5);
            thumbPos = widthX / 19.0f * progress;
        } else if (progress >= 20 && progress < 35) {
            type = 1;
            thumbBitmap = BitmapUtils.zoomBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_preview_thumb2), getHeight() / 5, getHeight() / 5);
            thumbPos = widthX + widthX / 14.0f * (progress - 20);
        } else if (progress >= 35 && progress < 50) {
            type = 2;
            thumbBitmap = BitmapUtils.zoomBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_preview_thumb3), getHeight() / 5, getHeight() / 5);
            thumbPos = widthX * 2 + widthX / 14.0f * (progress - 35);
        } else if (progress >= 50 && progress < 65) {
            type = 3;
            thumbBitmap = BitmapUtils.zoomBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_preview_thumb4), getHeight() / 5, getHeight() / 5);
            thumbPos = widthX * 3 + widthX / 14.0f * (progress - 50);
        } else if (progress >= 65 && progress < 80) {
            type = 4;
            thumbBitmap = BitmapUtils.zoomBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_preview_thumb5), getHeight() / 5, getHeight() / 5);
            thumbPos = widthX * 4 + widthX / 14.0f * (progress - 65);
        } else if (progress >= 80 && progress < 95) {
            type = 5;
            thumbBitmap = BitmapUtils.zoomBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_preview_thumb6), getHeight() / 5, getHeight() / 5);
            thumbPos = widthX * 5 + widthX / 14.0f * (progress - 80);
        } else {
            type = 6;
            thumbBitmap = BitmapUtils.zoomBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_preview_thumb7), getHeight() / 5, getHeight() / 5);
            thumbPos = widthX * 6 + widthX / 5f * (progress - 95);
        }
    }

    /**
     * The order matters: isShow enables drawing, calculatePoint needs the new progress, and
     * invalidate schedules onDraw with the result. No range check is applied, so values below 0 or
     * above 100 are limited only by the thumb clamp.
     */
    public void setProgress(int pro) {
        isShow = true;
        progress = pro;
        calculatePoint();
        invalidate();
    }

    public void setOnProgressChangedListener(OnProgressChangedListener onProgressChangedListener) {
        listener = onProgressChangedListener;
    }

    private OnProgressChangedListener listener = null;

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
    }

    private void calculateLoudRate() {
        progressRate = (getWidth() * progressRate + moveDistance) / getWidth();
        if (progressRate >= 1.0f) {
            progressRate = 1.0f;
        }
        if (progressRate <= 0.0f) {
            progressRate = 0.0f;
        }
    }

    public interface OnProgressChangedListener {
        void onProgressChange(int progress, boolean fromUser);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        margin = MeasureSpec.getSize(widthMeasureSpec) / 10;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        final int width = getWidth();
        if (isShow) {
            calculatePoint();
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

    /**
     * Adds 0.5 before truncating, which rounds positive input to the nearest pixel. At density 3,
     * 2.5 dp becomes 7.5 + 0.5 = 8.0, returned as 8.
     */
    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        float value = dp * density + 0.5F;
        return (int)value;
    }

    /**
     * Uses the same rounding as dp2px but scales by scaledDensity, so the user's font-size setting
     * is included.
     */
    public int sp2px(Context context, float sp) {
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        float value = sp * fontScale + 0.5F;
        return (int)value;
    }

    private boolean isShow = false;
}
