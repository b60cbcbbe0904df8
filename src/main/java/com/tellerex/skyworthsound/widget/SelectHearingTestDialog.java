/*
 * Bottom-anchored dialog that lets the user pick one of three hearing-test options and reports the
 * choice through ListSelectDialogCallBack when OK is pressed. Tapping an option stores its index
 * in currentItem and recolours the three labels so only the chosen one is highlighted. Cancel
 * closes the dialog without calling back.
 */
package com.tellerex.skyworthsound.widget;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tellerex.skyworthsound.R;

public class SelectHearingTestDialog extends BaseDialogFragment {
    private View view;
    private TextView cancelBtn, okBtn, tv_ear, l_ear, r_ear;
    private ListSelectDialogCallBack callBack;
    /**
     * Index of the chosen option: 0 for tv_ear, 1 for l_ear, 2 for r_ear. It starts at the
     * constructor value, so pressing OK without any tap returns that value unchanged.
     */
    private int currentItem;

    public SelectHearingTestDialog() {
    }

    public SelectHearingTestDialog(int selectHearingTestType, ListSelectDialogCallBack listSelectDialogCallBack) {
        currentItem = selectHearingTestType;
        callBack = listSelectDialogCallBack;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Gravity.BOTTOM is passed to BaseDialogFragment's setThemeAction before the layout is
        // inflated.
        setThemeAction(Gravity.BOTTOM);
        view = inflater.inflate(R.layout.select_hearingtest_type_popup, null);
        cancelBtn = view.findViewById(R.id.tv_cancel);
        okBtn = view.findViewById(R.id.tv_ok);
        tv_ear = view.findViewById(R.id.tv_ear);
        l_ear = view.findViewById(R.id.l_ear);
        r_ear = view.findViewById(R.id.r_ear);
        // The highlight is not set from the initial currentItem, so the labels keep their layout
        // colours until the first tap.
        tv_ear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentItem = 0;
                tv_ear.setTextColor(getContext().getColor(R.color.color_007AFF));
                l_ear.setTextColor(getContext().getColor(R.color.panda));
                r_ear.setTextColor(getContext().getColor(R.color.panda));
            }
        });
        l_ear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentItem = 1;
                tv_ear.setTextColor(getContext().getColor(R.color.panda));
                l_ear.setTextColor(getContext().getColor(R.color.color_007AFF));
                r_ear.setTextColor(getContext().getColor(R.color.panda));
            }
        });
        r_ear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentItem = 2;
                tv_ear.setTextColor(getContext().getColor(R.color.panda));
                l_ear.setTextColor(getContext().getColor(R.color.panda));
                r_ear.setTextColor(getContext().getColor(R.color.color_007AFF));
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback may be null; the dialog still dismisses either way.
                if (callBack != null) {
                    callBack.onClickItem(currentItem);
                }
                dismiss();
            }
        });

        return view;
    }

    /**
     * Receives the selected index, 0 to 2, once, when OK is pressed.
     */
    public interface ListSelectDialogCallBack {
        public void onClickItem(int curItem);
    }
}
