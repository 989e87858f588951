package app.events

import app.di13.ViewIds

/**
 * Responsible for providing navigation directions
 */
class ScreenFactory {
    companion object {
        /**
         * Returns a new direction object on each call.
         */
        fun newScreen(): s4.t_2 = s4.a_2(ViewIds.newScreenAction)
    }
}
