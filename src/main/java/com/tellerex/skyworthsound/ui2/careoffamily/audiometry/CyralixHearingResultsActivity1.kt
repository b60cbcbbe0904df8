/*
 * Shows the result of a hearing test for the left and right ear, grades each ear from its
 * threshold values, and drives uploading, fitting and professional-fitting status through
 * AudiometryViewModel and HomeViewModel. Threshold arrays come either from the launching Intent
 * (id 0, a fresh test that is then uploaded) or from a stored record fetched by id. Both paths end
 * in initHearingLossData, which fills the averages, grade strings and ViewPager2 pages. The
 * observers chain server replies: an upload triggers a history list fetch, which picks the newest
 * record and toggles its use status, and that reply writes thresholds to the connected aids with
 * CyralixManagement.bestFitting. Many steps run after fixed postDelayed or coroutine delays, so the
 * order of these timers matters when the flow is changed.
 */
package com.tellerex.skyworthsound.ui2.careoffamily.audiometry

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.zennelia.base.base.BaseActivity
import cn.zennelia.base.common.MyVibrator
import cn.zennelia.base.common.clickNoRepeat
import cn.zennelia.base.widget.FragmentStateAdapter
import cn.zennelia.base.widget.MyToast
import com.cyralix.soundlink.aul.enums.EnumDevicePort
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.TimeUtils
import com.dylanc.longan.TAG
import com.dylanc.longan.startActivity
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.util.SmartGlideImageLoader
import com.tellerex.skyworthsound.HearingAidApplication
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.cyralix.ble.CyralixManagement
import com.tellerex.skyworthsound.cyralix.fragment.CyralixLeftResultFragment
import com.tellerex.skyworthsound.cyralix.fragment.CyralixRightResultFragment
import com.tellerex.skyworthsound.databinding.ActivityAustarhearingResultsBinding
import com.tellerex.skyworthsound.event.GoHomeEvent
import com.tellerex.skyworthsound.event.NotificationEvent
import com.tellerex.skyworthsound.http.bean.HistoryBean
import com.tellerex.skyworthsound.http.bean.HistoryDetailsBean
import com.tellerex.skyworthsound.http.viewmodel.AudiometryViewModel
import com.tellerex.skyworthsound.http.viewmodel.HomeViewModel
import com.tellerex.skyworthsound.nl2.Item
import com.tellerex.skyworthsound.ui.MainActivity
import com.tellerex.skyworthsound.ui.audiometry.activity.HearingLevelActivity
import com.tellerex.skyworthsound.ui.audiometry.adapter.ApplyDetailsPictureAdapter
import com.tellerex.skyworthsound.ui.audiometry.fragment.AudiometryFragment
import cn.zennelia.base.utils.Logger
import com.tellerex.skyworthsound.widget.CancelFittingPopup
import com.tellerex.skyworthsound.widget.CancelProfessionalFittingApplyPopup
import com.tellerex.skyworthsound.widget.DeleteHistoryBottomPopup
import com.tellerex.skyworthsound.widget.DisconnectionPopup
import com.tellerex.skyworthsound.widget.NetworkErrorBottomPopup
import com.tellerex.skyworthsound.widget.PermissionFittingPopup
import com.tellerex.skyworthsound.yuanxiang.OpenSettingByDefaultUtils
import com.tellerex.skyworthsound.yuanxiang.YxDeviceCache
import com.tellerex.skyworthsound.yuanxiang.YxManagement
import com.tellerex.skyworthsound.yuanxiang.callback.ComBaseCallBack
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Activity whose state lives in the fields below and is filled in by init, by the LiveData
 * observers registered in observe, and by initHearingLossData; the methods mostly read and write
 * these fields rather than passing values along.
 */
class CyralixHearingResultsActivity1 : BaseActivity<ActivityAustarhearingResultsBinding>() {


    lateinit var myHearingAidApplication: HearingAidApplication


    /**
     * Record id; 0 means a fresh test whose thresholds came in the Intent, any other value means a
     * stored record whose details are fetched from the server. getHistoryCallback overwrites it
     * with the newest record's id after an upload.
     */
    private var mId: Int = 0
    /**
     * Eleven thresholds per ear, index-aligned with frequencyArray. The zero-filled array lets the
     * history-details observer write values in place; null means that ear has no result, and that
     * null drives which views, pages and fitting calls are used.
     */
    private var mLeftResultArray: IntArray? = IntArray(11)
    private var mRightResultArray: IntArray? = IntArray(11)
    /**
     * Frequencies matching each index of the result arrays, for example index 4 is 1000 and index
     * 8 is 4000; upLoadFittingData pairs them with the thresholds when building FrequencyBean
     * entries.
     */
    private val frequencyArray = intArrayOf(125, 250, 500, 750, 1000, 1500, 2000, 3000, 4000, 6000, 8000)

    /**
     * Grade strings "0" to "6" for the whole ear and for each band are written by setLeft,
     * setRight and setLeftRightLevel and later read by upLoadFittingData, so grading must run
     * before the upload for the record to carry them.
     */
    private var summaryGradeLeft: String = ""


    private var lowFreqGradeLeft: String = ""


    private var midFreqGradeLeft: String = ""


    private var highFreqGradeLeft: String = ""


    private var summaryGradeRight: String = ""


    private var lowFreqGradeRight: String = ""


    private var midFreqGradeRight: String = ""


    private var highFreqGradeRight: String = ""

    private var level1DAVG: Double = 0.0
    private var level2DAVG: Double = 0.0
    private var level3DAVG: Double = 0.0
    private var level4DAVG: Double = 0.0
    private var level5DAVG: Double = 0.0

    /**
     * leftTotalDB is the sum of four thresholds, not an average; setLeft divides it by 4. The band
     * averages are already divided and stay 0 for an ear whose array is null.
     */
    private var leftTotalDB: Int = 0
    private var leftLowAverage: Int = 0
    private var leftMidAverage: Int = 0
    private var leftHighAverage: Int = 0


    private var rightTotalDB: Int = 0
    private var rightLowAverage: Int = 0
    private var rightMidAverage: Int = 0
    private var rightHighAverage: Int = 0


    private lateinit var mViewModel: AudiometryViewModel
    private lateinit var mHomeViewModel: HomeViewModel


    private lateinit var mAdapter: ApplyDetailsPictureAdapter

    /**
     * Copied from the details reply: whether a new professional application may be made, and the
     * apply id, which falls back to -1 when the reply has none.
     */
    private var mIsCanApply = false
    /**
     * Id picked in getHistoryCallback from the newest of the first two history entries and then
     * copied into mId.
     */
    private var mFirstId = 0
    private var mApplyId = -1

    /**
     * Whether the tested thresholds are currently applied; it selects the cancel or use branch of
     * the fitting button and of the toggle-status observer, and sets the button text.
     */
    var isFitting = false

    var name = ""


    private var levelFogsArray: IntArray? = null

    private lateinit var totalGainsByteArray: ByteArray


    companion object {

        private const val TAG = "HearingResultsActivity--->"

        private const val FREQ_L = "low"
        private const val FREQ_M = "mid"
        private const val FREQ_H = "high"
        /**
         * Packs the test data into Intent extras read back in init. Null arrays are stored as null
         * extras, so getIntArrayExtra returns null for that ear. No "mHearingTestType" extra is
         * added here, so activities opened this way read 0 and upload both ears.
         */
        @JvmStatic
        fun start(
            context: Context, id:Int,
            leftArray: IntArray? = null,
            rightArray: IntArray? = null,
            isFitting: Boolean,
            name :String
        ) {
            val intent = Intent(context, CyralixHearingResultsActivity1::class.java)
            intent.putExtra("leftArray", leftArray)
            intent.putExtra("rightArray", rightArray)
            intent.putExtra("id", id)
            intent.putExtra("isFitting", isFitting)
            intent.putExtra("name", name)
            startActivity(intent)
        }
    }

