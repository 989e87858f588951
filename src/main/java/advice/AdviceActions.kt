/*
 * Builds navigation directions for the advice screen. createEmpty returns an action with no
 * arguments. create wraps subject, source and description in a private directions object, which
 * turns them into a Bundle under the action ID ViewIds.actionToSolution.
 */
package advice

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.di13.ViewIds

class AdviceActions {
    @Suppress("ClassNaming") private data class ActionAdviceGatewayToSolutionGateway(
        val subject: String? = null,
        val source: String = "default",
        val description: String? = null
    ) :
        NavDirections {
        override val actionId: Int = ViewIds.actionToSolution

        @Suppress("CyclomaticComplexMethod")
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("subject", this.subject)
            result.putString("source", this.source)
            result.putString("description", this.description)
            return result
        }
    }

    companion object ActionFactory {
        fun createEmpty(): NavDirections =
            ActionOnlyNavDirections(ViewIds.actionEmpty)

        /**
         * The defaults match the directions class, so create() with no arguments sends source
         * "default" and nulls for the other two.
         */
        fun create(
            subject: String? = null,
            source: String = "default",
            description: String? = null
        ): NavDirections =
            ActionAdviceGatewayToSolutionGateway(subject, source, description)
    }
}
