/*
 * Shows a long toast with the playfiles entry for tag. playfiles must be non-null.
 */
package com.tellerex.skyworthsound.ui.home.activity

import android.widget.Toast

internal fun TinnitusActivity.showPlayerError(tag: Int) {
    Toast.makeText(
        mContext,
        "playbackState  " + playfiles!!.get(tag),
        Toast.LENGTH_LONG
    ).show()
}
