// Stand-in for Longan (com.dylanc.longan): the Kotlin helpers the code imports (TAG, startActivity,
// Context.getActivity, View.getString). Activities start through utilcode's ActivityUtils, which
// uses the top activity, or the application with a new task when there is none.
package com.dylanc.longan

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.view.View
import androidx.annotation.StringRes
import com.blankj.utilcode.util.ActivityUtils

val Any.TAG: String
    get() = javaClass.simpleName

fun startActivity(intent: Intent) {
    ActivityUtils.startActivity(intent)
}

@JvmName("startIntent")
fun Intent.startActivity() = startActivity(this)

fun Context.getActivity(): Activity? {
    var context: Context? = this
    while (context is ContextWrapper) {
        if (context is Activity) return context
        context = context.baseContext
    }
    return null
}

fun View.getString(@StringRes resId: Int): String = context.getString(resId)
