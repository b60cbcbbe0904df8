/*
 * Shows a printable summary of one hearing test passed in through the launching Intent, and saves
 * that summary as an image. start packs the name, age, gender and HistoryBean as extras, and init
 * reads them back, wires the title bar and the save button, then calls initUi. initUi fills the
 * text fields, builds the frequency and dB rows, and draws both line charts. It calls getLevel
 * first, which writes leftlevel and rightlevel from the per-ear values; those fields then drive
 * the average-value text, the progress bars and the grade labels set by setLevelImg. save captures
 * rlImgRoot to a bitmap while a spinning loading icon shows.
 */
package com.tellerex.skyworthsound.ui2.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import cn.zennelia.base.base.BaseActivity
import cn.zennelia.base.common.MyVibrator
import cn.zennelia.base.common.clickNoRepeat
import com.dylanc.longan.startActivity
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.cyralix.ble.CyralixManagement
import com.tellerex.skyworthsound.databinding.ActivityExportPreviewBinding
import com.tellerex.skyworthsound.hengxuan.HXManagement
import com.tellerex.skyworthsound.http.bean.HistoryBean
import com.tellerex.skyworthsound.utils.BitmapUtils
import com.tellerex.skyworthsound.utils.LineChartManager
import cn.zennelia.base.utils.Logger
import com.tellerex.skyworthsound.yuanxiang.YxManagement
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Holds the parsed extras and computed averages as mutable fields, so initUi, getLevel and
 * setLevelImg share them without passing arguments.
 */
class ExportPreviewActivity : BaseActivity<ActivityExportPreviewBinding>() {
    /**
     * Set from the intent in init; later methods dereference it with !!, so a HistoryBean extra
     * must be present before initUi runs.
     */
    var historyBean: HistoryBean? = null

    var isMale = true
    var name = ""
    var age = 0

    var num = 10
    /**
     * Left-ear average written by getLevel. The Cyralix branch stores -100 when an ear has too few
     * entries, while the other branches leave it at its starting 0 in that case.
     */
    var leftlevel = 0
    var rightlevel = 0

