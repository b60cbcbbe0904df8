/*
 * Lists invitation records, each showing a nickname, a masked phone number, a relative or trimmed
 * creation time, an avatar and a text for the processing status. When the list is empty, the
 * adapter still reports one row and binds it as a "no data" placeholder, so the RecyclerView
 * always has something to show. During binding, getNumber and getTime turn the raw phone and
 * timestamp strings into display text. setData resets the stored selected position and redraws
 * immediately.
 */
package com.tellerex.skyworthsound.ui2.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tellerex.skyworthsound.R;
import com.tellerex.skyworthsound.http.bean.InvitationBean;
import com.tellerex.skyworthsound.widget.HarmonyOSBoldView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class InvitationMessageAdapter extends RecyclerView.Adapter<InvitationMessageAdapter.ViewHolder> {

    public Context mContext;
    public ArrayList<InvitationBean.Item> datas = new ArrayList<>();
    private int selectposition = -1;

    public InvitationMessageAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Clears the selected position and redraws straight away, so the placeholder row appears as
     * soon as an empty or null list is set.
     */
    public void setData(List<InvitationBean.Item> b) {
        datas.clear();
        if (b != null)
            datas.addAll(b);
        selectposition = -1;
        notifyDataSetChanged();
    }

    public void setSelect(int position) {
        selectposition = position;
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // Example: with 0 items the count is 1, and onBindViewHolder turns that single row into
        // the placeholder. With 3 items the count is 3.
        if (datas.size() > 0) {
            return datas.size();
        } else
            return 1;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The placeholder check must come before datas.get, since an empty list has no element 0.
        if (position == 0 && datas.size() == 0) {
            holder.tv_nodata.setText(mContext.getString(R.string.no_data1));
            holder.rl_no_data.setVisibility(View.VISIBLE);
        } else {
            // The placeholder is hidden on every real row because a recycled holder may have shown
            // it before.
            holder.rl_no_data.setVisibility(View.GONE);
            InvitationBean.Item bb = datas.get(position);
            String nickname = bb.getNickname();
            holder.tv_name.setText("" + nickname);
            holder.tv_phone.setText(getNumber(bb.getPhone()));
            holder.tv_time.setText(getTime(bb.getCreatedAt()));
            Glide.with(mContext).load(bb.getAvatar()).into(holder.ri_header);
            // The background and text colour are reset on every bind so a recycled row does not
            // keep earlier styling.
            holder.tv_look.setBackgroundColor(Color.TRANSPARENT);
            holder.tv_look.setTextColor(0xFF191919);
            // Status 0 shows the not-verified text, 1 shows the agreed text, and any other value
            // shows the not-agreed text.
            if (bb.getProcessStatus() == 0) {
                holder.tv_look.setText(mContext.getString(R.string.no_verify));
            } else if (bb.getProcessStatus() == 1) {
                holder.tv_look.setText(mContext.getString(R.string.already_agreed));
            } else {
                holder.tv_look.setText(mContext.getString(R.string.no_agreed));
            }
        }
    }

    @Override
    public InvitationMessageAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.invitation_message_item, null);
        InvitationMessageAdapter.ViewHolder holder = new InvitationMessageAdapter.ViewHolder(v);
        return holder;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rl_bg, rl_no_data;
        HarmonyOSBoldView tv_name;
        TextView tv_phone, tv_time,tv_nodata;
        TextView tv_look;
        RoundedImageView ri_header;

        ViewHolder(View view) {
            super(view);
            rl_bg = (RelativeLayout) view.findViewById(R.id.rl_bg);
            tv_name = view.findViewById(R.id.tv_name);
            tv_phone = view.findViewById(R.id.tv_phone);
            tv_time = view.findViewById(R.id.tv_time);
            tv_look = view.findViewById(R.id.tv_look);
            ri_header = view.findViewById(R.id.ri_header);
            rl_no_data = (RelativeLayout) view.findViewById(R.id.rl_no_data);
            tv_nodata = (TextView) view.findViewById(R.id.tv_nodata);
        }
    }

    private InvitationMessageAdapter.OnItemClickListener listener;

    public void setOnItemClickListener(InvitationMessageAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(InvitationBean.Item bean, int position);
    }

    /**
     * Masks the middle of a phone number, keeping the first three and the last four characters.
     * For example, "13812345678" becomes "138****5678". Null, empty or shorter-than-8 input gives
     * an empty string.
     */
    public String getNumber(String phoneNum) {
        if (phoneNum == null || "".equals(phoneNum) || phoneNum.length() < 8)
            return "";
        StringBuilder sb = new StringBuilder();
        sb.append(phoneNum.subSequence(0, 3));
        sb.append("****");
        sb.append(phoneNum.subSequence(phoneNum.length() - 4, phoneNum.length()));
        return sb.toString();
    }
    /**
     * Turns a yyyy-MM-dd HH:mm:ss timestamp into display text by comparing it with the current
     * time in whole seconds. Over a day, it shows the original text without its last three
     * characters, the ":ss" seconds part. Under an hour, it shows whole minutes followed by 分钟前.
     * Otherwise it shows whole hours followed by 小时前.
     */
    public String getTime(String timetext) {
        // Parsing with this formatter uses the device's default time zone.
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            long surpastime;
            long from = sf.parse(timetext).getTime();
            long to = System.currentTimeMillis();
            long time = (to - from) / 1000;
            Log.e("debug", "time = " + time);
            // Example: 5400 seconds is neither over 86400 nor under 3600, so it gives 5400 / 3600
            // = 1 followed by 小时前. 150 seconds gives 150 / 60 = 2 followed by 分钟前.
            if (time > 24 * 60 * 60) {
                return timetext.subSequence(0, timetext.length() - 3).toString();
            } else if (time < 60 * 60) {
                surpastime = time / 60;
                return surpastime + "分钟前";
            } else {
                surpastime = time / (1 * 60 * 60);
                return surpastime + "小时前";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
