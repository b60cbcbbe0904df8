/*
 * Holds one chat history entry, mapped from JSON by Gson and passed as a Parcelable. Its id,
 * conversation id, type, content and timestamp are all nullable. The parcel layout is a presence
 * flag plus the id, then the four strings in declaration order. CREATOR reads them back in exactly
 * that order, so both sides must change together.
 */
package com.tellerex.skyworthsound.http.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ChatHistoryBean(
    @SerializedName("id")
    val id: Int?,
    @SerializedName("conversationId")
    val conversationId: String?,
    @SerializedName("type")
    val type: String?,

    @SerializedName("content")
    val content: String?,
    @SerializedName("timestamp")
    val timestamp: String?,

) : Parcelable {

    override fun describeContents(): Int = 0


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChatHistoryBean) return false

        if (id != other.id) return false
        if (conversationId != other.conversationId) return false
        if (type != other.type) return false
        if (content != other.content) return false
        if (timestamp != other.timestamp) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (conversationId?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (content?.hashCode() ?: 0)
        // Each null field contributes 0, so an entry with every field null hashes to 0.
        result = 31 * result + (timestamp?.hashCode() ?: 0)
        return result
    }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // A presence flag precedes the id
            if (id == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(id)
            }
            // writeString accepts null and readString returns it as null, so the string fields
            // need no presence flag.
            writeString(conversationId)
            writeString(type)
            writeString(content)
            writeString(timestamp)
        }
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChatHistoryBean> = object : Parcelable.Creator<ChatHistoryBean> {
            override fun createFromParcel(source: Parcel): ChatHistoryBean {
                with(source) {
                    return ChatHistoryBean(
                        id = if (readInt() == 0) null else readInt(),
                        conversationId = readString(),
                        type = readString(),
                        content = readString(),
                        timestamp = readString(),

                    )
                }
            }

            override fun newArray(size: Int): Array<ChatHistoryBean?> = arrayOfNulls(size)
        }
    }


}
