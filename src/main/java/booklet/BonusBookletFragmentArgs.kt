/*
 * Navigation arguments for the bonus booklet screen, rebuilt from a Bundle by fromBundle.
 */
package booklet

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the bonus booklet screen: the booklet to show.
 */
data class BonusBookletFragmentArgs(
    val bookletId: String,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BonusBookletFragmentArgs {
            // The class loader is set before any value is read from the bundle.
            bundle.classLoader = BonusBookletFragmentArgs::class.java.classLoader
            // A missing or null id throws IllegalArgumentException with this message.
            val bookletId = requireNotNull(bundle.getString("bookletId")) {
                "Required argument \"bookletId\" is missing or null"
            }
            return BonusBookletFragmentArgs(bookletId)
        }
    }
}
