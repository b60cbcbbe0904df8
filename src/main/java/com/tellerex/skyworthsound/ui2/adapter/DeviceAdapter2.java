/*
 * Lists bound devices with a cover image, alias, left and right battery, a connect button and a
 * delete button. Only the current device shows live state read from YxDeviceCache and the vendor
 * managers. The current device is the item whose hasMaster is 1, or the first item when none is;
 * every other row shows the connect label with zero battery. getConnectType turns vendor state
 * into a code from 0 to 3 (none, left, right, both), which decides the button label and which
 * battery values appear. Button taps go to ConnectInterface.connect or disConnect depending on the
 * current label, and delete taps go to delect.
 */
package com.tellerex.skyworthsound.ui2.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.zennelia.base.common.MyVibrator;

import com.cyralix.soundlink.aul.enums.EnumDevicePort;
import com.cyralix.soundlink2.Device;
import com.bumptech.glide.Glide;
import com.tellerex.skyworthsound.R;
import com.tellerex.skyworthsound.cyralix.ble.CyralixManagement;
import com.tellerex.skyworthsound.hengxuan.HXManagement;
import com.tellerex.skyworthsound.http.bean.BindDeviceListBean;
import com.tellerex.skyworthsound.widget.HarmonyOSBoldView;
import com.tellerex.skyworthsound.yuanxiang.YxDeviceCache;
import com.tellerex.skyworthsound.yuanxiang.YxManagement;

import java.util.ArrayList;
import java.util.List;

public class DeviceAdapter2 extends RecyclerView.Adapter<DeviceAdapter2.ViewHolder> {
    public ArrayList<BindDeviceListBean> datas = new ArrayList<>();
    public Context mContext;
    private OnItemClickListener listener;
    /**
     * While this is null, connect-button taps only vibrate and delete taps do nothing.
     */
    public ConnectInterface mConnectInterface;//设置连接监听

    /**
     * -1 means nothing is selected. setData restores it, and row taps set it to the tapped
     * position.
     */
    private int selectposition = -1;

