// Stand-in for the TitleBar library (com.hjq.bar): a title bar with a left, a centre and a right
// text view, filled from the layout attributes, that reports clicks to its OnTitleBarListener.
package com.hjq.bar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.zennelia.base.R;

public class TitleBar extends FrameLayout implements View.OnClickListener {

    private final TextView leftView;
    private final TextView titleView;
    private final TextView rightView;
    private OnTitleBarListener listener;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        setMinimumHeight(pad * 4);
        leftView = newChild(Gravity.START | Gravity.CENTER_VERTICAL, pad);
        titleView = newChild(Gravity.CENTER, pad);
        rightView = newChild(Gravity.END | Gravity.CENTER_VERTICAL, pad);
        titleView.setTextColor(Color.BLACK);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleBar, defStyleAttr, 0);
        try {
            setTitle(a.getText(R.styleable.TitleBar_title));
            if (a.hasValue(R.styleable.TitleBar_titleColor)) {
                titleView.setTextColor(a.getColor(R.styleable.TitleBar_titleColor, Color.BLACK));
            }
            if (a.hasValue(R.styleable.TitleBar_titleSize)) {
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimension(R.styleable.TitleBar_titleSize, 0));
            }
            // Like the library's back arrow, the left side says "返回" unless the layout sets its title or takes its icon away.
            Drawable leftIcon = a.getDrawable(R.styleable.TitleBar_leftIcon);
            boolean noBack = a.hasValueOrEmpty(R.styleable.TitleBar_leftIcon) && leftIcon == null;
            boolean leftSet = a.hasValueOrEmpty(R.styleable.TitleBar_leftTitle) || noBack;
            setSide(leftView, leftSet ? a.getText(R.styleable.TitleBar_leftTitle) : "返回", leftIcon, true);
            if (a.hasValue(R.styleable.TitleBar_leftTitleColor)) {
                leftView.setTextColor(a.getColor(R.styleable.TitleBar_leftTitleColor, Color.BLACK));
            }
            setSide(rightView, a.getText(R.styleable.TitleBar_rightTitle), a.getDrawable(R.styleable.TitleBar_rightIcon), false);
            if (a.hasValue(R.styleable.TitleBar_rightTitleColor)) {
                rightView.setTextColor(a.getColor(R.styleable.TitleBar_rightTitleColor, Color.BLACK));
            }
        } finally {
            a.recycle();
        }
        leftView.setOnClickListener(this);
        titleView.setOnClickListener(this);
        rightView.setOnClickListener(this);
    }

    private TextView newChild(int gravity, int pad) {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        view.setPadding(pad, 0, pad, 0);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, gravity));
        return view;
    }

    private static void setSide(TextView view, CharSequence text, Drawable icon, boolean left) {
        view.setText(text);
        if (left) {
            view.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
        } else {
            view.setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null);
        }
        view.setVisibility(TextUtils.isEmpty(text) && icon == null ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        if (listener == null) {
            return;
        }
        if (v == leftView) {
            listener.onLeftClick(this);
        } else if (v == titleView) {
            listener.onTitleClick(this);
        } else if (v == rightView) {
            listener.onRightClick(this);
        }
    }

    public void setOnTitleBarListener(OnTitleBarListener listener) {
        this.listener = listener;
    }

    public OnTitleBarListener getOnTitleBarListener() {
        return listener;
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public CharSequence getTitle() {
        return titleView.getText();
    }
}
