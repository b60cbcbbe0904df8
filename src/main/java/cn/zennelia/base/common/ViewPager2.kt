package cn.zennelia.base.common

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

// Enlarges the inner RecyclerView's touch slop by reflection so a swipe needs a longer drag
fun ViewPager2.reduceDragSensitivity() {
    // getDeclaredField throws NoSuchFieldException if these private field names are absent.
    val recyclerViewField = ViewPager2::class.java.getDeclaredField("mRecyclerView")
    recyclerViewField.isAccessible = true
    val recyclerView = recyclerViewField.get(this) as RecyclerView

    val touchSlopField = RecyclerView::class.java.getDeclaredField("mTouchSlop")
    touchSlopField.isAccessible = true
    val touchSlop = touchSlopField.get(recyclerView) as Int
    // Each call multiplies the current slop again. A slop of 16 becomes 128, then 1024 on a second
    // call.
    touchSlopField.set(recyclerView, touchSlop * 8)
}
