/*
 * Shows a short closing screen after a hearing test and, three seconds later, passes both ears'
 * result arrays on to HearingResultsActivity and closes itself. start stores the arrays as the
 * "leftArray" and "rightArray" extras, and init reads them back. In the first seven entries, init
 * replaces each 1000 with 100, then logs both arrays and forwards them.
 */
package com.tellerex.skyworthsound.ui.audiometry.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.lifecycleScope
import cn.zennelia.base.base.BaseActivity
import com.dylanc.longan.TAG
import com.dylanc.longan.startActivity
import com.tellerex.skyworthsound.databinding.ActivityAudiometryFinishBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AudiometryFinishActivity : BaseActivity<ActivityAudiometryFinishBinding>() {

    private var mLeftResultArray: IntArray? = null
    private var mRightResultArray: IntArray? = null

    override fun init(savedInstanceState: Bundle?) {
        mLeftResultArray = intent.getIntArrayExtra("leftArray")
        mRightResultArray = intent.getIntArrayExtra("rightArray")

        // Both extras must be present and hold at least seven values. A missing array throws at
        // the !!, and a shorter one throws an index error. For example, [20, 1000, 35, …] becomes
        // [20, 100, 35, …].
        for (i in 0 until 7) {
            if (mLeftResultArray!![i] == 1000) {
                mLeftResultArray!![i] = 100
            }

            if (mRightResultArray!![i] == 1000) {
                mRightResultArray!![i] = 100
            }
        }

        // Launched in lifecycleScope, so if the activity is destroyed during the delay, the
        // coroutine is cancelled and the results screen never opens.
        lifecycleScope.launch {
            delay(3 * 1000)
            var str = ""
            for (i in mLeftResultArray!!) {
                str += " "
                str += i
            }

            var str2 = ""
            for (i in mRightResultArray!!) {
                str2 += " "
                str2 += i
            }
            Log.e(TAG, "测听0 mLeftResultArray=${str} len =${mLeftResultArray!!.size}")
            Log.e(TAG, "测听0 mRightResultArray=${str2} len =${mRightResultArray!!.size}")
            HearingResultsActivity.start(mContext, 0, mLeftResultArray!!, mRightResultArray!!)
            finish()
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context, leftArray: IntArray, rightArray: IntArray) {
            val intent = Intent(context, AudiometryFinishActivity::class.java)
            intent.putExtra("leftArray", leftArray)
            intent.putExtra("rightArray", rightArray)
            startActivity(intent)
        }
    }
}
