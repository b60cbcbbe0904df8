/*
 * Lists mode names as single-text rows, taken from an owned copy of the strings that setData
 * replaces in full before redrawing every row.
 */
package com.tellerex.skyworthsound.ui2.aidebugging.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tellerex.skyworthsound.R;
import com.tellerex.skyworthsound.http.bean.BindDeviceListBean;

import java.util.ArrayList;
import java.util.List;

public class ManualModeAdapter extends RecyclerView.Adapter<ManualModeAdapter.ViewHolder> {
    public ArrayList<String> datas = new ArrayList<>();
    private ManualModeAdapter.OnItemClickListener listener;
    public Context mContext;

    public ManualModeAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setData(List<String> datas) {
        this.datas.clear();
        // The argument must not be null: addAll throws a NullPointerException, and by then the
        // list has already been cleared.
        this.datas.addAll(datas);

        notifyDataSetChanged();
    }


    @Override
    public int getItemViewType(int position) {
        // Delegating to super gives every row the same default type, so a single layout serves all
        // rows.
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.manual_mode_item, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Positions index directly into the owned copy, which matches getItemCount.
        String mode = datas.get(position);

        holder.tv_mode.setText(mode);

    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_mode;

        ViewHolder(@NonNull View itemView) {
            super(itemView);

            tv_mode = itemView.findViewById(R.id.tv_mode);
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public void setOnItemClickListener(ManualModeAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(BindDeviceListBean item, int position);
    }


    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they change when the list is replaced.
        return position;
    }

}
