/*
 * A CheckBox that draws its single left, top or right compound drawable together with its text as
 * a block centered in the view, by shifting the canvas before the normal drawing runs. Optional
 * drawable width, height and a centering flag come from XML attributes, where -1 means no size was
 * given. Per draw only one side is handled, with left taking priority over top and top over right.
 * The size setters change a drawable's bounds only when both dimensions are set, otherwise its
 * current bounds stay.
 */
package cn.zennelia.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.CheckBox;

import cn.zennelia.base.R;

/**
 * @Desc: 这个控件  -- 默认是居中的
 * 其他属性参照TextView
 */
public class DrawableCenterCheckBox extends CheckBox {
    private int mDrawableWidth, mDrawableHeight;
    private boolean isNeedDrawableCenter = true;
    private final Rect rect = new Rect();

    public DrawableCenterCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attribute values are read once here, and -1 is the default so later code can tell that
        // no size was set.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DrawableCenterCheckBox);
        mDrawableWidth = typedArray.getDimensionPixelSize(R.styleable.DrawableCenterCheckBox_dccb_drawableWidth, -1);
        mDrawableHeight = typedArray.getDimensionPixelSize(R.styleable.DrawableCenterCheckBox_dccb_drawableHeight, -1);
        // Centering is on unless the layout turns it off, which matches the initializer on the
        // field.
        isNeedDrawableCenter = typedArray.getBoolean(R.styleable.DrawableCenterCheckBox_dccb_isDrawableCenter, true);
        typedArray.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The array is ordered left, top, right, bottom.
        Drawable[] drawables = getCompoundDrawables();

        Drawable drawableLeft = drawables[0];
        if (drawableLeft != null) {
            // Resizing comes before measuring so that getBounds below reports the custom size, if
            // one was given.
            setDrawableLeftSize(drawables[0], mDrawableWidth, mDrawableHeight);
            if (isNeedDrawableCenter) {
                float textWidth = getPaint().measureText(getText().toString());
                int drawablePadding = getCompoundDrawablePadding();
                if (mDrawableWidth == -1) {
                    mDrawableWidth = drawableLeft.getIntrinsicWidth();
                }
                // For example, a 300 px view with 100 px of text, 10 px padding and a 40 px
                // drawable gives a body of 150, so the shift is (300 - 150) / 2 = 75.
                float bodyWidth = textWidth + drawablePadding + drawableLeft.getBounds().width();
                // The translation is applied before super.onDraw, so drawable and text move
                // together as one block.
                canvas.translate((getWidth() - bodyWidth) / 2, 0);
            }
        } else {
            Drawable drawableTop = drawables[1];
            if (drawableTop != null) {
                String text = getText().toString();
                getPaint().getTextBounds(text, 0, text.length(), rect);
                float textHeight = rect.height();//这里获取的高度有误差，但是可以将就着用
                int drawablePadding = getCompoundDrawablePadding();
                float bodyHeight = textHeight + drawablePadding + drawableTop.getIntrinsicHeight();
                // Same idea vertically: half the height left over after text, padding and drawable
                // is the downward shift.
                canvas.translate(0, (getHeight() - bodyHeight) / 2);
            }else {
                Drawable drawableRight = drawables[2];
                if (drawableRight != null) {
                    setDrawableRightSize(drawableRight, mDrawableWidth, mDrawableHeight);
                    float textWidth = getPaint().measureText(getText().toString());
                    int drawablePadding = getCompoundDrawablePadding();
                    float bodyWidth = textWidth + drawableRight.getIntrinsicWidth() + drawablePadding;
                    // Right padding is set to the width the body does not use, then the canvas is
                    // shifted by half of it.
                    setPadding(0, 0, (int) (getWidth() - bodyWidth), 0);
                    canvas.translate((getWidth() - bodyWidth) / 2, 0);
                }
            }
        }
        super.onDraw(canvas);
    }

    public void setDrawableRightSize(Drawable drawableRight, int width, int height) {
        // If either dimension is -1, the drawable keeps whatever bounds it already had.
        if (drawableRight != null && width != -1 && height != -1) {
            drawableRight.setBounds(0, 0, width, height);
        }
    }

    public void setDrawableLeftSize(Drawable drawableLeft, int width, int height) {
        if (drawableLeft != null && width != -1 && height != -1) {
            drawableLeft.setBounds(0, 0, width, height);
            // This installs the drawable with its new bounds in the left slot only, so top, right
            // and bottom drawables are cleared.
            setCompoundDrawables(drawableLeft, null, null, null);
        }
    }
}
