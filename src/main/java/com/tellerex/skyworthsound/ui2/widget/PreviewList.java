/*
 * Draws a row of equal-width cells, one per item added through setData, each with the item's
 * toString text centred and a 2-pixel grey divider at its left edge. onDraw wraps the text pass in
 * an offscreen layer, and onDrawText derives all geometry from the current width and height on
 * each frame. Text size is a raw pixel value, and dp2px and sp2px convert density units with
 * round-half-up.
 */
package com.tellerex.skyworthsound.ui2.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

public class PreviewList extends View {
    private int bgColor;
    private Paint linePaint;//线的画笔
    private float progress = 20;
    private float moveDistance;
    private float maxProgress = 100;
    private int progressColor;
    private int pColor;
    private Bitmap thumbBitmap;
    private double progressRate = 0.0;
    private float textSize = 16;
    private float downX;
    private int textColor = 0xff353535;
    private Paint textPaint;
    private String textContent = "";
    private boolean isSunZoom = true;

    //数据的集合
    private ArrayList data = new ArrayList();


    public PreviewList(Context context) {
        this(context, null);
    }

    public PreviewList(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PreviewList(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        initPaint();
    }

    private void initPaint() {
        textPaint = new Paint();
        textPaint.setAntiAlias(true);//设置抗锯齿
        textPaint.setDither(true);//设置防抖动
        textPaint.setColor(textColor);// 设置颜色
        textPaint.setStyle(Paint.Style.FILL);//设置填空
        textPaint.setStrokeWidth(0);// 设置笔刷宽度
        textPaint.setStrokeCap(Paint.Cap.ROUND);// 设置笔刷样式
        textPaint.setTextSize(textSize); // 设置文字大小
        textPaint.setTextAlign(Paint.Align.LEFT);// 设置文字对齐方式, 居左
        //
        linePaint = new Paint();
        linePaint.setAntiAlias(true);//设置抗锯齿
        linePaint.setDither(true);//设置防抖动
        linePaint.setColor(0xffc5c5c5);// 设置颜色
        linePaint.setStyle(Paint.Style.FILL);//设置填空
        linePaint.setStrokeWidth(0);// 设置笔刷宽度
        linePaint.setStrokeCap(Paint.Cap.ROUND);// 设置笔刷样式
        linePaint.setTextSize(textSize); // 设置文字大小
        linePaint.setTextAlign(Paint.Align.LEFT);// 设置文字对齐方式, 居左

    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Draws into an offscreen layer the size of the canvas and composites it back at
        // restoreToCount, so the drawing ops inside stay isolated from the rest of the canvas.
        int sc = canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), null, Canvas.ALL_SAVE_FLAG);
        onDrawText(canvas);

        canvas.restoreToCount(sc);
    }

    public void setData(ArrayList main) {
        // Appends rather than replaces, so calling setData twice with the same list shows every
        // item twice; a null argument throws NullPointerException from addAll.
        data.addAll(main);

        invalidate();
    }

    // 将宽度按数据个数等分，每格居中绘制文字，并在左侧画分隔线
    private void onDrawText(Canvas canvas) {
        // Cell width uses integer division. For example, a width of 1000 with 3 items gives 333,
        // so cells start at 0, 333 and 666 and the last pixel column is left blank. With no data,
        // the loop draws nothing.
        int group = getWidth();

        if (data.size() > 0) {
            group = getWidth() / data.size();
        }
        for (int i = 0; i < data.size(); i++) {

            int left = i * group;

            String group1 = data.get(i).toString();
            float textWidth1 = textPaint.measureText(group1);
            Rect rect1 = new Rect();
            textPaint.getTextBounds(group1, 0, group1.length(), rect1);
            float textHeight1 = rect1.height();

            // The x position centres the measured text in the cell, and group / 2 is truncated.
            // The y is a baseline set half the text's bounding height below the view's midline,
            // which roughly centres glyphs that sit on the baseline.
            canvas.drawText(group1, left + group / 2 - textWidth1 / 2, getHeight() / 2 + textHeight1 / 2, textPaint);
            // Only left edges get a divider, so the first one sits at x 0 and there is none after
            // the last cell.
            canvas.drawRect(new Rect(left, 0, left + 2, (int) (getHeight())), linePaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int width = getWidth();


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
        // Adding 0.5 before the int cast rounds half up for positive values: 5 dp at density 1.5
        // gives 7.5 + 0.5 = 8.
        return (int) (dpValue * scale + 0.5f);
    }

    public int sp2px(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }


}
