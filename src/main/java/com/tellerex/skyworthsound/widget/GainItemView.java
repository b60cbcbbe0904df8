/*
 * Wraps one vertical seek bar between a label above and a label below it, inflated from
 * view_gain_item. Changes reported by the seek bar are passed on to a listener set by the owner,
 * while the owner sets the bar position and both label texts through plain setters.
 */
package com.tellerex.skyworthsound.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tellerex.skyworthsound.R;

public class GainItemView extends LinearLayout {

    private VerticalSeekBar seekBar;
    private View view;
    private TextView topTv;
    private TextView bottomTv;

    /**
     * The seek bar's handler reads this field on every change, so a listener set after
     * construction still receives changes; while it is null, changes are dropped.
     */
    public void setListener(VerticalSeekBar.OnProgressChangedListener listener) {
        this.listener = listener;
    }

    private VerticalSeekBar.OnProgressChangedListener listener;

    public GainItemView(Context context) {
        this(context, null);
    }

    public GainItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        view = inflater.inflate(R.layout.view_gain_item, null);

        // 查找控件
        topTv = view.findViewById(R.id.view_test_set_item_bar_top_tv);
        bottomTv = view.findViewById(R.id.view_test_set_item_bar_bottom_tv);
        seekBar = view.findViewById(R.id.view_test_item_bar_seek_bar);

        seekBar.setOnProgressChangedListener((progress, fromUser) -> {
            if (listener != null) {
                listener.onProgressChange(progress, fromUser);
            }
        });

        // The content is inflated with a null root, so its width and height come from these
        // explicit parameters.
        addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }


    public void setProgress(int progress) {
        seekBar.setProgress(progress);
    }

    public void setTopTv(String text) {
        topTv.setText(text);
    }

    public void setBottomTv(String text) {
        bottomTv.setText(text);
    }
}
