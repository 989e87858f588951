/*
 * Function object returning UserFailure.GetUserSettings, used as the failure provider for settings
 * queries.
 */
package app.user

import app.core.result.Failure
import de.braletix.app.data.user.UserFailure

object GetUserSettingsFailure : () -> Failure {
    override fun invoke(): Failure = UserFailure.GetUserSettings
}
