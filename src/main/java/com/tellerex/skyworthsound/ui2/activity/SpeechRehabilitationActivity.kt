/*
 * Shows four speech training stages and locks or unlocks them by an exam level fetched from a
 * server. initView first fills the list with only stage 0 built with a false final flag, and it
 * wires taps to check the lock, request microphone permission and then open QuietTestActivity with
 * the chosen stage. Every onResume asks SpeechViewModel for the level. observe receives the
 * answer, stores it in mExamLevel, and showLevel rebuilds the list with the stages up to that
 * level unlocked. The tap handler reads lock state from the clicked bean and from the adapter's
 * datas.
 */
package com.tellerex.skyworthsound.ui2.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import cn.zennelia.base.base.BaseActivity
import cn.zennelia.base.common.MyVibrator
import com.dylanc.longan.startActivity
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.databinding.ActivitySpeechRehablilitationBinding
import com.tellerex.skyworthsound.http.viewmodel.SpeechViewModel
import com.tellerex.skyworthsound.ui.audiometry.activity.QuietTestActivity
import com.tellerex.skyworthsound.ui2.adapter.SpeechTrainingAdapter
import com.tellerex.skyworthsound.ui2.bean.TrainingItemBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SpeechRehabilitationActivity :
    BaseActivity<ActivitySpeechRehablilitationBinding>() {

    var num = 0
    /**
     * Last level reported by the server. It starts at 0, is changed only in observe, and is read
     * by showLevel to decide how many stages to unlock.
     */
    var mExamLevel = 0

    var speechTrainingAdapter: SpeechTrainingAdapter? = null

    /**
     * Makes the title bar's back button vibrate and then finish the screen, and builds the list
     * once per creation.
     */
    override fun init(savedInstanceState: Bundle?) {
        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                super.onLeftClick(titleBar)
                MyVibrator.vibrate()
                finish()
            }
        })
        initView()

    }

    /**
     * Sets up a starting list so the screen is usable before the server's level arrives. Only
     * stage 0 gets a false final flag; showLevel later replaces this data.
     */
    fun initView() {
        val linearLayoutManager = LinearLayoutManager(mContext)
        binding.trainingList.layoutManager = linearLayoutManager
        speechTrainingAdapter = SpeechTrainingAdapter(mContext)
        //用于初始化数据
        val trainingItemBeans = mutableListOf<TrainingItemBean>().apply {
            add(
                TrainingItemBean(
                    0,
                    getString(R.string.training1),
                    getString(R.string.training_info1),
                    R.mipmap.icon_training_info_lock1,
                    R.mipmap.icon_training_info_unlock1,
                    false
                )
            )
            add(
                TrainingItemBean(
                    1,
                    getString(R.string.training2),
                    getString(R.string.training_info2),
                    R.mipmap.icon_training_info_lock2,
                    R.mipmap.icon_training_info_unlock2,
                    true
                )
            )
            add(
                TrainingItemBean(
                    2,
                    getString(R.string.training3),
                    getString(R.string.training_info3),
                    R.mipmap.icon_training_info_lock3,
                    R.mipmap.icon_training_info_unlock3,
                    true
                )
            )
            add(
                TrainingItemBean(
                    3,
                    getString(R.string.training4),
                    getString(R.string.training_info4),
                    R.mipmap.icon_training_info_lock4,
                    R.mipmap.icon_training_info_unlock4,
                    true
                )
            )
        }
        speechTrainingAdapter?.setData(trainingItemBeans)
        binding.trainingList.adapter = speechTrainingAdapter
        // On tap, walks all items and keeps the name of the last unlocked one for the toast. With
        // stages 0 and 1 unlocked, for example, it names training2. If no item is unlocked, the
        // default training1 name stays.
        speechTrainingAdapter?.setOnItemClickListener { trainingBean, position ->
            var levelLockName = getString(R.string.training1)
            speechTrainingAdapter?.datas?.onEach { if (!it.isLock) levelLockName = it.name }
            // A locked stage stops here with a toast asking the user to finish that stage first,
            // and no permission is requested.
            if (trainingBean.isLock) {
                showToast("请先完成${levelLockName}!", true)
                return@setOnItemClickListener
            }
            // The quiet test screen opens only after RECORD_AUDIO is granted, and each tap
            // requests the permission again.
            XXPermissions.with(mContext)
                .permission(arrayOf(Manifest.permission.RECORD_AUDIO))
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: List<String>, all: Boolean) {
                        // Starts the test only when every requested permission was granted. A
                        // partial grant does nothing.
                        if (all) {
                            QuietTestActivity.start(mContext, trainingBean!!)
                        }
                    }

                    override fun onDenied(
                        permissions: List<String>,
                        never: Boolean
                    ) {
                        // When the user chose never to be asked again, the app's permission
                        // settings page is opened so it can be granted by hand. An ordinary denial
                        // leaves the screen as it is.
                        if (never) {
                            // 被永久拒绝了授权，跳转到应用授权页面手动授予
                            XXPermissions.startPermissionActivity(mContext, permissions)
                        }
                    }
                })
        }
    }

    /**
     * Activity-scoped view model. As a lateinit it must be assigned in initViewModel before
     * observe or onResume use it, or Kotlin throws UninitializedPropertyAccessException.
     */
    private lateinit var mSpeechViewModel: SpeechViewModel
    override fun initViewModel() {
        super.initViewModel()
        mSpeechViewModel = getActivityViewModel(SpeechViewModel::class.java)
    }

    override fun observe() {
        mSpeechViewModel.speechGetExamLevelCallback.observe(this) { data ->
            hideLoadingDialog()
            // A null result keeps the old level and lock state and only shows an error toast.
            if (data == null) {
                lifecycleScope.launch(Dispatchers.Main) {
                    showToast("服务器出错 ,data=null", true)
                }
            } else {
                mExamLevel = data.level
                showLevel()
            }
        }
        mSpeechViewModel.speechGetExamLevelErrorCallback.observe(this) { e ->
            hideLoadingDialog()
            lifecycleScope.launch(Dispatchers.Main) {
                // Kotlin's String plus turns any null part into the text null. So a null error
                // still yields a message, with the prefix followed by nullnullnull.
                var message = "服务器出错，" + e?.message
                message += e?.errorCode
                message += e?.errorMessage
                showToast(message, true)
            }
        }
    }

    /**
     * Fetches the level again on every return to this screen, so a level change made while another
     * screen was shown is picked up.
     */
    override fun onResume() {
        super.onResume()
        lifecycleScope.launch(Dispatchers.Main) {
            mSpeechViewModel.speechGetExamLevel()
            showLoadingDialog()
            // Hides the loading dialog after 5000 ms whatever the outcome, so it cannot stay up if
            // neither callback fires. A callback that arrives sooner hides it earlier.
            delay(5000)
            hideLoadingDialog()
        }
    }

    /**
     * Rebuilds all four stages, each with true as its final flag, then unlocks stages 0 through
     * mExamLevel. For example, level 2 opens stages 0, 1 and 2 and keeps 3 locked. A level outside
     * 0 to 3 matches no branch and leaves every stage as constructed. The whole list is handed to
     * setData rather than edited in place.
     */
    fun showLevel() {
        lifecycleScope.launch(Dispatchers.Main) {
            val trainingItemBeans = mutableListOf<TrainingItemBean>().apply {
                add(
                    TrainingItemBean(
                        0,
                        getString(R.string.training1),
                        getString(R.string.training_info1),
                        R.mipmap.icon_training_info_lock1,
                        R.mipmap.icon_training_info_unlock1,
                        true
                    )
                )
                add(
                    TrainingItemBean(
                        1,
                        getString(R.string.training2),
                        getString(R.string.training_info2),
                        R.mipmap.icon_training_info_lock2,
                        R.mipmap.icon_training_info_unlock2,
                        true
                    )
                )
                add(
                    TrainingItemBean(
                        2,
                        getString(R.string.training3),
                        getString(R.string.training_info3),
                        R.mipmap.icon_training_info_lock3,
                        R.mipmap.icon_training_info_unlock3,
                        true
                    )
                )
                add(
                    TrainingItemBean(
                        3,
                        getString(R.string.training4),
                        getString(R.string.training_info4),
                        R.mipmap.icon_training_info_lock4,
                        R.mipmap.icon_training_info_unlock4,
                        true
                    )
                )
            }
            when (mExamLevel) {
                0 -> {
                    trainingItemBeans[0].isLock = false
                    trainingItemBeans[1].isLock = true
                    trainingItemBeans[2].isLock = true
                    trainingItemBeans[3].isLock = true
                }
                1 -> {
                    trainingItemBeans[0].isLock = false
                    trainingItemBeans[1].isLock = false
                    trainingItemBeans[2].isLock = true
                    trainingItemBeans[3].isLock = true
                }
                2 -> {
                    trainingItemBeans[0].isLock = false
                    trainingItemBeans[1].isLock = false
                    trainingItemBeans[2].isLock = false
                    trainingItemBeans[3].isLock = true
                }
                3 -> {
                    trainingItemBeans[0].isLock = false
                    trainingItemBeans[1].isLock = false
                    trainingItemBeans[2].isLock = false
                    trainingItemBeans[3].isLock = false
                }
            }

            speechTrainingAdapter?.setData(trainingItemBeans)
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            // Builds an explicit Intent for this screen from the given context and passes it to
            // the longan startActivity helper.
            startActivity(Intent(context, SpeechRehabilitationActivity::class.java))
        }
    }
}
