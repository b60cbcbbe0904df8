package com.tellerex.skyworthsound.utils

import android.text.InputFilter
import android.text.Spanned

/**
 * Input filter that drops spaces from typed or pasted text.
 */
class SpaceFilter : InputFilter {
    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        val text = source?.subSequence(start, end)?.toString() ?: return null
        // null keeps the input as typed.
        return if (text.contains(" ")) text.replace(" ", "") else null
    }
}