    /**
     * Steps run in a fixed order: the aspect-ratio layout tweak, reading the extras, the title
     * bar, the content via initUi, then the save click handler.
     */
    override fun init(savedInstanceState: Bundle?) {
        // 按屏幕宽高比决定是否显示 vM
        val dm = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(dm)
        val width = dm.widthPixels
        val height = dm.heightPixels
        // Multiplying by 1f first makes this a Float division. Without it, integer width/height
        // would truncate to 0 on a portrait screen.
        val yv = 1f * width / height
        Log.e("width", "width=$width height=$height $yv")
        val marginBottom = (binding.rlImgRoot.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
        val marginTop = (binding.rlImgRoot.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
        Log.e("width", "marginBottom=$marginBottom marginTop=$marginTop ")
        // Only screens whose width-to-height ratio is at least this value hide vM; narrower ratios
        // keep it visible.
        if (yv >= 0.5110821) {
            binding.vM.visibility = View.GONE
        }
        historyBean = intent.getParcelableExtra("historyBean")
        isMale = intent.getBooleanExtra("isMale", true)
        name = intent.getStringExtra("name").toString()
        // A missing age extra becomes 60 here, not the field's initial 0.
        age = intent.getIntExtra("age", 60)
        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                super.onLeftClick(titleBar)
                MyVibrator.vibrate()
                finish()
            }
        })
        initUi()
        binding.rlPreviewSave.clickNoRepeat {
            // Clickability is turned off here and restored only at the end of the save coroutine,
            // so taps during the save and its 2-second wait are ignored.
            binding.rlPreviewSave.isClickable = false
            Log.e("debug", "rlPreviewSave---")
            save()
        }
    }

    fun save() {
        // Runs on the main thread because it reads view state from rlImgRoot and updates views;
        // delay suspends the coroutine without blocking that thread.
        lifecycleScope.launch(Dispatchers.Main) {
            startSyncAnim01()
            // Captures rlImgRoot as a bitmap. The saved file is named with the current time in
            // milliseconds, so saves made in different milliseconds get different names.
            val mBitmap = BitmapUtils.createBitmapFromView(binding.rlImgRoot)
            val uri = BitmapUtils.saveBitmap(mContext, mBitmap, System.currentTimeMillis().toString())
            Log.e("saveBitmap", "uri=${uri.path}")
            // The toast, the button re-enable and the spinner stop all wait 2 seconds after the
            // file is written, so the spinner stays visible for at least that long.
            delay(2000)
            showToast("保存成功")
            binding.rlPreviewSave.isClickable = true
            cancelAnimation()
        }
    }

    /**
     * Fills the labels from the extras and turns each ear's values into float lists. It then picks
     * the frequency label set by device family and pushes the rows, averages and levels into the
     * views.
     */
    fun initUi() {
        binding.tvName.text = "姓名: ${name}"
        binding.tvAge.text = "年龄: ${age}"
        binding.tvGender.text = if (isMale) {
            "性别: 男"
        } else {
            "性别: 女"
        }
        binding.tvMode.text = "设备型号: ${historyBean?.aliasName}"
        binding.tvTime.text = "测听时间: ${historyBean?.createdTime}"
        // Entries with a null value are skipped, so these lists can be shorter than
        // historyBean.left and historyBean.right. Their indices then no longer match positions in
        // the raw lists.
        var leftDB = mutableListOf<Float>();
        var rightDB = mutableListOf<Float>();

        var mListLeftHz = arrayListOf<String> ()
        var mListLeftDb = arrayListOf<String> ()
        var mListRightDb = arrayListOf<String> ()
        var mListRightHz = arrayListOf<String> ()
        for (i in historyBean!!.left ?: emptyList()) {
            if (i?.value != null) {
                leftDB.add(i.value!!.toFloat())
            }
        }

        for (i in historyBean!!.right ?: emptyList()) {
            if (i?.value != null) {
                rightDB.add(i.value!!.toFloat())
            }
        }
        // Must run before the average text and progress bars below, since they read the leftlevel
        // and rightlevel it writes.
        getLevel()
        if (historyBean==null){
            return
        }
            // The three device branches differ only in the header labels; charts and dB rows are
            // built the same way in each. Cyralix gets eight labels, the HX family and G010 get
            // five, and everything else gets seven.
            if (CyralixManagement.isCyralixDevice(historyBean!!.model.toString())) {

                LineChartManager.initPreviewLineChartView(historyBean!!.model.toString(), mContext, true, binding.lineChart1, leftDB.toFloatArray())
                LineChartManager.initPreviewLineChartView(historyBean!!.model.toString(), mContext, false, binding.lineChart2, rightDB.toFloatArray())
                var hzTextList = mutableListOf("250", "500", "1k", "1.5k", "2k", "3k", "4k", "6K")

                var mLeftArray = leftDB.toFloatArray()
                var rightArray = rightDB.toFloatArray()
                mListLeftHz.addAll(hzTextList)
                mListRightHz.addAll(hzTextList)
                // toInt truncates toward zero, so 27.8 shows as "27" and -5.6 as "-5".
                for (i in mLeftArray) {
                    mListLeftDb.add(i.toInt().toString())
                }

                for (i in rightArray){
                    mListRightDb.add(i.toInt().toString())
                }

            } else if (HXManagement.isHXDevice(historyBean!!.model.toString()) || HXManagement.isG010(historyBean!!.model.toString())) {
                LineChartManager.initPreviewLineChartView(historyBean!!.model.toString(), mContext, true, binding.lineChart1, leftDB.toFloatArray())
                LineChartManager.initPreviewLineChartView(historyBean!!.model.toString(), mContext, false, binding.lineChart2, rightDB.toFloatArray())

                var hzTextList = mutableListOf("500", "1k", "2k", "4k","6k")
                var mLeftArray = leftDB.toFloatArray()
                var rightArray = rightDB.toFloatArray()
                mListLeftHz.addAll(hzTextList)
                mListRightHz.addAll(hzTextList)
                for (i in mLeftArray) {
                    mListLeftDb.add(i.toInt().toString())
                }

                for (i in rightArray){
                    mListRightDb.add(i.toInt().toString())
                }
            } else {
                LineChartManager.initPreviewLineChartView(historyBean!!.model.toString(), mContext, true, binding.lineChart1, leftDB.toFloatArray())
                LineChartManager.initPreviewLineChartView(historyBean!!.model.toString(), mContext, false, binding.lineChart2, rightDB.toFloatArray())
                var hzTextList = mutableListOf("125", "250", "500", "1k", "2k", "4k", "8k")

                var mLeftArray = leftDB.toFloatArray()
                var rightArray = rightDB.toFloatArray()
                mListLeftHz.addAll(hzTextList)
                mListRightHz.addAll(hzTextList)
                for (i in mLeftArray) {
                    mListLeftDb.add(i.toInt().toString())
                }

                for (i in rightArray){
                    mListRightDb.add(i.toInt().toString())
                }
            }

        // Header and value rows are filled separately. If an ear has fewer values than labels, its
        // value row is simply shorter than its header row.
        binding.leftHz.setData(mListLeftHz)
        binding.leftValue.setData(mListLeftDb)
        binding.tvLeftValue.text = getString(R.string.average_value) + " ${leftlevel}dB"
        binding.rightHz.setData(mListRightHz)
        binding.rightValue.setData(mListRightDb)
        binding.tvRightValue.text = getString(R.string.average_value) + " ${rightlevel}dB"

        lifecycleScope.launch(Dispatchers.Main) {
            delay(300)
            // A negative average such as -100 skips setProgress but still reaches setLevelImg
            // below, where it falls into the lowest band.
            if (leftlevel >= 0) {
                binding.alvLevel1.setProgress(leftlevel)
            }
            if (rightlevel >= 0) {
                binding.alvLevel2.setProgress(rightlevel)
            }
            setLevelImg(binding.imgValue, leftlevel)
            setLevelImg(binding.imgValue2, rightlevel)
        }
    }

    /**
     * Averages four readings per ear and stores the results in leftlevel and rightlevel. Which
     * four readings count depends on the device family.
     */
    fun getLevel() {
        // 计算左右耳的平均听力值
        if (historyBean==null){
            return
        }
        if (CyralixManagement.isCyralixDevice(historyBean!!.model.toString())) {
            // Cyralix uses indices 1, 2, 4 and 6 of each raw list. The sum goes through toInt
            // before the integer division: 20+30+40+51.5 = 141.5 becomes 141, and 141/4 = 35.
            if ((historyBean!!.left?.size ?: 0) >= 7 && (historyBean!!.right?.size ?: 0) >= 7) {
                leftlevel = (
                        historyBean!!.left!![1]!!.value!! +
                                historyBean!!.left!![2]!!.value!! +
                                historyBean!!.left!![4]!!.value!! +
                                historyBean!!.left!![6]!!.value!!).toInt() / 4
                rightlevel = (
                        historyBean!!.right!![1]!!.value!! +
                                historyBean!!.right!![2]!!.value!! +
                                historyBean!!.right!![4]!!.value!! +
                                historyBean!!.right!![6]!!.value!!).toInt() / 4
            } else if ((historyBean!!.left?.size ?: 0) >= 7) {
                leftlevel = (
                        historyBean!!.left!![1]!!.value!! +
                                historyBean!!.left!![2]!!.value!! +
                                historyBean!!.left!![4]!!.value!! +
                                historyBean!!.left!![6]!!.value!!).toInt() / 4
                // -100 marks the ear that lacks at least seven entries.
                rightlevel = -100
            } else if ((historyBean!!.right?.size ?: 0) >= 7) {
                rightlevel = (
                        historyBean!!.right!![1]!!.value!! +
                                historyBean!!.right!![2]!!.value!! +
                                historyBean!!.right!![4]!!.value!! +
                                historyBean!!.right!![6]!!.value!!).toInt() / 4
                leftlevel = -100
            } else {
                leftlevel = -100
                rightlevel = -100
            }
        } else if (HXManagement.isHXDevice(historyBean!!.model.toString())||HXManagement.isG010(historyBean!!.model.toString())) {
            if ((historyBean!!.left?.size ?: 0) >= 4 && (historyBean!!.right?.size ?: 0) >= 4) {
                var temp = 0.0
                var temp2 = 0.0
                // HX and G010 use the first four entries, indices 0 through 3. They are summed as
                // Double and the quotient is truncated: 10+20+30+45 = 105, 105/4.0 = 26.25, stored
                // as 26.
                for (i in 0..3) {
                    temp += historyBean!!.left!![i]?.value!!
                    temp2 += historyBean!!.right!![i]?.value!!
                }
                leftlevel = (temp / 4.0).toInt()
                rightlevel = (temp2 / 4.0).toInt()
            } else if ((historyBean!!.left?.size ?: 0) >= 4) {
                var temp = 0.0
                for (i in 0..3) {
                    temp += historyBean!!.left!![i]?.value!!
                }
                leftlevel = (temp / 4.0).toInt()
            } else if ((historyBean!!.right?.size ?: 0) >= 4) {
                var temp = 0.0
                for (i in 0..3) {
                    temp += historyBean!!.right!![i]?.value!!
                }
                rightlevel = (temp / 4.0).toInt()
            }
        } else {
            if ((historyBean!!.left?.size ?: 0) >= 7 && (historyBean!!.right?.size ?: 0) >= 7) {
                var temp = 0.0
                var temp2 = 0.0
                // The loop visits 0..6, but the inner check keeps only indices 2, 3, 4 and 5. The
                // divisor 4.0 matches those four values.
                for (i in 0..6) {
                    if (i in 2..5) {
                        temp += historyBean!!.left!![i]?.value!!
                        temp2 += historyBean!!.right!![i]?.value!!
                    }
                }
                leftlevel = (temp / 4.0).toInt()
                rightlevel = (temp2 / 4.0).toInt()
            } else if ((historyBean!!.left?.size ?: 0) >= 7) {
                var temp = 0.0
                for (i in 0..6) {
                    if (i in 2..5) {
                        temp += historyBean!!.left!![i]?.value!!
                    }
                }
                leftlevel = (temp / 4.0).toInt()
            } else if ((historyBean!!.right?.size ?: 0) >= 7) {
                var temp = 0.0
                for (i in 0..6) {
                    if (i in 2..5) {
                        temp += historyBean!!.right!![i]?.value!!
                    }
                }
                rightlevel = (temp / 4.0).toInt()
            }

        }
    }

    /**
     * Sets one ear's grade label by banding its average against R.array.audiogram_grade. G03
     * models use five bands and show llG03 in place of ll1; all others use seven bands. For
     * example, 33 falls in 26..40 for G03 and in 20..34 otherwise, giving levels[1] either way.
     * The array needs at least seven strings for the non-G03 path.
     */
    fun setLevelImg(img: TextView, average: Int) {
        val levels = resources.getStringArray(R.array.audiogram_grade)
        if (YxManagement.isG03(historyBean!!.model.toString())) {
            binding.ll1.visibility = View.GONE
            binding.llG03.visibility = View.VISIBLE
            // levelText1 is rewritten only on the G03 path, showing the upper edge of its first
            // band.
            binding.levelText1.text = "< 26"
            // Bands start at Int.MIN_VALUE, so -100 and any other negative average land in the
            // first band.
            when (average) {
                in Int.MIN_VALUE..25 -> {
                    img.setBackgroundResource(R.drawable.bg_preview1)
                    img.text = levels[0]
                    img.setTextColor(getColor(R.color.exprot_preview1))
                }

                in 26..40 -> {
                    img.setBackgroundResource(R.drawable.bg_preview2)
                    img.text = levels[1]
                    img.setTextColor(getColor(R.color.exprot_preview2))
                }

                in 41..55 -> {
                    img.setBackgroundResource(R.drawable.bg_preview3)
                    img.text = levels[2]
                    img.setTextColor(getColor(R.color.exprot_preview3))
                }

                in 56..70 -> {
                    img.setBackgroundResource(R.drawable.bg_preview4)
                    img.text = levels[3]
                    img.setTextColor(getColor(R.color.exprot_preview4))
                }

                else -> {
                    img.setBackgroundResource(R.drawable.bg_preview5)
                    img.text = levels[4]
                    img.setTextColor(getColor(R.color.exprot_preview5))
                }
            }
        } else {
            binding.ll1.visibility = View.VISIBLE
            binding.llG03.visibility = View.GONE
            // Each band spans 15 values (20..34, 35..49 and so on), with everything below 20 in
            // the first band.
            when (average) {
                in Int.MIN_VALUE..19 -> {
                    img.setBackgroundResource(R.drawable.bg_preview1)
                    img.text = levels[0]
                    img.setTextColor(getColor(R.color.exprot_preview1))
                }

                in 20..34 -> {
                    img.setBackgroundResource(R.drawable.bg_preview2)
                    img.text = levels[1]
                    img.setTextColor(getColor(R.color.exprot_preview2))
                }

                in 35..49 -> {
                    img.setBackgroundResource(R.drawable.bg_preview3)
                    img.text = levels[2]
                    img.setTextColor(getColor(R.color.exprot_preview3))
                }

                in 50..64 -> {
                    img.setBackgroundResource(R.drawable.bg_preview4)
                    img.text = levels[3]
                    img.setTextColor(getColor(R.color.exprot_preview4))
                }

                in 65..79 -> {
                    img.setBackgroundResource(R.drawable.bg_preview5)
                    img.text = levels[4]
                    img.setTextColor(getColor(R.color.exprot_preview5))
                }


                in 80..94 -> {
                    img.setBackgroundResource(R.drawable.bg_preview6)
                    img.text = levels[5]
                    img.setTextColor(getColor(R.color.exprot_preview6))
                }


                else -> {
                    // Averages of 95 and above take the last band, whose text uses black instead
                    // of a dedicated preview color.
                    img.setBackgroundResource(R.drawable.bg_preview7)
                    img.text = levels[6]
                    img.setTextColor(getColor(R.color.black))
                }
            }
        }
    }

    /**
     * Shows the loading icon and spins it with rotate_anim; LinearInterpolator keeps the rotation
     * speed constant. It is paired with cancelAnimation, which save calls after its delay.
     */
    fun startSyncAnim01() {
        Logger.i("aminImg01---开始动画---")
        binding.loading.visibility = View.VISIBLE
        binding.loading.setImageResource(R.mipmap.icon_refresh)
        val rotateAnim = AnimationUtils.loadAnimation(mContext, R.anim.rotate_anim)
        rotateAnim.interpolator = LinearInterpolator()
        binding.loading.startAnimation(rotateAnim)
    }

    /**
     * clearAnimation stops the rotation before the view is hidden, so the view is not left with an
     * active animation while gone.
     */
    private fun cancelAnimation() {
        binding.loading.clearAnimation()
        binding.loading.visibility = View.GONE
    }


    companion object {
        /**
         * Builds the intent with the same extra keys that init reads back, so the keys must match
         * in both places.
         */
        @JvmStatic
        fun start(context: Context, name: String, age: Int, isMale: Boolean, historyBean: HistoryBean) {
            val intent = Intent(context, ExportPreviewActivity::class.java)
            intent.putExtra("name", name)
            intent.putExtra("age", age)
            intent.putExtra("isMale", isMale)
            // HistoryBean travels as a Parcelable extra, matching getParcelableExtra in init.
            intent.putExtra("historyBean", historyBean)
            startActivity(intent)
        }
    }

}
