/*
 * Drives a manual hearing-aid tuning screen hosted by AiDebuggingActivity. initView builds the
 * colored tip text, fills the horizontal question list from a string array, wires the listeners,
 * sets the two gear sliders and draws a three-series line chart. The chosen question id lives in
 * typeQuestion: the selection dialog writes it and setType reads it to decide which of the two
 * question panels is visible. The fragment registers with EventBus the first time it becomes
 * visible and unregisters in onDestroy. The private helpers gate login and the
 * microphone-permission flow that leads to the quiet-environment test.
 */
package com.tellerex.skyworthsound.ui2.aidebugging.activity.fragment

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import cn.zennelia.base.base.BaseLazyFragment
import cn.zennelia.base.common.MyVibrator
import cn.zennelia.base.common.clickNoRepeat
import com.github.mikephil.charting.data.Entry
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.databinding.FragmentManualDebuggingBinding
import com.tellerex.skyworthsound.event.ConnectStatusEvent
import com.tellerex.skyworthsound.http.bean.UserInfoBean
import com.tellerex.skyworthsound.http.viewmodel.HomeViewModel
import com.tellerex.skyworthsound.http.viewmodel.MineViewModel
import com.tellerex.skyworthsound.ui.audiometry.activity.QuietTestActivity
import com.tellerex.skyworthsound.ui.login.LoginActivity
import com.tellerex.skyworthsound.ui2.aidebugging.activity.AiDebuggingActivity
import com.tellerex.skyworthsound.ui2.aidebugging.adapter.ManualModeAdapter
import com.tellerex.skyworthsound.ui2.widget.GearSliderView
import com.tellerex.skyworthsound.ui2.widget.SelectionProblemDialog
import com.tellerex.skyworthsound.utils.LineChartManager
import com.tellerex.skyworthsound.widget.AskForLoginPopup
import com.tellerex.skyworthsound.widget.NoticeInAdvancePopup
import com.tellerex.skyworthsound.yuanxiang.YxDeviceCache
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Suppress(
    "unused", "DEPRECATION", "UNUSED_VARIABLE",
    "LocalVariableName", "DuplicatedCode"
)
class ManualDebuggingFragment : BaseLazyFragment<FragmentManualDebuggingBinding>() {

    companion object {
        private const val TAG = "ManualDebuggingFragment-----"
        fun newInstance() = ManualDebuggingFragment()
    }

    private lateinit var mViewModel: HomeViewModel
    private lateinit var mMineViewModel: MineViewModel

    var aiDebuggingActivity: AiDebuggingActivity? = null
    var manualModeAdapter: ManualModeAdapter? = null
    var userInfoBean: UserInfoBean? = null
    /**
     * Holds 0 or 1, and it is also the preselected id passed into SelectionProblemDialog, so the
     * dialog opens on the current choice.
     */
    var typeQuestion = 0 //选择问题

    /**
     * Registration happens here and not in initView, so events only arrive after the fragment has
     * first been shown to the user.
     */
    override fun onFirstUserVisible() {
        EventBus.getDefault().register(this)
    }

    /**
     * Shows exactly one of rlQ1 and rlQ2 for id 0 or 1. Any other id matches no branch and leaves
     * both visibilities as they were.
     */
    fun setType() {
        when (typeQuestion) {
            0 -> {
                binding.rlQ1.visibility = View.VISIBLE
                binding.rlQ2.visibility = View.GONE
            }

            1 -> {
                binding.rlQ1.visibility = View.GONE
                binding.rlQ2.visibility = View.VISIBLE
            }
        }
    }

