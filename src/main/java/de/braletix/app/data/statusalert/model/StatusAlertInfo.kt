/*
 * Carries a status alert's client list, title, message and button label. It is filled from JSON
 * through the generated Moshi adapter and handed between Android components as a Parcelable.
 * writeToParcel and CREATOR must keep one field order.
 */
package de.braletix.app.data.statusalert.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class StatusAlertInfo(
    @Json(name = "visibleForClient")
    val visibleForClient: List<String>,
    @Json(name = "title")
    val title: String,
    @Json(name = "message")
    val message: String,
    @Json(name = "buttonTitle")
    val buttonTitle: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeStringList(visibleForClient)
        out.writeString(title)
        out.writeString(message)
        out.writeString(buttonTitle)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StatusAlertInfo> =
            object : Parcelable.Creator<StatusAlertInfo> {
                // Reads the fields back by position, in the order writeToParcel wrote them; a null
                // string read from the parcel makes the !! throw.
                override fun createFromParcel(parcel: Parcel) = StatusAlertInfo(
                    parcel.createStringArrayList() as List<String>,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
                )

                override fun newArray(size: Int): Array<StatusAlertInfo?> = arrayOfNulls(size)
            }
    }

}
