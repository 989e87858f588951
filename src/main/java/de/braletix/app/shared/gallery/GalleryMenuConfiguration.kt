/*
 * Carries two visibility flags for gallery menu actions and moves them through a Parcel.
 * writeToParcel stores each flag as an int, and CREATOR reads them back in the same order.
 */
package de.braletix.app.shared.gallery

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * Configures gallery menu options for view.
 */
@Keep
data class GalleryMenuConfiguration(
    val isDeleteVisible: Boolean = true,
    val isShareVisible: Boolean = false
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (isDeleteVisible) 1 else 0)
        out.writeInt(if (isShareVisible) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<GalleryMenuConfiguration> {
        override fun createFromParcel(parcel: Parcel): GalleryMenuConfiguration {
            // Reads the delete flag first and the share flag second, matching the write order. Any
            // nonzero int counts as true.
            return GalleryMenuConfiguration(
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<out GalleryMenuConfiguration?> {
            return arrayOfNulls(size)
        }
    }
}
