/*
 * Lists bound devices by alias name. Items whose hasMaster is 1 get a visible hook icon and blue
 * name text, and all others get black text with no hook. Tapping a row when a listener is set
 * vibrates, records the tapped position, reports the bean and position to the listener and redraws
 * every row. setData resets the selection index, and setSelect can also set it from outside.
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

import com.tellerex.skyworthsound.R;
import com.tellerex.skyworthsound.http.bean.BindDeviceListBean;
import com.tellerex.skyworthsound.widget.HarmonyOSBoldView;

import java.util.ArrayList;
import java.util.List;

public class DeviceAdapter extends RecyclerView.Adapter<DeviceAdapter.ViewHolder> {
    public ArrayList<BindDeviceListBean> datas = new ArrayList<BindDeviceListBean>();
    public Context mContext;
    private OnItemClickListener listener;

    /**
     * -1 means nothing is selected. setData restores it, and row taps overwrite it with the tapped
     * position.
     */
    private int selectposition = -1;

    public DeviceAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * A null list leaves the adapter empty. In both cases the selection is cleared before every
     * row is redrawn.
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
        View view = LayoutInflater.from(mContext).inflate(R.layout.device_item, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        BindDeviceListBean bb = datas.get(position);
        String aliasName = bb.getAliasName();
        if (bb.getHasMaster() == 1) {
            holder.device_hook.setVisibility(View.VISIBLE);
            holder.tv_modename.setTextColor(mContext.getColor(R.color.blue_FF0081FF));
        } else {
            holder.device_hook.setVisibility(View.GONE);
            holder.tv_modename.setTextColor(mContext.getColor(R.color.black));
        }
        // Concatenating with "" turns a null alias into the text "null" instead of passing null to
        // setText.
        holder.tv_modename.setText(aliasName + "");
        // The handler captures the bean and position of this binding. Every change calls
        // notifyDataSetChanged, so rows are rebound and the captured values are renewed.
        holder.rl_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener registered, a tap does nothing at all, not even vibrate.
                if (listener != null) {
                    MyVibrator.vibrate();
                    selectposition = position;
                    listener.onItemClick(bb, position);
                    notifyDataSetChanged();
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout rl_bg;
        ImageView device_hook;
        HarmonyOSBoldView tv_modename;

        ViewHolder(View view) {
            super(view);
            rl_bg = (RelativeLayout) view.findViewById(R.id.rl_bg);
            device_hook = (ImageView) view.findViewById(R.id.device_hook);
            tv_modename = (HarmonyOSBoldView) view.findViewById(R.id.tv_modename);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(BindDeviceListBean s, int position);
    }
}
