/*
 * Function object returning UserFailure.GetStoreId, used as the failure provider for store-id
 * queries.
 */
package app.user

import app.core.result.Failure
import de.braletix.app.data.user.UserFailure

object GetStoreIdFailure : () -> Failure {
    override fun invoke(): Failure = UserFailure.GetStoreId
}
