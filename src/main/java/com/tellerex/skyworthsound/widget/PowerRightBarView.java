/*
 * Shows the right earbud's battery level as a progress bar and a percentage label, fed by EventBus
 * events delivered on the main thread. It subscribes only while attached to a window. Two kinds of
 * battery event update the bar, while a connection-failure event or a cached connection failure
 * hides it. Hiding uses INVISIBLE, so the view keeps its space in the layout.
 */
package com.tellerex.skyworthsound.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tellerex.skyworthsound.R;
import com.tellerex.skyworthsound.event.ConnectStatusEvent;
import com.tellerex.skyworthsound.event.DeviceConfigEvent;
import com.tellerex.skyworthsound.event.HXDeviceBatteryEvent;
import cn.zennelia.base.utils.Logger;
import com.tellerex.skyworthsound.utils.StringUtils;
import com.tellerex.skyworthsound.yuanxiang.YxDeviceCache;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PowerRightBarView extends LinearLayout {

    private View view;
    private ProgressBar progressBar;
    private TextView valueTv;
    private RelativeLayout rlBatteryLayout;

    public PowerRightBarView(Context context) {
        this(context, null);
    }

    public PowerRightBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        // Inflated with no parent and then added with full width and content height, so these
        // layout parameters apply instead of those on the layout's root.
        view = LayoutInflater.from(getContext()).inflate(R.layout.view_power_right_bar, null);
        progressBar = view.findViewById(R.id.progress_bar_view);
        valueTv = view.findViewById(R.id.value_text_view);
        rlBatteryLayout = view.findViewById(R.id.rl_batteryLayout);
        addView(view,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceConfigEvent(DeviceConfigEvent event) {
        Logger.i("收到设备---右耳---电量等信息通知---> ",event);
        //若已经默认连接失败，则隐藏电池，后续不需要再处理
        if(YxDeviceCache.INSTANCE.isConnectFail()){
            rlBatteryLayout.setVisibility(View.INVISIBLE);
            valueTv.setVisibility(View.INVISIBLE);
            return;
        }
        if (event != null && event.configBean != null) {
            // The right level arrives as a string and is converted to an int before use.
            int battery = StringUtils.Companion.string2Int(event.configBean._battery_level_right);
            rlBatteryLayout.setVisibility(View.VISIBLE);
            valueTv.setVisibility(View.VISIBLE);

            progressBar.setProgress(battery);
            valueTv.setText(battery + "%");
            // The bar is shown and filled first, then hidden again if the level is zero, so a zero
            // reading leaves both views invisible.
            if(battery == 0){//电量为0，则隐藏掉
                rlBatteryLayout.setVisibility(View.INVISIBLE);
                valueTv.setVisibility(View.INVISIBLE);
            }
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHXDeviceBatteryEvent(HXDeviceBatteryEvent event) {
        Logger.i("收到恒玄设备---右耳---电量等信息通知---> ",event);
        // Each event carries one side at a time, and left-side events are ignored here.
        if(event.isLeft()){
            return;
        }
        //若已经默认连接失败，则隐藏电池，后续不需要再处理
        if(YxDeviceCache.INSTANCE.isConnectFail()){
            rlBatteryLayout.setVisibility(View.INVISIBLE);
            valueTv.setVisibility(View.INVISIBLE);
            return;
        }
        if (event != null) {
            // A level of -20 hides the indicator instead of drawing it; any other value is shown
            // as given.
            if (event.getBattery() == -20) {
                rlBatteryLayout.setVisibility(View.INVISIBLE);
                valueTv.setVisibility(View.INVISIBLE);
            }else{
                rlBatteryLayout.setVisibility(View.VISIBLE);
                valueTv.setVisibility(View.VISIBLE);
                progressBar.setProgress(event.getBattery());
                valueTv.setText(event.getBattery() + "%");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConnectEvent(ConnectStatusEvent event) {
        Logger.i("PowerRightBar 收到连接通知---> " + event.getType());
        // Only a failure changes visibility here; any other connection type leaves the views as
        // they are until the next battery event.
        if(event.isConnectFail()){
            rlBatteryLayout.setVisibility(View.INVISIBLE);
            valueTv.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        //注册事件
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        //注销事件
        EventBus.getDefault().unregister(this);
    }
}
