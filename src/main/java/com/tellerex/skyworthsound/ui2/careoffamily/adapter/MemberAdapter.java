/*
 * Feeds a RecyclerView with family members plus one trailing entry for adding a member, and tracks
 * which member is selected. setData copies the list and selects the first row, setSelect moves the
 * selection, and taps move it too. Binding styles the selected row with the select drawable and
 * black text, and other rows with the panda colour and a hidden marker. Taps reach
 * OnItemClickListener as either add or select, and getSelectId reads the chosen member's id back.
 */
package com.tellerex.skyworthsound.ui2.careoffamily.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.zennelia.base.common.MyVibrator;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tellerex.skyworthsound.R;
import com.tellerex.skyworthsound.http.bean.ListRelativesBean;
import com.tellerex.skyworthsound.widget.HarmonyOSBoldView;

import java.util.ArrayList;

public class MemberAdapter extends RecyclerView.Adapter<MemberAdapter.ViewHolder> {
    public Context mContext;
    /**
     * The adapter keeps its own copy: setData copies entries in, so later changes to the caller's
     * list show only after another setData.
     */
    public ArrayList<ListRelativesBean> datas = new ArrayList<>();
    private OnItemClickListener listener;
    /**
     * Index into datas of the highlighted row; -1 means nothing is selected until setData or
     * setSelect runs.
     */
    private int selectposition = -1;

    public MemberAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setData(ArrayList<ListRelativesBean> datas) {
        this.datas.clear();
        if (datas != null) {
            this.datas.addAll(datas);
        }
        // Every reload selects the first member, even an empty list; getSelectId then still
        // returns 0 because 0 is not below size 0.
        selectposition = 0;
        notifyDataSetChanged();
    }

    public void setSelect(int select) {
        selectposition = select;
        notifyDataSetChanged();
    }

    /**
     * Returns 0 when the index falls outside datas (such as -1 before any load) or the entry there
     * is null.
     */
    public long getSelectId() {
        if (selectposition >= 0 && selectposition < datas.size()) {
            ListRelativesBean selectBean = datas.get(selectposition);
            if (selectBean != null) {
                return selectBean.getId();
            }
        }
        return 0;
    }

    @NonNull
    @Override
    public MemberAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.member_item, null);
        return new MemberAdapter.ViewHolder(contentView);
    }

    @Override
    public void onBindViewHolder(@NonNull MemberAdapter.ViewHolder holder, int position) {
        // Positions past the last member are the add entry: with three members, position 3 shows
        // the add icon and text and no select marker.
        if(position >= datas.size()){
            holder.ri_header.setImageResource(R.mipmap.icon_family_add);
            holder.iv_select.setVisibility(View.GONE);
            holder.tv_username.setText(mContext.getString(R.string.add_member));
            holder.tv_username.setTextColor(mContext.getColor(R.color.panda));
        }else {
            final ListRelativesBean bean = datas.get(position);
            String username = bean.getRemarkName();
            // A remark name that is empty or only spaces, such as "  ", falls back to the
            // nickname.
            if ("".equals(username) || "".equals(username.replace(" ", ""))) {
                username = bean.getNickname();
            }
            holder.tv_username.setText(username + "");
            if (position == selectposition) {
                holder.iv_select.setImageResource(R.drawable.select_btn_bg);
                holder.tv_username.setTextColor(mContext.getColor(R.color.black));
                holder.iv_select.setVisibility(View.VISIBLE);
            } else {
                holder.iv_select.setImageResource(R.drawable.unselect_btn_bg);
                holder.tv_username.setTextColor(mContext.getColor(R.color.panda));
                holder.iv_select.setVisibility(View.GONE);
            }
            Glide.with(mContext).load(bean.getAvatar().toString()).into(holder.ri_header);
        }

        // The handler captures the position this row had when last bound.
        holder.rl_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(position >= datas.size()){
                    // Vibration fires only when a listener is registered.
                    if (null != listener) {
                        listener.add();
                        MyVibrator.vibrate();
                    }
                    return;
                }
                // Selection is updated before the callback, so the listener can already read it
                // through getSelectId; notifyDataSetChanged then rebinds every row so the old
                // highlight clears.
                selectposition = position;
                final ListRelativesBean bean = datas.get(position);
                if (null != listener) {
                    listener.select(bean, position);
                    MyVibrator.vibrate();
                }
                notifyDataSetChanged();
            }
        });

    }

    // One extra trailing item serves as the "add member" entry
    @Override
    public int getItemCount() {
        return datas.size() + 1;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void add();
        void select(ListRelativesBean bean, int pos);
    }

    @Override
    public long getItemId(int position) {
        // Item ids are row positions, so they follow the row rather than the member.
        return position;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout rl_bg;
        HarmonyOSBoldView tv_username;
        RoundedImageView ri_header;
        ImageView iv_select;

        ViewHolder(View itemView) {
            super(itemView);
            rl_bg = itemView.findViewById(R.id.rl_bg);
            iv_select = itemView.findViewById(R.id.iv_select);
            tv_username = itemView.findViewById(R.id.tv_username);
            ri_header = itemView.findViewById(R.id.ri_header);
        }
    }
}
