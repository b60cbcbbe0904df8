/*
 * Base activity that wires two loading mechanisms to view-model LiveData and offers toast and
 * dialog helpers to every screen. onCreate stores the context, applies a default status bar, and
 * registers observers for a shared pop-up loader and for a whole-page loading or error view. Only
 * then does it call the subclass hooks setStatusBar, observe and init, in that order. Each dialog
 * helper keeps at most one live instance by dismissing the old one before creating the next.
 * attachBaseContext wraps the context so the font scale is fixed at 1 and the display density is
 * reset for all resources.
 */
package cn.zennelia.base.base

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.Display
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import cn.zennelia.base.R
import cn.zennelia.base.architecture.BaseBindingActivity
import cn.zennelia.base.widget.InlineLoadingView
import cn.zennelia.base.widget.LoadingDialog
import cn.zennelia.base.widget.LoadingNumberDialog
import cn.zennelia.base.widget.LoadingPopup
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ScreenUtils
import com.coder.vincent.smart_toast.SmartToast
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup

abstract class BaseActivity<VB: ViewBinding> : BaseBindingActivity<VB>(), InlineLoadingView.OnReloadListener {

    /**
     * Set to the activity itself in onCreate, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    open lateinit var mContext: Context

    /**
     * navigationBarColor is a color resource id passed straight to ImmersionBar; onCreate calls
     * this with dark font before setStatusBar, so a subclass override of setStatusBar wins.
     */
    protected fun updateStatusBar(isDarkFont: Boolean, navigationBarColor: Int = R.color.white) {
        ImmersionBar.with(this)
            .statusBarDarkFont(isDarkFont)
            .navigationBarColor(navigationBarColor)
            .navigationBarDarkIcon(true)
            .init()
    }

    /**
     * Replaced, not reused, by each showLoadingDialog call.
     */
    private var mLoadingDialog: LoadingDialog? = null

    /**
     * Built on the first SHOW_LOADING event and then reused for the activity's life.
     */
    private var mLoadingPopup: LoadingPopup? = null


    private var mWholePageLoadingView: InlineLoadingView? = null

    /**
     * 专为全局页面加载、错误而设立的
     */
    protected val mInlineLoadingViewModel4WholePageLoading: InLineLoadingViewModel by lazy {
        // Scoped to this activity, so page loading state survives configuration changes.
        ViewModelProvider(this).get(InLineLoadingViewModel::class.java)
    }


    val mLoadingViewModel: GlobalLoadingViewModel by lazy {
        // BaseFragment reads this property in onViewCreated, so fragments hosted here post to the
        // same instance this activity observes.
        getActivityViewModel(GlobalLoadingViewModel::class.java)
    }

    abstract fun init(savedInstanceState: Bundle?)

    open fun setStatusBar() {}

    open fun observe() {}

    /**
     * The observers are registered before the subclass's observe and init, so loading events
     * posted during init already have a listener.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = this
        updateStatusBar(true)
        observePopupLoadingViewModel()
        initWholePageLoadingAndObserve()
        setStatusBar()
        observe()
        init(savedInstanceState)
    }


    /**
     * A SHOW while the popup is visible only swaps its text, and a hidden popup gets new text and
     * is shown again; a null content becomes an empty string, and a DISMISS before any SHOW does
     * nothing because the popup is still null.
     */
    private fun observePopupLoadingViewModel() {
        mLoadingViewModel.loadingLiveData.observe(this) {
            when (it.type) {
                GlobalLoadingViewModel.LoadingType.SHOW_LOADING -> {
                    if (mLoadingPopup == null) {
                        // With isDestroyOnDismiss(false) the same popup instance can be shown
                        // again after a DISMISS.
                        mLoadingPopup =
                            XPopup.Builder(this)
                                .hasShadowBg(false)
                                .popupAnimation(null)
                                .enableDrag(false)
                                .dismissOnTouchOutside(false)
                                .dismissOnBackPressed(true)
                                .isDestroyOnDismiss(false)
                                .hasNavigationBar(true)
                                .autoDismiss(false)
                                .isViewMode(true)
                                .asCustom(LoadingPopup(this, it.content ?: "")) as LoadingPopup
                        mLoadingPopup!!.show()
                    } else {
                        if (mLoadingPopup?.isShow == true) {
                            mLoadingPopup?.setContent(it.content ?: "")
                        } else {
                            mLoadingPopup?.setContent(it.content ?: "")
                            mLoadingPopup?.show()
                        }
                    }
                }
                GlobalLoadingViewModel.LoadingType.DISMISS_LOADING -> {
                    mLoadingPopup?.dismiss()
                }
            }
        }
    }



    override fun onStart() {
        super.onStart()

    }

    override fun onRestart() {
        super.onRestart()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

    }


