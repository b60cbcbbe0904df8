/*
 * Delegates to the fragment's hideLoadingDialog and adds no other behavior.
 */
package com.tellerex.skyworthsound.ui2.fragment

fun RemoteRecordingFragment.hideLoading() {
    hideLoadingDialog()
}
