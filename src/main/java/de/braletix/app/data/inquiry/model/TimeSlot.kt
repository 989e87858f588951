/*
 * Pairs a start date string and an end date string. The Moshi adapter maps them to JSON under the
 * same key names. In a Parcel they are stored as two strings, startDate first.
 */
package de.braletix.app.data.inquiry.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class TimeSlot(
  @Json(name = "startDate")
  var startDate: String,
  @Json(name = "endDate")
  var endDate: String
) : Parcelable {

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(startDate)
    dest.writeString(endDate)
  }

  override fun describeContents(): Int = 0

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<TimeSlot> {
      // Both reads assume non-null strings, in the same order that writeToParcel used.
      override fun createFromParcel(source: Parcel): TimeSlot {
        return TimeSlot(
          startDate = source.readString()!!,
          endDate = source.readString()!!
        )
      }

      override fun newArray(size: Int): Array<TimeSlot?> = arrayOfNulls(size)
    }
  }
}
