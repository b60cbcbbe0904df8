/*
 * Form-row widget that inflates widget_choose_view into itself and arranges an optional start
 * icon, a title, an editable content field, a right-hand text, a right icon and a bottom line. The
 * constructor reads the ChooseView XML attributes and applies them through the same setters
 * callers use. It finishes with updateMode, which sets the final visibility of title, content and
 * right text and so overrides visibility chosen by earlier steps. Right text is anchored beside
 * the right icon or the parent end, depending on the icon's visibility, and the content area
 * beside the right text. Those layout rules therefore depend on the order of these calls.
 */
package cn.zennelia.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import cn.zennelia.base.R;

public class ChooseView extends RelativeLayout {
    private RelativeLayout container;
    private TextView tvTitle;
    private LinearLayout llContent;
    private ClickableEditText etContent;
    private TextView tvRight;
    private ImageView ivRightIcon;
    private ImageView ivStart;
    private View vLine;

    /**
     * 模式常量
     */
    public final static int MODE_TITLE = 0;
    /**
     * cv_mode holds one of these six values, and each decides which of title, content and right
     * text updateMode shows; for example, MODE_CONTENT_RIGHT (4) hides only the title.
     */
    public final static int MODE_CONTENT = 1;
    public final static int MODE_TITLE_CONTENT = 2;
    public final static int MODE_TITLE_RIGHT = 3;
    public final static int MODE_CONTENT_RIGHT = 4;
    public final static int MODE_TITLE_CONTENT_RIGHT = 5;

    /**
     * With no AttributeSet, init applies the fallback value written for each attribute, such as
     * MODE_TITLE for the mode.
     */
    public ChooseView(Context context) {
        super(context);
        init(context, null);
    }

    public ChooseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Inflating with attachToRoot true adds the layout's views as children of this view, which
        // the findViewById lookups below require.
        LayoutInflater.from(context).inflate(R.layout.widget_choose_view, this, true);
        container = (RelativeLayout) findViewById(R.id.container);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        llContent = (LinearLayout) findViewById(R.id.ll_content);
        etContent = (ClickableEditText) findViewById(R.id.tvContent);
        tvRight = (TextView) findViewById(R.id.tvRight);
        ivRightIcon = (ImageView) findViewById(R.id.ivArrow);
        ivStart = (ImageView) findViewById(R.id.iv_start);
        vLine = findViewById(R.id.v_line);

        // The TypedArray is recycled only at the end of init, after every attribute has been read.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ChooseView);
        boolean isTitleBold = typedArray.getBoolean(R.styleable.ChooseView_cv_titleBold, false);
        boolean isRightTextBold = typedArray.getBoolean(R.styleable.ChooseView_cv_rightTextBold, false);
        tvTitle.getPaint().setFakeBoldText(isTitleBold);
        tvRight.getPaint().setFakeBoldText(isRightTextBold);

        // setTitle hides an empty title, but updateMode at the end resets visibility. So in
        // MODE_TITLE a missing cv_title still shows the title view, empty apart from any hint.
        setTitle(typedArray.getString(R.styleable.ChooseView_cv_title));
        setTitleHint(typedArray.getString(R.styleable.ChooseView_cv_title_hint));
        setTitleHintColor(typedArray.getColor(R.styleable.ChooseView_cv_title_hint_color, Color.parseColor("#82878C")));

        setTitleColor(typedArray.getColor(R.styleable.ChooseView_cv_titleColor, Color.parseColor("#666666")));
        setTitleTextSize(typedArray.getDimension(R.styleable.ChooseView_cv_titleSize, getResources().getDimension(R.dimen.sp_14)));
        // The content field is disabled unless cv_content_editmode is true.
        etContent.setEnabled(typedArray.getBoolean(R.styleable.ChooseView_cv_content_editmode, false));
        // 需要显示内容视图的时候显示EditText
        if (!typedArray.getBoolean(R.styleable.ChooseView_cv_content_show_view, false)) {
            // When cv_content_show_view is false, none of the content attributes below are read,
            // even if the mode later makes the field visible.
            etContent.setVisibility(GONE);
        } else {
            etContent.setVisibility(VISIBLE);

            setContent(typedArray.getString(R.styleable.ChooseView_cv_content));
            setContentInputType(typedArray.getInt(R.styleable.ChooseView_cv_content_inputType, InputType.TYPE_CLASS_TEXT));
            setContentImeOptions(typedArray.getInt(R.styleable.ChooseView_cv_content_imeOptions, EditorInfo.IME_ACTION_DONE));
            // Defaults to a 200-character limit; setContentMaxLength ignores negative values.
            setContentMaxLength(typedArray.getInt(R.styleable.ChooseView_cv_content_max_length, 200));
            setContentHint(typedArray.getString(R.styleable.ChooseView_cv_content_hint));
            setContentColor(typedArray.getColor(R.styleable.ChooseView_cv_contentColor, Color.parseColor("#333333")));
            setContentHintColor(typedArray.getColor(R.styleable.ChooseView_cv_content_hint_color, Color.parseColor("#82878C")));
            setContentTextSize(typedArray.getDimension(R.styleable.ChooseView_cv_titleSize, getResources().getDimension(R.dimen.sp_14)));
            // 初始化ContentLayoutParams（在EditView显示时使用）
            initContentLayoutParams();
            //设置Padding
            int startPadding = typedArray.getDimensionPixelSize(R.styleable.ChooseView_cv_contentPaddingStart, 0);
            int rightPadding = typedArray.getDimensionPixelSize(R.styleable.ChooseView_cv_contentPaddingEnd, 0);
            initContentPadding(startPadding, rightPadding);
        }

