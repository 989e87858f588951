/*
 * Shows the inquiry permission step and connects it to its view model and to navigation.
 * PermissionScreen only renders: it tints the status bar, adds a toolbar and draws the permission
 * content, and it reports every user action through onEvent. InquiryPermissionScreenWrapper
 * resolves its dependencies from Koin and builds a view model keyed by factoryId. It passes the
 * view model's uiState and onEvent down to PermissionScreen. It then collects navigationFlow and
 * turns each navigation event into an Activity, NavController or deep-link call.
 */
package de.braletix.app.inquiry.ui.permission.compose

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
import androidx.navigation.NavController
import effects.CollectEffect
import app.deeplink3.DeepLinkRouter
import app.deeplink3.deepLinkRouterQualifier
import app.deeplink3.openStartScreen
import navigation.defaultNavOptions
import navigation.navigateSafely
import app.text.TextWrapper
import app.theme.compose.Surface as ThemedScaffold
import app.toolbar.Toolbar
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import app.di13.AppModules
import de.braletix.app.inquiry.R
import app.inquiry.action.InquiryNavigationEvent
import de.braletix.app.inquiry.ui.permission.InquiryPermissionDirections
import app.inquiry.action.InquiryPermissionAction
import de.braletix.app.inquiry.ui.permission.InquiryPermissionState
import app.inquiry.action.InquiryPermissionViewModel
import app.permission.ui.RenderPermissions
import org.koin.androidx.compose.get
import org.koin.androidx.compose.getViewModel
import org.koin.core.parameter.parametersOf

@Composable
fun PermissionScreen(
    onEvent: (InquiryPermissionAction) -> Unit,
    state: State<InquiryPermissionState>,
) {
    // Read during composition so the SideEffect below always applies the colour for the current
    // configuration.
    val statusBarColor = colorResource(R.color.inquiry_status_bar)
    val systemUiController = rememberSystemUiController()

    // Tints the status bar with the screen colour and dark icons
    SideEffect {
        // SideEffect runs after every successful recomposition, so the tint is applied again each
        // time this screen recomposes.
        systemUiController.setStatusBarColor(statusBarColor, darkIcons = true)
    }

    ThemedScaffold(
        // Keeps the screen below the status bar
        Modifier.composed {
            // composed lets the modifier read LocalWindowInsets and remember values per element.
            // Only the top status-bar inset becomes padding.
            padding(rememberInsetsPaddingValues(LocalWindowInsets.current.statusBars, applyTop = true))
        },
        {
            Toolbar(
                title = TextWrapper(R.string.inquiry_permission_title),
                onNavigationClick = { onEvent(InquiryPermissionAction.PermissionNavigation.Dismiss) }
            )
        },
    ) {
        // The permission content shares the same callback and state, so its actions reach the same
        // view model handler.
        RenderPermissions(onEvent, state)
    }
}

@Composable
fun InquiryPermissionScreenWrapper(
    factoryId: Float,
    navController: NavController,
) {
    // The Koin modules must be loaded before the get and getViewModel lookups below.
    AppModules.initOnce()
    // Precondition: the composition must be hosted by an Activity, or this cast throws
    // ClassCastException.
    val context = LocalContext.current as Activity
    val deepLinkRouter = get<DeepLinkRouter>(qualifier = deepLinkRouterQualifier())
    // factoryId reaches the view model as its Koin creation parameter.
    val viewModel = getViewModel<InquiryPermissionViewModel>(
        parameters = {
            parametersOf(factoryId)
        }
    )
    val state = viewModel.uiState.collectAsState()

    PermissionScreen(
        onEvent = viewModel::onEvent,
        state = state,
    )

    CollectEffect(viewModel.navigationFlow) { event ->
        when (event) {
            // Back leaves for the start screen instead of popping, while Close pops this
            // destination.
            InquiryNavigationEvent.Back -> context.openStartScreen()
            InquiryNavigationEvent.Close -> navController.popBackStack()
            is InquiryNavigationEvent.Link -> deepLinkRouter.openDeepLink(context, event.url)
            is InquiryNavigationEvent.Next -> navigateSafely(
                navController,
                InquiryPermissionDirections.actionToNext(event.inquiryProgress),
                defaultNavOptions()
            )
        }
    }
}