    /**
     * Filled only by the history-details observer when the reply carries gains for both ears.
     * professionalTotalGainsByteArray is lateinit, so reading it before such a reply arrives
     * throws UninitializedPropertyAccessException.
     */
    var professionalLeftLevel: Int = 0
    var professionalRightLevel: Int = 0
    lateinit var professionalTotalGainsByteArray: ByteArray
    private var leftLevel = 0
    private var rightLevel = 0
    /**
     * Reads the Intent and starts two main-thread coroutines whose delays set the order of work.
     * The first asks for the professional-fitting status and, after 100 ms, either grades the
     * Intent arrays or fetches the stored record. The second waits 100 ms, builds the views and
     * the picture adapter, then waits another 100 ms so the first coroutine's grading has already
     * filled the grade strings before upLoadFittingData reads them.
     */
    override fun init(savedInstanceState: Bundle?) {


        mHearingTestType = intent.getIntExtra("mHearingTestType", 0)

        // toString on a missing extra yields the text "null" rather than an empty string, and that
        // text is sent as the record name.
        name=intent.getStringExtra("name").toString()
        mId = intent.getIntExtra("id", 0)
        isFitting=intent.getBooleanExtra("isFitting",false)

        myHearingAidApplication = application as HearingAidApplication


        lifecycleScope.launch {

            //获取该用户是否可以使用专业验配
            mViewModel.getProfessionalFittingUseStatus()

            // Gives the status request a head start; its reply sets mStatus, which later gates
            // showProfessionalFittingView.
            delay(100)

            if (NetworkUtils.isConnected()) {
                // A fresh test reads both arrays from the Intent; a missing extra gives null,
                // marking that ear as untested for every later step.
                if (mId == 0) {
                    mLeftResultArray = try {
                        intent.getIntArrayExtra("leftArray")
                    } catch (e: Exception) {
                        null
                    }
                    mRightResultArray = try {
                        intent.getIntArrayExtra("rightArray")
                    } catch (e: Exception) {
                        null
                    }
                    initHearingLossData(mLeftResultArray, mRightResultArray)
                } else {
                    // A stored record is graded only when its details arrive, because the details
                    // observer copies the thresholds and then calls initHearingLossData.
                    mViewModel.getHistoryDetails(mId, mLoadingViewModel)
                }

            } else {
              // Without a network the page cannot load; the popup closes the activity when
              // confirmed.
              delay(300)

                NetworkErrorBottomPopup.show(mContext) {
                    if (it) {
                        finish()
                    }
                }
            }

        }

        lifecycleScope.launch(Dispatchers.Main) {

            delay(100)
            initView()
            initAdapter()
            // The second delay lets the first coroutine finish reading the Intent arrays, so the
            // upload below sees them rather than the zero-filled defaults.
            delay(100)
            if (mId != 0) {
                mViewModel.getHistoryDetails(mId)
            } else {
                upLoadFittingData(mLeftResultArray, mRightResultArray)
            }
        }
    }

    /**
     * Asks for confirmation and then turns off use of this record with status 0; the reply lands
     * in toggleaudiometryStatusCallback, which takes the isFitting branch. When no device is
     * connected the user is sent back to MainActivity and a GoHomeEvent is posted before this
     * activity closes.
     */
    fun CancelFitting() {

        if (YxDeviceCache.isConnectSuccess()) {
            CancelFittingPopup.show(mContext) {
                if (it) {

                    mViewModel.toggleaudiometryStatus(mId, 0)

                }
            }
        } else {
            DisconnectionPopup.show(mContext, confirm = {
                if (it) {
                    MainActivity.start(mContext)
                    EventBus.getDefault().post(GoHomeEvent())
                    finish()
                }

            })
        }
    }


    private fun setGains() {
        val item = Item()

        if (mLeftResultArray != null) {
            val myList = ArrayList<Int>()
            myList.addAll(mLeftResultArray!!.toList())

            item.setParams(myList)

        }
    }


    /**
     * Sets up the title bar, the left/right selector, the grade help link, the fitting button and
     * the delete button, then checks the first radio button. The visibility rules for one missing
     * ear are the same as in initHearingLossData, so both blocks must be changed together.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun initView() {
        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar?) {
                super.onLeftClick(titleBar)

                MyVibrator.vibrate()

                finish()


            }
        })



        //听力等级
        if (!CyralixManagement.isBindLeftAndRight()) {



            // Without a bound pair, a missing ear hides its level and report panels and the
            // selector, and its radio button is made unclickable.
            if (mLeftResultArray == null || mRightResultArray == null) {

                binding.radioGroup.visibility = View.GONE

                if (mLeftResultArray == null) {
                    binding.rlLeftLevel.visibility = View.GONE
                    binding.rlRightLevel.visibility = View.VISIBLE

                    binding.llReportLeft.visibility = View.GONE
                    binding.llReportRight.visibility = View.VISIBLE

                    binding.rbLeft.isClickable = false



                    val activity = this
                    // Posted 500 ms later so it runs after the first radio button is checked at
                    // the end of this method; otherwise that default would override the choice of
                    // the right ear when the left is missing.
                    Handler(Looper.getMainLooper()).postDelayed({
                        activity.binding.rbRight.isChecked = true

                        }, 500)
                }

                if (mRightResultArray == null) {
                    binding.rlLeftLevel.visibility = View.VISIBLE
                    binding.rlRightLevel.visibility = View.GONE

                    binding.llReportLeft.visibility = View.VISIBLE
                    binding.llReportRight.visibility = View.GONE

                    val activity = this

                    Handler(Looper.getMainLooper()).postDelayed({
                        activity.binding.rbLeft.isChecked = true
                    }, 500)

                    binding.rbRight.isClickable = false



                }
            }



        } else {


            // With a bound pair both ears' panels and the selector are always shown, even if one
            // array is null; the touch and check listeners below then handle the missing side.
            binding.rlLeftLevel.visibility = View.VISIBLE
            binding.rlRightLevel.visibility = View.VISIBLE

            binding.llReportLeft.visibility = View.VISIBLE
            binding.llReportRight.visibility = View.VISIBLE

            binding.radioGroup.visibility = View.VISIBLE


            binding.rbRight.isClickable = true
            binding.rbLeft.isClickable = true


            Log.e("debug", "isBindLeftAndRight")





        }


        val activity =this
        // The touch listener only adds a toast when the left ear has no result; returning false
        // lets the radio button still handle the touch normally.
        binding.rbLeft.setOnTouchListener { v, event ->

            if (mLeftResultArray == null) {


                Handler(Looper.getMainLooper()).postDelayed({

                    MyToast.show(activity.mContext,"左边助听器没有完成测听！",true)


                }, 10)

            }




            false
        }
        binding.rbRight.setOnTouchListener { v, event ->

            if (mRightResultArray == null) {


                Handler(Looper.getMainLooper()).postDelayed({

                    MyToast.show(activity.mContext,"右边助听器没有完成测听！",true)



                }, 10)

            }




            false
        }

        // Checking the left button shows page 0, which is the left fragment whenever the left ear
        // has a result, because initViewPager2 adds left before right.
        binding.rbLeft.setOnCheckedChangeListener { buttonView, isChecked ->

            Log.e("debug"," binding.rbLeft "+isChecked)
            if (isChecked) {

                binding.viewPager2.currentItem = 0
            }
        }
        // When the right ear has no result the check is undone by re-checking the left button
        // after 10 ms with a toast, and the return skips the page change; otherwise page 1 is
        // shown.
        binding.rbRight.setOnCheckedChangeListener { buttonView, isChecked ->

            Log.e("debug"," binding.rbRight "+isChecked)

                if (isChecked) {

                    if (mRightResultArray == null) {


                        Handler(Looper.getMainLooper()).postDelayed({

                            binding.rbLeft.isChecked = true

                            Toast.makeText(activity.mContext,"右边助听器没有完成测听！",Toast.LENGTH_SHORT).show()


                        }, 10)

                        return@setOnCheckedChangeListener
                    }

                    binding.viewPager2.currentItem = 1
                }
        }


        // clickNoRepeat guards against repeated taps opening the grade help page more than once.
        binding.tvHearLevel.run {
            clickNoRepeat {
                HearingLevelActivity.start(activity.mContext)
            }
        }

        if (isFitting) {
            binding.tvSmartFitting.setText(R.string.cancel_fitting)
        } else {
            binding.tvSmartFitting.setText(R.string.use_fitting)
        }

        // Decision order: no network shows a toast and stops; a disconnected device offers a
        // return home; otherwise a stored record not in use either asks to cancel a pending
        // application (mFittingStatus 0) or toggles use on with status 1, and a record in use goes
        // through CancelFitting. A fresh test with mId 0 and not in use does nothing here.
        binding.tvSmartFitting.run {
            clickNoRepeat {
                if (!NetworkUtils.isConnected()) {
                    activity.showToast("网络异常，验配失败")

                    return@clickNoRepeat

                }
                if (YxDeviceCache.isConnectSuccess()) {
                    if (!activity.isFitting) {
                        if (mId != 0) {
                            if (mFittingStatus == 0) {
                                val content: String = activity.getString(R.string.cancel_professional_fitting_apply_tips1)
                                showCancelApply(content)
                            } else {
                                mViewModel.toggleaudiometryStatus(mId, 1)
                            }

                       }
                    } else {

                            CancelFitting()

                    }
                } else {

                    DisconnectionPopup.show(activity.mContext, confirm = {
                        if (it) {
                            EventBus.getDefault().post(GoHomeEvent())
                            activity.finish()
                        }

                    })
                }
            }

        }

        // The button is hidden right after its listener is set; the listener stays attached.
        binding.tvSmartFitting.visibility = View.GONE


        binding.rlDeleteLayout.visibility = View.GONE
        // The delete row is likewise hidden; when clicked it confirms and deletes only this
        // record's id for the connected device's address, and deleteHistoryCallback closes the
        // page on success.
        binding.rlDeleteLayout.run {
            clickNoRepeat {
                DeleteHistoryBottomPopup.show(activity.mContext) {
                    if (it) {
                        val listInt = ArrayList<Int>()
                        listInt.add(mId)
                        mViewModel.deleteHistory(YxDeviceCache.getDeviceMacAddress(), listInt)

                    }

                }
            }


        }
        // Selects the first radio button by default, which fires its check listener and moves the
        // pager to page 0.
        val childAt = binding.radioGroup.getChildAt(0)

        (childAt as RadioButton).isChecked = true



    }


    /**
     * Both view models are taken from the activity scope, so init and observe use the same
     * instances.
     */
    override fun initViewModel() {
        super.initViewModel()
        mViewModel = getActivityViewModel(AudiometryViewModel::class.java)
        mHomeViewModel = getActivityViewModel(HomeViewModel::class.java)
    }

