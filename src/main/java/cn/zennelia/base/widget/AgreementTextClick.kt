/*
 * Styles a clickable span of agreement text in a fixed blue with fill-and-stroke paint; the URL
 * and context passed to the second constructor are only stored here.
 */
package cn.zennelia.base.widget

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class AgreementTextClick : ClickableSpan {

    //跳转的地址
    private var mURL: String = ""

    constructor()

    constructor(mContext: Context, url: String) {
        this.mContext = mContext
        mURL = url
    }


    override fun updateDrawState(ds: TextPaint) {
        //绘制颜色
        ds.color = Color.parseColor("#1882F7")
        ds.style = Paint.Style.FILL_AND_STROKE
    }

    override fun onClick(widget: View) {
    }

    private var mContext: Context? = null
}
