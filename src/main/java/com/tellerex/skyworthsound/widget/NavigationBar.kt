/*
 * Keeps a three-button bottom bar and a ViewPager2 in step. A tap moves the pager to the button's
 * page without animation, and a page-change callback checks the button at the selected position,
 * with button, list and page index all running 0 to 2. The callback is attached on each lifecycle
 * resume and detached on stop, which happens only when the context is an AppCompatActivity.
 */
package com.tellerex.skyworthsound.widget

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

class NavigationBar(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs),
    DefaultLifecycleObserver {

    private var mViewPager: ViewPager2? = null
    private lateinit var binding: WidgetNavigationBarBinding
    /**
     * The order nb1, nb2, nb3 makes list index equal pager position; onPageSelected and onResume
     * index this list by page, so the pager can have at most three pages.
     */
    private val navButtonList = mutableListOf<NavButton>()
    var mOnAddDynamicListener: OnAddDynamicListener? = null

    init {
        // With any other context, onResume and onStop never run here, so the page callback is
        // never attached and only taps change the checked button.
        if (context is AppCompatActivity) {
            context.lifecycle.addObserver(this)
        }
        initView(context, attrs)
    }

    private fun initView(context: Context, attrs: AttributeSet) {
        val inflate = LayoutInflater.from(context)
            .inflate(R.layout.widget_navigation_bar, this, true)
        binding = WidgetNavigationBarBinding.bind(inflate)
        navButtonList.add(binding.nb1)
        navButtonList.add(binding.nb2)
        navButtonList.add(binding.nb3)
        setClickListener()
        initialResource()
    }

    private fun setClickListener() {
        val viewList = listOf(binding.nb1, binding.nb2, binding.nb3)
        // Each branch checks the button itself as well as moving the pager, so the tab updates
        // even while the callback is detached or no pager is bound.
        setNoRepeatClick(*viewList.toTypedArray(), interval = 100L) {
            when (it.id) {
                binding.nb1.id ->{
                    mViewPager?.setCurrentItem(0, false)
                    navChecked(binding.nb1)
                }
                binding.nb2.id -> {
                    mViewPager?.setCurrentItem(1, false)
                    navChecked(binding.nb2)
                }
                binding.nb3.id -> {
                    mViewPager?.setCurrentItem(2, false)
                    navChecked(binding.nb3)
                }
            }
        }
    }

    /**
     * Only stores the pager; the page callback attaches to it at the next onResume, so binding
     * after the activity has resumed leaves swipes unobserved until it resumes again.
     */
    fun bindViewPager(viewPager: ViewPager2) {
        mViewPager = viewPager
    }

    interface OnAddDynamicListener {
        fun onClickAdd()
    }

    private fun initialResource() {
        binding.nb1.initialize(
            "控制", R.drawable.icon_home_off,
            R.drawable.icon_home_on
        )
        binding.nb2.initialize(
            "测听", R.drawable.icon_audiometry_off,
            R.drawable.icon_audiometry_on
        )
        binding.nb3.initialize(
            "我的", R.drawable.icon_mine_off,
            R.drawable.icon_mine_on
        )
    }

    /**
     * Matches by view id: passing nb1 checks nb1 and unchecks nb2 and nb3. A tap followed by
     * onPageSelected for the same page repeats this with the same result.
     */
    private fun navChecked(navButton: NavButton) {
        navButtonList.forEach {
            if (it.id == navButton.id) {
                navButton.setChecked(true)
            } else {
                it.setChecked(false)
            }
        }
    }

    private val callback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels)
        }

        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            navChecked(navButtonList[position])
        }

        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
        }
    }

    private fun addOnPageChangeListener() {
        mViewPager?.registerOnPageChangeCallback(callback)
    }

    private fun removeOnPageChangeListener() {
        mViewPager?.unregisterOnPageChangeCallback(callback)
    }

    /**
     * Resyncs the checked tab with the pager, because page changes while stopped were not
     * observed. Registration repeats on every resume, replacing any earlier one, and pairs with
     * the removal in onStop.
     */
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        removeOnPageChangeListener()
        addOnPageChangeListener()
        mViewPager?.let {
            navChecked(navButtonList[it.currentItem])
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        removeOnPageChangeListener()
    }

    /**
     * Sets the count on the third button (index 2, nb3), while showRedPoint below acts on the
     * second one, nb2.
     */
    fun updateUnReadCount(count: Int) {
        navButtonList[2].setCount(count)
    }

    fun showRedPoint(isShow: Boolean) {
        binding.nb2.setRedPoint(isShow)
    }

}
