/*
 * Shows one numbered circle per TrainingQuestionBean, numbered from 1 in list order. The circle is
 * green when the bean reports isValidity and red otherwise.
 */
package com.tellerex.skyworthsound.ui2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tellerex.skyworthsound.R;
import com.tellerex.skyworthsound.ui2.bean.TrainingQuestionBean;
import com.tellerex.skyworthsound.widget.HarmonyOSBoldView;

import java.util.ArrayList;
import java.util.List;

public class AnswerAdapter extends RecyclerView.Adapter<AnswerAdapter.ViewHolder> {
    public ArrayList<TrainingQuestionBean> datas = new ArrayList<TrainingQuestionBean>();
    public Context mContext;


    public AnswerAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Replaces the contents with the given list's items, or leaves the list empty for null. It
     * does not notify the RecyclerView, so the caller must trigger a refresh.
     */
    public void setData(List<TrainingQuestionBean> lists) {
        this.datas.clear();
        if (lists != null)
            this.datas.addAll(lists);
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.answer_item, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        TrainingQuestionBean bean = datas.get(position);
        // This is evaluated left to right, so position 0 becomes the string "1". Appending ""
        // passes a String rather than an int to setText.
        holder.hb_num.setText(position + 1 + "");
        if (bean.isValidity()) {
            holder.hb_num.setBackgroundResource(R.drawable.bg_circle_green);
        } else {
            holder.hb_num.setBackgroundResource(R.drawable.bg_circle_red);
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

        HarmonyOSBoldView hb_num;

        ViewHolder(View view) {
            super(view);
            hb_num = (HarmonyOSBoldView) view.findViewById(R.id.hb_num);
        }
    }
}
