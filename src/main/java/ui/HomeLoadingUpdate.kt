/*
 * Reducer that returns a copy of the home state with isChristmasSnowVisible set as given.
 */
package ui

import app.home.state.HomeScreenState

class HomeLoadingUpdate (
  private val isChristmasSnowVisible: Boolean
) : (HomeScreenState) -> HomeScreenState {
  override fun invoke(update: HomeScreenState) = update.copy(
    isChristmasSnowVisible = isChristmasSnowVisible
  )
}
