/* Stand-in for the FluidMarkdown library's R class: the sample strings that TestMarkwonActivity reads live in the app's resources. */
package com.fluid.afm;

public final class R {
    public static final class string {
        public static final int sample = com.tellerex.skyworthsound.R.string.sample;
        public static final int toList = com.tellerex.skyworthsound.R.string.toList;
        public static final int toPrinter = com.tellerex.skyworthsound.R.string.toPrinter;
    }
}
