/*
 * Carries an OTA upgrade description that Gson fills from JSON and that passes between Android
 * components as a Parcelable. It writes and reads its four fields in the same order, and puts a
 * presence flag before the nullable fileSize.
 */
package com.tellerex.skyworthsound.http.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class OTAUpgradeBean(
  @SerializedName("changeList")
  val changeList: String?,
  @SerializedName("downloadUrl")
  val downloadUrl: String?,
  @SerializedName("fileSize")
  val fileSize: Int?,
  @SerializedName("version")
  val version: String?
): Parcelable {
  // fileSize is preceded by a presence flag (0 = null, 1 = present)
  constructor(parcel: Parcel) : this(
    parcel.readString(),
    parcel.readString(),
    if (parcel.readInt() == 0) null else parcel.readInt(),
    parcel.readString()
  )

  /**
   * A fileSize of 2048 is written as 1 and then 2048. A null fileSize writes only 0, and the
   * constructor then skips the second readInt.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(changeList)
    parcel.writeString(downloadUrl)
    if (fileSize == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(fileSize)
    }
    parcel.writeString(version)
  }

  override fun describeContents(): Int {
    return 0
  }

  /**
   * This lets Android recreate the bean through the static CREATOR field.
   */
  companion object CREATOR : Parcelable.Creator<OTAUpgradeBean> {
    override fun createFromParcel(parcel: Parcel): OTAUpgradeBean {
      return OTAUpgradeBean(parcel)
    }

    override fun newArray(size: Int): Array<OTAUpgradeBean?> {
      return arrayOfNulls(size)
    }
  }

}
