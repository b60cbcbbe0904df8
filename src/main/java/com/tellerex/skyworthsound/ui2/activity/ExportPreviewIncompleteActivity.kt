/*
 * Shows a one-ear hearing test result as a printable preview and saves that preview as an image.
 * init reads the patient details and a HistoryBean from the launching Intent. initUi then fills
 * the labels, picks the left or right series by metryType, draws the chart and the frequency and
 * value rows for the device family, and asks getLevel for the averages. getLevel writes leftlevel
 * and rightlevel, which initUi uses for the average text, the progress gauge and the grade badge
 * from setLevelImg. save draws the rlImgRoot view into a bitmap while the loading spinner runs,
 * then turns the save button back on.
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
import com.tellerex.skyworthsound.databinding.ActivityExportPreviewIncompleteBinding
import com.tellerex.skyworthsound.hengxuan.HXManagement
import com.tellerex.skyworthsound.http.bean.HistoryBean
import com.tellerex.skyworthsound.utils.BitmapUtils
import com.tellerex.skyworthsound.utils.LineChartManager
import cn.zennelia.base.utils.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ExportPreviewIncompleteActivity : BaseActivity<ActivityExportPreviewIncompleteBinding>() {

    /**
     * Averages from getLevel, in whole dB. The Cyralix branch sets -100 for an ear with no usable
     * data, and initUi only passes values of 0 or more to the gauge.
     */
    var leftlevel = 0
    var rightlevel = 0
    /**
     * Set from the Intent in init; initUi and getLevel read its left and right series, model and
     * metryType.
     */
    var historyBean: HistoryBean? = null
    /**
     * Patient details read from the Intent in init and shown by initUi.
     */
    var isMale = true
    var name: String = ""
    var age = 0
    var num = 10

    override fun init(savedInstanceState: Bundle?) {

        val dm = DisplayMetrics()
        (windowManager.defaultDisplay).getMetrics(dm)
        val width = dm.widthPixels
        val height = dm.heightPixels
        // Width-to-height ratio of the display. For example, 1080 by 1920 gives 0.5625, which
        // meets the threshold below and hides vM.
        val ss = width * 1.0f / height
        Log.e("width", "width=" + width + " height=" + height + " " + ss)
        // Logs the rlImgRoot margins, using 0 when its layout params carry no margins.
        Log.e(
            "width",
            "marginBottom=" + ((binding.rlImgRoot.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0) + " marginTop=" + ((binding.rlImgRoot.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0) + " "
        )

        // hide the divider view on wider screens
        if (ss >= 0.5110821) {
            binding.vM.visibility = View.GONE
        }


        // Loaded before initUi because every label and chart value there is read from it.
        historyBean = intent.getParcelableExtra("historyBean")
        Log.e("historyBean", "$historyBean")

        isMale = intent.getBooleanExtra("isMale", true)
        // A missing name extra becomes the text "null" through toString.
        name = intent.getStringExtra("name").toString()
        // Falls back to 60 when no age extra is present.
        age = intent.getIntExtra("age", 60)

        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar?) {
                super.onLeftClick(titleBar)
                MyVibrator.vibrate()
                finish()
            }
        })
        initUi()

        // Turning the button off before save stops a second capture while one is running; save
        // turns it back on after its delay.
        binding.rlPreviewSave.clickNoRepeat {
            binding.rlPreviewSave.isClickable = false
            Log.e("debug", "rlPreviewSave---")
            save()
        }
    }

    /**
     * Builds the preview from the fields init set. The labels show name, age, gender, device alias
     * and test time. metryType 1 selects the left series and left header, and any other value
     * selects the right.
     */
    fun initUi() {
        binding.tvName.text = "姓名: " + name
        binding.tvAge.text = "年龄: " + age
        binding.tvGender.text = if (isMale) "性别: 男" else "性别: 女"
        binding.tvMode.text = "设备型号: " + historyBean?.aliasName
        binding.tvTime.text = "测听时间: " + historyBean?.createdTime

        var isLeft = false
        // Hearing values of the chosen ear in list order, skipping null entries and null values;
        // they feed both the chart and the value row.
        val xFloatValues = java.util.ArrayList<Float>()
        var leftHz = java.util.ArrayList<String>()
        var leftValue = ArrayList<String>()
        if (historyBean!!.metryType == 1) {
            isLeft = true
            historyBean!!.left?.forEach {
                it?.value?.let {
                    xFloatValues.add(it.toFloat())
                }
            }
            binding.rlChat1Top.setBackgroundResource(R.drawable.chat_top_left)
            binding.tvEar.text = getString(R.string.l_ear)
        } else {
            isLeft = false
            historyBean!!.right?.forEach {
                it?.value?.let {
                    xFloatValues.add(it.toFloat())
                }
            }
            binding.rlChat1Top.setBackgroundResource(R.drawable.chat_top_right)
            binding.tvEar.text = getString(R.string.r_ear)
        }

        // Runs before the branches below because the average text and the delayed gauge read
        // leftlevel and rightlevel.
        getLevel()

        if (historyBean == null) return

        // Each device family gets its own frequency labels: 11 for Cyralix, 5 for HX or G010
        // models, 7 otherwise. Values are shown truncated, so 27.8 appears as 27.
        when {
            CyralixManagement.isCyralixDevice("${historyBean!!.model}") -> {
                LineChartManager.initPreviewLineChartView(
                    historyBean!!.model.toString(),
                    mContext,
                    isLeft, binding.lineChart1, xFloatValues.toFloatArray()
                )

                val list = mutableListOf("125", "250", "500", "750", "1k", "1.5k", "2k", "3k", "4k", "6K", "8K")
                val xValues = xFloatValues.toFloatArray()
                leftHz.addAll(list)
                for (f in xValues) {
                    leftValue.add("${f.toInt()}")
                }
            }

            HXManagement.isHXDevice("${historyBean!!.model}") ||
                HXManagement.isG010("${historyBean!!.model}")
            -> {
                LineChartManager.initPreviewLineChartView(
                    historyBean!!.model.toString(),
                    mContext,
                    isLeft, binding.lineChart1, xFloatValues.toFloatArray()
                )

                val list = mutableListOf("500", "1k", "2k", "4k", "6k")
                val xValues = xFloatValues.toFloatArray()
                leftHz.addAll(list)
                for (f in xValues) {
                    leftValue.add("${f.toInt()}")
                }
            }

            else -> {
                LineChartManager.initPreviewLineChartView(
                    historyBean!!.model.toString(),
                    mContext,
                    isLeft, binding.lineChart1, xFloatValues.toFloatArray()
                )

                val list = mutableListOf("125", "250", "500", "1k", "2k", "4k", "8k")
                val xValues = xFloatValues.toFloatArray()
                leftHz.addAll(list)
                for (f in xValues) {
                    leftValue.add("${f.toInt()}")
                }
            }
        }
        // leftHz and leftValue hold whichever ear was chosen, not only the left one.
        binding.leftHz.setData(leftHz)
        binding.leftValue.setData(leftValue)
        if (isLeft) {
            binding.tvLeftValue.text = getString(R.string.average_value) + " " + leftlevel + "dB"
        } else {
            binding.tvLeftValue.text = getString(R.string.average_value) + " " + rightlevel + "dB"
        }

        // Waits 300 ms on the main thread before setting the gauge and the grade badge. A level of
        // -100 skips the gauge but still reaches setLevelImg, where it falls in the lowest band.
        lifecycleScope.launch(Dispatchers.Main) {
            delay(300)
            if (historyBean!!.metryType == 1) {
                if (leftlevel >= 0)
                    binding.alvLevel1.setProgress(leftlevel)
                setLevelImg(binding.imgValue, leftlevel)
            } else {
                if (rightlevel >= 0)
                    binding.alvLevel1.setProgress(rightlevel)
                setLevelImg(binding.imgValue, rightlevel)
            }
        }
    }

    /**
     * Averages four values per ear, with the indexes chosen by device family, and truncates the
     * result with toInt. Cyralix uses indexes 1, 2, 4 and 6, so 20, 30, 40 and 50 give 140 / 4 =
     * 35. HX and G010 use indexes 0 to 3, and other models use 2 to 5. Only the Cyralix branch
     * writes -100 for an ear that is missing or shorter than seven. The other branches leave that
     * ear's field unchanged, so it keeps its earlier value, which is 0 on first use.
     */
    fun getLevel() {
        if (historyBean == null) return

        when {
            CyralixManagement.isCyralixDevice("${historyBean!!.model}") -> {
                val left = historyBean?.left
                val right = historyBean?.right
                if (left != null && left.size >= 7
                    && right != null && right.size >= 7
                ) {
                    // Each !! requires those four entries and their values to be non-null.
                    var leftValue = 0.0
                    leftValue += left[1]!!.value!!
                    leftValue += left[2]!!.value!!
                    leftValue += left[4]!!.value!!
                    leftValue += left[6]!!.value!!
                    leftlevel = (leftValue / 4).toInt()

                    var rightValue = 0.0
                    rightValue += right[1]!!.value!!
                    rightValue += right[2]!!.value!!
                    rightValue += right[4]!!.value!!
                    rightValue += right[6]!!.value!!
                    rightlevel = (rightValue / 4).toInt()
                } else if (left != null && left.size >= 7) {
                    var leftValue = 0.0
                    leftValue += left[1]!!.value!!
                    leftValue += left[2]!!.value!!
                    leftValue += left[4]!!.value!!
                    leftValue += left[6]!!.value!!
                    leftlevel = (leftValue / 4).toInt()
                    rightlevel = -100
                } else if (right != null && right.size >= 7) {
                    var rightValue = 0.0
                    rightValue += right[1]!!.value!!
                    rightValue += right[2]!!.value!!
                    rightValue += right[4]!!.value!!
                    rightValue += right[6]!!.value!!
                    rightlevel = (rightValue / 4).toInt()
                    leftlevel = -100
                } else {
                    leftlevel = -100
                    rightlevel = -100
                }
            }

            HXManagement.isHXDevice("${historyBean!!.model}") ||
                HXManagement.isG010("${historyBean!!.model}")
            -> {
                val left = historyBean?.left
                val right = historyBean?.right

                if (left != null && left.size >= 4
                    && right != null && right.size >= 4
                ) {
                    var leftValue = 0.0
                    var rightValue = 0.0
                    // 0..3 is inclusive, so four entries are summed to match the division by 4.
                    for (i in 0..3) {
                        leftValue += left[i]?.value!!
                        rightValue += right[i]?.value!!
                    }
                    leftlevel = (leftValue / 4).toInt()
                    rightlevel = (rightValue / 4).toInt()
                } else if (left != null && left.size >= 4) {
                    var leftValue = 0.0
                    for (i in 0..3) {
                        leftValue += left[i]?.value!!
                    }
                    leftlevel = (leftValue / 4).toInt()
                } else if (right != null && right.size >= 4) {
                    var rightValue = 0.0
                    for (i in 0..3) {
                        rightValue += right[i]?.value!!
                    }
                    rightlevel = (rightValue / 4).toInt()
                }
            }

            else -> {
                val left = historyBean?.left
                val right = historyBean?.right
                if (left != null && left.size >= 7
                    && right != null && right.size >= 7
                ) {
                    var leftValue = 0.0
                    var rightValue = 0.0
                    for (i in 0 until 7) {
                        // Only indexes 2 through 5 are added, which is four values, matching the
                        // division by 4.
                        if ((2..5).contains(i)) {
                            leftValue += left[i]?.value!!
                            rightValue += right[i]?.value!!
                        }
                    }
                    leftlevel = (leftValue / 4).toInt()
                    rightlevel = (rightValue / 4).toInt()
                } else if (left != null && left.size >= 7) {
                    var leftValue = 0.0
                    for (i in 0 until 7) {
                        if ((2..5).contains(i)) {
                            leftValue += left[i]?.value!!
                        }
                    }
                    leftlevel = (leftValue / 4).toInt()
                } else if (right != null && right.size >= 7) {
                    var rightValue = 0.0
                    for (i in 0 until 7) {
                        if ((2..5).contains(i)) {
                            rightValue += right[i]?.value!!
                        }
                    }
                    rightlevel = (rightValue / 4).toInt()
                }

            }
        }
    }

    /**
     * 根据听力水平设置听力水平图片及水平文案
     */
    fun setLevelImg(img: TextView, average: Int) {
        // Maps an average in dB to one of seven grades from audiogram_grade, which must hold at
        // least seven entries. The bands are below 20, then 15 dB steps from 20 to 94, then 95 and
        // above. For example, 42 lands in 35..49 and shows array[2] on bg_preview3.
        val array = resources.getStringArray(R.array.audiogram_grade)
        if (average < 20) {
            img.setBackgroundResource(R.drawable.bg_preview1)
            img.text = array[0]
            img.setTextColor(getColor(R.color.exprot_preview1))
        } else if (average in 20..34) {
            img.setBackgroundResource(R.drawable.bg_preview2)
            img.text = array[1]
            img.setTextColor(getColor(R.color.exprot_preview2))
        } else if (average in 35..49) {
            img.setBackgroundResource(R.drawable.bg_preview3)
            img.text = array[2]
            img.setTextColor(getColor(R.color.exprot_preview3))
        } else if (average in 50..64) {
            img.setBackgroundResource(R.drawable.bg_preview4)
            img.text = array[3]
            img.setTextColor(getColor(R.color.exprot_preview4))
        } else if (average in 65..79) {
            img.setBackgroundResource(R.drawable.bg_preview5)
            img.text = array[4]
            img.setTextColor(getColor(R.color.exprot_preview5))
        } else if (average in 80..94) {
            img.setBackgroundResource(R.drawable.bg_preview6)
            img.text = array[5]
            img.setTextColor(getColor(R.color.exprot_preview6))
        } else {
            img.setBackgroundResource(R.drawable.bg_preview7)
            img.text = array[6]
            img.setTextColor(getColor(R.color.black))
        }
    }

    /**
     * Runs entirely on the main thread. The spinner starts, then rlImgRoot is drawn into a bitmap
     * and saved with the current time in milliseconds as its name. The fixed 2000 ms delay keeps
     * the spinner visible before the toast; after that the button is turned back on and the
     * spinner removed.
     */
    fun save() {
        lifecycleScope.launch(Dispatchers.Main) {
            startSyncAnim01()  //loading动画开始
            val bitmap = BitmapUtils.createBitmapFromView(binding.rlImgRoot)
            val uri = BitmapUtils.saveBitmap(mContext, bitmap, System.currentTimeMillis().toString())
            Log.e("saveBitmap", "uri=${uri.path}")
            delay(2000)
            showToast("保存成功")
            binding.rlPreviewSave.isClickable = true
            cancelAnimation()  //loading动画消失
        }
    }

    /**
     * loading动画
     */
    fun startSyncAnim01() {
        Logger.i("aminImg01---开始动画---")
        // Shows the loading view with the refresh icon before the rotation starts; cancelAnimation
        // later hides it again.
        binding.loading.visibility = View.VISIBLE
        binding.loading.setImageResource(R.mipmap.icon_refresh)
        val operatingAnim = AnimationUtils.loadAnimation(mContext, R.anim.rotate_anim)
        // LinearInterpolator keeps the rotation at a constant speed instead of easing on each
        // cycle.
        operatingAnim.interpolator = LinearInterpolator()
        binding.loading.startAnimation(operatingAnim)
    }

    //清除当前动画
    private fun cancelAnimation() {
        // Stops the rotation started in startSyncAnim01 and hides the view so it takes no layout
        // space.
        binding.loading.clearAnimation()
        binding.loading.visibility = View.GONE
    }

    companion object {
        @JvmStatic
        fun start(context: Context, name: String, age: Int, isMale: Boolean, historyBean: HistoryBean) {
            // Puts the extras under the same keys init reads, so the two must stay in step.
            val intent = Intent(context, ExportPreviewIncompleteActivity::class.java)
            intent.putExtra("name", name)
            intent.putExtra("age", age)
            intent.putExtra("isMale", isMale)
            intent.putExtra("historyBean", historyBean)
            startActivity(intent)
        }
    }
}
