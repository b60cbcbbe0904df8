/*
 * Hides the keyboard for an input field and drops its focus, and pads a root view's bottom by the
 * navigation bar height while that bar is visible.
 */
package cn.zennelia.base.common

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.blankj.utilcode.util.BarUtils

/**
 * 隐藏软键盘并让输入框失去焦点
 */
fun EditText.hideSoftKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    imm?.hideSoftInputFromWindow(windowToken, 0)
    clearFocus()
}

/**
 * 适配虚拟按键：导航栏可见时，给根布局底部留出导航栏的高度
 */
fun onAdaptToVirtualButtons(activity: Activity, context: Context, root: View) {
    if (BarUtils.isNavBarVisible(activity)) {
        val navBarHeight = BarUtils.getNavBarHeight()
        // Adds to the existing bottom padding, so a second call on the same root pads twice.
        root.setPadding(root.paddingLeft, root.paddingTop, root.paddingRight, root.paddingBottom + navBarHeight)
    }
}
