/*
 * One ValueAnimator running from 0 to 1 every 750 ms redraws the view on each frame, and onDraw
 * turns that fraction into three phase-shifted ball sizes. The animator runs only while the view
 * is both shown and attached: attach and visibility callbacks start it through updateAnimation,
 * and detaching or hiding cancels it.
 */
package cn.zennelia.base.widget.loading;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import cn.zennelia.base.R;

/**
 * Loading indicator: three balls in indicatorColor that pulse one after another while the view is
 * shown. show() and hide() switch its visibility and the animation.
 */
public class AVLoadingIndicatorView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ValueAnimator mAnimator = ValueAnimator.ofFloat(0f, 1f);
    private int mMinWidth;
    private int mMinHeight;

    public AVLoadingIndicatorView(Context context) {
        this(context, null);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Defaults come from the AVLoadingIndicatorView style. Colour falls back to white and each
        // minimum size to 24dp in pixels, for example 72px at density 3.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AVLoadingIndicatorView,
                defStyleAttr, R.style.AVLoadingIndicatorView);
        mPaint.setColor(ta.getColor(R.styleable.AVLoadingIndicatorView_indicatorColor, Color.WHITE));
        float density = getResources().getDisplayMetrics().density;
        mMinWidth = ta.getDimensionPixelSize(R.styleable.AVLoadingIndicatorView_minWidth, (int) (24 * density));
        mMinHeight = ta.getDimensionPixelSize(R.styleable.AVLoadingIndicatorView_minHeight, (int) (24 * density));
        ta.recycle();
        mAnimator.setDuration(750);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.setInterpolator(new LinearInterpolator());
        // Invalidating on every animation frame is what drives onDraw.
        mAnimator.addUpdateListener(animation -> invalidate());
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize uses the exact size when one is given, and otherwise the minimum, capped by
        // any AT_MOST limit.
        setMeasuredDimension(resolveSize(mMinWidth, widthMeasureSpec), resolveSize(mMinHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Width is split into three diameters and two gaps of width/12. For example, 120px gives a
        // space of 10 and a radius of 100/6, about 16.7, capped at half the height.
        float space = width / 12;
        float radius = Math.min((width - 2 * space) / 6, height / 2);
        float fraction = (Float) mAnimator.getAnimatedValue();
        for (int i = 0; i < 3; i++) {
            // Each ball lags the previous one by a third of the cycle.
            float phase = (fraction + i / 3f) % 1f;
            // Scale is 1 at phase 0, falls to 0.4 at phase 0.5 and returns to 1; for example,
            // phase 0.25 gives 0.7.
            float scale = 0.4f + 0.6f * Math.abs(1f - 2f * phase);
            // Centres are one diameter plus one gap apart, starting one radius in from the left
            // padding.
            float cx = getPaddingLeft() + radius + i * (2 * radius + space);
            canvas.drawCircle(cx, getPaddingTop() + height / 2, radius * scale, mPaint);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelled on detach so the infinite animator stops invalidating once the view leaves the
        // window.
        mAnimator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        updateAnimation();
    }

    private void updateAnimation() {
        // isShown is false when this view or any ancestor is not visible, so hiding a parent also
        // stops the animation. An animator that is already started is not restarted, so the
        // current phase is kept.
        if (isShown() && isAttachedToWindow()) {
            if (!mAnimator.isStarted()) {
                mAnimator.start();
            }
        } else {
            mAnimator.cancel();
        }
    }
}
