/*
 * Holds a drawable resource id and a string resource id for one menu entry, and writes both to a
 * Parcel by hand so the entry can be parcelled.
 */
package ui.bottomsheet.menu

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class BottomSheetMenuItem(
        @DrawableRes val drawableStart: Int,
        @StringRes val title: Int
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeInt(drawableStart)
        writeInt(title)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BottomSheetMenuItem> {
            // Reads the fields back in the order writeToParcel wrote them, drawable first.
            // Swapping the order on either side would mix up the icon and the title.
            override fun createFromParcel(`in`: Parcel) = `in`.run {
                BottomSheetMenuItem(
                        drawableStart = readInt(),
                        title = readInt()
                )
            }

            override fun newArray(size: Int): Array<BottomSheetMenuItem?> =
                    kotlin.arrayOfNulls(size)
        }
    }
}
