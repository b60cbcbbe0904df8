/*
 * Reads and adjusts a left and a right device's three gain lists (HLG, MLG, LLG). At start it
 * registers with EventBus and asks CyralixManagement for the gain data of each connected side. The
 * lists arrive later through onMemoryDataEvent and are stored per side. The two tone buttons shift
 * every value of the selected side by add_variable: indices up to low_frequency move one way, the
 * rest move the other way. Each value is clamped to its bounds, and the three lists are written
 * back with short pauses before the side's memory is saved. Until an event for a side arrives, its
 * lists are empty and the buttons change nothing there.
 */
package com.tellerex.skyworthsound.cyralix.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.lifecycleScope
import cn.zennelia.base.base.BaseActivity
import cn.zennelia.base.common.MyVibrator
import cn.zennelia.base.common.clickNoRepeat
import com.cyralix.soundlink.aul.enums.EnumDevicePort
import com.dylanc.longan.startActivity
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.tellerex.skyworthsound.HearingAidApplication
import com.tellerex.skyworthsound.cyralix.ble.CyralixManagement
import com.tellerex.skyworthsound.cyralix.event.ANREvent
import com.tellerex.skyworthsound.cyralix.event.MemoryDataEvent
import com.tellerex.skyworthsound.databinding.ActivityCyralixTonequalityBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Several coroutines launched from the listeners share the list and flag fields. All of them run
 * on the main dispatcher, so those fields are only touched from the main thread.
 */
class CyralixToneQualityActivity : BaseActivity<ActivityCyralixTonequalityBinding>() {

    lateinit var myapplication: HearingAidApplication

    var selectDevices: MutableList<String> = mutableListOf("", "")
    /**
     * Side the tone buttons act on: true means left. It changes only when a radio button becomes
     * checked and is read when a button is clicked.
     */
    var isLeft: Boolean = true

    var ANRMin: Int = 0
    /**
     * Left gain lists start empty. onMemoryDataEvent replaces them with the event's own list
     * objects, so the in-place edits in setStrong and setMelodious mutate those same objects.
     */
    var l_HLG = ArrayList<Int>()
    var l_MLG = ArrayList<Int>()
    var l_LLG = ArrayList<Int>()

    var r_HLG = ArrayList<Int>()
    var r_MLG = ArrayList<Int>()
    var r_LLG = ArrayList<Int>()

    var ANRMax: Int = 10
    /**
     * Highest index counted as low frequency, compared with <=. With 4, indices 0 to 4 form the
     * low group. The default is overwritten in init.
     */
    var low_frequency: Int = 4
    /**
     * Step added to or subtracted from each value on every button press.
     */
    var add_variable: Int = 1
    /**
     * Lower and upper clamp bounds applied after each step, so values stay within 0..50 inclusive.
     */
    var min: Int = 0
    var max: Int = 50

    companion object {
        private val MSG_FAIL = 1001

        const val TAG = "CyralixEQActivity--"

        @JvmStatic
        fun start(context: Context) {
            startActivity(Intent(context, CyralixToneQualityActivity::class.java))
        }
    }

    /**
     * EventBus registration comes before the first getData, so MemoryDataEvents answering that
     * request have a subscriber.
     */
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

