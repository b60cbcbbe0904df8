/*
 * Wraps the pickerview library's TimePickerView. The constructors store the range and initial
 * timestamps, then build a picker whose wheels follow a TimeMode value and whose custom layout
 * supplies cancel and OK buttons. OK hands the chosen time to the caller's OnTimeSelectListener,
 * and both buttons dismiss the picker. A timestamp of 0 falls back to a default range boundary or
 * to the current moment. When the context is an AppCompatActivity, the wrapper registers itself as
 * a lifecycle observer so that destroy() dismisses and releases the picker on ON_DESTROY. show()
 * hides the soft keyboard first.
 */
package com.tellerex.skyworthsound.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.contrarywind.view.WheelView;
import com.tellerex.skyworthsound.R;

import java.util.Calendar;

public class CustomTimerPickerView implements LifecycleObserver {

    /**
     * Each mode maps in initCustomTimePicker to six wheel flags in the order year, month, day,
     * hour, minute, second. Any other value hides all six.
     */
    public interface TimeMode {
        int ONLY_DATE = 1;
        int ONLY_TIME = 2;
        int DATE_AND_TIME = 3;
        int DATE_AND_TIME_NO_SECOND = 4;
        int DATE_ONLY_YEAR_AND_MONTH = 5;
        int ONLY_TIME_WITHOUT_SECOND = 6;
        int ONLY_YEAR = 7;
        int ONLY_MONTH = 8;
        int ONLY_DAY = 9;
    }

    public interface OnCancelListener {
        void onCancel();
    }

    private TimePickerView timePickerView;

    private Context context;


    /**
     * A value of 0 means "not given" and selects the defaults in initCustomTimePicker.
     */
    private long mStartTimestamp = 0,mEndTimestamp=0, mSelectedDate=0;
    /**
     * When true, the wheels show unit suffixes; otherwise their labels are empty.
     */
    private boolean showLabel = false;


    /**
     * @param context          上下文参数.
     * @param timeMode         时间选择模式，TimeMode.ONLY_DATE，仅选择年月日；TimeMode.ONLY_TIME，仅选择时分秒；TimeMode.DATE_AND_TIME，选择年月日时分秒.
     * @param startTimeStamp   开始时间的时间戳
     * @param endTimeStamp     结束时间的时间戳
     * @param selectedTimeStamp 初始选中的时间时间戳
     * @param timeSelectListener 时间选择确认事件的监听器.
     */

    public CustomTimerPickerView(Context context, int timeMode, long startTimeStamp, long endTimeStamp, long selectedTimeStamp, OnTimeSelectListener timeSelectListener) {
        mStartTimestamp = startTimeStamp;
        mEndTimestamp = endTimeStamp;
        mSelectedDate = selectedTimeStamp;
        initCustomTimePicker(context, timeMode, timeSelectListener,null);
    }

    public CustomTimerPickerView(Context context, boolean showLabel, int timeMode, long startTimeStamp, long endTimeStamp, long selectedTimeStamp, OnTimeSelectListener timeSelectListener) {
        mStartTimestamp = startTimeStamp;
        mEndTimestamp = endTimeStamp;
        mSelectedDate = selectedTimeStamp;
        this.showLabel = showLabel;
        initCustomTimePicker(context, timeMode, timeSelectListener,null);
    }

    /**
     * Date-only picker with labels, the default range, and the current moment selected.
     */
    public CustomTimerPickerView(Context context, OnTimeSelectListener timeSelectListener) {
        showLabel = true;
        initCustomTimePicker(context, TimeMode.ONLY_DATE, timeSelectListener,null);
    }


