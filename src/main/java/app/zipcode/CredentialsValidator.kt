package app.zipcode

import android.util.Patterns

/**
 * Checks the login data of the auth screens: an e-mail address, and a password of at least eight
 * characters with a letter and a digit.
 */
class CredentialsValidator {

    fun isValidEmail(email: String?): Boolean =
        !email.isNullOrBlank() && Patterns.EMAIL_ADDRESS.matcher(email).matches()

    fun isValidPassword(password: String?): Boolean =
        password != null && password.length >= 8 &&
            password.any { it.isLetter() } && password.any { it.isDigit() }
}
