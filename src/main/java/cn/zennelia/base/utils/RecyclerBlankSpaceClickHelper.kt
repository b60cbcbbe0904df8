/*
 * Turns a near-stationary tap on a RecyclerView into a click callback; the press position is kept
 * in this object's two fields, shared by every RecyclerView it is installed on.
 */
package cn.zennelia.base.utils

import android.view.MotionEvent
import android.view.View

import androidx.recyclerview.widget.RecyclerView

object RecyclerBlankSpaceClickHelper {
    private var scrollX = 0f
    private var scrollY = 0f
    fun setBlankSpaceClick(
        recyclerView: RecyclerView?,
        onClickListener: View.OnClickListener?
    ) {
        if (recyclerView != null && onClickListener != null) {
            recyclerView.setOnTouchListener { view, motionEvent ->
                onBlankSpaceTouch(
                    onClickListener, view, motionEvent
                )
            }
        }
    }

    private fun onBlankSpaceTouch(
        listener: View.OnClickListener,
        view: View,
        event: MotionEvent
    ): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            scrollX = event.x
            scrollY = event.y
        }
        if (event.action == MotionEvent.ACTION_UP) {
            // Tap test: down at (100, 200) and up at (103, 204) fires the listener, while up at
            // (100, 210) does not; a view id of 0 never fires it.
            if (view.id != 0 && Math.abs(scrollX - event.x) <= 5 && Math.abs(scrollY - event.y) <= 5) {
                listener.onClick(view)
            }
        }
        // Returning false leaves the event to the RecyclerView, so it still scrolls normally.
        return false
    }
}
