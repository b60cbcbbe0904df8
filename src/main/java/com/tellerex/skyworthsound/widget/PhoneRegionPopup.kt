/*
 * Shows a bottom sheet listing three fixed dialling regions, each with its code string. Tapping a
 * row passes that row's code to the optional callback and then closes the sheet. The companion
 * show builds the popup through XPopup.Builder, which closes it on back press or an outside touch
 * and destroys it on dismiss, then casts the returned view back to this type. onCreate fills the
 * list each time the popup is created, and the binding is resolved lazily against popupImplView on
 * first use.
 */
package com.tellerex.skyworthsound.widget

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.databinding.PhoneRegionPopupBinding

class PhoneRegionPopup(context: Context, private val callback: ((number: String)-> Unit)? = null): BottomPopupView(context) {

    companion object{
        @JvmStatic
        fun show(context: Context, callback: ((number: String)-> Unit)? = null): PhoneRegionPopup {
            // The cast holds because asCustom receives a new PhoneRegionPopup, and show returns
            // that same popup.
            return XPopup.Builder(context)
                .isDestroyOnDismiss(true )
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(true)
                .autoOpenSoftInput(false)
                .isViewMode(true)
                .asCustom(PhoneRegionPopup(context, callback))
                .show() as PhoneRegionPopup
        }
    }

    private val binding by lazy {
        PhoneRegionPopupBinding.bind(popupImplView)
    }

    /**
     * One row of the list: the display name and the dialling code that is handed to the callback.
     */
    data class Data constructor(var name:String, var number:String)

    override fun getImplLayoutId(): Int {
        return R.layout.phone_region_popup
    }
    class PhoneRegionAdapter: BaseQuickAdapter<Data, BaseViewHolder>(R.layout.adapter_popup_phone_region){
        override fun convert(holder: BaseViewHolder, item: Data) {
            holder.setText(R.id.tv_region_name, item.name)
            holder.setText(R.id.tv_region_number, item.number)
            // This hides the divider only on the last row; with the three entries below, only
            // position 2 loses its line.
            if(holder.absoluteAdapterPosition == itemCount - 1){
                holder.setVisible(R.id.line, false)
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        val list = ArrayList<Data>()
        list.add(Data("中国大陆", "+86"))
        list.add(Data("中国香港", "+852"))
        list.add(Data("中国台湾", "+886"))
        val adapter = PhoneRegionAdapter()
        // The number is read from adapter.data by the clicked position, so it always matches the
        // row that was tapped. The callback may be null, in which case a tap only dismisses.
        adapter.setOnItemClickListener { _, _, position ->
            callback?.invoke(adapter.data[position].number)
            dismiss()
        }
        binding.rvPhoneRegion.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.rvPhoneRegion.adapter = adapter
        // The adapter is attached to the RecyclerView before the rows are added.
        adapter.addData(list)
    }
}
