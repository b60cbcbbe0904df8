/*
 * Holds a push-notification payload that Gson fills from the JSON keys named in @SerializedName,
 * and lets it pass between Android components as a Parcelable. NotificationBean nests a Body of
 * six strings and an Extra of identifiers. Each class writes its fields to a Parcel in a fixed
 * order, and its Parcel constructor reads them back in that same order, so the two must always
 * change together. The outer bean hands each nested object to that object's own writeToParcel and
 * CREATOR, and puts an int presence flag before it so that a null nested object survives the round
 * trip.
 */
package com.tellerex.skyworthsound.http.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class NotificationBean(
    @SerializedName("agoo_msg_id")
    val agooMsgId: String?,
    @SerializedName("body")
    val body: Body?,
    @SerializedName("display_type")
    val displayType: String?,
    @SerializedName("extra")
    val extra: Extra?,
    @SerializedName("msg_id")
    val msgId: String?
) : Parcelable {
    // Nested objects are preceded by a presence flag (0 = null, 1 = present)
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else Body.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        if (parcel.readInt() != 0) Extra.CREATOR.createFromParcel(parcel) else null,
        parcel.readString()
    )

    /**
     * The write order must match the Parcel constructor exactly. For a bean with a null body and a
     * present extra, the parcel holds agooMsgId, 0, displayType, 1, the seven Extra fields, then
     * msgId.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(agooMsgId)
        if (body == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Body writes its fields inline with no flag of its own, so the reader must consume
            // the outer flag before it calls Body.CREATOR.
            body.writeToParcel(parcel, flags)
        }
        parcel.writeString(displayType)
        if (extra == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            extra.writeToParcel(parcel, flags)
        }
        parcel.writeString(msgId)
    }

    /**
     * Returns 0 because the bean holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }


    /**
     * Six nullable strings, parcelled one after another with writeString, which also carries null
     * values.
     */
    data class Body(
        @SerializedName("activity")
        val activity: String?,
        @SerializedName("after_open")
        val afterOpen: String?,
        @SerializedName("play_sound")
        val playSound: String?,
        @SerializedName("text")
        val text: String?,
        @SerializedName("ticker")
        val ticker: String?,
        @SerializedName("title")
        val title: String?
    ) : Parcelable {
        /**
         * Reads the strings in the same order that writeToParcel writes them. Swapping two lines
         * in only one of the two places silently exchanges fields.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(activity)
            parcel.writeString(afterOpen)
            parcel.writeString(playSound)
            parcel.writeString(text)
            parcel.writeString(ticker)
            parcel.writeString(title)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Naming the companion CREATOR exposes the static field that the Android framework looks
         * up when it unparcels a Body.
         */
        companion object CREATOR : Parcelable.Creator<Body> {
            override fun createFromParcel(parcel: Parcel): Body {
                return Body(parcel)
            }

            override fun newArray(size: Int): Array<Body?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * The default on ticket lets Kotlin callers build an Extra without it.
     */
    data class Extra(
        @SerializedName("bizType")
        val bizType: String?,
        @SerializedName("applyOrderId")
        val applyOrderId: String?,
        @SerializedName("operateId")
        val operateId: String?,
        @SerializedName("audiometryId")
        val audiometryId: Int?,
        @SerializedName("mac")
        val mac: String?,
        @SerializedName("model")
        val model: String?,
        /** The survey task a survey notification opens */
        @SerializedName("ticket")
        val ticket: String? = null
    ) : Parcelable {
        // audiometryId is preceded by a presence flag (0 = null, 1 = present)
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(bizType)
            parcel.writeString(applyOrderId)
            parcel.writeString(operateId)
            if (audiometryId == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // Here audiometryId is smart-cast to a non-null Int, so only the value follows the
                // flag 1.
                parcel.writeInt(audiometryId)
            }
            parcel.writeString(mac)
            parcel.writeString(model)
            // ticket is written last to match the final readString in the constructor.
            parcel.writeString(ticket)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Extra> {
            override fun createFromParcel(parcel: Parcel): Extra {
                return Extra(parcel)
            }

            override fun newArray(size: Int): Array<Extra?> {
                return arrayOfNulls(size)
            }
        }
    }


    /**
     * This is the entry point Android uses to rebuild the outer bean, which in turn pulls the
     * nested objects through their own creators.
     */
    companion object CREATOR : Parcelable.Creator<NotificationBean> {
        override fun createFromParcel(parcel: Parcel): NotificationBean {
            return NotificationBean(parcel)
        }

        override fun newArray(size: Int): Array<NotificationBean?> {
            return arrayOfNulls(size)
        }
    }

}
