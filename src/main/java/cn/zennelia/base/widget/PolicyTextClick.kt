/*
 * Styles a clickable span of text in a fixed blue, filled and stroked. Its click handler is empty.
 */
package cn.zennelia.base.widget

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class PolicyTextClick : ClickableSpan {
    private var mContext: Context? = null
    private var mURL = ""

    constructor()

    /**
     * The no-argument constructor leaves the context null.
     */
    constructor(mContext: Context, mURL: String) {
        this.mContext = mContext
        this.mURL = mURL
    }

    /**
     * super is not called, so the span keeps only this color and style and does not take the
     * default link color or underline.
     */
    override fun updateDrawState(ds: TextPaint) {//设置文件颜色 这里为蓝色
        ds.color = Color.parseColor("#1882F7")
        ds.style = Paint.Style.FILL_AND_STROKE//设置文字样式
    }

    override fun onClick(widget: View) {
    }

}
