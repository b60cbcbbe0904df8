/*
 * Lets the user view and change noise-reduction settings and memory slots for a left and a right
 * device. init registers the activity on EventBus, wires the title bar and calls initViews.
 * initViews hooks up the toggles, sliders and memory radio buttons, then asks each connected side
 * for its data. Replies arrive on the main thread as ANREvent and CurrentMemoryEvent. The first is
 * passed to CyralixManagement.handleANREvent; the second updates the radios through setMemory and
 * reads that side's data again. Connection flags and stored volumes live in the shared
 * CyralixManagement object, which is read and written here from both the main and IO dispatchers.
 */
package com.tellerex.skyworthsound.cyralix.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.CompoundButton
import android.widget.SeekBar
import com.cyralix.soundlink.aul.enums.EnumDevicePort
import cn.zennelia.base.base.BaseActivity
import cn.zennelia.base.common.MyVibrator
import cn.zennelia.base.common.clickNoRepeat
import cn.zennelia.base.widget.MyToast
import com.dylanc.longan.startActivity
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.cyralix.ble.CyralixManagement
import com.tellerex.skyworthsound.cyralix.event.ANREvent
import com.tellerex.skyworthsound.cyralix.event.CurrentMemoryEvent
import com.tellerex.skyworthsound.databinding.ActivityAustartransientNoiseCancellationBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CyralixTransientNoiseCancellationActivity : BaseActivity<ActivityAustartransientNoiseCancellationBinding>() {

    /**
     * Label text for the lowest slider range on both sides: progress 0 on either side displays
     * this value.
     */
    var ANRMin = 0
    var ANRMax = 10

    companion object {
        @JvmStatic
        fun start(context: Context) {
            startActivity(Intent(context, CyralixTransientNoiseCancellationActivity::class.java))
        }
    }


    override fun init(savedInstanceState: Bundle?) {
        // Registration must come before any request that can answer with an ANREvent or
        // CurrentMemoryEvent; onDestroy undoes it.
        EventBus.getDefault().register(this)

        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                super.onLeftClick(titleBar)
                // The back button only vibrates and closes the screen; each control below sends
                // its own changes as they happen.
                MyVibrator.vibrate()
                finish()
            }
        })
        initViews()

    }


    private fun initViews() {


        binding.tvGetData.clickNoRepeat {
            // Manual refresh on the IO dispatcher asks each connected side for its data, left
            // first. The 400 ms wait runs only when the left side was queried, so the right
            // request never follows the left one at once.
            lifecycleScope.launch(Dispatchers.IO) {
                delay(100)
                if (CyralixManagement.connectionState_l) {
                    CyralixManagement.getGainData(EnumDevicePort.Left)
                    delay(400)
                }
                if (CyralixManagement.connectionState_r) {
                    CyralixManagement.getGainData(EnumDevicePort.Right)
                }
            }
        }
        //点击左边是否启用ANR
        binding.ivLeft.clickNoRepeat {
            if (CyralixManagement.connectionState_l) {
                lifecycleScope.launch(Dispatchers.Main) {
                    // The selection is flipped first and that new state is sent. A tap does
                    // nothing while the left side is disconnected.
                    binding.ivLeft.isSelected = !binding.ivLeft.isSelected
                    CyralixManagement.setEnabledANR(EnumDevicePort.Left, binding.ivLeft.isSelected)
                }
            }
        }
        //点击右边时候是否启用ANR
        binding.ivRight.clickNoRepeat {
            if (CyralixManagement.connectionState_r) {
                lifecycleScope.launch(Dispatchers.Main) {
                    // Same outcome as the left toggle, but here the command is sent before the
                    // selection changes.
                    if (!binding.ivRight.isSelected) {
                        CyralixManagement.setEnabledANR(EnumDevicePort.Right, true)
                        binding.ivRight.isSelected = true
                    } else {
                        CyralixManagement.setEnabledANR(EnumDevicePort.Right, false)
                        binding.ivRight.isSelected = false
                    }

                }
            }
        }

        binding.leftSbANR.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Fires once on release rather than on every step, so a drag sends one write.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                if (binding.leftSbANR == seekBar) {
                    if (CyralixManagement.connectionState_l) {
                        // The progress is stored in CyralixManagement first, and that one value is
                        // passed as all three setUserConfig arguments. setChipANR then runs on the
                        // IO dispatcher.
                        CyralixManagement.leftANRVolume = binding.leftSbANR.progress

                        val leftANR = CyralixManagement.leftANRVolume
                        CyralixManagement.setUserConfig(
                            EnumDevicePort.Left,
                            leftANR,
                            leftANR,
                            leftANR
                        )
                        lifecycleScope.launch(Dispatchers.IO) {
                            CyralixManagement.setChipANR(EnumDevicePort.Left)
                        }


                    }
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            // Maps the position to a label in pairs: 0 shows ANRMin, 1..2 shows 15, and so on
            // up to 7..8 showing 18; anything higher shows 19. There is no connection check, so
            // the label and vibration follow the thumb even when the left side is disconnected.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (binding.leftSbANR == seekBar) {
                    val dangwei: String

                    when (progress) {

                        0 -> {
                            dangwei = "$ANRMin"
                        }
                        in 1..2 -> {
                            dangwei = "15"
                        }
                        in 3..4 -> {
                            dangwei = "16"
                        }
                        in 5..6 -> {
                            dangwei = "17"
                        }
                        in 7..8 -> {
                            dangwei = "18"
                        }
                        else -> {
                            dangwei = "19"
                        }
                    }
                    MyVibrator.vibrate()
                    binding.tvLeftAnrnum.text = "启动程度Level:$dangwei"
                }
            }
        })

        binding.rightSbANR.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // When the right side is disconnected, release snaps the slider back to the stored
                // rightANRVolume and nothing is sent.
                if (CyralixManagement.connectionState_r) {
                    if (binding.rightSbANR == seekBar) {
                        CyralixManagement.rightANRVolume = binding.rightSbANR.progress

                        // The stored right volume fills all three setUserConfig arguments, as on
                        // the left.
                        val leftANR = CyralixManagement.rightANRVolume
                        CyralixManagement.setUserConfig(
                            EnumDevicePort.Right,
                            leftANR,
                            leftANR,
                            leftANR
                        )


                        lifecycleScope.launch(Dispatchers.IO) {
                            CyralixManagement.setChipANR(EnumDevicePort.Right)
                        }

                    }
                } else {
                    binding.rightSbANR.progress = CyralixManagement.rightANRVolume
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            // The right mapping matches the left: 0 shows ANRMin, 1..2 shows 15, 7..8 shows
            // 18 and 9 or more shows 19. For example, progress 4 reads 16 on both sides.
            // While disconnected, every change resets the slider to rightANRVolume, so the thumb
            // stays there.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (CyralixManagement.connectionState_r) {
                    if (binding.rightSbANR == seekBar) {
                        val dangwei: String
                        when (progress) {
                            0 -> dangwei = "$ANRMin"
                            in 1..2 -> dangwei = "15"
                            in 3..4 -> dangwei = "16"
                            in 5..6 -> dangwei = "17"
                            in 7..8 -> dangwei = "18"
                            else -> dangwei = "19"
                        }
                        MyVibrator.vibrate()
                        binding.tvRightAnrnum.text = "启动程度Level:$dangwei"
                    }
                } else {
                    binding.rightSbANR.progress = CyralixManagement.rightANRVolume
                }

            }
        })
        // Each side's four buttons share one listener, which maps the checked button's id to
        // memory index 0..3.
        binding.rbLeftmemory1.setOnCheckedChangeListener(onCheckedChangeListener)
        binding.rbLeftmemory2.setOnCheckedChangeListener(onCheckedChangeListener)
        binding.rbLeftmemory3.setOnCheckedChangeListener(onCheckedChangeListener)
        binding.rbLeftmemory4.setOnCheckedChangeListener(onCheckedChangeListener)
        binding.rbRightmemory1.setOnCheckedChangeListener(onCheckedChangeListener2)
        binding.rbRightmemory2.setOnCheckedChangeListener(onCheckedChangeListener2)
        binding.rbRightmemory3.setOnCheckedChangeListener(onCheckedChangeListener2)
        binding.rbRightmemory4.setOnCheckedChangeListener(onCheckedChangeListener2)

        // The loading dialog closes after at most 2 s, or earlier when an ANREvent arrives.
        showLoadingDialog()
        lifecycleScope.launch(Dispatchers.Main) {
            delay(2000)
            hideLoadingDialog()
        }
        // Read the current settings from the connected devices
        lifecycleScope.launch(Dispatchers.IO) {
            if (CyralixManagement.connectionState_l) {
                CyralixManagement.getGainData(EnumDevicePort.Left)
                delay(400)
            }
            if (CyralixManagement.connectionState_r) {
                CyralixManagement.getGainData(EnumDevicePort.Right)
            }
        }
    }

    /**
     * Delivered on the main thread because of ThreadMode.MAIN. Any ANREvent closes the loading
     * dialog before handleANREvent receives it together with this activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onANREvent(event: ANREvent) {
        hideLoadingDialog()
        lifecycleScope.launch(Dispatchers.Main) {
            CyralixManagement.handleANREvent(event, this@CyralixTransientNoiseCancellationActivity)
        }


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCurrentMemoryEvent(event: CurrentMemoryEvent) {
        Log.e(
            "debug",
            "port= " + event.port + " currentMemoryIndex = " + event.currentMemoryIndex + " " + event.port
        )
        // Any port other than Left is treated as right. Checking a radio in setMemory re-enters
        // the memory listener, which sends no switch when the device already reports that index.
        // That side's data is then read again on IO.
        if (event.port == EnumDevicePort.Left) {
            setMemory(true, event.currentMemoryIndex)
            lifecycleScope.launch(Dispatchers.IO) {
                CyralixManagement.getGainData(EnumDevicePort.Left)
            }
        } else {
            setMemory(false, event.currentMemoryIndex)
            lifecycleScope.launch(Dispatchers.IO) {
                CyralixManagement.getGainData(EnumDevicePort.Right)
            }
        }
    }

    /**
     * Unregistering stops EventBus from delivering events to this finished activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Writes the index into that side's memory text and checks the matching radio; an index
     * outside 0..3 changes only the text. Checking an already-checked button fires no listener,
     * because CompoundButton notifies only on a change.
     */
    fun setMemory(isLeft: Boolean, currentMemoryIndex: Int) {
        if (isLeft) {
            binding!!.tvLeftMemory.text = "左档位:" + currentMemoryIndex
            if (currentMemoryIndex == 0) {
                binding!!.rbLeftmemory1.isChecked = true
            } else if (currentMemoryIndex == 1) {
                binding!!.rbLeftmemory2.isChecked = true
            } else if (currentMemoryIndex == 2) {
                binding!!.rbLeftmemory3.isChecked = true
            } else if (currentMemoryIndex == 3) {
                binding!!.rbLeftmemory4.isChecked = true
            }
        } else {
            binding!!.tvRightMemory.text = "右档位:" + currentMemoryIndex
            if (currentMemoryIndex == 0) {
                binding!!.rbRightmemory1.isChecked = true
            } else if (currentMemoryIndex == 1) {
                binding!!.rbRightmemory2.isChecked = true
            } else if (currentMemoryIndex == 2) {
                binding!!.rbRightmemory3.isChecked = true
            } else if (currentMemoryIndex == 3) {
                binding!!.rbRightmemory4.isChecked = true
            }
        }
    }

    /**
     * Left memory listener. Uncheck callbacks are ignored, so moving from slot 1 to slot 3 reacts
     * only to slot 3 being checked. An id outside the four buttons leaves mem at 0.
     */
    var onCheckedChangeListener = CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
        if (!isChecked) {
            return@OnCheckedChangeListener
        }
        Log.e("debug", "-----------onCheckedChangeListener----------")
        var mem = 0;
        when (buttonView!!.id) {
            R.id.rb_leftmemory1 -> {
                mem = 0
            }
            R.id.rb_leftmemory2 -> {
                mem = 1
            }
            R.id.rb_leftmemory3 -> {
                mem = 2
            }
            R.id.rb_leftmemory4 -> {
                mem = 3
            }
        }

        // The connection check comes after the mapping, so any new left selection while
        // disconnected shows the toast, and the radio stays checked.
        if (!CyralixManagement.connectionState_l) {
            MyToast.show(mContext, "没有连接左边助听器", true)
            return@OnCheckedChangeListener
        }

        // sendSwitchMemory is called only when the device's current index differs, and setMemory then
        // updates the text. For example, with the device at 0, picking rbLeftmemory3 gives mem 2
        // and triggers a switch.
        val memoryIndex =
            CyralixManagement.deviceManager.GetDevice(EnumDevicePort.Left).GetMemoryIndex()
        if (memoryIndex != mem) {
            CyralixManagement.sendSwitchMemory(EnumDevicePort.Left, mem)
            lifecycleScope.launch(Dispatchers.Main) {
                setMemory(true, mem)
            }
        }
    }
    /**
     * Right-side counterpart of onCheckedChangeListener, with the same id-to-index mapping and
     * early returns but no log line.
     */
    var onCheckedChangeListener2 = CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
        if (!isChecked) {
            return@OnCheckedChangeListener
        }
        var mem = 0;
        when (buttonView!!.id) {
            R.id.rb_rightmemory1 -> {
                mem = 0
            }
            R.id.rb_rightmemory2 -> {
                mem = 1
            }
            R.id.rb_rightmemory3 -> {
                mem = 2
            }
            R.id.rb_rightmemory4 -> {
                mem = 3
            }
        }
        if (!CyralixManagement.connectionState_r) {
            MyToast.show(mContext, "没有连接右边助听器", true)
            return@OnCheckedChangeListener
        }
        val memoryIndex =
            CyralixManagement.deviceManager.GetDevice(EnumDevicePort.Right).GetMemoryIndex()
        if (memoryIndex != mem) {
            CyralixManagement.sendSwitchMemory(EnumDevicePort.Right, mem)
            lifecycleScope.launch(Dispatchers.Main) {
                setMemory(false, mem)
            }
        }
    }

}
