/*
 * Holds either a success value or an error from a call, with accessors that unwrap the value, drop
 * the error, or turn it into a Throwable.
 */
package com.quasaria.signature

sealed class BoltFFIResult<out T, out E> {
    data class Ok<out T>(val value: T) : BoltFFIResult<T, Nothing>()
    data class Err<out E>(val error: E) : BoltFFIResult<Nothing, E>()

    val isSuccess: Boolean get() = this is Ok
    val isFailure: Boolean get() = this is Err

    /**
     * An error that is not already a Throwable is wrapped in an FfiException with code -1 and the
     * error's string form, so an Err always throws here.
     */
    fun getOrThrow(): T = when (this) {
        is Ok -> value
        is Err -> throw (error as? Throwable ?: FfiException(-1, error.toString()))
    }

    fun getOrNull(): T? = when (this) {
        is Ok -> value
        is Err -> null
    }

    fun exceptionOrNull(): Throwable? = when (this) {
        is Ok -> null
        is Err -> error as? Throwable ?: FfiException(-1, error.toString())
    }

    inline fun <R> fold(
        onSuccess: (T) -> R,
        onFailure: (E) -> R,
    ): R = when (this) {
        is Ok -> onSuccess(value)
        is Err -> onFailure(error)
    }
}
