/*
 * Reducer that copies the home state with the fab's Christmas hat turned off.
 */
package ui

import app.home.state.HomeScreenState

object HomeStateClear : (HomeScreenState) -> HomeScreenState {
  override fun invoke(update: HomeScreenState) = update.copy(
    callOutFabState = update.callOutFabState.copy(
      showChristmasHat = false
    )
  )
}
