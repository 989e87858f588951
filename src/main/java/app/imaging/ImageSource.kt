/*
 * Represents an image source as either an Int resource id or a URL string, both Parcelable. Each
 * subtype writes its single field, and its CREATOR reads that field back with the matching read
 * call.
 */
package app.imaging

import android.os.Parcel
import android.os.Parcelable

sealed class ImageSource : Parcelable {

    data class Resource(
        val id: Int,
    ) : ImageSource() {

        /**
         * Naming the companion CREATOR gives the class the static CREATOR field that Android looks
         * up when it unparcels an object.
         */
        companion object CREATOR : Parcelable.Creator<Resource> {

            override fun createFromParcel(parcel: Parcel): Resource {
                return Resource(
                    id = parcel.readInt(),
                )
            }

            override fun newArray(size: Int): Array<Resource?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(id)
        }
    }

    data class Url(
        val url: String,
    ) : ImageSource() {

        companion object CREATOR : Parcelable.Creator<Url> {

            override fun createFromParcel(parcel: Parcel): Url {
                // The !! throws if the parcel holds null here; writeToParcel writes the non-null
                // url, so parcels it produced always have a string.
                return Url(
                    url = parcel.readString()!!,
                )
            }

            override fun newArray(size: Int): Array<Url?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(url)
        }
    }

    companion object {
        fun createResource(id: Int) = Resource(id)
        fun createUrl(url: String) = Url(url)
    }
}
