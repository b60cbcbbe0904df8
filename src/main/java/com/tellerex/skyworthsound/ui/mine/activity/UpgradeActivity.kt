/*
 * Shows the installed app version and checks for an update each time the screen resumes. A
 * non-null check result shows the new-version panel, marks the update button selected and stores
 * the download URL; a null result shows the up-to-date panel. Tapping the selected button starts
 * UpdateService with that URL and swaps the button for a progress area. Download progress and
 * completion then arrive over EventBus and are drawn on the main thread. The activity registers
 * with EventBus in init and unregisters in onDestroy.
 */
package com.tellerex.skyworthsound.ui.mine.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import cn.zennelia.base.base.BaseActivity
import cn.zennelia.base.common.clickNoRepeat
import com.blankj.utilcode.util.AppUtils
import com.dylanc.longan.startActivity
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.tellerex.skyworthsound.databinding.ActivityUpgradeBinding
import com.tellerex.skyworthsound.event.StopUpdateServiceEvent
import com.tellerex.skyworthsound.event.UpdateProgressEvent
import com.tellerex.skyworthsound.http.viewmodel.HomeViewModel
import com.tellerex.skyworthsound.service.UpdateService
import cn.zennelia.base.utils.Logger
import java.text.DecimalFormat
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class UpgradeActivity : BaseActivity<ActivityUpgradeBinding>() {

    companion object {

        @JvmStatic
        fun start(context: Context) {
            // The context is used only to build the Intent; launching it is left to the imported
            // startActivity helper.
            startActivity(Intent(context, UpgradeActivity::class.java))
        }
    }

    /**
     * This is lateinit, so initViewModel must assign it before onResume or observe use it.
     */
    private lateinit var mViewModel: HomeViewModel

    /**
     * Stays empty until a non-null update result arrives; it is sent to the service only when the
     * button is selected, which happens in that same branch.
     */
    private var mDownloadUrl = ""

    override fun init(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
        Logger.i("DEBUG---false")
        binding.tvVersionName.text = "v${AppUtils.getAppVersionName()}"
        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                super.onLeftClick(titleBar)
                finish()
            }
        })
        binding.tvUpdate.clickNoRepeat {
            // The selected state is set only when an update was found, so taps before then do
            // nothing.
            if (binding.tvUpdate.isSelected) {
                val updateServiceIntent = Intent(mContext, UpdateService::class.java)
                updateServiceIntent.putExtra("apk_download_url", mDownloadUrl)
                startService(updateServiceIntent)
                showToast("正在下载新版本，请稍后...")
                // Hiding the button after starting the service keeps a second tap from starting
                // another download.
                binding.tvUpdate.visibility = View.GONE
                binding.rlProgressLayout.visibility = View.VISIBLE
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Running this on every resume re-checks whenever the user comes back to the screen.
        mViewModel.checkUpdate()
    }

    override fun initViewModel() {
        super.initViewModel()
        mViewModel = getActivityViewModel(HomeViewModel::class.java)
    }

    override fun observe() {
        super.observe()
        mViewModel.checkUpdateCallback.observe(this) {
            if (it != null) {
                binding.tvFoundNewVersion.visibility = View.VISIBLE
                binding.rlUpgradeLayout.visibility = View.VISIBLE
                binding.rlLastLayout.visibility = View.GONE
                binding.tvUpdate.isSelected = true
                binding.tvUpdateTitle.text = "新版本${it.version}-更新内容"
                binding.tvUpdateContent.text = "${it.changeList}"
                mDownloadUrl = "${it.downloadUrl}"
            } else {
                binding.tvFoundNewVersion.visibility = View.GONE
                binding.rlUpgradeLayout.visibility = View.GONE
                binding.rlLastLayout.visibility = View.VISIBLE
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateProgressEvent(event: UpdateProgressEvent) {
        // Events can arrive after finish() but before onDestroy unregisters, so views are not
        // touched then.
        if (isFinishing) return
        Logger.i("收到升级进度----连接成功----事件---${event.progress}")
        // For example, a progress of 45.678 sets the bar to 45, because toInt drops the fraction,
        // and the label to 45.68%.
        val decimalFormat = DecimalFormat("#.00")
        binding.progressBar.progress = event.progress.toInt()
        binding.tvProgress.text = "正在下载中...${decimalFormat.format(event.progress)}%"
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStopUpdateServiceEvent(event: StopUpdateServiceEvent?) {
        if (isFinishing) return
        // A null event is ignored; any non-null one forces the bar to 100 and shows the done text.
        if (event != null) {
            binding.progressBar.progress = 100
            binding.tvProgress.text = "下载完成"
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
