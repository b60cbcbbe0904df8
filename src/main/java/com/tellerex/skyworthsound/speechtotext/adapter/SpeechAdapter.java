/*
 * Feeds a RecyclerView that shows the whole running transcript as one text row, followed by one
 * blank row. Results arrive through addItem and changeItem, which append to or overwrite the last
 * entry of datas and copy entries other than "****" into datascache. Every change calls
 * notifyDataSetChanged, and binding rebuilds the text by joining all of datas. setTextSize maps a
 * level of 0, 1 or anything else to a size that is applied at the next bind.
 */
package com.tellerex.skyworthsound.speechtotext.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tellerex.skyworthsound.R;
import com.tellerex.skyworthsound.widget.HarmonyOSBoldView;

import java.util.ArrayList;
import java.util.List;

public class SpeechAdapter extends RecyclerView.Adapter<SpeechAdapter.ViewHolder> {
    private OnItemClickListener listener;
    public ArrayList<String> datas = new ArrayList<>();
    public Context mContext;
    /**
     * Starts at 30, but the constructor sets it to 36, and setTextSize later replaces it with 32,
     * 35 or 39.
     */
    public int textSize=30;
    /**
     * Holds the same results as datas except entries equal to "****". Only addItem and changeItem
     * change it, and setData leaves it untouched.
     */
    public ArrayList<String> datascache=new ArrayList<>();
    /**
     * Whether the last entry of datas has its own entry at the end of datascache. A "****" added by
     * addItem has none, so a later real result for it is appended rather than overwriting the
     * entry of an earlier result.
     */
    private boolean lastCached=false;
    public SpeechAdapter(Context mContext) {
        this.mContext = mContext;
        textSize=36;
    }

    /**
     * Level 0 gives 32, level 1 gives 35, and any other value, negative ones included, gives 39.
     */
    public void setTextSize(int textsize){
        if(textsize==0){
            textSize=32;
        }
        else if(textsize==1){
            textSize=35;
        }
        else{
            textSize=39;
        }
        notifyDataSetChanged();
    }

    public void setData(List<String> datas) {
        this.datas.clear();
        if (datas != null) {
            this.datas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    public void addItem(String result) {
        datas.add(result);
        // "****" still goes into datas and is shown, but it is kept out of datascache.
        lastCached=!"****".equals(result);
        if(lastCached){
            datascache.add(result);
        }
        notifyDataSetChanged();
    }

    /**
     * 用于修改最后一条的结果
     */
    public void changeItem(String result) {
        // Example: with datas ["a"] and datascache ["a"], changeItem("****") gives datas ["****"]
        // while datascache stays ["a"]. When datascache is empty, the result is appended even if
        // it is "****".
        if(datas.size()>0){
            datas.set(datas.size()-1,result);
            if(datascache.size()>0){
                if(!"****".equals(result)){
                    if(lastCached){
                        datascache.set(datascache.size()-1,result);
                    }
                    else{
                        datascache.add(result);
                    }
                    lastCached=true;
                }
            }
            else{
                datascache.add(result);
                lastCached=true;
            }
            notifyDataSetChanged();
        }
        else{
            // With no entries yet, this behaves as an append to both lists, and here too the
            // "****" filter is skipped.
            datas.add(result);
            datascache.add(result);
            lastCached=true;
            notifyDataSetChanged();
        }
    }

    public void stop(){
        notifyDataSetChanged();
    }




    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(
                R.layout.speech_item, null);
        return new ViewHolder(view);
    }

    public String getString(){
        StringBuffer sb=new StringBuffer();
        // Joins entries with no separator, so ["he","llo"] gives "hello".
        for (int i = 0; i <datas.size(); i++) {
            String str=datas.get(i);
            sb.append(str);
        }
        return sb.toString();
    }
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        //最后一项为空
        if(position==1){
            holder.tv_msg.setText("");
        }
        else{
            String str= getString();
            // datas is not empty here, because getItemCount returns 0 otherwise. So this case
            // comes up only when every entry is an empty string, and the start prompt is then
            // shown in the panda color.
            if("".equals(str)){
                holder.tv_msg.setText(""+mContext.getString(R.string.speech_start));
                holder.tv_msg.setTextColor(mContext.getColor(R.color.panda));
            }
            else{
                holder.tv_msg.setText(""+str);
                holder.tv_msg.setTextColor(mContext.getColor(R.color.black));
            }
        }

        // Set on every bind, so the notifyDataSetChanged in setTextSize restyles both rows.
        holder.tv_msg.setTextSize(textSize);

        holder.tv_msg.setVisibility(View.VISIBLE);
        holder.rl_end.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        // There are either no rows or exactly two, however many results exist: the joined
        // transcript at position 0 and the blank row at position 1.
        if(datas.size()==0){
            return 0;
        }
        return 2;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rl_bg;
        HarmonyOSBoldView tv_modename;
        TextView tv_msg;
        RelativeLayout rl_end;

        ViewHolder(View view) {
            super(view);

            rl_bg = view.findViewById(R.id.rl_bg);
            tv_msg = view.findViewById(R.id.tv_msg);
            rl_end = view.findViewById(R.id.rl_end);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(String addr,int position);
    }

    @Override
    public long getItemId(int position) {
        // The id equals the position, so it is only ever 0 or 1.
        return position;
    }
}
