/*
 * Dialog in the CustomProgressDialog style that shows msg in its loading layout; touches outside
 * are ignored, but back still cancels it.
 */
package cn.zennelia.base.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.TextView
import cn.zennelia.base.R

/**
 * 带文案的加载对话框，点击外部不关闭
 */
class LoadingDialog(context: Context, private val msg: String) : Dialog(context, R.style.CustomProgressDialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.pro_dialog_layout_view)
        setCanceledOnTouchOutside(false)
        findViewById<TextView>(R.id.loading_text).text = msg
    }
}
