/*
 * WebView subclass whose constructors all pass the caller's context through getFixedContext first.
 * The view is built on a context made from an empty Configuration, not on the context that was
 * passed in.
 */
package com.tellerex.skyworthsound.ui.web

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.webkit.WebView
import androidx.annotation.RequiresApi

/**
 * WebView 使用 createConfigurationContext 生成的上下文创建
 */
class LollipopFixedWebView : WebView {

    constructor(context: Context) : super(getFixedContext(context))

    constructor(context: Context, attrs: AttributeSet?) : super(getFixedContext(context), attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        getFixedContext(context),
        attrs,
        defStyleAttr
    )

    /**
     * This overload takes defStyleRes and is marked as needing API 21 or later.
     */
    @RequiresApi(21)
    constructor(
        context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int
    ) : super(getFixedContext(context), attrs, defStyleAttr, defStyleRes)

    constructor(
        context: Context, attrs: AttributeSet?, defStyleAttr: Int, privateBrowsing: Boolean
    ) : super(getFixedContext(context), attrs, defStyleAttr, privateBrowsing)

    companion object {
        // Each call makes a new Context. The passed context is only the base it is derived from.
        @JvmStatic
        fun getFixedContext(context: Context): Context = context.createConfigurationContext(Configuration())
    }
}
