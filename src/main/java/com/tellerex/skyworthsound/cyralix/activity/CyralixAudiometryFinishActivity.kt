/*
 * Takes left- and right-ear audiometry result arrays, a test type and a name from Intent extras,
 * turns entries of 1000 into 100, and on the finish tap passes everything to
 * CyralixHearingResultsActivity and closes itself. The companion start overloads write the extras
 * that init reads, so their keys must stay matched.
 */
package com.tellerex.skyworthsound.cyralix.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.lifecycleScope
import cn.zennelia.base.base.BaseActivity
import cn.zennelia.base.common.clickNoRepeat
import com.dylanc.longan.TAG
import com.dylanc.longan.startActivity
import com.tellerex.skyworthsound.databinding.ActivityAudiometryFinishBinding
import cn.zennelia.base.utils.Logger
import com.tellerex.skyworthsound.utils.registerBackCallback
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CyralixAudiometryFinishActivity : BaseActivity<ActivityAudiometryFinishBinding>() {
    private var mLeftResultArray: IntArray? = null
    private var mRightResultArray: IntArray? = null
    var mHearingTestType: Int = 0
    var name: String = ""
    override fun init(savedInstanceState: Bundle?) {
        registerBackCallback {
        }
        // Either array is null when its extra is absent. The loop below walks the left array's
        // indices, so the right array must be at least as long.
        mLeftResultArray = intent.getIntArrayExtra("leftArray")
        mRightResultArray = intent.getIntArrayExtra("rightArray")
        mHearingTestType = intent.getIntExtra("mHearingTestType", 0)
        // A missing extra becomes an empty string.
        name =  intent.getStringExtra("name") ?: ""
        // A value of 1000 in either ear is stored as 100
        try {
            mLeftResultArray?.forEachIndexed { index, item ->
                if (mLeftResultArray!![index] == 1000){
                    mLeftResultArray!![index] = 100
                }
                // If the right array is null or shorter than the left one, this line throws. The
                // catch logs the error, and any values already replaced stay replaced.
                if (mRightResultArray!![index] == 1000){
                    mRightResultArray!![index] = 100
                }
            }
        }catch (e:Exception){
            Logger.e("CyralixAudiometryFinishActivity 格式不一致  "+e+" "+e.message)
        }


        binding.tvFinish.clickNoRepeat {
            // The coroutine belongs to the activity's lifecycle, so it is cancelled if the
            // activity is destroyed before the 10 ms delay ends.
            lifecycleScope.launch {
                delay(10)
                var leftStr = ""
                // Each value gets a leading space, so [20, 35] becomes " 20 35". These strings are
                // used only for logging.
                mLeftResultArray?.forEach {
                    leftStr+=" "+it
                }
                var rightStr = ""
                mRightResultArray?.forEach {
                    rightStr+=" "+it
                }
                Log.e(TAG,"测听0 mHearingTestType="+mHearingTestType)
                Log.e(TAG,"测听0 mLeftResultArray="+leftStr+" len ="+mLeftResultArray?.size)
                Log.e(TAG,"测听0 mRightResultArray="+rightStr+" len ="+mRightResultArray?.size)
                CyralixHearingResultsActivity.start(mContext, 0, mLeftResultArray, mRightResultArray,false, mHearingTestType, name)
                // Finishing after the results screen starts removes this screen from the back
                // stack.
                finish()
            }
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context, leftArray: IntArray?, rightArray: IntArray?) {
            val intent = Intent(context, CyralixAudiometryFinishActivity::class.java)
            intent.putExtra("leftArray", leftArray)
            intent.putExtra("rightArray", rightArray)
            startActivity(intent)
        }

        @JvmStatic
        fun start(context: Context, leftArray: IntArray?, rightArray: IntArray?, mHearingTestType: Int, name:String) {
            val intent = Intent(context, CyralixAudiometryFinishActivity::class.java)
            intent.putExtra("leftArray", leftArray)
            intent.putExtra("rightArray", rightArray)
            intent.putExtra("mHearingTestType", mHearingTestType)
            // The record name is the current date and time
            val nnn = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date())
            intent.putExtra("name", nnn)
            startActivity(intent)
        }
    }
}
