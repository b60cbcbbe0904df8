/*
 * Drives a chat-style list of QuestionBean rows whose id picks the layout: 0 is a question, 1 is a
 * markdown answer printed progressively, 2 is a row for starting a new dialogue, and -1 hides
 * everything. The flags isshowRobot and isshowHistory select either a single robot panel or the
 * history with the robot panel on its last data row. Each bind records its holder in mHolders by
 * position, so addMsg can stream text into the answer view currently on screen and stop can halt
 * all of them. Suggested-question taps, new-dialogue taps and reports go out through
 * OnItemClickListener.
 */
package com.tellerex.skyworthsound.ui2.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.zennelia.base.common.MyVibrator;

import com.fluid.afm.AFMInitializer;
import com.fluid.afm.markdown.widget.PrinterMarkDownTextView;
import com.fluid.afm.styles.MarkdownStyles;
import com.tellerex.skyworthsound.R;
import com.tellerex.skyworthsound.ui.test.MyImageHandler;
import com.tellerex.skyworthsound.ui2.bean.QuestionBean;

import io.noties.markwon.Markwon;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;

public class ScienceAdapter extends RecyclerView.Adapter<ScienceAdapter.ViewHolder> {
    public Context mContext;
    /**
     * These rows drive binding; historyDatas grows only through addItem and is cleared by setData.
     */
    public ArrayList<QuestionBean> datas = new ArrayList<>();
    public ArrayList<QuestionBean> historyDatas = new ArrayList<>();

    /**
     * In robot-only mode, true hides rl_end; clicking the add row sets it back to false.
     */
    public boolean isfrist = false;

    private OnItemClickListener listener;
    /**
     * Maps an adapter position to the holder last bound there, and is overwritten as holders are
     * rebound; addMsg and stop look up holders here.
     */
    public  Hashtable<Integer, ViewHolder> mHolders = new Hashtable<>();
    public Markwon markwon;
    MarkdownStyles styles;
    /**
     * Static, so AFMInitializer.init runs once per process no matter how many adapters are
     * created.
     */
    public static boolean initialed = false;

    public ScienceAdapter(Context context) {
        mContext = context;
        if (!initialed) {
            initialed = true;
            AFMInitializer.init(mContext, null, new MyImageHandler(), null);
        }

    }

    /**
     * Sends no change notification itself, so a refresh such as showRobot or notifyDataSetChanged
     * has to follow.
     */
    public void setData(ArrayList<QuestionBean> datas) {
        this.datas.clear();
        historyDatas.clear();
        if (datas != null) {
            this.datas.addAll(datas);
        }
    }

    public void addItem(QuestionBean questionBean) {
        datas.add(questionBean);
        historyDatas.add(questionBean);
        // The new row is at the last index, and the second call rebinds it with datas.size() as
        // the payload.
        notifyItemInserted(datas.size() - 1);
        notifyItemChanged(datas.size() - 1, datas.size());
    }

    /**
     * rooms is an adapter position; if no holder has been bound there, the message is dropped. The
     * first chunk starts printing and later chunks are appended, and isend triggers a full rebind
     * once the stream ends.
     */
    public void addMsg(int rooms, String msg, boolean isend) {
        if(mHolders.containsKey(rooms)) {
            ViewHolder holder = mHolders.get(rooms);
            if (holder != null && holder.markDownTextView != null) {
                if(holder.markDownTextView.isStarted()) {
                    holder.markDownTextView.appendPrinting(msg, true);
                }else{
                    holder.markDownTextView.startPrinting(msg);
                }
                if (isend) {
                    notifyDataSetChanged();
                }
                Log.e("addMsg","isend="+isend);
            }
        }
    }

