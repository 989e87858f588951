/*
 * Bundles what a progress screen shows: icon, animation, title, message, an optional dynamic
 * layout and up to two actions. Nested DynamicLayout and ProgressViewAction objects are written
 * inline through their own writeToParcel and read back through their creators, so the parcel holds
 * no class names for them and each reader must stay in step with its writer.
 */
package progress2

import android.os.Parcel
import android.os.Parcelable
import app.text.TextWrapper

data class ProgressViewData(
    val icon: Int? = null,
    val animation: Int? = null,
    val title: TextWrapper?,
    val message: TextWrapper?,
    val dynamicLayout: DynamicLayout? = null,
    val primaryAction: ProgressViewAction?,
    val secondaryAction: ProgressViewAction? = null
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ProgressViewData> {
            // A flagged read consumes a value only when its flag is nonzero; for icon 5 and no
            // animation the parcel begins 1, 5, 0.
            override fun createFromParcel(parcel: Parcel) = ProgressViewData(
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
                parcel.readParcelable(ProgressViewData::class.java.classLoader),
                parcel.readParcelable(ProgressViewData::class.java.classLoader),
                parcel.readInt().takeIf { it != 0 }?.let { DynamicLayout.createFromParcel(parcel) },
                parcel.readInt().takeIf { it != 0 }?.let { ProgressViewAction.createFromParcel(parcel) },
                parcel.readInt().takeIf { it != 0 }?.let { ProgressViewAction.createFromParcel(parcel) },
            )

            override fun newArray(size: Int): Array<ProgressViewData?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    // Nullable values are preceded by a presence flag: 0 = null, 1 = value follows.
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        if (icon == null) writeInt(0) else writeInt(1).run { writeInt(icon) }
        if (animation == null) writeInt(0) else writeInt(1).run { writeInt(animation) }
        writeParcelable(title, flags)
        writeParcelable(message, flags)
        // The flag goes first so the creator knows whether to call DynamicLayout.createFromParcel.
        if (dynamicLayout == null) writeInt(0) else writeInt(1).run { dynamicLayout.writeToParcel(out, flags) }
        if (primaryAction == null) writeInt(0) else writeInt(1).run { primaryAction.writeToParcel(out, flags) }
        if (secondaryAction == null) writeInt(0) else writeInt(1).run { secondaryAction.writeToParcel(out, flags) }
    }

}
