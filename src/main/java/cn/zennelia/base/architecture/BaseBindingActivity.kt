/*
 * Inflates the activity's view binding from the generic type argument in onCreate, sets it as
 * content, then calls the initViewModel hook. Activity view models come from one ViewModelProvider
 * created on first request.
 */
package cn.zennelia.base.architecture

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.dylanc.viewbinding.base.ViewBindingUtil

/**
 * Inflates the view binding named by the type argument, makes it the content view, and gives
 * activity-scoped view models.
 */
abstract class BaseBindingActivity<VB : ViewBinding> : AppCompatActivity() {

    lateinit var binding: VB

    private var mActivityProvider: ViewModelProvider? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is inflated without a parent, and binding can only be used after this line,
        // so subclasses must read it after super.onCreate.
        binding = ViewBindingUtil.inflateWithGeneric(this, layoutInflater, null, false)
        setContentView(binding.root)
        initViewModel()
    }

    open fun initViewModel() {}

    /**
     * 获取Activity级别ViewModel
     */
    fun <T : ViewModel> getActivityViewModel(modelClass: Class<T>): T {
        if (mActivityProvider == null) {
            mActivityProvider = ViewModelProvider(this)
        }
        return mActivityProvider!![modelClass]
    }
}
