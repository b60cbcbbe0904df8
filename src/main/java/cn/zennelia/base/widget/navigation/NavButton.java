/*
 * Tab-style button that inflates a layout holding an icon, a label, a count badge and a red dot,
 * reads label text, icon and icon size from XML attributes, and switches icon and label colour
 * between a checked and an unchecked state. initView must run before the other methods, since they
 * use the child views it looks up. refresh reads the shared mIsCheck flag and the two stored image
 * ids, so initialize and setChecked are the calls that apply a state to the views.
 */
package cn.zennelia.base.widget.navigation;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zennelia.base.R;

public class NavButton extends LinearLayout {
    private TextView mTabTv, mTvCount, mTvRedPoint;
    private ImageView mImage;
    private boolean mIsCheck = false;
    /**
     * -1 marks "no image": setImage hides the icon for it, so a state with no assigned drawable
     * shows no icon.
     */
    private int mUncheckImgRes = -1, mCheckedImgRes = -1;

    public NavButton(Context context) {
        super(context);
    }

    public NavButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    /**
     * Builds the views with no XML attributes, so each attribute falls back to its default, then
     * overrides the label with text.
     */
    public NavButton(Context context, String text) {
        super(context);
        initView(context, null);
        setTabText(text);
    }

    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.widget_navigation_button, this, true);
        mImage = (ImageView) findViewById(R.id.imageview);
        mTabTv = (TextView) findViewById(R.id.textview);
        mTvCount = (TextView) findViewById(R.id.tv_count);
        mTvRedPoint = (TextView) findViewById(R.id.tv_redPoint);
        // With attrs null, each lookup below returns its fallback: no text, resource 0, and 88
        // pixels per side.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.NavButton);
        mTabTv.setText(ta.getText(R.styleable.NavButton_nb_text));
        mImage.setImageResource(ta.getResourceId(R.styleable.NavButton_nb_src, 0));
        // getDimensionPixelSize yields pixels; 88 is used only when the attribute is absent.
        mImage.getLayoutParams().width = ta.getDimensionPixelSize(R.styleable
                .NavButton_nb_image_width, 88);
        mImage.getLayoutParams().height = ta.getDimensionPixelSize(R.styleable
                .NavButton_nb_image_height, 88);
        ta.recycle();
    }

    /**
     * Ignores the requested gravity and always centers the children.
     */
    @Override
    public void setGravity(int gravity) {
        super.setGravity(Gravity.CENTER);
    }

    /**
     * Stores the label and both state images, then refresh shows the one for the current state,
     * e.g. uncheckImgRes while unchecked.
     */
    public void initialize(String text, int uncheckImgRes, int checkedImgRes) {
        setTabText(text);
        this.mUncheckImgRes = uncheckImgRes;
        this.mCheckedImgRes = checkedImgRes;
        refresh();
    }

    /**
     * Checked uses a fixed hex label colour and the checked image; unchecked uses the
     * secondary_text colour resource and the unchecked image.
     */
    private void refresh() {
        if (mIsCheck) {
            mTabTv.setTextColor(Color.parseColor("#46505A"));
            setImage(mCheckedImgRes);
        } else {
            mTabTv.setTextColor(getResources().getColor(R.color.secondary_text));
            setImage(mUncheckImgRes);
        }
    }

    public void setTabText(String text) {
        if (mTabTv != null) {
            mTabTv.setText(text);
        }
    }

    /**
     * color is a colour resource id, not an ARGB value; it is resolved through the resources
     * before use.
     */
    public void setTextColor(int color) {
        if (mTabTv != null) {
            mTabTv.setTextColor(getResources().getColor(color));
        }
    }

    /**
     * A resId of -1 hides the icon with GONE, freeing its space; any other id is loaded and shown.
     */
    public void setImage(int resId) {
        if (resId != -1) {
            mImage.setImageResource(resId);
            mImage.setVisibility(VISIBLE);
        } else {
            mImage.setVisibility(GONE);
        }
    }

    public void setChecked(boolean isCheck) {
        mIsCheck = isCheck;
        refresh();
    }

    /**
     * Replaces the checked image and switches to the checked state in one call.
     */
    public void setChecked(int checkedImgRes) {
        this.mCheckedImgRes = checkedImgRes;
        setChecked(true);
    }

    /**
     * Zero or a negative count hides the badge; e.g. 5 shows the text "5".
     */
    public void setCount(int count) {
        if (count <= 0) {
            mTvCount.setVisibility(GONE);
        } else {
            mTvCount.setVisibility(VISIBLE);
            mTvCount.setText("" + count);
        }
    }

    /**
     * Hiding uses INVISIBLE, so the dot keeps its space in the layout, unlike the count badge,
     * which uses GONE.
     */
    public void setRedPoint(boolean isVisible) {
        if (isVisible) {
            mTvRedPoint.setVisibility(VISIBLE);
        } else {
            mTvRedPoint.setVisibility(INVISIBLE);
        }
    }

    public boolean isCheck() {
        return mIsCheck;
    }
}
