/*
 * Shows a list of DataText messages newest first. setData stores the given list reversed, and
 * onBindViewHolder numbers each row so the oldest message is 1 and tints its text background by
 * message type.
 */
package com.tellerex.skyworthsound.ui.test;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tellerex.skyworthsound.R;

import java.util.ArrayList;
import java.util.List;

public class DataAdapter  extends RecyclerView.Adapter<DataAdapter.ViewHolder> {
    public ArrayList<DataText> datas = new ArrayList<DataText>();
    public Context mContext;


    public DataAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Clears the list and refills it in reverse, so input [a, b, c] is stored as [c, b, a]. The
     * whole list is then redrawn.
     */
    public void setData(List<DataText> datas) {
        this.datas.clear();
        for(int i=datas.size()-1; i>=0; i--){
            this.datas.add(datas.get(i));
        }
        notifyDataSetChanged();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_testdata_item, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Counts down from the size. With 3 items, position 0 shows "3." and position 2 shows
        // "1.", which matches each message's place in the list given to setData.
        holder.tv_type.setText(datas.size()-position+"."+datas.get(position).getMessageType());
        holder.tv_data.setText(datas.get(position).getMessageText());
        // Types containing "收到" get a translucent blue background and every other type a
        // translucent red one, both with alpha 0x20.
        if(datas.get(position).getMessageType().contains("收到")){
            holder.tv_data.setBackgroundColor(0x200000FF);
        }else{
            holder.tv_data.setBackgroundColor(0x20FF0000);
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_type;
        TextView tv_data;

        ViewHolder(View view) {
            super(view);
            tv_type = (TextView) view.findViewById(R.id.tv_type);
            tv_data = (TextView) view.findViewById(R.id.tv_data);
        }
    }
}
