/*
 * Maps a fixed set of MIME strings to enum constants. Moshi reads and writes each constant by its
 * exact string, OkHttp receives it as a MediaType, and Android parcels carry it by constant name.
 * Because toString returns the raw string, toMediaType parses the same text, including the charset
 * parameter of FORM_URLENCODED. The companion groups the image and attachment types and maps a
 * MIME string to a file extension.
 */
package de.braletix.app.data.mimetype

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.squareup.moshi.Json

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType

@Keep
enum class MimeType(val value: String) : Parcelable {
    @Json(name = "application/json")
    APPLICATION_JSON("application/json"),

    @Json(name = "application/octet-stream")
    APPLICATION_OCTET_STREAM("application/octet-stream"),

    @Json(name = "application/pdf")
    APPLICATION_PDF("application/pdf"),

    @Json(name = "audio/mp4")
    AUDIO_MP4("audio/mp4"),

    @Json(name = "application/x-www-form-urlencoded; charset=utf-8")
    FORM_URLENCODED("application/x-www-form-urlencoded; charset=utf-8"),

    @Json(name = "image/jpeg")
    IMAGE_JPEG("image/jpeg"),

    @Json(name = "image/png")
    IMAGE_PNG("image/png"),

    @Json(name = "video/quicktime")
    VIDEO_QUICKTIME("video/quicktime");

    /**
     * True only for IMAGE_JPEG and IMAGE_PNG, the same two constants listed in imageTypes.
     */
    val isImage = value == "image/jpeg" || value == "image/png"

    fun toMediaType(): MediaType {
        return toString().toMediaType()
    }

    override fun toString(): String = value

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Writes the constant name, such as IMAGE_PNG, not "image/png", so ParcelCreator must
        // rebuild the constant with valueOf.
        out.writeString(name)
    }

    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR: Parcelable.Creator<MimeType> = ParcelCreator()

        val imageTypes = listOf(IMAGE_JPEG, IMAGE_PNG)

        private val attachmentTypes: List<MimeType>

        fun getAttachmentTypes(): List<MimeType> = attachmentTypes

        /**
         * Runs after imageTypes is assigned because companion initializers run in textual order,
         * so the result is JPEG, PNG, PDF.
         */
        init {
            val types = mutableListOf<MimeType>()
            types.addAll(imageTypes)
            types.add(APPLICATION_PDF)
            attachmentTypes = types.toList()
        }

        /**
         * Compares the whole string, so "image/png; charset=x", null, octet-stream and the form
         * type all return an empty extension.
         */
        fun extensionFor(mimeType: String?): String {
            return when (mimeType) {
                "image/jpeg" -> "jpg"
                "image/png" -> "png"
                "application/pdf" -> "pdf"
                "video/quicktime" -> "mov"
                "audio/mp4" -> "mp4"
                "application/json" -> "json"
                else -> ""
            }
        }
    }

    private class ParcelCreator : Parcelable.Creator<MimeType> {
        override fun createFromParcel(parcel: Parcel): MimeType {
            // A null string fails on the non-null assertion, and a name that is not a constant
            // makes valueOf throw.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<MimeType?> {
            return arrayOfNulls(size)
        }
    }
}
