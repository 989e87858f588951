/*
 * Rebuilds the section map screen's navigation arguments from a Bundle. The bundle must hold a
 * non-null value under the "sectionMapData" key, and any other case ends in an exception rather
 * than a default.
 */
package app.instore.sectionmap

import android.os.Bundle
import android.os.Parcelable
import de.braletix.app.instore.ui.sectionmap.model.InstoreSectionMapData
import java.io.Serializable
import androidx.navigation.NavArgs

data class InstoreSectionMapFragmentArgs(
    val sectionMapData: InstoreSectionMapData
) : NavArgs {
    companion object {
        @JvmStatic
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        fun fromBundle(bundle: Bundle): InstoreSectionMapFragmentArgs {
            // The bundle's class loader is set before any value is read, so a parcelled section
            // map value can be unpacked with this class's loader.
            bundle.classLoader = InstoreSectionMapFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("sectionMapData"))
                throw IllegalArgumentException("Required argument \"sectionMapData\" is missing and does not have an android:defaultValue")
            // This type check runs on every call, after the key check and before the value is
            // read, and throws if the data type is neither Parcelable nor Serializable.
            if (!Parcelable::class.java.isAssignableFrom(InstoreSectionMapData::class.java) &&
                !Serializable::class.java.isAssignableFrom(InstoreSectionMapData::class.java)
            )
                throw UnsupportedOperationException(InstoreSectionMapData::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            val sectionMapData =
                bundle.get("sectionMapData") as InstoreSectionMapData?
                    ?: throw IllegalArgumentException("Argument \"sectionMapData\" is marked as non-null but was passed a null value.")
            return InstoreSectionMapFragmentArgs(sectionMapData)
        }
    }
}
