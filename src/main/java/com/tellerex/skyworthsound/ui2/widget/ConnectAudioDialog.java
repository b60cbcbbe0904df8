/*
 * Full-screen popup asking the user to connect the audio device named by bleName. The constructor
 * loads the layout, fills the title and the name from bleName, and then wires the buttons. Both
 * the close view and the close text only vibrate and dismiss. Confirming calls the optional Submit
 * callback and vibrates. It then opens the system Bluetooth settings when isGoto is true, starts
 * YxManagement's autoConnectSpp, and dismisses.
 */
package com.tellerex.skyworthsound.ui2.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zennelia.base.common.MyVibrator;

import com.lxj.xpopup.core.FullScreenDialog;
import com.tellerex.skyworthsound.R;
import com.tellerex.skyworthsound.yuanxiang.YxBLEUtils;
import com.tellerex.skyworthsound.yuanxiang.YxManagement;

public class ConnectAudioDialog extends FullScreenDialog {
    /**
     * Decides whether confirming opens the system Bluetooth settings. The two-argument constructor
     * leaves it true.
     */
    public boolean isGoto = true;
    public String bleName = "";
    public Context mContext;
    public int id_2;
    public ImageView iv_close;
    public TextView tv_name;
    public TextView tv_top;
    public TextView tv_submit;
    public TextView tv_close;
    public RelativeLayout rl_context;
    private int type = -1;
    private String msg = "";

    public View v_close;
    public Submit submit;

    public interface Submit {
        void onSubmit(int id_2, String bleName);
    }

    public ConnectAudioDialog(Context context, String bleName) {
        super(context);
        this.bleName = bleName;
        this.mContext = context;
        this.id_2 = -1;
        setContentView(R.layout.connect_audio_dialog);
        init();
        setListener();
    }

    public ConnectAudioDialog(Context context, String bleName, boolean isGoto) {
        super(context);
        this.isGoto = isGoto;
        this.bleName = bleName;
        this.mContext = context;
        this.id_2 = -1;
        setContentView(R.layout.connect_audio_dialog);
        init();
        setListener();
    }

    public void init() {
        v_close = findViewById(R.id.v_close);
        rl_context = findViewById(R.id.rl_context);
        tv_submit = findViewById(R.id.tv_submit);
        tv_close = findViewById(R.id.tv_close);
        tv_name = findViewById(R.id.tv_name);
        tv_top = findViewById(R.id.tv_top);

        // The connect_audio_top string serves as the format pattern, with bleName as its only
        // argument.
        String title = String.format(getContext().getString(R.string.connect_audio_top), bleName);
        tv_top.setText(title);
        tv_name.setText(bleName);
    }

    public void setListener() {
        v_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyVibrator.vibrate();
                dismiss();
            }
        });

        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyVibrator.vibrate();
                dismiss();
            }
        });

        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback always receives 0 as its first argument, whatever id_2 holds. It
                // runs before any navigation or dismissal.
                if (submit != null) {
                    submit.onSubmit(0, bleName);
                }
                MyVibrator.vibrate();
                if (ConnectAudioDialog.this.isGoto) {
                    YxBLEUtils.INSTANCE.goSystemBleSetting(mContext);
                }
                // Runs whether or not the settings screen was opened.
                YxManagement.getInstance().autoConnectSpp(mContext);
                dismiss();
            }
        });
    }

    /**
     * Returns this, so the callback can be attached in a chained call right after construction.
     */
    public ConnectAudioDialog setSubmit(Submit submit) {
        this.submit = submit;
        return this;
    }
}
