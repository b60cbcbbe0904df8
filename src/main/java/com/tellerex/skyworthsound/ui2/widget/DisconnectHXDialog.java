/*
 * Shows a full-screen disconnect dialog that picks one of two layouts by the device type reported
 * by YxManagement, then wires a close area and a submit button that both only vibrate and dismiss.
 * As in the other dialogs, the constructor sets the layout first, then runs init to find views,
 * then setListener to attach handlers that rely on those views.
 */
package com.tellerex.skyworthsound.ui2.widget;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zennelia.base.common.MyVibrator;

import com.lxj.xpopup.core.FullScreenDialog;
import com.tellerex.skyworthsound.R;
import com.tellerex.skyworthsound.yuanxiang.YxManagement;

public class DisconnectHXDialog extends FullScreenDialog {
    public View v_close;
    public TextView tv_type1, tv_type2, tv_type3, tv_type4, tv_type5, tv_type6, tv_type7;
    public ImageView iv_close;
    public RelativeLayout rl_context;
    public EditText et_msg;
    public TextView tv_submit;
    public TextView tv_unbind;


    public Submit submit;
    public int id_2 = -1;
    private int type = -1;
    private String msg = "";

    public Context mContext;


    public DisconnectHXDialog(Context context) {
        super(context);
        mContext = context;
        id_2 = -1;
        // The layout is chosen once, at construction, so a device-type change later has no effect
        // on an open dialog; both layouts must define v_close and tv_submit or setListener throws
        // NullPointerException.
        if (YxManagement.getInstance().isGRSType()) setContentView(R.layout.disconnect_hx_dialog2);
        else setContentView(R.layout.disconnect_hx_dialog);

        init();
        setListener();
    }


    public void init() {
        v_close = findViewById(R.id.v_close);
        rl_context = findViewById(R.id.rl_context);
        et_msg = findViewById(R.id.et_msg);
        tv_submit = findViewById(R.id.tv_submit);
        tv_unbind = findViewById(R.id.tv_unbind);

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
            public void onClick(View view) {
                MyVibrator.vibrate();
                dismiss();
            }
        });
    }


    /**
     * Needs et_msg from init; if the chosen layout lacks an et_msg view, this call throws
     * NullPointerException.
     */
    public void hideSoftInputFromWindow() {
        InputMethodManager im = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        im.hideSoftInputFromWindow(et_msg.getWindowToken(), 0);
    }


    public interface Submit {
        void onSubmit(int id, String msg);
    }
}
