/*
 * TextView that applies the SKSans-Regular font from the app's assets, whichever constructor
 * creates it.
 */
package com.tellerex.skyworthsound.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class FontSkSansRegularView extends TextView {

    public FontSkSansRegularView(Context context) {
        super(context);
        init(context);
    }

    public FontSkSansRegularView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FontSkSansRegularView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // The path is relative to the assets folder. A new Typeface is created for every view
        // instance, since nothing here is cached.
        Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/SKSans-Regular.otf");
        setTypeface(font);

    }

}
