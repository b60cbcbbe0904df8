/*
 * Caches default WDRC curves for each device model and turns them into WdrcAdjustGain objects.
 * setDefaultWdrc must run first for a model. It fills the shared companion maps mpo, Low, Mid and
 * High from a device-list record, padding short lists to 17 entries. getDefaultWdrc checks
 * hasDefaultWdrc, reads the maps through getLow, getMid, getHigh and getMPO, and wraps the results
 * into quiet and loud DashSolid sets. All state lives in the companion object, so every caller in
 * the process shares one cache keyed by model name.
 */
package com.tellerex.skyworthsound.utils

import com.tellerex.skyworthsound.http.bean.DeviceListBean
import com.tellerex.skyworthsound.http.bean.WdrcAdjustGain

class DefaultWdrc {
    companion object {
        /**
         * Set to the current time on every setDefaultWdrc call, and -1 until the first call.
         */
        var time = -1L
        /**
         * Per model, the MPO values stored by setDefaultWdrc after padding.
         */
        var mpo = HashMap<String, IntArray>()
        /**
         * Per model, the low input/gain pairs. Mid and High hold the matching pairs from the same
         * default-gain entries, so all three lists have the same length.
         */
        var Low = HashMap<String, List<Data>>()
        var Mid = HashMap<String, List<Data>>()
        var High = HashMap<String, List<Data>>()

        /**
         * True only when all four maps hold the model. For that, setDefaultWdrc must have received
         * both maxMpoObj and defaultGainObj under this model name.
         */
        @JvmStatic
        fun hasDefaultWdrc(modename: String): Boolean {
            if (!mpo.containsKey(modename)) {
                return false
            }
            if (!Low.containsKey(modename)) {
                return false
            }
            if (!Mid.containsKey(modename)) {
                return false
            }
            if (!High.containsKey(modename)) {
                return false
            }

            return true
        }

        @JvmStatic
        fun getDefaultWdrc(
            modename: String,
            noDataCallback: (isUpdate: Boolean) -> Unit
        ): WdrcAdjustGain? {
            // When data is missing, the callback gets false and no object is built.
            if (!hasDefaultWdrc(modename)) {
                noDataCallback(false)
                return null
            } else {
                // hasDefaultWdrc was true, so these calls always take their cached branches and
                // never the 20-item fallbacks.
                val low = getLow(modename)
                val mid = getMid(modename)
                val high = getHigh(modename)
                val MPO = getMPO(modename)
                // 空数据的几项共用同一个列表
                val empty = ArrayList<WdrcAdjustGain.Item>()

                // Each DashSolid takes eight DecibelItems. The first three, at 45, 65 and 80, have
                // empty lists, and the fourth, at -10000, has the MPO items. The last four repeat
                // the same levels with low, mid, high and MPO.
                val quiet = WdrcAdjustGain.DashSolid(
                    WdrcAdjustGain.DecibelItems(45, empty),
                    WdrcAdjustGain.DecibelItems(65, empty),
                    WdrcAdjustGain.DecibelItems(80, empty),
                    WdrcAdjustGain.DecibelItems(-10000, MPO),
                    WdrcAdjustGain.DecibelItems(45, low),
                    WdrcAdjustGain.DecibelItems(65, mid),
                    WdrcAdjustGain.DecibelItems(80, high),
                    WdrcAdjustGain.DecibelItems(-10000, MPO)
                )
                // loud is built from the very same list objects as quiet, so a change made through
                // one set is seen through the other.
                val loud = WdrcAdjustGain.DashSolid(
                    WdrcAdjustGain.DecibelItems(45, empty),
                    WdrcAdjustGain.DecibelItems(65, empty),
                    WdrcAdjustGain.DecibelItems(80, empty),
                    WdrcAdjustGain.DecibelItems(-10000, MPO),
                    WdrcAdjustGain.DecibelItems(45, low),
                    WdrcAdjustGain.DecibelItems(65, mid),
                    WdrcAdjustGain.DecibelItems(80, high),
                    WdrcAdjustGain.DecibelItems(-10000, MPO)

                )
                // When the cache is older than ten minutes, the callback is invoked with true before
                // the finished object is returned.
                if (System.currentTimeMillis() - time > 10 * 60 * 1000) {
                    noDataCallback(true)
                }
                return WdrcAdjustGain(quiet, loud)
            }
        }

        @JvmStatic
        fun getMPO(modename: String): ArrayList<WdrcAdjustGain.Item> {
            // Each stored value becomes the second Item argument as a float, with the other
            // arguments zero. For example, mpo [90, 95] gives two items holding 90f and 95f.
            val MPO = ArrayList<WdrcAdjustGain.Item>()
            if (mpo.containsKey(modename)) {
                val i = mpo.get(modename)!!
                for (integer in i) {
                    MPO.add(WdrcAdjustGain.Item(0, integer.toFloat(), 0f, 0))
                }
                return MPO
            } else {
                // With no entry for the model, 20 items of -10f are returned, because 0..19 is
                // inclusive.
                for (ignored in 0..19) {
                    MPO.add(WdrcAdjustGain.Item(0, -10f, 0f, 0))
                }
                return MPO
            }
        }

        @JvmStatic
        fun isHaveMPO(modename: String): Boolean {
            return mpo.containsKey(modename)
        }

        @JvmStatic
        fun getLow(modename: String): ArrayList<WdrcAdjustGain.Item> {
            // Each cached pair becomes an Item with gain as the float second argument and input as
            // the fourth. A fresh list is built on every call.
            val low = ArrayList<WdrcAdjustGain.Item>()
            if (Low.containsKey(modename)) {
                val dataIndex = Low.get(modename)!!
                for (i in dataIndex.indices) {
                    low.add(
                        WdrcAdjustGain.Item(
                            0,
                            dataIndex[i].gain.toFloat(),
                            0f,
                            dataIndex[i].input
                        )
                    )
                }
            } else {
                // Fallback of 20 all-zero items when the model was never stored.
                for (ignored in 0..19) {
                    low.add(WdrcAdjustGain.Item(0, 0f, 0f, 0))
                }
            }
            return low
        }

        @JvmStatic
        fun getMid(modename: String): ArrayList<WdrcAdjustGain.Item> {
            // Same conversion as getLow, reading the Mid map.
            val mid = ArrayList<WdrcAdjustGain.Item>()
            if (Mid.containsKey(modename)) {
                val dataIndex = Mid.get(modename)!!
                for (list in dataIndex.indices) {
                    mid.add(
                        WdrcAdjustGain.Item(
                            0,
                            dataIndex[list].gain.toFloat(),
                            0f,
                            dataIndex[list].input
                        )
                    )
                }
            } else {
                for (ignored in 0..19) {
                    mid.add(WdrcAdjustGain.Item(0, 0f, 0f, 0))
                }
            }
            return mid
        }

        @JvmStatic
        fun getHigh(modename: String): ArrayList<WdrcAdjustGain.Item> {
            // Same conversion as getLow, reading the High map.
            val temp = ArrayList<WdrcAdjustGain.Item>()
            if (High.containsKey(modename)) {
                val list = High.get(modename)!!
                for (k in list.indices) {
                    temp.add(
                        WdrcAdjustGain.Item(
                            0,
                            list[k].gain.toFloat(),
                            0f,
                            list[k].input
                        )
                    )
                }
            } else {
                for (ignored in 0..19) {
                    temp.add(WdrcAdjustGain.Item(0, 0f, 0f, 0))
                }
            }
            return temp
        }

        @JvmStatic
        fun setDefaultWdrc(deviceListBean: DeviceListBean) {
            // Recorded on every call, even when neither object is present.
            time = System.currentTimeMillis()
            // A null maxMpoObj leaves any earlier mpo entry for this model untouched.
            if (null != deviceListBean.maxMpoObj) {
                val temp = ArrayList<Int>()
                for (maxMpo in deviceListBean.maxMpoObj!!) {
                    temp.add(maxMpo.value)
                }
                //用最后一个值补全到 17 个
                if (temp.size < 17 && temp.size > 2) {
                    // 0..f is inclusive, so f+1 copies are added and the list ends at exactly 17.
                    // For example, 5 values give f = 11 and 12 copies. Lists of 0 to 2 values, or
                    // 17 or more, are stored as they are.
                    val f = (17 - 1) - temp.size
                    for (i in 0..f) {
                        temp.add(temp[temp.size - 1])
                    }
                }
                // Replaces any earlier entry for the same model name.
                mpo.put(deviceListBean.modelName!!, temp.toIntArray())
            }

            if (null != deviceListBean.defaultGainObj) {
                val low = ArrayList<Data>()
                val mid = ArrayList<Data>()
                val high = ArrayList<Data>()
                val defaultGainObj = deviceListBean.defaultGainObj
                if (defaultGainObj != null) {
                    // Each entry adds one pair to each of the three lists, keeping them
                    // index-aligned.
                    for (defaultGain in defaultGainObj) {
                        val ldata = Data(defaultGain.low.input, defaultGain.low.gain)
                        val mdata = Data(defaultGain.mid.input, defaultGain.mid.gain)
                        val hdata = Data(defaultGain.high.input, defaultGain.high.gain)
                        low.add(ldata)
                        mid.add(mdata)
                        high.add(hdata)
                    }
                }
                //用最后一项补全到 17 个
                if (low.size < 17 && low.size > 2) {
                    val f = (17 - 1) - low.size
                    for (i in 0..f) {
                        // New Data objects copy the last pair, so later edits to one entry do not
                        // reach its copies.
                        val ldata =
                            Data(low[low.size - 1].input, low[low.size - 1].gain)
                        low.add(ldata)
                        val mdata =
                            Data(mid[mid.size - 1].input, mid[mid.size - 1].gain)
                        val hdata =
                            Data(high[high.size - 1].input, high[high.size - 1].gain)
                        mid.add(mdata)
                        high.add(hdata)
                    }
                }
                // All three bands for the model are replaced together.
                Low.put(deviceListBean.modelName!!, low)
                Mid.put(deviceListBean.modelName!!, mid)
                High.put(deviceListBean.modelName!!, high)
            }
        }
    }

    /**
     * One mutable input/gain pair, as held in the Low, Mid and High maps.
     */
    class Data(var input: Int, var gain: Int)
}
