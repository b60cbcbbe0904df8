/*
 * Lets the user pick one of three sound-effect tiles, or none, and keeps the lit tile in step with
 * a status answer from HomeViewModel and with the device. A tile click checks the connection,
 * stores the clicked index in cacheType and calls getHearingEffectStatus. The observer in observe
 * then does one of two things: it applies the status value to modeType and the tiles, or it
 * toggles the clicked tile with setMode and sends the matching index to YxManagement. onResume
 * resets isFirst, so the first answer after resuming only syncs state and shows no popup. Tile
 * indexes 0 to 2 match device values 1 to 3, and -1 and 0 both mean off.
 */
package com.tellerex.skyworthsound.ui2.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.widget.Toast

import androidx.lifecycle.lifecycleScope

import cn.zennelia.base.base.BaseActivity
import cn.zennelia.base.common.MyVibrator
import cn.zennelia.base.common.clickNoRepeat

import com.dylanc.longan.startActivity
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.tellerex.skyworthsound.HearingAidApplication
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.cyralix.event.ANREvent
import com.tellerex.skyworthsound.databinding.ActivitySoundEffectsBinding
import com.tellerex.skyworthsound.event.GoHomeEvent
import com.tellerex.skyworthsound.http.viewmodel.HomeViewModel
import cn.zennelia.base.utils.Logger
import com.tellerex.skyworthsound.widget.DisconnectionPopup
import com.tellerex.skyworthsound.widget.PermissionFittingPopup
import com.tellerex.skyworthsound.yuanxiang.YxDeviceCache
import com.tellerex.skyworthsound.yuanxiang.YxManagement
import com.tellerex.skyworthsound.hengxuan.HXManagement

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Registered with EventBus from init until onDestroy, so ANREvent reaches onANREvent only while
 * the activity lives.
 */
class SoundEffectsActivity : BaseActivity<ActivitySoundEffectsBinding>() {
    private lateinit var mHomeViewModel: HomeViewModel
    lateinit var myapplication: HearingAidApplication
    var ANRMin = 0
    var ANRMax = 10
    var selectDevices: MutableList<String> = mutableListOf("", "")
    /**
     * Tile index from the last click (0 to 2), seeded from the device cache at start and read by
     * the toggle path in observe.
     */
    var cacheType = -1//记录选中数值
    /**
     * Currently lit tile, or -1 when none is lit; both setMode overloads write it before
     * redrawing.
     */
    var modeType = -1//-1关  0  1  2

