// Stand-in for FluidMarkdown (com.fluid.afm): the style of one heading level: its size relative to
// the text size, and an icon url (the stand-in draws no heading icons).
package com.fluid.afm.styles;

public class TitleStyle {
    private final float sizeMultiplier;
    private String icon;

    private TitleStyle(float sizeMultiplier) {
        this.sizeMultiplier = sizeMultiplier;
    }

    public static TitleStyle create(float sizeMultiplier) {
        return new TitleStyle(sizeMultiplier);
    }

    public TitleStyle icon(String icon) {
        this.icon = icon;
        return this;
    }

    public float getSizeMultiplier() {
        return sizeMultiplier;
    }
}
