/*
 * State reducer that copies HomeScreenState and changes only the call-out fab's showChristmasHat,
 * setting it to the given flag.
 */
package ui

import app.home.state.HomeScreenState

class HomeFlagUpdate(
  private val showChristmasHat: Boolean
) : (HomeScreenState) -> HomeScreenState {
  override fun invoke(update: HomeScreenState) = update.copy(
    callOutFabState = update.callOutFabState.copy(
      showChristmasHat = showChristmasHat
    )
  )
}
