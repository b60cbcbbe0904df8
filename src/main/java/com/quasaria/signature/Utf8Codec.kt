/*
 * Sizes string fields from their UTF-16 length, without scanning the characters.
 */
package com.quasaria.signature

// Internal helper: three bytes per UTF-16 char is a safe upper bound for UTF-8.
internal object Utf8Codec {
    fun maxBytes(value: String): Int = value.length * 3
}
