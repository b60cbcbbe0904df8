/*
 * Collects one frequency's audiogram readings per screen: left and right air-conduction
 * thresholds, optional bone-conduction thresholds, and a selected type for each. Each screen holds
 * one AudiogramEnterBean for its frequency. The plus/minus buttons and text fields write into that
 * bean, setUi pushes its values back into the fields, and the type popup fills its type fields
 * before setType refreshes the labels. The Next button validates the bean and stores it in the
 * application's audiogramEnter map under the frequency. It then opens either a new screen for the
 * following frequency or the result screen after the last required one. Screens register
 * themselves in the application's audiogramActivitys map by frequency and remove themselves on
 * back or destroy.
 */
package com.tellerex.skyworthsound.ui2.audiogram.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import cn.zennelia.base.base.BaseActivity
import cn.zennelia.base.common.MyVibrator
import cn.zennelia.base.common.clickNoRepeat
import cn.zennelia.base.widget.MyToast
import com.dylanc.longan.startActivity
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.tellerex.skyworthsound.HearingAidApplication
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.databinding.ActivityAudiogramEnterBinding
import com.tellerex.skyworthsound.ui2.audiogram.bean.AudiogramEnterBean
import com.tellerex.skyworthsound.utils.RangeInputFilter
import com.quasaria.bigsoundplatform.widget.AudiogramTypePopup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AudiogramEnterActivity : BaseActivity<ActivityAudiogramEnterBinding>() {

    companion object {
        @JvmStatic
        fun start(context: Context, HZ: String) {
            val intent = Intent(context, AudiogramEnterActivity::class.java).apply {
                putExtra("hz", HZ)
            }
            startActivity(intent)
        }
    }

    /**
     * Every frequency the flow can visit, in ascending order; getNextHz and startNext step through
     * it by index, so adding or reordering entries changes which screen follows which.
     */
    var HZS: MutableList<String> = mutableListOf(
        "250",
        "500",
        "750",
        "1000",
        "1500",
        "2000",
        "3000",
        "4000",
        "6000",
        "8000"
    )
    /**
     * Frequencies whose Next button enforces validation; the others may be skipped. Its last entry
     * is what isFinsh treats as the end of the flow, so it must be the final required frequency in
     * HZS order.
     */
    var isMusts: MutableList<String> = mutableListOf("250", "500", "1000", "2000", "4000", "8000")


    /**
     * Frequency this screen edits, used as the key in both application maps.
     */
    var hz: String = "250"
    /**
     * Assigned once in init; every handler below reads and writes this one instance.
     */
    var ab: AudiogramEnterBean? = null
    var myHearingAidApplication: HearingAidApplication? = null
    var boneOpen: Boolean = false

    /**
     * Reads the frequency, registers the screen, builds a fresh bean and wires all handlers. setUi
     * and openBone run before the filters and text watchers are attached, so any text setUi writes
     * at this point is neither filtered nor seen by the watchers.
     */
    override fun init(savedInstanceState: Bundle?) {

        // If the extra is absent, toString on the null result yields the text "null", which
        // matches no entry in HZS or isMusts, so the screen is treated as optional and getNextHz
        // returns it unchanged.
        hz = intent.getStringExtra("hz").toString()

        myHearingAidApplication = application as HearingAidApplication
        // Registered under its frequency; the back button and onDestroy both remove the same key.
        myHearingAidApplication?.audiogramActivitys?.put(hz, this)

        ab = AudiogramEnterBean(HZ = hz)

        binding.tvHz.text = "添加${hz}Hz 数值"

        setUi()
        openBone()

        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            // Back vibrates, drops this screen's registration and finishes; onDestroy repeats the
            // removal.
            override fun onLeftClick(titleBar: TitleBar) {
                super.onLeftClick(titleBar)
                MyVibrator.vibrate()
                myHearingAidApplication?.audiogramActivitys?.remove(hz)
                finish()
            }
        })

        // Flips bone entry on the bean, mirrors the new state onto the switch, and shows or hides
        // the bone rows through openBone. With a null bean the switch is forced off.
        binding.boneOpen.clickNoRepeat {
            if (ab != null) {
                ab?.boneOpen = ab?.boneOpen != true
            }
            binding.boneOpen.isChecked = ab?.boneOpen == true
            openBone()
        }

        // Each plus button adds 1, then clamps to 1..120. Example: an empty field stored as -1
        // becomes 0 and is raised to 1; 120 becomes 121 and is capped at 120. setUi then writes
        // the value back into the field.
        binding.ivLeftAirAdd.clickNoRepeat {
            ab?.let {
                ab?.airLeftValue = ab!!.airLeftValue + 1
                ab?.airLeftValue = if (ab!!.airLeftValue > 1) ab!!.airLeftValue else 1
                ab?.airLeftValue = if (ab!!.airLeftValue < 120) ab!!.airLeftValue else 120
            }
            setUi()
        }

        binding.ivRightAirAdd.clickNoRepeat {
            ab?.let {
                ab?.airRightValue = ab!!.airRightValue + 1
                ab?.airRightValue = if (ab!!.airRightValue > 1) ab!!.airRightValue else 1
                ab?.airRightValue = if (ab!!.airRightValue < 120) ab!!.airRightValue else 120
            }
            setUi()
        }

        binding.ivLeftBoneAdd.clickNoRepeat {
            ab?.let {
                ab?.boneLeftValue = ab!!.boneLeftValue + 1
                ab?.boneLeftValue = if (ab!!.boneLeftValue > 1) ab!!.boneLeftValue else 1
                ab?.boneLeftValue = if (ab!!.boneLeftValue < 120) ab!!.boneLeftValue else 120
            }
            setUi()
        }

        binding.ivRightBoneAdd.clickNoRepeat {
            ab?.let {
                ab?.boneRightValue = ab!!.boneRightValue + 1
                ab?.boneRightValue = if (ab!!.boneRightValue > 1) ab!!.boneRightValue else 1
                ab?.boneRightValue = if (ab!!.boneRightValue < 120) ab!!.boneRightValue else 120
            }
            setUi()
        }

        // Each minus button subtracts 1, floors the result at 0, and maps anything at or above 120
        // to 119. Example: -1 (empty) becomes -2 and then 0; 5 becomes 4.
        binding.ivLeftAirMinus.clickNoRepeat {
            ab?.let {
                ab?.airLeftValue = ab!!.airLeftValue - 1
                ab?.airLeftValue = if (ab!!.airLeftValue <= 0) 0 else ab!!.airLeftValue
                ab?.airLeftValue = if (ab!!.airLeftValue >= 120) 119 else ab!!.airLeftValue
            }
            setUi()
        }

        binding.ivRightAirMinus.clickNoRepeat {
            ab?.let {
                ab?.airRightValue = ab!!.airRightValue - 1
                ab?.airRightValue = if (ab!!.airRightValue <= 0) 0 else ab!!.airRightValue
                ab?.airRightValue = if (ab!!.airRightValue >= 120) 119 else ab!!.airRightValue
            }
            setUi()
        }
        binding.ivLeftBoneMinus.clickNoRepeat {
            ab?.let {
                ab?.boneLeftValue = ab!!.boneLeftValue - 1
                ab?.boneLeftValue = if (ab!!.boneLeftValue <= 0) 0 else ab!!.boneLeftValue
                ab?.boneLeftValue = if (ab!!.boneLeftValue >= 120) 119 else ab!!.boneLeftValue
            }
            setUi()
        }

        binding.ivRightBoneMinus.clickNoRepeat {
            ab?.let {
                ab?.boneRightValue = ab!!.boneRightValue - 1
                ab?.boneRightValue = if (ab!!.boneRightValue <= 0) 0 else ab!!.boneRightValue
                ab?.boneRightValue = if (ab!!.boneRightValue >= 120) 119 else ab!!.boneRightValue
            }
            setUi()
        }

        // Required frequencies are always validated; optional ones are validated only if the user
        // started entering them.
        binding.rlNext.clickNoRepeat {
            // For a required frequency, both air types must be chosen and both air fields filled,
            // and the same holds for bone when bone is open. Each failure shows a short toast and
            // leaves the screen open.
            if (isMust()) {
                if (ab == null) return@clickNoRepeat
                if (ab?.airLeftType == -1 || ab?.airRightType == -1) {
                    MyToast.show(mContext, getString(R.string.not_selected_info).toString(), true)
                    return@clickNoRepeat
                }
                // Checks the field text; emptying a field also sets the bean value to -1 through
                // its text watcher, so field and bean agree.
                if (binding.etLeftAir.text.toString().equals("") || binding.etRightAir.text.toString()
                        .equals("")
                ) {
                    MyToast.show(mContext, getString(R.string.out_of_range2).toString(), true)
                    return@clickNoRepeat
                }
                if (ab?.boneOpen == true) {
                    if (ab?.boneLeftType == -1 || ab?.boneRightType == -1) {
                        MyToast.show(mContext, getString(R.string.not_selected_info).toString(), true)
                        return@clickNoRepeat
                    }
                    if (binding.etLeftBone.text.toString()
                            .equals("")
                        || binding.etRightBone.text.toString().equals("")
                    ) {
                        MyToast.show(mContext, getString(R.string.out_of_range2).toString(), true)
                        return@clickNoRepeat
                    }
                }
                // Only a fully validated bean is stored. After the last required frequency the
                // result screen opens. Otherwise a screen for the next frequency in HZS starts,
                // and this screen is not finished here.
                myHearingAidApplication?.audiogramEnter?.put(hz, ab)
                if (isFinsh()) {
                    AudiogramResultActivity.start(mContext)
                } else {
                    start(mContext, getNextHz())
                }
            } else {
                // An optional frequency may be skipped when nothing has been entered for it
                if (ab != null && (ab!!.airLeftType != -1 || ab!!.airRightType != -1 || ab!!.boneOpen)) {
                    // Started means either air type chosen or bone switched on. Typing only a
                    // number without choosing a type does not count, so such a frequency is
                    // skipped without being saved.
                    if (ab?.airLeftType == -1 || ab?.airRightType == -1) {
                        MyToast.show(mContext, getString(R.string.not_selected_info).toString(), true)
                        return@clickNoRepeat
                    }
                    if (binding.etLeftAir.text.toString()
                            .equals("")
                        || binding.etRightAir.text.toString().equals("")
                    ) {
                        MyToast.show(mContext, getString(R.string.out_of_range2).toString(), true)
                        return@clickNoRepeat
                    }
                    if (ab?.boneOpen == true) {
                        if (ab?.boneLeftType == -1 || ab?.boneRightType == -1) {
                            MyToast.show(mContext, getString(R.string.not_selected_info).toString(), true)
                            return@clickNoRepeat
                        }
                        if (binding.etLeftBone.text.toString()
                                .equals("")
                            || binding.etRightBone.text.toString().equals("")
                        ) {
                            MyToast.show(mContext, getString(R.string.out_of_range2).toString(), true)
                            return@clickNoRepeat
                        }
                    }
                    // An untouched optional frequency is not written to the map at all.
                    myHearingAidApplication?.audiogramEnter?.put(hz, ab)
                }
                // Moves on whether or not anything was saved.
                start(mContext, getNextHz())
            }
        }

        // Each field gets a RangeInputFilter built with 0 and 120. Its out-of-range callback shows
        // a long toast, launched through lifecycleScope on the main dispatcher so the toast runs
        // on the UI thread and is dropped once the screen's lifecycle ends.
        binding.etLeftAir.filters =
            arrayOf<InputFilter>(RangeInputFilter(0, 120).setOutofRange(
                object :
                    RangeInputFilter.OutofRange {
                    override fun outofRange() {
                        lifecycleScope.launch(Dispatchers.Main) {
                            MyToast.show(
                                mContext,
                                getString(R.string.out_of_range).toString(),
                                false
                            )
                        }
                    }
                })
            )
        binding.etRightAir.filters =
            arrayOf<InputFilter>(RangeInputFilter(0, 120).setOutofRange(
                object :
                    RangeInputFilter.OutofRange {
                    override fun outofRange() {
                        lifecycleScope.launch(Dispatchers.Main) {
                            MyToast.show(
                                mContext,
                                getString(R.string.out_of_range).toString(),
                                false
                            )
                        }
                    }
                })
            )

        binding.etRightBone.filters =
            arrayOf<InputFilter>(RangeInputFilter(0, 120).setOutofRange(
                object :
                    RangeInputFilter.OutofRange {
                    override fun outofRange() {
                        lifecycleScope.launch(Dispatchers.Main) {
                            MyToast.show(
                                mContext,
                                getString(R.string.out_of_range).toString(),
                                false
                            )
                        }
                    }
                })
            )
        binding.etLeftBone.filters =
            arrayOf<InputFilter>(RangeInputFilter(0, 120).setOutofRange(
                object :
                    RangeInputFilter.OutofRange {
                    override fun outofRange() {
                        lifecycleScope.launch(Dispatchers.Main) {
                            MyToast.show(
                                mContext,
                                getString(R.string.out_of_range).toString(),
                                false
                            )
                        }
                    }
                })
            )

        // Each watcher copies its field into the bean. Empty text stores -1, which the Next checks
        // and setUi treat as no value; otherwise the text is parsed as an integer.
        // setAudiogramEnterBean then moves the cursors to the end.
        binding.etLeftAir.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (ab != null) {
                    if (s?.toString().equals("")) {
                        ab!!.airLeftValue = -1
                    } else {
                        ab!!.airLeftValue = s.toString().toInt()
                    }
                }
                setAudiogramEnterBean()
            }
        })

        binding.etRightAir.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (ab != null) {
                    if (s?.toString().equals("")) {
                        ab!!.airRightValue = -1
                    } else {
                        ab!!.airRightValue = s.toString().toInt()
                    }
                }
                setAudiogramEnterBean()
            }

        })

        binding.etLeftBone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (ab != null) {
                    if (s?.toString().equals("")) {
                        ab!!.boneLeftValue = -1
                    } else {
                        ab!!.boneLeftValue = s.toString().toInt()
                    }
                }
                setAudiogramEnterBean()
            }

        })

        binding.etRightBone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (ab != null) {
                    if (s?.toString().equals("")) {
                        ab!!.boneRightValue = -1
                    } else {
                        ab!!.boneRightValue = s.toString().toInt()
                    }
                }
                setAudiogramEnterBean()
            }

        })

        // Tapping a type row opens the type popup anchored to that row; the two flags tell the
        // popup callback which of the four type fields to fill.
        binding.rlLeftAir.clickNoRepeat {
            show(binding.rlLeftAir, true, true)
        }
        binding.rlRightAir.clickNoRepeat {
            show(binding.rlRightAir, true, false)
        }
        binding.rlLeftBone.clickNoRepeat {
            show(binding.rlLeftBone, false, true)
        }
        binding.rlRightBone.clickNoRepeat {
            show(binding.rlRightBone, false, false)
        }
    }

    /**
     * Puts the cursor after the last character in all four fields, so typing continues at the end
     * after setText has replaced the text. Every text watcher calls this.
     */
    fun setAudiogramEnterBean() {
        if (ab != null) {
            Log.e("debug", "aa= $ab")
            binding.etLeftAir.setSelection(binding.etLeftAir.text.toString().length)
            binding.etRightAir.setSelection(binding.etRightAir.text.toString().length)
            binding.etLeftBone.setSelection(binding.etLeftBone.text.toString().length)
            binding.etRightBone.setSelection(binding.etRightBone.text.toString().length)
        }
    }


    /**
     * Writes each non-negative bean value into its field; -1 leaves the field as it is rather than
     * clearing it. Each setText fires that field's watcher, which parses the same number back into
     * the bean.
     */
    fun setUi() {
        if (ab != null) {
            Log.e("debug", "${ab}")
            if (ab!!.airLeftValue >= 0) binding.etLeftAir.setText("${ab!!.airLeftValue}")
            if (ab!!.airRightValue >= 0) binding.etRightAir.setText("${ab!!.airRightValue}")
            if (ab!!.boneLeftValue >= 0) binding.etLeftBone.setText("${ab!!.boneLeftValue}")
            if (ab!!.boneRightValue >= 0) binding.etRightBone.setText("${ab!!.boneRightValue}")

        }
    }

    /**
     * Removes the registration for this frequency. Any exception from the removal is swallowed, so
     * super.onDestroy always runs.
     */
    override fun onDestroy() {
        try {
            myHearingAidApplication?.audiogramActivitys?.remove(hz)
        } catch (e: Exception) {

        }
        super.onDestroy()
    }

    /**
     * Shows the bone rows only when the bean exists and bone is open; otherwise they are gone and
     * take no layout space.
     */
    fun openBone() {
        if (ab != null && ab?.boneOpen == true) {
            binding.rlAllBone.visibility = View.VISIBLE
        } else {
            binding.rlAllBone.visibility = View.GONE
        }
    }

    /**
     * Finds hz in HZS, starts the following frequency, then stores the bean without validating it.
     * If hz is absent, i stays 0 and the first frequency, 250, is started; if hz is last, i equals
     * the size and nothing happens.
     */
    fun startNext() {
        var i: Int = 0

        HZS.forEachIndexed { index, s ->
            if (s.equals(hz, true)) {
                i = index + 1
            }
        }
        if (i < HZS.size) {
            start(mContext, HZS[i])
            myHearingAidApplication?.audiogramEnter?.put(hz, ab)
        }
    }

    /**
     * Holds the most recently built type popup.
     */
    var mBasePopupView: BasePopupView? = null
    /**
     * Refreshes the four type labels on the main dispatcher; a label whose type is still -1 keeps
     * its current text.
     */
    fun setType() {
        lifecycleScope.launch(Dispatchers.Main) {
            if (ab != null) {
                if (ab!!.airLeftType != -1) binding.tvLeftAir.text = getTypeString(ab!!.airLeftType)
                if (ab!!.airRightType != -1) binding.tvRightAir.text = getTypeString(ab!!.airRightType)
                if (ab!!.boneLeftType != -1) binding.tvLeftBone.text = getTypeString(ab!!.boneLeftType)
                if (ab!!.boneRightType != -1) binding.tvRightBone.text = getTypeString(ab!!.boneRightType)
            }
        }
    }

    /**
     * Maps type indexes 0 to 3 to the four type strings; anything else, including -1, gives the
     * not-selected text.
     */
    fun getTypeString(i: Int): String {
        when (i) {
            0 -> {
                return resources.getString(R.string.audiogram_type1)
            }
            1 -> {
                return resources.getString(R.string.audiogram_type2)
            }
            2 -> {
                return resources.getString(R.string.audiogram_type3)
            }
            3 -> {
                return resources.getString(R.string.audiogram_type4)
            }
            else -> {
                return resources.getString(R.string.not_selected)
            }
        }
    }

    /**
     * Builds a popup anchored at the tapped row, without a shadow background and closable with
     * back. Its selection callback reports isLeft, isAir and index; the index is stored in the
     * matching type field and setType updates the labels. The trailing lambda passed to the popup
     * does nothing.
     */
    fun show(view: View, isAir: Boolean, isLeft: Boolean) {
        mBasePopupView = XPopup.Builder(mContext)
            .hasShadowBg(false)
            .isCenterHorizontal(true)
            .dismissOnBackPressed(true)
            .isRequestFocus(true)
            .atView(view)
            .asCustom(
                AudiogramTypePopup(
                    mcontext = mContext,
                    view = view,
                    isAir = isAir,
                    isLeft = isLeft
                ) {

                }.setSelectItem(object : AudiogramTypePopup.SelectItem {
                    override fun select(isLeft: Boolean, isAir: Boolean, index: Int) {
                        if (ab != null) {
                            if (isAir && isLeft) {
                                ab!!.airLeftType = index
                            } else if (isAir && !isLeft) {
                                ab!!.airRightType = index
                            } else if (!isAir && isLeft) {
                                ab!!.boneLeftType = index
                            } else {
                                ab!!.boneRightType = index
                            }
                        }
                        Log.e("debug", "${ab}")
                        setType()
                    }

                })
            )
            .show()
    }

    /**
     * True when hz matches an entry of isMusts, ignoring case. The return inside forEachIndexed
     * leaves isMust itself because the lambda is inline. Example: "1000" gives true, "750" false.
     */
    fun isMust(): Boolean {
        isMusts.forEachIndexed { index, s ->
            if (s.equals(hz, true)) {
                return true
            }
        }
        return false
    }

    /**
     * Compares hz with the last entry of isMusts, which is "8000" here, using exact string
     * equality.
     */
    fun isFinsh(): Boolean {
        if (isMusts[isMusts.size - 1] == hz) {
            return true
        }
        return false
    }

    /**
     * Returns the entry after hz in HZS. Example: "750" gives "1000". For "8000", the last entry,
     * and for a hz not in the list, hz itself is returned.
     */
    fun getNextHz(): String {
        var n: Int = 0
        HZS.forEachIndexed { index, s ->
            if (hz.equals(s, true)) {
                n = index + 1
                if (HZS.size > n) {
                    return HZS[n]
                } else {
                    return hz
                }
            }
        }
        return hz
    }

    /**
     * Finishes this screen unless it is the final required frequency.
     */
    fun close() {
        if (!isFinsh()) finish()
    }
}
