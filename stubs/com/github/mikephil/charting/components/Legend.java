// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting): the legend of the chart's data
// sets, drawn below the chart.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {

    /**
     * The library also has NONE, EMPTY, DEFAULT and CIRCLE forms.
     */
    public enum LegendForm { SQUARE, LINE }

    /**
     * The library also has CENTER.
     */
    public enum LegendVerticalAlignment { TOP, BOTTOM }

    /**
     * The library also has RIGHT.
     */
    public enum LegendHorizontalAlignment { LEFT, CENTER }

    private LegendForm form = LegendForm.SQUARE;
    private float formSize = 8f;
    private float formToTextSpace = 3f;
    private boolean drawInside;
    private LegendVerticalAlignment verticalAlignment = LegendVerticalAlignment.BOTTOM;
    private LegendHorizontalAlignment horizontalAlignment = LegendHorizontalAlignment.LEFT;

    public LegendForm getForm() {
        return form;
    }

    public void setForm(LegendForm form) {
        this.form = form;
    }

    public float getFormSize() {
        return formSize;
    }

    public void setFormSize(float size) {
        this.formSize = size;
    }

    public float getFormToTextSpace() {
        return formToTextSpace;
    }

    public void setFormToTextSpace(float space) {
        this.formToTextSpace = space;
    }

    public boolean isDrawInsideEnabled() {
        return drawInside;
    }

    public void setDrawInside(boolean enabled) {
        this.drawInside = enabled;
    }

    public LegendVerticalAlignment getVerticalAlignment() {
        return verticalAlignment;
    }

    public void setVerticalAlignment(LegendVerticalAlignment alignment) {
        this.verticalAlignment = alignment;
    }

    public LegendHorizontalAlignment getHorizontalAlignment() {
        return horizontalAlignment;
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment alignment) {
        this.horizontalAlignment = alignment;
    }
}