    /**
     * Calls fastStop on the markdown view of every holder recorded so far, whether or not it is
     * still printing.
     */
    public void stop() {
        Integer cc;
        for (Iterator<Integer> iterator = mHolders.keySet().iterator(); iterator.hasNext();) {
            cc = iterator.next();
            int value = cc.intValue();
            ViewHolder holder = mHolders.get(value);
            if (holder != null && holder.markDownTextView != null) {

                    holder.markDownTextView.fastStop();

            }
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.question_item, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Reset on every bind so recycled holders do not keep the bottom spacer; the branches
        // below turn it back on where needed.
        holder.v_robot_bottom.setVisibility(View.GONE);
        Log.e("debug", "isshowRobot=" + isshowRobot + " isshowHistory=" + isshowHistory);
         // Recorded before the branches so the robot-only row is also reachable by addMsg.
         mHolders.values().remove(holder);
         mHolders.put(position,holder);
        // In this mode getItemCount returns 1, so only position 0 is bound, and it shows the robot
        // panel.
        if (isshowRobot && !isshowHistory) {//机器人
            holder.rl_itemtype1.setVisibility(View.GONE);
            holder.rl_itemtype2.setVisibility(View.GONE);
            holder.rl_add.setVisibility(View.GONE);
            holder.rl_robot.setVisibility(View.VISIBLE);
            holder.v_robot_bottom.setVisibility(View.VISIBLE);
            holder.rl_history.setVisibility(View.GONE);
            Log.e("debug", "222 isshowRobot=" + isshowRobot + " isshowHistory=" + isshowHistory);
            if (isfrist) {
                holder.rl_end.setVisibility(View.GONE);
            } else {
                holder.rl_end.setVisibility(View.VISIBLE);
            }

        } else {//历史显示

            // Position datas.size() is the extra trailing row, and it goes to the else branch with
            // every section hidden.
            if (datas.size() > position) {
                QuestionBean questionBean = datas.get(position);
                if (questionBean != null) {
                    holder.rl_robot.setVisibility(View.GONE);
                    holder.v_robot_bottom.setVisibility(View.GONE);
                    if (questionBean.getId() == 0) {
                        holder.rl_itemtype1.setVisibility(View.VISIBLE);
                        holder.rl_itemtype2.setVisibility(View.GONE);
                        holder.rl_add.setVisibility(View.GONE);
                        holder.tv_question.setText(questionBean.getData().toString());
                    } else if (questionBean.getId() == 1) {
                        // An empty answer shows the "generating" placeholder; otherwise the whole
                        // answer text is printed from the start.
                        if (("").equals(questionBean.getData().toString())) {
                            holder.markDownTextView.setText(mContext.getString(R.string.generating_answers));
                        }else{
                            holder.markDownTextView.startPrinting(questionBean.getData().toString());
                        }
                        // The v_300 spacer is shown only while the answer is still empty.
                        if (questionBean.getData().length() == 0) {
                            holder.v_300.setVisibility(View.VISIBLE);

                        } else {
                            holder.v_300.setVisibility(View.GONE);
                        }
                        // rl_line appears only once the answer is marked as ended and has text.
                        if (questionBean.isEnd() && !("").equals(questionBean.getData().toString())) {
                            holder.rl_line.setVisibility(View.VISIBLE);

                        } else {
                            holder.rl_line.setVisibility(View.GONE);
                        }

                        holder.rl_itemtype1.setVisibility(View.GONE);
                        holder.rl_itemtype2.setVisibility(View.VISIBLE);
                        holder.rl_add.setVisibility(View.GONE);
                    } else if (questionBean.getId() == 2) {
                        holder.rl_itemtype1.setVisibility(View.GONE);
                        holder.rl_itemtype2.setVisibility(View.GONE);
                        if (position >= datas.size() - 2) {
                            holder.rl_add.setVisibility(View.VISIBLE);
                        } else {
                            holder.rl_add.setVisibility(View.INVISIBLE);
                        }
                        // Rows with id 2 keep the robot bottom spacer.
                        holder.v_robot_bottom.setVisibility(View.VISIBLE);
                        // The click switches to robot-only mode (history false, robot true), which
                        // shrinks the list to one row, and clears isfrist so rl_end shows there.
                        holder.rl_add.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                isfrist = false;
                                showRobot(false, true);
                                notifyDataSetChanged();
                                if (listener != null) {
                                    listener.onItemClick();
                                    MyVibrator.vibrate();
                                }
                            }
                        });
                    } else if (questionBean.getId() == -1) {//系统提示
                        holder.rl_itemtype1.setVisibility(View.GONE);
                        holder.rl_itemtype2.setVisibility(View.GONE);
                        holder.rl_add.setVisibility(View.GONE);
                        holder.rl_robot.setVisibility(View.GONE);
                        holder.v_robot_bottom.setVisibility(View.GONE);
                    }

                }
            } else {
                holder.rl_itemtype1.setVisibility(View.GONE);
                holder.rl_itemtype2.setVisibility(View.GONE);
                holder.rl_add.setVisibility(View.GONE);
                holder.rl_robot.setVisibility(View.GONE);
                holder.v_robot_bottom.setVisibility(View.GONE);
            }

