/*
 * Lists saved SpeechBean records, one row per bean, showing the title, the speech time and the
 * result text with its parentheses removed. setData replaces the contents by copying the given
 * list, and a null list leaves it empty. Each bind attaches delete, view and rename click
 * handlers. Each handler passes the bean and its bind-time position to the single
 * OnItemClickListener and does nothing if no listener is set.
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
import com.tellerex.skyworthsound.speechtotext.SpeechBean;

import java.util.ArrayList;
import java.util.List;

public class SpeechhistoryAdapter extends RecyclerView.Adapter<SpeechhistoryAdapter.ViewHolder> {
    private OnItemClickListener listener;
    public ArrayList<SpeechBean> datas = new ArrayList<>();
    public Context mContext;
    public SpeechhistoryAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setData(List<SpeechBean> datas) {
        this.datas.clear();
        if (datas != null) {
            this.datas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(
                R.layout.speech_history_item, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        SpeechBean sb=datas.get(position);
        // A null bean skips every setter, so a recycled holder keeps the text and click handlers
        // from its previous bind.
        if(sb!=null){
            holder.tv_title.setText(sb.title);
            holder.tv_specchtime.setText(sb.speechTime);
            holder.tv_result.setText(getresult(sb.speech_result));

            // Each handler captures this bind's bean and position and is replaced the next time
            // the holder is bound.
            holder.tv_delect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(listener!=null){
                        listener.delect(sb,position);
                    }
                }
            });

            holder.tv_look.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(listener!=null){
                        listener.look(sb,position);
                    }
                }
            });

            holder.tv_resetname.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(listener!=null){
                        listener.resetNmae(sb,position);
                    }
                }
            });
        }
    }

    /**
     * Removes every "(" and ")" character, so "hi (there)" becomes "hi there". A null result
     * throws NullPointerException when the String is copied.
     */
    public String getresult(String result){
        String str=new String(result);
        str=str.replace("(","");
        str=str.replace(")","");
        return str;
    }

    /**
     * Only titles longer than 10 characters are cut, and they are cut to their first 9. A title of
     * exactly 10 characters is kept whole, while the 11-character "abcdefghijk" becomes
     * "abcdefghi". A null title throws NullPointerException at length().
     */
    public String getTitle(String titlestr){
        String temp=titlestr;
        if(titlestr.length()>10){
            temp=titlestr.substring(0,9);
        }
        return temp;
    }

    @Override
    public int getItemCount() {
        // One row per entry, including null entries, which bind to nothing.
        return datas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rl_bg;
        TextView tv_title;
        TextView tv_specchtime;
        TextView tv_result;
        TextView tv_delect;
        TextView tv_resetname;
        TextView tv_look;

        ViewHolder(View view) {
            super(view);

            rl_bg = view.findViewById(R.id.rl_bg);
            tv_title = view.findViewById(R.id.tv_title);
            tv_specchtime = view.findViewById(R.id.tv_specchtime);
            tv_result = view.findViewById(R.id.tv_result);
            tv_delect = view.findViewById(R.id.tv_delect);
            tv_resetname = view.findViewById(R.id.tv_resetname);
            tv_look = view.findViewById(R.id.tv_look);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives clicks from the delete, view and rename buttons of a row, together with that row's
     * bean and the position it was bound at.
     */
    public interface OnItemClickListener {
        void delect(SpeechBean bean,int position);
        void look(SpeechBean bean,int position);
        void resetNmae(SpeechBean bean,int position);
    }

    @Override
    public long getItemId(int position) {
        // The id equals the position, so an item's id changes when earlier items are removed.
        return position;
    }
}
