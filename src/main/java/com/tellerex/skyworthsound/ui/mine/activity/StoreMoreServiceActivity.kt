/*
 * Shows a store's services in a three-column grid and opens a popup with an item's headline and
 * brief when it is tapped. start stores the StoreBean under "StoreBean". init reads it, makes the
 * title bar's left button finish the screen, then calls initAdapter, which depends on mStoreBean
 * already being set. The click handler indexes the adapter's own data list, so the tapped position
 * and the popup text come from the same list.
 */
package com.tellerex.skyworthsound.ui.mine.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable

import androidx.recyclerview.widget.GridLayoutManager

import cn.zennelia.base.base.BaseActivity
import cn.zennelia.base.widget.CommonItemDecoration

import com.dylanc.longan.startActivity
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.databinding.ActivityStoreMoreServiceBinding
import com.tellerex.skyworthsound.http.bean.StoreBean
import com.tellerex.skyworthsound.ui.mine.adapter.StoreServicesAdapter
import cn.zennelia.base.utils.Logger
import com.tellerex.skyworthsound.widget.StoreServicesPopup

class StoreMoreServiceActivity : BaseActivity<ActivityStoreMoreServiceBinding>() {
    companion object {
        private const val TAG = "StoreMoreServiceActivity--->"

        @JvmStatic
        fun start(context: Context, bean: StoreBean) {
            val intent = Intent(context, StoreMoreServiceActivity::class.java)
            intent.putExtra("StoreBean", bean)
            intent.startActivity()
        }
    }

    private lateinit var mStoreBean: StoreBean
    private lateinit var mStoreServicesAdapter: StoreServicesAdapter
    override fun init(savedInstanceState: Bundle?) {
        // Same key as start, and a missing extra makes the cast to StoreBean throw.
        mStoreBean = intent.getParcelableExtra<Parcelable>("StoreBean") as StoreBean
        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar?) {
                super.onLeftClick(titleBar)
                finish()
            }
        })
        initAdapter()
    }

    private fun initAdapter() {
        mStoreServicesAdapter = StoreServicesAdapter()
        // Three items per row, so seven services fill two full rows and put one item on a third.
        val layoutManager = GridLayoutManager(mContext, 3)
        // The dp_10 dimension converted to whole pixels for the current screen density, passed as
        // the decoration's first two arguments with zero for the other four.
        val dpValue = resources.getDimensionPixelSize(R.dimen.dp_10)
        binding.rvServicesList.addItemDecoration(
            CommonItemDecoration(
                dpValue,
                dpValue,
                0,
                0,
                0,
                0
            )
        )
        binding.rvServicesList.layoutManager = layoutManager
        binding.rvServicesList.adapter = mStoreServicesAdapter
        // A copy of the service list, or null when the bean has none.
        mStoreServicesAdapter.setNewInstance(mStoreBean.service?.toMutableList())
        mStoreServicesAdapter.setOnItemClickListener { _, _, position ->
            StoreServicesPopup.show(
                mContext,
                mStoreServicesAdapter.data[position]?.headline.toString(),
                mStoreServicesAdapter.data[position]?.brief.toString()
            ) { confirm ->
                if (confirm) {
                    Logger.i(TAG, "StoreServicesPopup---$confirm")
                }
            }
        }
    }
}