    /**
     * Registers every LiveData observer. Most replies trigger another request or a call to the
     * hearing aids, so the handlers form chains: upload, then history list, then toggle status,
     * then bestFitting; and cancel or apply, then reload details.
     */
    override fun observe() {
        super.observe()

        val activity = this
        // Reply to toggleaudiometryStatus. If the record was in use, the result is reported after
        // 1500 ms and isFitting is cleared only while the device is still connected. Otherwise the
        // thresholds are written with bestFitting, left first; the right call is started only from
        // inside the left callback, so the two ears are written one after another, never at the
        // same time.
        mViewModel.toggleaudiometryStatusCallback.observe(this, {
            if (it.isSuccess()) {

                if (activity.isFitting) {
                    Handler(Looper.getMainLooper()).postDelayed({

                        hideLoadingDialog()

                        if (YxDeviceCache.isConnectSuccess()) {

                            showToast("取消验配成功")


                            activity.isFitting=false
                            binding.tvSmartFitting.setText(R.string.use_fitting)

                        } else {


                            showToast("取消验配失败")

                        }
                    }, 1500)
                } else {
                    lifecycleScope.launch(Dispatchers.Main)
                    {
                        Log.e("debug", " bestFitting start")
                    }

                    // With only the right ear tested the left call is skipped and the right ear is
                    // written directly.
                    if (activity.mLeftResultArray != null) {

                        CyralixManagement.bestFitting(EnumDevicePort.Left,activity.mLeftResultArray!!

                        ) { enumDevicePort, b ->
                            Log.e("debug", " bestFitting " + enumDevicePort)


                            if (activity.mRightResultArray != null) {
                                CyralixManagement.bestFitting(EnumDevicePort.Right,activity.mRightResultArray!!

                                ) { rightPort, rightResult ->
                                    Log.e("debug", " bestFitting " + rightPort)
                                    lifecycleScope.launch(Dispatchers.Main)
                                    {
                                        MyToast.show(activity.mContext,"使用成功",false)
                                        activity.isFitting=true
                                        binding.tvSmartFitting.setText(R.string.cancel_fitting)
                                    }

                                }


                            }else {
                                // With the left ear alone, success is reported right in the left
                                // callback, with no second write.
                                MyToast.show(activity.mContext,"使用成功",false)
                                activity.isFitting=true

                                binding.tvSmartFitting.setText(R.string.cancel_fitting)


                            }
                        }
                    }else if (activity.mRightResultArray != null) {

                        CyralixManagement.bestFitting(EnumDevicePort.Right,activity.mRightResultArray!!

                        ) { enumDevicePort, b ->
                            Log.e("debug", " bestFitting " + enumDevicePort)
                            lifecycleScope.launch(Dispatchers.Main)
                            {
                                MyToast.show(activity.mContext,"使用成功",false)
                                activity.isFitting=true
                                binding.tvSmartFitting.setText(R.string.cancel_fitting)
                            }

                        }

                    }


                }




            }
        })

        // Null or false means smart fitting may not be used and the permission popup is shown;
        // true turns on use of the current record.
        mHomeViewModel.canAdjustAppGainCallback.observe(this) {
            Logger.e("是否使用智能验配 $it")

            if (it != null) {
                if (!it) {
                    PermissionFittingPopup.show(mContext, 0)
                } else {

                        Log.e("debug","mFirstId="+mFirstId)

                        mViewModel.toggleaudiometryStatus(mId, 1)

                }
            } else {
                PermissionFittingPopup.show(mContext, 0)

            }

        }
        // A successful upload asks for the first page of ten history entries, whose reply in
        // getHistoryCallback selects the new record and switches it on.
        mViewModel.uploadRecordCallback.observe(this) {
            Logger.i(
                activity.TAG + "上报测听记录: " + it.isSuccess()
                        + ",  mac: " + YxDeviceCache.getDeviceMacAddress()
                        + ",  page: 1, " + " pageSize: 10"
            )
            if (it.isSuccess()) {
                mViewModel.getHistoryList(YxDeviceCache.getDeviceMacAddress(), 1, 10)
            } else {
                showToast(it.message().toString())
            }
        }

        mViewModel.uploadRecordErrorCallback.observe(this) {
            Logger.i(
                activity.TAG
                        + "上报测听记录 ErrorCallback :   mac: " +
                        YxDeviceCache.getDeviceLeftAndRightAddress()
            )


        }
        // Reply to a fitting request. A success that carries code 10317 still shows the permission
        // popup and stops; any other success writes the thresholds with the same left-then-right
        // bestFitting chain as the toggle observer, without changing isFitting. Failure codes
        // 10316 and 10317 open the cancel-application dialog (stored records only) or the
        // permission popup, and any other failure shows the server message.
        mViewModel.setFittingCallback.observe(this) {
            Logger.i(activity.TAG + "设置Fitting: " + it.isSuccess() + " it.code()=" + it.code())

            Log.e("debug", "setFitting " + "mId " + mId)
            if (it.isSuccess()) {

                if (it.code() == 10317) {

                    PermissionFittingPopup.show(mContext, 0)


                    return@observe
                }

                lifecycleScope.launch(Dispatchers.Main)
                {
                    Log.e("debug", " bestFitting start")
                }



                if (activity.mLeftResultArray != null) {
                    CyralixManagement.bestFitting(EnumDevicePort.Left,activity.mLeftResultArray!!

                    ) { enumDevicePort, b ->
                        Log.e("debug", " bestFitting " + enumDevicePort)


                        if (activity.mRightResultArray != null) {
                            CyralixManagement.bestFitting(EnumDevicePort.Right,activity.mRightResultArray!!

                            ) { rightPort, rightResult ->
                                Log.e("debug", " bestFitting " + rightPort)
                                lifecycleScope.launch(Dispatchers.Main)
                                {
                                    MyToast.show(activity.mContext,"使用成功",false)

                                }

                            }


                        }
                    }
                }else if (activity.mRightResultArray != null) {

                    CyralixManagement.bestFitting(EnumDevicePort.Right,activity.mRightResultArray!!

                    ) { enumDevicePort, b ->
                        Log.e("debug", " bestFitting " + enumDevicePort)
                        lifecycleScope.launch(Dispatchers.Main)
                        {
                            MyToast.show(activity.mContext,"使用成功",false)

                        }

                    }

                }
            } else if (it.code()==10316){


                // Only a stored record has an application to cancel, so a fresh test with mId 0
                // shows nothing here.
                if (mId != 0) {
                    val content: String =
                        getString(R.string.cancel_professional_fitting_apply_tips1)
                    showCancelApply(content)
                }

            } else if (it.code()==10317){
                PermissionFittingPopup.show(mContext, 0)
            } else {
                showToast(it.message().toString())
            }
        }

        // After a cancelled application the details are reloaded so the status panels redraw from
        // the new server state.
        mViewModel.cancelProfessionalFittingApplyCallback.observe(this) {
            if (it.isSuccess()) {

                showToast("已取消专业验配申请")
                mViewModel.getHistoryDetails(mId)
            }
        }

        // An empty or null list does nothing. With two or more entries only the first two are
        // compared and the one with the later createdTime wins, ties going to the first; for
        // example entries created at 10:00 and 10:05 give the 10:05 id. That id becomes mId and is
        // switched on with status 1.
        mViewModel.getHistoryCallback.observe(this) {

            if (it.isNullOrEmpty()) {

                return@observe
            } else {
                if (it.size > 1) {
                    mFirstId = mutableListOf(it[0], it[1]).maxBy { bean -> TimeUtils.string2Millis(bean.createdTime) }.id!!
                    Log.e("debug","setFitting-- "+mFirstId)

                } else {
                    mFirstId = it[0].id!!

                    Log.e("debug","setFitting-- "+mFirstId)
                }



                mId=mFirstId
                mViewModel.toggleaudiometryStatus(mId,1)

            }


        }


        // A successful professional fitting closes the page; code 10316 offers to cancel the
        // pending application with the second tip text.
        mViewModel.setProfessionalFittingCallback.observe(this) {
            if (it.isSuccess()) {

                lifecycleScope.launch {
                    showToast("已验配成功")
                    finish()
                }


            }
            else if (it.code()==10316){

                val content: String = getString(R.string.cancel_professional_fitting_apply_tips2)

                showCancelApply(content)


            }else {
                showToast(it.message().toString())
            }
        }
        // Any transport error on the professional fitting request closes the page after a toast.
        mViewModel.setProfessionalFittingErrorCallback.observe(this) {

            showToast("网络异常，验配失败")

            finish()

        }
        mViewModel.deleteHistoryCallback.observe(this) {

            if (it.isSuccess()) {
                showToast("删除成功")
                finish()

            }

        }

        // A failed details fetch offers the network-error popup and closes the page when
        // confirmed.
        mViewModel.getHistoryDetailsErrorCallback.observe(this) {
            NetworkErrorBottomPopup.show(mContext) {
                if (it) {
                    finish()
                }
            }

        }

        // The !! assumes a non-null reply; mStatus then decides whether
        // showProfessionalFittingView switches panels and what the first fitting radio is set to.
        mViewModel.professionalFittingUseStatusCallback.observe(this) {

            Logger.i(activity.TAG, "是否可以使用专业验配----->$it")
            mStatus=it!!
        }
        // Reply to getHistoryDetails, which can arrive more than once (init, cancel,
        // notification). It copies thresholds for a stored record, regrades, stores the status
        // fields, shows the panel matching useStatus and fittingStatus, fills the application
        // details and pictures, and finally splits the professional gains into the two 18-byte
        // halves.
        mViewModel.getHistoryDetailsCallback.observe(this) {
            Logger.i(activity.TAG, "申请次数----->${it.applyNum}")
            Logger.i(activity.TAG, "useStatus----->${it.useStatus}")
            if (it.professionFitting?.fittingStatus != null) {
                Logger.i(
                    activity.TAG,
                    "fittingStatus----->${it.professionFitting?.fittingStatus}"
                )
            } else {
                Logger.i(activity.TAG, "fittingStatus----->null")
            }
            Logger.i(activity.TAG, "canApply----->${it.canApply}")


            if (mId != 0) {
                for (i in 0..10) {
                    // An ear's values are copied only when the server sent at least 11; otherwise
                    // the array becomes null. Because writes go through ?.also, an array that is
                    // already null stays null on later replies even if data comes back.
                    if ((it.leftRes?.size ?: 0) >= 11) {
                        mLeftResultArray?.also { it1 -> it1[i] = it.leftRes?.get(i)?.value?.toInt() ?: 0 }
                    } else {
                        mLeftResultArray = null
                    }

                    if ((it.rightRes?.size ?: 0) >= 11) {
                        mRightResultArray?.also { it1 -> it1[i] = it.rightRes?.get(i)?.value?.toInt() ?: 0 }
                    } else {
                        mRightResultArray = null
                    }
                }

                initHearingLossData(mLeftResultArray, mRightResultArray)
            }


            // A missing fitting status becomes 99, which matches none of the when branches below,
            // so those panels are left as they were.
            mFittingStatus =
                if (it.professionFitting?.fittingStatus != null) it.professionFitting?.fittingStatus!!
                    .toInt() else 99
            // useStatus and canApply are required here; a null value throws on !! and stops the
            // rest of this handler.
            mUseStatus = it.useStatus!!

            mApplyNumber = it.applyNum

            mIsCanApply=it.canApply!!
            mApplyId =it.professionFitting?.applyId?:-1
            // useStatus picks the panel set. For -1 and 0, applyNum 0 means no application yet;
            // otherwise fittingStatus 1 shows the handled state with the option to use it, and -1
            // shows the cancelled state with a reapply row only when canApply is true. Status
            // values outside -1 to 3 leave the panels untouched.
            when (it.useStatus) {
                -1 -> {
                    // With no applications the plain smart-fitting panel is shown and both
                    // professional panels are hidden.
                    if (it.applyNum == 0) {
                        binding.vSmartFitting.root.visibility = View.VISIBLE
                        binding.vProfessionalFitting.root.visibility = View.GONE
                        binding.vProfessionalDetailsFitting.root.visibility = View.GONE
                    } else {
                        when (mFittingStatus) {
                            1 -> {
                                showProfessionalFittingView()
                                setApplyStatus(
                                    "已处理",
                                    R.color.fitting_apply_finish,
                                    R.drawable.bg_fillet_5_blue
                                )
                                binding.vProfessionalDetailsFitting.rlCancelApply.visibility =
                                    View.GONE
                                binding.vProfessionalDetailsFitting.rlReApplyLayout.visibility =
                                    View.GONE
                                binding.vProfessionalDetailsFitting.llUseProfessionalFittingLayout.visibility =
                                    View.VISIBLE
                                if (it.professionFitting?.replyText.isNullOrEmpty()) {
                                    binding.vProfessionalDetailsFitting.llReplyLayout.visibility =
                                        View.GONE
                                } else {
                                    binding.vProfessionalDetailsFitting.llReplyLayout.visibility =
                                        View.VISIBLE
                                    binding.vProfessionalDetailsFitting.tvReplyTime.text =
                                        it.professionFitting?.replyTime.toString()
                                    binding.vProfessionalDetailsFitting.tvReplyContent.text =
                                        it.professionFitting?.replyText.toString()
                                }
                            }

                            -1 -> {
                                setApplyStatus(
                                    "已取消",
                                    R.color.fitting_apply_cancel,
                                    R.drawable.bg_fillet_5_gray
                                )
                                binding.vProfessionalDetailsFitting.rlCancelApply.visibility =
                                    View.GONE
                                // When reapplying is allowed the smart-fitting panel is shown; it
                                // is shown again two lines later regardless, so a cancelled
                                // application always ends on the smart panel.
                                if (it.canApply == true) {
                                    binding.vProfessionalDetailsFitting.rlReApplyLayout.visibility =
                                        View.VISIBLE
                                    showSmartFittingView()
                                } else {
                                    binding.vProfessionalDetailsFitting.rlReApplyLayout.visibility =
                                        View.GONE
                                }
                                binding.vProfessionalDetailsFitting.llUseProfessionalFittingLayout.visibility =
                                    View.GONE
                                binding.vProfessionalDetailsFitting.llReplyLayout.visibility =
                                    View.GONE
                                showSmartFittingView()
                            }
                        }
                    }
                }
                0 -> {
                    if (it.applyNum == 0) {
                        // With no application yet and a connected device that may apply, the first
                        // fitting radio mirrors mStatus.
                        if (YxDeviceCache.isConnectSuccess() && it.canApply == true) {
                            val button= binding.rgFitting.getChildAt(0) as RadioButton
                            button.isChecked=mStatus
                        }


                    } else {

                        showProfessionalFittingView()
                        when (mFittingStatus) {
                            1 -> {
                                setApplyStatus(
                                    "已处理",
                                    R.color.fitting_apply_finish,
                                    R.drawable.bg_fillet_5_blue
                                )
                                binding.vProfessionalDetailsFitting.rlCancelApply.visibility =
                                    View.GONE
                                binding.vProfessionalDetailsFitting.rlReApplyLayout.visibility =
                                    View.GONE
                                binding.vProfessionalDetailsFitting.llUseProfessionalFittingLayout.visibility =
                                    View.VISIBLE
                                binding.vProfessionalDetailsFitting.llReplyLayout.visibility =
                                    View.GONE
                            }

                            -1 -> {
                                setApplyStatus(
                                    "已取消",
                                    R.color.fitting_apply_cancel,
                                    R.drawable.bg_fillet_5_gray
                                )
                                binding.vProfessionalDetailsFitting.rlCancelApply.visibility =
                                    View.GONE
                                if (it.canApply == true) {
                                    binding.vProfessionalDetailsFitting.rlReApplyLayout.visibility =
                                        View.VISIBLE
                                } else {
                                    binding.vProfessionalDetailsFitting.rlReApplyLayout.visibility =
                                        View.GONE
                                }
                                binding.vProfessionalDetailsFitting.llUseProfessionalFittingLayout.visibility =
                                    View.GONE
                                binding.vProfessionalDetailsFitting.llReplyLayout.visibility =
                                    View.GONE
                            }
                        }
                    }
                }
                // Status 1 with fittingStatus 0 is an application still pending, so only the
                // cancel-application row is offered.
                1 -> {
                    showProfessionalFittingView()
                    if (mFittingStatus == 0) {
                        setApplyStatus(
                            "申请中",
                            R.color.fitting_apply,
                            R.drawable.bg_fillet_4_orange
                        )
                        binding.vProfessionalDetailsFitting.rlCancelApply.visibility =
                            View.VISIBLE
                        binding.vProfessionalDetailsFitting.rlReApplyLayout.visibility =
                            View.GONE
                        binding.vProfessionalDetailsFitting.llUseProfessionalFittingLayout.visibility =
                            View.GONE
                        binding.vProfessionalDetailsFitting.llReplyLayout.visibility =
                            View.GONE
                    }
                }
                // Status 2 with fittingStatus 1 is handled; the reply section appears only when
                // there is reply text.
                2 -> {
                    showProfessionalFittingView()
                    if (mFittingStatus == 1) {
                        setApplyStatus(
                            "已处理",
                            R.color.fitting_apply_finish,
                            R.drawable.bg_fillet_5_blue
                        )
                        binding.vProfessionalDetailsFitting.rlCancelApply.visibility =
                            View.GONE
                        binding.vProfessionalDetailsFitting.rlReApplyLayout.visibility =
                            View.GONE
                        binding.vProfessionalDetailsFitting.llUseProfessionalFittingLayout.visibility =
                            View.VISIBLE
                        if (it.professionFitting?.replyText.isNullOrEmpty()) {
                            binding.vProfessionalDetailsFitting.llReplyLayout.visibility =
                                View.GONE
                        } else {
                            binding.vProfessionalDetailsFitting.llReplyLayout.visibility =
                                View.VISIBLE
                            binding.vProfessionalDetailsFitting.tvReplyTime.text =
                                it.professionFitting?.replyTime.toString()
                            binding.vProfessionalDetailsFitting.tvReplyContent.text =
                                it.professionFitting?.replyText.toString()
                        }
                    }
                }
                3 -> {
                    showProfessionalFittingView()
                    if (mFittingStatus == 1) {
                        setApplyStatus(
                            "已处理",
                            R.color.fitting_apply_finish,
                            R.drawable.bg_fillet_5_blue
                        )
                        binding.vProfessionalDetailsFitting.rlCancelApply.visibility =
                            View.GONE
                        // When no new application is allowed, the customer-service row replaces
                        // the reapply row.
                        if (it.canApply == true) {
                            binding.vProfessionalDetailsFitting.rlReApplyLayout.visibility =
                                View.VISIBLE
                            binding.llCustomerServiceLayout.visibility = View.GONE
                        } else {
                            binding.vProfessionalDetailsFitting.rlReApplyLayout.visibility =
                                View.GONE
                            binding.llCustomerServiceLayout.visibility = View.VISIBLE
                        }
                        binding.vProfessionalDetailsFitting.llUseProfessionalFittingLayout.visibility =
                            View.GONE
                        if (it.professionFitting?.replyText.isNullOrEmpty()) {
                            binding.vProfessionalDetailsFitting.llReplyLayout.visibility =
                                View.GONE
                        } else {
                            binding.vProfessionalDetailsFitting.llReplyLayout.visibility =
                                View.VISIBLE
                            binding.vProfessionalDetailsFitting.tvReplyTime.text =
                                it.professionFitting?.replyTime.toString()
                            binding.vProfessionalDetailsFitting.tvReplyContent.text =
                                it.professionFitting?.replyText.toString()
                        }
                    }
                }
            }
            // The "more" row keeps its space but is invisible when there has been at most one
            // application.
            if (it.applyNum > 1) {
                binding.vProfessionalDetailsFitting.llMoreLayout.visibility = View.VISIBLE
            } else {
                binding.vProfessionalDetailsFitting.llMoreLayout.visibility = View.INVISIBLE
            }
            // The apply time is shown only when there is a problem description, not for
            // picture-only applications.
            if (!it.professionFitting?.issueDesc.isNullOrEmpty()) {
                binding.vProfessionalDetailsFitting.tvTime.text =
                    it.professionFitting?.applyTime.toString()
            }
            if (!it.professionFitting?.issueItem.isNullOrEmpty()) {
                setFeedbackItem(it.professionFitting?.issueItem)
            }
            // The description block is shown if either text or pictures exist, and each part hides
            // itself when empty.
            if (!it.professionFitting?.issueDesc.isNullOrEmpty() ||!it.professionFitting?.issueImg.isNullOrEmpty()) {
                binding.vProfessionalDetailsFitting.llProblemDescriptionImageLayout.visibility = View.VISIBLE
                if (it.professionFitting?.issueDesc.isNullOrEmpty()) {
                    binding.vProfessionalDetailsFitting.llProblemDescriptionLayout.visibility = View.GONE
                } else {
                    binding.vProfessionalDetailsFitting.llProblemDescriptionLayout.visibility = View.VISIBLE
                    binding.vProfessionalDetailsFitting.tvProblemDescription.text =
                        it.professionFitting?.issueDesc.toString()
                }

                if (it.professionFitting?.issueImg.isNullOrEmpty()) {
                    binding.vProfessionalDetailsFitting.rvPictureList.visibility = View.GONE
                } else {
                    binding.vProfessionalDetailsFitting.rvPictureList.visibility = View.VISIBLE
                    mAdapter.setNewInstance(it.professionFitting?.issueImg?.filterNotNull()?.toMutableList())
                    // Tapping a picture opens a full-screen viewer anchored on the tapped
                    // thumbnail, with saving turned off. mAdapter is lateinit, so initAdapter must
                    // have run before a reply with pictures arrives.
                    mAdapter.setOnItemClickListener { adapter, view, position ->

                        XPopup.Builder(mContext).asImageViewer(
                            mAdapter.getViewByPosition(
                                position,
                                R.id.riv_image
                            ) as ImageView, mAdapter.data[position], SmartGlideImageLoader()
                        ).isShowSaveButton(false).show()
                    }
                }
            } else {
                binding.vProfessionalDetailsFitting.llProblemDescriptionImageLayout.visibility = View.GONE
            }


            //获取使用验配的增益
            if (it.professionFitting?.currentGain == null || it.professionFitting?.currentGain?.leftEar == null || it.professionFitting?.currentGain?.rightEar == null) {
                return@observe
            }
            // Both ears' gain lists are required; the return above skips this block when either is
            // missing, leaving the professional fields from any earlier reply.
            professionalLeftLevel = it.professionFitting?.currentGain?.leftLevel?.toInt()?:0
            professionalRightLevel = it.professionFitting?.currentGain?.rightLevel?.toInt()?:0

            // Each ear's first 18 freqVal values become bytes, left at indices 0 to 17 and right
            // at 18 to 35; for example the right value at position 2 lands at index 20. Fewer than
            // 18 entries, or a null entry, throws.
            professionalTotalGainsByteArray = ByteArray(36)
            val byteArrayLeft = ByteArray(18)
            val byteArrayRight = ByteArray(18)
            for (i in 0..17) {
                byteArrayLeft[i] = it.professionFitting?.currentGain?.leftEar!![i]?.freqVal!!.toByte()
                byteArrayRight[i] = it.professionFitting?.currentGain?.rightEar!![i]?.freqVal!!.toByte()
            }

            for (i in 0..35) {

                if (i < 18) {
                    professionalTotalGainsByteArray[i] = byteArrayLeft[i]
                } else {
                    professionalTotalGainsByteArray[i] = byteArrayRight[i-18]
                }
            }
        }
        // After use is cancelled on the server, a loading dialog covers a 1500 ms wait, and the
        // page closes only if the device is still connected at that point.
        mViewModel.cancelFittingCallback.observe(this, {
            if (it.isSuccess()) {


                Logger.i(AudiometryFragment.TAG + "取消验配成功")

                showLoadingDialog()

                setGains()





                Handler(Looper.getMainLooper()).postDelayed({

                    hideLoadingDialog()


                    if (YxDeviceCache.isConnectSuccess()) {

                        showToast("取消验配成功")

                        finish()
                    } else {


                        showToast("取消验配失败")

                    }
                }, 1500)


                return@observe
            } else {
                Logger.i(AudiometryFragment.TAG + "取消验配失败")
            }
        })
        // On a transport error the loading dialog is dismissed so the user can retry.
        mViewModel.cancelFittingErrorCallback.observe(this) {

            Toast.makeText(mContext, "操作失败", Toast.LENGTH_LONG).show()
            hideLoadingDialog()


        }


    }

