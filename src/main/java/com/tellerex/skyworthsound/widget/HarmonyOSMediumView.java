/*
 * TextView that loads a medium-weight font file from the fonts folder of the app's assets and
 * applies it when constructed. The base class's init does nothing, so this is the only typeface
 * step, and each new instance loads the asset again.
 */
package com.tellerex.skyworthsound.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

public class HarmonyOSMediumView extends HarmonyOSMediumBaseView {

    public HarmonyOSMediumView(Context context) {
        super(context);
        init(context);
    }

    public HarmonyOSMediumView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HarmonyOSMediumView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        Typeface type = Typeface.createFromAsset(context.getAssets(), "fonts/HarmonyOS_Sans_SC_Medium.ttf");
        setTypeface(type);
    }
}
