/*
 * Rebuilds the navigation arguments from a Bundle. Each of the three keys is optional, and an
 * absent key yields null. A present intention is read only if its type is Parcelable or
 * Serializable.
 */
package ixrerel

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import de.braletix.app.data.loyalty.intention.ParticipatingStoreIntention
import java.io.Serializable

data class IxreRelFragmentArgs(
    val deepLinkIntention: String? = null,
    val couponId: String? = null,
    val intention: ParticipatingStoreIntention? = null
) : NavArgs {
    /** @suppress */
    @Suppress("unused")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): IxreRelFragmentArgs {
            // Set before reading so that a Parcelable intention can be unmarshalled with this
            // class's loader.
            bundle.setClassLoader(IxreRelFragmentArgs::class.java.classLoader)
            val __deepLinkIntention : String?
            if (bundle.containsKey("deepLinkIntention")) {
                __deepLinkIntention = bundle.getString("deepLinkIntention")
            } else {
                __deepLinkIntention = null
            }
            val __couponId : String?
            if (bundle.containsKey("couponId")) {
                __couponId = bundle.getString("couponId")
            } else {
                __couponId = null
            }
            val __intention : ParticipatingStoreIntention?
            if (bundle.containsKey("intention")) {
                // The check runs on the class, not on the stored value. If
                // ParticipatingStoreIntention were neither type, any bundle holding the key would
                // throw.
                if (Parcelable::class.java.isAssignableFrom(ParticipatingStoreIntention::class.java) ||
                    Serializable::class.java.isAssignableFrom(ParticipatingStoreIntention::class.java)) {
                    // A key that is present with a null value casts to null, the same result as an
                    // absent key.
                    __intention = bundle.get("intention") as ParticipatingStoreIntention?
                } else {
                    throw UnsupportedOperationException(ParticipatingStoreIntention::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __intention = null
            }
            return IxreRelFragmentArgs(
                __deepLinkIntention, __couponId, __intention
            )
        }
    }
}
