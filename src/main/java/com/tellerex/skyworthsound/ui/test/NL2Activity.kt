/*
 * Collects form input from text fields and dropdowns into an Item, runs NL2.processData for the
 * 80, 65 and 50 dB levels, and shows each level's per-frequency output with eight bands coloured
 * red. From each level's result it takes the eight values at those red bands and packs them into
 * one int array. That array goes to HXManagement.setWDRC for the ear chosen in the radio group,
 * but only while HXManagement reports a connection. The age field drives the birthday field
 * through setBirthDate, and calculate reads that birthday back. The back key is consumed and
 * replayed after a short delay.
 */
package com.tellerex.skyworthsound.ui.test

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.KeyEvent
import android.widget.ArrayAdapter
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import cn.zennelia.base.base.BaseActivity
import cn.zennelia.base.common.MyVibrator
import com.dylanc.longan.startActivity
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.tellerex.skyworthsound.databinding.ActivityNl2Binding
import com.tellerex.skyworthsound.hengxuan.HXManagement
import com.tellerex.skyworthsound.http.viewmodel.RTCViewModel
import com.tellerex.skyworthsound.nl2.Item
import com.tellerex.skyworthsound.nl2.NL2
import java.time.LocalDate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class NL2Activity : BaseActivity<ActivityNl2Binding>() {

    companion object {
        @JvmStatic
        fun start(context: Context) {
            startActivity(Intent(context, NL2Activity::class.java))
        }
    }

    private var mRTCViewModel: RTCViewModel? = null

    /**
     * The order of steps matters here: nl2 must be created before initViews and setupDropdowns,
     * because the calculate paths read the lateinit nl2 and would throw
     * UninitializedPropertyAccessException without it.
     */
    override fun init(savedInstanceState: Bundle?) {
        Log.e("加载", "init")
        // This call is paired with unregister in onDestroy. Without it, onDataTextEvent never
        // receives events. EventBus throws if the same subscriber registers twice.
        EventBus.getDefault().register(this)

        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar?) {
                super.onLeftClick(titleBar)
                // A left title-bar click gives haptic feedback and then closes the screen.
                MyVibrator.vibrate()
                finish()
            }
        })

        nl2 = NL2()

        initViews()
        setupDropdowns()
    }

    private fun initViews() {

        // Each click runs calculate(level) three times and renders the combined result. It then
        // sends the packed bytes if a device is connected.
        binding.btnCalculate.setOnClickListener {
            // The old result is cleared at once, because the new text only appears after roughly
            // 1.5 s of calculations and pauses.
            binding.tvResult.text = ""

            // The coroutine runs on the main thread, so each calculate call runs synchronously on
            // the UI thread. Only the delays suspend without blocking.
            lifecycleScope.launch(Dispatchers.Main) {
                val v1 =  calculate(80)
                delay(500)
                val v2 =  calculate(65)
                delay(500)
                val v3 = calculate(50)
                delay(500)



                with(binding) {

                    // Entry i of a level's output is labelled frequencies[i]. Any output entries
                    // past these 19 labels are skipped by the size check below.
                    val frequencies = arrayOf(
                        "125",
                        "160",
                        "200",
                        "250",
                        "325",
                        "400",
                        "500",
                        "630",
                        "800",
                        "1000",
                        "1250",
                        "1600",
                        "2000",
                        "2500",
                        "3150",
                        "4000",
                        "5000",
                        "6300",
                        "8000"
                    )

                    // This reverses the call order, so the text and the packed data both run 50,
                    // then 65, then 80 dB.
                    val allValues = mutableListOf<IntArray>(v3,v2,v1)
                    val resultText = SpannableStringBuilder()
                    resultText.append("计算完成！\n\n")
                    resultText.append("输出类型: ${spinnerOutputType.text}\n\n")

                    // These are exactly the labels at indices 3, 6, 8, 9, 11, 13, 14 and 16, the
                    // same indices later copied into resultList. The red lines therefore mark the
                    // values that are sent.
                    val red = setOf("250", "500", "800", "1000", "1600", "2500", "3150", "5000")

                    val resultList = ArrayList<Int>()
                    var v = ""
                    // Counts only the non-empty results, which decides the level label
                    var levelIndex = 0
                    for (index in allValues.indices) {
                        val item = allValues[index]

                        // An empty array comes from calculate when processData gave no output or
                        // threw. It adds no text and no data.
                        if(item.isNotEmpty()){
                            v = "50"
                            // The label comes from the count of non-empty arrays, not from the
                            // loop index. With all three arrays non-empty, the labels are 50, 65
                            // and 80, which matches the reordered list.
                            if(levelIndex ==0) {
                                v = "50"
                            }else if(levelIndex ==1){
                                v = "65"
                            }else if(levelIndex ==2){
                                v = "80"
                            }
                            levelIndex++

                            resultText.append("Level $v dB:\n")
                            for (i in 0 until item.size) {
                                if (i < frequencies.size) {
                                    val text = "${frequencies[i]}Hz: ${item[i]}"
                                    val fullText = text + "\n"

                                    // The labels carry no "Hz", so this replace leaves them
                                    // unchanged and the set lookup compares bare numbers such as
                                    // "250".
                                    val frequency = frequencies[i].replace("Hz", "")
                                    if (red.contains(frequency)) {

                                        val spannable = SpannableStringBuilder(fullText)
                                        // Only the frequency part is coloured. For "250Hz: 12\n",
                                        // indexOf("Hz") is 3, so the span covers characters 0 to
                                        // 5, which is "250Hz".
                                        spannable.setSpan(
                                            ForegroundColorSpan(Color.RED),
                                            0,
                                            fullText.indexOf("Hz") + 2,
                                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                        )
                                        resultText.append(spannable)
                                    } else {
                                        resultText.append(fullText)
                                    }
                                }
                            }
                            resultText.append("\n")
                        }

                        val indices = listOf(3, 6, 8, 9, 11, 13, 14, 16)
                        // For an empty item, v still holds the previous label, or "" on the first
                        // pass, so this log line can show a stale level.
                        Log.i("NL2", "setWDRC: level=${v}, output=${item.toList()}")

                        val cache = ArrayList<Int>()
                        // This needs at least 17 entries, since index 16 is read. A shorter
                        // non-empty array throws IndexOutOfBoundsException inside the coroutine.
                        if(item.isNotEmpty()) {
                            for (i in indices) {
                                // With all three levels present, resultList ends with 24 values:
                                // eight for 50 dB, then eight for 65, then eight for 80.
                                resultList.add(item[i])
                            }

                            // cache only feeds the log line below.
                            for (value in item) {
                                cache.add(value.toInt())
                            }
                        }
                        Log.e("NL2", "setWDRC: level=${v}, cache=${cache.toList()}")


                    }
                    resultText.append("\n")

                    val hexPart = StringBuilder()
                    val decPart = StringBuilder()
                    val data = resultList.toIntArray()
                    for (byte in data) {
                        // Values are formatted as Ints, not clamped to a byte. For example, 7
                        // gives "07", 200 gives "c8" and -1 gives "ffffffff".
                        val hex = String.format("%02x", byte)
                        hexPart.append(hex).append(" ")
                        decPart.append(byte).append(" ")
                    }
                    resultText.append("\n")
                    resultText.append("HEX:").append(hexPart)
                    resultText.append("\n")
                    resultText.append("DEC:").append(decPart)

                    // BufferType.SPANNABLE keeps the red ForegroundColorSpans in the displayed
                    // text.
                    tvResult.setText(resultText, TextView.BufferType.SPANNABLE)

                    val isLeftEar = rgEar.checkedRadioButtonId == rbLeftEar.id// true=左耳，false=右耳

                    // The result text is already shown either way. Only the send depends on the
                    // connection, and when there is none a toast is shown instead.
                    if(HXManagement.isConnect()){
                        HXManagement.setWDRC(
                            isLeftEar,
                            data
                        )
                    }else{
                        Toast.makeText(mContext, "设置失败！！",Toast.LENGTH_LONG).show()
                    }
                    Log.e("NL2", "setWDRC: isLeftEar=${isLeftEar}, data=${data.toList()}")
                }
            }

        }
    }

    /**
     * The strings in these lists must match the when branches in both calculate methods exactly.
     * Renamed text falls through to each when's else value.
     */
    private fun setupDropdowns() {
        // 1. 耳机佩戴
        val deviceTypes = listOf("Bilateral HA", "Unilateral HA")
        // The text shown in each of these fields is read back as a string in calculate. An empty
        // field also takes the else branch.
        binding.spinnerDevice.setAdapter(
            ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, deviceTypes)
        )

        // 2. 性别
        val genders = listOf("Male", "Female")
        binding.spinnerGender.setAdapter(
            ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, genders)
        )

        // 3. 压缩速度
        val compSpeeds = listOf("Very Slow", "Very Fast", "Dual")
        binding.spinnerCompSpeed.setAdapter(
            ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, compSpeeds)
        )

        // 4. 测量点
        val mics = listOf("Undisturbed field", "Head Surface")
        binding.spinnerMic.setAdapter(
            ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, mics)
        )

        // 5. 声源方向
        val directions = listOf("0°", "45°")
        binding.spinnerDirection.setAdapter(
            ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, directions)
        )

        // 6. 限制器
        val limiters = listOf("Off", "Wideband", "Multichannel")
        binding.spinnerLimiting.setAdapter(
            ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, limiters)
        )

        // 7. 模式
        val bandModes = listOf("Broadband", "Narrowband")
        binding.spinnerBandwidth.setAdapter(
            ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, bandModes)
        )

        // 8. 助听器类型
        val haTypes = listOf("CIC", "ITC", "ITE", "BTE")
        binding.spinnerHaType.setAdapter(
            ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, haTypes)
        )

        // 9. REIG选择
        val reigMethods = listOf("REIG", "REAG", "2ccCoupler", "EarSimulator")
        binding.spinnerSelection.setAdapter(
            ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, reigMethods)
        )

        // 10. 输出类型
        val outputTypes = listOf("REIG", "REAG", "CompThreshold", "CompRatio")
        binding.spinnerOutputType.setAdapter(
            ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, outputTypes)
        )

        // The birthday is recomputed on every edit of the age field. Input that is empty or not
        // numeric leaves the birthday as it was.
        binding.etAge.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                setBirthDate()
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        // This fills the birthday once at start-up, in case the age field already holds text.
        setBirthDate()
    }


    /**
     * Builds a yyyyMMdd string from today's month and day with the year reduced by the entered
     * age. calculate parses it as an Int.
     */
    fun setBirthDate() {

        val ageInput = binding.etAge.text.toString().trim()
        if (ageInput.isEmpty()) {
            return
        }

        // A non-numeric age such as "3a" returns here, before anything is written.
        val age = ageInput.toIntOrNull() ?: return

        val today = LocalDate.now()
        val yearToday = today.year
        val monthToday = today.monthValue
        val dayToday = today.dayOfMonth

        // Zero padding keeps the string at eight digits for a four-digit year. For example, month
        // 3 becomes "03".
        val m = String.format("%02d", monthToday)
        val d = String.format("%02d", dayToday)

        // An age of 30 gives the current year minus 30, followed by the padded month and day. A
        // negative age moves the year forward.
        var birthDate = (yearToday - age).toString() + m + d

        Log.d("生日",birthDate)
        binding.etBirthday.setText(birthDate)
    }


    var v = 0

    /**
     * Builds an Item from the form and runs processData for 80, 65 and 50 dB inside one coroutine.
     * It appends every output value, rather than only the eight red-band ones, before sending.
     */
    private fun calculate() {

        try {

            // The same Item instance is reused for every level. Only d.level changes between runs.
            val d = Item().also { d ->
                d.age = binding.etAge.text.toString() // 输入的是 何岁生人
                d.gender = binding.spinnerGender.text.toString()
                d.device = binding.spinnerDevice.text.toString()
                // 现在用户输入的是岁数，系统自动计算出生年月日
                d.birthday = binding.etBirthday.text.toString().toIntOrNull() ?: 19900101

                // A blank or non-numeric threshold field falls back to 25.0.
                d.ac250 = binding.etAc250.text.toString().toDoubleOrNull() ?: 25.0
                d.ac500 = binding.etAc500.text.toString().toDoubleOrNull() ?: 25.0
                d.ac1000 = binding.etAc1000.text.toString().toDoubleOrNull() ?: 25.0
                d.ac1500 = binding.etAc1500.text.toString().toDoubleOrNull() ?: 25.0
                d.ac2000 = binding.etAc2000.text.toString().toDoubleOrNull() ?: 25.0
                d.ac3000 = binding.etAc3000.text.toString().toDoubleOrNull() ?: 25.0
                d.ac4000 = binding.etAc4000.text.toString().toDoubleOrNull() ?: 25.0
                d.ac6000 = binding.etAc6000.text.toString().toDoubleOrNull() ?: 25.0
                d.ac8000 = binding.etAc8000.text.toString().toDoubleOrNull() ?: 25.0

                binding.etAc250.text.toString().toDoubleOrNull()
                d.bc500 = binding.etAc500.text.toString().toDoubleOrNull() ?: 25.0
                d.bc1000 = binding.etAc1000.text.toString().toDoubleOrNull() ?: 25.0
                d.bc2000 = binding.etAc2000.text.toString().toDoubleOrNull() ?: 25.0
                d.bc4000 = binding.etAc4000.text.toString().toDoubleOrNull() ?: 25.0

                // outputType is passed to processData as its own argument. It is not stored on the
                // Item.
                val outputType = when (binding.spinnerOutputType.text.toString()) {
                    "REAG" -> 2
                    "CompThreshold" -> 3
                    "CompRatio" -> 4
                    else -> 1 // REIG
                }

                // A blank or non-numeric channel count gives 18, and WBCT gives 52.
                d.channels = binding.etChannels.text.toString().toIntOrNull() ?: 18
                d.setWBCT(binding.etWbct.text.toString().toIntOrNull() ?: 52)
                d.limiting = when (binding.spinnerLimiting.text.toString()) {
                    "Wideband" -> 1
                    "Multichannel" -> 2
                    else -> 0 // Off
                }
                // Any text other than exactly "Undisturbed field", including empty text, maps to
                // 1.
                d.mic = if (binding.spinnerMic.text.toString() == "Undisturbed field") 0 else 1
                d.direction = if (binding.spinnerDirection.text.toString() == "45°") 1 else 0
                d.bandwidth = if (binding.spinnerBandwidth.text.toString() == "Narrowband") 1 else 0
                d.selection = when (binding.spinnerSelection.text.toString()) {
                    "REAG" -> 1
                    "2ccCoupler" -> 2
                    "EarSimulator" -> 3
                    else -> 0 // REIG
                }
                // Both "BTE" and empty text map to 3.
                d.haType = when (binding.spinnerHaType.text.toString()) {
                    "CIC" -> 0
                    "ITC" -> 1
                    "ITE" -> 2
                    else -> 3 // 其他/系统
                }
                // Both "Very Fast" and empty text map to 1.
                d.compSpeed = when (binding.spinnerCompSpeed.text.toString()) {
                    "Very Slow" -> 0
                    "Dual" -> 2
                    else -> 1 // Very Fast
                }


                d.device = binding.spinnerDevice.text.toString()
                d.gender = binding.spinnerGender.text.toString()


                Log.e("NL2 -->", "outputType = ${outputType} ${binding.spinnerOutputType.text} ")
                Log.e("NL2 -->", d.toString())
                val levels = listOf(80, 65, 50)
                val frequencies = arrayOf(
                    "125",
                    "160",
                    "200",
                    "250",
                    "325",
                    "400",
                    "500",
                    "630",
                    "800",
                    "1000",
                    "1250",
                    "1600",
                    "2000",
                    "2500",
                    "3150",
                    "4000",
                    "5000",
                    "6300",
                    "8000"
                )

                val resultText = SpannableStringBuilder()
                resultText.append("计算完成！\n\n")
                resultText.append("输出类型: ${binding.spinnerOutputType.text}\n\n")

                val red = setOf(
                    "250",
                    "500",
                    "800",
                    "1000",
                    "1600",
                    "2500",
                    "3150",
                    "5000"
                )


                // The catch below only covers work done before launch returns. Exceptions thrown
                // inside this coroutine are not caught by it.
                lifecycleScope.launch(Dispatchers.Main) {


                    // This collects every output entry of every level. With 19 values per level,
                    // the sent array holds 57 values.
                    val allValues = mutableListOf<Int>()
                    for (level in levels) {

                        d.level = level
                        // Each pass overwrites d.level before the call, so the three results
                        // differ only in level.
                        val result = nl2.processData(mContext, d, outputType)

                        val output = result.output

                        // 3. 处理数据
                        if (output != null && output.isNotEmpty()) {
                            resultText.append("Level $level dB:\n")
                            for (i in 0 until output.size) {
                                if (i < frequencies.size) {
                                    val text = "${frequencies[i]}Hz: ${"%.2f".format(output[i])}"
                                    val fullText = text + "\n"

                                    val frequency = frequencies[i].replace("Hz", "")
                                    if (red.contains(frequency)) {

                                        val spannable = SpannableStringBuilder(fullText)
                                        spannable.setSpan(
                                            ForegroundColorSpan(Color.RED),
                                            0,
                                            fullText.indexOf("Hz") + 2,
                                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                        )
                                        resultText.append(spannable)
                                    } else {
                                        resultText.append(fullText)
                                    }
                                }
                            }
                            resultText.append("\n")

                        }

                        val indices = listOf(3, 6, 8, 9, 11, 13, 14, 16)
                        // A null output throws NullPointerException here, because the null check
                        // above only guarded the text block.
                        Log.i("NL2", "setWDRC: level=$level, output=${output!!.toList()}")
                        
                        val cache = ArrayList<Int>()

                        if(output.isNotEmpty()) {
                            for (item in output) {
                                // toInt truncates toward zero. For example, 12.9 becomes 12 and
                                // -3.7 becomes -3.
                                val value = item.toInt()
                                cache.add(value)
                                allValues.add(value)
                            }
                        }
                        Log.e("NL2", "setWDRC: level=$level, cache=${cache.toList()}")



                        // There is a one-second pause after each level, so the text appears about
                        // 3 s after the start.
                        delay(1000)
                    }


                    binding.tvResult.setText(resultText, TextView.BufferType.SPANNABLE)

                    val isLeftEar = binding.rgEar.checkedRadioButtonId == binding.rbLeftEar.id// true=左耳，false=右耳
                    if(HXManagement.isConnect()){
                        HXManagement.setWDRC(
                            isLeftEar,
                            allValues.toIntArray()
                        )
                    }else{
                        Toast.makeText(mContext, "设置失败！！",Toast.LENGTH_LONG).show()
                    }
                    Log.e("NL2", "setWDRC: isLeftEar=${isLeftEar}, data=${allValues.toList()}")

                }

            }

        } catch (e: Exception) {
            // 详细记录异常到日志
            Log.e("NL2", "calculate error", e)
            binding.tvResult.text = "计算出错: ${e.message}"
            Toast.makeText(this, "计算出错: ${e.message}", Toast.LENGTH_SHORT).show()
        }
    }
    /**
     * Runs processData once for the given level with the current form values. It returns the
     * output truncated to Ints, in frequency order.
     */
    fun calculate(level:Int): IntArray {

        val resultList = ArrayList<Int>()
        try {

            val d = Item().also { d ->

                d.age = binding.etAge.text.toString() // 输入的是 何岁生人
                d.gender = binding.spinnerGender.text.toString()
                d.device = binding.spinnerDevice.text.toString()
                // 现在用户输入的是岁数，系统自动计算出生年月日
                d.birthday = binding.etBirthday.text.toString().toIntOrNull() ?: 19900101

                d.ac250 = binding.etAc250.text.toString().toDoubleOrNull() ?: 25.0
                d.ac500 = binding.etAc500.text.toString().toDoubleOrNull() ?: 25.0
                d.ac1000 = binding.etAc1000.text.toString().toDoubleOrNull() ?: 25.0
                d.ac1500 = binding.etAc1500.text.toString().toDoubleOrNull() ?: 25.0
                d.ac2000 = binding.etAc2000.text.toString().toDoubleOrNull() ?: 25.0
                d.ac3000 = binding.etAc3000.text.toString().toDoubleOrNull() ?: 25.0
                d.ac4000 = binding.etAc4000.text.toString().toDoubleOrNull() ?: 25.0
                d.ac6000 = binding.etAc6000.text.toString().toDoubleOrNull() ?: 25.0
                d.ac8000 = binding.etAc8000.text.toString().toDoubleOrNull() ?: 25.0

                binding.etAc250.text.toString().toDoubleOrNull()
                d.bc500 = binding.etAc500.text.toString().toDoubleOrNull() ?: 25.0
                d.bc1000 = binding.etAc1000.text.toString().toDoubleOrNull() ?: 25.0
                d.bc2000 = binding.etAc2000.text.toString().toDoubleOrNull() ?: 25.0
                d.bc4000 = binding.etAc4000.text.toString().toDoubleOrNull() ?: 25.0

                val outputType = when (binding.spinnerOutputType.text.toString()) {
                    "REAG" -> 2
                    "CompThreshold" -> 3
                    "CompRatio" -> 4
                    else -> 1 // REIG
                }

                d.channels = binding.etChannels.text.toString().toIntOrNull() ?: 18
                d.setWBCT(binding.etWbct.text.toString().toIntOrNull() ?: 52)
                d.limiting = when (binding.spinnerLimiting.text.toString()) {
                    "Wideband" -> 1
                    "Multichannel" -> 2
                    else -> 0 // Off
                }
                d.mic = if (binding.spinnerMic.text.toString() == "Undisturbed field") 0 else 1
                d.direction = if (binding.spinnerDirection.text.toString() == "45°") 1 else 0
                d.bandwidth = if (binding.spinnerBandwidth.text.toString() == "Narrowband") 1 else 0
                d.selection = when (binding.spinnerSelection.text.toString()) {
                    "REAG" -> 1
                    "2ccCoupler" -> 2
                    "EarSimulator" -> 3
                    else -> 0 // REIG
                }
                d.haType = when (binding.spinnerHaType.text.toString()) {
                    "CIC" -> 0
                    "ITC" -> 1
                    "ITE" -> 2
                    else -> 3 // 其他/系统
                }
                d.compSpeed = when (binding.spinnerCompSpeed.text.toString()) {
                    "Very Slow" -> 0
                    "Dual" -> 2
                    else -> 1 // Very Fast
                }


                d.device = binding.spinnerDevice.text.toString()
                d.gender = binding.spinnerGender.text.toString()

                // This is a single-element list, so the loop below runs exactly once.
                val levels = listOf(level)
                val red = setOf(
                    "250",
                    "500",
                    "800",
                    "1000",
                    "1600",
                    "2500",
                    "3150",
                    "5000"
                )

                for (level in levels) {
                    d.level = level
                    // The call runs synchronously on the caller's thread, which is the main thread
                    // when called from the button handler.
                    val result = nl2.processData(this, d, outputType)

                    val output = result.output

                    Log.e("NL2 -->", "outputType = ${outputType} ${binding.spinnerOutputType.text} ")
                    Log.e("NL2 -->", d.toString())

                    val indices = listOf(3, 6, 8, 9, 11, 13, 14, 16)

                    val cache = ArrayList<Int>()
                    // A null or empty output adds nothing, so an empty array is returned. The
                    // button handler then skips that array.
                    if (output?.isNotEmpty() == true) {
                        for (item in output) {
                            val value = item.toInt()
                            cache.add(value)
                            resultList.add(value)

                        }
                    }


                }


            }
            // Every output entry is returned, not only the eight indices. The caller picks the
            // red-band values itself.
            return resultList.toIntArray()
        } catch (e: Exception) {
            // 详细记录异常到日志
            Log.e("NL2", "calculate error", e)
            // This error text is later replaced when the button handler sets the combined result
            // on tvResult.
            binding.tvResult.text = "计算出错: ${e.message}"
            Toast.makeText(this, "计算出错: ${e.message}", Toast.LENGTH_SHORT).show()
        }


        // This is reached only after an exception. The list is usually empty, since values are
        // added only after processData returns.
        return resultList.toIntArray()
    }




    /**
     * This is assigned in init and read by both calculate methods.
     */
    private lateinit var nl2: NL2

    override fun initViewModel() {
        super.initViewModel()
        // The view model is obtained through the base class's getActivityViewModel and kept in
        // mRTCViewModel.
        mRTCViewModel = getActivityViewModel(RTCViewModel::class.java)
    }

    public override fun observe() {
        super.observe()

    }


    override fun onDestroy() {
        Log.e("加载", "onDestroy")
        // Unregistering before super.onDestroy stops EventBus from delivering to a destroyed
        // activity.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        Log.e("加载", "onStart")
    }

    override fun onResume() {
        super.onResume()
        Log.e("加载", "onResume")
    }

    override fun onPause() {
        super.onPause()
        Log.e("加载", "onPause")
    }

    override fun onStop() {
        super.onStop()
        Log.e("加载", "onStop")
    }

    /**
     * 展示数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDataTextEvent(event: DataTextEvent) {
        // ThreadMode.MAIN delivers the event on the UI thread. The handler only logs the event's
        // text.
        Log.e("onDataTextEvent", event.dataText.toString() + " ")
    }

    /**
     * Every key event is logged. A back-key release is intercepted, and all other events,
     * including the back-key press, go to the default dispatch.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        Log.e("dispatchKeyEvent", "dispatchKeyEvent")
        var action = event.action // 按下 or 松开
        var keyCode = event.keyCode // 按了哪个键
        Log.e("dispatchKeyEvent", "keyCode =$keyCode")

        // Only the release of the back key is matched, so the press still reaches
        // super.dispatchKeyEvent.
        if (keyCode == KeyEvent.KEYCODE_BACK && action == KeyEvent.ACTION_UP) {
            lifecycleScope.launch(Dispatchers.Main) {

                // Back navigation runs 300 ms later. The job belongs to lifecycleScope and is
                // cancelled if the activity is destroyed first.
                delay(300)
                super.onBackPressed()
            }

            // Returning true consumes the release, so the default back handling does not also run
            // immediately.
            return true
        }

        return super.dispatchKeyEvent(event)
    }


}
