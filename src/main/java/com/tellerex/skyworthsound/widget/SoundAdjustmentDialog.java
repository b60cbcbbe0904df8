/*
 * Full-screen XPopup dialog for sound adjustment with a left/right ear toggle and two option
 * buttons whose actions the caller supplies. The constructor sets the content view, then looks up
 * the views, then attaches listeners. That order is required, because findViewById needs the
 * content and the listeners need the views. The ear toggle only updates isLeft and the highlighted
 * tab; callers read isLeft themselves.
 */
package com.tellerex.skyworthsound.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lxj.xpopup.core.FullScreenDialog;
import com.tellerex.skyworthsound.R;

public class SoundAdjustmentDialog extends FullScreenDialog {

    public Context mContext;
    public View v_close;
    public ImageView iv_close;
    public TextView tv_l, tv_r, tv_strong, tv_melodious;

    /**
     * Selected ear; true on open, so the left tab is highlighted first.
     */
    public boolean isLeft = true;

    public SoundAdjustmentDialog(Context context) {
        super(context);
        this.mContext = context;
        // Must come before init, otherwise the findViewById calls there would have no content to
        // search and would return null.
        setContentView(R.layout.soundadjustment_popup);
        init();
        setListener();
    }


    public void init() {
        v_close = findViewById(R.id.v_close);
        iv_close = findViewById(R.id.iv_close);
        tv_l = findViewById(R.id.tv_l);
        tv_r = findViewById(R.id.tv_r);
        tv_strong = findViewById(R.id.tv_strong);
        tv_melodious = findViewById(R.id.tv_melodious);

        refreshEarUI();
    }

    public void setListener() {
        v_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tv_l.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isLeft = true;
                refreshEarUI();
            }
        });
        tv_r.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isLeft = false;
                refreshEarUI();
            }
        });

        // At construction these listener fields are still null, so the two options have no action
        // until the setters below supply one.
        tv_strong.setOnClickListener(strongOnClickListener);
        tv_melodious.setOnClickListener(melodiousOnClickListener);
    }

    public View.OnClickListener melodiousOnClickListener;
    public View.OnClickListener strongOnClickListener;
    /**
     * Returns this so the setters can be chained after construction. The listener is stored in the
     * field and also set directly on the view, because setListener has already run by then.
     */
    public SoundAdjustmentDialog setMelodiousOnClickListener(View.OnClickListener melodiousOnClickListener) {
        this.melodiousOnClickListener = melodiousOnClickListener;
        tv_melodious.setOnClickListener(melodiousOnClickListener);
        return this;
    }
    public SoundAdjustmentDialog setStrongOnClickListener(View.OnClickListener strongOnClickListener) {
        this.strongOnClickListener = strongOnClickListener;
        tv_strong.setOnClickListener(strongOnClickListener);
        return this;
    }

    /**
     * Styles both tabs from isLeft. The selected tab gets its drawable
     * background and white text; the other gets a transparent background and panda text.
     */
    public void refreshEarUI() {
        if (isLeft) {
            tv_l.setBackgroundResource(R.drawable.left_btn_bg);
            tv_r.setBackgroundColor(Color.TRANSPARENT);
            tv_l.setTextColor(mContext.getColor(R.color.white));
            tv_r.setTextColor(mContext.getColor(R.color.panda));
        } else {
            tv_l.setBackgroundColor(Color.TRANSPARENT);
            tv_r.setBackgroundResource(R.drawable.right_btn_bg);
            tv_l.setTextColor(mContext.getColor(R.color.panda));
            tv_r.setTextColor(mContext.getColor(R.color.white));
        }
    }
}
