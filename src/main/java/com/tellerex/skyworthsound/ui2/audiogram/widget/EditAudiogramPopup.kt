/*
 * Shows a bottom popup for editing one audiogram frequency entry: air-conduction and optional
 * bone-conduction thresholds and types for each ear. onCreate wires every control to the shared
 * AudiogramEnterBean held in ab, so edits change that bean in place, and setUi and setType copy
 * its values back into the text fields and labels. Text fields feed ab through TextWatchers, the
 * plus and minus buttons step ab and then call setUi, and the type rows open AudiogramTypePopup,
 * whose selection is written into ab. Confirm checks that the shown fields are filled and types
 * chosen before it hands ab to the callback, while cancel hands back cacheab.
 */
package com.tellerex.skyworthsound.ui2.audiogram.widget

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View

import androidx.lifecycle.lifecycleScope

import cn.zennelia.base.common.clickNoRepeat
import cn.zennelia.base.widget.MyToast

import com.dylanc.longan.getString
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.databinding.EditAudiogramPopupBinding
import com.tellerex.skyworthsound.ui2.audiogram.bean.AudiogramEnterBean
import com.tellerex.skyworthsound.ui2.widget.MyBottomPopupView
import com.tellerex.skyworthsound.utils.RangeInputFilter
import com.quasaria.bigsoundplatform.widget.AudiogramTypePopup

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Description: 耳声图的编辑弹窗
 */
