/*
 * Shows a full-screen black dialog holding a ViewPager2 whose pages are image views loaded with
 * Glide from imageList, starting at position. Tapping any page dismisses the dialog.
 */
package cn.zennelia.base.widget

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide

/**
 * 全屏查看图片：从点击的那张开始，左右滑动切换，点击图片关闭
 */
object ImageViewer {

    fun show(context: Context, recyclerView: RecyclerView, imageView: ImageView, position: Int, imageList: List<String>) {
        val dialog = Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        val viewPager = ViewPager2(context)
        viewPager.setBackgroundColor(Color.BLACK)
        viewPager.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                val image = ImageView(parent.context)
                image.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
                )
                image.scaleType = ImageView.ScaleType.FIT_CENTER
                // Every page closes the same dialog that show created.
                image.setOnClickListener { dialog.dismiss() }
                return object : RecyclerView.ViewHolder(image) {}
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                // into clears any earlier request on a recycled ImageView, so a reused page does
                // not end up showing a previous page's image.
                Glide.with(holder.itemView).load(imageList[position]).into(holder.itemView as ImageView)
            }

            override fun getItemCount(): Int = imageList.size
        }
        // Set after the adapter exists so the index can be checked against the item count:
        // ViewPager2 clamps it into range, and false jumps there without animating through earlier
        // pages.
        viewPager.setCurrentItem(position, false)
        dialog.setContentView(viewPager)
        dialog.show()
    }
}
