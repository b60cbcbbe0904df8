/*
 * Open arc gauge of the quiet-environment check: a grey track, a coloured arc for the share of the
 * progress in max, and the value in the middle. showAnimation moves the arc from one value to
 * another; setFinishedStrokeColor recolours the arc (below or over the allowed noise level).
 */
package com.tellerex.skyworthsound.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.tellerex.skyworthsound.R;

public class ArcProgress extends View {

    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rectF = new RectF();

    private int finishedColor = Color.rgb(0x00, 0x81, 0xFF);
    private int unfinishedColor = Color.rgb(0xE9, 0xE9, 0xEA);
    private float strokeWidth;
    /**
     * Degrees of the whole track. onDraw centres the track on the top of the circle, so the rest
     * of the circle (90 degrees by default) is the gap at the bottom.
     */
    private float arcAngle = 270f;
    /**
     * Full scale of the arc. onDraw clamps progress to 0..max for the sweep, and a max of 0 or
     * less draws no coloured arc.
     */
    private int max = 100;
    private int progress = 0;
    private String suffix = "dB";

    public ArcProgress(Context context) {
        this(context, null);
    }

    public ArcProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArcProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Defaults are given in dp and turned into pixels: on a screen of density 3 the stroke is
        // 24 px and the text 96 px.
        float density = getResources().getDisplayMetrics().density;
        strokeWidth = 8 * density;
        float textSize = 32 * density;
        // Each attribute read below falls back to the value already set, so any attribute left out
        // of the XML keeps the default above.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ArcProgress, defStyleAttr, 0);
        try {
            finishedColor = a.getColor(R.styleable.ArcProgress_arc_finished_color, finishedColor);
            unfinishedColor = a.getColor(R.styleable.ArcProgress_arc_unfinished_color, unfinishedColor);
            strokeWidth = a.getDimension(R.styleable.ArcProgress_arc_stroke_width, strokeWidth);
            arcAngle = a.getFloat(R.styleable.ArcProgress_arc_angle, arcAngle);
            max = a.getInt(R.styleable.ArcProgress_arc_max, max);
            progress = a.getInt(R.styleable.ArcProgress_arc_progress, progress);
            textSize = a.getDimension(R.styleable.ArcProgress_arc_text_size, textSize);
            textPaint.setColor(a.getColor(R.styleable.ArcProgress_arc_text_color, Color.BLACK));
            String s = a.getString(R.styleable.ArcProgress_arc_suffix_text);
            if (s != null) {
                suffix = s;
            }
        } finally {
            a.recycle();
        }
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setFinishedStrokeColor(int color) {
        finishedColor = color;
        invalidate();
    }

    /**
     * Moves the arc from {@code from} to {@code to} over {@code duration} ms (0 sets it at once).
     */
    public void showAnimation(int from, int to, int duration, Animator.AnimatorListener listener) {
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(Math.max(duration, 0));
        animator.addUpdateListener(animation -> {
            progress = (int) animation.getAnimatedValue();
            invalidate();
        });
        // The listener gets the animator's start, end, cancel and repeat callbacks, not each
        // value; null adds none.
        if (listener != null) {
            animator.addListener(listener);
        }
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Inset by half the stroke so the stroke's outer edge stays inside a square of the smaller
        // side, placed at the top left.
        float half = strokeWidth / 2f;
        float size = Math.min(getWidth(), getHeight());
        rectF.set(half, half, size - half, size - half);
        // With the default 270 degrees, the track runs clockwise from 135 to 405 (45) degrees,
        // from bottom left over the top to bottom right.
        float start = 270 - arcAngle / 2f;
        // For example, max 100 and progress 45 give 0.45, a sweep of 121.5 of the 270 degrees;
        // progress 130 fills the track.
        float share = max <= 0 ? 0 : Math.max(0, Math.min(progress, max)) / (float) max;
        arcPaint.setStrokeWidth(strokeWidth);
        arcPaint.setColor(unfinishedColor);
        canvas.drawArc(rectF, start, arcAngle, false, arcPaint);
        arcPaint.setColor(finishedColor);
        canvas.drawArc(rectF, start, arcAngle * share, false, arcPaint);
        // Ascent is negative and descent positive, so this puts the middle of the text's height on
        // the centre line.
        float y = rectF.centerY() - (textPaint.descent() + textPaint.ascent()) / 2f;
        // The text shows progress unclamped, so a progress of 130 reads 130dB while the arc is
        // full.
        canvas.drawText(progress + suffix, rectF.centerX(), y, textPaint);
    }
}
