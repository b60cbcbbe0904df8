// Stand-in for PickerView 4.1.9 (com.bigkoo.pickerview): a date and time picker shown in a dialog
// at the bottom of the screen. Its wheels are the WheelViews with the ids year, month, day, hour,
// min and second in the custom layout (or six plain wheels without one); returnData() hands the
// picked date to the OnTimeSelectListener.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class TimePickerView {
    private static final List<String> WHEEL_IDS = Arrays.asList("year", "month", "day", "hour", "min", "second");

    private final PickerOptions options;
    private final Dialog dialog;
    private final WheelView[] wheels = new WheelView[6];
    private final int startYear;

    public TimePickerView(PickerOptions options) {
        this.options = options;
        Context context = options.context;
        Calendar start = options.startDate != null ? options.startDate : defaultCalendar(1900);
        Calendar end = options.endDate != null ? options.endDate : defaultCalendar(2100);
        startYear = start.get(Calendar.YEAR);

        View content;
        if (options.layoutRes != 0) {
            content = LayoutInflater.from(context).inflate(options.layoutRes, null);
            findWheels(content);
        } else {
            LinearLayout row = new LinearLayout(context);
            for (int i = 0; i < wheels.length; i++) {
                wheels[i] = new WheelView(context);
                row.addView(wheels[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            }
            content = row;
        }
        content.setBackgroundColor(options.bgColor);
        if (options.customListener != null) {
            options.customListener.customLayout(content);
        }

        Calendar date = options.date != null ? options.date : Calendar.getInstance();
        setWheel(0, range(startYear, end.get(Calendar.YEAR)), date.get(Calendar.YEAR) - startYear);
        // Months always run 1 to 12 and days cover the whole month, whatever the range. PickerView
        // narrows them in the range's first and last year; here returnData clamps the picked date
        // instead.
        setWheel(1, range(1, 12), date.get(Calendar.MONTH));
        setWheel(2, range(1, date.getActualMaximum(Calendar.DAY_OF_MONTH)), date.get(Calendar.DAY_OF_MONTH) - 1);
        setWheel(3, range(0, 23), date.get(Calendar.HOUR_OF_DAY));
        setWheel(4, range(0, 59), date.get(Calendar.MINUTE));
        setWheel(5, range(0, 59), date.get(Calendar.SECOND));
        if (wheels[0] != null) {
            wheels[0].setOnItemSelectedListener(index -> updateDays());
        }
        if (wheels[1] != null) {
            wheels[1].setOnItemSelectedListener(index -> updateDays());
        }

        // Always a Dialog, and options.isDialog is never read. PickerView shows a picker built
        // without isDialog(true) inside the activity's decor view instead.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        dialog.setCanceledOnTouchOutside(options.outSideCancelable);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private static Calendar defaultCalendar(int year) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        return calendar;
    }

    /** Collects the wheels of the custom layout by their id names. */
    private void findWheels(View view) {
        if (view instanceof WheelView && view.getId() != View.NO_ID) {
            try {
                int index = WHEEL_IDS.indexOf(view.getResources().getResourceEntryName(view.getId()));
                if (index >= 0) {
                    wheels[index] = (WheelView) view;
                }
            } catch (Resources.NotFoundException ignored) {
                // an id without a resource name is not one of the wheels
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                findWheels(group.getChildAt(i));
            }
        }
    }

    private static List<Integer> range(int from, int to) {
        List<Integer> values = new ArrayList<>();
        for (int v = from; v <= to; v++) {
            values.add(v);
        }
        return values;
    }

    private void setWheel(int index, List<Integer> values, int current) {
        WheelView wheel = wheels[index];
        if (wheel == null) {
            return;
        }
        wheel.setAdapter(new ArrayWheelAdapter<>(values));
        wheel.setCurrentItem(current);
        wheel.setCyclic(options.cyclic);
        wheel.setTextSize(options.textSizeContent);
        wheel.setLineSpacingMultiplier(options.lineSpacingMultiplier);
        wheel.setDividerColor(options.dividerColor);
        wheel.setDividerType(options.dividerType);
        wheel.setItemsVisibleCount(options.itemsVisibleCount);
        wheel.setLabel(options.labels[index]);
        wheel.isCenterLabel(options.centerLabel);
        wheel.setVisibility(options.type[index] ? View.VISIBLE : View.GONE);
    }

    private int valueOf(int index, int fallback) {
        WheelView wheel = wheels[index];
        if (wheel == null || wheel.getAdapter() == null) {
            return fallback;
        }
        return (Integer) wheel.getAdapter().getItem(wheel.getCurrentItem());
    }

    /** Fits the day wheel to the month that the year and month wheels show. */
    private void updateDays() {
        if (wheels[2] == null) {
            return;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(valueOf(0, startYear), valueOf(1, 1) - 1, 1);
        int day = wheels[2].getCurrentItem();
        wheels[2].setAdapter(new ArrayWheelAdapter<>(range(1, calendar.getActualMaximum(Calendar.DAY_OF_MONTH))));
        wheels[2].setCurrentItem(Math.min(day, calendar.getActualMaximum(Calendar.DAY_OF_MONTH) - 1));
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    /** Hands the date the wheels show, kept within the picker's range, to the listener. */
    public void returnData() {
        Calendar date = options.date != null ? (Calendar) options.date.clone() : Calendar.getInstance();
        date.set(valueOf(0, date.get(Calendar.YEAR)), valueOf(1, date.get(Calendar.MONTH) + 1) - 1, 1);
        int day = valueOf(2, date.get(Calendar.DAY_OF_MONTH));
        date.set(Calendar.DAY_OF_MONTH, Math.min(day, date.getActualMaximum(Calendar.DAY_OF_MONTH)));
        date.set(Calendar.HOUR_OF_DAY, valueOf(3, date.get(Calendar.HOUR_OF_DAY)));
        date.set(Calendar.MINUTE, valueOf(4, date.get(Calendar.MINUTE)));
        date.set(Calendar.SECOND, valueOf(5, date.get(Calendar.SECOND)));
        if (options.startDate != null && date.before(options.startDate)) {
            date = (Calendar) options.startDate.clone();
        } else if (options.endDate != null && date.after(options.endDate)) {
            date = (Calendar) options.endDate.clone();
        }
        if (options.timeSelectListener != null) {
            // The view argument is always null here, whereas PickerView passes the clicked view it
            // recorded.
            options.timeSelectListener.onTimeSelect(date.getTime(), null);
        }
    }
}