    /**
     * Switches to the professional-details panel only when mStatus is true; otherwise all three
     * panels keep their current visibility.
     */
    private fun showProfessionalFittingView() {

        if (mStatus) {
            (binding.rgFitting.getChildAt(1) as RadioButton).isChecked = true
            binding.vSmartFitting.root.visibility = View.GONE
            binding.vProfessionalFitting.root.visibility = View.GONE
            binding.vProfessionalDetailsFitting.root.visibility = View.VISIBLE
        }

    }

    /**
     * Checks the first fitting radio and shows only the smart-fitting panel.
     */
    private fun showSmartFittingView() {
        (binding.rgFitting.getChildAt(0) as RadioButton).isChecked = true
        binding.vSmartFitting.root.visibility = View.VISIBLE
        binding.vProfessionalFitting.root.visibility = View.GONE
        binding.vProfessionalDetailsFitting.root.visibility = View.GONE
    }


    /**
     * color and background are resource ids resolved against mContext.
     */
    private fun setApplyStatus(status: String, color: Int, background: Int) {
        binding.vProfessionalDetailsFitting.tvApplyStatus.text = status
        binding.vProfessionalDetailsFitting.tvApplyStatus.setTextColor(
            ContextCompat.getColor(
                mContext,
                color
            )
        )
        binding.vProfessionalDetailsFitting.tvApplyStatus.background =
            ContextCompat.getDrawable(mContext, background)
    }


