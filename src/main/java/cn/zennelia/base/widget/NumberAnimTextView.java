/*
 * Animates a number in a TextView from a start value to an end value, wrapped in a prefix and a
 * postfix. setNumberString cancels any running animation, validates both strings with
 * checkNumString, and either shows the end string as text or calls start, which drives a
 * ValueAnimator over BigDecimal values through BigDecimalEvaluator. Each frame is formatted by
 * format, whose pattern depends on the isInt flag set during validation. setPrefixString,
 * setPostfixString, setDuration and setEnableAnim only store values, so they take effect at the
 * next setNumberString.
 */
package cn.zennelia.base.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.appcompat.widget.AppCompatTextView;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * 数字跳动动画实现
 */
public class NumberAnimTextView extends AppCompatTextView {

    private String mNumStart = "0";       //起始数字
    private String mNumEnd;         //最终数字
    private long mDuration = 1000;      //时间
    private String mPrefixString = "";    //前缀字符串
    private String mPostfixString = "";   //后缀字符串

    private ValueAnimator animator;

    private boolean isInt; //是否为整数
    private boolean mIsEnableAnim = true;

    public NumberAnimTextView(Context context) {
        super(context);
    }

    public NumberAnimTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NumberAnimTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 初始化
     */
    public void setNumberString(String numberEnd) {
        // Animates from "0" to the given end value.
        setNumberString("0", numberEnd);
    }

    /**
     * 初始化
     */
    public void setNumberString(final String numberStart, String numberEnd) {
        mNumStart = numberStart;
        mNumEnd = numberEnd;
        if (animator != null) {
            // Listeners are removed before cancel because cancelling fires onAnimationEnd, which
            // would otherwise overwrite the new text with the old end value.
            animator.removeAllListeners();
            animator.cancel();
        }
        if (!checkNumString(numberStart, numberEnd)) {
            // Strings that fail validation are shown as given with no animation, e.g. "abc", or an
            // integer start "5" with a decimal end "2.5".
            setText(mPrefixString + numberEnd + mPostfixString);
        } else {
            start();
        }
    }

    /**
     * 设置是否开启动画
     */
    public void setEnableAnim(boolean enableAnim) {
        this.mIsEnableAnim = enableAnim;
    }

    /**
     * 设置时间
     */
    public void setDuration(long duration) {
        mDuration = duration;
    }

    /**
     * 设置前缀字符串
     */
    public void setPrefixString(String prefixString) {
        mPrefixString = prefixString;
    }

    /**
     * 设置后缀字符串
     */
    public void setPostfixString(String postfixString) {
        mPostfixString = postfixString;
    }

    private boolean checkNumString(String numberStart, String numberEnd) {
        // isInt is stored for format; it is true only when both strings are plain integers with an
        // optional minus, e.g. "-12" and "300".
        isInt = numberEnd.matches("-?\\d+") && numberStart.matches("-?\\d+");//是否为整数;
        if (isInt) return true;
        // A start of "0" is allowed with a decimal end. The decimal regex needs a dot and a
        // nonzero digit, so "0" to "12.50" animates but "0" to "0.00" is shown as plain text.
        if ("0".equals(numberStart) && numberEnd.matches("-?[1-9]\\d*\\.\\d*|-?0\\.\\d*[1-9]\\d*")) {
            return true;
        }
        return numberEnd.matches("-?[1-9]\\d*\\.\\d*|-?0\\.\\d*[1-9]\\d*") && numberStart.matches("-?[1-9]\\d*\\.\\d*|-?0\\.\\d*[1-9]\\d*");//是否全为小数
    }

    private void start() {
        if(!mIsEnableAnim){
            // With animation off the end value still goes through format, so grouping and decimal
            // places match the animated frames.
            setText(mPrefixString + format(new BigDecimal(mNumEnd)) + mPostfixString);
            return;
        }
        animator = ValueAnimator.ofObject(new BigDecimalEvaluator(), new BigDecimal(mNumStart), new BigDecimal(mNumEnd));
        animator.setDuration(mDuration);
        animator.setInterpolator(new AccelerateDecelerateInterpolator()); //先加速 后减速
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // 获得改变的值
                BigDecimal fraction = (BigDecimal) animation.getAnimatedValue();
                setText(mPrefixString + format(fraction) + mPostfixString);
            }
        });
        // The end listener writes the raw end string rather than a formatted one, so "1234.5" ends
        // as "1234.5" although the frames before it read like "1,234.5".
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                //避免误差
                setText(mPrefixString + mNumEnd + mPostfixString);
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling also fires the end listener, so a detached view is left showing the final
        // value.
        if (animator != null) animator.cancel();
    }

    private String format(BigDecimal fraction) {
        StringBuilder formatBuilder = new StringBuilder();
        // Integers use "####", which has no grouping separator, so 12345 shows as 12345.
        if (isInt) {
            formatBuilder.append("####");
        } else {
            String[] numStartArr = mNumStart.split("\\.");
            String[] numEndArr = mNumEnd.split("\\.");
            // The array with more parts is the one containing a dot; when both have one the end
            // array wins, so "1.5" to "2.25" gives two decimals and the pattern "#,##0.00".
            String[] numArr = numStartArr.length > numEndArr.length ? numStartArr : numEndArr;
            int decimalsLen = 0;
            if (numArr.length > 1 && numArr[1] != null) {
                decimalsLen = numArr[1].length();
            }
            formatBuilder.append("#,##0");
            if (decimalsLen > 0) {
                formatBuilder.append(".");
                for (int i = 0; i < decimalsLen; i++) {
                    formatBuilder.append("0");
                }
            }
        }
        DecimalFormat decimalFormat = new DecimalFormat(formatBuilder.toString());
        return decimalFormat.format(fraction);
    }


    private static class BigDecimalEvaluator implements TypeEvaluator {
        @Override
        public Object evaluate(float fraction, Object startValue, Object endValue) {
            BigDecimal startDecimal = (BigDecimal) startValue;
            BigDecimal endDecimal = (BigDecimal) endValue;
            // Linear interpolation start + (end - start) * fraction, with fraction already shaped
            // by the interpolator; from 0 to 200 at fraction 0.25 this gives 50.
            return endDecimal.subtract(startDecimal).multiply(new BigDecimal(fraction)).add(startDecimal);
        }
    }


}
