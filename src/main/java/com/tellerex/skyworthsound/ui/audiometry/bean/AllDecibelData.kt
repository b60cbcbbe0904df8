/*
 * Builds an in-memory table of instrument decibel values for a stepwise test, keyed by level 0 to
 * 11. Rows link across levels: a row's parentDB matches the currentDB of a row one level up, and
 * its hearDB and notHearDB reappear as currentDB values one level down. A caller can therefore
 * move level by level by choosing one of the two branch fields. Rows with isResult true hold 0 in
 * both branch fields and end a chain. The table stays empty until initData runs.
 */
package com.tellerex.skyworthsound.ui.audiometry.bean

//每个级别对应的仪器值
object AllDecibelData {
    /**
     * This is a shared, mutable singleton map. LinkedHashMap keeps insertion order, so iteration
     * runs from level 0 up to 11. Any caller that edits these lists changes them for every reader
     * until initData runs again.
     */
    val allDataList = LinkedHashMap<Int, MutableList<DecibelData>>()
    /**
     * Rebuilds the whole table from fixed values. It must run before any read, because
     * initialising the object leaves the map empty.
     */
    fun initData() {
        // Each call puts in new list objects, so lists fetched after an earlier call no longer
        // belong to the map.
        allDataList.clear()
        // The root row starts at 50 with parentDB 0. It branches to 40 through hearDB or to 70
        // through notHearDB, and both appear at level 1 with parentDB 50.
        allDataList[0] = mutableListOf(DecibelData(0, 50, 0, 40, 70, false))
        // The row count grows from 1 here to 27 at level 6, then shrinks as terminal rows take
        // over.
        allDataList[1] =
            mutableListOf(
                DecibelData(1, 40, 50, 30, 45, false),
                DecibelData(1, 70, 50, 60, 75, false)
            )
        // Worked chain along hearDB: 50 at level 0 goes to 40, then to 30 at this level (hearDB
        // 20), then to 20 at level 3 (notHearDB 25). Taking notHearDB gives 25 at level 4, whose
        // hearDB leads to 20 under 25 at level 5, then 20 under 20 at level 6. The chain ends at
        // the level 7 row 20 under 20, which has isResult true.
        allDataList[2] = mutableListOf(
            DecibelData(2, 30, 40, 20, 35, false),
            DecibelData(2, 45, 40, 45, 50, false),
            DecibelData(2, 60, 70, 50, 65, false),
            DecibelData(2, 75, 70, 65, 80, false)
        )
        // Level 3 is the first level with a row whose two branch fields are equal (45 under 45).
        // Both branches from that row lead to the single level 4 row 45 under 45.
        allDataList[3] = mutableListOf(
            DecibelData(3, 20, 30, 10, 25, false),
            DecibelData(3, 35, 30, 30, 40, false),
            DecibelData(3, 45, 45, 45, 45, false),
            DecibelData(3, 50, 45, 50, 50, false),
            DecibelData(3, 50, 60, 50, 55, false),
            DecibelData(3, 65, 60, 55, 70, false),
            DecibelData(3, 65, 75, 65, 70, false),
            DecibelData(3, 80, 75, 70, 85, false)
        )
        // Rows with isResult true begin at level 4, so a 0 in hearDB or notHearDB means there is
        // no next step rather than a decibel value. Pairs of currentDB and parentDB are not unique
        // here: 50 under 50 occurs as both a terminal and a branching row, and 70 under 65 appears
        // twice. A search by that pair alone can match more than one row.
        allDataList[4] = mutableListOf(
            DecibelData(4, 10, 20, 5, 15, false),
            DecibelData(4, 25, 20, 20, 30, false),
            DecibelData(4, 30, 35, 30, 35, false),
            DecibelData(4, 40, 35, 40, 45, false),
            DecibelData(4, 45, 45, 0, 0, true),
            DecibelData(4, 50, 50, 0, 0, true),
            DecibelData(4, 50, 50, 50, 50, false),
            DecibelData(4, 55, 50, 55, 60, false),
            DecibelData(4, 55, 65, 55, 60, false),
            DecibelData(4, 70, 65, 70, 75, false),
            DecibelData(4, 65, 65, 65, 65, false),
            DecibelData(4, 70, 65, 70, 75, false),
            DecibelData(4, 70, 80, 70, 75, false),
            DecibelData(4, 85, 80, 75, 90, false)
        )
        // Within a list, only position tells apart rows with identical fields, such as the two 75
        // under 70 rows and the two 55 under 55 rows.
        allDataList[5] = mutableListOf(
            DecibelData(5, 5, 10, 5, 10, false),
            DecibelData(5, 15, 10, 10, 20, false),
            DecibelData(5, 20, 25, 20, 25, false),
            DecibelData(5, 30, 25, 30, 35, false),
            DecibelData(5, 30, 30, 30, 30, false),
            DecibelData(5, 35, 30, 35, 35, false),
            DecibelData(5, 40, 40, 0, 0, true),
            DecibelData(5, 45, 40, 45, 50, false),
            DecibelData(5, 50, 50, 0, 0, true),
            DecibelData(5, 55, 55, 55, 55, false),
            DecibelData(5, 60, 55, 60, 60, false),
            DecibelData(5, 55, 55, 55, 55, false),
            DecibelData(5, 60, 55, 60, 65, false),
            DecibelData(5, 70, 70, 0, 0, true),
            DecibelData(5, 75, 70, 75, 80, false),
            DecibelData(5, 65, 65, 0, 0, true),
            DecibelData(5, 70, 70, 0, 0, true),
            DecibelData(5, 75, 70, 75, 75, false),
            DecibelData(5, 70, 70, 70, 70, false),
            DecibelData(5, 75, 70, 75, 80, false),
            DecibelData(5, 75, 85, 75, 80, false),
            DecibelData(5, 90, 85, 80, 95, false)
        )
        // Level 6 is the widest level, with 27 rows. A row such as 5 under 5, with both branch
        // fields 5, leads to the single level 7 terminal row 5 under 5.
        allDataList[6] = mutableListOf(
            DecibelData(6, 5, 5, 5, 5, false),
            DecibelData(6, 10, 5, 10, 15, false),
            DecibelData(6, 10, 15, 10, 15, false),
            DecibelData(6, 20, 15, 20, 25, false),
            DecibelData(6, 20, 20, 20, 20, false),
            DecibelData(6, 25, 20, 25, 25, false),
            DecibelData(6, 30, 30, 0, 0, true),
            DecibelData(6, 35, 30, 35, 40, false),
            DecibelData(6, 30, 30, 0, 0, true),
            DecibelData(6, 35, 35, 0, 0, true),
            DecibelData(6, 45, 45, 0, 0, true),
            DecibelData(6, 50, 45, 50, 50, false),
            DecibelData(6, 55, 55, 0, 0, true),
            DecibelData(6, 60, 60, 0, 0, true),
            DecibelData(6, 55, 55, 0, 0, true),
            DecibelData(6, 60, 60, 0, 0, true),
            DecibelData(6, 65, 60, 65, 65, false),
            DecibelData(6, 75, 75, 75, 75, false),
            DecibelData(6, 80, 75, 80, 80, false),
            DecibelData(6, 75, 75, 0, 0, true),
            DecibelData(6, 70, 70, 0, 0, true),
            DecibelData(6, 75, 75, 0, 0, true),
            DecibelData(6, 80, 75, 80, 80, false),
            DecibelData(6, 75, 75, 75, 75, false),
            DecibelData(6, 80, 75, 80, 85, false),
            DecibelData(6, 80, 90, 80, 85, false),
            DecibelData(6, 95, 90, 85, 100, false)
        )
        // Level 7 opens with terminal rows for the smallest values. A branching row such as 15
        // under 10 still leads on to the level 8 rows with parentDB 15.
        allDataList[7] = mutableListOf(
            DecibelData(7, 5, 5, 0, 0, true),
            DecibelData(7, 10, 10, 0, 0, true),
            DecibelData(7, 15, 10, 15, 15, false),
            DecibelData(7, 10, 10, 10, 10, false),
            DecibelData(7, 15, 10, 15, 15, false),
            DecibelData(7, 20, 20, 0, 0, true),
            DecibelData(7, 25, 20, 25, 30, false),
            DecibelData(7, 20, 20, 0, 0, true),
            DecibelData(7, 25, 25, 0, 0, true),
            DecibelData(7, 35, 35, 0, 0, true),
            DecibelData(7, 40, 35, 40, 40, false),
            DecibelData(7, 50, 50, 0, 0, true),
            DecibelData(7, 65, 65, 0, 0, true),
            DecibelData(7, 75, 75, 0, 0, true),
            DecibelData(7, 80, 80, 0, 0, true),
            DecibelData(7, 80, 80, 0, 0, true),
            DecibelData(7, 75, 75, 0, 0, true),
            DecibelData(7, 80, 80, 0, 0, true),
            DecibelData(7, 85, 80, 85, 85, false),
            DecibelData(7, 80, 80, 80, 80, false),
            DecibelData(7, 85, 80, 85, 90, false),
            DecibelData(7, 85, 95, 85, 90, false),
            DecibelData(7, 100, 95, 90, 100, false)
        )
        // Level 8 is mostly terminal rows. Its branching row 30 under 25 has both branch fields at
        // 30, which meet the level 9 terminal row 30 under 30.
        allDataList[8] = mutableListOf(
            DecibelData(8, 15, 15, 0, 0, true),
            DecibelData(8, 10, 10, 0, 0, true),
            DecibelData(8, 15, 15, 0, 0, true),
            DecibelData(8, 25, 25, 0, 0, true),
            DecibelData(8, 30, 25, 30, 30, false),
            DecibelData(8, 40, 40, 0, 0, true),
            DecibelData(8, 85, 85, 0, 0, true),
            DecibelData(8, 80, 80, 0, 0, true),
            DecibelData(8, 85, 85, 0, 0, true),
            DecibelData(8, 90, 85, 90, 90, false),
            DecibelData(8, 85, 85, 85, 85, false),
            DecibelData(8, 90, 85, 90, 95, false),
            DecibelData(8, 90, 100, 90, 95, false),
            DecibelData(8, 100, 100, 100, 1000, false)
        )
        // Level 9 keeps four branching rows that feed level 10, and its other rows end the chain.
        allDataList[9] = mutableListOf(
            DecibelData(9, 30, 30, 0, 0, true),
            DecibelData(9, 90, 90, 0, 0, true),
            DecibelData(9, 85, 85, 0, 0, true),
            DecibelData(9, 90, 90, 0, 0, true),
            DecibelData(9, 95, 90, 95, 95, false),
            DecibelData(9, 90, 90, 90, 90, false),
            DecibelData(9, 95, 90, 95, 100, false),
            DecibelData(9, 100, 100, 100, 100, false),
            DecibelData(9, 1000, 100, 0, 0, true)
        )
        // Level 10 has a single branching row, 100 under 95. Both of its branches give 100 and
        // meet the level 11 row.
        allDataList[10] = mutableListOf(
            DecibelData(10, 95, 95, 0, 0, true),
            DecibelData(10, 90, 90, 0, 0, true),
            DecibelData(10, 95, 95, 0, 0, true),
            DecibelData(10, 100, 95, 100, 100, false),
            DecibelData(10, 100, 100, 0, 0, true)
        )
        // Level 11 is the deepest key and holds one terminal row, so no chain in this table goes
        // past it.
        allDataList[11] = mutableListOf(
            DecibelData(11, 100, 100, 0, 0, true)
        )
    }
}
