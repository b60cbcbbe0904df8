package com.tellerex.skyworthsound.utils

import android.os.Parcel
import android.os.Parcelable

/**
 * Turns a Parcelable into bytes and back (to keep it in preferences).
 */
object ParcelableUtil {

    @JvmStatic
    fun marshall(parcelable: Parcelable): ByteArray {
        val parcel = Parcel.obtain()
        parcelable.writeToParcel(parcel, 0)
        val bytes = parcel.marshall()
        parcel.recycle()
        return bytes
    }

    /**
     * The returned parcel is positioned at its start, ready for a CREATOR to read.
     */
    @JvmStatic
    fun unmarshall(bytes: ByteArray): Parcel {
        val parcel = Parcel.obtain()
        parcel.unmarshall(bytes, 0, bytes.size)
        parcel.setDataPosition(0)
        return parcel
    }
}
