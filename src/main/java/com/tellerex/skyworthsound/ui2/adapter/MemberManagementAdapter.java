/*
 * Shows a list of relatives as rows, followed by one extra trailing row that acts as the entry for
 * adding a member. setData replaces the list, and getItemCount reports one more than its size, so
 * the last position always binds as the add row. Taps on add, remove and edit go to the
 * OnItemClickListener, with a vibration after each callback. getNumber masks phone numbers for
 * display, and getTime turns a timestamp string into a relative label.
 */
package com.tellerex.skyworthsound.ui2.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.zennelia.base.common.MyVibrator;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tellerex.skyworthsound.R;
import com.tellerex.skyworthsound.http.bean.ListRelativesBean;
import com.tellerex.skyworthsound.widget.HarmonyOSBoldView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 成员管理
 */
public class MemberManagementAdapter extends RecyclerView.Adapter<MemberManagementAdapter.ViewHolder> {
    public Context mContext;
    /**
     * The adapter's own copy of the rows; setData clears it and refills it, so later changes to
     * the caller's list are not seen here.
     */
    public ArrayList<ListRelativesBean> datas = new ArrayList<>();
    private OnItemClickListener listener;

    public MemberManagementAdapter(Context context) {
        mContext = context;
    }

    /**
     * Stored by setSelect and reset to -1 whenever setData replaces the list.
     */
    private int selectposition = -1;

    /**
     * A null argument leaves the list empty, so only the add row is shown; the whole list is then
     * rebound.
     */
    public void setData(List<ListRelativesBean> datas) {
        this.datas.clear();
        if (datas != null) {
            this.datas.addAll(datas);
        }
        selectposition = -1;
        notifyDataSetChanged();
    }

    public void setSelect(int selectposition) {
        this.selectposition = selectposition;
        notifyDataSetChanged();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.member_management_item, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // The position equal to datas.size() is the extra trailing row; with 3 relatives,
        // positions 0 to 2 are members and position 3 is the add row.
        if (position >= datas.size()) {
            holder.rl_no_data.setVisibility(View.VISIBLE);
            holder.rl_no_data.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onAdd();
                        MyVibrator.vibrate();
                    }
                }
            });
            return;
        }
        // Holders are recycled, so a holder that last showed the add row must hide it again before
        // it shows a member.
        holder.rl_no_data.setVisibility(View.GONE);
        ListRelativesBean useStateBean = datas.get(position);
        // Spaces are removed from the remark name, and if nothing is left the nickname is shown
        // instead; for example "  " becomes "" and falls back to the nickname.
        String name = useStateBean.getRemarkName().replace(" ","");
        if ("".equals(name) || name.replace(" ", "").length() == 0) {
            name = useStateBean.getNickname();
        }
        holder.tv_name.setText(name + "");
        holder.tv_phone.setText(getNumber(useStateBean.getPhone()));
        // An empty avatar string or the literal text "null" is treated as having no avatar, and no
        // load is started.
        if (useStateBean.getAvatar() != null && !"".equalsIgnoreCase(useStateBean.getAvatar()) && !"null".equalsIgnoreCase(useStateBean.getAvatar())) {
            Glide.with(mContext)
                    .load(useStateBean.getAvatar())
                    .into(holder.ri_header);
        } else {
            Glide.with(mContext).clear(holder.ri_header);
        }

        // Both click handlers capture the bean and position from this bind and are replaced on
        // each rebind.
        holder.tv_remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRemove(useStateBean, position);
                    MyVibrator.vibrate();
                }
            }
        });
        holder.iv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onEdit(useStateBean);
                    MyVibrator.vibrate();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The +1 is the trailing add row, so an empty list still shows one row.
        return datas.size() + 1;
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
        ImageView device_hook;
        HarmonyOSBoldView tv_name;
        TextView tv_phone;
        HarmonyOSBoldView tv_remove;
        RoundedImageView ri_header;
        RelativeLayout rl_no_data;
        TextView tv_nodata;
        ImageView iv_edit;

        ViewHolder(View view) {
            super(view);
            rl_bg = view.findViewById(R.id.rl_bg);
            device_hook = view.findViewById(R.id.device_hook);
            tv_name = view.findViewById(R.id.tv_name);
            tv_phone = view.findViewById(R.id.tv_phone);
            tv_remove = view.findViewById(R.id.tv_remove);
            ri_header = view.findViewById(R.id.ri_header);
            rl_no_data = view.findViewById(R.id.rl_no_data);
            tv_nodata = view.findViewById(R.id.tv_nodata);
            iv_edit = view.findViewById(R.id.iv_edit);

        }
    }

    public interface OnItemClickListener {

        void onEdit(ListRelativesBean bean);

        void onRemove(ListRelativesBean bean, int position);

        void onAdd();
    }


    /**
     * Keeps the first three and the last four characters with "****" between them, so "12345678"
     * becomes "123****5678". A null value or one shorter than 8 characters returns "".
     */
    public String getNumber(String phone) {
        String number = "";
        if (phone != null && !"".equals(phone) && phone.length() >= 8) {
            CharSequence a = phone.subSequence(0, 3);
            CharSequence b = phone.subSequence(phone.length() - 4, phone.length());
            number = a.toString() + "****" + b.toString();
            return number;
        }

        return number;
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" against the current clock and returns "" when parsing fails.
     * Values more than a day old come back as the input without its last three characters, which
     * drops ":ss". Anything under an hour becomes minutes and anything else becomes whole hours.
     */
    public String getTime(String time) {
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        try {
            Date d = sdr.parse(time);
            long start = d.getTime();
            long now = System.currentTimeMillis();

            //毫秒ms
            long diff = now - start;

            long sec = diff / 1000;
            Log.e("debug", "time = " + sec);
            // 3600 * 24 is the number of seconds in a day. For example, 5400 seconds falls in the
            // else branch and gives 1 hour, while 30 seconds gives 0 minutes, which is raised to
            // 1.
            if (sec > 3600 * 24) {
                CharSequence a = time.subSequence(0, time.length() - 3);
                return a.toString();

            } else if (sec < 3600) {
                long m = sec / 60;
                if (m <= 0) {
                    m = 1;
                }
                return m + "分钟前";
            } else {
                long m = sec / 3600;
                return m + "小时前";
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }
}
