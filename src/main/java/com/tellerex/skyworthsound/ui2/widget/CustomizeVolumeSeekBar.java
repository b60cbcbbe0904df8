/*
 * Draws a horizontal volume bar as a custom view: a rounded background, a fill from the left edge
 * up to a thumb bitmap, and the current step number centred on top. Progress is a whole step from
 * 0 to max; both setProgress and touch input turn it into the x coordinate downX, which the draw
 * passes read. The first fifth of the width (min, set in onSizeChanged) lies left of step 0, so
 * downX runs from min to the full width. Touches snap to the nearest step and report it to an
 * OnProgressChangedListener, flagging the release. When disabled, only the background and a 0
 * label are drawn, and touches are consumed without effect.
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

public class CustomizeVolumeSeekBar extends View {
    /**
     * 背景颜色
     */
    private int bgColor;
    /**
     * 背景画笔
     */
    private Paint bgPaint;

    /**
     * 背景进度颜色
     */
    private int pColor;
    /**
     * 背景进度画笔
     */
    private Paint pPaint;
    /**
     * 进度颜色
     */
    private int progressColor;
    /**
     * 进度画笔
     */
    private Paint progressPaint;


    /**
     * 太阳颜色（进度清楚剩余）
     */
    private int sunColor;
    /**
     * 初始进度
     */
    private float progress = 0;

    /**
     * 初始进度（处理百分比）
     */
    private double progressRate = 0;

    /**
     * 整体最大进度
     */
    private float max = 5;

    /**
     * 圆形小图标半径
     */
    private float circleRadius = 15;

    /**
     * 圆角矩形角度数
     */
    private float radiusXY = 11;

    /**
     * 是否展示音量数值
     */
    private boolean showText = true;
    private int textHeight = -1;
    private float textSize = 15;
    private int textColor = Color.BLACK;
    private String textContent = "";

    /**
     * 太阳图片的控制（是否需要zoom）
     */
    private boolean isSunZoom = true;
    private int margin = 10;
    /**
     * 是否从左边开始
     */
    private boolean isLeft = true;
    /**
     * 滑动的前后距离
     */
    private float moveDistance;


    /**
     * 当前滑块的横坐标
     */
    private float downX;

    /**
     * 左边界
     */
    private float min = 0;
    /**
     * 是否可用
     */
    private boolean isEnable = false;
    /**
     * 为 true 时显示的数值翻倍
     */
    private boolean isCyralix = false;

    private float pointWith = 0;

    /**
     * Reports the flag that onDrawProgress, ondonDrawThumb, onDrawText and onTouchEvent check; it
     * starts false, so the bar is inert until enabled.
     */
    public boolean isEnable() {
        return isEnable;
    }

    /**
     * Setter under the getter's name; it redraws at once so the fill, thumb and label switch with
     * the flag.
     */
    public void isEnable(boolean enable) {
        isEnable = enable;
        invalidate();
    }

    /**
     * Only clamps progress when it exceeds the new max.
     */
    public void setMax(int max) {
        this.max = max;
        if (progress > this.max) {
            // Integer division halves the new max, e.g. max 5 gives step 2, max 15 gives step 7.
            progress = max / 2;
        }
        // The label is doubled while the max is 10 or more.
        isCyralix = max >= 10;
        Logger.i("---收到连接通知---> setMax " + max);
        setProgress(getProgress());
    }


    public CustomizeVolumeSeekBar(Context context) {
        this(context, null);
    }

    public CustomizeVolumeSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomizeVolumeSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }

    /**
     * Reached from every constructor through this(...) chaining, so all paints and the thumb
     * bitmap exist before the first draw.
     */
    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.VolumeSeekBar);
        bgColor = typedArray.getColor(R.styleable.VolumeSeekBar_bgColor, getContext().getColor(R.color.bg_color));
        pColor = typedArray.getColor(R.styleable.VolumeSeekBar_pColor, getContext().getColor(R.color.p_color));
        max = typedArray.getFloat(R.styleable.VolumeSeekBar_maxProgress, 5);
        progressColor = typedArray.getColor(R.styleable.VolumeSeekBar_progressColor, getContext().getColor(R.color.left_bar_progress_color));
        sunColor = typedArray.getColor(R.styleable.VolumeSeekBar_sunColor, getContext().getColor(R.color.sun_color));
        progress = typedArray.getFloat(R.styleable.VolumeSeekBar_volume_progress, 0);
        isSunZoom = typedArray.getBoolean(R.styleable.VolumeSeekBar_zoomSun, isSunZoom);
        circleRadius = typedArray.getDimension(R.styleable.VolumeSeekBar_circleRadius, circleRadius);
        radiusXY = typedArray.getDimension(R.styleable.VolumeSeekBar_radiusXY, radiusXY * getResources().getDisplayMetrics().density) / getResources().getDisplayMetrics().density;
        showText = typedArray.getBoolean(R.styleable.VolumeSeekBar_showText, showText);
        textColor = typedArray.getColor(R.styleable.VolumeSeekBar_setTextColor, textColor);
        textHeight = typedArray.getInt(R.styleable.VolumeSeekBar_setTextHeight, textHeight);
        textSize = getResources().getDimension(R.dimen.sp_10);
        dp2px(getContext(), 36);
        thumbBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.custom_seekbar_thumb);

        // The TypedArray is recycled only after every attribute is read; initPaint then builds the
        // paints from the colours and textSize just loaded.
        typedArray.recycle();
        initPaint();

        // At construction getWidth() is 0, so this only clamps progress and leaves downX at 0;
        // onSizeChanged repeats the call once the real width is known.
        setProgress(getProgress());
    }


    /**
     * bgPaint is shared by the background and progress passes, which set its colour and transfer
     * mode each time; textPaint also draws the thumb bitmap.
     */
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


    public int getProgress() {
        return (int) progress;
    }

    /**
     * Clamps to [0, max], then maps the step to downX; e.g. max 5 and input 7 gives 5, placing
     * downX at the full width.
     */
    public void setProgress(int progress) {
        this.progress = progress;
        if (this.progress >= max) {
            this.progress = max;
        }
        if (this.progress <= 0) {
            this.progress = 0;
        }

        // Width of one step; e.g. width 500, min 100, max 5 gives 80, so step 2 puts downX at 260.
        float widthDis = (getWidth() - min) * 1.0f / max;
        downX = min + this.progress * widthDis;
        Logger.i("---收到连接通知---> setProgress " + progress);

        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // An offscreen layer is needed so SRC_ATOP in onDrawProgress composites only against the
        // background drawn into this layer, keeping the fill inside the rounded shape.
        int sc = canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), null, Canvas.ALL_SAVE_FLAG);
        onDrawBackground(canvas);
        onDrawProgress(canvas);
        ondonDrawThumb(canvas);
        onDrawText(canvas);
        canvas.restoreToCount(sc);
    }

    /**
     * 底色
     *
     * @param canvas:画布
     */
    private void onDrawBackground(Canvas canvas) {

        // Style and colour are reset because onDrawProgress leaves bgPaint holding progressColor.
        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setColor(bgColor);
        int width = getWidth();
        int height = getHeight();
        RectF rect = new RectF(0, 0, width, height);
        canvas.drawRoundRect(rect, dp2px(getContext(), radiusXY), dp2px(getContext(), radiusXY), bgPaint);
    }

    private void onDrawProgress(Canvas canvas) {
        if (!isEnable) {
            return;
        }

        bgPaint.setStyle(Paint.Style.FILL);
        // SRC_ATOP paints only where the background already has pixels, trimming the fill to the
        // background's rounded outline.
        bgPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
        int width = getWidth();
        int height = getHeight();
        bgPaint.setColor(progressColor);
        RectF rect = new RectF(0, 0, downX, height);
        Path path = new Path();
        float xy = dp2px(getContext(), 0);
        float progressxy = xy;
        // The radii pairs run top-left, top-right, bottom-right, bottom-left, so only the left
        // corners are rounded and the right edge at downX stays square.
        path.addRoundRect(rect,
                new float[]{
                        dp2px(getContext(), radiusXY),
                        dp2px(getContext(), radiusXY),
                        progressxy,
                        progressxy,
                        progressxy,
                        progressxy,
                        dp2px(getContext(), radiusXY),
                        dp2px(getContext(), radiusXY),
                },
                Path.Direction.CCW);
        canvas.drawPath(path, bgPaint);
        // Cleared so the next frame's background pass draws normally with the shared paint.
        bgPaint.setXfermode(null);
    }

    private Bitmap thumbBitmap;
    private Paint textPaint;

    private void onDrawText(Canvas canvas) {
        if (showText) {
            int progressText = 0;

            // For a max of 4 or 5 the label counts from 1, so step 0 of 5 shows "1"; other maxima
            // show the step itself.
            if (max == 4 || max == 5) {
                progressText = (int) (progress + 1);
            } else {
                progressText = (int) (progress);
            }
            if (!isEnable) {
                textPaint.setColor(getContext().getResources().getColor(R.color.panda));
                progressText = 0;
            } else {
                textPaint.setColor(textColor);
            }
            String text = progressText + "";
            // Doubling comes after the disabled check, so a disabled bar still shows 0; with max
            // 10 and step 3 the label is "6".
            if (isCyralix) {
                progressText = progressText * 2;
                text = progressText + "";
            }
            float measureText = textPaint.measureText(text);
            Rect bounds = new Rect();
            textPaint.getTextBounds(text, 0, text.length(), bounds);

            float height = bounds.height();

            // Centres the text using its measured bounds: x is half the width minus half the text
            // width, and the baseline sits half the text height below the vertical centre.
            canvas.drawText(text, getWidth() / 2 - bounds.width() / 2, getHeight() / 2 + height / 2, textPaint);
        }

    }


    private void ondonDrawThumb(Canvas canvas) {
        if (!isEnable) {
            return;
        }
        // The thumb is rescaled to a square the height of the view and kept, so scaling repeats
        // only when the height changes.
        if (thumbBitmap.getHeight() != getHeight() && getHeight() > 0) {
            thumbBitmap = BitmapUtils.zoomBitmap(thumbBitmap, getHeight(), getHeight());
        }

        // The thumb is centred horizontally on downX and spans the full height from the top.
        canvas.drawBitmap(thumbBitmap, downX - thumbBitmap.getWidth() / 2, 0, textPaint);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true while disabled still consumes the gesture, so nothing behind the view
        // receives it.
        if (!isEnable) {
            return true;
        }
        // Clamps x to [min, width], rounds to the nearest step, then snaps downX onto that step;
        // e.g. width 500, min 100, max 5, x 330 gives 2.875, rounded to 3, and downX 340.
        downX = event.getX();
        if (downX <= min) {
            downX = min;
        }
        if (downX >= getWidth()) {
            downX = getWidth();
        }
        progress = Math.round((downX - min) / (getWidth() - min) * max);

        downX = min + (getWidth() - min) / max * progress;


        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stops scrolling parents from taking over the drag; ACTION_UP or ACTION_CANCEL
                // hands interception back.
                getParent().requestDisallowInterceptTouchEvent(true);
                if (null != listener) {
                    listener.onProgressChange((int) progress, false);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Measured from the already snapped downX, so it is the finger's offset from the
                // nearest step position.
                moveDistance = event.getX() - downX;
                calculateLoudRate();
                if (null != listener) {
                    listener.onProgressChange((int) progress, false);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                if (null != listener) {
                    // Only the release reports isTouchUp as true, letting listeners tell a final
                    // value from intermediate ones.
                    listener.onProgressChange((int) progress, true);
                }
                break;
        }
        invalidate();
        return true;
    }


    /**
     * 计算进度
     */
    private void calculateLoudRate() {
        //计算百分比
        progressRate = (progressRate * getWidth() + moveDistance) / getWidth();
        // Adds the move as a fraction of the width, then clamps to [0, 1]; e.g. width 500, rate
        // 0.4 and a move of 50 give 250 / 500 = 0.5.
        if (progressRate >= 1) {
            progressRate = 1;
        }
        //当大小为负数的时候，x一直在减，需要重新回到左边
        if (progressRate <= 0) {
            progressRate = 0;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // A tenth of the width from the measure spec, e.g. 400 gives 40.
        int i = width / 10;
        margin = i;

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Reserves the left fifth before step 0, e.g. width 500 gives min 100.
        min = getWidth() / 5.0f;
        // Recomputes downX now that the width is known, so the thumb lands on the current step.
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
     * Adds 0.5 before truncating to round to the nearest pixel, e.g. 11 at density 2.75 gives
     * 30.25 + 0.5, stored as 30.
     */
    public static int dp2px(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5f);
    }

    /**
     * Same rounding as dp2px but with scaledDensity, so it follows the user's font scale.
     */
    public int sp2px(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    private OnProgressChangedListener listener = null;

    /**
     * A single listener is held; setting another replaces it, and null silences the callbacks.
     */
    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Called on every handled touch with the snapped step, with isTouchUp true only on ACTION_UP.
     */
    public interface OnProgressChangedListener {
        void onProgressChange(int progress, boolean isTouchUp);
    }

}
