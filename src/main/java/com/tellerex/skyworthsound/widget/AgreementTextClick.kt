/*
 * A clickable text span that opens the agreement page. On click it starts the web activity with
 * the localized agreement title and the URL given to the constructor, and it draws its text blue
 * with fill-and-stroke style.
 */
package com.tellerex.skyworthsound.widget

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.ui.web.PrivacyWebViewActivity

class AgreementTextClick : ClickableSpan {
    private var mURL: String = ""
    private lateinit var mContext: Context

    constructor() : super()
    constructor(mContext: Context, url: String): super() {
        this.mContext = mContext
        mURL    = url
    }

    override fun onClick(widget: View) {
        // 开始新的页面
        val title = mContext.getString(R.string.agreement)
        PrivacyWebViewActivity.start(mContext, title, mURL)
    }

    /**
     * super is not called, so the default link underline and link colour are not applied.
     */
    override fun updateDrawState(ds: TextPaint) {
        ds.color = Color.parseColor("#1882F7")               // 修改字体颜色
        ds.style = Paint.Style.FILL_AND_STROKE
    }

}
