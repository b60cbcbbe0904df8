/*
 * TextView whose every constructor asks for bold text by passing a null typeface with
 * Typeface.BOLD, which makes Android use its default typeface in bold style. The context passed to
 * init is not used.
 */
package com.tellerex.skyworthsound.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class HarmonyBoldFontBaseView extends TextView {

    public HarmonyBoldFontBaseView(Context context) {
        super(context);
        init(context);
    }

    public HarmonyBoldFontBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HarmonyBoldFontBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setTypeface(null, Typeface.BOLD);
    }
}
