// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting): fills to zero, or to the nearer
// edge of the chart when zero is outside its y range.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class DefaultFillFormatter implements IFillFormatter {

    @Override
    public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
        return Math.max(dataProvider.getYChartMin(), Math.min(dataProvider.getYChartMax(), 0f));
    }
}
