/*
 * The TextView counterpart of the centered-drawable check box: it reads the same kind of size and
 * centering attributes and translates the canvas before the default drawing. Left, top and right
 * drawables are checked in that order, and only the first one present is handled. The left branch
 * measures with the cached drawable width, while the right branch uses the drawable's intrinsic
 * width. The setters install drawables through the relative start/top/end/bottom API, and the two
 * single-argument setters use intrinsic bounds.
 */
package cn.zennelia.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import cn.zennelia.base.R;

/**
 * @Desc: 这个控件  -- 默认是居中的
 * 其他属性参照TextView
 */
public class DrawableCenterTextView extends TextView {
    private int mDrawableWidth, mDrawableHeight;
    private boolean isNeedDrawableCenter;
    private final Rect rect = new Rect();

    public DrawableCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DrawableCenterTextView);
        mDrawableWidth = typedArray.getDimensionPixelSize(R.styleable.DrawableCenterTextView_dctv_drawableWidth, -1);
        mDrawableHeight = typedArray.getDimensionPixelSize(R.styleable.DrawableCenterTextView_dctv_drawableHeight, -1);
        isNeedDrawableCenter = typedArray.getBoolean(R.styleable.DrawableCenterTextView_dctv_isDrawableCenter, true);
        typedArray.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable[] drawables = getCompoundDrawables();
        Drawable drawableLeft = drawables[0];
        Drawable drawableTop = drawables[1];
        Drawable drawableRight = drawables[2];

        if (drawableLeft != null) {
            setDrawableLeftSize(drawables[0], mDrawableWidth, mDrawableHeight);
            if (isNeedDrawableCenter) {
                float textWidth = getPaint().measureText(getText().toString());
                int drawablePadding = getCompoundDrawablePadding();
                // The intrinsic width is stored in the field, so it lasts beyond this draw. Later
                // draws, and setDrawableLeftSize, see this value instead of -1, although the
                // height may still be -1.
                if (mDrawableWidth == -1) {
                    mDrawableWidth = drawableLeft.getIntrinsicWidth();
                }
                // For example, a 200 px view with 80 px text, 8 px padding and a 32 px drawable
                // has a body of 120, so the left shift is 40.
                float bodyWidth = textWidth + drawablePadding + mDrawableWidth;
                canvas.translate((getWidth() - bodyWidth) / 2, 0);
            }
        } else if (drawableTop != null) {
            setDrawableTopSize(drawableTop, mDrawableWidth, mDrawableHeight);
            String text = getText().toString();
            // This fills the shared rect with the text's pixel bounds.
            getPaint().getTextBounds(text, 0, text.length(), rect);
        } else if (drawableRight != null) {
            setDrawableRightSize(drawableRight, mDrawableWidth, mDrawableHeight);
            float textWidth = getPaint().measureText(getText().toString());
            int drawablePadding = getCompoundDrawablePadding();
            float bodyWidth = textWidth + drawableRight.getIntrinsicWidth() + drawablePadding;
            // Leftover width becomes the end padding, and the canvas then moves right by half of
            // it.
            setPadding(0, 0, (int) (getWidth() - bodyWidth), 0);
            canvas.translate((getWidth() - bodyWidth) / 2, 0);
        }
        // Default text and drawable drawing happens on the already translated canvas.
        super.onDraw(canvas);
    }

    public void setDrawableRightSize(Drawable drawableRight, int width, int height) {
        if (drawableRight != null && width != -1 && height != -1) {
            drawableRight.setBounds(0, 0, width, height);
        }
    }

    public void setDrawableLeftSize(Drawable drawableLeft, int width, int height) {
        if (drawableLeft != null && width != -1 && height != -1) {
            drawableLeft.setBounds(0, 0, width, height);
            // The left drawable goes into the start slot, and every other slot is set to null.
            setCompoundDrawablesRelative(drawableLeft, null, null, null);
        }
    }

    public void setDrawableTopSize(Drawable drawableTop, int width, int height) {
        if (drawableTop != null && width != -1 && height != -1) {
            drawableTop.setBounds(0, 0, width, height);
            setCompoundDrawablesRelative(null, drawableTop, null, null);
        }
    }

    public void setDrawableTop(Drawable drawableTop) {
        if (drawableTop != null) {
            // Null input is ignored, so the current drawables stay, and a non-null one is sized to
            // its intrinsic dimensions.
            setCompoundDrawablesRelativeWithIntrinsicBounds(null, drawableTop, null, null);
        }
    }

    public void setDrawableLeft(Drawable drawableLeft) {
        if (drawableLeft != null) {
            setCompoundDrawablesRelativeWithIntrinsicBounds(drawableLeft, null, null, null);
        }
    }
}
