/*
 * Lists function cards and reports taps as the bean's id rather than its position. Each card's
 * background, right-hand image, name and description come from a FunctionBean. The caller loads
 * beans with setData and registers a listener. Binding attaches a tap handler to each card that
 * passes that id on and vibrates.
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
import com.tellerex.skyworthsound.ui2.bean.FunctionBean;

import java.util.ArrayList;

public class FunctionAdapter extends RecyclerView.Adapter<FunctionAdapter.ViewHolder> {

    public Context mContext;
    public ArrayList<FunctionBean> datas = new ArrayList<>();

    public FunctionAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Copies the given beans into the adapter's own list and leaves it empty for null. It triggers
     * no redraw itself, so a notify call must follow before new data shows.
     */
    public void setData(ArrayList<FunctionBean> fb) {
        datas.clear();
        if (fb != null)
            datas.addAll(fb);
    }

    @Override
    public long getItemId(int position) {
        // Ids are row positions, not the bean ids that taps report.
        return position;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        FunctionBean fb = datas.get(position);
        if (fb != null) {
            // The background and image come from resource ids carried in the bean, so each card
            // can look different while sharing one layout.
            holder.rl_bg.setBackgroundResource(fb.getBgImg());
            holder.right_iv.setBackgroundResource(fb.getRight_img());
            holder.tv_fun_name.setText(fb.getName());
            holder.tv_fun_info.setText(fb.getMsg());
        }
        // The id is read once at bind time and captured by the click handler, so a tap reports the
        // id of the bean that was shown when the row was bound.
        int id = fb.getId();
        holder.rl_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a listener the tap is ignored and nothing vibrates. With one, the
                // listener runs before the vibration.
                if (listener != null) {
                    listener.onItemClick(id);
                    MyVibrator.vibrate();
                }
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout is inflated without a parent, so its root layout parameters are not applied
        // against the RecyclerView.
        View v = LayoutInflater.from(mContext).inflate(R.layout.function_item, null);
        ViewHolder holder = new ViewHolder(v);
        return holder;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rl_bg;
        ImageView right_iv;
        TextView tv_fun_name, tv_fun_info;

        ViewHolder(View view) {
            super(view);
            rl_bg = (RelativeLayout) view.findViewById(R.id.rl_bg);
            right_iv = view.findViewById(R.id.right_iv);
            tv_fun_name = view.findViewById(R.id.tv_fun_name);
            tv_fun_info = view.findViewById(R.id.tv_fun_info);
        }
    }

    private FunctionAdapter.OnItemClickListener listener;

    public void setOnItemClickListener(FunctionAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int id);
    }
}
