/*
 * Publishes itself as a static context in onCreate and acts as the ViewModelStoreOwner whose
 * single store lives as long as the process. The companion also holds the request-delay test
 * switch and a font built on first use.
 */
package cn.zennelia.base

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.graphics.Typeface
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Base application: keeps the application context for the base library and owns the
 * application-scoped ViewModelStore (BaseFragment.getApplicationScopeViewModel).
 */
open class BaseApplication : Application(), ViewModelStoreOwner {

    private val mAppViewModelStore: ViewModelStore by lazy { ViewModelStore() }

    override val viewModelStore: ViewModelStore
        get() = mAppViewModelStore

    override fun onCreate() {
        super.onCreate()
        context = this
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        @JvmStatic
        lateinit var context: Context

        /**
         * 开启后每个请求延迟1秒回调，用于测试加载视图
         */
        @JvmStatic
        var mDelayCallbackTestEnable: Boolean = false

        /**
         * Loaded from assets on first access and needs context, so reading it before onCreate has
         * set context throws.
         */
        val harmonyOS_Font_Type: Typeface by lazy {
            Typeface.createFromAsset(context.assets, "fonts/HarmonyOS_Sans_SC_Medium.ttf")
        }
    }
}
