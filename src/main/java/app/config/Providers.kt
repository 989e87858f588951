/*
 * Creates navigation directions that carry only an action id from ViewIds, one for the primary
 * action and one for the secondary.
 */
package app.config

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.di8.ViewIds

class Providers {

    companion object {

        fun createPrimaryConnection(): NavDirections {
            return ActionOnlyNavDirections(ViewIds.actionPrimary)
        }

        fun createSecondaryConnection(): NavDirections {
            return ActionOnlyNavDirections(ViewIds.actionSecondary)
        }
    }
}
