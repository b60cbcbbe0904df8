/*
 * Hands a connection event straight to connectSuccess, with no checks first.
 */
package com.tellerex.skyworthsound.cyralix.activity

private fun CyralixDevicePairActivity.connectSuccessForBothSides() {
    connectSuccess()
}
