/*
 * A TextView whose background is a StateListDrawable built once in the constructor from the csb_
 * attributes. A shared shape helper makes one GradientDrawable per state. The normal one can
 * become a two-colour gradient, and disabled and pressed entries are added only when their colours
 * are set. Later enabled or pressed changes switch between these prebuilt drawables.
 */
package cn.zennelia.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import cn.zennelia.base.R;

/**
 * A text button that draws its own shape background from the csb_ attributes: fill or gradient,
 * stroke, corner radius and shape, with an optional pressed and disabled colour.
 */
public class CommonShapeButton extends AppCompatTextView {

    public CommonShapeButton(Context context) {
        this(context, null);
    }

    public CommonShapeButton(Context context, AttributeSet attrs) {
        // Passes the platform textViewStyle so the default text appearance applies when no style
        // is given.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public CommonShapeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CommonShapeButton);
        // Defaults to a rectangle; the value goes straight to GradientDrawable.setShape.
        int shapeMode = ta.getInt(R.styleable.CommonShapeButton_csb_shapeMode, GradientDrawable.RECTANGLE);
        int fillColor = ta.getColor(R.styleable.CommonShapeButton_csb_fillColor, Color.TRANSPARENT);
        int pressedColor = ta.getColor(R.styleable.CommonShapeButton_csb_pressedColor, Color.TRANSPARENT);
        int disableColor = ta.getColor(R.styleable.CommonShapeButton_csb_disableColor, Color.TRANSPARENT);
        int strokeColor = ta.getColor(R.styleable.CommonShapeButton_csb_strokeColor, Color.TRANSPARENT);
        int strokeWidth = ta.getDimensionPixelSize(R.styleable.CommonShapeButton_csb_strokeWidth, 0);
        float cornerRadius = ta.getDimension(R.styleable.CommonShapeButton_csb_cornerRadius, 0f);
        int startColor = ta.getColor(R.styleable.CommonShapeButton_csb_startColor, Color.TRANSPARENT);
        int endColor = ta.getColor(R.styleable.CommonShapeButton_csb_endColor, Color.TRANSPARENT);
        int orientation = ta.getInt(R.styleable.CommonShapeButton_csb_orientation, 0);
        ta.recycle();

        GradientDrawable normal = shape(shapeMode, fillColor, strokeColor, strokeWidth, cornerRadius);
        // Either end colour turns on the gradient, and setColors replaces the normal state's fill
        // colour while the pressed and disabled shapes stay solid.
        if (startColor != Color.TRANSPARENT || endColor != Color.TRANSPARENT) {
            // 0 draws the gradient left to right, any other value top to bottom.
            normal.setOrientation(orientation == 0 ? GradientDrawable.Orientation.LEFT_RIGHT
                    : GradientDrawable.Orientation.TOP_BOTTOM);
            normal.setColors(new int[]{startColor, endColor});
        }
        StateListDrawable background = new StateListDrawable();
        // Transparent means unset here, so a transparent disabled or pressed colour adds no entry
        // and that state shows the normal drawable.
        if (disableColor != Color.TRANSPARENT) {
            // Disabled is added before pressed because StateListDrawable uses the first matching
            // entry, so a disabled button never shows the pressed colour.
            background.addState(new int[]{-android.R.attr.state_enabled},
                    shape(shapeMode, disableColor, strokeColor, strokeWidth, cornerRadius));
        }
        if (pressedColor != Color.TRANSPARENT) {
            background.addState(new int[]{android.R.attr.state_pressed},
                    shape(shapeMode, pressedColor, strokeColor, strokeWidth, cornerRadius));
        }
        // An empty state set matches everything, so it must be added last to act as the fallback.
        background.addState(new int[]{}, normal);
        setBackground(background);
    }

    private static GradientDrawable shape(int shapeMode, int color, int strokeColor, int strokeWidth, float radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(shapeMode);
        drawable.setColor(color);
        // A width of 0 or less draws no stroke, whatever strokeColor holds.
        if (strokeWidth > 0) {
            drawable.setStroke(strokeWidth, strokeColor);
        }
        drawable.setCornerRadius(radius);
        return drawable;
    }
}
