/*
 * Parcelable content for the call error screen: an optional icon plus title, message and
 * cancel-button texts. writeToParcel and CREATOR.createFromParcel must keep the same order, namely
 * icon presence flag, icon, title, message, button title, or reading shifts every field. equals
 * and hashCode compare all four fields, so two contents with equal values are interchangeable as
 * keys or in comparisons. describeContents reports no special objects.
 */
package call.error

import android.os.Parcel
import android.os.Parcelable
import text.CallSdkText

class CallSdkErrorScreenContent(
    val icon: Int?,
    val title: CallSdkText,
    val message: CallSdkText,
    val cancelCallButtonTitle: CallSdkText
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading 0 marks a missing icon, a leading 1 is followed by the icon value
        if (icon == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(icon)
        }
        // The three texts are read back in this same order, so any reordering must change both
        // methods together.
        parcel.writeParcelable(title, flags)
        parcel.writeParcelable(message, flags)
        parcel.writeParcelable(cancelCallButtonTitle, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CallSdkErrorScreenContent) return false

        if (icon != other.icon) return false
        if (title != other.title) return false
        if (message != other.message) return false
        if (cancelCallButtonTitle != other.cancelCallButtonTitle) return false

        return true
    }

    override fun hashCode(): Int {
        // hashCode on a null icon gives 0, so a missing icon still hashes.
        var result = icon.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + message.hashCode()
        result = 31 * result + cancelCallButtonTitle.hashCode()
        return result
    }

    override fun toString(): String {
        return "CallSdkErrorScreenContent(icon=$icon, title=$title, message=$message, cancelCallButtonTitle=$cancelCallButtonTitle)"
    }

    /**
     * The companion is named CREATOR so Android finds the static creator field it expects on
     * Parcelable classes.
     */
    companion object CREATOR : Parcelable.Creator<CallSdkErrorScreenContent> {
        override fun createFromParcel(parcel: Parcel): CallSdkErrorScreenContent {
            // The first readInt is the presence flag; the icon is only read when the flag is not
            // 0, and each !! fails if a text comes back null.
            return CallSdkErrorScreenContent(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readParcelable(CallSdkErrorScreenContent::class.java.classLoader)!!,
                parcel.readParcelable(CallSdkErrorScreenContent::class.java.classLoader)!!,
                parcel.readParcelable(CallSdkErrorScreenContent::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<CallSdkErrorScreenContent?> {
            return arrayOfNulls(size)
        }
    }
}