        // The icon is shown by default; showRightIcon also re-anchors the right text against the
        // icon's new visibility.
        showRightIcon(typedArray.getBoolean(R.styleable.ChooseView_cv_show_right_icon, true));
        setRightIconSize(
                typedArray.getDimensionPixelSize(R.styleable.ChooseView_cv_right_icon_size, getResources().getDimensionPixelSize(R.dimen.dp_18))
        );
        initRightTextView();
        setRightText(typedArray.getString(R.styleable.ChooseView_cv_rightText));
        setRightTextHint(typedArray.getString(R.styleable.ChooseView_cv_rightText_hint));
        setRightTextColor(typedArray.getColor(R.styleable.ChooseView_cv_rightTextColor, Color.parseColor("#999999")));
        setRightTextHintColor(typedArray.getColor(R.styleable.ChooseView_cv_rightText_hint_color, Color.parseColor("#999999")));
        setRightTextSize(typedArray.getDimension(R.styleable.ChooseView_cv_rightTextSize, getResources().getDimension(R.dimen.sp_12)));
        // WRAP_CONTENT is passed through unchanged as the width when no attribute is set.
        setRightTextWidth(typedArray.getDimensionPixelSize(R.styleable.ChooseView_cv_rightTextWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        setRightTextMarginEnd(typedArray.getDimensionPixelSize(R.styleable.ChooseView_cv_rightTextMarginEnd, 0));
        // -1 marks a missing attribute; setRightIcon then keeps the inflated layout's image.
        setRightIcon(typedArray.getResourceId(R.styleable.ChooseView_cv_right_icon, -1));
        // 底部线是否显示
        vLine.setVisibility(typedArray.getBoolean(R.styleable.ChooseView_cv_show_bottomLine, true) ? VISIBLE : GONE);
        // 左侧图标
        Drawable icon_start = typedArray.getDrawable(R.styleable.ChooseView_cv_icon_start);
        // The start icon is shown only when cv_icon_start is given, and only then are its width
        // and height applied, each defaulting to dp_14.
        if (icon_start != null) {
            ivStart.setImageDrawable(icon_start);
            ivStart.setVisibility(VISIBLE);
            setLeftIconWidth(typedArray.getDimensionPixelSize(R.styleable.ChooseView_cv_left_icon_width, getResources().getDimensionPixelSize(R.dimen.dp_14)));
            setLeftIconHeight(typedArray.getDimensionPixelSize(R.styleable.ChooseView_cv_left_icon_height, getResources().getDimensionPixelSize(R.dimen.dp_14)));
        } else {
            ivStart.setVisibility(GONE);
        }


        // 背景
        setBackground(typedArray.getResourceId(R.styleable.ChooseView_cv_background, -1));
        // 高度
        setContainerHeight(typedArray.getDimensionPixelSize(R.styleable.ChooseView_cv_height, getResources().getDimensionPixelSize(R.dimen.dp_48)));

        // These paddings go on the inner container, not on this view, and each defaults to 0.
        int paddingStart = typedArray.getDimensionPixelSize(R.styleable.ChooseView_cv_paddingStart, 0);
        int paddingEnd = typedArray.getDimensionPixelSize(R.styleable.ChooseView_cv_paddingEnd, 0);
        int paddingTop = typedArray.getDimensionPixelSize(R.styleable.ChooseView_cv_paddingTop, 0);
        int paddingBottom = typedArray.getDimensionPixelSize(R.styleable.ChooseView_cv_paddingBottom, 0);
        setContainerPadding(paddingStart, paddingTop, paddingEnd, paddingBottom);

        // Runs last so that the mode decides the final visibility of title, content and right
        // text; without cv_mode, only the title among those three stays visible.
        updateMode(typedArray.getInt(R.styleable.ChooseView_cv_mode, MODE_TITLE));

        typedArray.recycle();
    }

    /**
     * 通过类型改变组件模式
     */
    private void updateMode(int type) {
        // Values outside 0 to 5 match no case and leave visibility as earlier steps set it; icons,
        // the bottom line and llContent are never changed here.
        switch (type) {
            case MODE_TITLE:
                tvTitle.setVisibility(VISIBLE);
                etContent.setVisibility(GONE);
                tvRight.setVisibility(GONE);
                break;
            case MODE_CONTENT:
                tvTitle.setVisibility(GONE);
                etContent.setVisibility(VISIBLE);
                tvRight.setVisibility(GONE);
                break;
            case MODE_TITLE_CONTENT:
                tvTitle.setVisibility(VISIBLE);
                etContent.setVisibility(VISIBLE);
                tvRight.setVisibility(GONE);
                break;
            case MODE_TITLE_RIGHT:
                tvTitle.setVisibility(VISIBLE);
                etContent.setVisibility(GONE);
                tvRight.setVisibility(VISIBLE);
                break;
            case MODE_CONTENT_RIGHT:
                tvTitle.setVisibility(GONE);
                etContent.setVisibility(VISIBLE);
                tvRight.setVisibility(VISIBLE);
                break;
            case MODE_TITLE_CONTENT_RIGHT:
                tvTitle.setVisibility(VISIBLE);
                etContent.setVisibility(VISIBLE);
                tvRight.setVisibility(VISIBLE);
                break;
        }
    }

    /**
     * 初始化右侧TextView的布局样式
     */
    private void initRightTextView() {
        // 设置位置在ImageView的左边
        RelativeLayout.LayoutParams tvRightLayoutParams = (RelativeLayout.LayoutParams) tvRight.getLayoutParams();
        // 当ImageView显示的时候，设置TextView在ImageView的左边
        if (ivRightIcon.getVisibility() == VISIBLE) {
            // addRule never clears the other rule, so each call removes it before adding the rule
            // for the current icon visibility.
            tvRightLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
            tvRightLayoutParams.addRule(RelativeLayout.LEFT_OF, ivRightIcon.getId());
        } else {
            // 当ImageView隐藏的时候则对齐父布局末端
            tvRightLayoutParams.removeRule(RelativeLayout.LEFT_OF);
            tvRightLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        }
    }

    /**
     * Adds START_OF only when the right text is visible at call time, and never removes it. In
     * init this runs before updateMode, so it sees the inflated visibility rather than the final
     * mode.
     */
    private void initContentLayoutParams() {
        // 设置位置在TextView的左边
        RelativeLayout.LayoutParams llContentLayoutParams = (RelativeLayout.LayoutParams) llContent.getLayoutParams();
        // 当TextView显示的时候，设置内容区域在TextView的左边
        if (tvRight.getVisibility() == VISIBLE) {
            llContentLayoutParams.addRule(RelativeLayout.START_OF, tvRight.getId());
        }
    }

    /**
     * 初始化ContentPadding
     */
    private void initContentPadding(int startPadding, int rightPadding) {
        // Top and bottom padding are forced to 0, replacing any vertical padding from the layout.
        etContent.setPadding(startPadding, 0, rightPadding, 0);
    }

    /**
     * 设置RightIcon 右侧图标
     */
    public void setRightIcon(@DrawableRes int resId) {
        // -1 is the no-resource value used by init; in that case the current image is kept.
        if (resId != -1) {
            ivRightIcon.setImageResource(resId);
        }
    }

    public void showRightIcon(boolean isShow) {
        ivRightIcon.setVisibility(isShow ? VISIBLE : GONE);
        initRightTextView();
    }

    /**
     * Edits the existing LayoutParams in place without requesting a layout, so the size shows on
     * the next layout pass; the left-icon, right-text-width and container-height setters work the
     * same way.
     */
    public void setRightIconSize(int dims) {
        ivRightIcon.getLayoutParams().width = dims;
        ivRightIcon.getLayoutParams().height = dims;
    }

    public void setLeftIconWidth(int width) {
        ivStart.getLayoutParams().width = width;
    }

    public void setLeftIconHeight(int height) {
        ivStart.getLayoutParams().height = height;
    }

    /**
     * 获取右侧图标
     */
    public ImageView getRightIcon() {
        return ivRightIcon;
    }

    /**
     * Private overload taking a resource id; it styles the inner container rather than this view
     * and ignores -1.
     */
    private void setBackground(@DrawableRes int background) {
        if (background != -1) {
            container.setBackgroundResource(background);
        }
    }

    public void setContainerHeight(int height) {
        container.getLayoutParams().height = height;
    }

    private void setContainerPadding(int paddingStart, int paddingTop, int paddingEnd, int paddingBottom) {
        container.setPadding(paddingStart, paddingTop, paddingEnd, paddingBottom);
    }

    /**
     * 设置标题文本
     */
    public void setTitle(CharSequence title) {
        // A null or empty title hides the view; a later updateMode call can show it again.
        if (title == null || title.length() == 0) {
            tvTitle.setVisibility(GONE);
        } else {
            tvTitle.setVisibility(VISIBLE);
            tvTitle.setText(title);
        }
    }

    /**
     * 设置标题hint文本
     */
    public void setTitleHint(CharSequence hint) {
        tvTitle.setHint(hint);
    }

    /**
     * 设置标题hint文本颜色
     */
    public void setTitleHintColor(int hintColor) {
        tvTitle.setHintTextColor(hintColor);
    }

    /**
     * 设置标题文本颜色
     */
    public void setTitleColor(int color) {
        tvTitle.setTextColor(color);
    }

    /**
     * 设置标题文本大小
     */
    public void setTitleTextSize(float size) {
        // Sizes are in pixels because init passes getDimension results, which are already
        // converted; for example, 14sp at a scaled density of 3 arrives as 42 and is used as-is.
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    /**
     * 设置 content 文本
     */
    public void setContent(CharSequence content) {
        etContent.setText(content);
    }

    /**
     * 设置 content 输入的类型
     */
    public void setContentInputType(int inputType) {
        etContent.setInputType(inputType);
    }

    /**
     * 设置 content 输入键盘回车键类型
     */
    public void setContentImeOptions(int imeOptions) {
        etContent.setImeOptions(imeOptions);
    }

    /**
     * 设置 content 输入的最大长度
     */
    public void setContentMaxLength(int maxLength) {
        // Negative values leave the filters untouched. Otherwise the whole filter list is replaced
        // by one length filter, so 0 blocks all input and any earlier filters are dropped.
        if (maxLength >= 0) {
            etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
    }

    /**
     * 设置 content hint 文本
     */
    public void setContentHint(CharSequence hint) {
        etContent.setHint(hint);
    }

    /**
     * 设置 content hint 文本颜色
     */
    public void setContentHintColor(int color) {
        etContent.setHintTextColor(color);
    }

    /**
     * 获取Content 值的内容（去除了空格）
     */
    public String getContent() {
        // Only ASCII spaces are removed, anywhere in the text: " 138 0013 " becomes "1380013",
        // while tabs and other whitespace remain.
        return etContent.getText().toString().replace(" ", "");
    }

    /**
     * 获取 EditText 的实例
     */
    public EditText getContentView() {
        return etContent;
    }

    /**
     * 设置 Content 文本颜色
     */
    public void setContentColor(int color) {
        etContent.setTextColor(color);
    }

    /**
     * 设置 Content 文本大小
     */
    public void setContentTextSize(float size) {
        etContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    /**
     * 设置 RightText 文本
     */
    public void setRightText(CharSequence content) {
        // Null is ignored and keeps the current text, so clearing needs an empty string.
        if (content != null) {
            tvRight.setText(content);
        }
    }

    /**
     * 设置 RightText hint 文本
     */
    public void setRightTextHint(CharSequence hint) {
        tvRight.setHint(hint);
    }

    private void setRightTextWidth(int width) {
        tvRight.getLayoutParams().width = width;
    }

    /**
     * Uses the relative end margin, so the gap sits on the left side in right-to-left layouts.
     */
    private void setRightTextMarginEnd(int end) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvRight.getLayoutParams();
        layoutParams.setMarginEnd(end);
    }

    /**
     * 获取RightText实例对象
     */
    public TextView getRightTextView() {
        return tvRight;
    }

    /**
     * 获取 RightText 的文本内容
     */
    public String getRightContent() {
        // Returns the actual text, never the hint; when only a hint is showing, the result is
        // empty.
        return tvRight.getText().toString();
    }

    /**
     * 设置 RightText 文本颜色
     */
    public void setRightTextColor(int color) {
        tvRight.setTextColor(color);
    }

    /**
     * 设置 RightText hint 文本颜色
     */
    public void setRightTextHintColor(int color) {
        tvRight.setHintTextColor(color);
    }

    /**
     * 设置 RightText 文本大小
     */
    public void setRightTextSize(float size) {
        // Pixel units, matching setTitleTextSize.
        tvRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }
}
