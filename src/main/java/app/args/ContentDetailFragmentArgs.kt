/*
 * Carries the content detail screen's arguments and rebuilds them from a Bundle: contentId is
 * required, and intention falls back to "page" when its key is absent.
 */
package app.args

import android.os.Bundle
import androidx.navigation.NavArgs

data class ContentDetailFragmentArgs(
    val contentId: String,
    val intention: String = "page"
) : NavArgs {
    companion object {
        @Suppress("unused", "BooleanMethodIsAlwaysInverted")
        @JvmStatic
        fun fromBundle(bundle: Bundle): ContentDetailFragmentArgs {
            bundle.classLoader = ContentDetailFragmentArgs::class.java.classLoader
            val __contentId : String
            val __intention : String
            if (bundle.containsKey("intention")) {
                // A key that is present but holds null throws instead of falling back to "page";
                // only a missing key gets the default.
                __intention = bundle.getString("intention") ?: throw IllegalArgumentException("Argument \"intention\" is marked as non-null but was passed a null value.")
            } else {
                __intention = "page"
            }
            if (bundle.containsKey("contentId")) {
                __contentId = bundle.getString("contentId") ?: throw IllegalArgumentException("Argument \"contentId\" is marked as non-null but was passed a null value.")
            } else {
                // contentId has no default, so a missing key fails at once with
                // IllegalArgumentException.
                throw IllegalArgumentException("Required argument \"contentId\" is missing and does not have an android:defaultValue")
            }
            return ContentDetailFragmentArgs(__contentId, __intention)
        }
    }
}
