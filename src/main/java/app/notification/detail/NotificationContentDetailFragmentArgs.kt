/*
 * Carries the notification id a detail screen needs, read from a navigation argument Bundle; a
 * missing or null id throws IllegalArgumentException instead of producing args.
 */
package app.notification.detail

import android.os.Bundle
import androidx.navigation.NavArgs

data class NotificationContentDetailFragmentArgs(
    val notificationId: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): NotificationContentDetailFragmentArgs {
            // Sets the class loader before any read, so values the bundle unparcels resolve
            // through this class's loader.
            bundle.classLoader = NotificationContentDetailFragmentArgs::class.java.classLoader
            val notificationId: String = when {
                bundle.containsKey("notificationId") -> {
                    // A key that is present but mapped to null still fails, because the id is
                    // non-null.
                    bundle.getString("notificationId") ?: throw IllegalArgumentException(
                        "Argument \"notificationId\" is marked as non-null but was passed a null value."
                    )
                }
                else -> {
                    throw IllegalArgumentException(
                        "Required argument \"notificationId\" is missing and does not have an android:defaultValue"
                    )
                }
            }
            return NotificationContentDetailFragmentArgs(notificationId)
        }
    }
}
