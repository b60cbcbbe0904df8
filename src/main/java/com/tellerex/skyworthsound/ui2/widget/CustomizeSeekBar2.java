/*
 * Draws a stepped slider: a rounded background, a row of dots at evenly spaced slots and a thumb
 * bitmap that snaps to the selected slot. Attributes are read once in the constructor.
 * onSizeChanged then fills pointXs with each slot's centre x, and setProgress and the touch
 * handler use it to snap downX, the thumb's x. progress is a slot index clamped to [0, max-1]. A
 * drag turns the finger x into an index by dividing by pointWith and reports it to the listener,
 * with isScroll true only when the finger lifts. For Yx devices that are not on SPP, the redraw
 * for that event is skipped.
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
import com.tellerex.skyworthsound.yuanxiang.YxDeviceCache;
import com.tellerex.skyworthsound.yuanxiang.YxManagement;

import java.util.Hashtable;

public class CustomizeSeekBar2 extends View {

    private int sunColor;

    private Paint bgPaint;
    private Paint pPaint;
    /**
     * Colour of the slot dots, applied to pPaint.
     */
    private int pColor   ;
    private int bgColor      ;
    /**
     * 进度条的颜色
     */
    private int progressColor;

    private Paint textPaint;

    /**
     * 当前进度条
     */
    private float progress = 20;
    /**
     * 最大进度
     */
    private float maxProgress = 100;
    /**
     * 进度条的进度
     */
    private double progressRate = 0;
    /**
     * 是否显示太阳
     */
    private boolean showSun = true;
    /**
     * 圆的半径
     */
    private float circleRadius = 15;

    /**
     * 背景的X Y方向上的 圆角Radius
     */
    private float radiusXY = 26;

    /**
     * 是否显示文字  默认显示
     */
    private boolean showText=true;

    /**
     * 字体的高度
     */
    private int textHeight = -1;

    /**
     * 字体的颜色
     */
    private int textColor = Color.BLACK;

    /**
     * 字体的大小
     */
    private float textSize = 15;


    /**
     * 字体的内容
     */
    private String textContent = "";

    /**
     * 太阳动画 默认缩放 true 不缩放false
     */
    private boolean isSunZoom = true;

    /**
     * 左右两边的间距
     */

    private int margin = 10;

    /**
     * 临时存储绘制的所有点的 X坐标
     */
    private Hashtable<Integer, Float> pointXs = new Hashtable<>();

    /**
     * 每次绘制点时，点与点之间的间距
     */
    private float pointWith = 0;

    /**
     * 进度条的个数
     */
    private float  max = 5;

    private OnProgressChangedListener listener = null;

    /**
     * Copy of the last value passed to setEnabled.
     */
    private boolean enabled;

    /**
     * Starts as a 36dp square decoded from a resource; ondonDrawThumb rescales it to the view's
     * height.
     */
    private Bitmap thumbBitmap;

    /**
     * 定义按下的位置
     */
    private float downX;
    /**
     * 滑向X轴方向移动的距离
     */
    private float moveDistance;

    /**
     * All constructors end up here, so attributes, paints and the initial progress are set before
     * the first measure.
     */
    public CustomizeSeekBar2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }

    public CustomizeSeekBar2(Context context) {
        this(context, null);
    }

    public CustomizeSeekBar2(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        // Converted from sp to px first because it is the fallback for getDimension, which returns
        // pixels.
        textSize = sp2px(context, textSize);
        //设置attrs资源
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.VolumeSeekBar);
        //读取xml资源
        bgColor = typedArray.getColor(R.styleable.VolumeSeekBar_bgColor,
                getContext().getColor(R.color.bg_color));
        pColor = typedArray.getColor(R.styleable.VolumeSeekBar_pColor,
                getContext().getColor(R.color.p_color));
        // max is the number of slots. It reads the same maxProgress attribute as maxProgress below
        // but defaults to 5 instead of 100.
        max = typedArray.getFloat(R.styleable.VolumeSeekBar_maxProgress,5);
        progressColor = typedArray.getColor(R.styleable.VolumeSeekBar_progressColor,
                getContext().getColor(R.color.left_bar_progress_color));
        sunColor = typedArray.getColor(R.styleable.VolumeSeekBar_sunColor,
                getContext().getColor(R.color.sun_color));


        // The default of 20 is clamped by the setProgress call at the end of this method, so with
        // max 5 it becomes slot 4.
        progress = typedArray.getFloat(R.styleable.VolumeSeekBar_volume_progress, 20);
        maxProgress = typedArray.getFloat(R.styleable.VolumeSeekBar_maxProgress, 100);

        showSun = typedArray.getBoolean(R.styleable.VolumeSeekBar_showSun, showSun);
        isSunZoom = typedArray.getBoolean(R.styleable.VolumeSeekBar_zoomSun, isSunZoom); //默认缩放
        circleRadius = typedArray.getDimension(R.styleable.VolumeSeekBar_circleRadius, circleRadius);
        radiusXY = typedArray.getDimension(R.styleable.VolumeSeekBar_radiusXY, radiusXY * getResources().getDisplayMetrics().density) / getResources().getDisplayMetrics().density;

        showText = typedArray.getBoolean(R.styleable.VolumeSeekBar_showText, showText);
        textColor = typedArray.getColor(R.styleable.VolumeSeekBar_setTextColor, textColor);
        textHeight = typedArray.getInt(R.styleable.VolumeSeekBar_setTextHeight, textHeight);
        textSize = typedArray.getDimension(R.styleable.VolumeSeekBar_setTextSize, textSize);
        // The thumb is first scaled to 36dp square, for example 108 px at density 3.
        int dimen = dp2px(getContext(), 36.0f);
        thumbBitmap = BitmapUtils.zoomBitmap(
                BitmapFactory.decodeResource(getResources(), R.mipmap.icon_gain_thumb2),
                dimen,
                dimen
        );



        //进行资源释放
        typedArray.recycle();

        //初始化画笔
        initPaint();

        //设置进度初始值
        setProgress((int) getProgress());
    }

    /**
     * bgPaint fills the background, and its colour and xfermode are changed while drawing.
     * textPaint draws labels and the thumb bitmap. pPaint draws the round dots.
     */
    private void initPaint() {


        bgPaint = new Paint();
        bgPaint.setAntiAlias(true);//消除锯齿
        bgPaint.setDither(true);//防抖动
        bgPaint.setColor(bgColor);//设置颜色
        bgPaint.setStyle(Paint.Style.FILL); //画笔的类型 充满
        bgPaint.setStrokeWidth( 0);  //画笔的宽度
        bgPaint.setStrokeCap(Paint.Cap.ROUND);  //PAINT的笔触样式
        bgPaint.setTextSize(textSize);



        textPaint = new Paint();
        textPaint.setAntiAlias(true);//消除锯齿
        textPaint.setDither(true);//防抖动
        textPaint.setColor(textColor);//设置颜色
        textPaint.setStyle(Paint.Style.FILL); //画笔的类型 充满
        textPaint.setStrokeWidth( 0);  //画笔的宽度
        textPaint.setStrokeCap(Paint.Cap.ROUND);  //PAINT的笔触样式
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.LEFT);


        pPaint = new Paint();
        pPaint.setAntiAlias(true);//消除锯齿
        pPaint.setDither(true);//防抖动
        pPaint.setColor(pColor);//设置颜色
        pPaint.setStyle(Paint.Style.FILL); //画笔的类型 充满
        // This width is replaced in onDrawBackground by a fifth of the view height.
        pPaint.setStrokeWidth(10);  //画笔的宽度
        pPaint.setStrokeCap(Paint.Cap.ROUND);  //PAINT的笔触样式


    }

    /**
     * 获取进度条
     *
     * @return 级别
     */
    public int getProgress() {
        // Truncates the stored float slot index to an int.
        return (int) progress;
    }

    /**
     * 设置进度条  进度条级别
     *
     * @param result
     */
    public void setProgress(int result) {

        progress =  result;

        // The upper clamp runs before the lower one, so the result is always in [0, max-1], and 0
        // when max is 1 or less. For example, with max 5, setProgress(7) gives 4 and
        // setProgress(-2) gives 0.
        if (progress >= max -1) {
            progress =  max -1;
        }

        if (progress <= 0) {
            progress = 0;
        }

        // pointXs is empty until onSizeChanged runs, so a call made during construction leaves
        // downX unchanged. onSizeChanged calls this again once slot positions exist.
        if(pointXs.containsKey((int)progress)){
            downX = pointXs.get((int) progress);
        }


        invalidate();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Drawing goes into an offscreen layer that restoreToCount composites back. The background
        // is drawn before the thumb so the thumb sits on top.
        int saveLayer = canvas.saveLayer(0.0F,
                0.0F,
                (float) canvas.getWidth(),
                (float) canvas.getHeight(),
                null,
                Canvas.ALL_SAVE_FLAG
        );

        /*绘制背景*/
        onDrawBackground(canvas);
        ondonDrawThumb(canvas);

        canvas.restoreToCount(saveLayer);

    }

    /*
        进度条的背景
    */
    private void onDrawBackground(Canvas canvas) {


        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setColor(bgColor);

        int progressMeasuredWith = getWidth();
        int progressMeasuredHeight = getHeight();

        //背景 圆角
        RectF pBgRect = new RectF(0, 0, progressMeasuredWith, progressMeasuredHeight);
        // The whole view is a rounded rectangle whose corner radius is dp2px(radiusXY) on both
        // axes.
        canvas.drawRoundRect(
                pBgRect, dp2px(getContext(), radiusXY), dp2px(getContext(), radiusXY),
                bgPaint
        );

        // The dot diameter follows the view height. With a round cap, a height of 60 gives 12 px
        // dots.
        pPaint.setStrokeWidth(getHeight()/5);  //画笔的宽度


        //定位点的宽度
        pointWith = getWidth() / max;
        //绘制带背景的小点
        for (int i = 0; i <= max; i++) {

            // Centre of slot i. With width 500 and max 5, pointWith is 100 and slots 0 to 4 sit at
            // 50, 150, 250, 350 and 450. These values are also written to pointXs on every draw.
            float startX = pointWith * i + pointWith / 2f;
            pointXs.put(i, startX);

            if ((i == max / 2) && (max % 2 == 1)) {
                pointXs.put(i, (float) (getWidth() / 2));
            }

            // The dot is shifted right by a quarter of its stroke width and centred vertically.
            // pointXs keeps the unshifted x, which is where the thumb centres.
            canvas.drawPoint( startX + pPaint.getStrokeWidth()/4, getHeight()/2, pPaint);

        }

    }

    /**
     * 进度条
     */
    private void onDrawProgress(Canvas canvas) {


        bgPaint.setStyle(Paint.Style.FILL); // 充满

        // SRC_ATOP paints only over pixels already in the layer, so the fill stays inside the
        // rounded background.
        bgPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));

        int pMeasuredWith = getWidth();
        int pMeasuredHeight = getHeight();

        //画笔颜色
        bgPaint.setColor(progressColor);
        // The fill width treats progress as a percentage of the canvas width. For example, 400 px
        // at progress 20 gives 80 px.
        int progress2 = (int) (canvas.getWidth() * (progress / 100f));
        Logger.i("进度条---->  " + progressRate + " --- "+progress2);
        RectF rectF = new RectF(0, 0, progress2, pMeasuredHeight);

        // The radii pairs run top-left, top-right, bottom-right, bottom-left. Only the left
        // corners are rounded, so the fill's right edge is square.
        Path circleRectPath = new Path();
        /*设置4个角的弧度*/
        circleRectPath.addRoundRect(
                rectF,
                new float[]{dp2px(getContext(), radiusXY), dp2px(getContext(), radiusXY),
                        dp2px(getContext(), 0), dp2px(getContext(), 0),

                        dp2px(getContext(), 0), dp2px(getContext(), 0),
                        dp2px(getContext(), radiusXY), dp2px(getContext(), radiusXY),

                },
                Path.Direction.CCW

        );
        canvas.drawPath(circleRectPath, bgPaint);

        // Clearing the xfermode keeps the next background fill from using SRC_ATOP.
        bgPaint.setXfermode(null);
    }

    /**
     * 文字动态绘制
     * @param canvas
     */
    private void onDrawText(Canvas canvas) {
        if(showText) {

            // "0" is drawn just left of the first slot centre, and the integer max is drawn one
            // slot width in from the right edge. Adding half the measured glyph height to the
            // baseline centres the digits vertically.
            String maxStr = "0";
            float widthMaxStr = textPaint.measureText(maxStr);
            Rect mintextRect = new Rect();
            textPaint.getTextBounds(maxStr, 0, maxStr.length(), mintextRect);
            float textHeightMax = mintextRect.height();

            String minStr = "" + (int) max;
            float minTextWidth = textPaint.measureText(minStr);
            Rect maxTextRect = new Rect();
            textPaint.getTextBounds(minStr, 0, minStr.length(), maxTextRect);
            float textHeightMin = maxTextRect.height();


            canvas.drawText(maxStr, pointWith - mintextRect.width(), getHeight() / 2 + textHeightMax / 2, textPaint);
            canvas.drawText(minStr, getWidth() - pointWith, getHeight() / 2 + textHeightMin / 2, textPaint);
        }
    }

    /**
     * Draws the thumb at top 0, offset left by half its width so it is horizontally centred on
     * downX.
     */
    private void ondonDrawThumb(Canvas canvas) {

        // Rescales the thumb to a height-by-height square, passing the view height as both sizes.
        // It is skipped before layout, when the height is 0, and whenever the bitmap already has
        // the view's height.
        if(thumbBitmap.getHeight() != getHeight() && getHeight() > 0){
            thumbBitmap = BitmapUtils.zoomBitmap(thumbBitmap,  getHeight(),  getHeight());

            Log.e("debug", "zoomBitmap");
        }


        //按下位置 - 位图的宽度/2

        canvas.drawBitmap(
                thumbBitmap,
                downX - thumbBitmap.getWidth()/2,
                0,
                textPaint
        );
    }

    /**
     * 太阳光道画笔
     * @param canvas
     * @param offsetX
     * @param offsetY
     */
    private void onDrawSunRays(Canvas canvas, float offsetX, float offsetY) {

        //设置画笔的类型
        bgPaint.setStrokeCap(Paint.Cap.ROUND);

        // 画布平移到太阳的中心点
        canvas.translate(offsetX, offsetY);

        // 画十根线  每一个片区是36度
        for (int i = 0; i < 10; i++) {
            // Draws ten rays, rotating the canvas 36 degrees after each. Ray length grows by
            // progressRate * 5 when zooming is on and stays 5 otherwise. The translate and
            // rotations stay in effect until the canvas is restored.
            if (isSunZoom) {
                canvas.drawLine(circleRadius ,
                        circleRadius,
                        (float) (circleRadius + progressRate * 5),
                        (float) (circleRadius + progressRate * 5),
                        bgPaint);

            } else {
                canvas.drawLine(circleRadius, circleRadius, circleRadius + 5, circleRadius + 5, bgPaint);
            }
            // 旋转 36 度，整个圆需要 10 根这样的线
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


        // Every branch clamps the slot to [0, max-1], snaps downX to that slot's centre from
        // pointXs, then notifies the listener.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //告诉父容器不要拦截事件
                getParent().requestDisallowInterceptTouchEvent(true);

                // Uses the stored downX rather than the touch x, so a press alone re-reports the
                // current slot without moving the thumb.
                progress = (int) (downX / pointWith);

                if (progress <= 0) {
                    progress = 0;
                }

                if (progress >= max - 1) {
                    progress = max - 1;
                }

                if(pointXs.containsKey((int)progress)){
                    downX = pointXs.get((int) progress);
                }

                if (listener != null) {
                    listener.onProgressChange((int)progress,false);
                    //元享设备且非SPP连接时直接返回，不刷新界面
                    if(YxManagement.isYXdevice(YxDeviceCache.INSTANCE.getDeviceType()) && !YxManagement.getInstance().isSpp()){
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Measured from the previously snapped thumb x, before downX is moved to the
                // finger.
                moveDistance = event.getX() - downX;

                /*移动的过程中开始滑动*/
                calculateLoudRate();


                downX = event.getX();


                // Slot index is the finger x divided by the slot width. With pointWith 100, x 237
                // gives slot 2 and the thumb snaps to 250. x 520 gives 5, which is clamped to 4.
                progress = (int) (downX / pointWith);

                if (progress <= 0) {
                    progress = 0;
                }

                if (progress >= max - 1) {
                    progress = max - 1;
                }

                if(pointXs.containsKey((int)progress)){
                    downX = pointXs.get((int) progress);
                }

                if (listener != null) {
                    listener.onProgressChange((int) progress, false);
                    //元享设备且非SPP连接时直接返回，不刷新界面
                    if(YxManagement.isYXdevice(YxDeviceCache.INSTANCE.getDeviceType()) && !YxManagement.getInstance().isSpp()){
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);

                moveDistance = event.getX() - downX;

                /*移动的过程中开始滑动*/
                calculateLoudRate();


                downX = event.getX();

                progress = (int) (downX / pointWith);

                if (progress <= 0) {
                    progress = 0;
                }

                if (progress >= max - 1) {
                    progress = max - 1;
                }

                if(pointXs.containsKey((int)progress)){
                    downX = pointXs.get((int) progress);
                }

                if (listener != null) {
                    // Only this branch passes true, marking the final value when the finger lifts.
                    listener.onProgressChange((int) progress, true);
                    //元享设备且非SPP连接时直接返回，不刷新界面
                    if(YxManagement.isYXdevice(YxDeviceCache.INSTANCE.getDeviceType()) && !YxManagement.getInstance().isSpp()){
                        return true;
                    }
                }
                break;
            default:
                break;
        }

        invalidate();
        // Always consuming the event while enabled makes sure MOVE and UP events for the gesture
        // reach this view.
        return true;

    }

    /**
     * 计算音量
     */
    private void calculateLoudRate() {

        // Adds the drag as a fraction of the width, then clamps to [0, 1]. For example, with width
        // 500, a rate of 0.2 and a move of 50 give (100 + 50) / 500 = 0.3.
        progressRate = (getWidth() * progressRate + moveDistance) / (getWidth());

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
        //获取总的宽度
        int width = MeasureSpec.getSize(widthMeasureSpec);

        // Sets margin to a tenth of the width from the measure spec, for example 40 for 400 px.
        margin = width / 10;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);


        // Works out slot centres here, before the first draw, so touches and setProgress can snap
        // right after layout. The setProgress call then moves the thumb onto its slot.
        if (getWidth() > 0) {
            //定位点的宽度
            pointWith = getWidth() / max;
            //计算每个点的X坐标
            for (int i = 0; i <= max; i++) {
                float startX = pointWith * i + pointWith / 2f;
                pointXs.put(i, startX);

                if ((i == max / 2) && (max % 2 == 1)) {
                    pointXs.put(i, (float) (getWidth() / 2));
                }
            }
            //更新初始进度值
            setProgress((int) getProgress());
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


    public static int dp2px(Context context, float dpVal) {
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 10dp at density
        // 2.75 is 27.5, which becomes 28.
        return (int) (dpVal * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    //sp转px
    public int sp2px(Context context, float spValue) {
        // scaledDensity includes the user's font scale, so text sizes follow the system font
        // setting.
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the clamped slot index on press, on each move and once more on lift.
     */
    public interface OnProgressChangedListener {
        /**
         * 进度条改变的时候
         *
         * @param result   进度条数值
         * @param isScroll 是否为手指抬起时的最终值
         */
        void onProgressChange(int result, boolean isScroll);


    }
}
