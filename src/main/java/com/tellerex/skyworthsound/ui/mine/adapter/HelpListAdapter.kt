/*
 * Lists help article titles in an adapter that adds the library's load-more support through
 * LoadMoreModule. Each row only sets tv_title from the item's title.
 */
package com.tellerex.skyworthsound.ui.mine.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.http.bean.HelpArticleListBean

class HelpListAdapter :
    BaseQuickAdapter<HelpArticleListBean.Item?, BaseViewHolder>(R.layout.adapter_help_list_item),
    LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: HelpArticleListBean.Item?) {
        holder.setText(R.id.tv_title, "${item?.title}")
    }
}
