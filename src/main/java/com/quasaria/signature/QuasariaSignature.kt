/*
 * Exposes signing, verification and version lookup as top-level functions that pass strings as
 * UTF-8 bytes to Native, read the returned buffer with WireReader, and throw FfiException when no
 * buffer comes back.
 */
package com.quasaria.signature

import kotlin.text.Charsets

/**
 * Same 1_048_576-byte limit that WireWriterPoolState uses when deciding whether to cache a writer.
 */
private const val MAX_CACHED_WIRE_WRITER_BYTES = 1_048_576

private fun takeLastErrorMessage(): String = String(Native.boltffi_last_error_message(), Charsets.UTF_8)

/** Sign a request URI for the given HTTP method using the native core. */
fun secureSign(method: HttpMethod, uri: String): SignResult = run {
    val buf = Native.boltffi_secure_sign(method.value, uri.toByteArray(Charsets.UTF_8))
    if (buf == null) throw FfiException(-1, "Null buffer returned")
    val reader = WireReader(buf)
    // The first byte is a status: 0 means a SignResult follows, any other value means a SignError
    // follows.
    when (reader.readU8().toInt()) {
        0 -> BoltFFIResult.Ok(SignResult.decode(reader))
        else -> BoltFFIResult.Err(SignError.decode(reader))
    }
}.getOrThrow()

/** Verify a request signature using the native core. */
fun verifySign(method: HttpMethod, uri: String, nonce: String, timestamp: Long, signatureToVerify: String): Boolean = run {
    val buf = Native.boltffi_verify_sign(method.value, uri.toByteArray(Charsets.UTF_8), nonce.toByteArray(Charsets.UTF_8), timestamp, signatureToVerify.toByteArray(Charsets.UTF_8))
    if (buf == null) throw FfiException(-1, "Null buffer returned")
    val reader = WireReader(buf)
    when (reader.readU8().toInt()) {
        // On success the payload after the status byte is a single boolean.
        0 -> BoltFFIResult.Ok(reader.readBool())
        else -> BoltFFIResult.Err(SignError.decode(reader))
    }
}.getOrThrow()

/** Return the native core version string. */
fun version(): String = run {
    val buf = Native.boltffi_version()
    if (buf == null) throw FfiException(-1, "Null buffer returned")
    // This buffer has no status byte; it starts directly with the string.
    WireReader(buf).readString()
}

/**
 * T is not reified, so the cast is unchecked here and a wrong type fails only where the result is
 * used as T.
 */
@Suppress("UNCHECKED_CAST")
internal inline fun <T> boltffiUnsafeCast(value: Any?): T = value as T
