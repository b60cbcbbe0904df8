/*
 * Shows help category titles as a row of tabs, with the selected position marked by an underline
 * view. The selection lives in selectposition: setData resets it to none, setSelect sets it from
 * outside and a tap sets it from inside. Each change redraws every row so that only one underline
 * stays visible. Taps also pass the bound HelpTitleListBean and its position to the listener.
 */
package com.tellerex.skyworthsound.ui2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import cn.zennelia.base.common.MyVibrator;

import com.tellerex.skyworthsound.R;
import com.tellerex.skyworthsound.http.bean.HelpTitleListBean;
import com.tellerex.skyworthsound.widget.HarmonyOSMediumView;

import java.util.ArrayList;
import java.util.List;

public class HelpTitleAdapter extends RecyclerView.Adapter<HelpTitleAdapter.ViewHolder> {

    public Context mContext;
    public ArrayList<HelpTitleListBean> datas = new ArrayList<>();
    /**
     * Index of the underlined row. -1 matches no row, so no underline shows.
     */
    private int selectposition = -1;

    public HelpTitleAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Clears any earlier selection and redraws at once, so an old index never points into the new
     * list.
     */
    public void setData(List<HelpTitleListBean> b) {
        datas.clear();
        if (b != null)
            datas.addAll(b);
        selectposition = -1;
        notifyDataSetChanged();
    }

    /**
     * There is no range check: a position outside the list matches no row and leaves every
     * underline hidden.
     */
    public void setSelect(int position) {
        selectposition = position;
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
        HelpTitleListBean bb = datas.get(position);
        holder.hb_columnName.setText("" + bb.getColName());
        // Both branches are needed because recycled holders keep the visibility from their
        // previous row.
        if (selectposition == position) {
            holder.v_line.setVisibility(View.VISIBLE);
        }else{
            holder.v_line.setVisibility(View.GONE);
        }
        holder.rl_gb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is told first. The selection then moves to this row whether or not
                // a listener is set, but vibration only happens when there is one.
                if (listener != null) {
                    listener.onItemClick(bb, position);
                    MyVibrator.vibrate();
                }
                selectposition = position;
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.help_title_item, null);
        ViewHolder holder = new ViewHolder(v);
        return holder;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        HarmonyOSMediumView hb_columnName;
        View v_line;
        RelativeLayout rl_gb;

        ViewHolder(View view) {
            super(view);
            hb_columnName = view.findViewById(R.id.hb_columnName);
            v_line = view.findViewById(R.id.v_line);
            rl_gb = (RelativeLayout) view.findViewById(R.id.rl_gb);
        }
    }

    private HelpTitleAdapter.OnItemClickListener listener;

    public void setOnItemClickListener(HelpTitleAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(HelpTitleListBean str, int position);
    }
}
