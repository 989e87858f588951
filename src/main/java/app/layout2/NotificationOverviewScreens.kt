/*
 * Builds the notification overview screen. OverviewRoute runs injection setup, gets the view model
 * through Koin, collects its state and tints the status bar. It then passes the state and the view
 * model's event handler to showOverview, which draws the overview in a surface padded below the
 * status bar, under a toolbar.
 */
package app.layout2

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.res.colorResource
import app.theme.compose.Surface as inlineSurface
import de.braletix.app.notification.injectNotificationModules
import app.notification.R
import app.notification.ui.ClickEvent as NotificationOverviewEvent
import app.notification.ui.NotificationOverviewState
import app.notification.ui.NotificationOverviewViewModel
import app.text.TextWrapper
import app.theme.compose.Surface as ThemedSurface
import app.toolbar.Toolbar
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import org.koin.androidx.compose.getViewModel

@Composable
fun showOverview(
    state: State<NotificationOverviewState>,
    onEvent: (NotificationOverviewEvent) -> Unit,
) {
    inlineSurface(
        // Keeps the screen content below the status bar
        Modifier.composed {
            // Using composed gives this modifier a composition context, which reading
            // LocalWindowInsets and remembering the inset padding both need; only the top inset is
            // applied.
            padding(rememberInsetsPaddingValues(LocalWindowInsets.current.statusBars, applyTop = true))
        },
        {
            val title = TextWrapper(R.string.notification_overview_title)
            // Navigation clicks reach the caller as HeaderClick.
            Toolbar(title = title, onNavigationClick = { onEvent(NotificationOverviewEvent.HeaderClick) })
        },
    ) {
        NotificationOverview(state, onEvent)
    }
}

@Composable
fun OverviewRoute() {
    // Runs on every composition of this route, before the view model is resolved.
    injectNotificationModules()
    val viewModel = getViewModel<NotificationOverviewViewModel>()
    val state = viewModel.state.collectAsState()
    val statusBarColor = colorResource(R.color.status_bar)
    val systemUiController = rememberSystemUiController()
    // SideEffect applies the color after each committed composition, not during it.
    SideEffect {
        systemUiController.setStatusBarColor(statusBarColor, darkIcons = true)
    }
    ThemedSurface {
        showOverview(state, viewModel::onEvent)
    }
}
