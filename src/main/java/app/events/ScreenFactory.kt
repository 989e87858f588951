/*
 * Builds argument-free NavDirections holding only the new-screen action id from ViewIds.
 */
package app.events

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.di13.ViewIds

/**
 * Responsible for providing navigation directions
 */
class ScreenFactory {
    companion object {
        fun newScreen(): NavDirections = ActionOnlyNavDirections(ViewIds.newScreenAction)
    }
}