    /**
     * Fills up to four feedback labels from the list; unused labels become INVISIBLE so the row
     * keeps its layout. A null list, an empty list or more than four items matches no branch and
     * leaves the labels as they were.
     */
    private fun setFeedbackItem(issueItem: List<String?>?) {
        when (issueItem?.size) {
            1 -> {
                binding.vProfessionalDetailsFitting.tvFeedback1.visibility = View.VISIBLE
                binding.vProfessionalDetailsFitting.tvFeedback2.visibility = View.INVISIBLE
                binding.vProfessionalDetailsFitting.tvFeedback3.visibility = View.INVISIBLE
                binding.vProfessionalDetailsFitting.tvFeedback4.visibility = View.INVISIBLE
                binding.vProfessionalDetailsFitting.tvFeedback1.text = issueItem!![0]
            }

            2 -> {
                binding.vProfessionalDetailsFitting.tvFeedback1.visibility = View.VISIBLE
                binding.vProfessionalDetailsFitting.tvFeedback2.visibility = View.VISIBLE
                binding.vProfessionalDetailsFitting.tvFeedback3.visibility = View.INVISIBLE
                binding.vProfessionalDetailsFitting.tvFeedback4.visibility = View.INVISIBLE
                binding.vProfessionalDetailsFitting.tvFeedback1.text = issueItem!![0]
                binding.vProfessionalDetailsFitting.tvFeedback2.text = issueItem[1]
            }
            3 -> {
                binding.vProfessionalDetailsFitting.tvFeedback1.visibility = View.VISIBLE
                binding.vProfessionalDetailsFitting.tvFeedback2.visibility = View.VISIBLE
                binding.vProfessionalDetailsFitting.tvFeedback3.visibility = View.VISIBLE
                binding.vProfessionalDetailsFitting.tvFeedback4.visibility = View.INVISIBLE
                binding.vProfessionalDetailsFitting.tvFeedback1.text = issueItem!![0]
                binding.vProfessionalDetailsFitting.tvFeedback2.text = issueItem[1]
                binding.vProfessionalDetailsFitting.tvFeedback3.text = issueItem[2]
            }
            4 -> {
                binding.vProfessionalDetailsFitting.tvFeedback1.visibility = View.VISIBLE
                binding.vProfessionalDetailsFitting.tvFeedback2.visibility = View.VISIBLE
                binding.vProfessionalDetailsFitting.tvFeedback3.visibility = View.VISIBLE
                binding.vProfessionalDetailsFitting.tvFeedback4.visibility = View.VISIBLE
                binding.vProfessionalDetailsFitting.tvFeedback1.text = issueItem!![0]
                binding.vProfessionalDetailsFitting.tvFeedback2.text = issueItem[1]
                binding.vProfessionalDetailsFitting.tvFeedback3.text = issueItem[2]
                binding.vProfessionalDetailsFitting.tvFeedback4.text = issueItem[3]
            }

        }
    }

