/*
 * Shows a remote fitting record as one or two ear pages in a ViewPager2 that cannot be swiped,
 * with radio buttons to switch pages when both ears have gain data. start stores a callback in the
 * companion and puts the record in the intent, and init builds the pages from the record's
 * adjust-gain data. The apply button checks the record's model name against the cached device
 * type, then asks RemoteFittingViewModel to apply it. observe hides the loading dialog when that
 * request fails. mViewModel is lateinit, so initViewModel must run before the button can be used.
 */
package com.tellerex.skyworthsound.ui2.careoffamily.fitting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import cn.zennelia.base.base.BaseActivity
import cn.zennelia.base.common.MyVibrator
import cn.zennelia.base.common.clickNoRepeat
import cn.zennelia.base.widget.FragmentStateAdapter
import com.dylanc.longan.startActivity
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.tellerex.skyworthsound.databinding.ActivityWdrcRemoteFittingResultBinding
import com.tellerex.skyworthsound.hengxuan.fragment.HXRemoteFittingLeftWDRCFragment
import com.tellerex.skyworthsound.hengxuan.fragment.HXRemoteFittingRightWDRCFragment
import com.tellerex.skyworthsound.http.bean.RemoteFittingOperateListBean
import com.tellerex.skyworthsound.http.viewmodel.RemoteFittingViewModel
import cn.zennelia.base.utils.Logger
import com.tellerex.skyworthsound.yuanxiang.YxDeviceCache
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FamilyHXWDRCRemoteFittingResultActivity : BaseActivity<ActivityWdrcRemoteFittingResultBinding>() {

    /**
     * Set only from the record's hasUsing field, where 1 means true; any other value leaves it
     * false.
     */
    var hasUsing = false

    private lateinit var mViewModel: RemoteFittingViewModel

    private var professionalTotalGainsByteArray = IntArray(36)

    private var professionalLeftLevel = 0

    private var professionalRightLevel = 0

    private var mData: RemoteFittingOperateListBean.OperateBean? = null


    companion object {
        private const val TAG = "ActivityWdrcRemoteFittingResultBinding--"
        private const val TAG_DATA = "TAG_ID"

        /**
         * Kept in the companion rather than the instance; each call to start replaces it, and it
         * is cleared when the screen is destroyed.
         */
        private var mCallback: ((String) -> Unit)? = null

        @JvmStatic
        fun start(
            context: Context, data: RemoteFittingOperateListBean.OperateBean, callback: (String) -> Unit
        ) {
            mCallback = callback
            val intent = Intent(context, FamilyHXWDRCRemoteFittingResultActivity::class.java)
            // The record crosses into the new activity as a Parcelable extra under TAG_DATA, which
            // initView reads back with getParcelableExtra.
            intent.putExtra(TAG_DATA, data)
            startActivity(intent)
        }
    }

    //框架页面初始化方法
    override fun init(savedInstanceState: Bundle?) {
        initView()
    }

    private fun initView() {

        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                super.onLeftClick(titleBar)
                MyVibrator.vibrate()
                finish()
            }
        })

        binding.rbLeft.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.viewPager2.currentItem = 0
            }
        }
        binding.rbRight.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.viewPager2.currentItem = 1
            }
        }

        val fragmentList = mutableListOf<Fragment>()
        mData = intent?.getParcelableExtra(TAG_DATA)


        val dLeft = mData?.wdrcRes?.left
        Logger.e("hxwdrc 传进来的数据", dLeft.toString())

        val dRight = mData?.wdrcRes?.right
        Logger.e("hxwdrc 传进来的数据", dRight.toString())



        // An ear counts as missing when its adjust-gain entry is null, and that ear then gets no
        // page.
        val leftNull = mData!!.wdrcAdjustGain?.left == null
        val rightNull = mData!!.wdrcAdjustGain?.right == null

        Logger.e("hxwdrc 传进来的数据", "leftNull $leftNull")
        Logger.e("hxwdrc 传进来的数据", "rightNull $rightNull")



        if (mData != null) {

            if (!leftNull) {
                // Pages are added left first, so with both ears present the left page is item 0
                // and the right page is item 1, matching the radio button handlers above.
                fragmentList.add(
                    HXRemoteFittingLeftWDRCFragment.newInstance(true, mData!!.wdrcAdjustGain?.left)
                )
            }
            if (!rightNull) {
                fragmentList.add(
                    HXRemoteFittingRightWDRCFragment.newInstance(false, mData!!.wdrcAdjustGain?.right)
                )
            }


            if (professionalTotalGainsByteArray.size >= 35) {

                val pagerAdapter = FragmentStateAdapter(
                    supportFragmentManager, lifecycle, fragmentList
                )
                binding.viewPager2.adapter = pagerAdapter

                // 获取ViewPager2内部的RecyclerView，并禁用其过度滚动
                val recyclerView = binding.viewPager2.getChildAt(0)
                // The type check means that if child 0 is not a RecyclerView, over-scroll is
                // simply left unchanged.
                if (recyclerView is RecyclerView) {
                    recyclerView.overScrollMode = RecyclerView.OVER_SCROLL_NEVER
                }

                //预加载全部页面
                binding.viewPager2.offscreenPageLimit = fragmentList.size.coerceAtLeast(1)

                //关闭viewpager滑动切换
                binding.viewPager2.isUserInputEnabled = false
                // Swiping is off, so the page only changes through the radio buttons. When only
                // one ear has data, item 0 is that ear.
                binding.viewPager2.currentItem = 0

                // With a single page there is nothing to switch to, so the radio group is hidden.
                if (leftNull || rightNull) {
                    binding.radioGroup.visibility = View.GONE
                } else {
                    binding.radioGroup.visibility = View.VISIBLE
                }

            }
        }


        // Both the apply button and the delete area start hidden; nothing here makes them visible
        // again, so the click handler below runs only if they are shown.
        binding.tvUseRemote.visibility = View.GONE
        binding.rlDeleteLayout.visibility = View.GONE

        binding.tvUseRemote.clickNoRepeat {

            if (mData == null) {
                showToast("操作有误, 请重新发起远程验配")
                return@clickNoRepeat
            }
            // A record built for a different device model than the connected one is refused with a
            // toast, and the view model is never called.
            if (mData!!.modelName.toString() != YxDeviceCache.deviceType) {
                lifecycleScope.launch(Dispatchers.Main) {
                    showToast("您使用的验配方案和当前连接的设备不匹配！")
                }
                return@clickNoRepeat
            }


            Log.e("--", "--tvUseRemote--")
            // The result of this request comes back through applyRemoteFittingCallback, which is
            // watched in observe.
            mViewModel.applyRemoteFitting(mData!!.applyOrderId, mData!!.operateId)
        }

        mData?.let {
            if (it.hasUsing == 1) {
                hasUsing = true
            }

        }
    }

    override fun initViewModel() {
        super.initViewModel()

        mViewModel = getActivityViewModel(RemoteFittingViewModel::class.java)

    }

    override fun observe() {
        super.observe()

        mViewModel.applyRemoteFittingCallback.observe(this) {
            Log.e("debug", "applyRemoteFittingCallback")
            // On success the dialog is left as it is; only a failed apply hides it here.
            if (!it.isSuccess) {
                hideLoadingDialog()
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        mCallback = null
    }
}
