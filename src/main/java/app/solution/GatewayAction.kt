/*
 * Sealed set of actions: a start signal, an option change carrying a RoomType, and back or forward
 * navigation grouped under their own sealed parents.
 */
package app.solution

import de.braletix.app.data.graphql.type.RoomType

sealed class GatewayAction {
    object Start : GatewayAction()

    sealed class OptionAction : GatewayAction() {
        data class OptionChange(val type: RoomType) : OptionAction()
    }

    sealed class NavigationAction : GatewayAction() {
        object Back : NavigationAction()
        object Forward : NavigationAction()
    }
}
