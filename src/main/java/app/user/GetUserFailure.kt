/*
 * Function object returning UserFailure.GetUser, used as the failure provider for user queries.
 */
package app.user

import app.core.result.Failure
import de.braletix.app.data.user.UserFailure

object GetUserFailure : () -> Failure {
    override fun invoke(): Failure = UserFailure.GetUser
}
