package com.tellerex.skyworthsound.utils

import android.text.InputFilter
import android.text.Spanned

/**
 * Input filter that keeps a field's text a whole number from min to max, or the start of one. An
 * edit that would leave anything else is dropped and reported to the OutofRange listener; an
 * empty field is allowed.
 */
class RangeInputFilter(private val min: Int, private val max: Int) : InputFilter {

    fun interface OutofRange {
        fun outofRange()
    }

    private var outofRange: OutofRange? = null

    fun setOutofRange(outofRange: OutofRange): RangeInputFilter {
        this.outofRange = outofRange
        return this
    }

    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        val old = dest?.toString() ?: ""
        val text = old.substring(0, dstart) + (source?.subSequence(start, end) ?: "") + old.substring(dend)
        // null keeps the edit as typed, "" drops it.
        if (text.isEmpty() || text.toIntOrNull()?.let { canReachRange(it) } == true) return null
        outofRange?.outofRange()
        return ""
    }

    private fun canReachRange(value: Int): Boolean {
        var lo = value.toLong()
        var hi = value.toLong()
        while (true) {
            if (lo <= max && hi >= min) return true
            if (if (value >= 0) lo > max else hi < min) return false
            if (value >= 0) { lo *= 10; hi = hi * 10 + 9 } else { lo = lo * 10 - 9; hi *= 10 }
        }
    }
}
