/*
 * A three-button bottom navigation bar that keeps its checked button in step with a ViewPager2. A
 * tap moves the pager to page 0, 1 or 2 without animation, checks that button and reports the
 * index to the external listener. A swipe reaches navChecked through the page callback instead and
 * does not call the listener. The callback is registered in onResume and removed in onStop, which
 * only run when the context is an AppCompatActivity, so bindViewPager must be called before the
 * activity resumes for swipes to be followed.
 */
package com.tellerex.skyworthsound.ui2.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager2.widget.ViewPager2
import cn.zennelia.base.common.setNoRepeatClick
import cn.zennelia.base.widget.navigation.NavButton
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.databinding.WidgetNavigationBarBinding

class NavigationBar2(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs),
    DefaultLifecycleObserver {
    private lateinit var binding: WidgetNavigationBarBinding
    private var mViewPager: ViewPager2? = null
    var mOnAddDynamicListener: OnAddDynamicListener? = null
    private var onChangePagerListener: ((Int) -> Unit)? = null
    /**
     * The list order matches the page index: 0 to 2 map to nb1 to nb3, and the page callback,
     * onResume and updateUnReadCount all index into it.
     */
    private val navButtonList: MutableList<NavButton> = ArrayList()

    interface OnAddDynamicListener {
        fun onClickAdd()
    }

    init {
        // The observer is added only when the context itself is an AppCompatActivity; with any
        // other context the lifecycle methods never run and the pager callback is never
        // registered.
        if (context is AppCompatActivity) {
            context.lifecycle.addObserver(this)
        }
        initView(context, attrs)
    }

    // ViewPager2 监听器
    private val callback: ViewPager2.OnPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels)
        }

        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // The pager position is used directly as the button index, so page i checks the i-th
            // button, and the pager must have at most three pages.
            navChecked(navButtonList[position])
        }

        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    private fun initView(context: Context, attrs: AttributeSet) {
        binding = WidgetNavigationBarBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.widget_navigation_bar, this,true)
        )

        navButtonList.add(binding.nb1)
        navButtonList.add(binding.nb2)
        navButtonList.add(binding.nb3)

        setClickListener()
        initialResource()
    }

    /**
     * 用于外部监听
     */
    fun setOnChangePagerListener(onChangePagerListener: (Int) -> Unit) {
        this.onChangePagerListener = onChangePagerListener
    }

    private fun setClickListener() {
        // Each branch moves the pager, then updates the checked state, then notifies the listener;
        // with no pager bound, only the checked state and the listener are affected.
        setNoRepeatClick(*arrayOf(binding.nb1, binding.nb2, binding.nb3), interval = 100) {
            when (it.id) {
                R.id.nb1 -> {
                    mViewPager?.setCurrentItem(0, false)
                    navChecked(binding.nb1)
                    onChangePagerListener?.invoke(0)
                }

                R.id.nb2 -> {
                    mViewPager?.setCurrentItem(1, false)
                    navChecked(binding.nb2)
                    onChangePagerListener?.invoke(1)
                }

                R.id.nb3 -> {
                    mViewPager?.setCurrentItem(2, false)
                    navChecked(binding.nb3)
                    onChangePagerListener?.invoke(2)
                }
            }
        }
    }

    fun bindViewPager(viewPager: ViewPager2) {
        mViewPager = viewPager
    }

    private fun initialResource() {
        binding.nb1.initialize(resources.getString(R.string.device), R.mipmap.icon_device_off, R.mipmap.icon_device_on)
        binding.nb2.initialize(resources.getString(R.string.service), R.mipmap.icon_service_off, R.mipmap.icon_service_on)
        binding.nb3.initialize(resources.getString(R.string.mine), R.mipmap.icon_mine_off, R.mipmap.icon_mine_on)
    }

    /**
     * 切换选中
     */
    private fun navChecked(navButton: NavButton) {
        // Buttons are matched by view id, so exactly the given button ends up checked and all the
        // others unchecked.
        val size = navButtonList.size
        for (i in 0 until size) {
            val button = navButtonList[i]
            if (button.id == navButton.id) {
                navButton.setChecked(true)
            } else {
                button.setChecked(false)
            }
        }
    }

    /**
     * 添加 ViewPager 监听
     */
    private fun addOnPageChangeListener() {
        mViewPager?.registerOnPageChangeCallback(callback)
    }

    /**
     * 移除 ViewPager 监听
     */
    private fun removeOnPageChangeListener() {
        mViewPager?.unregisterOnPageChangeCallback(callback)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        removeOnPageChangeListener()
        addOnPageChangeListener()
        // The bar re-syncs to the current page, because swipes made while the callback was
        // unregistered after onStop were not followed.
        mViewPager?.let { navChecked(navButtonList[it.currentItem]) }
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        removeOnPageChangeListener()
    }

    /**
     * 设置消息提示
     */
    fun updateUnReadCount(count: Int) {
        // Index 2 is nb3, the mine tab.
        navButtonList[2]?.setCount(count)
    }

    fun showRedPoint(b: Boolean) {
        // The red point always goes on nb2, the service tab.
        binding.nb2.setRedPoint(b)
    }
}
