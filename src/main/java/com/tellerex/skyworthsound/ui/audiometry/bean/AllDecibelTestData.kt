/*
 * Holds a fixed table of 49 decibel sequences, keyed 0 to 48, which initData puts into a shared
 * map that is empty until then. Every sequence starts at 50. Keys 0 to 19 continue with 40 and
 * keys 20 to 48 with 70, and the sequences share prefixes and branch like paths through a tree.
 * For example, key 0 repeats the currentDB values reached in AllDecibelData by following hearDB
 * from 50 down to 5.
 */
package com.tellerex.skyworthsound.ui.audiometry.bean

object AllDecibelTestData {
    /**
     * The map keeps insertion order, so iteration yields keys 0 to 48 in order. Each list has 4 to
     * 10 entries, and all readers share these same mutable lists.
     */
    val allDataList = LinkedHashMap<Int, MutableList<Int>>()
    /**
     * Call this before reading. Each call re-puts all 49 keys with fresh lists.
     */
    fun initData() {
        allDataList.clear()
        // Keys 0 to 7 share the prefix 50, 40, 30, 20, 10. Key 0's tail is 5, 5 and key 1's is 5,
        // 10, so these two split at the seventh entry.
        allDataList[0] = mutableListOf(50, 40, 30, 20, 10, 5, 5)
        allDataList[1] = mutableListOf(50, 40, 30, 20, 10, 5, 10)
        allDataList[2] = mutableListOf(50, 40, 30, 20, 10, 5, 10, 15)
        allDataList[3] = mutableListOf(50, 40, 30, 20, 10, 15, 10, 10)
        allDataList[4] = mutableListOf(50, 40, 30, 20, 10, 15, 10, 15)
        allDataList[5] = mutableListOf(50, 40, 30, 20, 10, 15, 20)
        allDataList[6] = mutableListOf(50, 40, 30, 20, 10, 15, 20, 25)
        allDataList[7] = mutableListOf(50, 40, 30, 20, 10, 15, 20, 25, 30)
        // Keys 8 to 12 leave the keys 0 to 7 path after 20, going to 25 instead of 10. Keys 13 to
        // 17 leave after 30 with 35, and keys 18 and 19 leave after 40 with 45.
        allDataList[8] = mutableListOf(50, 40, 30, 20, 25, 20, 20)
        allDataList[9] = mutableListOf(50, 40, 30, 20, 25, 20, 25)
        allDataList[10] = mutableListOf(50, 40, 30, 20, 25, 30)
        allDataList[11] = mutableListOf(50, 40, 30, 20, 25, 30, 35)
        allDataList[12] = mutableListOf(50, 40, 30, 20, 25, 30, 35, 40)
        allDataList[13] = mutableListOf(50, 40, 30, 35, 30, 30)
        allDataList[14] = mutableListOf(50, 40, 30, 35, 30, 35)
        allDataList[15] = mutableListOf(50, 40, 30, 35, 40)
        allDataList[16] = mutableListOf(50, 40, 30, 35, 40, 45)
        allDataList[17] = mutableListOf(50, 40, 30, 35, 40, 45, 50)
        allDataList[18] = mutableListOf(50, 40, 45, 45)
        allDataList[19] = mutableListOf(50, 40, 45, 50)
        // From key 20 the second value is 70. These sequences grow longer as the values climb,
        // reaching 10 entries for keys 44 to 48.
        allDataList[20] = mutableListOf(50, 70, 60, 50, 50)
        allDataList[21] = mutableListOf(50, 70, 60, 50, 55, 55)
        allDataList[22] = mutableListOf(50, 70, 60, 50, 55, 60)
        allDataList[23] = mutableListOf(50, 70, 60, 65, 55, 55)
        allDataList[24] = mutableListOf(50, 70, 60, 65, 55, 60)
        allDataList[25] = mutableListOf(50, 70, 60, 65, 55, 60, 65)
        allDataList[26] = mutableListOf(50, 70, 60, 65, 70)
        allDataList[27] = mutableListOf(50, 70, 60, 65, 70, 75, 75)
        allDataList[28] = mutableListOf(50, 70, 60, 65, 70, 75, 80)
        allDataList[29] = mutableListOf(50, 70, 75, 65, 65)
        allDataList[30] = mutableListOf(50, 70, 75, 65, 70)
        allDataList[31] = mutableListOf(50, 70, 75, 65, 70, 75)
        allDataList[32] = mutableListOf(50, 70, 75, 80, 70, 70)
        allDataList[33] = mutableListOf(50, 70, 75, 80, 70, 75)
        allDataList[34] = mutableListOf(50, 70, 75, 80, 70, 75, 80)
        allDataList[35] = mutableListOf(50, 70, 75, 80, 85, 75, 75)
        allDataList[36] = mutableListOf(50, 70, 75, 80, 85, 75, 80)
        allDataList[37] = mutableListOf(50, 70, 75, 80, 85, 75, 80, 85)
        allDataList[38] = mutableListOf(50, 70, 75, 80, 85, 90, 80, 80)
        allDataList[39] = mutableListOf(50, 70, 75, 80, 85, 90, 80, 85)
        allDataList[40] = mutableListOf(50, 70, 75, 80, 85, 90, 80, 85, 90)
        allDataList[41] = mutableListOf(50, 70, 75, 80, 85, 90, 95, 85, 85)
        allDataList[42] = mutableListOf(50, 70, 75, 80, 85, 90, 95, 85, 90)
        allDataList[43] = mutableListOf(50, 70, 75, 80, 85, 90, 95, 85, 90, 95)
        allDataList[44] = mutableListOf(50, 70, 75, 80, 85, 90, 95, 100, 90, 90)
        allDataList[45] = mutableListOf(50, 70, 75, 80, 85, 90, 95, 100, 90, 95)
        allDataList[46] = mutableListOf(50, 70, 75, 80, 85, 90, 95, 100, 90, 95, 100)
        allDataList[47] = mutableListOf(50, 70, 75, 80, 85, 90, 95, 100, 100, 100)
        allDataList[48] = mutableListOf(50, 70, 75, 80, 85, 90, 95, 100, 100, 1000)
    }

}
