/*
 * Defers first-load work until the fragment resumes while not hidden, and calls onUserVisible on
 * every other resume. The loaded flag is reset in onDestroyView, so a recreated view loads again.
 */
package cn.zennelia.base.base

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import cn.zennelia.base.R
import com.gyf.immersionbar.ImmersionBar

/**
 * 懒加载 Fragment 需继承
 */
abstract class BaseLazyFragment<VB: ViewBinding> : BaseFragment<VB>() {

    /** 是否加载过 */
    private var isLoaded = false

    abstract fun onFirstUserVisible()

    open fun onUserVisible() {}

    override fun onResume() {
        super.onResume()
        // A resume while hidden calls onUserVisible, and the first load waits for a later resume
        // while visible.
        if (isLoaded.not() && isHidden.not()) {
            onFirstUserVisible()
            isLoaded = true
        } else {
            onUserVisible()
        }
    }

    override fun onDetach() {
        super.onDetach()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        isLoaded = false
        // Releases ImmersionBar state tied to this fragment along with its view.
        ImmersionBar.destroy(this)
    }


    protected fun updateStatusBar(isDarkFont: Boolean) {
        ImmersionBar.with(this)
            .statusBarDarkFont(isDarkFont)
            .navigationBarColor(R.color.white)
            .navigationBarDarkIcon(true)
            .init()
    }

}
