package app.auth.consent

import app.extensions.isNotEmpty

internal class ValidFieldPredicate : (String?) -> Boolean {
    /**
     * Identical to ValidInputPredicate and ValidValuePredicate; all three share one check.
     */
    override fun invoke(p1: String?) = p1.isNotEmpty()
}
