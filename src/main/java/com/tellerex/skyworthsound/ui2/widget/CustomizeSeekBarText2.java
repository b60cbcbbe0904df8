/*
 * Draws three fixed text labels (the low, medium1 and high strings) in a row, placing them at slot
 * centres worked out from the view width. The width is split into max equal slots, and the centre
 * x of slot i goes into pointXs. onSizeChanged fills that table, and onDrawBackground fills it
 * again on every draw before onDrawText reads keys 0, 2 and 4. onDraw does all its drawing inside
 * an offscreen layer. VolumeSeekBar styled attributes supply colours, sizes and flags once, at
 * construction, and the paints built from them are reused by every draw.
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
import android.util.Log;
import android.view.View;

import com.tellerex.skyworthsound.R;
import com.tellerex.skyworthsound.utils.BitmapUtils;
import cn.zennelia.base.utils.Logger;

import java.util.Hashtable;

public class CustomizeSeekBarText2 extends View {

    private Paint bgPaint;
    private Paint progressPaint;
    /**
     * Read from attributes and truncated by getProgress. onDrawProgress treats it as a percentage
     * of the canvas width whatever maxProgress holds, so 20 means one fifth of the width.
     */
    private float progress = 20;//当前进度
    private float maxProgress =100;//最大进度
    private int bgColor;//灰色条的颜色
    private int progressColor;//进度条的颜色
    private int sunColor;//太阳的颜色
    /**
     * A fraction that calculateLoudRate keeps within 0..1. onDrawSunRays multiplies it by 5 to set
     * the ray length.
     */
    private double progressRate = 0;//音量进度的比例
    private boolean showSun = true;//是否显示太阳
    private float circleRadius = 15;//太阳光的圆的半径
    private float radiusXY = 26;//圆角半径

    private Paint textPaint;
    private boolean showText = true;//是否显示数值；
    private int textHeight = -1; //数值的高度
    private float textSize = 15;//数值字体大小
    private int textColor = 0xff848484;//数值的颜色
    private String textContent = "";//数值的内容

    private Paint pPaint;
    private int pColor;

    private boolean isSunZoom = true;

    private int margin = 10;

    private float downX;
    private Bitmap thumbBitmap;
    /**
     * Maps slot index to slot centre x in pixels. The loops run from 0 to max inclusive, so max 5
     * gives six keys, 0..5, and the last centre lies past the right edge. Entries are overwritten
     * and never removed.
     */
    private Hashtable<Integer,Float> pointXs = new Hashtable<>();
    /**
     * Slot width in pixels: view width divided by max.
     */
    private float pointWith = 0;
    /**
     * Number of slots across the width, read from the maxProgress attribute with a default of 5.
     * It must be positive: at zero, getWidth()/max is infinite and the slot math gives no usable
     * positions.
     */
    private float max = 5;

    //region 构造
    public CustomizeSeekBarText2(Context context) {
        this(context, null);
    }

    public CustomizeSeekBarText2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomizeSeekBarText2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }
    //endregion
    private void initAttrs(Context context, AttributeSet attrs) {
        // Turns the 15sp default into pixels, so both this fallback and the dimension attribute
        // read later are pixel values.
        textSize = sp2px(context,textSize);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.VolumeSeekBar);
        bgColor = typedArray.getColor(R.styleable.VolumeSeekBar_bgColor, getContext().getColor(R.color.bg_color));
        pColor = typedArray.getColor(R.styleable.VolumeSeekBar_pColor, getContext().getColor(R.color.p_color));
        // max and maxProgress (set below) read the same attribute. Only their defaults differ when
        // the attribute is absent: 5 and 100.
        max = typedArray.getFloat(R.styleable.VolumeSeekBar_maxProgress, 5);//设置最大进度
        progressColor = typedArray.getColor(R.styleable.VolumeSeekBar_progressColor, getContext().getColor(R.color.left_bar_progress_color));
        sunColor = typedArray.getColor(R.styleable.VolumeSeekBar_sunColor, getContext().getColor(R.color.sun_color));
        progress = typedArray.getFloat(R.styleable.VolumeSeekBar_volume_progress, 20);//设置初始进度
        maxProgress = typedArray.getFloat(R.styleable.VolumeSeekBar_maxProgress, 100);//设置最大进度
        showSun = typedArray.getBoolean(R.styleable.VolumeSeekBar_showSun, showSun);
        isSunZoom = typedArray.getBoolean(R.styleable.VolumeSeekBar_zoomSun, isSunZoom);
        circleRadius = typedArray.getDimension(R.styleable.VolumeSeekBar_circleRadius, circleRadius);
        radiusXY = typedArray.getDimension(R.styleable.VolumeSeekBar_radiusXY, radiusXY * getResources().getDisplayMetrics().density) / getResources().getDisplayMetrics().density;
        showText = typedArray.getBoolean(R.styleable.VolumeSeekBar_showText, showText);
        textHeight = typedArray.getInt(R.styleable.VolumeSeekBar_setTextHeight, textHeight);
        textSize = typedArray.getDimension(R.styleable.VolumeSeekBar_setTextSize, textSize);

        int dp40 = dp2px(getContext(), 36);
        // The thumb is decoded once and scaled to a 36dp square. ondonDrawThumb may rescale it
        // again to the view height.
        thumbBitmap = BitmapUtils.zoomBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_gain_thumb2),dp40,dp40);

        // Recycled only after every attribute read, since the TypedArray cannot be used once
        // recycled.
        typedArray.recycle();
        // Has to run after the attribute reads, because the paints copy the colours and textSize
        // at creation. Later changes to those fields do not reach the paints.
        initPaint();
    }

    private void initPaint() {
        //初始化灰色进度条的画笔
        bgPaint = new Paint();
        bgPaint.setAntiAlias(true);
        bgPaint.setDither(true);
        bgPaint.setColor(bgColor);
        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setStrokeWidth(0);
        bgPaint.setStrokeCap(Paint.Cap.ROUND);
        bgPaint.setTextSize(textSize);

        //初始化文字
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

    //进度
    public int getProgress() {
        return (int) progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // An offscreen layer, so that the SRC_ATOP mode in onDrawProgress blends only with pixels
        // this view drew. restoreToCount then composites the layer back.
        int layer = canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), null, Canvas.ALL_SAVE_FLAG);
        // Must run before onDrawText, because it refreshes the pointXs centres that the labels are
        // placed on.
        onDrawBackground(canvas);
        onDrawText(canvas);
        canvas.restoreToCount(layer);
    }

    private void onDrawBackground(Canvas canvas) {
        //绘制背景
        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setColor(bgColor);
        float bgBarWidth = getWidth();
        float bgBarHeight = getHeight();
        // Integer division: a height of 52 gives a stroke width of 10.
        pPaint.setStrokeWidth(getHeight()/5);
        // Example: width 500 and max 5 give pointWith 100, so centres are 50, 150, 250, 350, 450
        // and 550.
        pointWith = getWidth()/max;
        for(int i=0;i<=max;i++)
        {
            float www = i*pointWith+pointWith/2;
            Log.e("debug","1212="+www);
            pointXs.put(i,www);

            // True only when max is even. With max 4 and width 400, slot 2 is forced to 200. With
            // max 5 no integer i equals 2.5, so no slot is overridden.
            if((float)i==max/2)
            {
                pointXs.put(i,(float)(getWidth()/2));
            }
        }
    }

    private void onDrawProgress(Canvas canvas) {
        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
        int bgBarWidth = getWidth();
        int bgBarHeight = getHeight();
        bgPaint.setColor(progressColor);
        // Example: progress 20 on a 500px canvas gives a 100px wide fill.
        float progressWidth = (int) (canvas.getWidth() * (progress/ 100f ));
        Logger.i("进度条---->  "+progressRate+" --- "+progressWidth);
        RectF bgRectF = new RectF(0, 0, progressWidth, bgBarHeight);
        Path path = new Path();
        // The eight radii are x/y pairs for the top-left, top-right, bottom-right and bottom-left
        // corners. Only the left corners are rounded, with radiusXY passed through dp2px.
        path.addRoundRect(bgRectF, new float[]{dp2px(getContext(), radiusXY), dp2px(getContext(), radiusXY), dp2px(getContext(), 0), dp2px(getContext(), 0), dp2px(getContext(), 0), dp2px(getContext(), 0), dp2px(getContext(), radiusXY), dp2px(getContext(), radiusXY)}, Path.Direction.CCW);
        canvas.drawPath(path, bgPaint);
        // Clears the transfer mode so later draws with bgPaint blend normally again.
        bgPaint.setXfermode(null);
    }

    private void onDrawText(Canvas canvas){
        if (showText) {
            String mstr0 = "" + getResources().getString(R.string.low);
            String mstr1 = "" + getResources().getString(R.string.medium1);
            String mstr2 = "" + getResources().getString(R.string.high);
            float mstr0_with = textPaint.measureText(mstr0);
            float mstr1_with = textPaint.measureText(mstr1);
            float mstr2_with = textPaint.measureText(mstr2);
            Rect mstr0_rect = new Rect();
            textPaint.getTextBounds(mstr0, 0, mstr0.length(), mstr0_rect);
            float mstr0_height = mstr0_rect.height();
            float mstr1_height2 = textPaint.measureText(mstr1);
            Rect mstr1_rect = new Rect();
            textPaint.getTextBounds(mstr1, 0, mstr1.length(), mstr1_rect);
            float mstr1_height = mstr1_rect.height();
            Rect mstr2_rect = new Rect();
            textPaint.getTextBounds(mstr2, 0, mstr2.length(), mstr2_rect);
            float mstr2_height = mstr2_rect.height();

            // Key 0 exists only after onSizeChanged or onDrawBackground has run, so the first pass
            // cannot miss it.
            if(pointXs.containsKey(0)) {
                {
                    // x centres the text's bounds width on the slot centre. The baseline sits half
                    // a text height below mid-height, so the glyphs appear centred vertically.
                    // Both halves use integer division.
                    canvas.drawText(mstr0, pointXs.get(0) - mstr0_rect.width() / 2, getHeight() / 2 + mstr0_rect.height() / 2, textPaint);
                }
            }
            if(pointXs.containsKey(2)) {

                {
                    float mm = pointXs.get(2);
                    // The medium label is centred on half the view width rather than on the stored
                    // slot 2 centre. With max 5 the two are the same: 250 on a 500px view.
                    canvas.drawText(mstr1, (int) (getWidth()/2-mstr1_rect.width()/2), getHeight() / 2 + mstr1_rect.height() / 2, textPaint);
                }
            }
            // Key 4 exists only when max is at least 4. With a smaller max the high label is not
            // drawn.
            if(pointXs.containsKey(4)) {
                {
                    canvas.drawText(mstr2, pointXs.get(4) - mstr2_rect.width() / 2, getHeight() / 2 + mstr2_rect.height() / 2, textPaint);
                }
            }
        }
    }

    private void ondonDrawThumb(Canvas canvas)
    {
        // Rescales to a height-by-height square whenever the sizes differ, skipping a zero height
        // before the view is laid out. The source is the already scaled bitmap.
        if(thumbBitmap.getHeight()!=getHeight()&&getHeight()>0) {
            thumbBitmap = BitmapUtils.zoomBitmap(thumbBitmap, getHeight(), getHeight());
            Log.e("debug","zoomBitmap");
        }
        // Centres the thumb horizontally on downX and aligns it with the top edge.
        canvas.drawBitmap(thumbBitmap,downX-thumbBitmap.getWidth()/2,0,textPaint);
    }

    //绘制太阳光的一个个线段
    private void onDrawSunRays(Canvas canvas, float startx, float starty) {
        bgPaint.setStrokeCap(Paint.Cap.ROUND);
        // The translation stays in effect on the canvas after this method returns.
        canvas.translate(startx, starty);
        // Ten rotations of 36° make a full turn, so the canvas rotation ends where it began.
        for (int i = 0; i < 10; i++) {
            if (isSunZoom) {
                //长度随音量变化的太阳光
                canvas.drawLine(circleRadius, circleRadius, (float) (circleRadius + progressRate * 5), (float) (circleRadius + progressRate * 5), bgPaint);
            } else {
                canvas.drawLine(circleRadius, circleRadius, circleRadius + 5, circleRadius + 5, bgPaint);
            }
            canvas.rotate( 36);//每次旋转36°
        }
    }

    private boolean enabled;

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        this.enabled = enabled;
    }


    //region 手势处理
    private float moveDistance;

    private void calculateLoudRate() {
        //计算左右滑动控件比例
        progressRate = (progressRate * getWidth() + moveDistance) / getWidth();
        if (progressRate >= 1) {
            progressRate = 1;
        }
        if (progressRate <= 0) {
            progressRate = 0;
        }
    }
    //endregion

    //region 测量
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Ten percent of the offered width: 500px gives a margin of 50.
        margin = width / 10;

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Skips the rebuild while the width is still 0. Otherwise the slot centres are recomputed
        // exactly as onDrawBackground does.
        if(getWidth()>0)
        {
            pointWith = getWidth()/max;
            for(int i=0;i<=max;i++)
            {
                float www = i*pointWith+pointWith/2;
                Log.e("debug","i="+i+" www="+www);
                pointXs.put(i,www);

                if((float)i==max/2)
                {
                    pointXs.put(i,(float)(getWidth()/2));
                }
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

    }
    //endregion

    //region 生命周期
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
    //endregion

    //region 辅助计算方法
    public static int dp2px(Context context, float dpVal) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 36dp at density 3 gives 108.5,
        // which becomes 108.
        return (int) (dpVal * density + 0.5f);
    }

    public int sp2px(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // The same rounding, using scaledDensity so that the user's font scale is applied.
        return (int) (spValue * fontScale + 0.5f);
    }
    //endregion


    /**
     * 设置进度监听
     *
     * @param listener
     */
    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        this.listener = listener;
    }

    /**
     * 音量控制条改变监听
     */
    public interface OnProgressChangedListener {
        /**
         * isUp is meant to separate in-progress changes (false) from the final value (true).
         */
        void onProgressChange(int progress, boolean isUp);
    }

    private OnProgressChangedListener listener = null;
}
