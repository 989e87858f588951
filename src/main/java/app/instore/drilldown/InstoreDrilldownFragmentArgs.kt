/*
 * Rebuilds the drilldown fragment's navigation arguments from a Bundle, where the only argument is
 * an optional intention.
 */
package app.instore.drilldown

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import de.braletix.app.domain.instore.intention.DrilldownIntention
import java.io.Serializable

data class InstoreDrilldownFragmentArgs(
val intention: DrilldownIntention? = null,
) : NavArgs {
companion object {
@JvmStatic
fun fromBundle(bundle: Bundle): InstoreDrilldownFragmentArgs {
// Uses this class's loader so that a parcelled DrilldownIntention can be unmarshalled when the
// Bundle is read.
bundle.classLoader = InstoreDrilldownFragmentArgs::class.java.classLoader
val __intention : DrilldownIntention?
if (bundle.containsKey("intention")) {
    // The stored value can only be read back if DrilldownIntention is Parcelable or Serializable;
    // otherwise a present key throws.
    if (Parcelable::class.java.isAssignableFrom(DrilldownIntention::class.java) ||
        Serializable::class.java.isAssignableFrom(DrilldownIntention::class.java)) {
        __intention = bundle.get("intention") as DrilldownIntention?
    } else {
        throw UnsupportedOperationException(DrilldownIntention::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
    }
} else {
    // A missing key gives null, the same as the constructor default.
    __intention = null
}
return InstoreDrilldownFragmentArgs(
        __intention
)
}
}
}
