/*
 * An exception that carries a numeric code beside its message, and local decode failures here use
 * -1.
 */
package com.quasaria.signature

class FfiException(
    val code: Int,
    message: String,
) : Exception(message)
