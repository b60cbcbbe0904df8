/*
 * Centered dialog fragment with a confirm and a cancel button whose result goes to the callback
 * passed to the constructor. onCreateView inflates the layout, applies the optional single-button
 * mode and custom button texts, and wires both buttons. Cancel reports false and confirm reports
 * true, and each then dismisses.
 */
package com.tellerex.skyworthsound.ui2.widget;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tellerex.skyworthsound.R;
import com.tellerex.skyworthsound.widget.BaseDialogFragment;
import com.tellerex.skyworthsound.yuanxiang.callback.ComBaseCallBack;

public class SignatureModifiedDialog extends BaseDialogFragment {

    private View view;
    private String title;
    private String okBtnText;
    private String cancelBtnText;
    private boolean isSingleButton;
    private boolean isCancel;
    //按钮点击结果的回调
    private ComBaseCallBack<Boolean> okBtnCallBack;
    private ComBaseCallBack<Boolean> cancelBtnCallBack;
    private TextView cancelBtn;
    private TextView okBtn;

    /**
     * The callback is stored as okBtnCallBack, which both button handlers call.
     */
    public SignatureModifiedDialog(ComBaseCallBack<Boolean> callBack) {
        okBtnCallBack = callBack;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setThemeAction(Gravity.CENTER);
        // With isCancel false, its initial value, setNotDismiss is called.
        if (!isCancel)
            setNotDismiss();
        view = inflater.inflate(R.layout.dialog_signature_modified, null);
        cancelBtn = view.findViewById(R.id.cancel_btn);
        okBtn = view.findViewById(R.id.ok_btn);

        if (isSingleButton) {
            cancelBtn.setVisibility(View.GONE);
        }
        // A null or empty text keeps the label defined in the layout.
        if (cancelBtnText != null && !cancelBtnText.equalsIgnoreCase("")) {
            cancelBtn.setText(cancelBtnText);
        }
        if (okBtnText != null && !okBtnText.equalsIgnoreCase("")) {
            okBtn.setText(okBtnText);
        }


        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel also reports through okBtnCallBack, passing false, so a single callback
                // tells the two buttons apart by the value.
                if (okBtnCallBack != null) {
                    okBtnCallBack.onResult(false);
                }
                dismiss();
            }
        });

        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 在确定按钮的点击事件中调用回调，并传递 true
                if (okBtnCallBack != null) {
                    okBtnCallBack.onResult(true);//表示用户点击了 "确定" 按钮
                }
                dismiss();
            }
        });

        return view;
    }
}
