/*
 * Renders a chat list in one layout where each row shows either its question group or its answer
 * group. Question rows can carry image URLs, shown in a nested horizontal list whose thumbnails
 * open an XPopup image viewer when tapped. convertBean2ChatList maps possibly-null server beans
 * into Data rows, filling in defaults for missing fields.
 */
package com.tellerex.skyworthsound.ui.mine.adapter

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.util.SmartGlideImageLoader
import com.makeramen.roundedimageview.RoundedImageView
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.http.bean.RemoteFittingChatListBean

class ChatAdapter : BaseQuickAdapter<ChatAdapter.Data, BaseViewHolder>(R.layout.adapter_remote_fitting_msg) {

    /**
     * A type of 0 marks a question row and 1 an answer row; images are only shown for questions.
     */
    class Data(val type: Int, val time: String, val text: String, val images: ArrayList<String>?)

    override fun convert(holder: BaseViewHolder, item: Data) {
        /**
         * A type other than 0 or 1 matches no branch, so a recycled holder keeps whatever it
         * showed before.
         */
        when (item.type) {
            0 -> {
                holder.getView<View>(R.id.group_question).visibility = View.VISIBLE
                holder.getView<View>(R.id.group_answer).visibility = View.GONE
                holder.setText(R.id.tv_question_time, item.time)
                holder.setText(R.id.tv_question_text, item.text)
                item.images?.let { initImageAdapter(holder, it) }
                // The image list is hidden when images is null or empty; for example, an empty
                // list still gets an adapter but stays gone.
                holder.setGone(R.id.rv_question_images, item.images?.isNotEmpty() != true)
            }
            1 -> {
                holder.getView<View>(R.id.group_question).visibility = View.GONE
                holder.getView<View>(R.id.group_answer).visibility = View.VISIBLE
                holder.setText(R.id.tv_answer_time, item.time)
                holder.setText(R.id.tv_answer_text, item.text)
            }
        }
    }

    /**
     * A new layout manager and ImageAdapter are built on every bind, replacing those left on a
     * recycled holder.
     */
    private fun initImageAdapter(holder: BaseViewHolder, images: ArrayList<String>) {
        val recyclerView = holder.getView<RecyclerView>(R.id.rv_question_images)
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        val adapter = ImageAdapter()
        adapter.addData(images)
        // The viewer uses the tapped thumbnail view as the source of its opening animation.
        adapter.setOnItemClickListener { _, _, position ->
            XPopup.Builder(context)
                .asImageViewer(
                    adapter.getViewByPosition(position, R.id.root) as RoundedImageView,
                    adapter.data[position],
                    SmartGlideImageLoader()
                ).isShowSaveButton(false)
                .show()
        }
        recyclerView.adapter = adapter
    }

    class ImageAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.adapter_image) {
        override fun convert(holder: BaseViewHolder, item: String) {
            Glide.with(context).load(item).into(holder.getView<ImageView>(R.id.root))
        }
    }

    fun convertBean2ChatList(beanList: List<RemoteFittingChatListBean?>?): ArrayList<Data> {
        val list = arrayListOf<Data>()
        if (beanList.isNullOrEmpty())
            return list

        // A null bean becomes a question row with empty time and text, and a null extraImg becomes
        // an empty list, so its image row is hidden.
        beanList.forEach { bean ->
            list.add(Data(bean?.chatType ?: 0, bean?.createdAt ?: "", bean?.content ?: "", bean?.extraImg ?: arrayListOf()))
        }

        return list
    }
}
