/*
 * Holds an info screen's content (an icon, a title, an optional description and up to two optional
 * buttons) and serializes it through Parcel. writeToParcel and createFromParcel must handle fields
 * in the same order: icon, title, description, then each button after an int presence marker.
 * Buttons are written inline with their own writeToParcel rather than as nested parcelables, so
 * the reader calls InfoScreenButton.CREATOR directly.
 */
package de.braletix.app.shared.info

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.imaging.ImageSource
import app.text.TextWrapper

/**
 * Content shown on an info screen.
 */
@Keep
data class InfoScreenData(
    val icon: ImageSource,
    val title: TextWrapper,
    val description: TextWrapper?,
    val primaryButton: InfoScreenButton? = null,
    val secondaryButton: InfoScreenButton? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(icon, flags)
        out.writeParcelable(title, flags)
        out.writeParcelable(description, flags)
        // Writes a 1 and then the button's fields, or a lone 0 when the button is absent. A screen
        // with only a secondary button therefore writes 0, then 1 and the button.
        if (primaryButton != null) {
            out.writeInt(1)
            primaryButton.writeToParcel(out, flags)
        } else {
            out.writeInt(0)
        }
        if (secondaryButton != null) {
            out.writeInt(1)
            secondaryButton.writeToParcel(out, flags)
        } else {
            out.writeInt(0)
        }
    }

    data class InfoScreenButton(val label: TextWrapper, val targetUrl: String) : Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeParcelable(label, flags)
            out.writeString(targetUrl)
        }

        companion object CREATOR : Parcelable.Creator<InfoScreenButton> {
            override fun createFromParcel(parcel: Parcel): InfoScreenButton {
                return InfoScreenButton(
                    parcel.readParcelable(InfoScreenButton::class.java.classLoader)!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<out InfoScreenButton?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<InfoScreenData> {
        override fun createFromParcel(parcel: Parcel): InfoScreenData {
            // The first two reads use !! because icon and title are non-null, while description
            // may come back null. Each readInt consumes a button's presence marker before any of
            // its fields.
            return InfoScreenData(
                parcel.readParcelable(InfoScreenData::class.java.classLoader)!!,
                parcel.readParcelable(InfoScreenData::class.java.classLoader)!!,
                parcel.readParcelable(InfoScreenData::class.java.classLoader),
                if (parcel.readInt() == 0) null else InfoScreenButton.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else InfoScreenButton.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<out InfoScreenData?> {
            return arrayOfNulls(size)
        }
    }
}
