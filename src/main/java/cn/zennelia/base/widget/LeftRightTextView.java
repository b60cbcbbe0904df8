/*
 * Builds a single row holding a title TextView on the start side, a content TextView and an
 * optional arrow ImageView, all inflated from widget_left_right_text_view into this LinearLayout.
 * Both constructors run init, which inflates the layout, looks up the child views, then reads the
 * LeftRightTextView styleable attributes and passes each value through the public setters, so XML
 * and code configure the same state. Dimension attributes use -1 to mean unset, and the setters
 * that take them leave the layout untouched on -1.
 */
package cn.zennelia.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zennelia.base.R;

/**
 * 左右text TextView
 */
public class LeftRightTextView extends LinearLayout {
    private TextView tvTitle;
    private TextView tvContent;
    private LinearLayout ll_container;
    private ImageView ivArrow;//右侧箭头
    /**
     * Spacer views switched by the content-in-end and show-arrow attributes; their visibility is
     * the only thing this class changes on them.
     */
    private View weight4Content;
    private View weight4Arrow;
    private boolean mActiveEnable = true;
    public LeftRightTextView(Context context) {
        super(context);
        init(context, null);
    }
    public LeftRightTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }
    private void init(Context context, AttributeSet attrs) {
        // Inflation must come first, because every findViewById below and every setter called
        // later works on the children it attaches to this view.
        LayoutInflater.from(context).inflate(R.layout.widget_left_right_text_view,this,true);
        ll_container = findViewById(R.id.ll_container);
        tvTitle = findViewById(R.id.tv_title);
        tvContent = findViewById(R.id.tv_content);
        ivArrow = findViewById(R.id.ivArrow);
        weight4Content = findViewById(R.id.v_line_4_content);
        weight4Arrow = findViewById(R.id.v_line_4_arrow);

        // attrs is null from the one-argument constructor, and each getter then returns its own
        // default, so an unstyled instance gets a black dp_16 title, #666666 sp_14 content and one
        // content line.
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.LeftRightTextView);
        Drawable background = attributes.getDrawable(R.styleable.LeftRightTextView_lrtv_background);
        if (background != null) {
            ll_container.setBackground(background);
        }
        // -1 is returned when the attribute is absent, and setPaddingStart, setPaddingEnd and
        // setLayoutHeight skip that value so the layout's own values stay.
        int paddingStart = attributes.getDimensionPixelSize(R.styleable.LeftRightTextView_lrtv_paddingStart, -1);
        setPaddingStart(paddingStart);
        int paddingEnd = attributes.getDimensionPixelSize(R.styleable.LeftRightTextView_lrtv_paddingEnd, -1);
        setPaddingEnd(paddingEnd);
        int lrtv_layoutHeight = attributes.getDimensionPixelSize(R.styleable.LeftRightTextView_lrtv_layoutHeight, -1);
        setLayoutHeight(lrtv_layoutHeight);
        int layoutGravity = attributes.getInt(R.styleable.LeftRightTextView_lrtv_layoutGravity, Gravity.START | Gravity.CENTER_VERTICAL);
        setLayoutGravity(layoutGravity);

        setTitle(attributes.getString(R.styleable.LeftRightTextView_lrtv_title));
        // getDimension already yields pixels, which is why setTitleTextSize applies the size with
        // COMPLEX_UNIT_PX; treating it as sp would scale it a second time.
        setTitleTextSize(attributes.getDimension(R.styleable.LeftRightTextView_lrtv_titleSize, getResources().getDimension(R.dimen.dp_16)));
        int titleWidth = attributes.getDimensionPixelSize(R.styleable.LeftRightTextView_lrtv_titleWith, -1);
        setTitleWidth(titleWidth);
        setTitleColor(attributes.getColor(R.styleable.LeftRightTextView_lrtv_titleColor, Color.parseColor("#000000")));
        int titleGravity = attributes.getInt(R.styleable.LeftRightTextView_lrtv_titleGravity, Gravity.START | Gravity.CENTER_VERTICAL);
        tvTitle.setGravity(titleGravity);
        boolean title_bold = attributes.getBoolean(R.styleable.LeftRightTextView_lrtv_title_bold, false);
        // Fake bold is only ever switched on here, never off, so nothing in this class clears it
        // later.
        if(title_bold) tvTitle.getPaint().setFakeBoldText(true);


        setContent(attributes.getString(R.styleable.LeftRightTextView_lrtv_content));
        boolean content_in_end = attributes.getBoolean(R.styleable.LeftRightTextView_lrtv_content_in_end, false);
        // The v_line_4_content spacer is shown only when lrtv_content_in_end is true and removed
        // from layout (GONE) otherwise.
        weight4Content.setVisibility(content_in_end ? VISIBLE : GONE);
        setContentColor(attributes.getColor(R.styleable.LeftRightTextView_lrtv_contentColor, Color.parseColor("#666666")));
        setContentSize(attributes.getDimension(R.styleable.LeftRightTextView_lrtv_contentSize, getResources().getDimension(R.dimen.sp_14)));
        int contentGravity = attributes.getInt(R.styleable.LeftRightTextView_lrtv_contentGravity, Gravity.END | Gravity.CENTER_VERTICAL);
        tvContent.setGravity(contentGravity);
        boolean content_bold = attributes.getBoolean(R.styleable.LeftRightTextView_lrtv_content_bold, false);
        if(content_bold) tvContent.getPaint().setFakeBoldText(true);
        boolean content_italic = attributes.getBoolean(R.styleable.LeftRightTextView_lrtv_content_italic, false);
        // Italic replaces the content typeface with the default italic one rather than deriving
        // from the current typeface.
        if(content_italic) tvContent.setTypeface(Typeface.defaultFromStyle(Typeface.ITALIC));


        boolean showArrow = attributes.getBoolean(R.styleable.LeftRightTextView_lrtv_showArrow, false);
        weight4Arrow.setVisibility(showArrow ? VISIBLE : GONE);
        ivArrow.setVisibility(showArrow ? VISIBLE : GONE);

        // Content is limited to one line when lrtv_content_maxLines is not set.
        int max_lines = attributes.getInt(R.styleable.LeftRightTextView_lrtv_content_maxLines, 1);
        setMaxLines(max_lines);
        // The TypedArray must be recycled once every attribute has been read; no attribute getter
        // may run after this.
        attributes.recycle();
    }

    public void setTitle(CharSequence title) {
        tvTitle.setText(title);
    }

    public TextView getTitleTextView(){
        return tvTitle;
    }

    public void setTitleTextSize(float titleTextSize) {
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
    }

    public void setTitleWidth(int titleWidth) {
        if(titleWidth != -1){
            // Writes into the title's existing layout params in place; -1 keeps the width from the
            // layout file.
            tvTitle.getLayoutParams().width = titleWidth;
        }
    }

    public void setTitleColor(int titleColor) {
        tvTitle.setTextColor(titleColor);
    }

    public void setContent(CharSequence content) {
        tvContent.setText(content);
    }

    public void setContentSize(float contentSize) {
        tvContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentSize);
    }

    public void setContentColor(int contentColor) {
        tvContent.setTextColor(contentColor);
    }

    public TextView getContentView(){
        return tvContent;
    }

    public void setLayoutHeight(int layoutHeight) {
        if(layoutHeight != -1){
            ll_container.getLayoutParams().height = layoutHeight;
        }
    }

    public void setMaxLines(int maxLines) {
        tvContent.setMaxLines(maxLines);
    }

    public void setPaddingStart(int paddingStart) {
        if(paddingStart != -1){
            // Only the start/left padding changes; the other three sides are read back from the
            // container and passed through unchanged.
            ll_container.setPadding(paddingStart, ll_container.getPaddingTop(), ll_container.getPaddingEnd(), ll_container.getPaddingBottom());
        }
    }

    public void setLayoutGravity(int gravity) {
        // Gravity positions the container's children, defaulting in init to START |
        // CENTER_VERTICAL.
        ll_container.setGravity(gravity);
    }

    public void setPaddingEnd(int paddingEnd) {
        if(paddingEnd != -1){
            ll_container.setPadding(ll_container.getPaddingStart(), ll_container.getPaddingTop(), paddingEnd, ll_container.getPaddingBottom());
        }
    }
}
