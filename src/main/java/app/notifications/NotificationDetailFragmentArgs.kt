/*
 * Holds the single notificationId argument for a navigation destination and rebuilds it from a
 * Bundle. Equality, hashing and the text form all depend on that id alone.
 */
package app.notifications

import android.os.Bundle
import androidx.navigation.NavArgs

class NotificationDetailFragmentArgs(
  val notificationId: String
) : NavArgs {

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is NotificationDetailFragmentArgs) return false
    if (notificationId != other.notificationId) return false
    return true
  }

  override fun hashCode(): Int {
    var result = notificationId.hashCode()
    return result
  }

  override fun toString(): String {
    return "NotificationDetailFragmentArgs(" +
        "notificationId=$notificationId" +
        ")"
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): NotificationDetailFragmentArgs {
      // The class loader is set before any value is read from the bundle.
      bundle.setClassLoader(NotificationDetailFragmentArgs::class.java.classLoader)
      val __notificationId : String?
      if (bundle.containsKey("notificationId")) {
        __notificationId = bundle.getString("notificationId")
        if (__notificationId == null) {
          throw IllegalArgumentException("Argument \"notificationId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"notificationId\" is missing and does not have an android:defaultValue")
      }
      return NotificationDetailFragmentArgs(__notificationId)
    }
  }
}
