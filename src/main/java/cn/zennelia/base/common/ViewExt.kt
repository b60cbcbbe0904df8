/*
 * Extension helpers for views: ViewPager2 adapters over a fixed fragment list, click throttling,
 * theme color lookup and keyboard search handling. clickNoRepeat, setNoRepeatClick and isFastClick
 * share the top-level lastTime, so an accepted click on any view blocks clicks on every view until
 * the interval passes.
 */
package cn.zennelia.base.common

import android.content.Context
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.LogUtils

fun ViewPager2.initFragment(
    fragment: Fragment,
    fragments: List<Fragment>
): ViewPager2 {
    // The adapter reads the given list by position, so its count and fragments follow the list's
    // current contents.
    adapter = object : FragmentStateAdapter(fragment) {
        override fun getItemCount(): Int {
            return fragments.size
        }

        override fun createFragment(position: Int): Fragment {
            return fragments[position]
        }
    }
    return this
}

fun ViewPager2.initFragment(
    activity: FragmentActivity,
    fragments: ArrayList<Fragment>
): ViewPager2 {
    adapter = object : FragmentStateAdapter(activity) {
        override fun getItemCount(): Int {
            return fragments.size
        }

        override fun createFragment(position: Int): Fragment {
            return fragments[position]
        }
    }
    return this
}

fun setNoRepeatClick(
    vararg views: View,
    interval: Long = 400,
    onClick: (View) -> Unit
) =
    views.forEach {
        it.clickNoRepeat(interval, onClick = onClick)
    }

// Time of the last accepted click, shared by all views
var lastTime: Long = 0

fun View.clickNoRepeat(interval: Long = 300, onClick: (View) -> Unit) {
    this.setOnClickListener {
        val time = System.currentTimeMillis()
        // A lastTime of 0 means no click has been accepted yet. With an interval of 300, a click
        // 200 after the last accepted one is dropped and lastTime stays the same.
        if (lastTime != 0L && time - lastTime < interval) return@setOnClickListener
        lastTime = time
        onClick(it)
    }
}

fun View.isFastClick(): Boolean {
    val time = System.currentTimeMillis()
    // Uses a fixed window of 400, and when the click is not too fast it records the time, so the
    // call itself counts as an accepted click.
    if (lastTime != 0L && time - lastTime < 400) {
        LogUtils.i("You click too fast")
        return true
    }
    lastTime = time
    return false
}

fun getThemeColor(context: Context, attr: Int): Int {
    val typedArray = context.theme.obtainStyledAttributes(intArrayOf(attr))
    // Falls back to 0xfffafafa when the attribute resolves to no color, and recycle releases the
    // TypedArray.
    val result = typedArray.getColor(0, 0xfffafafa.toInt())
    typedArray.recycle()
    return result
}

fun EditText.keyBoardSearch(onClick: () -> Unit) {
    this.setOnEditorActionListener { _, actionId, _ ->
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            onClick.invoke()
            return@setOnEditorActionListener true
        } else {
            return@setOnEditorActionListener false
        }
    }
}
