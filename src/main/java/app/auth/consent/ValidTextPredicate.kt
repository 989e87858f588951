/*
 * Delegates the check to the String?.isNotEmpty extension reference instead of overriding invoke.
 */
package app.auth.consent

import app.extensions.isNotEmpty

internal class ValidTextPredicate : (String?) -> Boolean by String?::isNotEmpty
