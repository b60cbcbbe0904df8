// Stand-in for FluidMarkdown (com.fluid.afm): the style of links: an icon url (the stand-in draws
// no link icons).
package com.fluid.afm.styles;

public class LinkStyle {
    private String icon;

    public LinkStyle icon(String icon) {
        this.icon = icon;
        return this;
    }
}
