/*
 * Pairs reason text with a mutable selection flag.
 */
package com.tellerex.skyworthsound.http.bean

data class ReasonListBean(
    var selected: Boolean,
    val reasonContent: String
)