    /**
     * Declared here but initialised with the other properties at construction, so it is false
     * until the status reply arrives.
     */
    private var mStatus = false


    //上传测听记录
    private fun upLoadFittingData(leftFogs: IntArray?, rightFogs: IntArray?) {

        // A null ear array leaves its list empty. The Freq objects take the grades in summary,
        // high, mid, low order, unlike the low, mid, high order in which they are computed.
        val deviceLeftAndRightAddress = YxDeviceCache.getDeviceLeftAndRightAddress()
        val deviceType = YxDeviceCache.getDeviceType()
        val leftArray = ArrayList<HistoryBean.FrequencyBean>()
        val rightArray = ArrayList<HistoryBean.FrequencyBean>()
        val leftFreq =
            HistoryDetailsBean.LeftFreq(summaryGradeLeft, highFreqGradeLeft, midFreqGradeLeft, lowFreqGradeLeft)
        val rightFreq =
            HistoryDetailsBean.RightFreq(summaryGradeRight, highFreqGradeRight, midFreqGradeRight, lowFreqGradeRight)
        //添加左扬声器数据
        if (leftFogs != null) {
            // Each entry pairs one frequency with that ear's threshold as a double; for example
            // index 6 gives 2000 with leftFogs[6].
            for (index in 0 until 11) {
                leftArray.add(
                    HistoryBean.FrequencyBean(
                        frequencyArray[index],
                        leftFogs[index].toDouble(),
                        leftLevel
                    )
                )
            }
        }
        //添加右扬声器数据
        if (rightFogs != null) {
            for (index in 0 until 11) {
                rightArray.add(
                    HistoryBean.FrequencyBean(
                        frequencyArray[index],
                        rightFogs[index].toDouble(),
                        rightLevel
                    )
                )
            }
        }
        // Test type 1 uploads only the left ear and 2 only the right, with an empty list and a
        // null grade object for the other side; any other value, including the default 0, uploads
        // both.
        when (mHearingTestType) {
            1 -> {
                mViewModel.uploadRecord(
                    deviceLeftAndRightAddress,
                    deviceType,
                    leftArray,
                    ArrayList(),
                    leftFreq,
                    null,mHearingTestType,name
                )
            }
            2 -> {
                mViewModel.uploadRecord(
                    deviceLeftAndRightAddress,
                    deviceType,
                    ArrayList(),
                    rightArray,
                    null,
                    rightFreq,mHearingTestType,name
                )
            }
            else -> {
                mViewModel.uploadRecord(
                    deviceLeftAndRightAddress,
                    deviceType,
                    leftArray,
                    rightArray,
                    leftFreq,
                    rightFreq,mHearingTestType,name
                )
            }
        }
    }

    /**
     * Sends both levels to the aid as bytes. The "smart" type only shows the toast; every other
     * type also hides the loading dialog and closes the page. The callback arrives off the UI
     * thread, hence runOnUiThread.
     */
    internal fun setLevel(leftLevel: Int, rightLevel: Int, type: String) {
        YxManagement.getInstance().setHALevel(leftLevel.toByte(), rightLevel.toByte(), object : ComBaseCallBack<Boolean> {
            override fun onResult(t: Boolean) {
                runOnUiThread {
                    if (type == "smart") {
                        showToast("已验配成功")
                        return@runOnUiThread
                    }
                    showToast("已验配成功")
                    hideLoadingDialog()
                    finish()
                }
            }
        })
    }

