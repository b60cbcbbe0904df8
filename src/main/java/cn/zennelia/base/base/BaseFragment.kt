/*
 * Base fragment that inflates a ViewBinding from its generic type and runs a fixed sequence of
 * subclass hooks. onAttach stores the host, which must be an AppCompatActivity, and calls
 * initViewModel before any view exists. onViewCreated picks up the host BaseActivity's global
 * loading view model, makes the root consume touches, and then calls init, initView and, by
 * default, observe. The ViewModel helpers cache one provider each for the activity scope, the
 * fragment scope and the application scope. The binding is cleared in onDestroyView and the
 * loading view model in onDetach.
 */
package cn.zennelia.base.base

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.viewbinding.ViewBinding
import cn.zennelia.base.BaseApplication
import com.coder.vincent.smart_toast.SmartToast
import com.dylanc.viewbinding.base.ViewBindingUtil

abstract class BaseFragment<VB: ViewBinding>: Fragment(), View.OnTouchListener {

    lateinit var mContext: Context
    lateinit var mActivity:AppCompatActivity

    private var _binding: VB? = null

    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * NullPointerException.
     */
    val binding: VB get() = _binding!!


    private var activityProvider: ViewModelProvider? = null
    protected var mGlobalLoadingViewModel: GlobalLoadingViewModel? = null

    /**
     * 获取Activity级别ViewModel
     */
    protected fun <T : ViewModel> getActivityViewModel(modelClass: Class<T>): T {
        // The provider is created once and reused, so repeated calls return the same
        // activity-scoped instance.
        if (null == activityProvider) {
            activityProvider = ViewModelProvider(mActivity)
        }
        return activityProvider!![modelClass]
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        // Throws ClassCastException if the host is not an AppCompatActivity; initViewModel can
        // already use getActivityViewModel because mActivity is set.
        mActivity = context as AppCompatActivity
        initViewModel()
    }



    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        setStatusBar()
        // attachToParent is false because the fragment manager adds the root to the container
        // itself.
        _binding = ViewBindingUtil.inflateWithGeneric(this, inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only a BaseActivity host supplies the loading view model; under any other host it stays
        // null.
        if (mContext is BaseActivity<*>) mGlobalLoadingViewModel = (mContext as BaseActivity<*>).mLoadingViewModel
        // Because onTouch returns true, touches on the root are consumed and do not reach views
        // underneath, such as another fragment in the same container.
        view.setOnTouchListener(this)
        init(savedInstanceState)
        initView()
        // A subclass that returns false here must call observe itself.
        if (needObserveOnViewCreated()) observe()
    }


    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        return true
    }


    private var fragmentProvider: ViewModelProvider? = null

    @Suppress("UNCHECKED_CAST")
    /** 获取Fragment级别ViewModel */
    protected open fun <T : ViewModel> getFragmentViewModel(modelClass: Class<T>): T {
        if (null == fragmentProvider) fragmentProvider = ViewModelProvider(this)
        return fragmentProvider!![modelClass]
    }

    @Suppress("UNCHECKED_CAST")
    /** 获取父Fragment级别ViewModel */
    protected open fun <T : ViewModel> getParentFragmentViewModel(
        parentFragment: Fragment,
        modelClass: Class<T>
    ): T {
        // Uses a provider scoped to parentFragment, kept apart from fragmentProvider.
        return ViewModelProvider(parentFragment)[modelClass]
    }

    private var mApplicationProvider: ViewModelProvider? = null

    @Suppress("UNCHECKED_CAST")
    /** 获取BaseApplication级别ViewModel */
    protected open fun <T : ViewModel> getApplicationScopeViewModel(modelClass: Class<T>): T {
        // The application context must be a BaseApplication, otherwise the cast throws
        // ClassCastException.
        if (null == mApplicationProvider) mApplicationProvider =
            ViewModelProvider(mContext.applicationContext as BaseApplication)
        return mApplicationProvider!![modelClass]
    }

    /** 获取导航控制器（Navigation） */
    protected fun nav() = NavHostFragment.findNavController(this)



    open fun init(savedInstanceState: Bundle?) {}


    open fun setStatusBar() {}
    open fun initViewModel() {}

    open fun initView() {}

    open fun observe() {}

    open fun needObserveOnViewCreated(): Boolean = true

    /**
     * Unlike the activity version, no message style is set here.
     */
    fun showToast(message: String, isLong: Boolean = false) {
        if (isLong) {
            SmartToast.classic()
                .showLongInCenter(message)
        } else {
            SmartToast.classic()
                .showInCenter(message)
        }
    }

    open fun getSupportFragmentManager(): FragmentManager {
        return mActivity.supportFragmentManager
    }

    override fun onDetach() {
        super.onDetach()
        mGlobalLoadingViewModel = null

    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

}
