package app.navigation

import android.content.Intent

/**
 * Builds the intent of the app's start screen.
 */
fun interface ScreenIntentProvider {
    fun intent(clearTask: Boolean): Intent
}