    override fun onStop() {
        super.onStop()
        // Hides the soft keyboard whenever the activity leaves the foreground.
        KeyboardUtils.hideSoftInput(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Exceptions are caught and printed so that onDestroy still finishes.
        try {
            if (SmartToast.isShowing()) {
                SmartToast.dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onReload() {

    }

    /**
     * Subclasses return both this and getWholePageLoadingView to take part; with null views the
     * page loading events have no visible effect.
     */
    open fun getContentView(): View? {
        return null
    }

    open fun getWholePageLoadingView(): InlineLoadingView? {
        return null
    }

    /**
     * 初始化加载、错误控件，并监听初始化页面加载及错误
     */
    private fun initWholePageLoadingAndObserve() {
        // The reload listener is this activity, so a reload tap on the view reaches onReload,
        // which subclasses override.
        mWholePageLoadingView = getWholePageLoadingView()
        mWholePageLoadingView?.setReloadListener(this)
        // LOADING, EMPTY and ERROR all hide the content view; only DISMISS makes it visible again.
        mInlineLoadingViewModel4WholePageLoading.inlineLoadingLiveData?.observe(this) {
            when (it.type) {
                InLineLoadingViewModel.LoadingType.LOADING -> {
                    mWholePageLoadingView?.loading()
                    getContentView()?.visibility = View.GONE
                }
                InLineLoadingViewModel.LoadingType.EMPTY -> {
                    mWholePageLoadingView?.showEmpty(it.content)
                    getContentView()?.visibility = View.GONE
                }
                InLineLoadingViewModel.LoadingType.ERROR -> {
                    mWholePageLoadingView?.showInternetError(it.content)
                    getContentView()?.visibility = View.GONE
                }
                InLineLoadingViewModel.LoadingType.DISMISS -> {
                    mWholePageLoadingView?.dismiss()
                    getContentView()?.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Both branches use white text at size 14, not bold, centered; isLong only selects the longer
     * duration.
     */
    fun showToast(message: String, isLong: Boolean = false) {
        if (isLong) {
            SmartToast.classic()
                .config()
                .messageStyle(Color.WHITE, 14f, false)
                .commit()
                .showLongInCenter(message)
        } else {
            SmartToast.classic()
                .config()
                .messageStyle(Color.WHITE, 14f, false)
                .commit()
                .showInCenter(message)
        }
    }

    open fun showLoadingDialog(msg: String?) {
        // Dismissing first keeps at most one loading dialog on screen, since the field then points
        // to the new one.
        mLoadingDialog?.dismiss()
        mLoadingDialog = LoadingDialog(this, msg.toString())
        mLoadingDialog?.show()
    }

    open fun showLoadingDialog() {
        mLoadingDialog?.dismiss()
        mLoadingDialog = LoadingDialog(this, "加载中")
        mLoadingDialog?.show()
    }

    open fun hideLoadingDialog() {
        mLoadingDialog?.dismiss()
    }

    open fun isDialogShowing(): Boolean {
        // True only when a dialog exists and is currently showing.
        return mLoadingDialog?.isShowing == true
    }

    private var mLoadingNumberDialog: LoadingNumberDialog? = null

    /**
     * 显示带倒计时数字的加载框，倒计时结束时自动关闭并回调 true
     */
    open fun showNumberDialog(msg: String, number: Long, confirm: ((Boolean) -> Unit)? = null) {
        // Any earlier countdown dialog is dismissed first; confirm is handed to
        // LoadingNumberDialog unchanged.
        mLoadingNumberDialog?.dismiss()
        mLoadingNumberDialog = LoadingNumberDialog(this, msg, number, confirm)
        mLoadingNumberDialog?.show()
    }

    open fun hideNumberDialog() {
        mLoadingNumberDialog?.dismiss()
    }

    private fun getDefaultDisplayDensity(): Int {
        var density = -1
        try {
            val c = Class.forName("android.view.WindowManagerGlobal")
            val method = c.getMethod("getWindowManagerService")
            method.isAccessible = true
            val wms = method.invoke(c)
            val method2 = wms.javaClass.getMethod("getInitialDisplayDensity", Int::class.javaPrimitiveType)
            method2.isAccessible = true
            density = method2.invoke(wms, Display.DEFAULT_DISPLAY) as Int
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return density
    }


    override fun attachBaseContext(newBase: Context) {
        // Every resource lookup in this activity then goes through the adjusted configuration.
        super.attachBaseContext(getConfigurationContext(newBase))
    }

    private fun getConfigurationContext(context: Context): Context {
        // Works on a copy so the incoming context's configuration is not changed; fontScale 1
        // ignores the system font size setting.
        val configuration = Configuration(context.resources.configuration)
        configuration.fontScale = 1f
        configuration.densityDpi = ScreenUtils.getScreenDensityDpi()
        return context.createConfigurationContext(configuration)
    }

}
