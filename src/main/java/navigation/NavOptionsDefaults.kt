package navigation

import androidx.navigation.NavOptions

/**
 * The enter and exit animations of the app's screen changes.
 */
fun defaultNavOptions(): NavOptions = NavOptions.Builder()
    .setEnterAnim(androidx.navigation.ui.R.anim.nav_default_enter_anim)
    .setExitAnim(androidx.navigation.ui.R.anim.nav_default_exit_anim)
    .setPopEnterAnim(androidx.navigation.ui.R.anim.nav_default_pop_enter_anim)
    .setPopExitAnim(androidx.navigation.ui.R.anim.nav_default_pop_exit_anim)
    .build()
