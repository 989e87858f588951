/*
 * Builds the screen where a solution is chosen for an inquiry. The wrapper gets a view model from
 * Koin using the inquiry and solution ids. It turns the view model's outcomes into navigation and
 * sends Start whenever the screen resumes. State goes down from the view model into the scaffold
 * and then the scrollable content. Every user input goes back up as a GatewayAction through one
 * shared onEvent callback.
 */
package app.home.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavController
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import de.braletix.app.style.compose.effect.OnLifecycleEvent
import scrolling.LocalScrollStateObserver
import navigation.defaultNavOptions
import navigation.navigateSafely
import app.solution.GatewayOutcome
import app.solution.GatewayAction
import app.solution.SolutionGatewayNavigation
import app.solution.SolutionGatewayState
import app.solution.SolutionGatewayViewModel
import app.ui.spacer.spacerHeight
import app.toolbar.Toolbar
import di.ColorIds
import effects.CollectEffect
import app.ui.animation.screenPadding
import org.koin.androidx.compose.getViewModel
import org.koin.core.parameter.parametersOf
import app.di13.AppModules
import app.di13.ViewIds2
import app.theme.compose.Surface as ThemedSurface
import ui.button.Button
import app.text.TextWrapper

@Composable
fun SolutionGatewayScreenWrapper(
    selectedSolutionId: String?,
    navController: NavController,
    inquiryId: String,
    inquiryType: String?,
) {
    AppModules.init()
    // Koin hands these parameters over by position, so the order inquiryType, inquiryId,
    // selectedSolutionId must match what the view model's definition expects.
    val viewModel =
        getViewModel<SolutionGatewayViewModel>(
            parameters = {
                parametersOf(
                    inquiryType,
                    inquiryId,
                    selectedSolutionId
                )
            }
        )

    // Success pops back to the previous destination. Failure opens the destination built by
    // SolutionGatewayNavigation.create() with the default navigation options.
    CollectEffect(viewModel.events) { outcome: GatewayOutcome ->
        when (outcome) {
            GatewayOutcome.Success -> navController.popBackStack()
            GatewayOutcome.Failure -> {
                navController.navigateSafely(
                    SolutionGatewayNavigation.create(),
                    defaultNavOptions(),
                )
            }
        }
    }

    // Start is sent on every ON_RESUME, not only the first, so coming back to this screen sends it
    // again.
    OnLifecycleEvent(event = Lifecycle.Event.ON_RESUME) { viewModel.onEvent(GatewayAction.Start) }
    // The State holder is passed down instead of its value, so state.value is read only inside
    // showGatewayContent, where the options and the button use it.
    showGatewayScaffold(state = viewModel.state.collectAsState(), onEvent = viewModel::onEvent)
}

@Composable
private fun showGatewayScaffold(state: State<SolutionGatewayState>, onEvent: (GatewayAction) -> Unit) {
    val statusBarColor = colorResource(ColorIds.statusBar)
    val systemUiController = rememberSystemUiController()
    // SideEffect runs after each successful composition and applies the status bar color with dark
    // icons again.
    SideEffect { systemUiController.setStatusBarColor(statusBarColor, darkIcons = true) }
    // Modifier.composed is used because ModifierFactory is a composable lambda that reads the
    // status bar insets.
    ThemedSurface(
        modifier = Modifier.composed(factory = ModifierFactory),
        topBar = {
            Toolbar(
                title = TextWrapper(ViewIds2.toolbarTitle),
                onNavigationClick = { onEvent(GatewayAction.NavigationAction.Back) }
            )
        },
        content = { showGatewayContent(state = state, onEvent = onEvent) }
    )
}

@Composable
private fun showGatewayContent(state: State<SolutionGatewayState>, onEvent: (GatewayAction) -> Unit) {
    val scrollState = rememberScrollState()
    // Hands this column's scroll state to the observer from the composition local.
    LocalScrollStateObserver.current.observe(scrollState)
    Column(
        modifier = Modifier.fillMaxSize().screenPadding().verticalScroll(scrollState),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        ConditionList(itemModels = state.value.options, onEvent = onEvent)
        spacerHeight(height = 24.dp)


        // The button stays disabled until the state sets isNextEnabled, and a click sends Forward.
        Button(
            modifier = Modifier.fillMaxWidth(),
            enabled = state.value.isNextEnabled,
            onClick = { onEvent(GatewayAction.NavigationAction.Forward) },
            text = TextWrapper(ViewIds2.buttonText),
        )
    }

}
