/*
 * Describes a button with title, style and optional icon, and parcels it so ProgressViewData can
 * write it inline among its own fields.
 */
package progress2

import android.os.Parcel
import android.os.Parcelable
import app.text.TextWrapper
import de.braletix.app.style.ui.progress.ProgressViewActionStyle

data class ProgressViewAction(
    val title: TextWrapper,
    val style: ProgressViewActionStyle = ProgressViewActionStyle.TRANSPARENT,
    val icon: Int? = null
): Parcelable {

    companion object CREATOR : Parcelable.Creator<ProgressViewAction> {
        /**
         * Fields are read in write order, and the style is rebuilt through valueOf on its stored
         * name, which throws if that name matches no constant.
         */
        override fun createFromParcel(parcel: Parcel) = ProgressViewAction(
            parcel.readParcelable(ProgressViewAction::class.java.classLoader),
            ProgressViewActionStyle.valueOf(parcel.readString()),
            parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() }
        )

        override fun newArray(size: Int): Array<ProgressViewAction?> = arrayOfNulls(size)
    }

    override fun describeContents() = 0

    // The nullable icon is preceded by a presence flag: 0 = null, 1 = value follows.
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeParcelable(title, flags)
        writeString(style.name)
        if (icon == null) writeInt(0) else writeInt(1).run { writeInt(icon) }
    }

}
