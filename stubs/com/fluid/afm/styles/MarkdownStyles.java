// Stand-in for FluidMarkdown (com.fluid.afm): the styles a markdown view renders with: one title
// style per heading level (h1 to h6) and the link style.
package com.fluid.afm.styles;

public class MarkdownStyles {
    private final TitleStyle[] titleStyles = {
            TitleStyle.create(2f), TitleStyle.create(1.5f), TitleStyle.create(1.17f),
            TitleStyle.create(1f), TitleStyle.create(.83f), TitleStyle.create(.67f)};
    private final LinkStyle linkStyle = new LinkStyle();

    public static MarkdownStyles getDefaultStyles() {
        return new MarkdownStyles();
    }

    public LinkStyle linkStyle() {
        return linkStyle;
    }

    /** level 0 is h1. */
    public MarkdownStyles setTitleStyle(int level, TitleStyle style) {
        titleStyles[level] = style;
        return this;
    }

    public float[] getTitleSizeMultipliers() {
        float[] multipliers = new float[titleStyles.length];
        for (int i = 0; i < titleStyles.length; i++) {
            multipliers[i] = titleStyles[i].getSizeMultiplier();
        }
        return multipliers;
    }
}
