/*
 * Lists professional fitting history records for the id passed in the intent, and opens a details
 * screen for a tapped record. start packs the id, use status, apply flag, smart gain bytes and
 * smart levels into extras, and init reads them back, registers on EventBus and sets up the list.
 * The list is refilled from the view model's callback, which is requested with mId, 1 and 20 on
 * every resume and on each NotificationEvent. The smart values and apply flag are only relayed
 * unchanged to the details screen.
 */
package com.tellerex.skyworthsound.ui.audiometry.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import cn.zennelia.base.base.BaseActivity
import com.dylanc.longan.startActivity
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.tellerex.skyworthsound.databinding.ActivityProfessionalFittingHistoryBinding
import com.tellerex.skyworthsound.event.NotificationEvent
import com.tellerex.skyworthsound.http.viewmodel.AudiometryViewModel
import com.tellerex.skyworthsound.ui.audiometry.adapter.ProfessionalFittingHistoryAdapter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * describe：专业验配历史
 */
class ProfessionalFittingHistoryActivity : BaseActivity<ActivityProfessionalFittingHistoryBinding>() {
    /**
     * Stays -1 when the intent has no id extra; it is used both for the history request and for
     * the details screen.
     */
    private var mId: Int = -1
    private var mUseStatus: Int = -1
    private var mIsCanApply = false
    /**
     * Only relayed to the details screen; init throws if the extra is missing.
     */
    private var mSmartGainByteArray: ByteArray? = null
    private var mSmartLeftLevel: Int = 0
    private var mSmartRightLevel: Int = 0

    private lateinit var mViewModel: AudiometryViewModel
    private lateinit var mAdapter: ProfessionalFittingHistoryAdapter

    companion object {
        private const val TAG = "ProfessionalFittingHistoryActivity--"

        @JvmStatic
        fun start(context: Context, id: Int, useStatus: Int, isCanApply: Boolean, smartGainByteArray: ByteArray, smartLeftLevel: Int, smartRightLevel: Int) {
            // The extra keys here must match the ones init reads back.
            Intent(context, ProfessionalFittingHistoryActivity::class.java).run {
                putExtra("id", id)
                putExtra("useStatus", useStatus)
                putExtra("isCanApply", isCanApply)
                putExtra("smartGainByteArray", smartGainByteArray)
                putExtra("smartLeftLevel", smartLeftLevel)
                putExtra("smartRightLevel", smartRightLevel)
                startActivity(this)
            }
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        mId = intent.getIntExtra("id", -1)
        mUseStatus = intent.getIntExtra("useStatus", -1)
        mIsCanApply = intent.getBooleanExtra("isCanApply", false)
        // The !! makes a missing gain array fail at startup rather than later on an item click.
        mSmartGainByteArray = intent.getByteArrayExtra("smartGainByteArray")!!
        mSmartLeftLevel = intent.getIntExtra("smartLeftLevel", 0)
        mSmartRightLevel = intent.getIntExtra("smartRightLevel", 0)
        // Registered here and unregistered in onDestroy, so NotificationEvents refresh the list
        // only while this activity exists.
        EventBus.getDefault().register(this)


        // The title bar's left button just closes this screen.
        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                super.onLeftClick(titleBar)
                finish()
            }
        })
        // mAdapter is lateinit, so it must be assigned before the observer or click listener touch
        // it.
        initAdapter()
    }

    private fun initAdapter() {
        mAdapter = ProfessionalFittingHistoryAdapter()
        binding.rvFittingList.layoutManager = LinearLayoutManager(mContext)
        binding.rvFittingList.adapter = mAdapter
        // Passes the tapped record and its applyId; the record's applyId must be non-null here.
        mAdapter.setOnItemClickListener { _, _, position ->
            ProfessionalFittingDetailsActivity.start(mContext, mId, mUseStatus, mAdapter.data[position], mIsCanApply, mSmartGainByteArray!!, mSmartLeftLevel, mSmartRightLevel, mAdapter.data[position].applyId!!)
        }
    }


    override fun initViewModel() {
        super.initViewModel()
        // mViewModel is lateinit and has to be set before observe and onResume use it.
        mViewModel = getActivityViewModel(AudiometryViewModel::class.java)
    }

    override fun observe() {
        super.observe()
        mViewModel.getProfessionalFittingHistoryListCallback.observe(this) {
            // Each emission replaces the whole list with a fresh mutable copy, so repeated
            // refreshes never append duplicates.
            mAdapter.setNewInstance(it.toMutableList())
        }
    }

    override fun onResume() {
        super.onResume()
        // Refetches on every resume, so coming back from the details screen reloads the records.
        mViewModel.getProfessionalFittingHistoryList(mId, 1, 20)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNotificationEventEvent(event: NotificationEvent) {
        // Same request as onResume, delivered on the main thread for any NotificationEvent.
        mViewModel.getProfessionalFittingHistoryList(mId, 1, 20)
    }
}