            // In combined mode the last data row is redrawn as the robot panel with its end and
            // history sections; with 4 items, position 3 becomes the robot panel and position 4
            // stays blank.
            if (isshowRobot && isshowHistory && datas.size() - 1 == position) {
                holder.rl_itemtype1.setVisibility(View.GONE);
                holder.rl_itemtype2.setVisibility(View.GONE);
                holder.rl_add.setVisibility(View.GONE);
                holder.rl_robot.setVisibility(View.VISIBLE);
                holder.v_robot_bottom.setVisibility(View.VISIBLE);
                holder.rl_end.setVisibility(View.VISIBLE);
                holder.rl_history.setVisibility(View.VISIBLE);
                Log.e("debug", "333isshowRobot=" + isshowRobot + " isshowHistory=" + isshowHistory);
            }
        }
        // Looks up the bean by the position captured at bind time, and only when the click
        // happens.
        holder.rl_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    QuestionBean questionBean = datas.get(position);
                    listener.report(questionBean);
                    MyVibrator.vibrate();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Robot-only mode has exactly one row; otherwise there is one row per item plus a trailing
        // blank row.
        if (isshowRobot && !isshowHistory) {
            return 1;
        }
        return datas.size() + 1;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Both flags start as true, so the adapter opens with the history and the robot panel on its
     * last data row.
     */
    public boolean isshowRobot = true;
    public boolean isshowHistory = true;

    /**
     * The history flag comes first in the parameter list, although the fields are assigned in the
     * opposite order.
     */
    public void showRobot(boolean isshowHistory, boolean isshowRobot) {
        this.isshowRobot = isshowRobot;
        this.isshowHistory = isshowHistory;
        notifyDataSetChanged();
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Each holder makes its own PrinterMarkDownTextView and hosts it as the single item of an
     * inner RecyclerView that stacks from the end.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_answer;
        RelativeLayout rl_itemtype1;
        RelativeLayout rl_itemtype2;
        RelativeLayout rl_add;
        RelativeLayout rl_robot;
        RelativeLayout rl_history;
        RelativeLayout rl_report;
        RelativeLayout rl_end;
        TextView tv_info;
        TextView tv_question;
        RelativeLayout rl_line;
        View v_300;
        View v_robot_bottom;
        PrinterMarkDownTextView markDownTextView;
        RecyclerView recycler;
        RelativeLayout rl_q1,rl_q2,rl_q3,rl_q4;

        ViewHolder(View view) {
            super(view);
            ll_answer = view.findViewById(R.id.ll_answer);
            rl_itemtype1 = view.findViewById(R.id.rl_itemtype1);
            rl_itemtype2 = view.findViewById(R.id.rl_itemtype2);
            rl_add = view.findViewById(R.id.rl_add);
            rl_robot = view.findViewById(R.id.rl_robot);
            tv_info = view.findViewById(R.id.tv_info);
            tv_question = view.findViewById(R.id.tv_question);

            recycler = view.findViewById(R.id.recycler);
            rl_line = view.findViewById(R.id.rl_line);
            rl_end = view.findViewById(R.id.rl_end);
            rl_history = view.findViewById(R.id.rl_history);
            rl_report = view.findViewById(R.id.rl_report);
            v_300 = view.findViewById(R.id.v_200);
            v_robot_bottom = view.findViewById(R.id.v_robot_bottom);
            rl_q1 = view.findViewById(R.id.rl_q1);
            rl_q2 = view.findViewById(R.id.rl_q2);
            rl_q3 = view.findViewById(R.id.rl_q3);
            rl_q4 = view.findViewById(R.id.rl_q4);


            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
            recycler.setLayoutManager(linearLayoutManager);
            markDownTextView = new PrinterMarkDownTextView(mContext);
            linearLayoutManager.setStackFromEnd(true);
            // The inner adapter always has one item, whose view is this holder's markdown view, so
            // its bind has nothing to do.
            recycler.setAdapter(new RecyclerView.Adapter() {
                @NonNull
                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                    return new RecyclerView.ViewHolder(markDownTextView) {
                    };
                }

                @Override
                public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

                }

                @Override
                public int getItemCount() {
                    return 1;
                }
            });

            markDownTextView.init(MarkdownStyles.getDefaultStyles(), null);
            markDownTextView.setPrintParams(25, 1);

            // 添加打印事件监听
            markDownTextView.setPrintingEventListener(new PrinterMarkDownTextView.PrintingEventListener() {
                @Override
                public void onPrintStart() {
                }

                @Override
                public void onPrintStop(boolean isNormal) {
                    Log.e("收到数据", "onPrintStop");
                }

                @Override
                public void onPrintPaused(int index) {
                }

                @Override
                public void onPrintResumed() {
                }
            });

            // Each suggested-question row sends a fixed string resource to listener.add.
            rl_q1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.add(mContext.getString(R.string.question1));
                        MyVibrator.vibrate();
                    }
                }
            });
            rl_q2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.add(mContext.getString(R.string.question2));
                        MyVibrator.vibrate();
                    }
                }
            });
            rl_q3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.add(mContext.getString(R.string.question3));
                        MyVibrator.vibrate();
                    }
                }
            });
            rl_q4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.add(mContext.getString(R.string.question4));
                    }
                }
            });


            // Colours the character ranges [6,10) and [11,14) of the resource text; setSpan throws
            // if that text is shorter than 14 characters.
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(mContext.getString(R.string.add_dialogue_info));
            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#1882F7")), 6, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#1882F7")), 11, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            tv_info.setText(spannableStringBuilder);


        }
    }

    /**
     * report receives the bean at the clicked position, add receives the suggested question text,
     * and onItemClick fires after the switch to robot-only mode.
     */
    public interface OnItemClickListener {

        void onItemClick();

        void add(String data);
        void report(QuestionBean data);
    }


}