    override fun init(savedInstanceState: Bundle?) {
        myapplication = application as HearingAidApplication
        EventBus.getDefault().register(this)
        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar?) {
                super.onLeftClick(titleBar)
                MyVibrator.vibrate()
                finish()
            }
        })
        // Each tile handler sets cacheType to its own index before the request, so the observer
        // knows which tile was pressed. The loading view is given 5000 as its limit and is hidden
        // by the observer or by the error callback.
        binding.rlMode1.clickNoRepeat {
            if (!isConnect()) {
                return@clickNoRepeat
            }
            cacheType = 0
            showLoading(5000)
            mHomeViewModel.getHearingEffectStatus()
        }
        binding.rlMode2.clickNoRepeat {
            if (!isConnect()) {
                return@clickNoRepeat
            }
            cacheType = 1
            showLoading(5000)
            mHomeViewModel.getHearingEffectStatus()
        }
        binding.rlMode3.clickNoRepeat {
            if (!isConnect()) {
                return@clickNoRepeat
            }
            cacheType = 2
            showLoading(5000)
            mHomeViewModel.getHearingEffectStatus()
        }
        // Both fields start from the cached value for the current device address, so the first
        // draw shows the stored choice before any status answer arrives.
        cacheType = YxDeviceCache.getSoundEffects(YxDeviceCache.getDeviceMacAddress())
        modeType = YxDeviceCache.getSoundEffects(YxDeviceCache.getDeviceMacAddress())
        setMode(modeType, true)
    }

    /**
     * Toggles: asking for the tile that is already lit switches it off. For example, with modeType
     * 1, setMode(1) gives -1 and draws all three tiles off; a following setMode(2) lights the
     * third tile.
     */
    fun setMode(modeType: Int) {
        if (this.modeType == modeType) this.modeType = -1 else this.modeType = modeType

        // Every tile is reset to the off look first, so at most one tile ends up lit.
        binding.rlMode1.setBackgroundResource(R.mipmap.icon_scene_off)
        binding.rlMode2.setBackgroundResource(R.mipmap.icon_scene_off)
        binding.rlMode3.setBackgroundResource(R.mipmap.icon_scene_off)
        binding.tvMode1.setTextColor(Color.parseColor("#ff9F9FA0"))
        binding.tvMode2.setTextColor(Color.parseColor("#ff9F9FA0"))
        binding.tvMode3.setTextColor(Color.parseColor("#ff9F9FA0"))
        binding.imgMode1.setImageResource(R.mipmap.icon_sound_effects_mode_off1)
        binding.imgMode2.setImageResource(R.mipmap.icon_sound_effects_mode_off2)
        binding.imgMode3.setImageResource(R.mipmap.icon_sound_effects_mode_off3)

        when (this.modeType) {
            0 -> {
                binding.tvMode1.setTextColor(getColor(R.color.black))
                binding.rlMode1.setBackgroundResource(R.mipmap.icon_scene_on)
                binding.imgMode1.setImageResource(R.mipmap.icon_sound_effects_mode_on1)
            }

            1 -> {
                binding.tvMode2.setTextColor(getColor(R.color.black))
                binding.rlMode2.setBackgroundResource(R.mipmap.icon_scene_on)
                binding.imgMode2.setImageResource(R.mipmap.icon_sound_effects_mode_on2)
            }

            2 -> {
                binding.tvMode3.setTextColor(getColor(R.color.black))
                binding.rlMode3.setBackgroundResource(R.mipmap.icon_scene_on)
                binding.imgMode3.setImageResource(R.mipmap.icon_sound_effects_mode_on3)
            }
        }
    }

    /**
     * Sets modeType exactly as given, without toggling, then redraws the same way; used when the
     * value comes from the cache or from the status answer rather than from a click.
     */
    fun setMode(modeType: Int, change: Boolean) {
        this.modeType = modeType

        binding.rlMode1.setBackgroundResource(R.mipmap.icon_scene_off)
        binding.rlMode2.setBackgroundResource(R.mipmap.icon_scene_off)
        binding.rlMode3.setBackgroundResource(R.mipmap.icon_scene_off)
        binding.tvMode1.setTextColor(Color.parseColor("#ff9F9FA0"))
        binding.tvMode2.setTextColor(Color.parseColor("#ff9F9FA0"))
        binding.tvMode3.setTextColor(Color.parseColor("#ff9F9FA0"))
        binding.imgMode1.setImageResource(R.mipmap.icon_sound_effects_mode_off1)
        binding.imgMode2.setImageResource(R.mipmap.icon_sound_effects_mode_off2)
        binding.imgMode3.setImageResource(R.mipmap.icon_sound_effects_mode_off3)

        when (this.modeType) {
            0 -> {
                binding.tvMode1.setTextColor(getColor(R.color.black))
                binding.rlMode1.setBackgroundResource(R.mipmap.icon_scene_on)
                binding.imgMode1.setImageResource(R.mipmap.icon_sound_effects_mode_on1)
            }

            1 -> {
                binding.tvMode2.setTextColor(getColor(R.color.black))
                binding.rlMode2.setBackgroundResource(R.mipmap.icon_scene_on)
                binding.imgMode2.setImageResource(R.mipmap.icon_sound_effects_mode_on2)
            }

            2 -> {
                binding.tvMode3.setTextColor(getColor(R.color.black))
                binding.rlMode3.setBackgroundResource(R.mipmap.icon_scene_on)
                binding.imgMode3.setImageResource(R.mipmap.icon_sound_effects_mode_on3)
            }
        }
    }

    /**
     * Clears the loading dialog on the main thread whenever an ANREvent is posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onANREvent(event: ANREvent) {
        hideLoadingDialog()
    }

    override fun initViewModel() {
        super.initViewModel()
        mHomeViewModel = getActivityViewModel(HomeViewModel::class.java)
    }

    /**
     * True from onResume until the first status answer is handled; that answer only syncs state.
     */
    var isFirst = true
    override fun observe() {
        super.observe()
        mHomeViewModel.getHearingEffectStatusCallback.observe(this) {
            Logger.i("判断是否可以使用助听音效")
            Logger.i("判断是否可以使用助听音效 " + it)
            hideLoading()
            if (it != null) {
                // When neither switch nor enabled is true, the status value decides the mode;
                // otherwise the clicked tile is toggled.
                if (it.switch != true && it.enabled != true) {
                    // A null value counts as 0, meaning off. For example, value 2 gives modeType
                    // 1, so the second tile lights. Values outside 0 to 3 leave both fields
                    // unchanged but are still sent to the device below.
                    when (it.value ?: 0) {
                        0 -> {
                            modeType = -1
                            cacheType = -1
                        }

                        1 -> {
                            modeType = 0
                            cacheType = 0
                        }

                        2 -> {
                            modeType = 1
                            cacheType = 1
                        }

                        3 -> {
                            modeType = 2
                            cacheType = 2
                        }
                    }
                    lifecycleScope.launch(Dispatchers.Main) {
                        setMode(modeType, true)
                    }
                    // The raw value, not the mapped tile index, goes to the device.
                    YxManagement.getInstance().setHearingAidSoundEffects(it.value ?: 0)
                    // The popup with 3 appears only for answers that follow a click, never for the
                    // first answer after onResume.
                    if (isFirst) {
                        isFirst = false
                    } else {
                        PermissionFittingPopup.show(mContext, 3)
                    }
                } else {
                    // In this branch, the first answer after resuming changes nothing, so a resume
                    // never toggles a tile.
                    if (isFirst) {
                        isFirst = false
                        return@observe
                    }
                    lifecycleScope.launch(Dispatchers.Main) {
                        setMode(cacheType)
                        // Inverse of the mapping above: modeType -1 to 2 becomes index 0 to 3. For
                        // example, with modeType 0, a click on the second tile gives setMode(1),
                        // then modeType 1, then index 2.
                        var index = when (modeType) {
                            -1 -> 0
                            0 -> 1
                            1 -> 2
                            2 -> 3
                            else -> 0
                        }
                        Log.e(
                            "助听音效",
                            "index = $index modeType=$modeType cacheType=$cacheType"
                        )
                        YxManagement.getInstance().setHearingAidSoundEffects(index)
                    }
                }
            } else {
                // A null answer shows the same popup, even when it is the first answer after
                // resuming.
                PermissionFittingPopup.show(mContext, 3)
            }

        }
        // On failure the loading view is cleared and a toast asks the user to check the network;
        // the mode is left as it was.
        mHomeViewModel.getHearingEffectStatusErrorCallback.observe(this) {
            hideLoading()
            Toast.makeText(mContext, "获取权限失败，请检查网络是否正常", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Acts only when connected. It shows the loading dialog, calls
     * HXManagement.getSceneMode(false) twice 250 ms apart on the IO dispatcher, and hides the
     * dialog after a fixed 1000 ms regardless of any replies.
     */
    fun getData() {
        if (YxDeviceCache.isConnectSuccess()) {
            showLoadingDialog()
            lifecycleScope.launch(Dispatchers.IO) {
                HXManagement.getSceneMode(false)
                delay(250)
                HXManagement.getSceneMode(false)
            }
            lifecycleScope.launch(Dispatchers.Main) {
                delay(1000)
                hideLoadingDialog()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reset before the request, so its answer is treated as the first one.
        isFirst = true
        if (YxDeviceCache.isConnectSuccess()) {
            mHomeViewModel.getHearingEffectStatus()
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    // Loading dialog that closes itself after time ms at the latest
    private fun showLoading(time: Long) {
        showLoadingDialog()
        binding.root.postDelayed({ hideLoadingDialog() }, time)
    }

    private fun hideLoading() = hideLoadingDialog()

    /**
     * Returns true when connected. Otherwise it shows the disconnection popup and returns false,
     * so the click handler stops; choosing yes in the popup posts GoHomeEvent and closes this
     * screen.
     */
    fun isConnect(): Boolean {
        if (YxDeviceCache.isConnectSuccess()) return true
        DisconnectionPopup.show(mContext) { it ->
            if (it) {
                EventBus.getDefault().post(GoHomeEvent())
                finish()
            }
        }
        return false
    }

    companion object {
        private const val MSG_FAIL = 1001
        const val TAG = "SoundEffectsActivity--"

        /**
         * Static entry point that opens this screen from the given context.
         */
        @JvmStatic
        fun start(context: Context) {
            startActivity(Intent(context, SoundEffectsActivity::class.java))
        }
    }
}
