/*
 * Shows the camera tips layout as a full-screen popup with two ways to leave it. The close view
 * only vibrates and dismisses. The acknowledge button first calls the optional Submit callback
 * with 0 and bleName, then vibrates and dismisses.
 */
package com.tellerex.skyworthsound.ui2.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zennelia.base.common.MyVibrator;

import com.lxj.xpopup.core.FullScreenDialog;
import com.tellerex.skyworthsound.R;

public class CameraDialog extends FullScreenDialog {
    public String bleName = "";
    public Context mContext;
    public ImageView iv_close;
    public TextView tv_name;
    public TextView tv_submit;
    private int type = -1;
    private String msg = "";
    public View v_close;
    /**
     * Public field the caller assigns directly. When it is null, the acknowledge button only
     * vibrates and dismisses.
     */
    public Submit submit;

    public interface Submit {
        void onSubmit(int id_2, String bleName);
    }

    public CameraDialog(Context context) {
        super(context);
        this.mContext = context;
        setContentView(R.layout.camera_tips_popup);
        init();
        setListener();
    }

    /**
     * Looks up views in the layout set just before in the constructor; tv_submit is bound to the
     * tv_know view.
     */
    public void init() {
        v_close = findViewById(R.id.v_close);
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
                if (submit != null) {
                    // bleName is never assigned in this class, so the callback receives an empty
                    // string unless the caller sets the field.
                    submit.onSubmit(0, bleName);
                }
                MyVibrator.vibrate();
                dismiss();
            }
        });
    }
}
