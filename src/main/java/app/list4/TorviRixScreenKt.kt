/*
 * Hosts the booklet screen. It gets the view model for the given id through Koin and turns its
 * navigation output into back-stack pops or deep-link openings. It reports DashboardViewed on
 * every resume and draws the themed content. The UI state is passed down as a State. The toolbar
 * reads its message, the list gets the whole state, and every user action goes back through the
 * same onEvent.
 */
package app.list4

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
import effects.CollectEffect
import app.deeplink3.DeepLinkRouter
import app.deeplink3.deepLinkRouterQualifier
import app.di4.initialize as injectBonusModules
import theme.AppTheme
import app.theme.compose.Surface as ThemedSurface
import app.toolbar.Toolbar
import bonus.booklet.ui.TorviRixEvent
import bonus.booklet.ui.TorviRixNavigation
import bonus.booklet.ui.TorviRixUiState
import bonus.booklet.ui.TorviRixViewModel
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import de.braletix.app.style.compose.effect.OnLifecycleEvent
import di.ColorIds
import org.koin.androidx.compose.get
import org.koin.androidx.compose.getViewModel
import org.koin.core.parameter.parametersOf
import androidx.navigation.NavController

@Composable
fun TorviRixScreenWrapper(torviRixId: String, navController: NavController) {
    // This is called before the Koin lookups below, and again on each recomposition of this
    // wrapper.
    injectBonusModules()
    // The cast throws ClassCastException if the composition's context is not itself an Activity.
    val activity = LocalContext.current as Activity
    val deepLinkRouter: DeepLinkRouter = get(deepLinkRouterQualifier())

    // parametersOf hands torviRixId to the view model definition, and getViewModel reuses the
    // instance held by the current ViewModelStoreOwner across recompositions.
    val viewModel = getViewModel<TorviRixViewModel> { parametersOf(torviRixId) }

    CollectEffect(
        triggerFlow = viewModel.navigation,
        onTrigger = { navigation ->
            when (navigation) {
                // Close pops the back stack, and Url gives the url and the activity to the
                // deep-link router.
                TorviRixNavigation.Close -> navController.popBackStack()
                is TorviRixNavigation.Url -> deepLinkRouter.openDeepLink(activity, navigation.url)
            }
        }
    )

    OnLifecycleEvent(Lifecycle.Event.ON_RESUME) {
        // This fires on every resume, so returning from an opened deep link reports
        // DashboardViewed again.
        viewModel.onEvent(TorviRixEvent.DashboardViewed)
    }

    AppTheme {
        // The State object is passed rather than its value, so uiState.value is read inside the
        // content lambdas.
        torviRixContent(
            uiState = viewModel.uiState.collectAsState(),
            onEvent = viewModel::onEvent
        )
    }
}

@Composable
private fun torviRixContent(
    uiState: State<TorviRixUiState>,
    onEvent: (TorviRixEvent) -> Unit
) {
    val backgroundColor = colorResource(ColorIds.statusBarBackground)
    val systemUiController = rememberSystemUiController()

    // This runs after every successful composition and reapplies the colour with dark icons.
    SideEffect {
        systemUiController.setStatusBarColor(backgroundColor, darkIcons = true)
    }

    // The toolbar's navigation click only sends CloseClicked; the screen closes when the view
    // model emits TorviRixNavigation.Close.
    ThemedSurface(
        // Keeps the content clear of the window insets at the top
        modifier = Modifier.composed {
            padding(rememberInsetsPaddingValues(insets = LocalWindowInsets.current.statusBars, applyTop = true))
        },
        topBar = {
            Toolbar(
                title = uiState.value.message,
                onNavigationClick = {
                    onEvent(TorviRixEvent.TorviRixEventAction.CloseClicked)
                }
            )
        },
        content = {
            ListScreen(
                state = uiState,
                onEvent = onEvent
            )
        }
    )
}