        // Only the checked event updates isLeft. The unchecked event from the other button of the
        // pair is ignored.
        binding.rbLeft.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                lifecycleScope.launch(Dispatchers.Main) {
                    isLeft = true
                }
            }
        }

        binding.rbRight.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                lifecycleScope.launch(Dispatchers.Main) {
                    isLeft = false
                }
            }
        }

        // Each tone button reads isLeft at click time, so it acts on whichever side is selected
        // then.
        binding.tvStrong.clickNoRepeat {
            setStrong(isLeft)
        }

        binding.tvMelodious.clickNoRepeat {
            setMelodious(isLeft)
        }

        binding.tvGetData.clickNoRepeat {
            getData()
        }

        // Read once here. Later changes to CyralixManagement.lowFrequency are not seen by this
        // screen.
        low_frequency = CyralixManagement.lowFrequency

        getData()
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onANREvent(event: ANREvent) {
        lifecycleScope.launch(Dispatchers.Main) {
        }
    }

    /**
     * Only sends requests; the lists are filled when MemoryDataEvents arrive. A side that is not
     * connected is skipped. If neither is connected, the dialog still shows and then hides.
     */
    fun getData() {
        showLoadingDialog()
        lifecycleScope.launch(Dispatchers.IO) {
            if (CyralixManagement.connectionState_l) {
                CyralixManagement.getGainData(EnumDevicePort.Left)
                // Puts 300 ms between the left request and the right one. This pause applies only
                // when the left side is connected.
                delay(300)
            }
            if (CyralixManagement.connectionState_r) {
                CyralixManagement.getGainData(EnumDevicePort.Right)
            }
        }
        // Hide the loading dialog after a fixed wait, whether or not data arrived
        lifecycleScope.launch(Dispatchers.Main) {
            // This coroutine runs alongside the IO one, so the 3000 ms count starts as soon as
            // getData is called.
            delay(3000)
            hideLoadingDialog()
        }
    }

    /**
     * Boosts the low group and cuts the rest. With low_frequency 4, add_variable 1 and a list
     * [10,10,10,10,10,50,0], the result is [11,11,11,11,11,49,0]. Index 6 drops to -1 and is
     * clamped back to 0.
     */
    private fun setStrong(isLeft: Boolean) {
        lifecycleScope.launch(Dispatchers.Main) {
            showLoadingDialog()
            if (isLeft) {
                l_HLG.forEachIndexed { index, value ->
                    if (index <= low_frequency) {
                        // forEachIndexed supplies the value from the current element before this
                        // write, so each index changes exactly once per press.
                        l_HLG[index] = value + add_variable
                    } else {
                        l_HLG[index] = value - add_variable
                    }
                    // The lower bound is checked first, then the upper one. Because min is below
                    // max, the two checks never conflict.
                    l_HLG[index] = if (l_HLG[index] <= min) min else l_HLG[index]
                    l_HLG[index] = if (l_HLG[index] >= max) max else l_HLG[index]
                }
                l_MLG.forEachIndexed { index, value ->
                    if (index <= low_frequency) {
                        l_MLG[index] = value + add_variable
                    } else {
                        l_MLG[index] = value - add_variable
                    }
                    // Clamps to the literal 0. This gives the same result as min only while min
                    // stays 0.
                    l_MLG[index] = if (l_MLG[index] <= 0) 0 else l_MLG[index]
                    l_MLG[index] = if (l_MLG[index] >= max) max else l_MLG[index]
                }

                l_LLG.forEachIndexed { index, value ->
                    if (index <= low_frequency) {
                        l_LLG[index] = value + add_variable
                    } else {
                        l_LLG[index] = value - add_variable
                    }
                    l_LLG[index] = if (l_LLG[index] <= 0) 0 else l_LLG[index]
                    l_LLG[index] = if (l_LLG[index] >= max) max else l_LLG[index]
                }
                Log.e("debug", "l_HLG =" + l_HLG.toList().toString())
                Log.e("debug", "l_MLG =" + l_MLG.toList().toString())
                Log.e("debug", "l_LLG =" + l_LLG.toList().toString())
                // Writes the three lists in order with 200 ms pauses between them. The save call
                // comes only after all three writes have been issued.
                CyralixManagement.setHLG(EnumDevicePort.Left, l_HLG)
                delay(200)
                CyralixManagement.setMLG(EnumDevicePort.Left, l_MLG)
                delay(200)
                CyralixManagement.setLLG(EnumDevicePort.Left, l_LLG)
                delay(200)
                // Saves the left side's current memory data after the writes.
                CyralixManagement.saveActivityMemoryData(EnumDevicePort.Left)
            } else {
                // Right-side copy of the same steps. All three right lists use min and max for
                // clamping.
                r_HLG.forEachIndexed { index, value ->
                    if (index <= low_frequency) {
                        r_HLG[index] = value + add_variable
                    } else {
                        r_HLG[index] = value - add_variable
                    }
                    r_HLG[index] = if (r_HLG[index] <= min) min else r_HLG[index]
                    r_HLG[index] = if (r_HLG[index] >= max) max else r_HLG[index]
                }
                r_MLG.forEachIndexed { index, value ->
                    if (index <= low_frequency) {
                        r_MLG[index] = value + add_variable
                    } else {
                        r_MLG[index] = value - add_variable
                    }
                    r_MLG[index] = if (r_MLG[index] <= min) min else r_MLG[index]
                    r_MLG[index] = if (r_MLG[index] >= max) max else r_MLG[index]
                }

                r_LLG.forEachIndexed { index, value ->
                    if (index <= low_frequency) {
                        r_LLG[index] = value + add_variable
                    } else {
                        r_LLG[index] = value - add_variable
                    }
                    r_LLG[index] = if (r_LLG[index] <= min) min else r_LLG[index]
                    r_LLG[index] = if (r_LLG[index] >= max) max else r_LLG[index]
                }
                Log.e("debug", "l_HLG =" + r_HLG.toList().toString())
                Log.e("debug", "l_MLG =" + r_MLG.toList().toString())
                Log.e("debug", "l_LLG =" + r_LLG.toList().toString())
                CyralixManagement.setHLG(EnumDevicePort.Right, r_HLG)
                delay(200)
                CyralixManagement.setMLG(EnumDevicePort.Right, r_MLG)
                delay(200)
                CyralixManagement.setLLG(EnumDevicePort.Right, r_LLG)
                delay(200)
                CyralixManagement.saveActivityMemoryData(EnumDevicePort.Right)
            }

            // Keeps the loading dialog up for one more second after the save call before hiding
            // it.
            delay(1000)
            hideLoadingDialog()
        }

    }

    /**
     * Mirror of setStrong: it cuts the low group and boosts the rest. With low_frequency 4 and
     * add_variable 1, the list [10,0,10,10,10,10,50] becomes [9,0,9,9,9,11,50]. Index 1 clamps
     * from -1 to 0 and index 6 clamps from 51 to 50.
     */
    private fun setMelodious(isLeft: Boolean) {
        lifecycleScope.launch(Dispatchers.Main) {
            showLoadingDialog()
            if (isLeft) {
                l_HLG.forEachIndexed { index, value ->
                    if (index <= low_frequency) {
                        l_HLG[index] = value - add_variable
                    } else {
                        l_HLG[index] = value + add_variable
                    }
                    l_HLG[index] = if (l_HLG[index] <= min) min else l_HLG[index]
                    l_HLG[index] = if (l_HLG[index] >= max) max else l_HLG[index]
                }
                l_MLG.forEachIndexed { index, value ->
                    if (index <= low_frequency) {
                        l_MLG[index] = value - add_variable
                    } else {
                        l_MLG[index] = value + add_variable
                    }
                    l_MLG[index] = if (l_MLG[index] <= 0) 0 else l_MLG[index]
                    l_MLG[index] = if (l_MLG[index] >= max) max else l_MLG[index]
                }

                l_LLG.forEachIndexed { index, value ->
                    if (index <= low_frequency) {
                        l_LLG[index] = value - add_variable
                    } else {
                        l_LLG[index] = value + add_variable
                    }
                    l_LLG[index] = if (l_LLG[index] <= 0) 0 else l_LLG[index]
                    l_LLG[index] = if (l_LLG[index] >= max) max else l_LLG[index]
                }
                Log.e("debug", "l_HLG =" + l_HLG.toList().toString())
                Log.e("debug", "l_MLG =" + l_MLG.toList().toString())
                Log.e("debug", "l_LLG =" + l_LLG.toList().toString())
                CyralixManagement.setHLG(EnumDevicePort.Left, l_HLG)
                delay(200)
                CyralixManagement.setMLG(EnumDevicePort.Left, l_MLG)
                delay(200)
                CyralixManagement.setLLG(EnumDevicePort.Left, l_LLG)
                // The left side waits 300 ms before saving, while the right side waits 200 ms.
                delay(300)
                CyralixManagement.saveActivityMemoryData(EnumDevicePort.Left)
            } else {
                r_HLG.forEachIndexed { index, value ->
                    if (index <= low_frequency) {
                        r_HLG[index] = value - add_variable
                    } else {
                        r_HLG[index] = value + add_variable
                    }
                    r_HLG[index] = if (r_HLG[index] <= min) min else r_HLG[index]
                    r_HLG[index] = if (r_HLG[index] >= max) max else r_HLG[index]
                }
                r_MLG.forEachIndexed { index, value ->
                    if (index <= low_frequency) {
                        r_MLG[index] = value - add_variable
                    } else {
                        r_MLG[index] = value + add_variable
                    }
                    r_MLG[index] = if (r_MLG[index] <= min) min else r_MLG[index]
                    r_MLG[index] = if (r_MLG[index] >= max) max else r_MLG[index]
                }

                r_LLG.forEachIndexed { index, value ->
                    if (index <= low_frequency) {
                        r_LLG[index] = value - add_variable
                    } else {
                        r_LLG[index] = value + add_variable
                    }
                    r_LLG[index] = if (r_LLG[index] <= min) min else r_LLG[index]
                    r_LLG[index] = if (r_LLG[index] >= max) max else r_LLG[index]
                }
                Log.e("debug", "l_HLG =" + r_HLG.toList().toString())
                Log.e("debug", "l_MLG =" + r_MLG.toList().toString())
                Log.e("debug", "l_LLG =" + r_LLG.toList().toString())
                CyralixManagement.setHLG(EnumDevicePort.Right, r_HLG)
                delay(200)
                CyralixManagement.setMLG(EnumDevicePort.Right, r_MLG)
                delay(200)
                CyralixManagement.setLLG(EnumDevicePort.Right, r_LLG)
                delay(200)
                CyralixManagement.saveActivityMemoryData(EnumDevicePort.Right)
            }

            delay(1000)
            hideLoadingDialog()
        }
    }

    /**
     * Any port other than Left is treated as the right side. Each event replaces all three lists
     * of that side with the event's lists, discarding earlier edits that were held locally.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMemoryDataEvent(event: MemoryDataEvent) {
        Log.e("debug", "onMemoryDataEvent " + event.port.name)
        if (event.port == EnumDevicePort.Left) {
            lifecycleScope.launch(Dispatchers.Main) {
                l_HLG = event.HLG
                l_MLG = event.MLG
                l_LLG = event.LLG
                Log.e("debug", "l_HLG = " + l_HLG.toList().toString())
                Log.e("debug", "l_MLG = " + l_MLG.toList().toString())
                Log.e("debug", "l_LLG = " + l_LLG.toList().toString())
            }
        } else {
            lifecycleScope.launch(Dispatchers.Main) {
                r_HLG = event.HLG
                r_MLG = event.MLG
                r_LLG = event.LLG
                Log.e("debug", "r_HLG = " + r_HLG.toList().toString())
                Log.e("debug", "r_MLG = " + r_MLG.toList().toString())
                Log.e("debug", "r_LLG = " + r_LLG.toList().toString())
            }
        }
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Unregisters the subscription made in init, so events stop reaching this activity once it is
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this);
    }
}
