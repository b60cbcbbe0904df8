/*
 * Shows a store's gallery as a vertical list. start puts a StoreBean into the intent under the
 * "StoreBean" key, and init reads it back. init then makes the title bar's back button finish the
 * screen and only after that builds the adapter, because initAdapter reads mStoreBean.
 */
package com.tellerex.skyworthsound.ui.mine.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable

import androidx.recyclerview.widget.LinearLayoutManager

import cn.zennelia.base.base.BaseActivity

import com.dylanc.longan.startActivity
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.tellerex.skyworthsound.databinding.ActivityStoreAlbumBinding
import com.tellerex.skyworthsound.http.bean.StoreBean
import com.tellerex.skyworthsound.ui.mine.adapter.StoreAlbumAdapter

class StoreAlbumActivity : BaseActivity<ActivityStoreAlbumBinding>() {
    companion object {
        private const val TAG = "StoreAlbumActivity--->"

        @JvmStatic
        fun start(context: Context, storeBean: StoreBean) {
            val intent = Intent(context, StoreAlbumActivity::class.java)
            intent.putExtra("StoreBean", storeBean)
            intent.startActivity()
        }
    }

    private lateinit var mStoreBean: StoreBean
    private lateinit var mStoreAlbumAdapter: StoreAlbumAdapter
    override fun init(savedInstanceState: Bundle?) {
        // A missing or differently keyed extra yields null, and the cast to the non-null StoreBean
        // then throws, so this screen has to be opened through start.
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
        mStoreAlbumAdapter = StoreAlbumAdapter()
        binding.rvAlbumList.layoutManager = LinearLayoutManager(mContext)
        binding.rvAlbumList.adapter = mStoreAlbumAdapter
        // toMutableList hands the adapter its own copy of the gallery, and a null gallery passes
        // null instead.
        mStoreAlbumAdapter.setNewInstance(mStoreBean.gallery?.toMutableList())
    }
}
