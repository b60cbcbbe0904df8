/*
 * Shows the countdown layout as a full-screen popup. The close view vibrates and dismisses. The
 * acknowledge button calls the Submit callback with 0 and bleName if one is set, then vibrates and
 * dismisses.
 */
package com.tellerex.skyworthsound.ui2.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zennelia.base.common.MyVibrator;

import com.lxj.xpopup.core.FullScreenDialog;
import com.tellerex.skyworthsound.R;

public class CountdownDialog extends FullScreenDialog {
    public String bleName = "";
    public Context mContext;
    public ImageView iv_close;
    public TextView tv_name;
    public TextView tv_submit;
    private int type = -1;
    private String msg = "";

    public View v_close;
    /**
     * Public field set by the caller. Leaving it null skips the callback.
     */
    public Submit submit;

    public interface Submit {
        void onSubmit(int id_2, String bleName);
    }

    public CountdownDialog(Context context) {
        super(context);
        this.mContext = context;
        setContentView(R.layout.countdown_popup);
        init();
        setListener();
    }

    public void init() {
        v_close = findViewById(R.id.v_close);
        // The acknowledge button is the tv_know view in countdown_popup.
        tv_submit = findViewById(R.id.tv_know);
    }

    public void setListener() {
        v_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyVibrator.vibrate();
                dismiss();
            }
        });
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // bleName is never assigned in this class, so the callback gets an empty string
                // unless the caller sets the field.
                if (submit != null) {
                    submit.onSubmit(0, bleName);
                }
                MyVibrator.vibrate();
                dismiss();
            }
        });
    }
}