class EditAudiogramPopup(
    context: Context,
    ab: AudiogramEnterBean,
    private val confirm: ((Boolean, AudiogramEnterBean) -> Unit)? = null //左右气导-左右骨导
) :
    MyBottomPopupView(context) {

    /**
     * Bound lazily to popupImplView, so it is only usable once the layout from getImplLayoutId has
     * been inflated, that is from onCreate onward.
     */
    private val binding: EditAudiogramPopupBinding by lazy { EditAudiogramPopupBinding.bind(popupImplView) }
    /**
     * The entry being edited; every listener writes into this same object, and confirm passes it
     * out as is.
     */
    var ab: AudiogramEnterBean = ab
    /**
     * Placeholder until onCreate replaces it with what ab.clone_2() returns; cancel passes this
     * value to the callback.
     */
    var cacheab = AudiogramEnterBean("250")

    /**
     * Layout that supplies all views reached through binding.
     */
    override fun getImplLayoutId() = R.layout.edit_audiogram_popup

    /**
     * Builds the popup with isDestroyOnDismiss(false), so its views survive dismissal, and casts
     * the shown popup back to EditAudiogramPopup so the caller gets this type.
     */
    companion object {
        @JvmStatic
        fun show(
            context: Context,
            ab: AudiogramEnterBean,
            confirm: ((Boolean, AudiogramEnterBean) -> Unit)? = null, //左右气导-左右骨导
        ) = XPopup.Builder(context)
            .isDestroyOnDismiss(false)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .autoOpenSoftInput(false)
            .isViewMode(true)
            .asCustom(EditAudiogramPopup(context, ab, confirm))
            .show() as EditAudiogramPopup
    }

    /**
     * Registers every listener, then calls setType and setUi so the views start from ab's current
     * values.
     */
    @SuppressLint("CheckResult")
    override fun onCreate() {
        super.onCreate()
        // Reports false together with cacheab, not ab, so the callback receives the value taken
        // when the popup opened rather than the edited one.
        binding.tvCancel.clickNoRepeat {
            confirm?.invoke(false, cacheab)
            dismiss()
        }

        // Runs after the cancel listener is registered, but that listener reads cacheab only when
        // it is clicked, so it always sees this value.
        cacheab = ab.clone_2()
        // Each failed check shows a toast and returns from the click lambda, leaving the popup
        // open; a type of -1 means not chosen.
        binding.tvConfirm.clickNoRepeat {

            ab?.run {
                if (airLeftType == -1) {
                    MyToast.show(context, getString(R.string.not_selected_info), false)
                    return@clickNoRepeat
                }
                if (airRightType == -1) {
                    MyToast.show(context, getString(R.string.not_selected_info), false)
                    return@clickNoRepeat
                }
                if (binding.etLeftAir.text.toString() == "" || binding.etRightAir.text.toString() == "") {
                    MyToast.show(context, getString(R.string.out_of_range2), false)
                    return@clickNoRepeat
                }
                // Bone fields are checked only when bone conduction is switched on, so a closed
                // bone section never blocks confirm.
                if (boneOpen) {
                    if (boneLeftType == -1) {
                        MyToast.show(context, getString(R.string.not_selected_info), false)
                        return@clickNoRepeat
                    }
                    if (boneRightType == -1) {
                        MyToast.show(context, getString(R.string.not_selected_info), false)
                        return@clickNoRepeat
                    }
                    if (binding.etLeftBone.text.toString() == "" || binding.etRightBone.text.toString() == "") {
                        MyToast.show(context, getString(R.string.out_of_range2), false)
                        return@clickNoRepeat
                    }
                }
            }
            // Reached only when all checks pass; ab itself is passed, with every edit already
            // written into it.
            confirm?.invoke(true, ab)
            dismiss()
        }
        // Syncs the switch and the visibility of the bone section with the stored flag before any
        // user input.
        binding.boneOpen.isChecked = ab.boneOpen
        if (ab.boneOpen) {
            binding.rlAllBone.visibility = View.VISIBLE
        } else {
            binding.rlAllBone.visibility = View.GONE
        }
        // Flips the flag on ab directly and sets the switch from it, so the switch and ab cannot
        // drift apart.
        binding.boneOpen.clickNoRepeat {
            ab.boneOpen = !ab.boneOpen
            binding.boneOpen.isChecked = ab.boneOpen

            if (ab.boneOpen) {
                binding.rlAllBone.visibility = View.VISIBLE
            } else {
                binding.rlAllBone.visibility = View.GONE
            }
        }
        // Fills the frequency stored in ab.HZ into the edit_audiogram format string.
        binding.tvTitle.text = String.format(
            getString(R.string.edit_audiogram), ab.HZ
        )

        // Each field gets a RangeInputFilter built with 0 and 120; its out-of-range callback posts
        // the toast through lifecycleScope on the main dispatcher.
        binding.etLeftAir.filters = arrayOf(
            RangeInputFilter(0, 120).setOutofRange {
                lifecycleScope.launch(Dispatchers.Main) {
                    MyToast.show(
                        context, context.getString(R.string.out_of_range), true
                    )
                }

            }
        )
        binding.etRightAir.filters = arrayOf(
            RangeInputFilter(0, 120).setOutofRange {
                lifecycleScope.launch(Dispatchers.Main) {
                    MyToast.show(
                        context, context.getString(R.string.out_of_range), true
                    )
                }
            }
        )
        binding.etRightBone.filters = arrayOf(
            RangeInputFilter(0, 120).setOutofRange {
                lifecycleScope.launch(Dispatchers.Main) {
                    MyToast.show(
                        context, context.getString(R.string.out_of_range), true
                    )
                }
            }
        )
        binding.etLeftBone.filters = arrayOf(
            RangeInputFilter(0, 120).setOutofRange {
                lifecycleScope.launch(Dispatchers.Main) {
                    MyToast.show(
                        context, context.getString(R.string.out_of_range), true
                    )
                }
            }
        )

        // Each watcher keeps one ab value in step with its field: empty text stores -1, any other
        // text is parsed with toInt.
        binding.etLeftAir.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                ab?.run {
                    if ("$s" == "") {
                        airLeftValue = -1
                    } else
                        airLeftValue = "$s".toInt()
                }
                // Called after every change, including those caused by setText in setUi, to move
                // the cursor to the end of each field.
                setAudiogramEnterBean()
            }
        })
        binding.etRightAir.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                ab?.run {
                    if ("$s" == "") {
                        airRightValue = -1
                    } else
                        airRightValue = "$s".toInt()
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
                ab?.run {
                    if ("$s" == "") {
                        boneLeftValue = -1
                    } else
                        boneLeftValue = "$s".toInt()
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
                ab?.run {
                    if ("$s" == "") {
                        boneRightValue = -1
                    } else
                        boneRightValue = "$s".toInt()
                }

                setAudiogramEnterBean()
            }
        })
        // Opens the type picker anchored to the tapped row; the two flags pick which of the four
        // type fields the choice fills.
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
        // From the empty state -1, adding gives 0 and is then raised to 1; from 120 it gives 121
        // and is lowered back to 120.
        binding.ivLeftAirAdd.clickNoRepeat {
            ab?.let { it.airLeftValue = it.airLeftValue + 1 }
            ab?.airLeftValue = if (ab.airLeftValue > 1) ab.airLeftValue else 1
            ab?.airLeftValue = if (ab.airLeftValue < 120) ab.airLeftValue else 120
            // setUi writes the new number into the field, which fires the watcher and stores the
            // same value again.
            setUi()
        }
        binding.ivRightAirAdd.clickNoRepeat {
            ab?.let { it.airRightValue = it.airRightValue + 1 }
            ab?.airRightValue = if (ab.airRightValue > 1) ab.airRightValue else 1
            ab?.airRightValue = if (ab.airRightValue < 120) ab.airRightValue else 120
            setUi()
        }
        binding.ivLeftBoneAdd.clickNoRepeat {
            ab?.let { it.boneLeftValue = it.boneLeftValue + 1 }
            ab?.boneLeftValue = if (ab.boneLeftValue > 1) ab.boneLeftValue else 1
            ab?.boneLeftValue = if (ab.boneLeftValue < 120) ab.boneLeftValue else 120
            setUi()
        }
        binding.ivRightBoneAdd.clickNoRepeat {
            ab?.let { it.boneRightValue = it.boneRightValue + 1 }
            ab?.boneRightValue = if (ab.boneRightValue > 1) ab.boneRightValue else 1
            ab?.boneRightValue = if (ab.boneRightValue < 120) ab.boneRightValue else 120
            setUi()
        }
        // Lowering is floored at 0; a value of 120 or more becomes 119, so 120 minus one gives
        // 119, and -1 gives -2, which is raised to 0.
        binding.ivLeftAirMinus.clickNoRepeat {

            ab?.let { it.airLeftValue = it.airLeftValue - 1 }
            ab?.airLeftValue = if (ab.airLeftValue > 0) ab.airLeftValue else 0
            ab?.airLeftValue = if (ab.airLeftValue < 120) ab.airLeftValue else 119
            setUi()
        }
        binding.ivRightAirMinus.clickNoRepeat {

            ab?.let { it.airRightValue = it.airRightValue - 1 }
            ab?.airRightValue = if (ab.airRightValue > 0) ab.airRightValue else 0
            ab?.airRightValue = if (ab.airRightValue < 120) ab.airRightValue else 119
            setUi()
        }
        binding.ivLeftBoneMinus.clickNoRepeat {

            ab?.let { it.boneLeftValue = it.boneLeftValue - 1 }
            ab?.boneLeftValue = if (ab.boneLeftValue > 0) ab.boneLeftValue else 0
            ab?.boneLeftValue = if (ab.boneLeftValue < 120) ab.boneLeftValue else 119
            setUi()
        }
        binding.ivRightBoneMinus.clickNoRepeat {

            ab?.let { it.boneRightValue = it.boneRightValue - 1 }
            ab?.boneRightValue = if (ab.boneRightValue > 0) ab.boneRightValue else 0
            ab?.boneRightValue = if (ab.boneRightValue < 120) ab.boneRightValue else 119
            setUi()
        }
        setType()
        setUi()
    }

    /**
     * Copies only non-negative values into the fields, so a value of -1 leaves the field as it is
     * and never shows a number.
     */
    fun setUi() {

        ab?.run {
            // Logs the whole bean on each refresh.
            Log.e("debug", ab.toString())
            if (airLeftValue >= 0)
                // setText fires the matching TextWatcher, which parses the text back into ab and
                // calls setAudiogramEnterBean.
                binding.etLeftAir.setText("$airLeftValue")
            if (airRightValue >= 0)
                binding.etRightAir.setText("$airRightValue")
            if (boneLeftValue >= 0)
                binding.etLeftBone.setText("$boneLeftValue")
            if (boneRightValue >= 0)
                binding.etRightBone.setText("$boneRightValue")
        }
    }

    /**
     * Holds the most recently opened type picker.
     */
    var mBasePopupView: BasePopupView? = null
    /**
     * Builds a picker without a shadow background, centred horizontally on the anchor view; the
     * select callback is attached through setSelectItem.
     */
    fun show(view: View, isAir: Boolean, isLeft: Boolean) {
        mBasePopupView = XPopup.Builder(context)
            .hasShadowBg(false)
            .isCenterHorizontal(true)
            .dismissOnBackPressed(true)
            .isRequestFocus(true)
            .atView(view)
            .asCustom(AudiogramTypePopup(context, view, isAir, isLeft)
            {
            }.setSelectItem(object : AudiogramTypePopup.SelectItem {
                @SuppressLint("SetTextI18n")
                override fun select(isLeft2: Boolean, isAir2: Boolean, index: Int) {
                    ab?.let {
                        if (isAir2 && isLeft2) {
                            it.airLeftType = index
                        } else if (isAir2 && !isLeft2) {
                            it.airRightType = index
                        } else if (!isAir2 && isLeft2) {
                            it.boneLeftType = index
                        } else
                            it.boneRightType = index
                    }
                    Log.e("debug", ab.toString())
                    // Refreshes the labels so the new choice shows right away.
                    setType()
                }

            })).show()
    }


    /**
     * Puts the cursor after the last character of all four fields; the bean is only logged here,
     * not changed.
     */
    fun setAudiogramEnterBean() {
        ab?.let {
            Log.e("debug", "aa= " + it)
            binding.etLeftAir.setSelection(binding.etLeftAir.text.toString().length)
            binding.etRightAir.setSelection(binding.etRightAir.text.toString().length)
            binding.etLeftBone.setSelection(binding.etLeftBone.text.toString().length)
            binding.etRightBone.setSelection(binding.etRightBone.text.toString().length)
        }
    }

    /**
     * Posts the label update to the main dispatcher through lifecycleScope, so it runs after the
     * current call returns.
     */
    @SuppressLint("SetTextI18n")
    fun setType() {
        lifecycleScope.launch(Dispatchers.Main) {
            ab?.run {
                // A type of -1 leaves the label as it is instead of writing the not-selected text.
                if (ab.airLeftType != -1)
                    binding.tvLeftAir.text = getTypeString(ab.airLeftType)
                if (ab.airRightType != -1)
                    binding.tvRightAir.text = getTypeString(ab.airRightType)
                if (ab.boneLeftType != -1)
                    binding.tvLeftBone.text = getTypeString(ab.boneLeftType)
                if (ab.boneRightType != -1)
                    binding.tvRightBone.text = getTypeString(ab.boneRightType)
            }
        }
    }

    /**
     * Turns a stored type index into its label: 0 to 3 map to the four audiogram type strings, and
     * any other value, -1 included, maps to not_selected.
     */
    fun getTypeString(i: Int): String {
        return when (i) {
            0 -> resources.getString(R.string.audiogram_type1)
            1 -> resources.getString(R.string.audiogram_type2)
            2 -> resources.getString(R.string.audiogram_type3)
            3 -> resources.getString(R.string.audiogram_type4)
            else -> resources.getString(R.string.not_selected)
        }
    }


}
