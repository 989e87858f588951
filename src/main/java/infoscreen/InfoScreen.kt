/*
 * Compose entry for the info screen. It gets an InfoViewModel built with the screen data, renders
 * its state as an information card, and sends card events and system back to the view model. It
 * then acts on the view model's commands: Close pops the navigation back stack, and Link opens the
 * url through the deep-link router.
 */
package infoscreen

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import app.deeplink3.DeepLinkRouter
import app.deeplink3.deepLinkRouterQualifier
import app.info.InformationCard
import app.info.ui.InfoViewModel
import app.info.ui.NavigationCommand
import app.info.ui.ViewEvent
import de.braletix.app.shared.info.InfoScreenData
import effects.CollectEffect
import org.koin.androidx.compose.get
import org.koin.androidx.compose.getViewModel
import org.koin.core.parameter.parametersOf

/** The info screen: [data] as an information card; Close leaves through [navController], links open as deep links. */
@Composable
fun InfoScreen(data: InfoScreenData, navController: NavController) {
    // parametersOf hands the screen data to the view model's definition when it is created.
    val viewModel = getViewModel<InfoViewModel> { parametersOf(data) }
    val router = get<DeepLinkRouter>(deepLinkRouterQualifier)
    // The safe cast gives null when the context is not an Activity; the router then receives null.
    val activity = LocalContext.current as? Activity
    val state by viewModel.state.collectAsState()

    // Commands are collected as side effects, so a navigation runs once for each command and is
    // not redone on recomposition.
    CollectEffect(viewModel.commands) { command ->
        when (command) {
            NavigationCommand.Close -> navController.popBackStack()
            is NavigationCommand.Link -> router.openDeepLink(activity, command.url)
        }
    }
    // System back is sent as ViewEvent.Back to the view model; it does not pop the back stack
    // here.
    BackHandler { viewModel.onEvent(ViewEvent.Back) }
    // Null events from the card are dropped.
    InformationCard(info = state) { event -> event?.let(viewModel::onEvent) }
}
