/*
 * Checks a nullable string with the app's isNotEmpty extension.
 */
package app.auth.consent

import app.extensions.isNotEmpty

internal class ValidFieldPredicate : (String?) -> Boolean {
    override fun invoke(value: String?) = value.isNotEmpty()
}
