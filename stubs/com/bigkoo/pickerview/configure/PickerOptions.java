// Stand-in for PickerView 4.1.9 (com.bigkoo.pickerview): the settings a picker is built with.
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.graphics.Color;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.contrarywind.view.WheelView;

import java.util.Calendar;

public class PickerOptions {
    public Context context;
    public OnTimeSelectListener timeSelectListener;
    public CustomListener customListener;
    public int layoutRes;
    /** Which wheels show: year, month, day, hour, minute, second. */
    public boolean[] type = new boolean[]{true, true, true, false, false, false};
    public String[] labels = new String[6];
    public Calendar startDate;
    public Calendar endDate;
    public Calendar date;
    public boolean centerLabel = true;
    public boolean isDialog;
    public boolean outSideCancelable = true;
    public boolean cyclic;
    public int bgColor = Color.WHITE;
    public int textSizeContent = 18;
    public WheelView.DividerType dividerType = WheelView.DividerType.FILL;
    public int itemsVisibleCount = 9;
    public int dividerColor = 0xFFD5D5D5;
    public float lineSpacingMultiplier = 1.6f;
}
