/*
 * Shows question strings one per row, with a divider view under every row except the last. setData
 * replaces the owned copy of the strings and redraws every row, so divider visibility is
 * recomputed for each position.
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

public class ManualQuestionAdapter extends RecyclerView.Adapter<ManualQuestionAdapter.ViewHolder> {
    public ArrayList<String> datas = new ArrayList<>();
    private ManualQuestionAdapter.OnItemClickListener listener;
    public Context mContext;

    public ManualQuestionAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setData(List<String> datas) {
        this.datas.clear();
        // The argument must not be null: addAll throws a NullPointerException after the list has
        // already been cleared.
        this.datas.addAll(datas);

        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Super returns the same default type for every row, so all rows share one layout.
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.manual_question_item, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String question = datas.get(position);

        holder.tv_question.setText(question);

        // Visibility is set on every bind because holders are recycled; when a longer list is set,
        // notifyDataSetChanged rebinds the old last row so that its line shows again.
        if(position == datas.size() -1){
            holder.view_line.setVisibility(View.GONE);
        }else{
            holder.view_line.setVisibility(View.VISIBLE);
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        View view_line;
        TextView tv_question;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            view_line = itemView.findViewById(R.id.view_line);
            tv_question = itemView.findViewById(R.id.tv_question);
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public void setOnItemClickListener(ManualQuestionAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(BindDeviceListBean item, int position);
    }


    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they shift when the list is replaced.
        return position;
    }


}
