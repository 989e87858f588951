/*
 * Holds an aisle, a floor and a label for an in-store position and writes them to a Parcel in a
 * fixed order that the creator reads back.
 */
package de.braletix.app.data.shop.instore.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class InstoreLocation(val aisleNumber: Int, val floorNumber: Int, val text: String) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeInt(aisleNumber)
        writeInt(floorNumber)
        writeString(text)
    }

    private class InstoreLocationCreator : Parcelable.Creator<InstoreLocation> {
        /**
         * Reads must follow the write order of aisle, floor, then text, because swapping the two
         * ints would silently exchange aisle and floor.
         */
        override fun createFromParcel(parcel: Parcel) = InstoreLocation(parcel.readInt(), parcel.readInt(), parcel.readString()!!)

        override fun newArray(size: Int) = arrayOfNulls<InstoreLocation>(size)
    }

    companion object {
        @JvmField
        val CREATOR : Parcelable.Creator<InstoreLocation> = InstoreLocationCreator()
    }
}