    /**
     * 设置手动调试监听
     */
    fun setListener() {
        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar?) {
                super.onLeftClick(titleBar)
                MyVibrator.vibrate()
                // Tab 0 of the host activity is the way back from this manual page, and nothing is
                // done if the activity reference is null.
                aiDebuggingActivity?.switchTab(0)
            }
        })
        binding.rlMode.clickNoRepeat {
            val dialog = SelectionProblemDialog(mContext, typeQuestion)
            dialog.submit = object : SelectionProblemDialog.Submit {
                override fun onSubmit(id: Int, msg: String) {
                    // The id is stored at once, and the label and panel update are posted to the
                    // main thread so they apply even if the dialog calls back from elsewhere.
                    typeQuestion = id
                    lifecycleScope.launch(Dispatchers.Main) {
                        binding.tvModeSelect.text = msg
                        setType()
                    }
                }
            }
            dialog.show()
        }
        binding.sliderGear.setGearChangeListener(object :GearSliderView.GearChangeListener{
            override fun onGearChange(gear: Int) {
                // The label reads the gear number followed by 档, for example gear 5 gives "5档".
                binding.tvGear.text = "${gear}档"
            }
        })
        binding.sliderGear2.setGearChangeListener(object :GearSliderView.GearChangeListener{
            override fun onGearChange(gear: Int) {
                binding.tvGear2.text = "${gear}档"
            }
        })
    }

    /**
     * Creates a new adapter on each call, so calling it again throws away the previous list state.
     * Every entry of R.array.manual_questions is copied, in order, into the adapter's datas.
     */
    fun updataModeUI(){
        val layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        binding.rvManualMod.layoutManager = layoutManager
        manualModeAdapter = ManualModeAdapter(mContext)
        binding.rvManualMod.adapter = manualModeAdapter

        val list = resources.getStringArray(R.array.manual_questions)
        val datas = ArrayList<String>()
        for (data in list)datas.add(data)
        manualModeAdapter?.datas = datas
    }

    /**
     * yVals are really the x positions 0 to 6. Each compare array must hold at least seven values
     * or indexing throws.
     */
    private fun initData() {
        //首先创建一组X轴的数据
        val yVals = floatArrayOf(0f, 1f, 2f, 3f, 4f, 5f, 6f)
        //然后创建一组对比的数据
        val compareVals = floatArrayOf(2f, 20f, 30f, 40f, 20f, 56f, 30f)

        val compareVals1 = floatArrayOf(2f, 55f, 57f, 66f, 44f, 33f, 11f)

        val compareVals2 = floatArrayOf(2f, 88f, 77f, 66f, 44f, 33f, 22f)
        val yEntryList = mutableListOf<Entry>()
        val yEntryList2 = mutableListOf<Entry>()
        val yEntryList3 = mutableListOf<Entry>()
        // Each point is capped at 95 before plotting, so 88 is kept as 88 while a value of 100
        // would become 95. The same index is applied to all three series.
        yVals.forEachIndexed { index, fl ->
            val compareVal = compareVals[index]
            if (compareVal > 95) {
                yEntryList.add(Entry(fl, 95f))
            } else {
                yEntryList.add(Entry(fl, compareVal))
            }

            val compareVal1 = compareVals1[index]
            if (compareVal1 > 95) {
                yEntryList2.add(Entry(fl, 95f))
            } else {
                yEntryList2.add(Entry(fl, compareVal1))
            }
            val compareVal2 = compareVals2[index]
            if (compareVal2 > 95) {
                yEntryList3.add(Entry(fl, 95f))
            } else {
                yEntryList3.add(Entry(fl, compareVal2))
            }
        }
        // The order of the series in listData is the order LineChartManager.initSpeechChart
        // receives them.
        val listData = mutableListOf<List<Entry>>()
        listData.add(yEntryList)
        listData.add(yEntryList2)
        listData.add(yEntryList3)
        LineChartManager.initSpeechChart(
            mContext,
            binding.linechart,
            listData
        )
    }

    override fun initView() {
        super.initView()
        // This cast throws ClassCastException if the fragment is hosted by any other activity.
        aiDebuggingActivity = activity as AiDebuggingActivity
        val info = mContext.getString(R.string.manual_debugging_tip)
        val ssb = SpannableStringBuilder(info)
        // Colors characters 12 to 15 of the tip string. The string must be at least 16 characters
        // long in every locale, or setSpan throws.
        ssb.setSpan(
            ForegroundColorSpan(Color.parseColor("#1882F7")),
            12, 16,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.tvInfo.text = ssb

        // The list and listeners are set up before the gears are set, so any change callback that
        // setGear fires reaches the labels.
        updataModeUI()
        setListener()
        // The first slider starts at gear 5 and the second at gear 2.
        binding.sliderGear.setGear(5)
        binding.sliderGear2.setGear(2)
        initData()
    }

    override fun onUserVisible() {
        super.onUserVisible()
    }

    override fun initViewModel() {
        super.initViewModel()
        // Both view models are scoped to this fragment and not shared with the activity.
        mViewModel = getFragmentViewModel(HomeViewModel::class.java)
        mMineViewModel = getFragmentViewModel(MineViewModel::class.java)
    }

    override fun observe() {
        super.observe()
    }

    private fun showAskLoginDialog() {
        // The login screen is opened only when the popup reports a positive choice. Any other
        // answer does nothing.
        AskForLoginPopup.show(mContext) {
            if (it) {
                LoginActivity.start(mContext)
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        // This pairs with the registration in onFirstUserVisible.
        EventBus.getDefault().unregister(this)
    }

    /**
     * 提醒
     */
    private fun showNoticeDialog() {
        // The cached flag records that the user has already accepted the notice, so the notice
        // popup is skipped and permission is requested at once.
        if (YxDeviceCache.recordAudioPermission) {
            XXPermissions.with(mContext)
                    .permission(arrayOf(Permission.RECORD_AUDIO))
                    .request(object :OnPermissionCallback{
                        override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                            // The quiet test starts only when every requested permission was
                            // granted. A partial grant does nothing.
                            if (all) {
                                //权限通过
                                QuietTestActivity.start(mContext)
                            }
                        }

                        override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                            // Only a permanent denial sends the user to the system permission
                            // page, while an ordinary denial simply ends the flow.
                            if (never) {
                                XXPermissions.startPermissionActivity(mContext, permissions)
                            }
                        }
                    })
        } else {
            NoticeInAdvancePopup.show(mContext) {
                if (it) {
                    // The acceptance is cached before the request, so later calls skip the notice
                    // even if the user then denies the permission.
                    YxDeviceCache.isRecordAudioPermission(true)
                    XXPermissions.with(mContext)
                            .permission(arrayOf(Permission.RECORD_AUDIO))
                            .request(object :OnPermissionCallback{
                                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                                    if (all) {
                                        //权限通过
                                        QuietTestActivity.start(mContext)
                                    }
                                }

                                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                                    if (never) {
                                        XXPermissions.startPermissionActivity(mContext, permissions)
                                    }
                                }
                            })
                } else {
                    // Declining stores false, so the notice popup will be shown again next time.
                    YxDeviceCache.isRecordAudioPermission(false)
                }
            }
        }
    }

    /**
     * Delivered on the main thread, and the handler currently ignores the connection status it
     * receives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onConnectEvent(event: ConnectStatusEvent) {
    }
}
