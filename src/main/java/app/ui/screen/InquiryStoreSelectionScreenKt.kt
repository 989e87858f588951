/*
 * Builds the inquiry store-selection screen. The wrapper takes the view model and deep-link router
 * from Koin and turns navigation actions into popping the back stack or opening a deep link. It
 * then hands the view model's state and event handler to a stateless content composable. That
 * content tints the status bar, pads the scaffold by the status-bar inset and shows a toolbar
 * above the list.
 */
package app.ui.screen

import android.app.Activity
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.navigation.NavController
import effects.CollectEffect
import app.di13.AppModules
import app.core.R
import app.deeplink3.AppModule
import app.deeplink3.DeepLinkRouter
import app.text.TextWrapper
import app.toolbar.Toolbar
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.ProvideWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import app.inquiry4.InquiryAction as InquiryStoreSelectionEvent
import app.inquiry4.InquiryStoreSelectionState
import app.inquiry4.InquiryStoreSelectionViewModel
import app.inquiry4.NavigationAction
import org.koin.androidx.compose.get
import org.koin.androidx.compose.getViewModel

/**
 * Renders only from uiState and reports each interaction through onEvent; the toolbar's navigation
 * icon sends SearchClick.
 */
@Composable
private fun InquiryStoreSelectionContent(
    onEvent: (InquiryStoreSelectionEvent) -> Unit,
    uiState: State<InquiryStoreSelectionState>
) {
    // The colour is resolved during composition because colorResource needs it. SideEffect then
    // applies it after each successful recomposition.
    val statusBarColor = colorResource(id = R.color.primary)
    val systemUiController = rememberSystemUiController()
    SideEffect {
        systemUiController.setStatusBarColor(statusBarColor, darkIcons = true)
    }
    // Provides the insets that LocalWindowInsets exposes to the scaffold modifier below.
    ProvideWindowInsets(windowInsetsAnimationsEnabled = true) {
        Scaffold(
            modifier = Modifier.composed {
                // composed lets the modifier call the remembered insets padding. applyTop adds
                // only top padding, equal to the status-bar height.
                padding(rememberInsetsPaddingValues(LocalWindowInsets.current.statusBars, applyTop = true))
            }, topBar = {
                Toolbar(
                    title = TextWrapper(R.string.store_selection_title),
                    onNavigationClick = {
                        onEvent(InquiryStoreSelectionEvent.ClickAction.SearchClick)
                    })
            }) {
            ListScreen(onEvent, uiState)
        }
    }
}

@Composable
fun InquiryStoreSelectionScreenWrapper(
    navController: NavController,
) {
    // Runs before any Koin lookup below, so modules are registered before get and getViewModel
    // resolve.
    AppModules.init()
    // The cast throws if the composition's context is not an Activity.
    val context = LocalContext.current as Activity
    // The router is resolved by the qualifier from AppModule, not by type alone.
    val deepLinkRouter = get<DeepLinkRouter>(AppModule.getDeepLinkRouterKey())

    val viewModel = getViewModel<InquiryStoreSelectionViewModel>()

    // Navigation comes from a separate event stream rather than from uiState. CloseNavigation pops
    // this screen, and Link hands its url to the router.
    CollectEffect(viewModel.navigationEvents) { navigationAction: NavigationAction ->
        when (navigationAction) {
            NavigationAction.CloseNavigation -> {
                navController.popBackStack()
            }
            is NavigationAction.Link -> {
                deepLinkRouter.openDeepLink(context, navigationAction.url)
            }

        }
    }

    // Passing the State object lets the content read the latest value itself.
    val uiState = viewModel.uiStateFlow.collectAsState()
    InquiryStoreSelectionContent(
        onEvent = viewModel::onEvent,
        uiState = uiState
    )
}
