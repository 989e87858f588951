package app.navigation

import android.content.Intent
import android.os.Bundle

/**
 * Builds the intent of the app's main screen; a route is passed on as the deep link to open there.
 */
fun interface FeatureIntentProvider {
    fun intent(route: String?, clearTask: Boolean, bundle: Bundle?): Intent
}
