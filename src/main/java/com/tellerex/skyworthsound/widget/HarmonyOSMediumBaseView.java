/*
 * TextView subclass whose constructors all call an init that does nothing, so instances behave as
 * plain TextViews. Subclasses choose the typeface in their own init, as the medium view in this
 * package does.
 */
package com.tellerex.skyworthsound.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class HarmonyOSMediumBaseView extends TextView {

    public HarmonyOSMediumBaseView(Context context) {
        super(context);
        init(context);
    }

    public HarmonyOSMediumBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HarmonyOSMediumBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
    }
}