    public DeviceAdapter2(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * A null list leaves the adapter empty. The selection is cleared before every row is redrawn.
     */
    public void setData(List<BindDeviceListBean> lists) {
        this.datas.clear();
        if (lists != null)
            this.datas.addAll(lists);
        selectposition = -1;
        notifyDataSetChanged();
    }


    public void setSelect(int selectposition) {
        this.selectposition = selectposition;
        notifyDataSetChanged();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.device_item2, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        BindDeviceListBean bb = datas.get(position);
        String modename = bb.getAliasName();
        Log.e("debug", bb.getAliasName() + " "
                + bb.getHasMaster() + " "
                + YxDeviceCache.INSTANCE.isConnectSuccess());
        // without any master device, the first item is treated as the current one
        boolean noConnect = !HasMaster() && position == 0;
        // HasMaster scans the whole list on each bind. For hasMaster values [0, 0], the item at
        // position 0 gets live state; for [0, 1], only position 1 does.
        if (bb.getHasMaster() == 1 || noConnect) {
            if (YxDeviceCache.INSTANCE.isConnectSuccess()) {
                // Starts from the cached battery levels, with true giving the left value and false
                // the right. These are shown unless the Cyralix block below replaces them.
                int batteryl = YxDeviceCache.INSTANCE.getBattery(true);
                int batteryr = YxDeviceCache.INSTANCE.getBattery(false);
                Log.e("缓存", "电量数据缓存-l=" + batteryl);
                Log.e("缓存", "电量数据缓存-r=" + batteryr);

                // For Cyralix devices, each connected side's live batteryLevel replaces the cached
                // value when that side's wirelessControl is present. Any exception during the
                // lookup is swallowed and the cached values remain.
                if (CyralixManagement.INSTANCE.isCyralixDevice()) {
                    //奥星佳
                    try {
                        if (CyralixManagement.INSTANCE.getConnectionState_l()) {
                            Device ddl = (Device) CyralixManagement.INSTANCE.getDevice(EnumDevicePort.Left);
                            if (ddl.wirelessControl != null)
                                batteryl = ddl.wirelessControl.batteryLevel;
                        }
                        if (CyralixManagement.INSTANCE.getConnectionState_r()) {
                            Device ddr = (Device) CyralixManagement.INSTANCE.getDevice(EnumDevicePort.Right);
                            if (ddr.wirelessControl != null)
                                batteryr = ddr.wirelessControl.batteryLevel;
                        }
                    } catch (Exception e) {
                    }
                }


                // getConnectType only returns 0 to 3, so exactly one case runs and sets the label
                // and both battery texts.
                int connect_type = getConnectType();

                switch (connect_type) {
                    // The cache reports success but no side is linked, so the row offers
                    // connecting and shows zero battery on both sides.
                    case 0:
                        holder.tv_connect.setText(mContext.getResources().getString(R.string.connect));
                        holder.tv_battery_r.setText(mContext.getResources().getString(R.string.battery_0) + "%");
                        holder.tv_battery_l.setText(mContext.getResources().getString(R.string.battery_0) + "%");
                        break;
                    // Only the linked side shows its level and the other side shows the zero text.
                    // Both single-side cases and case 3 offer disconnecting.
                    case 1://左
                        holder.tv_connect.setText(mContext.getResources().getString(R.string.disconnect));
                        holder.tv_battery_l.setText(batteryl + "%");
                        holder.tv_battery_r.setText(mContext.getResources().getString(R.string.battery_0) + "%");
                        break;
                    case 2://右
                        holder.tv_connect.setText(mContext.getResources().getString(R.string.disconnect));
                        holder.tv_battery_r.setText(batteryr + "%");
                        holder.tv_battery_l.setText(mContext.getResources().getString(R.string.battery_0) + "%");
                        break;
                    case 3:
                        holder.tv_connect.setText(mContext.getResources().getString(R.string.disconnect));
                        holder.tv_battery_r.setText(batteryr + "%");
                        holder.tv_battery_l.setText(batteryl + "%");
                        break;
                }
            } else if (YxDeviceCache.INSTANCE.isConnecting()) {
                holder.tv_connect.setText(mContext.getResources().getString(R.string.connectting));
                holder.tv_battery_r.setText(mContext.getResources().getString(R.string.battery_0) + "%");
                holder.tv_battery_l.setText(mContext.getResources().getString(R.string.battery_0) + "%");
            } else {
                holder.tv_connect.setText(mContext.getResources().getString(R.string.connect));
                holder.tv_battery_r.setText(mContext.getResources().getString(R.string.battery_0) + "%");
                holder.tv_battery_l.setText(mContext.getResources().getString(R.string.battery_0) + "%");
            }
        } else {
            // Rows that are not the current device always offer connecting and show zero battery,
            // whatever the vendor state.
            holder.tv_connect.setText(mContext.getResources().getString(R.string.connect));
            holder.tv_battery_r.setText(mContext.getResources().getString(R.string.battery_0) + "%");
            holder.tv_battery_l.setText(mContext.getResources().getString(R.string.battery_0) + "%");
        }

        Glide.with(mContext).load(bb.getCoverImg()).into(holder.iv_device_mode);
        holder.tv_modename.setText(modename + "");
        // Unlike the connect and delete taps, a row tap reports only the alias name and position,
        // and only when a listener is set. It then redraws every row.
        holder.rl_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    selectposition = position;
                    listener.onItemClick(modename, position);
                    notifyDataSetChanged();
                }
            }
        });

        // Storing the bean as the tag lets the click handler read the bean from the view it was
        // given rather than from a captured variable.
        holder.tv_connect.setTag(bb);
        holder.tv_connect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BindDeviceListBean bd = (BindDeviceListBean) view.getTag();
                TextView tv_connect = (TextView) view;
                MyVibrator.vibrate();
                // The action is chosen from the label on screen, compared case-insensitively with
                // the disconnect and connect strings. A label matching neither string only
                // vibrates.
                if (tv_connect.getText().toString().equalsIgnoreCase(mContext.getString(R.string.disconnect))) {
                    //设置断开
                    if (mConnectInterface != null)
                        mConnectInterface.disConnect(bd);
                } else if (tv_connect.getText().toString().equalsIgnoreCase(mContext.getString(R.string.connect))) {
                    //设置连接
                    if (mConnectInterface != null)
                        mConnectInterface.connect(bd);
                }
            }
        });
        // Vibrates and forwards the bean captured at bind time, but only when an interface is set.
        holder.tv_delect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mConnectInterface != null) {
                    MyVibrator.vibrate();
                    mConnectInterface.delect(bb);
                }
            }
        });

    }

    /**
     * Returns true at the first item whose hasMaster is 1. It returns false for an empty list or
     * when no item is marked, and in that case onBindViewHolder treats position 0 as the current
     * row.
     */
    public boolean HasMaster() {
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).getHasMaster() == 1) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    //0 未连接 ，1左 ，2右，3双耳
    public int getConnectType() {
        // Vendors are checked in a fixed order: Cyralix, then HX DAN001, then HX G010, then a
        // loaded Yx device config, and the first match decides the code. For Cyralix the two side
        // states combine: left and right give 3, left only gives 1, right only gives 2 and neither
        // gives 0.
        if (CyralixManagement.INSTANCE.isCyralixDevice()) {
            //奥星佳
            if (CyralixManagement.INSTANCE.getConnectionState_l() && CyralixManagement.INSTANCE.getConnectionState_r()) {
                return 3;
            } else if (CyralixManagement.INSTANCE.getConnectionState_l()) return 1;
            else if (CyralixManagement.INSTANCE.getConnectionState_r()) return 2;
            else return 0;
        } else if (HXManagement.INSTANCE.isDAN001()) {
            // For two-earphone types the HX status maps 0 to 1, 1 to 2 and 2 to 3. Any other
            // status gives 0.
            if (HXManagement.INSTANCE.isHX_Two_Earphones(YxDeviceCache.INSTANCE.getDeviceType())) {
                //是否为双耳设备
                int connectType = HXManagement.INSTANCE.getConnectStatusDAB005_B_M();
                switch (connectType) {
                    case 0://左
                        return 1;
                    case 1://右
                        return 2;
                    case 2://双耳
                        return 3;
                    default:
                        return 0;
                }
            }
            // Other DAN001 devices count as both sides when the cache reports a connection.
            if (YxDeviceCache.INSTANCE.isConnectSuccess()) return 3;
            else return 0;
        } else if (HXManagement.INSTANCE.isG010()) {
            // G010 devices have no per-side state here and report 3 when connected and 0
            // otherwise.
            if (HXManagement.INSTANCE.isConnect()) return 3;
            else return 0;
        } else if (YxManagement.getInstance().getDeviceConfigBean() != null) {

            // GRS-type devices follow the cache connection flag the same way.
            if (YxManagement.getInstance().isGRSType()) {
                if (YxDeviceCache.INSTANCE.isConnectSuccess()) return 3;
                else return 0;
            }

            // With _is_grs set, the code is 3 without any connection check.
            if (YxManagement.getInstance().getDeviceConfigBean()._is_grs) {
                return 3;
            }
            //乐听
            if (YxManagement.getInstance().getDeviceConfigBean()._is_right) {
                // Otherwise the config's _is_right flag picks right (2), and its absence picks
                // left (1), again without a connection check.
                return 2;
            } else {
                return 1;
            }
        }
        // Reached when no vendor matched and no Yx config is loaded.
        return 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout rl_bg;
        ImageView iv_device_mode;
        HarmonyOSBoldView tv_modename;
        TextView tv_battery_l;
        TextView tv_battery_r;
        TextView tv_connect;
        TextView tv_delect;

        ViewHolder(View view) {
            super(view);
            rl_bg = (RelativeLayout) view.findViewById(R.id.rl_bg);
            iv_device_mode = (ImageView) view.findViewById(R.id.iv_device_mode);
            tv_modename = (HarmonyOSBoldView) view.findViewById(R.id.tv_modename);
            tv_battery_l = (TextView) view.findViewById(R.id.tv_battery_l);
            tv_battery_r = (TextView) view.findViewById(R.id.tv_battery_r);
            tv_connect = (TextView) view.findViewById(R.id.tv_connect);
            tv_delect = (TextView) view.findViewById(R.id.tv_delect);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(String s, int position);
    }

    /**
     * Replaces any earlier interface. Passing null stops the connect, disconnect and delete
     * callbacks.
     */
    public void setConnectInterface(ConnectInterface connectInterface) {
        this.mConnectInterface = connectInterface;
    }

    /**
     * Callbacks receive the bean of the tapped row. The adapter does not change its own data in
     * response, so callers refresh it through setData.
     */
    public interface ConnectInterface {
        void connect(BindDeviceListBean deviceModel);

        void disConnect(BindDeviceListBean deviceModel);

        void delect(BindDeviceListBean deviceModel);

    }
}
