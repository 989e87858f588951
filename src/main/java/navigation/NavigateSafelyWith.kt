/*
 * Plain-function form of NavController.navigateSafely, taking the controller as its first
 * argument.
 */
package navigation

import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions

fun navigateSafely(navController: NavController, navEvent: NavDirections, navOptions: NavOptions? = null) =
    navController.navigateSafely(navEvent, navOptions)
