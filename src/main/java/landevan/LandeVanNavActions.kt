/*
 * Builds navigation directions without arguments for close and retry, using action ids held in
 * AppEnvironment.
 */
package landevan

import app.di12.AppEnvironment
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class LandeVanNavActions {
    companion object {
        fun closeAction(): NavDirections = ActionOnlyNavDirections(AppEnvironment.closeActionId)

        fun retryAction(): NavDirections = ActionOnlyNavDirections(AppEnvironment.retryActionId)
    }
}
