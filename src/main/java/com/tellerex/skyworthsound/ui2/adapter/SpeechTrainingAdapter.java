/*
 * Lists training items whose lock state picks the info image, the lock icon and the card
 * background. A tap sends the bean and its position to the listener, then rebinds the whole list
 * so any state the listener changed on the beans is drawn.
 */
package com.tellerex.skyworthsound.ui2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.zennelia.base.common.MyVibrator;

import com.tellerex.skyworthsound.R;
import com.tellerex.skyworthsound.ui2.bean.TrainingItemBean;

import java.util.ArrayList;
import java.util.List;

public class SpeechTrainingAdapter extends RecyclerView.Adapter<SpeechTrainingAdapter.ViewHolder> {

    public Context mContext;
    public ArrayList<TrainingItemBean> datas = new ArrayList<>();
    private OnItemClickListener listener;


    public SpeechTrainingAdapter(Context context) {
        mContext = context;

    }

    /**
     * Copies the entries into the adapter's own list; null leaves it empty, and the whole list is
     * rebound.
     */
    public void setData(List<TrainingItemBean> datas) {
        this.datas.clear();
        if (datas != null) {
            this.datas.addAll(datas);
        }
        notifyDataSetChanged();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.speech_training_item, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // getItemCount equals datas.size(), so every bound position has a bean.
        TrainingItemBean bean = datas.get(position);
        holder.tv_name.setText(bean.getName());
        holder.tv_msg.setText(bean.getMsg());
        // Locked items use getLockImg, the lock icon and the gray card; unlocked ones use
        // getUnlock_img, the unlock icon and the white card.
        if (bean.isLock()) {
            holder.img_info.setImageResource(bean.getLockImg());
            holder.img_traning.setImageResource(R.mipmap.icon_lock);
            holder.rl_bg.setBackgroundResource(R.drawable.bg_fillet_8_gray);
        } else {
            holder.img_info.setImageResource(bean.getUnlock_img());
            holder.img_traning.setImageResource(R.mipmap.icon_unlock);
            holder.rl_bg.setBackgroundResource(R.drawable.bg_fillet_8_while);
        }
        // The rebind comes after the callback, so changes the listener makes, such as unlocking a
        // bean, show at once.
        holder.rl_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    MyVibrator.vibrate();
                    listener.onItemClick(bean,position);
                    notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rl_bg;
        TextView tv_name;
        TextView tv_msg;
        ImageView img_traning;
        ImageView img_info;

        ViewHolder(View view) {
            super(view);
            rl_bg = view.findViewById(R.id.rl_bg);
            tv_name = view.findViewById(R.id.tv_name);
            tv_msg = view.findViewById(R.id.tv_msg);
            img_traning = view.findViewById(R.id.img_traning);
            img_info = view.findViewById(R.id.img_info);

        }
    }

    public interface OnItemClickListener {
        void onItemClick(TrainingItemBean bean,int position);
    }
}
