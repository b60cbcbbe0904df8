// Stand-in for FluidMarkdown (com.fluid.afm): a clickable text span; only its type enum is used.
package com.fluid.afm.markdown.html;

public class SpanTextClickableSpan {

    public enum ClickableTextType { LINK }
}
