/*
 * Shows a full-screen dialog whose instruction text about clearing a Bluetooth binding carries an
 * inline icon, and tapping that text opens the system Bluetooth settings and closes the dialog.
 * The constructor inflates the layout, then init looks up views and builds the styled text, then
 * setListener wires the close area and submit button. That order matters because setListener
 * dereferences views that init found. Both the close area and the submit button only vibrate and
 * dismiss, so the type, msg and submit fields are never read here.
 */
package com.tellerex.skyworthsound.ui2.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zennelia.base.common.MyVibrator;

import com.lxj.xpopup.core.FullScreenDialog;
import com.tellerex.skyworthsound.R;
import com.tellerex.skyworthsound.yuanxiang.YxBLEUtils;

public class DisconnectDialog extends FullScreenDialog {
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


    public DisconnectDialog(Context context) {
        super(context);
        mContext = context;
        id_2 = -1;
        // The layout must be set before init runs, because findViewById only searches inflated
        // content; if the two were swapped, every lookup would return null and setListener would
        // crash.
        setContentView(R.layout.disconnect_dialog);

        init();
        setListener();
    }


    public void init() {
        v_close = findViewById(R.id.v_close);
        rl_context = findViewById(R.id.rl_context);
        et_msg = findViewById(R.id.et_msg);
        tv_submit = findViewById(R.id.tv_submit);
        tv_unbind = findViewById(R.id.tv_unbind);

        String msg1 = mContext.getString(R.string.unable_bluetooth_clear_msg1);
        SpannableString spannableString = new SpannableString(msg1);
        Drawable db = mContext.getResources().getDrawable(R.mipmap.icon_unbind_setting, null);
        // ImageSpan draws the drawable within its bounds, so without these intrinsic-size bounds
        // the icon would take no space and stay invisible.
        db.setBounds(0, 0, db.getIntrinsicWidth(), db.getIntrinsicHeight());
        ImageSpan imageSpan = new ImageSpan(db, DynamicDrawableSpan.ALIGN_BOTTOM);
        // The icon replaces the single character at index 10 of the localized string (start 10
        // inclusive, end 11 exclusive). Every translation of that string therefore needs at least
        // 11 characters, or setSpan throws IndexOutOfBoundsException.
        spannableString.setSpan(
                imageSpan,
                10,
                11,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_unbind.setText(spannableString);

        tv_unbind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                YxBLEUtils.INSTANCE.goSystemBleSetting(mContext);
                MyVibrator.vibrate();
                dismiss();
            }
        });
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
     * Uses the window token of et_msg, so it only works after init has found that view; flags 0
     * means the keyboard is hidden regardless of how it was shown.
     */
    public void hideSoftInputFromWindow() {
        InputMethodManager im = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        im.hideSoftInputFromWindow(et_msg.getWindowToken(), 0);
    }


    public interface Submit {
        void onSubmit(int id, String msg);
    }
}
