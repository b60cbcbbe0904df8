// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting): a line chart. It draws the left
// and x axis labels and grid lines, each data set as a line (filled, with icons or circles at the
// points as set), and the marker over the entry the user last tapped.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class LineChart extends Chart implements LineDataProvider {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    /**
     * The right axis is kept only for callers: it is never drawn and has no effect on the ranges.
     * MPAndroidChart draws it when enabled.
     */
    private final YAxis axisRight = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData data;
    private boolean dragEnabled = true;
    private boolean scaleEnabled = true;
    private Highlight highlight;

    private float left, top, right, bottom;
    private float xMin, xMax, yMin, yMax;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public LineData getData() {
        return data;
    }

    public void setData(LineData data) {
        this.data = data;
        this.highlight = null;
        invalidate();
    }

    @Override
    public LineData getLineData() {
        return data;
    }

    public boolean isDragEnabled() {
        return dragEnabled;
    }

    public void setDragEnabled(boolean enabled) {
        this.dragEnabled = enabled;
    }

    /** This chart does not zoom; the setting is kept for the callers. */
    public void setScaleEnabled(boolean enabled) {
        this.scaleEnabled = enabled;
    }

    @Override
    public float getYChartMin() {
        return yMin;
    }

    @Override
    public float getYChartMax() {
        return yMax;
    }

    /** Works out the value ranges (the axes' own, else the data's) and the plot area. */
    private void computeFrame() {
        float dxMin = Float.MAX_VALUE, dxMax = -Float.MAX_VALUE, dyMin = Float.MAX_VALUE, dyMax = -Float.MAX_VALUE;
        if (data != null) {
            for (ILineDataSet set : data.getDataSets()) {
                for (int i = 0; i < set.getEntryCount(); i++) {
                    Entry e = set.getEntryForIndex(i);
                    dxMin = Math.min(dxMin, e.getX());
                    dxMax = Math.max(dxMax, e.getX());
                    dyMin = Math.min(dyMin, e.getY());
                    dyMax = Math.max(dyMax, e.getY());
                }
            }
        }
        // When data is null the ranges fall back to 0 to 1 and the axes are still drawn, whereas
        // MPAndroidChart shows its no-data text instead.
        if (dxMin > dxMax) {
            dxMin = dyMin = 0f;
            dxMax = dyMax = 1f;
        }
        xMin = xAxis.isAxisMinCustom() ? xAxis.getAxisMinimum() : dxMin;
        xMax = xAxis.isAxisMaxCustom() ? xAxis.getAxisMaximum() : dxMax;
        // The data's y range is used as it is, whereas MPAndroidChart's YAxis by default adds 10%
        // of the range above and below.
        yMin = axisLeft.isAxisMinCustom() ? axisLeft.getAxisMinimum() : dyMin;
        yMax = axisLeft.isAxisMaxCustom() ? axisLeft.getAxisMaximum() : dyMax;
        if (xMax <= xMin) xMax = xMin + 1f;
        if (yMax <= yMin) yMax = yMin + 1f;

        float labelWidth = 0f;
        if (axisLeft.isEnabled()) {
            paint.setTextSize(dp(axisLeft.getTextSize()));
            for (float v : labelValues(axisLeft, yMin, yMax)) {
                labelWidth = Math.max(labelWidth, paint.measureText(axisLeft.getFormattedLabel(v)));
            }
            labelWidth += dp(axisLeft.getXOffset());
        }
        float labelHeight = 0f;
        if (xAxis.isEnabled()) {
            paint.setTextSize(dp(xAxis.getTextSize()));
            labelHeight = paint.getFontSpacing() + dp(xAxis.getYOffset());
        }
        float pad = dp(10f);
        left = getPaddingLeft() + pad + labelWidth;
        right = getWidth() - getPaddingRight() - pad;
        top = getPaddingTop() + pad + (xAxis.getPosition() == XAxis.XAxisPosition.TOP ? labelHeight : 0f);
        bottom = getHeight() - getPaddingBottom() - pad - (xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? labelHeight : 0f);
    }

    /** The values that get a label and a grid line. */
    private static float[] labelValues(AxisBase axis, float min, float max) {
        int count = Math.max(2, axis.getLabelCount());
        float range = max - min;
        if (axis.isForceLabelsEnabled()) {
            float[] values = new float[count];
            for (int i = 0; i < count; i++) {
                values[i] = min + range * i / (count - 1);
            }
            return values;
        }
        // Labels here start at min in steps of range / count. For example, 0 to 10 with 6 labels
        // gives a step of 1.67 and 7 labels. MPAndroidChart rounds the step to a significant
        // figure and starts at a multiple of it.
        float step = range / count;
        if (axis.isGranularityEnabled() && axis.getGranularity() > 0) {
            // Granularity rounds the step up to a multiple of itself here, whereas MPAndroidChart
            // uses it only as the smallest step.
            step = (float) Math.ceil(step / axis.getGranularity()) * axis.getGranularity();
        }
        int n = (int) Math.floor(range / step + 1e-4) + 1;
        float[] values = new float[n];
        for (int i = 0; i < n; i++) {
            values[i] = min + step * i;
        }
        return values;
    }

    private float toPixelX(float x) {
        return left + (x - xMin) / (xMax - xMin) * (right - left);
    }

    private float toPixelY(float y) {
        float f = (y - yMin) / (yMax - yMin);
        return axisLeft.isInverted() ? top + f * (bottom - top) : bottom - f * (bottom - top);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        computeFrame();
        if (right <= left || bottom <= top) {
            return;
        }
        // No legend or description is drawn, unlike MPAndroidChart, which draws both when they are
        // enabled.
        drawYAxis(canvas);
        drawXAxis(canvas);
        if (data != null) {
            for (ILineDataSet set : data.getDataSets()) {
                drawDataSet(canvas, set);
            }
        }
        drawMarker(canvas);
    }

    private void drawYAxis(Canvas canvas) {
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.RIGHT);
        paint.setTextSize(dp(axisLeft.getTextSize()));
        paint.setTypeface(axisLeft.getTypeface());
        for (float v : labelValues(axisLeft, yMin, yMax)) {
            float y = toPixelY(v);
            if (axisLeft.isDrawGridLinesEnabled()) {
                paint.setColor(axisLeft.getGridColor());
                paint.setStrokeWidth(dp(axisLeft.getGridLineWidth()));
                canvas.drawLine(left, y, right, y, paint);
            }
            if (axisLeft.isEnabled()) {
                paint.setColor(axisLeft.getTextColor());
                canvas.drawText(axisLeft.getFormattedLabel(v), left - dp(axisLeft.getXOffset()), y - (paint.ascent() + paint.descent()) / 2, paint);
            }
        }
    }

    private void drawXAxis(Canvas canvas) {
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(dp(xAxis.getTextSize()));
        paint.setTypeface(xAxis.getTypeface());
        boolean atBottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        for (float v : labelValues(xAxis, xMin, xMax)) {
            float x = toPixelX(v);
            if (xAxis.isDrawGridLinesEnabled()) {
                paint.setColor(xAxis.getGridColor());
                paint.setStrokeWidth(dp(xAxis.getGridLineWidth()));
                canvas.drawLine(x, top, x, bottom, paint);
            }
            if (xAxis.isEnabled()) {
                paint.setColor(xAxis.getTextColor());
                float y = atBottom ? bottom + dp(xAxis.getYOffset()) - paint.ascent() : top - dp(xAxis.getYOffset()) - paint.descent();
                canvas.drawText(xAxis.getFormattedLabel(v), x, y, paint);
            }
        }
    }

    private void drawDataSet(Canvas canvas, ILineDataSet set) {
        int count = set.getEntryCount();
        if (count == 0) {
            return;
        }
        Path line = new Path();
        for (int i = 0; i < count; i++) {
            Entry e = set.getEntryForIndex(i);
            if (i == 0) {
                line.moveTo(toPixelX(e.getX()), toPixelY(e.getY()));
            } else {
                line.lineTo(toPixelX(e.getX()), toPixelY(e.getY()));
            }
        }
        if (set.isDrawFilledEnabled()) {
            float fillY = toPixelY(set.getFillFormatter().getFillLinePosition(set, this));
            Path fill = new Path(line);
            fill.lineTo(toPixelX(set.getEntryForIndex(count - 1).getX()), fillY);
            fill.lineTo(toPixelX(set.getEntryForIndex(0).getX()), fillY);
            fill.close();
            int save = canvas.save();
            canvas.clipPath(fill);
            Drawable drawable = set.getFillDrawable();
            if (drawable != null) {
                drawable.setBounds((int) left, (int) top, (int) right, (int) bottom);
                drawable.draw(canvas);
            } else {
                // Without a drawable the fill is the line color at alpha 0x55, whereas
                // MPAndroidChart uses the set's separate fill color and fill alpha.
                canvas.drawColor((set.getColor() & 0x00FFFFFF) | 0x55000000);
            }
            canvas.restoreToCount(save);
        }
        paint.setColor(set.getColor());
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(set.getLineWidth()));
        canvas.drawPath(line, paint);
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < count; i++) {
            Entry e = set.getEntryForIndex(i);
            float x = toPixelX(e.getX());
            float y = toPixelY(e.getY());
            if (set.isDrawIconsEnabled() && e.getIcon() != null) {
                Drawable icon = e.getIcon();
                int w = icon.getIntrinsicWidth() > 0 ? icon.getIntrinsicWidth() : (int) dp(12f);
                int h = icon.getIntrinsicHeight() > 0 ? icon.getIntrinsicHeight() : (int) dp(12f);
                icon.setBounds((int) (x - w / 2f), (int) (y - h / 2f), (int) (x + w / 2f), (int) (y + h / 2f));
                icon.draw(canvas);
            } else if (set.isDrawCirclesEnabled()) {
                // Circles get a fixed 4 dp radius in the line color with no hole, whereas
                // MPAndroidChart reads the set's circle radius and hole settings.
                canvas.drawCircle(x, y, dp(4f), paint);
            }
        }
    }

    private void drawMarker(Canvas canvas) {
        if (highlight == null || getMarker() == null || data == null
                || highlight.getDataSetIndex() >= data.getDataSetCount()) {
            return;
        }
        ILineDataSet set = data.getDataSetByIndex(highlight.getDataSetIndex());
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            if (e.getX() == highlight.getX() && e.getY() == highlight.getY()) {
                getMarker().refreshContent(e, highlight);
                getMarker().draw(canvas, toPixelX(e.getX()), toPixelY(e.getY()));
                return;
            }
        }
    }

    /** A tap highlights the entry nearest to it, whose marker is then drawn. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isTouchEnabled() || data == null) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            computeFrame();
            Highlight nearest = null;
            float best = Float.MAX_VALUE;
            for (int s = 0; s < data.getDataSetCount(); s++) {
                ILineDataSet set = data.getDataSetByIndex(s);
                for (int i = 0; i < set.getEntryCount(); i++) {
                    Entry e = set.getEntryForIndex(i);
                    float dx = toPixelX(e.getX()) - event.getX();
                    float dy = toPixelY(e.getY()) - event.getY();
                    float distance = dx * dx + dy * dy;
                    if (distance < best) {
                        best = distance;
                        nearest = new Highlight(e.getX(), e.getY(), s);
                    }
                }
            }
            highlight = nearest;
            invalidate();
            performClick();
        }
        return true;
    }
}
