/*
 * Checks a nullable string with the app's isNotEmpty extension.
 */
package app.auth.consent

import app.extensions.isNotEmpty

internal class ValidInputPredicate : (String?) -> Boolean {
    override fun invoke(value: String?) = value.isNotEmpty()
}
