/*
 * Carries layout margins, an optional layout id and arbitrary layout data, and flattens them into
 * an Android Parcel. writeToParcel emits the fields in constructor order and createFromParcel
 * reads them back in that same order, so the two must change together.
 */
package progress2

import android.os.Parcel
import android.os.Parcelable
import di.DimenIds

data class DynamicLayout(
    val topIconLayoutMarginTop: Int? = DimenIds.topIconLayoutMarginTop,
    val topPrimaryButtonMarginTop: Int = DimenIds.topPrimaryButtonMarginTop,
    val dynamicLayoutId: Int? = null,
    val dynamicLayoutData: Any? = null,
): Parcelable {

    companion object CREATOR : Parcelable.Creator<DynamicLayout> {
        /**
         * Reads mirror writeToParcel step for step, and a flag of 0 consumes no value: the ints 0,
         * 24, 1, 7 yield a null icon margin, button margin 24 and layout id 7.
         */
        override fun createFromParcel(parcel: Parcel) = DynamicLayout(
            parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
            parcel.readInt(),
            parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
            parcel.readValue(DynamicLayout::class.java.classLoader)
        )

        override fun newArray(size: Int): Array<DynamicLayout?> = arrayOfNulls(size)
    }

    override fun describeContents() = 0

    // Nullable values are preceded by a presence flag: 0 = null, 1 = value follows.
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        if (topIconLayoutMarginTop == null) writeInt(0) else writeInt(1).run { writeInt(topIconLayoutMarginTop) }
        writeInt(topPrimaryButtonMarginTop)
        if (dynamicLayoutId == null) writeInt(0) else writeInt(1).run { writeInt(dynamicLayoutId) }
        // writeValue records the value's type so readValue can rebuild it, which requires a type
        // Parcel knows how to write.
        writeValue(dynamicLayoutData)
    }

}
