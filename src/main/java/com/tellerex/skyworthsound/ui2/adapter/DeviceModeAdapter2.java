/*
 * Shows device entries as single-choice name chips, highlighting the one whose id matches selectId
 * and keeping its bean in selectBean. The selection changes either from outside through
 * setSelectId or from a tap. Both paths redraw every row with notifyDataSetChanged, so the old
 * highlight is cleared. A tap also forwards the chosen bean and its bound position to the
 * registered listener.
 */
package com.tellerex.skyworthsound.ui2.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.zennelia.base.common.MyVibrator;

import com.tellerex.skyworthsound.R;
import com.tellerex.skyworthsound.http.bean.DeviceListBean;

import java.util.ArrayList;
import java.util.List;

public class DeviceModeAdapter2 extends RecyclerView.Adapter<DeviceModeAdapter2.ViewHolder> {

    public Context mContext;
    /**
     * Holds the bean of the highlighted row. It is set only when the matching row is bound or
     * tapped, so after setSelectId it keeps its old value until that row is drawn.
     */
    public DeviceListBean selectBean;
    public ArrayList<DeviceListBean> datas = new ArrayList<>();

    /**
     * Compared with bean ids, not positions. -1 means nothing is selected as long as no item has
     * id -1.
     */
    public int selectId = -1;

    public DeviceModeAdapter2(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Replaces the items without notifying, so the rows only change on a later setSelectId or
     * notify call.
     */
    public void setData(List<DeviceListBean> b) {
        datas.clear();
        if (b != null)
            datas.addAll(b);
    }

    public void setSelectId(int selectId) {
        this.selectId = selectId;
        Log.e("选择", "selectId=" + selectId);
        // A full redraw is needed because the row that was highlighted before must also be rebound
        // to lose its colour.
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        DeviceListBean bb = datas.get(position);
        // Example: with selectId 5, only the row whose bean id is 5 gets the blue text and the
        // "on" background. Every other row is reset to black and the "off" background, which
        // matters because recycled holders keep their last styling.
        if (selectId == bb.getId()) {
            holder.tv_name.setTextColor(mContext.getColor(R.color.color_007AFF));
            holder.tv_name.setBackgroundResource(R.drawable.bg_help_brand_on);
            selectBean = bb;
        } else {
            holder.tv_name.setTextColor(mContext.getColor(R.color.black));
            holder.tv_name.setBackgroundResource(R.drawable.bg_help_brand_off);
        }
        holder.tv_name.setText("" + bb.getAliasName());
        // The bean is stored as the view tag so the click handler reads it from the tapped view
        // itself.
        holder.rl_bg.setTag(bb);
        holder.rl_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DeviceListBean l = (DeviceListBean) view.getTag();
                // The selection is updated and the rows redrawn before the listener runs, so the
                // listener already sees selectId and selectBean for the tapped item.
                selectId = l.getId();
                selectBean = l;
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onItemClick(l, position);
                    MyVibrator.vibrate();
                }
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.devicemode_item2, null);
        ViewHolder holder = new ViewHolder(v);
        return holder;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rl_bg;
        TextView tv_name;

        ViewHolder(View view) {
            super(view);
            rl_bg = (RelativeLayout) view.findViewById(R.id.rl_bg);
            tv_name = view.findViewById(R.id.tv_name);
        }
    }

    private DeviceModeAdapter2.OnItemClickListener listener;

    public void setOnItemClickListener(DeviceModeAdapter2.OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(DeviceListBean deviceListBean, int position);
    }
}
