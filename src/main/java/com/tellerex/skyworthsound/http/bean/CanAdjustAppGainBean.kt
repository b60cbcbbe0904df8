/*
 * Wraps a nullable Boolean in a Serializable holder; equals compares data, and hashCode maps null
 * to 0.
 */
package com.tellerex.skyworthsound.http.bean

import java.io.Serializable

data class CanAdjustAppGainBean(val data: Boolean?) : Serializable {


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CanAdjustAppGainBean) return false

        if (data != other.data) return false

        return true
    }

    override fun hashCode(): Int {
        return data?.hashCode() ?: 0
    }
}
