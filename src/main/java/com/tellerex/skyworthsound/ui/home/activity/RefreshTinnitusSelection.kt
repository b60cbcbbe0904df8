/*
 * Reloads and shows the music list, then syncs two selection markers per key in selectids. Both
 * markers are visible when idmaps holds that key and hidden otherwise.
 */
package com.tellerex.skyworthsound.ui.home.activity

import android.view.View

internal suspend fun TinnitusActivity.refreshSelection() {
    initMuiscList(false);
    showMusics();

    var ids = mApplication!!.selectids!!.keys
    for (i in ids) {
        // Keys missing from selectRids give null, and the safe call skips them.
        if (mApplication!!.idmaps!!.containsKey(i)) {
            (mApplication!!.selectids!![i])?.setVisibility(View.VISIBLE);
            (mApplication!!.selectRids!![i])?.setVisibility(View.VISIBLE)
        } else {
            (mApplication!!.selectids!![i])?.setVisibility(View.GONE)
            (mApplication!!.selectRids!![i])?.setVisibility(View.GONE)

        }
    };
}
