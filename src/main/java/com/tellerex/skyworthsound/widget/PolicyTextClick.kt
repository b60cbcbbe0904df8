/*
 * Makes a span of text clickable so that a tap opens PrivacyWebViewActivity, with the policy
 * string as its title and the stored URL. The span is drawn in a fixed blue with a fill-and-stroke
 * paint style.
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

class PolicyTextClick : ClickableSpan {
    private var mURL: String="";
    /**
     * This is set only by the two-argument constructor, and onClick reads it.
     */
    private lateinit var mContext: Context;

    constructor(mContext: Context, url: String) {
        this.mContext = mContext;
        this.mURL = url;
    }

    constructor()
    override fun onClick(widget: View) {
        PrivacyWebViewActivity.start(mContext, mContext.getString(R.string.policy), mURL)
    }

    /**
     * Because super is not called, the default link colour and underline of ClickableSpan are not
     * applied; only this colour and style are.
     */
    override fun updateDrawState(ds: TextPaint) {
        ds.color = Color.parseColor("#1882F7")  //设置文字颜色
        ds.style = Paint.Style.FILL_AND_STROKE
    }
}
