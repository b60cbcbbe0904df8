/*
 * Full-screen picker that shows four question types from a string array, marks the one whose index
 * is in type, and reports a tap back to the caller. The constructor sets the layout, looks up and
 * fills the views, then attaches click handlers. A row tap updates type, repaints the marks,
 * passes the index and its text to submit if one was assigned, then vibrates and closes. The two
 * close views only vibrate and close, so submit is not called for them.
 */
package com.tellerex.skyworthsound.ui2.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zennelia.base.common.MyVibrator;

import com.lxj.xpopup.core.FullScreenDialog;
import com.tellerex.skyworthsound.R;

public class SelectionProblemDialog extends FullScreenDialog {
    public Context mContext;

    /**
     * Index of the selected row, 0 to 3; -1 or any other value leaves every row unmarked.
     */
    public int type = -1;

    public View v_close;
    public TextView tv_q1, tv_q2, tv_q3, tv_q4;
    public ImageView iv_close, img_hook1, img_hook2, img_hook3, img_hook4;

    public RelativeLayout rl1, rl2, rl3, rl4;

    /**
     * Empty until init replaces it with the resource array; setType and the row handlers index it
     * from 0 to 3, so the array must hold at least four entries.
     */
    public String[] data = new String[0];

    public SelectionProblemDialog(Context context, int type) {
        super(context);
        this.mContext = context;
        this.type = type;
        // The layout must be set before init, because every findViewById there reads from it. init
        // must run before setListener, which attaches handlers to the views init found.
        setContentView(R.layout.selection_problem_dialog);
        init();
        setListener();
    }

    public void init() {
        v_close = findViewById(R.id.v_close);
        tv_q1 = findViewById(R.id.tv_q1);
        tv_q2 = findViewById(R.id.tv_q2);
        tv_q3 = findViewById(R.id.tv_q3);
        tv_q4 = findViewById(R.id.tv_q4);
        rl1 = findViewById(R.id.rl1);
        rl2 = findViewById(R.id.rl2);
        rl3 = findViewById(R.id.rl3);
        rl4 = findViewById(R.id.rl4);
        img_hook1 = findViewById(R.id.img_hook1);
        img_hook2 = findViewById(R.id.img_hook2);
        img_hook3 = findViewById(R.id.img_hook3);
        img_hook4 = findViewById(R.id.img_hook4);
        iv_close = findViewById(R.id.iv_close);
        data = mContext.getResources().getStringArray(R.array.manual_question_types);

        //根据选择的item显示选中
        setType();
    }

    /**
     * Writes the four labels and hides every hook before showing one, so at most one row is
     * marked: the selected row gets the accent color and its hook, and the rest turn black.
     */
    private void setType() {
        tv_q1.setText(data[0]);
        tv_q2.setText(data[1]);
        tv_q3.setText(data[2]);
        tv_q4.setText(data[3]);

        img_hook1.setVisibility(View.GONE);
        img_hook2.setVisibility(View.GONE);
        img_hook3.setVisibility(View.GONE);
        img_hook4.setVisibility(View.GONE);
        switch (type) {
            case 0:
                tv_q1.setTextColor(mContext.getColor(R.color.color_007AFF));
                tv_q2.setTextColor(Color.BLACK);
                tv_q3.setTextColor(Color.BLACK);
                tv_q4.setTextColor(Color.BLACK);
                img_hook1.setVisibility(View.VISIBLE);
                break;
            case 1:
                tv_q1.setTextColor(Color.BLACK);
                tv_q2.setTextColor(mContext.getColor(R.color.color_007AFF));
                tv_q3.setTextColor(Color.BLACK);
                tv_q4.setTextColor(Color.BLACK);
                img_hook2.setVisibility(View.VISIBLE);
                break;
            case 2:
                tv_q1.setTextColor(Color.BLACK);
                tv_q2.setTextColor(Color.BLACK);
                tv_q3.setTextColor(mContext.getColor(R.color.color_007AFF));
                tv_q4.setTextColor(Color.BLACK);
                img_hook3.setVisibility(View.VISIBLE);
                break;
            case 3:
                tv_q1.setTextColor(Color.BLACK);
                tv_q2.setTextColor(Color.BLACK);
                tv_q3.setTextColor(Color.BLACK);
                tv_q4.setTextColor(mContext.getColor(R.color.color_007AFF));
                img_hook4.setVisibility(View.VISIBLE);
                break;
            // Any type outside 0 to 3, such as the initial -1, turns all labels black and shows no
            // hook.
            default:
                tv_q1.setTextColor(Color.BLACK);
                tv_q2.setTextColor(Color.BLACK);
                tv_q3.setTextColor(Color.BLACK);
                tv_q4.setTextColor(Color.BLACK);
                break;
        }
    }

    public void setListener() {
        v_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyVibrator.vibrate();
                dismiss();
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyVibrator.vibrate();
                dismiss();
            }
        });
        // Each row handler sets type before calling setType so the mark moves to the tapped row;
        // tapping the second row, for example, sends 1 and data[1] to submit.
        rl1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 0;
                setType();
                // submit is a public field that the caller fills in after construction; while it
                // is null, a choice is only shown and the dialog closes.
                if (null != submit) {
                    submit.onSubmit(type, data[type]);
                }
                MyVibrator.vibrate();
                dismiss();
            }
        });
        rl2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 1;
                setType();
                if (null != submit) {
                    submit.onSubmit(type, data[type]);
                }
                MyVibrator.vibrate();
                dismiss();
            }
        });
        rl3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 2;
                setType();
                if (null != submit) {
                    submit.onSubmit(type, data[type]);
                }
                MyVibrator.vibrate();
                dismiss();
            }
        });
        rl4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 3;
                setType();
                if (null != submit) {
                    submit.onSubmit(type, data[type]);
                }
                MyVibrator.vibrate();
                dismiss();
            }
        });
    }

    /**
     * Callback that receives the chosen index and its label text.
     */
    public interface Submit {
        void onSubmit(int type, String txt);
    }

    public Submit submit;
}
