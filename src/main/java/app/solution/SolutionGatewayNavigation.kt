/*
 * Builds a navigation direction that carries only the solution gateway action id and no arguments.
 */
package app.solution

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.di13.ViewIds

class SolutionGatewayNavigation {
    companion object {
        fun create(): NavDirections =
            ActionOnlyNavDirections(actionId = ViewIds.solutionGateway)
    }
}
