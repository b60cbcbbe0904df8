/*
 * A clickable span for fitting message text. Clicks only write a log entry, and the span draws its
 * text in blue with fill-and-stroke style.
 */
package com.tellerex.skyworthsound.widget

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.util.Log
import android.view.View

class FittingMsgTextClick : ClickableSpan {

    private var mContext: Context? = null

    constructor()

    constructor(mContext: Context) : super() {
        this.mContext = mContext
    }

    override fun onClick(widget: View) {
        Log.e("onClick","onClick11223")
    }

    //设置超链接文本的样式
    override fun updateDrawState(ds: TextPaint) {
        // super is not called, so the default link color and underline are not applied.
        ds.color = Color.parseColor("#1882F7")
        ds.style = Paint.Style.FILL_AND_STROKE
    }
}
