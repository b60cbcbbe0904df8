/*
 * Lists a relative's remote fitting records, filtered by hearing-aid model and sorted by date.
 * Each resume requests the model list from MineViewModel. When it arrives, mode_list is rebuilt
 * and getHistoryData requests the records with the current filter and order; that result fills the
 * adapter or shows the empty view. Tapping a record opens one of three result screens, chosen by
 * device family and EQ data. The loading dialog opens in init and closes from the list callbacks
 * or a fixed timer.
 */
package com.tellerex.skyworthsound.ui2.careoffamily.fitting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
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
import com.tellerex.skyworthsound.databinding.ActivityRemoteFitting2Binding
import com.tellerex.skyworthsound.event.NotificationEvent
import com.tellerex.skyworthsound.hengxuan.HXManagement
import com.tellerex.skyworthsound.http.bean.FittingModelsBean
import com.tellerex.skyworthsound.http.bean.HistoryBean
import com.tellerex.skyworthsound.http.viewmodel.HomeViewModel
import com.tellerex.skyworthsound.http.viewmodel.MineViewModel
import com.tellerex.skyworthsound.ui.login.LoginActivity
import com.tellerex.skyworthsound.ui2.careoffamily.adapter.FamilyRemoteFittingRecordAdapter
import com.tellerex.skyworthsound.ui2.careoffamily.audiometry.CyralixHearingResultsActivity1
import com.tellerex.skyworthsound.ui2.careoffamily.audiometry.HXHearingResultsActivity1
import com.tellerex.skyworthsound.ui2.careoffamily.audiometry.HearingResultsActivity1
import com.tellerex.skyworthsound.widget.AskForLoginPopup
import com.quasaria.bigsoundplatform.widget.SelectModeTypePopup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class RemoteFittingActivity : BaseActivity<ActivityRemoteFitting2Binding>() {
    private lateinit var mHomeViewModel: HomeViewModel
    /**
     * Nullable, and every request goes through a safe call, so while it is null no models or
     * records are requested and no callbacks are observed.
     */
    private var mViewModel: MineViewModel? = null
    /**
     * Read from the launch intent in init and defaults to 0 when the extra is missing; it is sent
     * with every models and records request.
     */
    var relativeId: Long = 0L
    lateinit var mAdapter: FamilyRemoteFittingRecordAdapter
    var mBasePopupView: BasePopupView? = null
    /**
     * Model picked in the popup and handed back to it as the current selection; while null,
     * getHistoryData sends an empty model name.
     */
    var fittingModelsBean: FittingModelsBean? = null
    private var isHistoryList = true
    /**
     * Shared by reference with SelectModeTypePopup, so rebuilding it in the models callback
     * changes what the next popup shows.
     */
    var mode_list: MutableList<FittingModelsBean> = mutableListOf()
    override fun initViewModel() {
        super.initViewModel()
        mHomeViewModel = getActivityViewModel(HomeViewModel::class.java)
        mViewModel = getActivityViewModel(MineViewModel::class.java)
    }

    /**
     * Requesting models on every resume also reloads the records, because the models callback ends
     * by calling getHistoryData.
     */
    override fun onResume() {
        Log.e("debug", "onResume")
        super.onResume()
        getModeType()
    }

    var cacheBean: HistoryBean? = null
    /**
     * Dismissing here keeps the mode popup from staying attached while the activity is not
     * visible.
     */
    override fun onStop() {
        Log.e("debug", "onStop")
        super.onStop()
        if (mBasePopupView != null && mBasePopupView!!.isShow()) {
            mBasePopupView!!.dismiss()
        }
    }

    var isfrist = true
    override fun init(savedInstanceState: Bundle?) {
        // Missing extra gives 0, which is then used as the relative id for all requests.
        relativeId = intent.getLongExtra("relativeId", 0)
        binding.vRvBg.isGone = true
        binding.vSemiTransparent.isGone = true
        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                super.onLeftClick(titleBar)
                MyVibrator.vibrate()
                finish()
            }
        })
        mAdapter = FamilyRemoteFittingRecordAdapter()
        binding.rvHistoryList.layoutManager = LinearLayoutManager(mContext)
        binding.rvHistoryList.adapter = mAdapter
        // HX devices always open the HX WDRC screen; other records open the EQ result screen only
        // when eqAdjustGain is present, else the WDRC screen. The trailing lambdas ignore the
        // returned serial.
        mAdapter.clickCallback = {
            if (HXManagement.isHXDevice(it.modelName.toString())) {
                FamilyHXWDRCRemoteFittingResultActivity.start(mContext, it) { newOperateSerial -> }
            } else {
                if (it.eqAdjustGain != null) {
                    FamilyRemoteFittingResultActivity.start(mContext, it) { newOperateSerial -> }
                } else {
                    FamilyWDRCRemoteFittingResultActivity.start(mContext, it) { newOperateSerial -> }
                }
            }
        }
        // Property initializers run before init, so isasc is still false here and the icon starts
        // in the descending state.
        if(isasc){
            binding.ivAsc.setImageResource(R.drawable.icon_hearing_date)
        }else{
            binding.ivAsc.setImageResource(R.drawable.icon_hearing_date_asc)
        }
        // The flip happens before getHistoryData so the new order is the one sent; the dialog
        // shown here is closed by the records callbacks.
        binding.ivAsc.clickNoRepeat {
            showLoadingDialog()
            lifecycleScope.launch(Dispatchers.Main){
                isasc = !isasc
                getHistoryData()
                if(isasc){
                    binding.ivAsc.setImageResource(R.drawable.icon_hearing_date)
                }else{
                    binding.ivAsc.setImageResource(R.drawable.icon_hearing_date_asc)
                }
            }
        }
        binding.rlMode.clickNoRepeat {
            show(binding.vmode)
        }
        // No request is made here; the first load starts from onResume, which runs after init.
        showLoadingDialog()
        // Hide the loading dialog after a fixed time in any case
        lifecycleScope.launch(Dispatchers.Main) {
            // After 5400 ms the dialog is hidden whether or not any callback has arrived.
            delay(5400)
            hideLoadingDialog()
        }
    }

    var isasc = false

    /**
     * The answer comes back through familyGetRemoteFittingModelsCallback, or its error callback,
     * which shows the empty view.
     */
    fun getModeType() {
        mViewModel?.familyGetRemoteFittingModels(relativeId)
    }
    var iscancelFitting = false
    /**
     * If models have not arrived yet, the fixed first entry is added so the popup is never empty.
     * Picking an entry stores it, reloads the records and rewrites the label with its aliasName.
     */
    fun show(view: View) {
        if (mode_list.size == 0){
            mode_list.add(FittingModelsBean("全部", "全部","全部"))
        }
        mBasePopupView =
            XPopup.Builder(mContext)
                .hasShadowBg(true)
                .isCenterHorizontal(true) //是否与目标水平居中对齐
                .dismissOnBackPressed(true)
                .isRequestFocus(true)
                .atView(view)
                .asCustom(
                    SelectModeTypePopup(
                        mContext,
                        this.mode_list,
                        fittingModelsBean,
                        view
                    ) {

                    }.setSelectModeType_2(object : SelectModeTypePopup.SelectModeType{
                        override fun select(s: FittingModelsBean) {
                            Log.e("debug","${s}")
                            showLoadingDialog()
                            fittingModelsBean = s
                            getHistoryData()
                            // lifecycleScope launches on the main dispatcher by default, so the
                            // label is set on the UI thread.
                            lifecycleScope.launch{
                                binding.tvModeSelect.text = "${getString(R.string.model)}:${s.aliasName}"
                            }
                        }
                    }))
                .show()
    }

    override fun observe() {
        super.observe()
        mViewModel?.serverErrorCallback?.observe(this) {
            lifecycleScope.launch(Dispatchers.Main) {
                hideLoadingDialog()
                binding.rlNoData.isVisible = true
                MyToast.show(mContext, it.toString(), true)
            }
        }
        mViewModel?.familyGetRemoteFittingModelsCallback?.observe(this) {
            // Clearing before re-adding keeps the fixed entry at index 0 and stops models from
            // repeating across resumes; null items from the response are skipped.
            mode_list.clear()
            mode_list.add(FittingModelsBean("全部", "全部","全部"))
            it.forEach {
                it?.let {
                    mode_list.add(it)
                }
            }
            // The records are always requested after a models response, using whatever filter and
            // order are set.
            getHistoryData()
        }
        mViewModel?.familyGetRemoteFittingModelsErrorCallback?.observe(this) {
            lifecycleScope.launch(Dispatchers.Main) {
                hideLoadingDialog()
                binding.rlNoData.isVisible = true
            }
        }
        // A non-zero code, a null item list or an empty item list each show the empty view and
        // return before the adapter is touched.
        mViewModel?.familyListRemoteFittingCallback?.observe(this) {
            hideLoadingDialog()
            if (it.code != 0) {
                lifecycleScope.launch(Dispatchers.Main) {
                    binding.rlNoData.isVisible = true
                }
                return@observe
            }

            if (it.data?.items == null || it.data?.items?.size == 0) {
                lifecycleScope.launch(Dispatchers.Main) {
                    binding.rlNoData.isVisible = true
                }
                return@observe
            }

            lifecycleScope.launch(Dispatchers.Main) {
                binding.rlNoData.isGone = true
                // setNewInstance replaces the adapter's data with this page of items rather than
                // appending.
                mAdapter.setNewInstance(it.data!!.items)
            }
        }
        mViewModel?.familyListRemoteFittingErrorCallback?.observe(this) {
            lifecycleScope.launch(Dispatchers.Main) {
                binding.rlNoData.isVisible = true
            }
        }


    }

    fun getHistoryData() {
        // isasc false sends "desc", true sends "asc"; the default is therefore "desc".
        val asc = if (!isasc) "desc" else "asc"
        if (fittingModelsBean == null) {
            mViewModel?.familyListRemoteFitting(relativeId, "", asc)
        } else {
            mViewModel?.familyListRemoteFitting(
                relativeId,
                fittingModelsBean!!.modelName.toString(),
                asc
            )
        }

    }


    private fun showAskLoginDialog() {
        AskForLoginPopup.show(mContext) {
            if (it) {
                LoginActivity.start(mContext)
            }
        }
    }

    /**
     * True when the distance from the view's top to the bottom of the screen is at least three
     * view heights. Example: screen height 2000, y 1500, height 200 gives 500 < 600, so false.
     */
    fun isUpOrDown(view: View): Boolean {
        Log.e("debug", "getScreenHeight =" + getScreenHeight(mContext))
        Log.e("debug", "width =" + view.width + "  height= " + view.height + " ")
        val aLocation = IntArray(2)
        view.getLocationInWindow(aLocation)
        val x = aLocation[0]
        val y = aLocation[1]
        Log.e("debug", "x =" + x + "  y= " + y + " ")

        return getScreenHeight(mContext) - y >= view.height * 3
    }

    /**
     * Values come from displayMetrics in pixels for the given context.
     */
    fun getScreenWidth(context: Context): Int {
        return context.resources.displayMetrics.widthPixels
    }

    fun getScreenHeight(context: Context): Int {
        return context.resources.displayMetrics.heightPixels
    }

    fun show(view: View, bean: HistoryBean) {
    }

    companion object {
        @JvmStatic
        fun start(context: Context, relativeId: Long) {
            val intent = Intent(context, RemoteFittingActivity::class.java)
            intent.putExtra("relativeId", relativeId)
            startActivity(intent)
        }
    }

    /**
     * Routes a hearing test record to the Cyralix, HX or generic results screen. readDataStatus is
     * true only when hasUse equals 1.
     */
    fun goto(historyBean: HistoryBean) {
        Log.e("debug", "historyBean.model = " + historyBean.model)
        Log.e(
            "debug",
            "isCyralixDevice= " + CyralixManagement.isCyralixDevice(historyBean.model.toString())
        )
        Log.e("debug", "isHXDevice= " + HXManagement.isHXDevice(historyBean.model.toString()))
        val readDataStatus = historyBean.hasUse == 1

        if (CyralixManagement.isCyralixDevice(historyBean.model.toString())) {
            CyralixHearingResultsActivity1.start(
                mContext,
                historyBean.id!!,
                null,
                null,
                readDataStatus,
                historyBean.metryName ?: ""
            )
        } else if (HXManagement.isHXDevice(historyBean.model.toString())) {
            // Only the first five values per ear are copied. left and right must each hold at
            // least five non-null entries with non-null values, or the loop throws.
            val leftData = IntArray(5)
            val rightData = IntArray(5)
            for (i in 0 until 5) {
                leftData[i] = historyBean.left!![i]!!.value!!.toInt()
                rightData[i] = historyBean.right!![i]!!.value!!.toInt()
            }
            HXHearingResultsActivity1.start(
                mContext,
                false,
                historyBean.model.toString(),
                leftData,
                rightData,
                historyBean.id!!,
                readDataStatus
            )
        } else {
            // Only the generic path posts NotificationEvent(false), and only for records whose
            // hasRead is 0.
            if (historyBean.hasRead == 0) {
                EventBus.getDefault().post(NotificationEvent(false))
            }
            // All values are copied and converted with toInt; a null side leaves that ear's array
            // empty.
            val leftData = ArrayList<Int>()
            val rightData = ArrayList<Int>()
            historyBean.left?.let {
                for (i in it) {
                    leftData.add(i!!.value!!.toInt())
                }
            }
            historyBean.right?.let {
                for (i in it) {
                    rightData.add(i!!.value!!.toInt())
                }
            }
            HearingResultsActivity1.start(
                mContext,
                false,
                historyBean.model.toString(),
                historyBean.id!!,
                leftData.toIntArray(),
                rightData.toIntArray(),
                readDataStatus
            )
        }
    }
}
