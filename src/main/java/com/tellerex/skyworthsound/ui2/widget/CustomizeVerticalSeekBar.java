/*
 * Draws a vertical column of max rounded blocks and lets the user pick one by touching or
 * dragging. The picked index is held in progress and reported to an OnProgressChangedListener.
 * Each onDraw works out block size from the view height and rebuilds centerPoints with every
 * block's centre y. It paints the selected block in pColor, with two bitmaps and its 1-based
 * number, and paints the rest in bgColor. onTouchEvent maps a touch y to a block using the
 * centerPoints from the last draw, so touches select nothing until the view has been drawn once.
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

import java.util.ArrayList;

public class CustomizeVerticalSeekBar extends View {

    private Paint bgPaint;
    private Paint progressPaint;
    /**
     * 0-based index of the highlighted block. setProgress clamps it to 0..max, but block indices
     * run from 0 to max-1, so a value equal to max highlights no block.
     */
    private float progress = 0;//当前进度
    private float maxProgress =10;//最大进度
    private int bgColor;//灰色条的颜色
    private int progressColor;//进度条的颜色
    private float radiusXY = 3;//圆角半径

    private Paint textPaint;
    private float textSize = 35;//数值字体大小
    private int textColor = 0xff000000;//数值的颜色

    private Paint pPaint;
    private int pColor;

    private float downX;
    private Bitmap thumbBitmap,thumbBitmap2;
    private float pointWith = 0;
    /**
     * Height of one block in pixels. It is recomputed on each draw and used by onTouchEvent to
     * find block edges.
     */
    private float pointHeight = 10;
    private float max = 5;
    /**
     * Vertical gap between neighbouring blocks, in pixels.
     */
    private float intervalWith = 10.0f;//间隔

    /**
     * Centre y of each block, top to bottom. It is cleared and refilled on every draw.
     */
    private ArrayList<Float> centerPoints = new ArrayList<Float>();
    //region 构造
    public CustomizeVerticalSeekBar(Context context) {
        this(context, null);
    }

    public CustomizeVerticalSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomizeVerticalSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }
    //endregion
    private void initAttrs(Context context, AttributeSet attrs) {
        // The text size comes from a dimension resource, already in pixels. The setTextSize
        // attribute, read below, replaces it when present.
        textSize = getResources().getDimension(R.dimen.sp_14);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.VolumeSeekBar);
        bgColor = typedArray.getColor(R.styleable.VolumeSeekBar_bgColor, getContext().getColor(R.color.color_FFE9E9EA));
        pColor = typedArray.getColor(R.styleable.VolumeSeekBar_pColor, getContext().getColor(R.color.color_666679));
        max = typedArray.getFloat(R.styleable.VolumeSeekBar_maxProgress, 5);//设置最大进度
        intervalWith = getResources().getDimension(R.dimen.dp_2);

        textSize = typedArray.getDimension(R.styleable.VolumeSeekBar_setTextSize, textSize);

        int dp24 = dp2px(getContext(), 12);
        thumbBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_centerpoint);
        // The first decode only supplies the image size. The bitmap is decoded again and scaled to
        // twice that width and height.
        thumbBitmap = BitmapUtils.zoomBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_centerpoint),thumbBitmap.getWidth()*2,thumbBitmap.getHeight()*2);

        thumbBitmap2 = BitmapFactory.decodeResource(getResources(), R.drawable.icon_centerpoint2);
        // The second bitmap is scaled to double its own size in the same way.
        thumbBitmap2 = BitmapUtils.zoomBitmap(thumbBitmap2,thumbBitmap2.getWidth()*2,thumbBitmap2.getHeight()*2);

        typedArray.recycle();
        initPaint();
        // Applies the clamp in setProgress to the starting value of 0 and schedules the first
        // draw.
        setProgress(getProgress());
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

    /**
     * Clamps to 0..max. With max 5, setProgress(7) stores 5 and setProgress(-2) stores 0. It
     * redraws but does not call the listener.
     */
    public void setProgress(int p) {
        progress = p;
        if (progress >= max) {
            progress = max;
        }
        if (progress <= 0) {
            progress = 0;
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Draws into an offscreen layer that restoreToCount composites back onto the canvas.
        int layer = canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), null, Canvas.ALL_SAVE_FLAG);
        onDrawBackground(canvas);
        canvas.restoreToCount(layer);
    }

    private void onDrawBackground(Canvas canvas) {
        //绘制背景
        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setColor(bgColor);
        float bgBarWidth = getWidth();
        float bgBarHeight = getHeight();

        // Example: height 300, max 5 and interval 10 give (300-50)/5 = 50px blocks.
        pointHeight = (bgBarHeight-(int)max*intervalWith)/((int)max*1f);
        // The width is tied to the block height: a 50px block is 72px wide.
        pointWith = pointHeight*1.44f;

        centerPoints.clear();
        // Starting at minus half a gap puts the first top at interval/2, leaving half a gap at the
        // top and bottom. Continuing the example, the blocks span 5–55, 65–115 and so on down to
        // 245–295, with centres 30, 90 … 270.
        float previousHeight = -intervalWith/2;
        // Offsets the blocks by 1.19 block widths from the left, leaving room on that side for the
        // thumb and the number.
        float left =pointWith*1.19f;
        float right = left+pointWith;

        for(int i=0;i<max;i++)
        {
            float top =  previousHeight+intervalWith;
            float bottom = top+pointHeight;

            float centerY = (bottom-top)/2+top;
            previousHeight =bottom;
            centerPoints.add(centerY);


            // Compares the int index with the float progress. This works because every value
            // stored in progress is a whole number.
            if(i==progress)
            {
                bgPaint.setColor(pColor);
            }
            else
            {
                bgPaint.setColor(bgColor);
            }

            RectF bgRectF = new RectF(left, top, right, bottom);
            canvas.drawRoundRect(bgRectF,dp2px(getContext(), radiusXY), dp2px(getContext(), radiusXY),bgPaint);

            if(i==progress) {
                // The first bitmap starts at 0.90 block widths and is vertically centred on the
                // selected block. The second is centred in the middle of the block.
                canvas.drawBitmap(thumbBitmap,  pointWith*0.90f, centerY-thumbBitmap.getHeight()/2, textPaint);
                canvas.drawBitmap(thumbBitmap2, left+pointWith/2-thumbBitmap2.getWidth()/2, centerY-thumbBitmap2.getHeight()/2, textPaint);

                // The number shown is 1-based: index 0 shows "1".
                String mstr1 = "" + (i+1);
                textPaint.measureText(String.valueOf(mstr1));
                Rect bounds = new Rect();
                textPaint.getTextBounds(String.valueOf(mstr1), 0, String.valueOf(mstr1).length(), bounds);
                float height = bounds.height();
                // Centres the number's bounds on x = pointWith*0.57. Like the bitmaps, its
                // baseline is set from centerY so the text is vertically centred.
                canvas.drawText(String.valueOf(mstr1),pointWith*0.57f-bounds.width()/2,centerY+height/2,textPaint);
            }
        }
    }

    private void onDrawProgress(Canvas canvas) {
        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
        int bgBarWidth = getWidth();
        int bgBarHeight = getHeight();
        bgPaint.setColor(progressColor);
        // Treats progress as a percentage of the canvas width.
        int progressWidth = (int) (canvas.getWidth() * (progress/ 100f ));

        RectF bgRectF = new RectF(0, 0, progressWidth, bgBarHeight);
        Path path = new Path();
        // Only the left two corners get the radiusXY rounding. The right ones stay square.
        path.addRoundRect(bgRectF, new float[]{dp2px(getContext(), radiusXY), dp2px(getContext(), radiusXY), dp2px(getContext(), 0), dp2px(getContext(), 0), dp2px(getContext(), 0), dp2px(getContext(), 0), dp2px(getContext(), radiusXY), dp2px(getContext(), radiusXY)}, Path.Direction.CCW);
        canvas.drawPath(path, bgPaint);
        bgPaint.setXfermode(null);
    }

    private void onDrawText(Canvas canvas){
        textPaint.measureText(String.valueOf(0));
        Rect boundsMin = new Rect();
        textPaint.getTextBounds(String.valueOf(0), 0, String.valueOf(0).length(), boundsMin);
        float heightMin = boundsMin.height();

        textPaint.measureText(String.valueOf((int)max));
        Rect boundsMax = new Rect();
        textPaint.getTextBounds(String.valueOf((int)max), 0, String.valueOf((int)max).length(), boundsMax);
        float heightMax = boundsMax.height();

        // Puts "0" so it ends at pointWith, and the max label starting pointWith from the right
        // edge. Both are centred on mid-height.
        canvas.drawText("0",pointWith-boundsMin.width(),getHeight()/2+heightMin/2,textPaint);
        canvas.drawText(String.valueOf((int)max),getWidth()-pointWith,getHeight()/2+heightMax/2,textPaint);
    }

    private void ondonDrawThumb(Canvas canvas)
    {
        // Rescales to a height-by-height square when the sizes differ, skipping the zero height
        // seen before layout.
        if(thumbBitmap.getHeight()!=getHeight()&&getHeight()>0) {
            thumbBitmap = BitmapUtils.zoomBitmap(thumbBitmap, getHeight(), getHeight());

        }
        canvas.drawBitmap(thumbBitmap,downX-thumbBitmap.getWidth()/2,0,textPaint);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
    }

    //region 手势处理
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN: //按下

                // Stops parent views from intercepting the rest of this gesture, so a scrolling
                // container cannot take the drag.
                getParent().requestDisallowInterceptTouchEvent(true);

                // downX holds the touch's y coordinate here.
                downX = event.getY();

                // Picks the first block whose bottom edge (centre plus half a block) is at or
                // below the touch. With the 300px example, y=100 fails block 0 (55) and matches
                // block 1 (115). A touch above the column gives 0, and one below 295 leaves
                // progress unchanged.
                for(int i=0;i<centerPoints.size();i++)
                {
                    float centerHeight = centerPoints.get(i);
                    if(downX<=centerHeight+pointHeight/2)
                    {
                        progress = i;
                        break;
                    }
                }

            // Reports the value with isUp false while the finger is still down.
            if (listener != null) {
                listener.onProgressChange((int)progress, false);
            }

                break;
            case MotionEvent.ACTION_MOVE: //移动
                // Dragging repeats the same lookup, so the selection follows the finger block by
                // block.
                downX = event.getY();

                for(int i=0;i<centerPoints.size();i++)
                {
                    float centerHeight = centerPoints.get(i);
                    if(downX<=centerHeight+pointHeight/2)
                    {
                        progress = i;
                       break;
                    }
                }

                if (listener != null) {
                    listener.onProgressChange((int) progress, false);
                }
                break;
            case MotionEvent.ACTION_UP: //抬起
            case MotionEvent.ACTION_CANCEL:

                // Lets the parent intercept touches again once the finger lifts or the gesture is
                // cancelled.
                getParent().requestDisallowInterceptTouchEvent(false);

                if (listener != null) {
                    // isUp true marks the value at release as the final choice.
                    listener.onProgressChange((int)progress, true);
                }
                break;
        }
        // Redraws after every event so the highlight follows the selection. Returning true while
        // enabled keeps the view receiving the move and up events of the gesture.
        invalidate();
        return true;
    }
    //endregion

    //region 测量
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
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
        // Adding 0.5 before truncating rounds to the nearest pixel: 12dp at density 2.75 gives
        // 33.5, which becomes 33.
        return (int) (dpVal * density + 0.5f);
    }

    public int sp2px(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // The same rounding, using scaledDensity so that the user's font scale is included.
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
         * isUp is false for down and move updates and true for the final value on ACTION_UP or
         * ACTION_CANCEL.
         */
        void onProgressChange(int progress, boolean isUp);
    }

    private OnProgressChangedListener listener = null;
}
