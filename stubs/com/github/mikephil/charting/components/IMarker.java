// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting): what the chart draws over the
// entry the user tapped.
package com.github.mikephil.charting.components;

import android.graphics.Canvas;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

public interface IMarker {

    void refreshContent(Entry e, Highlight highlight);

    MPPointF getOffset();

    void draw(Canvas canvas, float posX, float posY);
}
