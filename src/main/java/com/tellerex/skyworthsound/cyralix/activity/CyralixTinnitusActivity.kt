/*
 * Drives a hearing device's tinnitus masker. A spinner picks the noise type, a seek bar sets the
 * level, and a switch toggles mic mixing, and each user change sends all three values to whichever
 * ears are connected. getTinnitus, run at the end of init, asks each connected ear for its
 * settings. The replies come back as TinnitusEvent through EventBus and refresh the three fields
 * and the widgets. The subscription starts in init and ends in onDestroy.
 */
package com.tellerex.skyworthsound.cyralix.activity

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.SeekBar
import androidx.lifecycle.lifecycleScope
import cn.zennelia.base.base.BaseActivity
import cn.zennelia.base.common.MyVibrator
import cn.zennelia.base.common.clickNoRepeat
import com.cyralix.soundlink.aul.enums.EnumDevicePort
import com.cyralix.soundlink.aul.enums.EnumTinnitusType
import com.dylanc.longan.startActivity
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.tellerex.skyworthsound.cyralix.ble.CyralixManagement
import com.tellerex.skyworthsound.cyralix.event.TinnitusEvent
import com.tellerex.skyworthsound.databinding.ActivityAustartinnitusBinding
import com.tellerex.skyworthsound.ui.home.adapter.SpinnerArrayAdapter2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CyralixTinnitusActivity : BaseActivity<ActivityAustartinnitusBinding>() {

    /**
     * Set by a touch on the spinner and cleared after every selection callback, so a setSelection
     * made in code sends nothing back to the device.
     */
    var isUserInteraction = false

    /**
     * Spinner position, sent to the device as the type index.
     */
    private var tinnitusType: Int = 0

    private var tinnitusLevel = 0

    private var isEnabledTinnitusMicMix = false

    lateinit var playfiles: MutableList<String>
    lateinit var playfiles_name: MutableList<String>
    lateinit var settings: SharedPreferences
    val volumes: MutableList<Int> = ArrayList<Int>()

    override fun init(savedInstanceState: Bundle?) {

        EventBus.getDefault().register(this)

        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                super.onLeftClick(titleBar)
                MyVibrator.vibrate()
                finish()
            }
        })

        val nameArray = EnumTinnitusType.getNameArray()

        binding.spinnerTinnitusType.adapter =
            SpinnerArrayAdapter2(mContext, nameArray)

        binding.spinnerTinnitusType.setOnTouchListener { v, event ->
            isUserInteraction = true
            false  // 返回 false 表示事件继续传递
        }

        binding.spinnerTinnitusType.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    Log.e("---", "isMicMixEnable OnItemSelectedListener")
                    if (isUserInteraction) {
                        // Uses the current seek bar progress and switch flag, so the values sent
                        // match what the screen shows.
                        setTinnitus(position, binding.sbTinnitus.progress, isEnabledTinnitusMicMix)
                        // Stored after sending because the master switch resends this field rather
                        // than reading the spinner.
                        tinnitusType = position
                    }
                    isUserInteraction = false
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {

                }

            }

        binding.sbTinnitus.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {

            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            // Sends only when the drag ends, so one drag gives one write per ear, not one per
            // progress step.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                setTinnitus(
                    binding.spinnerTinnitusType.selectedItemPosition,
                    binding.sbTinnitus.progress,
                    isEnabledTinnitusMicMix
                )
                // Kept so the master switch can resend the level without reading the seek bar.
                tinnitusLevel = binding.sbTinnitus.progress
                lifecycleScope.launch(Dispatchers.Main) {
                    binding.tvTinnitusLevel.text = tinnitusLevel.toString()
                }
            }

        })

        // Flips the local flag and shows it on the switch before resending the stored type and
        // level.
        binding.ivMasterSwitch.clickNoRepeat {
            isEnabledTinnitusMicMix = !isEnabledTinnitusMicMix
            binding.ivMasterSwitch.isSelected = isEnabledTinnitusMicMix
            setTinnitus(tinnitusType, tinnitusLevel, isEnabledTinnitusMicMix)
        }


        getTinnitus()
    }

    /**
     * Writes the right ear first, then waits 300 ms before the left ear, but only if the right ear
     * was connected. With only the left ear connected there is no wait. The work runs in
     * lifecycleScope, so it stops if the activity is destroyed partway through.
     */
    fun setTinnitus(type: Int, level: Int, isopen: Boolean) {
        lifecycleScope.launch(Dispatchers.IO) {
            if (CyralixManagement.connectionState_r) {
                CyralixManagement.setTinnitusType(EnumDevicePort.Right, type, level, isopen)
                delay(300)
            }
            if (CyralixManagement.connectionState_l) {
                CyralixManagement.setTinnitusType(EnumDevicePort.Left, type, level, isopen)
            }
        }
    }

    /**
     * Same right-then-left order as setTinnitus, with a 1200 ms pause after the right ear.
     */
    fun setMicMixEnable(isMicMixEnable: Boolean) {

        lifecycleScope.launch(Dispatchers.IO) {
            if (CyralixManagement.connectionState_r) {
                CyralixManagement.setMicMixEnable(
                    EnumDevicePort.Right,
                    isMicMixEnable
                )
                delay(1200)
            }
            if (CyralixManagement.connectionState_l) {
                CyralixManagement.setMicMixEnable(EnumDevicePort.Left, isMicMixEnable)
            }
        }

    }

    /**
     * Reads the left ear first, then waits 200 ms before the right ear, which is the reverse of
     * the write order. The results arrive later in onTinnitusEvent.
     */
    fun getTinnitus() {

        lifecycleScope.launch(Dispatchers.IO) {

            if (CyralixManagement.connectionState_l) {
                CyralixManagement.getTinnitus(EnumDevicePort.Left)
                delay(200)
            }
            if (CyralixManagement.connectionState_r) {
                CyralixManagement.getTinnitus(EnumDevicePort.Right)
            }

        }
    }

    fun getTinnitusLevel(): Int {
        return tinnitusLevel
    }

    fun setTinnitusLevel(tinnitusLevel: Int) {
        this.tinnitusLevel = tinnitusLevel
    }

    fun getTinnitusType(): Int {
        return tinnitusType
    }

    fun setTinnitusType(tinnitusType: Int) {
        this.tinnitusType = tinnitusType
    }

    fun isEnabledTinnitusMicMix(): Boolean {
        return isEnabledTinnitusMicMix
    }

    fun setEnabledTinnitusMicMix(isEnabledTinnitusMicMix: Boolean) {
        this.isEnabledTinnitusMicMix = isEnabledTinnitusMicMix
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTinnitusEvent(event: TinnitusEvent) {

        // While the right ear is connected, only its reply changes the fields. For example, if the
        // left reply arrives first, the widgets are redrawn with the old values, and then the
        // right reply overwrites them. With the right ear disconnected, a reply from any port is
        // applied.
        if (CyralixManagement.connectionState_r) {
            if (event.port == EnumDevicePort.Right) {
                isEnabledTinnitusMicMix = event.isEnabledTinnitusMicMix
                tinnitusType = event.tinnitusType
                tinnitusLevel = event.tinnitusLevel
            }
        } else {
            isEnabledTinnitusMicMix = event.isEnabledTinnitusMicMix
            tinnitusType = event.tinnitusType
            tinnitusLevel = event.tinnitusLevel
        }

        // This fires onItemSelected, but isUserInteraction is false, so no write goes back to the
        // device.
        binding.spinnerTinnitusType.setSelection(tinnitusType)
        binding.tvTinnitusLevel.text = tinnitusLevel.toString()
        // Setting progress in code does not call onStopTrackingTouch, so this causes no write
        // either.
        binding.sbTinnitus.progress = tinnitusLevel
        binding.ivMasterSwitch.isSelected = isEnabledTinnitusMicMix

    }

    companion object {

        /**
         * Lets Java callers use CyralixTinnitusActivity.start(context) without going through
         * Companion.
         */
        @JvmStatic
        fun start(context: Context) {
            startActivity(Intent(context, CyralixTinnitusActivity::class.java))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in init. Without it, EventBus would keep delivering events
        // to the destroyed activity and its binding.
        EventBus.getDefault().unregister(this)
    }

}
