/*
 * Lets a screen reach its title bar through one accessor, getTitleBar, and gives it default
 * setters and getters that pass through to that bar. Every pass-through method calls getTitleBar
 * first. When that returns null, the method does nothing or returns an empty string or null, so
 * calling these before a bar exists is harmless. obtainTitleBar is a helper an implementer can use
 * to find the bar in a view tree and then return it from getTitleBar. The three click callbacks
 * only forward to the OnTitleBarListener defaults, so implementers override just the ones they
 * need.
 */
package com.tellerex.skyworthsound.action;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.tellerex.skyworthsound.R;

public interface TitleBarAction extends OnTitleBarListener {
    @Override
    default void onLeftClick(TitleBar titleBar) {
        OnTitleBarListener.super.onLeftClick(titleBar);
    }

    @Override
    default void onTitleClick(TitleBar titleBar) {
        OnTitleBarListener.super.onTitleClick(titleBar);
    }

    @Override
    default void onRightClick(TitleBar titleBar) {
        OnTitleBarListener.super.onRightClick(titleBar);
    }

    /**
     * Each default method below calls this afresh, so it should keep returning the same bar once
     * found; a null result turns every setter into a no-op.
     */
    TitleBar getTitleBar();

    /**
     * 获取 TitleBar 对象
     */
    default TitleBar obtainTitleBar(ViewGroup group) {
        // Depth-first search in child order, so a TitleBar nested in an earlier child wins over a
        // direct child that comes later. For children [LinearLayout holding bar A, bar B], the
        // loop recurses into the LinearLayout first and returns A. A null group, or a tree with no
        // TitleBar, gives null.
        if (group != null) {
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child instanceof TitleBar) {
                    return (TitleBar) child;
                } else if (child instanceof ViewGroup) {
                    // 递归查找
                    TitleBar titleBar = obtainTitleBar((ViewGroup) child);
                    // Only a hit ends the loop; a subtree without a bar returns null and the scan
                    // moves on to the next sibling.
                    if (titleBar != null) {
                        return titleBar;
                    }
                }
            }
        }
        return null;
    }

    /**
     * 设置标题栏的标题
     */
    default void setTitle(@StringRes int id) {
        // Resolves the string through the bar's own resources, then reuses the CharSequence
        // overload, which repeats the null check.
        if (getTitleBar() != null) {
            setTitle(getTitleBar().getResources().getString(id));
        }
    }

    default void setTitle(CharSequence title) {
        if (getTitleBar() != null) {
            getTitleBar().setTitle(title);
        }
    }

    default void setTitleSize(float size) {
        if (getTitleBar() != null) {
            getTitleBar().setTitleSize(size);
        }
    }

    default void setTitleStyle(Typeface typeface, int style) {
        if (getTitleBar() != null) {
            getTitleBar().setTitleStyle(typeface, style);
        }
    }

    default void setLeftTitle(@StringRes int id) {
        if (getTitleBar() != null) {
            getTitleBar().setLeftTitle(id);
        }
    }

    default void setLeftTitle(CharSequence title) {
        if (getTitleBar() != null) {
            getTitleBar().setLeftTitle(title);
        }
    }

    default CharSequence getLeftTitle() {
        if (getTitleBar() != null) {
            return getTitleBar().getLeftTitle();
        }
        // With no bar this returns an empty string rather than null, so callers can use the result
        // directly; the icon getters below return null instead.
        return "";
    }

    default void setRightTitle(@StringRes int id) {
        if (getTitleBar() != null) {
            getTitleBar().setRightTitle(id);
        }
    }

    default void setRightTitle(CharSequence title) {
        if (getTitleBar() != null) {
            getTitleBar().setRightTitle(title);
        }
    }

    default CharSequence getRightTitle() {
        if (getTitleBar() != null) {
            return getTitleBar().getRightTitle();
        }
        return "";
    }

    default void setLeftIcon(@DrawableRes int id) {
        if (getTitleBar() != null) {
            getTitleBar().setLeftIcon(id);
        }
    }

    default void setTitleStyleDefault() {
        // Each setter in the chain returns the bar, so the four settings apply in order to the
        // same instance.
        if (getTitleBar() != null) {
            // 样式设置: 标题加粗, 字体大小 17, 左右背景透明
            getTitleBar()
                    .setTitleStyle(Typeface.BOLD)
                    .setTitleSize(17f)
                    .setLeftBackground(R.color.transparent)
                    .setRightBackground(R.color.transparent);
        }
    }

    default void setTitleSize() {
        if (getTitleBar() != null) {

        }
    }

    default void setLeftIcon(Drawable drawable) {
        if (getTitleBar() != null) {
            getTitleBar().setLeftIcon(drawable);
        }
    }

    default Drawable getLeftIcon() {
        if (getTitleBar() != null) {
            return getTitleBar().getLeftIcon();
        }
        return null;
    }

    default void setRightIcon(@DrawableRes int id) {
        if (getTitleBar() != null) {
            getTitleBar().setRightIcon(id);
        }
    }

    default void setRightIcon(Drawable drawable) {
        if (getTitleBar() != null) {
            getTitleBar().setRightIcon(drawable);
        }
    }

    default Drawable getRightIcon() {
        if (getTitleBar() != null) {
            return getTitleBar().getRightIcon();
        }
        return null;
    }

    default void setLineVisible(boolean visible) {
        if (getTitleBar() != null) {
            getTitleBar().setLineVisible(visible);
        }
    }
    default void setRightTitleColor(int color) {
        if (getTitleBar() != null) {
            getTitleBar().setRightTitleColor(color);
        }
    }

}
