/*
 * Holds the gallery screen's navigation arguments and rebuilds them from a Bundle. fromBundle
 * reads selectedIndex, attachments and menuConfiguration in turn. It throws
 * IllegalArgumentException when any key is missing or holds null, so a returned object always has
 * all three values.
 */
package gallery

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import de.braletix.app.data.attachment.model.Attachment
import de.braletix.app.shared.gallery.GalleryMenuConfiguration
import java.io.Serializable

public data class GalleryFragmentArgs(
  public val selectedIndex: Int,
  public val attachments: Array<Attachment>,
  public val menuConfiguration: GalleryMenuConfiguration,
) : NavArgs {
  public companion object Factory {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): GalleryFragmentArgs {
      // Setting the class loader lets the bundle recreate this app's Attachment and menu
      // configuration classes when it unparcels them.
      bundle.setClassLoader(GalleryFragmentArgs::class.java.classLoader)
      val __selectedIndex : Int
      if (bundle.containsKey("selectedIndex")) {
        __selectedIndex = bundle.getInt("selectedIndex")
      } else {
        throw IllegalArgumentException("Required argument \"selectedIndex\" is missing and does not have an android:defaultValue")
      }
      val __attachments : Array<Attachment>?
      if (bundle.containsKey("attachments")) {
        // getParcelableArray yields a Parcelable array, and each element is cast into a new typed
        // array, so an element of another type fails with ClassCastException.
        val __array = bundle.getParcelableArray("attachments")
        if (__array != null) {
          __attachments = Array<Attachment>(__array.size) {_index ->
              __array[_index] as Attachment}
        } else {
          __attachments = null
        }
      } else {
        throw IllegalArgumentException("Required argument \"attachments\" is missing and does not have an android:defaultValue")
      }
      // A key that is present but holds null is rejected here with a message separate from the one
      // for a missing key.
      if (__attachments == null) {
        throw IllegalArgumentException("Argument \"attachments\" is marked as non-null but was passed a null value.")
      }
      val __menuConfiguration : GalleryMenuConfiguration?
      if (bundle.containsKey("menuConfiguration")) {
        // Reading through bundle.get only works for Parcelable or Serializable types, so any other
        // type is reported as unsupported before a value is read.
        if (Parcelable::class.java.isAssignableFrom(GalleryMenuConfiguration::class.java) ||
            Serializable::class.java.isAssignableFrom(GalleryMenuConfiguration::class.java)) {
          __menuConfiguration = bundle.get("menuConfiguration") as GalleryMenuConfiguration?
        } else {
          throw UnsupportedOperationException(GalleryMenuConfiguration::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // This repeats the null rule for menuConfiguration: a stored null is an error even though
        // the key exists.
        if (__menuConfiguration == null) {
          throw IllegalArgumentException("Argument \"menuConfiguration\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"menuConfiguration\" is missing and does not have an android:defaultValue")
      }
      return GalleryFragmentArgs(__selectedIndex, __attachments, __menuConfiguration)
    }
  }
}
