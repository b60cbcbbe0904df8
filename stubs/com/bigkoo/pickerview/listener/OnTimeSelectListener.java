// Stand-in for PickerView 4.1.9 (com.bigkoo.pickerview): receives the date picked in a time picker.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {

    void onTimeSelect(Date date, View v);
}
