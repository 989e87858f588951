/*
 * Unchecked navigation: unlike navigateSafely, both overloads call navigate directly, so an action
 * the current destination lacks is not filtered out.
 */
package navigation

import androidx.annotation.IdRes
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions

fun NavController.navigateTo(directions: NavDirections, navOptions: NavOptions? = null) {
    navigate(directions, navOptions)
}

fun NavController.navigateTo(@IdRes resId: Int, navOptions: NavOptions? = null) {
    navigate(resId, null, navOptions)
}
