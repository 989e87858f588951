/*
 * Models the awareness dialog states that can be passed through a Parcel. writeToParcel always
 * writes the subclass's simple name first, and the three update states then append targetUrl while
 * StatusAlert appends its info Parcelable. CREATOR reads the name back, picks the matching object
 * or builds a new data class instance, and reads any extra value in the same order it was written.
 */
package app.awareness

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import de.braletix.app.data.statusalert.model.StatusAlertInfo

@SuppressLint("MissingKeepAnnotation")
sealed class AwarenessDialog : Parcelable {

    object Empty : AwarenessDialog()

    data class SoftUpdate(
        override val targetUrl: String? = null
    ) : AwarenessDialog(), AwarenessDialogWithValue {
        /**
         * Calls super first so the simple name comes before targetUrl, which is the order
         * createFromParcel reads them in.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            super.writeToParcel(parcel, flags)
            parcel.writeString(targetUrl)
        }
    }

    data class FeatureRequiresSoftUpdate(
        override val targetUrl: String? = null
    ) : AwarenessDialog(), AwarenessDialogWithValue {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            super.writeToParcel(parcel, flags)
            parcel.writeString(targetUrl)
        }
    }

    object Closed : AwarenessDialog()
    object Dismissed : AwarenessDialog()
    object Hidden : AwarenessDialog()
    object Pending : AwarenessDialog()

    data class ForceUpdate(
        override val targetUrl: String? = null
    ) : AwarenessDialog(), AwarenessDialogWithValue {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            super.writeToParcel(parcel, flags)
            parcel.writeString(targetUrl)
        }
    }

    data class StatusAlert(val info: StatusAlertInfo? = null) : AwarenessDialog() {
        /**
         * info may be null; writeParcelable is given the same flags as the outer write.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            super.writeToParcel(parcel, flags)
            parcel.writeParcelable(info, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) {
        // Each subclass's simple name is the type tag; renaming a subclass means changing the
        // matching branch in createFromParcel too.
        parcel.writeString(this::class.simpleName)
    }

    @SuppressLint("ParcelCreator")
    companion object CREATOR : Parcelable.Creator<AwarenessDialog> {
        override fun createFromParcel(parcel: Parcel): AwarenessDialog {
            // A null or unknown name reaches the else branch, and error throws
            // IllegalStateException rather than returning a default state such as Empty.
            return when (val simpleName: String? = parcel.readString()) {
                Dismissed::class.simpleName -> Dismissed
                Pending::class.simpleName -> Pending
                Closed::class.simpleName -> Closed
                Hidden::class.simpleName -> Hidden
                FeatureRequiresSoftUpdate::class.simpleName -> FeatureRequiresSoftUpdate(targetUrl = parcel.readString())
                ForceUpdate::class.simpleName -> ForceUpdate(targetUrl = parcel.readString())
                Empty::class.simpleName -> Empty
                SoftUpdate::class.simpleName -> SoftUpdate(targetUrl = parcel.readString())
                // The StatusAlertInfo class loader is passed so the nested Parcelable can be
                // rebuilt; a null written for info reads back as a null info.
                StatusAlert::class.simpleName -> StatusAlert(parcel.readParcelable(StatusAlertInfo::class.java.classLoader))
                else -> {
                    error("Invalid awareness dialog '$simpleName'!")
                }
            }
        }

        override fun newArray(size: Int): Array<AwarenessDialog?> {
            return arrayOfNulls(size)
        }
    }
}
