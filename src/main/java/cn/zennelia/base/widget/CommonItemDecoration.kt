/*
 * Item decoration that gives each item outer-edge offsets and gaps based on its adapter position.
 * Any layout other than a grid counts as a single column.
 */
package cn.zennelia.base.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 列表/网格的间距：horizontalSpace 为列间距，verticalSpace 为行间距，其余为四周边距。
 * 列间距按列平分，网格每格宽度相同。
 */
class CommonItemDecoration(
    private val horizontalSpace: Int,
    private val verticalSpace: Int,
    private val topEdge: Int,
    private val leftEdge: Int,
    private val bottomEdge: Int,
    private val rightEdge: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) {
            return
        }
        val itemCount = parent.adapter?.itemCount ?: 0
        val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        val column = position % spanCount
        val row = position / spanCount
        val lastRow = (itemCount - 1) / spanCount
        val total = leftEdge + rightEdge + (spanCount - 1) * horizontalSpace
        // Left and right offsets together take total/spanCount per column, so every cell gets the
        // same width. With 3 columns, edges of 10 and a gap of 20, total is 60 and each column
        // gets left 10 and right 10, making each gap 20.
        outRect.left = leftEdge + column * horizontalSpace - column * total / spanCount
        outRect.right = (column + 1) * total / spanCount - leftEdge - column * horizontalSpace
        outRect.top = if (row == 0) topEdge else verticalSpace
        // lastRow is derived from itemCount, so with 7 items in 3 columns only position 6 is in
        // row 2 and gets bottomEdge.
        outRect.bottom = if (row == lastRow) bottomEdge else 0
    }
}
