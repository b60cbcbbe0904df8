/*
 * Shows a family member's hearing-test history and opens the result screen that matches the device
 * behind each record. Each resume asks the view model for the fitting models of relativeId. When
 * they arrive, mode_list is rebuilt and the history list is requested using the current model
 * filter and sort order. The list callback then fills HistoryAdapter3 or shows the no-data view.
 * The sort icon and the model popup both change the request state and ask for the list again, and
 * tapping a row routes to one of three result activities.
 */
package com.tellerex.skyworthsound.ui2.careoffamily.audiometry

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import cn.zennelia.base.base.BaseActivity
import cn.zennelia.base.common.MyVibrator
import cn.zennelia.base.common.clickNoRepeat
import cn.zennelia.base.widget.MyToast
import com.dylanc.longan.startActivity
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.cyralix.ble.CyralixManagement
import com.tellerex.skyworthsound.databinding.ActivityAudiometryHistoryBinding
import com.tellerex.skyworthsound.event.NotificationEvent
import com.tellerex.skyworthsound.hengxuan.HXManagement
import com.tellerex.skyworthsound.http.bean.FittingModelsBean
import com.tellerex.skyworthsound.http.bean.HistoryBean
import com.tellerex.skyworthsound.http.viewmodel.HomeViewModel
import com.tellerex.skyworthsound.http.viewmodel.MineViewModel
import com.tellerex.skyworthsound.ui.login.LoginActivity
import cn.zennelia.base.utils.Logger
import com.tellerex.skyworthsound.widget.AskForLoginPopup
import com.quasaria.bigsoundplatform.widget.SelectModeTypePopup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class AudiometryActivity : BaseActivity<ActivityAudiometryHistoryBinding>() {
    var iscancelFitting: Boolean = false

    /**
     * Read from the "relativeId" intent extra in init, defaulting to 0, and passed to both the
     * models request and the history request.
     */
    var relativeId: Long = 0
    private var mHomeViewModel: HomeViewModel? = null
    private var isHistoryList: Boolean = true
    /**
     * Kept so onStop can dismiss the model picker if it is still showing.
     */
    var mBasePopupView: BasePopupView? = null
    lateinit var mAdapter: HistoryAdapter3
    /**
     * Controls the sort parameter of the history request: false sends "desc", true sends "asc".
     */
    var isasc: Boolean = false
    /**
     * Null until the user picks an entry in the model popup; while null, the history request sends
     * an empty model name.
     */
    var fittingModelsBean: FittingModelsBean? = null
    var cacheBean: HistoryBean? = null
    /**
     * Rebuilt on every models response with the "全部" entry first, and handed to
     * SelectModeTypePopup as its choices.
     */
    var mode_list: MutableList<FittingModelsBean> = ArrayList()
    var isfrist = true
    private var mViewModel: MineViewModel? = null

    override fun initViewModel() {
        super.initViewModel()
        mHomeViewModel = getActivityViewModel(HomeViewModel::class.java)
        mViewModel = getActivityViewModel(MineViewModel::class.java)
    }

    /**
     * The models request runs on every resume, and its callback chains into getHistoryData.
     * Returning from a result screen therefore reloads the list with the current filter and order.
     */
    override fun onResume() {
        Log.e("debug", "onResume");
        super.onResume()

        getModeType()
    }

    override fun onStop() {
        Log.e("debug", "onStop");
        super.onStop()

        // Dismissing here keeps the popup from staying attached while the activity is not visible.
        if (mBasePopupView != null && mBasePopupView!!.isShow) {
            mBasePopupView!!.dismiss()
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        relativeId = intent.getLongExtra("relativeId", 0)
        binding.vRvBg.visibility = View.GONE
        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                super.onLeftClick(titleBar)
                MyVibrator.vibrate()
                finish()
            }
        })

        mAdapter = HistoryAdapter3()

        binding.rvHistoryList.layoutManager = LinearLayoutManager(mContext)
        binding.rvHistoryList.adapter = mAdapter

        // The starting icon follows the same isasc mapping used after each toggle, so icon and
        // sort order agree from the first frame.
        if (isasc) {
            binding.ivAsc.setImageResource(R.drawable.icon_hearing_date)
        } else {
            binding.ivAsc.setImageResource(R.drawable.icon_hearing_date_asc)
        }
        binding.ivAsc.clickNoRepeat {
            showLoadingDialog()
            lifecycleScope.launch(Dispatchers.Main) {
                // The flag flips before getHistoryData so the request carries the new order. The
                // icon is swapped as soon as the request is issued, not when the response arrives.
                isasc = !isasc
                getHistoryData()
                if (isasc) {
                    binding.ivAsc.setImageResource(R.drawable.icon_hearing_date)
                } else {
                    binding.ivAsc.setImageResource(R.drawable.icon_hearing_date_asc)
                }
            }
        }

        //分级
        binding.rlMode.clickNoRepeat {
            show(binding.vmode)
        }
        //点击查看听力测试报告
        mAdapter.click = (object : HistoryAdapter3.Click {
            override fun go(item: HistoryBean) {
                cacheBean = item
                goto_(item)
            }

            override fun edit(item: HistoryBean) {
            }

            override fun open(
                item: HistoryBean,
                isopen: Boolean,
                isError: Boolean
            ) {
            }
        })

        // The loading dialog is hidden after a fixed 2400 ms whatever the network state. The list
        // callbacks may hide it earlier.
        showLoadingDialog()
        lifecycleScope.launch(Dispatchers.Main) {
            delay(2400)
            hideLoadingDialog()
        }
    }

    override fun observe() {
        super.observe()
        // A server error hides the dialog, reveals the no-data view and toasts the error's text.
        mViewModel?.serverErrorCallback?.observe(this, Observer {
            lifecycleScope.launch(Dispatchers.Main) {
                hideLoadingDialog()
                binding.rlNoData.visibility = View.VISIBLE
                MyToast.show(mContext, it.toString(), true)
            }
        })
        // The history request is sent only after the models response arrives, so the list and the
        // model choices come from the same load. Null entries in the response are skipped.
        mViewModel?.familyGetSmartFittingModelsCallback?.observe(this, Observer {
            mode_list.clear()

            mode_list.add(
                FittingModelsBean(
                    "全部",
                    "全部",
                    "全部"
                )
            )
            for (item in it) {
                if (item != null) {
                    mode_list.add(item)
                }
            }
            getHistoryData()
        })

        mViewModel?.familyGetSmartFittingModelsErrorCallback?.observe(this, Observer {
            lifecycleScope.launch(Dispatchers.Main) {
                hideLoadingDialog()
                binding.rlNoData.visibility = View.VISIBLE
            }
        })
        mViewModel?.familyListSmartFittingCallback?.observe(this, Observer {
            hideLoadingDialog()
            Logger.e("h获取到列表", "size = ${it}")
            // Only code 0 with a non-empty data list replaces the adapter contents and hides the
            // no-data view. An empty list shows the no-data view, and a non-zero code also toasts
            // the server message.
            if (it.code == 0) {
                if (it.data != null && it.data.size > 0) {
                    lifecycleScope.launch(Dispatchers.Main) {
                        binding.rlNoData.visibility = View.GONE
                        mAdapter.setNewInstance(it.data?.toMutableList())
                    }

                } else {
                    lifecycleScope.launch(Dispatchers.Main) {
                        binding.rlNoData.visibility = View.VISIBLE
                    }
                }
            } else {
                lifecycleScope.launch(Dispatchers.Main) {
                    binding.rlNoData.visibility = View.VISIBLE
                    MyToast.show(mContext, it.message.toString(), true)
                }

            }
        })

        // A list error only hides the dialog and logs; the no-data view is not changed here.
        mViewModel?.familyListSmartFittingErrorCallback?.observe(this, Observer {
            hideLoadingDialog()
            Log.e("h获取到列表", "familyListSmartFittingErrorCallback ")
        })
    }


    fun getModeType() {
        mViewModel?.familyGetSmartFittingModels(relativeId)
    }

    /**
     * Builds the sort string from isasc, for example isasc = false gives "desc". It sends the
     * selected model's modelName, or "" when nothing has been picked.
     */
    fun getHistoryData() {
        var sort: String = "asc"
        if (!isasc) {
            sort = "desc"
        }
        if (fittingModelsBean == null) {
            mViewModel?.familyListSmartFitting(relativeId, "", sort)
        } else {
            mViewModel?.familyListSmartFitting(
                relativeId,
                fittingModelsBean!!.modelName.toString(), sort
            )
        }
    }

    private fun showAskLoginDialog() {
        AskForLoginPopup.show(mContext) { isLogin ->
            if (isLogin) {
                LoginActivity.start(mContext)
            }
        }
    }

    // 判断view下方是否还有至少三倍view高度的空间
    fun isUpOrDown(view: View): Boolean {
        Log.e("debug", "getScreenHeight =" + getScreenHeight(mContext))
        // 获取 view 的宽度和高度
        val width: Int = view.width
        val height: Int = view.height

        Log.e("debug", "width =" + width + "  height= " + height + " ")

        val screenPos: IntArray = IntArray(2)  // 存放 x、y 坐标
        // 获取 view 在窗口中的位置
        // screenPos[0] 、 screenPos[1] 分别对应 view 的左上角x、y 坐标
        view.getLocationInWindow(screenPos)

        val viewX: Int = screenPos[0]
        val viewY: Int = screenPos[1]

        Log.e("debug", "x =" + viewX + "  y= " + viewY + " ")

        val y = getScreenHeight(mContext) - viewY
        if (y < height * 3) {
            return false
        } else {
            return true
        }
    }

    /**
     * 获屏幕宽度
     */
    fun getScreenWidth(context: Context): Int {
        return context.resources.displayMetrics.widthPixels
    }

    /**
     * 获屏幕高度
     */
    fun getScreenHeight(context: Context): Int {
        return context.resources.displayMetrics.heightPixels
    }

    // 按设备类型打开对应的听力结果页面
    fun goto_(historyBean: HistoryBean) {
        Log.e("debug", "historyBean.model = " + historyBean.model)
        Log.e("debug", "isCyralixDevice= " + CyralixManagement.isCyralixDevice(historyBean.model.toString()))
        Log.e("debug", "isHXDevice= " + HXManagement.isHXDevice(historyBean.model.toString()))

        val isEdit = historyBean.hasUse == 1

        if (CyralixManagement.isCyralixDevice(historyBean.model.toString())) {
            CyralixHearingResultsActivity1.start(
                mContext,
                historyBean.id!!,
                null,
                null,
                isEdit, historyBean.metryName ?: ""
            )
            return
        }
        if (HXManagement.isHXDevice(historyBean.model.toString())) {
            // The HX screen always gets exactly five values per ear. If a side's list is null,
            // empty or shorter than five, all five of its slots become -10, and entries past the
            // fifth are ignored. Example: a left list of three entries gives [-10, -10, -10, -10,
            // -10]. The !! throws if any of the first five entries or its value is null.
            val leftedit = IntArray(5)
            val rightedit = IntArray(5)

            for (i in 0..4) {
                if (!historyBean.left.isNullOrEmpty() && historyBean.left.size >= 5) {
                    leftedit[i] = historyBean.left?.get(i)?.value?.toInt()!!
                } else {
                    for (j in 0..4) {
                        leftedit[j] = -10
                    }
                }
                if (!historyBean.right.isNullOrEmpty() && historyBean.right.size >= 5) {
                    rightedit[i] = historyBean.right?.get(i)?.value?.toInt()!!
                } else {
                    for (j in 0..4) {
                        rightedit[j] = -10
                    }
                }
            }

            HXHearingResultsActivity1.start(
                mContext,
                false,
                historyBean.model.toString(),
                leftedit,
                rightedit,
                historyBean.id!!, isEdit
            )
            return
        }

        // Only this generic path posts NotificationEvent(false) for an unread record (hasRead ==
        // 0). The Cyralix and HX branches return before reaching it.
        if (historyBean.hasRead == 0) {
            EventBus.getDefault().post(
                NotificationEvent(
                    false
                )
            )
        }
        // The generic screen receives every value on each side, whatever the count. A null entry
        // or value throws through !!.
        val left_L = ArrayList<Int>()
        val right_R = ArrayList<Int>()

        historyBean.left?.forEach {
            left_L.add(it?.value?.toInt()!!)
        }
        historyBean.right?.forEach {
            right_R.add(it?.value?.toInt()!!)
        }

        HearingResultsActivity1.start(
            mContext,
            false,
            historyBean.model.toString(),
            historyBean.id!!,
            left_L.toIntArray(),
            right_R.toIntArray(), isEdit
        )
    }

    //分级选择
    fun show(view: View) {

        // Falls back to a lone "全部" entry when the models response has not arrived yet, so the
        // popup still has something to show.
        if (mode_list.size == 0) {
            mode_list.add(
                FittingModelsBean(
                    "全部",
                    "全部",
                    "全部"
                )
            )
        }

        // The popup is anchored to the tapped view and receives the current selection so it can
        // mark it.
        mBasePopupView = XPopup.Builder(mContext)
            .hasShadowBg(true)
            .isCenterHorizontal(true)
            .dismissOnBackPressed(true)
            .isRequestFocus(true)
            .atView(view)
            .asCustom(
                SelectModeTypePopup(
                    mContext,
                    mode_list,
                    fittingModelsBean,
                    view
                ) {

                }.setSelectModeType_2(object : SelectModeTypePopup.SelectModeType {
                    override fun select(s: FittingModelsBean) {
                        Log.e("debug", "" + s)
                        showLoadingDialog()
                        // The selection is stored before getHistoryData so the new request uses
                        // its modelName. The label shows the model's aliasName.
                        fittingModelsBean = s
                        getHistoryData()
                        lifecycleScope.launch() {
                            binding.tvModeSelect.text =
                                getString(R.string.model) + ":" + s.aliasName
                        }
                    }
                })
            )
            .show()

    }

    fun show(view: View, bean: HistoryBean) {

    }


    /**
     * start only packs relativeId into the intent extra that init reads back.
     */
    companion object {
        @JvmStatic
        fun start(
            context: Context,
            relativeId: Long
        ) {
            val intent = Intent(context, AudiometryActivity::class.java)
            intent.putExtra("relativeId", relativeId)
            startActivity(intent)
        }

    }
}
