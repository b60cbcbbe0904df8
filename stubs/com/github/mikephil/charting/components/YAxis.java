// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting): a vertical axis; inverted puts
// the minimum at the top.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    private boolean inverted;

    public boolean isInverted() {
        return inverted;
    }

    public void setInverted(boolean inverted) {
        this.inverted = inverted;
    }
}
