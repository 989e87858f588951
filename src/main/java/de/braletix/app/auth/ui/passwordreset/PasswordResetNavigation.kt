package de.braletix.app.auth.ui.passwordreset

/** Where the password reset screen goes next. */
sealed class PasswordResetNavigation {
    object Back : PasswordResetNavigation()

    data class Deeplink(val url: String) : PasswordResetNavigation()

    /** The mail app, once the reset mail is sent. */
    object Mail : PasswordResetNavigation()
}
