/*
 * Holds an attachment as a MIME type and a URL, built from JSON through the generated Moshi
 * adapter and passed between Android components as a Parcelable.
 */
package de.braletix.app.data.attachment.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import de.braletix.app.data.mimetype.MimeType

@Keep
@JsonClass(generateAdapter = true)
data class Attachment(
    @Json(name = "mimeType")
    val mimeType: MimeType,
    @Json(name = "url")
    val url: String
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<Attachment> {
        /**
         * Reads fields in the order writeToParcel writes them, MIME type then URL; a null URL
         * string makes the non-null assertion throw.
         */
        override fun createFromParcel(parcel: Parcel): Attachment {
            return Attachment(
                MimeType.CREATOR.createFromParcel(parcel),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Attachment?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        mimeType.writeToParcel(out, flags)
        out.writeString(url)
    }
}
