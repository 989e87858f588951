package de.braletix.app.auth.ui.introvideo

/**
 * Where the start screen leads: registration, login, or out of the app on back.
 */
sealed class IntroVideoNavigation {
    object Signup : IntroVideoNavigation()
    object Login : IntroVideoNavigation()
    object Finish : IntroVideoNavigation()
}
