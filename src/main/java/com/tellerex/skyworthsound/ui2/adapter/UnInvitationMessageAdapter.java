/*
 * Shows invitation records as rows with a nickname, a masked phone number, a relative creation
 * time and an avatar, or a single no-data row when the list is empty. setData replaces the
 * adapter's own copy of the list and redraws every row. getItemCount reports one row for an empty
 * list, so onBindViewHolder can draw the placeholder at position 0. A tap on a row's tv_look view
 * passes the bound item and its position to the registered OnItemClickListener and then vibrates.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.zennelia.base.common.MyVibrator;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tellerex.skyworthsound.R;
import com.tellerex.skyworthsound.http.bean.InvitationBean;
import com.tellerex.skyworthsound.widget.HarmonyOSBoldView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class UnInvitationMessageAdapter extends RecyclerView.Adapter<UnInvitationMessageAdapter.ViewHolder> {
    /**
     * The adapter's own copy of the rows; setData clears and refills it instead of keeping the
     * caller's list.
     */
    public ArrayList<InvitationBean.Item> datas = new ArrayList<>();
    private OnItemClickListener listener;
    public Context mContext;

    /**
     * -1 means no row is selected; setData resets it to -1 whenever the list is replaced.
     */
    private int selectposition = -1;

    public UnInvitationMessageAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setData(List<InvitationBean.Item> datas) {
        this.datas.clear();
        if (datas != null) {
            this.datas.addAll(datas);
        }
        selectposition = -1;
        notifyDataSetChanged();
    }


    public void setSelect(int position) {
        selectposition = position;
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.invitation_message_item, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // An empty list still reports one row, so position 0 arrives here and gets the placeholder
        // text instead of a datas.get call that would fail on the empty list.
        if (position == 0 && datas.size() == 0) {
            holder.tv_nodata.setText(mContext.getString(R.string.no_data2));
            holder.rl_no_data.setVisibility(View.VISIBLE);
        } else {
            // Holders are recycled, so the placeholder has to be hidden explicitly every time real
            // data is bound.
            holder.rl_no_data.setVisibility(View.GONE);
            InvitationBean.Item item = datas.get(position);
            String username = item.getNickname();
            // String concatenation turns a null nickname into the text "null" rather than passing
            // null to setText.
            holder.tv_name.setText(username + "");
            holder.tv_phone.setText(getNumber(item.getPhone()));
            holder.tv_time.setText(getTime(item.getCreatedAt()));

            Glide.with(mContext).load(item.getAvatar()).into(holder.ri_header);

            // The click handler captures the item and position from this bind; the vibration only
            // happens when a listener is set.
            holder.tv_look.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onItemClick(item, position);
                        MyVibrator.vibrate();
                    }
                }
            });
        }


    }

    class ViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout rl_bg;
        ImageView device_hook;
        HarmonyOSBoldView tv_name;
        TextView tv_phone;

        TextView tv_time;
        TextView tv_look;
        RoundedImageView ri_header;
        RelativeLayout rl_no_data;


        TextView tv_nodata;


        ViewHolder(@NonNull View itemView) {
            super(itemView);

            rl_bg = itemView.findViewById(R.id.rl_bg);
            device_hook = itemView.findViewById(R.id.device_hook);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_phone = itemView.findViewById(R.id.tv_phone);

            tv_time = itemView.findViewById(R.id.tv_time);
            tv_look = itemView.findViewById(R.id.tv_look);
            ri_header = itemView.findViewById(R.id.ri_header);
            rl_no_data = itemView.findViewById(R.id.rl_no_data);


            tv_nodata = itemView.findViewById(R.id.tv_nodata);
        }
    }

    @Override
    public int getItemCount() {
        // Never returns 0: an empty list yields one row so that the no-data placeholder appears.
        if (datas.size() > 0) {
            return datas.size();
        } else {
            return 1;
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they shift whenever rows are inserted or removed.
        return position;
    }

    public interface OnItemClickListener {
        void onItemClick(InvitationBean.Item item, int position);
    }


    /**
     * Keeps the first 3 and last 4 characters, for example "13812345678" becomes "138****5678";
     * null, empty or shorter-than-8 input returns "".
     */
    public String getNumber(String s) {
        if (s != null && !"".equals(s) && s.length() >= 8) {
            return s.subSequence(0, 3).toString() + "****" + s.subSequence(s.length() - 4, s.length()).toString();
        } else {
            return "";
        }
    }


    /**
     * Parses a "yyyy-MM-dd HH:mm:ss" string and compares it with the current time in whole
     * seconds; any parse failure, including null input, is caught and yields "".
     */
    public String getTime(String time) {
        //时间转成时间戳
        String date = time;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d = null;
        try {
            d = format.parse(date);
            long timestamp = d.getTime();
            long time1 = (System.currentTimeMillis() - timestamp) / 1000;
            Log.e("debug", "time = " + time1);
            // For anything older than 86400 seconds, dropping the last three characters removes
            // ":ss", so the absolute time is shown down to the minute.
            if (time1 > 24 * 60 * 60) {
                date = date.subSequence(0, date.length() - 3).toString();
                return date;
            } else if (time1 < 60 * 60) {
               return time1/60 + "分钟前";
            } else {
                return  time1/(60*60) + "小时前";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }
}
