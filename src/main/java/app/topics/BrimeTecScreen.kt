/*
 * Connects the topics screen to its view model and to navigation: the wrapper gets a deep-link
 * router and the view model, refreshes data on every resume, and turns each navigation effect into
 * a back-stack change or a deep link. It then collects the UI state and passes it, with the event
 * handler, to a stateless screen. That screen colours the status bar, pads for the status-bar
 * inset, and wraps the topics content under a top bar with a back button.
 */
package app.topics

import android.app.Activity
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavController
import brimetec.BrimeTecAction
import brimetec.BrimeTecViewModel
import brimetec.BrimeTecViewState
import brimetec.NavigationAction
import androidx.navigation.ActionOnlyNavDirections
import de.braletix.app.R
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import core.AppColors
import app.di12.AppEnvironment
import app.di12.AppModules
import app.di12.BadgeStyle
import de.braletix.app.style.compose.effect.OnLifecycleEvent
import effects.collectEffect
import app.imaging.ImageSource
import navigation.navigateSafely
import org.koin.androidx.compose.get
import org.koin.androidx.compose.getViewModel
import app.deeplink3.AppModule
import app.deeplink3.DeepLinkRouter
import app.theme.compose.Surface as AppScaffold
import topbar.TopBar

@Composable
fun BrimeTecScreenWrapper(
    navController: NavController
) {

    // region LocalContext for DeepLinkRouter
    AppModules.initialize()
    // The `as` cast throws if the composition's context is not an Activity, because the router
    // needs an Activity to open links.
    val context = LocalContext.current as Activity
    // The router is looked up under the qualifier from AppModule, not by type alone.
    val deepLinkRouter = get<DeepLinkRouter>(AppModule.routerQualifier())
    // endregion

    // region ViewModel
    val viewModel = getViewModel<BrimeTecViewModel>()
    // endregion

    OnLifecycleEvent(Lifecycle.Event.ON_RESUME) {
        // This runs on every ON_RESUME, including the first one, so data is reloaded each time the
        // user comes back to the screen.
        viewModel.refreshBrimeTec()
    }

    // region ViewModel Effects
    viewModel.navigationFlow.collectEffect { navigation ->
        when (navigation) {
            NavigationAction.Back -> {
                navController.popBackStack()
            }

            is NavigationAction.Link -> {
                deepLinkRouter.openDeepLink(context, navigation.url)
            }

            is NavigationAction.CalendarLink -> {
                // Each inclusive pop removes that destination and everything above it, and does
                // nothing if it is not on the stack; both are cleared before the calendar link
                // opens.
                navController.popBackStack(AppEnvironment.catalogDestination, true)
                navController.popBackStack(AppEnvironment.careplanDestination, true)
                deepLinkRouter.openDeepLink(context, navigation.url)
            }

            NavigationAction.Confirm -> {
                // The destination is a fixed fragment id with no arguments.
                navController.navigateSafely(
                    ActionOnlyNavDirections(R.id.carePermissionFragment)
                )
            }
            NavigationAction.Success -> {
                // Success always opens the same hard-coded discover link, whatever the action
                // carries.
                deepLinkRouter.openDeepLink(context, "shop-deeplink://discover")
            }
        }
    }
    // endregion

    // region Compose
    val viewState = viewModel.uiState.collectAsState()

    // The State object is passed rather than its value, so reading it inside the screen is what
    // triggers recomposition on new state.
    BrimeTecScreen(viewState, viewModel::handleEvent)
    // endregion
}

@Composable
fun BrimeTecScreen(
    state: State<BrimeTecViewState>,
    onEvent: (BrimeTecAction) -> Unit
) {
    // The colour is resolved during composition, because the SideEffect lambda below cannot read
    // resources.
    val statusBarColor = colorResource(AppColors.statusBar)
    val systemUiController = rememberSystemUiController()
    // SideEffect runs after each successful composition and applies the colour with dark icons.
    SideEffect {
        systemUiController.setStatusBarColor(statusBarColor, darkIcons = true)
    }

    AppScaffold(
        Modifier.composed {
            // composed is needed because the inset padding depends on composable reads; only the
            // top edge of the status-bar inset is applied.
            padding(
                rememberInsetsPaddingValues(
                    insets = LocalWindowInsets.current.statusBars,
                    applyTop = true
                )
            )
        },
        {
            TopBar(icon = ImageSource.Resource(BadgeStyle.navigationIcon)) {
                // The back icon only sends BackClick to the handler, which leaves the response to
                // the view model.
                onEvent(BrimeTecAction.ClickAction.BackClick)
            }
        }
    ) {
        TopicsScreen(state, onEvent)
    }
}
