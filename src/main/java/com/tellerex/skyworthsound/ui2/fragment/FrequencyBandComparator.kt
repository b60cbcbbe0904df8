/*
 * Orders frequency entries by freqBand ascending, and compareValues puts null bands first.
 */
package com.tellerex.skyworthsound.ui2.fragment

import com.tellerex.skyworthsound.http.bean.HistoryBean

import kotlin.comparisons.compareValues

/**
 * 频段排序
 */
class FrequencyBandComparator<T> : Comparator<HistoryBean.FrequencyBean> {
    override fun compare(o1: HistoryBean.FrequencyBean, o2: HistoryBean.FrequencyBean): Int {
        // Equal bands return 0, so a stable sort keeps their original relative order.
        return compareValues(o1.freqBand, o2.freqBand)
    }
}
