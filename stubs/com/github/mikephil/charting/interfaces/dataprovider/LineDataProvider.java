// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting): the chart as seen by a fill
// formatter.
package com.github.mikephil.charting.interfaces.dataprovider;

import com.github.mikephil.charting.data.LineData;

public interface LineDataProvider {

    LineData getLineData();

    float getYChartMin();

    float getYChartMax();
}