    private void initCustomTimePicker(Context context, int timeMode, OnTimeSelectListener timeSelectListener, final OnCancelListener onCancelListener)  {
        // Only an AppCompatActivity gets the automatic destroy(); with any other context,
        // destroy() runs only if the caller invokes it.
        if (context instanceof AppCompatActivity) {
            ((AppCompatActivity) context).getLifecycle().addObserver(this);
        }

        this.context = context;
       TimePickerBuilder timePickerBuilder = new TimePickerBuilder(context, timeSelectListener);
        Calendar startCalendar = Calendar.getInstance();
        if (mStartTimestamp ==0) {
            // Calendar months are zero-based, so month 1 is February. The time of day keeps the
            // values of the current moment.
            startCalendar.set(1900, 1, 1);
        } else {

            // Copies the timestamp field by field; the millisecond field keeps the current
            // moment's value.
            startCalendar.set(TimeUtils.getValueByCalendarField(mStartTimestamp, Calendar.YEAR), TimeUtils.getValueByCalendarField(mStartTimestamp, Calendar.MONTH), TimeUtils.getValueByCalendarField(this.mStartTimestamp, Calendar.DATE), TimeUtils.getValueByCalendarField(this.mStartTimestamp, Calendar.HOUR_OF_DAY), TimeUtils.getValueByCalendarField(this.mStartTimestamp, Calendar.MINUTE), TimeUtils.getValueByCalendarField(this.mStartTimestamp, Calendar.SECOND));
        }


        Calendar endCalendar = Calendar.getInstance();


        if (mEndTimestamp == 0) {
            // Default end is the same month and day 30 years ahead of now, so year Y becomes Y +
            // 30, with today's time of day.
            endCalendar.set(TimeUtils.getValueByCalendarField(System.currentTimeMillis(), Calendar.YEAR) + 30, TimeUtils.getValueByCalendarField(System.currentTimeMillis(), Calendar.MONTH), TimeUtils.getValueByCalendarField(System.currentTimeMillis(), Calendar.DATE));
        } else {
            endCalendar.set(TimeUtils.getValueByCalendarField(mEndTimestamp, Calendar.YEAR), TimeUtils.getValueByCalendarField(this.mEndTimestamp, Calendar.MONTH), TimeUtils.getValueByCalendarField(this.mEndTimestamp, Calendar.DATE), TimeUtils.getValueByCalendarField(this.mEndTimestamp, Calendar.HOUR_OF_DAY), TimeUtils.getValueByCalendarField(this.mEndTimestamp, Calendar.MINUTE), TimeUtils.getValueByCalendarField(this.mEndTimestamp, Calendar.SECOND));
        }
        Calendar selectedCalendar = Calendar.getInstance();

        if (mSelectedDate == 0) {
            // No selection given, so the picker opens on the current moment.
            selectedCalendar = Calendar.getInstance();
        } else {
            selectedCalendar.set(TimeUtils.getValueByCalendarField(mSelectedDate, Calendar.YEAR), TimeUtils.getValueByCalendarField(this.mSelectedDate, Calendar.MONTH), TimeUtils.getValueByCalendarField(this.mSelectedDate, Calendar.DATE), TimeUtils.getValueByCalendarField(this.mSelectedDate, Calendar.HOUR_OF_DAY), TimeUtils.getValueByCalendarField(this.mSelectedDate, Calendar.MINUTE), TimeUtils.getValueByCalendarField(this.mSelectedDate, Calendar.SECOND));
        }

        boolean[] pickTypes;

        switch (timeMode) {
            case TimeMode.ONLY_DATE:
                pickTypes = new boolean[]{true, true, true, false, false, false};
                break;
            case TimeMode.ONLY_TIME:
                pickTypes = new boolean[]{false, false, false, true, true, true};
                break;
            case TimeMode.DATE_AND_TIME:
                pickTypes = new boolean[]{true, true, true, true, true, true};
                break;
            case TimeMode.DATE_AND_TIME_NO_SECOND:
                pickTypes = new boolean[]{true, true, true, true, true, false};
                break;
            case TimeMode.DATE_ONLY_YEAR_AND_MONTH:
                pickTypes = new boolean[]{true, true, false, false, false, false};
                break;
            case TimeMode.ONLY_TIME_WITHOUT_SECOND:
                pickTypes = new boolean[]{false, false, false, true, true, false};
                break;
            case TimeMode.ONLY_YEAR:
                pickTypes = new boolean[]{true, false, false, false, false, false};
                break;
            case TimeMode.ONLY_MONTH:
                pickTypes = new boolean[]{false, true, false, false, false, false};
                break;
            case TimeMode.ONLY_DAY:
                pickTypes = new boolean[]{false, false, true, false, false, false};
                break;
            default:
                // An unrecognized mode shows no wheels.
                pickTypes = new boolean[]{false, false, false, false, false, false};
        }
        String year = "年";
        String month = "月";
        String day = "日";
        String hour = "时";
        String minute = "分";
        String second = "秒";

        if (showLabel){
        timePickerBuilder.setLabel(year, month, day, hour, minute,second); } else {
        // Empty strings suppress the unit text on every wheel.
        timePickerBuilder.setLabel("", "", "", "", "",""); }
        // Outside taps do not cancel, and the wheels do not wrap. The range is bounded by the two
        // calendars, five items are visible, and the divider is transparent.
        timePickerBuilder
                .setType(pickTypes)
                .setOutSideCancelable(false)
                .isCyclic(false)
                .setBgColor(Color.WHITE)
                .setRangDate(startCalendar, endCalendar)
                .setDate(selectedCalendar)
                .isCenterLabel(false)
                .isDialog(false)
                .setContentTextSize(30)
                .setDividerType(WheelView.DividerType.FILL)
                .setItemVisibleCount(5)
                .setDividerColor(context.getColor(R.color.transparent))
                .setLineSpacingMultiplier(2f)
                .setLayoutRes(R.layout.widget_pickerview_custom_time, new CustomListener() {

                    @SuppressLint("ClickableViewAccessibility")
                    @Override
                    public void customLayout(View v) {
                        // The custom layout must contain views with the ids tv_cancel and tv_ok.
                        TextView tvCancel = v.findViewById(R.id.tv_cancel);
                        TextView tvSubmit = v.findViewById(R.id.tv_ok);
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (onCancelListener != null) {
                                    onCancelListener.onCancel();
                                }
                                // The field is assigned by build() below, before any click can
                                // arrive.
                                timePickerView.dismiss();
                            }
                        });
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // returnData passes the wheels' current time to the
                                // OnTimeSelectListener, and then the picker closes.
                                timePickerView.returnData();
                                timePickerView.dismiss();
                            }
                        });
                    }
                });

        timePickerView = timePickerBuilder.build();
    }


    public CustomTimerPickerView show() {
        // The cast requires the stored context to be an Activity.
        KeyboardUtils.hideSoftInput((Activity) context);

        // The picker is null after destroy(), and show() then does nothing.
        if (timePickerView != null) {
            timePickerView.show();
        }

        return this;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void destroy() {
        if (timePickerView != null) {
            if (timePickerView.isShowing()) {
                timePickerView.dismiss();
            }

            // Clearing the reference makes later show() calls do nothing.
            timePickerView = null;
        }
    }
}
