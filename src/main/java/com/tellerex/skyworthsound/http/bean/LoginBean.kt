/*
 * Holds a single nullable token string.
 */
package com.tellerex.skyworthsound.http.bean

data class LoginBean(
    val token: String?
)
