// Stand-in for PickerView 4.1.9's WheelView (com.contrarywind): a vertical wheel of items; the
// middle row is the current item, and dragging turns the wheel by whole rows.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

/**
 * Items are drawn flat, in two fixed colours, and the wheel moves only while a finger drags it;
 * PickerView's wheel draws its rows curved, keeps turning after a fling and then settles on a row.
 */
public class WheelView extends View {

    public enum DividerType { FILL, WRAP }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private WheelAdapter<?> adapter;
    private OnItemSelectedListener listener;
    private int currentItem;
    private boolean cyclic = true;
    private float textSize;
    private float lineSpacingMultiplier = 1.6f;
    private int dividerColor = 0xFFD5D5D5;
    private DividerType dividerType = DividerType.FILL;
    private int itemsVisible = 5;
    private String label;
    private boolean centerLabel = true;
    private float dragOffset;
    private float lastY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textSize = 20 * getResources().getDisplayMetrics().density;
    }

    public void setAdapter(WheelAdapter<?> adapter) {
        this.adapter = adapter;
        requestLayout();
        invalidate();
    }

    public WheelAdapter<?> getAdapter() {
        return adapter;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    /** The text size in dp. */
    public void setTextSize(float size) {
        // A size of zero or below is applied here as well; PickerView's wheel ignores such a size.
        this.textSize = size * getResources().getDisplayMetrics().density;
        requestLayout();
        invalidate();
    }

    public void setLineSpacingMultiplier(float multiplier) {
        this.lineSpacingMultiplier = multiplier;
        requestLayout();
        invalidate();
    }

    public void setDividerColor(int color) {
        this.dividerColor = color;
        invalidate();
    }

    public void setDividerType(DividerType type) {
        this.dividerType = type;
        invalidate();
    }

    public void setItemsVisibleCount(int count) {
        this.itemsVisible = count;
        requestLayout();
    }

    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    public void isCenterLabel(boolean centerLabel) {
        this.centerLabel = centerLabel;
        invalidate();
    }

    public void setCurrentItem(int currentItem) {
        this.currentItem = currentItem;
        this.dragOffset = 0;
        invalidate();
    }

    public int getCurrentItem() {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        return count == 0 ? 0 : Math.max(0, Math.min(currentItem, count - 1));
    }

    private float itemHeight() {
        paint.setTextSize(textSize);
        return paint.getFontSpacing() * lineSpacingMultiplier;
    }

    private String textAt(int index) {
        String text = String.valueOf(adapter.getItem(index));
        return label != null && !centerLabel ? text + label : text;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float width = 0;
        paint.setTextSize(textSize);
        for (int i = 0; adapter != null && i < adapter.getItemsCount(); i++) {
            width = Math.max(width, paint.measureText(textAt(i)));
        }
        if (label != null && centerLabel) {
            width += paint.measureText(label) * 2;
        }
        setMeasuredDimension(resolveSize((int) width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize((int) (itemHeight() * itemsVisible) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        int count = adapter == null ? 0 : adapter.getItemsCount();
        paint.setTextAlign(Paint.Align.CENTER);
        float textWidth = 0;
        int current = getCurrentItem();
        for (int k = -itemsVisible / 2 - 1; k <= itemsVisible / 2 + 1 && count > 0; k++) {
            int index = current + k;
            if (cyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            String text = textAt(index);
            boolean center = k == 0 && Math.abs(dragOffset) < itemHeight / 2;
            paint.setColor(center ? 0xFF2A2A2A : 0xFFA8A8A8);
            float y = centerY + k * itemHeight + dragOffset - (paint.ascent() + paint.descent()) / 2;
            canvas.drawText(text, centerX, y, paint);
            if (center) {
                textWidth = paint.measureText(text);
                if (label != null && centerLabel) {
                    paint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText(label, centerX + textWidth / 2 + 6, y, paint);
                    paint.setTextAlign(Paint.Align.CENTER);
                }
            }
        }
        paint.setColor(dividerColor);
        float left = dividerType == DividerType.FILL ? 0 : centerX - textWidth / 2 - 10;
        float right = dividerType == DividerType.FILL ? getWidth() : centerX + textWidth / 2 + 10;
        canvas.drawLine(left, centerY - itemHeight / 2, right, centerY - itemHeight / 2, paint);
        canvas.drawLine(left, centerY + itemHeight / 2, right, centerY + itemHeight / 2, paint);
    }

    /** Turns the wheel by delta rows; a wheel that is not cyclic stops at its ends. */
    private void turn(int delta) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        if (count == 0) {
            return;
        }
        int next = getCurrentItem() + delta;
        if (cyclic) {
            next = ((next % count) + count) % count;
        } else if (next < 0 || next >= count) {
            dragOffset = 0;
            return;
        }
        currentItem = next;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float itemHeight = itemHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                dragOffset += event.getY() - lastY;
                lastY = event.getY();
                while (dragOffset > itemHeight / 2) {
                    dragOffset -= itemHeight;
                    turn(-1);
                }
                while (dragOffset < -itemHeight / 2) {
                    dragOffset += itemHeight;
                    turn(1);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragOffset = 0;
                invalidate();
                // Called at once on every release or cancel, even when the wheel did not move;
                // PickerView reports the item only after the wheel has finished settling.
                if (listener != null) {
                    listener.onItemSelected(getCurrentItem());
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
