/*
 * Shows a list of device entries as cards and reports card taps to one registered listener. Each
 * card has a cover image loaded by Glide, a prefix name and an optional tail line. Callers fill
 * the list with setData and register the listener with setOnItemClickListener. RecyclerView then
 * calls onCreateViewHolder and onBindViewHolder for each visible row, and the tap handler set
 * while binding passes back the bound bean and its position.
 */
package com.tellerex.skyworthsound.ui2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import cn.zennelia.base.common.MyVibrator;

import com.bumptech.glide.Glide;
import com.tellerex.skyworthsound.R;
import com.tellerex.skyworthsound.http.bean.DeviceListBean;
import com.tellerex.skyworthsound.widget.HarmonyOSBoldView;

import java.util.ArrayList;
import java.util.List;

public class DeviceModeAdapter extends RecyclerView.Adapter<DeviceModeAdapter.ViewHolder> {

    public Context mContext;
    /**
     * Backing list owned by the adapter. setData replaces its contents rather than the reference,
     * so no list passed in from outside is kept.
     */
    public ArrayList<DeviceListBean> datas = new ArrayList<>();

    public DeviceModeAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Clears the list and copies in the given items; a null list leaves the adapter empty. No
     * notify call is made here, so the view only redraws when a notify method is called
     * afterwards.
     */
    public void setData(List<DeviceListBean> b) {
        datas.clear();
        if (b != null)
            datas.addAll(b);
    }

    @Override
    public long getItemId(int position) {
        // Item ids are simply row positions, so an id follows the slot, not the device.
        return position;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        DeviceListBean deviceListBean = datas.get(position);
        Glide.with(mContext).load(deviceListBean.getCoverImg()).into(holder.device_iv);
        // Prefixing with an empty string makes a null prefix display as the text "null" instead of
        // passing null to setText.
        holder.tv_name.setText("" + deviceListBean.getPrefixText());
        // When the tail text is null or empty, the tail line is hidden with GONE rather than
        // INVISIBLE, so it takes no space in the card.
        if (deviceListBean.getTailText() != null && !deviceListBean.getTailText().equals("")) {
            holder.tv_tail.setText("" + deviceListBean.getTailText());
            holder.tv_tail.setVisibility(View.VISIBLE);
        } else {
            holder.tv_tail.setVisibility(View.GONE);
        }
        holder.rl_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a listener the tap does nothing at all, not even the vibration.
                if (listener != null) {
                    MyVibrator.vibrate();
                    listener.onItemClick(deviceListBean, position);
                }
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Because the layout is inflated with a null parent, the item root's layout parameters are
        // not resolved against the RecyclerView.
        View v = LayoutInflater.from(mContext).inflate(R.layout.devicemode_item, null);
        ViewHolder holder = new ViewHolder(v);
        return holder;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rl_bg;
        ImageView device_iv;
        HarmonyOSBoldView tv_name, tv_tail;

        ViewHolder(View view) {
            super(view);
            rl_bg = (RelativeLayout) view.findViewById(R.id.rl_bg);
            device_iv = view.findViewById(R.id.device_iv);
            tv_name = view.findViewById(R.id.tv_name);
            tv_tail = view.findViewById(R.id.tv_tail);
        }
    }

    private DeviceModeAdapter.OnItemClickListener listener;

    public void setOnItemClickListener(DeviceModeAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(DeviceListBean deviceListBean, int position);
    }
}
