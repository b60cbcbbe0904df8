/*
 * Holds the fields of an update check reply, each of them nullable.
 */
package com.tellerex.skyworthsound.http.bean

data class CheckUpdateBean(
    val version: String?,
    val downloadUrl: String?,
    val changeList: String?,
    val fileMd5: String?,
    val hasForce: Boolean?
)
