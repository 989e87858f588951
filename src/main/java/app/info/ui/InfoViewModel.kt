/*
 * Holds the info screen state, which the mapper builds once from the screen data, and turns view
 * events into navigation commands. Each event goes through the click filter, is mapped to Close or
 * Link, and is emitted from the view model scope on a shared flow that the view collects.
 */
package app.info.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coroutines.MutableStateHolder
import app.deeplink3.SchemeMatcher
import app.info.InformationModel
import app.info.mapper.InfoMapper
import app.throttle.ThrottledInvoker
import de.braletix.app.shared.info.InfoScreenData
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class InfoViewModel(
   private val clickFilter: ThrottledInvoker,
   private val deepLinkMatcher: SchemeMatcher,
   data: InfoScreenData,
   mapIntention: InfoMapper,
) : ViewModel() {

    // State Handling
    private val stateHolder = MutableStateHolder(mapIntention.map(data))
    val state: StateFlow<InformationModel<ViewEvent>> = stateHolder.asStateFlow()

    // Command Handling
    private val commandChannel = MutableSharedFlow<NavigationCommand>()
    /**
     * This is a read-only view for collectors; only navigate emits into it.
     */
    val commands: SharedFlow<NavigationCommand> = commandChannel.asSharedFlow()

    // Handles a view event, throttled by the click filter
    fun onEvent(event: ViewEvent) {
        clickFilter.invokeThrottled {
            when (event) {
                ViewEvent.Back -> navigate(NavigationCommand.Close)
                is ViewEvent.ButtonClick -> {
                    // A target that matches the internal close deep link closes the screen just as
                    // Back does, and any other target becomes Link(target).
                    if (deepLinkMatcher.matchesDeepLink(
                          event.target,
                          "obi-deeplink://internal/context/close"
                       )
                    ) {
                        navigate(NavigationCommand.Close)
                    } else {
                        navigate(NavigationCommand.Link(event.target))
                    }
                }
                is ViewEvent.LinkClick -> navigate(NavigationCommand.Link(event.url))
            }
        }
    }

    private fun navigate(command: NavigationCommand) {
        // emit suspends until every subscriber has taken the value, so it runs in a coroutine.
        // With no replay, a command emitted while nothing collects is lost.
        viewModelScope.launch {
            commandChannel.emit(command)
        }
    }
}
