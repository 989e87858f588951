package navigation

import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions

/**
 * Navigates only when the current destination knows the action, so a second tap while a screen
 * change is under way, or a stale event after it, is dropped instead of crashing.
 */
fun NavController.navigateSafely(directions: NavDirections, navOptions: NavOptions? = null) {
    if (currentDestination?.getAction(directions.actionId) != null) {
        navigate(directions, navOptions)
    }
}
