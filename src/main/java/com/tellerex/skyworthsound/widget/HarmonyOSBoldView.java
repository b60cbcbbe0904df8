/*
 * TextView whose constructors first run the base class's bold setup and then this class's private
 * init, which replaces that typeface with the shared one from BaseApplication. Both init methods
 * run, because private methods do not override each other.
 */
package com.tellerex.skyworthsound.widget;

import android.content.Context;
import android.util.AttributeSet;

import cn.zennelia.base.BaseApplication;

public class HarmonyOSBoldView extends HarmonyBoldFontBaseView {

    public HarmonyOSBoldView(Context context) {
        super(context);
        init(context);
    }

    public HarmonyOSBoldView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HarmonyOSBoldView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setTypeface(BaseApplication.Companion.getHarmonyOS_Font_Type());
    }
}
