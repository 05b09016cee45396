/*
 * Carries a notification's title, text and icon number between Android components by flattening
 * them into a Parcel and rebuilding them from one.
 */
package com.fenronix.khbuilib.engine

import android.os.Parcel
import android.os.Parcelable

class KHBNotificationConfig(
    var contentTitle: String,
    var contentText: String,
    var icon: Int
) : Parcelable {
    /**
     * Reads the fields in the order writeToParcel writes them (title, text, icon), so changing
     * either order alone shifts every value.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(), parcel.readString(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(contentTitle)
        parcel.writeString(contentText)
        parcel.writeInt(icon)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The Android framework looks up this object by the name CREATOR when it rebuilds instances
     * from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<KHBNotificationConfig> {
        override fun createFromParcel(parcel: Parcel): KHBNotificationConfig {
            return KHBNotificationConfig(parcel)
        }

        override fun newArray(size: Int): Array<KHBNotificationConfig?> {
            return arrayOfNulls(size)
        }
    }

}