    /**
     * Expects 36 bytes, left ear in 0 to 17 and right ear in 18 to 35. The "smart" type sends them
     * unchanged and then calls openGain with bytes 2, 3, 20 and 21; any other type rebuilds each
     * half first.
     */
    internal fun setGains(data: ByteArray, type: String) {
        if (type == "smart") {
            YxManagement.getInstance().setHAUserGain(data, object : ComBaseCallBack<Boolean> {
                override fun onResult(t: Boolean) {
                    openGain(data[2].toInt(), data[3].toInt(), data[20].toInt(), data[21].toInt())
                }
            })
            return
        }
        // Bytes 1 and 3 of each half are dropped from the gain array and passed to openGain
        // instead; for the right half these are bytes 19 and 21.
        val totalGains = ByteArray(36)
        val eql250 = data[1]
        val eql750 = data[3]
        val eqr250 = data[19]
        val eqr750 = data[21]
        val leftGains = data.copyOfRange(0, 18)
        val rightGains = data.copyOfRange(18, 36)
        val leftMapped = ByteArray(18)
        val rightMapped = ByteArray(18)
        //重新排列左右耳增益：跳过原数据的第1、3项，首尾留0
        leftMapped[1] = leftGains[0]
        leftMapped[2] = leftGains[2]
        leftMapped[3] = leftGains[4]
        // Shifts the rest by one: index 4 takes source 5 and index 16 takes source 17, so source
        // bytes 1 and 3 are skipped and index 17 stays 0.
        for (i in 4..16) {
            leftMapped[i] = leftGains[i + 1]
        }
        rightMapped[1] = rightGains[0]
        rightMapped[2] = rightGains[2]
        rightMapped[3] = rightGains[4]
        for (i in 4..16) {
            rightMapped[i] = rightGains[i + 1]
        }
        // Joins the two rebuilt halves back into one 36-byte array, left half first.
        for (i in 0 until 36) {
            if (i < 18) {
                totalGains[i] = leftMapped[i]
            } else {
                totalGains[i] = rightMapped[i - 18]
            }
        }
        // openGain runs only after the aid reports the gain write, so the two settings are applied
        // in order.
        YxManagement.getInstance().setHAUserGain(totalGains, object : ComBaseCallBack<Boolean> {
            override fun onResult(t: Boolean) {
                openGain(eql250.toInt(), eql750.toInt(), eqr250.toInt(), eqr750.toInt())
            }
        })
    }

    /**
     * Forwards the four values to OpenSettingByDefaultUtils.openGain in the same order.
     */
    private fun openGain(eql250: Int, eql750: Int, eqr250: Int, eqr750: Int) {
        OpenSettingByDefaultUtils.openGain(eql250, eql750, eqr250, eqr750)
    }

    /**
     * Adds a page for each ear that has a result, left before right, so page indices depend on
     * which ears are present: both give left 0 and right 1, one ear alone is page 0. The !! relies
     * on callers passing the same arrays as the fields.
     */
    private fun initViewPager2(leftFogs: IntArray?, rightFogs: IntArray?) {
        val listFragment = ArrayList<Fragment>()

        if (mLeftResultArray != null) {
            listFragment.add(CyralixLeftResultFragment.newInstance(leftFogs!!))

        }
        if (mRightResultArray != null) {
            listFragment.add(CyralixRightResultFragment.newInstance(rightFogs!!))

        }
        // offscreenPageLimit equals the page count so every page is kept alive, and user swiping
        // is turned off so only the radio buttons change pages.
        val fragmentAdapter =
            FragmentStateAdapter(supportFragmentManager, lifecycle, listFragment)
        binding.viewPager2.adapter = fragmentAdapter

        //获取RecyclerView,设置OverScrollMode为OVER_SCROLL_NEVER
        val recyclerView = binding.viewPager2.getChildAt(0)
        if (recyclerView is RecyclerView) {
            recyclerView.overScrollMode = RecyclerView.OVER_SCROLL_NEVER
        }
        //设置左右预加载页数
        binding.viewPager2.offscreenPageLimit = listFragment.size.coerceAtLeast(1)
        //设置用户是否输入
        binding.viewPager2.isUserInputEnabled = false

        //设置当前项，默认切换到第一页
        binding.viewPager2.currentItem = 0

    }


    /**
     * Divides the four-frequency sum by 4 with integer truncation and maps the result to grades 0
     * to 6 in 15 dB steps above 20. Example: thresholds 30, 40, 50 and 60 sum to 180, 180 / 4 = 45
     * falls in 35 to 49, so the grade is "2". Then the three band averages are graded for the left
     * ear.
     */
    private fun setLeft(totalDB: Int, lowAverage: Int, midAverage: Int, highAverage: Int) {
        val totalDB = totalDB / 4
        if (totalDB<20) {
            summaryGradeLeft = "0"
            binding.tvLeftResult.text = "正常"
            binding.tvLeftResultTips.text=getString(R.string.hear_left_level_text1)
        } else if (20 <= totalDB && totalDB < 35) {
            summaryGradeLeft = "1"
            binding.tvLeftResult.text = "轻度"
            binding.tvLeftResultTips.text=getString(R.string.hear_left_level_text2)
        } else if (35 <= totalDB && totalDB < 50) {
            summaryGradeLeft = "2"
            binding.tvLeftResult.text = "中度"
            binding.tvLeftResultTips.text=getString(R.string.hear_left_level_text3)
        } else if (50 <= totalDB && totalDB <65) {

            summaryGradeLeft = "3"
            binding.tvLeftResult.text = "中重度"
            binding.tvLeftResultTips.text=getString(R.string.hear_left_level_text4)
        } else if (65 <= totalDB && totalDB < 80) {
            summaryGradeLeft = "4"
            binding.tvLeftResult.text = "重度"
            binding.tvLeftResultTips.text=getString(R.string.hear_left_level_text5)
        }  else if (80 <= totalDB && totalDB < 95) {
            summaryGradeLeft = "5"
            binding.tvLeftResult.text = "极重度"
            binding.tvLeftResultTips.text=getString(R.string.hear_left_level_text6)
        } else {
            summaryGradeLeft = "6"
            binding.tvLeftResult.text = "全聋"
            binding.tvLeftResultTips.text=getString(R.string.hear_left_level_text7)
        }

        setLowMidHigh(FREQ_L, lowAverage, true)
        /*控制中频率等级图标*/
        setLowMidHigh(FREQ_M, midAverage, true)
        /*控制高频率等级图标*/
        setLowMidHigh(FREQ_H, highAverage, true)
    }

    /**
     * Same banding as setLeft, applied to the right ear; an untested ear arrives with 0 and is
     * graded "0".
     */
    private fun setRight(totalDB: Int, lowAverage: Int, midAverage: Int, highAverage: Int) {
        val totalDB = totalDB / 4
        if (totalDB<20) {
            summaryGradeRight = "0"
            binding.tvRightResult.text = "正常"
            binding.tvRightResultTips.text=getString(R.string.hear_right_level_text1)
        } else if (20 <= totalDB && totalDB < 35) {
            summaryGradeRight = "1"
            binding.tvRightResult.text = "轻度"
            binding.tvRightResultTips.text=getString(R.string.hear_right_level_text2)
        } else if (35 <= totalDB && totalDB < 50) {
            summaryGradeRight = "2"
            binding.tvRightResult.text = "中度"
            binding.tvRightResultTips.text=getString(R.string.hear_right_level_text3)
        } else if (50 <= totalDB && totalDB <65) {

            summaryGradeRight = "3"
            binding.tvRightResult.text = "中重度"
            binding.tvRightResultTips.text=getString(R.string.hear_right_level_text4)
        } else if (65 <= totalDB && totalDB < 80) {
            summaryGradeRight = "4"
            binding.tvRightResult.text = "重度"
            binding.tvRightResultTips.text=getString(R.string.hear_right_level_text5)
        }  else if (80 <= totalDB && totalDB < 95) {
            summaryGradeRight = "5"
            binding.tvRightResult.text = "极重度"
            binding.tvRightResultTips.text=getString(R.string.hear_right_level_text6)
        } else {
            summaryGradeRight = "6"
            binding.tvRightResult.text = "全聋"
            binding.tvRightResultTips.text=getString(R.string.hear_right_level_text7)
        }



        setLowMidHigh(FREQ_L, lowAverage, false)

        /*控制中频率等级图标*/
        setLowMidHigh(FREQ_M,midAverage,false)
        /*控制高频率等级图标*/
        setLowMidHigh(FREQ_H,highAverage,false)
    }

