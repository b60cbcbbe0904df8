/*
 * Lists listening notes, each with a title, a summary and a rounded cover image, and forwards taps
 * to a registered listener with the tapped item and its position. setData replaces the items and
 * redraws immediately. Binding attaches a tap handler that reads the item back from the adapter's
 * list when the tap happens.
 */
package com.tellerex.skyworthsound.ui2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import cn.zennelia.base.common.MyVibrator;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tellerex.skyworthsound.R;
import com.tellerex.skyworthsound.http.bean.ListeningNoteListBean;
import com.tellerex.skyworthsound.widget.HarmonyOSBoldView;

import java.util.ArrayList;
import java.util.List;

public class ListeningNoteAdapter extends RecyclerView.Adapter<ListeningNoteAdapter.ViewHolder> {

    public Context mContext;
    public ArrayList<ListeningNoteListBean.Item> datas = new ArrayList<>();

    public ListeningNoteAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Copies the given list rather than keeping it and treats null as empty. It calls
     * notifyDataSetChanged, so callers need no separate refresh.
     */
    public void setData(List<ListeningNoteListBean.Item> fb) {
        datas.clear();
        if (fb != null)
            datas.addAll(fb);
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // The count is exactly the list size, so an empty list shows no rows.
        return datas.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ListeningNoteListBean.Item b = datas.get(position);
        // A null element leaves the row's texts and image as the recycled holder last had them,
        // but the tap handler is still attached.
        if (b != null) {
            // The empty-string prefix makes a null title or summary display as "null" instead of
            // passing null to setText.
            holder.tv_title.setText("" + b.getTitle());
            holder.tv_summary.setText("" + b.getSummary());
            Glide.with(mContext).load(b.getCoverImg()).into(holder.riv_coverImg);
        }
        holder.rl_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // The item is fetched from datas at tap time using the bound position, not the
                    // b captured above, so it is whatever the list holds at that index when
                    // tapped.
                    ListeningNoteListBean.Item m = datas.get(position);
                    listener.onItemClick(m, position);
                    // Vibration follows the listener call and happens only when a listener is set.
                    MyVibrator.vibrate();
                }
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout is inflated without a parent, so the item root's layout parameters are not
        // applied against the RecyclerView.
        View v = LayoutInflater.from(mContext).inflate(R.layout.note_item, null);
        ViewHolder holder = new ViewHolder(v);
        return holder;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rl_bg;
        HarmonyOSBoldView tv_title, tv_summary;
        RoundedImageView riv_coverImg;

        ViewHolder(View view) {
            super(view);
            rl_bg = (RelativeLayout) view.findViewById(R.id.rl_bg);
            tv_title = view.findViewById(R.id.tv_title);
            tv_summary = view.findViewById(R.id.tv_summary);
            riv_coverImg = view.findViewById(R.id.riv_coverImg);
        }
    }

    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(ListeningNoteListBean.Item bean, int position);
    }
}
