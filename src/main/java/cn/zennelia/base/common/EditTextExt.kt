/*
 * Switches an EditText between masked and plain text by swapping its transformation method.
 */
package cn.zennelia.base.common

import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.widget.EditText

/**
 * 控制密码是否显示
 */
fun EditText.isShowPassword(): Boolean {
    var isShow = false
    // If the text is masked, unmask it and return true; otherwise mask it and return false.
    if (transformationMethod == PasswordTransformationMethod.getInstance()) {
        isShow = true
        transformationMethod = HideReturnsTransformationMethod.getInstance()
    } else {
        transformationMethod = PasswordTransformationMethod.getInstance()
    }
    // Keeps the cursor at the end of the text.
    setSelection(text.length)
    return isShow
}

fun EditText.resetShowPassword() {
    transformationMethod = HideReturnsTransformationMethod.getInstance()
}
