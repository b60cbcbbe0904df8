/*
 * Styles a text span as a blue link and opens SampleImageActivity when it is tapped.
 */
package com.tellerex.skyworthsound.widget

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.tellerex.skyworthsound.ui.audiometry.activity.SampleImageActivity

class SampleImageTextClick() : ClickableSpan() {

    private lateinit var mContext: Context
    private var mURL: String? = null

    /**
     * Use this constructor. onClick reads mContext, which the no-argument constructor leaves
     * uninitialized, so a tap would throw.
     */
    constructor(mContext: Context, url: String? = null) : this() {
        this.mContext = mContext
        mURL = url
    }

    override fun onClick(widget: View) {
        SampleImageActivity.start(mContext)
    }

    /**
     * Skips the super call, so the default underline and link color are not applied.
     */
    override fun updateDrawState(ds: TextPaint) {
        ds.color = Color.parseColor("#1882F7")
        ds.style = Paint.Style.FILL_AND_STROKE
    }
}
