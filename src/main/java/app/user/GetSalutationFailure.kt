/*
 * Function object returning UserFailure.GetSalutation, used as the failure provider for salutation
 * queries.
 */
package app.user

import app.core.result.Failure
import de.braletix.app.data.user.UserFailure

object GetSalutationFailure : () -> Failure {
    override fun invoke(): Failure = UserFailure.GetSalutation
}