    //按平均阈值分级，设置对应频段的等级和图标
    private fun setLowMidHigh(type: String, avage: Int, left: Boolean) {
        // Uses the same band edges as the summary grade: below 20 is "0", then each 15 dB step up
        // to 95, and 95 or more is "6". All three icon ids for that grade are passed, and
        // setLeftRightLevel keeps only the one matching the band. Example: an average of 52 gives
        // grade "3" and the fourth icon set.
        if (avage < 20) {

            setLeftRightLevel(left, type, "0", R.drawable.icon_low_frequency1,R.drawable.icon_medium_frequency1,R.drawable.icon_high_frequency1)


        } else if (20 <= avage && avage < 35) {
            setLeftRightLevel(left, type, "1", R.drawable.icon_low_frequency2,R.drawable.icon_medium_frequency2,R.drawable.icon_high_frequency2)



        } else if (35<= avage && avage < 50) {
            setLeftRightLevel(left,type,"2",R.drawable.icon_low_frequency3,R.drawable.icon_medium_frequency3,R.drawable.icon_high_frequency3)

        } else if (50<= avage && avage < 65) {
            setLeftRightLevel(left,type,"3",R.drawable.icon_low_frequency4,R.drawable.icon_medium_frequency4,R.drawable.icon_high_frequency4)

        } else if (65<= avage && avage < 80) {
            setLeftRightLevel(left,type,"4",R.drawable.icon_low_frequency5,R.drawable.icon_medium_frequency5,R.drawable.icon_high_frequency5)

        } else if (80<= avage && avage < 95) {
            setLeftRightLevel(left,type,"5",R.drawable.icon_low_frequency6,R.drawable.icon_medium_frequency6,R.drawable.icon_high_frequency6)


        }else {
            setLeftRightLevel(left,type,"6",R.drawable.icon_low_frequency7,R.drawable.icon_medium_frequency7,R.drawable.icon_high_frequency7)

        }
    }

    /**
     * Stores the grade in the field for this ear and band and sets the matching image; drawableId1
     * goes to the low icon, drawableId2 to the mid icon and drawableId3 to the high icon. A type
     * other than the three constants changes nothing.
     */
    private fun setLeftRightLevel(left: Boolean,type:String,level:String,drawableId1:Int,drawableId2:Int,drawableId3:Int){

        if (left){
            when(type){
                FREQ_L->{

                    lowFreqGradeLeft = level
                    setLevelDrawable(binding.ivLeftLow,drawableId1)

                }
                FREQ_M->{

                    midFreqGradeLeft = level
                    setLevelDrawable(binding.ivLeftMid,drawableId2)

                }

                FREQ_H->{


                     highFreqGradeLeft = level
                    setLevelDrawable(binding.ivLeftHigh,drawableId3)


                }
            }
        }else {
            when(type){
                FREQ_L->{
                    lowFreqGradeRight = level
                    setLevelDrawable(binding.ivRightLow,drawableId1)

                }
                FREQ_M->{
                     midFreqGradeRight = level
                    setLevelDrawable(binding.ivRightMid,drawableId2)

                }



                FREQ_H->{
                     highFreqGradeRight = level
                    setLevelDrawable(binding.ivRightHigh,drawableId3)


                }
            }



        }
    }

    /**
     * Loads the drawable through ContextCompat, which works on all API levels.
     */
    private fun setLevelDrawable(view:ImageView,drawableId:Int){

        view.setImageDrawable(ContextCompat.getDrawable(mContext, drawableId))
    }



    private fun getGains(gains: IntArray): DoubleArray {
        return DoubleArray(16)
    }

    /**
     * Sets up the horizontal picture list of the application details; the details observer later
     * fills it with setNewInstance.
     */
    private fun initAdapter() {
        mAdapter = ApplyDetailsPictureAdapter()

        binding.vProfessionalDetailsFitting.rvPictureList.layoutManager =
            LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        binding.vProfessionalDetailsFitting.rvPictureList.adapter = mAdapter
    }

  /**
   * Read from the "mHearingTestType" extra in init and used only to choose which ears
   * upLoadFittingData sends.
   */
  var mHearingTestType=0
  /**
   * mFittingStatus starts at -1 and is replaced by the server value, or by 99 when the reply has
   * none.
   */
  private var mFittingStatus=-1
  private var mUseStatus=-1

    private var mApplyNumber=0

    /**
     * Computes the totals and band averages for each ear that has a result, builds the pages,
     * grades both ears and then sets visibility. An ear whose array is null keeps its earlier
     * values, normally 0, so it is still graded.
     */
    private fun initHearingLossData(leftFogs: IntArray?, rightFogs: IntArray?) {


        if (leftFogs != null) {

            // Sums the thresholds at 500, 1000, 2000 and 4000; setLeft later divides by 4.
            leftTotalDB =
                leftFogs[2] + leftFogs[4] + leftFogs[6] + leftFogs[8]
            // Low band averages indices 0 to 3 (125 to 750), mid 4 to 7 (1000 to 3000), and high
            // divides by 3 because it has only indices 8 to 10 (4000 to 8000). Example: 20, 25, 30
            // and 36 sum to 111, giving 27 after truncation.
            leftLowAverage = (leftFogs[0] + leftFogs[1] + leftFogs[2] + leftFogs[3]) / 4
            leftMidAverage = (leftFogs[4] + leftFogs[5] + leftFogs[6] + leftFogs[7]) / 4
            leftHighAverage = (leftFogs[8] + leftFogs[9] + leftFogs[10]) / 3


        }

        if (rightFogs != null) {
            rightTotalDB = rightFogs[2] + rightFogs[4] + rightFogs[6] + rightFogs[8]
            rightLowAverage = (rightFogs[0] + rightFogs[1] + rightFogs[2] + rightFogs[3]) / 4
            rightMidAverage = (rightFogs[4] + rightFogs[5] + rightFogs[6] + rightFogs[7]) / 4
            rightHighAverage = (rightFogs[8] + rightFogs[9] + rightFogs[10]) / 3
        }

        // The pages must exist before the radio buttons move the pager, so they are built before
        // the posted checks below run.
        initViewPager2(leftFogs, rightFogs)


        setLeft(leftTotalDB,leftLowAverage, leftMidAverage, leftHighAverage)
        setRight(rightTotalDB,rightLowAverage, rightMidAverage, rightHighAverage)


        if (!CyralixManagement.isBindLeftAndRight()) {

            if (mLeftResultArray == null || mRightResultArray == null) {

                binding.radioGroup.visibility = View.GONE

                if (mLeftResultArray == null) {
                    binding.rlLeftLevel.visibility = View.GONE
                    binding.rlRightLevel.visibility = View.VISIBLE

                    binding.llReportLeft.visibility = View.GONE
                    binding.llReportRight.visibility = View.VISIBLE

                    binding.rbLeft.isClickable = false


                    val activity=this
                    Handler(Looper.getMainLooper()).postDelayed({
                        activity.binding.rbRight.isChecked = true
                    }, 500)
                }

                if (mRightResultArray == null) {
                    binding.rlLeftLevel.visibility = View.VISIBLE
                    binding.rlRightLevel.visibility = View.GONE

                    binding.llReportLeft.visibility = View.VISIBLE
                    binding.llReportRight.visibility = View.GONE
                    val activity=this

                    Handler(Looper.getMainLooper()).postDelayed({
                        activity.binding.rbLeft.isChecked = true
                    }, 500)

                    binding.rbRight.isClickable = false



                }
            }

            // The unbound case returns early, so the all-visible setup below applies only to a
            // bound pair.
            return
        }




        binding.rlLeftLevel.visibility = View.VISIBLE
        binding.rlRightLevel.visibility = View.VISIBLE

        binding.llReportLeft.visibility = View.VISIBLE
        binding.llReportRight.visibility = View.VISIBLE

        binding.radioGroup.visibility = View.VISIBLE

        binding.rbRight.isClickable = true
        binding.rbLeft.isClickable = true






        Log.e("debug", "isBindLeftAndRight")
    }

    /**
     * Confirms with the given text and then cancels the application for mId; the reply reloads the
     * details.
     */
    private fun showCancelApply(content: String) {
        CancelProfessionalFittingApplyPopup.show(mContext,content){

            if (it){
                mViewModel.cancelProfessionalFittingApply(mId)
            }

        }
    }

    /**
     * A notification event reloads a stored record's details on the main thread so its status
     * panels update; fresh tests with mId 0 are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNotificationEventEvent(event: NotificationEvent) {


        if (mId != 0) {
            mViewModel.getHistoryDetails(mId)
        }
    }
}
